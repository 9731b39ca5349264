package base;

import java.util.ArrayList;
import java.util.Arrays;

import signals.DralaVelSection;
import signals.Section;
import signals.Signals;

/**
 * Tools for the custom-bus signal of the active chronogram. The methods split a bus wave into
 * sections and turn a mouse X position into a sample index, a section and a text range.
 */
public class InterfaceDralaVel {

	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	ArrayList<Section> save_section = new ArrayList<Section>();
	ArrayList<String> save_section_identifiant = new ArrayList<String>();
	ArrayList<String> regenerate_section_identifiant = new ArrayList<String>();

	Object[] array_find_text;

	/**
	 * Rebuilds the sections of the selected bus from its wave. Each maximal run of Signals.BUS
	 * samples becomes one section, and sections are kept unique by identifier.
	 */
	public void busExtraction(int selected_bus) {

		// memory_section is cleared first, so it only holds identifiers found by this call.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.clear();

		DralaVelSection objSection = new DralaVelSection();
		objSection.setNstart(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche);
		objSection.setNend(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmax_accroche);

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelSection(objSection);

		// Save the current sections and their identifiers

		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); i++) {
			Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(i);
			// The saved lists are never cleared here, so repeated calls keep appending to them.
			save_section.add(detected);
		}

		for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); j++) {
			save_section_identifiant.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(j).getIdentifiant());
		}

		if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayCustumBusSection.size() != 0) {
			int deb = 0;
			int fin = 0;
			int nb_ = 0;
			int cpt = 0;
			int mem = 0;

			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave.length; i++) {
				int wave_value = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[i];

				if (wave_value == Signals.BUS) { // FONDAMENTAL


					// mem keeps the index of the first BUS sample of the current run.
					if (cpt == 0) {
						mem = i;
					}
					cpt++;
				} else {

					// A run is closed only by a following non-BUS sample. A run that lasts to the
					// end of the wave never becomes a section.
					if (cpt == 0)
					{
					} else {
						deb = mem;
						// fin is one past the last BUS sample. For example, BUS at 3, 4 and 5
						// gives deb 3, fin 6 and nb_ 3.
						fin = mem + cpt;
						nb_ = cpt;
						System.out.println("Detection " + generate_identifiant(deb, fin, nb_));
						int dimension = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
								.size();

						if (dimension == 0) {
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
									.add(generate_identifiant(deb, fin, nb_));
						} else {
							// Adds the identifier only if it is not already stored, so
							// memory_section holds each identifier once.
							if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
									.contains(generate_identifiant(deb, fin, nb_))) {
							} else {
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
										.add(generate_identifiant(deb, fin, nb_));
							}
						}

						// The section is added even when its identifier is a duplicate. The
						// filtering pass below removes the extra copies.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddSection(new Section(deb, fin, nb_));
						cpt = 0;
						mem = 0;
					}
				}
			}
		}


		String[] memory_names = new String[ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
				.size()];
		for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
				.size(); j++) {
			memory_names[j] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section
					.get(j); // Stockage

		}

		ArrayList<Section> temp_section = new ArrayList<Section>();

		// Keep one section per stored identifier
		for (int i = 0; i < memory_names.length; i++) {
			String findIt = memory_names[i];

			for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.size(); j++) {
				String lulu = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
						.get(j).getIdentifiant();
				if (findIt.equals(lulu)) {
					Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(j);
					temp_section.add(detected);
					break;
				}
			}
		}

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.clear();
		// arraySection is replaced by the new list, so any other holder of the old list sees it
		// empty after the clear.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection = temp_section;

		for (int j = 0; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); j++) {
			int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)
					.getDeb();
			int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)
					.getFin();
			int n = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getN();

			System.out.println("Section generation: " + (j + 1) + " " + deb + " " + fin + " " + n);
			// Identifiers are recomputed from deb, fin and n so each one matches its section's
			// current bounds.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)
					.setIdentifiant(generate_identifiant(deb, fin, n));
			regenerate_section_identifiant.add(generate_identifiant(deb, fin, n));

		}
	}

	/**
	 * Maps a pixel X to a sample index on a grid of 100 points. Point i sits at i*xstep +
	 * shift_max and accepts clicks within 10 pixels. Returns -1 when no point matches.
	 */
	public int findPosition(int selected_bus, int mousePressedX) {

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
			// The cast truncates. For example, widthUnit 20 at zoom 1.5 gives xstep 30, and with
			// shift_max 50 point 3 sits at 140 and accepts 130 to 150.
			xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
					* ChronoWindow.zoom_factor);
			array_step[i] = i * xstep + shift_max;
			array_min[i] = (array_step[i] - 10);
			array_max[i] = (array_step[i] + 10);
		}

		for (int i = 0; i < 100; i++) {
			System.out.println(i + " " + array_min[i] + " " + mousePressedX + " " + array_max[i]);
			// If xstep is 20 or less the windows overlap, and the lowest index wins.
			if (array_min[i] <= mousePressedX && mousePressedX <= array_max[i]) {

				System.out.println(" Bingo " + i);
				found_indice = i;
				break;
			}
		}

		return found_indice;

	}

	/**
	 * Result layout: [0] sample index, [1] index into the sorted sections, [2] kind string, [3]
	 * and [4] range bounds or -1.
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
		sections_sorted = ordonner(selected_bus);

		// Section indexes refer to the list from ordonner, not to arraySection.
		section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);

		Object_return[0] = found_indice;
		Object_return[1] = section_detected;

		if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == 2) {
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

				if (arrayList_text.size() != 0) {
					for (int i = 0; i < arrayList_text.size(); i++) {

						tmp_array = arrayList_text.get(i);

						System.out.println(Arrays.toString(tmp_array.toArray()));

						for (int j = 0; j < tmp_array.size(); j++) {

							study_value = tmp_array.get(j);
							/*** Tests le texte -- ***/

							try {

								// A text entry is an element for which valideString is true. Its
								// neighbours are parsed as the low and high sample bounds.
								if (valideString(study_value)) {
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
						if (detectedText == true) {
							break;
						}
					}
				}

				if (detectedText) {
					Object_return[2] = "BUS_TEXT";
					Object_return[3] = -1;
					Object_return[4] = -1;
				}

				if (detectedText == false) {
					Object[] array_find_text = findText(selected_bus, sections_sorted, section_detected,
							found_indice);
					Object_return[2] = "BUS_NO_TEXT";
					Object_return[3] = array_find_text[2];
					Object_return[4] = array_find_text[3];
				}
			}
		}

		// This check runs last, so a click between the tracer points overrides every earlier kind,
		// HIZ included.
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
		int section_detected = -1;
		for (int i = 0; i < sections_sorted.size(); i++) {
			if (sections_sorted.get(i).getDeb() <= indice_wave && sections_sorted.get(i).getFin() >= indice_wave) {
				section_detected = i;
				break;
			}
		}

		return section_detected;
	}

	/**
	 * Result layout: [0] kind, [1] text, [2] low bound, [3] high bound. If nothing matches, all
	 * four stay null.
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

		if (texts_in_section.size() != 0) {
			for (int j = 0; j < texts_in_section.size(); j++) {

				contents = texts_in_section.get(j);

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

							// Both bounds are inclusive, so a sample equal to a high bound
							// matches.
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
			if (stop_loop == false) {
				// Only the first text list is used to locate an empty sub-range between two
				// consecutive numeric entries.
				contents = texts_in_section.get(0);
				valeurs = new ArrayList<Integer>();

				for (int i = 0; i < contents.size(); i++) {
					study_valeur = contents.get(i);
					if (valideString(study_valeur) == false) {
						valeurs.add(Integer.parseInt(study_valeur));
					}
				}
				// localisation
				for (int i = 0; i < valeurs.size(); i++) {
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
				return array_return;
			}

		} else {
			// Section without custom bus text
			array_return[0] = "SECTION_EMPTY";
			array_return[1] = "";
			// Without texts, the whole section's bounds are returned.
			array_return[2] = sections_sorted.get(section_detected).getDeb();
			array_return[3] = sections_sorted.get(section_detected).getFin();
			return array_return;
		}

		return array_return;
	}

	/**
	 * String version of the query. It uses arraySection in stored order and excludes fin.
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

		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); i++) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)
					.getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)
					.getFin();

			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
			if (start_section <= found_indice && found_indice < stop_section) {
				section_detected = i;
				break;
			}
		}

		// HIZ is overwritten by BUS_TEXT or BUS_NO_TEXT when the sample lies inside a section.
		if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == 2) {
			retourQuery = "HIZ";
		}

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


				ArrayList<Section> sections_sorted = new ArrayList<Section>();
				sections_sorted = ordonner(selected_bus);

				retourQuery = "BUS_NO_TEXT";
				return retourQuery;
			}

		} else { // dehors d'une section

			// Outside any section the result is BUS_INTERVAL, HIZ or the empty string.
			if (ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer <= mousePressedX
					&& mousePressedX <= ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer) {
				retourQuery = "BUS_INTERVAL";
			}

		}

		System.out.println("Return :" + retourQuery);
		return retourQuery;
	}

	/**
	 * Same inclusive search as getCurrentSection.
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

}
