package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.DralaVelTextElement;
import signals.Section;

public class DralaVelManage {
	ArrayList<Integer> position_cross = new ArrayList<Integer>();

	public void bus_remove_text_center(AppliData objData, int selected_bus) {
		String action = "TAG_TEXT";
		int start_section = -1;
		int stop_section = -1;
		int indice = -1;
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> tmp_array_string2 = new ArrayList<String>();
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		start_section = currentSection.getDeb();
		stop_section = currentSection.getFin();

		Set<Integer> keys = currentSection.getArrayCross().keySet();

		position_cross.add(start_section);
		for (Integer key : keys) {
			position_cross.add(key);
		}
		position_cross.add(stop_section);
		System.out.println(position_cross);
		// Pattern is the sorted boundaries with the tag in the slot the clicked text occupies.
		// With deb 0, cross 5, fin 10 and indice 0 it is [0, TAG_TEXT, 5, 10].
		if (start_section == indice) {
			// Sorting is needed because the keys come from the cross map, and deb and fin were
			// only appended at the two ends.
			Collections.sort(position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			tmp_array_string.add(1, action);
			System.out.println("Sort " + tmp_array_string);
		} else {
			if (stop_section == indice + 1) {
				Collections.sort(position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					tmp_array_string.add(Integer.toString(position_cross.get(i)));
				}
				// tmp_array_string has the same size as position_cross here, so the tag lands just
				// before the last (fin) entry.
				tmp_array_string.add(position_cross.size() - 1, action);
				System.out.println("Sort " + tmp_array_string);
			} else {
				// For a text in the middle, indice itself is added, and after sorting its slot is
				// replaced by the tag.
				position_cross.add(indice);
				System.out.println("Add indice " + position_cross);
				Collections.sort(position_cross);
				System.out.println("Sort " + position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					// get(i) is an Integer and indice an int, so this unboxes and compares values,
					// not references.
					if (position_cross.get(i) == indice) {
						tmp_array_string.add(action);
					} else {
						tmp_array_string.add(Integer.toString(position_cross.get(i)));
					}
				}
			}
		}

		System.out.println(tmp_array_string);

		ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
				.size(); i++) {
			ArrayList<String> text_element = new ArrayList<String>();
			ArrayList<String> text_compare = new ArrayList<String>();
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
					.get(i);
			for (int j = 0; j < text_element.size(); j++) {
				// Entries for which valideString holds are replaced by the tag, so each stored
				// text reduces to the same shape as the pattern built above.
				if (valideString(text_element.get(j))) {
					text_compare.add(action);
				} else
				text_compare.add(text_element.get(j));
			}
			tmp_array_compare.add(text_compare);
		}
		
		
		boolean flag = false;
		int detected_position = -1;
		ArrayList<String> gloup2 = new ArrayList<String>();
		ArrayList<String> removed_text_element = new ArrayList<String>();
		
		for (int i = 0; i < tmp_array_compare.size(); i++) {
			ArrayList<String> gloup = tmp_array_compare.get(i);
			// List equality is element-wise, so a stored text matches only if its tag and boundary
			// numbers line up position by position with the pattern.
			if (gloup.equals(tmp_array_string)) {
				flag = true;
				detected_position = i;
				removed_text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
						.get(i);
				break;
				
			}
		}
		
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);

		ArrayList<DralaVelTextElement> zozo = currentSection.getDralaVelTextElement();
		
		
		String ref_text = "";
		for (int i = 0; i < zozo.size(); i++) {
			ref_text = zozo.get(i).getText();
			System.out.println("lulu..."+ removed_text_element +" "+ ref_text );
			if(removed_text_element.contains(ref_text)) {
				currentSection.removeDralaVelTextElement(i);
				
			}
			
		}
		
		
		
		ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>>();
		texts_in_section = currentSection.getTexts();
		// indexOf uses list equality, so the sorted text is found by content, not identity.
		if (texts_in_section.contains(removed_text_element)) {
			System.out.println("Bingo...");
			int pos = texts_in_section.indexOf(removed_text_element);
			currentSection.removeSortedText(pos);
		}



		ArrayList<DralaVelSubSection> zoulou = currentSection.getDralaVelSubSection();

		for (int i = 0; i < zoulou.size(); i++) {
			ArrayList<String> contenu = zoulou.get(i).getTextElement();
			// Only the first subsection holding exactly the removed text is reset to an empty
			// TYPE_NO_TEXT subsection.
			if (contenu.equals(removed_text_element)) {
				System.out.println("Modification de la subsection...");
				zoulou.get(i).setText("");
				zoulou.get(i).ClearTextElement();
				zoulou.get(i).setSubSectionType("TYPE_NO_TEXT");
				break;
			}
		}

		

	}
	
	public void bus_color(AppliData objData) {
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		for (int i = 0; i < array_sub_section.size(); i++) {
			// Bounds are strict, so an indice sitting exactly on a limit toggles nothing. Only the
			// first matching subsection toggles.
			if (array_sub_section.get(i).getLimitInf() < objData.getIndice()
					&& array_sub_section.get(i).getLimitSup() > objData.getIndice()) {
				array_sub_section.get(i).toggleFill();
				break;
			}

		}

	}
	
	public void previous_bus_color(AppliData objData,String type_sub_section,int selected_bus) {
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<String> array_text = objData.getTextString();
		ArrayList<DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		// Text subsections are matched by their text list, not by position.
		if (type_sub_section.equals("TYPE_TEXT")) {
			
			for (int i = 0; i < array_sub_section.size(); i++) {
				System.out.println("--- :"+ array_text +" "+array_sub_section.get(i).getTextElement());
				if (array_text.equals(array_sub_section.get(i).getTextElement())) {
					array_sub_section.get(i).toggleFill();
					break;
			
				}
			}
			
			
		}
		if (type_sub_section.equals("TYPE_NO_TEXT")) {
			
			for (int i = 0; i < array_sub_section.size(); i++) {
				
				if (array_sub_section.get(i).getLimitInf() < objData.getIndice()
						&& array_sub_section.get(i).getLimitSup() > objData.getIndice()) {
					
					// A second call on a filled untyped subsection removes it instead of toggling
					// it back.
					if (array_sub_section.get(i).getFill() == false) {
						array_sub_section.get(i).toggleFill();
						break;
					}else if (array_sub_section.get(i).getFill() == true) {
						array_sub_section.remove(i);
						break;
					}
				
				}
			}
		}
	}

	public void bus_cross(AppliData objData,int selected_bus) {
		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;
		int indice = -1;
		String mem_text = "";
		ArrayList<String> array_text = new ArrayList<String>();
		boolean detected_cross = false;

		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		Set<Integer> allkeys = currentSection.getArrayCross().keySet();
		System.out.println("Keys inside section: " + allkeys);
		detected_cross = allkeys.contains(indice);
		DralaVelSubSection objSubSection = null;
		// Clicking an existing cross deletes it. This happens only when both neighbours are
		// TYPE_NO_TEXT, and then the left one is stretched over the right one.
		if (detected_cross == true) {
			ArrayList<String> array_texte = new ArrayList<String>();
			System.out.println(" CROSS SUPPRESSION " + indice);
			
			ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
			String typeLeft = "";
			String typeRight = "";
			int positionLeft = -1;
			int positionRight = -1;
			int start = -1;
			int end = -1;
			DralaVelSubSection SubSectionLeft = null;
			DralaVelSubSection SubSectionRight = null;
			for (int i = 0; i < array_bus_sub_section.size(); i++) {
				start = array_bus_sub_section.get(i).getNstart();
				end = array_bus_sub_section.get(i).getNend();
				if (start == indice) {
					typeRight = array_bus_sub_section.get(i).getSubSectionType();
					SubSectionRight = array_bus_sub_section.get(i);
					positionLeft = i;
				}
				if (end == indice) {
					typeLeft = array_bus_sub_section.get(i).getSubSectionType();
					SubSectionLeft = array_bus_sub_section.get(i);
					positionRight = i;
				}
			}
			if (typeLeft.equals("TYPE_NO_TEXT") && typeRight.equals("TYPE_NO_TEXT")) {
				System.out.println(" Bingo ...");
			
				SubSectionLeft.setNend(SubSectionRight.getLimitSup());
				SubSectionLeft.setLimitSup(SubSectionRight.getLimitSup());
				array_bus_sub_section.remove(SubSectionRight);
				int a = 0;
				currentSection.getArrayCross().remove(indice);
			}
		} else if (start_section != indice && stop_section != indice) {
			ArrayList<Integer> position_cross = new ArrayList<Integer>();
			System.out.println("Nouvelle cross");
			// The cross is stored before the keys are read, so the new boundary is included in the
			// composition.
			currentSection.arrayCross.put(indice, true);
	     	Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();
			position_cross.add(currentSection.getDeb());
			for (Integer key : allkeysInSection) {
				position_cross.add(key);
			}
			position_cross.add(currentSection.getFin());
			Collections.sort(position_cross);
			System.out.println(" Composition :  " + position_cross);
			// n sorted boundaries give n-1 intervals. For deb 0, cross 5, fin 10 and new indice 3
			// this is [0,3], [3,5], [5,10].
			int nb_sub_section = position_cross.size() - 1;
			ArrayList<Integer[]> array_min_max_subSection = new ArrayList<Integer[]>();
			
			for (int i = 0; i < nb_sub_section; i++) {
				int min = position_cross.get(i);
				int max = position_cross.get(i + 1);
				System.out.println(" ----- " + min + " " + max);
				Integer[] xyz = new Integer[] { min, max };
				array_min_max_subSection.add(xyz);
			}
			
			ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
			int DetectedsubSection = -1;
			for (int i = 0; i < array_bus_sub_section.size(); i++) {
				// Bounds are inclusive, so an indice on a shared boundary picks the earlier
				// subsection.
				if (array_bus_sub_section.get(i).getNstart() <= indice
						&& indice <= array_bus_sub_section.get(i).getNend()) {
					System.out.println(" ----- " + i + " " + array_bus_sub_section.get(i).getNstart() + " "
							+ array_bus_sub_section.get(i).getNend());
					DetectedsubSection = i;
					break;
				}
			}
			
			if ((array_bus_sub_section.get(DetectedsubSection).getSubSectionType()).equals("TYPE_NO_TEXT")) {
				// The subsection index is used as the interval index. In the example, the
				// subsection [0,5] at index 0 becomes [0,3], and a new one takes [3,5].
				Integer[] limite_changed = array_min_max_subSection.get(DetectedsubSection);
				Integer[] limite_AddedSection = array_min_max_subSection.get(DetectedsubSection + 1);

				array_bus_sub_section.get(DetectedsubSection).setNstart(limite_changed[0]);
				array_bus_sub_section.get(DetectedsubSection).setNend(limite_changed[1]);
				array_bus_sub_section.get(DetectedsubSection).setLimitInf(limite_changed[0]);
				array_bus_sub_section.get(DetectedsubSection).setLimitSup(limite_changed[1]);
				objSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, limite_AddedSection[0],
						limite_AddedSection[1], limite_AddedSection[0], limite_AddedSection[1], false, Color.BLACK);

				currentSection.addDralaVelSubSection(objSubSection);
			}
			// Called after either subsection type, including after the new subsection is appended
			// at the end of the list.
			objData.ordonnerSubSection(selected_bus);
		}
	}

}
