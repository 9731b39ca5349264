package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.DralaVelTextElement;
import signals.Section;
import signals.Signals;

/**
 * Hit-testing and text/sub-section editing for custom bus signals of the active chrono. Every
 * lookup goes through ChronoWindow.chrono.get(ChronoWindow.active), so changing the active chrono
 * between calls changes which data is read.
 */
public class DralaVelManage {
	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	ArrayList<Section> save_section = new ArrayList<Section>();
	ArrayList<String> save_section_identifiant = new ArrayList<String>();
	ArrayList<String> regenerate_section_identifiant = new ArrayList<String>();
	
	public String DralaVelClickAnalysis(int selected_bus, int mousePressedX)
	{
		int found_indice = -1;
		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		// Pixel width of one sample, truncated to int. For example, widthUnit 10 at zoom 1.5 gives
		// 15.
		int xstep = (int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		int xstep_min = -1;
		int xstep_max = -1;
		
		// Find indice corresponding (near high limit - 1) //
		for(int i = 0; i < 100; i++)
		{
			// Sample i covers [i*xstep+shift, (i+1)*xstep+shift], both ends inclusive. With shift
			// 40 and xstep 15, a click at 70 gives i=1, because a shared boundary goes to the
			// lower sample. Only samples 0 to 99 are scanned, and found_indice stays -1 when no
			// sample matches.
			xstep_min = i*xstep+shift_max;
			xstep_max = (i+1)*xstep+shift_max;
			System.out.println(i+" "+xstep_min+" "+mousePressedX+" "+xstep_max);
			if(xstep_min <= mousePressedX && mousePressedX <= xstep_max)
			{
				System.out.println(" -------------->>> Bingo "+i);
				found_indice = i;
				break;
			}
		}
		
		// Get all the section of the bus //
		ArrayList <Section> SectionExists = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		int section_detected = -1;
		for(int i = 0; i < SectionExists.size(); i++)
		{
			// Section bounds getDeb and getFin are both inclusive. The first section that matches
			// wins.
			if(SectionExists.get(i).getDeb() <= found_indice && SectionExists.get(i).getFin() >= found_indice)
			{
				section_detected = i;
				break;
			}
		}
		
		// Is the wave in high impedance state ? //
		String busElement = "";
		// The result depends on found_indice being a valid wave index.
		if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == Signals.HIZ)
		{
			busElement = "HIZ";
		}
		else
		{
			Section currentSection = SectionExists.get(section_detected);
			ArrayList <DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
			
			for(int i = 0; i < array_sub_section.size(); i++)
			{
				System.out.println(" --- "+array_sub_section.get(i).getLimitInf()+" "+array_sub_section.get(i).getLimitSup());
				// There is no break, so when sub-sections overlap, the last matching one sets
				// busElement.
				if(array_sub_section.get(i).getLimitInf() <= found_indice && found_indice <= array_sub_section.get(i).getLimitSup())
				{
					if(array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT"))
					{
						System.out.println("Pas de text");
						busElement =  "TYPE_NO_TEXT";
					}
					
					if(array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
					{
						System.out.println("Ya du text");
						busElement = "TYPE_TEXT";
					}
				}
			}
		}
		
		// Detect if we are on interval //
		if(ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer <= mousePressedX && mousePressedX <= ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer)
		{
			busElement = "BUS_INTERVAL";
		}
		
		return busElement;
	}
	
	/**
	 * Returns [sample index, index into the sorted section list, kind, low limit, high limit].
	 * Limits are -1 when the kind is not BUS_NO_TEXT. Slots 2 to 4 stay null when no section is
	 * found and the click is outside the interval.
	 */
	public Object[] queryDralaVelImprove(int selected_bus, int mousePressedX)
	{
		// Get the shift max //
		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		int array_step[] = new int [100];
		int array_min[] = new int [100];
		int array_max[] = new int [100];
		int found_indice = -1;
		int section_detected = -1;
		String retourQuery = "";
		Object[] Object_return = new Object[5];
		
		int xstep = -1;
		// Build a array with indice sample max on CHRONO //
		for(int i = 0; i < 100; i++)
		{
			xstep = (int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
			array_step[i] = (i*xstep)+shift_max;
			array_min[i] = array_step[i];
			array_max[i] = array_step[i];
		}
		// Find indice corresponding (near high limit - 1) //
		for (int i = 0; i < 100; i++)
		{
			// Sample i spans array_step[i] to array_step[i+1]. The first match wins, so boundary
			// pixels go to the lower sample.
			if(array_step[i] <= mousePressedX && mousePressedX <= array_step[i+1])
			{
				System.out.println(" -------------->>> Bingo "+i);
				found_indice = i;
				break;
			}
		}
		
		// Sort the section by x value and get the current section //
		ArrayList <Section> sections_sorted = new ArrayList <Section>();
		sections_sorted = ordonner(selected_bus);
		// Locate the current section //
		section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);
		Object_return[0] = found_indice;
		Object_return[1] = section_detected;
		
		// High impedance state //
		if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == 2)
		{
			Object_return[2] = "HIZ";
			Object_return[3] = -1;
			Object_return[4] = -1;
			System.out.println(" HIZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZ  ");
		}
		else
		{
			// TEXT detection //
			if(section_detected != -1)
			{
				ArrayList <ArrayList<String>> arrayList_text = new ArrayList <ArrayList<String>>();
				arrayList_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				int text_min_limit = -1;
				int text_max_limit = -1;
				String study_value = "";
				int min = -1;
				int max = -1;
				boolean detectedText = false;
				if(arrayList_text.size() != 0)
				{	
					for(int i = 0; i < arrayList_text.size(); i++)
					{
						ArrayList <String> tmp_array = arrayList_text.get(i);
						System.out.println(Arrays.toString(tmp_array.toArray()));
						for(int j = 0; j < tmp_array.size(); j++)
						{
							study_value = tmp_array.get(j);
							// Text lists are laid out as [bound, text, bound, ...]. A token
							// accepted by valideString is taken as text, and its two neighbours as
							// its sample bounds. If a neighbour does not parse as a number, that
							// token is skipped.
							try{
								if(valideString(study_value) == true)
								{
									min = Integer.parseInt(tmp_array.get(j-1));
									max = Integer.parseInt(tmp_array.get(j+1));
									System.out.println(" --- "+min+" "+found_indice+" "+max);
									// Here the range is half-open, [min, max), unlike findText,
									// which includes max.
									if(min <= found_indice && max > found_indice)
									{
										System.out.println(" ## TEXT ## ");
										detectedText = true;
										break;
									}
								}
							}catch(NumberFormatException e) {
						        continue;
						    }
						}
						if(detectedText == true)
						{
							break;
						}
					}
				}
				
				if(detectedText == true)
				{
					Object_return[2] = "BUS_TEXT";
					Object_return[3] = -1;
					Object_return[4] = -1;
				}
				
				// Text is not detected so text is empty //
				if(detectedText == false)
				{
					// Only slots 2 and 3 of findText's result (the low and high limits) are used
					// here.
					Object[] array_find_text = findText(selected_bus, sections_sorted, section_detected, found_indice);
					Object_return[2] = "BUS_NO_TEXT";
					Object_return[3] = array_find_text[2];
					Object_return[4] = array_find_text[3];
				}
			}
		}
		
		// Is time between tracer 1 and tracer 2 ? //
		if(ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer <= mousePressedX && mousePressedX <= ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer)
		{
			Object_return[2] = "BUS_INTERVAL";
			Object_return[3] = -1;
			Object_return[4] = -1;
		}
		
		return Object_return;
	}
	
	// Return the current section index //
	public int getCurrentSection(int selected_bus, ArrayList <Section> sections_sorted, int indice_wave)
	{
		// Returns -1 when no section contains indice_wave. Bounds are inclusive, and the first
		// match wins.
		int section_detected = -1;
		
		for(int i = 0; i < sections_sorted.size(); i++)
		{
			if(sections_sorted.get(i).getDeb() <= indice_wave && sections_sorted.get(i).getFin() >= indice_wave)
			{
				section_detected = i;
				break;
			}
		}
		
		return section_detected;
	}
	
	// return the text or section empty in the section //
	public Object[] findText(int selected_bus, ArrayList <Section> sections_sorted, int section_detected, int indice_wave)
	{
		// Returns [kind, text, low, high]. The kind is BUS_TEXT_ELEMENT, BUS_SUB_SECTION_EMPTY or
		// SECTION_EMPTY. All four slots stay null when nothing matches.
		String study_valeur = "";
		String text = "";
		int limit_low = -1, limit_high = -1;
		Boolean stop_loop = false;
		ArrayList <ArrayList <String>> texts_in_section = new ArrayList <ArrayList <String>>();
		ArrayList <String> contents = new ArrayList<String>();
		Object[] array_return = new Object[4];
		
		texts_in_section = sections_sorted.get(section_detected).getTexts();
		
		if(texts_in_section.size() != 0)
		{
			// Get all contents //
			for(int j = 0; j < texts_in_section.size(); j++)
			{
				contents = texts_in_section.get(j);
				if(stop_loop == false)
				{
					for(int h = 0; h < contents.size(); h++)
					{
						study_valeur = contents.get(h);
						text = "";
						limit_low = -1;
						limit_high = -1;
						
						if(valideString(study_valeur) == true)
						{
							// Text detected //
							text = study_valeur;
							limit_low = Integer.parseInt(contents.get(h-1));
							limit_high = Integer.parseInt(contents.get(h+1));
							
							// Text Detected on the wave ! //
							if(indice_wave >= limit_low && indice_wave <= limit_high)
							{
								array_return[0] = "BUS_TEXT_ELEMENT";
								array_return[1] = text;
								array_return[2] = limit_low;
								array_return[3] = limit_high;
								stop_loop = true;
								break;
							}
						}
					}
				}
			}
			
			// Text Empty //
			if(stop_loop == false)
			{
				// Get Limit of the subsection here !!! //
				contents = texts_in_section.get(0);
				ArrayList <Integer> valeurs = new ArrayList <Integer>();
				for(int i = 0; i < contents.size(); i++)
				{
					study_valeur = contents.get(i);
					
					if(valideString(study_valeur) == false)
					{
						valeurs.add(Integer.parseInt(study_valeur));
					}
				}
				
				for(int i = 0; i < valeurs.size(); i++)
				{
					// Consecutive boundaries form a sub-section. For example, valeurs [0,4,9] with
					// indice 6 gives 4..9.
					if(valeurs.get(i) <= indice_wave && valeurs.get(i+1) >= indice_wave)
					{
						array_return[0] = "BUS_SUB_SECTION_EMPTY";
						array_return[1] = "";
						array_return[2] = valeurs.get(i);
						array_return[3] = valeurs.get(i+1);
						return array_return;
					}
				}
			}
		}
		else
		{
			array_return[0] = "SECTION_EMPTY";
			array_return[1] = "";
			array_return[2] = sections_sorted.get(section_detected).getDeb();
			array_return[3] = sections_sorted.get(section_detected).getFin();
			return array_return;
		}
		
		return array_return;
	}
	
	// Add text into selected section //
	public void bus_add_text_center(AppliData objData, int selected_bus)
	{
		String action = "TAG_TEXT";
		// This local list is used instead of the field of the same name.
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> build_text = new ArrayList<String>();
		ArrayList <Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());
		ArrayList <DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		
		// Going to compare current section (with TAG_TEXT) with dralaVelText //
		// Get cross for section //
		Set<Integer> keys = currentSection.getArrayCross().keySet();
		// The crosses come from a map key set, so their order is not fixed until the sort below.
		position_cross.add(currentSection.getDeb());
		for(Integer key:keys)
		{
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		System.out.println(position_cross);
		// Builds the token layout with TAG_TEXT in the text slot. With deb 0, crosses 4 and 9, and
		// fin 12: at indice 0 it gives [0,TAG_TEXT,4,9,12]; at indice 11 it gives
		// [0,4,9,TAG_TEXT,12]; at indice 6 it gives [0,4,TAG_TEXT,9,12].
		if(currentSection.getDeb() == objData.getIndice())
		{
			// Sort array //
			Collections.sort(position_cross);
			for(int i = 0; i < position_cross.size(); i++)
			{
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			// Set TAG TEXT //
			tmp_array_string.add(1, action);
			System.out.println("Sort "+tmp_array_string);
		}
		else if(currentSection.getFin() == objData.getIndice()+1)
		{
			// Sort array //
			Collections.sort(position_cross);
			for(int i = 0; i < position_cross.size(); i++)
			{
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			// Set TAG TEXT //
			tmp_array_string.add(position_cross.size()-1, action);
			System.out.println("Sort "+tmp_array_string);
		}
		else
		{
			// Add into array cross the objData.getIndice() //
			position_cross.add(objData.getIndice());
			System.out.println("Add indice "+position_cross);
			// Sort the cross modify objData.getIndice() //
			Collections.sort(position_cross);
			System.out.println("Sort "+position_cross);
			// Get position to modify => "TAG_TEXT" //
			for(int i = 0; i < position_cross.size(); i++)
			{
				if(position_cross.get(i) == objData.getIndice())
				{
					// The clicked index itself is replaced by the placeholder rather than kept as
					// a bound.
					tmp_array_string.add(action);
				}
				else
				{
					tmp_array_string.add(Integer.toString(position_cross.get(i)));
				}
			}
		}
		System.out.println(tmp_array_string);
		
		// Get all Array from DralaVelText and compare //
		ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
		// Existing texts are normalised to TAG_TEXT so that layouts compare equal whatever their
		// text is.
		for(int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++)
		{
			ArrayList<String> text_element = new ArrayList<String>();
			ArrayList<String> text_compare = new ArrayList<String>();
			
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
			
			for(int j = 0; j < text_element.size(); j++)
			{
				if(valideString(text_element.get(j)))
				{
					text_compare.add(action);
				}
				else
				{
					text_compare.add(text_element.get(j));
				}
			}
			
			tmp_array_compare.add(text_compare);
		}
		
		boolean flag = false;
		int detected_position = -1;
		for(int i= 0; i < tmp_array_compare.size(); i++)
		{
			ArrayList<String> gloup = tmp_array_compare.get(i);
			if(gloup.equals(tmp_array_string))
			{
				flag = true;
				detected_position = i;
				break;
			}
		}
		
		int text_limite_min = -1, text_limite_max = -1, diff = -1;
		boolean valide_text_length = true;
		
		DialogBox db = new DialogBox(null, "Set bus data name");
		db.showDialog();
		
		// A null name is treated as a cancelled dialog, and nothing is changed.
		if(db.name != null)
		{
			for(int i = 0; i < tmp_array_string.size(); i++)
			{
				if(valideString(tmp_array_string.get(i)))
				{
					build_text.add(db.name);
					text_limite_min = Integer.parseInt(tmp_array_string.get(i-1));
					text_limite_max = Integer.parseInt(tmp_array_string.get(i+1));
					diff = text_limite_max - text_limite_min;
					// Available pixels are (bound span) * widthUnit * zoom. Text needs its width
					// plus an 8 px margin. For example, bounds 4..9 with widthUnit 10 at zoom 1
					// give 50 px, so a 45 px text needing 53 px is rejected.
					int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
					int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name) + 8;
					if(espace_necessaire > espace_dispo)
					{
						valide_text_length = false;
						String appendText = "[INFO] : Text to long !. \n";
						ChronoWindow.textarea_console.append(appendText);
					}
				}
				else
				{
					build_text.add(tmp_array_string.get(i));
				}
			}
			
			// An oversized name stores nothing.
			if(valide_text_length == true)
			{
				// Search right custom bus sub section //
				DralaVelSubSection objSubSection = null;
				for(int i = 0; i < array_sub_section.size(); i++)
				{
					// Strict comparisons: the sub-section must contain the index strictly inside
					// its limits.
					if(array_sub_section.get(i).getLimitInf() < objData.getIndice() && array_sub_section.get(i).getLimitSup() > objData.getIndice())
					{
						objSubSection = array_sub_section.get(i);
						break;
					}
				}
				
				// Add array of text on custom bus text && arraySection //
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(build_text);
				DralaVelTextElement objtiti = new DralaVelTextElement(db.name, build_text, currentSection.getDeb(), currentSection.getFin(), text_limite_min, text_limite_max, false, Color.BLACK);
				currentSection.addDralaVelTextElement(objtiti);
				
				// Set text in current sub_section //
				objSubSection.setSubSectionType("TYPE_TEXT");
				objSubSection.setText(db.name);
				objSubSection.setTextElement(build_text);
				objSubSection.setNstart(currentSection.getDeb());
				objSubSection.setNend(currentSection.getFin());
				objSubSection.setLimitInf(text_limite_min);
				objSubSection.setLimitSup(text_limite_max);
				
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addTextElement(objtiti, build_text);
				String appendText = "[INFO] : Text added in Bus. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
		}
		else
		{
			String appendText = "[INFO] : Text bus command aborted. \n";
			ChronoWindow.textarea_console.append(appendText);
		}
	}

	// add new subsection //
	public void bus_add_sub_section(AppliData objData, int selected_bus)
	{
		ArrayList<Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());
		
		// Get cross for section //
		Set<Integer> keys = currentSection.getArrayCross().keySet();
		// The new sub-section limits are the crosses either side of the clicked index. For
		// example, [0,4,9,12] plus 6 gives 4..9.
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		position_cross.add(currentSection.getDeb());
		for(Integer key:keys)
		{
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		System.out.println(position_cross);
		// Add into array cross the objData.getIndice() //
		position_cross.add(objData.getIndice());
		System.out.println("Add indice "+position_cross);
		// Sort the cross modify objData.getIndice() //
		Collections.sort(position_cross);
		System.out.println("Sort "+position_cross);
		// Get position indice on array //
		int position_indice = position_cross.indexOf(objData.getIndice());
		// Set the limit subsection inf and superior //
		int inf_limit_sub_section = position_cross.get(position_indice-1);
		int sup_limit_sub_section = position_cross.get(position_indice+1);
		// Set the section //
		int section_deb = currentSection.getDeb();
		int section_fin = currentSection.getFin();
		
		boolean sub_section_exists = false;
		ArrayList <DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		for(int i = 0; i < array_sub_section.size(); i++)
		{
			// A sub-section with the same section span and limits is not added twice.
			if(	section_deb == array_sub_section.get(i).getNstart() && section_fin == array_sub_section.get(i).getNend()
			 && inf_limit_sub_section == array_sub_section.get(i).getLimitInf() && sup_limit_sub_section == array_sub_section.get(i).getLimitSup())
			{
				sub_section_exists = true;
				break;
			}
		}
		
		if(sub_section_exists == false)
		{
			// Add sub section //
			DralaVelSubSection objSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null,
																		currentSection.getDeb(), currentSection.getFin(),
																		inf_limit_sub_section, sup_limit_sub_section, false, Color.BLACK);
			
			// Add section into array of section //
			currentSection.addDralaVelSubSection(objSubSection);
		}
	}

	public void bus_edit_text_center(AppliData objData, int selected_bus)
	{
		int start_section = -1, stop_section = -1;
		String edit_text = "";
		int text_indice = -1;
		int min = -1, max = -1, diff = -1;
		int indice = -1;
		ArrayList<String> text_element = new ArrayList<String>();
		ArrayList<Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());
		
		indice = objData.getIndice();
		
		int element_text = -1;
		// Get center text on current section and get text & full section start and stop //
		loop:for(int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++)
		{
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
			
			// Loop inside arraylist //
			for(int j = 0; j < text_element.size(); j++)
			{
				try{
					if(valideString(text_element.get(j)))
					{
						min = Integer.parseInt(text_element.get(j-1));
						max = Integer.parseInt(text_element.get(j+1));
						System.out.println(" --- "+min+" "+indice+" "+max);
						
						// Detect indice in the array //
						if(min < indice && max > indice)
						{
							element_text = i;
							text_indice = j;
							edit_text = text_element.get(j);
							break;
						}
					}
				}catch(NumberFormatException e) {
			        continue;
			    }
			}
			
			// Stops at the first text list that holds a match. An empty edit_text means no match
			// was found in that list.
			if(edit_text.equals(""))
			{
				continue loop;
			}
			else
			{
				break loop;
			}
		}
		
		Dialog db = new Dialog(null, "Change text ", "ADDTEXT", edit_text);
		if(db.changed_text_value != null)
		{
			System.out.println(" --> "+db.changed_text_value);
			// min and max are the bounds of the last parsed text token.
			diff = max - min;
			int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
			int espace_necessaire = ChronoPanel.metrics.stringWidth(db.changed_text_value) + 8;
			if(espace_necessaire <= espace_dispo)
			{
				// Only the token in arrayDralaVelText is replaced in place.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(element_text).set(text_indice, db.changed_text_value);
				// Set into array custom bus element //
				ArrayList <DralaVelTextElement> cretin = currentSection.getDralaVelTextElement();
				for(int i = 0; i < cretin.size(); i++)
				{
					// The element and sub-section are matched by their old text, so only the first
					// one with equal text in this section is renamed.
					if(cretin.get(i).getText().equals(edit_text))
					{
						cretin.get(i).setText(db.changed_text_value);
						break;
					}
				}
				// Set into array custom bus sub section //
				ArrayList <DralaVelSubSection> zoulou = currentSection.getDralaVelSubSection();
				for(int i = 0; i < zoulou.size(); i++)
				{
					if(zoulou.get(i).getText().equals(edit_text))
					{
						zoulou.get(i).setText(db.changed_text_value);
						break;
					}
				}
				String appendText = "[INFO] : Text changed. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
			else
			{
				System.out.println(" --> "+text_element.get(text_indice));
				String appendText = "[INFO] : Text to long !. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
		}
	}

}
