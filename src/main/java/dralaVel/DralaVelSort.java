/*
 * Orders the sections of a bus, and the sub-sections inside each section, by position. sortSection
 * collects the start and end of every section of the selected bus in the active window, sorts the
 * starts and ends separately, and returns the sections in start order, writing the paired bounds
 * back onto them. sortSubSection builds a boundary list of section start, cross keys and end, then
 * refills each section's sub-section list in that order by matching nstart/nend against
 * consecutive boundaries.
 */
package dralaVel;

import base.ChronoWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import signals.DralaVelSubSection;
import signals.Section;

public class DralaVelSort {

	public ArrayList<Section> sortSection(int selected_bus)
	{
		ArrayList<Section> sections_sorted 			   = new ArrayList<Section>();
		ArrayList<Integer> array_start_section		   = new ArrayList<Integer>();
		ArrayList<Integer> array_stop_section		   = new ArrayList<Integer>();
		
		int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();

		for(int i = 0 ; i < nb_section ; i++)
		{
			array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
			array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());			
		}
				
		// Starts and ends are sorted independently and paired by rank. For non-overlapping
		// sections this keeps each section's own end: sections 50..80 and 0..40 give starts [0,
		// 50] and ends [40, 80].
		Collections.sort(array_start_section);
		Collections.sort(array_stop_section);
		ArrayList<Section> array_sections = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		int ref;
		for(int i = 0 ; i < array_start_section.size() ; i++)
		{
			ref = array_start_section.get(i);
			for(int j = 0 ; j < nb_section ; j++)
			{
				// Sections are looked up by start value; the break adds a single section for each
				// sorted start.
				if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref)
				{
					sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
					// The list holds the same Section objects as arraySection, so these setters
					// also change the bus's own sections.
					sections_sorted.get(i).setDeb(array_start_section.get(i));
					sections_sorted.get(i).setFin(array_stop_section.get(i));
					Hashtable<Integer, Boolean> hash = new Hashtable<Integer, Boolean>();
					hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
					sections_sorted.get(i).setArrayCross(hash);
					System.out.println(" Sorted "+ array_start_section.get(i) +" "+ array_stop_section.get(i));	
					break;
				}
			}
		}
		return sections_sorted;
	}
	
	public void sortSubSection(int selected_bus)
	{
		ArrayList<Section> array_sections = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		
		ArrayList<Integer> position_cross = new ArrayList<Integer>();

		for(int i = 0 ; i < array_sections.size() ; i++)
		{
			Set <Integer> allkeysInSection = array_sections.get(i).getArrayCross().keySet();
		
			
			position_cross.add(array_sections.get(i).getDeb());
			for(Integer key : allkeysInSection)
				position_cross.add(key);
			position_cross.add(array_sections.get(i).getFin());
			Collections.sort(position_cross);
			System.out.println(" Composition :  " + position_cross);
			
			ArrayList<DralaVelSubSection> array_DralaVelSubSection = array_sections.get(i).getDralaVelSubSection();
			ArrayList<DralaVelSubSection> array_sortedDralaVelSubSection = new ArrayList<DralaVelSubSection>();
			
			// Consecutive boundaries form the expected spans; [0, 40, 70, 100] gives 0..40, 40..70
			// and 70..100. For each span, the first sub-section whose nstart and nend equal it is
			// kept.
			int min , max, nb_run = position_cross.size() -1;
			for(int j = 0 ; j < nb_run ; j++ )
			{
				min = position_cross.get(j);
				max = position_cross.get(j+1);

				for(int k = 0 ; k < array_DralaVelSubSection.size() ; k++)
				{
					if( min == array_DralaVelSubSection.get(k).getNstart() && max == array_DralaVelSubSection.get(k).getNend())
					{
						array_sortedDralaVelSubSection.add(array_DralaVelSubSection.get(k));
						break;
					}
				}
			}
			// The list is cleared and refilled in span order; any sub-section that matched no span
			// is left out.
			array_sections.get(i).ClearDralaVelSubSection();
			for(int k = 0 ; k < array_sortedDralaVelSubSection.size() ; k++)
			{
				array_sections.get(i).addDralaVelSubSection(array_sortedDralaVelSubSection.get(k));
			}
		}
	}
}
