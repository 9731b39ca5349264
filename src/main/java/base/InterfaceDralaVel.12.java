package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import signals.Section;
import signals.Signals;

public class InterfaceDralaVel {
	
	/**
	 * Turns the sample at the bus's Nmin_accroche into BUS, then updates the sections and moves,
	 * merges or drops the custom texts that the change affects.
	 */
	public void changement_bus_element(int selected_bus){
		
		boolean tag_start=false;
		boolean tag_inside=false;
		boolean tag_outside=false;
		boolean tag_end=false;
		
		Section detected = null;
		int start_section=-1;
		int stop_section=-1;
		
		int limit_inf = -1;
		int limit_sup = -1;
		
		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);
		
		ArrayList<Integer> section_limit = new ArrayList<Integer>();
				
		ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> rebuilt_array_text = new ArrayList<ArrayList<String>>();
		
		// indice is used directly as a sample index into wave, so it must lie within the wave's
		// bounds.
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		
		Integer[][] array_section_min_max = new Integer[nb_section][];
		
		ArrayList<Integer> section_indice = new ArrayList<Integer>();
		
		//Analyse des texts de la courtbe
		ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
		arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				
		ArrayList<Integer> cross_array = new ArrayList<Integer>();
		
		boolean defaut_state = true;
		
        for (int i=0;i<nb_section;i++){
							
    		start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
    		stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
    		System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
    		
    		Integer[] intArray = new Integer[2];
    		intArray[0] = start_section;
    		intArray[1] = stop_section;
    		array_section_min_max[i] = intArray;
    							
    		section_limit.add(start_section);
    		section_limit.add(stop_section);
    		            
    		section_indice.add(i);
    		section_indice.add(i);
        }
        
        // Start and end limits of all sections are merged and sorted, so a limit equal to indice
        // followed by indice+1 means one section ends at indice and the next starts just after it.
        // For example, sections 2..5 and 6..9 give 2, 5, 6, 9, and indice 5 sits right before 6.
        Collections.sort(section_limit);
        System.out.println(" TRACE "+section_limit);
        
		boolean joint_section = false;
		int indice_position = section_limit.indexOf(indice);
		if (indice_position != -1){
			
			// The bounds check comes first so that a limit at the end of the list is not read
			// past.
			if ((indice_position+1 < section_limit.size()) && (section_limit.get(indice_position+1) == indice+1)){
				//2 sections se jouxte. (sous condition que les sections ne soient pas contigus)
				joint_section = true;
			}
			
		}
		
		
		if (joint_section){
			
			int section_left = -1;
			int section_right = -1;
			
			boolean jonction_left = false;
			boolean jonction_right = false;

			String IsText = "";
			String memory_text_left = "";
			String memory_text_right = "";
			
	        ArrayList<String> remove_text_left = null;
	        ArrayList<String> remove_text_right = null;
	        
			System.out.println("Jonction de 2 sections");
		    
			
			for (int i=0;i<sections_sorted.size();i++){
				if ((sections_sorted.get(i).getFin()==indice)&&(sections_sorted.get(i+1).getDeb()==indice+1)){
					//Référence de section
					section_left = i;
					section_right = i+1;
	
						ArrayList<ArrayList<String>> texts_section_left = new ArrayList<ArrayList<String>>();
						ArrayList<ArrayList<String>> texts_section_right = new ArrayList<ArrayList<String>>();
							
						ArrayList<String> text_left = new ArrayList<String>();
						ArrayList<String> text_right = new ArrayList<String>();
							
						texts_section_left = sections_sorted.get(section_left).getTexts(); 
						if (! (texts_section_left.size() == 0)){
							System.out.println("Liste "+texts_section_left); 
							text_left = texts_section_left.get(texts_section_left.size() - 1);
							// The left section's last text is checked at its second to last
							// element and the right section's first text at index 1. A value
							// counts as text only when valideString accepts it, and a
							// NumberFormatException leaves that side without a text.
							IsText = text_left.get(text_left.size() - 2);                                   
	                        
							try {                                   
								if (valideString(IsText)){
	                               //est un text                                             
	                               remove_text_left = text_left; 
	                               memory_text_left = IsText;
	                               jonction_left = true;
	                        		   
								}
	                        } catch ( NumberFormatException e) {                                       
	                       	 	//Pas un text                                       
	                        }						
	
						}
						
						texts_section_right = sections_sorted.get(section_right).getTexts();
						if (! (texts_section_right.size() == 0)){						
							System.out.println("Liste"+texts_section_right);
							text_right = texts_section_right.get(0);
							IsText = text_right.get(1); 
							
	                        try {                                   
	                        	if (valideString(IsText)){
	                             //est un text                                             
	                             remove_text_right = text_right; 
	                             memory_text_right = IsText;
	                             jonction_right = true;
	 						}
	                        } catch ( NumberFormatException e) {                                       
	                       	 	//Pas un text                                       
	                        }
							
						}
						
						break;
					
				}	
			}
			    
			// These flags record which side of the junction holds a text: NONE, LEFT_ALL,
			// RIGHT_ALL or ALL. The dialog offers its choices from this, and the filtering further
			// down depends on it.
			String dialog_option = "";
			
			if ((jonction_left == false)&&(jonction_right==false)){
				System.out.println("No left - No right ");
				dialog_option = "NONE";
			}
			
			if ((jonction_left == true)&&(jonction_right==false)){
				System.out.println(" yes left - No right ");
				dialog_option = "LEFT_ALL";
			}
			
			if  ((jonction_left == false)&&(jonction_right==true)){
				System.out.println("No left - yes right ");
				dialog_option = "RIGHT_ALL";
			}
			
			if ((jonction_left == true)&&(jonction_right==true)){
				System.out.println("yes left - yes right ");
				dialog_option = "ALL";
			}
			
			String study_valeur = "";
			String option_selected = "";
			Boolean continu=false;
			Dialog db = null;
			
			// The dialog opens only when at least one side has a text. The change goes ahead only
			// if the dialog is valid and a selection was returned, so cancelling leaves the wave
			// and the texts untouched.
			if (!(dialog_option.equals("NONE"))
				&&((dialog_option.equals("LEFT_ALL"))||(dialog_option.equals("RIGHT_ALL"))||(dialog_option.equals("ALL"))) ){
				db = new Dialog(null, "Text position", dialog_option, "");
            
				
	            if (db.valid == true){
	             
		            
	            	if (db.option_text_selection != null)
	                {		            		           
	            	
		                if (db.option_text_selection.equals("Left"))                        
		                	option_selected = "Left";
		                
		                if (db.option_text_selection.equals("Right"))                        
		                	option_selected = "Right";
		
		                if (db.option_text_selection.equals("RemoveAll"))                        
		                	option_selected = "RemoveAll";
		                
		                continu = true;
	                }
	            	
	            } else {                        
	            	System.out.println(" Aborted ");
	            }
			}
			
			// With no text on either side there is nothing to choose, so the merge goes ahead
			// without a dialog.
			if (dialog_option.equals("NONE")){
				continu=true;
			}
			
			if (continu){
			
				//UPDATE SIGNAL
		        int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				// Setting the sample at indice to BUS fills the gap between the two sections.
				signals.wave[indice]=Signals.BUS;                        
	        
	            int NbSectionOrigine = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
	            
	            //UPDATE SECTION
	        	System.out.println(" Bilan ");
	        	status("AVANT",selected_bus);
	        	// Cross positions are captured before busExtraction and restored after it, and
	        	// these three calls must keep this order.
	        	putCrossPositionInArray(selected_bus);
	        	
	        	busExtraction(selected_bus);
	        	restoreCross(selected_bus);
	
	        	System.out.println(" Bilan ");
	        	status("APRES",selected_bus);
	        	
	        	int NbSectionPost = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
				// Texts are rebuilt only when the section count dropped, meaning the two sections
				// became one.
				if (NbSectionPost < NbSectionOrigine){
				//Si on s'est ramené à une seul section
					ArrayList<Section> arraySection  = new ArrayList<Section>(); 
		            arraySection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
					
					int indice_active_section = -1;
					
					for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++){
						start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			    		stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			    		
			    		System.out.println(" <-- Section --> "+start_section +" "+indice+" "+stop_section);
			    		
			    		// Finds the section that now contains indice. The first match is used, and
			    		// nothing further is done if none contains it.
			    		if ((start_section <= indice) && (stop_section >= indice)){
			    			indice_active_section = i;
			    			break;
			    		}
			    			
			    		
					}
					
					if (indice_active_section != -1){
						//on récupére les infos de section
						//et le tableau des liens impactés puis mise à jour.
						
						start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(indice_active_section).getDeb();
			    		stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(indice_active_section).getFin();
			    		
						//Récupération du tableau des texts associés à la courbe
			    		ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
				 		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();				 		
				 		
				 		ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<ArrayList<String>>();
				 		
				 		ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
				 		ArrayList<String> arraylist_str = new ArrayList<String>();
						
						Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(indice_active_section).arrayCross.keySet();
							
					    for(Integer key : keys){
					    	cross_array.add(key);
					    }
						        		
		        		int limite_inf = -1;
		        		int limite_sup = -1;
		        		
		        		String extracted_text="";
		        		ArrayList<String> array_extracted_text = new ArrayList<String>();
		        		
		        		ArrayList<Integer> array_limite_inf = new ArrayList<Integer>();
		        		ArrayList<Integer> array_limite_sup = new ArrayList<Integer>();
		        		
					 	if (! (tmp_array_text.size() == 0)){
							
						 	for (int j=0;j<tmp_array_text.size();j++){
						 		        
						 		System.out.println(" <----> "+tmp_array_text.get(j));
						 		
						 		limite_inf = Integer.parseInt(tmp_array_text.get(j).get(0));
						 		limite_sup = Integer.parseInt(tmp_array_text.get(j).get(tmp_array_text.get(j).size()-1));
						 		
						 		// A text is analysed when its list holds the merged section's
						 		// start or stop as a string. All other texts are kept unchanged.
						 		if ((tmp_array_text.get(j).contains(Integer.toString(start_section))) 
							 	|| (tmp_array_text.get(j).contains(Integer.toString(stop_section)))){
						 			analyse_array_text.add(tmp_array_text.get(j));
						 		} else {
						 			unchanged_array_text.add(tmp_array_text.get(j));
						 		}
						 		
						 	}
					
					 		String one="";
					 		String two="";
					 		String val="";
					 		
					 		// A text string's limits are its direct neighbours at k-1 and k+1, so
					 		// a text must never be the first or last element of its list.
					 		for (int j=0;j<analyse_array_text.size();j++){					 			
					 			for (int k=0;k<analyse_array_text.get(j).size();k++){					 				
					 				val = analyse_array_text.get(j).get(k);
					 				if (valideString(val)==true){
					 					array_extracted_text.add(val);
					 					
					 					one = analyse_array_text.get(j).get(k-1);
					 					two = analyse_array_text.get(j).get(k+1);
					 					System.out.println(" +++ "+one+" "+two);
					 					array_limite_inf.add(Integer.parseInt(one));
					 					array_limite_sup.add(Integer.parseInt(two));
					 				}
					 			}
					 		}
						 					        
					 		// Both texts of a merged section are widened to span it. A text ending
					 		// at stop_section now starts at start_section, and one starting at
					 		// start_section now ends at stop_section.
					 		for (int j=0;j<analyse_array_text.size();j++){
					 			int interval_min = Integer.parseInt(analyse_array_text.get(j).get(0));
						    	int interval_max = Integer.parseInt(analyse_array_text.get(j).get(analyse_array_text.get(j).size()-1));
								
					 			if (interval_max == stop_section){					 				
					 				analyse_array_text.get(j).set(0,Integer.toString(start_section));
					 			}
					 			
					 			if (interval_min == start_section){					 			
					 				analyse_array_text.get(j).set(analyse_array_text.get(j).size()-1,Integer.toString(stop_section));
					 			}					 				
					 			
					 		}
					        
					 		// Every cross position of the merged section is appended to each
					 		// analysed text unless already present, so the numbers need the sort
					 		// below before use.
					 		if (!(cross_array.size() == 0)){
					 			
					 			for (int j=0;j<cross_array.size();j++){
					 				
					 				for (int k=0;k<analyse_array_text.size();k++){					 				
					 					if ((analyse_array_text.get(k).contains(Integer.toString(cross_array.get(j)))) != true){							 					
							 				analyse_array_text.get(k).add(Integer.toString(cross_array.get(j)));
					 					}
					 				}
					 			}
					 		}
					 						 			
				 			String study_str = "";
				 			int IsInteger = -1;
				 			int position_before_text = -1;
				 			int position_after_text = -1;
				 			
				 			String mem_text = "";
								
							// Each analysed text is rebuilt from its sorted numbers, and the text
							// string goes back between the consecutive pair that encloses its old
							// limits. For example, numbers 2, 4, 9 with old limits 4 and 9 give 2,
							// 4, text, 9, because 4 >= 4 and 9 <= 9, while the pair 2, 4 fails 9
							// <= 4.
							for (int m=0;m<analyse_array_text.size();m++){
								ArrayList<String> build_text = new ArrayList<String>();
								array_chiffre = new ArrayList<Integer>();
								arraylist_str = new ArrayList<String>();
								
								arraylist_str = analyse_array_text.get(m);
								
								for (int n=0;n<arraylist_str.size();n++){
									
									study_valeur = String.valueOf(arraylist_str.get(n));
									try {                                   
										 IsInteger = Integer.parseInt(study_valeur);                                
										 // A value of -1 is skipped and never taken as a limit.
										 if (IsInteger != -1){                                    
				                              array_chiffre.add(IsInteger);                                    
										 }                        
									} catch ( NumberFormatException e) {                                       
										 //Pas un chiffre
									}                                
								}
								// The sort is needed because cross positions were appended at the
								// end, and the pairing below relies on ascending order.
								Collections.sort(array_chiffre);
							
								// Entry m of the limit lists is read for analysed text m, so this
								// pairing only holds when each analysed list carries exactly one
								// text string.
								int aaa = array_limite_inf.get(m);
								int bbb = array_limite_sup.get(m);
								for (int n=0;n<array_chiffre.size();n++){
									
									//Les instructions ne doivent pas s'exécuter sur le dernier chiffre de la liste
									if (!(n == array_chiffre.size()-1)){
										System.out.println(" +++++ "+aaa+" "+array_chiffre.get(n)+" "+array_chiffre.get(n+1)+" "+bbb);
										if ((aaa >= array_chiffre.get(n))&&(bbb <= array_chiffre.get(n+1))){
											build_text.add(Integer.toString(array_chiffre.get(n)));
											build_text.add(array_extracted_text.get(m));
										} else {
											build_text.add(Integer.toString(array_chiffre.get(n)));
										}
									} else {
										build_text.add(Integer.toString(array_chiffre.get(n)));
									}
						
				 				}		 					
				 				rebuilt_array_text.add(build_text);
				 			}
					
					 	}
					 	
					 	System.out.println(" Etat : "+rebuilt_array_text);
						
						ArrayList<ArrayList<String>> array_store_rebuild_text = new ArrayList<ArrayList<String>>();
					 	
						// The user's choice filters by text string. Left drops any rebuilt text
						// containing the right text, Right drops those containing the left text,
						// and RemoveAll drops both.
						if (dialog_option.equals("ALL")){
							if (option_selected.equals("Left")){
								System.out.println("Left");
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> titi = rebuilt_array_text.get(j);																		
									if (!(titi.contains(memory_text_right))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
								
							}
							
							if (option_selected.equals("Right")){
								System.out.println("Right");
								
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> titi = rebuilt_array_text.get(j);																		
									if (!(titi.contains(memory_text_left))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
							
							if (option_selected.equals("RemoveAll")){
								System.out.println("Remove");											
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> titi = rebuilt_array_text.get(j);																		
									if (!((titi.contains(memory_text_left))||(titi.contains(memory_text_right)))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
						}					        
							
						if (dialog_option.equals("LEFT_ALL")){
							if (option_selected.equals("Left")){							
								// When only one side had a text and the user keeps it, the rebuilt
								// list is taken whole.
								array_store_rebuild_text = rebuilt_array_text;
							}
																												
							if (option_selected.equals("RemoveAll")){											
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> titi = rebuilt_array_text.get(j);																		
									if (!(titi.contains(memory_text_left))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
						}
							
						if (dialog_option.equals("RIGHT_ALL")){
							if (option_selected.equals("Right")){							
								array_store_rebuild_text = rebuilt_array_text;
							}					
							
							if (option_selected.equals("RemoveAll")){											
								for (int j = 0;j<rebuilt_array_text.size();j++){									
									ArrayList<String> titi = rebuilt_array_text.get(j);																		
									if (!(titi.contains(memory_text_right))){
										array_store_rebuild_text.add(rebuilt_array_text.get(j));										
									}
								}
							}
						}
						
						if (dialog_option.equals("NONE")){
							array_store_rebuild_text = rebuilt_array_text;
						}
						
						//Update list text custom
						System.out.println("TEXT changed"+Arrays.toString(array_store_rebuild_text.toArray()));
						System.out.println("TEXT unchanged"+Arrays.toString(unchanged_array_text.toArray()));
						
						// The custom texts are cleared and refilled only when something was
						// rebuilt. Unchanged texts are added after the rebuilt ones.
						if (! (array_store_rebuild_text.size() == 0)){
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();	
							for (int n=0;n<array_store_rebuild_text.size();n++){
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(array_store_rebuild_text.get(n));					
							}
						}
								
							//Repeuplement des textes non impactés.		
							if (!(unchanged_array_text.size() == 0)){
								for (int n=0;n<unchanged_array_text.size();n++){
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(n));						
								}
							}
						
					}
				}			
			
			}
		} else {
		

			// Classifies indice against each section: one sample before its start, equal to its
			// end, or strictly inside. The first match ends the search.
			for(int i=0; i<nb_section;i++){
				int deb=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
				int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
				System.out.println(deb+" "+indice+" "+fin);
				if (indice == deb-1){
						detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
						System.out.println("debut");
						tag_start=true;
						defaut_state=false;
						break;
				} else {                	
					if (fin == indice){
							detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
							System.out.println("fin");
							tag_end=true;
							defaut_state=false;
							break;
					} else {                                     
						// An inside match sets neither tag_start nor tag_end and clears
						// defaut_state, so neither branch below runs for it.
						if ((indice > deb) && (indice < fin)){
									detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);                                    	
									System.out.println("inside");
									tag_inside=true;
									defaut_state=false;
									break;
						}
					}                        
	            }                     
									
			}
			
			// The section grows by one sample at its start or its end, and the texts whose limits
			// touch indice follow it.
			if ((tag_start)||(tag_end)){
				
				//UPDATE SIGNAL
		        int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				signals.wave[indice]=Signals.BUS;                        
	        
	            //UPDATE SECTION
	        	System.out.println(" Bilan ");
	        	status("AVANT",selected_bus);
	        	putCrossPositionInArray(selected_bus);
	        	
	        	busExtraction(selected_bus);
	        	restoreCross(selected_bus);
	
	        	System.out.println(" Bilan ");
	        	status("APRES",selected_bus);
	            
	            //Les textes dont une limite touche l'indice sont mis à jour
	            ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
	        	tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
	        	
	        	System.out.println(Arrays.toString(tmp_array_text.toArray()));
	        	
	            if (! (tmp_array_text.size() == 0)){                    
	            	
	            	for (int n=0;n<tmp_array_text.size();n++){                    
	            			
	            			int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
	            			int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size()-1));
	            			System.out.println(interval_min + " "+indice+" "+interval_max);
	            			
	            			ArrayList<String> build_text = new ArrayList<String>();
	            			
	            			// A text starting at indice+1 is updated with indice as its new start,
	            			// and a text ending at indice with indice+1 as its new end. The call
	            			// returns the replacement list.
	            			if (interval_min == indice+1){
	            				System.out.println("Modif text start");
	            				
	            				//Il renvoie la ligne à remplacer
	            				build_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).UpdateLimitBusText("Start",n,indice);
	            				rebuilt_array_text.add(build_text);
	            			} else {
	            				if (interval_max == indice){
	            					System.out.println("Modif text end");
	            					build_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).UpdateLimitBusText("End",n,indice+1);
	            					rebuilt_array_text.add(build_text);
	            				} else {
	            					unchanged_array_text.add(tmp_array_text.get(n));
	            				}
	            			}
	            	}
	            	
	            	System.out.println("TRACE DEBUG : rebuilt & unchanged");
	            	System.out.println(Arrays.toString(rebuilt_array_text.toArray()));
	            	System.out.println(Arrays.toString(unchanged_array_text.toArray()));
	            	
	            	// Clearing and re-adding places rebuilt texts before unchanged ones, so the
	            	// original text order is not kept.
	            	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
	            	
	            	for (int n=0;n<rebuilt_array_text.size();n++){
	            		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(rebuilt_array_text.get(n));
	            	}
	            	
	            	//Add text inchangé
	            	if (!(unchanged_array_text.size() == 0)){
	            		for (int n=0;n<unchanged_array_text.size();n++){
		            		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(n));
		            	}
	            	}
	            }			
	                        
				
			}
			
			// indice touches no section, so only the wave and the sections are updated and the
			// texts stay as they are.
			if (defaut_state){
				
				//UPDATE SIGNAL
		        int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				signals.wave[indice]=Signals.BUS;                        
	        
	            //UPDATE SECTION
	        	System.out.println(" Bilan ");
	        	status("AVANT",selected_bus);
	        	putCrossPositionInArray(selected_bus);
	        	
	        	busExtraction(selected_bus);
	        	restoreCross(selected_bus);
	
	        	System.out.println(" Bilan ");
	        	status("APRES",selected_bus);
	        					
				
			}
		
		}
		
	}
	
	
}
