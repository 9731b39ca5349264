package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelTextElement;
import signals.Section;
import signals.SectionElement;

public class InterfaceDralaVel {

	/* Variante de clickInsideSection qui garde le résultat dans ses champs */
	class InnerClass {
		ArrayList<Section> sections_sorted = new ArrayList<>();
		Boolean detected_text_inside;
		String text_inside;
		int found_indice;
		int section_detected;
		int encadrement_min;
		int encadrement_max;

		public void yyy(int selected_bus, int mousePressedX) {
			// The section index from getCurrentSection refers to this sorted list, so ordering
			// must come first.
			sections_sorted = InterfaceDralaVel.this.ordonner(selected_bus);

			/* Bloc detection section en fct indice */
			found_indice = InterfaceDralaVel.this.findPosition(selected_bus, mousePressedX);

			section_detected = InterfaceDralaVel.this.getCurrentSection(selected_bus, sections_sorted, found_indice);
			Set<Integer> allkeys = sections_sorted.get(section_detected).arrayCross.keySet();

			ArrayList<Integer> section_valeurs = new ArrayList<Integer>();
			section_valeurs.add(sections_sorted.get(section_detected).getDeb());
			for (Integer key : allkeys) {
				section_valeurs.add(key);
			}
			section_valeurs.add(sections_sorted.get(section_detected).getFin());
			Collections.sort(section_valeurs);

			System.out.println("Section valeurs : " + section_valeurs);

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
		Object[] Object_return = new Object[6];

		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);

		/* Bloc detection section en fct indice */
		int found_indice = findPosition(selected_bus, mousePressedX);

		int section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);
		/* Section detected à partir de section.get(.) */
		Set<Integer> allkeys = sections_sorted.get(section_detected).arrayCross.keySet();

		/* Ajout des texts pour sub-division */
		/* Ajout des arrayCross */
		ArrayList<Integer> section_valeurs = new ArrayList<Integer>();

		// The section start, every cross index and the section end together give the cut points.
		// Example: start 0, crosses 25 and 10, end 40 sort to [0, 10, 25, 40], and a click at 12
		// yields bounds 10 and 25.
		section_valeurs.add(sections_sorted.get(section_detected).getDeb());
		for (Integer key : allkeys) {
			section_valeurs.add(key);
		}
		section_valeurs.add(sections_sorted.get(section_detected).getFin());
		Collections.sort(section_valeurs);

		System.out.println("Section valeurs : " + section_valeurs);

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

						// A text entry accepted by valideString must sit between two integer
						// strings: the one before is its lower bound, the one after its upper
						// bound.
						if (valideString(study_valeur)) {
							// pas nécessaire d'avancer, valeur précédente est un entier
							val_inf = Integer.parseInt(texts_element.get(j - 1));
							val_sup = Integer.parseInt(texts_element.get(j + 1));
							// Bounds are exclusive, so a click exactly on a bound never matches
							// and the loop moves on to the next text.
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
		// When nothing matched, slots 4 and 5 hold the last pair examined, not -1. In the example
		// above that is 25 and 40.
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
		int n = arrayBusColorElement.size();
		if (n != 0) {
			SectionElement obj = new SectionElement((int) Object_return[4], (int) Object_return[5], true,
					Color.BLACK);

			ObjExists = false;
			for (int i = 0; i < arrayBusColorElement.size(); i++) {
				// Stop at the first match so the index passed to removeSectionElement still points
				// at the element just compared.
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
	 * Same toggle as above, with the interval taken from objData.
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
	 * Adds or removes the black section colour for the clicked interval, taking its bounds from
	 * slots 3 and 4 of the array passed in.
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

			// The first and last entries of every text element must be integer strings, otherwise
			// parseInt throws.
			int categ = Integer.parseInt(get_text_element.get(0));

			int easyparse = Integer.parseInt(get_text_element.get(get_text_element.size() - 1));

			int encades_inf = (int) tmp_arrayBusText.get(i).getLimitInf();
			int encades_sup = (int) tmp_arrayBusText.get(i).getLimitSup();
			int start = (int) tmp_arrayBusText.get(i).getNstart();
			int end = (int) tmp_arrayBusText.get(i).getNend();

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

			click_position = (int) Object_return[2];
			String str_text = (String) Object_return[1];

			System.out.println(" *** " + encadrement_min + " " + click_position + " " + encadrement_max + " "
					+ (int) Object_return[4] + " " + (int) Object_return[5] + " " + str_text + " "
					+ (String) Object_return[1]);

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
	 * Unlike the array overload, a match here depends only on the bounds and the click index, not
	 * on the text.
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
	 * The position comes from Nmin_accroche on the bus, not from the mouse.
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

		for (int i = 0; i < sections_sorted.size(); i++) {
			// Both section ends are inclusive, and the first section in sorted order that holds
			// the index wins.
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
							// Text bounds are inclusive here, unlike the exclusive test in
							// clickInsideSection.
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
	 * Returns true only when a filled SectionElement with exactly the clicked bounds was found and
	 * removed. Clicks inside a text never remove anything.
	 */
	public boolean checkIsSectionElementWithColor(AppliData objData) {
		boolean remove_color = false;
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

					if (objData.getEncadrementMin() == arrayBusColorElement.get(i).getNstart()
							&& objData.getEncadrementMax() == arrayBusColorElement.get(i).getNend()) {
						// Elements with matching bounds but no fill are left in place, and the
						// scan continues.
						if (arrayBusColorElement.get(i).getFill() == true) {
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus())
									.removeSectionElement(i);
							remove_color = true;

							// At most one element is removed, which keeps the index i valid for
							// removeSectionElement.
							break;
						}
					}
				}
			}
		}
		return remove_color;
	}
}
