/*
 * Toggles the colouring of bus drawing elements in response to the user's selection, which is held
 * in AppliData. The single-element method works on the selected bus signal of the active chrono
 * window: it adds a black SectionElement spanning the selection bounds, or removes a matching one.
 * The other three methods take the section at the detected position in the sorted section list and
 * flip, set or clear the fill flag of its sub-sections.
 */
package dralaVel;

import base.AppliData;
import base.ChronoWindow;

import java.awt.Color;
import java.util.ArrayList;

import signals.DralaVelSubSection;
import signals.Section;
import signals.SectionElement;
import signals.Signals;

public class DralaVelColor {
	
	/**
	 * Colours the element between the boundaries around the click, or uncolours it when it is
	 * coloured already.
	 */
	public void bus_single_element_color(AppliData objData)
	{
		Signals bus 									= ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(objData.getSelectedBus());
		SectionElement element 							= new SectionElement(objData.getEncadrementMin(), objData.getEncadrementMax(), true, Color.BLACK);
		// The lookup relies on SectionElement's equals, so a stored element it treats as equal to
		// the new span is removed by position and otherwise the new one is appended; clicking the
		// same span twice therefore flips the colouring back.
		int i 											= bus.getBusColorElement().indexOf(element);
		if (i >= 0)
			bus.removeSectionElement(i);
		else
			bus.addBusColorElement(element);
	}
	
	public void bus_subsection_color(AppliData objData)
	{
		ArrayList<Section> arraySortedSection 			= objData.getSortedSection();
		// The detected section number is an index into getSortedSection, so both must come from
		// the same ordering of the bus's sections.
		Section currentSection 							= arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_sub_section= currentSection.getDralaVelSubSection();
		
		for(int i = 0 ; i < array_sub_section.size() ; i++)
		{
			// Both bounds are strict, so an index lying exactly on a sub-section limit (a cross
			// position) matches nothing; for limits 10..20, index 15 toggles but index 10 does
			// not. The break makes only the first sub-section containing the index change.
			if(array_sub_section.get(i).getLimitInf() < objData.getIndice() && array_sub_section.get(i).getLimitSup() > objData.getIndice() )
			{
				array_sub_section.get(i).toggleFill();
				break;
			}
		}
	}
	
	/**
	 * Marks every sub-section of the detected section as filled; the unhilight method below clears
	 * the same flags.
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
