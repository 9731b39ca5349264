package dralaVel;

import base.AppliData;

import java.util.ArrayList;

import signals.DralaVelSubSection;
import signals.Section;

/**
 * Fill changes for the sub-sections of the section found at getSectionDetected() in the sorted
 * section list.
 */
public class DralaVelColor {
	
	public void bus_single_element_color(AppliData objData)
	{
		
	}
	
	/**
	 * Toggles only the first sub-section whose limits strictly enclose the current index. An index
	 * equal to a limit matches none, and nothing changes then.
	 */
	public void bus_subsection_color(AppliData objData)
	{
		ArrayList<Section> arraySortedSection 			= objData.getSortedSection();
		Section currentSection 							= arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_sub_section= currentSection.getDralaVelSubSection();
		
		for(int i = 0 ; i < array_sub_section.size() ; i++)
		{
			if(array_sub_section.get(i).getLimitInf() < objData.getIndice() && array_sub_section.get(i).getLimitSup() > objData.getIndice() )
			{
				array_sub_section.get(i).toggleFill();
				break;
			}
		}
	}
	
	/**
	 * Sets every sub-section of the detected section to filled; the unhilight method below clears
	 * them all the same way.
	 */
	public void bus_section_color_hilight(AppliData objData)
	{
		ArrayList<Section> arraySortedSection 			= objData.getSortedSection();
		Section currentSection 							= arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_sub_section= currentSection.getDralaVelSubSection();
		for(int i = 0 ; i < array_sub_section.size() ; i++)
		{
			array_sub_section.get(i).setFill(true);
		}
	}
	
	public void bus_section_color_unhilight(AppliData objData)
	{
		ArrayList<Section> arraySortedSection 			= objData.getSortedSection();
		Section currentSection 							= arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_sub_section= currentSection.getDralaVelSubSection();
		for(int i = 0 ; i < array_sub_section.size() ; i++)
		{
			array_sub_section.get(i).setFill(false);
		}
	}
}
