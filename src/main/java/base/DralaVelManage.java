/*
 * Turns clicks on a bus signal of the active chrono into edits of that bus. A pixel x maps to a
 * sample index, and the index is classified as high impedance, label, free gap or tracer interval.
 * Handlers then add, rename or delete labels, toggle crosses that split sub-sections, and set
 * samples to HIZ or BUS while cutting, growing or merging sections. All data sits on
 * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus). A label is a string
 * list of positions with its name between its two limits, such as ["0","A","4","10"].
 */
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashSet;
import signals.DralaVelSection;

/**
 * Its only fields are the four lists below. Every handler reads and rewrites the bus objects
 * reached through ChronoWindow, so each call sees the results of the calls before it on the same
 * bus.
 */
public class DralaVelManage {
	/**
	 * Cross positions saved by putCrossPositionInArray: the keys whose value is true, gathered
	 * over all sections of the bus. restoreCross reads them back after busExtraction has rebuilt
	 * the sections. Several methods declare a local list with this same name, which hides this
	 * field inside them.
	 */
	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	/**
	 * busExtraction appends every current section here on each call without clearing the list
	 * first, so entries accumulate across calls.
	 */
	ArrayList<Section> save_section = new ArrayList<Section>();
	/**
	 * Identifiers of the sections as they stood when busExtraction began. They are appended the
	 * same way as save_section, so they also accumulate.
	 */
	ArrayList<String> save_section_identifiant = new ArrayList<String>();
	/**
	 * Identifiers recomputed by busExtraction after it reorders the sections, one per kept
	 * section, appended on each call.
	 */
	ArrayList<String> regenerate_section_identifiant = new ArrayList<String>();
	
	/**
	 * Classifies a click on bus selected_bus and returns a tag. "HIZ" means the sample under the
	 * click is high impedance. "TYPE_NO_TEXT" or "TYPE_TEXT" comes from the sub-section that holds
	 * the sample. "BUS_INTERVAL" means the click lies between the two tracers. "" means none of
	 * these applies. The tracer test runs last, so it overrides the other tags.
	 */
	public String DralaVelClickAnalysis(int selected_bus, int mousePressedX)
	{
		// Stays -1 when the click is left of shift_max or past the hundredth sample. Every later
		// test then fails, except the tracer check.
		int found_indice = -1;
		// Pixel x at which sample 0 starts; the whole sample grid is offset by it.
		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		// Width of one sample in pixels, truncated to int. Example: widthUnit 20 and zoom_factor
		// 1.5 give 30.
		int xstep = (int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
		int xstep_min = -1;
		int xstep_max = -1;
		
		// Find indice corresponding (near high limit - 1) //
		for(int i = 0; i < 100; i++)
		{
			// Slot i covers shift_max+i*xstep to shift_max+(i+1)*xstep. Example: shift_max 40 and
			// xstep 30 put a click at 105 in slot 2, which spans 100 to 130. Only the first 100
			// slots are searched.
			xstep_min = i*xstep+shift_max;
			xstep_max = (i+1)*xstep+shift_max;
			System.out.println(i+" "+xstep_min+" "+mousePressedX+" "+xstep_max);
			// Both ends are inclusive, so a pixel on the edge between two slots matches the lower
			// slot first, and the break keeps it there.
			if(xstep_min <= mousePressedX && mousePressedX <= xstep_max)
			{
				System.out.println(" -------------->>> Bingo "+i);
				found_indice = i;
				break;
			}
		}
		
		// Get all the section of the bus //
		ArrayList <Section> SectionExists = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		// Index into the getSection() order, not into a sorted list. The first section whose
		// deb..fin holds the sample wins, with both ends inclusive.
		int section_detected = -1;
		for(int i = 0; i < SectionExists.size(); i++)
		{
			if(SectionExists.get(i).getDeb() <= found_indice && SectionExists.get(i).getFin() >= found_indice)
			{
				section_detected = i;
				break;
			}
		}
		
		// Is the wave in high impedance state ? //
		String busElement = "";
		// The found_indice test comes first, so wave is never indexed with -1.
		if(found_indice != -1 && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == Signals.HIZ)
		{
			busElement = "HIZ";
		}
		else if(section_detected != -1)
		{
			// Only sub-sections of the section found above are checked. A click in a gap between
			// sections yields "" unless the sample is HIZ or the tracer test applies.
			Section currentSection = SectionExists.get(section_detected);
			ArrayList <DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
			
			// The loop does not stop on a match, so when sub-section limits overlap, the last
			// matching one sets the tag.
			for(int i = 0; i < array_sub_section.size(); i++)
			{
				System.out.println(" --- "+array_sub_section.get(i).getLimitInf()+" "+array_sub_section.get(i).getLimitSup());
				if(array_sub_section.get(i).getLimitInf() <= found_indice && found_indice <= array_sub_section.get(i).getLimitSup())
				{
					// Types are compared as plain strings; a sub-section with any other type
					// leaves busElement unchanged.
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
			// Replaces any tag set above, "HIZ" included.
			busElement = "BUS_INTERVAL";
		}
		
		// An empty string tells the caller that no test matched.
		return busElement;
	}
	
	/**
	 * Richer click query that returns Object[5]. [0] is the sample index, -1 when off the grid.
	 * [1] is the position of the holding section in the list from ordonner, -1 if none. [2] is
	 * "HIZ", "BUS_TEXT", "BUS_NO_TEXT" or "BUS_INTERVAL". [3] and [4] are the limits of the free
	 * gap from findText, otherwise -1. Slot [2] stays null when no section holds the sample, the
	 * sample is not HIZ and the click is outside the tracers.
	 */
	public Object[] queryDralaVelImprove(int selected_bus, int mousePressedX)
	{
		// Get the shift max //
		int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		// Only array_step is read below; entry i is the left pixel edge of sample i.
		int array_step[] = new int [100];
		int array_min[] = new int [100];
		int array_max[] = new int [100];
		// Both stay -1 until found. A section_detected of -1 also skips every text test below.
		int found_indice = -1;
		int section_detected = -1;
		String retourQuery = "";
		Object[] Object_return = new Object[5];
		
		int xstep = -1;
		// Build a array with indice sample max on CHRONO //
		for(int i = 0; i < 100; i++)
		{
			xstep = (int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
			// Example: shift_max 40 and xstep 30 give left edges 40, 70, 100 for samples 0, 1 and
			// 2.
			array_step[i] = (i*xstep)+shift_max;
			array_min[i] = array_step[i];
			array_max[i] = array_step[i];
		}
		// Find indice corresponding (near high limit - 1) //
		for (int i = 0; i < 100; i++)
		{
			// Sample i spans array_step[i] to array_step[i] + xstep. The first match wins, so boundary
			// pixels go to the lower sample.
			if(array_step[i] <= mousePressedX && mousePressedX <= array_step[i] + xstep)
			{
				System.out.println(" -------------->>> Bingo "+i);
				found_indice = i;
				break;
			}
		}
		
		// Sort the section by x value and get the current section //
		ArrayList <Section> sections_sorted = new ArrayList <Section>();
		// ordonner sorts the bus sections by start and reattaches their label lists as a side
		// effect. This query therefore also refreshes the sections' text lists.
		sections_sorted = ordonner(selected_bus);
		// Locate the current section //
		section_detected = getCurrentSection(selected_bus, sections_sorted, found_indice);
		// Slots 0 and 1 are filled before the tag, so even a null tag comes with the index and the
		// section.
		Object_return[0] = found_indice;
		Object_return[1] = section_detected;
		
		// High impedance state //
		if(found_indice != -1 && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[found_indice] == Signals.HIZ)
		{
			// High impedance takes priority over text. The limit slots are -1 because no gap
			// applies.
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
				// These are all label lists of the bus, not only the detected section's. A label
				// anywhere that covers the sample also counts as text.
				arrayList_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
				int text_min_limit = -1;
				int text_max_limit = -1;
				String study_value = "";
				int min = -1;
				int max = -1;
				boolean detectedText = false;
				// With no labels at all the loop is skipped, and the sample is reported as
				// BUS_NO_TEXT through findText.
				if(arrayList_text.size() != 0)
				{	
					// Each entry is one label list. The outer loop stops after the first list that
					// holds the sample.
					for(int i = 0; i < arrayList_text.size(); i++)
					{
						ArrayList <String> tmp_array = arrayList_text.get(i);
						System.out.println(Arrays.toString(tmp_array.toArray()));
						for(int j = 0; j < tmp_array.size(); j++)
						{
							study_value = tmp_array.get(j);
							try{
								// A token with a letter is a label, and its neighbours are parsed
								// as its lower and upper limits. A non-numeric neighbour throws
								// NumberFormatException, and that token is skipped.
								if(valideString(study_value) == true)
								{
									min = Integer.parseInt(tmp_array.get(j-1));
									max = Integer.parseInt(tmp_array.get(j+1));
									System.out.println(" --- "+min+" "+found_indice+" "+max);
									// Half-open range: ["2","A","6"] covers samples 2 to 5, so
									// sample 6 is not text here.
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
						// Leaves the outer loop as well once the inner loop has found a label.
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
					// findText searches only the detected section's sorted texts. It supplies the
					// bounds of the free gap that holds the sample.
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
			// The tracer interval overrides every earlier result, HIZ included, and clears the
			// limit slots.
			Object_return[2] = "BUS_INTERVAL";
			Object_return[3] = -1;
			Object_return[4] = -1;
		}
		
		return Object_return;
	}
	
	// Return the current section index //
	public int getCurrentSection(int selected_bus, ArrayList <Section> sections_sorted, int indice_wave)
	{
		// Returns the position in sections_sorted of the first section whose deb..fin contains
		// indice_wave, both ends inclusive, or -1. selected_bus is not read. Example: with
		// sections 0..4 and 6..10, index 5 gives -1 and index 6 gives 1.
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
		// Looks inside sections_sorted[section_detected] for what holds indice_wave and returns
		// Object[4]: tag, label, lower limit and upper limit. "BUS_TEXT_ELEMENT" means a label's
		// limits contain the index. "BUS_SUB_SECTION_EMPTY" gives the gap between two consecutive
		// positions of the section's first list. "SECTION_EMPTY" gives the section bounds when it
		// has no texts. All slots stay null when the section has texts but nothing matches.
		// section_detected must be a valid index.
		String study_valeur = "";
		String text = "";
		int limit_low = -1, limit_high = -1;
		Boolean stop_loop = false;
		ArrayList <ArrayList <String>> texts_in_section = new ArrayList <ArrayList <String>>();
		ArrayList <String> contents = new ArrayList<String>();
		Object[] array_return = new Object[4];
		
		// These are the texts attached by ordonner: lists whose first position equals the section
		// start, ordered by where their label sits.
		texts_in_section = sections_sorted.get(section_detected).getTexts();
		
		// An empty text list sends the section to the SECTION_EMPTY branch.
		if(texts_in_section.size() != 0)
		{
			// Get all contents //
			for(int j = 0; j < texts_in_section.size(); j++)
			{
				contents = texts_in_section.get(j);
				// stop_loop ends the outer loop, since the inner break only leaves the current
				// list.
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
							// The label's neighbours are its limits. A non-numeric neighbour is
							// not caught here, so the exception leaves this method.
							limit_low = Integer.parseInt(contents.get(h-1));
							limit_high = Integer.parseInt(contents.get(h+1));
							
							// Text Detected on the wave ! //
							if(indice_wave >= limit_low && indice_wave <= limit_high)
							{
								// Both ends are inclusive here, unlike the half-open test in
								// queryDralaVelImprove: sample 6 is inside ["2","A","6"].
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
				// All lists of one section share its boundary positions, so the numeric tokens of
				// the first list serve as the gap template for the whole section.
				ArrayList <Integer> valeurs = new ArrayList <Integer>();
				for(int i = 0; i < contents.size(); i++)
				{
					study_valeur = contents.get(i);
					
					// Only numeric tokens are kept. A label between two positions is dropped, so
					// its two limits become consecutive values.
					if(valideString(study_valeur) == false)
					{
						valeurs.add(Integer.parseInt(study_valeur));
					}
				}
				
				for(int i = 0; i < valeurs.size(); i++)
				{
					// Example: ["0","4","A","8","12"] gives 0, 4, 8, 12. Index 2 yields the gap
					// 0..4, and index 8 yields 4..8 because the first matching pair wins.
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
			// A section with no texts is one free region spanning its bounds.
			array_return[0] = "SECTION_EMPTY";
			array_return[1] = "";
			array_return[2] = sections_sorted.get(section_detected).getDeb();
			array_return[3] = sections_sorted.get(section_detected).getFin();
			return array_return;
		}
		
		// Reached with null slots when the section has texts but neither a label nor a gap
		// matched.
		return array_return;
	}
	
	// Add text into selected section //
	public void bus_add_text_center(AppliData objData, int selected_bus)
	{
		// Asks for a label name and places it in the gap of the detected section that holds
		// objData's index. A template of the section's positions is built with "TAG_TEXT" in the
		// chosen gap and compared with every bus label list whose label is masked the same way.
		// The name's pixel width is then checked before it is written to the bus list, to a new
		// text element on the section and bus, and to the matching sub-section.
		String action = "TAG_TEXT";
		// This local list hides the field of the same name.
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> build_text = new ArrayList<String>();
		// Sorted sections and the detected index come from the earlier query stored in objData,
		// and the index must point into this list.
		ArrayList <Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());
		// Sub-sections of the detected section; one of them receives the label further down.
		ArrayList <DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		
		// Going to compare current section (with TAG_TEXT) with dralaVelText //
		// Get cross for section //
		Set<Integer> keys = currentSection.getArrayCross().keySet();
		// Cross positions are Hashtable keys with no defined order, which is why the boundary list
		// is sorted before use.
		position_cross.add(currentSection.getDeb());
		for(Integer key:keys)
		{
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		System.out.println(position_cross);
		// Click on the first sample: the marker goes between deb and the next boundary. Example:
		// deb 0, cross 4 and fin 10 give ["0","TAG_TEXT","4","10"].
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
			// Click on the last sample, since fin is exclusive: the marker goes before the last
			// position. The same section gives ["0","4","TAG_TEXT","10"].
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
		// Each bus label list is copied with its label replaced by the marker, so it can be
		// compared token by token with the template.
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
			ArrayList<String> compared_text = tmp_array_compare.get(i);
			// ArrayList.equals compares size and elements in order, so a match needs the same
			// positions and the same marker slot.
			if(compared_text.equals(tmp_array_string))
			{
				flag = true;
				detected_position = i;
				break;
			}
		}
		
		int text_limite_min = -1, text_limite_max = -1, diff = -1;
		boolean valide_text_length = true;
		
		// Modal input for the name. db.name is null when no name is given, and the command then
		// aborts with a console message.
		DialogBox db = new DialogBox(null, "Set bus data name");
		db.showDialog();
		
		if(db.name != null)
		{
			for(int i = 0; i < tmp_array_string.size(); i++)
			{
				// Rebuilds the list with the name in place of the marker. The tokens on either
				// side of it become the label limits.
				if(valideString(tmp_array_string.get(i)))
				{
					build_text.add(db.name);
					text_limite_min = Integer.parseInt(tmp_array_string.get(i-1));
					text_limite_max = Integer.parseInt(tmp_array_string.get(i+1));
					diff = text_limite_max - text_limite_min;
					// Pixels available for the label are the span in samples times one sample
					// width. Example: limits 4 and 8, widthUnit 20 and zoom_factor 1 give 80.
					int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
					// Pixels needed are the name's width in the panel font plus 8.
					int espace_necessaire = ChronoPanel.metrics.stringWidth(db.name) + 8;
					// A name that does not fit writes a console message, and nothing is stored.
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
			
			// Still true only when the width check passed for the marker's slot.
			if(valide_text_length == true)
			{
				// Search right custom bus sub section //
				DralaVelSubSection objSubSection = null;
				for(int i = 0; i < array_sub_section.size(); i++)
				{
					// The sub-section must contain the index, from its lower limit up to but not
					// including its upper limit.
					if(array_sub_section.get(i).getLimitInf() <= objData.getIndice() && array_sub_section.get(i).getLimitSup() > objData.getIndice())
					{
						objSubSection = array_sub_section.get(i);
						break;
					}
				}
				
				// Add array of text on custom bus text && arraySection //
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(build_text);
				// The label is recorded in three places: the bus label list, a text element on the
				// section and on the bus, and the sub-section found above. The edit and remove
				// handlers look for it in each of them.
				DralaVelTextElement objTextElement = new DralaVelTextElement(db.name, build_text, currentSection.getDeb(), currentSection.getFin(), text_limite_min, text_limite_max, false, Color.BLACK);
				currentSection.addDralaVelTextElement(objTextElement);
				
				// Set text in current sub_section //
				objSubSection.setSubSectionType("TYPE_TEXT");
				// The sub-section found above must exist. It becomes a text sub-section spanning
				// the whole section, with limits at the label's neighbours.
				objSubSection.setText(db.name);
				objSubSection.setTextElement(build_text);
				objSubSection.setNstart(currentSection.getDeb());
				objSubSection.setNend(currentSection.getFin());
				objSubSection.setLimitInf(text_limite_min);
				objSubSection.setLimitSup(text_limite_max);
				
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).addTextElement(objTextElement, build_text);
				String appendText = "[INFO] : Text added in Bus. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
		}
		else
		{
			// Reached when the dialog returned no name.
			String appendText = "[INFO] : Text bus command aborted. \n";
			ChronoWindow.textarea_console.append(appendText);
		}
	}

	// add new subsection //
	public void bus_add_sub_section(AppliData objData, int selected_bus)
	{
		// Adds a TYPE_NO_TEXT sub-section for the gap around objData's index between the section's
		// boundaries, unless one with the same section bounds and limits already exists. Example:
		// deb 0, cross 4, fin 10 and index 6 give sorted [0,4,6,10], so the new sub-section spans
		// 4 to 10.
		ArrayList<Section> arraySection = objData.getSortedSection();
		Section currentSection = arraySection.get(objData.getSectionDetected());
		
		// Get cross for section //
		Set<Integer> keys = currentSection.getArrayCross().keySet();
		// This local list hides the field of the same name.
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		position_cross.add(currentSection.getDeb());
		for(Integer key:keys)
		{
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		// The index is then added to the boundaries and the list sorted; its two neighbours give
		// the gap limits. indexOf returns the first occurrence, so when the index equals a
		// boundary, that pair's first copy is used. Example: index 4 in [0,4,4,10] sits at 1,
		// giving limits 0 and 4.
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
			// The duplicate check compares all four values: section start, section end, and both
			// gap limits.
			if(	section_deb == array_sub_section.get(i).getNstart() && section_fin == array_sub_section.get(i).getNend()
			 && inf_limit_sub_section == array_sub_section.get(i).getLimitInf() && sup_limit_sub_section == array_sub_section.get(i).getLimitSup())
			{
				sub_section_exists = true;
				break;
			}
		}
		
		// The new sub-section spans the whole section in Nstart/Nend and the gap in its limits,
		// with no text.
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

	/**
	 * Renames the label whose range holds objData's index. It finds the bus label list and token,
	 * opens a dialog prefilled with the current label, and checks the pixel width. It then
	 * rewrites the token, plus the first text element and first sub-section of the section that
	 * carry the old label.
	 */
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
		
		// Index in arrayDralaVelText of the list holding the label, -1 until found. It gates the
		// rename below.
		int element_text = -1;
		// Get center text on current section and get text & full section start and stop //
		loop:for(int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++)
		{
			// Scans the bus label lists in order; the first label whose half-open range holds the
			// index is the one edited.
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
			
			// Loop inside arraylist //
			for(int j = 0; j < text_element.size(); j++)
			{
				try{
					if(valideString(text_element.get(j)))
					{
						// The label's neighbours give its range. A non-numeric neighbour throws,
						// and that token is skipped.
						min = Integer.parseInt(text_element.get(j-1));
						max = Integer.parseInt(text_element.get(j+1));
						System.out.println(" --- "+min+" "+indice+" "+max);
						
						// Detect indice in the array //
						if(min <= indice && max > indice)
						{
							// Half-open match: the upper limit itself is outside the label.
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
			
			// edit_text is set only on a match, so an empty value means scanning moves on to the
			// next list.
			if(edit_text.equals(""))
			{
				continue loop;
			}
			else
			{
				break loop;
			}
		}
		
		// Dialog opened in "ADDTEXT" mode with the current label. changed_text_value is null when
		// nothing was confirmed.
		Dialog db = new Dialog(null, "Change text ", "ADDTEXT", edit_text);
		// element_text -1 means no label held the index, so nothing is renamed.
		if(db.changed_text_value != null && element_text != -1)
		{
			System.out.println(" --> "+db.changed_text_value);
			// min and max still hold the limits of the matched label, because both loops stop
			// right after the match.
			diff = max - min;
			int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor);
			int espace_necessaire = ChronoPanel.metrics.stringWidth(db.changed_text_value) + 8;
			// Same fit rule as when adding: label width plus 8 pixels must not exceed the span
			// times the sample width.
			if(espace_necessaire <= espace_dispo)
			{
				// Only the token in arrayDralaVelText is replaced in place.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(element_text).set(text_indice, db.changed_text_value);
				// Set into array custom bus element //
				ArrayList <DralaVelTextElement> array_text_element = currentSection.getDralaVelTextElement();
				for(int i = 0; i < array_text_element.size(); i++)
				{
					// Matched by label text, so when two elements of the section share a label
					// only the first is renamed.
					if(array_text_element.get(i).getText().equals(edit_text))
					{
						array_text_element.get(i).setText(db.changed_text_value);
						break;
					}
				}
				// Set into array custom bus sub section //
				ArrayList <DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
				// The sub-section is matched by label text too; its limits are left unchanged.
				for(int i = 0; i < array_sub_section.size(); i++)
				{
					if(array_sub_section.get(i).getText().equals(edit_text))
					{
						array_sub_section.get(i).setText(db.changed_text_value);
						break;
					}
				}
				String appendText = "[INFO] : Text changed. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
			else
			{
				// Prints the unchanged label before reporting that the new one is too long.
				System.out.println(" --> "+text_element.get(text_indice));
				String appendText = "[INFO] : Text to long !. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
		}
	}


	/**
	 * Deletes the label of the gap holding objData's index. It builds the same masked template as
	 * bus_add_text_center and removes the bus label list that matches it. It then drops the
	 * section's text elements and sorted text that carry that list, and turns the matching
	 * sub-section back into TYPE_NO_TEXT with no text.
	 */
	public void bus_remove_text_center(AppliData objData, int selected_bus) {
		String action = "TAG_TEXT";
		int start_section = -1;
		int stop_section = -1;
		int indice = -1;
		ArrayList<Integer> position_cross = new ArrayList<Integer>();
		ArrayList<String> tmp_array_string = new ArrayList<String>();
		ArrayList<String> tmp_array_string2 = new ArrayList<String>();
		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		start_section = currentSection.getDeb();
		stop_section = currentSection.getFin();

		// Section crosses are the keys of its table; they are sorted below before use.
		Set<Integer> keys = currentSection.getArrayCross().keySet();

		position_cross.add(start_section);
		for (Integer key : keys) {
			position_cross.add(key);
		}
		position_cross.add(stop_section);
		System.out.println(position_cross);
		// Same three placements of the marker as when adding, so a label is found by the gap it
		// was put in.
		if (start_section == indice) {
			Collections.sort(position_cross);
			for (int i = 0; i < position_cross.size(); i++) {
				tmp_array_string.add(Integer.toString(position_cross.get(i)));
			}
			tmp_array_string.add(1, action);
			System.out.println("Sort " + tmp_array_string);
		} else {
			if (stop_section == indice + 1) {
				Collections.sort(position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					tmp_array_string.add(Integer.toString(position_cross.get(i)));
				}
				tmp_array_string.add(position_cross.size() - 1, action);
				System.out.println("Sort " + tmp_array_string);
			} else {
				position_cross.add(indice);
				System.out.println("Add indice " + position_cross);
				Collections.sort(position_cross);
				System.out.println("Sort " + position_cross);
				for (int i = 0; i < position_cross.size(); i++) {
					if (position_cross.get(i) == indice) {
						tmp_array_string.add(action);
					} else {
						tmp_array_string.add(Integer.toString(position_cross.get(i)));
					}
				}
			}
		}

		System.out.println(tmp_array_string);

		// Masked copies of the bus label lists, built the same way as in bus_add_text_center.
		ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<ArrayList<String>>();
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
				.size(); i++) {
			ArrayList<String> text_element = new ArrayList<String>();
			ArrayList<String> text_compare = new ArrayList<String>();
			text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
					.get(i);
			for (int j = 0; j < text_element.size(); j++) {
				if (valideString(text_element.get(j))) {
					text_compare.add(action);
				} else
				text_compare.add(text_element.get(j));
			}
			tmp_array_compare.add(text_compare);
		}
		
		
		boolean flag = false;
		int detected_position = -1;
		ArrayList<String> removed_text_element = new ArrayList<String>();
		
		// The first list whose masked form equals the template is taken. Its original tokens are
		// kept in removed_text_element for the lookups below.
		for (int i = 0; i < tmp_array_compare.size(); i++) {
			ArrayList<String> compared_text = tmp_array_compare.get(i);
			if (compared_text.equals(tmp_array_string)) {
				flag = true;
				detected_position = i;
				removed_text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText
						.get(i);
				break;
				
			}
		}
		
		// Removed from the bus list by its position.
		if (flag) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);

		ArrayList<DralaVelTextElement> array_text_element = currentSection.getDralaVelTextElement();
		
		
		String ref_text = "";
		for (int i = 0; i < array_text_element.size(); i++) {
			ref_text = array_text_element.get(i).getText();
			System.out.println("lulu..."+ removed_text_element +" "+ ref_text );
			// A text element is dropped when its label is one of the removed list's tokens. When
			// no list matched, removed_text_element is empty and nothing is dropped.
			if(removed_text_element.contains(ref_text)) {
				currentSection.removeDralaVelTextElement(i);
				
			}
			
		}
		
		
		
		ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>>();
		texts_in_section = currentSection.getTexts();
		// contains and indexOf use list equality, so the sorted text is found even if it is a
		// different object with the same tokens.
		if (texts_in_section.contains(removed_text_element)) {
			System.out.println("Bingo...");
			int pos = texts_in_section.indexOf(removed_text_element);
			currentSection.removeSortedText(pos);
		}



		ArrayList<DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();

		for (int i = 0; i < array_sub_section.size(); i++) {
			ArrayList<String> contenu = array_sub_section.get(i).getTextElement();
			// The sub-section whose text element equals the removed list is reset in place rather
			// than removed, so its limits stay.
			if (contenu.equals(removed_text_element)) {
				System.out.println("Modification de la subsection...");
				array_sub_section.get(i).setText("");
				array_sub_section.get(i).ClearTextElement();
				array_sub_section.get(i).setSubSectionType("TYPE_NO_TEXT");
				break;
			}
		}

		

	}
	/**
	 * Toggles fill on the first sub-section whose limits strictly enclose objData's index.
	 * Example: limits 2 and 6 match indices 3 to 5 only, so a click on 2 or 6 changes nothing.
	 */
	public void bus_color(AppliData objData) {
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		for (int i = 0; i < array_sub_section.size(); i++) {
			if (array_sub_section.get(i).getLimitInf() < objData.getIndice()
					&& array_sub_section.get(i).getLimitSup() > objData.getIndice()) {
				array_sub_section.get(i).toggleFill();
				break;
			}

		}

	}
	/**
	 * Toggles or drops a sub-section by type. For "TYPE_TEXT", the first sub-section whose text
	 * element equals objData's text list flips its fill. For "TYPE_NO_TEXT", the first sub-section
	 * whose limits strictly enclose the index is filled if empty, or removed from the sub-section
	 * list if already filled. Two calls on the same gap therefore first fill it, then delete it.
	 * selected_bus is not read.
	 */
	public void previous_bus_color(AppliData objData,String type_sub_section,int selected_bus) {
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<String> array_text = objData.getTextString();
		ArrayList<DralaVelSubSection> array_sub_section = currentSection.getDralaVelSubSection();
		if (type_sub_section.equals("TYPE_TEXT")) {
			
			for (int i = 0; i < array_sub_section.size(); i++) {
				System.out.println("--- :"+ array_text +" "+array_sub_section.get(i).getTextElement());
				// List equality, so the text element must hold the same tokens in the same order.
				if (array_text.equals(array_sub_section.get(i).getTextElement())) {
					array_sub_section.get(i).toggleFill();
					break;
			
				}
			}
			
			
		}
		if (type_sub_section.equals("TYPE_NO_TEXT")) {
			
			for (int i = 0; i < array_sub_section.size(); i++) {
				
				if (array_sub_section.get(i).getLimitInf() < objData.getIndice()
						&& array_sub_section.get(i).getLimitSup() > objData.getIndice()) {
					
					if (array_sub_section.get(i).getFill() == false) {
						array_sub_section.get(i).toggleFill();
						break;
					}else if (array_sub_section.get(i).getFill() == true) {
						// Removing by index shifts the later entries; the break right after stops
						// the loop before it reads past the change.
						array_sub_section.remove(i);
						break;
					}
				
				}
			}
		}
	}
	/**
	 * Toggles a cross at objData's index inside the detected section. On an existing cross it
	 * merges the two TYPE_NO_TEXT sub-sections that meet there and drops the cross; if either side
	 * has text, nothing changes. Otherwise it adds the cross. When the sub-section holding the
	 * index has no text, that sub-section shrinks to the gap left of the cross and a new
	 * TYPE_NO_TEXT sub-section covers the gap right of it.
	 */
	public void bus_cross(AppliData objData,int selected_bus) {
		int start_section = -1;
		int stop_section = -1;
		int section_detected = -1;
		int indice = -1;
		String mem_text = "";
		ArrayList<String> array_text = new ArrayList<String>();
		boolean detected_cross = false;

		indice = objData.getIndice();
		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		Set<Integer> allkeys = currentSection.getArrayCross().keySet();
		System.out.println("Keys inside section: " + allkeys);
		// Cross positions are the keys of the section's arrayCross table.
		detected_cross = allkeys.contains(indice);
		DralaVelSubSection objSubSection = null;
		// Existing cross: try to merge the two sub-sections that meet at it.
		if (detected_cross == true) {
			ArrayList<String> array_texte = new ArrayList<String>();
			System.out.println(" CROSS SUPPRESSION " + indice);
			
			ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
			String typeLeft = "";
			String typeRight = "";
			int positionLeft = -1;
			int positionRight = -1;
			int start = -1;
			int end = -1;
			DralaVelSubSection SubSectionLeft = null;
			DralaVelSubSection SubSectionRight = null;
			// The sub-section starting at the cross lies to its right, and the one ending at it
			// lies to its left.
			for (int i = 0; i < array_bus_sub_section.size(); i++) {
				start = array_bus_sub_section.get(i).getNstart();
				end = array_bus_sub_section.get(i).getNend();
				if (start == indice) {
					typeRight = array_bus_sub_section.get(i).getSubSectionType();
					SubSectionRight = array_bus_sub_section.get(i);
					positionLeft = i;
				}
				if (end == indice) {
					typeLeft = array_bus_sub_section.get(i).getSubSectionType();
					SubSectionLeft = array_bus_sub_section.get(i);
					positionRight = i;
				}
			}
			// Both neighbours must be TYPE_NO_TEXT; a label on either side leaves the cross in
			// place.
			if (typeLeft.equals("TYPE_NO_TEXT") && typeRight.equals("TYPE_NO_TEXT")) {
				System.out.println(" Bingo ...");
			
				// The left sub-section absorbs the right one: its end and upper limit move to the
				// right one's upper limit.
				SubSectionLeft.setNend(SubSectionRight.getLimitSup());
				SubSectionLeft.setLimitSup(SubSectionRight.getLimitSup());
				array_bus_sub_section.remove(SubSectionRight);
				int a = 0;
				// The cross key is removed only after the two sub-sections are joined.
				currentSection.getArrayCross().remove(indice);
			}
		} else if (start_section != indice && stop_section != indice) {
			// start_section and stop_section still hold -1 here, so any index other than -1 adds a
			// cross.
			ArrayList<Integer> position_cross = new ArrayList<Integer>();
			System.out.println("Nouvelle cross");
			// The boundaries below are read back from the table after this insertion, so they
			// include the new cross.
			currentSection.arrayCross.put(indice, true);
	     	Set<Integer> allkeysInSection = currentSection.getArrayCross().keySet();
			position_cross.add(currentSection.getDeb());
			for (Integer key : allkeysInSection) {
				position_cross.add(key);
			}
			position_cross.add(currentSection.getFin());
			Collections.sort(position_cross);
			System.out.println(" Composition :  " + position_cross);
			// n boundaries give n-1 gaps. Example: deb 0, fin 10 and a new cross at 4 give gaps
			// [0,4] and [4,10].
			int nb_sub_section = position_cross.size() - 1;
			ArrayList<Integer[]> array_min_max_subSection = new ArrayList<Integer[]>();
			
			// array_min_max_subSection[i] is gap i, taken as a pair of consecutive boundaries.
			for (int i = 0; i < nb_sub_section; i++) {
				int min = position_cross.get(i);
				int max = position_cross.get(i + 1);
				System.out.println(" ----- " + min + " " + max);
				Integer[] xyz = new Integer[] { min, max };
				array_min_max_subSection.add(xyz);
			}
			
			ArrayList<DralaVelSubSection> array_bus_sub_section = currentSection.getDralaVelSubSection();
			int DetectedsubSection = -1;
			// First sub-section whose Nstart..Nend holds the index, both ends inclusive.
			for (int i = 0; i < array_bus_sub_section.size(); i++) {
				if (array_bus_sub_section.get(i).getNstart() <= indice
						&& indice <= array_bus_sub_section.get(i).getNend()) {
					System.out.println(" ----- " + i + " " + array_bus_sub_section.get(i).getNstart() + " "
							+ array_bus_sub_section.get(i).getNend());
					DetectedsubSection = i;
					break;
				}
			}
			
			// The sub-section's position in the list is used as its gap number, so this relies on
			// sub-sections being stored in gap order. Example: one sub-section 0..10 and a cross
			// at 4: it becomes 0..4, and a new one covers 4..10.
			if ((array_bus_sub_section.get(DetectedsubSection).getSubSectionType()).equals("TYPE_NO_TEXT")) {
				Integer[] limite_changed = array_min_max_subSection.get(DetectedsubSection);
				Integer[] limite_AddedSection = array_min_max_subSection.get(DetectedsubSection + 1);

				array_bus_sub_section.get(DetectedsubSection).setNstart(limite_changed[0]);
				array_bus_sub_section.get(DetectedsubSection).setNend(limite_changed[1]);
				array_bus_sub_section.get(DetectedsubSection).setLimitInf(limite_changed[0]);
				array_bus_sub_section.get(DetectedsubSection).setLimitSup(limite_changed[1]);
				objSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, limite_AddedSection[0],
						limite_AddedSection[1], limite_AddedSection[0], limite_AddedSection[1], false, Color.BLACK);

				currentSection.addDralaVelSubSection(objSubSection);
			}
			// Re-sorts the section's sub-sections after the append.
			objData.ordonnerSubSection(selected_bus);
		}
	}
		/**
		 * Cross toggle that also rewrites labels. For an existing cross, it finds the label lists
		 * containing the cross position and counts labels lying just left or right of it. It
		 * removes the cross and updates those lists, asking which side keeps the label when both
		 * sides have one. It then drops lists left without a label and rebuilds the sub-sections.
		 * For a new cross, it adds the position to every label list spanning it, or asks whether a
		 * label containing it goes left, right or is removed.
		 */
		public void previous_bus_cross(AppliData objData, int selected_bus) {
					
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
			// Splits the bus label lists into those containing the cross position as a token and
			// the rest. For the first group, the token's index is kept in store_position.
			for(int l = 0 ; l < tmp_arrayList_string.size() ; l++) {
				
				ArrayList text_element = tmp_arrayList_string.get(l);
				array_string = new String[text_element.size()];
				for(int m = 0 ; m < text_element.size() ; m++) {
					array_string[m] = String.valueOf(text_element.get(m));
				}
				
				// Position of the cross token in this list, compared as strings; -1 when the list
				// does not contain it.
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
			// For each affected list, the tokens just before and just after the cross.
			for(int i = 0 ; i < store_position.size() ;  i++) {
				
				ArrayList text_element = analyse_array_text.get(i);
				int pos = store_position.get(i);
				
				array = (String[]) text_element.toArray(new String[text_element.size()]);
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
			
				
				// A neighbour that parses is a position; a failed parse means the neighbour is a
				// label.
				try {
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
				
				
				// A label just before the cross with a position after it counts for cnt_avant.
				// cnt_apres counts labels just after the cross.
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
				
				
				// With no label touching the cross, each affected list is passed to changeText
				// together with the cross position.
				for(int l = 0 ; l < analyse_array_text.size() ; l++) {
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
				}
				
			}
			
			
			// The same handling applies when exactly one label touches the cross on the left, and
			// in the next block when it touches on the right.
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
			// Labels on both sides of the cross: the dialog decides. Left passes the token after
			// the cross to changeText at the list's position, Right passes the token before it,
			// and RemoveAll passes both. In every choice the list is then passed to changeText
			// with the cross position.
			if((cnt_avant == 1) && (cnt_apres == 1)) {
				System.out.println("Gauche et droite");
				// Encore 3 autres cas !
				
				String[] tab = null;
				
				db = new Dialog(null, "Choice text position", "ALL", "");
				
				// db.valid is false when the dialog was dismissed; the cross and the lists then
				// stay as they are.
				if (db.valid) {
				    if (db.option_text_selection != null) {
				        
				        if (db.option_text_selection.equals("Left")) {
				        	
				        	// The cross leaves the section's table before the lists are changed.
				        	currentSection.arrayCross.remove(indice);
				        	
				        	for(int l = 0 ; l < analyse_array_text.size() ; l++) {
			        			ArrayList text_parts = analyse_array_text.get(l);
			        			
			        			tab = new String[text_parts.size()];
						        for (int m = 0 ; m < text_parts.size() ; m++) 
							          tab[m] = String.valueOf(text_parts.get(m));
			        			
			        			int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));


						        String val1 = (String) tab[position_cross + 1];
						        int position_text = -1 ;
						        ArrayList<String> text = new ArrayList<String>();
						        text = text_parts;
							        if (valideString(val1)) {
							          // getTextPosition locates this list in the bus label list,
							          // so changeText can address it by position.
							          position_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getTextPosition(text) ;
							          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(position_text, val1);
							        }
						        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(analyse_array_text.get(l), Integer.toString(indice));
        			}
				        	
				        	
				        	
				    	}
				        if (db.option_text_selection.equals("Right")) {
				        	
				        	currentSection.arrayCross.remove(indice);
				
				        	
				        	for(int l = 0 ; l < analyse_array_text.size() ; l++) {
			        			ArrayList text_parts = analyse_array_text.get(l);
			        			
			        			tab = new String[text_parts.size()];
						        for (int m = 0 ; m < text_parts.size() ; m++) 
							          tab[m] = String.valueOf(text_parts.get(m));
			        			
			        			int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));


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
			        			ArrayList text_parts = analyse_array_text.get(l);
			        			
			        			tab = new String[text_parts.size()];
						        for (int m = 0 ; m < text_parts.size() ; m++) 
							          tab[m] = String.valueOf(text_parts.get(m));
			        			
			        			int position_cross = Arrays.asList(tab).indexOf(String.valueOf(indice));
			        			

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
			
			// Cleanup pass: a copy of the label lists is scanned, so removing entries from the
			// live list does not disturb the loop.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).CopyDralaVelText();
			
			ArrayList<ArrayList<String>> tmp_copy_arrayList_string = new ArrayList<ArrayList<String>>() ;
			tmp_copy_arrayList_string = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getCopyDralaVelText();
			
			System.out.println(" Copie "+Arrays.toString(tmp_copy_arrayList_string.toArray()));
			
			int text_index = -1 ;
			String[] tab = null;
			String str_concatenate = "";
			for(int t = 0 ; t < tmp_copy_arrayList_string.size() ; t++ ) {
				
				
				str_concatenate = "";
				ArrayList copied_text = tmp_copy_arrayList_string.get(t);
				
				tab = new String[copied_text.size()];
		        for (int m = 0 ; m < copied_text.size() ; m++) {
			          tab[m] = String.valueOf(copied_text.get(m));
			          str_concatenate = str_concatenate + String.valueOf(copied_text.get(m));
		        }
		        System.out.println(str_concatenate);
		        // CheckContainsAlpha keeps only letters, so an empty result means the list no
		        // longer carries any label. Example: ["0","4","10"] concatenates to "0410" and
		        // yields "".
		        String detectedString = CheckContainsAlpha(str_concatenate);
		        
		        
	        
		      if(detectedString.equals("")) {
		    	  
	    	  	// indexOf in the live list uses list equality, so the copy finds its original.
	    	  	text_index = tmp_arrayList_string.indexOf(tmp_copy_arrayList_string.get(t));
						        
				 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(text_index);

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
			// Rebuild of the section's sub-sections around the removed cross. TYPE_NO_TEXT ones
			// whose lower or upper limit equals the cross are dropped and the others kept.
			// TYPE_TEXT ones touching the cross are regenerated from the affected lists when they
			// still carry a label.
			for(int i = 0; i < array_bus_section.size() ; i++) {
				if(array_bus_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")) {
					
					// A limit equal to the cross means this gap ended or began at it.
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
						
						// A TYPE_TEXT sub-section touching the cross is regenerated only if its
						// text element still holds a label token.
						if (valid_text_element) {

							// updateSubSectionText builds a fresh TYPE_TEXT sub-section from the
							// affected list that holds this label.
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
			 
			
			// Sub-sections are re-added in the order they were gathered above.
			for(int i = 0 ; i < provi_DralaVelSubSection.size() ; i++) {
				currentSection.addDralaVelSubSection(provi_DralaVelSubSection.get(i));
			}
		
		} else {
			// Nouveau 
			// La condition est : aucun , un, ou deux text. loin des bord des textes déjà présent
			
			// meme section ou pas ?
			if((start_section != indice) && (stop_section != indice)) {
				
				// New cross. start_section and stop_section are still -1 here, so this branch runs
				// for any index other than -1.
				System.out.println("Nouvelle cross");
				
				ArrayList<ArrayList<String>> tmp_arrayList_string = new ArrayList<ArrayList<String>>() ;
				// Label lists of the bus as they stand before the new cross.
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
				 // Splits label lists into those whose first..last positions contain the index,
				 // which must gain the new position, and the rest, which are written back
				 // unchanged.
				 if(tmp_arrayList_string.size() != 0) {
					
					 for(int l = 0 ; l < tmp_arrayList_string.size() ; l++) {
						 // J'ai forcément un entier en premier et en dernier
						 min_limit = Integer.parseInt(tmp_arrayList_string.get(l).get(0));
						 // The first and last tokens are positions, so each list spans from its
						 // first token to its last.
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
					 
					 // First pass: for each affected list, records the pair of positions around
					 // its label in array_couple.
					 if(analyse_array_text.size() != 0) {
						 for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							
							 ArrayList stockage = analyse_array_text.get(i);
								ArrayList<Integer> array_chiffre = new ArrayList<Integer>();
								String study_str = "";
								int IsInteger = -1;
								for(int j = 0 ; j < stockage.size() ; j++) {
									study_str = String.valueOf(stockage.get(j));
								 	
									try {
									         IsInteger = Integer.parseInt(study_str);
									         // A token equal to -1 is not kept as a position.
									         if(IsInteger != -1) {
									        	 array_chiffre.add(IsInteger);
									         }
									     } catch (NumberFormatException nfe) {
									         // s is not numeric
									    	 array_couple.add(new Integer[] {IsInteger, Integer.parseInt(String.valueOf(stockage.get(j+1)))});
									     }
								} 
							 
						 }
						 
						 
						// The cross falls inside a label when it lies strictly between that
						// label's two limits.
						for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							Integer[] array_tmp = array_couple.get(i);
							if((indice > array_tmp[0]) && (indice < array_tmp[1])) {
								detected_text = true;
								break;
							}
						}
					 }
					 
					 
					 
					 // The cross is outside every label: add it to the section and to every
					 // affected list.
					 if(detected_text == false) {
				
							// The new cross is stored in the section's table before the lists are
							// regenerated.
							currentSection.arrayCross.put(indice, true);
							
							for(int l = 0 ; l < analyse_array_text.size() ; l++) {
								
								ArrayList stockage = analyse_array_text.get(l);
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
									    	 // position_before_text takes the last position parsed
									    	 // before the label, which is its lower limit.
									    	 position_after_text = Integer.parseInt(String.valueOf(stockage.get(m+1)));
									    	 mem_text = study_str;
									    	 
									     }
									    
								}
								
								// Example: ["0","A","4","10"] with index 7 gives positions
								// [0,4,10], then [0,4,7,10], and the label goes back after 0,
								// giving ["0","A","4","7","10"].
								array_chiffre.add(indice);
								System.out.println(Arrays.toString(array_chiffre.toArray()));
								Collections.sort(array_chiffre);
								System.out.println(Arrays.toString(array_chiffre.toArray()));
								
								for(Integer i : array_chiffre) {
									array_string.add(String.valueOf(i));
								}
								
								
								// The label is re-inserted after the first position equal to its
								// old lower limit.
								for(int i = 0 ; i < array_string.size() ; i++) {
									if(array_string.get(i).equals(String.valueOf(position_before_text))) {
										array_string.add(i + 1 , mem_text);
										break;
									}
									
								}
								
								
								regenerated_array_text.add(array_string);
								
				
							} // End for
							
							System.out.println(Arrays.toString(regenerated_array_text.toArray()));
							
							// The bus list is replaced wholesale: untouched lists first, then the
							// regenerated ones.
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
							
							// Cross keys are printed for tracing only.
							Set<Integer>getkeys = currentSection.getArrayCross().keySet();
							
							System.out.println("Keys inside section: "+getkeys);
							
							// Rebuild of sub-sections: TYPE_TEXT ones are regenerated from the new
							// lists, and TYPE_NO_TEXT ones are kept only when the cross lies
							// outside them.
							ArrayList<DralaVelSubSection> array_bus_section = currentSection.getDralaVelSubSection();
							for(int i = 0; i < array_bus_section.size() ; i++) {
								if(array_bus_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")) {
									
									// A TYPE_NO_TEXT sub-section is kept only when indice lies
									// outside its limits. The others are dropped by the rebuild
									// below.
									if((array_bus_section.get(i).getLimitInf() > indice) || (indice > array_bus_section.get(i).getLimitSup())) {
										System.out.println("deux !");
										
										provi_DralaVelSubSection.add(array_bus_section.get(i));
										
									}else {
										System.out.println("TYPE_NO_TEXT pas pris en compte !");
										
									}
									
									
									
								}
								
								if(array_bus_section.get(i).getSubSectionType().equals("TYPE_TEXT")) {
									// A TYPE_TEXT limit equal to the cross would put the cross on
									// a label edge; such a sub-section is not carried over.
									if((array_bus_section.get(i).getLimitInf() == indice) || (indice == array_bus_section.get(i).getLimitSup())) {
										System.out.println("Impossible dans cette configuration !!!");
									} else {
										
										// Fresh TYPE_TEXT sub-section built from the regenerated
										// list that holds this label.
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
							// Only provi_DralaVelSubSection survives. TYPE_NO_TEXT gaps that
							// contained the cross are not recreated here.
							currentSection.ClearDralaVelSubSection();
							
							
							for(int i = 0 ; i < provi_DralaVelSubSection.size() ; i++) {
								currentSection.addDralaVelSubSection(provi_DralaVelSubSection.get(i));
							}
							
							// Debug print of the resulting sub-sections.
							debug_currentSection("AFTER", currentSection);
					 } else {
						 // Cas particulier où je partage le espace existant
						 
						 for(int i = 0 ; i < analyse_array_text.size() ; i++) {
							 
							 
							 // Cross inside a label: collect each label's limits and name for the
							 // lists spanning the index.
							 ArrayList stockage = analyse_array_text.get(i);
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
							// array_couple holds one pair per label read above, in list order, so
							// pair i belongs to list i when each list has one label.
							Integer[] array_tmp = array_couple.get(i);
							// Inclusive test. The label whose limits hold the index is the one to
							// split, and the dialog asks which side keeps it.
							if((array_tmp[0] <= indice) && (array_tmp[1] >= indice)) {
								
								modified_text.add(analyse_array_text.get(i));
								
								modified_position_before_text = array_tmp[0];
								modified_position_after_text = array_tmp[1];
								
								// Dialog asked for the label that holds the cross; the first
								// answer ends the scan.
								Dialog db = new Dialog(null, "Text position", "ALL", "");
								 String[] tab = null;
								 // A dismissed dialog sets selection_position to "" and the label
								 // move below is skipped. The cross is still added when other
								 // lists span the index.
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
						 
						// Every affected list other than the one holding the split label.
						for(int i = 0 ; i < analyse_array_text.size() ; i++ ) {
							
							if(!(modified_text.get(0).equals(analyse_array_text.get(i)))) {
								array_text.add(analyse_array_text.get(i));
							}
							
							
						}
						
						// Si contains(indice), alors, inutile de set, etc.
						
						// Je dois cette fois ci tout recopier .sauf le texte que je parcours actuellement.
						
						 
						 if(array_text.size() != 0) {
							 
							 // The cross goes into the section only if it is not there yet.
							 Set<Integer>getkeys = currentSection.getArrayCross().keySet();
								
							 if (!getkeys.contains(indice)) {
								 currentSection.arrayCross.put(indice, true);
							 }
							 
							 
							// recopie des données dans les begin et end
								
								
								for(int i = 0 ; i < array_text.size() ; i++) {
									
									ArrayList stockage = array_text.get(i);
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
									
							
									// Same insertion as above: the index joins the positions, and
									// the label is put back after its lower limit.
									array_chiffre.add(indice);
									System.out.println(Arrays.toString(array_chiffre.toArray()));
									Collections.sort(array_chiffre);
									System.out.println(Arrays.toString(array_chiffre.toArray()));
									
									for(int j = 0 ; j < array_chiffre.size() ; j++) {
										array_string.add(String.valueOf(array_chiffre.get(j)));
									}
									
									
									// Re-inserts the label after its lower limit, which stays a
									// position in the list.
									for(int j = 0 ; j < array_string.size() ; j++) {
										if(array_string.get(j).equals(String.valueOf(position_before_text))) {
											array_string.add(j + 1 , mem_text);
											break;
										}
										
									}
									
									regenerated_array_text.add(array_string);

								}
							
						 }
						 
						 // An empty selection, from a dismissed dialog, leaves the split label as
						 // it was.
						 if(!(selection_position.equals(""))) {
							 
							 if(selection_position.equals("all")) {
							 
								 // RemoveAll deletes the label and its sub-section through
								 // suppressionsubSection.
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
									// Room on the chosen side in samples: Left keeps lower limit
									// to cross, Right keeps cross to upper limit. Example: a label
									// 2..10 with a cross at 6 leaves 4 samples on either side.
									diff = indice - modified_position_before_text;
								}
								
								
								if(selection_position.equals("right")) {
									diff = modified_position_after_text - indice;
								}
								
								// Converted to pixels as in bus_add_text_center; the label must be
								// strictly narrower than the room.
								espace_dispo = (int)(diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);
								// Width of mem_text in the panel font plus 8.
								espace_necessaire = ChronoPanel.metrics.stringWidth(mem_text) + 8;
								
								if(espace_necessaire < espace_dispo) {
									
									// Je dois rajouter le texte dans chaque couple
									
									Set<Integer>getkeys = currentSection.getArrayCross().keySet();
									 // The cross is added only if missing, since the step above
									 // may already have put it there.
									 if (!getkeys.contains(indice)) {
										 currentSection.arrayCross.put(indice, true);
									 }
									 
									// The split list is rebuilt with the cross as a new position
									// and the label moved.
									encours_array = modified_text.get(0);
									
								 	array_chiffre = new ArrayList<Integer>();
									array_string = new ArrayList<String>();
									 String study_str = "";
									 int IsInteger = -1;
					
									
									// Parses the split list into positions and its label, keeping
									// the label's lower limit.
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
										
									// Left: the label follows its old lower limit, so it now ends
									// at the cross. Right: it follows the cross. Example:
									// ["2","A","10"] with cross 6 gives ["2","A","6","10"] for
									// Left and ["2","6","A","10"] for Right.
									if(selection_position.equals("left")) {
										 tab_indice = array_chiffre.indexOf(position_before_text);
										 array_string.add(tab_indice + 1 , mem_text);
									}

									
									if(selection_position.equals("right")) {
										tab_indice = array_chiffre.indexOf(indice);
										array_string.add(tab_indice + 1, mem_text);
									}
									 
									System.out.println(Arrays.toString(array_string.toArray()));
									regenerated_array_text.add(array_string);
										

									System.out.println(Arrays.toString(regenerated_array_text.toArray()));
									
									// Ajout préliminaire, Reinscription de tout les text
									
									ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
									
									// The bus list is rewritten with the untouched lists followed
									// by every regenerated one, the split list included.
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
									
									// Updates the TYPE_TEXT sub-section that held the cross. Its
									// text element is rebuilt from its start, all section crosses
									// and its end, with the label on the chosen side of the cross.
									// Its limits are then read from the tokens around the label.
									for(int i = 0 ; i < array_bus_section.size() ; i++ ) {
										
										// This holds for a TYPE_TEXT sub-section whose limits
										// enclose indice.
										if((array_bus_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
												&& ((array_bus_section.get(i).getLimitInf() <= indice) && (indice <= array_bus_section.get(i).getLimitSup()))) {
											
											ArrayList<Integer> position_cross = new ArrayList<Integer>();
											
											Set<Integer>keys = currentSection.getArrayCross().keySet();
											
											// Boundary list of the sub-section: its start, every
											// cross of the section, then its end.
											position_cross.add(array_bus_section.get(i).getNstart());
											for(Integer key : keys) {
												position_cross.add(key);
											}
											position_cross.add(array_bus_section.get(i).getNend());
											
											Collections.sort(position_cross);
											// pos is later reused as the label's index within the
											// rebuilt text element.
											pos = position_cross.indexOf(indice);
											
											ArrayList<String> convert_string = new ArrayList<String>();
											
											for(int j = 0 ; j < position_cross.size() ; j++) {
												if(selection_position.equals("left")) {
													// Left writes the label before the cross position;
													// Right writes it after.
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
												// After the last boundary, the label's neighbours
												// become the new limits.
												if(j == position_cross.size() - 1) {
													pos = convert_string.indexOf(array_bus_section.get(i).getText());
													
													int min = Integer.parseInt(convert_string.get(pos - 1));
													int max = Integer.parseInt(convert_string.get(pos + 1));
													
													array_bus_section.get(i).setLimitInf(min);
													array_bus_section.get(i).setLimitSup(max);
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
				// Reached only for index -1, since both bounds are -1.
				String appendText = "[INFO] : Separation not valid !. \n";
				ChronoWindow.textarea_console.append(appendText);
			}
			
		}
		
		// Debug print of the section's sub-sections after the change.
		debug_currentSection("AFTER", currentSection);
		
	}
	/**
	 * Sets the sample at objData's index to HIZ, cutting the detected section there. Each
	 * sub-section is trimmed to its side of the sample. One that contains the sample is split
	 * according to the Left/Right choice, or dropped. The section is then broken into new sections
	 * by the sub-sections' Nstart..Nend, and the bus's sections, label lists and text elements are
	 * rebuilt from them plus the other sections.
	 */
	public void bus_hiz(AppliData objData, int selected_bus) { // call with signal position.

		int indice = -1;

		indice = objData.getIndice();

		ArrayList<Section> arraySortedSection = objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());

		ArrayList<String> string_array = new ArrayList<String>();
		ArrayList<Integer> Nstart_Nend_array = new ArrayList<Integer>();

		DralaVelSubSection removed_DralaVelSubSection = new DralaVelSubSection();
		// remove text

		Object[] dialog_object_return = new Object[2];
		// Asked once, up front. [0] tells whether the dialog was confirmed and [1] is the option.
		dialog_object_return = dialogChoice();
		String selection = (String) dialog_object_return[1];

		boolean analyze_flag = false;

		// analyze_flag is reset for each sub-section, so each one goes through the three cases
		// below and the first matching case claims it.
		for (int i = 0; i < currentSection.getDralaVelSubSection().size(); i++) {

			analyze_flag = true;
			DralaVelSubSection text_in_section =
					currentSection.getDralaVelSubSection().get(i);

			System.out.println(" ++++ " + text_in_section.getLimitInf() + " " + indice + " "
					+ text_in_section.getLimitSup());

			// Case 1: the sample lies within the sub-section's limits.
			if ((text_in_section.getLimitInf() <= indice) && (indice <= text_in_section.getLimitSup())
					&& (analyze_flag == true)) {

				if (text_in_section.getSubSectionType().equals("TYPE_TEXT")) {

					// extract text elements.
					Object[] Object_return = new Object[5];
					// extract_text splits the text element into limits, label and positions.
					Object_return = extract_text(text_in_section.getTextElement());

					ArrayList<String> array_string = (ArrayList<String>) Object_return[3];
					ArrayList<Integer> array_integer = (ArrayList<Integer>) Object_return[4];

					ArrayList<String> array_left_part = new ArrayList<String>();
					ArrayList<String> array_right_part = new ArrayList<String>();

					// Example: text element ["0","A","8"] and index 5 give positions [0,5,8].
					// These split into left ["0","5"] and right ["6","8"]; the right part starts
					// at index+1.
					array_integer.add(objData.getIndice());
					Collections.sort(array_integer);

					for (int j = 0; j < array_integer.size(); j++) {

						System.out
								.println(" +++  " + array_integer.get(j) + " " + objData.getIndice());

						// Positions up to the index go left. The rest go right, after index+1 as
						// its first entry.
						if (array_integer.get(j).intValue() <= objData.getIndice()) {

							array_left_part.add(String.valueOf(array_integer.get(j)));

						}
						else {

							if (array_right_part.size() == 0)
								array_right_part.add(String.valueOf(objData.getIndice() + 1));
							array_right_part.add(String.valueOf(array_integer.get(j)));

						}

					}

					// dialog choice to determine the text position.
					// add in Left or in right.

					if (((Boolean) dialog_object_return[0]).booleanValue() == true) {

						if (selection.equals("Left")) {

							// Left: the label goes before the last left position, giving
							// ["0","A","5"] in the example. Limits and bounds are read back with
							// extract_text.
							array_left_part.add(array_left_part.size() - 1, objData.getText());
							array_right_part.clear();

							text_in_section.setTextElement(array_left_part);

							// Limits and positions are read back from the new list; Nstart and
							// Nend are its first and last positions.
							Object_return = this.extract_text(array_left_part);

							ArrayList<Integer> properties = (ArrayList<Integer>) Object_return[4];

							text_in_section.setNstart(properties.get(0));
							text_in_section.setNend(properties.get(properties.size() - 1));

							text_in_section.setLimitInf(((Integer) Object_return[0]));
							text_in_section.setLimitSup(((Integer) Object_return[1]));

						}
						if (selection.equals("Right")) {

							// Right: the label follows the first right position, giving
							// ["6","A","8"] in the example.
							array_right_part.add(1, objData.getText());
							array_left_part.clear();

							text_in_section.setTextElement(array_right_part);

							Object_return = this.extract_text(array_right_part);

							ArrayList<Integer> properties = (ArrayList<Integer>) Object_return[4];

							text_in_section.setNstart(properties.get(0));
							text_in_section.setNend(properties.get(properties.size() - 1));

							text_in_section.setLimitInf(((Integer) Object_return[0]));
							text_in_section.setLimitSup(((Integer) Object_return[1]));

						}
						// RemoveAll marks the sub-section for removal after the loop.
						if (selection.equals("RemoveAll")) {

							removed_DralaVelSubSection = text_in_section;

						}

					}

				}

				// A TYPE_NO_TEXT sub-section holding the sample is always marked for removal.
				if ("TYPE_NO_TEXT".equals(text_in_section.getSubSectionType())) {

					removed_DralaVelSubSection = text_in_section;

				}

				// Marks this sub-section as handled, so cases 2 and 3 skip it.
				analyze_flag = false;

			}

			// Case 2: the whole sub-section lies at or before the sample. Only its positions up to
			// the index are kept, with the index as the new end.
			if ((text_in_section.getLimitInf() <= indice)
					&& (text_in_section.getLimitSup() <= indice) && (analyze_flag == true)) {

				if (text_in_section.getSubSectionType().equals("TYPE_TEXT")) {

					// extract text elements.
					Object[] Object_return = new Object[5];
					Object_return = extract_text(text_in_section.getTextElement());

					ArrayList<Integer> array_integer = (ArrayList<Integer>) Object_return[4];
					ArrayList<String> array_part = new ArrayList<String>();

					array_integer.add(objData.getIndice());
					Collections.sort(array_integer);

					boolean find_text = false;

					int inf = -1;
					int sup = -1;

					// Walks the positions up to the index, writing each one and re-inserting the
					// label after the pair that matches the old limits. Example: ["0","A","3","8"]
					// with index 5 becomes ["0","A","3","5"].
					for (int j = 0; j < array_integer.size(); j++) {

						int limite_inf = ((Integer) Object_return[0]).intValue();
						int limite_sup = ((Integer) Object_return[1]).intValue();

						if (array_integer.get(j).intValue() <= objData.getIndice()) {

							if (find_text == false) {
								inf = array_integer.get(j).intValue();
								sup = array_integer.get(j + 1).intValue();
							}

							array_part.add(String.valueOf(array_integer.get(j)));

							if ((limite_inf == inf) && (limite_sup == sup)) {
								array_part.add(text_in_section.getText());
								find_text = true;
								inf = -1;
								sup = -1;
							}

						}

					}

					// new Nstart.
					// new Nend.
					// new textelement.

					text_in_section.setTextElement(array_part);

					// Nstart and Nend follow the trimmed list's first and last positions.
					text_in_section.setNstart(Integer.parseInt(array_part.get(0)));

					text_in_section.setNend(
							Integer.parseInt(array_part.get(array_part.size() - 1)));

				}

				analyze_flag = false;

			}

			// Case 3: the whole sub-section lies at or after the sample, so positions now start at
			// index+1.
			if ((text_in_section.getLimitInf() >= indice)
					&& (text_in_section.getLimitSup() >= indice) && (analyze_flag == true)) {

				System.out.println(" SUITE ");

				if (text_in_section.getSubSectionType().equals("TYPE_TEXT")) {

					// extract text elements.
					Object[] Object_return = new Object[5];
					Object_return = extract_text(text_in_section.getTextElement());

					ArrayList<Integer> array_integer = (ArrayList<Integer>) Object_return[4];
					ArrayList<String> array_part = new ArrayList<String>();

					int new_indice = objData.getIndice() + 1;

					array_integer.add(new_indice);
					Collections.sort(array_integer);

					boolean find_text = false;

					int inf = -1;
					int sup = -1;

					// Example: ["6","A","9","12"] with limits 6..9 and index 4 gives positions
					// [5,6,9,12]. The label is re-inserted after 6, giving ["5","6","A","9","12"].
					for (int j = 0; j < array_integer.size(); j++) {

						int limite_inf = ((Integer) Object_return[0]).intValue();
						int limite_sup = ((Integer) Object_return[1]).intValue();

						if (array_integer.get(j).intValue() >= new_indice) {

							if (find_text == false) {
								inf = array_integer.get(j).intValue();
								sup = array_integer.get(j + 1).intValue();
							}

							array_part.add(String.valueOf(array_integer.get(j)));

							if ((limite_inf == inf) && (limite_sup == sup)) {
								array_part.add(text_in_section.getText());
								find_text = true;
								inf = -1;
								sup = -1;
							}

						}

					}

					// new Nstart.
					// new Nend.
					// new textelement.

					text_in_section.setTextElement(array_part);

					text_in_section.setNstart(Integer.parseInt(array_part.get(0)));

					text_in_section.setNend(
							Integer.parseInt(array_part.get(array_part.size() - 1)));

				}

				analyze_flag = false;

			}

		}

		for (int i = 0; i < currentSection.getDralaVelSubSection().size(); i++) {

			DralaVelSubSection text_in_section =
					currentSection.getDralaVelSubSection().get(i);

			// Removes the first sub-section equal to the marked one. When none was marked, the
			// default-constructed object is the one compared.
			if (removed_DralaVelSubSection.equals(text_in_section)) {

				currentSection.removeDralaVelSubSection(i);
				break;

			}

		}

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();

		System.out.println("Query sections ...");

		ArrayList<Section> array_section = new ArrayList<Section>();

		ArrayList<ArrayList<String>> array_changed_text = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> array_unchanged_text = new ArrayList<ArrayList<String>>();

		ArrayList<DralaVelTextElement> array_text_element =
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.getDralaVelTextElement();

		System.out.println(" ++++ " + array_text_element);

		// Bus text elements are cleared and rebuilt from the remaining sub-sections below.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.ClearDralaVelTextElement();

		System.out.println(" ++++ " + array_text_element);

		// Each remaining sub-section yields a Section from Nstart to Nend. Sub-sections sharing
		// those bounds land in the same new section, found with contains and indexOf on Section.
		for (int i = 0; i < currentSection.getDralaVelSubSection().size(); i++) {

			// Candidate section for this sub-section: Nstart, Nend, and n = Nend - Nstart.
			Section tmp = new Section(
					((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
							.getNstart(),
					((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i)).getNend(),
					((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i)).getNend()
							- ((DralaVelSubSection) currentSection.getDralaVelSubSection()
									.get(i)).getNstart());

			// contains uses Section equality; a match means an earlier sub-section already created
			// this section.
			if (array_section.contains(tmp) == false) {

				array_section.add(new Section(
						((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
								.getNstart(),
						((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
								.getNend(),
						((DralaVelSubSection) currentSection.getDralaVelSubSection().get(i))
								.getNend()
								- ((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart()));

				int index = array_section.size() - 1;

				// Each sub-section's text element becomes a label list of the bus.
				array_changed_text.add(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				// Cross section calculate.
				ArrayList<Integer> position_cross = new ArrayList<Integer>();

				Set<Integer> keys = currentSection.getArrayCross().keySet();
				Enumeration names = currentSection.getArrayCross().keys();

				while (names.hasMoreElements()) {
					Integer key = (Integer) names.nextElement();

					System.out.println(
							"Key: " + key + " & Value: " + currentSection.getArrayCross().get(key));
				}

				for (Integer cle : keys) {

					position_cross.add(cle);
				}

				// Copies into the new section every cross of the old one that lies within its
				// Nstart..Nend, both ends inclusive.
				for (int j = 0; j < position_cross.size(); j++) {

					if (((DralaVelSubSection) currentSection.getDralaVelSubSection()
							.get(i)).getNstart() <= position_cross.get(j)
									&& position_cross.get(j) <= ((DralaVelSubSection) currentSection
											.getDralaVelSubSection().get(i)).getNend()) {

						array_section.get(index).arrayCross.put(position_cross.get(j).intValue(),
								true);

					}
				}

				// A copy of the sub-section goes to the new section, keeping type, text, limits,
				// fill and colour.
				DralaVelSubSection objSubSection =
						new DralaVelSubSection(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getSubSectionType(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor()

				);

				array_section.get(index).addDralaVelSubSection(objSubSection); // add custombussubsection

				System.out.println(" ++++ " + ((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				// The text element is also attached as a sorted text of the new section.
				array_section.get(index).addTexts(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement()); // add text.

				DralaVelTextElement objTextElement =
						new DralaVelTextElement(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor());

				// Each text element is added to the old section, the new section and the bus.
				currentSection.addDralaVelTextElement(objTextElement);
				array_section.get(index).addDralaVelTextElement(objTextElement); // add custombustextelement

				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.addTextElement(objTextElement,
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement());

			}

			else {

				// A section with the same bounds already exists, so this sub-section is added to
				// it.
				int index = array_section.indexOf(tmp);

				array_changed_text.add(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				DralaVelSubSection objSubSection =
						new DralaVelSubSection(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getSubSectionType(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor()

				);

				array_section.get(index).addDralaVelSubSection(objSubSection); // add custombussubsection

				System.out.println(" ++++ " + ((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement());

				array_section.get(index).addTexts(((DralaVelSubSection) currentSection
						.getDralaVelSubSection().get(i)).getTextElement()); // add text.

				DralaVelTextElement objTextElement =
						new DralaVelTextElement(
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getText(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNstart(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getNend(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitInf(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getLimitSup(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getFill(),
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getColor());

				currentSection.addDralaVelTextElement(objTextElement);
				array_section.get(index).addDralaVelTextElement(objTextElement); // add custombustextelement

				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.addTextElement(objTextElement,
								((DralaVelSubSection) currentSection.getDralaVelSubSection()
										.get(i)).getTextElement());

			}

		}

		ArrayList<Section> array_unchangedSection = new ArrayList<Section>();
		ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();

		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.getDralaVelText();

		System.out.println(" Avant " + tmp_array_text);

		// Sections other than the detected one keep their objects, and their text elements' lists
		// are kept as label lists.
		for (int i = 0; i < arraySortedSection.size(); i++) {
			if (i != objData.getSectionDetected()) {

				array_unchangedSection.add(arraySortedSection.get(i));

				for (int j = 0; j < arraySortedSection.get(i).getDralaVelTextElement()
						.size(); j++) {
					array_unchanged_text.add(((DralaVelTextElement) arraySortedSection.get(i)
							.getDralaVelTextElement().get(j)).getTextElement());
				}

			}
		}

		// New label lists come first, then the unchanged ones.
		array_changed_text.addAll(array_unchanged_text);

		System.out.println(" interm\ufffddiaire " + array_changed_text);

		// The bus label lists are replaced in that order.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.ClearDralaVelText();

		for (int i = 0; i < array_changed_text.size(); i++) {

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
					.AddDralaVelText(array_changed_text.get(i));

		}

		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
				.getDralaVelText();

		System.out.println(" Apr\ufffds " + tmp_array_text);

		// Sections from the split come first, followed by the untouched ones.
		array_section.addAll(array_unchangedSection);

		// The bus sections are replaced with that combined list.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();

		for (int i = 0; i < array_section.size(); i++) {

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
					.AddSection(array_section.get(i));

		}

		// set the wave to high impedance at the selected position.
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
		// The HIZ value is written last, after sections and labels are rebuilt.
		wave[indice] = Signals.HIZ;

		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		System.out.println("Query sections ...");

	}
	/**
	 * Shows the Left/Right/RemoveAll dialog and returns Object[2]. [0] is Boolean confirmed. [1]
	 * is "Left", "Right" or "RemoveAll", or "" when confirmed with no recognized option. A
	 * dismissed dialog returns false and "".
	 */
	public Object[] dialogChoice() {

		Boolean answer = false;
		Dialog db = null;

		String option_selected = "";
		String dialog_option = "ALL";

		db = new Dialog(null, "Text position", dialog_option, "");

		Object[] Object_return = new Object[2];

		// db.valid is false when the dialog was dismissed.
		if (db.valid) {

			if (db.option_text_selection != null) {

				if (db.option_text_selection.equals("Left"))
					option_selected = "Left";
				if (db.option_text_selection.equals("Right"))
					option_selected = "Right";
				if (db.option_text_selection.equals("RemoveAll"))
					option_selected = "RemoveAll";
			}

			answer = true;

			Object_return[0] = answer;
			Object_return[1] = option_selected;

		}

		else {

			System.out.println(" Aborted ");

			Object_return[0] = answer;
			Object_return[1] = "";

		}

		return Object_return;

	}
    /**
     * HIZ insertion driven by Nmin_accroche rather than by the click x; mousePressedX is not read.
     * The index is classified against the bus sections: INF at a section start, SUP at its last
     * sample, or INSIDE, CROSS_LEFT or CROSS_RIGHT when strictly inside, depending on crosses just
     * after or at it. The sample is then set to HIZ, sections are rebuilt from the wave with
     * crosses saved and restored, and the section's label lists are cut at the index.
     */
    public void mix_changement_bus_hiz(int selected_bus, int mousePressedX)
    {
        int section_detected=-1;
        int start_section=-1, stop_section=-1;
        int encadrement_min=-1;
        int encadrement_max=-1;
        int encadrement_second=-1;
        int encadrement_before_last=-1;
        boolean update_encadrement_text=false;
        String option="";
        String INF="INF";
        String SUP="SUP";
        String INSIDE="INSIDE";
        String CROSS_LEFT="CROSS_LEFT";
        String CROSS_RIGHT="CROSS_RIGHT";

        int IsEntier=-1;


        // Label lists of the bus before the change.
        ArrayList<ArrayList<String>> tmp_array_text = new ArrayList();
        tmp_array_text=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

        ArrayList<ArrayList<String>>  tmp_changed_text = new ArrayList();
        ArrayList<ArrayList<String>>  tmp_not_changed_text = new ArrayList();
        ArrayList<ArrayList<String>>  tmp_rebuild_text = new ArrayList();


        // The sample index comes from the bus's Nmin_accroche field.
        int indice=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche ;
        System.out.println(" Wave changement "+indice);

        for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();i++)
        {
            start_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
            stop_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
            System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
            // Per section, the tests run in order: start, last sample, then strictly inside. The
            // first hit stops the scan.
            if (start_section==indice)
            {
                option=INF;
                System.out.println(" Inf ");
                section_detected=i;
                break;
            }

            // fin is exclusive, so index+1 equal to fin means the last sample.
            if (stop_section==indice+1)
            {
                option=SUP;
                System.out.println(" Sup ");
                section_detected=i;
                break;
            }

            if(start_section<indice && indice<stop_section)
            {

                // removeCross both tests and deletes: crosses at index+1 and at index are removed
                // from every section before the option is chosen. When both are present, option
                // stays empty and the scan goes on.
                boolean detected_cross_avant=removeCross(indice+1,selected_bus);
                boolean detected_cross_apres=removeCross(indice,selected_bus);
                if (!detected_cross_avant && !detected_cross_apres){
                    option = INSIDE;
                    System.out.println(" Int\ufffdrieur ");
                    section_detected = i;
                    break;
                }else if (detected_cross_avant && (!detected_cross_apres)) {
                    option=CROSS_LEFT;
                    System.out.println("Cross avant ...");
                    section_detected = i;
                    break;
                }
                else if((!detected_cross_avant) && detected_cross_apres) {
                    option=CROSS_RIGHT;
                    System.out.println("Cross apres ...");
                    section_detected = i;
                    break;
                }
            }
        }
        // Split texts into those inside the detected section bounds and the others
        for (int n=0;n<tmp_array_text.size();n++) {
            // start_section and stop_section keep the values of the last section examined, whether
            // or not it matched.
            int interval_min=Integer.parseInt(tmp_array_text.get(n).get(0));
            int interval_max=Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
            // A list is affected when its whole first..last span lies inside that section.
            if (start_section<=interval_min && interval_max<=stop_section)
                tmp_changed_text.add(tmp_array_text.get(n));
            else
                tmp_not_changed_text.add(tmp_array_text.get(n));
        }
        System.out.println(" Unchanged text : "+Arrays.toString(tmp_not_changed_text.toArray()));
        System.out.println(" Analyze text : "+Arrays.toString(tmp_changed_text.toArray()));

        if (option.equals(CROSS_LEFT)) {

            // HIZ insertion
            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice]= Signals.HIZ;

            // The order matters. Crosses are saved first. busExtraction then rebuilds sections
            // from the BUS runs in the wave, dropping section objects whose identifier matches no
            // run. restoreCross puts back the crosses lying strictly inside a new section.
            putCrossPositionInArray(selected_bus);
            busExtraction(selected_bus);
            restoreCross(selected_bus);


            for (int n=0;n<tmp_changed_text.size();n++) {

                ArrayList content=new ArrayList();
                content=tmp_changed_text.get(n);
                ArrayList<ArrayList<String>> return_array=new ArrayList<ArrayList<String>>();
                // extraction_text returns [[lower, upper, label], [positions]].
                return_array=extraction_text(content);
                // Label limits of this list.
                encadrement_min=Integer.parseInt(return_array.get(0).get(0));
                encadrement_max=Integer.parseInt(return_array.get(0).get(1));

                // Label ending one sample after the HIZ: positions up to the index are kept and
                // the index becomes the end. Example: ["0","A","5"] with index 4 gives
                // ["0","A","4"].
                if (indice==encadrement_max-1) {
                    ArrayList<Integer> array_integer=new ArrayList<Integer>();
                    // The index is inserted into the positions, only those at or below it are
                    // kept, and the label follows its lower limit.
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
                    }
                    array_integer.add(indice);
                    Collections.sort(array_integer);
                    ArrayList<String> array_string=new ArrayList<String>();
                    for (int i = 0; i < array_integer.size(); i++) {
                        array_string.add(Integer.toString(array_integer.get(i)));
                    }

                    ArrayList<String> test_element = new ArrayList<String>();
                    for (int i = 0; i < array_string.size(); i++) {
                        if(Integer.parseInt(array_string.get(i))<=indice) {
                            if (Integer.parseInt(array_string.get(i)) == encadrement_min) {
                                test_element.add(array_string.get(i));
                                test_element.add(return_array.get(0).get(2));
                            } else
                                test_element.add(array_string.get(i));
                        }
                    }
                    System.out.println(" ---- "+test_element);
                    tmp_rebuild_text.add(test_element);
                }

                // Label starting at or after the index: positions below the index are dropped.
                if (indice<=encadrement_min) {
                    ArrayList<String> rebuilt_text = new ArrayList<String>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        if (Integer.parseInt(return_array.get(1).get(i)) >= indice) {
                            if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min) {
                                rebuilt_text.add(return_array.get(1).get(i));
                                rebuilt_text.add(return_array.get(0).get(2));
                            } else
                                rebuilt_text.add(return_array.get(1).get(i));

                        }
                    }
                    System.out.println(" ---- "+rebuilt_text);
                    tmp_rebuild_text.add(rebuilt_text);
                }

                // Label ending at or before the index: same cut as the first case.
                if (indice>=encadrement_max) {
                    ArrayList<Integer> array_integer=new ArrayList<Integer>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        array_integer.add(Integer.parseInt(return_array.get(1).get(i)));
                    }
                    array_integer.add(indice);
                    Collections.sort(array_integer);
                    ArrayList<String> array_string=new ArrayList<String>();
                    for (int i = 0; i < array_integer.size(); i++) {
                        array_string.add(Integer.toString(array_integer.get(i)));
                    }

                    ArrayList<String> test_element = new ArrayList<String>();
                    for (int i = 0; i < array_string.size(); i++) {
                        if(Integer.parseInt(array_string.get(i))<=indice) {
                            if (Integer.parseInt(array_string.get(i)) == encadrement_min) {
                                test_element.add(array_string.get(i));
                                test_element.add(return_array.get(0).get(2));
                            } else
                                test_element.add(array_string.get(i));
                        }
                    }

                    System.out.println(" ---- "+test_element);
                    tmp_rebuild_text.add(test_element);
                }
            }

            // The bus list is rewritten with the rebuilt lists of this section, then the others
            // unchanged.
            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
            for (int i=0;i<tmp_rebuild_text.size();i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));

            }

            for (int i=0;i<tmp_not_changed_text.size();i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));

            }


        }

        if (option.equals(CROSS_RIGHT)) {

            // HIZ insertion
            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice]= Signals.HIZ;

            // Same save, rebuild and restore sequence as for CROSS_LEFT.
            putCrossPositionInArray(selected_bus);
            busExtraction(selected_bus);
            restoreCross(selected_bus);


            for (int n=0;n<tmp_changed_text.size();n++) {

                ArrayList content=new ArrayList();
                content=tmp_changed_text.get(n);
                ArrayList<ArrayList<String>> return_array=new ArrayList<ArrayList<String>>();
                return_array=extraction_text(content);
                encadrement_min=Integer.parseInt(return_array.get(0).get(0));
                encadrement_max=Integer.parseInt(return_array.get(0).get(1));

                // Label at or after the index: positions from the index on are kept, and the first
                // one is then moved up by one.
                if (indice<=encadrement_min) {
                    ArrayList<String> rebuilt_text = new ArrayList<String>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        if (Integer.parseInt(return_array.get(1).get(i)) >= indice) {
                            if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min) {
                                rebuilt_text.add(return_array.get(1).get(i));
                                rebuilt_text.add(return_array.get(0).get(2));
                            } else
                                rebuilt_text.add(return_array.get(1).get(i));

                        }
                    }

                    // Adds one to the first kept position. Example: positions 5,9, label A, indice
                    // 5 gives ["5","A","9"] above, and then ["6","A","9"]. rebuilt_text must hold at least
                    // one entry here, or get(0) throws.
                    int sum=Integer.parseInt(rebuilt_text.get(0))+1;
                    rebuilt_text.set(0,Integer.toString(sum));

                    System.out.println(" ---- "+rebuilt_text);
                    tmp_rebuild_text.add(rebuilt_text);
                }

                // Label ending at or before the index: positions up to the index are kept, without
                // adding the index.
                if (indice>=encadrement_max) {
                    ArrayList<String> rebuilt_text = new ArrayList<String>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        if(Integer.parseInt(return_array.get(1).get(i))<=indice) {
                            if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min) {
                                rebuilt_text.add(return_array.get(1).get(i));
                                rebuilt_text.add(return_array.get(0).get(2));
                            } else
                                rebuilt_text.add(return_array.get(1).get(i));
                        }
                    }
                    System.out.println(" ---- "+rebuilt_text);
                    tmp_rebuild_text.add(rebuilt_text);
                }
            }

            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
            for (int i=0;i<tmp_rebuild_text.size();i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));

            }

            for (int i=0;i<tmp_not_changed_text.size();i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));

            }


        }

        // At a section edge, only a section without labels is changed; otherwise nothing happens.
        if(option.equals(INF)||option.equals(SUP)) {
            section_detected=-1;
            ArrayList<ArrayList<String>> texts_in_section=new ArrayList<ArrayList<String>>();
            ArrayList<Section> sections_sorted=new ArrayList<>();
            // Sections are re-sorted with their texts, so the label check below sees current data.
            sections_sorted=ordonner(selected_bus);

            for (int i=0;i<sections_sorted.size();i++) {
                // The last containing section wins, since the loop does not stop.
                if (sections_sorted.get(i).getDeb()<=indice && sections_sorted.get(i).getFin()>=indice)
                    section_detected=i;
            }
            if (section_detected==-1) {
                System.out.println("NOT VALID");
            }
            else
            {
                // A section with labels at the edge is left unchanged.
                texts_in_section=sections_sorted.get(section_detected).getTexts();
                if(texts_in_section.size()==0) {
                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice]= Signals.HIZ;

                    putCrossPositionInArray(selected_bus);
                    busExtraction(selected_bus);
                    restoreCross(selected_bus);
                }
            }
        }


        // Cas du texte en milieu de section
        if (option.equals(INSIDE)) {
            // INSIDE: whether the index falls within a label of its section, with both limits
            // inclusive, decides between the plain cut and the dialog path.
            String study_valeur="";
            String extracted_text="";
            String hiz_text="";
            int limit_low=-1;
            int limit_high=-1;
            String option_selected="";
            Boolean indice_in_text=false;
            ArrayList<ArrayList<String>> texts_in_section=new ArrayList<ArrayList<String>>();

            System.out.println(" Wave changement "+indice);
            ArrayList<Section> sections_sorted=new ArrayList<>();
            sections_sorted=ordonner(selected_bus);

            for (int i=0;i<sections_sorted.size();i++) {
                if (sections_sorted.get(i).getDeb()<=indice && sections_sorted.get(i).getFin()>=indice) {
                    section_detected=i;
                    texts_in_section=sections_sorted.get(i).getTexts();
                    for(int j=0;j<texts_in_section.size();j++)
                    {
                        ArrayList content=new ArrayList();
                        content=texts_in_section.get(j);
                        for (int h=0;h<content.size();h++)
                        {
                            study_valeur=(String) content.get(h);
                            // The label's neighbours are its limits; the index counts as inside
                            // when it equals either.
                            if (valideString(study_valeur)) {
                                hiz_text = study_valeur;
                                limit_low=Integer.parseInt((String) content.get(h-1));
                                limit_high=Integer.parseInt((String) content.get(h+1));
                                if (indice>=limit_low && indice<=limit_high)
                                {
                                    indice_in_text=true;
                                    break;
                                }
                            }
                        }
                        if (indice_in_text) break;
                    }
                    // Only the first section containing the index is examined.
                    break;
                }
            }


            if (!indice_in_text) {

                // Insertion HIZ

                ArrayList<String> array_text=new ArrayList<>();
                ArrayList<Integer> array_left_value=new ArrayList<>();
                ArrayList<Integer> array_right_value=new ArrayList<>();

                // Plain cut: no label holds the index, so the sample becomes HIZ directly.
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice]= Signals.HIZ;

                // Insertion des x

                putCrossPositionInArray(selected_bus);
                busExtraction(selected_bus);
                restoreCross(selected_bus);


                // Skipped when no label list lies inside the section.
                if (tmp_changed_text.size()!=0) {
                    // Recuperation d'une valeur
                    ArrayList<Integer> array_value = new ArrayList<>();
                    ArrayList<ArrayList<String>> array_sort_texts=new ArrayList<>();
                    // The first affected list supplies the section's positions for the gap tests
                    // below.
                    ArrayList content = tmp_changed_text.get(0);

                    for (int j = 0; j < content.size(); j++) {
                        study_valeur = (String) content.get(j);
                        try {
                            IsEntier = Integer.parseInt(study_valeur);
                            array_value.add(IsEntier);
                        } catch (NumberFormatException nfe) {
                        }
                    }

                    System.out.println(" + "+array_value);
                    // sort_texts orders the affected lists by the position of their label.
                    array_sort_texts=sort_texts(tmp_changed_text,array_value);
                    System.out.println(" TRACE "+array_sort_texts);

                    // For each ordered list, its label and its lower and upper limits are
                    // collected in parallel lists.
                    for (int i=0;i<array_sort_texts.size();i++) {
                        content = array_sort_texts.get(i);
                        for (int j = 0; j < content.size(); j++) {
                            study_valeur = (String) content.get(j);
                            try {
                                IsEntier = Integer.parseInt(study_valeur);
                            } catch (NumberFormatException nfe) {
                                array_left_value.add(IsEntier);
                                array_right_value.add(Integer.parseInt((String)content.get(j+1)));
                                array_text.add(study_valeur);
                            }
                        }
                    }


                    // First and last gaps of the section. Example: positions 0, 3, 6, 10 give 0..3
                    // and 6..10.
                    int deb_min = array_value.get(0);
                    int deb_max = array_value.get(1);
                    int fin_min = array_value.get(array_value.size() - 2);
                    int fin_max = array_value.get(array_value.size() - 1);

                    // Index in the first gap: every list's first position becomes index+1, so
                    // labels to the right keep their range and the section now starts after the
                    // HIZ.
                    if (deb_min < indice && deb_max > indice)
                    {
                        for(int i=0;i<array_sort_texts.size();i++) {
                            // The same change to the first position is applied before every list
                            // is rebuilt.
                            array_value.set(0, indice + 1);
                            System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " + array_right_value.get(i));
                            // textRebuild puts each label after the position equal to its lower
                            // limit.
                            ArrayList<String> text_regenerate = textRebuild(array_value, array_text.get(i), array_left_value.get(i), array_right_value.get(i));
                            tmp_rebuild_text.add(text_regenerate);
                        }
                            // mise a jour
                            System.out.println(" GAUCHE ");
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
                            for (int i = 0; i < tmp_rebuild_text.size(); i++) {
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                            }

                            for (int i = 0; i < tmp_not_changed_text.size(); i++) {
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                            }
                            ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<>();
                            arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
                            System.out.println(" DEBUG TEXTS : " + arrayList_all_text);

                    } else if (fin_min < indice && fin_max > indice)
                    {
                        // insertion a droite
                        for(int i=0;i<array_sort_texts.size();i++) {
                            // Index in the last gap: the last position becomes the index.
                            array_value.set(array_value.size() - 1, indice);
                            System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " + array_right_value.get(i));
                            ArrayList<String> text_regenerate=textRebuild(array_value, array_text.get(i), array_left_value.get(i), array_right_value.get(i));
                            tmp_rebuild_text.add(text_regenerate);
                            }

                            // mise a jour
                            System.out.println(" DROITE ");
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
                            for (int i = 0; i < tmp_rebuild_text.size(); i++) {
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                            }
                            for (int i = 0; i < tmp_not_changed_text.size(); i++) {
                                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                            }
                            ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<>();
                            arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
                            System.out.println(" DEBUG TEXTS : " + arrayList_all_text);
                    } else
                    {
                        // Index outside the first and last gaps: lists wholly left of it end at
                        // the index, and lists wholly right of it start at index+1. Example:
                        // ["0","A","3","6","10"] with index 6 becomes ["0","A","3","6"].
                        for(int j=0;j<array_sort_texts.size();j++) {
                            content = array_sort_texts.get(j);
                            for (int k = 0; k < content.size(); k++) {
                                study_valeur = (String) content.get(k);
                                try {
                                    IsEntier = Integer.parseInt(study_valeur);
                                } catch (NumberFormatException nfe) {
                                    array_left_value.add(IsEntier);
                                    array_right_value.add(Integer.parseInt((String)content.get(k+1)));
                                    array_text.add(study_valeur);
                                }
                            }
                        }

                        ArrayList<ArrayList<String>> array_rebuild_texts=new ArrayList<>();

                        for(int j=0;j<array_sort_texts.size();j++) {
                            ArrayList<String> rebuild_text=new ArrayList<>();

                            // Cas du texte de gauche
                            if (array_left_value.get(j).intValue()<indice && array_right_value.get(j).intValue()<indice) {
                                // Label wholly before the index: tokens are copied up to the first
                                // position at or past the index, which is replaced by the index
                                // itself.
                                content = array_sort_texts.get(j);
                                for (int k = 0; k < content.size(); k++) {
                                    study_valeur = (String) content.get(k);
                                    try {
                                        IsEntier = Integer.parseInt(study_valeur);
                                        if (IsEntier >= indice) {
                                            rebuild_text.add(Integer.toString(indice));
                                            array_rebuild_texts.add(rebuild_text);
                                            break;
                                        } else {
                                            rebuild_text.add(study_valeur);
                                        }
                                    } catch (NumberFormatException nfe) {
                                        rebuild_text.add(study_valeur);
                                    }
                                }
                            }

                            // Cas du texte de droite
                            if (array_left_value.get(j).intValue()>indice && array_right_value.get(j).intValue()>indice) {
                                // Label wholly after the index: index+1 is written before the
                                // first position above the index, and every position from there on
                                // is kept. Earlier positions are dropped, but label tokens are
                                // always copied.
                                content = array_sort_texts.get(j);
                                boolean detection=false;
                                for (int k = 0; k < content.size(); k++) {
                                    study_valeur = (String) content.get(k);
                                    try {
                                        IsEntier = Integer.parseInt(study_valeur);

                                        if (detection) {
                                            rebuild_text.add(study_valeur);
                                        }

                                        if(!detection && IsEntier>indice) {
                                                // The new start index+1 goes before the first kept
                                                // position.
                                                rebuild_text.add(Integer.toString(indice+1));
                                                rebuild_text.add(study_valeur);
                                                detection=true;
                                            }


                                    } catch (NumberFormatException nfe) {
                                        rebuild_text.add(study_valeur);

                                    }
                                }
                                array_rebuild_texts.add(rebuild_text);
                            }

                        }

                        System.out.println(" TRACE "+array_rebuild_texts);
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
                        for (int i = 0; i < array_rebuild_texts.size(); i++) {
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(array_rebuild_texts.get(i));
                        }
                        for (int i = 0; i < tmp_not_changed_text.size(); i++) {
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_not_changed_text.get(i));
                            }

                            ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<>();
                            arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
                            System.out.println(" TEXTS : " + arrayList_all_text);
                            }
                    }
                }

            if (indice_in_text)
            {
                // Index inside a label: a dialog decides where that label goes.
                Boolean continu=false;
                Dialog db=null;
                String dialog_option="ALL";
                // Dialog asking where the label holding the index goes.
                db = new Dialog(null, "Text position", dialog_option, "");
                if (db.valid)
                {
                    if(db.option_text_selection!=null)
                    {
                        if(db.option_text_selection.equals("Left"))
                            option_selected="Left";
                        if(db.option_text_selection.equals("Right"))
                            option_selected="Right";
                        if(db.option_text_selection.equals("RemoveAll"))
                            option_selected="RemoveAll";
                    }
                    // Confirmed: the HIZ is written and the sections rebuilt before the lists are
                    // cut.
                    continu=true;

                    // Insertion HIZ Text
                    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice]= Signals.HIZ;

                    putCrossPositionInArray(selected_bus);
                    busExtraction(selected_bus);
                    restoreCross(selected_bus);

                }
                else
                {
                    System.out.println(" Aborted ");
                    continu=false;
                }

                if(continu)
                {
                    if(section_detected!=-1) {
                        // Each label list of the section is cut. n tells whether it is the first,
                        // last or a middle list.
                        for (int n = 0; n < texts_in_section.size(); n++)
                        {
                            IsEntier=-1;
                            ArrayList contents = texts_in_section.get(n);
                            study_valeur="";
                            int left_value=-1;
                            int right_value=-1;
                            extracted_text="";
                            ArrayList<Integer> store_value=new ArrayList<>();
                            ArrayList<Integer> utile_value=new ArrayList<>();
                            ArrayList<String> build_text=new ArrayList<>();

                            // Splits each list into positions and its label with lower and upper
                            // limits; if a list held several labels, the last would win.
                            for (int p = 0; p < contents.size(); p++) {
                                study_valeur = (String) contents.get(p);
                                try {
                                    IsEntier = Integer.parseInt(study_valeur);
                                    store_value.add(Integer.valueOf(IsEntier));
                                } catch (NumberFormatException nfe) {
                                    left_value=IsEntier;
                                    right_value=Integer.parseInt((String)contents.get(p+1));
                                    extracted_text=study_valeur;
                                }
                            }

                            System.out.println(" Text inside "+extracted_text);


                            // Label at or after the index: positions above the index are kept,
                            // with index+1 as the new start.
                            if (indice<=left_value && indice<=right_value)
                            {
                                store_value.add(Integer.valueOf(indice+1));
                                Collections.sort(store_value);
                                for (int p = 0; p < store_value.size(); p++) {
                                    if(store_value.get(p)>indice)
                                        utile_value.add(store_value.get(p));
                                }
                                Collections.sort(utile_value);
                                for (int p = 0; p < utile_value.size(); p++) {
                                    int val=utile_value.get(p);
                                    if (val==left_value) {
                                        build_text.add(Integer.toString(utile_value.get(p)));
                                        build_text.add(extracted_text);
                                    }
                                    else
                                        build_text.add(Integer.toString(utile_value.get(p)));
                                }
                                tmp_rebuild_text.add(build_text);
                            }

                            // Label straddling the index: the first, last and middle lists each
                            // have their own Left/Right handling. With RemoveAll none of these
                            // applies, and the list is dropped.
                            if (left_value<indice && right_value>indice)
                            {
                                System.out.println(" Insertion ... ");


                                if (n==0 && option_selected.equals("Left"))
                                {
                                    // Example: ["0","A","8"] with index 5 and Left gives positions
                                    // below 5 plus 5, so ["0","A","5"]. Right gives ["6","A","8"].
                                    store_value.add(Integer.valueOf(indice));
                                    Collections.sort(store_value);
                                    System.out.println(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)<indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    utile_value.add(Integer.valueOf(indice));
                                    Collections.sort(utile_value);
                                    for (int p = 0; p < utile_value.size(); p++) {
                                        int val=utile_value.get(p);
                                        if (val==left_value) {
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                            build_text.add(extracted_text);
                                        }
                                        else
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                    }
                                    tmp_rebuild_text.add(build_text);
                                }

                                // First list, Right: positions above the index plus index+1; the
                                // label follows index+1.
                                if (n==0 && option_selected.equals("Right"))
                                {
                                    System.out.println("Badabome");
                                    store_value.add(Integer.valueOf(indice));
                                    Collections.sort(store_value);
                                    System.out.println(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)>indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    utile_value.add(Integer.valueOf(indice+1));
                                    Collections.sort(utile_value);
                                    for (int p = 0; p < utile_value.size(); p++) {
                                        int val=utile_value.get(p);
                                        if (val==indice+1) {
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                            build_text.add(extracted_text);
                                        }
                                        else
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                    }

                                    tmp_rebuild_text.add(build_text);
                                }

                                // Last list, Left: same cut as the first list's Left.
                                if (n==texts_in_section.size()-1 && option_selected.equals("Left"))
                                {
                                    System.out.println("Last text - left");
                                    store_value.add(Integer.valueOf(indice));
                                    Collections.sort(store_value);
                                    System.out.println(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)<indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    utile_value.add(Integer.valueOf(indice));
                                    Collections.sort(utile_value);
                                    for (int p = 0; p < utile_value.size(); p++) {
                                        int val=utile_value.get(p);
                                        if (val==left_value) {
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                            build_text.add(extracted_text);
                                        }
                                        else
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                    }
                                    tmp_rebuild_text.add(build_text);
                                }

                                // Last list, Right: same cut as the first list's Right, without
                                // re-sorting the kept positions.
                                if (n==texts_in_section.size()-1 && option_selected.equals("Right"))
                                {
                                    System.out.println("Last text - right "+contents);
                                    store_value.add(Integer.valueOf(indice+1));
                                    Collections.sort(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)>indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    for (int p = 0; p < utile_value.size(); p++) {
                                        int val=utile_value.get(p);
                                        if (val==indice+1) {
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                            build_text.add(extracted_text);
                                        }
                                        else
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                    }

                                    tmp_rebuild_text.add(build_text);
                                }

                                // Middle list, Left: positions at or below the index are kept, the
                                // index itself included.
                                if (n!=0 &&  n!=texts_in_section.size()-1 && option_selected.equals("Left"))
                                {
                                    System.out.println(" toto ");
                                    store_value.add(Integer.valueOf(indice));
                                    Collections.sort(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)<=indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    for (int p = 0; p < utile_value.size(); p++) {
                                        int val=utile_value.get(p);
                                        if (val==left_value) {
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                            build_text.add(extracted_text);
                                        }
                                        else
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                    }
                                    tmp_rebuild_text.add(build_text);
                                }

                                // Middle list, Right: positions at or above the index plus index+1
                                // are kept.
                                if (n!=0 &&  n!=texts_in_section.size()-1 && option_selected.equals("Right"))
                                {
                                    System.out.println(" pipo ");
                                    store_value.add(Integer.valueOf(indice+1));
                                    Collections.sort(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)>=indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    for (int p = 0; p < utile_value.size(); p++) {
                                        int val=utile_value.get(p);
                                        if (val==indice+1) {
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                            build_text.add(extracted_text);
                                        }
                                        else
                                            build_text.add(Integer.toString(utile_value.get(p)));
                                    }
                                    tmp_rebuild_text.add(build_text);
                                }
                            }

                            // Label at or before the index: positions below it plus the index
                            // itself form the new end.
                            if (indice>=left_value && indice>=right_value)
                            {
                                store_value.add(Integer.valueOf(indice));
                                Collections.sort(store_value);
                                for (int p = 0; p < store_value.size(); p++) {
                                    if(store_value.get(p)<indice)
                                        utile_value.add(store_value.get(p));
                                }
                                utile_value.add(Integer.valueOf(indice));
                                Collections.sort(utile_value);
                                for (int p = 0; p < utile_value.size(); p++) {
                                    int val=utile_value.get(p);
                                    if (val==left_value) {
                                        build_text.add(Integer.toString(utile_value.get(p)));
                                        build_text.add(extracted_text);
                                    }
                                    else
                                        build_text.add(Integer.toString(utile_value.get(p)));
                                }
                                tmp_rebuild_text.add(build_text);
                            }
                        }
                        // mise a jour
                        ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
                        // The bus list is rewritten with the rebuilt lists of this section, then
                        // the lists of every other sorted section.
                        for (int i=0;i<tmp_rebuild_text.size();i++) {
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }

                        // Texts of the other sections are kept unchanged
                        ArrayList<ArrayList<String>> tmp_nochange_text=new ArrayList<>();
                        // Label lists of the other sorted sections are appended unchanged.
                        for (int i=0;i<sections_sorted.size();i++) {
                            if (section_detected != i) {
                                texts_in_section = sections_sorted.get(i).getTexts();
                                for(int j=0;j<texts_in_section.size();j++) {
                                    tmp_nochange_text.add(texts_in_section.get(j));
                                }
                            }
                        }

                        for (int i=0;i<tmp_nochange_text.size();i++) {
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));
                        }
                    }
                }
            }
        }


    }
	/**
	 * Sets the sample under the click to BUS and fixes the sections. When the sample is the single
	 * gap between the end of one section and the start of the next, the two are merged through DB,
	 * after label conflicts are settled by dialog. When it touches one section's start or end,
	 * that section grows by one. Otherwise a new one-sample section with one TYPE_NO_TEXT
	 * sub-section is added.
	 */
	public void bus_element(int selected_bus,int mousePressedX){
		
		ArrayList<Section> arraySortedSection = new ArrayList<Section>();	
		// Sections in getSection order; the join and extension tests below rely on it.
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();

		// findPosition maps the click to a sample, -1 when off the grid.
		int indice= findPosition(selected_bus,mousePressedX);	
		
		ArrayList<Integer> section_limit= new ArrayList<Integer>();	
		ArrayList<Integer> section_limit_deb= new ArrayList<Integer>();	
		ArrayList<Integer> section_limit_fin= new ArrayList<Integer>();	
		ArrayList<String> merge_elements= new ArrayList<String>();
		Section merged_left = null;
		Section merged_right = null;
		boolean joint_section = false;
		boolean cross_left = false; 
		boolean cross_right = false;	
		ArrayList<Section> arrayUnchangeSectionLeft = new ArrayList<Section>();
		ArrayList<Section> arrayUnchangeSectionRight = new ArrayList<Section>();
		ArrayList<Section> arrayMergeSection = new ArrayList<Section>();
		
		//On place chaque indice de debut et de fin de section + position de la nouvelle section a identifier (indice) dans une liste
		for(int i=0; i<arraySortedSection.size();i++){			
			System.out.println(" Section "+i+" : "+arraySortedSection.get(i).getDeb()+" "+arraySortedSection.get(i).getFin()); 
			section_limit.add(arraySortedSection.get(i).getDeb());
			section_limit.add(arraySortedSection.get(i).getFin());
			section_limit_deb.add(arraySortedSection.get(i).getDeb());
			section_limit_fin.add(arraySortedSection.get(i).getFin());
		}		
		// The clicked sample joins all section bounds, so neighbour lookups work on one sorted
		// list.
		section_limit.add(indice);			
	    Collections.sort(section_limit);	     
	    System.out.println( " TRACE "+section_limit);
	    
	    //Recuperation de l'index des valeurs clefs encapsulant l'indice pour l'etude des conditions de jointure
	    int request_left = (indice-1);
		int request_right = (indice+1);		
		// indexOf on the combined bound list, -1 when that neighbour is not a bound.
		int leftExists = section_limit.indexOf(request_left);
		int rightExists = section_limit.indexOf(request_right);
		
		
		// A : CONDITION DE JOINTURE DE SECTION
		if (leftExists!=-1 && rightExists!=-1){
			
			// Join when both index-1 and index+1 are section bounds. Example: sections 0..4 and
			// 6..10 with index 5 give [0,4,5,6,10].
			joint_section = true;
			System.out.println("Jointure");
			// These three tokens are stripped from the candidates after the merge: the old end,
			// the new sample and the old start.
			merge_elements.add(Integer.toString(indice-1));
			merge_elements.add(Integer.toString(indice));
			merge_elements.add(Integer.toString(indice + 1));
			
			// Positions in the per-section end and start lists equal positions in
			// arraySortedSection, so they pick out the two sections.
			int pos1=section_limit_fin.indexOf(request_left); 
			int pos2=section_limit_deb.indexOf(request_right);
			merged_left=arraySortedSection.get(pos1);
			merged_right=arraySortedSection.get(pos2);
							
			arrayMergeSection.add(merged_left);
			arrayMergeSection.add(merged_right);	
			
			boolean loop_left = true;
			// Sections met before the first merged one go left, and the rest go right; the merged
			// pair is excluded from both.
			for (int i=0; i<arraySortedSection.size();i++){
				if(loop_left==false){
					if(!arrayMergeSection.contains(arraySortedSection.get(i))){
						arrayUnchangeSectionRight.add(arraySortedSection.get(i));
					}
				}				
				if(loop_left==true){
					if(!arrayMergeSection.contains(arraySortedSection.get(i))){
						arrayUnchangeSectionLeft.add(arraySortedSection.get(i));
					}
					else{
						loop_left = false;
					}
				}	
			}

			// Template for the merged section: both sections' bounds, the clicked index and all
			// crosses of both, sorted.
			section_limit.clear();
			section_limit.add(merged_left.getDeb());
			section_limit.add(merged_left.getFin());
			section_limit.add(merged_right.getDeb());
			section_limit.add(merged_right.getFin());
			section_limit.add(indice);
		
	
			//Identification des croix synchronisees				
			Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();
			ArrayList<Integer> position_cross_left = new ArrayList<Integer>(); 
			if (cross_section_left.size() !=0){	
				Set<Integer> keys = merged_left.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_left.add(key);
				}
				System.out.println(position_cross_left);
				cross_left = true; 
			}
			
			// Left crosses join the template.
			section_limit.addAll(position_cross_left);	
					
			Set<Integer> cross_section_right = merged_right.getArrayCross().keySet();
			ArrayList<Integer> position_cross_right = new ArrayList<Integer>(); 
			if (cross_section_right.size() !=0){
				Set<Integer> keys = merged_right.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_right.add(key);
				}
				System.out.println(position_cross_right);
				cross_right = true; 
			}	
			
			section_limit.addAll(position_cross_right);			
			Collections.sort(section_limit);	
			
	     
			ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
			// The type of the left section's last sub-section and of the right section's first one
			// chooses the merge case.
			DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size()-1);
			String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
			String textLeft = MergedSubSectionLeft.getText();
			
			ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
			DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
			String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
			String textRight = MergedSubSectionRight.getText();
			
			System.out.println( " TRACE bis"+section_limit);
			
			ArrayList<DralaVelSubSection> joint_subSection= new ArrayList<DralaVelSubSection>();
			for(int i =0; i<merged_left.getDralaVelSubSection().size(); i++){
				joint_subSection.add(merged_left.getDralaVelSubSection().get(i));
			}
			for(int i =0; i<merged_right.getDralaVelSubSection().size(); i++){
				joint_subSection.add(merged_right.getDralaVelSubSection().get(i));
			}
							
			System.out.println("Template"+section_limit);	
			
			//Conversion en String pour insertion du texte pour futur identification de la subSection recherche de debut minimal et max de subsection conservee
			
			ArrayList<String> string_template_limit = new ArrayList<String>();
			for(Integer i: section_limit) {
			  string_template_limit.add(String.valueOf(i));
			}		
			

			String text = "";			
			ArrayList<String> convertion = new ArrayList<String>();
			ArrayList<ArrayList<String>> array_convertion = new ArrayList<ArrayList<String>>();
						
			for(int i =0; i<section_limit.size();i++){
				convertion.add(Integer.toString(section_limit.get(i)));
			}
			
			// clone gives a fresh list each time, so every candidate starts from the bare
			// template.
			ArrayList<String> copy = (ArrayList<String>) convertion.clone();		
			System.out.println("Conversion "+convertion);						
			// One candidate per sub-section of either section: the template with that
			// sub-section's label inserted after its lower limit, or the bare template when it has
			// no label.
			for(int i=0;i<joint_subSection.size();i++){	
				 text = joint_subSection.get(i).getText();			 
				 if(!text.equals("")){
					 int inf = joint_subSection.get(i).getLimitInf();
					 int pos = convertion.indexOf(Integer.toString(inf));
					 // The lower limit is located by indexOf in the template, and the label
					 // follows it.
					 convertion.add(pos+1,text);		 
				 }				        									 
				 System.out.println("Bilan "+convertion);
				 ArrayList<String> memory = (ArrayList<String>) convertion.clone();
				 array_convertion.add(memory);
				 convertion.clear();
				 convertion.addAll(copy);
			}
			
		
		//  A : 0_TEXT / 0_TEXT		 

			if( SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT") ){
				// No label at the seam: the three merge positions are removed from every candidate
				// before DB builds the merged section. Example: [0,4,5,6,10] becomes [0,10].
				System.out.println(" 2 x TYPE NO TEXT" );
				for (int i=0; i<array_convertion.size(); i++){
					// List.remove(Object) deletes the first equal string, so a position appearing
					// twice loses only one copy.
					array_convertion.get(i).remove(merge_elements.get(0));
					array_convertion.get(i).remove(merge_elements.get(1));
					array_convertion.get(i).remove(merge_elements.get(2));
					System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}			
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}
			
					
		// 	B : 0_TEXT / TEXT			
					
			if( SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT") ){
				// Label only on the right: LEFT drops candidate 1, RIGHT drops candidate 0, and
				// any other answer keeps all candidates.
				String choice_merge=dialogSectionMerge();
				int a=0;
							
				if(choice_merge.equals("LEFT")){
					array_convertion.remove(1);
				}
				if(choice_merge.equals("RIGHT")){					
					array_convertion.remove(0);
				}	
				
				for (int i=0; i<array_convertion.size(); i++){
				array_convertion.get(i).remove(merge_elements.get(0));
				array_convertion.get(i).remove(merge_elements.get(1));
				array_convertion.get(i).remove(merge_elements.get(2));
				System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}			
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}
					
		
		
	  // C : TEXT / 0_TEXT		

			if( SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT") ){				
				String choice_merge=dialogSectionMerge();
				
				// Label only on the left: LEFT drops the candidate after the first one holding the
				// left label, and RIGHT drops that candidate itself.
				if(choice_merge.equals("LEFT")){
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textLeft)){
							array_convertion.remove(i+1);
							break;							
						}
					}
				}	
				
				if(choice_merge.equals("RIGHT")){					
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textLeft)){
							array_convertion.remove(i);
							break;							
						}
					}
				}			
				
				for (int i=0; i<array_convertion.size(); i++){
				array_convertion.get(i).remove(merge_elements.get(0));
				array_convertion.get(i).remove(merge_elements.get(1));
				array_convertion.get(i).remove(merge_elements.get(2));
				System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}		
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}
			
			
			// D : TEXT / TEXT			
			if( SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT") ){
				System.out.println(" 2 x TEXT" );
					
				String choice_merge=dialogSectionMerge();
							
				// Labels on both sides: LEFT drops the first candidate holding the right label,
				// and RIGHT drops the first holding the left label.
				if(choice_merge.equals("LEFT")){
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textRight)){
							array_convertion.remove(i);
							break;							
						}
					}
				}	
				
				if(choice_merge.equals("RIGHT")){					
					for(int i=0;i<array_convertion.size();i++){					
						ArrayList<String> findSubSection = array_convertion.get(i);
						if(findSubSection.contains(textLeft)){
							array_convertion.remove(i);
							break;							
						}
					}
				}	
				
				for (int i=0; i<array_convertion.size(); i++){
				array_convertion.get(i).remove(merge_elements.get(0));
				array_convertion.get(i).remove(merge_elements.get(1));
				array_convertion.get(i).remove(merge_elements.get(2));
				System.out.println("DEBUG filtrage "+array_convertion.get(i));	
				}			
				DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			}					
					
				
					
//				Activation de la section bus
				
				int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signx = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				// The sample is set to BUS only after DB has rebuilt the sections.
				wave[indice] = Signals.BUS;
					
		}	
		
// Pas de jointure : extension d'une section ou nouvelle section		

	if(joint_section==false){		
		System.out.println("Extension");			
		boolean tag_start = false;
		boolean tag_inside = false;
		boolean tag_outside = false;
		boolean tag_end = false;
		int n_change;		
		Section detected_section = null;		
	
		int deb = -1;
		int fin = -1;
		
		// First section that the sample directly precedes, directly follows, or lies strictly
		// inside.
		for(int i =0;i<arraySortedSection.size();i++){					
			deb = arraySortedSection.get(i).getDeb();
			fin = arraySortedSection.get(i).getFin();		
			detected_section = arraySortedSection.get(i);
			// The sample sits just before the section.
			if(indice==deb-1){
				System.out.println("debut");
				tag_start = true;
				break;
			}			
			else if(fin==indice-1){
				System.out.println("fin");
				tag_end = true;				
				break;	
			}
			else if(indice>deb && indice<fin){
				System.out.println("inside");
				tag_inside = true;				
				break;	
			}			
		}
			
		//NOUVELLE SECTION
				
		if (tag_start==false && tag_end==false){		
			// Only tag_start and tag_end extend a section. With neither, tag_inside included, a
			// new section from index to index+1 is added with one TYPE_NO_TEXT sub-section, and
			// the method returns.
			int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			Signals signx = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			wave[indice] = Signals.BUS;Section section = new Section(indice, indice+1, 1);
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);
			DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT","",null,indice, indice+1, indice, indice+1,false,Color.BLACK);	
			section.addDralaVelSubSection(BusSubSection);			
			return;
		}
				
				
		//Activation de la section bus
				
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals signx = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
		wave[indice] = Signals.BUS;					
					
		if(tag_start==true){
			
			 // Example: section 5..9 and index 4 give n 6 and start 4.
			 n_change = detected_section.getFin()-indice+1;
			 detected_section.setN(n_change);
			 detected_section.setDeb(indice);
			 detected_section.identifiant();
			 System.out.println("--> TAG START");
		}
		
		if (tag_end==true){

			 // Example: section 5..9 and index 10 give n 6 and end 10.
			 n_change = indice+1-detected_section.getDeb();
			 detected_section.setN(n_change);
			 detected_section.setFin(indice);
			 detected_section.identifiant();
			 System.out.println("--> TAG END");
		}
		
		
		//ALL MANAGEMENT DE SOUS SECTION
		
		Boolean active_run = true;
		// Sub-sections of the grown section; their bounds are moved to match it.
		ArrayList<DralaVelSubSection> array_sub_section = detected_section.getDralaVelSubSection();	

		for(int i=0; i<array_sub_section.size();i++){
	
			ArrayList<String> text_element = array_sub_section.get(i).getTextElement();
			
			// Every sub-section gets the new start, but active_run limits the lower-limit move to
			// a NO_TEXT sub-section placed before any other.
			if(tag_start==true){				
				array_sub_section.get(i).setNstart(indice);				
				if (array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT") && active_run == true){
					array_sub_section.get(i).setLimitInf(indice);
					active_run = false;					
				}				
				if (array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
					// A text sub-section's first position follows the new start.
					text_element.set(0,String.valueOf(indice));
					array_sub_section.get(i).setTextElement(text_element);			
					String deuxieme = text_element.get(1);
					// The lower limit follows only when the label sits right after the first
					// position.
					if(valideString(deuxieme)){
						array_sub_section.get(i).setLimitInf(indice);
					}						
					active_run = false;
				}		
			}			
			// Every sub-section's end moves to the index. Only the last one also moves its upper
			// limit or last position.
			if(tag_end==true){				
				array_sub_section.get(i).setNend(indice);				
				// Only the last sub-section changes its limits on an end extension.
				if(i==array_sub_section.size()-1){							
						if (array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")){
							array_sub_section.get(i).setLimitSup(indice);								
						}							
						if (array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
							text_element.set(text_element.size()-1,String.valueOf(indice));
							array_sub_section.get(i).setTextElement(text_element);			
							// The upper limit moves only when the label sits just before the last
							// position.
							String avant_dernier = text_element.get(text_element.size()-2);	
							if(valideString(avant_dernier)){
								array_sub_section.get(i).setLimitSup(indice);
							}								
						}
				}				
			}		
		}			
	}		
}	
/**
 * Builds the merged section for bus_element from the filtered candidates and installs it. With no
 * label in any candidate, candidate i gives a TYPE_NO_TEXT sub-section from its entries i and i+1.
 * Otherwise a candidate with a label gives a TYPE_TEXT sub-section limited by the label's
 * neighbours. One without a label gives TYPE_NO_TEXT: the first from the first gap, later ones
 * starting at the last label's upper limit. merged_left then takes the right section's crosses,
 * the new bounds and the sub-sections.
 */
public void DB(int selected_bus,ArrayList array_convertion, Section merged_left, Section merged_right, ArrayList arrayUnchangeSectionLeft, ArrayList arrayUnchangeSectionRight){

			String text_extacted ="";
			Integer debSubSection = -1;
			Integer finSubSection = -1;
			Integer text_limit_min = -1;;
			Integer text_limit_max = -1;;
			String typeSubSection = "TYPE_NO_TEXT";			
			Integer limite_inf = -1;				
			Integer limite_sup = -1;
			Integer run = 0;
			DralaVelSubSection busSubSection=null;
			ArrayList<DralaVelSubSection> array_rebuild_sub_section = new ArrayList<DralaVelSubSection>();
			boolean only_TEXT_NO_TEXT = true;
			boolean loop = true;
			// Scans the candidates for a letter; one hit marks the merge as having text.
			for(int i=0; i<array_convertion.size();i++){
				ArrayList<String> subsection = (ArrayList) array_convertion.get(i);						
				if (loop==true){		
					// The last token of each candidate is not checked.
					for (int j=0; j<subsection.size()-1; j++){
						if (valideString(subsection.get(j))){
							only_TEXT_NO_TEXT = false;
							loop = false;
							break;
						}
					}
				}
			}		
			if(only_TEXT_NO_TEXT){
				// Without text, sub-section i spans entries i and i+1 of template i, one sub-section
				// for each template.
				for (int i=0; i<array_convertion.size();i++){
					ArrayList<String> subsection = (ArrayList) array_convertion.get(i);						
					subsection = (ArrayList) array_convertion.get(i);				
					// Nstart and Nend of each sub-section are the candidate's first and last
					// tokens.
					debSubSection = Integer.parseInt(subsection.get(0));
					finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));
					limite_inf = Integer.parseInt(subsection.get(i));
					limite_sup = Integer.parseInt(subsection.get(i+1));
					busSubSection = new DralaVelSubSection("TYPE_NO_TEXT","",null,debSubSection,finSubSection,limite_inf,limite_sup,false,Color.BLACK);
					array_rebuild_sub_section.add(busSubSection);						
				}
			}			
			else{
				int interval = 0;						
				for (int i=0; i<array_convertion.size();i++){
					ArrayList<String> subsection = (ArrayList) array_convertion.get(i);									
					subsection = (ArrayList) array_convertion.get(i);								
					typeSubSection = "TYPE_NO_TEXT";
					debSubSection = Integer.parseInt(subsection.get(0));
					finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));		
					
					// The first label in the candidate decides its type and limits.
					for (int j=0; j<subsection.size();j++){					
						if (valideString(subsection.get(j))){						
							text_extacted = subsection.get(j);																		
							text_limit_min = Integer.parseInt(subsection.get(j-1));
							text_limit_max = Integer.parseInt(subsection.get(j+1));							
							typeSubSection ="TYPE_TEXT";
							break;							
						}												
					}
					
					if(typeSubSection.equals("TYPE_TEXT")){	
						busSubSection = new DralaVelSubSection("TYPE_TEXT",text_extacted,subsection,debSubSection,finSubSection,text_limit_min ,text_limit_max,false,Color.BLACK);
					}
					
					if(typeSubSection.equals("TYPE_NO_TEXT")){
						// run counts the TYPE_NO_TEXT sub-sections built so far; the first takes
						// the candidate's first gap.
						if(run==0){
							limite_inf = Integer.parseInt(subsection.get(interval));
							limite_sup = Integer.parseInt(subsection.get(interval+1));
							run = run+1;
						}
						else{
							// A later TYPE_NO_TEXT candidate starts where the last label read
							// ended.
							int index = subsection.indexOf(String.valueOf(text_limit_max));
							limite_inf = Integer.parseInt(subsection.get(index));
							limite_sup = Integer.parseInt(subsection.get(index+1));
							run = run+1;
						}
						busSubSection = new DralaVelSubSection("TYPE_NO_TEXT","",null,debSubSection,finSubSection,limite_inf,limite_sup,false,Color.BLACK);
					}
				
					array_rebuild_sub_section.add(busSubSection);						
				}				
			}		

			ArrayList<Section> arraySortedSection = new ArrayList<Section>();
			arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();

			Hashtable<Integer, Boolean> hash = new Hashtable<Integer, Boolean>();
			hash = merged_right.getArrayCross();		
			Set<Integer> keys = hash.keySet();		
			
			// Crosses of the right section are copied into merged_left, which survives the merge.
			if(!hash.isEmpty()){				
				for (Integer key : keys){
					merged_left.arrayCross.put(key, true);
				}				
			}			
		
			// Removed from the list returned by getSection; the rebuild below replaces the bus
			// sections anyway.
			arraySortedSection.remove(merged_right);
			
			// Bounds of the merged section come from the last sub-section built.
			merged_left.setDeb(busSubSection.getNstart());
			merged_left.setFin(busSubSection.getNend());
			
			// n counts both ends. Example: 0 to 10 gives 11.
			int n_change = busSubSection.getNend() - busSubSection.getNstart() + 1;
			merged_left.setN(n_change);
			merged_left.identifiant();					
			merged_left.ClearDralaVelSubSection();
			
			// merged_left's sub-sections are replaced by the rebuilt ones, in candidate order.
			for(int i=0; i<array_rebuild_sub_section.size();i++){
				merged_left.addDralaVelSubSection(array_rebuild_sub_section.get(i));
			}
			
			ArrayList<Section> arrayRebuildSection = new ArrayList<Section>();		
			if(arrayUnchangeSectionLeft.size()!=0){
				arrayRebuildSection.addAll(arrayUnchangeSectionLeft);
			}			
			arrayRebuildSection.add(merged_left);		
			if(arrayUnchangeSectionRight.size()!=0){
				arrayRebuildSection.addAll(arrayUnchangeSectionRight);
			}			
				
			// Sections are cleared and re-added in order: left unchanged, merged, right unchanged.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();
			
			for(int i=0; i<arrayRebuildSection.size();i++){			
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(arrayRebuildSection.get(i));
			}
	}		
/**
 * Variant of bus_element. In the join case it works out the merge candidates but only prints them,
 * without calling DB or writing the sample. In the other case it sets the sample to BUS and grows
 * or creates a section as bus_element does, with n increased by one.
 */
public void preque_bus_element(int selected_bus, int mousePressedX) {
		
		ArrayList<Section> arraySortedSection = new ArrayList<Section>();
				
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		
		int indice = findPosition(selected_bus, mousePressedX);

		ArrayList<Integer> section_limit = new ArrayList<Integer>(); // Extremes des section en numérique
		ArrayList<String> merge_elements = new ArrayList<String>();
		Section merged_left = null;
		Section merged_right = null;
		
		boolean joint_section = false;
		
		for (int i = 0; i < arraySortedSection.size(); i++) { // Récupère les limites de chaque section
		
			
		System.out.println(" Section " + i +  " : " + arraySortedSection.get(i).getDeb() + " " + arraySortedSection.get(i).getFin());	
			
			section_limit.add(arraySortedSection.get(i).getDeb());
			section_limit.add(arraySortedSection.get(i).getFin());
			
		}

		// The clicked sample joins all section bounds before the neighbour lookups.
		section_limit.add(indice);
		
		Collections.sort(section_limit);
		
		System.out.println(" TRACE " + section_limit);
		
		int request_left = indice-1;
		int request_right = indice+1;
		
		int leftExists = section_limit.indexOf(request_left);
		int rightExists = section_limit.indexOf(request_right);
		
		if((leftExists !=(-1)) && (rightExists !=(-1))) { // Cas de la jointure
			
			joint_section = true;
			
			System.out.println("Jointure");

			
		boolean cross_left = false;
		boolean cross_right = false;
		
		// The merged pair is found by an exact end of index-1 and an exact start of index+1.
		for (int i = 0; i < arraySortedSection.size(); i++) {
			if (arraySortedSection.get(i).getFin() == request_left) {
				merged_left = arraySortedSection.get(i);
			}
			if (arraySortedSection.get(i).getDeb() == request_right) {
				merged_right = arraySortedSection.get(i);
			}
		}
		// Tokens to strip from the template after the merge.
		merge_elements.add(Integer.toString(indice - 1));
		merge_elements.add(Integer.toString(indice));
		merge_elements.add(Integer.toString(indice + 1));
		
		// Calls rintintin on the left section before its crosses are read.
		merged_left.rintintin();
		
		Integer taille = 125;
		
		// taille is 125, so this block always runs.
		if (taille != 0) {
			
		// Enregistre les positions des croisements
		
		Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();
		
		
		ArrayList<Integer> position_cross_left = new ArrayList<Integer>();
		
		if (cross_section_left.size() != 0 ) {
			
				Set<Integer> keys = merged_left.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_left.add(key);
							}
				System.out.println(position_cross_left);
				cross_left = true;
				}
		
		section_limit.addAll(position_cross_left);
		}
		
// Right-side crosses join the template only when the left section has crosses.
if(!merged_left.getArrayCross().isEmpty()) {
		
		Set<Integer> cross_section_right = merged_right.getArrayCross().keySet();
		
		ArrayList<Integer> position_cross_right = new ArrayList<Integer>();
		
		if (cross_section_right.size() != 0 ) {
			
				Set<Integer> keys = merged_right.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_right.add(key);
							}
				System.out.println(position_cross_right);
				cross_right = true;
				}
		
		
		section_limit.addAll(position_cross_right);

		}
		
		
		Collections.sort(section_limit);
		
		ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
		
		DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size()-1);
		
		String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
		
		String textLeft = MergedSubSectionLeft.getText();
		
		
		ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
		
		DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
		
		String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
		
		String textRight = MergedSubSectionRight.getText();
		

		
		System.out.println(" TRACE bis" + section_limit);
		
		
		// Rassemble les ArrayList de DralaVelSubSection de chaque sections en une Arraylist
		
		ArrayList<DralaVelSubSection> joint_subSection = new ArrayList<DralaVelSubSection>();
		
		
		for(int i=0;i<merged_left.getDralaVelSubSection().size();i++) {
			
			joint_subSection.add(merged_left.getDralaVelSubSection().get(i));
			
		}
		
		for(int i=0;i<merged_right.getDralaVelSubSection().size();i++) {
			
			joint_subSection.add(merged_right.getDralaVelSubSection().get(i));
			
		}
		
		
		 // Template = limites des SubSections
		
		 System.out.println("Template" + section_limit);
		 
		 ArrayList<String> string_template_limit = new ArrayList<String>();
		 
		 for (Integer i : section_limit) {
			
			 string_template_limit.add(String.valueOf(i));
			 
		 }
		 
		 
		 // Merge Arrays Values
		
		String text = "";
		
		ArrayList<String> convertion = new ArrayList<String>();
		
		ArrayList<ArrayList<String>> array_convertion = new ArrayList<ArrayList<String>>();

			// convertion starts as the template, and copy keeps it so it can be reset after each
			// candidate.
			for(int i=0;i<section_limit.size();i++) {  // Construction convertion / Met le template partout
				
			convertion.add(Integer.toString(section_limit.get(i)));
			
			}
		

				ArrayList<String> copy = (ArrayList<String>) convertion.clone();
		
		System.out.println("Conversion " + convertion);
		
			 // One candidate per sub-section, as in bus_element.
			 for(int i=0;i<joint_subSection.size();i++) { // Pour chaque DralaVelSubSection
				
				text = joint_subSection.get(i).getText();
				
				if (!text.equals("")) {
					
					int inf = joint_subSection.get(i).getLimitInf();
					
					int pos = convertion.indexOf(Integer.toString(inf));
					
					convertion.add(pos+1, text);
					
				}
				
				System.out.println("Bilan " + convertion);
				
				ArrayList<String> memory = (ArrayList<String>) convertion.clone();
				
				array_convertion.add(memory);
				
				convertion.clear();
				
				convertion.addAll(copy);
				
			}
			
//<<<<<<<<<<<<<<<<<<<<  Filter Convertion Table   >>>>>>>>>>>>>>>>>>>
			
			
				/*+++++++++++++++++++++++++ CASE 0 /0 NO TEXT (Supprime doublon) ++++++++++++++++++*/
			
			
			if(SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT")) {
				
				System.out.println(" 2 x TYPE NO TEXT");
				
				// Enlève les éléments fusionnés du template string_template_limit
				
				string_template_limit.remove(merge_elements.get(0));
				// The merge positions are removed from the bare template. Then the candidate right
				// after the first one equal to it is dropped.
				string_template_limit.remove(merge_elements.get(1));
				string_template_limit.remove(merge_elements.get(2)); 
				
				
				// Regarde si ce template est retrouvé dans un element de convertion
				
				array_convertion.remove(array_convertion.indexOf(string_template_limit)+1);

				

				for(int i=0;i<array_convertion.size();i++) {
					
				System.out.println("DEBUG filtrage " + array_convertion.get(i));
					
						}
				
			}
			
			
			/*+++++++++++++++++++++++++ CASE 0 /1 NO TEXT / TEXT (Supprime le text gauche ou supprime a droite) ++++++++++++++++++*/
						
			
			if(SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {
				
				String choice_merge = dialogSectionMerge();
				
				if (choice_merge.equals("LEFT")) {
					
					array_convertion.remove(1);  // Supprime le TEXT
				}
				
				if (choice_merge.equals("RIGHT")) {
					
					array_convertion.remove(0);  

				}
			
				for(int i=0;i<array_convertion.size();i++) {
					
				System.out.println("DEBUG filtrage " + array_convertion.get(i));
					
						}	
				
			}
			
			
			
			/*+++++++++++++++++++++++++ CASE 1 /0 TEXT / NO TEXT (Supprime NO TEXT ou supprime le texte TEXT) ++++++++++++++++++*/
			
			
			if(SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT")) {

				String choice_merge = dialogSectionMerge();
				
				if (choice_merge.equals("LEFT")) {
					
					// LEFT drops the candidate after the first one holding the left label, and
					// RIGHT drops that candidate.
					for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textLeft)) {
						
						array_convertion.remove(i+1);
						break;
						
					}
				}

					
				}
				
				if (choice_merge.equals("RIGHT")) {
					
					for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textLeft)) {
						
						array_convertion.remove(i);
						break;
						
					}
				}
					
				}
				
				
				for(int i=0;i<array_convertion.size();i++) {
					
				System.out.println("DEBUG filtrage " + array_convertion.get(i));
					
						}	

		}			
			
			/*+++++++++++++++++++++++++ CASE 1 /1 TEXT / TEXT ++++++++++++++++++*/
			
			
			if(SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {
			
				System.out.println(" 2 x TEXT");
				
			String choice_merge = dialogSectionMerge();
			
		
			if (choice_merge.equals("LEFT")) { // On garde la section de gauche
				
				for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textRight)) {
						
						array_convertion.remove(i);
						break;
						
					}
				}
			}
			
			if (choice_merge.equals("RIGHT")) {
				
				for (int i=0; i<array_convertion.size(); i++) {
					
					ArrayList<String> findSubSection = array_convertion.get(i);
					
					if(findSubSection.contains(textLeft)) {
						
						array_convertion.remove(i);
						break;
						
					}
				}
				
			}
			
			
			for(int i=0;i<array_convertion.size();i++) {
				
				System.out.println("Post filtrage " + array_convertion.get(i));
				
					}
			
			// Labels on both sides: returns once the filtered candidates are printed.
			return;
			}

		}		
		else {
			System.out.println("Extension");
			
			boolean tag_start = false;
			boolean tag_inside = false;
			boolean tag_outside = false;
			boolean tag_end = false;
			
			 
			Section detected_section = null;
			
			int deb = -1;
			int fin = -1;
			
			// First section the sample touches or lies inside.
			for (int i = 0; i < arraySortedSection.size(); i++) { // Balaye toutes les sections
				
				deb = arraySortedSection.get(i).getDeb();
				fin = arraySortedSection.get(i).getFin();
				
				detected_section = arraySortedSection.get(i);  // Recupere la section concernée
				
				
				if (indice == deb-1) {
					System.out.println("debut");
					tag_start = true;
					break;
				}
				
				if (fin == indice-1) {
					System.out.println("fin");
					tag_end = true;
					break;
				}
				
				
				if(indice>deb && indice<fin) {
					System.out.println("inside");
					tag_inside = true;
					break;
				}
				
			}

			
			// A new one-sample section is created when the sample touches neither end of a
			// section.
			if((tag_start !=true) && (tag_end != true)) {
			
			int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			
			// The sample becomes BUS before the new section is recorded.
			wave[indice] = Signals.BUS;
			
			Section section = new Section(indice, indice+1, 1); // Crée une section de type extremité égale à indice
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);
			
			
			//<<<<<<<<<<<<<<<<<<< Mise à jour >>>>>>>>>>>>>
			
			DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, indice, indice+1, indice, indice+1, false,Color.BLACK); // MAJ SubSections Limites
			section.addDralaVelSubSection(BusSubSection);
			
			}
			
			else {
				
				int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				
				wave[indice] = Signals.BUS;
				
				
				if (tag_start == true) {
					// Unlike bus_element, n grows by one instead of being recomputed from the
					// bounds.
					detected_section.setN(detected_section.getN()+ 1);
					detected_section.setDeb(indice);
					detected_section.identifiant(); // MAJ identifiant
				}
				
				if (tag_end == true) {
					detected_section.setN(detected_section.getN()+ 1);
					detected_section.setFin(indice);
					detected_section.identifiant(); // MAJ identifiant
				}
				
				// >>>>>>>>>>>>>>>>>>>>>>>     Update SubSection
				
				ArrayList<DralaVelSubSection> array_sub_section = detected_section.getDralaVelSubSection(); // Index toutes les subSection
				
				
				// Only the first sub-section whose start the sample precedes, or whose end it
				// follows, is widened, in both its bound and its limit.
				for (int i=0; i<array_sub_section.size(); i++) { // Pour toutes les SubSection j'update les bornes si besoin
					
					deb = array_sub_section.get(i).getNstart();
					fin = array_sub_section.get(i).getNend();
					
					
					if(indice == deb-1 ) {
						
						array_sub_section.get(i).setNstart(indice);
						array_sub_section.get(i).setLimitInf(indice);
						
						break;
					}
					
					if(fin == indice-1) {
						
						array_sub_section.get(i).setNend(indice);
						array_sub_section.get(i).setLimitSup(indice);
						
						break;
					}
					
				}
				
			}
}
}
/**
 * Variant that detects a join on adjacent pairs of sorted sections, builds and filters the merge
 * candidates and prints them. Otherwise it extends or creates a section. A join is only reported,
 * not applied.
 */
public void previous_bus_element(int selected_bus, int mousePressedX) {


    ArrayList<Section> arraySortedSection = new ArrayList<>();
    // ordonner gives the sections by start, so adjacent entries are neighbouring sections.
    arraySortedSection = ordonner(selected_bus);  
   
    int indice = -1;
    indice = findPosition(selected_bus, mousePressedX);

    String dialog_option = "";
    boolean tag_start = false, tag_inside = false, tag_outside = false, tag_end = false;
    Section detected_section = null;
    int start_section = -1, stop_section = -1;

    int deb = -1, fin = -1;
    ArrayList<Integer> section_limit = new ArrayList<>();



  int left_section_end = -1, right_section_start = -1;
  boolean joint_section = false;
  Section merged_left = null, merged_right = null;
  Integer  merged_left_end = -1, merged_right_start = -1;
  ArrayList<String> merge_elements = new ArrayList<>();

 
    int i = 0;

    // Each pass places the index among the four bounds of one pair of neighbouring sections.
    while (i < (arraySortedSection.size() - 1)) {
      section_limit.clear();

      section_limit.add(arraySortedSection.get(i).getDeb());
      section_limit.add(arraySortedSection.get(i).getFin());
      section_limit.add(arraySortedSection.get(i + 1).getDeb());
      section_limit.add(arraySortedSection.get(i + 1).getFin());

        // On ajoute la position courante de la souris pour déterminer à quel interval d'appartient le clic.

      section_limit.add(indice);

        Collections.sort(section_limit);

        System.out.println(" TRACE " + section_limit);


        int indice_position = section_limit.indexOf(indice);

        // Neighbours of the index in that sorted list, or the index itself at either end. Example:
        // sections 0..4 and 6..10 with index 5 give 4 and 6, so the pair joins.
        left_section_end = (indice_position > 0) ? section_limit.get(indice_position - 1) : indice;
        right_section_start = (indice_position < section_limit.size() - 1) ? section_limit.get(indice_position + 1) : indice;
      
          
        // On détecte le cas où l'on clic entre deux sections. On enregistre l'endroit ou l'endroit coincide avec un début/fin de signal.
 
          if (left_section_end == (indice - 1) && right_section_start == (indice + 1)) {

            joint_section = true;
			merged_left = arraySortedSection.get(i);
            merged_right = arraySortedSection.get(i + 1);

            merge_elements.add(Integer.toString(indice - 1));
            merge_elements.add(Integer.toString(indice));
            merge_elements.add(Integer.toString(indice + 1));

            break;
          }


      i++;

    }
    // Join case: the same candidate construction and filtering as bus_element, printed only.
    if (joint_section == true) {
			System.out.println(" Joint section");

      // On récupère les positions des potentielles croix.
     
      boolean cross_left = false; boolean cross_right = false;

     Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();
       ArrayList<Integer> position_cross_left = new ArrayList<Integer>();
       if (cross_section_left.size() != 0) {
         	Set<Integer> keys = merged_left.getArrayCross().keySet();
         	for(Integer key: keys){
            position_cross_left.add(key);
         } 
         System.out.println(position_cross_left); 
		 cross_left = true; 
       }
       
       Set<Integer> cross_section_right = merged_right.getArrayCross().keySet();
       ArrayList<Integer> position_cross_right = new ArrayList<Integer>();
       if (cross_section_right.size() != 0) {
         	Set<Integer> keys = merged_right.getArrayCross().keySet();
         	for(Integer key: keys){
            position_cross_right.add(key);
         } 
         System.out.println(position_cross_right);  
		 cross_right = true;  
       }
   
       // Cross positions of both sections are added to the four bounds and the index to form the
       // template.
       section_limit.addAll(position_cross_left);
       section_limit.addAll(position_cross_right);
 
     Collections.sort(section_limit);

   
      ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
      // The left section's last sub-section and the right section's first decide the case.
      DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size() - 1);
      String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
      String textLeft = MergedSubSectionLeft.getText();
      ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
      DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
      String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
      String textRight = MergedSubSectionRight.getText();



         System.out.println(" TRACE bis" + section_limit);

         ArrayList<DralaVelSubSection> joint_subSection = new ArrayList<>();

          for(int i1=0;i1< merged_left.getDralaVelSubSection().size(); i1++) {
            joint_subSection.add(merged_left.getDralaVelSubSection().get(i1));
          }

          for(int i1=0;i1< merged_right.getDralaVelSubSection().size(); i1++) {
            joint_subSection.add(merged_right.getDralaVelSubSection().get(i1));
          }

          // On écrit la ligne de base. Ensuite on y ajoute les blocs texte.

     System.out.println("Template" + section_limit);

    ArrayList<String> string_template_limit = new ArrayList<>();

        for(Integer i1 : section_limit) {
          string_template_limit.add(String.valueOf(i1));
        }

          String text = ""; 

          ArrayList<String> convertion = new ArrayList<>();
          ArrayList<ArrayList<String>> array_convertion = new ArrayList<>();
       


          for (int i1 = 0; i1 <section_limit.size(); i1++) {
          convertion.add(Integer.toString(section_limit.get(i1)));
           }

          ArrayList<String> copy = (ArrayList<String>) convertion.clone();

          
          System.out.println("Conversion " + convertion);


          // Each sub-section of the pair yields one candidate, with its label after its lower
          // limit.
          for (int i1 = 0; i1 < joint_subSection.size(); i1++) {
              
              text = joint_subSection.get(i1).getText();

              if (!text.equals("")) {
                // On localise le premier endroit ou s'insérer.
               
                int inf = joint_subSection.get(i1).getLimitInf();

                int pos = convertion.indexOf(Integer.toString(inf));
                convertion.add(pos + 1, text);
               }


               System.out.println("Bilan " + convertion);

               ArrayList<String> memory = (ArrayList<String>) convertion.clone();

                array_convertion.add(memory);

               convertion.clear();

               convertion.addAll(copy);

          }

      // Ici, on traite le cas ou le nouveau signal n'aura pas de texte.
      if (SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT")) {

            System.out.println(" 2 x TYPE NO TEXT");
            string_template_limit.remove(merge_elements.get(0));
            string_template_limit.remove(merge_elements.get(1));
            string_template_limit.remove(merge_elements.get(2));

           
             // Drops the candidate after the first one equal to the reduced template. When none
             // equals it, indexOf gives -1 and candidate 0 is dropped.
             array_convertion.remove(array_convertion.indexOf(string_template_limit) + 1);

            for (int i1 = 0; i1 < array_convertion.size(); i1++) {

            System.out.println("DEBUG filtrage " + array_convertion.get(i1));
          }

      }

      // Label only on the right: LEFT drops candidate 1 and RIGHT drops candidate 0.
      if (SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {

      String choice_merge = dialogSectionMerge();

      if (choice_merge.equals("LEFT")) {

        array_convertion.remove(1);


      }

     if (choice_merge.equals("RIGHT")) {

         array_convertion.remove(0);


     }

     for (int i1 = 0; i1 < array_convertion.size(); i1++) {

        System.out.println("DEBUG filtrage " + array_convertion.get(i1));
     }


      }

      if (SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT")) {

          String choice_merge = dialogSectionMerge();

          if (choice_merge.equals("LEFT")) {

				
       for (int i1 = 0; i1 < array_convertion.size(); i1++) {

           ArrayList<String> findSubSection = array_convertion.get(i1);

            if (findSubSection.contains(textLeft)) {

            array_convertion.remove(i1 + 1);

            break;

        }
    }


		}

          if (choice_merge.equals("RIGHT")) {

              for (int i1 = 0; i1 < array_convertion.size(); i1++) {

                
                ArrayList<String> findSubSection = array_convertion.get(i1);

                if (findSubSection.contains(textLeft)) {

                array_convertion.remove(i1);

                  break;

             }
      }
      
      }

      for (int i1 = 0; i1 < array_convertion.size(); i1++) {

            System.out.println("DEBUG filtrage " + array_convertion.get(i1));
          }

    } 


       // Labels on both sides: LEFT drops the first candidate holding the right label, and RIGHT
       // the first holding the left one.
       if (SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {

           System.out.println(" 2 x TEXT");

           String choice_merge = dialogSectionMerge();

           if (choice_merge.equals("LEFT")) {

              for (int i1 = 0; i1 < array_convertion.size(); i1++) {

                ArrayList<String> findSubSection = array_convertion.get(i1);

                if (findSubSection.contains(textRight)) {

                array_convertion.remove(i1);

                break;

       }
    }

}

  if (choice_merge.equals("RIGHT")) {

    for (int i1 = 0; i1 < array_convertion.size(); i1++) {

                ArrayList<String> findSubSection = array_convertion.get(i1);

                if (findSubSection.contains(textLeft)) {

                array_convertion.remove(i1);

                break;

       }
    }
  }

  for (int i1 = 0; i1 < array_convertion.size(); i1++) {

            System.out.println("Post filtrage " + array_convertion.get(i1));
          }


       }

}
	
	
  // No join: extend a section the sample touches, or create a new one.
  if (joint_section == false) {

      for (int i1 = 0; i1 < arraySortedSection.size(); i1++) {
          deb = arraySortedSection.get(i1).getDeb();
          fin = arraySortedSection.get(i1).getFin();
          detected_section = arraySortedSection.get(i1);

          // Here the end test is fin == index, not index-1 as in bus_element.
          if (indice == deb - 1) {
              System.out.println("debut");
              tag_start = true;
              break;
          } else if (fin == indice) {
              System.out.println("fin");
              tag_end = true;
              break;
          } else if (indice > deb && indice < fin) {
              System.out.println("inside");
              tag_inside = true;
              break;
          }

      }

      if (tag_start || tag_end) {

          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.BUS;

          if (tag_start) {
              // Only the bounds change; n and the identifier are not updated in this variant.
              detected_section.setDeb(indice);
          }
          if (tag_end) {
              detected_section.setFin(indice);
          }


          ArrayList<DralaVelSubSection> array_sub_section = detected_section.getDralaVelSubSection();
          // The first sub-section the sample touches takes it as its new bound and limit.
          for (int i1 = 0; i1 < array_sub_section.size(); i1++) {

              deb = array_sub_section.get(i1).getNstart();
              fin = array_sub_section.get(i1).getNend();

              if (indice == deb - 1) {
                  array_sub_section.get(i1).setNstart(indice);
                  array_sub_section.get(i1).setLimitInf(indice);
                  break;
              } else if (fin == indice) {
                  array_sub_section.get(i1).setNend(indice);
                  array_sub_section.get(i1).setLimitSup(indice);

                  break;
              }

          }


      } else {


          // No touching section: a new one-sample section with one TYPE_NO_TEXT sub-section.
          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.BUS;

          Section section = new Section(indice, indice + 1, 1);
          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);

          DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, indice, indice + 1, indice, indice + 1,
                  false, Color.BLACK);

          section.addDralaVelSubSection(BusSubSection);


      }


  }    

}
/**
 * Shows the text position dialog for merges and maps the answer to "LEFT", "RIGHT" or "REMOVE". It
 * returns "" when confirmed without a known option and "none" when dismissed. The merge callers
 * act only on LEFT and RIGHT.
 */
public String dialogSectionMerge() {


String title = "Text position";
String option_selected = "";
Boolean isArmed = false;
Dialog db = null;
String dialog_option = "ALL";

    // Dialog in "ALL" mode, offering Left, Right and RemoveAll.
    db = new Dialog(null, title, dialog_option, "");

    if (db.valid) {

         if (db.option_text_selection != null) {
			if (db.option_text_selection.equals("Left")) {
				option_selected = "LEFT";

			}
            if (db.option_text_selection.equals("Right")) {
				option_selected = "RIGHT";

			}			
            if (db.option_text_selection.equals("RemoveAll")) {
				option_selected = "REMOVE";

			}
	
		}


	} else {
		System.out.println(" Aborted ");
    option_selected = "none";
	}
   return(option_selected);
}
	 	      /** Supprimer les doublons, mais conserver l'ordre
		    @param arlList la liste à filtrer
		*/ 
	  public  void removeDuplicateWithOrder(ArrayList arlList)
      {
         // Keeps the first occurrence of each element: HashSet.add returns false for an element
         // already seen, judged by equals and hashCode. The list is emptied and refilled in place,
         // so callers holding it see the result.
         Set set = new HashSet();
         List newList = new ArrayList();
         for (Iterator iter = arlList.iterator(); iter.hasNext();) {
          Object element = iter.next();
          if (set.add(element))
            newList.add(element);
         }
         arlList.clear();
         arlList.addAll(newList);
         System.out.println( "Fin");
      }
/**
 * Maps a pixel x to a sample index on the same grid as DralaVelClickAnalysis. Slot i spans
 * shift_max+i*xstep to shift_max+(i+1)*xstep, both inclusive, and the lower slot wins on an edge.
 * Returns -1 outside the first 100 slots. Example: shift_max 40, xstep 30 and x 130 give 2.
 */
public int findPosition(int selected_bus, int mousePressedX) {

    int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
    int indice = -1;
    int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);

    int xstep_min = -1, xstep_max = -1;


    // The search is bounded to 100 samples.
    for (int i = 0; i < 100; i++) {
        xstep_min = i * xstep + shift_max;
        xstep_max = (i + 1) * xstep + shift_max;
        if (mousePressedX <= xstep_max && mousePressedX >= xstep_min) {
            System.out.println(" ---->>> Indice " + i);
            indice = i;
            break;
        }


    }






    return (indice);
}
/**
 * Prints Nstart/Nend, limits, text, text element, type and fill of every sub-section of the
 * section, with mess in each header; null entries print only the frame.
 */
public void debug_currentSection(String mess, Section currentSection) {


    ArrayList<DralaVelSubSection> array_sub_section_debug = currentSection.getDralaVelSubSection();

    for (int i = 0; i < array_sub_section_debug.size(); i++) {
        System.out.println(" ******* " + mess + " ******* ");
        if (array_sub_section_debug.get(i) != null) {
            System.out.println(" ----- BEGIN TRACE ");
            System.out.println(array_sub_section_debug.get(i).getNstart() + " " + array_sub_section_debug.get(i).getNend());
            System.out.println(array_sub_section_debug.get(i).getLimitInf() + " " + array_sub_section_debug.get(i).getLimitSup());
            System.out.println(array_sub_section_debug.get(i).getText() + " " + array_sub_section_debug.get(i).getTextElement());
            System.out.println(array_sub_section_debug.get(i).getSubSectionType() + " " + array_sub_section_debug.get(i).getFill());

            System.out.println(" ----- END TRACE ");
        }

        System.out.println(" *********************** ");

    }


}
/**
 * Builds a TYPE_TEXT sub-section for a label from the lists holding it as a token. Nstart is the
 * first token, Nend the last, and the limits and text come from the label's neighbours. Every list
 * is scanned, so the last matching list wins; null is returned when none contains the label.
 * Example: ["0","A","4","10"] gives Nstart 0, Nend 10 and limits 0 and 4.
 */
public DralaVelSubSection updateSubSectionText(String text, ArrayList<ArrayList<String>> array_text) {

    String study_str = "";
    int Nstart = -1, Nend = -1;
    int text_limit_min = -1, text_limit_max = -1;
    String mem_text = "";
    DralaVelSubSection objSubSection = null;

    for (int i = 0; i < array_text.size(); i++) {

        ArrayList text_section = array_text.get(i);

        // contains compares tokens with equals, so the label must match exactly.
        if (text_section.contains(text)) {

            for (int j = 0; j < text_section.size(); j++) {
                study_str = String.valueOf(text_section.get(j));

                if (j == 0) {
                    Nstart = Integer.parseInt(study_str);
                }

                // The sub-section is built on reaching the last token, before the label check, so
                // a label must come before the last token to be recorded.
                if (j == (text_section.size() - 1)) {
                    Nend = Integer.parseInt(study_str);

                    objSubSection = new DralaVelSubSection("TYPE_TEXT", mem_text, text_section, Nstart, Nend,
                            text_limit_min, text_limit_max, false, Color.BLACK);
                    break;
                }



                // Label token: its neighbours give the limits, and mem_text keeps the latest label
                // seen.
                if (valideString(study_str) == true) {
                    text_limit_min = Integer.parseInt(String.valueOf(text_section.get(j - 1)));
                    text_limit_max = Integer.parseInt(String.valueOf(text_section.get(j + 1)));
                    mem_text = study_str;

                }

            }

        }

    }

    return (objSubSection);
}
/**
 * Same template matching as bus_remove_text_center, but the matching sub-section is removed from
 * the section instead of being reset to TYPE_NO_TEXT. previous_bus_cross calls it for the
 * RemoveAll choice.
 */
public void suppressionsubSection(AppliData objData, int selected_bus) {

    String action = "TAG_TEXT";
    int start_section = -1;
    int stop_section = -1;
    int indice = -1;
    ArrayList<Integer> position_cross = new ArrayList<>();
    ArrayList<String> tmp_array_string = new ArrayList<>();
    ArrayList<String> text_element = new ArrayList<>();

    indice = objData.getIndice();

    ArrayList<Section> arraySortedSection = objData.getSortedSection();
    Section currentSection = arraySortedSection.get(objData.getSectionDetected());

    start_section = currentSection.getDeb();
    stop_section = currentSection.getFin();


    Set<Integer> keys = currentSection.getArrayCross().keySet();

    position_cross.add(start_section);

    for (Integer key : keys) {
        position_cross.add(key);

    }

    position_cross.add(stop_section);

    System.out.println(position_cross);

    // Marker placement identical to bus_add_text_center and bus_remove_text_center.
    if (start_section == indice) {

        Collections.sort(position_cross);

        for (int i = 0; i < position_cross.size(); i++) {
            tmp_array_string.add(Integer.toString(position_cross.get(i)));
        }

        tmp_array_string.add(1, action);
        System.out.println("Sort " + tmp_array_string);
    }

    else if (stop_section == (indice + 1)) {

        Collections.sort(position_cross);

        for (int i = 0; i < position_cross.size(); i++) {
            tmp_array_string.add(Integer.toString(position_cross.get(i)));
        }

        tmp_array_string.add(position_cross.size() - 1, action);
        System.out.println("Sort " + tmp_array_string);
    }

    else {
        position_cross.add(indice);
        System.out.println("Add indice " + position_cross);

        Collections.sort(position_cross);
        System.out.println("Sort " + position_cross);

        for (int i = 0; i < position_cross.size(); i++) {
            if (position_cross.get(i) == indice) {

                tmp_array_string.add(action);

            } else {

                tmp_array_string.add(Integer.toString(position_cross.get(i)));
            }

        }

    }

    System.out.println(tmp_array_string);


    ArrayList<ArrayList<String>> tmp_array_compare = new ArrayList<>();

    for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.size(); i++) {
        text_element = new ArrayList<>();
        ArrayList<String> text_compare = new ArrayList<>();

        text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);

        for (int j = 0; j < text_element.size(); j++) {
            if (valideString(text_element.get(j))) {

                text_compare.add(action);

            } else {
                text_compare.add(text_element.get(j));
            }
        }

        tmp_array_compare.add(text_compare);

    }


    boolean flag = false;
    int detected_position = -1;
    ArrayList<String> compare_text = new ArrayList<>();
    ArrayList<String> removed_text_element = new ArrayList<>();

    // On compare
    for (int i = 0; i < tmp_array_compare.size(); i++) {
        compare_text = tmp_array_compare.get(i);
        if (compare_text.equals(tmp_array_string)) {
            flag = true;
            detected_position = i;
            removed_text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
            break;
        }


    }

    // Removed from the bus list by its position.
    if (flag) ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);

    // On supprime le TextElement détecté

    ArrayList<DralaVelTextElement> array_text_element = new ArrayList<>();
    array_text_element = currentSection.getDralaVelTextElement();

    String ref_text = "";

    for (int i = 0; i < array_text_element.size(); i++) {
        ref_text = array_text_element.get(i).getText();
        System.out.println("lulu..." + removed_text_element + " " + ref_text);
        // Drops section text elements whose label is a token of the removed list. When nothing
        // matched, the list is empty and none are dropped.
        if (removed_text_element.contains(ref_text)) {
            currentSection.removeDralaVelTextElement(i);
        }

    }


    // On supprime la chaine mémorisant la position de ce segment de texte.

    ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>>();

    texts_in_section = currentSection.getTexts();

    // The section's sorted text equal to the removed list is removed by position.
    if (texts_in_section.contains(removed_text_element)) {

        System.out.println("Bingo...");

        int pos = texts_in_section.indexOf(removed_text_element);

        currentSection.removeSortedText(pos);

    }


    // il faut aussi modifier la subsection


    ArrayList<DralaVelSubSection> array_sub_section = new ArrayList<>();
    array_sub_section = currentSection.getDralaVelSubSection();
    ArrayList<String> contenu = new ArrayList<>();

    // The sub-section holding the removed list is deleted; the loop stops at the first one.
    for (int i = 0; i < array_sub_section.size(); i++) {
        contenu = array_sub_section.get(i).getTextElement();
        if (contenu.equals(removed_text_element)) {
            System.out.println("Mofigication de la subsection...");
            currentSection.removeDralaVelSubSection(i);
            break;
        }
    }

}
/**
 * True when the string holds at least one ASCII letter after lowercasing; this is how labels are
 * told apart from positions throughout the class. Example: "12" and "-3" give false, while "A" and
 * "x1" give true. A null argument throws NullPointerException.
 */
public boolean valideString(String str) {
    str = str.toLowerCase();
    final char[] charArray = str.toCharArray();

    for (int i = 0; i < charArray.length; i++) {
        char ch = charArray[i];
        if (ch >= 'a' && ch <= 'z') {
            return true;
        }
    }

    return false;
}
/**
 * Keeps digit groups separated by single spaces. Example: "a12b-3" becomes " 12  3", then "12 3".
 */
public String ExtraireNombre(String str) {

    str = str.replaceAll("[^\\d]", " ");
    str = str.trim();
    str = str.replaceAll(" +", " ");
    return (str);
}
/**
 * Returns only the ASCII letters of s, lowercased, or "" when there are none. Example: "0A4B10"
 * gives "ab".
 */
public String CheckContainsAlpha(String s) {

        s = s.toLowerCase();
        String reconstitution = "";

        for (int i=0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 'a' && c <= 'z') {
              reconstitution += c;

            }
        }
        return (reconstitution);

    }
/**
 * Removes the cross findKey from every section of the bus that has it and returns whether any was
 * removed. The inner loop stops right after the removal because the Hashtable key set iterator
 * fails on its next step after a direct change to the table.
 */
public boolean removeCross(int findKey, int selected_bus) {
    boolean action_remove = false;

    for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++) {
        Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet();
        for (Integer key : keys) {
            System.out.println(" ----> " + key);
            // key is unboxed, so this compares values.
            if (key == findKey) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.remove(Integer.valueOf(findKey));
                action_remove = true;
                break;
            }
        }
    }

    return (action_remove);
}
	/**
	 * Rebuilds the bus sections from the wave. It records a DralaVelSection for the
	 * Nmin_accroche..Nmax_accroche span and saves the current sections and identifiers. When
	 * arrayCustumBusSection is not empty, it appends a Section for every run of BUS samples. For
	 * each run identifier, in run order, it keeps only the first section in arraySection with that
	 * identifier, then recomputes identifiers. Sections whose identifier matches no run are
	 * dropped, so crosses must be saved before and restored after.
	 */
	public void busExtraction(int selected_bus){
		
		// memory_section lists run identifiers in wave order; it is cleared so only this scan's
		// runs count.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.clear();
		
		// determination de la section du bus
		DralaVelSection objSection = new DralaVelSection();
		// The new DralaVelSection covers Nmin_accroche to Nmax_accroche.
		objSection.setNstart(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche);
  		objSection.setNend(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmax_accroche);
    	
	    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelSection(objSection);
	    
	    // sauvegarde de la section
	    
	    for(int i = 0; i< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++){
	    	Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
	    	save_section.add(detected); 
	    }
	    
	  // sauvegarde des identifiants
	    
	    for(int j = 0; j< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++){
	    	save_section_identifiant.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getIdentifiant()); 
	    }
	    
	    // Determination des intervales du bus
	    if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayCustumBusSection.size() != 0){
	    	
	    	int deb = 0;
			int fin = 0;
			int nb = 0;
			int cpt = 0;
			int mem=0;
			
			int dimension = 0;
			
	    	// A run of Signals.BUS samples is closed by a following non-BUS sample or by the end
	    	// of wave. Example: BUS at indices 3, 4 and 5, then another value at 6, gives deb=3,
	    	// fin=6, nb=3 and identifier "3-6-3".
	    	for(int i=0; i<= ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave.length; i++){
				// The loop runs one step past the end, so a run reaching the last sample is closed
				// too.
				if (i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave.length && ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[i]==Signals.BUS){
					if(cpt == 0){
						mem = i;
					}
					cpt++;
				}
				else if (cpt!=0){
					deb = mem;
					// fin is exclusive: a run of cpt samples starting at mem ends at mem+cpt.
					fin = mem+cpt;
					nb = cpt;
					System.out.println("Detection "+generate_identifiant (deb, fin, nb));
					dimension = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.size();
					if(dimension == 0){
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.add(generate_identifiant (deb, fin, nb));
					}
					else{
						// A run already recorded is not listed twice, but its Section is still
						// appended below.
						if(!ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.contains(generate_identifiant (deb, fin, nb)))
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.add(generate_identifiant (deb, fin, nb));
					}
					
					// A Section is appended for each run, next to the old ones; the filter below
					// keeps one per identifier.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(new Section(deb, fin, nb));
					
					cpt=0;
					mem=0;
	  			}	
			}
	    }

	    String[] memory_array = new String[ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.size()]; 

	    for(int j = 0; j< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.size(); j++){
	    	  memory_array [j] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.get(j);
	      }
	    
	    // tri des sections
	    
	    ArrayList<Section> temp_section = new ArrayList<Section>();
	    
	    // The order of memory_section sets the new order of sections, left to right along the
	    // wave.
	    for(int i=0 ; i<memory_array.length; i++){ 
	    	String findIt = memory_array[i];
	    	// The first section in arraySection with the run's identifier is taken. When an older
	    	// section carries the same identifier as a new run section, whichever comes first is
	    	// kept.
	    	for(int j = 0; j< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++){
		    	String section_identifiant = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getIdentifiant();
		    	if(findIt.equals(section_identifiant)){
		    		Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j);
		    		temp_section.add(detected);
		    		break;
		    	}	
	    	} 
	    }
	    
	    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.clear();
	    // The bus's list reference is replaced by the new list after the old one is emptied.
	    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection = temp_section;	
	    
	    	    
	    for(int j = 0; j< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++){
	    	
	    	int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb();
	    	int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getFin();
	    	int n = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getN();
	    	System.out.println("Section generation: "+(j+1)+" "+deb+" "+fin+" "+n);
	    	
	    	// The identifier is rebuilt from the kept section's own deb, fin and n.
	    	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).setIdentifiant(generate_identifiant (deb, fin, n));
	    	
	    	regenerate_section_identifiant.add(generate_identifiant (deb, fin, n));
	     }

	}
	/**
	 * Joins the three values with hyphens. Example: 3, 6 and 3 give "3-6-3".
	 */
	public String generate_identifiant (int deb, int fin, int n) {
		
		String s1=String.valueOf(deb);
		String s2=String.valueOf(fin);
		String s3=String.valueOf(n); 

		String identifiant = s1+"-"+s2+"-"+s3;
		
		return identifiant;
	}
	/**
	 * Saves every cross marked true in any section of the bus into the position_cross field,
	 * replacing its previous content. A position held by two sections is saved twice.
	 */
	public void putCrossPositionInArray(int selected_bus){
		
		position_cross.clear();
		
		    for(int i = 0; i< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++){
		    	
		    	Section section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
		    	Set<Integer> keys = section.arrayCross.keySet();
		    	
		    	for(Integer key: keys){
		    		
		    		// Value stored for each key; only true entries are saved.
		    		boolean state = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.get(key);
		    		if(state){
		    			position_cross.add(key);
		    			System.out.println("Position cross: "+key);
		    		}
		    	}
		    }
		
	}
	/**
	 * Re-adds the saved crosses to the rebuilt sections: a cross goes to each section that holds
	 * it strictly between deb and fin. Example: section 3..9 takes saved crosses 4 to 8, while a
	 * saved cross at 3 or 9 is not restored. The two equality tests only print.
	 */
	public void restoreCross (int selected_bus){
		
		for(int i = 0; i< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++){
			
			int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
	    	int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			
	    	for(int j=0; j<position_cross.size(); j++){
	    		
	    		if((position_cross.get(j)-1) == fin){
	    			System.out.println("avant");
	    		}
	    		if((position_cross.get(j)) == fin){
	    			System.out.println("apr\ufffds");
	    		}
	    		
	    		// Strict bounds, so a cross on a section edge is not restored.
	    		if ((deb < position_cross.get(j)) && (fin > position_cross.get(j))){
	    			
	    			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.put(position_cross.get(j),true);
	    		}  
	    	}
		}
	}
	/**
	 * Splits a label list into its parts and returns Object[5]: [0] lower limit, [1] upper limit,
	 * [2] label, [3] numeric tokens as strings, [4] the same as Integers. The lower limit is the
	 * last number parsed before the label. With no label, the limits are -1 and the label is "".
	 * Example: ["0","A","4","10"] gives 0, 4, "A" and ["0","4","10"].
	 */
	public Object[] extract_text(ArrayList array){
		String study_valeur = "";
		
		ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
		ArrayList<String> array_string = new ArrayList<String>();
		
		ArrayList<String> paramaters1 = new ArrayList<String>();
		
		int IsEntier = -1;
		int encadrement_left = -1;
		int encadrement_right = -1;
		String extracted_text = "" ;
		
		Object[] Object_return = new Object[5];
		
		// Tokens must be Strings, or the cast fails.
		for (int n = 0; n<array.size(); n++){
			
			study_valeur = (String)array.get(n);
			
			try {
				IsEntier = Integer.parseInt(study_valeur);
				array_string.add(study_valeur);
			} catch(NumberFormatException nfe) {
			   
				// Any token that does not parse is taken as the label, and a later one overrides
				// an earlier one.
				encadrement_left = IsEntier;
				// The token after the label is its upper limit.
				encadrement_right = Integer.parseInt((String)array.get(n+1));
				extracted_text = study_valeur;	
			}
		}
		
		paramaters1.add(Integer.toString(encadrement_left));
		paramaters1.add(Integer.toString(encadrement_right));
		paramaters1.add(extracted_text);
		
		return_array.add(paramaters1);
		return_array.add(array_string);
		
		// Integer copies of the numeric tokens, in the same order.
		ArrayList<Integer> array_integer = new ArrayList<Integer>();
		for (String myInt : array_string ) { 
			array_integer.add(Integer.valueOf(myInt));
		}

		
		Object_return[0]=encadrement_left;
		Object_return[1]=encadrement_right;
		Object_return[2]=extracted_text;
		Object_return[3]=array_string;
		Object_return[4]=array_integer;
		
		return Object_return;
	}
	/**
	 * Same parsing as extract_text, returned as [[lower, upper, label] as strings, numeric
	 * tokens]. Example: ["0","A","4","10"] gives [["0","4","A"],["0","4","10"]].
	 */
	public ArrayList extraction_text(ArrayList array){
            
		String study_valeur = "";
		
		ArrayList<ArrayList<String>> return_array = new ArrayList<ArrayList<String>>();
		ArrayList<String> integer_store_value = new ArrayList<String>();
		
		ArrayList<String> paramaters1 = new ArrayList<String>();
		
		int IsEntier = -1;
		int encadrement_left = -1;
		int encadrement_right = -1;
		String extracted_text = "" ;
                
		for (int n = 0; n<array.size(); n++){
			
			study_valeur = (String)array.get(n);
			
			try {
				IsEntier = Integer.parseInt(study_valeur);
				integer_store_value.add(study_valeur);
			} 
                        
			catch(NumberFormatException nfe) {
			   
				encadrement_left = IsEntier;
				
                                
				encadrement_right = Integer.parseInt((String)array.get(n+1));
				extracted_text = study_valeur;	
			}
		}
		
		paramaters1.add(Integer.toString(encadrement_left));
		paramaters1.add(Integer.toString(encadrement_right));
		paramaters1.add(extracted_text);
		
		return_array.add(paramaters1);
		return_array.add(integer_store_value);
                
		return return_array;
	}
	/**
	 * For each rank i, keeps the section at position i in arraySection only when its start equals
	 * the i-th smallest start. It then sets that section's bounds to the i-th sorted start and
	 * end, and its identifier with n = end - start. Returns the kept sections in that order.
	 */
	public ArrayList<Section> wwwwwwwwwordonner(int selected_bus){
    	
    	int indice_active_section=-1;
    	int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
    	int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
    	
    	int start_section = -1;
    	int stop_section = -1;
    	
    	ArrayList<Section> sections_sorted = new ArrayList<Section>();
    	
    	ArrayList<Integer> array_start_section = new ArrayList<Integer>();
    	ArrayList<Integer> array_stop_section = new ArrayList<Integer>();
    	
    	ArrayList<Section> array_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
    	
    	for(int i=0; i<nb_section; i++){
    		
    		array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
    		array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
    		
    	}
    	
    	Collections.sort(array_start_section);
    	Collections.sort(array_stop_section);
    	
    	// comparaison avec les indexs des sections disponibles
    	
    	for (int i=0; i<array_start_section.size(); i++){
    		int ref = array_start_section.get(i);
    		// Compared with the section at the same position i in getSection order.
    		if(array_section.get(i).getDeb()==ref){
    			sections_sorted.add(array_section.get(i));
    			sections_sorted.get(i).setDeb(array_start_section.get(i));
    			sections_sorted.get(i).setFin(array_stop_section.get(i));
    			// The identifier uses n = end - start here.
    			sections_sorted.get(i).setIdentifiant(generate_identifiant(array_start_section.get(i),array_stop_section.get(i),(array_stop_section.get(i) - array_start_section.get(i))));
    			
    			Hashtable<Integer, Boolean> hash=new Hashtable<Integer, Boolean>();
    			hash = array_section.get(i).getArrayCross();
    			sections_sorted.get(i).setArrayCross(hash);
    			
    			array_section.get(i).getDralaVelTextElement();
    			
    			ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
    			arrayList_all_text = array_section.get(i).getTexts();
    		}
    	}
    	
    	return sections_sorted;
    }
	/**
	 * Collects the start and end positions of the bus sections into local lists and sorts them;
	 * the list it returns is the one created at the top.
	 */
	public ArrayList<Section> ClasserSections(int selected_bus){
		
		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		ArrayList<Integer> array_start_section = new ArrayList<Integer>();
    	ArrayList<Integer> array_stop_section = new ArrayList<Integer>();
		int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		
		for(int i=0; i<nb_section; i++){
    		
    		array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
    		array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
    		
    	}
		Collections.sort(array_start_section);
		Collections.sort(array_stop_section);
		
		for (int i=0; i<array_start_section.size(); i++){
		}
		return sections_sorted;
	}
    /**
     * Returns the bus sections ordered by start and attaches their label lists. Starts and ends
     * are sorted separately and paired by rank, so the i-th section gets the i-th smallest end.
     * The objects are the bus's own, so their bounds change in place. When the bus has no labels,
     * every section is cleaned and returned. Otherwise each section receives the lists whose first
     * position equals its start, ordered by label position.
     */
    public ArrayList<Section> ordonner(int selected_bus){
    	
    	int indice_active_section=-1;
    	int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
    	int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
    	
    	int start_section = -1;
    	int stop_section = -1;
    	
    	ArrayList<Section> sections_sorted = new ArrayList<Section>();
    	
    	ArrayList<Integer> array_start_section = new ArrayList<Integer>();
    	ArrayList<Integer> array_stop_section = new ArrayList<Integer>();
    	
    	for(int i=0; i<nb_section; i++){
    		
    		array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
    		array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
    		
    	}
    	
    	// Sorted separately, so starts and ends are paired by rank.
    	Collections.sort(array_start_section);
    	Collections.sort(array_stop_section);
    	
    	// comparaison avec les indexs des sections disponibles
    	
    	for (int i=0; i<array_start_section.size(); i++){
    		int ref = array_start_section.get(i);  
    		for(int j=0; j<nb_section; j++){
    			// First section with this start; the break keeps one per rank.
    			if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb()==ref){
    				sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
    				sections_sorted.get(i).setDeb(array_start_section.get(i));
    				sections_sorted.get(i).setFin(array_stop_section.get(i));
    				
    				Hashtable<Integer, Boolean> hash=new Hashtable<Integer, Boolean>();
    				hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
    				// Each section is given back its own cross table.
    				sections_sorted.get(i).setArrayCross(hash);
    				
    				System.out.println(" Sorted "+array_start_section.get(i)+" "+array_stop_section.get(i));
    				
    				break;
    			}
    		}
    	} 
    	
    	// verification texte
    	
    	ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
    	arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
    	
    	// No labels on the bus: each section is cleaned and the list returned without texts.
    	if(arrayList_all_text.size() == 0){
    		
    		System.out.println(" TEXT VIDE ");
    		
    		for(int i=0; i<sections_sorted.size(); i++){ 
        		
        		sections_sorted.get(i).clean();
    		}
    		return sections_sorted;
    	}
    	
    	for(int i=0; i<sections_sorted.size(); i++){ 
    		
    		ArrayList<ArrayList<String>> text_by_section = new ArrayList<ArrayList<String>>();
    		ArrayList<String> final_txt = new ArrayList<String>();
    		
    		// A list is attached to the section whose start equals its first token.
    		start_section = sections_sorted.get(i).getDeb();
    		
			int limit_min_text = -1;
			int limit_max_text = -1;
    		
    		for(int j=0; j<arrayList_all_text.size(); j++){
    			
    			limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
    			limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size()-1));
    			
    			if(start_section == limit_min_text){
    				text_by_section.add(arrayList_all_text.get(j));
    			}
    			
    		}
    		// Sections with no matching list receive no texts.
    		if(text_by_section.size() != 0){
    		
    		String study_valeur = "";
    		int n = text_by_section.get(0).size();
    		
    		ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>>();
    		
    		// Orders the section's lists by the token index of their label: for each index j from
    		// 1 to n-2, the first list with a label there is appended. Example: ["0","A","4","10"]
    		// and ["0","4","B","10"] come out A then B. n is the length of the first list.
    		for (int j = 1; j<=n-2; j++){

        		for (int k = 0; k<text_by_section.size(); k++){
        			ArrayList<String> text_entry = text_by_section.get(k);
        			
        			String text_item = text_entry.get(j);
        			
        			try {
        				
        				// valideString marks the label token at index j.
        				if(valideString(text_item)){
        					
        					array_text_sorted.add(text_entry);
        					break;
        				}
        				
        			} catch(NumberFormatException nfe) {
        				
        			}
        		}

        	}
    		
    		System.out.println(" Section "+ sections_sorted.get(i).getDeb()+" "+sections_sorted.get(i).getFin());
    		System.out.println(" Classement text "+ array_text_sorted);
    		
    		// addTexts receives the whole ordered list at once.
    		sections_sorted.get(i).addTexts(array_text_sorted);
    		}
    	}
    	
    	return sections_sorted;
    }
    /**
     * Orders label lists by label position. For each token index, the tokens of all lists at that
     * index are concatenated and stripped of digits; a non-empty result is then looked up as a
     * token to pick the list. Example: ["0","A","4","10"] and ["0","4","B","10"] give "A" at index
     * 1 and "B" at index 2. Two labels at the same index concatenate to a string that matches
     * neither token, so those lists are left out.
     */
    public ArrayList<ArrayList<String>> sort_texts(ArrayList<ArrayList<String>> tmp_changed_text, ArrayList<Integer> valeur){
    	
    	// The token count of the first list sets how many indices are scanned, so every list must
    	// be at least that long.
    	int nb_run = tmp_changed_text.get(0).size();
    	int nb_text = tmp_changed_text.size();
    	
    	String s = "";
    	
    	ArrayList<String> texts_sorted = new ArrayList<String>();
    	
    	for(int j=0; j<nb_run; j++){ 
			for(int k=0; k<nb_text; k++){
				// Tokens of all lists at index j, in list order.
				s = s+tmp_changed_text.get(k).get(j);
			}
			System.out.println("Apr\ufffds "+s);
			
			// Digits removed; what remains is the label when only one list has one at this index.
			s = s.replaceAll("[0-9]","");
			
			if(s.length()!=0){
				System.out.println("Post "+s);
				texts_sorted.add(s);
			}
			else{
				System.out.println("Vide");
			}
			
			s="";
		}
    	
    	ArrayList<ArrayList<String>> array_sorted_texts = new ArrayList<ArrayList<String>>();
    	
    	for(int j=0; j<texts_sorted.size(); j++){ 
			for(int k=0; k<tmp_changed_text.size(); k++){
				
				ArrayList<String> changed_text = tmp_changed_text.get(k);
				System.out.println("Bilan : "+changed_text+" "+texts_sorted.get(j));
				// contains matches the label as a whole token.
				if(tmp_changed_text.get(k).contains(texts_sorted.get(j))){
					array_sorted_texts.add(tmp_changed_text.get(k));
					break;
				}
			}
		}
    	
    	return array_sorted_texts;
    }
    /**
     * Writes the positions in order and inserts the label after every position equal to min.
     * Example: [6,8,10], "A" and min 8 give ["6","8","A","10"].
     */
    private ArrayList<String> textRebuild(ArrayList<Integer> positions,String text, Integer min, Integer max){
		
		ArrayList<String> array_text = new ArrayList<String>();
		
		for(int i=0; i<positions.size(); i++){
			// Integer.equals compares values.
			if(positions.get(i).equals(min)){
				array_text.add(Integer.toString(positions.get(i)));
				array_text.add(text);
			}
			else{
				array_text.add(Integer.toString(positions.get(i)));
			}
		}
		
		System.out.println("Retreive "+array_text);
		
		return array_text;
	}
    /**
     * Copies the list into a new String array of the same size, in order.
     */
    public String[] ConvertArrayListToStringArray(ArrayList<String> array){
		
		String[] result = new String[array.size()];
		for(int j = 0; j< array.size(); j++){
			  result [j] = array.get(j);
		 }
		
		return result;
	}
	/**
	 * Returns the middle tokens of a label list that carry no letter, which are the crosses
	 * between its first and last positions. A list of three tokens gives an empty result. Example:
	 * ["0","A","4","7","10"] gives ["4","7"].
	 */
	public ArrayList getArrowInsection(ArrayList array){
		
		ArrayList<String> onlyCross = new ArrayList<String>();
		System.out.println(onlyCross.isEmpty());
		
		// A three-token list holds only start, label and end, so it has no crosses.
		if (array.size()==3){
			
		}
		else{
			for (int i = 1; i<array.size()-1; i++){
				String element = (String)array.get(i);
				// Tokens with a letter are labels and are skipped.
				if(!valideString(element)){
					
					onlyCross.add(element);
				}
			}
		}
		
		System.out.println(onlyCross.isEmpty());
	
		return onlyCross;
	}
	/**
	 * Standalone demonstration that does not touch the bus. It builds a fixed list of six sample
	 * names with two repeats and prints the unique values three ways.
	 */
	public void removeDuplicates(){
		
		ArrayList<String> employeeNameList = new ArrayList<String>();
		
		employeeNameList.add("John");
		employeeNameList.add("Ankit");
		employeeNameList.add("Rohan");
		employeeNameList.add("John");
		employeeNameList.add("Amit");
		employeeNameList.add("Ankit");
		
		System.out.println("Removing duplicates from list:");
		
		ArrayList<String> uniqueElements = new ArrayList<String>();
		
		// Iterating ArrayList using for loop
	    for (String empName : employeeNameList) {
	    	
	        // A contains check keeps first-seen order.
	        if (!uniqueElements.contains(empName)) {
	        	
	            uniqueElements.add(empName);
	        }
	    }
	    
	    System.out.println("Using iterative approach:");
	    for (String uniqElem : uniqueElements) {
	    	
	        System.out.println(uniqElem);
	    }
	    
	    System.out.println("*******************************");
	    System.out.println("Using HashSet :");
	    // HashSet gives no defined order.
	    uniqueElements = new ArrayList<>(new HashSet<>(employeeNameList));
	    
	    for (String uniqElem : uniqueElements) {
	    	
	        System.out.println(uniqElem);
	    }
	    
	    System.out.println("*******************************");
	    System.out.println("Using LinkedHashSet :");
	    // LinkedHashSet keeps insertion order.
	    uniqueElements = new ArrayList<>(new LinkedHashSet<>(employeeNameList));
	    
	    for (String uniqElem : uniqueElements) {
	    	
	        System.out.println(uniqElem);
	    }
	}
}
