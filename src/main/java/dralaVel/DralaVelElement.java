/*
 * Updates a bus signal's sections for the timeline position that findPosition derives from
 * mousePressedX, and sets the wave entry at that position to the signal's BUS value. bus_element
 * picks one of three cases: the position is a one-step gap between two sections, which are merged;
 * it sits right before or after one section, which grows by one step; or it stands alone and gets
 * a new one-step section. For a merge, each subsection of the two sections becomes a row of
 * position strings with its tagged text, the rows and gap positions the merge removes are dropped,
 * and DB rebuilds subsections, folds the right section into the left and rewrites the section
 * list. All state is read and written through the active chrono window's signal at index
 * selected_bus.
 */
package dralaVel;

import base.ChronoWindow;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import signals.DralaVelSubSection;
import signals.Section;
import signals.Signals;

/**
 * Keeps no data of its own beyond two helper objects; every change is made on the sections and
 * wave of the signal in ChronoWindow.chrono's active window.
 */
public class DralaVelElement
{
	/**
	 * Supplies findPosition, dialogSectionMerge and valideString; valideString is the test both
	 * methods use to tell a text tag apart from a position string in a row.
	 */
	Utile ObjUtile = new Utile();
	/**
	 * addTag wraps subsection text before it goes into a row and removeTag unwraps it in DB;
	 * finding rows by text works only because the same text is tagged the same way on both sides.
	 */
	DralaVelText ObjText = new DralaVelText();
	
	/**
	 * Returns nothing; the result is written straight into the selected bus signal.
	 */
	public void bus_element(int selected_bus, int mousePressedX) {
		
		ArrayList<Section> arraySortedSection = new ArrayList<Section>();
		Section detectedSection = null;
		
		// The sections are used in their stored order; the left/right split further down assumes
		// they are ordered by position.
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		
		// indice is the position every later check compares against section limits.
		int indice = ObjUtile.findPosition(selected_bus, mousePressedX);
		
		ArrayList<Integer> section_limit = new ArrayList<Integer>();
		ArrayList<Integer> section_limit_deb = new ArrayList<Integer>();		
		ArrayList<Integer> section_limit_fin = new ArrayList<Integer>();
		ArrayList<String> merge_elements = new ArrayList<String>();
		
		Section merged_left = null;
		Section merged_right = null;
		
		boolean joint_section = false;
		boolean cross_left = false;
		boolean cross_right = false;
		
		ArrayList<Section> arrayUnchangeSectionLeft = new ArrayList<Section>();
		ArrayList<Section> arrayUnchangeSectionRight = new ArrayList<Section>();
		ArrayList<Section> arrayMergeSection = new ArrayList<Section>();
		
		boolean element_avant = false;
		boolean element_apres = false;
		boolean tag_start = false;
		boolean tag_end = false;
		
		// Looks for a section that indice touches from outside: deb-1 == indice means just before
		// it (tag_start), fin+1 == indice just after it (tag_end). The break keeps the first hit,
		// so at most one flag is set. E.g. sections 2..4 and 6..8 with indice 5: section 2..4 has
		// fin+1 == 5, giving tag_end with detectedSection 2..4.
		for (int i = 0; i < arraySortedSection.size(); i++)
		{
			System.out.println(" Section "	+ i + " : " + arraySortedSection.get(i).getDeb()+ " " + arraySortedSection.get(i).getFin());    
            section_limit.add(arraySortedSection.get(i).getDeb());
            section_limit.add(arraySortedSection.get(i).getFin());
            
            if (arraySortedSection.get(i).getDeb()-1 == indice)
            {
            	System.out.println("Element avant");
            	tag_start = true;
            	detectedSection = arraySortedSection.get(i);
            	break;
            }
            
            if (arraySortedSection.get(i).getFin()+1 == indice)
            {
            	System.out.println("Element apr\ufffds");
            	tag_end = true;
            	detectedSection = arraySortedSection.get(i);
            	break;
            }
		}
		
		// Besides the full limit list, builds start and end lists whose indexes match
		// arraySortedSection, so an index found in either list points straight at its section.
		for (int i = 0; i < arraySortedSection.size(); i++)
        {
            System.out.println(" Section " + i + " : " + arraySortedSection.get(i).getDeb() + " " + arraySortedSection.get(i).getFin());
            section_limit.add(arraySortedSection.get(i).getDeb());
            section_limit.add(arraySortedSection.get(i).getFin());
            
            section_limit_deb.add(arraySortedSection.get(i).getDeb());
            section_limit_fin.add(arraySortedSection.get(i).getFin());
        }
		
		// indice is added so that the sorted trace shows where it falls among the limits.
		section_limit.add(indice);
		
        Collections.sort(section_limit);

        System.out.println(" TRACE " + section_limit);
        int request_left = indice - 1;
        int request_right = indice + 1;
        
        // Both neighbours being limits marks a one-step gap between two sections, as in the 2..4 /
        // 5 / 6..8 example, which triggers a merge.
        int leftExists = section_limit.indexOf(request_left);
        int rightExists = section_limit.indexOf(request_right);
        
        if (leftExists !=-1 && rightExists !=-1)
        {
        	joint_section = true;
        	System.out.println("Jointure");
        	
        	// Ajout de 3 informations importantes dans l'ArrayList merge_elements :
        	// indice-1 -> dernier élément de la section de gauche.
        	// indice -> position de la découpure.
        	// indice+1 -> 1er élément de la section de droite.

    		merge_elements.add(Integer.toString(indice-1));
    		merge_elements.add(Integer.toString(indice));
    		merge_elements.add(Integer.toString(indice+1));
        	
        	// Localisation des 2 sections à fusionner.
        	int pos1 = section_limit_fin.indexOf(request_left);
        	// pos1 is the section ending at indice-1 and pos2 the one starting at indice+1, both
        	// found through the parallel end and start lists.
        	int pos2 = section_limit_deb.indexOf(request_right);
        	
        	merged_left = arraySortedSection.get(pos1);
    		merged_right = arraySortedSection.get(pos2);
    		
    	    // The left section's last subsection and the right section's first one face the gap;
    	    // their types choose the merge case below.
    	    Integer indice_merged_left_sub_section  = merged_left.getDralaVelSubSection().size() - 1;
    		Integer indice_merged_right_sub_section = 0;
    		
    		DralaVelSubSection merged_left_sub_section  = merged_left.getDralaVelSubSection().get(indice_merged_left_sub_section);
    		DralaVelSubSection merged_right_sub_section = merged_right.getDralaVelSubSection().get(indice_merged_right_sub_section);
    		
    		String sub_section_type_left = merged_left_sub_section.getSubSectionType();
    		String sub_section_type_right = merged_right_sub_section.getSubSectionType();
    		
    		
    		/******** Boucles pour recalculer les sections ************/
    		
    		arrayMergeSection.add(merged_left);
    		arrayMergeSection.add(merged_right);
    		
    		boolean loop_left = true;
    		
    		// Splits the remaining sections around the merged pair: those before the first merged
    		// section met go left, those after it go right. loop_left flips on that first merged
    		// section, and merged_right is skipped by the contains test, so neither merged section
    		// lands in either list.
    		for (int i = 0; i < arraySortedSection.size(); i++)
    		{
    			if (loop_left == false && (!arrayMergeSection.contains(arraySortedSection.get(i))))
    			{
    				arrayUnchangeSectionRight.add(arraySortedSection.get(i));
    			}
    			
    			if (loop_left)
    			{
    				if (!arrayMergeSection.contains(arraySortedSection.get(i)))
    				{
    					arrayUnchangeSectionLeft.add(arraySortedSection.get(i));
    				}
    				else
    				{
    					loop_left = false; // stop des opérations si une section est concernée par la modification (section à fusionner)
    				}
    			}
    		}
    		
    		section_limit.clear();
		   
    	    // Limits are rebuilt from only the two merged sections and indice, e.g. [2,4,5,6,8]
    	    // for 2..4 and 6..8 around 5.
    	    section_limit.add(merged_left.getDeb());
    	    section_limit.add(merged_left.getFin());
    	    section_limit.add(merged_right.getDeb());
    	    section_limit.add(merged_right.getFin());
		   
		    section_limit.add(indice);
		   
		    // The left section's cross positions (keys of arrayCross) join the limits, so every
		    // row carries them as positions.
		    Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();
		    ArrayList<Integer> position_cross_left = new ArrayList<Integer>();
		   
		    if (cross_section_left.size() != 0)
		    {
		       Set<Integer> keys = merged_left.getArrayCross().keySet();
		       for (Integer key : keys)
		       {
		    	   position_cross_left.add(key);
		       }  
		       System.out.println(position_cross_left);
		       cross_left = true;
		    }
		    
		    section_limit.addAll(position_cross_left);
		    
		   
		    // Same for the right section's cross positions; the combined list is sorted
		    // afterwards.
		    Set<Integer> cross_section_right = merged_right.getArrayCross().keySet();
		    ArrayList<Integer> position_cross_right = new ArrayList<Integer>();
		   
		    if (cross_section_right.size() != 0)
		    {
		       Set<Integer> keys = merged_right.getArrayCross().keySet();
		       for (Integer key : keys)
		       {
		           position_cross_right.add(key);
		       } 
		       System.out.println(position_cross_right);
		       cross_right = true;
		    }
		    
		    section_limit.addAll(position_cross_right);
		    
	        Collections.sort(section_limit);

	        
	        // These reach the same facing subsections again to read their texts, which the
	        // texted-on-both-sides case needs to find rows by tag.
	        ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
       	    DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size()-1);
       	    String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
       		String textLeft = MergedSubSectionLeft.getText();
       		
       		ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
       	    DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
       	    String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
       		String textRight = MergedSubSectionRight.getText();
	        
	        System.out.println(" TRACE bis" + section_limit);
	        
	        // Left subsections come first, then right ones, so row k of array_convertion belongs
	        // to left subsection k while k is below the left count, and to right subsection k
	        // minus that count after it.
	        ArrayList<DralaVelSubSection> joint_subSection = new ArrayList<DralaVelSubSection>();
		    
		    for (int i =0; i<merged_left.getDralaVelSubSection().size();i++)
		    {
		    	joint_subSection.add(merged_left.getDralaVelSubSection().get(i));
		    }
		    
		    for (int i =0; i<merged_right.getDralaVelSubSection().size();i++)
		    {
		    	joint_subSection.add(merged_right.getDralaVelSubSection().get(i));
		    }

		    System.out.println("Template" + section_limit);
		
			 ArrayList<String> string_template_limit = new ArrayList<String>();
			
			for (Integer i : section_limit) {
				string_template_limit.add(String.valueOf(i));
			}
			
		    
		   String text = "";
		   
		   ArrayList<String> convertion = new ArrayList<String>();
		   
		   ArrayList<ArrayList<String>> array_convertion= new ArrayList<ArrayList<String>>();
		   
		   // convertion is the working row of limit strings; copy keeps the plain version so each
		   // subsection starts from the same row.
		   for(int i = 0 ; i < section_limit.size() ; i++)  
		   {  
			   convertion.add(Integer.toString(section_limit.get(i)));
		   }
		   
		   
		
		   
		   ArrayList<String> copy = (ArrayList<String>) convertion.clone();
		   
		   System.out.println("Conversion " + convertion);
		   
		   
		   // BOUCLE PRINCIPALE DE JOINTURE
		   for (int i = 0 ; i < joint_subSection.size() ; i++)
		   {
			   // Each pass builds one row: the limit strings, with the tagged text inserted right
			   // after the subsection's limitInf when it has text. E.g. with limits [2,4,5,6,8]
			   // and a texted subsection whose limitInf is 6, the row becomes [2,4,5,6,tag,8]; an
			   // untexted subsection keeps the plain row.
			   text = joint_subSection.get(i).getText();
			   if (!text.equals(""))
			   {
				   int inf = joint_subSection.get(i).getLimitInf();
				   int pos = convertion.indexOf(Integer.toString(inf));
				   convertion.add(pos+1,ObjText.addTag(text));
			   }
			   System.out.println("Bilan " +convertion);
			   
			   // The row is cloned before convertion is cleared and refilled, so each stored row
			   // stays independent.
			   ArrayList<String> memory = (ArrayList<String>) convertion.clone();
			   array_convertion.add(memory);
			   
			   convertion.clear();
			   convertion.addAll(copy);
		   }
		   
		  
		   // Untexted on both sides: the row of the right section's first subsection (index left
		   // count) is dropped, leaving the left section's last untexted row to cover the joined
		   // stretch.
		   if (SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT"))
		   {
			   
			   System.out.println(" 2 x TYPE NO TEXT");
			   
			   /******************************* FILTRE *******************************/
			   
			   array_convertion.remove(indice_merged_left_sub_section+1);
			   
			   // Removes the first occurrence of the strings for indice-1, indice and indice+1
			   // from every row, erasing the gap and the two inner limits, e.g. [2,4,5,6,8]
			   // becomes [2,8].
			   for (int i = 0 ; i < array_convertion.size() ; i++)
			   {
				   // Suppression de la découpure.
				   array_convertion.get(i).remove(merge_elements.get(0));
				   array_convertion.get(i).remove(merge_elements.get(1));
				   array_convertion.get(i).remove(merge_elements.get(2));
				   
				   System.out.println("DEBUG filtrage " + array_convertion.get(i));
				   
			   }
			   
			   // After DB has rebuilt the sections, the wave entry at indice takes the signal's
			   // BUS value.
			   DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			   
			   /********************* Modification de la variable WAVE ***************************/
			   int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			   Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			   wave[indice] = signals1.BUS;
		    }   
		    
		   // Untexted left, texted right: this time the left section's last row is dropped, so the
		   // right text's row carries the join; every other row is copied to a temporary list and
		   // back.
		   if (SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT"))
		   {
			   
			   Boolean TAG = false;
			   
			   TAG=true;
			 
			   // Suppression de la dernière sous-section de gauche.
			   ArrayList<ArrayList<String>> tmp_array_convertion = new ArrayList<ArrayList<String>>();
			   
			   for (int i = 0 ; i<array_convertion.size(); i++)
			   {
				   if (i!=indice_merged_left_sub_section)
				   {
					   tmp_array_convertion.add(array_convertion.get(i));
				   }
				   
			   }
			   
			   array_convertion.clear();
			   
			   array_convertion.addAll(tmp_array_convertion);
			   
			   /******************************* FILTRE *******************************/
			   
			   for (int i = 0 ; i < array_convertion.size() ; i++)
			   {
				   
				   // Suppression de la découpure.
				   array_convertion.get(i).remove(merge_elements.get(0));
				   array_convertion.get(i).remove(merge_elements.get(1));
				   array_convertion.get(i).remove(merge_elements.get(2));

				   System.out.println("DEBUG filtrage " + array_convertion.get(i));
			   }
			   
			   DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			   
			   /********************* Modification de la variable WAVE ***************************/
			   int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			   Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			   wave[indice] = signals1.BUS;
		    } 
		   
		   // Texted left, untexted right: as in the double-untexted case, the right section's
		   // first row goes and the left text keeps its row.
		   if (SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_NO_TEXT"))
		   {
			   array_convertion.remove(indice_merged_left_sub_section+1);
			   
			   /******************************* FILTRE *******************************/
			   
			   for (int i = 0 ; i < array_convertion.size() ; i++)
			   {
				   // Suppression de la découpure.
				   array_convertion.get(i).remove(merge_elements.get(0));
				   array_convertion.get(i).remove(merge_elements.get(1));
				   array_convertion.get(i).remove(merge_elements.get(2));
				   
				   System.out.println("DEBUG filtrage " + array_convertion.get(i));
				   
			   }
			   
			   DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);
			   
			   /********************* Modification de la variable WAVE ***************************/
			   int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			   Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			   wave[indice] = signals1.BUS;
		    }
		   
		   // Texted on both sides: the string from dialogSectionMerge decides which text survives;
		   // an empty string leaves sections and wave untouched.
		   if (SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT"))
		   {
			   
			   String choice_merge = ObjUtile.dialogSectionMerge();
			   
			   if (!choice_merge.isEmpty())
			   {
				   // LEFT drops the first row holding the right text's tag; the tag is rebuilt
				   // with addTag so it equals the string the main loop inserted.
				   if (choice_merge.equals("LEFT"))
				   {
					   textRight = ObjText.addTag(textRight);
					   
					   for (int i =0; i<array_convertion.size();i++)
					   {
						   ArrayList<String> findSubSection = array_convertion.get(i);
						   if (findSubSection.contains(textRight))
						   {
							   array_convertion.remove(i);
							   break;
						   }
						   
					   }
		
				   }
				   // RIGHT mirrors LEFT and drops the row holding the left text's tag.
				   if (choice_merge.equals("RIGHT"))
				   {
					   textLeft = ObjText.addTag(textLeft);
					   
					   for (int i =0; i<array_convertion.size();i++)
					   {
						   ArrayList<String> findSubSection = array_convertion.get(i);
						   if (findSubSection.contains(textLeft))
						   {
							   array_convertion.remove(i);
							   break;
							   
						   }  
					   }
				   }
				   
				   // REMOVE takes the tag out of the left section's last row, turning it into an
				   // untexted row, then drops the right text's row, so no text survives the join.
				   if (choice_merge.equals("REMOVE"))
				   {
					  
					   Integer position_dernier_gauche = merged_left.getDralaVelSubSection().size()-1;
					   
					   ArrayList<String> element = array_convertion.get(position_dernier_gauche);
					   String str = String.join("", element);
					   // Joining the row and deleting digits leaves its non-numeric part, which
					   // matches the tag element when the row holds one tag containing no digits.
					   text = str.replaceAll("[0-9]","");
					   
					   Integer var = element.indexOf(text);
					  
					   array_convertion.get(position_dernier_gauche).remove(text); // supprimer le texte des deux subsections
					   
		
					   
					   System.out.println(" +++ " + array_convertion.get(position_dernier_gauche));
					   
					 
					   
					   textRight = ObjText.addTag(textRight);
					   
					   for (int i =0; i<array_convertion.size();i++)
					   {
						   ArrayList<String> findSubSection = array_convertion.get(i);
						   if (findSubSection.contains(textRight))
						   {
							   array_convertion.remove(i);
							   break;
						   }
						   
					   }
					   
				   }
				   
				   /******************************* FILTRE *******************************/
					
				   
					// Suppression de la découpure.
				   
				   for (int i = 0 ; i < array_convertion.size() ; i++)
				   {   
					   // Same gap filter as in the other cases, applied to the rows left after the
					   // choice.
					   array_convertion.get(i).remove(merge_elements.get(0));
					   array_convertion.get(i).remove(merge_elements.get(1));
					   array_convertion.get(i).remove(merge_elements.get(2));
					   
					   System.out.println("DEBUG filtrage " + array_convertion.get(i));
				   }
				   
				   DB(selected_bus, array_convertion, merged_left, merged_right, arrayUnchangeSectionLeft, arrayUnchangeSectionRight);

				    /********************* Modification de la variable WAVE ***************************/
				    int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				    Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				    wave[indice] = signals1.BUS;
				   
			   }
		    }
		    
        }
        
		
		// No merge: indice either touches one section and extends it by one step, or lies apart
		// and gets a section of its own.
		if (joint_section == false)
		{
			int deb = -1;
			int fin = -1;
			
			
			if (tag_start == true || tag_end == true) // Cas 1 où la découpure est collé à une section.
			{
				/********************* Modification de la variable WAVE ***************************/
			    int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			    Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			    wave[indice] = signals1.BUS;
			    
			    if (tag_start)
			    {
			    	// Growing left: the length runs from indice to the old end, e.g. section 5..8
			    	// with indice 4 gives n 8-4+1 = 5 and deb 4.
			    	int n_change = detectedSection.getFin() - indice + 1;
			    	detectedSection.setN(n_change);
			    	detectedSection.setDeb(indice);
			    	detectedSection.identifiant();
			    	
			    	System.out.println("--> TAG START");
			    	
			    }
			    
			    if (tag_end)
			    {
			    	// Growing right: e.g. section 5..8 with indice 9 gives n 9+1-5 = 5 and fin 9.
			    	int n_change = indice+1 - detectedSection.getDeb();
			    	detectedSection.setN(n_change);
			    	detectedSection.setFin(indice);
			    	detectedSection.identifiant();
			    	
			    	System.out.println("--> TAG END");
			    }
			    
			    
			    Boolean active_run = true;
			    ArrayList<DralaVelSubSection> array_sub_section = detectedSection.getDralaVelSubSection();
			    
			    for (int i = 0; i < array_sub_section.size(); i++)
				{
					ArrayList<String> text_element = array_sub_section.get(i).getTextElement();
					if (tag_start)
					{
						array_sub_section.get(i).setNstart(indice);
						
						// active_run lets only an untexted subsection placed before any other
						// subsection take indice as its lower limit.
						if (array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT") && active_run)
						{
							array_sub_section.get(i).setLimitInf(indice);
							active_run = false;
						}
						
						// A texted subsection gets indice as its first text element, and also as
						// limitInf when its second element passes valideString, that is, when its
						// tag follows the first position directly.
						if ( array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
						{
							text_element.set(0, String.valueOf(indice));
							array_sub_section.get(i).setTextElement(text_element);
							
							String deuxieme = text_element.get(1);
							if (ObjUtile.valideString(deuxieme))
								array_sub_section.get(i).setLimitInf(indice);
							active_run = false;
						}
					}
					
					if (tag_end)
					{
						// Every subsection's end moves to indice, and each texted one has its last
						// text element rewritten to indice.
						array_sub_section.get(i).setNend(indice);
						
						if (array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
						{
							ArrayList<String> contents_text = array_sub_section.get(i).getTextElement();
							contents_text.set(contents_text.size()-1,Integer.toString(indice));
							array_sub_section.get(i).setTextElement(contents_text);
						}
						
						// Only the last subsection reaches the new right edge: an untexted one
						// takes indice as limitSup, a texted one only when its second-to-last
						// element passes valideString, i.e. its tag sits just before the end.
						if (i == array_sub_section.size()-1)
						{
							if (array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT"))
								array_sub_section.get(i).setLimitSup(indice);
							
							if (array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT"))
							{
								text_element.set(text_element.size()-1, String.valueOf(indice));
								array_sub_section.get(i).setTextElement(text_element);
								String avant_dernier = text_element.get(text_element.size()-2);
								if (ObjUtile.valideString(avant_dernier))
									array_sub_section.get(i).setLimitSup(indice);
							}
						}
					}
				}		
			}
			
			else
			{
				/********************* Modification de la variable WAVE ***************************/
			    int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			    Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
			    
			    wave[indice] = signals1.BUS;
			    
			  // Cas un seul changement d'état avec une limite
				
				Section section = new Section(indice, indice, 1);
				
				// Standalone change: a new one-step section indice..indice with length 1 is added,
				// holding one untexted subsection whose four limits all equal indice.
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);
				
				DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "",  null, indice, indice, indice, indice, false, Color.BLACK);
				
				section.addDralaVelSubSection(BusSubSection);
				
			}
			
			
		}
	}
	
	/**
	 * Turns the filtered rows into new subsections, makes merged_left span the joined stretch with
	 * them, and replaces the bus's section list with the unchanged left sections, merged_left and
	 * the unchanged right sections. Each row must begin and end with a numeric position, since
	 * those become each subsection's start and end.
	 */
	public void DB(int selected_bus, ArrayList array_convertion, Section merged_left, Section merged_right, ArrayList arrayUnchangeSectionLeft, ArrayList arrayUnchangeSectionRight)
	{
		
/**************************** Variables *************************************************************************************************************/
		
		 String text_extacted = "";
		
		 Integer debSubSection = -1;
		 Integer finSubSection = -1;
		 
		 Integer text_limit_min = -1;
		 Integer text_limit_max = -1;
		 
		 String typeSubSection = "TYPE_NO_TEXT";
		 
		 Integer limite_inf = -1;
		 Integer limite_sup = -1;
		 Integer run = 0;
		 
		 DralaVelSubSection busSubSection = null;
		 ArrayList<DralaVelSubSection> array_rebuild_sub_section = new ArrayList<DralaVelSubSection>();

		 
/************************************ Identification d'UN subsection de TYPE NO TEXT***************************************************************************************/
		 
		 	boolean only_TEXT_NO_TEXT = true;
			// Looks for any element except a row's last that passes valideString; one hit selects
			// the texted path, and loop stops the scan after the first row with text.
			boolean loop = true;
		
			for (int i = 0; i<array_convertion.size() ; i++)
			{
				ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
				if (loop)
				{
					for (int j=0 ; j<subsection.size()-1 ; j++)
					{
						if (ObjUtile.valideString(subsection.get(j)))
						{
							only_TEXT_NO_TEXT = false;
							loop = false;
							break;
						}
						
					}
					
				}
			}
		
			if (only_TEXT_NO_TEXT == true)
			{
				// Without text, row i takes its i-th interval, row[i]..row[i+1]; e.g. a single
				// filtered row [2,8] gives one untexted subsection bounded 2..8.
				for (int i = 0; i<array_convertion.size() ; i++) 
				{
					ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
					subsection = (ArrayList<String>) array_convertion.get(i);
					
					debSubSection = Integer.parseInt(subsection.get(0));
					finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));
					limite_inf =Integer.parseInt(subsection.get(i));
					limite_sup =Integer.parseInt(subsection.get(i+1));
					
					busSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "",  null,  debSubSection, finSubSection, limite_inf, limite_sup, false, Color.BLACK);
					
					array_rebuild_sub_section.add(busSubSection);
				}
			}
			else
			{	 
				 int interval = 0;
				 Integer ptr = 0;
				 
				 ArrayList<ArrayList<Integer>> array_encadrement = new ArrayList<ArrayList<Integer>>();
				 
				 Integer save_min = 0;
				 Integer save_max = 0;
				 
				 Integer value_tag = 0;
				 
				 // array_encadrement gets, for each row, the two positions that bound its
				 // subsection; pair i is used for subsection i below.
				 for (int i = 0; i<array_convertion.size() ; i++)
				 {
					 ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
					 subsection = (ArrayList<String>) array_convertion.get(i);
					 ArrayList<Integer> array_tmp = new ArrayList<Integer>();
					 
					System.out.println(" +++ " + subsection);
					 
					 String str = String.join("", subsection);
					 String text = str.replaceAll("[0-9]","");
					 
					 // An untexted first row is bounded by its first interval, row[0]..row[1].
					 if (text.isEmpty())
					 {
						 if (i == 0)
						 {
							 array_tmp.add(Integer.parseInt(subsection.get(ptr)));
							 array_tmp.add(Integer.parseInt(subsection.get(ptr+1)));
							 array_encadrement.add(array_tmp);
							 System.out.println(" ++++ " + subsection.get(ptr) + " " + subsection.get(ptr+1));
						 }
						 else
						 {
							
							// Untexted rows after a texted one take the intervals following that
							// text in turn, e.g. text row [2,tag,4,6,8] leaves save_max 2, so rows
							// [2,4,6,8] get 4..6 then 6..8; before any text, row i gets interval i.
							if (save_max == 0)
								save_max = i + 1;
							array_tmp.add(Integer.valueOf(subsection.get(save_max-1)));
							array_tmp.add(Integer.valueOf(subsection.get(save_max)));
							array_encadrement.add(array_tmp);
							System.out.println(" ++++ " + subsection.get(save_max-1) + " " + subsection.get(save_max));
							save_max++;
							
						 }
						 
					 }
					 else
					 {
						 // A texted row is bounded by the positions on either side of its tag,
						 // e.g. [2,4,tag,6,8] gives 4..6 with save_max 3.
						 save_min = subsection.indexOf(text)-1;
						 save_max = subsection.indexOf(text)+1;
						 
						 array_tmp.add(Integer.valueOf(subsection.get(save_min)));
						 array_tmp.add(Integer.valueOf(subsection.get(save_max)));
						 array_encadrement.add(array_tmp);
						 System.out.println(" ++++ " + subsection.get(save_min) + " " + subsection.get(save_max));
						 
					 }
					 
				 }       
				
				System.out.println(" ++++ " + array_encadrement);
				
				for (int i = 0; i<array_convertion.size() ; i++)
				{
					ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
					subsection = (ArrayList<String>) array_convertion.get(i);
					
					typeSubSection = "TYPE_NO_TEXT";
					
					debSubSection = Integer.parseInt(subsection.get(0));
					finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));
					
					
					// The first element passing valideString is the tag; its neighbours give
					// text_limit_min and text_limit_max, and removeTag recovers the plain text.
					for (int j=0;j<subsection.size(); j++)
					{
						if (ObjUtile.valideString(subsection.get(j)))
						{
							text_extacted = subsection.get(j);
							text_extacted = ObjText.removeTag(text_extacted);
							text_limit_min = Integer.parseInt(subsection.get(j-1));
							text_limit_max = Integer.parseInt(subsection.get(j+1));
							typeSubSection = "TYPE_TEXT";
							break;
						}
					}
					
					if (typeSubSection.equals("TYPE_TEXT"))
					{
					   // A texted subsection keeps its whole row as text elements and takes its
					   // limits from array_encadrement pair i.
					   busSubSection = new DralaVelSubSection("TYPE_TEXT", text_extacted, subsection,  debSubSection, finSubSection,  array_encadrement.get(i).get(0), array_encadrement.get(i).get(1), false, Color.BLACK);
					}
					
					if (typeSubSection.equals("TYPE_NO_TEXT"))
					{
						
						if (run==0 || text_limit_max==-1)
						{
							limite_inf =Integer.parseInt(subsection.get(interval));
							limite_sup =Integer.parseInt(subsection.get(interval+1));
							run = run+1;
						}
						else
						{
							
							int index = subsection.indexOf(String.valueOf(text_limit_max));
							
							limite_inf =Integer.parseInt(subsection.get(index));
							limite_sup =Integer.parseInt(subsection.get(index+1));
							
							run = run+1;
						}
						
					    busSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "",  null,  debSubSection, finSubSection, array_encadrement.get(i).get(0), array_encadrement.get(i).get(1), false, Color.BLACK);
					}
					
					// busSubSection ends as the last subsection built, which sets merged_left's
					// span below.
					array_rebuild_sub_section.add(busSubSection);
				}
				
			}
				
			/****************** Réaffication des données dans la section de GAUCHE merged_left *****************************************/
			
			ArrayList<Section> arraySortedSection = new ArrayList<Section>();
			arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
			
			Hashtable<Integer,Boolean> hash = new Hashtable<Integer,Boolean>();
			
			// The right section's cross positions are copied into merged_left, so they are kept
			// once merged_right is gone.
			hash = merged_right.getArrayCross();
			
			Set<Integer> keys = hash.keySet();
			
			if (!hash.isEmpty())
			{
				for(Integer key: keys)
				{
					merged_left.arrayCross.put(key, true);
				}
			}
			
		
		    arraySortedSection.remove(merged_right);
			 
			// Modification des données dans la manière avec laquelle la section de droite est fusionnée à celle de gauche
			merged_left.setDeb(busSubSection.getNstart());
			merged_left.setFin(busSubSection.getNend());
			 
			Integer n_change = busSubSection.getNend() - busSubSection.getNstart() + 1;
			 
			merged_left.setN(n_change);
			merged_left.identifiant();
			// Old subsections are cleared before the rebuilt ones are added, so none of the
			// pre-merge subsections stay attached.
			merged_left.ClearDralaVelSubSection();
			 
			for (Integer i = 0 ;i < array_rebuild_sub_section.size() ; i++)
			{
				merged_left.addDralaVelSubSection(array_rebuild_sub_section.get(i));
			}
			 
				
			// Order is unchanged left, then merged_left, then unchanged right, which keeps the
			// positional order the split in bus_element relied on.
			ArrayList<Section> arrayRebuildSection = new ArrayList<Section>();
				
			if (arrayUnchangeSectionLeft.size()!=0)
				arrayRebuildSection.addAll(arrayUnchangeSectionLeft);
			
			arrayRebuildSection.add(merged_left);
			
			if (arrayUnchangeSectionRight.size()!=0)
				arrayRebuildSection.addAll(arrayUnchangeSectionRight);
			
			// The signal's list is cleared and refilled from arrayRebuildSection, so merged_right
			// drops out and the merged section sits between its neighbours.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();
			
			for (Integer i = 0 ;i < arrayRebuildSection.size() ; i++)
			{
				
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(arrayRebuildSection.get(i));
			}
			
		
	}
		
}
