package base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import javax.swing.JOptionPane;
import signals.DralaVelTextElement;

// =============================================================================
public class InterfaceDralaVel {
	
	ArrayList<Integer> position_cross = new ArrayList<>(); // POSITION DU CROIX

	/**
	 * Toggles a cross on a custom bus at the step nearest the click. An existing cross is removed
	 * together with its effect on the labels around it. Otherwise a new one is added, and every
	 * text element spanning it gets the new index.
	 */
	public void changement_bus_cross(int selected_bus, int mousePressedX){
		System.out.println(" Cross action ... ");
		int     start_section    = -1;
		int     stop_section     = - 1;
		int     section_detected = -1;
		int     indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
   		// shift_max is the pixel x of step 0 and offsets every step position below.
   		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
   		int x_reel = mousePressedX-shift_max;
   		
   		// The section is chosen with Nmin_accroche, before the click is snapped to a step below.
   		// Only sections with getN() above 1 are considered, and the end index is exclusive.
   		// start_section and stop_section keep the bounds of the last section examined.
   		for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++)
   		{
   			if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getN() > 1)
   			{
   				start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
   				stop_section  = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
   				System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
   				if((start_section <= indice) && (indice < stop_section))
   				{
   					section_detected = i;
   					break;
   				}
   			}
   		}
   		
    	ArrayList<Integer> array_step_list = new ArrayList<>();
		boolean detected_cross = false;
		int[] array_step = new int[100];
		int[] array_min  = new int[100];
		int[] array_max  = new int[100];
    	for(int i=0;i<100;i++)
    	{
    		// Step i is drawn at i*xstep + shift_max pixels, where xstep is widthUnit*zoom_factor
    		// truncated to int. Example: widthUnit 20, zoom 1.5 and shift_max 50 give xstep 30, so
    		// step 3 sits at 140 and accepts clicks from 130 to 150.
    		int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
    		array_step[i] = i*(xstep)+shift_max;
    		array_min[i] = array_step[i]-10;
   			array_max[i] = array_step[i]+10;
   			System.out.println(" xxxx "+i+" "+array_min[i]+" "+array_step[i]+" "+array_max[i]);
    	}
  		
    	// The first step whose ±10 px window holds the click wins. If none does, indice keeps
    	// Nmin_accroche. Only steps 0 to 99 can be picked.
    	for(int i=0;i<100;i++)
    	{
    		System.out.println(i+" "+array_min[i]+" "+mousePressedX+" "+array_max[i]);
    		if((array_min[i] <= mousePressedX) && (mousePressedX <= array_max[i]))
 				{
 					System.out.println(" Bingo "+i);
 					indice = i;
 					break;
 				}
    	}
    	
		// When no section matched, the method only logs and changes nothing.
		if(section_detected != -1)
		{
			boolean isValide = false;
			Set<Integer> allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
			System.out.println("Keys inside section: "+allkeys);
			detected_cross = allkeys.contains(indice);
			String val1;
			String val2;
			int k = -1;
			String selection_position = ""; // Variable pour indiquer la selection de la position du texte LEFT RIGHT ALL
			int position_before_text  = -1;
			int position_after_text   = -1;
			int modified_position_before_text  = -1;
			int modified_position_after_text   = -1;

			if(detected_cross == true)
			{
				ArrayList<ArrayList<String>> tmp_arrayList_string = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> analyse_array_text = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> unchanged_array_text = new  ArrayList<ArrayList<String>>();
				ArrayList<Integer> store_position = new  ArrayList<Integer>();
		//IDENTIFIER LA BONNE POSITION 
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" ----->>> "+Arrays.toString(tmp_arrayList_string.toArray()));
				String[] array_string = null;
				int position_cross;
				for(int l=0; l<tmp_arrayList_string.size();l++)	 // boucler sur les textes du bus
				{
					ArrayList<String> text_element = tmp_arrayList_string.get(l);
					array_string = new String[text_element.size()];
					for(int m = 0; m < text_element.size(); m++)
					   array_string[m] = String.valueOf(text_element.get(m)); 
					// A bus text element is a list of step indices as decimal strings, with a
					// label token between the two indices it spans. A cross is found by matching
					// its index as a string.
					position_cross = (Arrays.asList(array_string).indexOf(String.valueOf(indice)));
					if(position_cross != -1)
					{
						analyse_array_text.add(text_element);
						store_position.add(position_cross);
					} 
					else
					{
						unchanged_array_text.add(text_element);
					}
				}
				
				System.out.println(" Unchanged "+Arrays.toString(unchanged_array_text.toArray()));
				System.out.println(" To be modified "+Arrays.toString(analyse_array_text.toArray()));
				System.out.println(" Position cross "+Arrays.toString(store_position.toArray()));
				
				ArrayList<String> avant_array_val = new ArrayList<String>();
				ArrayList<String> apres_array_val = new ArrayList<String>();
				for(int i=0;i<store_position.size();i++)
				{
					ArrayList<String> text_element = analyse_array_text.get(i);
					int pos = store_position.get(i);
					String[] array = new String[text_element.size()];
					array = text_element.toArray(array);
					
					// Both tokens next to the cross must exist, so this relies on a cross index
					// never being the first or last token of an element.
					avant_array_val.add(array[pos-1]);
					apres_array_val.add(array[pos+1]);
				}
				
				System.out.println(" Avant cross "+Arrays.toString(avant_array_val.toArray()));
				System.out.println(" Apres cross "+Arrays.toString(apres_array_val.toArray()));
				
				boolean avant_is_numeric = false;
				boolean apres_is_numeric = false;
				int cnt_avant=0;
				int cnt_apres=0;
				for(int i=0;i<store_position.size();i++)
				{
					try {
				        Integer.parseInt(avant_array_val.get(i));
				        avant_is_numeric = true;
				    } catch (NumberFormatException nfe) {
				    	avant_is_numeric = false;
				    }
					try {
				        Integer.parseInt(apres_array_val.get(i));
				        apres_is_numeric = true;
				    } catch (NumberFormatException nfe) {
				    	apres_is_numeric = false;
				    }
					
					// A non-numeric token before the cross counts as a label on its left, and one
					// after it as a label on its right. An element with numbers on both sides
					// counts for neither.
					if((avant_is_numeric == false) && (apres_is_numeric == true))
					{
						  System.out.println("Gauche");
						  cnt_avant++;
					}
					if((avant_is_numeric == true) && (apres_is_numeric == false))
					{
						  System.out.println("Droite");
						  cnt_apres++;
					}
				}
				// Any count pair other than 0/0, 1/0, 0/1 and 1/1 matches no branch below, so
				// arrayCross keeps the cross in that case.
				if((cnt_avant == 0) && (cnt_apres == 0)) // no text
				{
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
					for(int l=0; l<analyse_array_text.size();l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
					}
				}
				if((cnt_avant == 1) && (cnt_apres == 0)) // Text gauche
				{
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
					System.out.println("Gauche");
					for(int l=0; l<analyse_array_text.size();l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
					}
				}
				if((cnt_avant == 0) && (cnt_apres == 1)) // Text droite
				{
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
					System.out.println("Droite");
					for(int l=0; l<analyse_array_text.size();l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
					}
				}
				Dialog db = null;
				// With labels on both sides the user chooses. Left passes the token after the
				// cross to changeText, Right the token before, and RemoveAll both, each only when
				// valideString accepts it. Cancel, or no option, removes nothing.
				if((cnt_avant == 1) && (cnt_apres == 1)) // Texte double droite et gauche
				{
					System.out.println("Gauche et droite");
					String[] tab = null;
					db = new Dialog(null,"Choice text position", "ALL","");
					if(db.valid == true)
					{   
						if(db.option_text_selection != null)
						{
							if(db.option_text_selection.equals("Left"))
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
						    	for(int l=0; l<analyse_array_text.size();l++)
						   		{
						    		ArrayList<String> text1 = analyse_array_text.get(l); 
						    		tab = new String[text1.size()];
									for(int m=0; m < text1.size(); m++)
									       tab[m] = String.valueOf(text1.get(m)); 
									k = (Arrays.asList(tab).indexOf(String.valueOf(indice)));
									val1 = tab[k+1];
									int position_text = -1;
									ArrayList<String> text3 = new ArrayList<String>();
									text3 = text1;
									if(valideString(val1))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text3);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val1);
									}
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
						   		}
							}
							
							if(db.option_text_selection.equals("Right"))
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
						    	for(int l=0; l<analyse_array_text.size();l++)
						   		{
						    		ArrayList<String> text2 = analyse_array_text.get(l); 
						    		tab = new String[text2.size()];
									for(int m=0; m < text2.size(); m++)
									       tab[m] = String.valueOf(text2.get(m)); 
									k = (Arrays.asList(tab).indexOf(String.valueOf(indice)));
									val2 = tab[k-1];
									int position_text = -1;
									ArrayList<String> text4 = new ArrayList<String>();
									text4 = text2;
									if(valideString(val2))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text4);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val2);
									}
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
						   		}
							}
							
							if(db.option_text_selection.equals("RemoveAll"))
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);
						    	for(int l=0; l<analyse_array_text.size();l++)
						   		{
						    		ArrayList<String> text5 = analyse_array_text.get(l); 
						    		tab = new String[text5.size()];
									for(int m=0; m < text5.size(); m++)
									       tab[m] = String.valueOf(text5.get(m)); 
									k = (Arrays.asList(tab).indexOf(String.valueOf(indice)));
									val1 = tab[k-1];
									int position_text = -1;
									ArrayList<String> text6 = new ArrayList<String>();
									text6 = text5;
									if(valideString(val1))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text6);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val1);
									}
									val2 = tab[k+1];
									if(valideString(val2))
									{
										position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text6);
										ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text,val2);
									}
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l),Integer.toString(indice));
						   		}
							}
						}
				    }   
				}
				
			System.out.println(" To be modified "+Arrays.toString(analyse_array_text.toArray()));
			
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
			System.out.println(" Avant nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
			// The cleanup walks the list from getCopyDralaVelText while removing from the bus
			// text. It finds each element there by equality with indexOf, so one equal element is
			// removed per match.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).CopyDralaVelText();
			ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new  ArrayList<ArrayList<String>>();
			tmp_copy_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getCopyDralaVelText();
			System.out.println(" Copie "+Arrays.toString(tmp_copy_arrayList_string.toArray()));
			String str_concatenate = "";
			String[] tab = null;
			for(int t=0;t < tmp_copy_arrayList_string.size(); t++)
	    	{
	    		 str_concatenate = "";
	    		 ArrayList moi = tmp_copy_arrayList_string.get(t);
	    		 tab = new String[moi.size()];
	    		 for(int m=0; m < moi.size(); m++)
			     {
				       tab[m] = String.valueOf(moi.get(m));
				       str_concatenate = str_concatenate+String.valueOf(moi.get(m));
	    		 }
	    		 System.out.println(str_concatenate);
	    		 
	    		 // An element whose joined tokens give an empty string from CheckContainsAlpha is
	    		 // removed from the bus text.
	    		 String detectedString = CheckContainsAlpha(str_concatenate);
	    		 if(detectedString.equals(""))
	    		 {
	    			 int lili = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(t));
	    			 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(lili);
	    		 }
	    	}
			tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
			System.out.println(" Apr\ufffds nettoyage "+Arrays.toString(tmp_arrayList_string.toArray()));
			
			ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
			tmp_arrayBusText = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelTextElement();
			// These checks only trace which case ran; they change no state.
			if((cnt_avant == 0) && (cnt_apres == 0)) // no text
			{
				System.out.println(" NO TEXT");
			}
			if((cnt_avant == 1) && (cnt_apres == 0)) // Text gauche
			{
				System.out.println(" LEFT TEXT");
			}
			if((cnt_avant == 0) && (cnt_apres == 1)) // Text droite
			{
				System.out.println(" RIGHT TEXT");
			}
			if((cnt_avant == 1) && (cnt_apres == 1)) // Texte double droite et gauche
			{
				System.out.println(" DOUBLE TEXT");
			}
			// AFFICHAGE DES TEXTS DU BUS
			for(int i=0;i<tmp_arrayBusText.size();i++)
			{
				selection_position = "left";
				selection_position = "right";
				selection_position = "all";
				System.out.println(" TRACE "+tmp_arrayBusText.get(i).getText()+" "+tmp_arrayBusText.get(i).getFill());
			}
			
			
			System.out.println(" TRACE Cross action ... ");
			return;
			}
			
			

	   // ---------------------------------------------------------------------------------------------
	   // CREATION D'UN CROIX
	   // ---------------------------------------------------------------------------------------------			
			if ((start_section != indice)
					&& (stop_section != indice)) // On est pas lie a la separation
			{
				System.out.println("Nouvelle");
				allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
				System.out.println("Keys list after insertion : "+allkeys);
				ArrayList<ArrayList<String>> tmp_arrayList_string = new  ArrayList<ArrayList<String>>();
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" Avant");
				System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));
				String mem_text = "";
				ArrayList<ArrayList<String>> analyse_array_text   = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> array_text           = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> modified_text        = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> unchanged_array_text = new  ArrayList<ArrayList<String>>();
				ArrayList<ArrayList<String>> regenerated_array_text = new  ArrayList<ArrayList<String>>();
				
				int min_limit = -1;
				int max_limit = -1;

        	     if(tmp_arrayList_string.size() != 0)
        	     {
        	    	 for(int l=0; l < tmp_arrayList_string.size(); l++)
	            	{
	            		// The first and last tokens of every element must parse as integers. An
	            		// element is analysed when indice lies within those bounds, ends included.
	            		min_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(0));
	            		max_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(tmp_arrayList_string.get(l).size()-1));
	            		if(min_limit <= indice && max_limit >= indice)
	            		{   
	            			analyse_array_text.add(tmp_arrayList_string.get(l));
	            		} else 
	            		{
	            			unchanged_array_text.add(tmp_arrayList_string.get(l));
	            		}
	            	}
        	     }
			
			// ANALYSE DU CAS
            ArrayList<Integer[]> array_couple = new ArrayList<>();
            ArrayList<String> array_texts = new ArrayList<String>();
            ArrayList<String> stockage1;
            
            Boolean detected_text = false;
            
            if(analyse_array_text.size() != 0) // s'il y a au moins un element
            {
	            for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
	            {
	            	    stockage1 = analyse_array_text.get(i);
		            	ArrayList<Integer> array_chiffre = new ArrayList<>();
		            	String study_str = "";
		            	int IsInteger = -1;
		            	
		            	for(int j=0; j < stockage1.size(); j++)
		              	{
		            		study_str = String.valueOf(stockage1.get(j));
		            		try 
		            		{
		            	        IsInteger = Integer.parseInt(study_str);
		            	        if(IsInteger != -1)
		            	        {
		            	        	array_chiffre.add(IsInteger);
		            	        }
		            	    } 
		            		catch (NumberFormatException nfe) 
		            		{
		            			// On a label token, IsInteger still holds the last number read, or
		            			// -1 if the label comes first. The token after the label is parsed
		            			// as the pair's upper bound.
		            			array_couple.add(new Integer[]{IsInteger, Integer.parseInt(String.valueOf(stockage1.get(j+1)))});            	            	
		                    }
		              	}
	            }
	            // array_couple is read by element index, which pairs one label with each analysed
	            // element. A cross strictly between a label's bounds means the click is inside a
	            // text zone.
	            for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
                {
            		Integer[] array_tmp = array_couple.get(i);
                    if(indice > array_tmp[0] && indice < array_tmp[1])
                    {
                    	detected_text = true;
                    	break;
                    }
                }
            }
            
            // Outside every label's span the cross is registered, and each spanning element gets
            // the new index.
            if(detected_text == false) // je ne suis pas dans une zone deja texte
            {
            	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
            	 for(int l=0; l < analyse_array_text.size(); l++)
                 	{
            		 	stockage1 = analyse_array_text.get(l);
		            	ArrayList<Integer> array_chiffre = new ArrayList<>();
		            	ArrayList<String> array_string = new ArrayList<>();
		            	String study_str = "";
		            	int IsInteger = -1;
		            	
	            		for(int m=0; m < stockage1.size(); m++)
		              	{
	            			study_str = String.valueOf(stockage1.get(m));
		            		try 
		            		{
		            	        IsInteger = Integer.parseInt(study_str);
		            	        if(IsInteger != -1)
		            	        {
		            	        	array_chiffre.add(IsInteger);
		            	        }
		            	    } 
		            		catch (NumberFormatException nfe) 
		            		{
		            			position_before_text  = IsInteger;
		            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(m+1)));
		            			mem_text = study_str;	
		            			
		            	    }
		              	}

            		// The new cross index joins the element's numbers and the list is re-sorted.
            		// The label then goes back right after the index it followed. Example:
            		// ["0","4","A","8"] with a cross at 6 gives [0,4,6,8], then
            		// ["0","4","A","6","8"].
            		array_chiffre.add(indice);
            		System.out.println(Arrays.toString(array_chiffre.toArray()));
            		Collections.sort(array_chiffre);
            		
            	    System.out.println(Arrays.toString(array_chiffre.toArray()));
            	    
            	    for(Integer i : array_chiffre)
            	    {
            	    	array_string.add(String.valueOf(i));
            	    }
            	    for (int i=0; i < array_string.size(); i++) 
            	    {
            	      if(array_string.get(i).equals(String.valueOf(position_before_text))) 
            	      {
            	    	  array_string.add(i+1,mem_text); 
            	        break;  
            	      }
            	    }
		              	
            	    regenerated_array_text.add(array_string);
                }
            	 
            	 System.out.println(Arrays.toString(regenerated_array_text.toArray()));
            	 
            	 // The bus text is rebuilt with untouched elements first and rebuilt ones after,
            	 // so element order in the list can change.
            	 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
     			for(int i=0; i < unchanged_array_text.size(); i++)
        		{
     				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(i));
        		}
     			for(int i=0; i < regenerated_array_text.size(); i++)
        		{
     				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(i));
        		}
		return;
	}
            	// ---------------------------------------------------------------------------------------------
	    	   // MODIFICATION D'UN CROIX
	    	   // ---------------------------------------------------------------------------------------------
	            else // Je suis date dans une zone de text
	            {
	            	// compute couple max min position text
	            	for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
		            {
		            	    stockage1 = analyse_array_text.get(i);
			            	ArrayList<Integer> array_chiffre = new ArrayList<>();
			            	String study_str = "";
			            	int IsInteger = -1;
			            	int detected_text_position = -1;
			            	
			            	for(int j=0; j < stockage1.size(); j++)
			              	{
			            		study_str = String.valueOf(stockage1.get(j));
			            		try 
			            		{
			            	        IsInteger = Integer.parseInt(study_str);
			            	        if(IsInteger != -1)
			            	        {
			            	        	array_chiffre.add(IsInteger);
			            	        }
			            	    } 
			            		catch (NumberFormatException nfe) 
			            		{
			            			position_before_text  = IsInteger;
			            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(j+1)));
			            			// These pairs are appended after the ones from the first pass,
			            			// so reads by element index below still see the earlier pairs.
			            			array_couple.add(new Integer[]{IsInteger, Integer.parseInt(String.valueOf(stockage1.get(j+1)))}); 
			            			array_texts.add(study_str);
			            	    }
		            		}
		            }
            	
            	
            	for(int i =0; i<analyse_array_text.size(); i++)  // je boucle sur les elements detectes 
                {
            		Integer[] array_tmp = array_couple.get(i);
            		
                    // Here the bounds are inclusive, unlike the strict test that found the text
                    // zone. The first matching element is the one whose label may move, and the
                    // dialog asks which side of the cross it goes.
                    if((array_tmp[0]<= indice) && (array_tmp[1]>= indice))
                    {
                    	modified_text.add(analyse_array_text.get(i));
                    	modified_position_before_text = array_tmp[0];
                    	modified_position_after_text  = array_tmp[1];
                    	
                    	Dialog db = new Dialog(null,"Text position", "ALL","");
       					String[] tab = null;
       					if(db.valid == true)
       					{
       						if(db.option_text_selection != null)
       						{
       							if(db.option_text_selection.equals("Left"))
       							{

       								System.out.println("Left");
       								selection_position = "left";
       								break;
       							}
       							if(db.option_text_selection.equals("Right"))
       							{
       								System.out.println("Right");
       								selection_position = "right";
       								break;
       							}
       							if(db.option_text_selection.equals("RemoveAll"))
       							{
       								System.out.println("All");
       								selection_position = "all";
       								break;
       							}
       						}
       				    }
       					else
       						selection_position =""; // on sort de la boite de dialogue on a annule l'operation
                    }
                }
            	
            	// Every analysed element except the chosen one gets the cross inserted the same
            	// way as a new cross.
            	for(int i=0; i < analyse_array_text.size(); i++)
            	{
            		 if(!modified_text.get(0).equals(analyse_array_text.get(i)))      	
            				 array_text.add(analyse_array_text.get(i));
            	}
            	
            	
            	
            	if(array_text.size() != 0)  // il y a des elements a regenerer
            	{
            		Set<Integer> getkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
            		// The cross is registered in the section only if its key is not already there.
            		if(!getkeys.contains(indice))
            		{
            			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
            			Set<Integer> queryAllKeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
            			System.out.println("Keys inside section: "+queryAllKeys);

            		}
            		for(int i=0; i < array_text.size(); i++)
	            	{
	            		 	 stockage1 = array_text.get(i);
			            	 ArrayList<Integer> array_chiffre = new ArrayList<>();
			            	 ArrayList<String> array_string = new ArrayList<>();
			            	 String study_str = "";
			            	 int IsInteger = -1;
			            	
		            		for(int j=0; j < stockage1.size(); j++)
			              	{
		            			study_str = String.valueOf(stockage1.get(j));
		            			
			            		try 
			            		{
			            	        IsInteger = Integer.parseInt(study_str);
			            	        if(IsInteger != -1)
			            	        {
			            	        	array_chiffre.add(IsInteger);
			            	        }
			            	    } 
			            		catch (NumberFormatException nfe) 
			            		{
			            			position_before_text  = IsInteger;
			            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(j+1)));
			            			mem_text = study_str;
			            			
			            	    }
			              	}
		
			            		array_chiffre.add(indice);
			            		System.out.println(Arrays.toString(array_chiffre.toArray()));
			            		Collections.sort(array_chiffre);
			            		
			            	    System.out.println(Arrays.toString(array_chiffre.toArray()));
			            	    
			            	    for(int j=0; j < array_chiffre.size(); j++)
			            	    {
			            	    	array_string.add(String.valueOf(array_chiffre.get(j)));
			            	    }
			            	    for (int j=0; j < array_string.size(); j++) 
			            	    {
			            	      if(array_string.get(j).equals(String.valueOf(position_before_text))) 
			            	      {
			            	    	  array_string.add(j+1,mem_text); 
			            	        break;  
			            	      }
			            	    }
	
	            		regenerated_array_text.add(array_string);
	            	}
            	}
            	
            	
        	    // An empty selection means the dialog was cancelled. Then no bus text is written.
        	    if(!selection_position.equals("")) // on a pas appuyé sur cancel
        	    {
            	    int diff = -1;
            	    if(selection_position.equals("left")) 
            	    {diff = indice-modified_position_before_text;} 
            	    if(selection_position.equals("right")) 
            	    {diff = modified_position_after_text-indice;} 
            	    
            		// diff is the number of steps between the cross and the label's bound on the
            		// chosen side, then turned into pixels. Example: a label between steps 2 and
            		// 10, a cross at 5, widthUnit 20 and zoom 1.0 give 3 steps and 60 px for left,
            		// and 5 steps and 100 px for right. With "all", diff stays -1, so espace_dispo
            		// is negative, the size test always fails and the user is offered deletion
            		// instead.
            		int espace_dispo = (int) (diff*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
            		// The label needs its measured pixel width plus an 8 px margin. A 40 px label
            		// needs 48 px, so it fits the 60 px left space in the example above.
            		int espace_necessaire = ChronoPanel.metrics.stringWidth(mem_text)+8;
            		if(espace_necessaire < espace_dispo) // ON PEUT AJOUTER UN TEXT ENTRE LE ET LA OU ON PASSE LE CROIX
            		{
                		Set<Integer> getkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
                		if(!getkeys.contains(indice))
                		{
                			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
                			Set<Integer> queryAllKeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
                			System.out.println("Keys inside section: "+queryAllKeys);

                		}
            			stockage1 = modified_text.get(0);
		            	ArrayList<Integer> array_chiffre = new ArrayList<>();
		            	ArrayList<String> array_string = new ArrayList<>();
		            	String study_str = "";
		            	int IsInteger = -1;
		            	
		            	for(int j=0; j < stockage1.size(); j++)
		              	{
		            		
		            		study_str = String.valueOf(stockage1.get(j));
		            		try 
		            		{
		            	        IsInteger = Integer.parseInt(study_str);
		            	        if(IsInteger != -1)
		            	        {
		            	        	array_chiffre.add(IsInteger);
		            	        }
		            	    } 
		            		catch (NumberFormatException nfe) 
		            		{
		            			position_before_text  = IsInteger;
		            			position_after_text = Integer.parseInt(String.valueOf(stockage1.get(j+1)));
		            			mem_text = study_str;
		            			
		            	    }
		              	}
		            	
	            		array_chiffre.add(indice);
	            		System.out.println(Arrays.toString(array_chiffre.toArray()));
	            		Collections.sort(array_chiffre);
	            		
	            	    System.out.println(Arrays.toString(array_chiffre.toArray()));
	            	    int tab_indice = -1;
	            	    for(Integer p : array_chiffre)
	            	    {
	            	    	array_string.add(String.valueOf(p));
	            	    }
	            	    
	            		// Left puts the label right after its old before-index, so it stays
	            		// between that index and the new cross. Right puts it right after the
	            		// cross. Example: ["2","A","10"] with a cross at 5 becomes
	            		// ["2","A","5","10"] for left and ["2","5","A","10"] for right.
	            		if(selection_position.equals("left"))
	            	    {
	            	    	tab_indice = array_chiffre.indexOf(position_before_text);
	            	    	array_string.add(tab_indice+1,mem_text);
	            	    }
	            	    if(selection_position.equals("right"))
	            	    {
	            	    	tab_indice = array_chiffre.indexOf(indice);
	            	    	array_string.add(tab_indice+1,mem_text);
	            	    }
	            	    System.out.println(Arrays.toString(array_string.toArray()));
	            	    
	            	    regenerated_array_text.add(array_string);
	            	    System.out.println(Arrays.toString(regenerated_array_text.toArray()));
	            		
	            		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
	     				for(int l=0; l < unchanged_array_text.size(); l++)
	     				{
	     					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
	     				}
	     				for(int l=0; l < regenerated_array_text.size(); l++)
		     			{
		     				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
		     			}
	     				return;
            		}
            		else                // ON NE PEUT PAS AJOUTER DE TEXT 
            		{

						int dialogButton = JOptionPane.YES_NO_OPTION;
						int dialogResult = JOptionPane.showConfirmDialog(null,
								"Zone trop court, voulez-vous supprimer le text ou bien annuler", "WARNING", dialogButton);
						// YES drops the chosen element. The others, already rebuilt with the
						// cross, are written back after the untouched ones. NO writes no bus text.
						if (dialogResult == JOptionPane.YES_OPTION) 
						{
							System.out.println("Supprimer le text ");
							if(analyse_array_text.size() != 0)
							{
								for(int l=0; l < analyse_array_text.size(); l++)
								{
									if(analyse_array_text.get(l).equals(modified_text.get(0)))
									{
										analyse_array_text.remove(l);
										break;
									}
								}
							}
							System.out.println("Bilan: "+analyse_array_text);
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
							for(int l=0; l < unchanged_array_text.size(); l++)
							{
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
							}
							for(int l=0; l < analyse_array_text.size(); l++)
							{
								// The loop bound comes from analyse_array_text after the removal,
								// but the elements come from regenerated_array_text. Both count
								// the analysed elements other than the chosen one.
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
							}
						} 
						if (dialogResult == JOptionPane.NO_OPTION)
						{
							System.out.println("Stop .... ");

						}
					return;
            		}
            	}
            }
            return;
			}
			// Le croix se trouve sur une separation
			String appendText = "[INFO] : Separation not valid !. \n";
			ChronoWindow.textarea_console.append(appendText);
    	}
	}
}
