package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.DralaVelTextElement;
import signals.Section;

// Handles how bus cross markers are placed or removed within a section and how the related
// text elements and sub-sections are updated.
public class DralaVelManage {
	
		
	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	
		/**
		 * Toggles a cross at objData.getIndice() in the detected section of the selected bus of
		 * the active chrono. If that index is already a cross, it is removed and the texts around
		 * it are merged. Otherwise a cross is added and the texts containing it are split. Each
		 * custom bus text element is a list of strings holding integer positions with text labels
		 * between them.
		 */
		public void previous_bus_cross(AppliData objData, int selected_bus) {
					
		// start_section and stop_section are never reassigned, so the new-cross test further down
		// turns away only an indice of -1, which then gets the "Separation not valid" message.
		int start_section = -1 ;
		int stop_section = -1 ;
		int section_detected = -1;
		int indice = -1 ;
		String mem_text = "";
		ArrayList<String> save_array_text = new ArrayList<String>() ;
	
		boolean detected_cross = false;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection() ;
		Section currentSection = arraySortedSection.get(objData.getSectionDetected()) ;
		Set<Integer>allkeys = currentSection.getArrayCross().keySet();
		
		System.out.println("Keys inside section: "+allkeys);
		detected_cross = allkeys.contains(indice);
		
		String selection_position = "";
		int position_before_text = -1;
		int position_after_text = -1;
		int modified_position_before_text = -1 ;
		int modified_position_after_text = -1 ;
		
		if(detected_cross == true) {
			
			ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<ArrayList<String>>() ;
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
			
			System.out.println( " ----->>> "+Arrays.toString(tmp_arrayList_string.toArray()));
					
			ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<ArrayList<String>>();
			ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<ArrayList<String>>();
			ArrayList<Integer> store_position = new ArrayList<Integer> ();
			String[] array_string = null;
			for(int l = 0 ; l < tmp_arrayList_string.size() ; l++) {
				
				ArrayList text_element = tmp_arrayList_string.get(l);
				array_string = new String[text_element.size()];
				for(int m = 0 ; m < text_element.size() ; m++) {
					array_string[m] = String.valueOf(text_element.get(m));
				}
				
				int position_cross = Arrays.asList(array_string).indexOf(String.valueOf(indice));
				if(position_cross != -1 ) {
					analyse_array_text.add(text_element);
					store_position.add(position_cross);
				}else {
					unchanged_array_text.add(text_element);
				}
				
			}
			
			System.out.println(" Unchanged "+Arrays.toString(unchanged_array_text.toArray()));
			System.out.println(" To be modified "+Arrays.toString(analyse_array_text.toArray()));
			System.out.println(" Position cross "+Arrays.toString(store_position.toArray()));
			
			
			ArrayList<String> avant_array_val = new ArrayList<String>();
			ArrayList<String> apres_array_val = new ArrayList<String>();
			String[] array = null;
			for(int i = 0 ; i < store_position.size() ;  i++) {
				
				ArrayList text_element = analyse_array_text.get(i);
				int pos = store_position.get(i);
				
				// Unlike the String.valueOf loop above, this cast requires every entry to already
				// be a String; any other entry makes toArray throw ArrayStoreException.
				array = (String[]) text_element.toArray(new String[text_element.size()]);
				// This assumes the cross is never the first or last entry of an element. Otherwise
				// pos - 1 or pos + 1 is out of bounds and throws.
				avant_array_val.add(array[pos - 1]);
				apres_array_val.add(array[pos + 1]);
			}
			
			System.out.println(" Avant cross "+Arrays.toString(avant_array_val.toArray()));
			System.out.println(" Apres cross "+Arrays.toString(apres_array_val.toArray()));
			
			boolean avant_is_numeric = false;
			boolean apres_is_numeric = false;
			int cnt_avant = 0; 
			int cnt_apres = 0;
			
			
			// La ou il y a des nombres, il n'y a pas text.
			// Donc, je compte le nombre de fois qu'il y a un saut d'un nombre 
			// vers un texte.
			for(int i = 0 ; i < store_position.size() ;  i++) {
			
				
				try {
					// A neighbour that does not parse as an int is taken to be text. For example,
					// ["2","A","5","8"] with cross 5 has "A" before and "8" after, which counts as
					// one on the left.
					int avant = Integer.parseInt((String) avant_array_val.get(i));
					avant_is_numeric = true ;
			    } catch (NumberFormatException e) {
			        // s is not numeric
			    	avant_is_numeric = false ;
			    }
				
				try {
					
					int apres = Integer.parseInt((String) apres_array_val.get(i));
					apres_is_numeric = true ;
			    } catch (NumberFormatException e) {
			        // s is not numeric
			    	apres_is_numeric = false ;
			    }
				
				
				if ((avant_is_numeric == false) && (apres_is_numeric == true)) {
					System.out.println("Gauche");
					cnt_avant ++ ;
				}
				if ((avant_is_numeric == true) && (apres_is_numeric == false)) {
					System.out.println("Droite");
					cnt_apres ++ ;
				}
				
			}
			
			
			// J'ai plusieurs possibilités :
			
			
			if(( cnt_avant == 0 ) && (cnt_apres == 0 )) {
				
				// Je dois supprimer la cross dans ArrayCross.
				// Je dois également changer les données dans DralaVelText
				// J'utilise analyse_array_text pour remettre à jour la section.
			
				currentSection.getArrayCross().remove(indice);
				
				
				for(int l = 0 ; l < analyse_array_text.size() ; l++) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
				}
				
			}
			
			
			// The same removal runs for the count pairs (0,0), (1,0) and (0,1). Any other pair,
			// such as two elements each with text on the left, leaves the cross in place and only
			// runs the cleanup below.
			if((cnt_avant == 1) && (cnt_apres == 0 )) {
				// Je dois supprimer la cross dans ArrayCross.
				// Je dois également changer les données dans DralaVelText
				// J'utilise analyse_array_text pour remettre à jour la section.
				currentSection.getArrayCross().remove(indice);
				System.out.println("Gauche");
				for(int l = 0 ; l < analyse_array_text.size() ; l++) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
				}
				
			}
			
			if((cnt_avant == 0) && (cnt_apres == 1)) {

				// Je dois supprimer la cross dans ArrayCross.
				// Je dois également changer les données dans DralaVelText
				// J'utilise analyse_array_text pour remettre à jour la section.
				currentSection.getArrayCross().remove(indice);
				System.out.println("Droite");
				
				for(int l = 0 ; l < analyse_array_text.size() ; l++) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
				}
				
				
				
			}
			
			
			
			Dialog db = null ;
			if((cnt_avant == 1) && (cnt_apres == 1)) {
				System.out.println("Gauche et droite");
				// Encore 3 autres cas !
				
				String[] tab = null;
				
				// The choice is read from db right after construction. If valid is false, or no
				// option is set, the cross stays in arrayCross and the texts are unchanged.
				db = new Dialog(null, "Choice text position", "ALL", "");
				
				if (db.valid) {
				    if (db.option_text_selection != null) {
				        
				        if (db.option_text_selection.equals("Left")) {
				        	
				        	currentSection.arrayCross.remove(indice);
				        	
				        	for(int l = 0 ; l < analyse_array_text.size() ; l++) {
			        			ArrayList text_parts = (ArrayList) analyse_array_text.get(l);
			        			
			        			tab = new String[text_parts.size()];
						        for (int m = 0 ; m < text_parts.size() ; m++) 
							          tab[m] = String.valueOf(text_parts.get(m));
			        			
			        			int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));


						        // On "Left" the value after the cross is passed on. It is applied
						        // only when valideString accepts it.
						        String val1 = (String) tab[position_cross + 1];
						        int position_text = -1 ;
						        ArrayList<String> text = new ArrayList<String>();
						        text = text_parts;
							        if (valideString(val1)) {
							          // The text position is looked up from the element as it
							          // stands, before the element itself is passed to changeText
							          // with the cross index.
							          position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text) ;
							          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text, val1);
							        }
						        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
        			}
				        	
				        	
				        	
				    	}
				        if (db.option_text_selection.equals("Right")) {
				        	
				        	currentSection.arrayCross.remove(indice);
				
				        	
				        	for(int l = 0 ; l < analyse_array_text.size() ; l++) {
			        			ArrayList text_parts = (ArrayList) analyse_array_text.get(l);
			        			
			        			tab = new String[text_parts.size()];
						        for (int m = 0 ; m < text_parts.size() ; m++) 
							          tab[m] = String.valueOf(text_parts.get(m));
			        			
			        			int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));


						        // On "Right" the value before the cross is passed on instead.
						        String val2 = (String) tab[position_cross - 1];
						        
						        int position_text = -1 ;
						        ArrayList<String> text = new ArrayList<String>();
						        text = text_parts;
							        if (valideString(val2)) {
							          position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text) ;
							          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text, val2);
							        }
						        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
        			}
				        	
				    	}
				        if (db.option_text_selection.equals("RemoveAll")) {

				        	currentSection.getArrayCross().remove(indice);
				        	
				        	for(int l = 0 ; l < analyse_array_text.size() ; l++) {
			        			ArrayList text_parts = (ArrayList) analyse_array_text.get(l);
			        			
			        			tab = new String[text_parts.size()];
						        for (int m = 0 ; m < text_parts.size() ; m++) 
							          tab[m] = String.valueOf(text_parts.get(m));
			        			
			        			int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
			        			

						        // "RemoveAll" applies the value before the cross and then the
						        // value after it. Both go to the same text position, in that
						        // order.
						        String val1 = (String) tab[position_cross - 1];
						        int position_text = -1 ;
						        ArrayList<String> text = new ArrayList<String>();
						        text = text_parts;
							        if (valideString(val1)) {
							          position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text) ;
							          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text, val1);
							        }
							        
							    String val2 = (String) tab[position_cross + 1];
							    if (valideString(val2)) {
							          position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text) ;
							          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text, val2);
							        }
						        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
        			}
				        	
				        	
           
				        }

			        }
			     }
				
			}
			
			System.out.println(" To be modified "+Arrays.toString(analyse_array_text.toArray()));
			
			// Je dois maintenant voir si tomabe dans des sous section Custom.
			
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
					
			System.out.println(" Avant nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
			
			// The loop walks this copy rather than the live list, so that removeElementText does
			// not shift the entries still to be visited.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).CopyDralaVelText();
			
			ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new ArrayList<ArrayList<String>>() ;
			tmp_copy_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getCopyDralaVelText();
			
			System.out.println(" Copie "+Arrays.toString(tmp_copy_arrayList_string.toArray()));
			
			int lili = -1 ;
			String[] tab = null;
			String str_concatenate = "";
			for(int t = 0 ; t < tmp_copy_arrayList_string.size() ; t++ ) {
				
				
				str_concatenate = "";
				ArrayList moi = (ArrayList) tmp_copy_arrayList_string.get(t);
				
				tab = new String[moi.size()];
		        for (int m = 0 ; m < moi.size() ; m++) {
			          tab[m] = String.valueOf(moi.get(m));
			          str_concatenate = str_concatenate + String.valueOf(moi.get(m));
		        }
		        System.out.println(str_concatenate);
		        // Elements for which CheckContainsAlpha returns an empty string are removed from
		        // the bus text.
		        String detectedString = CheckContainsAlpha(str_concatenate);
		        
		        
	        
		      if(detectedString.equals("")) {
		    	  
	    	  	// indexOf compares lists by content, so the first live element equal to this copy
	    	  	// is the one removed.
	    	  	lili = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(t));
						        
				 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(lili);

		      }
			
			}
			
			
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
			System.out.println(" Apr\ufffds nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
			
			// Je dois faire une transformation : 
			// La condition doit permettre de savoir que 
			// le numéro de ma cross courant fait parti
			// d'une inscription très proche d'un custom bus déjà existant
			
			ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
			
			tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
			
			ArrayList<DralaVelSubSection> array_bus_section = currentSection.getDralaVelSubSection();
			
			ArrayList<DralaVelSubSection> provi_DralaVelSubSection = new ArrayList<DralaVelSubSection>();
			ArrayList<DralaVelSubSection> store_remove_DralaVelSubSection = new ArrayList<DralaVelSubSection>();
			
			ArrayList<String> convert_string = new ArrayList<String>();
			
			String study_str = "";
			for(int i = 0; i < array_bus_section.size() ; i++) {
				if(array_bus_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")) {
					
					// A sub-section touches the cross when either of its limits equals indice.
					if((array_bus_section.get(i).getLimitInf() == indice) || (indice == array_bus_section.get(i).getLimitSup())) {
						// Cae dans la limite ... 
						// Je dois faire un traitement
						
						store_remove_DralaVelSubSection.add(array_bus_section.get(i));
						
					}else {
						System.out.println("Out of context");
						provi_DralaVelSubSection.add(array_bus_section.get(i));
					}
					
					
					
				}
				
				if(array_bus_section.get(i).getSubSectionType().equals("TYPE_TEXT")) {
					
					
					if((array_bus_section.get(i).getLimitInf() == indice) || (indice == array_bus_section.get(i).getLimitSup())) {
						
						ArrayList<String> text_element = array_bus_section.get(i).getTextElement();
						
						boolean valid_text_element = false;
						for(int j = 0 ; j < text_element.size() ; j++) {
							study_str = (String) text_element.get(j);
							
							if(valideString(study_str)) {
								valid_text_element = true;
								break;
							}
							
						}
						
						// A TYPE_TEXT sub-section touching the cross is kept, rebuilt by
						// updateSubSectionText, only if some entry passes valideString. Otherwise
						// it goes into neither list.
						if (valid_text_element) {

							DralaVelSubSection obj = updateSubSectionText(array_bus_section.get(i).getText(), analyse_array_text);
							provi_DralaVelSubSection.add(obj);
							
						}
						
					} else {
						
						// TYPE_TEXT sub-sections that do not touch the cross are not added to
						// provi_DralaVelSubSection.
						store_remove_DralaVelSubSection.add(array_bus_section.get(i));
						
					}
				}
				
				
			 
			}
			 
			boolean test ;
			 
			for(int i = 0; i < array_bus_section.size() ; i++ ) {
				 
				DralaVelSubSection element = array_bus_section.get(i);
				test = store_remove_DralaVelSubSection.contains(element);
				if (test == true) {
					int pos = store_remove_DralaVelSubSection.indexOf(element);
					store_remove_DralaVelSubSection.remove(pos);
					System.out.println(" Resultat "+test);
				 }
				 
			 }
			
			 // Only what sits in provi_DralaVelSubSection survives this rebuild of the section's
			 // sub-sections.
			 currentSection.ClearDralaVelSubSection();
			 
			
			for(int i = 0 ; i < provi_DralaVelSubSection.size() ; i++) {
				currentSection.addDralaVelSubSection(provi_DralaVelSubSection.get(i));
			}
		
		} else {
			// Nouveau 
			// La condition est : aucun , un, ou deux text. loin des bord des textes déjà présent
			
			// meme section ou pas ?
			if((start_section != indice) && (stop_section != indice)) {
				
				System.out.println("Nouvelle cross");
				
				ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<ArrayList<String>>() ;
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				
				System.out.println(" Avant");
				
				System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));
				
				ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> array_text = new ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> modified_text = new ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> regenerated_array_text = new ArrayList<ArrayList<String>>();
				
				int min_limit = -1 ;
				 int max_limit = -1 ;
				 if(tmp_arrayList_string.size() != 0) {
					
					 for(int l = 0 ; l < tmp_arrayList_string.size() ; l++) {
						 // J'ai forcément un entier en premier et en dernier
						 min_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(0));
						 // Each element must start and end with an integer, or parseInt throws.
						 // Elements whose range includes indice at either end are the ones
						 // reworked.
						 max_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(tmp_arrayList_string.get(l).size() - 1));
						 
						// Comparaison indice de position
						 if((min_limit <= indice) && (max_limit >= indice)) {
							 analyse_array_text.add(tmp_arrayList_string.get(l));
						 } else {
							 unchanged_array_text.add(tmp_arrayList_string.get(l));
						 }
					 }
				 }
					 
					 // Pour éviter de devoir modifier tmp_arrayList_String à l'intérieur de la boucle, autant corriger tout en une fois à la fin.
					
					 
					 ArrayList<Integer[]> array_couple = new ArrayList<Integer[]>();
					 ArrayList<String> array_texts = new ArrayList<String>();
					 
					 Boolean detected_text = false ;
					 
					 if(analyse_array_text.size() != 0) {
						 for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							
							 ArrayList stockage = (ArrayList)analyse_array_text.get(i);
								ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
								String study_str = "";
								int IsInteger = -1;
								for(int j = 0 ; j < stockage.size() ; j++) {
									study_str = String.valueOf(stockage.get(j));
								 	
									try {
									         IsInteger = Integer.parseInt(study_str);
									         if(IsInteger != -1) {
									        	 array_chiffre.add(IsInteger);
									         }
									     } catch (NumberFormatException nfe) {
									         // s is not numeric
									    	 array_couple.add(new Integer[] {IsInteger, Integer.parseInt(String.valueOf(stockage.get(j+1)))});
									     }
								} 
							 
						 }
						 
						 
						for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							// Couples are read by element index. This lines up with
							// analyse_array_text only when each element holds exactly one text.
							Integer[] array_tmp = array_couple.get(i);
							// The cross splits an existing text only when it lies strictly between
							// the text's bounds. Landing on a bound does not count.
							if((indice > array_tmp[0]) && (indice < array_tmp[1])) {
								detected_text = true;
								break;
							}
						}
					 }
					 
					 
					 
					 if(detected_text == false) {
				
							currentSection.arrayCross.put(indice, true);
							
							for(int l = 0 ; l < analyse_array_text.size() ; l++) {
								
								ArrayList stockage = (ArrayList)analyse_array_text.get(l);
								ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
								ArrayList<String> array_string = new ArrayList<String>();
								String study_str = "";
								int IsInteger = -1;
								
								for(int m = 0 ; m < stockage.size() ; m++) {
					
									study_str = String.valueOf(stockage.get(m));
								 	
									try {
									         IsInteger = Integer.parseInt(study_str);
									         if(IsInteger != -1) {
									        	 array_chiffre.add(IsInteger);
									         }
									         
									     } catch (NumberFormatException nfe) {
									         // s is not numeric
											
									    	 position_before_text = IsInteger;
									    	 position_after_text = Integer.parseInt(String.valueOf(stockage.get(m+1)));
									    	 // Only the last text found in an element is kept. An
									    	 // element with no text reuses mem_text and
									    	 // position_before_text from an earlier element.
									    	 mem_text = study_str;
									    	 
									     }
									    
								}
								
								// For example, ["2","A","6","9"] with indice 7 gives the numbers
								// [2,6,9]. Adding 7 and sorting gives [2,6,7,9], and the text goes
								// back in after 2: ["2","A","6","7","9"].
								array_chiffre.add(indice);
								System.out.println(Arrays.toString(array_chiffre.toArray()));
								Collections.sort(array_chiffre);
								System.out.println(Arrays.toString(array_chiffre.toArray()));
								
								for(Integer i : array_chiffre) {
									array_string.add(String.valueOf(i));
								}
								
								
								for(int i = 0 ; i < array_string.size() ; i++) {
									if(array_string.get(i).equals(String.valueOf(position_before_text))) {
										// If position_before_text is not among the sorted numbers,
										// for example -1, no text is put back into this element.
										array_string.add(i + 1 , mem_text);
										break;
									}
									
								}
								
								
								regenerated_array_text.add(array_string);
								
				
							} // End for
							
							System.out.println(Arrays.toString(regenerated_array_text.toArray()));
							
							// The bus text is rebuilt with the unchanged elements first and the
							// regenerated ones after, so the element order can differ from before.
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
							
							// Ajout préliminaire, Reinscription de tout les text
							for(int i = 0 ; i < unchanged_array_text.size() ; i++ ) {
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(i));
								
							}
							
							// Utilisation de regenerated_array_text
							for(int i = 0 ; i < regenerated_array_text.size() ; i++) {
								
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(i));
							}
							
							// La grande difficulté est de mettre à jour les données relatives à la SubSection 
				
							// Modification du/des texte(s) non affecté et conservation des positions modifiées
							// Le regenerated_array_text contient la copie du nouvel ensemble des limites concerné.
							
							String study_str = "";
							int IsInteger = -1;
							int Nstart = -1;
							int Nend = -1;
							
							int text_limit_min = -1 ;
							int text_limit_max = -1 ;
							
							ArrayList<DralaVelSubSection> provi_DralaVelSubSection = new ArrayList<DralaVelSubSection>();
							ArrayList<DralaVelSubSection> store_remove_DralaVelSubSection = new ArrayList<DralaVelSubSection>();
							
							Set<Integer>getkeys = currentSection.getArrayCross().keySet();
							
							System.out.println("Keys inside section: "+getkeys);
							
							ArrayList<DralaVelSubSection> array_bus_section = currentSection.getDralaVelSubSection();
							for(int i = 0; i < array_bus_section.size() ; i++) {
								if(array_bus_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")) {
									
									// A TYPE_NO_TEXT sub-section is kept only when limitInf >
									// indice > limitSup. All the others are dropped by the rebuild
									// below.
									if((array_bus_section.get(i).getLimitInf() > indice) && (indice > array_bus_section.get(i).getLimitSup())) {
										System.out.println("deux !");
										
										provi_DralaVelSubSection.add(array_bus_section.get(i));
										
									}else {
										System.out.println("TYPE_NO_TEXT pas pris en compte !");
										
									}
									
									
									
								}
								
								if(array_bus_section.get(i).getSubSectionType().equals("TYPE_TEXT")) {
									// A TYPE_TEXT sub-section with a limit on the new cross is
									// dropped. All the others are rebuilt against
									// regenerated_array_text.
									if((array_bus_section.get(i).getLimitInf() == indice) || (indice == array_bus_section.get(i).getLimitSup())) {
										System.out.println("Impossible dans cette configuration !!!");
									} else {
										
										DralaVelSubSection obj = updateSubSectionText(array_bus_section.get(i).getText(), regenerated_array_text);
										provi_DralaVelSubSection.add(obj);
										
									}
									
										
								}
								
								
							
							}
							
							boolean test ;
							 
							for(int i = 0; i < array_bus_section.size() ; i++ ) {
								 
								DralaVelSubSection element = array_bus_section.get(i);
								test = store_remove_DralaVelSubSection.contains(element);
								if (test == true) {
									int pos = store_remove_DralaVelSubSection.indexOf(element);
									store_remove_DralaVelSubSection.remove(pos);
									System.out.println(" Resultat "+test);
									break;
								 }
								 
							 }
							currentSection.ClearDralaVelSubSection();
							
							
							for(int i = 0 ; i < provi_DralaVelSubSection.size() ; i++) {
								currentSection.addDralaVelSubSection(provi_DralaVelSubSection.get(i));
							}
							
							debug_currentSection("AFTER", currentSection);
					 } else {
						 // Cas particulier où je partage le espace existant
						 
						 for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							 
							 
							 ArrayList stockage = (ArrayList)analyse_array_text.get(i);
								ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
								String study_str = "";
								int IsInteger = -1;
								int detected_text_position = -1;
								
								for(int j = 0 ; j < stockage.size() ; j++) {
									study_str = String.valueOf(stockage.get(j));
								 	
									try {
									         IsInteger = Integer.parseInt(study_str);
									         if(IsInteger != -1) {
									        	 array_chiffre.add(IsInteger);
									         }
									     } catch (NumberFormatException nfe) {
									         // s is not numeric
											
									    	 position_before_text = IsInteger;
									    	 position_after_text = Integer.parseInt(String.valueOf(stockage.get(j+1)));
									    	 
									    	 array_couple.add(new Integer[] {IsInteger, Integer.parseInt(String.valueOf(stockage.get(j+1)))});
									    	 
									    	 array_texts.add(study_str);
									     }
									    
								}
								
						
						 }
						 
						 // Après ce premier passage, cela signifie que j'ai besoin de trouver les limites adéquates 
						 
						 
						 for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							// Index i still reads the couples from the first pass, because the
							// couples added at 690 are appended after them.
							Integer[] array_tmp = array_couple.get(i);
							if((array_tmp[0] <= indice) && (array_tmp[1] >= indice)) {
								
								modified_text.add(analyse_array_text.get(i));
								
								modified_position_before_text = array_tmp[0];
								modified_position_after_text = array_tmp[1];
								
								// A dialog opens for each element whose text range includes
								// indice, until an option is chosen. A choice breaks out of the
								// loop, so later elements are not asked.
								Dialog db = new Dialog(null, "Text position", "ALL", "");
								 String[] tab = null;
								 if (db.valid) {
								      
								      if (db.option_text_selection != null) {
								        
								        if (db.option_text_selection.equals("Left")) {
								        	
								        	System.out.println("Left");
								        	selection_position = "left";
								        	break;
								        	
								    	}
								        if (db.option_text_selection.equals("Right")) {
								        	System.out.println("Right");
								        	
								        	selection_position = "right";
								        	break;
								        }
								        if (db.option_text_selection.equals("RemoveAll")) {
								        		System.out.println("All");
								        	
								        	selection_position = "all";
								        	break;
								        }
								       
								    }
								      
						            
						        } else {
						        	selection_position = "";
						        }
								 
							
							}
							
							
							
						}
						 
						for(int i = 0 ; i < analyse_array_text.size() ; i++ ) {
							
							// modified_text is never empty here. detected_text came from these
							// same couples under the stricter test, so at least one element
							// matched above. Every element equal to the chosen one is left out.
							if(!(modified_text.get(0).equals(analyse_array_text.get(i)))) {
								array_text.add(analyse_array_text.get(i));
							}
							
							
						}
						
						// Si contains(indice), alors, inutile de set, etc.
						
						// Je dois cette fois ci tout recopier .sauf le texte que je parcours actuellement.
						
						 
						 if(array_text.size() != 0) {
							 
							 // These other elements are rebuilt into regenerated_array_text. They
							 // reach the bus text only in the left/right path below, and only if
							 // the text fits.
							 Set<Integer>getkeys = currentSection.getArrayCross().keySet();
								
							 if (!getkeys.contains(indice)) {
								 currentSection.arrayCross.put(indice, true);
							 }
							 
							 
							// recopie des données dans les begin et end
								
								
								for(int i = 0 ; i < array_text.size() ; i++) {
									
									ArrayList stockage = (ArrayList)array_text.get(i);
									ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
									ArrayList<String> array_string = new ArrayList<String>();
									String study_str = "";
									int IsInteger = -1;
									for(int j = 0 ; j < stockage.size() ; j++) {
										study_str = String.valueOf(stockage.get(j));
									 	
										try {
										         IsInteger = Integer.parseInt(study_str);
										         if(IsInteger != -1) {
										        	 array_chiffre.add(IsInteger);
										         }
										     } catch (NumberFormatException nfe) {
										         // s is not numeric
												
										    	 position_before_text = IsInteger;
										    	 position_after_text = Integer.parseInt(String.valueOf(stockage.get(j+1)));
										    	 
										    	 mem_text = study_str;
										     }
										    
									}
									
							
									array_chiffre.add(indice);
									System.out.println(Arrays.toString(array_chiffre.toArray()));
									Collections.sort(array_chiffre);
									System.out.println(Arrays.toString(array_chiffre.toArray()));
									
									for(int j = 0 ; j < array_chiffre.size() ; j++) {
										array_string.add(String.valueOf(array_chiffre.get(j)));
									}
									
									
									for(int j = 0 ; j < array_string.size() ; j++) {
										if(array_string.get(j).equals(String.valueOf(position_before_text))) {
											array_string.add(j + 1 , mem_text);
											break;
										}
										
									}
									
									regenerated_array_text.add(array_string);

								}
							
						 }
						 
						 if(!(selection_position.equals(""))) {
							 
							 if(selection_position.equals("all")) {
							 
								 // On "all" only suppressionsubSection runs. The bus text is not
								 // rewritten here.
								 suppressionsubSection(objData, selected_bus);
								 
							}else {
								
								// Ok, si Left alors position devient maintenant limit inférieur
								
								ArrayList encours_array = null;
								ArrayList<Integer> array_chiffre = null;
								int diff = -1;
								ArrayList<String> array_string = null;
								
								int espace_dispo = -1 ;
								int espace_necessaire = -1 ;
								if(selection_position.equals("left")) {
									diff = indice - modified_position_before_text;
								}
								
								
								if(selection_position.equals("right")) {
									diff = modified_position_after_text - indice;
								}
								
								// Available width in pixels is the step count times widthUnit
								// times zoom_factor, truncated. For example, 3 steps × 20 × 1.5 =
								// 90 px, which holds a 40 px text because it needs 40 + 8 = 48.
								espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);
								// mem_text here was last set while rebuilding the array_text
								// elements. If none were rebuilt, it keeps its initial value.
								espace_necessaire = ChronoPanel.metrics.stringWidth(mem_text) + 8;
								
								// When the text does not fit, no bus text is rewritten. The cross
								// may still have been added to arrayCross above.
								if(espace_necessaire < espace_dispo) {
									
									// Je dois rajouter le texte dans chaque couple
									
									Set<Integer>getkeys = currentSection.getArrayCross().keySet();
									 if (!getkeys.contains(indice)) {
										 currentSection.arrayCross.put(indice, true);
									 }
									 
									encours_array = modified_text.get(0);
									
								 	array_chiffre = new ArrayList<Integer>();
									array_string = new ArrayList<String>();
									 String study_str = "";
									 int IsInteger = -1;
					
									
									for(int j = 0 ; j < encours_array.size() ; j++) {
										study_str = String.valueOf(encours_array.get(j));
									 	
										try {
										         IsInteger = Integer.parseInt(study_str);
										         if(IsInteger != -1) {
										        	 array_chiffre.add(IsInteger);
										         }
										     } catch (NumberFormatException nfe) {
										         // s is not numeric
												
										    	 position_before_text = IsInteger;
										    	 position_after_text = Integer.parseInt(String.valueOf(encours_array.get(j+1)));
										    	 
										    	 mem_text = study_str;
										     }
										    
									}
									
							
									array_chiffre.add(indice);
									System.out.println(Arrays.toString(array_chiffre.toArray()));
									Collections.sort(array_chiffre);
									System.out.println(Arrays.toString(array_chiffre.toArray()));
									
									int tab_indice = -1;
									for(Integer p : (ArrayList<Integer>) array_chiffre) {
										array_string.add(String.valueOf(p));
									}
										
									// For "left" the text stays right after its lower bound:
									// ["2","A","6"] with cross 4 becomes ["2","A","4","6"].
									if(selection_position.equals("left")) {
										 tab_indice = array_chiffre.indexOf(position_before_text);
										 array_string.add(tab_indice + 1 , mem_text);
									}

									
									// For "right" the text moves right after the new cross:
									// ["2","A","6"] with cross 4 becomes ["2","4","A","6"].
									if(selection_position.equals("right")) {
										tab_indice = array_chiffre.indexOf(indice);
										array_string.add(tab_indice + 1, mem_text);
									}
									 
									System.out.println(Arrays.toString(array_string.toArray()));
									regenerated_array_text.add(array_string);
										

									System.out.println(Arrays.toString(regenerated_array_text.toArray()));
									
									// Ajout préliminaire, Reinscription de tout les text
									
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
									
									for(int l = 0 ; l < unchanged_array_text.size() ; l++) {
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
										
									}
									
									// Utilisation de regenerated_array_text
									for(int l = 0 ; l < regenerated_array_text.size() ; l++) {
										
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
									}
									
									debug_currentSection("TEXT ...", currentSection);
									
									// On va mettre à jour les nouvelles limites de SubText
									ArrayList<DralaVelSubSection> array_bus_section = currentSection.getDralaVelSubSection();
									
									ArrayList<DralaVelSubSection> provi_DralaVelSubSection = new ArrayList<DralaVelSubSection>();
									
									ArrayList<DralaVelSubSection> store_remove_DralaVelSubSection = new ArrayList<DralaVelSubSection>();
									
									int pos = -1;
									
									for(int i = 0 ; i < array_bus_section.size() ; i++ ) {
										
										// Because the two range tests are joined by ||, this holds
										// for every TYPE_TEXT sub-section whose limitInf is not
										// above its limitSup.
										if((array_bus_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
												&& ((array_bus_section.get(i).getLimitInf() <= indice) || (indice <= array_bus_section.get(i).getLimitSup()))) {
											
											ArrayList<Integer> position_cross = new ArrayList<Integer>();
											
											Set<Integer>keys = currentSection.getArrayCross().keySet();
											
											// Nstart, every cross key and Nend are sorted
											// together. indice was put into arrayCross above, so
											// it is always among them.
											position_cross.add(array_bus_section.get(i).getNstart());
											for(Integer key : keys) {
												position_cross.add(key);
											}
											position_cross.add(array_bus_section.get(i).getNend());
											
											Collections.sort(position_cross);
											pos = position_cross.indexOf(indice);
											
											ArrayList<String> convert_string = new ArrayList<String>();
											
											for(int j = 0 ; j < position_cross.size() ; j++) {
												if(selection_position.equals("left")) {
													if(position_cross.get(j) == indice) {
														convert_string.add(array_bus_section.get(i).getText());
														convert_string.add(String.valueOf(position_cross.get(j)));
													} else {
														convert_string.add(String.valueOf(position_cross.get(j)));
													}
													
												}
												
												if(selection_position.equals("right")) {
													if(position_cross.get(j) == indice) {
														convert_string.add(String.valueOf(position_cross.get(j)));
														convert_string.add(array_bus_section.get(i).getText());
													} else {
														convert_string.add(String.valueOf(position_cross.get(j)));
													}
													
												}
												
												if(selection_position.equals("all")) {
													store_remove_DralaVelSubSection.add(array_bus_section.get(i));
												}
												// On the last position, min and max are read as the
												// numbers on either side of the sub-section text in
												// convert_string.
												if(j == position_cross.size() - 1) {
													pos = convert_string.indexOf(array_bus_section.get(i).getText());
													
													int min = Integer.parseInt(convert_string.get(pos - 1));
													int max = Integer.parseInt(convert_string.get(pos + 1));
													
													array_bus_section.get(i).setLimitInf(min);
													array_bus_section.get(i).setLimitInf(max);
													array_bus_section.get(i).setTextElement(convert_string);
												}
												
											}
											
										}
										
									}
								}
							}
							 
						}
						 
					 }
				 
				
			} else {
				// Reached only when indice is -1.
				String appendText = "[INFO] : Separation not valid !. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
			
		}
		
		debug_currentSection("AFTER", currentSection);
		
	}
	
}
