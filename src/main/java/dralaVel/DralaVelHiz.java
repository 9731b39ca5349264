/*
 * Turns one sample of a bus signal into high impedance and reshapes the bus sections around it.
 * bus_hiz reads the sample index, the sorted sections and the detected section from AppliData. It
 * builds a sorted template of the section's start, cross keys, end and the index, then dispatches
 * to a handler that trims a boundary, removes a one-sample edge segment or splits the section in
 * two. Handlers edit Section and DralaVelSubSection bounds, limits and TextElement lists, and
 * splits refill the bus's section list through ClearSection and AddSection on
 * ChronoWindow.chrono.get(ChronoWindow.active).signals_2. Handlers that check a label's pixel
 * width skip the HIZ write when it does not fit.
 */
package dralaVel;

import base.AppliData;
import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JOptionPane;

import signals.DralaVelSubSection;
import signals.Section;
import signals.Signals;

/**
 * Holds no state between calls besides the two helper objects; every handler reads its inputs
 * afresh from AppliData and from the active chrono window.
 */
public class DralaVelHiz
{
	
	/**
	 * Used only by resizeSubSection, whose valideString test decides which TextElement entries are
	 * copied without being parsed as integers.
	 */
	Utile 						ObjUtile = new Utile();	
	/**
	 * Provides addTag and removeTag; the split code inserts the label into TextElement lists in
	 * tagged form and finds it again by looking for an entry containing "TAG".
	 */
	DralaVelText 				ObjText  = new DralaVelText();	
	
	/**
	 * Entry point for one HIZ edit on selected_bus. objData must already hold the sample index,
	 * the sorted sections and the position of the section containing the sample. That section's
	 * deb, fin and cross keys pick the handler. Mostly one handler runs, but in the boundary and
	 * exception branches two can run in turn.
	 */
	public void bus_hiz(AppliData objData, int selected_bus)
	{	
		Integer indice = -1;
		Boolean HIZ_LEFT_CROSS = false;
		Integer detected_cross = -1;
		Integer frequence = -1;
		// The two exception flags mark a one-sample segment between a section end and its nearest
		// cross; such a segment is removed instead of split.
		Boolean exeption_unique_start = false;
		Boolean exeption_unique_end = false;
		Boolean section_less_cross = false;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		// getSectionDetected is used as an index into the sorted list, so it must refer to that
		// list's order; every handler repeats this same lookup.
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());
		
		ArrayList<Integer> cross = new ArrayList<Integer>();
		Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();
		ArrayList<Integer> template_subsection = new ArrayList<Integer>();
		
		// The template holds deb, every cross key, fin and indice, sorted with duplicates kept.
		// Example: deb 0, crosses 5 and 12, fin 20 and indice 8 give [0, 5, 8, 12, 20].
		template_subsection.add(currentSection.getDeb());
		for (Integer key : allkeysInSection) 
		{
			template_subsection.add(key);		    	
		}	
		template_subsection.add(currentSection.getFin());
		template_subsection.add(indice);
		Collections.sort(template_subsection);
		
		System.out.println( " Template  :  "+template_subsection);
		
		// frequence counts how often indice appears in the template. It is 1 when indice is none
		// of deb, fin or a cross key, and 2 or more when it coincides with one; indice 12 in the
		// example gives [0, 5, 12, 12, 20] and frequence 2.
		frequence = Collections.frequency(template_subsection,indice);
		
		// A separate sorted list of the cross keys alone, so that its first and last elements are
		// the first and last crosses of the section.
		for (Integer key : allkeysInSection) 
		{
		    	cross.add(key);	    	
		}
		Collections.sort(cross);
		System.out.println( " Cross  :  "+cross);
	
		//*******************************************
		//  Cas ou la section ne possede aucunes cross					             			 
		//*******************************************
		if (cross.size()==0)
		{
			// With no cross, the template holds only deb, fin and indice. Its first two values
			// match when indice equals deb, or when deb equals fin; bus_hiz_less_cross then trims
			// from the start. It trims from the end when indice equals fin, and otherwise
			// bus_hiz_inside splits the section.
			section_less_cross = true;
			System.out.println( " Aucunes cross dans la section   ");
			
			//*******************************************
			// Bus hiz en début de section -> "start", en fin -> "end", sinon scission
			//*******************************************
			
			if (template_subsection.get(0).equals(template_subsection.get(1)))
			{
				bus_hiz_less_cross(objData,selected_bus,"start");
			}
			else if (currentSection.getFin() == indice.intValue())
			{
				bus_hiz_less_cross(objData,selected_bus,"end");
			}
			else
			{
				bus_hiz_inside(objData,selected_bus);
			}
		}
		else
		{
			//*******************************************
			// Cas ou la section possede des cross					             			 
			//*******************************************
			
			Integer aa = template_subsection.get(0);
			Integer bb = template_subsection.get(1);
			Integer cc = template_subsection.get(2);
			
			System.out.println( " Compare "+aa+" "+bb+" "+cc);
			
			// xx is one below the first cross. The start exception needs the two smallest template
			// values to equal indice, which happens when indice equals deb, and deb to sit just
			// before the first cross. Example: deb 4, crosses 5 and 9, indice 4 give [4, 4, 5, 9,
			// ...] and xx 4.
			Integer xx = (cross.get(0))-1;
			// 1 seul element à gauche
			if (aa.equals(indice) && bb.equals(indice) && aa.equals(xx))
			{
				System.out.println( " 1 seul element \ufffd gauche");
				exeption_unique_start = true;
			}
			
			// Same test on the three largest template values; cc is only printed.
			aa = template_subsection.get(template_subsection.size()-1);
			bb = template_subsection.get(template_subsection.size()-2);
			cc = template_subsection.get(template_subsection.size()-3);
			
			System.out.println( " Compare "+aa+" "+bb+" "+cc);
			
			// Here xx is the last cross itself, not one less, so the end exception needs indice,
			// fin and the last cross to be equal. Example: crosses 5 and 9, fin 9, indice 9 give a
			// template ending [9, 9, 9], whose two largest values equal both indice and xx.
			xx = (cross.get(cross.size()-1));
			
			// 1 seul element à droite
			if (aa.equals(indice) && bb.equals(indice) && aa.equals(xx))
			{
				System.out.println( " 1 seul element \ufffd droite");
				exeption_unique_end = true;
			}
			
			if (!exeption_unique_start && !exeption_unique_end)
			{
				// Looks for a cross right after indice. The -1 makes the right side an int, so
				// indice is unboxed and compared by value. Example: crosses [5, 12] and indice 11
				// set HIZ_LEFT_CROSS with detected_cross 12.
				for (int i=0; i<cross.size(); i++) 
				{
					if (indice == cross.get(i)-1)
					{
					
						// Detection si on est en HIZ à cote d'une cross a gauche
				   	
						detected_cross = cross.get(i);
						System.out.println( " Detection HIZ - left mode");
						HIZ_LEFT_CROSS = true;
						break;					
					}
				}
				
			
				System.out.println( " Status :  "+indice+" - "+currentSection.getDeb()+" "+currentSection.getFin());
		
				// Strictly inside the section. A cross just after indice selects the left-cross
				// split. Otherwise a frequence above 1 selects the right-cross split; with deb and
				// fin excluded here, that can only come from indice equalling a cross key. Any
				// other sample gets the plain inside split.
				if ((currentSection.getDeb() != indice.intValue()) && (currentSection.getFin() != indice.intValue()))
				{
					//************************************
					// Au centre d'une section					             			 
					//************************************	
			
					if (HIZ_LEFT_CROSS)
					{	
						System.out.println( "Cross left ");
						bus_hiz_left_cross(objData,selected_bus);
					} 
					else
					{ 	if (frequence !=1 && !HIZ_LEFT_CROSS)
						{
			    			       
							// Cas particulier de la cross à droite 
							                				
							System.out.println( "Cross right ");
							bus_hiz_right_cross(objData,selected_bus);
						}					
						else
						{	
							System.out.println( "Inside ");	                					
							bus_hiz_inside(objData,selected_bus);
						}
					}
					// Returning here keeps the boundary tests below from running after a split.
					return;
				}
		
				// On a boundary. The two tests are independent, so when deb, fin and indice are
				// all equal the start handler runs first and then the end handler runs on the
				// already changed section.
				if (currentSection.getDeb() == indice.intValue())
				{
					System.out.println( " Extremit\ufffd Left ");
					bus_hiz_start_section(objData,selected_bus);
				}  				
				if (currentSection.getFin() == indice.intValue())
				{
					System.out.println( " Extremit\ufffd Right ");
					bus_hiz_end_section(objData,selected_bus);
				}				
				return;
			}
			else
			{	
				// Both exceptions can hold together, in which case the start removal runs before
				// the end removal.
				System.out.println( "Plouf ....");
				if (exeption_unique_start) bus_hiz_exeption_unique_start( objData, selected_bus);
				if (exeption_unique_end)   bus_hiz_exeption_unique_end( objData, selected_bus);	
			}
		}
		
	}
	
	/**
	 * Handles a section without crosses when the HIZ sample is its start or end. position "start"
	 * moves deb to indice+1, and any other value moves fin to indice-1. Only subsection 0 is read
	 * and updated. A one-sample section is removed instead of shrunk.
	 */
	public void bus_hiz_less_cross(AppliData objData, Integer selected_bus, String position)
	{
		Integer indice = -1;
		Integer nstart = -1;
		Integer nend = -1;
		Boolean valide_text = true;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());		
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();	
		JOptionPane optionPane = new JOptionPane();
		
		// deb equal to fin leaves nothing to shrink, so the section is dropped; valide_text stays
		// true and the wave is still set to HIZ at the end.
		if (currentSection.getDeb() == currentSection.getFin()) 
		{
			arraySortedSection.remove(currentSection);
			// The section is removed from the bus signal's own section list as well as from the
			// sorted list taken from objData.
			ArrayList<Section> array_bus_section = ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get(selected_bus).getSection();
			array_bus_section.remove(currentSection);
		}
		else
		{		
			if (position.equals("start"))
			{
				//************************************
				// On cherche si il n'y a pas du text 
				// bloquant
				//************************************
				 
				nstart = indice+1;
				
				// When subsection 0 carries a label, the remaining span must still fit it. diff
				// counts samples from nstart to Nend inclusive and is scaled to pixels by
				// widthUnit and zoom_factor; the label needs its string width plus 8. Example:
				// Nend 10 and indice 2 give nstart 3 and diff 8. With widthUnit 10 and zoom 1 that
				// is 80 pixels, so a 70-pixel label needs 78 and fits.
				if (array_bus_sub_section.get(0).getSubSectionType().equals("TYPE_TEXT"))
				{
			
					String            text = array_bus_sub_section.get(0).getText();
					Integer          diff = array_bus_sub_section.get(0).getNend() - nstart+1;
					Integer  espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get( objData.getSelectedBus()).widthUnit*ChronoWindow.zoom_factor);
					Integer  espace_necessaire   = ChronoPanel.metrics.stringWidth(text)+8;
					
					// On failure nothing changes: the console gets a note, a modal error dialog
					// asks for the text to be removed, and valide_text blocks both the shrink and
					// the HIZ write.
					if (espace_necessaire>espace_dispo) 
					{
						valide_text = false;
						
						String appendText = "[INFO] : Text incompatible !. \n";
						ChronoWindow.textarea_console.append(appendText);
						optionPane.showMessageDialog(null, "Espace insuffisant, supprimer le texte", "Erreur",JOptionPane.ERROR_MESSAGE);
					}
					if (valide_text)
					{
						currentSection.setDeb(indice+1);
						array_bus_sub_section.get(0).setNstart(indice+1);
						array_bus_sub_section.get(0).setLimitInf(indice+1);
						
						if (array_bus_sub_section.get(0).getSubSectionType().equals("TYPE_TEXT"))
						{
							// Entry 0 of TextElement holds the subsection's first sample as a
							// string, so it is rewritten to the new start.
							ArrayList<String> text_element = array_bus_sub_section.get(0).getTextElement();
							text_element.set(0,Integer.toString(indice+1));
							array_bus_sub_section.get(0).setTextElement( text_element);
						}
					}
				}
				else
				{
					// Without a label there is no width check and the shrink always applies.
					currentSection.setDeb(indice+1);
					array_bus_sub_section.get(0).setNstart(indice+1);
					array_bus_sub_section.get(0).setLimitInf(indice+1);
				}
			}
			else
			{		
				// The end case mirrors the start: nend is indice-1 and the span measured runs from
				// Nstart to nend inclusive.
				nend = indice-1;
				
				if (array_bus_sub_section.get(0).getSubSectionType().equals("TYPE_TEXT"))
				{
			
					String            text = array_bus_sub_section.get(0).getText();
					Integer          diff = (nend - array_bus_sub_section.get(0).getNstart()+1);
					Integer  espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get( objData.getSelectedBus()).widthUnit*ChronoWindow.zoom_factor);
					Integer  espace_necessaire   = ChronoPanel.metrics.stringWidth(text)+8;
					if (espace_necessaire>espace_dispo)
					{
						valide_text = false;
						
						String appendText = "[INFO] : Text incompatible !. \n";
						ChronoWindow.textarea_console.append(appendText);
						optionPane.showMessageDialog(null, "Espace insuffisant, supprimer le texte", "Erreur",JOptionPane.ERROR_MESSAGE);
					}
				}
				if (valide_text)
				{	
					currentSection.setFin(indice-1);
					array_bus_sub_section.get(0).setNend(indice-1);
					array_bus_sub_section.get(0).setLimitSup(indice-1);
					
					if (array_bus_sub_section.get(0).getSubSectionType().equals("TYPE_TEXT"))
					{
						ArrayList<String> text_element = array_bus_sub_section.get(0).getTextElement();
						// The last TextElement entry holds the end sample, so it becomes indice-1.
						text_element.set(text_element.size()-1,Integer.toString(indice-1));
						array_bus_sub_section.get(0).setTextElement( text_element);
					}
				}
			}
			if(valide_text)
			{	
								
				// N is the inclusive sample count; deb 3 and fin 10 give 8. It is recomputed only
				// after a successful shrink and is followed by identifiant().
				int n_change = (currentSection.getFin()-currentSection.getDeb())+1;
				currentSection.setN(n_change);
				currentSection.identifiant();
			}
		}
				
		
		if (valide_text)
		{	
			// The selected bus's wave array is changed in place at indice; an indice outside the
			// array throws ArrayIndexOutOfBoundsException.
			int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
			wave[indice]=  signals.Signals.HIZ;
		}
	}
	
	/**
	 * Removes the one-sample segment at the start. deb already equals indice and the first cross
	 * is indice+1, so the section now begins at that cross, the key is dropped from the cross map
	 * and subsection 0 is removed. The remaining subsections get Nstart indice+1, and those with
	 * text lose their first TextElement entry. No width check is made, so HIZ is always written.
	 */
	public void bus_hiz_exeption_unique_start(AppliData objData, int selected_bus)
	{
		Integer indice = -1;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<String> text_sub_section = new ArrayList<String>();
		
		ArrayList<Integer> cross = new ArrayList<Integer>();
		Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();		
		
		for (Integer key : allkeysInSection) 
		{
		    	cross.add(key);	    	
		}
		Collections.sort(cross);
		System.out.println( " Cross  :  "+cross);
		
		currentSection.setDeb(cross.get(0));
		// Example: fin 20 and first cross 5 give N 16.
		int n_change = (currentSection.getFin()-currentSection.getDeb())+1;
		currentSection.setN(n_change);
		currentSection.identifiant();
		currentSection.getArrayCross().remove(cross.get(0));
		currentSection.removeDralaVelSubSection(0);
		
		
		for (int i=0;i<array_bus_sub_section.size();i++)
		{
			array_bus_sub_section.get(i).setNstart(indice+1);
			if (!array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT"))
			{
				text_sub_section = array_bus_sub_section.get(i).getTextElement();
				text_sub_section.remove(0);
				array_bus_sub_section.get(i).setTextElement(text_sub_section);
			}
		}
		
		int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
		wave[indice]=  signals.Signals.HIZ;
	}
	
	/**
	 * Removes the one-sample segment at the end. indice equals both fin and the last cross, so fin
	 * becomes that cross minus 1, the key indice is dropped from the cross map and the last
	 * subsection is removed. Each remaining subsection gets Nend indice-1. Text subsections lose
	 * their last TextElement entry, the new last entry becomes indice-1 and LimitSup is refreshed.
	 * A no-text subsection gets LimitSup only when it is last.
	 */
	public void bus_hiz_exeption_unique_end(AppliData objData, int selected_bus)
	{
		Integer indice = -1;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<String> text_sub_section = new ArrayList<String>();
		
		ArrayList<Integer> cross = new ArrayList<Integer>();
		Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();		
		
		for (Integer key : allkeysInSection) 
		{
		    	cross.add(key);	    	
		}
		Collections.sort(cross);
		System.out.println( " Cross  :  "+cross);
		
		// Example: crosses 5 and 9 with indice 9 give fin 8, and with deb 0 that makes N 9.
		currentSection.setFin(cross.get(cross.size()-1)-1);
		int n_change = (currentSection.getFin()-currentSection.getDeb())+1;
		currentSection.setN(n_change);
		currentSection.identifiant();
		currentSection.getArrayCross().remove(indice);
		currentSection.removeDralaVelSubSection(currentSection.getDralaVelSubSection().size()-1);
		
		
		for (int i=0;i<array_bus_sub_section.size();i++)
		{
			array_bus_sub_section.get(i).setNend(indice-1);
			
			if (array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT"))
			{
				if (i == array_bus_sub_section.size()-1)
				{
					array_bus_sub_section.get(i).setLimitSup(indice-1);
				}
			}
			else
			{
				text_sub_section = array_bus_sub_section.get(i).getTextElement();
				// Example with indice 9 and L the tagged label: entries [5, L, 9, 9] become [5, L,
				// 9], then [5, L, 8].
				text_sub_section.remove(text_sub_section.size()-1);
				
				Integer end = indice-1;				
				text_sub_section.set(text_sub_section.size()-1,Integer.toString(end));				
				array_bus_sub_section.get(i).setTextElement(text_sub_section);
				
				// The label is matched in the tagged form produced by ObjText.addTag, the same
				// form the split code inserts into TextElement.
				Integer max = text_sub_section.indexOf(ObjText.addTag(array_bus_sub_section.get(i).getText()));
				String limit_sup_value = text_sub_section.get(max+1);
				// LimitSup is taken from the entry just after the tagged label.
				array_bus_sub_section.get(i).setLimitSup(Integer.parseInt(limit_sup_value));
			}
		}
		
		int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
		wave[indice]=  signals.Signals.HIZ;
	}
	
	/**
	 * Moves the start of a crossed section to indice+1 when the HIZ sample is its deb. Subsection
	 * 0 is handled first: a label there must still fit between the new start and its LimitSup. If
	 * it does not, the error dialog shows and neither the later subsections nor the wave change.
	 * Otherwise every subsection gets Nstart indice+1, and text ones also get it in TextElement
	 * entry 0; LimitInf moves only on subsection 0.
	 */
	public void bus_hiz_start_section(AppliData objData, int selected_bus)
	{
		Integer indice = -1;
		Integer new_start = -1;		
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());
		
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<String> text_sub_section = new ArrayList<String>();
				
		new_start = indice+1;
		
		Boolean valide_text = true;
				
		// The outer loop only finds currentSection in the sorted list; the edits run once for each
		// entry equal to it.
		for (int i=0;i<arraySortedSection.size();i++)
		{
			if (arraySortedSection.get(i).equals(currentSection))
			{	
				for (int j=0;j<array_bus_sub_section.size();j++)
				{
			
					if (j==0)
					{
						 //*************************************
						// L'extremité de la section contient
						// un text et il ne sera plus en position
						//*************************************
				
						if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
						{					
							String            text = array_bus_sub_section.get(j).getText();
							// The span here is LimitSup minus the new start, with no added 1.
							// Example: LimitSup 5 and indice 0 give diff 4, which is 40 pixels at
							// widthUnit 10 and zoom 1.
							Integer          diff = array_bus_sub_section.get(j).getLimitSup() - new_start;		                    					
							Integer  espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus()).widthUnit*ChronoWindow.zoom_factor);
							Integer  espace_necessaire   = ChronoPanel.metrics.stringWidth(text)+8;
			    	  					
							if (espace_necessaire>espace_dispo)
							{
								valide_text = false;
						
								String appendText = "[INFO] : Text to long !. \n";
								ChronoWindow.textarea_console.append(appendText);
								JOptionPane optionPane = new JOptionPane();
								optionPane.showMessageDialog(null, "Espace insuffisant, supprimer le texte", "Erreur",JOptionPane.ERROR_MESSAGE);
								
							}
							else
							{
								currentSection.setDeb(indice+1);
								currentSection.setN((currentSection.getFin()-currentSection.getDeb())+1);
								currentSection.identifiant();
								array_bus_sub_section.get(j).setNstart(new_start);
								array_bus_sub_section.get(j).setLimitInf(new_start);

								text_sub_section = array_bus_sub_section.get(j).getTextElement();
								text_sub_section.set(0, Integer.toString(new_start));
								array_bus_sub_section.get(j).setTextElement(text_sub_section);
							}
						}
						else
						{
							// Raccourcissement de la subsection
							
							currentSection.setDeb(new_start);
							currentSection.setN((currentSection.getFin()-currentSection.getDeb())+1);
							currentSection.identifiant();
							array_bus_sub_section.get(j).setNstart(new_start);
							array_bus_sub_section.get(j).setLimitInf(new_start);
						}
						
					}
					else
					{	
						// Later subsections rely on j 0 having run first, since valide_text is set
						// only there; setDeb is repeated with the same value on each pass.
						if (valide_text)
						{
							//**************************************
							// Mise à jour du debut des autres
							// subSections
							//**************************************
				    	
							currentSection.setDeb(indice+1);
							array_bus_sub_section.get(j).setNstart(new_start);
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
							{	 
								text_sub_section = array_bus_sub_section.get(j).getTextElement();
								text_sub_section.set(0, Integer.toString(new_start));
								array_bus_sub_section.get(j).setTextElement(text_sub_section);
							}
						}
					}
				}
			}
		}
				
		if (valide_text)
		{
		 	int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
			wave[indice]=  signals.Signals.HIZ;
		}
	}
	
	/**
	 * Moves the end of a crossed section to indice-1 when the HIZ sample is its fin. The label
	 * check runs on the last subsection before anything changes, measuring from its LimitInf to
	 * indice-1 inclusive. If it passes, fin and N are updated and every subsection gets Nend
	 * indice-1; text ones also get their last TextElement entry rewritten. Only the last
	 * subsection has LimitSup moved.
	 */
	public void bus_hiz_end_section(AppliData objData, int selected_bus)
	{
		Integer indice = -1;
		Integer new_end = -1;		
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<String>              text_sub_section = new ArrayList<String>();
		new_end = indice-1;
		
		Boolean valide_text = true;
				
		 //*************************************
		// Controle de l'existence d'un text dans la dernière
		// subSection
		//*************************************
		
		if (array_bus_sub_section.get(array_bus_sub_section.size()-1).getSubSectionType().equals("TYPE_TEXT"))
		{
	
			String            text = array_bus_sub_section.get(array_bus_sub_section.size()-1).getText();
			// Example: LimitInf 12 and indice 20 give new_end 19 and diff 8; at widthUnit 10 and
			// zoom 0.5 that is 40 pixels, so a label wider than 32 pixels is refused.
			Integer          diff = (new_end - array_bus_sub_section.get(array_bus_sub_section.size()-1).getLimitInf()+1);
			Integer    espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get( objData.getSelectedBus()).widthUnit*ChronoWindow.zoom_factor);
			
			Integer  espace_necessaire   = ChronoPanel.metrics.stringWidth(text)+8;
	
			if (espace_necessaire>espace_dispo)
			{
				valide_text = false;
				
				String appendText = "[INFO] : Text too long !. \n";
				ChronoWindow.textarea_console.append(appendText);
				JOptionPane optionPane = new JOptionPane();
				optionPane.showMessageDialog(null, "Espace insuffisant, supprimer le texte", "Erreur",JOptionPane.ERROR_MESSAGE);
			}
		}
		
	  if (valide_text)
	  {
		 for (int i=0;i<arraySortedSection.size();i++)
		 {
		 	if (arraySortedSection.get(i).equals(currentSection))
		 	{		
		 		currentSection.setFin(indice-1);
		 		currentSection.setN((currentSection.getFin()-currentSection.getDeb())+1);
		 		currentSection.identifiant();
			
		 		for (int j=0;j<array_bus_sub_section.size();j++)
		 		{					
					 if (j==array_bus_sub_section.size()-1)
					 {
						 //*************************************
						// L'extremité de la section contient
						// un text et il ne sera plus en position
						//*************************************
													
						if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
						{		
							text_sub_section = array_bus_sub_section.get(j).getTextElement();
							text_sub_section.set(text_sub_section.size()-1, Integer.toString(new_end));								
							array_bus_sub_section.get(j).setTextElement( text_sub_section);
							array_bus_sub_section.get(j).setNend(new_end);
    		    			array_bus_sub_section.get(j).setLimitSup(new_end);	    		    				
    		    		}
    		    		else
    		    		{
    		    			//**************************************
							// Mis à jour de la fin de la section
							// pour le dernier element de NO TEXT
    		    			//**************************************
							array_bus_sub_section.get(j).setNend(new_end);
	    		    		array_bus_sub_section.get(j).setLimitSup(new_end);								
    		    		}
			  }
			  else
			  {
			  		//**************************************
						// Mis à jour de la fin de la section
						// pour tous les elements de section 
						// saufs pour le dernier element de section
			  					//**************************************

		    		if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
		    		{		
							text_sub_section = array_bus_sub_section.get(j).getTextElement();
							text_sub_section.set(text_sub_section.size()-1, Integer.toString(new_end));								
							array_bus_sub_section.get(j).setTextElement( text_sub_section);
							array_bus_sub_section.get(j).setNend(new_end);
		    			}
		    			else
		    			{
		    		    	array_bus_sub_section.get(j).setNend(new_end);		    		    				
		    			}
						}
		 			}
				}
	 		}
			 
			int wave[] =  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
			wave[indice]=  signals.Signals.HIZ;
		}
	}
	
	/**
	 * Splits the section around an inner sample that is neither a boundary nor next to a cross.
	 * Subsections wholly left of indice are resized into the left section and those wholly right
	 * into the right section. The one straddling indice is cut: a no-text one becomes a left and a
	 * right plug, and a text one keeps its label on the side the user picks, or loses it when the
	 * user removes it.
	 */
	public void bus_hiz_inside(AppliData objData, int selected_bus)
	{
		Section section_left = null;
		Section section_right = null;
		Integer nstart = -1;
		Integer nend = -1;
		Integer nb = -1;
		Integer indice = -1;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());
		// The plain left and right lists collect the original subsections by side. The
		// array_resized lists hold the same objects after resizeSubSection has cut them in place,
		// and only the resized lists feed the new sections.
		ArrayList<DralaVelSubSection> array_sub_section_left = new ArrayList<DralaVelSubSection>();
		DralaVelSubSection split_sub_section = new DralaVelSubSection();
		ArrayList<DralaVelSubSection> array_sub_section_right = new ArrayList<DralaVelSubSection>();
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<Section> rebuild_bus_section = new ArrayList<Section>();
		DralaVelSubSection build_subsection = null;
		String split_type = "";
		Integer new_start = -1, index = -1;
		Integer encadrement_min = -1, encadrement_max = -1;
		String text  = "";
		String str  ="";
		Boolean valide_text = false;
		String choice_position = "";
		// The split string lists are copies of the template with the tagged label inserted. The
		// store lists become the TextElement of a new text subsection, and the complement lists
		// give the bounds of the no-text plugs.
		ArrayList<String> split_left_subsection_store = new ArrayList<String>();
	  	ArrayList<String> split_right_subsection_store = new ArrayList<String>();
	  	ArrayList<String> split_left_complement = new ArrayList<String>();
	  	ArrayList<String> split_right_complement = new ArrayList<String>();

		
		ArrayList<DralaVelSubSection> array_resized_sub_section_left = new ArrayList<DralaVelSubSection>();
	  	ArrayList<DralaVelSubSection> array_resized_sub_section_right = new ArrayList<DralaVelSubSection>();
		// Free spans on each side of indice for a straddling no-text subsection; they become the
		// limits of the two plugs.
		Integer start_empty_subsection_left  = -1, end_empty_subsection_left=-1;
		Integer start_empty_subsection_right = -1, end_empty_subsection_right=-1;
		
		ArrayList<Integer> template_subsection = new ArrayList<Integer>();
		ArrayList<Integer> cross = new ArrayList<Integer>();
		Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();
		
		template_subsection.add(currentSection.getDeb());
		for (Integer key : allkeysInSection) 
		{
			template_subsection.add(key);		    	
		}	
		template_subsection.add(currentSection.getFin());
		template_subsection.add(indice);
		Collections.sort(template_subsection);
		System.out.println( " Template  :  "+template_subsection);

		// cross is left unsorted here because it is only used to keep the keys below or above
		// indice.
		for (Integer key : allkeysInSection) 
		{
		    	cross.add(key);	    	
		}
		System.out.println( " Cross  :  "+cross);
	
		ArrayList<String>       template_subsection_str = new ArrayList<String>();
		ArrayList<String> split_left_subsection = new ArrayList<String>();
	  	ArrayList<String> split_right_subsection = new ArrayList<String>();

	  	// String copies let the tagged label, a non-numeric entry, sit among the numbers; each
	  	// clone is edited separately for the left and the right case.
	  	for (int i=0; i< template_subsection.size();i++)
		{
	    			template_subsection_str.add(Integer.toString(template_subsection.get(i)));
		}
		split_left_subsection  = (ArrayList)template_subsection_str.clone();	
		split_right_subsection = (ArrayList)template_subsection_str.clone();	
		
	 	new_start = indice+1;
	
		for (int i=0;i<array_bus_sub_section.size();i++)
		{	
			// Each subsection is classed by its limits against indice: both below is left, one
			// below and one above is straddling, both above is right. A subsection with a limit
			// equal to indice passes none of the three tests and goes to neither new section.
			// Example with indice 8: limits 0..5 are left, 5..12 straddle and 12..20 are right.
			if (array_bus_sub_section.get(i).getLimitInf()<indice && array_bus_sub_section.get(i).getLimitSup()<indice)
			{
				//***************************************
				// Subsection à gauche :
				// - Type_No_Text
				// - Type_text
				//
				// Mis à jour du template de la section à gauche
				//***************************************
				
				
				array_sub_section_left.add(array_bus_sub_section.get(i));
				// resizeSubSection cuts the subsection in place so that it ends at indice-1.
				array_resized_sub_section_left.add(resizeSubSection (array_bus_sub_section.get(i),template_subsection,indice,"left"));
			}
			
			
			
			if (array_bus_sub_section.get(i).getLimitInf()<indice && array_bus_sub_section.get(i).getLimitSup()>indice)
			{				
				//***************************************
				// Subsection à scinder :
				// - Type_No_Text
				// - Type_text
				// Mis à jour du template de la section à gauche
				// Mis à jour du tempplate de la section à droite
				//***************************************
				
				split_sub_section = array_bus_sub_section.get(i);
				
				if (array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
				{
    					
				  split_type = "TYPE_TEXT";
				  
				  //***************************************
			  	  // Mis à jour de la position Text = text avec tag
    	  		  //***************************************
				  index = template_subsection.indexOf(indice );
				  
    	  		  String text_formated = ObjText.addTag(split_sub_section.getText());
    			  // With L the tagged label, inserting it at index gives [0, 5, L, 8, 12, 20], so
    			  // the label sits just before indice.
    			  split_left_subsection.add(index,text_formated );  
    			  
    			  //***********************************************
    			  // Calcul de la position minimum à mettre par 
    			  // raport au text
    			  //***********************************************
    		    	for (int j=0;j< split_left_subsection.size();j++) 
    	    		{
    	    			// Copies the entries up to and including indice, giving [0, 5, L, 8] in
    	    			// the example.
    	    			if (split_left_subsection.get(j).equals(Integer.toString(indice)))
    	    			{
    	    				split_left_subsection_store.add(split_left_subsection.get(j));
    	    				break;
    	    			}
    	    			else
    	    			{
    	    				split_left_subsection_store.add(split_left_subsection.get(j));
    	    			}
    	    		}
    		    	// The final indice becomes indice-1, so the left store ends where the left
    		    	// section ends: [0, 5, L, 7].
    		    	Integer shift = indice-1;
    		    	split_left_subsection_store.set(split_left_subsection_store.size()-1,String.valueOf(shift));
     			System.out.println( " TEXT "+split_left_subsection_store);
     			    	 
    			  //**************************************************
    			  // Mis à jour de la position NO TEXT => le bouchon
    			  //**************************************************
    	    		for (int j=index;j< template_subsection.size();j++) 
    	    		{
    	    			// split_left_complement starts at new_start and goes on with the template
    	    			// values after indice: [9, 12, 20] in the example. Its first two entries
    	    			// bound the right-hand plug used by the left and all choices.
    	    			if (j==index)
    	    			{
    	    				split_left_complement.add(String.valueOf(new_start));
    	    			}
    	    			else
    	    			{
    	    				split_left_complement.add(String.valueOf(template_subsection.get(j)));
    	    			}
    	    		}
    	    		System.out.println( " NO TEXT "+split_left_complement);
    	    			
    	    		
		  	  //*********************************************
			  	  // Mis à jour de la position Text = text avec tag
    	  		  //*********************************************
    	  		  text_formated = ObjText.addTag(split_sub_section.getText());
			  // Here the label goes just after indice: [0, 5, 8, L, 12, 20].
			  split_right_subsection.add(index+1,text_formated );  
			  
			  //*********************************************************
			  // Calcul de la position minimum à mettre par 
			  // raport au text pour
			  // le nouveau  texte de la subsection de droite
			  //*********************************************************		
	    	    		for (int j=0;j<=index;j++) 
	    	    		{
	    	    			// split_right_complement takes the template up to indice and ends with
	    	    			// indice-1 instead: [0, 5, 7]. Its last two entries, 5 and 7, bound
	    	    			// the no-text plug the right and all choices leave in the left
	    	    			// section.
	    	    			split_right_complement.add(String.valueOf(template_subsection.get(j)));	    	    			
	    	    		}
	    	    		split_right_complement.set(split_right_complement.size()-1,String.valueOf(shift));            
	         	System.out.println( " NO TEXT "+split_right_complement);
	         	
	         	//************************************************************
			  // Calcul de la position max à mettre par raport au text
			  // pour le nouveau  texte de la subsection de droite
			  //************************************************************
     
	    	    		for (int j=index+1;j<split_right_subsection.size();j++) 
	    	    		{
	    	    			// The right store takes everything after indice, prefixed with
	    	    			// new_start, giving [9, L, 12, 20] as the TextElement of the right
	    	    			// text subsection.
	    	    			split_right_subsection_store.add(split_right_subsection.get(j));				
	    	    		}
	     			split_right_subsection_store.add(0,Integer.toString(new_start));
	    	    		System.out.println( " TEXT "+split_right_subsection_store); 
	    	    				    
		  	   
	    	    		
				}

	    			else
				{
				  split_type = "TYPE_NO_TEXT";
					
				  //****************************************************
				  // Recherche d'une place libre entre NoText et NoText
				  // de la subsection à droite a gauche
				  //****************************************************
				  
				  index = template_subsection.indexOf(indice);
				  // For a no-text straddler the free spans run from the template value before
				  // indice to indice-1 and from indice+1 to the value after it; the example gives
				  // 5..7 and 9..12. indice is neither deb nor fin on this path, so both neighbours
				  // exist.
				  start_empty_subsection_left = template_subsection.get(index-1);
				  end_empty_subsection_left   = indice-1; 
				  
				  start_empty_subsection_right = indice+1; 
				  end_empty_subsection_right = template_subsection.get(index+1); 
				  
				  System.out.println( "LEFT "+start_empty_subsection_left+" "+end_empty_subsection_left);
			  	  System.out.println( "RIGHT "+start_empty_subsection_right+" "+end_empty_subsection_right);
			  	  
				 
					
				}
	    		}
			
	    	
			if (array_bus_sub_section.get(i).getLimitInf()>indice && array_bus_sub_section.get(i).getLimitSup()>indice)
			{
				//***************************************
				// Subsection à droite :
				// - Type_No_Text
				// - Type_text
				// Mis à jour du template de la section à droite
				//***************************************
					
				array_sub_section_right.add(array_bus_sub_section.get(i));
				array_resized_sub_section_right.add(resizeSubSection(array_bus_sub_section.get(i),template_subsection,indice,"right"));
			}
		
	    		
	    	}
	    	
	
		//***************************************
		// Split de la subsection => cas sans text
		//***************************************
	
	    	if (split_type.equals("TYPE_NO_TEXT"))
	    	{
	    			 		//************************
	    		// Section à gauche
					//************************
	    			
	    		for (int i=0;i<arraySortedSection.size();i++)
			{ 	
	    				// Sections are rebuilt in order: currentSection is replaced by a left and
	    				// a right section, and every other section is copied as it is.
	    				if (arraySortedSection.get(i).equals(currentSection))
	    				{
	    					nstart = currentSection.getDeb();				 			
	    					nend = indice-1;
	    					// The third constructor argument is nend minus nstart, 7 for a left
	    					// section from 0 to 7.
	    					nb = (nend-nstart);	    					
	    					section_left = new Section(nstart, nend,nb);	    					
	    					Hashtable<Integer,Boolean> hash_left = new Hashtable();
	    					
	    					// Crosses below indice go to the left section and those above to the
	    					// right; on this path indice is not a cross key, so every key lands on
	    					// one side.
	    					for (int j=0;j<cross.size();j++) 
	    	    			{
	    	    				if (cross.get(j)<indice)
	    	    				{
	    	    				 hash_left.put(cross.get(j),true);
	    	    				}
	    	    			}
	    					section_left.setArrayCross(hash_left);
	    					rebuild_bus_section.add(section_left);
	    					
	    					//************************
	    					// Transfert des SubSection
	    					//************************
	    		
	    					for (int j=0;j<array_resized_sub_section_left.size();j++)
	    					{
										section_left.addDralaVelSubSection(array_resized_sub_section_left.get(j));
								  }
							  
							  //***********************************************************************************
							  // Creation du bouchon à droite de la section de gauche
							  // Mis à jour des positions du bouchon du dernier noText de gauche
							  //***********************************************************************************
	    					
	    		    	encadrement_min = start_empty_subsection_left;
          			encadrement_max = end_empty_subsection_left;	    		    	
	    		    	
	    		    	// The left plug runs from the last boundary before indice up to indice-1
	    		    	// and is appended after the resized left subsections.
	    		    	build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
	                                                   					"",							// text 
	                                   								null,						// Text_element
							           										currentSection.getDeb(),	// Nstart
	    		    					   									indice-1,					// Nend
	                                   											encadrement_min,			// minLimit
	   							               								encadrement_max,			// maxLimit 
	    					        	   									false,						// Flashed
					             			   								Color.BLACK);				// sub_section_color
	    		    	
    					section_left.addDralaVelSubSection(build_subsection);
					  
    					
				 			//************************
							// Section à droite
				 			//************************


	    					nstart = new_start;				 			
	    					nend = currentSection.getFin();
	    					nb = (nend-nstart);
	    					section_right = new Section(nstart, nend,nb);
	    					
	    					Hashtable<Integer,Boolean> hash_right = new Hashtable();
	    					
	    					for (int j=0;j<cross.size();j++) 
	    	    			{
	    	    				if (cross.get(j)>indice)
	    	    				{
	    	    				 hash_right.put(cross.get(j),true);
	    	    				}
	    	    			}
	    					section_right.setArrayCross(hash_right);
	    					rebuild_bus_section.add(section_right);
	    					
	    					//***********************************************************************************
							  // Creation du bouchon à gauche de la section de droite
							  // Mis à jour des positions du bouchon du premier noText de droite
							  //***********************************************************************************
	    					
	    					
	    					encadrement_min = start_empty_subsection_right;
	    		    	encadrement_max = end_empty_subsection_right;	    		    	
	    		    	
	    		    	// The right plug is added only when its free span has length, that is when
	    		    	// min and max differ, and it goes in before the resized right subsections.
	    		    	if (!encadrement_min.equals(encadrement_max))
	    		    	{
		    		    	build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
		                                                   					"",							// text 
		                                   								null,						// Text_element
								           									indice+1,				// Nstart
		    		    					   									currentSection.getFin(),				// Nend
		                                   									encadrement_min,				// minLimit
		   							               						encadrement_max,				// maxLimit
          							    									false,						// Flashed
                           			   									Color.BLACK);				// sub_section_color
		    		    	
		    		    	section_right.addDralaVelSubSection(build_subsection);
	    		    	}
	    		    	
	    		    	//************************							  
							// Transfert des SubSection
	    		    	//************************
	    					
	    					for (int j=0;j<array_resized_sub_section_right.size();j++)
	    					{
										section_right.addDralaVelSubSection(array_resized_sub_section_right.get(j));
								}			
							}
	    		    		else
	    		    		{
	    		    			rebuild_bus_section.add(arraySortedSection.get(i));
	    		    		}
						}
	    	    	
				// The bus's section list is cleared and refilled from rebuild_bus_section, so it
				// follows the sorted order with the split in place.
				ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( selected_bus).ClearSection();
	    	    	for (int i=0;i<rebuild_bus_section.size();i++)ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( selected_bus).AddSection(rebuild_bus_section.get(i));
	    	    	
	    	    	int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
	    	    	wave[indice]= signals.Signals.HIZ;
	    	}
	    	
	    	if (split_type.equals("TYPE_TEXT")){
	    		
				//***********************************************************
				// Choix de la position de la subsection en fonction
				// du choix de l'utilisateur
			  //*************************************************************
	    	
	    		//********************************
	    		// Choix de la position du text
				//********************************
				 
	    			String  selected_position  = dialog_text_position();
	    			if (!selected_position.equals(""))
	    			{
	    				if (selected_position.equals("all"))	    		  choice_position = "all";
				  	if (selected_position.equals("left") )	  	choice_position = "left";	    		    		
				  	if (selected_position.equals("right") ) 	choice_position = "right";
	    			}
	    	}
	    		
			// choice_position still holds the literal "" on the no-text path, when no subsection
			// straddled indice and when the dialog was cancelled. String literals are interned, so
			// this reference test skips the rebuild in all those cases.
			if (choice_position != "")
			{
	    			
	    		
	 			//************************
	 			// Section à gauche
	 			//************************
	    			
  			for (int i=0;i<arraySortedSection.size();i++)
			{ 	
          			if (arraySortedSection.get(i).equals(currentSection))
          			{
          				nstart = currentSection.getDeb();				 			
	    						nend = indice-1;
	    						nb = (nend-nstart);	    					
	    						section_left = new Section(nstart, nend,nb);	    					
	    						Hashtable<Integer,Boolean> hash_left = new Hashtable();
	    					
	    						for (int j=0;j<cross.size();j++) 
	    	    				{
	    	    							if (cross.get(j)<indice)
	    	    								hash_left.put(cross.get(j),true);	    	    								
	    	    				}
	    						section_left.setArrayCross(hash_left);
	    						rebuild_bus_section.add(section_left);
	    					
	    				//*******************************************
	    				//  Transposition des subSections de gauche
	    				//*******************************************
	    					
	    			
	    						for ( int j=0; j<array_resized_sub_section_left.size(); j++)										
	    							section_left.addDralaVelSubSection(array_resized_sub_section_left.get(j));
	    						
// Left choice: the label stays in the left section, bounded by the entries around the tag in the
// left store (5 and 7 in the example), and the subsection spans deb to indice-1.
if (choice_position.equals("left"))
{
	
	//*******************************************************
	// Mis à jour de la position Text dans le nouveau 
	// Template
	//*******************************************************
	
 	Integer TAG_position = -1;
 	text = "";
	
	for (int j=0;j< split_left_subsection_store.size();j++)
	{
		if (split_left_subsection_store.get(j).contains("TAG"))
		{
			text = ObjText.removeTag(split_left_subsection_store.get(j));
			TAG_position = j;
  		break;
		}
	}
	// The entries beside the tag give the label's free span; check_text_length measures max minus
	// min, so 5 and 7 give two sample widths.
	encadrement_min = Integer.parseInt(split_left_subsection_store.get(TAG_position-1));
 	encadrement_max = Integer.parseInt(split_left_subsection_store.get(TAG_position+1));  					   
 	
 	valide_text = check_text_length(objData, text, encadrement_min,encadrement_max);

 	nstart =  Integer.parseInt(split_left_subsection_store.get(0));
 	nend   =  Integer.parseInt(split_left_subsection_store.get( split_left_subsection_store.size()-1));	
 	
 	// When min equals max there is no span and no text subsection is added, though valide_text
 	// already holds the result of the check.
 	if (!encadrement_min.equals( encadrement_max))
 	{
	    		    	build_subsection = new DralaVelSubSection("TYPE_TEXT",				// Type 
	                                        						text,								// Label 
                                   										split_left_subsection_store,		// Text_element
						      										nstart,								// Nstart
	    		    					   								nend,								// Nend
                                   										encadrement_min,					// minLimit
	   							               							encadrement_max,					// maxLimit
    					      										 	false,								// Flashed
			     			        									Color.BLACK);						// sub_section_color
	    		    	
	    		    	section_left.addDralaVelSubSection(build_subsection);
 	}

	
							  
				
							  //***********************************************************************************
		   		    	// Creation de la section à droite 
		   		    	//***********************************************************************************

	    					nstart = new_start;				 			
	    					nend = currentSection.getFin();
	    					nb = (nend-nstart);
	    					section_right = new Section(nstart, nend,nb);
	    					
	    					Hashtable<Integer,Boolean> hash_right = new Hashtable();
	    					
	    					for (int j=0;j<cross.size();j++) 
	    	    			{
	    	    				if (cross.get(j)>indice)
	    	    				{
	    	    				 hash_right.put(cross.get(j),true);
	    	    				}
	    	    			}
	    					section_right.setArrayCross(hash_right);
	    					rebuild_bus_section.add(section_right);
	    					
	    					//***********************************************************************************
							  // Creation du bouchon à gauche de la section de droite
							  // Mis à jour des positions du bouchon du premier noText de droite
							  //***********************************************************************************
	    					
	    					encadrement_min = Integer.parseInt(split_left_complement.get(0));
	    					encadrement_max =  Integer.parseInt(split_left_complement.get(1));	
	    					nstart = encadrement_min;
	    		    	
	    		    	if (!encadrement_min.equals(encadrement_max))
	    		    	{
		    		    	build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
		                                                   					"",							// text 
		                                   								null,						// Text_element
								           										nstart,				// Nstart
		    		    					   									nend, 			   				// Nend
		                                   									encadrement_min,			// minLimit
		   							               						encadrement_max,			// maxLimit
         							    									false,						// Flashed
         							    									Color.BLACK);				// sub_section_color
		    		    	
		    		    	section_right.addDralaVelSubSection(build_subsection);
	    		    	}
}


if (choice_position.equals("all"))
{
	// All choice: the label is dropped and both sides get no-text plugs, 5..7 on the left from
	// split_right_complement and 9..12 on the right from split_left_complement. valide_text is set
	// true because no label has to fit.
	encadrement_min = Integer.parseInt(split_right_complement.get(split_right_complement.size()-2));
	encadrement_max = Integer.parseInt(split_right_complement.get(split_right_complement.size()-1));
	build_subsection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, currentSection.getDeb(), indice-1, encadrement_min, encadrement_max, false, Color.BLACK);
	section_left.addDralaVelSubSection(build_subsection);

	nstart = new_start;
	nend   = currentSection.getFin();
	nb   = (nend-nstart);
	section_right = new Section(nstart, nend,nb);
	Hashtable<Integer,Boolean> hash_right = new Hashtable();
	for (int j=0;j<cross.size();j++)
	{
		if (cross.get(j)>indice) hash_right.put(cross.get(j),true);
	}
	section_right.setArrayCross(hash_right);
	rebuild_bus_section.add(section_right);

	encadrement_min = Integer.parseInt(split_left_complement.get(0));
	encadrement_max = Integer.parseInt(split_left_complement.get(1));
	if (!encadrement_min.equals(encadrement_max))
	{
		build_subsection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, encadrement_min, nend, encadrement_min, encadrement_max, false, Color.BLACK);
		section_right.addDralaVelSubSection(build_subsection);
	}
	valide_text = true;
}

if (choice_position.equals("right"))
{

	//***********************************************************************************
	// Creation de la subsection vide à la fin
	// de la section de gauche
	//***********************************************************************************
	encadrement_min = Integer.parseInt(split_right_complement.get(split_right_complement.size()-2));
	encadrement_max = Integer.parseInt(split_right_complement.get(split_right_complement.size()-1));
	


	build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
																						"",							// text 
		                                							null,						// Text_element
		                                							currentSection.getDeb(),			// Nstart
		    		    					        					indice-1,									// Nend
		    		    										encadrement_min,			// minLimit
		   							               							encadrement_max,			// maxLimit
         							    										false,						// Flashed
         							    										Color.BLACK);				// sub_section_color
	
	section_left.addDralaVelSubSection(build_subsection);

	//***********************************************************************************
	// Creation de la section à droite 
	//***********************************************************************************
	
	nstart = new_start;										
	nend   = currentSection.getFin();
	nb   = (nend-nstart);
	section_right = new Section(nstart, nend,nb);
	
	Hashtable<Integer,Boolean> hash_right = new Hashtable();
	
	for (int j=0;j<cross.size();j++) 
		{
			if (cross.get(j)>indice)
			{
		 hash_right.put(cross.get(j),true);
			}
		}
	section_right.setArrayCross(hash_right);
	rebuild_bus_section.add(section_right);
	
	//***********************************************************************************
	// Creation de la subsection text de la section de droite
	//***********************************************************************************
	
 	Integer TAG_position = -1;
 	text = "";
	
	for (int j=0;j< split_right_subsection_store.size();j++)
	{
		if (split_right_subsection_store.get(j).contains("TAG"))
		{
			text = ObjText.removeTag(split_right_subsection_store.get(j));
			TAG_position = j;
  		break;
		}
	}
	// The label's span comes from the entries around the tag in the right store, 9 and 12 in the
	// example, and the text subsection runs from new_start to fin. It is added even when the width
	// check fails; valide_text then stops the rebuild below.
	encadrement_min = Integer.parseInt(split_right_subsection_store.get(TAG_position-1));
 	encadrement_max = Integer.parseInt(split_right_subsection_store.get(TAG_position+1));  					   		    	
 	
 	valide_text = check_text_length(objData, text, encadrement_min,encadrement_max);
 	
 	
	build_subsection = new DralaVelSubSection("TYPE_TEXT",				// Type 
								   											text,								// Label 
								                             split_right_subsection_store,		// Text_element
								      									nstart,								// Nstart
					    		    			   						nend,								// Nend
								                             encadrement_min,					// minLimit
							               							encadrement_max,					// maxLimit
    					      										 	false,								// Flashed
			     			        									Color.BLACK);						// sub_section_color
	
	section_right.addDralaVelSubSection(build_subsection);
	
}



	    					
						// The resized right subsections follow whichever piece the choice put
						// first in the right section.
						for (int j=0;j<array_resized_sub_section_right.size();j++)	
						{
							section_right.addDralaVelSubSection(array_resized_sub_section_right.get(j));
						}
	    				}
			
			else
			{
	    			rebuild_bus_section.add(arraySortedSection.get(i));
			}
	     	}
			// Only a passed check replaces the bus sections and writes HIZ; otherwise the bus
			// keeps its old section list.
			if (valide_text) {
	    		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();
	    		for (int i=0;i<rebuild_bus_section.size();i++) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(rebuild_bus_section.get(i));
			
		    	int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
				wave[indice]= signals.Signals.HIZ;
			}
	
		}
}
	
	/**
	 * Splits the section when indice sits just before a cross. The left section runs from deb to
	 * indice-1 and the right one from indice+1, the cross sample, to fin. That cross becomes the
	 * right section's start and is kept by neither cross map. Subsections are sorted into wholly
	 * left, touching indice+1, or wholly right, and their TextElement lists are cut at the entry
	 * equal to detected_cross.
	 */
	public void bus_hiz_left_cross(AppliData objData, int selected_bus)
	{
		Section section_left = null;
		Section section_right = null;
		Integer nstart = -1;
		Integer nend = -1;
		Integer nb = -1;
		Integer indice = -1;
		Integer detected_cross = -1;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());		
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<Section> rebuild_bus_section = new ArrayList<Section>();
		DralaVelSubSection build_subsection = null;
		Boolean split_left = false;
		ArrayList<Integer> cross = new ArrayList<Integer>();
		Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();		
		
		for (Integer key : allkeysInSection) 
		{
		    	cross.add(key);	    	
		}
		System.out.println( " Cross  :  "+cross);
	 	
		// detected_cross is found again as in bus_hiz; the -1 makes the comparison numeric.
		for (int i=0; i<cross.size(); i++) 
		{
			if (indice == cross.get(i)-1)
			{
				// Detection si on est en HIZ à cote d'une cross a gauche
				
				detected_cross = cross.get(i);
				break;					
				
			}
		}
	    			
		for (int i=0;i<arraySortedSection.size();i++)
		{ 	
			if (arraySortedSection.get(i).equals(currentSection))
			{
				nstart = currentSection.getDeb();				 			
	    			nend = indice-1;
	    			nb = (nend-nstart);	    					
	    			section_left = new Section(nstart, nend,nb);	    					
	    			Hashtable<Integer,Boolean> hash_left = new Hashtable();
	    					
	    			for (int j=0;j<cross.size();j++) 
	    	    				{
	    	    					if (cross.get(j)<indice)
	    	    					{
	    	    						hash_left.put(cross.get(j),true);
	    	    						System.out.println( " Cross left  :  "+cross.get(j));
	    	    					}
	    	    				}
	    			section_left.setArrayCross(hash_left);
	    			rebuild_bus_section.add(section_left);
	    				
	    			nstart = indice+1;					// Saut de la HIZ dans la section de droite
				 			
				 			nend = currentSection.getFin();
	    			nb = (nend-nstart);
	    			section_right = new Section(nstart, nend,nb);
	    					
	    			Hashtable<Integer,Boolean> hash_right = new Hashtable();
	    					
	    			for (int j=0;j<cross.size();j++) 
	    	    				{
	    	    					if (cross.get(j)>indice+1)   // Saut de la cross voisine
	    	    					{
	    	    						hash_right.put(cross.get(j),true);
	    	    						System.out.println( " Cross right  :  "+cross.get(j));
	    	    					}
	    	    				}
	    			section_right.setArrayCross(hash_right);
	    			rebuild_bus_section.add(section_right);	    					
    					
					for (int j=0;j<array_bus_sub_section.size();j++)	    					
					{
						// Repartition des subSections entre la section de gauche et celle de droite
	    					
	    					ArrayList<String> change_textElement = new ArrayList<String>();
						DralaVelSubSection scrute =  array_bus_sub_section.get(j);
						
						//*****************************
						// Recopie des sections à 
						// gauche
						//*****************************
	    					
						if (array_bus_sub_section.get(j).getLimitInf()<indice && array_bus_sub_section.get(j).getLimitSup()<indice)
						{
							
							// A wholly left text subsection keeps its entries up to
							// detected_cross, with that entry replaced by indice-1. Example with
							// indice 11 and detected_cross 12: [5, L, 12] becomes [5, L, 10], and
							// Nend becomes 10.
							Integer shift = indice-1;
							
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_NO_TEXT"))
							{							
							System.out.println( "pifou Left no text...");
							}
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
							{							
							System.out.println( "Left with text..."+array_bus_sub_section.get(j).getTextElement());
	    					
								Integer pos             = array_bus_sub_section.get(j).getTextElement().indexOf(Integer.toString(detected_cross));
						
								for(int k=0;k<array_bus_sub_section.get(j).getTextElement().size();k++)
								{
									if (((String)(array_bus_sub_section.get(j).getTextElement().get(k))).equals(Integer.toString(detected_cross)))
									{
										change_textElement.add(Integer.toString(shift));
										break;										
									}
									else
									{
										change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));  
										
									}
								}
								array_bus_sub_section.get(j).setTextElement(change_textElement);
							}
							array_bus_sub_section.get(j).setNend(shift);
							section_left.addDralaVelSubSection(array_bus_sub_section.get(j));
							System.out.println( " ++++ "+change_textElement);
								 
						}
	    					
						System.out.println( "Split : "+array_bus_sub_section.get(j).getLimitInf()+" - "+array_bus_sub_section.get(j).getLimitSup());
	    					

		    				//*****************************
						// Gestion de ce qu'il faut 
						// mettre dans la section de droite
						//*****************************
						
						if (array_bus_sub_section.get(j).getLimitInf()==indice+1 || array_bus_sub_section.get(j).getLimitSup()==indice+1) 
						{
							// Subsections with a limit equal to indice+1 meet at the cross. The
							// first one met in list order becomes the left piece and sets
							// split_left; any later one becomes a right piece.
							if (split_left)
							{
								if (!array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_NO_TEXT"))
								{
									System.out.println( "Zoulou..."+array_bus_sub_section.get(j).getTextElement());
									
									
									// The right piece keeps the entries from detected_cross
									// onward, so [12, L, 20] stays whole with label bounds 12 and
									// 20, and the piece spans indice+1 to fin.
									Integer pos  = array_bus_sub_section.get(j).getTextElement().indexOf(Integer.toString(detected_cross));
								
									for (int k=pos;k<array_bus_sub_section.get(j).getTextElement().size();k++)
									{
										change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));										
									}
									
									Integer TAG_position = -1;
    					    			   	String text = "";

    					    			   	for(int k=0;k<change_textElement.size();k++)
    					    			   	{
    					    			   		if (change_textElement.get(k).contains("TAG"))
    					    			   		{
 												text =ObjText.removeTag(change_textElement.get(k));
 												TAG_position = k;
 										  		break;
    					    			   		}
    					    			   	}
    									
 							    		    	Integer encadrement_min = Integer.parseInt(change_textElement.get(TAG_position-1));
 							    		    	Integer encadrement_max = Integer.parseInt(change_textElement.get(TAG_position+1));
 							    		    	
									build_subsection = new DralaVelSubSection("TYPE_TEXT",						// Type 
                     						                       				text,									// Label 
                     						                       				change_textElement,					// Text_element
                     						                       				indice+1,			// Nstart
              			    		    					   				currentSection.getFin(),				// Nend
              			                                   					encadrement_min,						// minLimit
              			   							               			encadrement_max,						// maxLimit
                     									       				false,									// Flashed
                     									       				Color.BLACK);							// sub_section_color
	        		    	
									section_right.addDralaVelSubSection(build_subsection);
									
									
								}
								else
								{
									System.out.println( "Zoulou. 8 mai ..empty");	
									// A no-text right piece runs from indice+1 to the old
									// LimitSup.
									build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
		        			                             				     		"",							// text 
		        			                             				     		null,						// Text_element
		        			                           				      			indice+1,			// Nstart
		        			                             				      		currentSection.getFin(),  						// Nend
		        			                             				    		indice+1,					// minLimit
		        			                              				    		array_bus_sub_section.get(j).getLimitSup(),							// maxLimit
		        			                           				    			   	false,						// Flashed
		        			                            				    	Color.BLACK);				// sub_section_color
       	
									section_right.addDralaVelSubSection(build_subsection);
								} 		    					
	    					}
	    					
							if ( split_left  == false)
							{
							split_left = true;
							
								if (!array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_NO_TEXT"))
								{
									System.out.println( "Zoulou..."+array_bus_sub_section.get(j).getTextElement());
									
									// The left piece keeps the entries up to detected_cross and
									// ends with indice-1, turning [5, L, 12] into [5, L, 10]; the
									// label bounds are the entries on either side of the tag.
									for(int k=0;k<array_bus_sub_section.get(j).getTextElement().size();k++)
									{
										if (((String)(array_bus_sub_section.get(j).getTextElement().get(k))).equals(Integer.toString(detected_cross)))
										{
											Integer shift = indice-1;
											change_textElement.add(Integer.toString(shift));
											break;
										}
										else
										{
											change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));  											
										}
									}
									
									Integer TAG_position = -1;
    				    			   	String text = "";
    				    			   	
    				    			   	for(int k=0;k<change_textElement.size();k++)
    				    			   	{
    				    			   		if (change_textElement.get(k).contains("TAG"))
    				    			   		{
												text =ObjText.removeTag(change_textElement.get(k));
						 						TAG_position = k;
						 				  		break;
    				    			   		}
    				    			   	}
									
							    		    	Integer encadrement_min = Integer.parseInt(change_textElement.get(TAG_position-1));
							    		    	Integer encadrement_max = Integer.parseInt(change_textElement.get(TAG_position+1));
									
	    					    		    	build_subsection = new DralaVelSubSection("TYPE_TEXT",						// Type 
	    					                       				text,									// Label 
	    					                       				change_textElement,					// Text_element
	    					                       				currentSection.getDeb(),			// Nstart
	    		    					   					   indice-1,						// Nend
	    		                                					encadrement_min,						// minLimit
	    		   							               			encadrement_max,						// maxLimit
	    					       								   false,									// Flashed
	    					       								   Color.BLACK);							// sub_section_color
		        		    	
										section_left.addDralaVelSubSection(build_subsection);
									
								}  		 
								else
								{
									System.out.println( "1111 2222 Zoulou...empty");
										
									// A no-text left piece keeps its LimitInf and ends at
									// indice-1.
									build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",				// Type 
		    		                             				     		"",								// text 
		    		                             				     		null,							// Text_element
		    		                           				      			currentSection.getDeb(),		// Nstart
		    		                             				      		indice-1,  			// Nend
		    		                             				    		array_bus_sub_section.get(j).getLimitInf(),				// minLimit
		    		                              				    		indice-1,		// maxLimit
		    		                           				    			   	false,							// Flashed
		    		                            				    	Color.BLACK);					// sub_section_color
    	
									section_left.addDralaVelSubSection(build_subsection);						
									
								}
							}

	    					}
	    					
	    				//*****************************
						// Gestion de ce qu'il faut 
						// mettre dans la section de 
						// droite
						//*****************************
	    					
						if (array_bus_sub_section.get(j).getLimitInf()>indice+1 && array_bus_sub_section.get(j).getLimitSup()>indice +1) 
						{
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_NO_TEXT"))
							{
								System.out.println( "right no text...");		    			   
								
							}
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
							{	
								System.out.println( "right with text..."+array_bus_sub_section.get(j).getTextElement());
								// A wholly right text subsection keeps the entries from the
								// position of detected_cross onward, with the first entry set to
								// indice+1.
								Integer pos             = array_bus_sub_section.get(j).getTextElement().indexOf(Integer.toString(detected_cross));
								for (int k=pos;k<array_bus_sub_section.get(j).getTextElement().size();k++)change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));							
								
								Integer shift = indice+1;
								change_textElement.set(0,Integer.toString(shift));								
							
								array_bus_sub_section.get(j).setTextElement(change_textElement);
							}
							array_bus_sub_section.get(j).setNstart(indice+1);
							section_right.addDralaVelSubSection(array_bus_sub_section.get(j));
						}
					}
				}
				else
				{
					rebuild_bus_section.add(arraySortedSection.get(i));
	    			}
	     	}
				
		// As in the inside split, the bus's section list is rebuilt in sorted order and HIZ is
		// written; this handler makes no width check.
		ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( selected_bus).ClearSection();
	    			for (int i=0;i<rebuild_bus_section.size();i++)ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( selected_bus).AddSection(rebuild_bus_section.get(i));
	    			
		int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
		wave[indice]=  signals.Signals.HIZ;
	}
	
	/**
	 * Splits the section when indice falls on a cross key, so the cross sample itself becomes HIZ.
	 * The left section runs from deb to indice-1 and the right one from indice+1 to fin, and
	 * neither cross map keeps the key at indice. Subsections are handled as in bus_hiz_left_cross,
	 * but the cut is made at the TextElement entry equal to indice.
	 */
	public void bus_hiz_right_cross(AppliData objData, int selected_bus)
	{
		Section section_left = null;
		Section section_right = null;
		Integer nstart = -1;
		Integer nend = -1;
		Integer nb = -1;
		Integer indice = -1;
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection =  arraySortedSection.get(objData.getSectionDetected());		
		ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
		ArrayList<Section> rebuild_bus_section = new ArrayList<Section>();
		DralaVelSubSection build_subsection = null;
		Boolean split_left = false;
		
		ArrayList<Integer> cross = new ArrayList<Integer>();
		Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();		
		
		for (Integer key : allkeysInSection) 
		{
		    	cross.add(key);	    	
		}
		System.out.println( " Cross  :  "+cross);
	 		    			
		for (int i=0;i<arraySortedSection.size();i++)
		{ 	
			if (arraySortedSection.get(i).equals(currentSection))
			{
				nstart = currentSection.getDeb();				 			
	    				nend = indice-1;
	    				nb = (nend-nstart);	    					
	    				section_left = new Section(nstart, nend,nb);	    					
	    				Hashtable<Integer,Boolean> hash_left = new Hashtable();
	    					
	    				for (int j=0;j<cross.size();j++) 
	    	    			{
	    	    				if (cross.get(j)<indice)
	    	    				{
	    	    				 hash_left.put(cross.get(j),true);
	    	    				 System.out.println( " Cross left  :  "+cross.get(j));
	    	    				}
	    	    			}
	    				section_left.setArrayCross(hash_left);
	    				rebuild_bus_section.add(section_left);
	    					
	    				nstart = indice+1;					// Saut de la HIZ dans la section de droite
				 			nend = currentSection.getFin();
	    				nb = (nend-nstart);
	    				section_right = new Section(nstart, nend,nb);
	    					
	    				Hashtable<Integer,Boolean> hash_right = new Hashtable();
	    					
	    				// Testing greater than indice leaves out only the key at indice, which
	    				// also fails the left test above.
	    				for (int j=0;j<cross.size();j++) 
	    	    			{
	    	    				if (cross.get(j)>indice)
	    	    				{
	    	    				 hash_right.put(cross.get(j),true);
	    	    				 System.out.println( " Cross right  :  "+cross.get(j));
	    	    				}
	    	    			}
	    				section_right.setArrayCross(hash_right);
	    				rebuild_bus_section.add(section_right);	    					
  
    					
    				for (int j=0;j<array_bus_sub_section.size();j++)
					{
					
						// Repartition des subSections entre la section de gauche et celle de droite
	    					ArrayList<String> change_textElement = new ArrayList<String>();
						DralaVelSubSection scrute =  array_bus_sub_section.get(j);
						
						//*****************************
						// Recopie des sections à 
						// gauche
						//*****************************
	    					
						if (array_bus_sub_section.get(j).getLimitInf()<indice && array_bus_sub_section.get(j).getLimitSup()<indice)
						{
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
							{							
								System.out.println( "Left with text...");
	    					
								Integer pos             = array_bus_sub_section.get(j).getTextElement().indexOf(Integer.toString(indice));
						
								// Example with indice 12: [5, L, 12] becomes [5, L, 11] and Nend
								// becomes 11.
								for(int k=0;k<array_bus_sub_section.get(j).getTextElement().size();k++)
								{
									if (((String)(array_bus_sub_section.get(j).getTextElement().get(k))).equals(Integer.toString(indice)))
									{
										Integer shift = indice-1;
										change_textElement.add(Integer.toString(shift));
										break;										
									}
									else
									{
										change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k))); 										
									}
								}
								array_bus_sub_section.get(j).setTextElement(change_textElement);
							}
							array_bus_sub_section.get(j).setNend(indice-1);
							section_left.addDralaVelSubSection(array_bus_sub_section.get(j));
							System.out.println( " ++++ "+change_textElement);
								 
						}
	    					

		    				//*****************************
						// Gestion de ce qu'il faut 
						// mettre dans la section de droite
						//*****************************
	    					
						if (array_bus_sub_section.get(j).getLimitInf()==indice || array_bus_sub_section.get(j).getLimitSup()==indice) 
						{
							// Subsections with a limit equal to indice are the ones meeting at the
							// cross; the first met builds the left piece and any later one a right
							// piece.
							if (split_left)
							{
								if (!array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_NO_TEXT"))
								{
									System.out.println( "Zoulou..."+array_bus_sub_section.get(j).getTextElement());
									
									// The right piece keeps the entries from indice onward with
									// the first set to indice+1, so [12, L, 20] becomes [13, L,
									// 20] with label bounds 13 and 20.
									Integer pos  = array_bus_sub_section.get(j).getTextElement().indexOf(Integer.toString(indice));
								
									for (int k=pos;k<array_bus_sub_section.get(j).getTextElement().size();k++)change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));										

									Integer shift = indice+1;
									change_textElement.set(0, Integer.toString(shift));
	    								
									Integer TAG_position = -1;
    					    			   	String text = "";

    					    			   	for(int k=0;k<change_textElement.size();k++)
    					    			   	{
    					    			   		if (change_textElement.get(k).contains("TAG"))
    					    			   		{
 												text =ObjText.removeTag(change_textElement.get(k));
 												TAG_position = k;
 										  		break;
    					    			   		}
    					    			   	}
									
				    			    	   	Integer encadrement_min = Integer.parseInt(change_textElement.get(TAG_position-1));
				    			    	   	Integer encadrement_max = Integer.parseInt(change_textElement.get(TAG_position+1));
							    		
									build_subsection = new DralaVelSubSection("TYPE_TEXT",						// Type 
                     						                       				text,									// Label 
                     						                       				change_textElement,					// Text_element
                     						                       				indice+1,			// Nstart
              			    		    					   				currentSection.getFin(),				// Nend
              			                                   					encadrement_min,						// minLimit
              			   							               			encadrement_max,						// maxLimit
                     									       				false,									// Flashed
                     									       				Color.BLACK);							// sub_section_color
	        		    			
									section_right.addDralaVelSubSection(build_subsection);
								}
								else
								{
									System.out.println( "Zoulou...empty");
									Integer encadrement_min = currentSection.getDeb();
									Integer encadrement_max = array_bus_sub_section.get(j).getLimitSup();
									
									build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
		        			                             				     		"",							// text 
		        			                             				     		null,						// Text_element
		        			                           				      			indice+1,				// Nstart
		        			                             				      		currentSection.getFin(),  						// Nend
		        			                             				    		indice+1,			// minLimit
		        			                              				    		array_bus_sub_section.get(j).getLimitSup(),				// maxLimit
		        			                           				    			   	false,						// Flashed
		        			                            				    	Color.BLACK);				// sub_section_color
        	
									section_right.addDralaVelSubSection(build_subsection);
									
								} 		    					
	    					}
	    					
							if ( split_left  == false)
							{
							split_left = true;
							
								if (!array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_NO_TEXT"))
								{
									System.out.println( "Zoulou..."+array_bus_sub_section.get(j).getTextElement());
									
									// The left piece keeps the entries up to indice, with that
									// entry set to indice-1.
									for(int k=0;k<array_bus_sub_section.get(j).getTextElement().size();k++)
									{
										if (((String)(array_bus_sub_section.get(j).getTextElement().get(k))).equals(Integer.toString(indice)))
										{
											Integer shift = indice-1;
											change_textElement.add(Integer.toString(shift));
											break;
										}
										else
										{
											change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));  											
										}
									}
									
									
									Integer TAG_position = -1;
    				    			   	String text = "";
    				    			   	
    				    			   	for(int k=0;k<change_textElement.size();k++)
    				    			   	{
    				    			   		if (change_textElement.get(k).contains("TAG"))
    				    			   		{
												text =ObjText.removeTag(change_textElement.get(k));
						 						TAG_position = k;
						 				  		break;
    				    			   		}
    				    			   	}
									
							    		    	Integer encadrement_min = Integer.parseInt(change_textElement.get(TAG_position-1));
							    		    	Integer encadrement_max = Integer.parseInt(change_textElement.get(TAG_position+1));
									
	    					    		    	build_subsection = new DralaVelSubSection("TYPE_TEXT",						// Type 
	    					                       				text,									// Label 
	    					                       				change_textElement,					// Text_element
	    					                       				currentSection.getDeb(),			// Nstart
	    		    					   					   indice-1,						// Nend
	    		                                					encadrement_min,						// minLimit
	    		   							               			encadrement_max,						// maxLimit
	    					       								   false,									// Flashed
	    					       								   Color.BLACK);							// sub_section_color
		        		    	
										section_left.addDralaVelSubSection(build_subsection);
									
								}  		 
								else
								{
									System.out.println( "Zoulou...empty");
									Integer encadrement_min = array_bus_sub_section.get(j).getLimitInf();
									Integer encadrement_max = indice-1;
									
									build_subsection = new DralaVelSubSection("TYPE_NO_TEXT",			// Type 
		    		                             				     		"",							// text 
		    		                             				     		null,						// Text_element
		    		                           				      			currentSection.getDeb(),			// Nstart
		    		                             				      		indice-1,  						// Nend
		    		                             				    		encadrement_min,			// minLimit
		    		                              				    		encadrement_max,			// maxLimit
		    		                           				    			   	false,						// Flashed
		    		                            				    	Color.BLACK);				// sub_section_color
		        		    	
									section_left.addDralaVelSubSection(build_subsection);
									
								}
							}

	    					}
	    					
	    				//*****************************
						// Gestion de ce qu'il faut 
						// mettre dans la section de 
						// droite
						//*****************************
	    					
						if (array_bus_sub_section.get(j).getLimitInf()>indice && array_bus_sub_section.get(j).getLimitSup()>indice) 
						{
							if (array_bus_sub_section.get(j).getSubSectionType().equals("TYPE_TEXT"))
							{	
								System.out.println( "right with text..."+array_bus_sub_section.get(j).getTextElement());
								// Example with indice 12: [12, L, 20] becomes [13, L, 20] and
								// Nstart becomes 13.
								Integer pos             = array_bus_sub_section.get(j).getTextElement().indexOf(Integer.toString(indice));
								for (int k=pos;k<array_bus_sub_section.get(j).getTextElement().size();k++)change_textElement.add((String)(array_bus_sub_section.get(j).getTextElement().get(k)));							

								Integer shift = indice+1;
								change_textElement.set(0,Integer.toString(shift));
								
								array_bus_sub_section.get(j).setTextElement(change_textElement);										
							}
							array_bus_sub_section.get(j).setNstart(indice+1);
							section_right.addDralaVelSubSection(array_bus_sub_section.get(j));
						}

					}
	    			}
	    			else rebuild_bus_section.add(arraySortedSection.get(i));
	     	}
	    	
		ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( selected_bus).ClearSection();
	    	for (int i=0;i<rebuild_bus_section.size();i++)ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( selected_bus).AddSection(rebuild_bus_section.get(i));
	    	
		int wave[] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;                				
		wave[indice]=  signals.Signals.HIZ;
	}
	
	
		/**
		 * Tells whether text fits between two sample positions at the current zoom. The span is
		 * max minus min sample widths in pixels, truncated to int, and the label needs its width
		 * plus 8. Example: min 5, max 7, widthUnit 10 and zoom 1.5 give 30 pixels, so a 25-pixel
		 * label needs 33 and fails. On failure it only logs to the console and shows no dialog.
		 */
		public Boolean check_text_length(AppliData objData, String text, Integer encadrement_min, Integer encadrement_max)
		{
			Boolean valide_text_length = true;
		 	Integer diff = encadrement_max - encadrement_min;		                    					
			Integer espace_dispo = (int)(diff * ChronoWindow.chrono.get( ChronoWindow.active).signals_2.get( objData.getSelectedBus()).widthUnit*ChronoWindow.zoom_factor);
			Integer espace_necessaire   = ChronoPanel.metrics.stringWidth(text)+8;
	    	  					
			if (espace_necessaire>espace_dispo)
			{
				valide_text_length = false;
		
				String appendText = "[INFO] : Text to long !. \n";
		        ChronoWindow.textarea_console.append(appendText);
			}
				
			return valide_text_length;		
			
		 	
		}
	
	
	/**
	 * Cuts, in place, a subsection lying wholly on one side of indice. "left" keeps the numeric
	 * entries below indice, appends indice-1 and sets Nend to indice-1. Any other value keeps the
	 * entries above indice, puts indice+1 first and sets Nstart. Entries accepted by
	 * ObjUtile.valideString are copied as they are; every other entry must parse as an integer, or
	 * parseInt throws NumberFormatException.
	 */
	public DralaVelSubSection resizeSubSection ( DralaVelSubSection bus_sub_section, ArrayList<Integer> template_subsection, Integer indice, String select_position)
	{
		// Kept entries are collected into a new list that then replaces TextElement.
		ArrayList<String> content_sub_section = new ArrayList<String>();
		ArrayList<String> resized_text_sub_section = new ArrayList<String>();
	
		//**************************************************
		// Mis à jour des position de la subsection
		//**************************************************
		
		if (select_position.equals("left"))
		{
			if (!bus_sub_section.getSubSectionType().equals("TYPE_NO_TEXT"))
			{
			
			   	  // Entries keep their order, so a label stays between the numbers around it.
			   	  content_sub_section = bus_sub_section.getTextElement();
				  for (int i=0; i<content_sub_section.size();i++)
				  {
					  if (ObjUtile.valideString(content_sub_section.get(i)))
					  {
						  // Recopie des TAG
						  
						  resized_text_sub_section.add(content_sub_section.get(i));
						  
					  } else if (Integer.parseInt(content_sub_section.get(i))<indice)
					  {
						  // Recopie des champs numeriques inferieurs à indice
						  
					      resized_text_sub_section.add(content_sub_section.get(i));
					  }
				  }
				  // Example with indice 8: numeric entries [0,5,20] keep 0 and 5 and end with 7.
				  resized_text_sub_section.add(String.valueOf(indice-1));
					
				  bus_sub_section.setTextElement(resized_text_sub_section);
				  bus_sub_section.setNend(indice-1);			
			}
			else
			{

				  //******************************************
				  // Je mis à jour les position de ma subSection vide
				  // à gauche si c'est une subsection vide
			  	  //******************************************
				System.out.println("coucou");
				
				// A no-text subsection only has its end moved; its limits stay as they were.
				bus_sub_section.setNend(indice-1);			

			}
			
			
		}
		else
		{
	    			if (!bus_sub_section.getSubSectionType().equals("TYPE_NO_TEXT"))
	    			{
			
		    	   	  content_sub_section = bus_sub_section.getTextElement();
				  for ( int i=0;i<content_sub_section.size();i++)
				  {
					  if ( ObjUtile.valideString( content_sub_section.get( i)))
					  {
						  // Recopie des TAG
						  
						  resized_text_sub_section.add(content_sub_section.get(i));
						  
					  } else if (Integer.parseInt(content_sub_section.get(i))>indice)
					  {
						  // Recopie des champs numeriques superieurs à indice
						  
					      resized_text_sub_section.add(content_sub_section.get(i));
					  }
				  }
				  
				  // Example with indice 8: the numeric entries 12 and 20 are kept, and 9 goes in
				  // front of them.
				  Integer new_start = indice+1;
				  resized_text_sub_section.add(0,String.valueOf(new_start));
				  
				  bus_sub_section.setTextElement(resized_text_sub_section);
				  bus_sub_section.setNstart(new_start);			
	    			}
	    			else
	    			{

	    				//******************************************
	    				// Je mis à jour les position de ma subSection vide
	    				// à droite si c'est une subsection vide
	    			  	//******************************************
	    				System.out.println("coucou");
					
	    				bus_sub_section.setNstart(indice+1);			

	    			}
			
			
		}	
		return bus_sub_section;		
		
	}
	
	/**
	 * Asks the user where a split label should go and maps the dialog's option to the strings
	 * bus_hiz_inside tests: "Left" to "left", "Right" to "right" and "RemoveAll" to "all". An
	 * invalid dialog, a null option or any other option gives "".
	 */
	public String dialog_text_position()
	{
		
		String selection_text_position = "";
		
	 	Dialog db = new Dialog(null,"Text position","ALL",""); 

     	 // db.valid and db.option_text_selection are read as soon as the constructor returns.
     	 if (db.valid)
		 {
			if (db.option_text_selection!=null)
			{			
	    		{
					if (db.option_text_selection.equals("Left"))
					{ 
						System.out.println("Left");
						selection_text_position = "left";
					}
					if (db.option_text_selection.equals("Right"))
	    			{
						System.out.println("Right");
						selection_text_position = "right";
	    			}
					if (db.option_text_selection.equals("RemoveAll"))    		    		
					{ 
						System.out.println("All");
						selection_text_position = "all";
					}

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
