package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import signals.Signals;

/**
 * Rewrites the custom text entries of a bus in the active chrono window after one of its samples
 * is set to Signals.HIZ.
 */
public class InterfaceDralaVel {

    public ArrayList<ArrayList<String>> sort_texts(ArrayList<ArrayList<String>> tmp_changed_text, ArrayList<Integer> valeur)
    {   
        // tmp_changed_text must not be empty, and every inner list must have at least as many
        // elements as the first, since each is read at every index below that size.
        int nb_run = tmp_changed_text.get(0).size();
        int nb_text = tmp_changed_text.size();

        String mot = "";
        ArrayList<String> mon_array = new ArrayList<String>();
        
        // Each column joins the elements at index i of all lists. Digits are stripped, and a
        // column is kept only when something remains. Example: ["2","A","5"] and ["7","9","11"]
        // give columns "27", "A9" and "511", leaving only "A".
        for(int i=0; i<nb_run; i++)
        {
            for(int j=0; j<nb_text; j++)
            {
                mot += tmp_changed_text.get(j).get(i);
            }
            System.out.println("Apr\ufffds " + mot);
            
            mot = mot.replaceAll("[0-9]","");
            if(mot.length() != 0) 
            {
                System.out.println("Post " + mot);
                mon_array.add(mot);
            }
            else System.out.println("Vide");
            mot = "";
        }
 
        ArrayList<ArrayList<String>> array_sorted_texts = new ArrayList<ArrayList<String>>();
        // For each kept string, the first list holding it as a whole element is added. A list can
        // be added more than once, and a list whose text never matches is left out.
        for(int i = 0; i < mon_array.size(); i++)
        {    
            for(int j = 0; j < tmp_changed_text.size(); j++)
            {
                ArrayList<String> lili = new ArrayList<String>();
                lili = tmp_changed_text.get(j);
                System.out.println("Bilan : " + lili + " " + mon_array.get(i));
                if(tmp_changed_text.get(j).contains(mon_array.get(i)) ) 
                {
                    array_sorted_texts.add(tmp_changed_text.get(j));
                    break;
                }
            }
        }
        return array_sorted_texts;
    }
    
    /**
     * Returns coco as strings, with text inserted right after every element equal to min. Example:
     * coco 3,7,9 with min 7 and text "B" gives ["3","7","B","9"].
     */
    private ArrayList<String> textRebuild(ArrayList<Integer> coco, String text, Integer min, Integer max)
    {
        ArrayList<String> array_text = new ArrayList<String>();
        
        for(int i = 0; i < coco.size(); i++)
        {
            // Objects.equals compares Integer values. Using == on two Integer objects compares
            // references, which match reliably only for small cached values.
            if(Objects.equals(coco.get(i), min)) 
            { 
                array_text.add(Integer.toString(coco.get(i)));
                array_text.add(text);
            }
            else array_text.add(Integer.toString(coco.get(i)));
        }
        
        System.out.println("Retreive " + array_text);
        
        return array_text;
    }

    /**
     * Sets sample Nmin_accroche of the selected bus to HIZ, classifies how that sample touches a
     * section, and rebuilds the bus text for that case.
     */
    public void changement_bus_hiz(int selected_bus, int mousePressedX){
		
		int section_detected    = -1;
		int start_section       = -1;
		int stop_section        = -1;
		int encadrement_min     = -1;
		int encadrement_max     = -1;
		int encadrement_second  = -1;
		int encadrement_before_last   = -1;
		boolean update_encadrement_text = false;
		String option           = ""; 
		String INF              = "INF";
		String SUP              = "SUP"; 
		String INSIDE           = "INSIDE"; 
		String CROSS_LEFT       = "CROSS_LEFT";
		String CROSS_RIGHT      = "CROSS_RIGHT";
		int IsEntier            = -1;
		
        ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
        // Each entry is a list of strings: numeric positions, whose first and last elements are
        // parsed as the interval bounds, plus one non-numeric text element.
        tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        
        ArrayList<ArrayList<String>> tmp_changed_text = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> tmp_not_changed_text = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> tmp_rebuild_text = new ArrayList<ArrayList<String>>(); 
        
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche; 
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals monSignal1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get((selected_bus));
		// indice must be a valid index into wave. The sample is set to Signals.HIZ before any
		// section or text is examined.
		wave[indice] = Signals.HIZ;
		System.out.println(" Wave changement "+indice);
                
		// Find the section touched by the new HIZ position and how it is touched
		for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
		{
		    start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
				
			// The first section that matches wins. The INF and SUP tests come before the INSIDE
			// test, so a section starting at indice or ending at indice + 1 never reaches the
			// cross checks.
			if(start_section == indice)
		 	{
		 	   option = "INF";
		 	   System.out.println(" Inf ");
		 	   section_detected = i;
		 	   break;
		 	}
		 	else if(stop_section == indice + 1)
		 	{
		 		option = "SUP";
		 		System.out.println(" Sup ");
		 		section_detected = i;
		 		break;
		 	}
		 	else if(start_section < indice && indice < stop_section) 
		 	{
		 	    // Both calls run before either result is tested, and in this order. When both
		 	    // return true, no option is set and the scan moves on to the next section.
		 	    boolean detected_cross_avant = removeCross(indice+1, selected_bus);
		 	    boolean detected_cross_apres = removeCross(indice, selected_bus);
		 	    
		 	    if( (detected_cross_avant == false) && (detected_cross_apres == false))
		 	    {
		 	        option = "INSIDE";
		 	        System.out.println(" Int\ufffdrieur ");
		 	        section_detected = i;
		 	        break;
		 	    }
		 	    else if( detected_cross_avant == true && detected_cross_apres == false )
		 	    {
		 	        option = CROSS_LEFT;
		 	        System.out.println("Cross avant ...");
		 	        section_detected = i;
		 	        break;
		 	    }
		 	    else if ( detected_cross_avant == false && detected_cross_apres == true ) 
		 	    {
		 	        option = CROSS_RIGHT;
                    System.out.println("Cross apres ...");
                    section_detected = i;
                    break;
		 	    }
		 	}
		}		    
		    for(int n=0; n<tmp_array_text.size(); n++)
			{
				int interval_min  =  Integer.parseInt (tmp_array_text.get(n).get(0)) ;
				int interval_max  =  Integer.parseInt (tmp_array_text.get(n).get((tmp_array_text.get(n).size() - 1) ) );
				
				// If no section matched, start_section and stop_section still hold the bounds of
				// the last section scanned, and this split uses those bounds. An entry goes to
				// tmp_changed_text only when both its first and last positions lie inside them.
				if(  (start_section <= interval_min) && (interval_max <= stop_section) )
				{
				    tmp_changed_text.add(tmp_array_text.get(n));
				}
				else tmp_not_changed_text.add(tmp_array_text.get(n));
			}
		  
		    System.out.println(" Unchanged text : "+ Arrays.toString(tmp_not_changed_text.toArray()) );
		    System.out.println(" Analyze text : "+ Arrays.toString(tmp_changed_text.toArray()) );
		    
		    
		        if(option.equals(CROSS_LEFT))
		        {
		            for(int n = 0; n < tmp_changed_text.size(); n++)
		            {
		                 ArrayList<String> contents = new ArrayList<String>(); 
                         contents = tmp_changed_text.get(n);
                         
                         ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
		                 return_array = extraction_text(contents);
		                 
		                 // return_array.get(0) is read as minimum position, maximum position and
		                 // text, in that order. return_array.get(1) is read as the position
		                 // strings.
		                 encadrement_min = Integer.parseInt(return_array.get(0).get(0));
		                 encadrement_max = Integer.parseInt(return_array.get(0).get(1));
		                
		                 
		                 // Worked example: positions 2,5,8 with text "A" after 2 and indice 7.
		                 // Adding 7 and sorting gives 2,5,7,8, and keeping those up to 7 gives
		                 // ["2","A","5","7"]. The three ifs are not exclusive, so one entry can
		                 // produce two rebuilt lists, for example when encadrement_min is
		                 // encadrement_max - 1. An entry that meets none of them is not put back
		                 // after ClearDralaVelText.
		                 if( indice == (encadrement_max - 1) )
                         {   
		                     ArrayList<Integer> array_integer = new ArrayList<Integer>();
		                     for(int i = 0 ; i < return_array.get(1).size(); i++)
		                     {
		                         array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
		                     }
		                     array_integer.add(indice);
		                     Collections.sort(array_integer);
		                     
		                     
		                     ArrayList<String> array_string = new ArrayList<String>();
		                     for(int i=0; i < array_integer.size(); i++)
		                     {
		                         array_string.add(Integer.toString(array_integer.get(i)));
		                     }
		                     ArrayList<String> test_element = new ArrayList<String>();
		                     for(int i=0; i < array_string.size(); i++)
                             {
		                         if(Integer.parseInt(array_string.get(i)) <= indice)
		                         {
    		                         if( Integer.parseInt(array_string.get(i)) == encadrement_min )
    		                         {
    		                             test_element.add(array_string.get(i));
    		                             test_element.add(return_array.get(0).get(2));
    		                         }
    		                         else
                                     {
                                        test_element.add(array_string.get(i));          
                                     }  
		                         }
                             }
		                     System.out.println(" ---- "+ test_element);
                             tmp_rebuild_text.add(test_element);
                         }
		                 
		                 // Keeps positions from indice upward, with the text after
		                 // encadrement_min. Unlike the other two branches, indice itself is not
		                 // added.
		                 if( indice <= encadrement_min )
		                 {   
		                      ArrayList<String> titi = new ArrayList<String>();
		                      for(int i = 0; i < return_array.get(1).size(); i++)
		                      {
		                          if(Integer.parseInt(return_array.get(1).get(i)) >= indice)
		                          {
                                      if( Integer.parseInt(return_array.get(1).get(i)) == encadrement_min )
                                      {
                                          titi.add(return_array.get(1).get(i));
                                          titi.add(return_array.get(0).get(2));
                                      }
                                      else
                                      {
                                         titi.add(return_array.get(1).get(i));   
                                      }
		                          }
		                          
		                      }
		                      System.out.println(" ---- " + titi);
		                      tmp_rebuild_text.add(titi);
		                 }
		                 
		                 if(indice >= encadrement_max)
		                 {
		                      ArrayList<Integer> array_integer = new ArrayList<Integer>();
                              for(int i = 0 ; i < return_array.get(1).size(); i++)
                              {
                                  array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
                              }
                              array_integer.add(indice);
                              Collections.sort(array_integer);
                              
                              
                              ArrayList<String> array_string = new ArrayList<String>();
                              for(int i=0; i < array_integer.size(); i++)
                              {
                                  array_string.add(Integer.toString(array_integer.get(i)));
                              }
                              ArrayList<String> test_element = new ArrayList<String>();
                              for(int i=0; i < array_string.size(); i++)
                              {
                                  if(Integer.parseInt(array_string.get(i)) <= indice)
                                  {
                                      if( Integer.parseInt(array_string.get(i)) == encadrement_min )
                                      {
                                          test_element.add(array_string.get(i));
                                          test_element.add(return_array.get(0).get(2));
                                      }
                                      else
                                      {
                                         test_element.add(array_string.get(i));          
                                      }  
                                  }
                              }
                              System.out.println(" ---- "+ test_element);
                              tmp_rebuild_text.add(test_element);
		                 }             	 
		            }
		            
                    // Bus text is rebuilt as the rewritten entries followed by the untouched ones,
                    // so rewritten entries move to the front.
                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                    for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                    }
                    for(int i = 0 ; i < tmp_not_changed_text.size() ; i++){
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                    }   
                        
		        }

                
    		        if(option.equals(CROSS_RIGHT))
    		        {
    		            for(int n = 0; n < tmp_changed_text.size(); n++)
    		            {
    		                 ArrayList<String> contents = new ArrayList<String>(); 
                             contents = tmp_changed_text.get(n);
                             
                             ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
                             return_array = extraction_text(contents);
                             
                             encadrement_min = Integer.parseInt(return_array.get(0).get(0));
                             encadrement_max = Integer.parseInt(return_array.get(0).get(1));
                            
                             if( indice <= encadrement_min )
                             {   
                                  ArrayList<String> titi = new ArrayList<String>();
                                  for(int i = 0; i < return_array.get(1).size(); i++)
                                  {
                                      if(Integer.parseInt(return_array.get(1).get(i)) >= indice)
                                      {
                                          if( Integer.parseInt(return_array.get(1).get(i)) == encadrement_min )
                                          {
                                              titi.add(return_array.get(1).get(i));
                                              titi.add(return_array.get(0).get(2));
                                          }
                                          else
                                          {
                                             titi.add(return_array.get(1).get(i));   
                                          }
                                      }   
                                  }
                                  // The first kept position moves one step right. Example:
                                  // ["5","A","8"] with indice 5 keeps all three elements and
                                  // becomes ["6","A","8"]. titi must hold at least one element and
                                  // its first must be numeric, or this line throws.
                                  int sum = (Integer.parseInt(titi.get(0))+1);
                                  titi.set(0, Integer.toString(sum));
                                  System.out.println(" ---- " + titi);
                                  tmp_rebuild_text.add(titi);
                             }
                             
                             // Keeps positions up to indice, with the text after encadrement_min.
                             if(indice >= encadrement_max)
                             {
                                  ArrayList<String> titi = new ArrayList<String>();
                                  for(int i = 0; i < return_array.get(1).size(); i++)
                                  {
                                      if(Integer.parseInt(return_array.get(1).get(i)) <= indice)
                                      {
                                          if( Integer.parseInt(return_array.get(1).get(i)) == encadrement_min )
                                          {
                                              titi.add(return_array.get(1).get(i));
                                              titi.add(return_array.get(0).get(2));
                                          }
                                          else
                                          {
                                             titi.add(return_array.get(1).get(i));   
                                          }
                                      }  
                                  }
                                  System.out.println(" ---- " + titi);
                                  tmp_rebuild_text.add(titi);
                             } 
    		            }

                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                        for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }
                        for(int i = 0 ; i < tmp_not_changed_text.size() ; i++){
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                        }    	    
    		        }

    		    
    		        // These three calls run for every option, including when no section matched
    		        // and option is still empty.
    		        putCrossPositionInArray(selected_bus);
    		        busExtraction(selected_bus);
    		        restoreCross(selected_bus);
		    
		        
    		        if(option.equals(INF) || option.equals(SUP) )
    		        {   
    		            // The section bounds are read again from arraySection at section_detected
    		            // after the three calls above. section_detected is never -1 here, because
    		            // INF and SUP are only set together with it.
    		            start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).getDeb();
                        stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).getFin();
                        
                        System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
    		            
                        
                        for(int n=0; n<tmp_array_text.size(); n++)
                        {
                              ArrayList<String> contents = new ArrayList<String>(); 
                              contents = tmp_array_text.get(n);
                              
                              encadrement_min = Integer.parseInt(contents.get(0));
                              encadrement_max = Integer.parseInt(contents.get(contents.size() - 1));
                              
                              if( encadrement_min == start_section )
                              {    
                                  // contents is the same list object held in tmp_array_text, so
                                  // these edits change it in place. Example: ["3","A","6","9"]
                                  // with stop_section 11 becomes ["3","A","6","11"]. With
                                  // stop_section 6 it becomes ["3","A","6","6"], and the duplicate
                                  // tail is dropped, leaving ["3","A","6"].
                                  contents.set(contents.size() - 1, Integer.toString(stop_section));
                                  String last = contents.get(contents.size() -1);
                                  String before_last = contents.get(contents.size() -2);
                                  
                                  if(last.equals(before_last) ) 
                                  {
                                      contents.remove(contents.size() -1);
                                  }
                                  
                                  ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
                                  return_array = extraction_text(contents);
                                  // Only entries for which valide_espace returns false are kept.
                                  // The rest are left out of the text re-added below.
                                  boolean validation = valide_espace(selected_bus, n, return_array.get(0));
                                  if(validation == false) tmp_rebuild_text.add(contents);
                              
                              }
                              else if (encadrement_max == stop_section)
                              {
                                  contents.set(0, Integer.toString(start_section));
                                  // The duplicate check compares with the second element, which
                                  // may be the text rather than a position.
                                  if(contents.get(0).equals(contents.get(1)) ) 
                                  {
                                      contents.remove(0);
                                  }
                                  
                                  
                                  ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
                                  return_array = extraction_text(contents);
                                  boolean validation = valide_espace(selected_bus, n, return_array.get(0));
                                  if(validation == false) tmp_rebuild_text.add(contents);
                              }  
                              else
                              {
                                  tmp_not_changed_text.add(contents);
                              }
                        }

                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                        for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }
                        for(int i = 0 ; i < tmp_not_changed_text.size() ; i++){
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                        }  	    			        
    		        }	
		        
		        
		            if(option.equals(INSIDE))
		            {
		                
		                ArrayList<ArrayList<String>> tmp_nochange_text = new ArrayList<ArrayList<String>>();
		                ArrayList<ArrayList<String>> tmp_study_text = new ArrayList<ArrayList<String>>();
		                
		                for(int n=0; n<tmp_array_text.size(); n++)
                        {
                            int interval_min  =  Integer.parseInt (tmp_array_text.get(n).get(0)) ;
                            int interval_max  =  Integer.parseInt (tmp_array_text.get(n).get((tmp_array_text.get(n).size() - 1) ) );
                            
                            // Unlike the section split, an entry is studied here when its
                            // inclusive interval contains indice.
                            if( (interval_min <= indice) && (interval_max >= indice) ) tmp_study_text.add(tmp_array_text.get(n));
                            else tmp_nochange_text.add(tmp_array_text.get(n));
                        }   
		                
		                for(int n=0; n<tmp_study_text.size(); n++)
                        {
		                    IsEntier = -1;
		                    ArrayList<String> contents = new ArrayList<String>();
		                    contents = tmp_study_text.get(n);
		                    
		                    String study_valeur  = "";
		                    int left_value = -1;
		                    int right_value = -1;
		                    String extracted_text = "";
		                    
		                    ArrayList<Integer> store_value = new ArrayList<Integer>();
		                    ArrayList<Integer> utile_value = new ArrayList<Integer>();
		                    ArrayList<String> build_text = new ArrayList<String>();
		                    
		                    // Non-numeric entry is the text; its neighbours are the positions around it
		                    for(int p=0; p < contents.size(); p++)
		                    {
		                        study_valeur = contents.get(p);
		                        
		                        try
		                        {
		                            IsEntier = Integer.parseInt(study_valeur);
		                            store_value.add(IsEntier);
		                        }
		                        catch(NumberFormatException nfe)
		                        {
		                            // IsEntier is reset to -1 for every entry, so text placed
		                            // first gives left_value -1. right_value reads the next
		                            // element, so the text must not be the last element. If an
		                            // entry holds several non-numeric elements, the last one wins.
		                            // If it holds none, left_value and right_value stay -1.
		                            left_value = IsEntier;
		                            right_value = Integer.parseInt(contents.get(p+1));
		                            extracted_text = study_valeur;
		                        }
		                    } 

		                    // Worked example: ["2","5","A","8"] with indice 3 gives left 5 and
		                    // right 8. Positions 2,5,8 plus 4 sort to 2,4,5,8, those above 3 are
		                    // 4,5,8, and the result is ["4","5","A","8"]. The text is put back
		                    // only when left_value itself is above indice.
		                    if( indice <= left_value && indice <= right_value )
		                    {
		                        store_value.add(indice+1);
		                        Collections.sort(store_value);
		                        for(int p=0; p < store_value.size(); p++)
                                {
		                            if(store_value.get(p) > indice)
		                            {
                                        utile_value.add(store_value.get(p));         
                                    }
                                }
		                        Collections.sort(utile_value);
		                        for(int p=0; p < utile_value.size(); p++)
                                {
		                            int val = utile_value.get(p);
		                            if(val == left_value)
		                            {
                                        build_text.add( Integer.toString(utile_value.get(p)) );
                                        build_text.add(extracted_text);
		                            }
		                            else build_text.add( Integer.toString(utile_value.get(p)) );        
                                }
                                tmp_rebuild_text.add(build_text);  
		                    } 
		                    
		                    // Worked example: ["2","A","4","9"] with indice 6 gives left 2 and
		                    // right 4. Positions 2,4,9 plus 6 sort to 2,4,6,9, those below 6 are 2
		                    // and 4, then 6 is appended, giving ["2","A","4","6"]. When indice
		                    // lies strictly between left_value and right_value, neither branch
		                    // runs and the entry is not re-added.
		                    if( indice >= left_value && indice >= right_value )
                            {   
		                        store_value.add(indice);
		                        Collections.sort(store_value);
                                for(int p=0; p < store_value.size(); p++)
                                {
                                    if(store_value.get(p) < indice)
                                    {
                                        utile_value.add(store_value.get(p));         
                                    }
                                }
                                utile_value.add(indice);
                                Collections.sort(utile_value);
                                for(int p=0; p < utile_value.size(); p++)
                                {
                                    int val = utile_value.get(p);
                                    if(val == left_value)
                                    {
                                        build_text.add( Integer.toString(utile_value.get(p)) );
                                        build_text.add(extracted_text);
                                    }
                                    else build_text.add( Integer.toString(utile_value.get(p)) );        
                                }
                                tmp_rebuild_text.add(build_text);  
                            }
		                    
                        }
		                
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();

                        for(int i = 0 ; i < tmp_rebuild_text.size() ; i++){                    
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }
                        for(int i = 0 ; i < tmp_nochange_text.size() ; i++){
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));
                        }  	
		                return;
		            }
        }

}
