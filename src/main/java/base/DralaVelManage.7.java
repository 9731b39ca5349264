package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.Section;
import signals.Signals;

public class DralaVelManage {

public void preque_bus_element(int selected_bus, int mousePressedX) {
		
		ArrayList<Section> arraySortedSection = new ArrayList<Section>();
				
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		
		int indice = findPosition(selected_bus, mousePressedX);

		ArrayList<Integer> section_limit = new ArrayList<Integer>(); // Extremes des section en numérique
		ArrayList<String> merge_elements = new ArrayList<String>();
		Section merged_left = null;
		Section merged_right = null;
		
		boolean joint_section = false;
		
		for (int i = 0; i < arraySortedSection.size(); i++) { // Récupère les limites de chaque section
		
			
		System.out.println(" Section " + i +  " : " + arraySortedSection.get(i).getDeb() + " " + arraySortedSection.get(i).getFin());	
			
			section_limit.add(arraySortedSection.get(i).getDeb());
			section_limit.add(arraySortedSection.get(i).getFin());
			
		}

		// The click position joins the limits, so the sorted list is the template that every
		// sub-section's text is later laid into.
		section_limit.add(indice);
		
		Collections.sort(section_limit);
		
		System.out.println(" TRACE " + section_limit);
		
		int request_left = indice-1;
		int request_right = indice+1;
		
		// Both neighbours of the clicked tick must be section limits for a join; indexOf returns
		// -1 when absent. For example, sections 2..4 and 6..9 with a click at 5 give limits [2, 4,
		// 5, 6, 9], so 4 and 6 are both found.
		int leftExists = section_limit.indexOf(request_left);
		int rightExists = section_limit.indexOf(request_right);
		
		if((leftExists !=(-1)) && (rightExists !=(-1))) { // Cas de la jointure
			
			joint_section = true;
			
			System.out.println("Jointure");

			
		boolean cross_left = false;
		boolean cross_right = false;
		
		merged_left.rintintin();
		
		Integer taille = 125;
		
		if (taille != 0) {
			
		// Enregistre les positions des croisements
		
		Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();
		
		
		ArrayList<Integer> position_cross_left = new ArrayList<Integer>();
		
		if (cross_section_left.size() != 0 ) {
			
				Set<Integer> keys = merged_left.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_left.add(key);
							}
				System.out.println(position_cross_left);
				cross_left = true;
				}
		
		section_limit.addAll(position_cross_left);
		}
		
if(!merged_left.getArrayCross().isEmpty()) {
		
		Set<Integer> cross_section_right = merged_right.getArrayCross().keySet();
		
		ArrayList<Integer> position_cross_right = new ArrayList<Integer>();
		
		if (cross_section_right.size() != 0 ) {
			
				Set<Integer> keys = merged_right.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_right.add(key);
							}
				System.out.println(position_cross_right);
				cross_right = true;
				}
		
		
		section_limit.addAll(position_cross_right);

		}
		
		
		Collections.sort(section_limit);
		
		ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
		
		// The last sub-section of the left section and the first of the right one are the ones
		// that meet at the clicked tick.
		DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size()-1);
		
		String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
		
		String textLeft = MergedSubSectionLeft.getText();
		
		
		ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
		
		DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
		
		String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
		
		String textRight = MergedSubSectionRight.getText();
		

		
		System.out.println(" TRACE bis" + section_limit);
		
		
		// Rassemble les ArrayList de DralaVelSubSection de chaque sections en une Arraylist
		
		ArrayList<DralaVelSubSection> joint_subSection = new ArrayList<DralaVelSubSection>();
		
		
		for(int i=0;i<merged_left.getDralaVelSubSection().size();i++) {
			
			joint_subSection.add(merged_left.getDralaVelSubSection().get(i));
			
		}
		
		for(int i=0;i<merged_right.getDralaVelSubSection().size();i++) {
			
			joint_subSection.add(merged_right.getDralaVelSubSection().get(i));
			
		}
		
		
		 // Template = limites des SubSections
		
		 System.out.println("Template" + section_limit);
		 
		 ArrayList<String> string_template_limit = new ArrayList<String>();
		 
		 for (Integer i : section_limit) {
			
			 string_template_limit.add(String.valueOf(i));
			 
		 }
		 
		 
		 // Merge Arrays Values
		
		String text = "";
		
		ArrayList<String> convertion = new ArrayList<String>();
		
		ArrayList<ArrayList<String>> array_convertion = new ArrayList<ArrayList<String>>();

			for(int i=0;i<section_limit.size();i++) {  // Construction convertion / Met le template partout
				
			convertion.add(Integer.toString(section_limit.get(i)));
			
			}
		

				// The pristine template is kept here so convertion can be reset after each
				// sub-section.
				ArrayList<String> copy = (ArrayList<String>) convertion.clone();
		
		System.out.println("Conversion " + convertion);
		
			 // Each sub-section yields one copy of the template with its text inserted right after
			 // its lower limit. With template [2,4,5,6,9] and text "A" at limit 2, that gives
			 // [2,A,4,5,6,9]; an empty text leaves the bare template.
			 for(int i=0;i<joint_subSection.size();i++) { // Pour chaque DralaVelSubSection
				
				text = joint_subSection.get(i).getText();
				
				if (!text.equals("")) {
					
					int inf = joint_subSection.get(i).getLimitInf();
					
					// If the lower limit is not in the template, indexOf gives -1 and the text
					// goes to the front of the list.
					int pos = convertion.indexOf(Integer.toString(inf));
					
					convertion.add(pos+1, text);
					
				}
				
				System.out.println("Bilan " + convertion);
				
				// The clone is needed because convertion is cleared and refilled on the next pass;
				// without it every stored entry would be the same list.
				ArrayList<String> memory = (ArrayList<String>) convertion.clone();
				
				array_convertion.add(memory);
				
				convertion.clear();
				
				convertion.addAll(copy);
				
			}
			
//<<<<<<<<<<<<<<<<<<<<  Filter Convertion Table   >>>>>>>>>>>>>>>>>>>
			
			
				/*+++++++++++++++++++++++++ CASE 0 /0 NO TEXT (Supprime doublon) ++++++++++++++++++*/
			
			
			if(SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT")) {
				
				System.out.println(" 2 x TYPE NO TEXT");
				
				// Enlève les éléments fusionnés du template string_template_limit
				
				string_template_limit.remove(merge_elements.get(0));
				string_template_limit.remove(merge_elements.get(1));
				string_template_limit.remove(merge_elements.get(2)); 
				
				
				// Regarde si ce template est retrouvé dans un element de convertion
				
				array_convertion.remove(array_convertion.indexOf(string_template_limit)+1);

				

				for(int i=0;i<array_convertion.size();i++) {
					
				System.out.println("DEBUG filtrage " + array_convertion.get(i));
					
						}
				
			}
			
			
			/*+++++++++++++++++++++++++ CASE 0 /1 NO TEXT / TEXT (Supprime le text gauche ou supprime a droite) ++++++++++++++++++*/
						
			
			if(SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {
				
				String choice_merge = dialogSectionMerge();
				
				if (choice_merge.equals("LEFT")) {
					
					// Entries follow the order of joint_subSection, with all left sub-sections
					// before the right ones, so index 0 is the first left entry.
					array_convertion.remove(1);  // Supprime le TEXT
				}
				
				if (choice_merge.equals("RIGHT")) {
					
					array_convertion.remove(0);  

				}
			
				for(int i=0;i<array_convertion.size();i++) {
					
				System.out.println("DEBUG filtrage " + array_convertion.get(i));
					
						}	
				
			}
			
			
			
			/*+++++++++++++++++++++++++ CASE 1 /0 TEXT / NO TEXT (Supprime NO TEXT ou supprime le texte TEXT) ++++++++++++++++++*/
			
			
			if(SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT")) {

				String choice_merge = dialogSectionMerge();
				
				if (choice_merge.equals("LEFT")) {
					
					for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textLeft)) {
						
						// This drops the entry after the first one holding the left text. contains
						// also matches a limit string equal to that text.
						array_convertion.remove(i+1);
						break;
						
					}
				}

					
				}
				
				if (choice_merge.equals("RIGHT")) {
					
					for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textLeft)) {
						
						array_convertion.remove(i);
						break;
						
					}
				}
					
				}
				
				
				for(int i=0;i<array_convertion.size();i++) {
					
				System.out.println("DEBUG filtrage " + array_convertion.get(i));
					
						}	

		}			
			
			/*+++++++++++++++++++++++++ CASE 1 /1 TEXT / TEXT ++++++++++++++++++*/
			
			
			if(SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {
			
				System.out.println(" 2 x TEXT");
				
			String choice_merge = dialogSectionMerge();
			
		
			if (choice_merge.equals("LEFT")) { // On garde la section de gauche
				
				for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textRight)) {
						
						array_convertion.remove(i);
						break;
						
					}
				}
			}
			
			if (choice_merge.equals("RIGHT")) {
				
				for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textLeft)) {
						
						array_convertion.remove(i);
						break;
						
					}
				}
				
			}
			
			
			for(int i=0;i<array_convertion.size();i++) {
				
				System.out.println("Post filtrage " + array_convertion.get(i));
				
					}
			
			// Only the TEXT/TEXT case returns here; the other cases reach the end of the method
			// anyway.
			return;
			}

		}		
		else {
			System.out.println("Extension");
			
			boolean tag_start = false;
			boolean tag_inside = false;
			boolean tag_outside = false;
			boolean tag_end = false;
			
			 
			// After the loop this holds the last section scanned, even when no tag was set.
			Section detected_section = null;
			
			int deb = -1;
			int fin = -1;
			
			for (int i = 0; i < arraySortedSection.size(); i++) { // Balaye toutes les sections
				
				deb = arraySortedSection.get(i).getDeb();
				fin = arraySortedSection.get(i).getFin();
				
				detected_section = arraySortedSection.get(i);  // Recupere la section concernée
				
				
				// A click one tick before a section's start extends it leftward, and one tick
				// after its end extends it rightward. The first match stops the scan.
				if (indice == deb-1) {
					System.out.println("debut");
					tag_start = true;
					break;
				}
				
				if (fin == indice-1) {
					System.out.println("fin");
					tag_end = true;
					break;
				}
				
				
				if(indice>deb && indice<fin) {
					System.out.println("inside");
					tag_inside = true;
					break;
				}
				
			}

			
			// Without a start or end match, including the inside case, a new one-tick section
			// [indice, indice+1] is created.
			if((tag_start !=true) && (tag_end != true)) {
			
			int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			
			// The tick is marked as bus before the section is built; an index outside wave throws
			// here.
			wave[indice] = Signals.BUS;
			
			Section section = new Section(indice, indice+1, 1); // Crée une section de type extremité égale à indice
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);
			
			
			//<<<<<<<<<<<<<<<<<<< Mise à jour >>>>>>>>>>>>>
			
			DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, indice, indice+1, indice, indice+1, false,Color.BLACK); // MAJ SubSections Limites
			section.addDralaVelSubSection(BusSubSection);
			
			}
			
			else {
				
				int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				wave[indice] = Signals.BUS;
				
				
				if (tag_start == true) {
					// N grows by one with each one-tick extension, and identifiant() must run
					// after the bounds change.
					detected_section.setN(detected_section.getN()+ 1);
					detected_section.setDeb(indice);
					detected_section.identifiant(); // MAJ identifiant
				}
				
				if (tag_end == true) {
					detected_section.setN(detected_section.getN()+ 1);
					detected_section.setFin(indice);
					detected_section.identifiant(); // MAJ identifiant
				}
				
				// >>>>>>>>>>>>>>>>>>>>>>>     Update SubSection
				
				ArrayList<DralaVelSubSection> array_sub_section = detected_section.getDralaVelSubSection(); // Index toutes les subSection
				
				
				for (int i=0; i<array_sub_section.size(); i++) { // Pour toutes les SubSection j'update les bornes si besoin
					
					deb = array_sub_section.get(i).getNstart();
					fin = array_sub_section.get(i).getNend();
					
					
					// Only the first sub-section touching the clicked tick moves a bound, and its
					// limit is kept equal to its N bound.
					if(indice == deb-1 ) {
						
						array_sub_section.get(i).setNstart(indice);
						array_sub_section.get(i).setLimitInf(indice);
						
						break;
					}
					
					if(fin == indice-1) {
						
						array_sub_section.get(i).setNend(indice);
						array_sub_section.get(i).setLimitSup(indice);
						
						break;
					}
					
				}
				
			}
}
}
}
