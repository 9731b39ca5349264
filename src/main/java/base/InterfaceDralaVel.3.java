package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelTextElement;
import signals.Section;

/**
 * Adds and edits text labels on custom bus signals of the active ChronoWindow.chrono entry. Each
 * label is a list of boundary indices as strings, with one text entry between its two limits.
 */
public class InterfaceDralaVel {
	ArrayList<Integer> position_cross = new ArrayList<Integer>();

	// Add text to a custom bus

	public void evolution_changement_bus_add_text_center(AppliData objData, int selected_bus) {

		// Builds the boundary layout of the detected section with a tag at objData's index. It
		// then asks for a name and stores it only if it fits between the neighbouring boundaries.
		String action = "TAG_TEXT";
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> build_text = new ArrayList<String>();

		ArrayList<Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());

		// Find all cross or signal change inside the color section
		Set<Integer> keys = currentSection.getArrayCross().keySet();
		position_cross.add(currentSection.getDeb());
		for (Integer key : keys) {
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		System.out.println(position_cross);

		if (currentSection.getDeb() == objData.getIndice()) {
			Collections.sort(position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			// The tag goes right after the section start, so its limits are the start and the
			// first cross, or the end if there is no cross.
			tmp_array_string.add(1, action);
			System.out.println("Sort " + tmp_array_string);
		} else if (currentSection.getFin() == (objData.getIndice() + 1)) {
			Collections.sort(position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			// Inserting at size-1 puts the tag just before the section end, between the last
			// boundary and the end.
			tmp_array_string.add(position_cross.size() - 1, action);
			System.out.println("Sort " + tmp_array_string);
		} else {
			// The clicked index becomes its own boundary. Every entry equal to it is then replaced
			// by the tag, including a cross at that same index.
			position_cross.add(objData.getIndice());
			System.out.println("Add indice " + position_cross);
			Collections.sort(position_cross);
			System.out.println("Sort " + position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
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
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2
				.get(selected_bus).arrayDralaVelText.size(); i++) {
			ArrayList<String> text_element = new ArrayList<String>();
			ArrayList<String> text_compare = new ArrayList<String>();
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
			for (int j = 0; j < text_element.size(); j++) {
				// Stored texts are rewritten so their text entry reads as the tag, letting layouts
				// be compared whatever name they hold.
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
			ArrayList<String> gloup = tmp_array_compare.get(i);

			// Layouts match only when every boundary and the tag position are equal and in the
			// same order.
			if (gloup.equals(tmp_array_string)) {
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

		if (db.name != null) {

			for (int i = 0; i < tmp_array_string.size(); i++) {
				if (valideString(tmp_array_string.get(i))) {

					build_text.add(db.name);
					text_limite_min = Integer.parseInt(tmp_array_string.get(i - 1));
					text_limite_max = Integer.parseInt(tmp_array_string.get(i + 1));
					diff = text_limite_max - text_limite_min;
					// Available width in pixels is the tick span times widthUnit times
					// zoom_factor, truncated to int. With diff 3, widthUnit 20 and zoom 1.5, that
					// gives 90.
					int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
							* ChronoWindow.zoom_factor);
					// Needed width is the rendered name plus an 8 pixel margin. An 85 pixel name
					// needs 93, so it is refused in a 90 pixel span.
					int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name) + 8;

					// A too-long name only clears valide_text_length, so the whole text is dropped
					// and nothing is stored.
					if (espace_necessaire > espace_dispo) {
						valide_text_length = false;
						String appendText = "[INFO] : Text to long !. \n";
						ChronoWindow.textarea_console.append(appendText);
					}

				}else{
					build_text.add(tmp_array_string.get(i));
				}
			}
			if (valide_text_length == true) {

				// The same build_text list, holding the name in place of the tag, is passed to the
				// bus text list, the section and the bus element.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(build_text);
				DralaVelTextElement objtiti = new DralaVelTextElement(db.name, build_text, currentSection.getDeb(), currentSection.getFin(), text_limite_min,
						text_limite_max, false, Color.BLACK);
				currentSection.addDralaVelTextElement(objtiti);
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addTextElement(objtiti, build_text);

				String appendText = "[INFO] : Text added in Bus. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
		} else {
			String appendText = "[INFO] : Text bus command aborted. \n";
			ChronoWindow.textarea_console.append(appendText);
		}
	}


	/**
	 * Same flow as above, but the section is found from the bus's Nmin_accroche. The created
	 * element is not added to the section.
	 */
	public void changement_bus_add_text_center(int selected_bus, int mousePressedX) {
		String action = "TAG_TEXT";

		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;

		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> tmp_build_text = new ArrayList<String>();

		// The position comes from Nmin_accroche of the bus, not from mousePressedX.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;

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
		// OK section clicked
		if (section_detected != -1) {

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getBusColorElement();

			System.out.println("totototoo ...");

			int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			int x_reel = mousePressedX - shift_max;

			// Find all cross or signal change inside the color section
			Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross
					.keySet();
			position_cross.add(start_section);
			for (Integer key : keys) {
				position_cross.add(key);
			}
			position_cross.add(stop_section);
			System.out.println(position_cross);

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
				ArrayList<String> gloup = tmp_array_compare.get(i);

				if (gloup.equals(tmp_array_string)) {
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

			if (db.name != null) {

				for (int i = 0; i < tmp_array_string.size(); i++) {
					if (valideString(tmp_array_string.get(i))) {

						tmp_build_text.add(db.name);
						// Section detection gives start <= indice < stop, and the first two
						// branches handle indice at either edge. So the tag is never first or
						// last, and both neighbours exist and parse as numbers.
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
				if (valide_text_length == true) {

					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_build_text);
					DralaVelTextElement objtiti = new DralaVelTextElement(db.name, tmp_build_text, start_section, stop_section, text_limite_min,
							text_limite_max, false, Color.BLACK);
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addTextElement(objtiti, tmp_build_text);

					ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
					tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
					tmp_arrayBusText.get(0).getText();
					System.out.println("Zoulou");
					String appendText = "[INFO] : Text added in Bus. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}

		} else {
			// Reached only when no section holds indice. Cancelling the name dialog prints nothing
			// here.
			String appendText = "[INFO] : Text bus command aborted. \n";
			ChronoWindow.textarea_console.append(appendText);

		}
	}

	// Change text in a custom bus

	public void changement_bus_edit_text_center(int selected_bus, int mousePressedX) {

		// Replaces the name of the stored label whose limits enclose Nmin_accroche, after the same
		// width check as when adding.
		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;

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
		if (section_detected != -1) {

			// Find if in this section there already exist a text
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++) {
				text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
				for (int j = 0; j < text_element.size(); j++) {
					try {
						if (valideString(text_element.get(j))) {
							min = Integer.parseInt(text_element.get(j - 1));
							max = Integer.parseInt(text_element.get(j + 1));

							System.out.println(" --- " + min + " " + indice + " " + max);

							// Both bounds are strict, so an indice equal to a label limit does not
							// match that label.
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
				// The inner break leaves only the inner loop; a found non-empty text also stops
				// the outer one.
				if (!edit_text.equals("")) {
					break;
				}
			}

			Dialog db = new Dialog(null, "Change text ", "ADDTEXT", edit_text);
			if (db.changed_text_value != null) {
				System.out.println(" --> " + db.changed_text_value);

				diff = max - min;
				int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit
						* ChronoWindow.zoom_factor);
				int espace_necessaire = ChronoPanel.metrics.stringWidth(db.changed_text_value) + 8;

				// When the name is too wide, the stored text stays unchanged.
				if (espace_necessaire > espace_dispo) {

					System.out.println(" --> " + text_element.get(text_indice));
					String appendText = "[INFO] : Text to long !. \n";
					ChronoWindow.textarea_console.append(appendText);

				} else {
					// Only the text entry is overwritten; the boundaries stay, so the label keeps
					// its span.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(element_text).set(text_indice, db.changed_text_value);
					String appendText = "[INFO] : Text changed. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}
		}
	}

}
