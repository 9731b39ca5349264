package base;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.DralaVelTextElement;
import signals.Section;
import signals.Signals;

public class DralaVelManage {

	ArrayList<Integer> position_cross = new ArrayList<Integer>(); // cross position.

	/**
	 * Marks position getIndice() of the selected bus as high impedance and rebuilds the detected
	 * section's text subsections around it. Each subsection goes through at most one of the three
	 * branches below: spanning the position, before it, or after it.
	 */
	public void bus_hiz(AppliData objData, int selected_bus) { // call with signal position.

		int indice = -1;

		indice = objData.getIndice();

		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());

		ArrayList<String> string_array = new ArrayList<String>();
		ArrayList<Integer> Nstart_Nend_array = new ArrayList<Integer>();

		DralaVelSubSection removed_DralaVelSubSection = new DralaVelSubSection();
		// remove text

		Object[] dialog_object_return = new Object[2];
		// The dialog runs once, before the loop, so one choice applies to every subsection that
		// spans the position. Element 0 tells whether it was confirmed, element 1 holds the option
		// or "".
		dialog_object_return = dialogChoice();
		String selection = (String) dialog_object_return[1];

		boolean analyze_flag = false;

		// analyze_flag is set again for each subsection and cleared by the first branch that
		// matches, so later branches skip that subsection.
		for (int i = 0; i < currentSection.getDralaVelSubSection().size(); i++) {

			analyze_flag = true;
			DralaVelSubSection text_in_section =
					(DralaVelSubSection) currentSection.getDralaVelSubSection().get(i);

			System.out.println(" ++++ " + text_in_section.getLimitInf() + " " + indice + " "
					+ text_in_section.getLimitSup());

			if ((text_in_section.getLimitInf() <= indice) && (indice <= text_in_section.getLimitSup())
					&& (analyze_flag == true)) {

				if (text_in_section.getSubSectionType().equals("TYPE_TEXT")) {

					// extract text elements.
					Object[] Object_return = new Object[5];
					Object_return = extract_text(text_in_section.getTextElement());

					ArrayList<String> array_string = (ArrayList<String>) Object_return[3];
					ArrayList<Integer> array_integer = (ArrayList<Integer>) Object_return[4];

					ArrayList<String> array_left_part = new ArrayList<String>();
					ArrayList<String> array_right_part = new ArrayList<String>();

					// Adding the position and sorting splits the boundaries in two. The left part
					// keeps values up to the position and ends with the position itself. The right
					// part starts at position + 1. With boundaries 2 and 8 and position 5, left is
					// "2","5" and right is "6","8".
					array_integer.add(objData.getIndice());
					Collections.sort(array_integer);

					for (int j = 0; j < array_integer.size(); j++) {

						System.out
								.println(" +++  " + array_integer.get(j) + " " + objData.getIndice());

						if (array_integer.get(j).intValue() <= objData.getIndice()) {

							array_left_part.add(String.valueOf(array_integer.get(j)));

						}
						else {

							if (array_right_part.size() == 0)
								array_right_part.add(String.valueOf(objData.getIndice() + 1));
							array_right_part.add(String.valueOf(array_integer.get(j)));

						}

					}

					// dialog choice to determine the text position.
					// add in Left or in right.

					if (((Boolean) dialog_object_return[0]).booleanValue() == true) {

						// The text goes before the last left entry, between the last boundary and
						// the position: "2", text, "5" in the example above.
						if (selection.equals("Left")) {

							array_left_part.add(array_left_part.size() - 1, objData.getText());
							array_right_part.clear();

							text_in_section.setTextElement(array_left_part);

							Object_return = this.extract_text(array_left_part);

							ArrayList<Integer> properties = (ArrayList<Integer>) Object_return[4];

							// Nstart and Nend come from the first and last boundaries of the
							// rebuilt list. The limits come from elements 0 and 1 of the
							// extract_text result.
							text_in_section.setNstart(properties.get(0));
							text_in_section.setNend(properties.get(properties.size() - 1));

							text_in_section.setLimitInf(((Integer) Object_return[0]));
							text_in_section.setLimitSup(((Integer) Object_return[1]));

						}
						if (selection.equals("Right")) {

							// The text goes right after position + 1: "6", text, "8" in the
							// example above.
							array_right_part.add(1, objData.getText());
							array_left_part.clear();

							text_in_section.setTextElement(array_right_part);

							Object_return = this.extract_text(array_right_part);

							ArrayList<Integer> properties = (ArrayList<Integer>) Object_return[4];

							text_in_section.setNstart(properties.get(0));
							text_in_section.setNend(properties.get(properties.size() - 1));

							text_in_section.setLimitInf(((Integer) Object_return[0]));
							text_in_section.setLimitSup(((Integer) Object_return[1]));

						}
						// Only one subsection is remembered for removal, and a later match
						// overwrites it.
						if (selection.equals("RemoveAll")) {

							removed_DralaVelSubSection = text_in_section;

						}

					}

				}

				// A subsection without text that spans the position is marked for removal whatever
				// the dialog answer.
				if ("TYPE_NO_TEXT".equals(text_in_section.getSubSectionType())) {

					removed_DralaVelSubSection = text_in_section;

				}

				analyze_flag = false;

			}

			// The spanning case is taken first, so this branch handles a subsection ending
			// strictly before the position. Only boundaries up to the position are kept. The
			// subsection's own text goes after the boundary pair equal to its limits.
			if ((text_in_section.getLimitInf() <= indice)
					&& (text_in_section.getLimitSup() <= indice) && (analyze_flag == true)) {

				if (text_in_section.getSubSectionType().equals("TYPE_TEXT")) {

					// extract text elements.
					Object[] Object_return = new Object[5];
					Object_return = extract_text(text_in_section.getTextElement());

					ArrayList<Integer> array_integer = (ArrayList<Integer>) Object_return[4];
					ArrayList<String> array_part = new ArrayList<String>();

					array_integer.add(objData.getIndice());
					Collections.sort(array_integer);

					boolean find_text = false;

					int inf = -1;
					int sup = -1;

					for (int j = 0; j < array_integer.size(); j++) {

						int limite_inf = ((Integer) Object_return[0]).intValue();
						int limite_sup = ((Integer) Object_return[1]).intValue();

						if (array_integer.get(j).intValue() <= objData.getIndice()) {

							if (find_text == false) {
								inf = array_integer.get(j).intValue();
								sup = array_integer.get(j + 1).intValue();
							}

							array_part.add(String.valueOf(array_integer.get(j)));

							if ((limite_inf == inf) && (limite_sup == sup)) {
								array_part.add(text_in_section.getText());
								find_text = true;
								inf = -1;
								sup = -1;
							}

						}

					}

					// new Nstart.
					// new Nend.
					// new textelement.

					text_in_section.setTextElement(array_part);

					// Nstart and Nend are read back from the first and last kept entries.
					text_in_section.setNstart(Integer.parseInt(array_part.get(0)));

					text_in_section.setNend(
							Integer.parseInt(array_part.get(array_part.size() - 1)));

				}

				analyze_flag = false;

			}

			// Likewise this branch handles a subsection starting strictly after the position.
			if ((text_in_section.getLimitInf() >= indice)
					&& (text_in_section.getLimitSup() >= indice) && (analyze_flag == true)) {

				System.out.println(" SUITE ");

				if (text_in_section.getSubSectionType().equals("TYPE_TEXT")) {

					// extract text elements.
					Object[] Object_return = new Object[5];
					Object_return = extract_text(text_in_section.getTextElement());

					ArrayList<Integer> array_integer = (ArrayList<Integer>) Object_return[4];
					ArrayList<String> array_part = new ArrayList<String>();

					// The position itself is the high-impedance point, so the right-hand
					// subsection starts at position + 1. Only boundaries from there on are kept.
					int new_indice = objData.getIndice() + 1;

					array_integer.add(new_indice);
					Collections.sort(array_integer);

					boolean find_text = false;

					int inf = -1;
					int sup = -1;

					for (int j = 0; j < array_integer.size(); j++) {

						int limite_inf = ((Integer) Object_return[0]).intValue();
						int limite_sup = ((Integer) Object_return[1]).intValue();

						if (array_integer.get(j).intValue() >= new_indice) {

							if (find_text == false) {
								inf = array_integer.get(j).intValue();
								sup = array_integer.get(j + 1).intValue();
							}

							array_part.add(String.valueOf(array_integer.get(j)));

							if ((limite_inf == inf) && (limite_sup == sup)) {
								array_part.add(text_in_section.getText());
								find_text = true;
								inf = -1;
								sup = -1;
							}

						}

					}

					// new Nstart.
					// new Nend.
					// new textelement.

					text_in_section.setTextElement(array_part);

					text_in_section.setNstart(Integer.parseInt(array_part.get(0)));

					text_in_section.setNend(
							Integer.parseInt(array_part.get(array_part.size() - 1)));

				}

				analyze_flag = false;

			}

		}

		// At most one subsection is removed, because the loop stops at the first equal one.
		for (int i = 0; i < currentSection.getDralaVelSubSection().size(); i++) {

			DralaVelSubSection text_in_section =
					(DralaVelSubSection) currentSection.getDralaVelSubSection().get(i);

			if (removed_DralaVelSubSection.equals(text_in_section)) {

				currentSection.removeDralaVelSubSection(i);
				break;

			}

		}

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();

		System.out.println("Query sections ...");

		ArrayList<Section> array_section = new ArrayList<Section>();

		ArrayList<ArrayList<String>> array_changed_text = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> array_unchanged_text = new ArrayList<ArrayList<String>>();

		ArrayList<DralaVelTextElement> zoulou =
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.getDralaVelTextElement();

		System.out.println(" ++++ " + zoulou);

		// The bus's text elements are cleared here and rebuilt below, one per remaining
		// subsection.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.ClearDralaVelTextElement();

		System.out.println(" ++++ " + zoulou);

		// Subsections with the same Nstart, Nend and length share one new Section, matched through
		// Section.equals. Cross positions are attached only when that Section is first created.
		for (int i = 0; i < currentSection.getDralaVelSubSection().size(); i++) {

			Section tmp = new Section(
					((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
							.getNstart(),
					((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i)).getNend(),
					((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i)).getNend()
							- ((DralaVelSubSection) currentSection.getDralaVelSubSection()
									.get(i)).getNstart());

			if (array_section.contains(tmp) == false) {

				array_section.add(new Section(
						((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
								.getNstart(),
						((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
								.getNend(),
						((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
								.getNend()
								- ((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart()));

				int index = array_section.size() - 1;

				array_changed_text.add(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				// Cross section calculate.
				ArrayList<Integer> position_cross = new ArrayList<Integer>();

				Set<Integer> keys = currentSection.getArrayCross().keySet();
				Enumeration names = currentSection.getArrayCross().keys();

				while (names.hasMoreElements()) {
					Integer key = (Integer) names.nextElement();

					System.out.println(
							"Key: " + key + " & Value: " + currentSection.getArrayCross().get(key));
				}

				for (Integer cle : keys) {

					position_cross.add(cle);
				}

				// The range is inclusive at both ends: with Nstart 2 and Nend 8, crosses at 2 and
				// 8 are both kept.
				for (int j = 0; j < position_cross.size(); j++) {

					if (((DralaVelSubSection) currentSection.getDralaVelSubSection()
							.get(i)).getNstart() <= position_cross.get(j)
									&& position_cross.get(j) <= ((DralaVelSubSection) currentSection
											.getDralaVelSubSection().get(i)).getNend()) {

						array_section.get(index).arrayCross.put(position_cross.get(j).intValue(),
								true);

					}
				}

				DralaVelSubSection objSubSection =
						new DralaVelSubSection(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getSubSectionType(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor()

				);

				array_section.get(index).addDralaVelSubSection(objSubSection); // add custombussubsection

				System.out.println(" ++++ " + ((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				array_section.get(index).addTexts(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement()); // add text.

				DralaVelTextElement objtiti =
						new DralaVelTextElement(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor());

				// The same text element object is shared by the detected section, the new section
				// and the bus.
				currentSection.addDralaVelTextElement(objtiti);
				array_section.get(index).addDralaVelTextElement(objtiti); // add custombustextelement

				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.addTextElement(objtiti,
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement());

			}

			else {

				int index = array_section.indexOf(tmp);

				array_changed_text.add(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				DralaVelSubSection objSubSection =
						new DralaVelSubSection(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getSubSectionType(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor()

				);

				array_section.get(index).addDralaVelSubSection(objSubSection); // add custombussubsection

				System.out.println(" ++++ " + ((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				array_section.get(index).addTexts(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement()); // add text.

				DralaVelTextElement objtiti =
						new DralaVelTextElement(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor());

				currentSection.addDralaVelTextElement(objtiti);
				array_section.get(index).addDralaVelTextElement(objtiti); // add custombustextelement

				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.addTextElement(objtiti,
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement());

			}

		}

		ArrayList<Section> array_unchangedSection = new ArrayList<Section>();
		ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();

		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.getDralaVelText();

		System.out.println(" Avant " + tmp_array_text);

		// All other sections keep their content. The index skipped is the same one used to pick
		// currentSection at the top. Their texts are appended after the rebuilt ones, and their
		// sections after the new ones, so the bus lists hold changed entries first.
		for (int i = 0; i < arraySortedSection.size(); i++) {
			if (i != objData.getSectionDetected()) {

				array_unchangedSection.add(arraySortedSection.get(i));

				for (int j = 0; j < arraySortedSection.get(i).getDralaVelTextElement()
						.size(); j++) {
					array_unchanged_text.add(((DralaVelTextElement) arraySortedSection.get(i)
							.getDralaVelTextElement().get(j)).getTextElement());
				}

			}
		}

		array_changed_text.addAll(array_unchanged_text);

		System.out.println(" interm\ufffddiaire " + array_changed_text);

		// The bus text list is replaced wholesale: cleared, then refilled in the combined order.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.ClearDralaVelText();

		for (int i = 0; i < array_changed_text.size(); i++) {

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
					.AddDralaVelText(array_changed_text.get(i));

		}

		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.getDralaVelText();

		System.out.println(" Apr\ufffds " + tmp_array_text);

		array_section.addAll(array_unchangedSection);

		// Sections are likewise cleared and re-added, new ones first.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();

		for (int i = 0; i < array_section.size(); i++) {

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
					.AddSection(array_section.get(i));

		}

		// set the wave to high impedance at the selected position.
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
		// indice must be a valid index into the wave array.
		wave[indice] = Signals.HIZ;

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		System.out.println("Query sections ...");

	}

	/**
	 * Shows the "Text position" dialog and returns {confirmed, option}. The option is "Left",
	 * "Right" or "RemoveAll". It is "" when the dialog is cancelled or gives no or another value.
	 */
	public Object[] dialogChoice() {

		Boolean answer = false;
		Dialog db = null;

		String option_selected = "";
		String dialog_option = "ALL";

		db = new Dialog(null, "Text position", dialog_option, "");

		Object[] Object_return = new Object[2];

		if (db.valid) {

			if (db.option_text_selection != null) {

				if (db.option_text_selection.equals("Left"))
					option_selected = "Left";
				if (db.option_text_selection.equals("Right"))
					option_selected = "Right";
				if (db.option_text_selection.equals("RemoveAll"))
					option_selected = "RemoveAll";
			}

			answer = true;

			Object_return[0] = answer;
			Object_return[1] = option_selected;

		}

		else {

			System.out.println(" Aborted ");

			Object_return[0] = answer;
			Object_return[1] = "";

		}

		return Object_return;

	}

}
