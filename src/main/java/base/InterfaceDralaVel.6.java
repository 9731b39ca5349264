package base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/**
 * Handles a click on a custom bus, adding or removing a cross and keeping the bus texts in step
 * with it.
 */
public class InterfaceDralaVel {

	ArrayList<Integer> position_cross = new ArrayList<>();


	/**
	 * Toggles a cross at the clicked column of the selected bus in the active chronogram. Removing
	 * a cross reconciles the texts that reference it, and adding one splits the texts whose span
	 * covers it. Nothing happens when the column falls in no section with getN() > 1.
	 */
	public void aaaaaaachangement_bus_cross(int selected_bus, int mousePressedX)
	{
		System.out.println(" Cross action ... ");

		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;

		// Récupère la colonne
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;

		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		int x_reel = mousePressedX - shift_max;
		// The section is chosen with Nmin_accroche, before indice is replaced by the clicked
		// column further down. Only sections with getN() > 1 qualify, and the first whose
		// half-open range [deb, fin) holds the value wins. start_section and stop_section keep
		// that section's bounds for the edge test further down.
		for(int i=0;i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++ )
		{
			if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getN() > 1)
			{
				start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
				stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
				System.out.println(" <-- Info section --> " + start_section + " " + stop_section);
				if(start_section <= indice && indice < stop_section)
				{
					section_detected = i;
					break;
				}
			}
		}


		ArrayList<String> analyse_array_string = new ArrayList<>();
		boolean detected_cross = false;


		// Détection en x
		int array_step[] = new int[100];
		int array_min[] = new int[100];
		int array_max[] = new int[100];

		// Builds 100 click windows, one per column, centred on i*xstep + shift_max with 10 pixels
		// either side. With xstep 40 and shift_max 100, column 3 is centred on 220 and accepts 210
		// to 230.
		for(int i=0;i<100;i++)
		{
			int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);

			array_step[i] = i*xstep + shift_max;

			array_min[i] = array_step[i] - 10;
			array_max[i] = array_step[i] + 10;

			System.out.println(" xxxx " + i + " " + array_min[i] + " " + array_step[i] + " " + array_max[i]);
		}



		// The first window that holds the click sets indice, so when xstep is under 20 and windows
		// overlap, the lower column wins. A click outside every window leaves indice at
		// Nmin_accroche.
		for(int i=0;i<100;i++)
		{
			System.out.println(i + " " + array_min[i] + " " + mousePressedX + " " + array_max[i]);
			if(array_min[i] <= mousePressedX && mousePressedX <= array_max[i])
			{
				System.out.println(" Bingo " + i);
				indice = i;
				break;
			}
		}




		System.out.println("TRACE...");

		if(section_detected != -1)
		{
			System.out.println("Continu ...");
			boolean isValide = false;

			Set<Integer> allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
			System.out.println("Keys inside section: " + allkeys);

			// A cross already on the clicked column means this click removes it; otherwise the
			// click adds one.
			detected_cross =  allkeys.contains(indice);




			// Si croix
			if(detected_cross == true)
			{
				ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<>();
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

				System.out.println(" ----->>> " +Arrays.toString(tmp_arrayList_string.toArray()));

				// Pour repackager les éléments impactés
				ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<>();
				ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<>();
				ArrayList<Integer> store_position = new ArrayList<>();

				String[] array_string = null;


				// IT to seek for cross element related to the selected cross
				for(int l=0; l < tmp_arrayList_string.size(); l++)
				{
					ArrayList text_element = tmp_arrayList_string.get(l);
					// Convert to String array

					array_string = new String[text_element.size()];
					for (int m = 0; m < text_element.size(); m++) {
						array_string[m] = String.valueOf(text_element.get(m));
					}
					// Finds the first element whose text equals the column number; entries holding
					// it are rebuilt and the rest are kept.
					int position_cross = Arrays.asList(array_string).indexOf(String.valueOf(indice));

					// Helps to know the position of the selected cross in text box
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

				System.out.println(" Unchanged " + Arrays.toString(unchanged_array_text.toArray()));
				System.out.println(" To be modified " + Arrays.toString(analyse_array_text.toArray()));
				System.out.println(" Position cross " + Arrays.toString(store_position.toArray()));


				// Récupère les caractères avant la croix, pour voir : chiffre, rien ou texte
				ArrayList<String> avant_array_val = new ArrayList<>();
				ArrayList<String> apres_array_val = new ArrayList<>();

				for(int i=0;i<store_position.size();i++)
				{
					ArrayList text_element = analyse_array_text.get(i);
					int pos = store_position.get(i);
					String[] array = (String[])text_element.toArray(new String[text_element.size()]);
					// The cross needs a neighbour on both sides in its entry; at the first or last
					// place these reads throw ArrayIndexOutOfBoundsException.
					avant_array_val.add(array[pos-1]);
					apres_array_val.add(array[pos+1]);
				}

				System.out.println(" Avant cross " + Arrays.toString(avant_array_val.toArray()));
				System.out.println(" Apres cross " + Arrays.toString(apres_array_val.toArray()));


				// Nettoyage si besoin
				boolean avant_is_numeric = false;
				boolean apres_is_numeric = false;

				int cnt_avant = 0;
				int cnt_apres = 0;


				// A non-numeric neighbour marks text beside the cross. Text before it counts as
				// left, text after it as right, and the counts are summed over all matching
				// entries.
				for (int i=0;i<store_position.size();i++) {

					try {
						Integer.parseInt(avant_array_val.get(i));
						avant_is_numeric = true;
					} catch (NumberFormatException e) {
						avant_is_numeric =  false ;
					}

					try {
						Integer.parseInt(apres_array_val.get(i));
						apres_is_numeric = true;
					} catch (NumberFormatException e) {
						apres_is_numeric =  false ;
					}

					if(avant_is_numeric == false && apres_is_numeric== true)
					{
						System.out.println("Gauche");
						cnt_avant++;
					}

					if(avant_is_numeric == true && apres_is_numeric== false)
					{
						System.out.println("Droite");
						cnt_apres++;
					}
				}


				// Only the count pairs tested below act; any count above 1 leaves the cross and
				// the texts as they are.
				if(cnt_avant==0 && cnt_apres==0) {
					// indice is boxed here, so this removes the map key, not a position.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

					for(int l=0; l < analyse_array_text.size(); l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
					}
				}


				if(cnt_avant==1 && cnt_apres==0) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

					System.out.println("Gauche");
					for(int l=0; l < analyse_array_text.size(); l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
					}
				}


				if(cnt_avant==0 && cnt_apres==1) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

					System.out.println("Droite");

					for(int l=0; l < analyse_array_text.size(); l++)
					{
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
					}
				}


				Dialog db = null;
				// Text lies on both sides, so the user picks which side to keep. A closed dialog
				// or no choice removes nothing.
				if(cnt_avant==1 && cnt_apres==1) {
					System.out.println("Gauche et droite");

					// Choix utilisateur ?
					db = new Dialog(null, "Choice text position", "ALL", "");

					String[] tab = null;

					if(db.valid && db.option_text_selection != null)
					{
						if(db.option_text_selection.equals("Left"))
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);


							for(int l=0; l < analyse_array_text.size(); l++)
							{

								ArrayList text_parts = analyse_array_text.get(l);
								// Convert to String array

								tab = new String[text_parts.size()];
								for (int m = 0; m < text_parts.size(); m++) {
									tab[m] = String.valueOf(text_parts.get(m));
								}

								int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
								String val1 = tab[position_cross +1];


								if(valideString(val1) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(l, val1);
								}

								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
							}
						}


						if(db.option_text_selection.equals("Right"))
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

							for(int l=0; l < analyse_array_text.size(); l++)
							{

								ArrayList text_parts = analyse_array_text.get(l);
								// Convert to String array

								tab = new String[text_parts.size()];
								for (int m = 0; m < text_parts.size(); m++) {
									tab[m] = String.valueOf(text_parts.get(m));
								}

								int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
								String val2 = tab[position_cross -1];

								if(valideString(val2) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(l, val2);
								}
								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
							}
						}


						if(db.option_text_selection.equals("RemoveAll"))
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.remove(indice);

							for(int l=0; l < analyse_array_text.size(); l++)
							{

								ArrayList text_parts = analyse_array_text.get(l);
								// Convert to String array

								tab = new String[text_parts.size()];
								for (int m = 0; m < text_parts.size(); m++) {
									tab[m] = String.valueOf(text_parts.get(m));
								}

								int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
								String val1 = tab[position_cross -1];

								if(valideString(val1) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(l, val1);
								}


								String val2 = tab[position_cross +1];

								if(valideString(val2) == true)
								{
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(l, val2);
								}

								ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));

							}
						}
					}
				}


				System.out.println(" To be modified " + Arrays.toString(analyse_array_text.toArray()));

				String str_concatenate = "";
				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" Avant nettoyage " + Arrays.toString(tmp_arrayList_string.toArray()));

				// The loop walks a copy and looks each entry up again in the live list, since
				// removeElementText shifts the live indices. indexOf compares by content, so of
				// two equal entries the first one is removed.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).CopyDralaVelText();
				ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new ArrayList<>();
				tmp_copy_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getCopyDralaVelText();
				System.out.println(" Copie " + Arrays.toString(tmp_copy_arrayList_string.toArray()));

				String[] tab = null;

				// Removes the text entries that no longer hold any letter
				for (int t=0;t<tmp_copy_arrayList_string.size();t++) {

					str_concatenate = "";
					ArrayList moi = tmp_copy_arrayList_string.get(t);

					tab = new String[moi.size()];
					for (int m = 0; m < moi.size(); m++) {
						tab[m] = String.valueOf(moi.get(m));
						str_concatenate += String.valueOf(moi.get(m));
					}

					System.out.println(str_concatenate);

					String detectedString = CheckContainsAlpha(str_concatenate);
					// An empty result from CheckContainsAlpha means the entry holds no letter, so
					// it is dropped.
					if(detectedString.equals("")) {
						int lili = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(t));
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(lili);
					}
				}


				tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				System.out.println(" Apr\ufffds nettoyage " + Arrays.toString(tmp_arrayList_string.toArray()));

			}
			else
			{
				// A cross may not sit on the section's own bounds; those columns only print a
				// console message.
				if(! (start_section == indice || stop_section == indice))
				{
					System.out.println("Nouvelle");


					// Modification du bus
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.put(indice,true);
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).sortBusCross();

					allkeys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(section_detected).arrayCross.keySet();
					System.out.println("Keys list after insertion : " + allkeys);



					ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<>();
					tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

					System.out.println(" Avant");

					System.out.println(Arrays.toString(tmp_arrayList_string.toArray()));

					String mem_text = "";
					ArrayList<ArrayList<String>> analyse_array_text = new ArrayList<>();
					ArrayList<ArrayList<String>> unchanged_array_text = new ArrayList<>();
					ArrayList<ArrayList<String>> regenerated_array_text = new ArrayList<>();

					int min_limit=-1;
					int max_limit=-1;

					// Sortir si rien
					if(tmp_arrayList_string.size() != 0)
					{
						// For each element in the text array
						for(int l=0; l < tmp_arrayList_string.size();l++)
						{
							// Each entry must start and end with a number, since these give the
							// span of columns it covers, inclusive at both ends. An entry with
							// text at either end throws NumberFormatException here.
							min_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(0));
							max_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(tmp_arrayList_string.get(l).size()-1));
							if(min_limit <= indice && max_limit >= indice)
							{
								analyse_array_text.add(tmp_arrayList_string.get(l));
							}
							else
							{
								unchanged_array_text.add(tmp_arrayList_string.get(l));
							}
						}
					}


					// Sortir si rien
					if(analyse_array_text.size() != 0)
					{

						// If no entry covers the column, the cross is still added, but no text is
						// rebuilt and doublons is not called.
						for (int l=0;l<analyse_array_text.size();l++)
						{

							// Contains the array of objects
							ArrayList stockage =  analyse_array_text.get(l);

							//Contains the array of integers
							ArrayList<Integer> array_chiffre = new ArrayList<Integer>();

							String study_str = "";
							int IsInteger = -1;
							int position_before_text = -1;
							int position_after_text = -1;



							// Numbers are collected in order, except -1. On a text element, the
							// last number seen becomes the column before the text, and the next
							// element, which must be a number, becomes the column after. With
							// several texts in one entry, only the last one's values are kept.
							for(int m=0;m<stockage.size();m++)
							{
								study_str = String.valueOf(stockage.get(m));

								try
								{
									IsInteger = Integer.parseInt(study_str);

									if(IsInteger!=-1)
									{
										array_chiffre.add(IsInteger);
									}
								}
								catch (NumberFormatException nfe)
								{
									position_before_text = IsInteger;
									position_after_text = Integer.parseInt(String.valueOf(stockage.get(m+1)));

									mem_text = study_str;
								}

							}




							System.out.println(position_before_text+" "+position_after_text+" "+Arrays.toString(array_chiffre.toArray()));


							// Si position en x inférieure ou supérieure à la position de recherche
							if(position_before_text > indice || position_after_text < indice)
							{
								// The new column lies outside the text's span, so the text stays
								// right after its old start. Example: [2, A, 4, 8] with a cross at
								// 6 becomes [2, A, 4, 6, 8].
								System.out.println("Adapter");
								array_chiffre.add(indice);

								System.out.println(Arrays.toString(array_chiffre.toArray()));
								Collections.sort(array_chiffre);
								System.out.println(Arrays.toString(array_chiffre.toArray()));

								int tab_indice =  array_chiffre.indexOf(position_before_text);

								//Cast Integer to string
								ArrayList<String> array_string = new ArrayList<>();
								for(Integer p: array_chiffre)
								{
									array_string.add(String.valueOf(p));
								}

								//Insert string in string array
								array_string.add(tab_indice +1,mem_text);




								System.out.println(Arrays.toString(array_string.toArray()));
								regenerated_array_text.add(array_string);

								System.out.println(Arrays.toString(regenerated_array_text.toArray()));

							}
							else
							{

								// The new column splits the text's span. Example: [2, A, 4, 8]
								// with a cross at 3 gives [2, A, 3, 4, 8] for Left and [2, 3, A,
								// 4, 8] for Right. RemoveAll or a closed dialog rebuilds nothing,
								// so the entry is gone once the text is cleared below.
								Dialog db = new Dialog(null, "Text position", "",  "" );
								String[] tab = null;
								String selection_position = "";

								if(db.valid && db.option_text_selection != null)
								{

									if(db.option_text_selection.equals("Left"))
									{
										System.out.println("Left");
										selection_position = "left";
									}

									if(db.option_text_selection.equals("Right"))
									{
										System.out.println("Right");
										selection_position = "right";
									}

									if(db.option_text_selection.equals("RemoveAll"))
									{
										System.out.println("All");
										selection_position = "all";
									}

									if(selection_position.equals("left") || selection_position.equals("right"))
									{
										array_chiffre.add(indice);

										System.out.println(Arrays.toString(array_chiffre.toArray()));
										Collections.sort(array_chiffre);
										System.out.println(Arrays.toString(array_chiffre.toArray()));

										int tab_indice = -1;
										// Trouver l'indice de la valeur
										if(selection_position.equals("left"))
										{
											tab_indice =  array_chiffre.indexOf(position_before_text);
										}
										if(selection_position.equals("right"))
										{
											tab_indice =  array_chiffre.indexOf(indice);
										}

										//Cast Integer to string
										ArrayList<String> array_string = new ArrayList<>();
										for(Integer p: array_chiffre)
										{
											array_string.add(String.valueOf(p));
										}

										//Insert string in array string
										array_string.add(tab_indice +1,mem_text);


										System.out.println(Arrays.toString(array_string.toArray()));
										regenerated_array_text.add(array_string);

										System.out.println(Arrays.toString(regenerated_array_text.toArray()));

									}

								}
							}
						}


						// The text list is rebuilt from scratch, unchanged entries first and then
						// rebuilt ones, so the former order is not kept.
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();



						// Restore la table non modifié
						for(int l=0; l < unchanged_array_text.size(); l++)
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(unchanged_array_text.get(l));
						}

						// Restore la table modifié
						for(int l=0; l < regenerated_array_text.size(); l++)
						{
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(regenerated_array_text.get(l));
						}



						tmp_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

						doublons(tmp_arrayList_string);
					}
				}
				else
				{
					//Ajout impossible à l'extrêmité
					String appendText = "[INFO] : Not valid !. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}
		}


	}
}
