/*
 * Adds a cross at the clicked index to the section that AppliData detected, then updates that
 * section's subsections. bus_cross reads the index, sorted sections and detected section that
 * AppliData.elaboreData left, so it must run after that call. A detected section of -1 makes get
 * throw. When the index is already a cross key, nothing changes.
 */
package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import signals.DralaVelSubSection;
import signals.Section;

public class BusCustomCross {
	

	public BusCustomCross() {		

	}
		
	public void bus_cross(AppliData objData, int selected_bus) {
		        
		 int start_section    = -1;
		 int stop_section     = -1;
		 int section_detected = -1;
		 int indice           = -1;
		 String mem_text      = "";
		 ArrayList<String> text_string = new ArrayList<String>(); 
		 boolean detected_cross= false;
     	 
		 indice           = objData.getIndice();
		 ArrayList<Section> arraySortedSection =  objData.getSortedSection();
		 Section currentSection    = arraySortedSection.get(objData.getSectionDetected());
		 
		 Set<Integer> allkeys = currentSection.getArrayCross().keySet();   
	     System.out.println( "Keys inside section: " + allkeys  );	    
	     // Checks the index against the section's cross keys, so a repeated click on an existing
	     // cross is ignored.
	     detected_cross = allkeys.contains(indice);
	     
	     DralaVelSubSection     objSubSection = null;    
	     ArrayList<Integer>               position_cross             = new ArrayList<Integer>();
		 
		 if (detected_cross == false) {		
			 
	         currentSection.arrayCross.put(indice, true);	   // Add the position of the cross, somewhere inside one section
	        
	        	 // Search subsection
	     	 Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();
			 // Rebuilds the boundaries with the new cross and cuts them into consecutive pairs.
			 // For example, start 0, end 10 and crosses {4} plus a new 7 give pairs (0,4), (4,7)
			 // and (7,10).
			 position_cross.add(currentSection.getDeb());
			 for(Integer key: allkeysInSection) {
				 position_cross.add(key);
			 }
			 position_cross.add(currentSection.getFin());
			 Collections.sort(position_cross);
			 System.out.println(  " Composition :  " + position_cross );
			 
			 
			 int nb_sub_section = position_cross.size() - 1;
			 ArrayList<Integer[]> array_min_max_subSection = new ArrayList<Integer[]>();
			 for (int i = 0; i < nb_sub_section; i = i + 1) {
				 int min = position_cross.get(i);
				 int max = position_cross.get(i+1);
				 System.out.println(  " ----- " + min + " " + max );
				 Integer[] xyz = {min, max};
				 array_min_max_subSection.add(xyz);
			 }
			 ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
			 int activesubSection = -1;
			 // Takes the first subsection whose limits contain the index, since that is the one
			 // being split; -1 when there is none.
			 for (int j = 0; j < array_bus_sub_section.size(); j = j + 1) {
				 if ( (array_bus_sub_section.get(j).getLimitInf() <= indice) && (indice <= array_bus_sub_section.get(j).getLimitSup()) ) {
					 System.out.println(  " ----- " + j + " " +  array_bus_sub_section.get(j).getNstart() + " " + array_bus_sub_section.get(j).getNend() );
					 activesubSection = j;
					 break;
				 }
			 }
			 // Pairs that neither start nor end at the new index are skipped, so their subsections
			 // keep their limits.
			 for (int i = 0; i < array_min_max_subSection.size(); i = i + 1) {
				 Integer[] xyz = array_min_max_subSection.get(i);
				 // The pair starting at the new cross gets a new untexted subsection. The pair ending
				 // at the new cross becomes the limits of the active subsection, or a new untexted
				 // subsection when there is none.
				 if (xyz[0] == indice || (xyz[1] == indice && activesubSection < 0))  {					 
					
					 // Each new subsection gets the section's start and end plus the pair as its
					 // limits, with no text and a black colour.
					 objSubSection =  new DralaVelSubSection( "TYPE_NO_TEXT","", null, currentSection.getDeb(), currentSection.getFin(),  xyz[0], xyz[1], false, Color.BLACK);								 							
					 currentSection.addDralaVelSubSection(objSubSection);
				 } else if (xyz[1] == indice) {
					 array_bus_sub_section.get(activesubSection).setLimitInf(xyz[0]);
					 array_bus_sub_section.get(activesubSection).setLimitSup(xyz[1]);
				 }
			 }			 			 
	         return;     
		 
		 }
		 
		 	 

}


			
}
