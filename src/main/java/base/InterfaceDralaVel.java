/*
 * Edits the bus lanes of the active chronogram. A bus wave is cut into sections, which are runs of
 * BUS samples, and each section keeps a table of cross positions. Text labels are stored on the
 * signal as string lists that mix positions with one word, such as ["10","A","15","30"], where the
 * word spans the two numbers around it. Mouse helpers turn a click x into a column through ±10
 * pixel windows around each step, then find the section and word under it. Commands that change a
 * cell call putCrossPositionInArray, busExtraction and restoreCross in that order, then rewrite
 * the label lists with ClearDralaVelText and AddDralaVelText.
 */
package base;

import java.util.ArrayList;
import java.util.Arrays;

import signals.DralaVelSection;
import signals.Section;
import signals.Signals;
import java.awt.Color;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelTextElement;
import signals.SectionElement;
import javax.swing.JOptionPane;
import java.util.Objects;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * Methods read ChronoWindow.chrono.get(ChronoWindow.active).signals_2 at call time, so they act on
 * whichever chronogram is active when they run. selected_bus is used as an index into signals_2
 * and is not range checked here. The instance keeps lists across calls, so the crosses saved by
 * one call to putCrossPositionInArray stay available to the next restoreCross on the same
 * instance.
 */
public class InterfaceDralaVel {

	/**
	 * Cross positions saved by putCrossPositionInArray and read back by restoreCross once
	 * busExtraction has rebuilt the sections. It is cleared at the start of each save, so it holds
	 * only the latest save. Several text methods declare a local list with the same name, and
	 * inside those methods the local hides this field, so they never touch the saved crosses.
	 */
	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	/**
	 * busExtraction appends the sections present before each rebuild. The list holds references to
	 * the Section objects themselves, so later changes to those objects show here too, and nothing
	 * in this class clears it between calls.
	 */
	ArrayList<Section> save_section = new ArrayList<Section>();
	/**
	 * Filled by busExtraction in the same order as save_section from the same arraySection walk,
	 * so entry k here is the identifier of entry k there.
	 */
	ArrayList<String> save_section_identifiant = new ArrayList<String>();
	/**
	 * One identifier per section kept by busExtraction, in the deb-fin-n format of
	 * generate_identifiant, appended on each call after the identifiers are rewritten.
	 */
	ArrayList<String> regenerate_section_identifiant = new ArrayList<String>();

	Object[] array_find_text;

	/**
	 * Rebuilds the section list of the bus from its wave. A section is a run of consecutive
	 * Signals.BUS samples, with deb its first index, fin one past its last and n its length. Runs
	 * are scanned only when arrayCustumBusSection is non-empty; otherwise memory_section stays
	 * empty after the clear and arraySection ends up empty. Duplicates are folded so one Section
	 * per identifier survives: the first match in arraySection order. A Section that already
	 * existed with the same bounds, if it sits earlier in the list, is therefore the one kept,
	 * with its crosses and texts.
	 */
	public void busExtraction(int selected_bus) {

		// memory_section will hold only the identifiers found by this scan. Clearing it first
		// means a section left over from an earlier scan whose run no longer exists has no
		// identifier here, so the fold below drops it.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.clear();

		// A DralaVelSection spanning Nmin_accroche to Nmax_accroche is registered on every call,
		// whatever BUS runs are found below.
		DralaVelSection objSection = new DralaVelSection();
		objSection.setNstart(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche);
		objSection.setNend(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmax_accroche);

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelSection(objSection);

		// Save the current sections and their identifiers

		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); i++) {
			// Only references are copied into save_section; the Section objects are the same ones
			// arraySection holds.
			Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(i);
			save_section.add(detected);
		}

		for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); j++) {
			save_section_identifiant.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(j).getIdentifiant());
		}

		// With no entry in arrayCustumBusSection this whole scan is skipped, which is what leaves
		// memory_section empty and arraySection cleared below.
		if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayCustumBusSection.size() != 0) {
			// mem holds the index where the open BUS run began and cpt its length so far. deb, fin
			// and nb_ receive the run once it closes.
			int deb = 0;
			int fin = 0;
			int nb_ = 0;
			int cpt = 0;
			int mem = 0;

			// The loop runs one step past the last sample, with i equal to wave.length, so a run
			// reaching the end of the wave is still closed and recorded; in_wave keeps that extra
			// step from reading the array. Example: the wave BUS, BUS, HIZ, BUS gives a run from 0
			// to 2 with n 2, closed at i 2, and a run from 3 to 4 with n 1, closed at the extra
			// step i 4.
			for (int i = 0; i <= ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave.length; i++) {
				boolean in_wave = i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave.length;

				if (in_wave && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[i] == Signals.BUS) { // FONDAMENTAL


					// The first BUS sample of a run fixes mem; later samples in the same run only
					// raise cpt.
					if (cpt == 0) {
						mem = i;
					}
					cpt++;
				} else {

					// A run is closed by a following non-BUS sample or by the end of the wave.
					if (cpt == 0)
					{
					} else {
						// fin is mem plus cpt, so it is exclusive: a run with mem 3 and cpt 2
						// covers samples 3 and 4 and gets fin 5. A non-BUS sample while cpt is 0
						// closes nothing, which is why the branch just above is empty.
						deb = mem;
						fin = mem + cpt;
						nb_ = cpt;
						System.out.println("Detection " + generate_identifiant(deb, fin, nb_));
						int dimension = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
								.size();

						// The identifier goes into memory_section only if absent, so two runs with
						// equal deb, fin and n share one entry. The size test only spares the
						// contains call on an empty list.
						if (dimension == 0) {
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
									.add(generate_identifiant(deb, fin, nb_));
						} else {
							if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
									.contains(generate_identifiant(deb, fin, nb_))) {
							} else {
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
										.add(generate_identifiant(deb, fin, nb_));
							}
						}

						// A new Section is appended for every closed run, even when its identifier
						// is already listed; the fold below removes the extra copies.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddSection(new Section(deb, fin, nb_));
						// Resetting cpt to 0 marks that no run is open, so the next BUS sample
						// starts a new run at its own index.
						cpt = 0;
						mem = 0;
					}
				}
			}
		}


		// memory_names copies the identifiers in detection order, which is wave order, so the
		// folded list below follows increasing deb.
		String[] memory_names = new String[ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
				.size()];
		for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
				.size(); j++) {
			memory_names[j] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
					.get(j); // Stockage

		}

		// temp_section becomes the new arraySection: one Section per identifier, in the order of
		// memory_names.
		ArrayList<Section> temp_section = new ArrayList<Section>();

		// Keep one section per stored identifier
		for (int i = 0; i < memory_names.length; i++) {
			String findIt = memory_names[i];

			// For each identifier the inner loop stops at the first Section whose getIdentifiant
			// matches, so later duplicates, whether fresh copies or older objects, stay out of
			// temp_section. An identifier with no matching Section adds nothing.
			for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.size(); j++) {
				String section_identifiant = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
						.get(j).getIdentifiant();
				if (findIt.equals(section_identifiant)) {
					Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(j);
					temp_section.add(detected);
					break;
				}
			}
		}

		// clear empties the old list object before the field is pointed at temp_section, so any
		// other holder of the old list reference sees it empty.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection = temp_section;

		// Each surviving section gets its identifier rewritten from its own deb, fin and n, so the
		// identifier matches the bounds even for a section whose bounds were changed elsewhere,
		// for example by setDeb and setFin in ordonner.
		for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); j++) {
			int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)
					.getDeb();
			int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)
					.getFin();
			int n = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getN();

			System.out.println("Section generation: " + (j + 1) + " " + deb + " " + fin + " " + n);
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)
					.setIdentifiant(generate_identifiant(deb, fin, n));
			regenerate_section_identifiant.add(generate_identifiant(deb, fin, n));

		}
	}

	/**
	 * Maps a mouse x to a column. Column i is centred at i times xstep plus shift_max, where xstep
	 * is the bus widthUnit times the zoom factor cast to int, and accepts clicks within 10 pixels
	 * on either side. Example: shift_max 50, widthUnit 20 and zoom 1.0 give xstep 20, so a click
	 * at 93 falls in 80 to 100, the window of column 2. Only columns 0 to 99 are tested, the first
	 * window that fits wins when xstep is under 20 and windows overlap, and a click in no window
	 * returns -1.
	 */
	public int findPosition(int selected_bus, int mousePressedX) {

		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();

		// section_detected, retourQuery and Object_return are set up as in queryDralaVelImprove
		// but play no part in the result here, which is found_indice alone.
		int xstep = 10;
		int[] array_step = new int[100];
		int[] array_min = new int[100];
		int[] array_max = new int[100];
		int found_indice = -1;
		int section_detected = -1;

		String retourQuery = "";
		Object[] Object_return = new Object[5];

		for (int i = 0; i < 100; i++) {
			xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
					* ChronoWindow.zoom_factor);
			// array_step keeps the centre x of each column; the two lines below widen it by 10
			// pixels each way into the hit window.
			array_step[i] = i * xstep + shift_max;
			array_min[i] = (array_step[i] - 10);
			array_max[i] = (array_step[i] + 10);
		}

		// Windows are tested in increasing column order and the loop breaks on the first hit, so
		// with overlapping windows the lower column wins.
		for (int i = 0; i < 100; i++) {
			System.out.println(i + " " + array_min[i] + " " + mousePressedX + " " + array_max[i]);
			if (array_min[i] <= mousePressedX && mousePressedX <= array_max[i]) {

				System.out.println(" Bingo " + i);
				found_indice = i;
				break;
			}
		}

		return found_indice;

	}

	/**
	 * Classifies a click on the bus and returns five slots: [0] the column from the same window
	 * search as findPosition, [1] the position of the enclosing section in the ordonner list, [2]
	 * a tag, and [3], [4] bounds. The tag is HIZ when the wave holds HIZ at the column, BUS_TEXT
	 * when a stored word spans it, BUS_NO_TEXT with bounds from findText otherwise, and
	 * BUS_INTERVAL, which overrides all of them, when the click x lies between the tracer points.
	 * With no section and no HIZ, slots 2 to 4 stay null.
	 */
	public Object[] queryDralaVelImprove(int selected_bus, int mousePressedX) {

		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();

		int xstep = 10;
		int[] array_step = new int[100];
		int[] array_min = new int[100];
		int[] array_max = new int[100];
		int found_indice = -1;
		int section_detected = -1;

		String retourQuery = "";
		Object[] Object_return = new Object[5];

		for (int i = 0; i < 100; i++) {
			xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
					* ChronoWindow.zoom_factor);
			array_step[i] = i * xstep + shift_max;
			array_min[i] = (array_step[i] - 10);
			array_max[i] = (array_step[i] + 10);
		}

		for (int i = 0; i < 100; i++) {
			System.out.println(i + " " + array_min[i] + " " + mousePressedX + " " + array_max[i]);
			if (array_min[i] <= mousePressedX && mousePressedX <= array_max[i]) {

				System.out.println(" Bingo " + i);
				found_indice = i;
				break;
			}
		}


		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		// ordonner also rewrites the bounds, cross tables and texts of the bus's Section objects,
		// so this call changes state as well as giving the sorted view that getCurrentSection and
		// findText index into.
		sections_sorted = ordonner(selected_bus);

		// getCurrentSection tests both bounds inclusively, so column fin of a section, the first
		// cell after its run, still counts as inside it. With column -1 it returns -1 unless some
		// section starts at or below -1.
		section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);

		// found_indice is stored even when it is -1, so a caller can tell a click that hit no
		// column window.
		Object_return[0] = found_indice;
		Object_return[1] = section_detected;

		// found_indice is tested first, and the && stops before wave is indexed with -1.
		if (found_indice != -1 && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == Signals.HIZ) {
			Object_return[2] = "HIZ";
			Object_return[3] = -1;
			Object_return[4] = -1;
			System.out.println(" HIZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZ  ");
		} else {

			if (section_detected != -1) {

				ArrayList<ArrayList<String>> arrayList_text = new ArrayList<ArrayList<String>>();
				arrayList_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.getDralaVelText();

				int text_min_limit = -1;
				int text_max_limit = -1;
				String study_value = "";
				ArrayList<String> tmp_array;
				int min = -1;
				int max = -1;
				boolean detectedText = false;

				// Lists are scanned across the whole bus, not only the detected section. An item
				// with a letter is a word and the items at j-1 and j+1 are its bounds, so lists
				// are expected to put a number on both sides of each word; a non-numeric neighbour
				// is skipped through the catch below.
				if (arrayList_text.size() != 0) {
					for (int i = 0; i < arrayList_text.size(); i++) {

						tmp_array = arrayList_text.get(i);

						System.out.println(Arrays.toString(tmp_array.toArray()));

						for (int j = 0; j < tmp_array.size(); j++) {

							study_value = tmp_array.get(j);
							/*** Tests le texte -- ***/

							try {

								if (valideString(study_value)) {
									// Example: ["10","A","15","30"] with column 12 gives min 10
									// and max 15, and 10 <= 12 < 15 marks BUS_TEXT. Column 15
									// fails because the upper bound is exclusive, while column 10
									// matches.
									min = Integer.parseInt(tmp_array.get(j - 1));
									max = Integer.parseInt(tmp_array.get(j + 1));

									System.out.println(" --- " + min + " " + found_indice + " " + max);
									// The low bound is inclusive and the high bound exclusive.
									// queryDralaVel excludes both.
									if (min <= found_indice && max > found_indice) {
										System.out.println(" ## TEXT ## ");
										detectedText = true;
										break;
									}

								}
							} catch (NumberFormatException e) {}

						}
						// The outer loop stops once the inner one found a word, so the first
						// matching list in stored order decides.
						if (detectedText == true) {
							break;
						}
					}
				}

				// BUS_TEXT carries no bounds: slots 3 and 4 are set to -1.
				if (detectedText) {
					Object_return[2] = "BUS_TEXT";
					Object_return[3] = -1;
					Object_return[4] = -1;
				}

				// findText says where the column sits inside the section; its slots [2] and [3]
				// become the bounds here, being a word's bounds, a sub-interval between cut
				// points, or the whole section.
				if (detectedText == false) {
					Object[] array_find_text = findText(selected_bus, sections_sorted, section_detected,
							found_indice);
					Object_return[2] = "BUS_NO_TEXT";
					Object_return[3] = array_find_text[2];
					Object_return[4] = array_find_text[3];
				}
			}
		}

		// This test runs after every other branch and overwrites the tag, so a click inside the
		// tracer interval is reported as BUS_INTERVAL even over HIZ or a word. Slots 0 and 1 keep
		// the column and section already stored.
		if (ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer <= mousePressedX
				&& mousePressedX <= ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer) {
			Object_return[2] = "BUS_INTERVAL";
			Object_return[3] = -1;
			Object_return[4] = -1;
		}

		return Object_return;
	}

	/**
	 * Both bounds are inclusive here, unlike the exclusive fin used by queryDralaVel.
	 */
	public int getCurrentSection(int selected_bus, ArrayList<Section> sections_sorted, int indice_wave) {
		// Returns a position in sections_sorted, not in arraySection; the two orders differ when
		// arraySection is not sorted by deb. The first section that matches wins, -1 means none,
		// and selected_bus is not read.
		int section_detected = -1;
		for (int i = 0; i < sections_sorted.size(); i++) {
			// Example: a section with deb 10 and fin 20 matches columns 10 to 20 here, one more
			// than the exclusive test of queryDralaVel.
			if (sections_sorted.get(i).getDeb() <= indice_wave && sections_sorted.get(i).getFin() >= indice_wave) {
				section_detected = i;
				break;
			}
		}

		return section_detected;
	}

	/**
	 * Says where column indice_wave lies inside section section_detected of sections_sorted and
	 * returns four slots: a tag, a word and two bounds. With texts, the first word whose neighbour
	 * bounds contain the column, both inclusive, gives BUS_TEXT_ELEMENT; failing that, the numbers
	 * of the section's first list are read as cut points and the first pair enclosing the column
	 * gives BUS_SUB_SECTION_EMPTY. A section without texts gives SECTION_EMPTY with its own deb
	 * and fin. section_detected must be a valid position, since get is called with it.
	 */
	public Object[] findText(int selected_bus, ArrayList<Section> sections_sorted, int section_detected,
			int indice_wave) {

		String study_valeur = "";
		String text = "";
		int limit_low = -1;
		int limit_high = -1;
		Boolean stop_loop = false;

		ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>>();
		ArrayList<String> contents = new ArrayList<String>();
		ArrayList<Integer> valeurs;

		Object array_return[] = new Object[4];

		texts_in_section = sections_sorted.get(section_detected).getTexts();

		// The size of getTexts decides the path: a section with texts never takes the
		// SECTION_EMPTY branch, even when no word or pair contains the column.
		if (texts_in_section.size() != 0) {
			for (int j = 0; j < texts_in_section.size(); j++) {

				contents = texts_in_section.get(j);

				// stop_loop carries a hit out of the inner loop, since break only leaves the loop
				// over items.
				if (stop_loop == false) {

					for (int h = 0; h < contents.size(); h++) {

						study_valeur = contents.get(h);
						text = "";
						limit_low = -1;
						limit_high = -1;
						if (valideString(study_valeur)) {

							text = study_valeur;
							limit_low = Integer.parseInt(contents.get(h - 1));
							limit_high = Integer.parseInt(contents.get(h + 1));

							// Inclusive on both sides: ["10","A","15","30"] matches columns 10 to
							// 15 here, wider than the tests in queryDralaVel.
							if (indice_wave >= limit_low && indice_wave <= limit_high) {
								array_return[0] = "BUS_TEXT_ELEMENT";
								array_return[1] = text;
								array_return[2] = limit_low;
								array_return[3] = limit_high;
								stop_loop = true;
								break;
							}
						}
					}

				}
			}
			// Only the first list of the section is used for cut points, which takes its positions
			// as those of the whole section. Example: first list ["10","20","A","25","30"] yields
			// 10, 20, 25 and 30; column 27 lies outside word A, which spans 20 to 25, and falls in
			// 25 to 30, so the result is BUS_SUB_SECTION_EMPTY with bounds 25 and 30.
			if (stop_loop == false) {
				contents = texts_in_section.get(0);
				valeurs = new ArrayList<Integer>();

				for (int i = 0; i < contents.size(); i++) {
					study_valeur = contents.get(i);
					// Items without a letter are parsed as positions; an item with neither a
					// letter nor a valid number would throw NumberFormatException here.
					if (valideString(study_valeur) == false) {
						valeurs.add(Integer.parseInt(study_valeur));
					}
				}
				// localisation
				for (int i = 0; i < valeurs.size(); i++) {
					// Each pair of neighbouring cut points is tested inclusively, so a column on a
					// cut point matches the pair that ends there.
					if (valeurs.get(i) <= indice_wave && valeurs.get(i + 1) >= indice_wave) {
						array_return[0] = "BUS_SUB_SECTION_EMPTY";
						;
						array_return[1] = "";
						array_return[2] = valeurs.get(i);
						array_return[3] = valeurs.get(i + 1);
						return array_return;
					}
				}

			} else {
				// When the word pass found a hit, its four slots are already filled and are
				// returned as they are.
				return array_return;
			}

		} else {
			// Section without custom bus text
			array_return[0] = "SECTION_EMPTY";
			// Bounds here are the section's deb and fin, fin being one past its last BUS cell.
			array_return[1] = "";
			array_return[2] = sections_sorted.get(section_detected).getDeb();
			array_return[3] = sections_sorted.get(section_detected).getFin();
			return array_return;
		}

		// Reached with no slot filled when the first list holds no position at all, so the caller
		// reads nulls.
		return array_return;
	}

	/**
	 * String form of queryDralaVelImprove with different rules. The section test uses arraySection
	 * in stored order with deb inclusive and fin exclusive, and a word must contain the column
	 * strictly, so a column on either bound of a word gives BUS_NO_TEXT. Inside a section the
	 * result is BUS_TEXT or BUS_NO_TEXT; outside, BUS_INTERVAL within the tracer points, else HIZ
	 * or an empty string. A HIZ tag is replaced by the section result whenever a section is found.
	 */
	public String queryDralaVel(int selected_bus, int mousePressedX) {

		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();

		int xstep = 10;
		int[] array_step = new int[100];
		int[] array_min = new int[100];
		int[] array_max = new int[100];
		int found_indice = -1;
		int section_detected = -1;

		String retourQuery = "";

		for (int i = 0; i < 100; i++) {
			xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
					* ChronoWindow.zoom_factor);
			array_step[i] = i * xstep + shift_max;
			array_min[i] = (array_step[i] - 10);
			array_max[i] = (array_step[i] + 10);
		}

		for (int i = 0; i < 100; i++) {
			System.out.println(i + " " + array_min[i] + " " + mousePressedX + " " + array_max[i]);
			if (array_min[i] <= mousePressedX && mousePressedX <= array_max[i]) {
				System.out.println(" Bingo " + i);
				found_indice = i;
				break;
			}
		}

		// Query section

		int start_section = -1;
		int stop_section = -1;

		// Sections are tried in their stored order and the first whose range holds the column
		// wins.
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); i++) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)
					.getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)
					.getFin();

			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
			// fin is exclusive here, so a section with deb 10 and fin 20 contains columns 10 to
			// 19, and column 20 belongs to no section unless another one starts there.
			if (start_section <= found_indice && found_indice < stop_section) {
				section_detected = i;
				break;
			}
		}

		// Only sets a default; the section branch below returns its own tag and replaces it.
		if (found_indice != -1 && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == Signals.HIZ) {
			retourQuery = "HIZ";
		}

		// A column of -1 matches no section unless one starts at or below -1, so a missed click
		// usually falls to the interval test below.
		if (section_detected != -1) {

			ArrayList<ArrayList<String>> arrayList_text = new ArrayList<ArrayList<String>>();
			arrayList_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

			int text_min_limit = -1;
			int text_max_limit = -1;
			String study_value = "";
			ArrayList<String> tmp_array;
			int min = -1;
			int max = -1;
			boolean detectedText = false;

			if (arrayList_text.size() != 0) {
				for (int i = 0; i < arrayList_text.size(); i++) {

					tmp_array = arrayList_text.get(i);

					System.out.println(Arrays.toString(tmp_array.toArray()));

					for (int j = 0; j < tmp_array.size(); j++) {

						study_value = tmp_array.get(j);
						/*** Tests le texte -- ***/

						try {

							if (valideString(study_value)) {
								min = Integer.parseInt(tmp_array.get(j - 1));
								max = Integer.parseInt(tmp_array.get(j + 1));

								System.out.println(" --- " + min + " " + found_indice + " " + max);
								// Strict on both sides: ["10","A","15","30"] matches columns 11 to
								// 14 only.
								if (min < found_indice && max > found_indice) {
									detectedText = true;
									break;
								}

							}
						} catch (NumberFormatException e) {

						}

					}
					if (detectedText == true) {
						break;
					}
				}
			}

			if (detectedText) {
				retourQuery = "BUS_TEXT";
				return retourQuery;
			}

			if (detectedText == false) {
				ArrayList<ArrayList<String>> tmp_arrayList_text = new ArrayList<ArrayList<String>>();
				tmp_arrayList_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.getDralaVelText();


				// ordonner runs before returning and rewrites the Section objects of the bus, so
				// this branch changes section state even though the tag alone is returned.
				ArrayList<Section> sections_sorted = new ArrayList<Section>();
				sections_sorted = ordonner(selected_bus);

				retourQuery = "BUS_NO_TEXT";
				return retourQuery;
			}

		} else { // dehors d'une section

			// Only reached without a section, since the section branch returns, so unlike
			// queryDralaVelImprove a click inside a section is not reported as BUS_INTERVAL.
			if (ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer <= mousePressedX
					&& mousePressedX <= ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer) {
				retourQuery = "BUS_INTERVAL";
			}

		}

		// An empty string here means no section, no HIZ cell and a click outside the tracer
		// interval.
		System.out.println("Return :" + retourQuery);
		return retourQuery;
	}

	/**
	 * Same inclusive test as getCurrentSection: the first position in sections_sorted whose deb to
	 * fin range holds indice_wave, or -1; selected_bus is not read.
	 */
	public int findSection(int selected_bus, ArrayList<Section> sections_sorted, int indice_wave) {
		int section_detected = -1;
		for (int i = 0; i < sections_sorted.size(); i++) {
			if (sections_sorted.get(i).getDeb() <= indice_wave && sections_sorted.get(i).getFin() >= indice_wave) {
				section_detected = i;
				break;
			}
		}

		return section_detected;
	}


	/* Variante de clickInsideSection qui garde le résultat dans ses champs */
	class InnerClass {
		/**
		 * Fields hold the result of the last detectClickInsideSection call and are read back
		 * through the getters. detected_text_inside and text_inside are only written when a word
		 * or pair matches, so after a miss they keep an earlier call's values, or null on a fresh
		 * instance.
		 */
		ArrayList<Section> sections_sorted = new ArrayList<>();
		Boolean detected_text_inside;
		String text_inside;
		int found_indice;
		int section_detected;
		int encadrement_min;
		int encadrement_max;

		/**
		 * Repeats clickInsideSection through the outer instance and keeps the column, the section
		 * position and the enclosing bounds in the fields. A click outside every section sets both
		 * bounds to -1 and returns before the text fields are touched. Inside a section, the
		 * bounds come from the first word strictly containing the column or, when the section has
		 * no texts, from the pair of cut points strictly around it.
		 */
		public void detectClickInsideSection(int selected_bus, int mousePressedX) {
			// ordonner is called first so that section_detected below indexes the same sorted list
			// that getSortedSection returns.
			sections_sorted = InterfaceDralaVel.this.ordonner(selected_bus);

			/* Bloc detection section en fct indice */
			found_indice = InterfaceDralaVel.this.findPosition(selected_bus, mousePressedX);

			section_detected = InterfaceDralaVel.this.getCurrentSection(selected_bus, sections_sorted, found_indice);
			// A click outside every section is left without a section.
			if (section_detected == -1) {
				encadrement_min = -1;
				encadrement_max = -1;
				return;
			}
			// Cut points are the section's deb, each cross key and its fin. Sorting them is needed
			// because the key set has no guaranteed order.
			Set<Integer> allkeys = sections_sorted.get(section_detected).arrayCross.keySet();

			ArrayList<Integer> section_valeurs = new ArrayList<Integer>();
			section_valeurs.add(sections_sorted.get(section_detected).getDeb());
			for (Integer key : allkeys) {
				section_valeurs.add(key);
			}
			section_valeurs.add(sections_sorted.get(section_detected).getFin());
			Collections.sort(section_valeurs);

			System.out.println("Section valeurs : " + section_valeurs);

			// nb_texts chooses between the word search and the cut-point search; a section with
			// texts does not fall back to cut points when no word encloses the column.
			int nb_texts = sections_sorted.get(section_detected).getTexts().size();
			String study_valeur = "";
			int val_inf = -1;
			int val_sup = -1;
			Boolean detection_text = false;
			if (nb_texts != 0) {
				ArrayList<ArrayList<String>> texts_in_section = new ArrayList<>();
				texts_in_section = sections_sorted.get(section_detected).getTexts();
				System.out.println("Listing des texts : " + texts_in_section);

				for (int i = 0; i < texts_in_section.size(); i++) {
					if (detection_text == false) {
						System.out.println("Section valeurs : " + texts_in_section.get(i));
						ArrayList<String> texts_element = texts_in_section.get(i);
						for (int j = 0; j < texts_element.size(); j++) {
							study_valeur = texts_element.get(j);
							if (InterfaceDralaVel.this.valideString(study_valeur)) {
								val_inf = Integer.parseInt(texts_element.get(j - 1));
								val_sup = Integer.parseInt(texts_element.get(j + 1));
								// Strict bounds, so a column equal to a word's bound is not inside
								// it. When no word matches, val_inf and val_sup keep the bounds of
								// the last word parsed, and those values reach encadrement_min and
								// encadrement_max.
								if (val_inf < found_indice && found_indice < val_sup) {
									detection_text = true;
									detected_text_inside = true;
									text_inside = study_valeur;
									break;
								}
							}
						}
					}
				}
			} else {
				// Example: cut points 10, 18, 24 and 30 with column 20 give 18 and 24. A column on
				// a cut point such as 24 matches no pair, and the bounds left are the last pair
				// tried, 24 and 30, with the text fields untouched.
				for (int i = 0; i < section_valeurs.size() - 1; i++) {
					val_inf = section_valeurs.get(i);
					val_sup = section_valeurs.get(i + 1);
					if (val_inf < found_indice && found_indice < val_sup) {
						detected_text_inside = false;
						text_inside = "";
						break;
					}
				}
			}
			found_indice = found_indice;
			section_detected = section_detected;
			encadrement_min = val_inf;
			encadrement_max = val_sup;
		}

		/**
		 * The list is the one built by ordonner in the last detect call, so getSectionDetected is
		 * a position in it.
		 */
		public ArrayList<Section> getSortedSection() {
			return sections_sorted;
		}

		public int getIndice() {
			return found_indice;
		}

		public int getSectionDetected() {
			return section_detected;
		}

		public int getEncadrementMin() {
			return encadrement_min;
		}

		public int getEncadrementMax() {
			return encadrement_max;
		}
	}
	/*********** SQUARE CHECK INSIDE FUNCTION to DETECTE IF INSIDE FOR CLICK *********/
	public Object[] clickInsideSection(int selected_bus, int mousePressedX) {
		// Six slots: [0] whether the column lies inside a word, [1] that word or an empty string,
		// [2] the column, [3] the section position in the ordonner list, [4] and [5] the enclosing
		// bounds. Outside any section, [4] and [5] are -1 and [0], [1] stay null.
		// XXXbus_color_section_element and XXXbus_color_text_element read this layout.
		Object[] Object_return = new Object[6];

		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);

		/* Bloc detection section en fct indice */
		int found_indice = findPosition(selected_bus, mousePressedX);

		// getCurrentSection is inclusive, so a click on the first cell after a section's run still
		// picks that section.
		int section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);
		// A click outside every section is left without a section and without bounds.
		if (section_detected == -1) {
			Object_return[2] = found_indice;
			Object_return[3] = section_detected;
			Object_return[4] = -1;
			Object_return[5] = -1;
			return Object_return;
		}
		/* Section detected à partir de section.get(.) */
		Set<Integer> allkeys = sections_sorted.get(section_detected).arrayCross.keySet();

		/* Ajout des texts pour sub-division */
		/* Ajout des arrayCross */
		ArrayList<Integer> section_valeurs = new ArrayList<Integer>();

		// Sorting matters because the cross keys come from the table in its own order; the sorted
		// chain is what the cut-point search walks.
		section_valeurs.add(sections_sorted.get(section_detected).getDeb());
		for (Integer key : allkeys) {
			section_valeurs.add(key);
		}
		section_valeurs.add(sections_sorted.get(section_detected).getFin());
		Collections.sort(section_valeurs);

		System.out.println("Section valeurs : " + section_valeurs);

		// A section with texts uses only the word search below, and one without texts uses only
		// the cut points.
		int nb_texts = sections_sorted.get(section_detected).getTexts().size();

		String study_valeur = "";
		int val_inf = -1;
		int val_sup = -1;
		// inside text possible

		Boolean detection_text = false;
		if (nb_texts != 0) {
			ArrayList<ArrayList<String>> texts_in_section = new ArrayList<>();
			ArrayList<String> texts_element;

			texts_in_section = sections_sorted.get(section_detected).getTexts();
			System.out.println("Listing des texts : " + texts_in_section);

			for (int i = 0; i < texts_in_section.size(); i++) {
				if (detection_text == false) {
					System.out.println("Section valeurs : " + texts_in_section.get(i));
					texts_element = texts_in_section.get(i);

					for (int j = 0; j < texts_element.size(); j++) {
						study_valeur = texts_element.get(j);

						if (valideString(study_valeur)) {
							// pas nécessaire d'avancer, valeur précédente est un entier
							val_inf = Integer.parseInt(texts_element.get(j - 1));
							val_sup = Integer.parseInt(texts_element.get(j + 1));
							// Strict test. Example: ["10","A","18","24","30"] with column 14 sets
							// [0] true and [1] "A", with bounds 10 and 18. Column 18 fails it, [0]
							// then stays null and [4], [5] hold the bounds of the last word read.
							if (val_inf < found_indice && found_indice < val_sup) {
								detection_text = true;
								Object_return[0] = true;
								Object_return[1] = study_valeur;
								break;
							}
						}
					}
				}
			}
		} // Etape pure croisement => section sans texte
		else {
			// Cut points for a section without texts. Example: cut points 10, 15 and 30 with
			// column 22 give [4] 15, [5] 30 and [0] false.
			for (int i = 0; i < section_valeurs.size() - 1; i++) {
				val_inf = section_valeurs.get(i);
				val_sup = section_valeurs.get(i + 1);
				if (val_inf < found_indice && found_indice < val_sup) {
					detection_text = false;
					Object_return[0] = false;
					Object_return[1] = "";
					break;
				}
			}
		}
		// These slots are written for every section hit, whether or not a word or pair matched, so
		// [4] and [5] may hold the last pair tried rather than an enclosing one.
		Object_return[2] = found_indice;
		Object_return[3] = section_detected;
		Object_return[4] = val_inf;
		Object_return[5] = val_sup;

		System.out.println("Click -> " + detection_text);
		return Object_return;
	}
	/* Tests fils for extraction element pour SectionElement */
	public void XXXbus_color_section_element(int selected_bus, int mousePressedX, Object[] Object_return) {
		/* ChronoWaveform.busColorElement */
		ArrayList<SectionElement> arrayBusColorElement = ChronoWindow.chrono.get(ChronoWindow.active).signals_2
				.get(selected_bus).getBusColorElement();
		boolean ObjExists;
		// Toggles a black filled SectionElement spanning Object_return[4] to [5], the bound slots
		// of clickInsideSection: an element equal to it under SectionElement.equals is removed by
		// index, otherwise the new one is added. mousePressedX is not read, and the casts need [4]
		// and [5] to hold Integer values.
		int n = arrayBusColorElement.size();
		if (n != 0) {
			SectionElement obj = new SectionElement((int) Object_return[4], (int) Object_return[5], true,
					Color.BLACK);

			ObjExists = false;
			// Only the first equal element is removed, and the scan stops right there so the
			// removal cannot shift an index still to be visited.
			for (int i = 0; i < arrayBusColorElement.size(); i++) {
				if (arrayBusColorElement.get(i).equals(obj)) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
							.removeSectionElement(i);
					ObjExists = true;
					break;
				}
			}
			if (ObjExists == false) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.addBusColorElement(obj);
			}
		} else {
			SectionElement obj = new SectionElement((int) Object_return[4], (int) Object_return[5], true,
					Color.BLACK);
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
					.addBusColorElement(obj);
		}
	}
	/**
	 * Same toggle as the Object[] overload with the bounds taken from objData.getEncadrementMin
	 * and getEncadrementMax and the bus from getSelectedBus. The empty-list branch adds at once,
	 * since there is nothing to compare with.
	 */
	public void XXXbus_color_section_element(AppliData objData) {
		ArrayList<SectionElement> arrayBusColorElement = ChronoWindow.chrono.get(ChronoWindow.active).signals_2
				.get(objData.getSelectedBus()).getBusColorElement();
		boolean ObjExists;
		int n = arrayBusColorElement.size();
		if (n != 0) {
			SectionElement obj = new SectionElement(objData.getEncadrementMin(), objData.getEncadrementMax(), true,
					Color.BLACK);

			ObjExists = false;
			for (int i = 0; i < arrayBusColorElement.size(); i++) {
				if (arrayBusColorElement.get(i).equals(obj)) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus())
							.removeSectionElement(i);
					ObjExists = true;
					break;
				}
			}
			if (ObjExists == false) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus())
						.addBusColorElement(obj);
			}
		} else {
			SectionElement obj = new SectionElement(objData.getEncadrementMin(), objData.getEncadrementMax(), true,
					Color.BLACK);
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus())
					.addBusColorElement(obj);
		}
	}
	/**
	 * Same toggle on bound slots [3] and [4], the layout of queryDralaVelImprove, whose
	 * BUS_NO_TEXT result carries findText's bounds there. When the bus has no colour element yet,
	 * the element is added after the column and section are looked up again.
	 */
	public void bus_color_section_element(int selected_bus, int mousePressedX, Object[] Object_return) {
		/* ChronoWaveform.busColorElement */
		ArrayList<SectionElement> arrayBusColorElement = ChronoWindow.chrono.get(ChronoWindow.active).signals_2
				.get(selected_bus).getBusColorElement();
		boolean ObjExists;
		int n = arrayBusColorElement.size();
		SectionElement obj;
		if (n != 0) {
			obj = new SectionElement((int) Object_return[3], (int) Object_return[4], true, Color.BLACK);
			ObjExists = false;
			for (int i = 0; i < arrayBusColorElement.size(); i++) {
				if (arrayBusColorElement.get(i).equals(obj)) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
							.removeSectionElement(i);
					ObjExists = true;
					break;
				}
			}
			if (ObjExists == false) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.addBusColorElement(obj);
			}
		} else {
			// This path needs the click to fall inside a section, since arraySection.get is called
			// with the position found in the sorted list.
			ArrayList<Section> sections_sorted = new ArrayList<Section>();
			sections_sorted = ordonner(selected_bus);

			int found_indice = findPosition(selected_bus, mousePressedX);
			int section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);

			Set<Integer> allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(section_detected).arrayCross.keySet();
			obj = new SectionElement((int) Object_return[3], (int) Object_return[4], true, Color.BLACK);

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addBusColorElement(obj);
		}
	}
	/* Tests fils for extraction texte pour DralaVelElement */
	public void XXXbus_color_text_element(int selected_bus, int mousePressedX, Object[] Object_return) {
		ArrayList<String> get_text_element = new ArrayList<String>();
		ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
		/* DralaVelTextElement */

		String text = "";
		int encadrement_min = -1;
		int encadrement_max = -1;
		int click_position = -1;

		tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.getDralaVelTextElement();

		for (int i = 0; i < tmp_arrayBusText.size(); i++) {
			get_text_element = tmp_arrayBusText.get(i).getTextElement();

			// categ and easyparse parse the first and last items of each element list, so each
			// list must start and end with a position or NumberFormatException is thrown.
			int categ = Integer.parseInt(get_text_element.get(0));

			int easyparse = Integer.parseInt(get_text_element.get(get_text_element.size() - 1));

			int encades_inf = tmp_arrayBusText.get(i).getLimitInf();
			int encades_sup = tmp_arrayBusText.get(i).getLimitSup();
			int start = tmp_arrayBusText.get(i).getNstart();
			int end = tmp_arrayBusText.get(i).getNend();

			System.out.println(" ++++ " + tmp_arrayBusText.get(i).getLimitInf() + " "
					+ tmp_arrayBusText.get(i).getLimitSup() + " " + tmp_arrayBusText.get(i).getNstart() + " "
					+ tmp_arrayBusText.get(i).getNend());

			// text and the two bounds are not reset per element, so an element list holding no
			// word is tested with the values left by the element before it.
			for (int j = 0; j < get_text_element.size(); j++) {
				if (valideString(get_text_element.get(j))) {
					text = get_text_element.get(j);
					encadrement_min = Integer.parseInt(get_text_element.get(j - 1));
					encadrement_max = Integer.parseInt(get_text_element.get(j + 1));
					break;
				}
			}

			// [1] is null when clickInsideSection matched no word or pair; text.equals then fails
			// and nothing is toggled.
			click_position = (int) Object_return[2];
			String str_text = (String) Object_return[1];

			System.out.println(" *** " + encadrement_min + " " + click_position + " " + encadrement_max + " "
					+ (int) Object_return[4] + " " + (int) Object_return[5] + " " + str_text + " "
					+ (String) Object_return[1]);

			// Example: element ["10","A","18","30"] and a result with column 14, word "A" and
			// bounds 10 and 18 toggle it; column 18 or a different word does not.
			if (encadrement_min < click_position && encadrement_max > click_position
					&& encadrement_min == (int) Object_return[4] && encadrement_max == (int) Object_return[5]
					&& text.equals((String) Object_return[1])) {
				tmp_arrayBusText.get(i).toggleFill();
				System.out.println(" Toggle fill ");
				break;
			}
		}
	}
	/**
	 * Same search driven by objData, but the word is not compared: the first element whose bounds
	 * equal objData's bounds and strictly enclose objData.getIndice is toggled.
	 */
	public void XXXbus_color_text_element(AppliData objData) {
		ArrayList<String> get_text_element = new ArrayList<String>();
		ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
		/* DralaVelTextElement */

		String text = "";
		int encadrement_min = -1;
		int encadrement_max = -1;

		tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus())
				.getDralaVelTextElement();

		for (int i = 0; i < tmp_arrayBusText.size(); i++) {
			get_text_element = tmp_arrayBusText.get(i).getTextElement();

			int categ = Integer.parseInt(get_text_element.get(0));

			int easyparse = Integer.parseInt(get_text_element.get(get_text_element.size() - 1));

			System.out.println(" ++++ " + tmp_arrayBusText.get(i).getLimitInf() + " "
					+ tmp_arrayBusText.get(i).getLimitSup() + " " + tmp_arrayBusText.get(i).getNstart() + " "
					+ tmp_arrayBusText.get(i).getNend());

			for (int j = 0; j < get_text_element.size(); j++) {
				if (valideString(get_text_element.get(j))) {
					text = get_text_element.get(j);
					encadrement_min = Integer.parseInt(get_text_element.get(j - 1));
					encadrement_max = Integer.parseInt(get_text_element.get(j + 1));
					break;
				}
			}

			System.out.println(" *** " + objData.getIndice() + " " + encadrement_min + " "
					+ objData.getEncadrementMin() + " " + encadrement_max + " " + objData.getEncadrementMax()
					+ " " + text + " " + objData.getText());

			/* For clicked position */
			if (encadrement_min < objData.getIndice() && encadrement_max > objData.getIndice()
					&& encadrement_min == objData.getEncadrementMin()
					&& encadrement_max == objData.getEncadrementMax()) {
				tmp_arrayBusText.get(i).toggleFill();
				System.out.println(" Toggle fill ");
				break;
			}
		}
	}
	/**
	 * Toggles the fill of text elements under column Nmin_accroche; mousePressedX is not read. The
	 * sorted section holding the column, inclusive on both bounds, is searched for a word whose
	 * bounds contain it inclusively, and that word's whole list is left in contents.
	 * DralaVelTextElement entries whose getTextElement equals contents are then toggled.
	 */
	public void bus_color_text_element(int selected_bus, int mousePressedX) {
		System.out.println(" <-- Bus color BUS_TEXT --> ");
		/* ChronoWaveform.busColorElement */
		int section_detected = -1;
		int IsEntier = -1;
		String hiz_text = "";

		int limit_low = -1;
		int limit_high = -1;
		String option_selected = "";

		Boolean indice_in_text = false;

		ArrayList<ArrayList<String>> texts_in_section = new ArrayList<>();
		ArrayList<String> contents = new ArrayList<>();
		ArrayList<String> text_element = new ArrayList<>();

		String study_valeur = "";
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
				.size(); i++) {
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
					.get(i);
		}

		ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<ArrayList<String>>();
		tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.getDralaVelText();
		/* Etape 1: On détecte position indice changement de valeur sur curseur ou cross */
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		System.out.println(" Wave changement " + indice);

		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);

		// Only the first section containing the column is examined: the outer break after the text
		// scan ends the search whether or not a word matched.
		for (int i = 0; i < sections_sorted.size(); i++) {
			if (sections_sorted.get(i).getDeb() <= indice && sections_sorted.get(i).getFin() >= indice) {
				section_detected = i;

				/* Etape 1 trouvé (index) section */
				texts_in_section = sections_sorted.get(i).getTexts();

				for (int j = 0; j < texts_in_section.size(); j++) {
					contents = texts_in_section.get(j);
					for (int h = 0; h < contents.size(); h++) {
						study_valeur = contents.get(h);
						if (valideString(study_valeur)) {
							hiz_text = study_valeur;
							limit_low = Integer.parseInt(contents.get(h - 1));
							limit_high = Integer.parseInt(contents.get(h + 1));
							// Inclusive bounds: ["10","A","15","30"] matches columns 10 through
							// 15.
							if (indice >= limit_low && indice <= limit_high) {
								indice_in_text = true;
								break;
							}
						}
					}
					if (indice_in_text) {
						break;
					}
				}
				break;
			}
		}

		// Nothing is toggled unless a word was found, even when a section was.
		if (indice_in_text) {
			ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
			tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
					.getDralaVelTextElement();

			for (int i = 0; i < tmp_arrayBusText.size(); i++) {
				ArrayList<String> get_text_element = tmp_arrayBusText.get(i).getTextElement();
				System.out.println(" ++++ " + get_text_element + " " + contents);

				// After a hit, contents is the text list that held the index. Every
				// DralaVelTextElement with an equal list is toggled, not just the first.
				if (contents.equals(get_text_element)) {
					tmp_arrayBusText.get(i).toggleFill();
					System.out.println(" Toggle fill " + hiz_text);
				}
			}
		}
	}
	/**
	 * Removes a filled colour element matching the clicked interval and returns true when it does.
	 * It acts only when objData says the click is not inside a word. The first element with Nstart
	 * and Nend equal to objData's bounds and getFill true is removed; a matching element whose
	 * fill is false is passed over and the scan goes on.
	 */
	public boolean checkIsSectionElementWithColor(AppliData objData) {
		boolean remove_color = false;
		// getTextInside is negated here; a click inside a word returns false without looking at
		// the colour elements.
		if (!objData.getTextInside()) {
			// pas dans un texte
			ArrayList<SectionElement> arrayBusColorElement = ChronoWindow.chrono.get(ChronoWindow.active).signals_2
					.get(objData.getSelectedBus()).getBusColorElement();
			int n = arrayBusColorElement.size(); // Si pas de sectionelement, pas besoin de scanner
			if (n != 0) {
				for (int i = 0; i < arrayBusColorElement.size(); i++) {
					int encadrement_min = objData.getEncadrementMin();
					int encadrement_max = objData.getEncadrementMax();
					int dc = arrayBusColorElement.get(i).getNstart();
					int fc = arrayBusColorElement.get(i).getNend();

					System.out.println("Info " + objData.getEncadrementMin() + " " + objData.getEncadrementMax() + " "
							+ arrayBusColorElement.get(i).getNstart() + " " + arrayBusColorElement.get(i).getNend());

					// Bounds must match exactly: an element spanning 10 to 18 is not removed for a
					// click between 10 and 24.
					if (objData.getEncadrementMin() == arrayBusColorElement.get(i).getNstart()
							&& objData.getEncadrementMax() == arrayBusColorElement.get(i).getNend()) {
						if (arrayBusColorElement.get(i).getFill() == true) {
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus())
									.removeSectionElement(i);
							remove_color = true;

							break;
						}
					}
				}
			}
		}
		return remove_color;
	}
	/**
	 * Adds a named text to the section kept in objData, placed at objData.getIndice. A pattern is
	 * built from the section's deb, crosses and fin with a TAG_TEXT placeholder at the column; the
	 * user gives a name, the placeholder is replaced by it, and the list is stored on the signal,
	 * with a DralaVelTextElement attached to the section and to the signal, if the word fits the
	 * pixel width between its bounds. A null name aborts with a console message. selected_bus must
	 * be the bus objData refers to.
	 */
	public void evolution_changement_bus_add_text_center(AppliData objData, int selected_bus) {

		String action = "TAG_TEXT";
		// This local list hides the field of the same name, so the saved cross positions are not
		// changed here.
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> build_text = new ArrayList<String>();

		// getSortedSection and getSectionDetected must come from the same detection, since the
		// position indexes that list.
		ArrayList<Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());

		// Find all cross or signal change inside the color section
		Set<Integer> keys = currentSection.getArrayCross().keySet();
		// Unsorted at this point: deb first, then keys in table order, then fin.
		position_cross.add(currentSection.getDeb());
		for (Integer key : keys) {
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		System.out.println(position_cross);

		// Column on the section's first cell: the placeholder goes right after deb. Example: deb
		// 10, cross 15 and fin 30 give ["10","TAG_TEXT","15","30"], a text spanning 10 to 15.
		if (currentSection.getDeb() == objData.getIndice()) {
			Collections.sort(position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			tmp_array_string.add(1, action);
			System.out.println("Sort " + tmp_array_string);
		} else if (currentSection.getFin() == (objData.getIndice() + 1)) {
			// Column on the last cell, fin minus 1 since fin is exclusive: the placeholder goes
			// before fin, giving ["10","15","TAG_TEXT","30"] for the same section.
			Collections.sort(position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			tmp_array_string.add(position_cross.size() - 1, action);
			System.out.println("Sort " + tmp_array_string);
		} else {
			// Any other column is added as a number, sorted and then replaced by the placeholder,
			// so the text spans the two cut points around it. Example: column 20 gives 10, 15, 20,
			// 30 and then ["10","15","TAG_TEXT","30"]. A column equal to an existing cross appears
			// twice after the add, and both copies become placeholders.
			position_cross.add(objData.getIndice());
			System.out.println("Add indice " + position_cross);
			Collections.sort(position_cross);
			System.out.println("Sort " + position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				// The Integer is unboxed for ==, so values are compared and not references.
				if (position_cross.get(i) == objData.getIndice()) {
					tmp_array_string.add(action);
				} else {
					tmp_array_string.add(Integer.toString(position_cross.get(i)));
				}
			}
		}
		System.out.println(tmp_array_string);

		// !!! Compare only with EXISTING text !!!
		ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
		// Each stored list is copied with every letter-bearing item swapped for TAG_TEXT, so it
		// can be compared with the pattern by layout alone, whatever its word.
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2
				.get(selected_bus).arrayDralaVelText.size(); i++) {
			ArrayList<String> text_element = new ArrayList<String>();
			ArrayList<String> text_compare = new ArrayList<String>();
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
			for (int j = 0; j < text_element.size(); j++) {
				if (valideString(text_element.get(j))) {
					text_compare.add(action);
				} else {
					text_compare.add(text_element.get(j));
				}
			}
			tmp_array_compare.add(text_compare);
		}

		// flag and detected_position record the first stored list with the same layout as the
		// pattern.
		boolean flag = false;
		int detected_position = -1;
		for (int i = 0; i < tmp_array_compare.size(); i++) {
			ArrayList<String> compared_text = tmp_array_compare.get(i);

			if (compared_text.equals(tmp_array_string)) {
				flag = true;
				detected_position = i;
				break;
			}
		}

		int text_limite_min = -1;
		int text_limite_max = -1;
		int diff = -1;
		boolean valide_text_length = true;

		// The name is read from the name field after showDialog returns; null there takes the
		// abort branch.
		DialogBox db = new DialogBox(null, "Set bus data name");
		db.showDialog();

		if (db.name != null) {

			for (int i = 0; i < tmp_array_string.size(); i++) {
				// valideString finds the placeholder, and the items around it give the text's
				// bounds. Example: bounds 15 and 30 with widthUnit 20 and zoom 1.0 give 300 pixels
				// available; a name measuring 120 pixels needs 128 with the 8 pixel margin, so it
				// fits.
				if (valideString(tmp_array_string.get(i))) {

					build_text.add(db.name);
					text_limite_min = Integer.parseInt(tmp_array_string.get(i - 1));
					text_limite_max = Integer.parseInt(tmp_array_string.get(i + 1));
					diff = text_limite_max - text_limite_min;
					int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
							* ChronoWindow.zoom_factor);
					int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name) + 8;

					// A name wider than its interval sets valide_text_length to false, so nothing
					// is stored and only the console message is written.
					if (espace_necessaire > espace_dispo) {
						valide_text_length = false;
						String appendText = "[INFO] : Text to long !. \n";
						ChronoWindow.textarea_console.append(appendText);
					}

				}else{
					build_text.add(tmp_array_string.get(i));
				}
			}
			// A name holding no letter is still stored, but later scans through valideString will
			// not see it as a word.
			if (valide_text_length == true) {

				// The list goes to the signal first; the same list object is then used for the
				// DralaVelTextElement, created unfilled and black, which is attached to both the
				// section from objData and the signal.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(build_text);
				DralaVelTextElement objTextElement = new DralaVelTextElement(db.name, build_text, currentSection.getDeb(), currentSection.getFin(), text_limite_min,
						text_limite_max, false, Color.BLACK);
				currentSection.addDralaVelTextElement(objTextElement);
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addTextElement(objTextElement, build_text);

				String appendText = "[INFO] : Text added in Bus. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
		} else {
			// Reached only when the name is null; a name that is too long writes its own message
			// above.
			String appendText = "[INFO] : Text bus command aborted. \n";
			ChronoWindow.textarea_console.append(appendText);
		}
	}
	/**
	 * Same flow as evolution_changement_bus_add_text_center, but the column is Nmin_accroche and
	 * the section is searched in arraySection with deb inclusive and fin exclusive. The new
	 * DralaVelTextElement goes to the signal only. A column outside every section writes the abort
	 * message, while a null name returns without one.
	 */
	public void changement_bus_add_text_center(int selected_bus, int mousePressedX) {
		String action = "TAG_TEXT";

		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;

		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> tmp_build_text = new ArrayList<String>();

		// The column comes from Nmin_accroche, the column snapped on the signal, not from
		// mousePressedX.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;

		// Find the color section where the mouse is
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
			// Example: a section with deb 10 and fin 30 holds columns 10 to 29; column 30 finds no
			// section here.
			if ((start_section <= indice) && (indice < stop_section)) {
				section_detected = i;
				break;
			}
		}
		// OK section clicked
		if (section_detected != -1) {

			// getBusColorElement is called for its result only, which is not kept, so the call
			// leaves this method's state as it was.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getBusColorElement();

			System.out.println("totototoo ...");

			int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			int x_reel = mousePressedX - shift_max;

			// Find all cross or signal change inside the color section
			Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross
					.keySet();
			// The section's bounds start_section and stop_section are taken from the loop above,
			// which stopped on the matching section.
			position_cross.add(start_section);
			for (Integer key : keys) {
				position_cross.add(key);
			}
			position_cross.add(stop_section);
			System.out.println(position_cross);

			// Same three placeholder cases as evolution_changement_bus_add_text_center: on deb, on
			// the last cell, or elsewhere between cut points.
			if (start_section == indice) {
				Collections.sort(position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					tmp_array_string.add(Integer.toString(position_cross.get(i)));
				}
				tmp_array_string.add(1, action);
				System.out.println("Sort " + tmp_array_string);
			} else if (stop_section == (indice + 1)) {
				Collections.sort(position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					tmp_array_string.add(Integer.toString(position_cross.get(i)));
				}
				tmp_array_string.add(position_cross.size() - 1, action);
				System.out.println("Sort " + tmp_array_string);
			} else {
				position_cross.add(indice);
				System.out.println("Add indice " + position_cross);
				Collections.sort(position_cross);
				System.out.println("Sort " + position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					if (position_cross.get(i) == indice) {
						tmp_array_string.add(action);
					} else {
						tmp_array_string.add(Integer.toString(position_cross.get(i)));
					}
				}
			}
			System.out.println(tmp_array_string);

			// !!! Compare only with EXISTING text !!!
			ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2
					.get(selected_bus).arrayDralaVelText.size(); i++) {
				ArrayList<String> text_element = new ArrayList<String>();
				ArrayList<String> text_compare = new ArrayList<String>();
				text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
				for (int j = 0; j < text_element.size(); j++) {
					if (valideString(text_element.get(j))) {
						text_compare.add(action);
					} else {
						text_compare.add(text_element.get(j));
					}
				}
				tmp_array_compare.add(text_compare);
			}

			boolean flag = false;
			int detected_position = -1;
			for (int i = 0; i < tmp_array_compare.size(); i++) {
				ArrayList<String> compared_text = tmp_array_compare.get(i);

				if (compared_text.equals(tmp_array_string)) {
					flag = true;
					detected_position = i;
					break;
				}
			}

			int text_limite_min = -1;
			int text_limite_max = -1;
			int diff = -1;
			boolean valide_text_length = true;

			DialogBox db = new DialogBox(null, "Set bus data name");
			db.showDialog();

			// A null name falls through silently here, unlike a missing section, which writes the
			// abort message.
			if (db.name != null) {

				for (int i = 0; i < tmp_array_string.size(); i++) {
					if (valideString(tmp_array_string.get(i))) {

						tmp_build_text.add(db.name);
						// In the first two cases deb or a cross precedes the placeholder and fin
						// follows it, so both neighbours exist and parse as numbers.
						text_limite_min = Integer.parseInt(tmp_array_string.get(i - 1));
						text_limite_max = Integer.parseInt(tmp_array_string.get(i + 1));
						diff = text_limite_max - text_limite_min;
						int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
								* ChronoWindow.zoom_factor);
						int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name) + 8;

						if (espace_necessaire > espace_dispo) {
							valide_text_length = false;
							String appendText = "[INFO] : Text to long !. \n";
							ChronoWindow.textarea_console.append(appendText);
						}

					}else{
						tmp_build_text.add(tmp_array_string.get(i));
					}
				}
				// The width test uses the last placeholder's bounds; the list is only stored when
				// every placeholder fitted.
				if (valide_text_length == true) {

					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_build_text);
					DralaVelTextElement objTextElement = new DralaVelTextElement(db.name, tmp_build_text, start_section, stop_section, text_limite_min,
							text_limite_max, false, Color.BLACK);
					// addTextElement receives both the element and the list, which is the same
					// object just added with AddDralaVelText.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addTextElement(objTextElement, tmp_build_text);

					ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
					tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
					tmp_arrayBusText.get(0).getText();
					System.out.println("Zoulou");
					String appendText = "[INFO] : Text added in Bus. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}

		} else {
			// Reached only when the column fell in no section.
			String appendText = "[INFO] : Text bus command aborted. \n";
			ChronoWindow.textarea_console.append(appendText);

		}
	}
	/**
	 * Renames the word under column Nmin_accroche; mousePressedX is not read. The section test
	 * only gates the edit: the word is then searched in every stored list of the bus, strictly
	 * inside its bounds, and the first hit gives the list index, the item index and the current
	 * word handed to the Dialog. The new value replaces that item in arrayDralaVelText when it
	 * fits the pixel width of the word's interval.
	 */
	public void changement_bus_edit_text_center(int selected_bus, int mousePressedX) {

		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;

		// Nmin_accroche is the snapped column kept on the signal, so the edit follows the last
		// snap and not this click's x.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;

		String edit_text = "";
		int text_indice = -1;
		int min = -1;
		int max = -1;
		int diff = -1;

		ArrayList<String> text_element = new ArrayList<String>();

		// Find the color section where the mouse is
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
			if ((start_section <= indice) && (indice < stop_section)) {
				section_detected = i;
				break;
			}
		}
		int element_text = -1;
		// Without a section the method returns without a message and without a Dialog.
		if (section_detected != -1) {

			// Find if in this section there already exist a text
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++) {
				// The search covers every stored list of the bus, not only those of the section
				// found above.
				text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
				for (int j = 0; j < text_element.size(); j++) {
					try {
						if (valideString(text_element.get(j))) {
							min = Integer.parseInt(text_element.get(j - 1));
							max = Integer.parseInt(text_element.get(j + 1));

							System.out.println(" --- " + min + " " + indice + " " + max);

							// Strict test: ["10","A","15","30"] is found for columns 11 to 14, not
							// on its bounds.
							if ((min < indice) && (max > indice)) {
								element_text = i;
								text_indice = j;
								edit_text = text_element.get(j);
								break;
							}
						}
					} catch (NumberFormatException e) {
					}
				}
				// A found word holds a letter, so it is never empty, and a non-empty edit_text
				// means the inner loop broke on a hit.
				if (!edit_text.equals("")) {
					break;
				}
			}

			// The Dialog is built even when no word was found, with an empty current value;
			// element_text at -1 then blocks the write below.
			Dialog db = new Dialog(null, "Change text ", "ADDTEXT", edit_text);
			if (db.changed_text_value != null && element_text != -1) {
				System.out.println(" --> " + db.changed_text_value);

				// min and max still hold the bounds of the word found, since the scan stopped
				// right after reading them.
				diff = max - min;
				int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
						* ChronoWindow.zoom_factor);
				int espace_necessaire = ChronoPanel.metrics.stringWidth(db.changed_text_value) + 8;

				// Example: bounds 11 and 14 at widthUnit 20 and zoom 1.0 give 60 pixels, so a new
				// value measuring 55 needs 63 and is refused with the console message.
				if (espace_necessaire > espace_dispo) {

					System.out.println(" --> " + text_element.get(text_indice));
					String appendText = "[INFO] : Text to long !. \n";
					ChronoWindow.textarea_console.append(appendText);

				} else {
					// set replaces the item at text_indice in place; the list keeps its position
					// in arrayDralaVelText and its bounds.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(element_text).set(text_indice, db.changed_text_value);
					String appendText = "[INFO] : Text changed. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}
		}
	}
	/**
	 * Removes the text whose layout matches the placeholder pattern at column Nmin_accroche, in
	 * three places: the stored list on the signal, the DralaVelTextElement objects on the signal
	 * whose lists equal the removed one, and the section's own text elements whose word appears in
	 * the removed list. The pattern is built as in changement_bus_add_text_center, so a text is
	 * found only when it spans the interval the column falls in.
	 */
	public void changement_bus_remove_text_center(int selected_bus, int mousePressedX) {
		String action = "TAG_TEXT";
		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;
		
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> tmp_build_text = new ArrayList<String>(); 
		
		// The column is Nmin_accroche; mousePressedX only feeds x_reel.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;                
        for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++) {
           start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
           stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
           
           System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
           
           // deb inclusive, fin exclusive, as in the other text commands.
           if (indice<stop_section && indice>=start_section) {
        	   section_detected = i;
        	   break;
           }
        }
        
        if (section_detected != -1) {
	        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
	        int x_reel = mousePressedX-shift_max;
	         
	        // The keys are read from arraySection at the position found above, the same list that
	        // was searched.
	        final Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
	            	        
	        position_cross.add(start_section);
	        for (Integer key: keys) {
	        	position_cross.add(key);
	        }
	        position_cross.add(stop_section);	        
	        System.out.println(position_cross);
	           
            // Build the pattern of cross positions with the text placeholder at the clicked position
            if (start_section==indice) {
            	Collections.sort(position_cross);
            	for (int i=0; i<position_cross.size(); i++) {
            		tmp_array_string.add(Integer.toString(position_cross.get(i)));
            	}  
            	tmp_array_string.add(1, action);
            	System.out.println("Sort " + tmp_array_string);
            }
            else if (stop_section ==indice+1) {
            	Collections.sort(position_cross);
            	for (int i=0; i<position_cross.size(); i++) {
            		tmp_array_string.add(Integer.toString(position_cross.get(i)));
            	}
            	tmp_array_string.add(position_cross.size()-1, action);
            	System.out.println("Sort " + tmp_array_string);
            }
            else {
                // Any other column is inserted and replaced by the placeholder; a column on an
                // existing cross yields two placeholders, which no stored list will match.
                position_cross.add(indice);
                System.out.println("Add indice " + position_cross);
            
	            Collections.sort(position_cross);
	            System.out.println("Sort " + position_cross);
	        
	            for (int i=0; i<position_cross.size(); i++) {
	        	   if (position_cross.get(i)==indice) {
	        		   tmp_array_string.add(action);
	        	   }
	        	   else {
	        		   tmp_array_string.add(Integer.toString(position_cross.get(i)));
	        	   }
	           } 
           }  
	       
	        System.out.println(tmp_array_string);
	        boolean add_text = true;
	        ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
		      
			// Stored lists are normalised with TAG_TEXT in place of their words before being
			// compared with the pattern.
			for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++) {
				ArrayList<String> text_element = new ArrayList<String>();
				ArrayList<String> text_compare = new ArrayList<String>();
				text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
					
				for (int j=0; j<text_element.size(); j++) {
					if (valideString(text_element.get(j))) text_compare.add(action);
					else text_compare.add(text_element.get(j));
					}
					tmp_array_compare.add(text_compare);
				}
		    
				boolean flag = false;
                int detected_position = -1;
				ArrayList<String> text_element = new ArrayList<String>();
				ArrayList<String> removed_text_element = new ArrayList<String>();
			    for (int i=0; i<tmp_array_compare.size(); i++) {
			    	ArrayList<String> compared_text = tmp_array_compare.get(i);
			    	// The first list with an equal layout is removed; removeElementText needs only
			    	// its position.
			    	if (compared_text.equals(tmp_array_string)) {
			    	   flag = true;
			    	   detected_position = i;
                       // The entry is read before removeElementText so its content can still find
                       // the matching DralaVelTextElement objects afterwards.
                       removed_text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
                       break;
			    	}
				}

				add_text = false;
				// With no match, removed_text_element stays an empty list, so the cleanup loops
				// below only remove elements whose list is empty or whose word is in it, which
				// none can be.
				if (flag) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);

				ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
				tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
				
				String text = "";
                // The walk goes from the end, so when an element is removed the indices still to
                // visit lie below it; with list-style removal, which shifts later items down, they
                // are unaffected.
                for (int i=tmp_arrayBusText.size()-1; i>=0; i--) {
                	text_element = tmp_arrayBusText.get(i).getTextElement();
                	System.out.println("lulu..." + removed_text_element + " " + text_element);
                	if (text_element.equals(removed_text_element)) {
                		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeDralaVelTextElement(i);
                	}
                }
				System.out.println("..............");
					              
				ArrayList<Section> arraySection = new ArrayList<Section>();
				arraySection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
					  
			// The section is read from arraySection at the position found above, so its own
			// element list is the one cleaned.
			Section current_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected);
			ArrayList<DralaVelTextElement> array_text_element = current_section.getDralaVelTextElement();
			System.out.println("lulu...");
			String ref_text = "";
            for (int k=0; k<array_text_element.size(); k++) {
            	ref_text = array_text_element.get(k).getText();
            	System.out.println("lulu..." + removed_text_element + " " + ref_text);
            	// Matching is by word: contains checks whether the element's getText appears as an
            	// item of the removed list.
            	if (removed_text_element.contains(ref_text)) {
            		current_section.removeDralaVelTextElement(k);
            	}
            }
        }
	    else {
		    // Reached only when the column fell in no section.
		    String appendText = "[INFO] : Text bus command aborted. \n";
		    ChronoWindow.textarea_console.append(appendText);
	    }
	}
	/**
	 * Toggles a text at column Nmin_accroche. If a stored list has the same layout as the
	 * placeholder pattern, it is removed and no prompt appears; otherwise the user is asked for a
	 * name, which is stored when it fits. Unlike the add methods, no DralaVelTextElement is
	 * created.
	 */
	public void changement_bus_text_center(int selected_bus, int mousePressedX) {
		String action = "TAG_TEXT";
		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;
		
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> tmp_build_text = new ArrayList<String>(); 
		
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;                
        for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++) {
           start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
           stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
           
           System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
           
           if (indice<stop_section && indice>=start_section) {
        	   section_detected = i;
        	   break;
           }
        }
        
        if (section_detected != -1) {
	        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
	        int x_reel = mousePressedX-shift_max;
	         
	        final Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
	      	        
	        position_cross.add(start_section);
	        for (Integer key: keys) {
	        	position_cross.add(key);
	        }
	        
	        position_cross.add(stop_section);
	        
	        System.out.println(position_cross);
	           
            // Build the pattern of cross positions with the text placeholder at the clicked position
            if (start_section==indice) {
            	Collections.sort(position_cross);
            	for (int i=0; i<position_cross.size(); i++) {
            		tmp_array_string.add(Integer.toString(position_cross.get(i)));
            	}
            	tmp_array_string.add(1, action);
            	System.out.println("Sort " + tmp_array_string);
            }
            else if (stop_section ==indice+1) {
            	Collections.sort(position_cross);
            	for (int i=0; i<position_cross.size(); i++) {
            		tmp_array_string.add(Integer.toString(position_cross.get(i)));
            	}
            	tmp_array_string.add(position_cross.size()-1, action);
            	System.out.println("Sort " + tmp_array_string);
            }
            else {
                position_cross.add(indice);
                System.out.println("Add indice " + position_cross);
            
	            Collections.sort(position_cross);
	            System.out.println("Sort " + position_cross);
	        
	            for (int i=0; i<position_cross.size(); i++) {
	        	   if (position_cross.get(i)==indice) {
	        		   tmp_array_string.add(action);
	        	   }
	        	   else {
	        		   tmp_array_string.add(Integer.toString(position_cross.get(i)));
	        	   }
	           } 
           }  
	       
	        System.out.println(tmp_array_string);
	        
	        boolean add_text = true;
	        ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
	        for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++) {
	        	ArrayList<String> text_element = new ArrayList<String>();
	        	ArrayList<String> text_compare = new ArrayList<String>();
	        	text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
	        	
	        	for (int j=0; j<text_element.size(); j++) {
	        		if (valideString(text_element.get(j))) text_compare.add(action);
	        		else text_compare.add(text_element.get(j));
	        	}
	        	tmp_array_compare.add(text_compare);
	        }
	        
	        // detected_position is the first stored list whose layout equals the pattern; its
	        // removal below turns the toggle off.
	        boolean flag = false;
	        int detected_position = -1;
	        for (int i=0; i<tmp_array_compare.size(); i++) {
	        	ArrayList<String> compared_text = tmp_array_compare.get(i);
	        	if (compared_text.equals(tmp_array_string)) {
	        		flag = true;
	        		detected_position = i;
	        		break;
                }
            }
            // add_text is cleared only by a match, so the add path below runs for an interval that
            // holds no text with this layout.
            if (flag) {
            	add_text = false; 
  	  	        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);	  		      
            }
            
            int text_limite_min = -1;
            int text_limite_max = -1;
            int diff = -1;
            boolean valide_text_length = true;
  		    
            
            // The name is read from the name field after showDialog; null ends the method with no
            // message.
            if (add_text) {
  		    	DialogBox db = new DialogBox(null, "Set bus data name");		              
                db.showDialog();                   
                
                if (db.name!=null) {
               	    // The placeholder is swapped for the name and its neighbours parsed as the
               	    // bounds.
               	    for (int i=0; i<tmp_array_string.size(); i++) { 
       	    	        if (valideString(tmp_array_string.get(i))) {
                            tmp_build_text.add(db.name);
      	    	            text_limite_min = Integer.parseInt(tmp_array_string.get(i-1));
       	                    text_limite_max = Integer.parseInt(tmp_array_string.get(i+1));
       	                
       	                    diff = (text_limite_max - text_limite_min);
       	                    int espace_dispo = (int) (diff*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
       	                    int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name)+8;
       	                
       	                    // Example: bounds 15 and 30 at widthUnit 20 and zoom 0.5 give 150
       	                    // pixels, enough for a name up to 141 pixels wide.
       	                    if (espace_necessaire>espace_dispo) {
      	    	                    valide_text_length = false;
    	                            String appendText = "[INFO] : Text to long !. \n";
    	                            ChronoWindow.textarea_console.append(appendText);  	                	
       	                    }
       	                }
                        else {
                            tmp_build_text.add(tmp_array_string.get(i));
                        }                        
                   }
               
                   if (valide_text_length) {      
    	   	            // Only the list is stored; no text element is made here.
    	   	            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_build_text);
    	         	    String appendText = "[INFO] : Text added in Bus. \n";
    	         	    ChronoWindow.textarea_console.append(appendText);
                   }
   		        }
            }
  	    }
  	    else {
  		     String appendText = "[INFO] : Text bus command aborted. \n";
  		     ChronoWindow.textarea_console.append(appendText);
  	    }
	}
	/**
	 * The body is empty, so a call has no effect.
	 */
	public void changement_bus_low(int selected_bus) {}
	/**
	 * Prints each list of obj_array and a frequency count; it checks membership of two fixed
	 * sample lists and changes no state. Its elements are cast to ArrayList, so obj_array must
	 * hold lists.
	 */
	public void doublons(ArrayList obj_array) {
		ArrayList<String> tmp_array = new ArrayList<String>();
		
        for (int i=0; i<obj_array.size(); i++) {
        	tmp_array = (ArrayList) obj_array.get(i);
        	System.out.println(Arrays.toString(tmp_array.toArray()));
        }
        
        ArrayList<String> text_section=new ArrayList<String>(Arrays.asList("34","fff","38","41"));
        boolean flag = obj_array.contains(text_section);
        
        ArrayList<String> bis_text_section=new ArrayList<String>(Arrays.asList("31","fff","38","41"));
        flag = obj_array.contains(bis_text_section);
        
        System.out.println("Alpha...");
        System.out.println("R\ufffdp\ufffdtition " + Collections.frequency(bis_text_section, tmp_array));
	}
	/**
	 * Adds or removes a cross at a clicked column and keeps texts in step. The section is picked
	 * with Nmin_accroche among sections longer than one cell, deb inclusive and fin exclusive; the
	 * column is then recomputed from mousePressedX with the ±10 pixel windows and replaces
	 * Nmin_accroche when a window hits. An existing cross at the column is removed and the texts
	 * around it are merged according to where words sit; a new cross is added when the column is
	 * off the section bounds, with a prompt when it splits a word.
	 */
	public void changement_bus_cross(int selected_bus, int mousePressedX){
		System.out.println(" Cross action ... ");
		int     start_section    = -1;
		int     stop_section     = - 1;
		int     section_detected = -1;
		int     indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
   		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
   		int x_reel = mousePressedX-shift_max;
   		
   		for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
   		{
   			// getN is the run length, so single-cell sections are skipped: a cross needs room
   			// strictly inside a section.
   			if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getN() > 1)
   			{
   				start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
   				stop_section  = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
   				System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
   				if((start_section <= indice) && (indice < stop_section))
   				{
   					section_detected = i;
   					break;
   				}
   			}
   		}
   		
    	// These arrays rebuild the same column windows as findPosition, with the same first-hit
    	// rule.
    	ArrayList<Integer> array_step_list = new ArrayList<>();
		boolean detected_cross = false;
		int[] array_step = new int[100];
		int[] array_min  = new int[100];
		int[] array_max  = new int[100];
    	for(int i=0;i<100;i++)
    	{
    		int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
    		array_step[i] = i*(xstep)+shift_max;
    		array_min[i] = array_step[i]-10;
   			array_max[i] = array_step[i]+10;
   			System.out.println(" xxxx "+i+" "+array_min[i]+" "+array_step[i]+" "+array_max[i]);
    	}
  		
    	// indice changes only if a window hits; otherwise the Nmin_accroche value used to pick the
    	// section stays, so section and column can come from different sources.
    	for(int i=0;i<100;i++)
    	{
    		System.out.println(i+" "+array_min[i]+" "+mousePressedX+" "+array_max[i]);
    		if((array_min[i] <= mousePressedX) && (mousePressedX <= array_max[i]))
 				{
 					System.out.println(" Bingo "+i);
 					indice = i;
 					break;
 				}
    	}
    	
		// A column with no eligible section leaves everything unchanged and writes no message.
		if(section_detected != -1)
		{
			boolean isValide = false;
			Set<Integer> allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
			System.out.println("Keys inside section: "+allkeys);
			// contains compares the boxed column with the keys by value.
			detected_cross = allkeys.contains(indice);
			String val1;
			String val2;
			int k = -1;
			String selection_position = ""; // Variable pour indiquer la selection de la position du texte LEFT RIGHT ALL
			int position_before_text  = -1;
			int position_after_text   = -1;
			int modified_position_before_text  = -1;
			int modified_position_after_text   = -1;

			if(detected_cross == true)
			{
				ArrayList<ArrayList<String>> tmp_arrayList_string = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> analyse_array_text = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> unchanged_array_text = new  ArrayList<ArrayList<String>>();
				ArrayList<Integer> store_position = new  ArrayList<Integer>();
		//IDENTIFIER LA BONNE POSITION 
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" ----->>> "+Arrays.toString(tmp_arrayList_string.toArray()));
				String[] array_string = null;
				int position_cross;
				// A list is affected when it holds the column as an exact item; store_position
				// keeps where, so the items just before and after it can be read.
				for(int l=0; l<tmp_arrayList_string.size();l++)	 // boucler sur les textes du bus
				{
					ArrayList<String> text_element = tmp_arrayList_string.get(l);
					array_string = new String[text_element.size()];
					for(int m = 0; m < text_element.size(); m++)
					   array_string[m] = String.valueOf(text_element.get(m)); 
					// indexOf works on strings, so "15" matches only an item equal to "15", not
					// "150".
					position_cross = (Arrays.asList(array_string).indexOf(String.valueOf(indice)));
					if(position_cross != -1)
					{
						analyse_array_text.add(text_element);
						store_position.add(position_cross);
					} 
					else
					{
						unchanged_array_text.add(text_element);
					}
				}
				
				System.out.println(" Unchanged "+Arrays.toString(unchanged_array_text.toArray()));
				System.out.println(" To be modified "+Arrays.toString(analyse_array_text.toArray()));
				System.out.println(" Position cross "+Arrays.toString(store_position.toArray()));
				
				ArrayList<String> avant_array_val = new ArrayList<String>();
				ArrayList<String> apres_array_val = new ArrayList<String>();
				for(int i=0;i<store_position.size();i++)
				{
					ArrayList<String> text_element = analyse_array_text.get(i);
					int pos = store_position.get(i);
					String[] array = new String[text_element.size()];
					array = text_element.toArray(array);
					
					// pos-1 and pos+1 read the neighbours of the cross. Lists in the stored layout
					// start and end on section bounds and a cross sits strictly inside, so both
					// exist for them.
					avant_array_val.add(array[pos-1]);
					apres_array_val.add(array[pos+1]);
				}
				
				System.out.println(" Avant cross "+Arrays.toString(avant_array_val.toArray()));
				System.out.println(" Apres cross "+Arrays.toString(apres_array_val.toArray()));
				
				boolean avant_is_numeric = false;
				boolean apres_is_numeric = false;
				int cnt_avant=0;
				int cnt_apres=0;
				// A neighbour that does not parse is a word. Word before and number after counts
				// as a text on the left of the cross, in cnt_avant; number before and word after,
				// a text on the right, in cnt_apres. Example: ["10","A","18","30"] with cross 18
				// is a left text and ["10","18","B","30"] a right text.
				for(int i=0;i<store_position.size();i++)
				{
					try {
				        Integer.parseInt(avant_array_val.get(i));
				        avant_is_numeric = true;
				    } catch (NumberFormatException nfe) {
				    	avant_is_numeric = false;
				    }
					try {
				        Integer.parseInt(apres_array_val.get(i));
				        apres_is_numeric = true;
				    } catch (NumberFormatException nfe) {
				    	apres_is_numeric = false;
				    }
					
					if((avant_is_numeric == false) && (apres_is_numeric == true))
					{
						  System.out.println("Gauche");
						  cnt_avant++;
					}
					if((avant_is_numeric == true) && (apres_is_numeric == false))
					{
						  System.out.println("Droite");
						  cnt_apres++;
					}
				}
				// With no word touching the cross, the cross is removed and each affected list is
				// handed to changeText together with the column as a string.
				if((cnt_avant == 0) && (cnt_apres == 0)) // no text
				{
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
					for(int l=0; l<analyse_array_text.size();l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
					}
				}
				// A word on the left only: same steps as above, the branch differs by what it
				// prints.
				if((cnt_avant == 1) && (cnt_apres == 0)) // Text gauche
				{
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
					System.out.println("Gauche");
					for(int l=0; l<analyse_array_text.size();l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
					}
				}
				// A word on the right only: same steps again.
				if((cnt_avant == 0) && (cnt_apres == 1)) // Text droite
				{
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
					System.out.println("Droite");
					for(int l=0; l<analyse_array_text.size();l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
					}
				}
				Dialog db = null;
				// Words on both sides: the choice read back from the Dialog decides which word
				// survives. Left passes the word after the cross to changeText at that list's
				// position, Right the word before it, RemoveAll both; each list then goes to
				// changeText with the column. Cancelling leaves the cross and the texts unchanged.
				if((cnt_avant == 1) && (cnt_apres == 1)) // Texte double droite et gauche
				{
					System.out.println("Gauche et droite");
					String[] tab = null;
					db = new Dialog(null,"Choice text position", "ALL","");
					if(db.valid == true)
					{   
						if(db.option_text_selection != null)
						{
							// The cross is removed first, then each affected list is handled.
							if(db.option_text_selection.equals("Left"))
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
						    	for(int l=0; l<analyse_array_text.size();l++)
						   		{
						    		ArrayList<String> text1 = analyse_array_text.get(l); 
						    		tab = new String[text1.size()];
									for(int m=0; m < text1.size(); m++)
									       tab[m] = String.valueOf(text1.get(m)); 
									// k is the column's position in this list; as above, its
									// neighbours exist when the list follows the stored layout.
									k = (Arrays.asList(tab).indexOf(String.valueOf(indice)));
									val1 = tab[k+1];
									int position_text = -1;
									ArrayList<String> text3 = new ArrayList<String>();
									text3 = text1;
									if(valideString(val1))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text3);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val1);
									}
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
						   		}
							}
							
							// Right mirrors Left with the neighbour before the cross.
							if(db.option_text_selection.equals("Right"))
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
						    	for(int l=0; l<analyse_array_text.size();l++)
						   		{
						    		ArrayList<String> text2 = analyse_array_text.get(l); 
						    		tab = new String[text2.size()];
									for(int m=0; m < text2.size(); m++)
									       tab[m] = String.valueOf(text2.get(m)); 
									k = (Arrays.asList(tab).indexOf(String.valueOf(indice)));
									val2 = tab[k-1];
									int position_text = -1;
									ArrayList<String> text4 = new ArrayList<String>();
									text4 = text2;
									if(valideString(val2))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text4);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val2);
									}
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
						   		}
							}
							
							// RemoveAll reads both neighbours; each one holding a word is passed
							// to changeText.
							if(db.option_text_selection.equals("RemoveAll"))
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
						    	for(int l=0; l<analyse_array_text.size();l++)
						   		{
						    		ArrayList<String> text5 = analyse_array_text.get(l); 
						    		tab = new String[text5.size()];
									for(int m=0; m < text5.size(); m++)
									       tab[m] = String.valueOf(text5.get(m)); 
									k = (Arrays.asList(tab).indexOf(String.valueOf(indice)));
									val1 = tab[k-1];
									int position_text = -1;
									ArrayList<String> text6 = new ArrayList<String>();
									text6 = text5;
									if(valideString(val1))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text6);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val1);
									}
									val2 = tab[k+1];
									if(valideString(val2))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text6);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val2);
									}
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
						   		}
							}
						}
				    }   
				}
				
			System.out.println(" To be modified "+Arrays.toString(analyse_array_text.toArray()));
			
			// The texts are read again after the edits, so the cleanup sees the lists as
			// changeText left them.
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
			System.out.println(" Avant nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
			// The cleanup walks the list from getCopyDralaVelText while removing from the bus
			// text. It finds each element there by equality with indexOf, so one equal element is
			// removed per match.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).CopyDralaVelText();
			ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new  ArrayList<ArrayList<String>>();
			tmp_copy_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getCopyDralaVelText();
			System.out.println(" Copie "+Arrays.toString(tmp_copy_arrayList_string.toArray()));
			String str_concatenate = "";
			String[] tab = null;
			// Joining a list and keeping its letters tells whether any word is left: an empty
			// result means only positions remain, and that list is removed by value from the live
			// view.
			for(int t=0;t < tmp_copy_arrayList_string.size(); t++)
	    	{
	    		 str_concatenate = "";
	    		 ArrayList copied_text = tmp_copy_arrayList_string.get(t);
	    		 tab = new String[copied_text.size()];
	    		 for(int m=0; m < copied_text.size(); m++)
			     {
				       tab[m] = String.valueOf(copied_text.get(m));
				       str_concatenate = str_concatenate+String.valueOf(copied_text.get(m));
	    		 }
	    		 System.out.println(str_concatenate);
	    		 
	    		 String detectedString = CheckContainsAlpha(str_concatenate);
	    		 if(detectedString.equals(""))
	    		 {
	    			 // indexOf compares lists by content, so the first equal list in the live view
	    			 // is the one removed.
	    			 int text_index = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(t));
	    			 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(text_index);
	    		 }
	    	}
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
			System.out.println(" Apr\ufffds nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
			
			// The text elements are read for the TRACE printout only.
			ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
			tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
			if((cnt_avant == 0) && (cnt_apres == 0)) // no text
			{
				System.out.println(" NO TEXT");
			}
			if((cnt_avant == 1) && (cnt_apres == 0)) // Text gauche
			{
				System.out.println(" LEFT TEXT");
			}
			if((cnt_avant == 0) && (cnt_apres == 1)) // Text droite
			{
				System.out.println(" RIGHT TEXT");
			}
			if((cnt_avant == 1) && (cnt_apres == 1)) // Texte double droite et gauche
			{
				System.out.println(" DOUBLE TEXT");
			}
			// AFFICHAGE DES TEXTS DU BUS
			for(int i=0;i<tmp_arrayBusText.size();i++)
			{
				selection_position = "left";
				selection_position = "right";
				selection_position = "all";
				System.out.println(" TRACE "+tmp_arrayBusText.get(i).getText()+" "+tmp_arrayBusText.get(i).getFill());
			}
			
			
			System.out.println(" TRACE Cross action ... ");
			// The removal path ends here; the creation code below is reached only when the column
			// held no cross.
			return;
			}
			
			

	   // ---------------------------------------------------------------------------------------------
	   // CREATION D'UN CROIX
	   // ---------------------------------------------------------------------------------------------			
			if ((start_section != indice)
					&& (stop_section != indice)) // On est pas lie a la separation
			{
				// The column differs from both bounds of the chosen section, so a new cross can go
				// strictly inside. Lists whose first and last numbers enclose the column
				// inclusively are reworked; the others are kept as they are.
				System.out.println("Nouvelle");
				allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
				System.out.println("Keys list after insertion : "+allkeys);
				ArrayList<ArrayList<String>> tmp_arrayList_string = new  ArrayList<ArrayList<String>>();
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" Avant");
				System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));
				String mem_text = "";
				ArrayList<ArrayList<String>> analyse_array_text   = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> array_text           = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> modified_text        = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> unchanged_array_text = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> regenerated_array_text = new  ArrayList<ArrayList<String>>();
				
				int min_limit = -1;
				int max_limit = -1;

        	     // With no stored list, analyse_array_text stays empty and the cross is added with
        	     // no text step.
        	     if(tmp_arrayList_string.size() != 0)
        	     {
        	    	 for(int l=0; l < tmp_arrayList_string.size(); l++)
	            	{
	            		// The first and last items are parsed as numbers, so each stored list must
	            		// begin and end with a position.
	            		min_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(0));
	            		max_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(tmp_arrayList_string.get(l).size()-1));
	            		if(min_limit <= indice && max_limit >= indice)
	            		{   
	            			analyse_array_text.add(tmp_arrayList_string.get(l));
	            		} else 
	            		{
	            			unchanged_array_text.add(tmp_arrayList_string.get(l));
	            		}
	            	}
        	     }
			
			// ANALYSE DU CAS
            ArrayList<Integer[]> array_couple = new ArrayList<>();
            // array_texts is filled only on the split path below.
            ArrayList<String> array_texts = new ArrayList<String>();
            ArrayList<String> stockage1;
            
            Boolean detected_text = false;
            
            // array_couple collects, for each word, the number read just before it and the one
            // just after, as a pair.
            if(analyse_array_text.size() != 0) // s'il y a au moins un element
            {
	            for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
	            {
	            	    stockage1 = analyse_array_text.get(i);
		            	ArrayList<Integer> array_chiffre = new ArrayList<>();
		            	String study_str = "";
		            	int IsInteger = -1;
		            	
		            	for(int j=0; j < stockage1.size(); j++)
		              	{
		            		study_str = String.valueOf(stockage1.get(j));
		            		try 
		            		{
		            	        IsInteger = Integer.parseInt(study_str);
		            	        if(IsInteger != -1)
		            	        {
		            	        	array_chiffre.add(IsInteger);
		            	        }
		            	    } 
		            		catch (NumberFormatException nfe) 
		            		{
		            			// IsInteger carries the last parsed number across items, which
		            			// makes it the left bound when a word is met; it stays -1 if a
		            			// list begins with a word.
		            			array_couple.add(new Integer[]{IsInteger, Integer.parseInt(String.valueOf(stockage1.get(j+1)))});            	            	
		                    }
		              	}
	            }
	            // The column counts as inside a word only when strictly between the pair, so a
	            // column on a bound gets a plain cross.
	            for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
                {
            		Integer[] array_tmp = array_couple.get(i);
                    if(indice > array_tmp[0] && indice < array_tmp[1])
                    {
                    	detected_text = true;
                    	break;
                    }
                }
            }
            
            if(detected_text == false) // je ne suis pas dans une zone deja texte
            {
            	// Plain case: the cross is stored, then every affected list takes the column as a
            	// position and its word goes back after its old left bound. Example:
            	// ["10","A","15","30"] with column 22 gives 10, 15, 22, 30 and then
            	// ["10","A","15","22","30"].
            	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
            	 for(int l=0; l < analyse_array_text.size(); l++)
                 	{
            		 	stockage1 = analyse_array_text.get(l);
		            	ArrayList<Integer> array_chiffre = new ArrayList<>();
		            	ArrayList<String> array_string = new ArrayList<>();
		            	String study_str = "";
		            	int IsInteger = -1;
		            	
	            		for(int m=0; m < stockage1.size(); m++)
		              	{
	            			study_str = String.valueOf(stockage1.get(m));
		            		try 
		            		{
		            	        IsInteger = Integer.parseInt(study_str);
		            	        if(IsInteger != -1)
		            	        {
		            	        	array_chiffre.add(IsInteger);
		            	        }
		            	    } 
		            		catch (NumberFormatException nfe) 
		            		{
		            			// position_before_text and mem_text are set per word and carry
		            			// over between lists of the loop.
		            			position_before_text  = IsInteger;
		            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(m+1)));
		            			mem_text = study_str;	
		            			
		            	    }
		              	}

            		// Adding the column and sorting splits the interval it falls in.
            		array_chiffre.add(indice);
            		System.out.println(Arrays.toString(array_chiffre.toArray()));
            		Collections.sort(array_chiffre);
            		
            	    System.out.println(Arrays.toString(array_chiffre.toArray()));
            	    
            	    for(Integer i : array_chiffre)
            	    {
            	    	array_string.add(String.valueOf(i));
            	    }
            	    for (int i=0; i < array_string.size(); i++) 
            	    {
            	      // The word goes after the first item equal to its old left bound, compared
            	      // as strings since array_string holds text.
            	      if(array_string.get(i).equals(String.valueOf(position_before_text))) 
            	      {
            	    	  array_string.add(i+1,mem_text); 
            	        break;  
            	      }
            	    }
		              	
            	    regenerated_array_text.add(array_string);
                }
            	 
            	 System.out.println(Arrays.toString(regenerated_array_text.toArray()));
            	 
            	 // The stored texts are cleared and refilled with untouched lists first and
            	 // rebuilt ones after, so their stored order changes with each edit.
            	 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
     			for(int i=0; i < unchanged_array_text.size(); i++)
        		{
     				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(i));
        		}
     			for(int i=0; i < regenerated_array_text.size(); i++)
        		{
     				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(i));
        		}
		return;
	}
            	// ---------------------------------------------------------------------------------------------
	    	   // MODIFICATION D'UN CROIX
	    	   // ---------------------------------------------------------------------------------------------
	            else // Je suis date dans une zone de text
	            {
	            	// compute couple max min position text
	            	for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
		            {
		            	    // This pass appends a second round of pairs to array_couple and
		            	    // records each word in array_texts; the loop below reads array_couple
		            	    // by list position.
		            	    stockage1 = analyse_array_text.get(i);
			            	ArrayList<Integer> array_chiffre = new ArrayList<>();
			            	String study_str = "";
			            	int IsInteger = -1;
			            	int detected_text_position = -1;
			            	
			            	for(int j=0; j < stockage1.size(); j++)
			              	{
			            		study_str = String.valueOf(stockage1.get(j));
			            		try 
			            		{
			            	        IsInteger = Integer.parseInt(study_str);
			            	        if(IsInteger != -1)
			            	        {
			            	        	array_chiffre.add(IsInteger);
			            	        }
			            	    } 
			            		catch (NumberFormatException nfe) 
			            		{
			            			position_before_text  = IsInteger;
			            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(j+1)));
			            			array_couple.add(new Integer[]{IsInteger, Integer.parseInt(String.valueOf(stockage1.get(j+1)))}); 
			            			array_texts.add(study_str);
			            	    }
		            		}
		            }
            	
            	
            	// Each affected list is tested against its pair, inclusive on both ends.
            	for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
                {
            		Integer[] array_tmp = array_couple.get(i);
            		
                    // Column inside a word: a Dialog asks whether the word keeps the part left of
                    // the new cross, the part right of it, or goes. A break after a choice stops
                    // at the first enclosing word; cancelling sets selection_position to an empty
                    // string, which skips the text edit below.
                    if((array_tmp[0]<= indice) && (array_tmp[1]>= indice))
                    {
                    	modified_text.add(analyse_array_text.get(i));
                    	modified_position_before_text = array_tmp[0];
                    	modified_position_after_text  = array_tmp[1];
                    	
                    	Dialog db = new Dialog(null,"Text position", "ALL","");
       					String[] tab = null;
       					// valid and option_text_selection are read from the Dialog after it is
       					// built.
       					if(db.valid == true)
       					{
       						if(db.option_text_selection != null)
       						{
       							if(db.option_text_selection.equals("Left"))
       							{

       								System.out.println("Left");
       								selection_position = "left";
       								break;
       							}
       							if(db.option_text_selection.equals("Right"))
       							{
       								System.out.println("Right");
       								selection_position = "right";
       								break;
       							}
       							if(db.option_text_selection.equals("RemoveAll"))
       							{
       								System.out.println("All");
       								selection_position = "all";
       								break;
       							}
       						}
       				    }
       					else
       						selection_position =""; // on sort de la boite de dialogue on a annule l'operation
                    }
                }
            	
            	// array_text keeps the affected lists other than the split one, compared by
            	// content with modified_text.get(0); those get the new position but keep their
            	// words.
            	for(int i=0; i < analyse_array_text.size(); i++)
            	{
            		 if(!modified_text.get(0).equals(analyse_array_text.get(i)))      	
            				 array_text.add(analyse_array_text.get(i));
            	}
            	
            	
            	
            	// Lists besides the split one exist: the cross is added here so they can be
            	// rebuilt around it.
            	if(array_text.size() != 0)  // il y a des elements a regenerer
            	{
            		Set<Integer> getkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
            		// The cross is put only if missing, since this block and the width check below
            		// can both reach it.
            		if(!getkeys.contains(indice))
            		{
            			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
            			Set<Integer> queryAllKeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
            			System.out.println("Keys inside section: "+queryAllKeys);

            		}
            		// Each other list is rebuilt by adding the column and putting its word back
            		// after its left bound.
            		for(int i=0; i < array_text.size(); i++)
	            	{
	            		 	 stockage1 = array_text.get(i);
			            	 ArrayList<Integer> array_chiffre = new ArrayList<>();
			            	 ArrayList<String> array_string = new ArrayList<>();
			            	 String study_str = "";
			            	 int IsInteger = -1;
			            	
		            		for(int j=0; j < stockage1.size(); j++)
			              	{
		            			study_str = String.valueOf(stockage1.get(j));
		            			
			            		try 
			            		{
			            	        IsInteger = Integer.parseInt(study_str);
			            	        if(IsInteger != -1)
			            	        {
			            	        	array_chiffre.add(IsInteger);
			            	        }
			            	    } 
			            		catch (NumberFormatException nfe) 
			            		{
			            			position_before_text  = IsInteger;
			            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(j+1)));
			            			mem_text = study_str;
			            			
			            	    }
			              	}
		
			            		array_chiffre.add(indice);
			            		System.out.println(Arrays.toString(array_chiffre.toArray()));
			            		Collections.sort(array_chiffre);
			            		
			            	    System.out.println(Arrays.toString(array_chiffre.toArray()));
			            	    
			            	    for(int j=0; j < array_chiffre.size(); j++)
			            	    {
			            	    	array_string.add(String.valueOf(array_chiffre.get(j)));
			            	    }
			            	    for (int j=0; j < array_string.size(); j++) 
			            	    {
			            	      if(array_string.get(j).equals(String.valueOf(position_before_text))) 
			            	      {
			            	    	  array_string.add(j+1,mem_text); 
			            	        break;  
			            	      }
			            	    }
	
	            		regenerated_array_text.add(array_string);
	            	}
            	}
            	
            	
        	    // An empty selection means the Dialog was cancelled; the texts are then left as
        	    // they were.
        	    if(!selection_position.equals("")) // on a pas appuyé sur cancel
        	    {
            	    // diff is the width in cells left to the word on the chosen side. Example:
            	    // word between 10 and 20 with column 14: Left gives 4 cells, Right 6.
            	    // RemoveAll leaves diff at -1, so the available width is negative and the flow
            	    // takes the too-short branch.
            	    int diff = -1;
            	    if(selection_position.equals("left")) 
            	    {diff = indice-modified_position_before_text;} 
            	    if(selection_position.equals("right")) 
            	    {diff = modified_position_after_text-indice;} 
            	    
            		// Pixels available are cells times widthUnit times zoom; the word needs its
            		// measured width plus 8. Example: 4 cells at widthUnit 20 and zoom 1.0 give 80
            		// pixels, enough for a word measuring up to 71.
            		int espace_dispo = (int) (diff*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
            		int espace_necessaire = ChronoPanel.metrics.stringWidth(mem_text)+8;
            		if(espace_necessaire < espace_dispo) // ON PEUT AJOUTER UN TEXT ENTRE LE ET LA OU ON PASSE LE CROIX
            		{
                		Set<Integer> getkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
                		if(!getkeys.contains(indice))
                		{
                			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
                			Set<Integer> queryAllKeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
                			System.out.println("Keys inside section: "+queryAllKeys);

                		}
            			// mem_text is read again from the split list so the word put back is its
            			// own.
            			stockage1 = modified_text.get(0);
		            	ArrayList<Integer> array_chiffre = new ArrayList<>();
		            	ArrayList<String> array_string = new ArrayList<>();
		            	String study_str = "";
		            	int IsInteger = -1;
		            	
		            	for(int j=0; j < stockage1.size(); j++)
		              	{
		            		
		            		study_str = String.valueOf(stockage1.get(j));
		            		try 
		            		{
		            	        IsInteger = Integer.parseInt(study_str);
		            	        if(IsInteger != -1)
		            	        {
		            	        	array_chiffre.add(IsInteger);
		            	        }
		            	    } 
		            		catch (NumberFormatException nfe) 
		            		{
		            			position_before_text  = IsInteger;
		            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(j+1)));
		            			mem_text = study_str;
		            			
		            	    }
		              	}
		            	
	            		array_chiffre.add(indice);
	            		System.out.println(Arrays.toString(array_chiffre.toArray()));
	            		Collections.sort(array_chiffre);
	            		
	            	    System.out.println(Arrays.toString(array_chiffre.toArray()));
	            	    int tab_indice = -1;
	            	    for(Integer p : array_chiffre)
	            	    {
	            	    	array_string.add(String.valueOf(p));
	            	    }
	            	    
	            		// Left keeps the word after its old left bound, Right puts it after the
	            		// column. Example: ["10","A","20","30"] with column 14 gives
	            		// ["10","A","14","20","30"] for Left and ["10","14","A","20","30"] for
	            		// Right.
	            		if(selection_position.equals("left"))
	            	    {
	            	    	tab_indice = array_chiffre.indexOf(position_before_text);
	            	    	array_string.add(tab_indice+1,mem_text);
	            	    }
	            	    if(selection_position.equals("right"))
	            	    {
	            	    	tab_indice = array_chiffre.indexOf(indice);
	            	    	array_string.add(tab_indice+1,mem_text);
	            	    }
	            	    System.out.println(Arrays.toString(array_string.toArray()));
	            	    
	            	    regenerated_array_text.add(array_string);
	            	    System.out.println(Arrays.toString(regenerated_array_text.toArray()));
	            		
	            		// Stored texts become the untouched lists followed by the rebuilt ones,
	            		// the split list last.
	            		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
	     				for(int l=0; l < unchanged_array_text.size(); l++)
	     				{
	     					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
	     				}
	     				for(int l=0; l < regenerated_array_text.size(); l++)
		     			{
		     				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
		     			}
	     				return;
            		}
            		else                // ON NE PEUT PAS AJOUTER DE TEXT 
            		{

						// Too short: YES rebuilds the texts without the split list, while NO
						// leaves the stored texts as they were, though the cross may already be
						// stored above.
						int dialogButton = JOptionPane.YES_NO_OPTION;
						int dialogResult = JOptionPane.showConfirmDialog(null,
								"Zone trop court, voulez-vous supprimer le text ou bien annuler", "WARNING", dialogButton);
						if (dialogResult == JOptionPane.YES_OPTION) 
						{
							System.out.println("Supprimer le text ");
							// The split list is taken out of analyse_array_text by content so that
							// the count matches the rebuilt lists.
							if(analyse_array_text.size() != 0)
							{
								for(int l=0; l < analyse_array_text.size(); l++)
								{
									if(analyse_array_text.get(l).equals(modified_text.get(0)))
									{
										analyse_array_text.remove(l);
										break;
									}
								}
							}
							System.out.println("Bilan: "+analyse_array_text);
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
							for(int l=0; l < unchanged_array_text.size(); l++)
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
							}
							// regenerated_array_text holds one rebuilt list per other affected
							// list, in the same order, which is why it is read with the indices of
							// analyse_array_text.
							for(int l=0; l < analyse_array_text.size(); l++)
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
							}
						} 
						if (dialogResult == JOptionPane.NO_OPTION)
						{
							System.out.println("Stop .... ");

						}
					return;
            		}
            	}
            }
            return;
			}
			// Le croix se trouve sur une separation
			String appendText = "[INFO] : Separation not valid !. \n";
			// Reached when the column equals the section's deb or fin: a cross there would sit on
			// the section boundary, so only a console message is written.
			ChronoWindow.textarea_console.append(appendText);
    	}
	}
	/**
	 * Variant of changement_bus_cross with the same section pick and column recompute. Removing a
	 * cross follows the same cases and cleanup. Adding one stores it at once and calls
	 * sortBusCross, then reworks lists whose range holds the column: a word away from the column
	 * keeps its place, while a word around or touching it prompts for Left, Right or RemoveAll,
	 * and RemoveAll or a cancel drops that list. A column on a section bound only writes a console
	 * message.
	 */
	public void aaaaaaachangement_bus_cross(int selected_bus, int mousePressedX)
	{
		System.out.println(" Cross action ... ");

		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;

		// Récupère la colonne
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;

		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		int x_reel = mousePressedX - shift_max;
		for(int i=0;i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++ )
		{
			// Sections of a single cell are skipped, as in changement_bus_cross.
			if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getN() > 1)
			{
				start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
				stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
				System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
				if(start_section <= indice && indice < stop_section)
				{
					section_detected = i;
					break;
				}
			}
		}


		ArrayList<String> analyse_array_string = new ArrayList<>();
		boolean detected_cross = false;


		// Détection en x
		int array_step[] = new int[100];
		int array_min[] = new int[100];
		int array_max[] = new int[100];

		// Same ±10 pixel column windows as findPosition, printed as they are built.
		for(int i=0;i<100;i++)
		{
			int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);

			array_step[i] = i*xstep + shift_max;

			array_min[i] = array_step[i] - 10;
			array_max[i] = array_step[i] + 10;

			System.out.println(" xxxx " + i + " " + array_min[i] + " " + array_step[i] + " " + array_max[i]);
		}



		for(int i=0;i<100;i++)
		{
			System.out.println(i + " " + array_min[i] + " " + mousePressedX + " " + array_max[i]);
			if(array_min[i] <= mousePressedX && mousePressedX <= array_max[i])
			{
				System.out.println(" Bingo " + i);
				indice = i;
				break;
			}
		}




		System.out.println("TRACE...");

		if(section_detected != -1)
		{
			System.out.println("Continu ...");
			boolean isValide = false;

			Set<Integer> allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
			System.out.println("Keys inside section: " + allkeys);

			// contains compares by value, so a boxed column finds an equal key.
			detected_cross =  allkeys.contains(indice);




			// Si croix
			if(detected_cross == true)
			{
				ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<>();
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

				System.out.println(" ----->>> " +Arrays.toString(tmp_arrayList_string.toArray()));

				// Pour repackager les éléments impactés
				ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<>();
				ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<>();
				ArrayList<Integer> store_position = new ArrayList<>();

				String[] array_string = null;


				// IT to seek for cross element related to the selected cross
				for(int l=0; l < tmp_arrayList_string.size(); l++)
				{
					// Raw ArrayList here; String.valueOf turns each item into a string for the
					// indexOf below.
					ArrayList text_element = tmp_arrayList_string.get(l);
					// Convert to String array

					array_string = new String[text_element.size()];
					for (int m = 0; m < text_element.size(); m++) {
						array_string[m] = String.valueOf(text_element.get(m));
					}
					int position_cross = Arrays.asList(array_string).indexOf(String.valueOf(indice));

					// Helps to know the position of the selected cross in text box
					if(position_cross != -1)
					{
						analyse_array_text.add(text_element);
						store_position.add(position_cross);
					}
					else
					{
						unchanged_array_text.add(text_element);
					}
				}

				System.out.println(" Unchanged " + Arrays.toString(unchanged_array_text.toArray()));
				System.out.println(" To be modified " + Arrays.toString(analyse_array_text.toArray()));
				System.out.println(" Position cross " + Arrays.toString(store_position.toArray()));


				// Récupère les caractères avant la croix, pour voir : chiffre, rien ou texte
				ArrayList<String> avant_array_val = new ArrayList<>();
				ArrayList<String> apres_array_val = new ArrayList<>();

				for(int i=0;i<store_position.size();i++)
				{
					ArrayList text_element = analyse_array_text.get(i);
					int pos = store_position.get(i);
					// toArray with a String array needs the list items to be String; pos-1 and
					// pos+1 are the neighbours of the cross.
					String[] array = (String[])text_element.toArray(new String[text_element.size()]);
					avant_array_val.add(array[pos-1]);
					apres_array_val.add(array[pos+1]);
				}

				System.out.println(" Avant cross " + Arrays.toString(avant_array_val.toArray()));
				System.out.println(" Apres cross " + Arrays.toString(apres_array_val.toArray()));


				// Nettoyage si besoin
				boolean avant_is_numeric = false;
				boolean apres_is_numeric = false;

				int cnt_avant = 0;
				int cnt_apres = 0;


				// Same left and right counts as in changement_bus_cross.
				for (int i=0;i<store_position.size();i++) {

					try {
						Integer.parseInt(avant_array_val.get(i));
						avant_is_numeric = true;
					} catch (NumberFormatException e) {
						avant_is_numeric =  false ;
					}

					try {
						Integer.parseInt(apres_array_val.get(i));
						apres_is_numeric = true;
					} catch (NumberFormatException e) {
						apres_is_numeric =  false ;
					}

					if(avant_is_numeric == false && apres_is_numeric== true)
					{
						System.out.println("Gauche");
						cnt_avant++;
					}

					if(avant_is_numeric == true && apres_is_numeric== false)
					{
						System.out.println("Droite");
						cnt_apres++;
					}
				}


				// No word touching the cross: it is removed and each affected list goes to
				// changeText with the column.
				if(cnt_avant==0 && cnt_apres==0) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

					for(int l=0; l < analyse_array_text.size(); l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
					}
				}


				if(cnt_avant==1 && cnt_apres==0) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

					System.out.println("Gauche");
					for(int l=0; l < analyse_array_text.size(); l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
					}
				}


				if(cnt_avant==0 && cnt_apres==1) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

					System.out.println("Droite");

					for(int l=0; l < analyse_array_text.size(); l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
					}
				}


				Dialog db = null;
				// Words on both sides: the Left, Right and RemoveAll handling matches
				// changement_bus_cross.
				if(cnt_avant==1 && cnt_apres==1) {
					System.out.println("Gauche et droite");

					// Choix utilisateur ?
					db = new Dialog(null, "Choice text position", "ALL", "");

					String[] tab = null;

					// Both checks sit in one condition, so a cancel or a missing choice skips
					// every branch.
					if(db.valid && db.option_text_selection != null)
					{
						if(db.option_text_selection.equals("Left"))
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);


							for(int l=0; l < analyse_array_text.size(); l++)
							{

								ArrayList text_parts = analyse_array_text.get(l);
								// Convert to String array

								tab = new String[text_parts.size()];
								for (int m = 0; m < text_parts.size(); m++) {
									tab[m] = String.valueOf(text_parts.get(m));
								}

								int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
								// Left passes the word after the cross to changeText, as in
								// changement_bus_cross.
								String val1 = tab[position_cross +1];


								if(valideString(val1) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text_parts), val1);
								}

								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
							}
						}


						if(db.option_text_selection.equals("Right"))
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

							for(int l=0; l < analyse_array_text.size(); l++)
							{

								ArrayList text_parts = analyse_array_text.get(l);
								// Convert to String array

								tab = new String[text_parts.size()];
								for (int m = 0; m < text_parts.size(); m++) {
									tab[m] = String.valueOf(text_parts.get(m));
								}

								int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
								String val2 = tab[position_cross -1];

								if(valideString(val2) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text_parts), val2);
								}
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
							}
						}


						if(db.option_text_selection.equals("RemoveAll"))
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

							for(int l=0; l < analyse_array_text.size(); l++)
							{

								ArrayList text_parts = analyse_array_text.get(l);
								// Convert to String array

								tab = new String[text_parts.size()];
								for (int m = 0; m < text_parts.size(); m++) {
									tab[m] = String.valueOf(text_parts.get(m));
								}

								int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
								String val1 = tab[position_cross -1];

								if(valideString(val1) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text_parts), val1);
								}


								String val2 = tab[position_cross +1];

								if(valideString(val2) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text_parts), val2);
								}

								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));

							}
						}
					}
				}


				System.out.println(" To be modified " + Arrays.toString(analyse_array_text.toArray()));

				String str_concatenate = "";
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" Avant nettoyage " + Arrays.toString(tmp_arrayList_string.toArray()));

				// Cleanup: lists left with no letter are removed, matching them by content in the
				// live view.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).CopyDralaVelText();
				ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new ArrayList<>();
				tmp_copy_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getCopyDralaVelText();
				System.out.println(" Copie " + Arrays.toString(tmp_copy_arrayList_string.toArray()));

				String[] tab = null;

				// Removes the text entries that no longer hold any letter
				for (int t=0;t<tmp_copy_arrayList_string.size();t++) {

					// The letters of each copied list are gathered; an empty result marks a list
					// with positions only.
					str_concatenate = "";
					ArrayList copied_text = tmp_copy_arrayList_string.get(t);

					tab = new String[copied_text.size()];
					for (int m = 0; m < copied_text.size(); m++) {
						tab[m] = String.valueOf(copied_text.get(m));
						str_concatenate += String.valueOf(copied_text.get(m));
					}

					System.out.println(str_concatenate);

					String detectedString = CheckContainsAlpha(str_concatenate);
					if(detectedString.equals("")) {
						int text_index = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(t));
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(text_index);
					}
				}


				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" Apr\ufffds nettoyage " + Arrays.toString(tmp_arrayList_string.toArray()));

			}
			else
			{
				// The column must differ from both bounds of the section; the new cross is stored
				// before any text is examined.
				if(! (start_section == indice || stop_section == indice))
				{
					System.out.println("Nouvelle");


					// Modification du bus
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
					// sortBusCross is called right after the insert, before the texts are read.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).sortBusCross();

					allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
					System.out.println("Keys list after insertion : " + allkeys);



					ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<>();
					tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

					System.out.println(" Avant");

					System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));

					String mem_text = "";
					ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<>();
					ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<>();
					ArrayList<ArrayList<String>> regenerated_array_text = new ArrayList<>();

					int min_limit=-1;
					int max_limit=-1;

					// Sortir si rien
					if(tmp_arrayList_string.size() != 0)
					{
						// For each element in the text array
						for(int l=0; l < tmp_arrayList_string.size();l++)
						{
							// First and last items are parsed as numbers, so each stored list must
							// start and end with a position.
							min_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(0));
							max_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(tmp_arrayList_string.get(l).size()-1));
							if(min_limit <= indice && max_limit >= indice)
							{
								analyse_array_text.add(tmp_arrayList_string.get(l));
							}
							else
							{
								unchanged_array_text.add(tmp_arrayList_string.get(l));
							}
						}
					}


					// Sortir si rien
					if(analyse_array_text.size() != 0)
					{

						for (int l=0;l<analyse_array_text.size();l++)
						{

							// Contains the array of objects
							ArrayList stockage =  analyse_array_text.get(l);

							//Contains the array of integers
							ArrayList<Integer> array_chiffre = new ArrayList<Integer>();

							String study_str = "";
							int IsInteger = -1;
							int position_before_text = -1;
							int position_after_text = -1;



							// Positions go to array_chiffre; at a word, position_before_text takes
							// the last number read and position_after_text the next item.
							for(int m=0;m<stockage.size();m++)
							{
								study_str = String.valueOf(stockage.get(m));

								try
								{
									IsInteger = Integer.parseInt(study_str);

									if(IsInteger!=-1)
									{
										array_chiffre.add(IsInteger);
									}
								}
								catch (NumberFormatException nfe)
								{
									// IsInteger keeps the last parsed number, so it is the word's
									// left bound here.
									position_before_text = IsInteger;
									position_after_text = Integer.parseInt(String.valueOf(stockage.get(m+1)));

									mem_text = study_str;
								}

							}




							System.out.println(position_before_text+" "+position_after_text+" "+Arrays.toString(array_chiffre.toArray()));


							// Si position en x inférieure ou supérieure à la position de recherche
							if(position_before_text > indice || position_after_text < indice)
							{
								// A word wholly left or right of the column keeps its bounds: the
								// column joins the positions and the word goes back after its left
								// bound. Example: ["10","A","15","30"] with column 22 gives
								// ["10","A","15","22","30"]. Words whose bounds enclose or touch
								// the column go to the Dialog instead.
								System.out.println("Adapter");
								array_chiffre.add(indice);

								System.out.println(Arrays.toString(array_chiffre.toArray()));
								Collections.sort(array_chiffre);
								System.out.println(Arrays.toString(array_chiffre.toArray()));

								int tab_indice =  array_chiffre.indexOf(position_before_text);

								//Cast Integer to string
								ArrayList<String> array_string = new ArrayList<>();
								for(Integer p: array_chiffre)
								{
									array_string.add(String.valueOf(p));
								}

								//Insert string in string array
								array_string.add(tab_indice +1,mem_text);




								System.out.println(Arrays.toString(array_string.toArray()));
								regenerated_array_text.add(array_string);

								System.out.println(Arrays.toString(regenerated_array_text.toArray()));

							}
							else
							{

								// Left keeps the word from its left bound, Right puts it after the
								// column. RemoveAll, a cancel or a missing choice adds nothing for
								// this list, so it is dropped when the texts are rewritten.
								Dialog db = new Dialog(null, "Text position", "",  "" );
								String[] tab = null;
								String selection_position = "";

								if(db.valid && db.option_text_selection != null)
								{

									if(db.option_text_selection.equals("Left"))
									{
										System.out.println("Left");
										selection_position = "left";
									}

									if(db.option_text_selection.equals("Right"))
									{
										System.out.println("Right");
										selection_position = "right";
									}

									if(db.option_text_selection.equals("RemoveAll"))
									{
										System.out.println("All");
										selection_position = "all";
									}

									// Example: ["10","A","20","30"] with column 14 gives
									// ["10","A","14","20","30"] for Left and
									// ["10","14","A","20","30"] for Right.
									if(selection_position.equals("left") || selection_position.equals("right"))
									{
										array_chiffre.add(indice);

										System.out.println(Arrays.toString(array_chiffre.toArray()));
										Collections.sort(array_chiffre);
										System.out.println(Arrays.toString(array_chiffre.toArray()));

										int tab_indice = -1;
										// Trouver l'indice de la valeur
										if(selection_position.equals("left"))
										{
											tab_indice =  array_chiffre.indexOf(position_before_text);
										}
										if(selection_position.equals("right"))
										{
											tab_indice =  array_chiffre.indexOf(indice);
										}

										//Cast Integer to string
										ArrayList<String> array_string = new ArrayList<>();
										for(Integer p: array_chiffre)
										{
											array_string.add(String.valueOf(p));
										}

										//Insert string in array string
										array_string.add(tab_indice +1,mem_text);


										System.out.println(Arrays.toString(array_string.toArray()));
										regenerated_array_text.add(array_string);

										System.out.println(Arrays.toString(regenerated_array_text.toArray()));

									}

								}
							}
						}


						// The stored texts are rewritten from the kept and rebuilt lists; doublons
						// then prints the result.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();



						// Restore la table non modifié
						for(int l=0; l < unchanged_array_text.size(); l++)
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
						}

						// Restore la table modifié
						for(int l=0; l < regenerated_array_text.size(); l++)
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
						}



						tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

						// doublons only prints and checks membership; it changes no text.
						doublons(tmp_arrayList_string);
					}
				}
				else
				{
					//Ajout impossible à l'extrêmité
					String appendText = "[INFO] : Not valid !. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}
		}


	}
	/**
	 * The body is empty, so a call has no effect.
	 */
	public void changement_bus_high(int selected_bus) {
	}
/**
 * Sets column Nmin_accroche to HIZ when it falls inside a word of its sorted section, after asking
 * which side keeps the word, then rebuilds sections and rewrites the texts of that section. Words
 * wholly right of the column restart at the column plus one, words wholly left end at the column,
 * and a word around the column comes back only through the Left or Right template. Texts of other
 * sections are appended unchanged. A column outside every word leaves the wave alone but still
 * rewrites its section's texts.
 */
public void ooooooochangement_bus_hiz(int selected_bus, int mousePressedX) {
		
		int section_detected=-1;
		int IsEntier = -1;
		String study_valeur="", extracted_text="", hiz_text="";
		int limit_low = -1;
		int limit_high = -1;
		String option_selected = "";
		
		Boolean indice_in_text = false;
		
		//Recup indice
		ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>> ();
		ArrayList<ArrayList<String>> tmp_rebuild_text = new ArrayList<ArrayList<String>> ();
		// The column is Nmin_accroche; mousePressedX is not read.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		System.out.println(" Wave changement "+indice);
		
		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);
		
		//Identification section et text
		for(int i=0;i<sections_sorted.size();i++) {
			// Bounds are inclusive and only the first matching section is searched; the break
			// after the text scan ends the outer loop.
			if(sections_sorted.get(i).getDeb()<=indice && sections_sorted.get(i).getFin()>=indice) {
			section_detected=i;
			
			texts_in_section = sections_sorted.get(i).getTexts();
			
			for(int j=0;j<texts_in_section.size();j++) {
			ArrayList cont=texts_in_section.get(j);
			
			for(int h=0;h<cont.size();h++) {
				 study_valeur=(String) cont.get(h);
				 if(valideString(study_valeur)) {
					 hiz_text=study_valeur;
					 limit_low=Integer.parseInt((String)cont.get(h-1));
					 limit_high=Integer.parseInt((String)cont.get(h+1));
						 if(indice>=limit_low && indice<=limit_high) {
							 indice_in_text=true;
							 break;
						 }
				 }
			}
			if(indice_in_text==true) break;
		 } 
		 break;
		} 
			
		}
		// Only a column inside a word triggers the Dialog and the HIZ write.
		if(indice_in_text==true) {
			Boolean continu = false; 
			Dialog db = null;
			String dialog_option = "ALL";
			
			// The choice is read back from the Dialog; it is consulted only when valid is true.
			db= new Dialog(null,"Text position",dialog_option,"");
			if(db.valid) {
				if (db.option_text_selection!=null) {
					if (db.option_text_selection.equals("Left")) {
						option_selected="Left";
					}
					if (db.option_text_selection.equals("Right")) {
						option_selected="Right";
					}
					if (db.option_text_selection.equals("RemoveAll")) {
						option_selected="RemoveAll";
					}
				}
				continu = true;
				// wave_2 is the signal's own array, so the write changes the bus; save, rebuild
				// and restore then run in that order so crosses survive busExtraction.
				int wave_2[]=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signal = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				wave_2[indice]=signal.HIZ;
				
				//ecriture dans le signal
				putCrossPositionInArray(selected_bus);
				busExtraction(selected_bus);
				
				restoreCross(selected_bus);
				
			} else {
				System.out.println(" Aborted ");
			}
			
			if(continu) {
				
			}
		} //end if(indice_in_text==true)
		
		Boolean left_flag=false,right_flag=false;
		ArrayList<String> template_left=new ArrayList<String>();
		ArrayList<String> template_right=new ArrayList<String>();
				
		// Runs even when no word held the column, as long as a section did.
		if(section_detected!=-1) {
			//indice --> peut ce situer à droite géngralement
			//il faut rebuild des textes
			for(int n=0;n<texts_in_section.size();n++) { //Pour verifier le tableau de texte à travailler
					IsEntier=-1;
					ArrayList contents=texts_in_section.get(n);
					
					//First trii
					 study_valeur="";
					int left_=-1, right_=-1;
					extracted_text="";
					ArrayList<Integer> store_value = new ArrayList<Integer>();
					ArrayList<Integer> utile_value = new ArrayList<Integer>();
					ArrayList<String> build_text = new ArrayList<String>();
					
					// Numbers are collected in store_value; at a word, left_ takes the number read
					// just before it and right_ the next item, which are the word's bounds when a
					// list holds one word.
					for(int p=0; p<contents.size(); p++) {
					 study_valeur=(String) contents.get(p);
					 try {
					 IsEntier=Integer.parseInt(study_valeur);
					 
					 store_value.add(IsEntier);
					 }catch (NumberFormatException nfe) {   
						 left_=IsEntier; 
						 right_=Integer.parseInt((String)contents.get(p+1));
						 extracted_text=study_valeur;
						 
					}
				}// for p
				System.out.println(" Text inside " + extracted_text);
				
				//Si Indice à sauvegarder vers la droite
				if(indice<=left_ && indice <= right_) {
					// Word wholly right of the column: positions above the column are kept and the
					// column plus one becomes the new start. Example: ["10","15","A","22","30"]
					// with column 12 gives ["13","15","A","22","30"].
					store_value.add(indice+1);
					Collections.sort(store_value);
					for(int p=0;p<store_value.size();p++) {
						if(store_value.get(p)>indice) {
							utile_value.add(store_value.get(p));
						}
					}
					Collections.sort(utile_value);
					
					for(int p=0;p<utile_value.size(); p++) {
						int val=utile_value.get(p);
						if(val==left_ ) {
						build_text.add(Integer.toString(utile_value.get(p)));
						build_text.add(extracted_text);
						}else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
						
					}
					tmp_rebuild_text.add(build_text);
					// The first right-side list is kept as template_right for the Right choice
					// below.
					if(!right_flag) {template_right=build_text;right_flag=true;}
				}
				
				//Si Indice à sauvegarder vers la gauche
				if(indice>=left_ && indice >= right_) {
					// Word wholly left of the column: positions below it are kept and the column
					// becomes the new end. Example: ["10","A","15","30"] with column 20 gives
					// ["10","A","15","20"].
					store_value.add(indice);
					Collections.sort(store_value);
					for(int p=0;p<store_value.size();p++) {
						if(store_value.get(p)<indice) {
							utile_value.add(store_value.get(p));
						}
					}
					utile_value.add(indice);
					Collections.sort(utile_value);
					for(int p=0;p<utile_value.size(); p++) {
						int val=utile_value.get(p);
						if(val==left_ ) {
						build_text.add(Integer.toString(utile_value.get(p)));
						build_text.add(extracted_text);
						}else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
						
					}
					tmp_rebuild_text.add(build_text);
					if(!left_flag) {template_left=build_text;left_flag=true;}
				}
									
			} //for n
			ArrayList<String> store_value = new ArrayList<String>();
			// Left: the template's numbers are taken and the HIZ word goes before the last one, so
			// it spans the last interval, which ends at the column.
			if(option_selected.equals("Left")) {
				System.out.println(template_left);
				for(int p=0; p<template_left.size(); p++) {
				 study_valeur=template_left.get(p);
				 try {
				 IsEntier=Integer.parseInt(study_valeur);
				 store_value.add(study_valeur);
				 }catch (NumberFormatException nfe) {   
				}
				}
				
				// add with an index inserts before the element at size minus 1, the last position;
				// the template needs at least one number.
				store_value.add(store_value.size()-1,hiz_text);
				tmp_rebuild_text.add(store_value);
				System.out.println(store_value);
				
			}
			// Right: the word goes at index 1, so it spans the first interval, which starts at the
			// column plus one.
			if(option_selected.equals("Right")) {
				System.out.println(template_right);
				for(int p=0; p<template_right.size(); p++) {
				 study_valeur=template_right.get(p);
				 try {
				 IsEntier=Integer.parseInt(study_valeur);
				 store_value.add(study_valeur);
				 }catch (NumberFormatException nfe) {   
				}
				}
				
				store_value.add(1, hiz_text);
				tmp_rebuild_text.add(store_value);
				System.out.println(store_value);
				
			}
			
			
			// The texts are cleared and refilled with the rebuilt lists of the detected section,
			// then the texts of the other sections from the sorted view taken before the change.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
			//Add the cross text modify
			for(int i=0;i<tmp_rebuild_text.size();i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
			}
			
			//Extract and Add old texts
			ArrayList<ArrayList<String>> tmp_nochange_text = new ArrayList<ArrayList<String>> ();
			//Add the old texts
			for(int i=0;i<sections_sorted.size();i++) {
				
				// The texts of other sections come from getTexts, as ordonner attached them before
				// the HIZ write.
				if(section_detected!=i) {
					texts_in_section=sections_sorted.get(i).getTexts();
					for(int j=0;j<texts_in_section.size();j++) {
						tmp_nochange_text.add(texts_in_section.get(j));
					}
				
				}
			}
			//Add the old text to the arrayList
			for(int i=0;i<tmp_nochange_text.size();i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));
			}
				
		}//sectiondetect!=-1

	}
/**
 * Prints the bounds of each section of the bus; it changes nothing.
 */
public void wwwwmix_changement_bus_hiz(int selected_bus, int mousePressedX) {
		
		int debut_section=-1;
		int fin_section=-1;
		int nbr_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		
		for(int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();i++) {
		
			debut_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			fin_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			System.out.println(" <-- Info section --> " + debut_section+" "+fin_section);
			
		
		}
			
		
			
	}
	/**
	 * Turns column Nmin_accroche to HIZ and adjusts texts by case. The column is classed against
	 * sections in arraySection order: INF on a deb, SUP on a last cell, or strictly inside.
	 * Inside, removeCross is called at the column plus one and at the column, which removes those
	 * crosses while testing, and the outcome picks INSIDE, CROSS_LEFT or CROSS_RIGHT. Each case
	 * sets HIZ, rebuilds the sections and rewrites the stored texts; INF and SUP change the wave
	 * only when the section holds no text.
	 */
	public void mix_changement_bus_hiz(int selected_bus,int mousePressedX){		
		int section_detected=-1;
		int start_section=-1;
		int stop_section=-1;			
		int deb_min = -1;
		int deb_max = -1;
		int fin_min = -1;
		int fin_max = -1;
		boolean update_deb_fin = false;
		String option = "";
		final String INF = "INF";
		final String SUP = "SUP";
		final String INSIDE = "INSIDE";
		final String CROSS_LEFT = "CROSS_LEFT";
		final String CROSS_RIGHT = "CROSS_RIGHT";
		int IsEntier = -1;		
		
		ArrayList<ArrayList<String> > tmp_array_text = new ArrayList<ArrayList<String> >(); 
		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
		ArrayList<ArrayList<String> > tmp_changed_text = new ArrayList<ArrayList<String> >(); 	
		ArrayList<ArrayList<String> > tmp_not_changed_text = new ArrayList<ArrayList<String> >(); 
		ArrayList<ArrayList<String> > tmp_rebuild_text = new ArrayList<ArrayList<String> >(); 
		
		// The column is Nmin_accroche; mousePressedX is not read.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		System.out.println(" Wave changement " + indice);			
		
		// Find the section touched by the change and classify where the change falls in it
		for(int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();i++){
				
				start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
				stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
				System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
				
				// INF: the column is a section's first cell.
				if (start_section == indice){
					option = INF;
					System.out.println(" Inf ");
					section_detected = i;
					break;
				}
				// SUP: fin is exclusive, so fin equal to the column plus one means the column is
				// the section's last cell.
				if (stop_section == indice + 1){				
					option = SUP;
					System.out.println(" Sup ");
					section_detected = i;
					break;				
				}
				// Both removeCross calls run before the outcome is read, so a column with crosses
				// on both sides loses both and matches no case; the loop then goes on to the next
				// section.
				if ((start_section < indice) && indice < stop_section ){												
						boolean detected_cross_avant = removeCross(indice + 1,selected_bus);
						boolean detected_cross_apres = removeCross(indice,selected_bus);						
						
						if ((detected_cross_avant == false) && (detected_cross_apres == false)){
							option = INSIDE;
							System.out.println(" Int\ufffdrieur ");
							section_detected = i;
							break;
						}							
						else{
							if ((detected_cross_avant == true) && (detected_cross_apres == false)){				
									option = CROSS_LEFT;
									System.out.println("Cross avant ...");
									section_detected = i;
									break;					
							}
							else if ((detected_cross_avant == false) && (detected_cross_apres == true)){
									option = CROSS_RIGHT;
									System.out.println("Cross apres ...");
									section_detected = i;
									break;											
							}							
						}
				}	
			}					
			// start_section and stop_section hold the bounds of the section where the loop
			// stopped, or of the last section when none matched; texts lying wholly inside them
			// are the ones rebuilt.
			for(int n=0;n<tmp_array_text.size();n++){			
				int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));					
				int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size()-1));
				
				if ((start_section <= interval_min) && (interval_max <=stop_section ))
					tmp_changed_text.add(tmp_array_text.get(n));
				else
					tmp_not_changed_text.add(tmp_array_text.get(n));			
				
			}
			
			System.out.println(" Unchanged text : " + Arrays.toString(tmp_not_changed_text.toArray()));
			System.out.println(" Analyze text : " + Arrays.toString(tmp_changed_text.toArray()));
		
			
			

		// CROSS_LEFT: the cross one past the column was removed. Each text of the section goes
		// through extraction_text and is rebuilt by the same three tests as in changement_bus_hiz,
		// which are not exclusive.
		if (option.equals(CROSS_LEFT)){

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
			
			// Sections are rebuilt before the texts here, while changement_bus_hiz does it after.
			putCrossPositionInArray(selected_bus);
			busExtraction(selected_bus);
			restoreCross(selected_bus);
			
			for(int n=0;n<tmp_changed_text.size();n++){
				ArrayList<String > contents = new ArrayList<String >();
				contents = tmp_changed_text.get(n);
				
				ArrayList<ArrayList<String> > return_array = new ArrayList<ArrayList<String> >();
				
				return_array = extraction_text(contents);			

				
				int encadrement_min = Integer.parseInt(return_array.get(0).get(0));
				int encadrement_max = Integer.parseInt(return_array.get(0).get(1));			
	
				// Column on the cell before the word's right bound: the column joins the positions
				// and items above it are dropped. Example: ["10","A","13","20"] with column 12
				// gives ["10","A","12"].
				if (indice == encadrement_max-1 ){					
					
					ArrayList<Integer> array_integer = new ArrayList<Integer>(); 
					for(int i=0;i<return_array.get(1).size();i++)
						array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
											
					array_integer.add(indice);
					Collections.sort(array_integer);					
					
					
					ArrayList<String > array_string = new ArrayList<String >(); 
					for(int i=0;i<array_integer.size();i++)
						array_string.add(Integer.toString(array_integer.get(i)));		
						
					ArrayList<String > test_element = new ArrayList<String >();
					for(int i=0;i<array_string.size();i++){				
						if (Integer.parseInt(array_string.get(i)) <= indice){
							if (Integer.parseInt(array_string.get(i)) == encadrement_min){
								test_element.add(array_string.get(i));
								test_element.add(return_array.get(0).get(2));
							}			
							else
								test_element.add(array_string.get(i));
						}
					}			
					System.out.println(" ---- " + test_element);
					tmp_rebuild_text.add(test_element);
				}
				
				// Word at or right of the column: positions from the column on are kept, with the
				// word after its left bound.
				if(indice <= encadrement_min){					
					ArrayList<String > rebuilt_text = new ArrayList<String >();					
					for(int i=0;i<return_array.get(1).size();i++){					
						if (Integer.parseInt(return_array.get(1).get(i)) >= indice){
							if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min){
								rebuilt_text.add(return_array.get(1).get(i));
								rebuilt_text.add(return_array.get(0).get(2));
							}			
							else
								rebuilt_text.add(return_array.get(1).get(i));
						}
					}
					System.out.println(" ---- " + rebuilt_text);
					tmp_rebuild_text.add(rebuilt_text);
				}		
				
					
				// Word at or left of the column: the column is added and positions above it are
				// dropped.
				if (indice >= encadrement_max){
					
					ArrayList<Integer> array_integer = new ArrayList<Integer>(); 
					for(int i=0;i<return_array.get(1).size();i++)
						array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
			
					array_integer.add(indice);
					Collections.sort(array_integer);					
					
					
					ArrayList<String > array_string = new ArrayList<String >(); 
					for(int i=0;i<array_integer.size();i++)
						array_string.add(Integer.toString(array_integer.get(i)));			
					
					ArrayList<String > test_element = new ArrayList<String >();
					for(int i=0;i<array_string.size();i++){				
						if (Integer.parseInt(array_string.get(i)) <= indice){
							if (Integer.parseInt(array_string.get(i)) == encadrement_min){
								test_element.add(array_string.get(i));
								test_element.add(return_array.get(0).get(2));
							}			
							else
								test_element.add(array_string.get(i));
						}
					}			
					System.out.println(" ---- " + test_element);					
					tmp_rebuild_text.add(test_element);
				}			
			}

			
			// The stored texts are replaced: rebuilt lists first, then the texts outside the
			// section.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
			
			for(int i=0;i<tmp_rebuild_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
			
			for(int i=0;i<tmp_not_changed_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));			
		} 
					
		
		// CROSS_RIGHT: the cross at the column was removed, and the HIZ cell splits the section at
		// the column.
		if (option.equals(CROSS_RIGHT)){

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
			
			putCrossPositionInArray(selected_bus);
			busExtraction(selected_bus);
			restoreCross(selected_bus);
			
			for(int n=0;n<tmp_changed_text.size();n++){
				ArrayList<String > contents = new ArrayList<String >();
				contents = tmp_changed_text.get(n);
				
				ArrayList<ArrayList<String> > return_array = new ArrayList<ArrayList<String> >();
				
				return_array = extraction_text(contents);			

				
				int encadrement_min = Integer.parseInt(return_array.get(0).get(0));
				int encadrement_max = Integer.parseInt(return_array.get(0).get(1));
				
				// A word right of the column keeps positions from the column on, and the first
				// kept position then moves one step right, past the HIZ cell.
				if(indice <= encadrement_min){					
					ArrayList<String > rebuilt_text = new ArrayList<String >();					
					for(int i=0;i<return_array.get(1).size();i++){					
						if (Integer.parseInt(return_array.get(1).get(i)) >= indice){
							if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min){
								rebuilt_text.add(return_array.get(1).get(i));
								rebuilt_text.add(return_array.get(0).get(2));
							}			
							else
								rebuilt_text.add(return_array.get(1).get(i));
						}
					}
					// Example: ["12","A","20"] with column 12 keeps all three and becomes
					// ["13","A","20"].
					int sum = Integer.parseInt(rebuilt_text.get(0)) + 1;
					rebuilt_text.set(0,Integer.toString(sum));				
					
					System.out.println(" ---- " + rebuilt_text);
					tmp_rebuild_text.add(rebuilt_text);
				}	
				
				// A word left of the column keeps positions up to the column, with no new end
				// added.
				if (indice >= encadrement_max){

					ArrayList<String > rebuilt_text = new ArrayList<String >();					
					for(int i=0;i<return_array.get(1).size();i++){					
						if (Integer.parseInt(return_array.get(1).get(i)) <= indice){
							if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min){
								rebuilt_text.add(return_array.get(1).get(i));
								rebuilt_text.add(return_array.get(0).get(2));
							}			
							else
								rebuilt_text.add(return_array.get(1).get(i));
						}
					}
					System.out.println(" ---- " + rebuilt_text);
					tmp_rebuild_text.add(rebuilt_text);				
					
				}			
			}

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
			
			for(int i=0;i<tmp_rebuild_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
			
			for(int i=0;i<tmp_not_changed_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));					
		}
		
		// INF and SUP: the sorted section holding the column is found with inclusive bounds, and
		// the last match wins, since the loop has no break.
		if ((option.equals(INF)) || option.equals(SUP)){			
			

			section_detected = -1;
			ArrayList<ArrayList<String> > texts_in_section = new ArrayList<ArrayList<String> >();	
			ArrayList<Section> sections_sorted = new ArrayList<Section>();
		
			sections_sorted = ordonner(selected_bus);		
			for(int i=0;i<sections_sorted.size();i++){
				if ((sections_sorted.get(i).getDeb() <= indice) &&
					(sections_sorted.get(i).getFin() >= indice )){						
						 section_detected = i;						
				}	
			}			
			
			// A column in no sorted section prints NOT VALID and changes nothing.
			if (section_detected != -1){
				texts_in_section = sections_sorted.get(section_detected).getTexts();		
				// Only a section without texts can take the HIZ state directly
				if (texts_in_section.size() == 0){
					
					// With no text in the section, the HIZ write and the rebuild need no text
					// step.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
					
					putCrossPositionInArray(selected_bus);
					busExtraction(selected_bus);
					restoreCross(selected_bus);			
					
				}
			}
			else
				System.out.println("NOT VALID");
		}
		
		
		
		// INSIDE: the column is strictly inside a section and has no cross on either side.
		if (option.equals(INSIDE)){		
			
			
			String study_valeur = "";
			String extracted_text = "" ;			
			String hiz_text = "";
			int limit_low = -1, limit_high = -1;
			String option_selected = "";
			Boolean indice_in_text = false;
						
			ArrayList<ArrayList<String> > texts_in_section = new ArrayList<ArrayList<String> >();			
						
			System.out.println(" Wave changement " + indice);						
						
			ArrayList<Section> sections_sorted = new ArrayList<Section>();		
			sections_sorted = ordonner(selected_bus);		
			
			// The column is checked against the words of its sorted section, bounds inclusive.
			for(int i=0;i<sections_sorted.size();i++){
				if ((sections_sorted.get(i).getDeb() <= indice) &&
					(sections_sorted.get(i).getFin() >= indice )){		
						 section_detected = i;
						 texts_in_section = sections_sorted.get(i).getTexts();
						 
						 for(int j=0;j<texts_in_section.size();j++){									 
							 ArrayList<String > contents = new ArrayList<String >();
							 contents = texts_in_section.get(j);								
							 for(int h=0;h<contents.size();h++){
								study_valeur = contents.get(h);								
								if (valideString(study_valeur)){
									hiz_text = study_valeur;
									limit_low = Integer.parseInt(contents.get(h-1));
									limit_high = Integer.parseInt(contents.get(h+1));									
									if ((indice >= limit_low) && (indice <= limit_high)){
										indice_in_text = true;
										break;
									}						
								}
							 }
							 if (indice_in_text)
								 break;								
						 }
						 break;
				}	
			}
			// Column outside every word: it becomes HIZ and the section's texts are rebuilt around
			// it, using the positions of the first changed list for all of them.
			if (indice_in_text == false){

				ArrayList<String> array_text = new ArrayList<String>();
				ArrayList<Integer> array_left_value = new ArrayList<Integer>();
				ArrayList<Integer> array_right_value = new ArrayList<Integer>();
				
					
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;					
				putCrossPositionInArray(selected_bus);
				busExtraction(selected_bus);
				restoreCross(selected_bus);	
				
				// With no text in the section, nothing more is done after the rebuild.
				if (tmp_changed_text.size() != 0){
					ArrayList<Integer> array_value = new ArrayList<Integer>(); 
					
					ArrayList<String > contents = new ArrayList<String >();
					contents = tmp_changed_text.get(0);		
					// array_value keeps the numbers of the first changed list, which stand for the
					// positions of every list rebuilt below.
					for(int j=0;j<contents.size();j++){
						study_valeur = contents.get(j);				
						try{
							IsEntier = Integer.parseInt(study_valeur);					
							array_value.add(IsEntier);		
						}
						catch(NumberFormatException nfe){
					
						}	
					}										
					System.out.println(" + " + array_value);					
					
					ArrayList<ArrayList<String> > array_sort_texts = new ArrayList<ArrayList<String> >();				
					// sort_texts orders the section's lists by where their words sit, left to
					// right, so array_text, array_left_value and array_right_value line up with
					// array_sort_texts.
					array_sort_texts = sort_texts(tmp_changed_text,array_value);
					System.out.println(" TRACE " + array_sort_texts);
					
					// Non-numeric entries are the texts; the numbers around them are their bounds
					for(int i=0;i<array_sort_texts.size();i++){								
						// At a word, IsEntier still holds the number read before it, which is the
						// word's left bound.
						contents = array_sort_texts.get(i);
						
						for(int j=0;j<contents.size();j++){
							study_valeur = contents.get(j);				
							try{
								IsEntier = Integer.parseInt(study_valeur);								
							}
							catch(NumberFormatException nfe){
								array_left_value.add(IsEntier);
								
								
								array_right_value.add(Integer.parseInt(contents.get(j+1)));
								array_text.add(study_valeur);							
							}					
						}	
					}					
					
					// deb_min and deb_max are the first two positions, fin_min and fin_max the
					// last two; they tell whether the column sits in the first interval, the last
					// one, or between. The list needs at least two positions.
					deb_min = array_value.get(0);
					deb_max = array_value.get(1);
					fin_min = array_value.get(array_value.size()-2);
					fin_max = array_value.get(array_value.size()-1);
					
					
					if ((deb_min < indice) && (deb_max > indice)){						
						for(int i=0;i<array_sort_texts.size();i++){
							// First interval: the start moves to the column plus one and each word
							// is rebuilt on the shared positions. Example: positions 10, 14, 20,
							// 30, column 12 and word B after 14 give ["13","14","B","20","30"].
							array_value.set(0, indice + 1);
							System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " +array_right_value.get(i));										
							ArrayList<String > text_regenerate = textRebuild(array_value, 
									 array_text.get(i),array_left_value.get(i), array_right_value.get(i));
							tmp_rebuild_text.add(text_regenerate);
						}
						System.out.println(" GAUCHE ");
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<tmp_rebuild_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
						
						for(int i=0;i<tmp_not_changed_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));								
							ArrayList<ArrayList<String> > arrayList_all_text = new ArrayList<ArrayList<String> >(); 
							arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
							System.out.println(" DEBUG TEXTS : " + arrayList_all_text);														
					}
					else if((fin_min < indice) && (fin_max > indice)){					
						// Last interval: the end becomes the column. Example: positions 10, 14,
						// 20, 30 with column 25 end at 25.
						for(int i=0;i<array_sort_texts.size();i++){
							array_value.set(array_value.size()-1, indice);
							System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " +array_right_value.get(i));										
							ArrayList<String > text_regenerate = textRebuild(array_value, 
									 array_text.get(i),array_left_value.get(i), array_right_value.get(i));
							tmp_rebuild_text.add(text_regenerate);
						}
						System.out.println(" DROITE ");						
					
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<tmp_rebuild_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
						
						for(int i=0;i<tmp_not_changed_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));							
						
						ArrayList<ArrayList<String> > arrayList_all_text = new ArrayList<ArrayList<String> >(); 
						arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
						System.out.println(" DEBUG TEXTS : " + arrayList_all_text);						
					}
					else{
						
						// The words and bounds are gathered a second time here, appended after the
						// first set.
						for(int j=0;j<array_sort_texts.size();j++){
														
							contents = array_sort_texts.get(j);							
							for(int k=0;k<contents.size();k++){
								study_valeur = contents.get(k);				
								try{
									IsEntier = Integer.parseInt(study_valeur);								
								}
								catch(NumberFormatException nfe){
									array_left_value.add(IsEntier);
									
									
									array_right_value.add(Integer.parseInt(contents.get(k+1)));											
									array_text.add(study_valeur);
								}	
							}	
						}							
						// array_rebuild_texts collects the cut lists; a list whose word has one
						// bound on each side of the column adds nothing.
						ArrayList<ArrayList<String> > array_rebuild_texts = new ArrayList<ArrayList<String> >();
						
						
						for(int j=0;j<array_sort_texts.size();j++){
							
							ArrayList<String> rebuild_text = new ArrayList<String>();							
							
							// Word left of the column: items are copied until the first position
							// at or past the column, which is replaced by the column and ends the
							// list. Example: ["10","A","14","20","30"] with column 22 gives
							// ["10","A","14","20","22"].
							if ((array_left_value.get(j) < indice) &&
								(array_right_value.get(j)  < indice )){
									
									contents = array_sort_texts.get(j);
									
									for(int k=0;k<contents.size();k++){
										
										study_valeur = contents.get(k);				
										try{
											IsEntier = Integer.parseInt(study_valeur);								
											if (IsEntier >= indice){
												int ind = indice;
												rebuild_text.add(Integer.toString(ind));
												array_rebuild_texts.add(rebuild_text);
												break;
											}
											else{
												rebuild_text.add(study_valeur);}
										}
										catch(NumberFormatException nfe){
											rebuild_text.add(study_valeur);
										}	
									}									
							 }
							
							// Word right of the column: positions up to the column are skipped,
							// then the column plus one and the following items are kept. Example:
							// ["10","14","20","B","25","30"] with column 17 gives
							// ["18","20","B","25","30"].
							if ((array_left_value.get(j) > indice) &&
								(array_right_value.get(j)  > indice )){
									
									contents = array_sort_texts.get(j);
									boolean detection = false;
									for(int k=0;k<contents.size();k++){
										
										study_valeur = contents.get(k);				
										try{
											IsEntier = Integer.parseInt(study_valeur);		
											
											if (detection)
												rebuild_text.add(study_valeur);
											
											if (detection == false){
												if (IsEntier > indice){
													int ind = indice + 1;
													rebuild_text.add(Integer.toString(ind));
													rebuild_text.add(study_valeur);
													detection = true;
												}
											}											
										}
										catch(NumberFormatException nfe){
											rebuild_text.add(study_valeur);
										}	
									}								
									array_rebuild_texts.add(rebuild_text);									
							 }
							
							
						}
						
						System.out.println(" TRACE " + array_rebuild_texts);
						// The stored texts are replaced by the cut lists followed by those outside
						// the section.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<array_rebuild_texts.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(array_rebuild_texts.get(i));						
						
						for(int i=0;i<tmp_not_changed_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));							
						
						ArrayList<ArrayList<String> > arrayList_all_text = new ArrayList<ArrayList<String> >(); 
						arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
						System.out.println(" TEXTS : " + arrayList_all_text);						
					}					
				}
			}
			
			
			// Column inside a word: the Dialog offers Left, Right or RemoveAll, and a valid answer
			// sets HIZ and rebuilds the sections before the texts are reworked.
			if (indice_in_text == true){				
				Boolean continu = false;				
				Dialog db = null;
				
				// Ask the user on which side of the new HIZ point the text must stay
				String dialog_option = "ALL";
				// The choice is read back from the Dialog only when valid is true.
				db = new Dialog(null, "Text position",dialog_option,"");
				
				if (db.valid == true){
					if (db.option_text_selection != null){
						if (db.option_text_selection.equals("Left"))
							option_selected = "Left";
						if (db.option_text_selection.equals("Right"))
							option_selected = "Right";
						if (db.option_text_selection.equals("RemoveAll"))
							option_selected = "RemoveAll";
					}					
					continu = true;
					
					
					// The wave array is written in place, then the usual save, rebuild and restore
					// order follows.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
					
					putCrossPositionInArray(selected_bus);
					busExtraction(selected_bus);
					restoreCross(selected_bus);				
				}
				else
					System.out.println(" Aborted ");
				
				if (continu == true){
					
					
					Boolean rebuild_left = false,rebuild_right=false;
					
					ArrayList<Integer> array_start = new ArrayList<Integer>();
					ArrayList<Integer> array_stop = new ArrayList<Integer>();
					
					// The texts of the detected section are reworked list by list; those of the
					// other sections are appended unchanged at the end.
					if (section_detected != -1){
						
						for(int n=0;n<texts_in_section.size();n++){
							IsEntier = -1;						
							ArrayList<String > contents = new ArrayList<String >();
							contents = texts_in_section.get(n);
							study_valeur = "";
							int left_value = -1;
							int right_value = -1;
							extracted_text = "";
							ArrayList<Integer> store_value = new ArrayList<Integer>(); 
							ArrayList<Integer> utile_value = new ArrayList<Integer>(); 
							ArrayList<String> build_text = new ArrayList<String>();
							 
							// At a word, left_value takes the last number read and right_value the
							// next item.
							for(int p=0;p<contents.size();p++){									
									study_valeur = contents.get(p);
									try{
										IsEntier = Integer.parseInt(study_valeur);									
										store_value.add(IsEntier);
										
									}
									catch(NumberFormatException nfe){
										left_value = IsEntier;
										right_value = Integer.parseInt(contents.get(p+1));
										extracted_text = study_valeur;									
									}				
								}
							System.out.println(" Text inside " + extracted_text);

							// Word wholly at or right of the column restarts at the column plus
							// one.
							if ((indice <= left_value) && (indice <= right_value)){
								
								store_value.add(indice+1);
								Collections.sort(store_value);						
								for(int p=0;p<store_value.size();p++)
									if (store_value.get(p) > indice)
										utile_value.add(store_value.get(p));
								Collections.sort(utile_value);						
								for(int p=0;p<utile_value.size();p++)
									if (utile_value.get(p) == left_value){
										build_text.add(Integer.toString(utile_value.get(p)));
										build_text.add(extracted_text);
									}
									else
										build_text.add(Integer.toString(utile_value.get(p)));									
								tmp_rebuild_text.add(build_text);								
							}
							
							       
							// Word around the column: its fate depends on the choice and on the
							// list's place in the section. For the first or last list, Left ends
							// the word at the column and Right starts it at the column plus one;
							// middle lists follow the same choices with inclusive filters.
							// RemoveAll matches no branch, so the list is dropped. A single list
							// is both first and last, so both Left branches, or both Right
							// branches, add a list.
							if ((left_value < indice) && 
								(right_value > indice))
							{						
								System.out.println(" Insertion ... ");
								// Example for Left: ["10","A","20","30"] with column 14 keeps 10
								// and adds 14, giving ["10","A","14"].
								if (( n == 0) && option_selected.equals("Left")){
									store_value.add(indice);
									Collections.sort(store_value);										
									
								
									System.out.println(store_value);
									
									for(int p=0;p<store_value.size();p++)
										if ((int)store_value.get(p) < indice)
											utile_value.add(store_value.get(p));											
									
									utile_value.add(indice);
									Collections.sort(utile_value);
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == left_value){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));										
									tmp_rebuild_text.add(build_text);
								}													
								// Example for Right: ["10","A","20","30"] with column 14 keeps 20
								// and 30, adds 15 and puts the word after it, giving
								// ["15","A","20","30"].
								if (( n == 0) && option_selected.equals("Right")){
									System.out.println("Badabome");
									store_value.add(indice);
									Collections.sort(store_value);										
									
									System.out.println(store_value);
									
									
									for(int p=0;p<store_value.size();p++)
										if (store_value.get(p) > indice)
											utile_value.add(store_value.get(p));											
									
									utile_value.add(indice+1);
									Collections.sort(utile_value);
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == (indice+1)){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));										
									tmp_rebuild_text.add(build_text);					
								}
								// Last list with Left: same cut as the first list with Left.
								if (( n == (texts_in_section.size()-1)) && option_selected.equals("Left")){									
									System.out.println("Last text - left");
									store_value.add(indice);
									Collections.sort(store_value);										
									
									System.out.println(store_value);
									
									
									for(int p=0;p<store_value.size();p++)
										if ((int)store_value.get(p) < indice)
											utile_value.add(store_value.get(p));											
									
									utile_value.add(indice);
									Collections.sort(utile_value);
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == left_value){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));										
									tmp_rebuild_text.add(build_text);											
								}																		
								// Last list with Right: the column plus one joins the positions
								// kept above the column, and the word goes right after it.
								if (( n == (texts_in_section.size()-1)) && option_selected.equals("Right")){									
									System.out.println("Last text - right " + contents);																
									store_value.add(indice + 1);										
									Collections.sort(store_value);										
									
									for(int p=0;p<store_value.size();p++)
										if (store_value.get(p) > indice)
											utile_value.add(store_value.get(p));											
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == (indice + 1)){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));									
								tmp_rebuild_text.add(build_text);											
								}									
								
								// Middle lists with Left keep positions up to and including the
								// column, which was added, with the word after its left bound.
								if (( n != 0) && ( n != (texts_in_section.size()-1)) && option_selected.equals("Left")){									
											System.out.println(" toto ");
											store_value.add(indice);
											Collections.sort(store_value);										
											
											for(int p=0;p<store_value.size();p++)
												if (store_value.get(p) <= indice)
													utile_value.add(store_value.get(p));											
											
											for(int p=0;p<utile_value.size();p++)
												if (utile_value.get(p) == left_value){												
													build_text.add(Integer.toString(utile_value.get(p)));
													build_text.add(extracted_text);
													}
												else																				
													build_text.add(Integer.toString(utile_value.get(p)));									
											tmp_rebuild_text.add(build_text);											
								}												
								// Middle lists with Right keep positions from the column on after
								// adding the column plus one, and the word moves after the column
								// plus one.
								if (( n != 0) && ( n != (texts_in_section.size()-1)) && option_selected.equals("Right")){									

											System.out.println(" pipo ");
											store_value.add(indice + 1);										
											Collections.sort(store_value);										
											
											for(int p=0;p<store_value.size();p++)
												if (store_value.get(p) >= indice)
													utile_value.add(store_value.get(p));											
											
											for(int p=0;p<utile_value.size();p++)
												if (utile_value.get(p) == (indice + 1)){												
													build_text.add(Integer.toString(utile_value.get(p)));
													build_text.add(extracted_text);
													}
												else																				
													build_text.add(Integer.toString(utile_value.get(p)));									
											tmp_rebuild_text.add(build_text);											
								}																		
							}
														
							// Word wholly at or left of the column ends at the column.
							if ((indice >= left_value) && 
								(indice >= right_value)){										
									
									store_value.add(indice);
									Collections.sort(store_value);									
									
									for(int p=0;p<store_value.size();p++)
										if ((int)store_value.get(p) < indice)
											utile_value.add(store_value.get(p));											
									
										utile_value.add(indice);
										Collections.sort(utile_value);
										
										for(int p=0;p<utile_value.size();p++)
											if (utile_value.get(p) == left_value){
												
												build_text.add(Integer.toString(utile_value.get(p)));
												build_text.add(extracted_text);
											}
											else
												build_text.add(Integer.toString(utile_value.get(p)));
											tmp_rebuild_text.add(build_text);									
								}								
						}
						
						// The stored texts are replaced by the reworked lists of the detected
						// section.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<tmp_rebuild_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
						
						
						ArrayList<ArrayList<String> > tmp_nochange_text = new ArrayList<ArrayList<String> >();
						
						
						// Texts of the other sections are kept unchanged
						for(int i=0;i<sections_sorted.size();i++){
							if (section_detected != i){
									texts_in_section = sections_sorted.get(i).getTexts();
									for(int j=0;j<texts_in_section.size();j++){									 
										tmp_nochange_text.add(texts_in_section.get(j));								
									}
								}
									
								
						}					
						for(int i=0;i<tmp_nochange_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));	
					}
				}
			}		
		}
	}
    /**
     * Orders lists by the column of their word. For each item position i, the i-th items of all
     * lists are joined and digits removed; a non-empty rest is taken as a word and the first list
     * holding it is appended. Example: ["10","A","20","30"] and ["10","20","B","30"] give A at
     * position 1 and B at position 2, so A's list comes first. Lists must be at least as long as
     * the first one, and two words at one position join into one rest that matches no list.
     */
    public ArrayList<ArrayList<String>> sort_texts(ArrayList<ArrayList<String>> tmp_changed_text, ArrayList<Integer> valeur)
    {   
        // nb_run comes from the first list, so it sets how many item positions are joined.
        int nb_run = tmp_changed_text.get(0).size();
        int nb_text = tmp_changed_text.size();

        String mot = "";
        ArrayList<String> mon_array = new ArrayList<String>();
        
        for(int i=0; i<nb_run; i++)
        {
            for(int j=0; j<nb_text; j++)
            {
                mot += tmp_changed_text.get(j).get(i);
            }
            System.out.println("Apr\ufffds " + mot);
            
            // Only digits are removed; a position column made only of numbers leaves an empty rest
            // and is skipped.
            mot = mot.replaceAll("[0-9]","");
            if(mot.length() != 0) 
            {
                System.out.println("Post " + mot);
                mon_array.add(mot);
            }
            else System.out.println("Vide");
            mot = "";
        }
 
        ArrayList<ArrayList<String>> array_sorted_texts = new ArrayList<ArrayList<String>>();
        for(int i = 0; i < mon_array.size(); i++)
        {    
            for(int j = 0; j < tmp_changed_text.size(); j++)
            {
                ArrayList<String> changed_text = new ArrayList<String>();
                changed_text = tmp_changed_text.get(j);
                System.out.println("Bilan : " + changed_text + " " + mon_array.get(i));
                // contains compares whole items, so the rest must equal a word exactly.
                if(tmp_changed_text.get(j).contains(mon_array.get(i)) ) 
                {
                    array_sorted_texts.add(tmp_changed_text.get(j));
                    break;
                }
            }
        }
        // A list is added once per word found at a position; lists whose word matched nothing are
        // not returned.
        return array_sorted_texts;
    }
    /**
     * Returns positions as strings, with text inserted right after every element equal to min. Example:
     * positions 3,7,9 with min 7 and text "B" gives ["3","7","B","9"].
     */
    private ArrayList<String> textRebuild(ArrayList<Integer> positions, String text, Integer min, Integer max)
    {
        ArrayList<String> array_text = new ArrayList<String>();
        
        for(int i = 0; i < positions.size(); i++)
        {
            // Objects.equals compares Integer values, so boxed positions above the small cached
            // range still match.
            if(Objects.equals(positions.get(i), min)) 
            { 
                array_text.add(Integer.toString(positions.get(i)));
                array_text.add(text);
            }
            else array_text.add(Integer.toString(positions.get(i)));
        }
        
        System.out.println("Retreive " + array_text);
        
        return array_text;
    }
    /**
     * Sets column Nmin_accroche to HIZ before classifying it, then classes it against sections in
     * arraySection order like mix_changement_bus_hiz, with removeCross calls that remove the
     * neighbouring crosses as they test. CROSS_LEFT and CROSS_RIGHT texts are rebuilt before the
     * sections are; putCrossPositionInArray, busExtraction and restoreCross then run whatever the
     * case, and INF, SUP and INSIDE texts are reworked afterwards against the rebuilt sections.
     */
    public void changement_bus_hiz(int selected_bus, int mousePressedX){
		
		int section_detected    = -1;
		int start_section       = -1;
		int stop_section        = -1;
		int encadrement_min     = -1;
		int encadrement_max     = -1;
		int encadrement_second  = -1;
		int encadrement_before_last   = -1;
		boolean update_encadrement_text = false;
		String option           = ""; 
		String INF              = "INF";
		String SUP              = "SUP"; 
		String INSIDE           = "INSIDE"; 
		String CROSS_LEFT       = "CROSS_LEFT";
		String CROSS_RIGHT      = "CROSS_RIGHT";
		int IsEntier            = -1;
		
        ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
        tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        
        ArrayList<ArrayList<String>> tmp_changed_text = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> tmp_not_changed_text = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> tmp_rebuild_text = new ArrayList<ArrayList<String>>(); 
        
		// The column is Nmin_accroche; mousePressedX is not read.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche; 
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals monSignal1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get((selected_bus));
		// The write goes to the signal's wave array at once, so busExtraction below sees the HIZ
		// cell whatever case is found; the array must be longer than the column.
		wave[indice] = Signals.HIZ;
		System.out.println(" Wave changement "+indice);
                
		// Find the section touched by the new HIZ position and how it is touched
		for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
		{
		    start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
				
			// INF: the column is a section's first cell.
			if(start_section == indice)
		 	{
		 	   option = "INF";
		 	   System.out.println(" Inf ");
		 	   section_detected = i;
		 	   break;
		 	}
		 	else if(stop_section == indice + 1)
		 	{
		 		option = "SUP";
		 		System.out.println(" Sup ");
		 		section_detected = i;
		 		break;
		 	}
		 	else if(start_section < indice && indice < stop_section) 
		 	{
		 	    // Both crosses are removed before their results are compared; with crosses on both
		 	    // sides, no case matches and the loop moves on.
		 	    boolean detected_cross_avant = removeCross(indice+1, selected_bus);
		 	    boolean detected_cross_apres = removeCross(indice, selected_bus);
		 	    
		 	    if( (detected_cross_avant == false) && (detected_cross_apres == false))
		 	    {
		 	        option = "INSIDE";
		 	        System.out.println(" Int\ufffdrieur ");
		 	        section_detected = i;
		 	        break;
		 	    }
		 	    else if( detected_cross_avant == true && detected_cross_apres == false )
		 	    {
		 	        option = CROSS_LEFT;
		 	        System.out.println("Cross avant ...");
		 	        section_detected = i;
		 	        break;
		 	    }
		 	    else if ( detected_cross_avant == false && detected_cross_apres == true ) 
		 	    {
		 	        option = CROSS_RIGHT;
                    System.out.println("Cross apres ...");
                    section_detected = i;
                    break;
		 	    }
		 	}
		}		    
		    // Texts lying wholly inside the last bounds reached by the loop are the candidates for
		    // CROSS_LEFT and CROSS_RIGHT.
		    for(int n=0; n<tmp_array_text.size(); n++)
			{
				int interval_min  =  Integer.parseInt (tmp_array_text.get(n).get(0)) ;
				int interval_max  =  Integer.parseInt (tmp_array_text.get(n).get((tmp_array_text.get(n).size() - 1) ) );
				
				if(  (start_section <= interval_min) && (interval_max <= stop_section) )
				{
				    tmp_changed_text.add(tmp_array_text.get(n));
				}
				else tmp_not_changed_text.add(tmp_array_text.get(n));
			}
		  
		    System.out.println(" Unchanged text : "+ Arrays.toString(tmp_not_changed_text.toArray()) );
		    System.out.println(" Analyze text : "+ Arrays.toString(tmp_changed_text.toArray()) );
		    
		    
		        if(option.equals(CROSS_LEFT))
		        {
		            for(int n = 0; n < tmp_changed_text.size(); n++)
		            {
		                 ArrayList<String> contents = new ArrayList<String>(); 
                         contents = tmp_changed_text.get(n);
                         
                         ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
		                 return_array = extraction_text(contents);
		                 
		                 // extraction_text returns the word's left and right bound and the word in
		                 // its first list, and the positions in its second.
		                 encadrement_min = Integer.parseInt(return_array.get(0).get(0));
		                 encadrement_max = Integer.parseInt(return_array.get(0).get(1));
		                
		                 
		                 // Worked example: positions 2,5,8 with text "A" after 2 and indice 7.
		                 // Adding 7 and sorting gives 2,5,7,8, and keeping those up to 7 gives
		                 // ["2","A","5","7"]. The three ifs are not exclusive, so one entry can
		                 // produce two rebuilt lists, for example when encadrement_min is
		                 // encadrement_max - 1. An entry that meets none of them is not put back
		                 // after ClearDralaVelText.
		                 if( indice == (encadrement_max - 1) )
                         {   
		                     ArrayList<Integer> array_integer = new ArrayList<Integer>();
		                     for(int i = 0 ; i < return_array.get(1).size(); i++)
		                     {
		                         array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
		                     }
		                     array_integer.add(indice);
		                     Collections.sort(array_integer);
		                     
		                     
		                     ArrayList<String> array_string = new ArrayList<String>();
		                     for(int i=0; i < array_integer.size(); i++)
		                     {
		                         array_string.add(Integer.toString(array_integer.get(i)));
		                     }
		                     ArrayList<String> test_element = new ArrayList<String>();
		                     for(int i=0; i < array_string.size(); i++)
                             {
		                         if(Integer.parseInt(array_string.get(i)) <= indice)
		                         {
    		                         if( Integer.parseInt(array_string.get(i)) == encadrement_min )
    		                         {
    		                             test_element.add(array_string.get(i));
    		                             test_element.add(return_array.get(0).get(2));
    		                         }
    		                         else
                                     {
                                        test_element.add(array_string.get(i));          
                                     }  
		                         }
                             }
		                     System.out.println(" ---- "+ test_element);
                             tmp_rebuild_text.add(test_element);
                         }
		                 
		                 // A word at or right of the column keeps positions from the column on.
		                 if( indice <= encadrement_min )
		                 {   
		                      ArrayList<String> rebuilt_text = new ArrayList<String>();
		                      for(int i = 0; i < return_array.get(1).size(); i++)
		                      {
		                          if(Integer.parseInt(return_array.get(1).get(i)) >= indice)
		                          {
                                      if( Integer.parseInt(return_array.get(1).get(i)) == encadrement_min )
                                      {
                                          rebuilt_text.add(return_array.get(1).get(i));
                                          rebuilt_text.add(return_array.get(0).get(2));
                                      }
                                      else
                                      {
                                         rebuilt_text.add(return_array.get(1).get(i));   
                                      }
		                          }
		                          
		                      }
		                      System.out.println(" ---- " + rebuilt_text);
		                      tmp_rebuild_text.add(rebuilt_text);
		                 }
		                 
		                 // A word at or left of the column takes the column as a new end.
		                 if(indice >= encadrement_max)
		                 {
		                      ArrayList<Integer> array_integer = new ArrayList<Integer>();
                              for(int i = 0 ; i < return_array.get(1).size(); i++)
                              {
                                  array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
                              }
                              array_integer.add(indice);
                              Collections.sort(array_integer);
                              
                              
                              ArrayList<String> array_string = new ArrayList<String>();
                              for(int i=0; i < array_integer.size(); i++)
                              {
                                  array_string.add(Integer.toString(array_integer.get(i)));
                              }
                              ArrayList<String> test_element = new ArrayList<String>();
                              for(int i=0; i < array_string.size(); i++)
                              {
                                  if(Integer.parseInt(array_string.get(i)) <= indice)
                                  {
                                      if( Integer.parseInt(array_string.get(i)) == encadrement_min )
                                      {
                                          test_element.add(array_string.get(i));
                                          test_element.add(return_array.get(0).get(2));
                                      }
                                      else
                                      {
                                         test_element.add(array_string.get(i));          
                                      }  
                                  }
                              }
                              System.out.println(" ---- "+ test_element);
                              tmp_rebuild_text.add(test_element);
		                 }             	 
		            }
		            
                    // Rebuilt lists go first, then texts outside the section.
                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                    for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                    }
                    for(int i = 0 ; i < tmp_not_changed_text.size() ; i++){
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                    }   
                        
		        }

                
    		        // CROSS_RIGHT: the cross at the column was removed.
    		        if(option.equals(CROSS_RIGHT))
    		        {
    		            for(int n = 0; n < tmp_changed_text.size(); n++)
    		            {
    		                 ArrayList<String> contents = new ArrayList<String>(); 
                             contents = tmp_changed_text.get(n);
                             
                             ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
                             return_array = extraction_text(contents);
                             
                             encadrement_min = Integer.parseInt(return_array.get(0).get(0));
                             encadrement_max = Integer.parseInt(return_array.get(0).get(1));
                            
                             // A word at or right of the column keeps positions from the column
                             // on.
                             if( indice <= encadrement_min )
                             {   
                                  ArrayList<String> rebuilt_text = new ArrayList<String>();
                                  for(int i = 0; i < return_array.get(1).size(); i++)
                                  {
                                      if(Integer.parseInt(return_array.get(1).get(i)) >= indice)
                                      {
                                          if( Integer.parseInt(return_array.get(1).get(i)) == encadrement_min )
                                          {
                                              rebuilt_text.add(return_array.get(1).get(i));
                                              rebuilt_text.add(return_array.get(0).get(2));
                                          }
                                          else
                                          {
                                             rebuilt_text.add(return_array.get(1).get(i));   
                                          }
                                      }   
                                  }
                                  // The first kept position moves one step right. Example:
                                  // ["5","A","8"] with indice 5 keeps all three elements and
                                  // becomes ["6","A","8"]. rebuilt_text must hold at least one element and
                                  // its first must be numeric, or this line throws.
                                  int sum = (Integer.parseInt(rebuilt_text.get(0))+1);
                                  rebuilt_text.set(0, Integer.toString(sum));
                                  System.out.println(" ---- " + rebuilt_text);
                                  tmp_rebuild_text.add(rebuilt_text);
                             }
                             
                             // A word at or left of the column keeps positions up to it, with no
                             // new end added.
                             if(indice >= encadrement_max)
                             {
                                  ArrayList<String> rebuilt_text = new ArrayList<String>();
                                  for(int i = 0; i < return_array.get(1).size(); i++)
                                  {
                                      if(Integer.parseInt(return_array.get(1).get(i)) <= indice)
                                      {
                                          if( Integer.parseInt(return_array.get(1).get(i)) == encadrement_min )
                                          {
                                              rebuilt_text.add(return_array.get(1).get(i));
                                              rebuilt_text.add(return_array.get(0).get(2));
                                          }
                                          else
                                          {
                                             rebuilt_text.add(return_array.get(1).get(i));   
                                          }
                                      }  
                                  }
                                  System.out.println(" ---- " + rebuilt_text);
                                  tmp_rebuild_text.add(rebuilt_text);
                             } 
    		            }

                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                        for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }
                        for(int i = 0 ; i < tmp_not_changed_text.size() ; i++){
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                        }    	    
    		        }

    		    
    		        // Order matters: crosses are saved from the current sections, busExtraction
    		        // replaces the sections, and restoreCross puts saved crosses back where they
    		        // lie strictly inside a new section.
    		        putCrossPositionInArray(selected_bus);
    		        busExtraction(selected_bus);
    		        restoreCross(selected_bus);
		    
		        
    		        // INF and SUP: section_detected is reused as a position in the rebuilt
    		        // arraySection. Texts starting on the new start get their end set to the new
    		        // stop, and texts ending on the new stop get their start set to the new start.
    		        // Example: HIZ on column 10 of section 10 to 30 leaves 11 to 30, and
    		        // ["10","A","20","30"] becomes ["11","A","20","30"].
    		        if(option.equals(INF) || option.equals(SUP) )
    		        {   
    		            start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).getDeb();
                        stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).getFin();
                        
                        System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
    		            
                        
                        for(int n=0; n<tmp_array_text.size(); n++)
                        {
                              ArrayList<String> contents = new ArrayList<String>(); 
                              contents = tmp_array_text.get(n);
                              
                              encadrement_min = Integer.parseInt(contents.get(0));
                              encadrement_max = Integer.parseInt(contents.get(contents.size() - 1));
                              
                              if( encadrement_min == start_section )
                              {    
                                  // Example for SUP: HIZ on column 29 of section 10 to 30 leaves
                                  // 10 to 29, and ["10","A","20","30"] becomes
                                  // ["10","A","20","29"]; a list that already held 29 before its
                                  // end would have the repeated 29 dropped.
                                  contents.set(contents.size() - 1, Integer.toString(stop_section));
                                  String last = contents.get(contents.size() -1);
                                  String before_last = contents.get(contents.size() -2);
                                  
                                  if(last.equals(before_last) ) 
                                  {
                                      contents.remove(contents.size() -1);
                                  }
                                  
                                  ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
                                  return_array = extraction_text(contents);
                                  // valide_espace returns false when the word still fits its
                                  // interval, and only then is the list kept. A word too wide is
                                  // passed to changeText and its list is left out.
                                  boolean validation = valide_espace(selected_bus, n, return_array.get(0));
                                  if(validation == false) tmp_rebuild_text.add(contents);
                              
                              }
                              else if (encadrement_max == stop_section)
                              {
                                  // The start is moved to the new section start; a repeated first
                                  // item is dropped.
                                  contents.set(0, Integer.toString(start_section));
                                  if(contents.get(0).equals(contents.get(1)) ) 
                                  {
                                      contents.remove(0);
                                  }
                                  
                                  
                                  ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
                                  return_array = extraction_text(contents);
                                  boolean validation = valide_espace(selected_bus, n, return_array.get(0));
                                  if(validation == false) tmp_rebuild_text.add(contents);
                              }  
                              else
                              {
                                  tmp_not_changed_text.add(contents);
                              }
                        }

                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                        for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }
                        for(int i = 0 ; i < tmp_not_changed_text.size() ; i++){
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                        }  	    			        
    		        }	
		        
		        
		            // INSIDE: lists whose range holds the column are cut. Words right of it
		            // restart at the column plus one and words left of it end at the column; a
		            // word whose bounds enclose the column matches neither test and is dropped.
		            if(option.equals(INSIDE))
		            {
		                
		                ArrayList<ArrayList<String>> tmp_nochange_text = new ArrayList<ArrayList<String>>();
		                ArrayList<ArrayList<String>> tmp_study_text = new ArrayList<ArrayList<String>>();
		                
		                for(int n=0; n<tmp_array_text.size(); n++)
                        {
                            int interval_min  =  Integer.parseInt (tmp_array_text.get(n).get(0)) ;
                            int interval_max  =  Integer.parseInt (tmp_array_text.get(n).get((tmp_array_text.get(n).size() - 1) ) );
                            
                            // Inclusive range test on the list's first and last positions.
                            if( (interval_min <= indice) && (interval_max >= indice) ) tmp_study_text.add(tmp_array_text.get(n));
                            else tmp_nochange_text.add(tmp_array_text.get(n));
                        }   
		                
		                for(int n=0; n<tmp_study_text.size(); n++)
                        {
		                    IsEntier = -1;
		                    ArrayList<String> contents = new ArrayList<String>();
		                    contents = tmp_study_text.get(n);
		                    
		                    String study_valeur  = "";
		                    int left_value = -1;
		                    int right_value = -1;
		                    String extracted_text = "";
		                    
		                    ArrayList<Integer> store_value = new ArrayList<Integer>();
		                    ArrayList<Integer> utile_value = new ArrayList<Integer>();
		                    ArrayList<String> build_text = new ArrayList<String>();
		                    
		                    // Non-numeric entry is the text; its neighbours are the positions around it
		                    for(int p=0; p < contents.size(); p++)
		                    {
		                        // At a word, left_value takes the last number read and right_value
		                        // the next item.
		                        study_valeur = contents.get(p);
		                        
		                        try
		                        {
		                            IsEntier = Integer.parseInt(study_valeur);
		                            store_value.add(IsEntier);
		                        }
		                        catch(NumberFormatException nfe)
		                        {
		                            left_value = IsEntier;
		                            right_value = Integer.parseInt(contents.get(p+1));
		                            extracted_text = study_valeur;
		                        }
		                    } 

		                    // Example: ["10","15","A","22","30"] with column 12 gives
		                    // ["13","15","A","22","30"].
		                    if( indice <= left_value && indice <= right_value )
		                    {
		                        store_value.add(indice+1);
		                        Collections.sort(store_value);
		                        for(int p=0; p < store_value.size(); p++)
                                {
		                            if(store_value.get(p) > indice)
		                            {
                                        utile_value.add(store_value.get(p));         
                                    }
                                }
		                        Collections.sort(utile_value);
		                        for(int p=0; p < utile_value.size(); p++)
                                {
		                            int val = utile_value.get(p);
		                            if(val == left_value)
		                            {
                                        build_text.add( Integer.toString(utile_value.get(p)) );
                                        build_text.add(extracted_text);
		                            }
		                            else build_text.add( Integer.toString(utile_value.get(p)) );        
                                }
                                tmp_rebuild_text.add(build_text);  
		                    } 
		                    
		                    // Example: ["10","A","15","30"] with column 20 gives
		                    // ["10","A","15","20"].
		                    if( indice >= left_value && indice >= right_value )
                            {   
		                        store_value.add(indice);
		                        Collections.sort(store_value);
                                for(int p=0; p < store_value.size(); p++)
                                {
                                    if(store_value.get(p) < indice)
                                    {
                                        utile_value.add(store_value.get(p));         
                                    }
                                }
                                utile_value.add(indice);
                                Collections.sort(utile_value);
                                for(int p=0; p < utile_value.size(); p++)
                                {
                                    int val = utile_value.get(p);
                                    if(val == left_value)
                                    {
                                        build_text.add( Integer.toString(utile_value.get(p)) );
                                        build_text.add(extracted_text);
                                    }
                                    else build_text.add( Integer.toString(utile_value.get(p)) );        
                                }
                                tmp_rebuild_text.add(build_text);  
                            }
		                    
                        }
		                
                        // Cut lists go first, then lists that did not hold the column.
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                        for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }
                        for(int i = 0 ; i < tmp_nochange_text.size() ; i++){
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));
                        }  	
		                return;
		            }
        }
	/**
	 * Variant of changement_bus_hiz: it prints status first and handles CROSS_LEFT and CROSS_RIGHT
	 * inside the classification loop, leaving out lists whose word touches the removed cross.
	 * Otherwise it runs the same rebuild and the same INF, SUP and INSIDE steps, with the HIZ
	 * write also done first.
	 */
	public void base_changement_bus_hiz(int selected_bus, int mousePressedX) {
		int indice, section_detected = -1;
		int start_section = -1, stop_section = -1;
		int encadrement_min = -1, encadrement_max = -1, encadrement_second = -1, encadrement_before_last = -1;
		boolean update_encadrement_text = false;
		String study_valeur = "";
		int IsEntier = -1;
		String INF = "INF";
		String SUP = "SUP";
		String INSIDE = "INSIDE";
		String CROSS_LEFT = "CROSS_LEFT";
		String CROSS_RIGHT = "CROSS_RIGHT";
		boolean detected_cross_avant = false, detected_cross_apres = false;
		String option = "";

		// Tableau qui va contenir l'int,val
		ArrayList<String> array_store = new ArrayList();
		// Tableau qui va contenir les plages des int entre les str
		ArrayList<ArrayList<String>> return_array = new ArrayList(), tmp_array_text = new ArrayList(),
				tmp_changed_text = new ArrayList(), tmp_not_changed_text = new ArrayList(),
				tmp_rebuild_text = new ArrayList(), tmp_nochange_text = new ArrayList(),
				tmp_study_text = new ArrayList();
		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

		indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
		// The column becomes HIZ in the signal's own wave array before any section test.
		wave[indice] = signals1.HIZ;
		System.out.println(" Wave changement " + indice);

		// status only prints the sections, highlights and texts.
		status("AVANT", selected_bus);
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); i++) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(i).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)
					.getFin();
			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

			if (start_section == indice) {
				option = INF;
				System.out.println(" Inf ");
				section_detected = i;
				break;
			} else if (stop_section == (indice + 1)) {
				option = SUP;
				System.out.println(" Sup ");
				section_detected = i;
				break;
			} else if (start_section < indice && indice < stop_section) {
				// The three outcomes are separate ifs here, and the break below ends the loop in
				// every inside case; with both crosses found, option stays empty.
				detected_cross_avant = removeCross(indice + 1, selected_bus);
				detected_cross_apres = removeCross(indice, selected_bus);
				if (detected_cross_avant == false && detected_cross_apres == false) {
					option = INSIDE;
					System.out.println(" Int\ufffdrieur ");
					section_detected = i;
				}
				// CROSS_LEFT is handled right here, with the section bounds read again from
				// arraySection.
				if (detected_cross_avant == true && detected_cross_apres == false) {
					option = CROSS_LEFT;
					System.out.println("Cross avant ...");
					section_detected = i;
					ArrayList<ArrayList<String>> tmp_filtre_text = new ArrayList();

					start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getDeb();
					stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getFin();

					System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

					// Texts lying wholly inside the section are candidates; the others are kept
					// unchanged.
					for (int n = 0; n < tmp_array_text.size(); n++) {
						int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
						int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
						if (start_section <= interval_min && interval_max <= stop_section) {
							tmp_changed_text.add(tmp_array_text.get(n));
						} else {
							tmp_not_changed_text.add(tmp_array_text.get(n));
						}
					}

					System.out.println(" Unchanged text : " + Arrays.toString(tmp_not_changed_text.toArray()));
					System.out.println(" Analyze text : " + Arrays.toString(tmp_changed_text.toArray()));
					String study_str = "";
					IsEntier = -1;
					int val_avant = -1;
					int val_apres = -1;
					// For each list, val_avant is the last position before its first word and
					// val_apres the position after it.
					for (int n = 0; n < tmp_changed_text.size(); n++) {
						ArrayList contents = tmp_changed_text.get(n);
						for (int j = 0; j < contents.size(); j++) {
							study_str = (String) contents.get(j);
							try {
								IsEntier = Integer.parseInt(study_str);
								val_avant = IsEntier;
							} catch (NumberFormatException nfe) {
								val_apres = Integer.parseInt((String) contents.get(j + 1));
								break;
							}
						}
						// Lists whose word touches the column plus one, the removed cross, are
						// left out of the rebuild and so of the stored texts.
						if (val_avant == (indice + 1) || val_apres == (indice + 1)) {
							// Ne pas faire ->!!!!
						} else {
							tmp_filtre_text.add(contents);
						}
					}

					System.out.println(" Indice  : " + indice);
					for (int n = 0; n < tmp_filtre_text.size(); n++) {
						array_store = new ArrayList();
						ArrayList contents = tmp_filtre_text.get(n);
						return_array = new ArrayList();
						return_array = extraction_text(contents);
						encadrement_min = Integer.parseInt(return_array.get(0).get(0));
						encadrement_max = Integer.parseInt(return_array.get(0).get(1));
						// Word right of the column: positions above the column are kept along with
						// the word.
						if (indice <= encadrement_min) {
							System.out.println(" Trace 1 : ");
							for (int p = 0; p < tmp_filtre_text.get(n).size(); p++) {
								try {
									IsEntier = Integer.parseInt(tmp_filtre_text.get(n).get(p));
									if (IsEntier > indice) {
										array_store.add(tmp_filtre_text.get(n).get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(tmp_filtre_text.get(n).get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
						// The entry lies at or left of the HIZ cell. It is reshaped by insertIndiceInText at
						// indice, then positions after indice are dropped.
						if (indice >= encadrement_max) {
							System.out.println(" Trace 2 : ");
							ArrayList<String> text_entry = new ArrayList();
							// Example: ["10","A","13"] with column 15 gives ["10","A","13","15"],
							// and positions above 15 would be dropped.
							text_entry = insertIndiceInText(return_array.get(1), indice, encadrement_min, encadrement_max,
									return_array.get(0).get(2));
							for (int p = 0; p < text_entry.size(); p++) {
								try {
									IsEntier = Integer.parseInt(text_entry.get(p));
									if (IsEntier <= indice) {
										array_store.add(text_entry.get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(text_entry.get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
					}
					// The loops below reuse the outer i, which the break right after them makes
					// harmless for the section loop.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
					for (i = 0; i < tmp_rebuild_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_rebuild_text.get(i));
					}
					for (i = 0; i < tmp_not_changed_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_not_changed_text.get(i));
					}
				}
				// CROSS_RIGHT is handled in the same way with the removed cross at the column.
				if (detected_cross_avant == false && detected_cross_apres == true) {
					option = CROSS_RIGHT;
					System.out.println("Cross apres ...");
					section_detected = i;
					ArrayList<ArrayList<String>> tmp_filtre_text = new ArrayList();

					start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getDeb();
					stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getFin();

					System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

					for (int n = 0; n < tmp_array_text.size(); n++) {
						int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
						int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
						if (start_section <= interval_min && interval_max <= stop_section) {
							tmp_changed_text.add(tmp_array_text.get(n));
						} else {
							tmp_not_changed_text.add(tmp_array_text.get(n));
						}
					}

					System.out.println(" Unchanged text : " + Arrays.toString(tmp_not_changed_text.toArray()));
					System.out.println(" Analyze text : " + Arrays.toString(tmp_changed_text.toArray()));
					String study_str = "";
					IsEntier = -1;
					int val_avant = -1;
					int val_apres = -1;
					for (int n = 0; n < tmp_changed_text.size(); n++) {
						ArrayList contents = tmp_changed_text.get(n);
						for (int j = 0; j < contents.size(); j++) {
							study_str = (String) contents.get(j);
							try {
								IsEntier = Integer.parseInt(study_str);
								val_avant = IsEntier;
							} catch (NumberFormatException nfe) {
								val_apres = Integer.parseInt((String) contents.get(j + 1));
								break;
							}
						}
						// Lists whose word touches the column itself, the removed cross, are left
						// out.
						if (val_avant == (indice) || val_apres == (indice)) {
							// Ne pas faire ->!!!!
						} else {
							tmp_filtre_text.add(contents);
						}
					}

					System.out.println(" Indice  : " + indice);
					for (int n = 0; n < tmp_filtre_text.size(); n++) {
						array_store = new ArrayList();
						ArrayList contents = tmp_filtre_text.get(n);
						return_array = new ArrayList();
						return_array = extraction_text(contents);
						encadrement_min = Integer.parseInt(return_array.get(0).get(0));
						encadrement_max = Integer.parseInt(return_array.get(0).get(1));
						// Example: ["12","A","20"] with column 11 gives ["12","A","20"] once
						// positions above the column are kept.
						if (indice <= encadrement_min) {
							System.out.println(" Trace 1 : ");
							ArrayList<String> text_entry = new ArrayList();
							// insertIndiceInText is given indice + 1 here, the first cell after HIZ, so the
							// entry restarts after it.
							text_entry = insertIndiceInText(return_array.get(1), indice + 1, encadrement_min, encadrement_max,
									return_array.get(0).get(2));
							for (int p = 0; p < text_entry.size(); p++) {
								try {
									IsEntier = Integer.parseInt(text_entry.get(p));
									if (IsEntier > indice) {
										array_store.add(text_entry.get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(text_entry.get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
						// Word left of the column: the list is taken as is and positions above the
						// column are dropped.
						if (indice >= encadrement_max) {
							System.out.println(" Trace 2 : ");
							ArrayList<String> text_entry = new ArrayList();
							text_entry = contents;
							for (int p = 0; p < text_entry.size(); p++) {
								try {
									IsEntier = Integer.parseInt(text_entry.get(p));
									if (IsEntier <= indice) {
										array_store.add(text_entry.get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(text_entry.get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
					}
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
					for (i = 0; i < tmp_rebuild_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_rebuild_text.get(i));
					}
					for (i = 0; i < tmp_not_changed_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_not_changed_text.get(i));
					}
				}
				// The loop stops at the first section holding the column strictly inside, whatever
				// the outcome.
				break;
			}
		}

		// Runs for every outcome, including no section found, so the sections are rebuilt after
		// the HIZ write.
		putCrossPositionInArray(selected_bus);

		busExtraction(selected_bus);

		restoreCross(selected_bus);

		// Same INF and SUP handling as changement_bus_hiz.
		if (option.equals(INF) || option.equals(SUP)) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(section_detected).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(section_detected).getFin();

			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

			for (int n = 0; n < tmp_array_text.size(); n++) {
				ArrayList contents = tmp_array_text.get(n);
				encadrement_min = Integer.parseInt((String) contents.get(0));
				encadrement_max = Integer.parseInt((String) contents.get(contents.size() - 1));
				// Example: HIZ on column 10 of section 10 to 30 gives 11 to 30;
				// ["10","A","20","30"] then ends on 30 and has its start set to 11.
				if (encadrement_min == start_section) {
					contents.set(contents.size() - 1, Integer.toString(stop_section));
					String last = (String) contents.get(contents.size() - 1);
					String before_last = (String) contents.get(contents.size() - 2);
					if (last.equals(before_last)) {
						contents.remove(contents.size() - 1);
					}
					return_array = new ArrayList();
					return_array = extraction_text(contents);
					boolean validation = valide_espace(selected_bus, n, return_array.get(0));
					// validation true means the word was too wide and was passed to changeText, so
					// its list is not kept.
					if (validation != false) {
						// Ne pas faire !!!!!!!
					} else {
						tmp_rebuild_text.add(contents);
					}

				} else if (encadrement_max == stop_section) {
					contents.set(0, Integer.toString(start_section));
					if (contents.get(0).equals(contents.get(1))) {
						contents.remove(0);
					}
					return_array = new ArrayList();
					return_array = extraction_text(contents);
					boolean validation = valide_espace(selected_bus, n, return_array.get(0));
					if (validation != false) {
						// Ne pas faire !!!!!!!
					} else {
						tmp_rebuild_text.add(contents);
					}
				} else {
					tmp_not_changed_text.add(contents);
				}
			}
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
			for (int i = 0; i < tmp_rebuild_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_rebuild_text.get(i));
			}
			for (int i = 0; i < tmp_not_changed_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_not_changed_text.get(i));
			}
		}

		// Same INSIDE handling as changement_bus_hiz.
		if (option.equals(INSIDE)) {
			for (int n = 0; n < tmp_array_text.size(); n++) {
				int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
				int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
				if (interval_min <= indice && interval_max >= indice) {
					tmp_study_text.add(tmp_array_text.get(n));
				} else {
					tmp_nochange_text.add(tmp_array_text.get(n));
				}
			}

			// Each list holding the column is cut on the side of its word.
			for (int n = 0; n < tmp_study_text.size(); n++) {
				IsEntier = -1;
				ArrayList contents = tmp_study_text.get(n);
				study_valeur = "";
				int left_value = -1;
				int right_value = -1;
				String extracted_text = "";
				ArrayList<Integer> store_value = new ArrayList();
				ArrayList<Integer> utile_value = new ArrayList();
				ArrayList<String> build_text = new ArrayList();

				for (int p = 0; p < contents.size(); p++) {
					study_valeur = (String) contents.get(p);
					try {
						IsEntier = Integer.parseInt(study_valeur);
						store_value.add(IsEntier);
					} catch (NumberFormatException nfe) {
						left_value = IsEntier;
						right_value = Integer.parseInt((String) contents.get(p + 1));
						extracted_text = study_valeur;
					}
				}

				// Word wholly right of the column restarts at the column plus one.
				if (indice <= left_value && indice <= right_value) {
					store_value.add(indice + 1);
					Collections.sort(store_value);
					for (int p = 0; p < store_value.size(); p++) {
						if (store_value.get(p) > indice) {
							utile_value.add(store_value.get(p));
						}
					}
					Collections.sort(utile_value);
					for (int p = 0; p < utile_value.size(); p++) {
						int val = utile_value.get(p);
						if (val == left_value) {
							build_text.add(Integer.toString(utile_value.get(p)));
							build_text.add(extracted_text);
						} else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
					}
					tmp_rebuild_text.add(build_text);
				}

				// Word wholly left of the column ends at the column.
				if (indice >= left_value && indice >= right_value) {
					store_value.add(indice);
					Collections.sort(store_value);
					for (int p = 0; p < store_value.size(); p++) {
						if (store_value.get(p) < indice) {
							utile_value.add(store_value.get(p));
						}
					}
					utile_value.add(indice);
					Collections.sort(utile_value);
					for (int p = 0; p < utile_value.size(); p++) {
						int val = utile_value.get(p);
						if (val == left_value) {
							build_text.add(Integer.toString(utile_value.get(p)));
							build_text.add(extracted_text);
						} else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
					}
					tmp_rebuild_text.add(build_text);
				}

			}

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
			for (int i = 0; i < tmp_rebuild_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_rebuild_text.get(i));
			}
			for (int i = 0; i < tmp_nochange_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_nochange_text.get(i));
			}
			return;
		}
	}
    /*For each event, the function sorts the parameters in order and adds them to an array of String*/
    public ArrayList<String> insertIndiceInText(ArrayList array, int indice, int a, int b,String text){
        ArrayList<Integer> array_convert_integer = new ArrayList<Integer>();
        ArrayList<String> array_convert_string = new ArrayList<String>();
        //Transform the array of String into an array of Integer
        for (int i = 0; i < array.size(); i++) {
            array_convert_integer.add(Integer.parseInt((String) array.get(i)));
        }
        //We add the new index snapped by the mouse 
        array_convert_integer.add(indice);
        //sort the array of Integer
        Collections.sort(array_convert_integer);
        //We transform again the array into a string array with the mouse event and a variable text related
        for (int i = 0; i < array_convert_integer.size(); i++) {
            if(array_convert_integer.get(i)==a){
                array_convert_string.add(Integer.toString(a));
                array_convert_string.add(text);
            } else {
                array_convert_string.add(Integer.toString( array_convert_integer.get(i)));
            }
        }
        return array_convert_string;
    }
    public ArrayList extraction_text(ArrayList array) {
        String study_valeur = "";
        ArrayList<ArrayList<String>> return_array  = new ArrayList<ArrayList<String>>();
        ArrayList<String> integer_store_value = new ArrayList<String>();
        ArrayList<String> paramaters1  = new ArrayList<String>();
        //testing if it is integer
        int IsEntier = -1;
        //Analysis of te duo
        int encadrement_left = -1;
        int encadrement_right = -1;
        //Collecting the text out of the analysis
        String extracted_text = "";

        for(int n=0;n<array.size();n++) {
            study_valeur = (String) array.get(n);
            try {
                IsEntier = Integer.parseInt(study_valeur);
                //The iteration is integer i add it to the integer collector
                integer_store_value.add(study_valeur);
            }catch (NumberFormatException nfe){
                //This is the previous integer and the left limit
                encadrement_left = IsEntier;
                //Look to the next iteration it will define the right limit of the text
                encadrement_right = Integer.parseInt((String) array.get(n+1));
                extracted_text = study_valeur;
            }
        }

        //Return the boundaries and the text, followed by the collected indices
        paramaters1.add(Integer.toString(encadrement_left));
        paramaters1.add(Integer.toString(encadrement_right));
        paramaters1.add(extracted_text);
        return_array.add(paramaters1);
        return_array.add(integer_store_value);
        return return_array;

    }
    /*This function checks if there is enough space to draw a given text
    if it is not the case the function modify the text of the bus and returns true */
    public Boolean valide_espace(int selected_bus, int n, ArrayList array){

        int start = Integer.parseInt((String) array.get(0));
        int stop = Integer.parseInt((String) array.get(1));
        String texte = (String) array.get(2);
        Boolean validation = false;
        //calculate the pixel value of the available space based on a simple rule of three
        int diff = stop-start;
        //this line calculate the space available based on the current zooming factor
        int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);
        //this lines gives the space imposed by the lenght of the ASCII character and the size of teh police
        int espace_necessaire = ChronoPanel.metrics.stringWidth(texte)+8;
        if(espace_necessaire>espace_dispo){
            //changer la valeur du boolean
            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(n,texte);
            validation = true;
        }
        return validation;
    }
    /*This function removes the texts attached to the clicked position*/
    public void clickToCross(int selected_bus, int pos) {
        ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
        tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        System.out.println(" etat : " + Arrays.toString(tmp_array_text.toArray()));
        ArrayList<ArrayList<String>> tmp_valid_text = new ArrayList<ArrayList<String>>();
        ArrayList<String> elements = new ArrayList<String>();
        ArrayList<Integer> text_indice = new ArrayList<Integer>();
        //Si Tableau de texte NON VIDE
        if (tmp_array_text.size() != 0) {
            String study_valeur = "";

            for (int n = 0; n < tmp_array_text.size(); n++) {

                ArrayList text_entry = tmp_array_text.get(n);
                //testing if it is integer
                int IsEntier = -1;
                for (int p = 0; p < text_entry.size(); p++) {
                    study_valeur = (String) text_entry.get(p);
                    try {
                        IsEntier = Integer.parseInt(study_valeur);
                        // The text touches the clicked position: remember its index
                        if (IsEntier == pos) {
                            text_indice.add(n);
                            break;
                        }
                    } catch (NumberFormatException nfe) {
                    }

                }
            }

            //on garde/valide seulement les indices differents
            for (int p = 0; p < tmp_array_text.size(); p++) {
                if (!text_indice.contains(p)) {
                    tmp_valid_text.add(tmp_array_text.get(p));
                }
            }
            System.out.println(" Text indice : " + Arrays.toString(tmp_valid_text.toArray()));
            // The stored texts are cleared and rebuilt from the kept entries.
            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

            for (int i = 0; i < tmp_valid_text.size(); i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_valid_text.get(i));
            }

            System.out.println(" ----- " + Arrays.toString(tmp_array_text.toArray()));

        }
    }
    public ArrayList<String> buildText(ArrayList<Integer> array, int limite, String text, int position_left, int position_right, int cas){
        ArrayList<String> build = new ArrayList<String>();

        if(cas==1){
            for (int i = 0; i < array.size(); i++) {
                if(array.get(i)>limite){
                    break;
                }
                else{
                    String convert = Integer.toString(array.get(i));
                    build.add(convert);
                    if(array.get(i) == position_left){
                        build.add(text);
                    }
                }
            }
        }

        if(cas==2){
            for (int i = 0; i < array.size(); i++) {
                if(array.get(i)< limite){
                    continue;
                }
                else{
                    String convert = Integer.toString(array.get(i));
                    build.add(convert);
                    if(array.get(i) == position_left){
                        build.add(text);
                    }
                }
            }
        }
        return build;
    }
    /*This method is for debugging purpose*/
    public void debug(int selected_bus){
        //access to section of all info of the corresponing Bus signal
        //1 struc pour stocker les indices de debut
        ArrayList<Integer> array_start_section = new ArrayList<Integer>();
        ArrayList<Integer> array_stop_section = new ArrayList<Integer>();
        ArrayList<ArrayList<String>> texts_section = new ArrayList<ArrayList<String>>();

        int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
        System.out.println(" N section : " + nb_section);
        for (int i = 0; i < nb_section; i++) {
            array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
            array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
        }
        Collections.sort(array_start_section);
        Collections.sort(array_stop_section);

        System.out.println(" Start " + array_start_section);
        System.out.println(" End" + array_stop_section);

        //Check the text of each section
        for (int i = 0; i < nb_section; i++) {
            texts_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getTexts();
            System.out.println(" ++++ " + texts_section);
        }

    }
    public void xxzzzxxchangement_bus_element(int selected_bus){
        this.busExtraction(selected_bus);
    }
    public void db_query(ArrayList regenerate_section){
        int nbr = regenerate_section.size();
        System.out.println( "Nbr : " + nbr );
        for (int i=0;i<regenerate_section.size(); i++){
            Section Objsection = (Section) regenerate_section.get(i);
            int deb = Objsection.getDeb();
            int fin = Objsection.getFin();
            int n = Objsection.getN();
            System.out.println("Section generation: "+(i+1) +" : " +deb + " "+ fin + " " + n);
            Hashtable<Integer, Boolean> ht1 = new Hashtable<Integer, Boolean> (); // create an empty Hashtable
            ht1 = Objsection.getArrayCross();
            Set<Integer> keys = ht1.keySet();
            System.out.println("Section keys: "+keys);

            TreeMap<Integer, Boolean> treemap = new TreeMap<Integer, Boolean>(ht1);
            System.out.println ("TreeMap contains: " + treemap);
        }
    }
    /*Allowed to sort the hashtable with section which have been swapped*/
    public ArrayList<Section> ordonner(int selected_bus){
        int indice_active_section = -1;
        int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
        int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
        int start_section = -1;
        int stop_section = -1;
        ArrayList<Section> sections_sorted = new ArrayList<Section>();
        //1 struc pour stocker les indices de debut
        ArrayList<Integer> array_start_section = new ArrayList<Integer>();
        ArrayList<Integer> array_stop_section = new ArrayList<Integer>();

        //We are not going to search the section containing the cross. We will touch all section
        for (int i = 0; i < nb_section; i++) {
            array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
            array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
        }

        Collections.sort(array_start_section);
        Collections.sort(array_stop_section);

        /*Store the sorted section whose start key are sorted*/
        for (int i = 0; i < array_start_section.size(); i++) {

            int ref = array_start_section.get(i);
                for(int j=0;j<nb_section; j++){
                    if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref){
                        sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
                        sections_sorted.get(i).setDeb(array_start_section.get(i));
                        sections_sorted.get(i).setFin(array_stop_section.get(i));
                        //Gerer la clef de la hashtable de la section
                        Hashtable<Integer, Boolean> hash  = new Hashtable<Integer, Boolean>();
                        hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
                        sections_sorted.get(i).setArrayCross(hash);
                        System.out.println(" Sorted " + array_start_section.get(i)+ " " +array_stop_section.get(i));
                        break;
                    }
                }
        }

        ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
        arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        //display the text of all the array sorted
        if(arrayList_all_text.size()==0) {
            //nettoyer
            System.out.println(" TEXT VIDE ");
            for(int i=0;i<sections_sorted.size(); i++){
                sections_sorted.get(i).clean();
            }

            return sections_sorted;
        }

        for(int i=0;i<sections_sorted.size(); i++) {
            ArrayList<ArrayList<String>> text_by_section = new ArrayList<ArrayList<String>>();
            start_section = sections_sorted.get(i).getDeb();

            int limit_min_text = -1;
            int limit_max_text = -1;
            for (int j = 0; j < arrayList_all_text.size(); j++) {
                limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
                limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size() - 1));
                if (start_section == limit_min_text) {
                    text_by_section.add(arrayList_all_text.get(j));
                }
            }

            if (text_by_section.size()!=0) {
                String study_valeur = "";

                int n = text_by_section.get(0).size();
                ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>>();

                for (int j = 1; j <= n - 2; j++) {
                    for (int k = 0; k < text_by_section.size(); k++) {
                        ArrayList<String> text_entry = text_by_section.get(k);
                        String text_item = text_entry.get(j);
                        try {
                            if (valideString(text_item)) {
                                array_text_sorted.add(text_entry);
                                break;
                            }
                        } catch (NumberFormatException nfe) {
                        }
                    }
                }

                //On applique le classement des textes a la section
                System.out.println(" Section " + sections_sorted.get(i).getDeb() + " " + sections_sorted.get(i).getFin());
                System.out.println(" Classement text " + array_text_sorted);
                sections_sorted.get(i).addTexts(array_text_sorted);
            }
        }

        return sections_sorted;

    }
    /*Allowed to sort the hashtable with section which have been swapped*/
    public ArrayList<Section> old_ordonner(int selected_bus){
        int indice_active_section = -1;
        int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
        int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
        int start_section = -1;
        int stop_section = -1;
        ArrayList<Section> sections_sorted = new ArrayList<Section>();
        //1 struc pour stocker les indices de debut
        ArrayList<Integer> array_start_section = new ArrayList<Integer>();
        ArrayList<Integer> array_stop_section = new ArrayList<Integer>();

        //We are not going to search the section containing the cross. We will touch all section
        for (int i = 0; i < nb_section; i++) {
            array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
            array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
        }

        Collections.sort(array_start_section);

        /*Store the sorted section whose start key are sorted*/
        for (int i = 0; i < array_start_section.size(); i++) {
            int ref = array_start_section.get(i);
            for(int j=0;j<nb_section; j++){
                if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref){
                    sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
                    sections_sorted.get(i).setDeb(array_start_section.get(i));
                    sections_sorted.get(i).setFin(array_stop_section.get(i));
                    break;
                }
            }
        }

        ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
        arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        //display the text of all the array sorted

        for(int i=0;i<sections_sorted.size(); i++) {
            ArrayList<ArrayList<String>> text_by_section = new ArrayList<ArrayList<String>>();
            start_section = sections_sorted.get(i).getDeb();
            int limit_min_text = -1;
            int limit_max_text = -1;
            for (int j = 0; j < arrayList_all_text.size(); j++) {
                limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
                limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size() - 1));
                if (start_section == limit_min_text) {
                    text_by_section.add(arrayList_all_text.get(j));
                }
            }

            if (text_by_section.size()!=0) {
                String study_valeur = "";

                int n = text_by_section.get(0).size();
                ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>>();

                /*Testing if the string is indeed a String*/
                for (int j = 1; j <= n - 2; j++) {
                    for (int k = 0; k < text_by_section.size(); k++) {
                        ArrayList<String> text_entry = text_by_section.get(k);
                        String text_item = text_entry.get(j);
                        try {
                            if (valideString(text_item)) {
                                array_text_sorted.add(text_entry);
                                break;
                            }
                        } catch (NumberFormatException nfe) {
                        }
                    }
                }

                //On applique le classement des textes a la section
                System.out.println(" Section " + sections_sorted.get(i).getDeb() + " " + sections_sorted.get(i).getFin());
                System.out.println(" Classement text " + array_text_sorted);
                sections_sorted.get(i).addTexts(array_text_sorted);
            }
        }

        return sections_sorted;
    }
	public void changement_bus_element(int selected_bus){
		
		boolean tag_start=false;
		boolean tag_inside=false;
		boolean tag_outside=false;
		boolean tag_end=false;
		
		Section detected = null;
		int start_section=-1;
		int stop_section=-1;
		
		int limit_inf = -1;
		int limit_sup = -1;
		
		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);
		
		ArrayList<Integer> section_limit = new ArrayList<Integer>();
				
		ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> rebuilt_array_text = new ArrayList<ArrayList<String>>();
		
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		
		Integer[][] array_section_min_max = new Integer[nb_section][];
		
		ArrayList<Integer> section_indice = new ArrayList<Integer>();
		
		//Analyse des texts de la courtbe
		ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
		arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				
		ArrayList<Integer> cross_array = new ArrayList<Integer>();
		
		boolean defaut_state = true;
		
        for (int i=0;i<nb_section;i++){
							
    		start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
    		stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
    		System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
    		
    		Integer[] intArray = new Integer[2];
    		intArray[0] = start_section;
    		intArray[1] = stop_section;
    		array_section_min_max[i] = intArray;
    							
    		section_limit.add(start_section);
    		section_limit.add(stop_section);
    		            
    		section_indice.add(i);
    		section_indice.add(i);
        }
        
        Collections.sort(section_limit);
        System.out.println(" TRACE "+section_limit);
        
		boolean joint_section = false;
		int indice_position = section_limit.indexOf(indice);
		if (indice_position != -1){
			
			if ((indice_position+1 < section_limit.size()) && (section_limit.get(indice_position+1) == indice+1)){
				//2 sections se jouxte. (sous condition que les sections ne soient pas contigus)
				joint_section = true;
			}
			
		}
		
		
		if (joint_section){
			
			int section_left = -1;
			int section_right = -1;
			
			boolean jonction_left = false;
			boolean jonction_right = false;

			String IsText = "";
			String memory_text_left = "";
			String memory_text_right = "";
			
	        ArrayList<String> remove_text_left = null;
	        ArrayList<String> remove_text_right = null;
	        
			System.out.println("Jonction de 2 sections");
		    
			
			for (int i=0;i<sections_sorted.size();i++){
				if ((sections_sorted.get(i).getFin()==indice)&&(sections_sorted.get(i+1).getDeb()==indice+1)){
					//Référence de section
					section_left = i;
					section_right = i+1;
	
						ArrayList<ArrayList<String>> texts_section_left = new ArrayList<ArrayList<String>>();
						ArrayList<ArrayList<String>> texts_section_right = new ArrayList<ArrayList<String>>();
							
						ArrayList<String> text_left = new ArrayList<String>();
						ArrayList<String> text_right = new ArrayList<String>();
							
						texts_section_left = sections_sorted.get(section_left).getTexts(); 
						if (! (texts_section_left.size() == 0)){
							System.out.println("Liste "+texts_section_left); 
							text_left = texts_section_left.get(texts_section_left.size() - 1);
							IsText = text_left.get(text_left.size() - 2);                                   
	                        
							try {                                   
								if (valideString(IsText)){
	                               //est un text                                             
	                               remove_text_left = text_left; 
	                               memory_text_left = IsText;
	                               jonction_left = true;
	                        		   
								}
	                        } catch ( NumberFormatException e) {                                       
	                       	 	//Pas un text                                       
	                        }						
	
						}
						
						texts_section_right = sections_sorted.get(section_right).getTexts();
						if (! (texts_section_right.size() == 0)){						
							System.out.println("Liste"+texts_section_right);
							text_right = texts_section_right.get(0);
							IsText = text_right.get(1); 
							
	                        try {                                   
	                        	if (valideString(IsText)){
	                             //est un text                                             
	                             remove_text_right = text_right; 
	                             memory_text_right = IsText;
	                             jonction_right = true;
	 						}
	                        } catch ( NumberFormatException e) {                                       
	                       	 	//Pas un text                                       
	                        }
							
						}
						
						break;
					
				}	
			}
			    
			String dialog_option = "";
			
			if ((jonction_left == false)&&(jonction_right==false)){
				System.out.println("No left - No right ");
				dialog_option = "NONE";
			}
			
			if ((jonction_left == true)&&(jonction_right==false)){
				System.out.println(" yes left - No right ");
				dialog_option = "LEFT_ALL";
			}
			
			if  ((jonction_left == false)&&(jonction_right==true)){
				System.out.println("No left - yes right ");
				dialog_option = "RIGHT_ALL";
			}
			
			if ((jonction_left == true)&&(jonction_right==true)){
				System.out.println("yes left - yes right ");
				dialog_option = "ALL";
			}
			
			String study_valeur = "";
			String option_selected = "";
			Boolean continu=false;
			Dialog db = null;
			
			if (!(dialog_option.equals("NONE"))
				&&((dialog_option.equals("LEFT_ALL"))||(dialog_option.equals("RIGHT_ALL"))||(dialog_option.equals("ALL"))) ){
				db = new Dialog(null, "Text position", dialog_option, "");
            
				
	            if (db.valid == true){
	             
		            
	            	if (db.option_text_selection != null)
	                {		            		           
	            	
		                if (db.option_text_selection.equals("Left"))                        
		                	option_selected = "Left";
		                
		                if (db.option_text_selection.equals("Right"))                        
		                	option_selected = "Right";
		
		                if (db.option_text_selection.equals("RemoveAll"))                        
		                	option_selected = "RemoveAll";
		                
		                continu = true;
	                }
	            	
	            } else {                        
	            	System.out.println(" Aborted ");
	            }
			}
			
			if (dialog_option.equals("NONE")){
				continu=true;
			}
			
			if (continu){
			
				//UPDATE SIGNAL
		        int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				signals.wave[indice]=Signals.BUS;                        
	        
	            int NbSectionOrigine = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
	            
	            //UPDATE SECTION
	        	System.out.println(" Bilan ");
	        	status("AVANT",selected_bus);
	        	putCrossPositionInArray(selected_bus);
	        	
	        	busExtraction(selected_bus);
	        	restoreCross(selected_bus);
	
	        	System.out.println(" Bilan ");
	        	status("APRES",selected_bus);
	        	
	        	int NbSectionPost = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
				if (NbSectionPost < NbSectionOrigine){
				//Si on s'est ramené à une seul section
					ArrayList<Section> arraySection  = new ArrayList<Section>(); 
		            arraySection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
					
					int indice_active_section = -1;
					
					for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++){
						start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			    		stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			    		
			    		System.out.println(" <-- Section --> "+start_section +" "+indice+" "+stop_section);
			    		
			    		if ((start_section <= indice) && (stop_section >= indice)){
			    			indice_active_section = i;
			    			break;
			    		}
			    			
			    		
					}
					
					if (indice_active_section != -1){
						//on récupére les infos de section
						//et le tableau des liens impactés puis mise à jour.
						
						start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(indice_active_section).getDeb();
			    		stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(indice_active_section).getFin();
			    		
						//Récupération du tableau des texts associés à la courbe
			    		ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
				 		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();				 		
				 		
				 		ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<ArrayList<String>>();
				 		
				 		ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
				 		ArrayList<String> arraylist_str = new ArrayList<String>();
						
						Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(indice_active_section).arrayCross.keySet();
							
					    for(Integer key : keys){
					    	cross_array.add(key);
					    }
						        		
		        		int limite_inf = -1;
		        		int limite_sup = -1;
		        		
		        		String extracted_text="";
		        		ArrayList<String> array_extracted_text = new ArrayList<String>();
		        		
		        		ArrayList<Integer> array_limite_inf = new ArrayList<Integer>();
		        		ArrayList<Integer> array_limite_sup = new ArrayList<Integer>();
		        		
					 	if (! (tmp_array_text.size() == 0)){
							
						 	for (int j=0;j<tmp_array_text.size();j++){
						 		        
						 		System.out.println(" <----> "+tmp_array_text.get(j));
						 		
						 		limite_inf = Integer.parseInt(tmp_array_text.get(j).get(0));
						 		limite_sup = Integer.parseInt(tmp_array_text.get(j).get(tmp_array_text.get(j).size()-1));
						 		
						 		if ((tmp_array_text.get(j).contains(Integer.toString(start_section))) 
							 	|| (tmp_array_text.get(j).contains(Integer.toString(stop_section)))){
						 			analyse_array_text.add(tmp_array_text.get(j));
						 		} else {
						 			unchanged_array_text.add(tmp_array_text.get(j));
						 		}
						 		
						 	}
					
					 		String one="";
					 		String two="";
					 		String val="";
					 		
					 		for (int j=0;j<analyse_array_text.size();j++){					 			
					 			for (int k=0;k<analyse_array_text.get(j).size();k++){					 				
					 				val = analyse_array_text.get(j).get(k);
					 				if (valideString(val)==true){
					 					array_extracted_text.add(val);
					 					
					 					one = analyse_array_text.get(j).get(k-1);
					 					two = analyse_array_text.get(j).get(k+1);
					 					System.out.println(" +++ "+one+" "+two);
					 					array_limite_inf.add(Integer.parseInt(one));
					 					array_limite_sup.add(Integer.parseInt(two));
					 				}
					 			}
					 		}
						 					        
					 		for (int j=0;j<analyse_array_text.size();j++){
					 			int interval_min = Integer.parseInt(analyse_array_text.get(j).get(0));
						    	int interval_max = Integer.parseInt(analyse_array_text.get(j).get(analyse_array_text.get(j).size()-1));
								
					 			if (interval_max == stop_section){					 				
					 				analyse_array_text.get(j).set(0,Integer.toString(start_section));
					 			}
					 			
					 			if (interval_min == start_section){					 			
					 				analyse_array_text.get(j).set(analyse_array_text.get(j).size()-1,Integer.toString(stop_section));
					 			}					 				
					 			
					 		}
					        
					 		if (!(cross_array.size() == 0)){
					 			
					 			for (int j=0;j<cross_array.size();j++){
					 				
					 				for (int k=0;k<analyse_array_text.size();k++){					 				
					 					if ((analyse_array_text.get(k).contains(Integer.toString(cross_array.get(j)))) != true){							 					
							 				analyse_array_text.get(k).add(Integer.toString(cross_array.get(j)));
					 					}
					 				}
					 			}
					 		}
					 						 			
				 			String study_str = "";
				 			int IsInteger = -1;
				 			int position_before_text = -1;
				 			int position_after_text = -1;
				 			
				 			String mem_text = "";
								
							for (int m=0;m<analyse_array_text.size();m++){
								ArrayList<String> build_text = new ArrayList<String>();
								array_chiffre = new ArrayList<Integer>();
								arraylist_str = new ArrayList<String>();
								
								arraylist_str = analyse_array_text.get(m);
								
								for (int n=0;n<arraylist_str.size();n++){
									
									study_valeur = String.valueOf(arraylist_str.get(n));
									try {                                   
										 IsInteger = Integer.parseInt(study_valeur);                                
										 if (IsInteger != -1){                                    
				                              array_chiffre.add(IsInteger);                                    
										 }                        
									} catch ( NumberFormatException e) {                                       
										 //Pas un chiffre
									}                                
								}
								Collections.sort(array_chiffre);
							
								int text_limite_inf = array_limite_inf.get(m);
								int text_limite_sup = array_limite_sup.get(m);
								for (int n=0;n<array_chiffre.size();n++){
									
									//Les instructions ne doivent pas s'exécuter sur le dernier chiffre de la liste
									if (!(n == array_chiffre.size()-1)){
										System.out.println(" +++++ "+text_limite_inf+" "+array_chiffre.get(n)+" "+array_chiffre.get(n+1)+" "+text_limite_sup);
										if ((text_limite_inf >= array_chiffre.get(n))&&(text_limite_sup <= array_chiffre.get(n+1))){
											build_text.add(Integer.toString(array_chiffre.get(n)));
											build_text.add(array_extracted_text.get(m));
										} else {
											build_text.add(Integer.toString(array_chiffre.get(n)));
										}
									} else {
										build_text.add(Integer.toString(array_chiffre.get(n)));
									}
						
				 				}		 					
				 				rebuilt_array_text.add(build_text);
				 			}
					
					 	}
					 	
					 	System.out.println(" Etat : "+rebuilt_array_text);
						
						ArrayList<ArrayList<String>> array_store_rebuild_text = new ArrayList<ArrayList<String>>();
					 	
						if (dialog_option.equals("ALL")){
							if (option_selected.equals("Left")){
								System.out.println("Left");
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> rebuilt_text = rebuilt_array_text.get(j);																		
									if (!(rebuilt_text.contains(memory_text_right))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
								
							}
							
							if (option_selected.equals("Right")){
								System.out.println("Right");
								
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> rebuilt_text = rebuilt_array_text.get(j);																		
									if (!(rebuilt_text.contains(memory_text_left))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
							
							if (option_selected.equals("RemoveAll")){
								System.out.println("Remove");											
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> rebuilt_text = rebuilt_array_text.get(j);																		
									if (!((rebuilt_text.contains(memory_text_left))||(rebuilt_text.contains(memory_text_right)))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
						}					        
							
						if (dialog_option.equals("LEFT_ALL")){
							if (option_selected.equals("Left")){							
								array_store_rebuild_text = rebuilt_array_text;
							}
																												
							if (option_selected.equals("RemoveAll")){											
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> rebuilt_text = rebuilt_array_text.get(j);																		
									if (!(rebuilt_text.contains(memory_text_left))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
						}
							
						if (dialog_option.equals("RIGHT_ALL")){
							if (option_selected.equals("Right")){							
								array_store_rebuild_text = rebuilt_array_text;
							}					
							
							if (option_selected.equals("RemoveAll")){											
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> rebuilt_text = rebuilt_array_text.get(j);																		
									if (!(rebuilt_text.contains(memory_text_right))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
						}
						
						if (dialog_option.equals("NONE")){
							array_store_rebuild_text = rebuilt_array_text;
						}
						
						//Update list text custom
						System.out.println("TEXT changed"+Arrays.toString(array_store_rebuild_text.toArray()));
						System.out.println("TEXT unchanged"+Arrays.toString(unchanged_array_text.toArray()));
						
						if (! (array_store_rebuild_text.size() == 0)){
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();	
							for (int n=0;n<array_store_rebuild_text.size();n++){
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(array_store_rebuild_text.get(n));					
							}
						}
								
							//Repeuplement des textes non impactés.		
							if (!(unchanged_array_text.size() == 0)){
								for (int n=0;n<unchanged_array_text.size();n++){
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(n));						
								}
							}
						
					}
				}			
			
			}
		} else {
		

			for(int i=0; i<nb_section;i++){
				int deb=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
				int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
				System.out.println(deb+" "+indice+" "+fin);
				if (indice == deb-1){
						detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
						System.out.println("debut");
						tag_start=true;
						defaut_state=false;
						break;
				} else {                	
					if (fin == indice){
							detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
							System.out.println("fin");
							tag_end=true;
							defaut_state=false;
							break;
					} else {                                     
						if ((indice > deb) && (indice < fin)){
									detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);                                    	
									System.out.println("inside");
									tag_inside=true;
									defaut_state=false;
									break;
						}
					}                        
	            }                     
									
			}
			
			if ((tag_start)||(tag_end)){
				
				//UPDATE SIGNAL
		        int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				signals.wave[indice]=Signals.BUS;                        
	        
	            //UPDATE SECTION
	        	System.out.println(" Bilan ");
	        	status("AVANT",selected_bus);
	        	putCrossPositionInArray(selected_bus);
	        	
	        	busExtraction(selected_bus);
	        	restoreCross(selected_bus);
	
	        	System.out.println(" Bilan ");
	        	status("APRES",selected_bus);
	            
	            //Les textes dont une limite touche l'indice sont mis à jour
	            ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
	        	tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
	        	
	        	System.out.println(Arrays.toString(tmp_array_text.toArray()));
	        	
	            if (! (tmp_array_text.size() == 0)){                    
	            	
	            	for (int n=0;n<tmp_array_text.size();n++){                    
	            			
	            			int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
	            			int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size()-1));
	            			System.out.println(interval_min + " "+indice+" "+interval_max);
	            			
	            			ArrayList<String> build_text = new ArrayList<String>();
	            			
	            			if (interval_min == indice+1){
	            				System.out.println("Modif text start");
	            				
	            				//Il renvoie la ligne à remplacer
	            				build_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).UpdateLimitBusText("Start",n,indice);
	            				rebuilt_array_text.add(build_text);
	            			} else {
	            				if (interval_max == indice){
	            					System.out.println("Modif text end");
	            					build_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).UpdateLimitBusText("End",n,indice+1);
	            					rebuilt_array_text.add(build_text);
	            				} else {
	            					unchanged_array_text.add(tmp_array_text.get(n));
	            				}
	            			}
	            	}
	            	
	            	System.out.println("TRACE DEBUG : rebuilt & unchanged");
	            	System.out.println(Arrays.toString(rebuilt_array_text.toArray()));
	            	System.out.println(Arrays.toString(unchanged_array_text.toArray()));
	            	
	            	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
	            	
	            	for (int n=0;n<rebuilt_array_text.size();n++){
	            		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(rebuilt_array_text.get(n));
	            	}
	            	
	            	//Add text inchangé
	            	if (!(unchanged_array_text.size() == 0)){
	            		for (int n=0;n<unchanged_array_text.size();n++){
		            		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(n));
		            	}
	            	}
	            }			
	                        
				
			}
			
			if (defaut_state){
				
				//UPDATE SIGNAL
		        int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				signals.wave[indice]=Signals.BUS;                        
	        
	            //UPDATE SECTION
	        	System.out.println(" Bilan ");
	        	status("AVANT",selected_bus);
	        	putCrossPositionInArray(selected_bus);
	        	
	        	busExtraction(selected_bus);
	        	restoreCross(selected_bus);
	
	        	System.out.println(" Bilan ");
	        	status("APRES",selected_bus);
	        					
				
			}
		
		}
		
	}
	public void putCrossPositionInArray(int selected_bus)
    { 
		position_cross.clear();
	
	    for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
		{
		  Section section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
		  Set<Integer> keys = section.arrayCross.keySet();
		  for (Integer key : keys) 
		  {
			boolean state = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.get(key);
			if (state == true)
			{
				position_cross.add(key);
				System.out.println("Position cross: "+key);
			}
	      }
		}
	 
    }
    public void restoreCross(int selected_bus)
	{	
	   for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
	   {
		  int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
		  int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
		  for (int j=0; j<position_cross.size(); j++)
		  { 
			  if ((position_cross.get(j)-1) == fin)
			  {
				 System.out.println("avant") ;
			  }
			  if (position_cross.get(j) == fin)
			  {
				 System.out.println("apr\ufffds") ;
			  }
			  
			  // Only crosses strictly inside the section are restored
			  if ((deb < position_cross.get(j)) && (fin > position_cross.get(j)))
			  {
				  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.put(position_cross.get(j),true);
			  }
		  }
	   } 
   }
   public String generate_identifiant(int deb, int fin, int n)
   {
	 String s1 = String.valueOf(deb);
     String s2 = String.valueOf(fin);
     String s3 = String.valueOf(n);
	 String identifiant= s1 + "-" + s2 + "-" + s3;
	 return identifiant;
   }
     public ArrayList extractionCross(int mousePressedX, int selected_bus, Section section)
     {
		ArrayList<Integer> array_tmp  = new ArrayList();
		ArrayList<Integer> array_tmp2 = new ArrayList();
	    ArrayList<Integer> array_tmp3 = new ArrayList();
        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			
	    int Nstart      =  section.getDeb();
		int Nend        =  section.getFin();
		int xinf        =  shift_max + (int) (Nstart*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
        int xsup        =  shift_max + (int) (Nend*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		
		if (((xinf<=mousePressedX) && (xsup>=mousePressedX)))
		{
		  String attachedClock = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).clock_name;
		  int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attachedClock);
		  int x_utile = mousePressedX - shift_max;			
		  int roundN = x_utile/(int)((width*ChronoWindow.zoom_factor));								
		  int computeX = (int)(shift_max + roundN*width*ChronoWindow.zoom_factor);
								
								array_tmp.add(Nstart);
								array_tmp2 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getBusCross();
								for(int k=0; k<(array_tmp2.size()); k++) {
										if ((array_tmp2.get(k)>Nstart) && (array_tmp2.get(k)<Nend))
										{
											array_tmp.add(array_tmp2.get(k));	
										}
								}
								array_tmp.add(Nend);
                                System.out.println(Arrays.toString(array_tmp.toArray()));
								Collections.sort(array_tmp);
								for (Integer integer : array_tmp) {
									int counter = integer;
									System.out.println(counter);
								}
								boolean latch = false;
								for(int l=0; l<array_tmp.size(); l++) {
									if ((Nstart<roundN)&&(roundN<Nend))
									 {
										if ((int)array_tmp.get(l)<roundN) {
											array_tmp3.add(array_tmp.get(l));
										} else {
										  if (latch == false) {
											// 555 marks the highlight position
											array_tmp3.add(555);
											latch = true;
										  }
										  array_tmp3.add(array_tmp.get(l));
										}
									 } else {
										array_tmp3.add(array_tmp.get(l));
									 }
								}
                                System.out.println("Nouveau :");	
								System.out.println(Arrays.toString(array_tmp3.toArray()));

					  	 
                                System.out.println("Existe :");
                                ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
						        tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getComplexBus();
								for (int l=0; l<tmp_return.size(); l++)
								{
								 System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(l).toArray()));
								}
		  return (array_tmp3);						 
		}
		 
		return (array_tmp3);
       
    }
   public boolean scanBus(ArrayList arr, ArrayList section) {
	   ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
	   tmp_return = (ArrayList<ArrayList<Integer>>) arr;
	   
	   Boolean new_cross = true;
	   
		if (tmp_return.size()!=0)
		{ 
		    for (int i=0; i<tmp_return.size(); i++)
		    {	
		 	  ArrayList<Integer> tab = tmp_return.get(i);
			  String str1 = "";
			  String str2 = "";
		 
			  int[] array1 = new int[tab.size()];
			  for (int j = 0; j < array1.length; j++){
				str1 = str1+tab.get(j);
			  }
		
			  int[] array2 = new int[section.size()];
			  for (int j = 0; j < array2.length; j++){
				str2 = str2+(Integer) section.get(j);
			  }
			  
		      if (str1.equals(str2)){
				   // Drop the highlight marker of the matching entry
					int indice = tab.indexOf(555);
                   tab.remove(indice);
					new_cross = false;
			    break;
		     } 
		    } 
		} 
		return(new_cross);
	   
   }
   public ArrayList extractionCrossNew(String action, String text, int mousePressedX, int selected_bus, Section section)
     {
		ArrayList<String> array_tmp  = new ArrayList();
		ArrayList<Integer> array_tmp2 = new ArrayList();
	    ArrayList<String> array_tmp3 = new ArrayList();
        int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			
	    int Nstart      =  section.getDeb();
		int Nend        =  section.getFin();
		int xinf        =  shift_max + (int) (Nstart*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
        int xsup        =  shift_max + (int) (Nend*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		
		if (((xinf<=mousePressedX) && (xsup>=mousePressedX)))
		{
		  String attachedClock = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).clock_name;
		  int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attachedClock);
		  int x_utile = mousePressedX - shift_max;			
		  int roundN = x_utile/(int)((width*ChronoWindow.zoom_factor));								
		  int computeX = (int)(shift_max + roundN*width*ChronoWindow.zoom_factor);
		  
		  System.out.println("---> "+computeX);
								
								array_tmp.add(String.valueOf(Nstart));
								array_tmp2 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getBusCross();
								for(int k=0; k<(array_tmp2.size()); k++) {
										if ((array_tmp2.get(k)>Nstart) && (array_tmp2.get(k)<Nend))
										{
											array_tmp.add(String.valueOf(array_tmp2.get(k)));	
										}
								}
								array_tmp.add(String.valueOf(Nend));
                                System.out.println(Arrays.toString(array_tmp.toArray()));
								boolean latch = false;
								boolean cross = array_tmp.contains(Integer.toString(roundN));
								if (cross==false)
								{
								  for(int l=0; l<array_tmp.size(); l++) {
									  
									if ((Nstart<roundN)&&(roundN<Nend))
									 {
										int val = Integer.parseInt(array_tmp.get(l));
										if (val<roundN) {
											array_tmp3.add(array_tmp.get(l));
										} else {
										  if (latch == false) {
											 if (action.equals("TAG_HILIGHT")) {
											   array_tmp3.add("555");
											 }
											 if (action.equals("TAG_TEXT")) {
											   array_tmp3.add("TAG_TEXT");
											 }
											latch = true;
										  }
										  array_tmp3.add(array_tmp.get(l));
										}
									 } else {
										array_tmp3.add(array_tmp.get(l));
									 }
								   }
								} else {
								    // The click falls on an existing cross: insert the tag right after it
								    if (action.equals("TAG_HILIGHT")) {
									   int pos = array_tmp.indexOf(Integer.toString(roundN));
									   array_tmp.add(pos+1, "TAG_HILIGHT");
									   array_tmp3=array_tmp;
									}
									if (action.equals("TAG_TEXT")) {
									   int pos = array_tmp.indexOf(Integer.toString(roundN));
									   array_tmp.add(pos+1, "TAG_TEXT");
									   array_tmp3=array_tmp;
									}
								}
                                System.out.println("Nouveau :");	
								System.out.println(Arrays.toString(array_tmp3.toArray()));

					  	 
                                System.out.println("Existe :");
                                ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
						        tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
								for (int l=0; l<tmp_return.size(); l++)
								{
								 System.out.println(" ----->>> "+Arrays.toString(tmp_return.get(l).toArray()));
								}
		  return (array_tmp3);						 
		}
		 
		return (array_tmp3);
       
    }
	public boolean scanDralaVelText(ArrayList arr, ArrayList section) {
	   ArrayList<ArrayList<String>> tmp_arraylist_str = new ArrayList();
	   tmp_arraylist_str = (ArrayList<ArrayList<String>>) arr;
	   Boolean new_cross = true;
	   String save_text = "";
	   
		if (tmp_arraylist_str.size()!=0)
		{ 
		    for (int i=0; i<tmp_arraylist_str.size(); i++)
		    {	
		 	  ArrayList<String> tab = tmp_arraylist_str.get(i);
			  String str1 = "";
			  String str2 = "";
		 
			  // Non-numeric entries are compared as "TEXT"
			  int[] array1 = new int[tab.size()];
			  for (int j = 0; j < array1.length; j++){ 
				try {
					Integer.parseInt(tab.get(j));
		            str1 = str1+tab.get(j);
				}
				catch(NumberFormatException nfe) {
					str1 = str1+"TEXT";
					save_text = tab.get(j);
                }
			  }
			  System.out.println(" --- "+str1);
			  
			  int[] array2 = new int[section.size()];
			  for (int j = 0; j < array2.length; j++){ 
				try {
					Integer.parseInt((String) section.get(j));
		            str2 = str2+(String) section.get(j);
				}
				catch(NumberFormatException nfe) {
					str2 = str2+"TEXT";
                }
			  }
			  System.out.println(" --- "+str2);
			  System.out.println(" ----------------------------------------- "); 						
			 
			 if (str1.equals(str2)){
				  int indice = tab.indexOf(save_text);
				  tab.remove(indice);
				  new_cross = false;
			    break;
		     } 
		    } 
		} 
		return(new_cross);
   } 
  public void cleanHilight(int selected_bus)
  {
	  ArrayList<ArrayList<Integer>> array_tmp_integer = new ArrayList();
      array_tmp_integer = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getComplexBus();
	  for (int i=array_tmp_integer.size()-1; i>=0; i--) {
		  boolean detectedHiligt = false;
		  ArrayList array_value = array_tmp_integer.get(i);
		  for (int j=0; j<array_value.size(); j++) {
			  int study_valeur = (Integer) array_value.get(j);
			  if (study_valeur==555) {
                  detectedHiligt = true;
			      break;
			  }
		  }
		  if (detectedHiligt==false) {
			  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementHilight(i);
		  }
	 }
  }
   public void cleanText(int selected_bus)
  {
	  ArrayList<ArrayList<String>> array_tmp_text = new ArrayList();
      array_tmp_text = (ArrayList<ArrayList<String>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
      ArrayList<ArrayList<String>> save_array_text = new ArrayList();
	  // Keep only the entries that hold a text
	  for (int i=0; i<array_tmp_text.size(); i++) {
		  ArrayList arraytext = array_tmp_text.get(i);
		  for (int j=0; j<arraytext.size(); j++) {
			  String study_valeur = (String) arraytext.get(j);
			  try {
				Integer.parseInt(study_valeur);
			  } 
            catch(NumberFormatException nfe)
            {
			  save_array_text.add(array_tmp_text.get(i));
			  break;
            }
		  }
	 }
	System.out.println(" ----->>> "+Arrays.toString(save_array_text.toArray()));
	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
	for (int i=0; i<save_array_text.size(); i++) {
 	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(save_array_text.get(i));
	}
  }
  public void status(String mess, int selected_bus)
  {	  
	  System.out.println(" ******** "+mess+" ******** ");
	  

	  for (int j=0; j<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++)
      {
	     Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).arrayCross.keySet();
	     System.out.println("Keys : "+keys);
		 
		 int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb();
		 int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getFin();
		 int n   = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getN();
		 
		 System.out.println("Section listing : "+(j+1)+" "+deb+" "+fin+" "+n);
	   }
	  
	  
	  for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
	  {
		  String allCross = "";
		  for (Integer key: ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet())
		  {
			  allCross=allCross+" "+key;
		  }
		  System.out.println("Listing des cross >>>> "+allCross);
	  }
	  
	  ArrayList<ArrayList<Integer>> tmp_return = new ArrayList();
	  tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getComplexBus();

      for (int l=0; l<tmp_return.size(); l++)
      {
       System.out.println("Hiligh  "+Arrays.toString(tmp_return.get(l).toArray()));
	  }
	  
	  tmp_return = (ArrayList<ArrayList<Integer>>) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
	  
      for (int l=0; l<tmp_return.size(); l++)
      {
       System.out.println("Text  "+Arrays.toString(tmp_return.get(l).toArray()));
	  }
	  
	  System.out.println(" ************************* ");
	  
  }
  public boolean removeCross(int findKey, int selected_bus)
  {  
     boolean action_remove = false;
	 
	 for (int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
     {
         Set<Integer> keys = (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)).arrayCross.keySet();
         for (Integer key: keys) 
         {
            System.out.println(" ----> "+key);
            if (key==findKey)
            {
               (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)).arrayCross.remove(Integer.valueOf(findKey));
               action_remove = true;
               break;
            }
         }
     } 
	
	return(action_remove);
  }
  public boolean valideString(String str) {
    
	str = str.toLowerCase();
	char[] charArray = str.toCharArray();
	
	for(int i =0; i < charArray.length; i++){
		char ch = charArray[i];
		if(ch >= 'a' && ch <= 'z'){ //lowercase; char a-97 and z-122 in ASCII table
			return true;
		}
	}
	
	return false;
  }
  public String CheckContainsAlpha(String s) {
	  s = s.toLowerCase();
	  String reconstitution = "";
	  for (int i=0; i<s.length(); i++)
	  {
		  char c = s.charAt(i);
		  if (c >= 'a' && c <= 'z')
		  {
			  reconstitution = reconstitution + c;
		  }
	  }
	  return(reconstitution); 
  }
  public void detection_zone_click(int selected_bus, int mousePressedX)
  {
	  data_zone obj = new data_zone();
	  int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
	  // Each step gets a click zone of +/- 10 pixels
	  for (int i=0; i<obj.get_size(); i++)
	  {
		  int deb = 0;
		  int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		  obj.set_array_step(i, deb+i*xstep+shift_max);
		  obj.set_array_min(i, obj.get_array_step(i)-10);
		  obj.set_array_max(i, obj.get_array_step(i)+10);
		  System.out.println(" xxxx "+i+" "+obj.get_array_min(i)+" "+obj.get_array_step(i)+" "+obj.get_array_max(i));
	  }
	  
	  for (int i=0; i<obj.get_size(); i++)
	  {
		  System.out.println(i+" "+obj.get_array_min(i)+" "+mousePressedX+" "+obj.get_array_max(i));
		  if ((obj.get_array_min(i)<=mousePressedX) &&  (mousePressedX<=obj.get_array_max(i)))
		  {
			  System.out.println(" Bingo "+i);
			  obj.set_indice(i);
			  break;
		  }
	  }
  }
  public void display(AppliData objData)
    {
	    ArrayList<Section> arraySection = objData.getSortedSection();
        Section currentSection = arraySection.get(objData.getSectionDetected());
        System.out.println("wwwwwww");
     }
}
