package base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import signals.Section;
import signals.Signals;

/**
 * Rewrites the custom texts of a bus in ChronoWindow.chrono at ChronoWindow.active when one of the
 * bus samples is set to HIZ.
 */
public class InterfaceDralaVel{
	
	
	/**
	 * Sets sample Nmin_accroche of the bus to HIZ and adjusts its custom texts to match. A text is
	 * a list of strings: numeric entries are positions, and the single non-numeric entry is a
	 * label that follows its left bound. The option found below decides which rewrite runs; if no
	 * option is found, nothing changes.
	 */
	public void mix_changement_bus_hiz(int selected_bus,int mousePressedX){		
		int section_detected=-1;
		int start_section=-1;
		int stop_section=-1;			
		int deb_min = -1;
		int deb_max = -1;
		int fin_min = -1;
		int fin_max = -1;
		boolean update_deb_fin = false;
		String option = "";
		final String INF = "INF";
		final String SUP = "SUP";
		final String INSIDE = "INSIDE";
		final String CROSS_LEFT = "CROSS_LEFT";
		final String CROSS_RIGHT = "CROSS_RIGHT";
		int IsEntier = -1;		
		
		ArrayList<ArrayList<String> > tmp_array_text = new ArrayList<ArrayList<String> >(); 
		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
		ArrayList<ArrayList<String> > tmp_changed_text = new ArrayList<ArrayList<String> >(); 	
		ArrayList<ArrayList<String> > tmp_not_changed_text = new ArrayList<ArrayList<String> >(); 
		ArrayList<ArrayList<String> > tmp_rebuild_text = new ArrayList<ArrayList<String> >(); 
		
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		System.out.println(" Wave changement " + indice);			
		
		// Find the section touched by the change and classify where the change falls in it
		for(int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();i++){
				
				start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
				stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
				System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
				
				if (start_section == indice){
					option = INF;
					System.out.println(" Inf ");
					section_detected = i;
					break;
				}
				// INF is tested before SUP, so a section whose start equals indice is classed INF
				// even if its end also equals indice + 1.
				if (stop_section == indice + 1){				
					option = SUP;
					System.out.println(" Sup ");
					section_detected = i;
					break;				
				}
				// When both removeCross calls return true, no option is set and the search moves
				// on to the next section.
				if ((start_section < indice) && indice < stop_section ){												
						boolean detected_cross_avant = removeCross(indice + 1,selected_bus);
						boolean detected_cross_apres = removeCross(indice,selected_bus);						
						
						if ((detected_cross_avant == false) && (detected_cross_apres == false)){
							option = INSIDE;
							System.out.println(" Int\ufffdrieur ");
							section_detected = i;
							break;
						}							
						else{
							if ((detected_cross_avant == true) && (detected_cross_apres == false)){				
									option = CROSS_LEFT;
									System.out.println("Cross avant ...");
									section_detected = i;
									break;					
							}
							else if ((detected_cross_avant == false) && (detected_cross_apres == true)){
									option = CROSS_RIGHT;
									System.out.println("Cross apres ...");
									section_detected = i;
									break;											
							}							
						}
				}	
			}					
			// A text counts as changed when its first and last entries, read as positions, both
			// fall in [start_section, stop_section]. If no section matched, these are the bounds
			// of the last section examined, or -1 when there are none.
			for(int n=0;n<tmp_array_text.size();n++){			
				int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));					
				int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size()-1));
				
				if ((start_section <= interval_min) && (interval_max <=stop_section ))
					tmp_changed_text.add(tmp_array_text.get(n));
				else
					tmp_not_changed_text.add(tmp_array_text.get(n));			
				
			}
			
			System.out.println(" Unchanged text : " + Arrays.toString(tmp_not_changed_text.toArray()));
			System.out.println(" Analyze text : " + Arrays.toString(tmp_changed_text.toArray()));
		
			
			

		// CROSS_LEFT: only the check at indice + 1 reported a cross.
		if (option.equals(CROSS_LEFT)){

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
			
			putCrossPositionInArray(selected_bus);
			busExtraction(selected_bus);
			restoreCross(selected_bus);
			
			// Changed texts that match none of the three cases below are not carried into the
			// rebuilt list.
			for(int n=0;n<tmp_changed_text.size();n++){
				ArrayList<String > contents = new ArrayList<String >();
				contents = tmp_changed_text.get(n);
				
				ArrayList<ArrayList<String> > return_array = new ArrayList<ArrayList<String> >();
				
				return_array = extraction_text(contents);			

				
				// From the first list, element 0 is used as the left bound, element 1 as the right
				// bound and element 2 as the label placed after the left bound. The second list
				// holds the positions.
				int encadrement_min = Integer.parseInt(return_array.get(0).get(0));
				int encadrement_max = Integer.parseInt(return_array.get(0).get(1));			
	
				// The text ends at the new HIZ point. For example, bounds 2..6 and positions
				// [2,6,9] with indice 5 give [2,5,6,9], then ["2", label, "5"].
				if (indice == encadrement_max-1 ){					
					
					ArrayList<Integer> array_integer = new ArrayList<Integer>(); 
					for(int i=0;i<return_array.get(1).size();i++)
						array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
											
					array_integer.add(indice);
					Collections.sort(array_integer);					
					
					
					ArrayList<String > array_string = new ArrayList<String >(); 
					for(int i=0;i<array_integer.size();i++)
						array_string.add(Integer.toString(array_integer.get(i)));		
						
					ArrayList<String > test_element = new ArrayList<String >();
					for(int i=0;i<array_string.size();i++){				
						if (Integer.parseInt(array_string.get(i)) <= indice){
							if (Integer.parseInt(array_string.get(i)) == encadrement_min){
								test_element.add(array_string.get(i));
								test_element.add(return_array.get(0).get(2));
							}			
							else
								test_element.add(array_string.get(i));
						}
					}			
					System.out.println(" ---- " + test_element);
					tmp_rebuild_text.add(test_element);
				}
				
				// A text starting at or after indice keeps only positions >= indice, with the
				// label after its left bound.
				if(indice <= encadrement_min){					
					ArrayList<String > titi = new ArrayList<String >();					
					for(int i=0;i<return_array.get(1).size();i++){					
						if (Integer.parseInt(return_array.get(1).get(i)) >= indice){
							if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min){
								titi.add(return_array.get(1).get(i));
								titi.add(return_array.get(0).get(2));
							}			
							else
								titi.add(return_array.get(1).get(i));
						}
					}
					System.out.println(" ---- " + titi);
					tmp_rebuild_text.add(titi);
				}		
				
					
				// Same trimming as the indice == max - 1 case, for a text ending at or before
				// indice.
				if (indice >= encadrement_max){
					
					ArrayList<Integer> array_integer = new ArrayList<Integer>(); 
					for(int i=0;i<return_array.get(1).size();i++)
						array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
			
					array_integer.add(indice);
					Collections.sort(array_integer);					
					
					
					ArrayList<String > array_string = new ArrayList<String >(); 
					for(int i=0;i<array_integer.size();i++)
						array_string.add(Integer.toString(array_integer.get(i)));			
					
					ArrayList<String > test_element = new ArrayList<String >();
					for(int i=0;i<array_string.size();i++){				
						if (Integer.parseInt(array_string.get(i)) <= indice){
							if (Integer.parseInt(array_string.get(i)) == encadrement_min){
								test_element.add(array_string.get(i));
								test_element.add(return_array.get(0).get(2));
							}			
							else
								test_element.add(array_string.get(i));
						}
					}			
					System.out.println(" ---- " + test_element);					
					tmp_rebuild_text.add(test_element);
				}			
			}

			
			// The whole list is replaced: rebuilt texts go first, then the unchanged ones.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
			
			for(int i=0;i<tmp_rebuild_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
			
			for(int i=0;i<tmp_not_changed_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));			
		} 
					
		
		// CROSS_RIGHT: only the check at indice reported a cross.
		if (option.equals(CROSS_RIGHT)){

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
			
			putCrossPositionInArray(selected_bus);
			busExtraction(selected_bus);
			restoreCross(selected_bus);
			
			for(int n=0;n<tmp_changed_text.size();n++){
				ArrayList<String > contents = new ArrayList<String >();
				contents = tmp_changed_text.get(n);
				
				ArrayList<ArrayList<String> > return_array = new ArrayList<ArrayList<String> >();
				
				return_array = extraction_text(contents);			

				
				int encadrement_min = Integer.parseInt(return_array.get(0).get(0));
				int encadrement_max = Integer.parseInt(return_array.get(0).get(1));
				
				if(indice <= encadrement_min){					
					ArrayList<String > titi = new ArrayList<String >();					
					for(int i=0;i<return_array.get(1).size();i++){					
						if (Integer.parseInt(return_array.get(1).get(i)) >= indice){
							if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min){
								titi.add(return_array.get(1).get(i));
								titi.add(return_array.get(0).get(2));
							}			
							else
								titi.add(return_array.get(1).get(i));
						}
					}
					// Moves the start one step right of the HIZ point. For example, positions
					// [4,7] with indice 4 give ["5", label, "7"].
					int sum = Integer.parseInt(titi.get(0)) + 1;
					titi.set(0,Integer.toString(sum));				
					
					System.out.println(" ---- " + titi);
					tmp_rebuild_text.add(titi);
				}	
				
				// Positions above indice are dropped. Unlike CROSS_LEFT, indice itself is not
				// inserted.
				if (indice >= encadrement_max){

					ArrayList<String > titi = new ArrayList<String >();					
					for(int i=0;i<return_array.get(1).size();i++){					
						if (Integer.parseInt(return_array.get(1).get(i)) <= indice){
							if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min){
								titi.add(return_array.get(1).get(i));
								titi.add(return_array.get(0).get(2));
							}			
							else
								titi.add(return_array.get(1).get(i));
						}
					}
					System.out.println(" ---- " + titi);
					tmp_rebuild_text.add(titi);				
					
				}			
			}

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
			
			for(int i=0;i<tmp_rebuild_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
			
			for(int i=0;i<tmp_not_changed_text.size();i++)
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));					
		}
		
		if ((option.equals(INF)) || option.equals(SUP)){			
			

			// Reset because the earlier index refers to arraySection. Here it indexes the sorted
			// list, and the last section containing indice wins because the loop does not break.
			section_detected = -1;
			ArrayList<ArrayList<String> > texts_in_section = new ArrayList<ArrayList<String> >();	
			ArrayList<Section> sections_sorted = new ArrayList<Section>();
		
			sections_sorted = ordonner(selected_bus);		
			for(int i=0;i<sections_sorted.size();i++){
				if ((sections_sorted.get(i).getDeb() <= indice) &&
					(sections_sorted.get(i).getFin() >= indice )){						
						 section_detected = i;						
				}	
			}			
			
			if (section_detected != -1){
				texts_in_section = sections_sorted.get(section_detected).getTexts();		
				// Only a section without texts can take the HIZ state directly
				if (texts_in_section.size() == 0){
					
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
					
					putCrossPositionInArray(selected_bus);
					busExtraction(selected_bus);
					restoreCross(selected_bus);			
					
				}
			}
			else
				System.out.println("NOT VALID");
		}
		
		
		
		if (option.equals(INSIDE)){		
			
			
			String study_valeur = "";
			String extracted_text = "" ;			
			String hiz_text = "";
			int limit_low = -1, limit_high = -1;
			String option_selected = "";
			Boolean indice_in_text = false;
						
			ArrayList<ArrayList<String> > texts_in_section = new ArrayList<ArrayList<String> >();			
						
			System.out.println(" Wave changement " + indice);						
						
			ArrayList<Section> sections_sorted = new ArrayList<Section>();		
			sections_sorted = ordonner(selected_bus);		
			
			// section_detected is reassigned here as an index into sections_sorted, and the loop
			// that re-adds the other sections' texts relies on that. The search stops at the first
			// section containing indice.
			for(int i=0;i<sections_sorted.size();i++){
				if ((sections_sorted.get(i).getDeb() <= indice) &&
					(sections_sorted.get(i).getFin() >= indice )){		
						 section_detected = i;
						 texts_in_section = sections_sorted.get(i).getTexts();
						 
						 for(int j=0;j<texts_in_section.size();j++){									 
							 ArrayList<String > contents = new ArrayList<String >();
							 contents = texts_in_section.get(j);								
							 for(int h=0;h<contents.size();h++){
								study_valeur = contents.get(h);								
								// An entry accepted by valideString is read as a label, and the
								// entries just before and after it are parsed as its bounds. A
								// label must therefore never be the first or last entry of its
								// list.
								if (valideString(study_valeur)){
									hiz_text = study_valeur;
									limit_low = Integer.parseInt(contents.get(h-1));
									limit_high = Integer.parseInt(contents.get(h+1));									
									if ((indice >= limit_low) && (indice <= limit_high)){
										indice_in_text = true;
										break;
									}						
								}
							 }
							 if (indice_in_text)
								 break;								
						 }
						 break;
				}	
			}
			if (indice_in_text == false){

				ArrayList<String> array_text = new ArrayList<String>();
				ArrayList<Integer> array_left_value = new ArrayList<Integer>();
				ArrayList<Integer> array_right_value = new ArrayList<Integer>();
				
					
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;					
				putCrossPositionInArray(selected_bus);
				busExtraction(selected_bus);
				restoreCross(selected_bus);	
				
				// With no changed text, only the wave is modified and the custom texts stay as
				// they were.
				if (tmp_changed_text.size() != 0){
					ArrayList<Integer> array_value = new ArrayList<Integer>(); 
					
					ArrayList<String > contents = new ArrayList<String >();
					// The outer positions come from the first changed text alone and are applied
					// to every sorted text.
					contents = tmp_changed_text.get(0);		
					for(int j=0;j<contents.size();j++){
						study_valeur = contents.get(j);				
						try{
							IsEntier = Integer.parseInt(study_valeur);					
							array_value.add(IsEntier);		
						}
						catch(NumberFormatException nfe){
					
						}	
					}										
					System.out.println(" + " + array_value);					
					
					ArrayList<ArrayList<String> > array_sort_texts = new ArrayList<ArrayList<String> >();				
					array_sort_texts = sort_texts(tmp_changed_text,array_value);
					System.out.println(" TRACE " + array_sort_texts);
					
					// Non-numeric entries are the texts; the numbers around them are their bounds
					for(int i=0;i<array_sort_texts.size();i++){								
						contents = array_sort_texts.get(i);
						
						for(int j=0;j<contents.size();j++){
							study_valeur = contents.get(j);				
							try{
								IsEntier = Integer.parseInt(study_valeur);								
							}
							catch(NumberFormatException nfe){
								// IsEntier still holds the last number parsed before the label,
								// even one from a previous text. The entry after the label must be
								// numeric.
								array_left_value.add(IsEntier);
								
								
								array_right_value.add(Integer.parseInt(contents.get(j+1)));
								array_text.add(study_valeur);							
							}					
						}	
					}					
					
					// Requires at least two numeric entries in the first changed text.
					deb_min = array_value.get(0);
					deb_max = array_value.get(1);
					fin_min = array_value.get(array_value.size()-2);
					fin_max = array_value.get(array_value.size()-1);
					
					
					// indice lies strictly within the first interval, so the start moves to indice
					// + 1. For example, [3,6,9] with indice 4 becomes [5,6,9].
					if ((deb_min < indice) && (deb_max > indice)){						
						for(int i=0;i<array_sort_texts.size();i++){
							array_value.set(0, indice + 1);
							System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " +array_right_value.get(i));										
							ArrayList<String > text_regenerate = textRebuild(array_value, 
									 array_text.get(i),array_left_value.get(i), array_right_value.get(i));
							tmp_rebuild_text.add(text_regenerate);
						}
						System.out.println(" GAUCHE ");
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<tmp_rebuild_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
						
						for(int i=0;i<tmp_not_changed_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));								
							ArrayList<ArrayList<String> > arrayList_all_text = new ArrayList<ArrayList<String> >(); 
							arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
							System.out.println(" DEBUG TEXTS : " + arrayList_all_text);														
					}
					else if((fin_min < indice) && (fin_max > indice)){					
						for(int i=0;i<array_sort_texts.size();i++){
							array_value.set(array_value.size()-1, indice);
							System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " +array_right_value.get(i));										
							ArrayList<String > text_regenerate = textRebuild(array_value, 
									 array_text.get(i),array_left_value.get(i), array_right_value.get(i));
							tmp_rebuild_text.add(text_regenerate);
						}
						System.out.println(" DROITE ");						
					
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<tmp_rebuild_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
						
						for(int i=0;i<tmp_not_changed_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));							
						
						ArrayList<ArrayList<String> > arrayList_all_text = new ArrayList<ArrayList<String> >(); 
						arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
						System.out.println(" DEBUG TEXTS : " + arrayList_all_text);						
					}
					else{
						
						// This second pass appends after the entries of the first pass, so index j
						// below still reads the bounds and label of sorted text j.
						for(int j=0;j<array_sort_texts.size();j++){
														
							contents = array_sort_texts.get(j);							
							for(int k=0;k<contents.size();k++){
								study_valeur = contents.get(k);				
								try{
									IsEntier = Integer.parseInt(study_valeur);								
								}
								catch(NumberFormatException nfe){
									array_left_value.add(IsEntier);
									
									
									array_right_value.add(Integer.parseInt(contents.get(k+1)));											
									array_text.add(study_valeur);
								}	
							}	
						}							
						// A text whose bounds meet neither condition below, such as one touching
						// indice, is not carried over.
						ArrayList<ArrayList<String> > array_rebuild_texts = new ArrayList<ArrayList<String> >();
						
						
						for(int j=0;j<array_sort_texts.size();j++){
							
							ArrayList<String> rebuild_text = new ArrayList<String>();							
							
							// Text wholly left of indice: entries are copied up to the first
							// position >= indice, which is replaced by indice and ends the text.
							// For example, ["2","a","5","8"] with indice 6 gives
							// ["2","a","5","6"]. A text with no position >= indice is not added.
							if ((array_left_value.get(j) < indice) &&
								(array_right_value.get(j)  < indice )){
									
									contents = array_sort_texts.get(j);
									
									for(int k=0;k<contents.size();k++){
										
										study_valeur = contents.get(k);				
										try{
											IsEntier = Integer.parseInt(study_valeur);								
											if (IsEntier >= indice){
												int ind = indice;
												rebuild_text.add(Integer.toString(ind));
												array_rebuild_texts.add(rebuild_text);
												break;
											}
											else{
												rebuild_text.add(study_valeur);}
										}
										catch(NumberFormatException nfe){
											rebuild_text.add(study_valeur);
										}	
									}									
							 }
							
							// Text wholly right of indice: positions up to indice are dropped, and
							// indice + 1 is put before the first larger one. For example,
							// ["8","b","12"] with indice 6 gives ["7","8","b","12"]. Labels are
							// always copied.
							if ((array_left_value.get(j) > indice) &&
								(array_right_value.get(j)  > indice )){
									
									contents = array_sort_texts.get(j);
									boolean detection = false;
									for(int k=0;k<contents.size();k++){
										
										study_valeur = contents.get(k);				
										try{
											IsEntier = Integer.parseInt(study_valeur);		
											
											if (detection)
												rebuild_text.add(study_valeur);
											
											if (detection == false){
												if (IsEntier > indice){
													int ind = indice + 1;
													rebuild_text.add(Integer.toString(ind));
													rebuild_text.add(study_valeur);
													detection = true;
												}
											}											
										}
										catch(NumberFormatException nfe){
											rebuild_text.add(study_valeur);
										}	
									}								
									array_rebuild_texts.add(rebuild_text);									
							 }
							
							
						}
						
						System.out.println(" TRACE " + array_rebuild_texts);
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<array_rebuild_texts.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(array_rebuild_texts.get(i));						
						
						for(int i=0;i<tmp_not_changed_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));							
						
						ArrayList<ArrayList<String> > arrayList_all_text = new ArrayList<ArrayList<String> >(); 
						arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
						System.out.println(" TEXTS : " + arrayList_all_text);						
					}					
				}
			}
			
			
			if (indice_in_text == true){				
				Boolean continu = false;				
				Dialog db = null;
				
				// Ask the user on which side of the new HIZ point the text must stay
				String dialog_option = "ALL";
				db = new Dialog(null, "Text position",dialog_option,"");
				
				// If the dialog is not validated, neither the wave nor the texts change.
				if (db.valid == true){
					if (db.option_text_selection != null){
						if (db.option_text_selection.equals("Left"))
							option_selected = "Left";
						if (db.option_text_selection.equals("Right"))
							option_selected = "Right";
						if (db.option_text_selection.equals("RemoveAll"))
							option_selected = "RemoveAll";
					}					
					continu = true;
					
					
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.HIZ;
					
					putCrossPositionInArray(selected_bus);
					busExtraction(selected_bus);
					restoreCross(selected_bus);				
				}
				else
					System.out.println(" Aborted ");
				
				if (continu == true){
					
					
					Boolean rebuild_left = false,rebuild_right=false;
					
					ArrayList<Integer> array_start = new ArrayList<Integer>();
					ArrayList<Integer> array_stop = new ArrayList<Integer>();
					
					if (section_detected != -1){
						
						for(int n=0;n<texts_in_section.size();n++){
							IsEntier = -1;						
							ArrayList<String > contents = new ArrayList<String >();
							contents = texts_in_section.get(n);
							study_valeur = "";
							int left_value = -1;
							int right_value = -1;
							extracted_text = "";
							ArrayList<Integer> store_value = new ArrayList<Integer>(); 
							ArrayList<Integer> utile_value = new ArrayList<Integer>(); 
							ArrayList<String> build_text = new ArrayList<String>();
							 
							for(int p=0;p<contents.size();p++){									
									study_valeur = contents.get(p);
									try{
										IsEntier = Integer.parseInt(study_valeur);									
										store_value.add(IsEntier);
										
									}
									catch(NumberFormatException nfe){
										// left_value is the number parsed just before the label;
										// right_value is the entry just after it.
										left_value = IsEntier;
										right_value = Integer.parseInt(contents.get(p+1));
										extracted_text = study_valeur;									
									}				
								}
							System.out.println(" Text inside " + extracted_text);

							// Text at or right of indice: indice + 1 becomes its start. For
							// example, ["5","x","8"] with indice 3 gives ["4","5","x","8"].
							if ((indice <= left_value) && (indice <= right_value)){
								
								store_value.add(indice+1);
								Collections.sort(store_value);						
								for(int p=0;p<store_value.size();p++)
									if (store_value.get(p) > indice)
										utile_value.add(store_value.get(p));
								Collections.sort(utile_value);						
								for(int p=0;p<utile_value.size();p++)
									if (utile_value.get(p) == left_value){
										build_text.add(Integer.toString(utile_value.get(p)));
										build_text.add(extracted_text);
									}
									else
										build_text.add(Integer.toString(utile_value.get(p)));									
								tmp_rebuild_text.add(build_text);								
							}
							
							       
							// The text is split by indice and only the chosen side is kept.
							// "RemoveAll" matches none of the branches below, so a split text is
							// dropped, while texts wholly on one side are still rebuilt.
							if ((left_value < indice) && 
								(right_value > indice))
							{						
								System.out.println(" Insertion ... ");
								// Keeps the part left of indice. For example, ["2","x","9"] with
								// indice 5 gives ["2","x","5"].
								if (( n == 0) && option_selected.equals("Left")){
									store_value.add(indice);
									Collections.sort(store_value);										
									
								
									System.out.println(store_value);
									
									for(int p=0;p<store_value.size();p++)
										if ((int)store_value.get(p) < indice)
											utile_value.add(store_value.get(p));											
									
									utile_value.add(indice);
									Collections.sort(utile_value);
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == left_value){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));										
									tmp_rebuild_text.add(build_text);
								}													
								// Keeps the part right of indice, with the label moved after
								// indice + 1. For example, ["2","x","9"] with indice 5 gives
								// ["6","x","9"].
								if (( n == 0) && option_selected.equals("Right")){
									System.out.println("Badabome");
									store_value.add(indice);
									Collections.sort(store_value);										
									
									System.out.println(store_value);
									
									
									for(int p=0;p<store_value.size();p++)
										if (store_value.get(p) > indice)
											utile_value.add(store_value.get(p));											
									
									utile_value.add(indice+1);
									Collections.sort(utile_value);
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == (indice+1)){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));										
									tmp_rebuild_text.add(build_text);					
								}
								if (( n == (texts_in_section.size()-1)) && option_selected.equals("Left")){									
									System.out.println("Last text - left");
									store_value.add(indice);
									Collections.sort(store_value);										
									
									System.out.println(store_value);
									
									
									for(int p=0;p<store_value.size();p++)
										if ((int)store_value.get(p) < indice)
											utile_value.add(store_value.get(p));											
									
									utile_value.add(indice);
									Collections.sort(utile_value);
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == left_value){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));										
									tmp_rebuild_text.add(build_text);											
								}																		
								// Same result as the first-text Right branch; here indice + 1 goes
								// into store_value before filtering instead of being added
								// afterwards.
								if (( n == (texts_in_section.size()-1)) && option_selected.equals("Right")){									
									System.out.println("Last text - right " + contents);																
									store_value.add(indice + 1);										
									Collections.sort(store_value);										
									
									for(int p=0;p<store_value.size();p++)
										if (store_value.get(p) > indice)
											utile_value.add(store_value.get(p));											
									
									for(int p=0;p<utile_value.size();p++)
										if (utile_value.get(p) == (indice + 1)){												
											build_text.add(Integer.toString(utile_value.get(p)));
											build_text.add(extracted_text);
											}
										else																				
											build_text.add(Integer.toString(utile_value.get(p)));									
								tmp_rebuild_text.add(build_text);											
								}									
								
								// Middle texts keep positions <= indice, which includes the
								// inserted indice as the new end.
								if (( n != 0) && ( n != (texts_in_section.size()-1)) && option_selected.equals("Left")){									
											System.out.println(" toto ");
											store_value.add(indice);
											Collections.sort(store_value);										
											
											for(int p=0;p<store_value.size();p++)
												if (store_value.get(p) <= indice)
													utile_value.add(store_value.get(p));											
											
											for(int p=0;p<utile_value.size();p++)
												if (utile_value.get(p) == left_value){												
													build_text.add(Integer.toString(utile_value.get(p)));
													build_text.add(extracted_text);
													}
												else																				
													build_text.add(Integer.toString(utile_value.get(p)));									
											tmp_rebuild_text.add(build_text);											
								}												
								// Middle texts keep positions >= indice; the inserted indice + 1
								// carries the label.
								if (( n != 0) && ( n != (texts_in_section.size()-1)) && option_selected.equals("Right")){									

											System.out.println(" pipo ");
											store_value.add(indice + 1);										
											Collections.sort(store_value);										
											
											for(int p=0;p<store_value.size();p++)
												if (store_value.get(p) >= indice)
													utile_value.add(store_value.get(p));											
											
											for(int p=0;p<utile_value.size();p++)
												if (utile_value.get(p) == (indice + 1)){												
													build_text.add(Integer.toString(utile_value.get(p)));
													build_text.add(extracted_text);
													}
												else																				
													build_text.add(Integer.toString(utile_value.get(p)));									
											tmp_rebuild_text.add(build_text);											
								}																		
							}
														
							// Text at or left of indice: indice is appended as its end. For
							// example, ["2","x","4"] with indice 5 gives ["2","x","4","5"].
							if ((indice >= left_value) && 
								(indice >= right_value)){										
									
									store_value.add(indice);
									Collections.sort(store_value);									
									
									for(int p=0;p<store_value.size();p++)
										if ((int)store_value.get(p) < indice)
											utile_value.add(store_value.get(p));											
									
										utile_value.add(indice);
										Collections.sort(utile_value);
										
										for(int p=0;p<utile_value.size();p++)
											if (utile_value.get(p) == left_value){
												
												build_text.add(Integer.toString(utile_value.get(p)));
												build_text.add(extracted_text);
											}
											else
												build_text.add(Integer.toString(utile_value.get(p)));
											tmp_rebuild_text.add(build_text);									
								}								
						}
						
						// Texts of the detected section are re-added first, then those of every
						// other section.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();			
						
						for(int i=0;i<tmp_rebuild_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));			
						
						
						ArrayList<ArrayList<String> > tmp_nochange_text = new ArrayList<ArrayList<String> >();
						
						
						// Texts of the other sections are kept unchanged
						for(int i=0;i<sections_sorted.size();i++){
							if (section_detected != i){
									texts_in_section = sections_sorted.get(i).getTexts();
									for(int j=0;j<texts_in_section.size();j++){									 
										tmp_nochange_text.add(texts_in_section.get(j));								
									}
								}
									
								
						}					
						for(int i=0;i<tmp_nochange_text.size();i++)
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));	
					}
				}
			}		
		}
	}
}
