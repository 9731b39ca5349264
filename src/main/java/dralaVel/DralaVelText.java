/*
 * Adds, edits and removes the text label of a bus subsection, inside the section AppliData reports
 * as detected and at the position index it holds. Adding finds a TYPE_NO_TEXT subsection around
 * that index, asks for a name, checks that its pixel width fits, then stores the section's sorted
 * boundary positions with the tagged name after the subsection's lower limit and marks it
 * TYPE_TEXT. Editing finds a TYPE_TEXT subsection and swaps that tagged entry, so it relies on the
 * form addTag gives it. Removing resets a subsection to TYPE_NO_TEXT, either in place or by
 * rebuilding the section's list.
 */
package dralaVel;

import base.AppliData;
import base.ChronoPanel;
import base.ChronoWindow;
import base.DialogBox;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import javax.swing.JOptionPane;

import signals.DralaVelSubSection;
import signals.Section;

/**
 * Manage text in bus command
 *
 */
public class DralaVelText {
	
	/**
	 * Add text in bus
	 * @param objData Global object
	 * @param selected_bus Bus selected
	 */
	public void bus_add_text(AppliData objData,int selected_bus){
		Integer indice=-1;
		String edit_text="";
		Integer min=null;
		Integer max=null;
		Integer active_subsection=-1;
		
		indice=objData.getIndice();
		ArrayList<Section> arraySortedSection =objData.getSortedSection();
		// The detected section number must be a valid index into the sorted sections, or get
		// throws before anything changes.
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section =currentSection.getDralaVelSubSection();
		//find the text-free subsection under the detected index
		for(int i=0;i<array_bus_sub_section.size(); i++){			
			if(array_bus_sub_section.get(i).getLimitInf() <= indice && indice<=array_bus_sub_section.get(i).getLimitSup() && array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")){
				active_subsection=i;
				min= array_bus_sub_section.get(i).getLimitInf();
				max=array_bus_sub_section.get(i).getLimitSup();
				break;
			}
		}
		// When no text-free subsection contains the index, the method returns without a dialog or
		// a console message.
		if(active_subsection!=-1){
			
			DialogBox db=new DialogBox(null,"Set bus data name");
			db.showDialog();
			// A null name is taken as a cancelled dialog and only logged as aborted.
			if(db.name!=null){
				//test if enought space for Text
				Integer diff=max-min;
				// Available pixels are the subsection span in units times the bus unit width times
				// the zoom; for min 2, max 6, widthUnit 20 and zoom 1.5 that gives 4 * 20 * 1.5 =
				// 120.
				int espace_dispo=(int)(  diff*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor );
				// The text width from the panel font metrics plus an 8 pixel margin; a 100 pixel
				// wide name needs 108, which fits in 120.
				int espace_necessaire=ChronoPanel.metrics.stringWidth(db.name)+8;
				if(espace_necessaire<=espace_dispo){
					//ok fill text
					ArrayList<Integer> template_subsection=new ArrayList<Integer>();
					ArrayList<String> build_subsection=new ArrayList<String>();	
					Set<Integer> allkeysInSection=currentSection.getArrayCross().keySet();
					// The list holds the section start, every crossing position from getArrayCross
					// and the section end, sorted ascending; for start 0, crossings 4 and 9 and
					// end 12 it is [0, 4, 9, 12].
					template_subsection.add(currentSection.getDeb());
					for (Integer key : allkeysInSection) {
						template_subsection.add(key);
					}
					template_subsection.add(currentSection.getFin());					
					Collections.sort(template_subsection);					
					System.out.println( " Template  :  "+ template_subsection);
					// Each position is stored as a string, and the tagged name goes right after
					// the entry equal to min; with min 4 this yields 0, 4, <TAG>name</TAG>, 9, 12.
					for(int i=0;i<template_subsection.size();i++){
						
						build_subsection.add(Integer.toString(template_subsection.get(i)));
						if(template_subsection.get(i).equals(min)){
							build_subsection.add(addTag(db.name));
						}
					}					
					// Switching the type to TYPE_TEXT is what lets the edit and remove methods
					// find this subsection later.
					array_bus_sub_section.get(active_subsection).setSubSectionType("TYPE_TEXT");
					array_bus_sub_section.get(active_subsection).setText(db.name);
				    array_bus_sub_section.get(active_subsection).setTextElement(build_subsection);
				    String appendText = "[INFO] : Text added in Bus. \n";
				    ChronoWindow.textarea_console.append(appendText);
				}else{
					String appendText = "[INFO] : Text to long !. \n";
				    ChronoWindow.textarea_console.append(appendText);
				    JOptionPane pane = new JOptionPane();
				    // Besides the console line, a blocking error box is shown; the subsection is
				    // left unchanged.
				    pane.showMessageDialog(null, "Espace insuffisant pour ce text !.", "Erreur", JOptionPane.ERROR_MESSAGE);
				    
				}				
			}else{
				String appendText = "[INFO] : Text bus command aborted. \n";
				ChronoWindow.textarea_console.append(appendText);
			}			
		}		
	}
	/************************************************************************************************************************************/
	/**
	 * Edit text in bus
	 * @param objData
	 * @param selected_bus
	 */
	@SuppressWarnings("unchecked")
	public void bus_edit_text(AppliData objData,int selected_bus){
		Integer indice=-1;
		String edit_text="";
		String text_formated="";
		Integer min=null;
		Integer max=null;
		Integer active_subsection=-1;
		
		indice=objData.getIndice();
		ArrayList<Section> arraySortedSection =objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section =currentSection.getDralaVelSubSection();
		for(int i=0;i<array_bus_sub_section.size(); i++){
			
			if(array_bus_sub_section.get(i).getLimitInf() <= indice && indice<=array_bus_sub_section.get(i).getLimitSup() && array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
				active_subsection=i;
				edit_text=array_bus_sub_section.get(i).getText();
				// The tagged form of the current text is kept so the same entry can be found in
				// the element list after the user edits it.
				text_formated=addTag(edit_text);
				min=array_bus_sub_section.get(i).getLimitInf();
				max=array_bus_sub_section.get(i).getLimitSup();
				break;
			}
		}
		
		// edit_text keeps its initial empty value when no TYPE_TEXT subsection matched the index,
		// and then no dialog is shown.
		if(edit_text!=""){
			// The constructor blocks until the user closes the dialog; changed_text_value is
			// non-null only after OK.
			Dialog db=new Dialog(null,"Change text ","ADDTEXT",edit_text);
			if(db.changed_text_value!=null){
				
				System.out.println(" --> " + db.changed_text_value);
				//test if enought space for Text
				Integer diff=max-min;
				int espace_dispo=(int)(  diff*ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit*ChronoWindow.zoom_factor );
				int espace_necessaire=ChronoPanel.metrics.stringWidth(db.changed_text_value)+8;
				// Uses the same width rule as bus_add_text, but a text that is too long is only
				// reported on the console, with no error box.
				if(espace_necessaire>espace_dispo){
					String appendText = "[INFO] : Text to long !. \n";
				    ChronoWindow.textarea_console.append(appendText);
				}else{
				    array_bus_sub_section.get(active_subsection).setText(db.changed_text_value);				 
					ArrayList<String> array_element=array_bus_sub_section.get(active_subsection).getTextElement();
					// The entry is located by its exact tagged text, so the element list must
					// still hold addTag of the old text as bus_add_text stored it.
					Integer index=array_element.indexOf(text_formated);
					// Replacing at the found index keeps the tagged text at its place among the
					// boundary positions.
					array_element.set(index,addTag(db.changed_text_value));//set changed text by search indice
					array_bus_sub_section.get(active_subsection).setTextElement(array_element);				
					String appendText = "[INFO] : Text changed. \n";
					ChronoWindow.textarea_console.append(appendText);
				}
			}			
		}	
	}
	/************************************************************************************************************************************/
	/**
	 * Remove text in bus
	 * @param objData Global object
	 * @param selected_bus Bus selected
	 */
	@SuppressWarnings("unchecked")
	public void bus_remove_text(AppliData objData,int selected_bus){
		Integer indice=-1;
		Integer detectedSubSection=-1;
		indice=objData.getIndice();
		ArrayList<Section> arraySortedSection =objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section =currentSection.getDralaVelSubSection();
		//generate template
		ArrayList<Integer> section_contents=new ArrayList<Integer>();
		Set<Integer> keys=currentSection.getArrayCross().keySet();
		section_contents.add(currentSection.getDeb());
		for (Integer key : keys) {
			section_contents.add(key);
		}
		section_contents.add(currentSection.getFin());
		Collections.sort(section_contents);		
		System.out.println(section_contents);//template
		//end generate template
		Integer min=-1,max=-1;
		if(keys.size()!=0){
			System.out.println("Il existe des subsections");
			// Only TYPE_TEXT subsections are tested; the first and middle ones match the half-open
			// range min to max, while the last one also matches an index equal to its max.
			for(int i=0;i<array_bus_sub_section.size(); i++){
				if(array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
					min=array_bus_sub_section.get(i).getLimitInf();
					max=array_bus_sub_section.get(i).getLimitSup();
					System.out.println(" +++ "+ min+" - "+indice+" - "+max);
					if(i==0){//first section
						if(min<=indice && indice<max){								
							detectedSubSection=i;
							System.out.println(" Debut " + array_bus_sub_section.get(i).getText());
							break;
						}							
					}else if(i==array_bus_sub_section.size()-1){//last section
						System.out.println("Fin");
						if(min<=indice && indice<=max){								
							detectedSubSection=i;
							System.out.println(" Fin " + array_bus_sub_section.get(i).getText());
							break;
						}
					}else{//intermediate section
						if(min<=indice && indice<max){								
							detectedSubSection=i;
							System.out.println(" Milieu " + array_bus_sub_section.get(i).getText());
							break;
						}
					}						
				}							
			}	
			//clear the text of the detected subsection
			if(detectedSubSection!=-1){
				// Clearing happens in place on the section's own subsection object: the type, the
				// text and the element list are all reset.
				array_bus_sub_section.get(detectedSubSection).setSubSectionType("TYPE_NO_TEXT");
				array_bus_sub_section.get(detectedSubSection).setText("");
				array_bus_sub_section.get(detectedSubSection).setTextElement(null);
			}		
		}else{//n'existe pas de subsections donc le traitement est unique
			System.out.println("Pas de subsection");
			// Without crossings the section has a single subsection at position 0, which must
			// exist; it is cleared only when the index lies within start..end and it holds text.
			if(currentSection.getDeb()<=indice && indice<=currentSection.getFin() && array_bus_sub_section.get(0).getSubSectionType().equals("TYPE_TEXT")){
				array_bus_sub_section.get(0).setSubSectionType("TYPE_NO_TEXT");
				array_bus_sub_section.get(0).setText("");
				array_bus_sub_section.get(0).setTextElement(null);
			}			
		}
	}
	/**
	 * Remove text in bus
	 * @param objData Global object
	 * @param selected_bus Bus selected
	 */
	
	@SuppressWarnings("unchecked")
	public void previous_bus_remove_text(AppliData objData,int selected_bus){
		int indice=-1;
		indice=objData.getIndice();
		
		ArrayList<Section> arraySortedSection =objData.getSortedSection();
		Section currentSection = arraySortedSection.get(objData.getSectionDetected());
		ArrayList<DralaVelSubSection> array_bus_sub_section =currentSection.getDralaVelSubSection();
		//create a temporaly arraySection
		ArrayList<DralaVelSubSection> array_regenerated_subsection =new ArrayList<DralaVelSubSection>();
		Integer detectedSubSection=-1;
		
		//generate template
		ArrayList<Integer> position_cross=new ArrayList<Integer>();
		Set<Integer> keys=currentSection.getArrayCross().keySet();
		position_cross.add(currentSection.getDeb());
		for (Integer key : keys) {
			position_cross.add(key);
		}
		position_cross.add(currentSection.getFin());
		Collections.sort(position_cross);
		
		System.out.println(position_cross);//template
		//end generate template
		
		Integer limit_inf=-1;
		Integer limit_sup=-1;
		Boolean left_border=false;
		Boolean right_border=false;
		if(keys.size()!=0){
			System.out.println("Il existe des subsections");
			// A left border hit means the index equals a boundary that opens a subsection; in the
			// example, index 4 selects subsection 1.
			for(int i=0;i<position_cross.size()-1;i++){	//-1			
				System.out.println(" **** " + position_cross.get(i));
				if(position_cross.get(i).equals(indice)){
					detectedSubSection=i;
					left_border=true;
					break;
				}
			}
			// A right border hit means the index equals the next boundary minus one; index 3
			// selects subsection 0, and this loop runs after the first, so its result wins when
			// both match.
			for(int i=1 ;i<position_cross.size(); i++){
				System.out.println(" **** " + position_cross.get(i));
				limit_sup=position_cross.get(i)-1;
				if(limit_sup.equals(indice)){
					detectedSubSection=i-1;
					right_border=true;
					break;
				}
			}				
			// Every subsection is copied as is, except that the detected one, if it holds text,
			// becomes a new TYPE_NO_TEXT object with the same limits, no text elements and black
			// colour.
			if(left_border==true || right_border==true){
				for(int i=0;i<array_bus_sub_section.size(); i++){
					if(i==detectedSubSection){
						if(array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
							array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "",null,currentSection.getDeb(),currentSection.getFin(),array_bus_sub_section.get(i).getLimitInf(),array_bus_sub_section.get(i).getLimitSup(),false,Color.BLACK));
						}else{
							array_regenerated_subsection.add(array_bus_sub_section.get(i));
						}
					}else{
						array_regenerated_subsection.add(array_bus_sub_section.get(i));	
					}
				}			
			}
			// For an index strictly inside a pair, the range runs from one past the first boundary
			// up to, but not including, the next boundary minus one; pair 4 and 9 covers indexes 5
			// to 7, while 8 was already caught as a right border.
			if(left_border==false && right_border==false){
				// One pass per adjacent pair of boundaries, reading the subsection of the same
				// rank, so the section needs at least that many subsections.
				Integer nb_couple=position_cross.size()-1;
				for(int i=0;i<nb_couple;i++){
					limit_inf=position_cross.get(i)+1;
					limit_sup=position_cross.get(i+1)-1;
					if(limit_inf<=indice && indice<limit_sup){
						if(array_bus_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")){
							array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "",null,currentSection.getDeb(),currentSection.getFin(),array_bus_sub_section.get(i).getLimitInf(),array_bus_sub_section.get(i).getLimitSup(),false,Color.BLACK));
						}else{
							array_regenerated_subsection.add(array_bus_sub_section.get(i));
						}
					}else{
						array_regenerated_subsection.add(array_bus_sub_section.get(i));	
					}
				}		
			}
			
		}else{//n'existe pas de subsections donc le traitement est unique
			System.out.println("Pas de subsection");
			if(currentSection.getDeb()<=indice && indice<=currentSection.getFin() && array_bus_sub_section.get(0).getSubSectionType().equals("TYPE_TEXT")){
				array_regenerated_subsection.add(new DralaVelSubSection("TYPE_NO_TEXT", "", null,currentSection.getDeb(),currentSection.getFin(),array_bus_sub_section.get(0).getLimitInf(),array_bus_sub_section.get(0).getLimitSup(),false,Color.BLACK));	
			}else{
				array_regenerated_subsection.add(array_bus_sub_section.get(0));
			}						
		}	
		// The section's subsections are cleared and refilled from the regenerated list, in the
		// same order as the copies were made.
		currentSection.ClearDralaVelSubSection();
		for(int i=0;i<array_regenerated_subsection.size();i++){
			currentSection.addDralaVelSubSection(array_regenerated_subsection.get(i));
		}			
	}
	/*****************************************************************************************************************************************************/
	/**
	 * Return text surrounded by tags
	 * @param txt Text to add
	 * @return  Tagged text
	 */
	public String addTag(String txt){
		// Wraps the text as <TAG>text</TAG>; bus_edit_text finds entries by this exact form, so
		// changing it also changes which entries it can match.
		String format_txt="";		
		format_txt= "<TAG>"+txt+"</TAG>";		
		return format_txt;		
	}
	
	public String removeTag(String format){
		String txt="";
		// The lazy pattern deletes every run from < to the next >, so <TAG>Data</TAG> becomes
		// Data, and any angle-bracket part inside the text is removed too.
		txt= format.replaceAll("\\<.*?\\>", "");
		return txt;	
	}
}
