/*
 * Adds or removes a cross (a split point at the clicked index) inside a bus section, and rebuilds
 * that section's sub-sections around it. bus_cross reads the index and the detected section from
 * AppliData. If the index is not yet a key of the section's cross table, it splits the sub-section
 * that contains the index; otherwise it merges the two sub-sections that meet there. Text
 * sub-sections ask through dialog_text_position which side keeps the text, and the width check
 * uses the active window's widthUnit, its zoom factor and the panel font metrics. The insertCross
 * and getLimite helpers maintain each text sub-section's element list: boundary positions stored
 * as strings, with the tagged text placed after its lower limit.
 */
package dralaVel;

import base.AppliData;
import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import javax.swing.JOptionPane;

import signals.DralaVelSubSection;
import signals.Section;

public class DralaVelCross {

	/**
	 * Its valideString decides, in the three-argument insertCross, which element strings receive
	 * the new index beside them.
	 */
	Utile 				ObjUtile 					= new Utile();
	/**
	 * Supplies removeTag (plain text, used for measuring width) and addTag (the tagged form
	 * searched for in element lists).
	 */
	DralaVelText 		ObjText						= new DralaVelText();
	
	/**
	 * selected_bus is used only to read widthUnit for the text-width check; the section itself
	 * comes from objData's sorted sections.
	 */
	public void bus_cross(AppliData objData, int selected_bus)
	{	
		Integer indice 									= -1;
		Integer trigger									= -1;
		Boolean detected_cross							= false;
		Boolean insert_text								= false;
		Boolean insert_text_default						= false;
		String detected_type							= "";
		String selected_position						= "";
		String type_element								= "";
		DralaVelSubSection objSubSection				= null;
		ArrayList<Integer> template_subsection 			= new ArrayList<Integer>();
		ArrayList<Integer> cross_in_section 			= new ArrayList<Integer>();		
		
		indice							= objData.getIndice();
		
		ArrayList<Section> arraySortedSection 			= objData.getSortedSection();
		Section currentSection 							= arraySortedSection.get(objData.getSectionDetected());	
				
	
		Set <Integer> allkeys = currentSection.getArrayCross().keySet();
		System.out.println("Keys inside section: " + allkeys);
		for(Integer key : allkeys)
		{
				cross_in_section.add(key);	
		}
		Collections.sort(cross_in_section);
		
		
		// The branch depends only on whether the clicked index is already a key of the cross
		// table: an existing cross is removed, and any other index inserts a new one.
		detected_cross							= allkeys.contains(indice);
		
		Boolean valide_text_length 				= true;

		
		Set <Integer> allkeysInSection = currentSection.getArrayCross().keySet();

		
		// Sorted positions: section start, existing crosses, section end and the new position
		template_subsection.add(currentSection.getDeb());				
		for(Integer key : allkeysInSection)
			template_subsection.add(key);
		template_subsection.add(currentSection.getFin());
		template_subsection.add(indice);
		// Example: a section 0..100 with a cross at 40, clicked at 70, gives [0, 40, 70, 100]; the
		// neighbours of the index (40 and 100) become the outer bounds of the halves built in the
		// "all", "left" and "right" cases.
		Collections.sort(template_subsection);
		System.out.println(" Template  :  " + template_subsection);
		
		
		System.out.println("Keys inside section: " + allkeys);
		detected_cross	= allkeys.contains(indice);
				
		
		ArrayList<String> content = new ArrayList<String>();
		
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();

		
		ArrayList<DralaVelSubSection> array_regenerated_subsection = new ArrayList<DralaVelSubSection>();
		
		if(detected_cross == false)
		{
			for(int i = 0 ; i < array_bus_sub_section.size() ; i++)
			{			
				if(array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT"))
				{
					// A no-text sub-section containing the index (both limits inclusive here) is
					// replaced by two no-text halves; for example, 40..100 clicked at 70 becomes
					// 40..70 and 70..100.
					if( ((array_bus_sub_section.get(i).getLimitInf() <= indice)) && (indice <= array_bus_sub_section.get(i).getLimitSup())  )
					{
						type_element			= "TYPE_NO_TEXT";
						
						array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), currentSection.getFin(),  
								array_bus_sub_section.get(i).getLimitInf(), indice, false, Color.BLACK));
		
						array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), currentSection.getFin(),  
								indice, array_bus_sub_section.get(i).getLimitSup(), false, Color.BLACK));
					}
					else
					{
						array_regenerated_subsection.add(array_bus_sub_section.get(i));
					}
					// The put runs for every no-text sub-section visited, but repeated puts of the
					// same key leave a single entry in the table.
					currentSection.arrayCross.put(indice, true);			// if no text , add a reference only , change status for add section.
				}
				else if( ((array_bus_sub_section.get(i).getLimitInf() <= indice)) && (indice <= array_bus_sub_section.get(i).getLimitSup())  )
				{
					// The cross is recorded before the dialog; a cancelled dialog or a text that
					// is too wide takes it out of the table again.
					currentSection.arrayCross.put(indice, true);			// if text , add a reference only , change status for add section.
					
					type_element						= "TYPE_TEXT";
					String text							= array_bus_sub_section.get(i).getText();
					String text_not_formated			= ObjText.removeTag(text);
					String text_formated				= ObjText.addTag(text);
									
					
					ArrayList<String> text_element_left  = new ArrayList<String>();
					ArrayList<String> text_element_right = new ArrayList<String>();
									
					// Two candidate lists are built: "left" puts the index after each element
					// accepted by valideString, and "right" puts it before. getLimite then reads
					// the tagged text's neighbours in each list to obtain the bounds of the text
					// sub-section for that side.
					text_element_left		= insertCross(indice, array_bus_sub_section.get(i).getTextElement(), "left");			
					text_element_right		= insertCross(indice, array_bus_sub_section.get(i).getTextElement(), "right");
									
					String left_min			= getLimite(text_element_left,  text_formated,	"min");
					String left_max			= getLimite(text_element_left,  text_formated,	"max");
		
					String right_min		= getLimite(text_element_right,  text_formated, "min");
					String right_max		= getLimite(text_element_right,  text_formated,	"max");
									
	
					// The dialog blocks until closed. An empty result skips every rebuild below,
					// and the else branch near the end then removes the cross from the table.
					selected_position 		= dialog_text_position();
					
					
					if(selected_position.equals("") == false)
					{
						JOptionPane dbg = new JOptionPane();
						if(selected_position.equals("all"))					// remove text
						{
							// "all" drops the text: the sub-section becomes two no-text halves,
							// bounded by the template positions just before and just after the
							// index.
							int index = template_subsection.indexOf(indice);
							int min = template_subsection.get(index-1);
							
							array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), currentSection.getFin(),  
									min, indice, false, Color.BLACK));
							
							index = template_subsection.indexOf(indice);
							int max = template_subsection.get(index+1);
							array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), currentSection.getFin(),  
									indice, max, false, Color.BLACK));
						}						
						
						if(selected_position.equals("left"))				// display text on the left
						{		
							// Available pixels are (max − min) × widthUnit × zoom_factor, and the
							// required width is the text width plus an 8 px margin. For example, a
							// span of 10 with widthUnit 5 and zoom 2 gives 100 px, so a 95 px text
							// (103 needed) is refused, the cross is removed, and
							// valide_text_length stops the rebuild.
							Integer diff = Integer.parseInt(left_max) - Integer.parseInt(left_min); 
							Integer espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor); 
							Integer espace_necessaire = ChronoPanel.metrics.stringWidth(text_not_formated) + 8;
							if(espace_necessaire > espace_dispo)
							{
								valide_text_length = false;
				   	            String appendText = "[INFO] : Text to long !. \n";
				   	            ChronoWindow.textarea_console.append(appendText);
								JOptionPane.showMessageDialog(null, "Espace insuffisant, supprimer le texte", "Erreur", JOptionPane.ERROR_MESSAGE);
								currentSection.arrayCross.remove(indice);
							}		
							
							if(valide_text_length == true)
							{
								// The text moves into the left part with bounds
								// left_min..left_max, and the stretch from the index to the next
								// template position becomes a no-text sub-section.
								array_regenerated_subsection.add(new DralaVelSubSection("TYPE_TEXT", text, text_element_left, currentSection.getDeb(), currentSection.getFin(),  
									Integer.parseInt(left_min), Integer.parseInt(left_max), false, Color.BLACK));
								
								int index = template_subsection.indexOf(indice);
								int max = template_subsection.get(index+1);
								array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), currentSection.getFin(),  
										indice, max, false, Color.BLACK));
							}
						}
						
						if(selected_position.equals("right"))			// display text on the right
						{
							// Same width check as for "left", applied to the right-hand bounds.
							Integer diff = Integer.parseInt(right_max) - Integer.parseInt(right_min); 
							Integer espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor); 
							Integer espace_necessaire = ChronoPanel.metrics.stringWidth(text_not_formated) + 8;
							if(espace_necessaire > espace_dispo)
							{
								valide_text_length = false;
				   	            String appendText = "[INFO] : Text to long !. \n";
				   	            ChronoWindow.textarea_console.append(appendText);
								JOptionPane.showMessageDialog(null, "Espace insuffisant, supprimer le texte", "Erreur", JOptionPane.ERROR_MESSAGE);
								currentSection.arrayCross.remove(indice);
							}		
							
							if(valide_text_length == true)
							{								
								// The mirror of the "left" case: the stretch from the previous
								// template position up to the index becomes no-text, and the text
								// sits in right_min..right_max.
								int index = template_subsection.indexOf(indice);
								int min = template_subsection.get(index-1);
								array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), currentSection.getFin(),  
										min, indice, false, Color.BLACK));
								
								array_regenerated_subsection.add(new DralaVelSubSection("TYPE_TEXT", text, text_element_right, currentSection.getDeb(), currentSection.getFin(),  
									Integer.parseInt(right_min), Integer.parseInt(right_max), false, Color.BLACK));
							}
						}
					}
				}
				else
				{
					// Sub-sections that do not hold the index are copied with it inserted among
					// their elements.
					array_regenerated_subsection.add(new DralaVelSubSection(array_bus_sub_section.get(i).getSubSectionType(), array_bus_sub_section.get(i).getText(), 
							insertCross(indice,array_bus_sub_section.get(i)), array_bus_sub_section.get(i).getNstart(), array_bus_sub_section.get(i).getNend(), 
							array_bus_sub_section.get(i).getLimitInf(), array_bus_sub_section.get(i).getLimitSup(), array_bus_sub_section.get(i).getFill(), array_bus_sub_section.get(i).getColor()));
				}
				
			} 		// fin de boucle for 
			// Splitting a no-text sub-section always rewrites the stored list. Splitting a text
			// sub-section rewrites it only after a side was chosen and the text fits; otherwise
			// the old list is kept.
			if(type_element.equals("TYPE_NO_TEXT") == true)				 	//   Rebuild Database
			{
				currentSection.ClearDralaVelSubSection();
				for(int i = 0 ; i < array_regenerated_subsection.size() ; i++)
				{
					currentSection.addDralaVelSubSection(array_regenerated_subsection.get(i));
				}
			}
			else
			{
				if(selected_position.equals("") == false)
				{
					if(valide_text_length == true)				
					{
						currentSection.ClearDralaVelSubSection();
						for(int i = 0 ; i < array_regenerated_subsection.size() ; i++)
							currentSection.addDralaVelSubSection(array_regenerated_subsection.get(i));
					}
				}
				else
				{
					// pas de text , mais remover du tableau de cross
					currentSection.arrayCross.remove(indice);
				}
			}
		}				//  === > detected_cross = false		 
		else 			//  === > detected_cross = true  
		{	
			boolean refresh_db = false;
			String text = "";
			System.out.println(" Remove cross ");
			
			//  suppression cross detecté

			ArrayList<DralaVelSubSection> array_bus_sub_section1 = currentSection.getDralaVelSubSection();
			ArrayList<DralaVelSubSection> array_regenerated_subsection1 = new ArrayList<DralaVelSubSection>();
			ArrayList<Integer> array_cross_in_section = new ArrayList<Integer>();		
			int mini = -1, maxi = -1;
			String type_element1 = "", type_element2 = "", type_text = "";
			array_cross_in_section.add(indice);				
			array_cross_in_section.add(currentSection.getDeb());				
			for(Integer key : allkeysInSection)
				array_cross_in_section.add(key);
			array_cross_in_section.add(currentSection.getFin());
			Collections.sort(array_cross_in_section);
			System.out.println(" Template  :  " + array_cross_in_section);
	
			
			for(int i = 0 ; i < array_bus_sub_section1.size() ;i++)
			{			
				mini = array_bus_sub_section1.get(i).getLimitInf();
				maxi = array_bus_sub_section1.get(i).getLimitSup();
				
				// Sub-sections that do not touch the cross are copied, with the index removed from
				// a copy of their element list, so the stored lists stay unchanged until the
				// rebuild; fill is reset to false and colour to black.
				if( (mini != indice) && (maxi != indice))
				{
					ArrayList<String> text_element = new ArrayList<String>();
					text_element = array_bus_sub_section1.get(i).getTextElement();

					if(text_element != null)
					{
						text_element = new ArrayList<String>(text_element);
						int pos = text_element.indexOf(Integer.toString(indice));
						text_element.remove(pos);
					}
					
					array_regenerated_subsection1.add(new DralaVelSubSection( array_bus_sub_section1.get(i).getSubSectionType(), array_bus_sub_section1.get(i).getText(), 
							text_element,array_bus_sub_section1.get(i).getNstart(), array_bus_sub_section1.get(i).getNend(),   
							array_bus_sub_section1.get(i).getLimitInf(), array_bus_sub_section1.get(i).getLimitSup(), false, Color.BLACK));
							
																								
				}
				else
								{
									// Merge the two sub-sections on each side of the removed cross
									System.out.println("  >>>  " + array_bus_sub_section1.get(i).getTextElement() );
									// Reached on the sub-section that has the index as a limit; it
									// is merged with the next one, from this lower limit to the
									// next upper limit. For example, 40..70 and 70..100 with 70
									// removed give 40..100. The i++ at the end skips the neighbour
									// that was consumed.
									type_element1			= array_bus_sub_section1.get(i).getSubSectionType();
									type_element2			= array_bus_sub_section1.get(i+1).getSubSectionType(); 
									maxi = array_bus_sub_section1.get(i+1).getLimitSup();
									
									// Two no-text halves merge without asking, and the cross is
									// dropped at once.
									if( (type_element1.equals("TYPE_NO_TEXT")) &&  (type_element2.equals("TYPE_NO_TEXT") ) )
									{
										text = "";
										content = null;
										type_text = "TYPE_NO_TEXT";
										currentSection.getArrayCross().remove(indice);
										refresh_db = true;
									}
									else
									{
										// Otherwise the user chooses: "all" drops the text, while
										// "left" or "right" keep that side's text, if it has one,
										// minus the index in its element list. Cancelling leaves
										// refresh_db false, so neither the sub-sections nor the
										// cross table change.
										selected_position 		= dialog_text_position();
										if(selected_position.equals("") == false)				// selected_position selected
										{
											currentSection.getArrayCross().remove(indice);
											refresh_db = true;
											
											if(selected_position.equals("all"))					// remove text
											{
												text = "";
												content = null;
												type_text = "TYPE_NO_TEXT";
											}						
											
											if(selected_position.equals("left"))				// keep the left text
											{		
												
												if( (type_element1.equals("TYPE_NO_TEXT")) )				
												{
													text = "";
													content = null;
													type_text = "TYPE_NO_TEXT";
												}
												else
												{
													text = array_bus_sub_section1.get(i).getText();
													type_text = "TYPE_TEXT";
													content = array_bus_sub_section1.get(i).getTextElement();
													int pos = content.indexOf(Integer.toString(indice));
													content.remove(pos);
												}
												
											}
											
											if(selected_position.equals("right"))			// keep the right text
											{
												if( (type_element2.equals("TYPE_NO_TEXT")) )
												{
													text = "";
													content = null;
													type_text = "TYPE_NO_TEXT";
												}
												else
												{	
													text = array_bus_sub_section1.get(i+1).getText();
													type_text = "TYPE_TEXT";
													content = array_bus_sub_section1.get(i+1).getTextElement();
													int pos = content.indexOf(Integer.toString(indice));
													content.remove(pos);
												}												
							
											}
										}
									}
									// The merged sub-section takes the section's own start and end
									// as nstart/nend, and the merged span as its limits.
									array_regenerated_subsection1.add(new DralaVelSubSection(type_text, text, 
											content, currentSection.getDeb(), currentSection.getFin(), mini, maxi, false, Color.BLACK));
									
									i++;
				}
			}
			
			
			// The stored list is replaced only when a cross was actually removed in the loop.
			if(refresh_db == true)
			{
				currentSection.ClearDralaVelSubSection();
				for(int i = 0 ; i < array_regenerated_subsection1.size() ; i++)
				{
					currentSection.addDralaVelSubSection(array_regenerated_subsection1.get(i));
				}	
			}
		}
	}
	
	/**
	 * Creates a sub-section that is unfilled and black, in the argument order of the
	 * DralaVelSubSection constructor.
	 */
	public DralaVelSubSection build_sub_section(String type, String text, ArrayList<String> subsection, Integer nstart, Integer nend, Integer encadrement_min, Integer encadrement_max)
	{
		DralaVelSubSection objSubSection = new 	DralaVelSubSection(type, text, subsection, nstart, nend, encadrement_min, encadrement_max, false, Color.BLACK);
		return objSubSection;
	}
	
	/**
	 * Returns a new list and leaves the input untouched. Each element accepted by valideString
	 * gets the index as a string beside it (after it for "left", before it for any other
	 * position), and every other element is copied as is.
	 */
	public ArrayList insertCross(Integer indice, ArrayList<String> array, String position)
	{
		ArrayList <String> insert_str = new ArrayList<String>();
		for(int i = 0 ;  i < array.size() ; i++)
		{
			String study_str = array.get(i);
			
			if(ObjUtile.valideString(study_str))
			{
				if(position.equals("left"))
				{
					insert_str.add(study_str);
					insert_str.add(Integer.toString(indice));
				}
				else
				{
					insert_str.add(Integer.toString(indice));
					insert_str.add(study_str);
				}		
			}
			else 
			{
				insert_str.add(study_str);
			}
			
		}
		return insert_str;
	}
	
	/**
	 * Rebuilds a text sub-section's element list with the index added. Every element equal to the
	 * tagged text is dropped, the index is added, and the remaining values are sorted numerically;
	 * the tagged text is then reinserted after the value equal to the lower limit. Example: ["40",
	 * T, "100"] with limit 40 and index 70 gives ["40", T, "70", "100"].
	 */
	public ArrayList insertCross(Integer indice, DralaVelSubSection subsection)
	{
		//TYPE_TEXT
		ArrayList<String> array_only_value 			= new ArrayList<String>();
		ArrayList<String> array_rebuild_text		= new ArrayList<String>();
		ArrayList<String> content = subsection.getTextElement();
		
		for(int i = 0 ;  i< content.size() ; i++)
		{
			String element = content.get(i);
			String text_formated = ObjText.addTag(subsection.getText());
			if(element.equals(text_formated) == false)
				array_only_value.add(element);
		}
		array_only_value.add(String.valueOf(indice));
		// Integer.valueOf means every remaining element must be a decimal integer string,
		// otherwise NumberFormatException is thrown.
		Collections.sort(array_only_value, new Comparator<String>() {
			public int compare(String a, String b) {
				return Integer.valueOf(a).compareTo(Integer.valueOf(b));
			}
		});
		

		for(int i = 0 ;  i< array_only_value.size() ; i++)
		{
			if(array_only_value.get(i).equals(Integer.toString(subsection.getLimitInf())))
			{
				array_rebuild_text.add(array_only_value.get(i));
				array_rebuild_text.add(ObjText.addTag(subsection.getText()));				
			}
			else
			{	
				array_rebuild_text.add(array_only_value.get(i));
			}
		}

		return array_rebuild_text;
	}
	
	/**
	 * Returns the element just before ("min") or just after (any other value) the given text in
	 * the list; bus_cross parses the result as an integer bound.
	 */
	public String getLimite(ArrayList<String> array, String text, String limit )
	{
		String result_limit = "";
		
		Integer postion_text = array.indexOf(text);
		
		if(limit.equals("min"))
		{
			result_limit 	= array.get(postion_text - 1);
		}
		else
		{
			result_limit 	= array.get(postion_text + 1);
		}
		return result_limit;
	}

	/**
	 * Copies the list into a String array of the same size and order; a non-String element would
	 * cause a ClassCastException.
	 */
	public String[] GetStringArray(ArrayList<String> array) {
		 
        // declaration and initialise String Array
        String str[] = new String[array.size()];
 
        // Convert ArrayList to object array
        Object[] objArr = array.toArray();
 
        // Iterating and converting to String
        int j = 0;
        for (Object obj : objArr) {
            str[j++] = (String)obj;
        }
 
        return str;
	}
	
	/**
	 * Shows the position dialog and maps its "Left", "Right" and "RemoveAll" options to "left",
	 * "right" and "all". A dialog that is not valid, a null option or any other option yields "",
	 * which callers treat as cancel.
	 */
	public String dialog_text_position()
	{
		String selection_text_position = "";
		Dialog db = new Dialog(null, "Text position", "ALL", "");
		if(db.valid) 
		{
			if(db.option_text_selection != null)
			{
				if(db.option_text_selection.equals("Left"))
				{
					selection_text_position = "left";
					System.out.println("Left");
				}
				if(db.option_text_selection.equals("Right"))
				{
					selection_text_position = "right";
					System.out.println("Right");
				}
				if(db.option_text_selection.equals("RemoveAll"))
				{
					selection_text_position = "all";
					System.out.println("All");
				}				
			}
		}
		else
		{
			selection_text_position = "";
		}
		return selection_text_position;
	}
}
