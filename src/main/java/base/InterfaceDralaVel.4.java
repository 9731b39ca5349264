package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelTextElement;
import signals.Section;

/**
 * Handles removing and adding custom bus text near the centre of a selected bus.
 */
public class InterfaceDralaVel {

	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	
	/**
	 * Removes the custom text that fills the gap at Nmin_accroche of the selected bus. It is
	 * removed from the bus text list, from the bus elements and from the elements of the
	 * containing section.
	 */
	public void changement_bus_remove_text_center(int selected_bus, int mousePressedX) {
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
           
           // Sections are half-open: indice belongs to the first section with getDeb() <= indice <
           // getFin(). If no section contains it, the else branch aborts the command.
           if (indice<stop_section && indice>=start_section) {
        	   section_detected = i;
        	   // The break keeps start_section and stop_section at the bounds of the matched
        	   // section, which the pattern below relies on. Without it they would hold the last
        	   // section's bounds.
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
            	// The order of arrayCross keys is not relied on, so the positions are sorted
            	// before the strings are built.
            	Collections.sort(position_cross);
            	for (int i=0; i<position_cross.size(); i++) {
            		tmp_array_string.add(Integer.toString(position_cross.get(i)));
            	}  
            	// The placeholder goes right after start_section. A one-unit section, where
            	// stop_section == indice+1 as well, is also handled here.
            	tmp_array_string.add(1, action);
            	System.out.println("Sort " + tmp_array_string);
            }
            else if (stop_section ==indice+1) {
            	Collections.sort(position_cross);
            	for (int i=0; i<position_cross.size(); i++) {
            		tmp_array_string.add(Integer.toString(position_cross.get(i)));
            	}
            	// The placeholder is inserted before the last element, so stop_section stays last.
            	tmp_array_string.add(position_cross.size()-1, action);
            	System.out.println("Sort " + tmp_array_string);
            }
            else {
                position_cross.add(indice);
                System.out.println("Add indice " + position_cross);
            
	            Collections.sort(position_cross);
	            System.out.println("Sort " + position_cross);
	        
	            for (int i=0; i<position_cross.size(); i++) {
	        	   // indice is an int, so the Integer is unboxed and compared by value.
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
					// Every stored element accepted by valideString becomes the placeholder. A
					// stored entry then matches only when it has the same length and the same
					// positions as the pattern.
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
			    	ArrayList<String> gloup = tmp_array_compare.get(i);
			    	// ArrayList.equals compares element by element, in order.
			    	if (gloup.equals(tmp_array_string)) {
			    	   flag = true;
			    	   detected_position = i;
                       // The entry is read before removeElementText so its content can still find
                       // the matching DralaVelTextElement objects afterwards.
                       removed_text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
                       break;
			    	}
				}

				add_text = false;
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);

				ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
				tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
				
				String text = "";
                for (int i=0; i<tmp_arrayBusText.size(); i++) {
                	text_element = tmp_arrayBusText.get(i).getTextElement();
                	System.out.println("lulu..." + removed_text_element + " " + text_element);
                	// Bus elements are matched by list equality with the entry removed above.
                	if (text_element.equals(removed_text_element)) {
                		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeDralaVelTextElement(i);
                	}
                }
				System.out.println("..............");
					              
				ArrayList<Section> arraySection = new ArrayList<Section>();
				arraySection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
					  
			Section current_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected);
			ArrayList<DralaVelTextElement> zozo = current_section.getDralaVelTextElement();
			System.out.println("lulu...");
			String ref_text = "";
            for (int k=0; k<zozo.size(); k++) {
            	ref_text = zozo.get(k).getText();
            	System.out.println("lulu..." + removed_text_element + " " + ref_text);
            	// A section element is dropped when its text appears anywhere in the removed
            	// entry.
            	if (removed_text_element.contains(ref_text)) {
            		current_section.removeDralaVelTextElement(k);
            	}
            }
        }
	    else {
		    String appendText = "[INFO] : Text bus command aborted. \n";
		    ChronoWindow.textarea_console.append(appendText);
	    }
	}
	
	/**
	 * Adds a custom text in the gap at Nmin_accroche, taking the name from a dialog. If a stored
	 * text already fills that gap, it is removed instead and no dialog opens.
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
	        
	        boolean flag = false;
	        int detected_position = -1;
	        for (int i=0; i<tmp_array_compare.size(); i++) {
	        	ArrayList<String> gloup = tmp_array_compare.get(i);
	        	if (gloup.equals(tmp_array_string)) {
	        		flag = true;
	        		detected_position = i;
	        		break;
                }
            }
            // Only the first matching entry is removed.
            if (flag) {
            	add_text = false; 
  	  	        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);	  		      
            }
            
            int text_limite_min = -1;
            int text_limite_max = -1;
            int diff = -1;
            boolean valide_text_length = true;
  		    
            
            if (add_text) {
  		    	DialogBox db = new DialogBox(null, "Set bus data name");		              
                db.showDialog();                   
                
                // Nothing is added when db.name is null.
                if (db.name!=null) {
               	    for (int i=0; i<tmp_array_string.size(); i++) { 
       	    	        if (valideString(tmp_array_string.get(i))) {
                            tmp_build_text.add(db.name);
      	    	            // The placeholder is never built first or last in tmp_array_string: it
      	    	            // sits at index 1 at least and just before stop_section at most. So
      	    	            // for it the neighbours at i-1 and i+1 exist and hold the positions
      	    	            // that bound the text.
      	    	            text_limite_min = Integer.parseInt(tmp_array_string.get(i-1));
       	                    text_limite_max = Integer.parseInt(tmp_array_string.get(i+1));
       	                
       	                    diff = (text_limite_max - text_limite_min);
       	                    // Available width is the position span times widthUnit times the zoom,
       	                    // truncated to int. For example, bounds 14 and 17 with widthUnit 20
       	                    // and zoom 1.0 give 3*20*1.0 = 60. A name of stringWidth 50 needs 58
       	                    // and fits; one of 53 needs 61 and does not.
       	                    int espace_dispo = (int) (diff*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
       	                    int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name)+8;
       	                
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
               
                   // A single name that is too long leaves the bus unchanged; only the console
                   // message is written.
                   if (valide_text_length) {      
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
	
	public void changement_bus_low(int selected_bus) {}
	
	public void doublons(ArrayList obj_array) {
		ArrayList<String> tmp_array = new ArrayList<String>();
		
        for (int i=0; i<obj_array.size(); i++) {
        	// Every element of obj_array is cast to ArrayList, so any other element type throws
        	// ClassCastException.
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
}
