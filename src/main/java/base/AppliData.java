/*
 * Finds what a mouse click on a bus signal falls on: the step index under the click, the section
 * that holds it, the interval bounds around it and any text label there. elaboreData drives the
 * work: it calls ordonner to rebuild a start-ordered section list for the bus, findPosition to
 * turn the click's x into an index, and getCurrentSection to find the section that contains that
 * index. It then stores the results in fields that the getters read. ordonnerSubSection reorders
 * each section's subsections to follow its boundaries, and xxxxxordonner also attaches text
 * entries to sections. All data is read through the static ChronoWindow.chrono and
 * ChronoWindow.active, so a chrono window must be active before any call.
 */
package base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import signals.DralaVelSubSection;
import signals.Section;

public class AppliData {

	/**
	 * Sections of the selected bus ordered by start, rebuilt on each elaboreData call;
	 * section_detected is an index into this list.
	 */
	private ArrayList<Section> sections_sorted   = new ArrayList<Section>();
	private Boolean   detected_text_inside       = false;
	private String  text_inside                  = "";
	/**
	 * Step index under the last click, or -1 when the click lies outside steps 0 to 99.
	 */
	private int     found_indice                 = -1;
	private int     selected_bus                 = -1;
	private int     section_detected             = -1;
	/**
	 * Bounds of the interval around the clicked index; reset to -1 when no section contains the
	 * index.
	 */
	private int     encadrement_min              = -1;
	private int     encadrement_max              = -1;
	/**
	 * Text entry (numeric bound, label, numeric bound) that encloses the click; set to null when a
	 * section without texts is matched.
	 */
	private ArrayList<String> text_string        = new ArrayList<String>(); 
	
	
	
	/**
	 * The order of the steps matters: getCurrentSection needs both the freshly sorted list and the
	 * index from findPosition. With no texts, the bounds are the consecutive pair among start,
	 * cross keys and end that strictly encloses the index. For example, start 0, crosses {4}, end
	 * 10 and index 6 give bounds 4 and 10. An index equal to one of those values matches no pair,
	 * and the bounds then hold the last pair checked.
	 */
	public void elaboreData(int selected_bus, int mousePressedX) {
		
		
		  this.selected_bus = selected_bus;
		  sections_sorted = ordonner(selected_bus);		 
		
		  found_indice = findPosition(selected_bus, mousePressedX);		 
		  section_detected =  getCurrentSection(selected_bus, sections_sorted, found_indice);		
		  
		  // Requires the clicked index to lie inside some section; getCurrentSection returns -1
		  // otherwise, and the click is then left without a section.
		  if (section_detected == -1) {
			  encadrement_min = -1;
			  encadrement_max = -1;
			  return;
		  }
		  // Builds the boundary list of section start, every cross key and section end, sorted so
		  // that neighbouring entries delimit the subintervals.
		  Set<Integer> allkeys = sections_sorted.get(section_detected).arrayCross.keySet();		  
	      ArrayList<Integer> section_valeurs = new ArrayList<Integer>();
		  section_valeurs.add(sections_sorted.get(section_detected).getDeb());
		  for(Integer key: allkeys) {
			  section_valeurs.add(key);
		  }
		  section_valeurs.add(sections_sorted.get(section_detected).getFin());	
		  Collections.sort(section_valeurs);
		  
		  System.out.println( "Section valeurs : " + section_valeurs );
	  
		// If there is a text inside the section, detect the area
		  
	      int nb_texts  = sections_sorted.get(section_detected).getTexts().size();
		  String study_valeur = "";
		  int val_inf = -1; 
		  int val_sup = -1;
		  Boolean detection_text = false;
		  // With texts, each entry is scanned for items that contain a letter (see valideString).
		  // The numbers just before and after such an item are its bounds, and the first item
		  // whose bounds strictly enclose the index wins. For example, entry [2, ADDR, 5] with
		  // index 3 yields text ADDR. The break only leaves the inner loop; the detection_text
		  // flag skips the remaining entries.
		  if (nb_texts != 0) {			
				ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>> (); 
				texts_in_section = sections_sorted.get(section_detected).getTexts();
				System.out.println( "Listing des texts : " + texts_in_section );
				for (int i = 0; i < texts_in_section.size(); i = i + 1) {
					if ( detection_text == false) {
						System.out.println( "Section valeurs : " + texts_in_section.get(i) );
						ArrayList<String> texts_element = texts_in_section.get(i);					
						for ( int j = 0; j < texts_element.size(); j = j + 1 ) {
							study_valeur = texts_element.get(j);				
							if (valideString(study_valeur)) {					
								 // Needs the label to have an integer on each side; a label first
								 // or last in its entry, or a non-numeric neighbour, makes get or
								 // parseInt throw.
								 val_inf = Integer.parseInt(texts_element.get(j-1));
								 val_sup = Integer.parseInt(texts_element.get(j+1));										
								 if ( ( val_inf < found_indice ) && ( found_indice < val_sup ) ) {
									 detection_text     = true;
									 detected_text_inside = true;
									 text_inside          = study_valeur;
									 text_string = texts_element;
									 break;
								 }
							}
							
						} 
					}  
				}	
				
		  } else { // no text
			  // The loop runs size minus one times, so that i+1 stays in range.
			  for (int i = 0; i < section_valeurs.size() - 1; i = i + 1) {
					 val_inf = section_valeurs.get(i);
					 val_sup = section_valeurs.get(i+1);					 
					 if ( ( val_inf < found_indice ) && ( found_indice < val_sup ) ) {
						 detected_text_inside = false;
						 text_inside          = "";
						 text_string          = null;
						 break;
					 }					
			 }		  
		  }

		  found_indice = found_indice;
		  section_detected =  section_detected;	
		  // When nothing matched, these hold the last pair examined rather than -1.
		  encadrement_min = val_inf;
		  encadrement_max = val_sup;
				
	}



	/**
	 * Returns the field itself, so callers such as BusCustomCross change these Section objects in
	 * place.
	 */
	public ArrayList<Section> getSortedSection(){
		return sections_sorted;
	}
	

	public int getIndice() {
		return found_indice;
	}
	
	public int getSelectedBus() {
		return selected_bus;
	}
	
	public int getSectionDetected() {
		return section_detected;
	}
	
	public ArrayList<String> getTextString() {
		return text_string;
	}
	
	
	public boolean getTextInside() {
		return detected_text_inside;
	}
	
	public String getText() {
		return text_inside;
	}
	
	public int getEncadrementMin() {
		return encadrement_min;
	}
	
	public int getEncadrementMax() {
		return encadrement_max;
	}
	


    // Reorder sections	
	public ArrayList<Section> ordonner(int selected_bus){
		
		// Order section
		
		ArrayList<Section> sections_sorted           = new ArrayList<Section>();
		// Starts and ends are sorted separately, so the i-th result gets the i-th smallest start
		// and the i-th smallest end. For example, sections (10,20) and (0,5) come back as (0,5)
		// and (10,20).
		ArrayList<Integer> array_start_section       = new ArrayList<Integer>();
		ArrayList<Integer> array_stop_section        = new ArrayList<Integer>();
		
		
		// Resort the order section
		
		int nb_section  = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		
		for (int i = 0; i < nb_section; i = i + 1) {
			array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
			array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
		}
		
		Collections.sort(array_start_section);
		Collections.sort(array_stop_section);
		
		
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();	
		for (int i = 0; i < array_start_section.size(); i = i + 1) {
			int ref = array_start_section.get(i);
			for (int j = 0; j < nb_section; j = j + 1) {
				// The first section whose start equals ref is taken, so two sections with the same
				// start make the same object appear twice. setDeb and setFin then act on the bus's
				// own Section objects, because the list holds references to them.
				if ( ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref)  {
					sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)); 
					sections_sorted.get(i).setDeb(array_start_section.get(i));
					sections_sorted.get(i).setFin(array_stop_section.get(i));
					Hashtable<Integer, Boolean> hash = new Hashtable<Integer, Boolean>();
					hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
					sections_sorted.get(i).setArrayCross(hash);					
					System.out.println( " Sorted " + array_start_section.get(i)  + " " + array_stop_section.get(i));
					break;
				}
			}
			
		}
		
		return sections_sorted;
		
	}
	
	
	
	
	/**
	 * Rewrites each section's subsection list in boundary order. For each consecutive pair among
	 * start, cross keys and end, the first subsection whose Nstart and Nend equal that pair is
	 * kept. Subsections that match no pair are dropped, since the list is cleared and refilled
	 * only from the matches. For example, boundaries 0, 4, 10 keep (0,4) and then (4,10).
	 */
	public void  ordonnerSubSection(int selected_bus) {		
		
	    ArrayList<Section>        array_sections    = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();		
	    ArrayList<Integer> position_cross = new ArrayList<Integer>();
		
		for (int i = 0; i < array_sections.size(); i = i + 1) {
			  
			// One list is reused for every section, so it is cleared first.
			position_cross.clear();
			Set<Integer> allkeysInSection = array_sections.get(i).getArrayCross().keySet();
			position_cross.add(array_sections.get(i).getDeb());
			for(Integer key: allkeysInSection) {
				position_cross.add(key);
			}
			position_cross.add(array_sections.get(i).getFin());
			Collections.sort(position_cross);
			System.out.println(  " Composition :  " + position_cross );
			ArrayList<DralaVelSubSection> array_DralaVelSubSection       = array_sections.get(i).getDralaVelSubSection();	
			ArrayList<DralaVelSubSection> array_sortedDralaVelSubSection = new ArrayList<DralaVelSubSection>();
			int nb_run = position_cross.size() - 1 ;
			for (int j = 0; j < nb_run; j = j + 1)	{
				int min = position_cross.get(j);
				int max = position_cross.get(j+1);
				for (int k = 0; k < array_DralaVelSubSection.size(); k = k + 1) {					
					if (min == array_DralaVelSubSection.get(k).getNstart() && max == array_DralaVelSubSection.get(k).getNend()) {
						array_sortedDralaVelSubSection.add(array_DralaVelSubSection.get(k));
						break;
					}
				}
				
			}
			
			// The section is cleared only after matching ends, because array_DralaVelSubSection
			// may be the section's own list.
			array_sections.get(i).ClearDralaVelSubSection();
			for (int k = 0; k < array_sortedDralaVelSubSection.size(); k = k + 1) {	
				array_sections.get(i).addDralaVelSubSection(array_sortedDralaVelSubSection.get(k));	
			}	
			
		}
		
		display_data_section();
	}
	
	
	
	
	/**
	 * Uses the same start ordering as ordonner, then attaches text entries to each section. An
	 * entry belongs to a section when its first element, parsed as an integer, equals the section
	 * start. When the bus has no texts at all, each section is cleaned and the list returned.
	 */
	public ArrayList<Section> xxxxxordonner(int selected_bus){
		int indice_active_section = -1;
		int indice= ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		int nb_section  = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		int start_section = -1;
		int stop_section  = -1;
		
		ArrayList<Section> sections_sorted      		 = new ArrayList<Section>();
		ArrayList<Integer> array_start_section  = new ArrayList<Integer>();
		ArrayList<Integer> array_stop_section   = new ArrayList<Integer>();
		for (int i = 0; i < nb_section; i = i + 1) {
			array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
			array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
		}
		// -- resort by position
		Collections.sort(array_start_section);
		Collections.sort(array_stop_section);
		
		for (int i = 0; i < array_start_section.size(); i = i + 1) {
			int ref = array_start_section.get(i);
			for (int j = 0; j < nb_section; j = j + 1) {
				if ( ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref)  {
					sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j)); 
					sections_sorted.get(i).setDeb(array_start_section.get(i));
					sections_sorted.get(i).setFin(array_stop_section.get(i));
					Hashtable<Integer, Boolean> hash = new Hashtable<Integer, Boolean>();
					hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
					sections_sorted.get(i).setArrayCross(hash);					
					System.out.println( " Sorted " + array_start_section.get(i)  + " " + array_stop_section.get(i));
					break;
				}
			}
			
		}
		
		// -- text is next to accroche start ?
				 String study_valeur = "";
				 int n = 90;
				 ArrayList<ArrayList<String>>  arrayList_all_text = new ArrayList<ArrayList<String>> () ;
				 ArrayList<ArrayList<String>>  text_by_section    = new ArrayList<ArrayList<String>> () ;
				 // List of texts of the bus
				 arrayList_all_text=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				 n = arrayList_all_text.size();
				 if (n==0) {
					 System.out.println( " TEXT VIDE " );
					 for (int i = 0; i < sections_sorted.size(); i = i + 1) {						 			   
						 sections_sorted.get(i).clean();		
					 }
					 return sections_sorted; 
				 }
			
				 for (int i = 0; i < sections_sorted.size(); i = i + 1) {
					   text_by_section = new ArrayList<ArrayList<String>> ();
					   start_section = sections_sorted.get(i).getDeb();  					       
					   int limit_min_text = -1;
					   int limit_max_text = -1;
					   for (int j = 0; j < arrayList_all_text.size(); j = j + 1) {
						   // The first and last element of every entry must parse as integers, or
						   // parseInt throws.
						   limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
						   limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size()-1));
						    if (start_section == limit_min_text) {
						    	text_by_section.add(arrayList_all_text.get(j));		
						    }
					   }
					   if (text_by_section.size() !=0) {						   
						   
							 // reorder   text inside section 
							 study_valeur = "";
							
							 // n is taken from the first entry only, and slots 1 to n-2 are the
							 // inner positions between the two numeric ends. For each slot, the
							 // first entry holding a lettered item there is appended. Entries are
							 // thus ordered by the slot of their label, and an entry with labels
							 // in several slots is appended once for each of them.
							 n = text_by_section.get(0).size();
							 ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>> ();
							 for (int j = 1; j <= n-2 ; j = j + 1) 	{
								 for (int k = 0; k < text_by_section.size(); k = k + 1) {
									 ArrayList<String> text_entry = text_by_section.get(k);									
									 String slot_value = text_entry.get(j);
									 
									 try {
										 if (valideString(slot_value)) {
											 array_text_sorted.add(text_entry);
											 break;
										 }
										 
									 } catch (NumberFormatException e) {
										
									 }
									 									
								 }
							 }
							 
							 System.out.println( " Section " +  sections_sorted.get(i).getDeb() + " " + sections_sorted.get(i).getFin() );
							 System.out.println( " Classement text " + array_text_sorted );
							 sections_sorted.get(i).addTexts(array_text_sorted);
					
						   
					   }
				 } 
		
		return sections_sorted;
		
	}
	
	
	/**
	 * Returns true when the string contains at least one ASCII letter once lowercased, which tells
	 * labels from numeric bounds: "12" gives false and "a1" gives true. An empty string gives
	 * false, and null throws at toLowerCase.
	 */
	public boolean valideString(String str) {
		    str = str.toLowerCase();
	        char[] charArray = str.toCharArray();
	        
	        for(int i=0;i < charArray.length;i++){	 
	        	char ch = charArray[i];
	    	    if (ch >= 'a' && ch <= 'z') {
	    	      return true;
	    	    }
	    	}
	    	return false;		
	}
	
	
	/**
	 * The step width is the bus widthUnit times ChronoWindow.zoom_factor, truncated to int, and
	 * steps begin at GetGreatShift(). For example, width 20, zoom 1.5 and shift 40 give xstep 30,
	 * so x=110 falls in step 2 (100 to 130). Neighbouring steps share an edge, and the lower index
	 * wins: x=100 gives 1. Only indices 0 to 99 are tried, and -1 means no match.
	 */
	public int findPosition(int selected_bus, int mousePressedX) {
		int found_indice = -1;
		
		// Search the indice selected, in shift mode
		
		int shift_max =     ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		
		int xstep     =  (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);	
		int xstep_min = -1;
		int xstep_max = -1;		

		for (int i = 0; i < 100; i = i + 1) {
			xstep_min = i * xstep + shift_max;
			xstep_max = (i+1) * xstep  + shift_max;
			System.out.println( "" + i +" "+  xstep_min +" " + mousePressedX + " " + xstep_max);
			if (  (xstep_min <= mousePressedX)   && (mousePressedX <= xstep_max)  ) {
				System.out.println(" -------------->>> Bingo " +  i);		
				found_indice = i;
				break;
			}				
		}

		return found_indice;
		
	}
	
	
	/**
	 * Returns the list index of the first section with start <= index <= end, both ends included,
	 * or -1 when no section matches.
	 */
	public int getCurrentSection(int selected_bus, ArrayList<Section> sections_sorted, int indice_wave) {	
		int section_detected = -1;
		//Detect section if indice wave is contained inside the section

		
		for (int i = 0; i < sections_sorted.size(); i = i + 1) {
			if ( (sections_sorted.get(i).getDeb() <= indice_wave) && (sections_sorted.get(i).getFin() >= indice_wave ) ) {				
				section_detected = i;
				break;
			}
		}	
		return section_detected;
	}
	
	
	
	/**
	 * Prints Nstart, Nend, LimitInf and LimitSup of every subsection of bus 1 in the active
	 * window, whichever bus was reordered.
	 */
	public void display_data_section() {
		
		ArrayList<Section>        query_section_updated         = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(1).getSection();		
		
		System.out.println( " ----- Query subSections ------");
		for (int i = 0; i < query_section_updated.size(); i = i + 1) {				
			ArrayList<DralaVelSubSection> array_DralaVelSubSection = query_section_updated.get(i).getDralaVelSubSection();
			for (int j = 0; j < array_DralaVelSubSection.size(); j = j + 1) {
				int el1 = array_DralaVelSubSection.get(j).getNstart();
				int el2 = array_DralaVelSubSection.get(j).getNend();
				int el3 = array_DralaVelSubSection.get(j).getLimitInf();
				int el4 = array_DralaVelSubSection.get(j).getLimitSup();
				System.out.println( " Section  " +  i  + " " + el1 + " " + el2 + " " + el3 + " "+ el4);	
			}
			System.out.println( " -----  ------");										
		}
		System.out.println( " -----  ------");
	}
	
	
	
	
	
}
