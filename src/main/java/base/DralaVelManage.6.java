package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.Section;
import signals.Signals;

/**
 * Edits the sections of the selected bus signal in the active entry of ChronoWindow.chrono when
 * the unit at the clicked position becomes BUS. The unit either joins two neighbouring sections,
 * extends one section, or starts a new one.
 */
public class DralaVelManage{
	
	
	/**
	 * Each branch writes Signals.BUS into wave[indice], so indice must lie inside the wave array.
	 */
	public void bus_element(int selected_bus,int mousePressedX){
		
		ArrayList<Section> arraySortedSection = new ArrayList<Section>();	
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();

		int indice= findPosition(selected_bus,mousePressedX);	
		
		ArrayList<Integer> section_limit= new ArrayList<Integer>();	
		ArrayList<Integer> section_limit_deb= new ArrayList<Integer>();	
		ArrayList<Integer> section_limit_fin= new ArrayList<Integer>();	
		ArrayList<String> merge_elements= new ArrayList<String>();
		Section merged_left = null;
		Section merged_right = null;
		boolean joint_section = false;
		boolean cross_left = false; 
		boolean cross_right = false;	
		ArrayList<Section> arrayUnchangeSectionLeft = new ArrayList<Section>();
		ArrayList<Section> arrayUnchangeSectionRight = new ArrayList<Section>();
		ArrayList<Section> arrayMergeSection = new ArrayList<Section>();
		
		//On place chaque indice de debut et de fin de section + position de la nouvelle section a identifier (indice) dans une liste
		for(int i=0; i<arraySortedSection.size();i++){			
			System.out.println(" Section "+i+" : "+arraySortedSection.get(i).getDeb()+" "+arraySortedSection.get(i).getFin()); 
			section_limit.add(arraySortedSection.get(i).getDeb());
			section_limit.add(arraySortedSection.get(i).getFin());
			section_limit_deb.add(arraySortedSection.get(i).getDeb());
			section_limit_fin.add(arraySortedSection.get(i).getFin());
		}		
		// indice is sorted in with the section bounds so that its neighbours indice-1 and indice+1
		// can be looked up.
		section_limit.add(indice);			
	    Collections.sort(section_limit);	     
	    System.out.println( " TRACE "+section_limit);
	    
	    //Recuperation de l'index des valeurs clefs encapsulant l'indice pour l'etude des conditions de jointure
	    int request_left = (indice-1);
		int request_right = (indice+1);		
		// A join needs both indice-1 and indice+1 among the bounds, meaning the clicked unit is
		// the single gap between two sections.
		int leftExists = section_limit.indexOf(request_left);
		int rightExists = section_limit.indexOf(request_right);
		
		
		// A : CONDITION DE JOINTURE DE SECTION
		if (leftExists!=-1 && rightExists!=-1){
			
			joint_section = true;
			System.out.println("Jointure");
			merge_elements.add(Integer.toString(indice-1));
			merge_elements.add(Integer.toString(indice));
			merge_elements.add(Integer.toString(indice + 1));
			
			// The left section must end at indice-1 and the right one must start at indice+1. The
			// positions line up with arraySortedSection because all three lists were filled in the
			// same loop.
			int pos1=section_limit_fin.indexOf(request_left); 
			int pos2=section_limit_deb.indexOf(request_right);
			merged_left=arraySortedSection.get(pos1);
			merged_right=arraySortedSection.get(pos2);
							
			arrayMergeSection.add(merged_left);
			arrayMergeSection.add(merged_right);	
			
			// This relies on the section list being ordered by position. Sections before the first
			// merged one stay on the left, and every later non-merged section goes to the right.
			boolean loop_left = true;
			for (int i=0; i<arraySortedSection.size();i++){
				if(loop_left==false){
					if(!arrayMergeSection.contains(arraySortedSection.get(i))){
						arrayUnchangeSectionRight.add(arraySortedSection.get(i));
					}
				}				
				if(loop_left==true){
					if(!arrayMergeSection.contains(arraySortedSection.get(i))){
						arrayUnchangeSectionLeft.add(arraySortedSection.get(i));
					}
					else{
						loop_left = false;
					}
				}	
			}

			// The bounds are rebuilt from the two merged sections, indice and their cross
			// positions only, so the templates below cover just the merged span.
			section_limit.clear();
			section_limit.add(merged_left.getDeb());
			section_limit.add(merged_left.getFin());
			section_limit.add(merged_right.getDeb());
			section_limit.add(merged_right.getFin());
			section_limit.add(indice);
		
	
			//Identification des croix synchronisees				
			Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();
			ArrayList<Integer> position_cross_left = new ArrayList<Integer>(); 
			if (cross_section_left.size() !=0){	
				Set<Integer> keys = merged_left.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_left.add(key);
				}
				System.out.println(position_cross_left);
				cross_left = true; 
			}
			
			section_limit.addAll(position_cross_left);	
					
			Set<Integer> cross_section_right = merged_right.getArrayCross().keySet();
			ArrayList<Integer> position_cross_right = new ArrayList<Integer>(); 
			if (cross_section_right.size() !=0){
				Set<Integer> keys = merged_right.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_right.add(key);
				}
				System.out.println(position_cross_right);
				cross_right = true; 
			}	
			
			section_limit.addAll(position_cross_right);			
			Collections.sort(section_limit);	
			
	     
			ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
			// The left's last sub-section and the right's first sub-section touch the gap, and
			// their types pick case A to D. Both sections need at least one sub-section.
			DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size()-1);
			String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
			String textLeft = MergedSubSectionLeft.getText();
			
			ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
			DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
			String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
			String textRight = MergedSubSectionRight.getText();
			
			System.out.println( " TRACE bis"+section_limit);
			
			// Left sub-sections come first, then right ones, so template order follows position.
			ArrayList<DralaVelSubSection> joint_subSection= new ArrayList<DralaVelSubSection>();
			for(int i =0; i<merged_left.getDralaVelSubSection().size(); i++){
				joint_subSection.add(merged_left.getDralaVelSubSection().get(i));
			}
			for(int i =0; i<merged_right.getDralaVelSubSection().size(); i++){
				joint_subSection.add(merged_right.getDralaVelSubSection().get(i));
			}
							
			System.out.println("Template"+section_limit);	
			
			//Conversion en String pour insertion du texte pour futur identification de la subSection recherche de debut minimal et max de subsection conservee
			
			ArrayList<String> string_template_limit = new ArrayList<String>();
			for(Integer i: section_limit) {
			  string_template_limit.add(String.valueOf(i));
			}		
			

			String text = "";			
			ArrayList<String> convertion = new ArrayList<String>();
			ArrayList<ArrayList<String>> array_convertion = new ArrayList<ArrayList<String>>();
						
			for(int i =0; i<section_limit.size();i++){
				convertion.add(Integer.toString(section_limit.get(i)));
			}
			
			ArrayList<String> copy = (ArrayList<String>) convertion.clone();		
			System.out.println("Conversion "+convertion);						
			// Builds one template per sub-section: the sorted bounds as strings, with the
			// sub-section's text inserted right after its lower limit. For example, left 2..5,
			// indice 6, right 7..10 and a text "X" with lower limit 2 give [2, X, 5, 6, 7, 10].
			for(int i=0;i<joint_subSection.size();i++){	
				 text = joint_subSection.get(i).getText();			 
				 if(!text.equals("")){
					 int inf = joint_subSection.get(i).getLimitInf();
					 int pos = convertion.indexOf(Integer.toString(inf));
					 convertion.add(pos+1,text);		 
				 }				        									 
				 System.out.println("Bilan "+convertion);
				 ArrayList<String> memory = (ArrayList<String>) convertion.clone();
				 array_convertion.add(memory);
				 convertion.clear();
				 convertion.addAll(copy);
			}
			
		
		//  A : 0_TEXT / 0_TEXT		 

			if( SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT") ){
				// Removing the strings for indice-1, indice and indice+1 drops the old inner
				// bounds and the gap: [2, X, 5, 6, 7, 10] becomes [2, X, 10]. remove(Object) drops
				// only the first equal entry.
				System.out.println(" 2 x TYPE NO TEXT" );
				for (int i=0; i<array_convertion.size(); i++){
					array_convertion.get(i).remove(merge_elements.get(0));
					array_convertion.get(i).remove(merge_elements.get(1));
					array_convertion.get(i).remove(merge_elements.get(2));
					System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}			
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}
			
					
		// 	B : 0_TEXT / TEXT			
					
			if( SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT") ){
				// "LEFT" drops the second template and "RIGHT" drops the first. Any other answer
				// keeps both.
				String choice_merge=dialogSectionMerge();
				int a=0;
							
				if(choice_merge.equals("LEFT")){
					array_convertion.remove(1);
				}
				if(choice_merge.equals("RIGHT")){					
					array_convertion.remove(0);
				}	
				
				for (int i=0; i<array_convertion.size(); i++){
				array_convertion.get(i).remove(merge_elements.get(0));
				array_convertion.get(i).remove(merge_elements.get(1));
				array_convertion.get(i).remove(merge_elements.get(2));
				System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}			
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}
					
		
		
	  // C : TEXT / 0_TEXT		

			if( SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT") ){				
				String choice_merge=dialogSectionMerge();
				
				if(choice_merge.equals("LEFT")){
					// Finds the first template containing textLeft and drops the one right after
					// it.
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textLeft)){
							array_convertion.remove(i+1);
							break;							
						}
					}
				}	
				
				if(choice_merge.equals("RIGHT")){					
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						// Drops the first template containing textLeft itself.
						if(findSubSection.contains(textLeft)){
							array_convertion.remove(i);
							break;							
						}
					}
				}			
				
				for (int i=0; i<array_convertion.size(); i++){
				array_convertion.get(i).remove(merge_elements.get(0));
				array_convertion.get(i).remove(merge_elements.get(1));
				array_convertion.get(i).remove(merge_elements.get(2));
				System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}		
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}
			
			
			// D : TEXT / TEXT			
			if( SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT") ){
				// "LEFT" drops the first template holding the right text, and "RIGHT" drops the
				// first one holding the left text. Matching is by text content only.
				System.out.println(" 2 x TEXT" );
					
				String choice_merge=dialogSectionMerge();
							
				if(choice_merge.equals("LEFT")){
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textRight)){
							array_convertion.remove(i);
							break;							
						}
					}
				}	
				
				if(choice_merge.equals("RIGHT")){					
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textLeft)){
							array_convertion.remove(i);
							break;							
						}
					}
				}	
				
				for (int i=0; i<array_convertion.size(); i++){
				array_convertion.get(i).remove(merge_elements.get(0));
				array_convertion.get(i).remove(merge_elements.get(1));
				array_convertion.get(i).remove(merge_elements.get(2));
				System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}			
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}					
					
				
					
//				Activation de la section bus
				
				int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signx = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				// The gap unit is set to BUS only after DB has rebuilt the section list.
				wave[indice] = Signals.BUS;
					
		}	
		
// Pas de jointure : extension d'une section ou nouvelle section		

	if(joint_section==false){		
		// No join: the unit either extends a neighbouring section or becomes a new section.
		System.out.println("Extension");			
		boolean tag_start = false;
		boolean tag_inside = false;
		boolean tag_outside = false;
		boolean tag_end = false;
		int n_change;		
		Section detected_section = null;		
	
		int deb = -1;
		int fin = -1;
		
		// The search stops at the first section that the unit precedes, follows or lies inside.
		// detected_section is only relied on when tag_start or tag_end is set, and both of those
		// break out of the loop.
		for(int i =0;i<arraySortedSection.size();i++){					
			deb = arraySortedSection.get(i).getDeb();
			fin = arraySortedSection.get(i).getFin();		
			detected_section = arraySortedSection.get(i);
			if(indice==deb-1){
				System.out.println("debut");
				tag_start = true;
				break;
			}			
			else if(fin==indice-1){
				System.out.println("fin");
				tag_end = true;				
				break;	
			}
			else if(indice>deb && indice<fin){
				System.out.println("inside");
				tag_inside = true;				
				break;	
			}			
		}
			
		//NOUVELLE SECTION
				
		if (tag_start==false && tag_end==false){		
			// Not adjacent to the start or the end of any section, so a new section
			// indice..indice+1 is added with one NO_TEXT sub-section over the same bounds.
			int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			Signals signx = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			wave[indice] = Signals.BUS;Section section = new Section(indice, indice+1, 1);
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);
			DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT","",null,indice, indice+1, indice, indice+1,false,Color.BLACK);	
			section.addDralaVelSubSection(BusSubSection);			
			return;
		}
				
				
		//Activation de la section bus
				
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals signx = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
		wave[indice] = Signals.BUS;					
					
		if(tag_start==true){
			
			 // For a section 5..9 and a click at 4: n = 9 - 4 + 1 = 6, and the start becomes 4.
			 n_change = detected_section.getFin()-indice+1;
			 detected_section.setN(n_change);
			 detected_section.setDeb(indice);
			 detected_section.identifiant();
			 System.out.println("--> TAG START");
		}
		
		if (tag_end==true){

			 // For a section 5..9 and a click at 10: n = 10 + 1 - 5 = 6, and the end becomes 10.
			 n_change = indice+1-detected_section.getDeb();
			 detected_section.setN(n_change);
			 detected_section.setFin(indice);
			 detected_section.identifiant();
			 System.out.println("--> TAG END");
		}
		
		
		//ALL MANAGEMENT DE SOUS SECTION
		
		Boolean active_run = true;
		// Sub-sections are updated after the section bounds change. text_element is read only for
		// TYPE_TEXT, because NO_TEXT sub-sections built in this class carry null there.
		ArrayList<DralaVelSubSection> array_sub_section = detected_section.getDralaVelSubSection();	

		for(int i=0; i<array_sub_section.size();i++){
	
			ArrayList<String> text_element = array_sub_section.get(i).getTextElement();
			
			// Every sub-section gets the new start, but active_run limits the lower-limit move to
			// the first NO_TEXT sub-section.
			if(tag_start==true){				
				array_sub_section.get(i).setNstart(indice);				
				if (array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT") && active_run == true){
					array_sub_section.get(i).setLimitInf(indice);
					active_run = false;					
				}				
				if (array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
					// Entry 0 of a text template is the section start. When valideString accepts
					// the entry after it, the text begins at the start, so its lower limit
					// follows.
					text_element.set(0,String.valueOf(indice));
					array_sub_section.get(i).setTextElement(text_element);			
					String deuxieme = text_element.get(1);
					if(valideString(deuxieme)){
						array_sub_section.get(i).setLimitInf(indice);
					}						
				}		
			}			
			if(tag_end==true){				
				// Every sub-section gets the new end, but only the last one's upper limit can
				// move.
				array_sub_section.get(i).setNend(indice);				
				if(i==array_sub_section.size()-1){							
						if (array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")){
							array_sub_section.get(i).setLimitSup(indice);								
						}							
						if (array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
							text_element.set(text_element.size()-1,String.valueOf(indice));
							array_sub_section.get(i).setTextElement(text_element);			
							String avant_dernier = text_element.get(text_element.size()-2);	
							if(valideString(avant_dernier)){
								array_sub_section.get(i).setLimitSup(indice);
							}								
						}
				}				
			}		
		}			
	}		
}	
	
	
/**
 * Rebuilds the merged section from the filtered templates: it builds the sub-sections, takes over
 * the right section's crosses, removes the right section, and re-adds all sections in positional
 * order.
 */
public void DB(int selected_bus,ArrayList array_convertion, Section merged_left, Section merged_right, ArrayList arrayUnchangeSectionLeft, ArrayList arrayUnchangeSectionRight){

			String text_extacted ="";
			Integer debSubSection = -1;
			Integer finSubSection = -1;
			Integer text_limit_min = -1;;
			Integer text_limit_max = -1;;
			String typeSubSection = "TYPE_NO_TEXT";			
			Integer limite_inf = -1;				
			Integer limite_sup = -1;
			Integer run = 0;
			DralaVelSubSection busSubSection=null;
			ArrayList<DralaVelSubSection> array_rebuild_sub_section = new ArrayList<DralaVelSubSection>();
			boolean only_TEXT_NO_TEXT = true;
			boolean loop = true;
			// The scan stops at the first template where valideString accepts an entry other than
			// the last one.
			for(int i=0; i<array_convertion.size();i++){
				ArrayList<String> subsection = (ArrayList) array_convertion.get(i);						
				if (loop==true){		
					for (int j=0; j<subsection.size()-1; j++){
						if (valideString(subsection.get(j))){
							only_TEXT_NO_TEXT = false;
							loop = false;
							break;
						}
					}
				}
			}		
			if(only_TEXT_NO_TEXT){
				// Without text, sub-section i spans entries i and i+1 of template i. The loop runs
				// one time fewer than there are templates.
				for (int i=0; i<array_convertion.size()-1;i++){
					ArrayList<String> subsection = (ArrayList) array_convertion.get(i);						
					subsection = (ArrayList) array_convertion.get(i);				
					debSubSection = Integer.parseInt(subsection.get(0));
					finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));
					limite_inf = Integer.parseInt(subsection.get(i));
					limite_sup = Integer.parseInt(subsection.get(i+1));
					busSubSection = new DralaVelSubSection("TYPE_NO_TEXT","",null,debSubSection,finSubSection,limite_inf,limite_sup,false,Color.BLACK);
					array_rebuild_sub_section.add(busSubSection);						
				}
			}			
			else{
				int interval = 0;						
				for (int i=0; i<array_convertion.size();i++){
					ArrayList<String> subsection = (ArrayList) array_convertion.get(i);									
					subsection = (ArrayList) array_convertion.get(i);								
					typeSubSection = "TYPE_NO_TEXT";
					debSubSection = Integer.parseInt(subsection.get(0));
					finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));		
					
					// Only the first accepted entry counts. Its neighbours j-1 and j+1 are parsed
					// as its limits, so it must lie strictly inside the template.
					for (int j=0; j<subsection.size();j++){					
						if (valideString(subsection.get(j))){						
							text_extacted = subsection.get(j);																		
							text_limit_min = Integer.parseInt(subsection.get(j-1));
							text_limit_max = Integer.parseInt(subsection.get(j+1));							
							typeSubSection ="TYPE_TEXT";
							break;							
						}												
					}
					
					if(typeSubSection.equals("TYPE_TEXT")){	
						busSubSection = new DralaVelSubSection("TYPE_TEXT",text_extacted,subsection,debSubSection,finSubSection,text_limit_min ,text_limit_max,false,Color.BLACK);
					}
					
					if(typeSubSection.equals("TYPE_NO_TEXT")){
						// The first NO_TEXT sub-section covers the first gap. Later ones start at
						// the upper limit of the most recently seen text.
						if(run==0){
							limite_inf = Integer.parseInt(subsection.get(interval));
							limite_sup = Integer.parseInt(subsection.get(interval+1));
							run = run+1;
						}
						else{
							int index = subsection.indexOf(String.valueOf(text_limit_max));
							limite_inf = Integer.parseInt(subsection.get(index));
							limite_sup = Integer.parseInt(subsection.get(index+1));
							run = run+1;
						}
						busSubSection = new DralaVelSubSection("TYPE_NO_TEXT","",null,debSubSection,finSubSection,limite_inf,limite_sup,false,Color.BLACK);
					}
				
					array_rebuild_sub_section.add(busSubSection);						
				}				
			}		

			ArrayList<Section> arraySortedSection = new ArrayList<Section>();
			arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();

			Hashtable<Integer, Boolean> hash = new Hashtable<Integer, Boolean>();
			hash = merged_right.getArrayCross();		
			Set<Integer> keys = hash.keySet();		
			
			// Every cross key of the right section is stored as true on the left section, whatever
			// its previous value.
			if(!hash.isEmpty()){				
				for (Integer key : keys){
					merged_left.arrayCross.put(key, true);
				}				
			}			
		
			// The left section object is reused as the merged one, so only the right one leaves
			// the list.
			arraySortedSection.remove(merged_right);
			
			// All rebuilt sub-sections take the first and last template entries as start and end,
			// so the last one built gives the merged bounds. This needs at least one sub-section
			// to have been built.
			merged_left.setDeb(busSubSection.getNstart());
			merged_left.setFin(busSubSection.getNend());
			
			// For a merged span 2..10: n = 10 - 2 + 1 = 9.
			int n_change = busSubSection.getNend() - busSubSection.getNstart() + 1;
			merged_left.setN(n_change);
			merged_left.identifiant();					
			merged_left.ClearDralaVelSubSection();
			
			for(int i=0; i<array_rebuild_sub_section.size();i++){
				merged_left.addDralaVelSubSection(array_rebuild_sub_section.get(i));
			}
			
			// The order is left unchanged sections, then the merged section, then right unchanged
			// sections, which keeps the list sorted by position.
			ArrayList<Section> arrayRebuildSection = new ArrayList<Section>();		
			if(arrayUnchangeSectionLeft.size()!=0){
				arrayRebuildSection.addAll(arrayUnchangeSectionLeft);
			}			
			arrayRebuildSection.add(merged_left);		
			if(arrayUnchangeSectionRight.size()!=0){
				arrayRebuildSection.addAll(arrayUnchangeSectionRight);
			}			
				
			// The bus's sections are cleared and re-added so the stored order matches
			// arrayRebuildSection.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();
			
			for(int i=0; i<arrayRebuildSection.size();i++){			
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(arrayRebuildSection.get(i));
			}
	}		
	
	
		
	

}
