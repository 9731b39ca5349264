package base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import signals.DralaVelSubSection;
import signals.DralaVelTextElement;
import signals.Section;
import signals.Signals;

/**
 * Edits the custom bus signal of the active chronogram from mouse clicks. Clicked cells, section
 * bounds and cross keys are all cell indices, and text segments are kept as string lists mixing
 * such indices with the text itself.
 */
public class DralaVelManage {



ArrayList<Integer> position_cross = new ArrayList<Integer>();



/**
 * A click on the one free cell between two sections merges them, asking which text to keep. Any
 * other click grows the section it touches or opens a new one-cell section.
 */
public void previous_bus_element(int selected_bus, int mousePressedX) {


    ArrayList<Section> arraySortedSection = new ArrayList<>();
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

    // Walks adjacent pairs of sorted sections and stops at the first pair whose gap is exactly the
    // clicked cell. With fewer than two sections nothing is tested and the click is never treated
    // as a merge.
    while (i < (arraySortedSection.size() - 1)) {

      section_limit.add(arraySortedSection.get(i).getDeb());
      section_limit.add(arraySortedSection.get(i).getFin());
      section_limit.add(arraySortedSection.get(i + 1).getDeb());
      section_limit.add(arraySortedSection.get(i + 1).getFin());

        // On ajoute la position courante de la souris pour déterminer à quel interval d'appartient le clic.

      section_limit.add(indice);

        Collections.sort(section_limit);

        System.out.println(" TRACE " + section_limit);


        int indice_position = section_limit.indexOf(indice);

        left_section_end = section_limit.get(indice_position - 1);
        right_section_start = section_limit.get(indice_position + 1);
      
          
        // On détecte le cas où l'on clic entre deux sections. On enregistre l'endroit ou l'endroit coincide avec un début/fin de signal.
 
          if (left_section_end == (indice - 1) && right_section_start == (indice + 1)) {

            joint_section = true;
			merged_left = arraySortedSection.get(i);
            merged_right = arraySortedSection.get(i + 1);

            // These three indices are removed from the merged template later, in the case where
            // neither side has text.
            merge_elements.add(Integer.toString(indice - 1));
            merge_elements.add(Integer.toString(indice));
            merge_elements.add(Integer.toString(indice + 1));

            break;
          }


      i++;

    }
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
   
       // Crosses of both sections become limits too, so text can still be placed against them in
       // the merged bus.
       section_limit.addAll(position_cross_left);
       section_limit.addAll(position_cross_right);
 
     Collections.sort(section_limit);

   
      ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection();
      // The last subsection of the left section and the first of the right are the ones meeting at
      // the clicked cell. Their types choose the merge case below, and an empty subsection list
      // throws here.
      DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size() - 1);
      String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
      String textLeft = MergedSubSectionLeft.getText();
      ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
      DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
      String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
      String textRight = MergedSubSectionRight.getText();



         System.out.println(" TRACE bis" + section_limit);

         ArrayList<DralaVelSubSection> joint_subSection = new ArrayList<>();

          // Left subsections go first, so candidate lists in array_convertion keep the order left
          // then right.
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

          // Untouched copy of the limits. Each subsection's text is inserted into a fresh copy, so
          // the candidates never carry text from one another.
          ArrayList<String> copy = (ArrayList<String>) convertion.clone();

          
          System.out.println("Conversion " + convertion);


          for (int i1 = 0; i1 < joint_subSection.size(); i1++) {
              
              text = joint_subSection.get(i1).getText();

              if (!text.equals("")) {
                // On localise le premier endroit ou s'insérer.
               
                int inf = joint_subSection.get(i1).getLimitInf();

                // The text goes right after its lower limit. Example: limits 2,4,5,6,9 with
                // limitInf 6 and text "A" give 2,4,5,6,A,9. If the limit is not found, indexOf
                // gives -1 and the text goes first.
                int pos = convertion.indexOf(Integer.toString(inf));
                convertion.add(pos + 1, text);
               }


               System.out.println("Bilan " + convertion);

               // A subsection with empty text still adds a candidate, a plain copy of the limits,
               // so there is one candidate per subsection.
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

           
             // indexOf compares whole lists. If no candidate equals the trimmed template, it gives
             // -1 and the first candidate is removed.
             array_convertion.remove(array_convertion.indexOf(string_template_limit) + 1);

            for (int i1 = 0; i1 < array_convertion.size(); i1++) {

            System.out.println("DEBUG filtrage " + array_convertion.get(i1));
          }

      }

      if (SubSectionTypeLeft.equals("TYPE_NO_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {

      // The dialog may also answer "REMOVE", "none" or "". Only "LEFT" and "RIGHT" change the
      // candidates here.
      String choice_merge = dialogSectionMerge();

      if (choice_merge.equals("LEFT")) {

        // Index 1 is dropped for LEFT and index 0 for RIGHT, following the left-then-right order
        // of the candidates.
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

            // LEFT drops the candidate just after the one holding the left text. RIGHT, below,
            // drops the one holding it.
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


       if (SubSectionTypeLeft.equals("TYPE_TEXT") && SubSectionTypeRight.equals("TYPE_TEXT")) {

           System.out.println(" 2 x TEXT");

           String choice_merge = dialogSectionMerge();

           if (choice_merge.equals("LEFT")) {

              for (int i1 = 0; i1 < array_convertion.size(); i1++) {

                ArrayList<String> findSubSection = array_convertion.get(i1);

                // LEFT keeps the left text by dropping the candidate holding the right text. RIGHT
                // does the reverse.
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
	
	
  if (joint_section == false) {

      // detected_section ends on the last section when nothing matches. It is only used once a
      // start or end tag is set.
      for (int i1 = 0; i1 < arraySortedSection.size(); i1++) {
          deb = arraySortedSection.get(i1).getDeb();
          fin = arraySortedSection.get(i1).getFin();
          detected_section = arraySortedSection.get(i1);

          // deb - 1 is the cell just before the section, so this click grows the section leftwards
          // by one cell.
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

          // Throws if indice is -1, meaning the click fell outside the first 100 cells.
          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.BUS;

          if (tag_start) {
              detected_section.setDeb(indice);
          }
          if (tag_end) {
              detected_section.setFin(indice);
          }


          // Only the first subsection whose start or end touches the click is moved along with the
          // section.
          ArrayList<DralaVelSubSection> array_sub_section = detected_section.getDralaVelSubSection();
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


          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice] = Signals.BUS;

          // The new section and its empty TYPE_NO_TEXT subsection both span the single cell
          // [indice, indice + 1).
          Section section = new Section(indice, indice + 1, 1);
          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section);

          DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, indice, indice + 1, indice, indice + 1,
                  false, Color.BLACK);

          section.addDralaVelSubSection(BusSubSection);


      }


  }    

}


/**
 * Returns "LEFT", "RIGHT" or "REMOVE" from the dialog's choice. Returns "none" when the dialog is
 * not valid, and "" when it is valid with no known choice.
 */
public String dialogSectionMerge() {


String title = "Text position";
String option_selected = "";
Boolean isArmed = false;
Dialog db = null;
String dialog_option = "ALL";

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
         // set.add returns false for an element already seen, so only first occurrences are kept,
         // in their order. The list passed in is rewritten in place.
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



public int findPosition(int selected_bus, int mousePressedX) {

    int shift_max = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
    int indice = -1;
    int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);

    int xstep_min = -1, xstep_max = -1;


    // Cell i spans [i*xstep + shift, (i+1)*xstep + shift], both ends included, so a click on a
    // boundary picks the lower cell. Example: xstep 20, shift 50, x 95 gives cell 2. Only cells 0
    // to 99 are tried, and -1 is returned otherwise.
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
 * Rebuilds a TYPE_TEXT subsection from the last list holding text. The first entry is Nstart and
 * the last is Nend, and the entries around a letter-holding entry are its limits. Example:
 * 2,4,A,6,9 gives 2, 9, limits 4 and 6, text "A". Returns null when no list holds text. The first
 * and last entries must parse as integers.
 */
public DralaVelSubSection updateSubSectionText(String text, ArrayList<ArrayList<String>> array_text) {

    String study_str = "";
    int Nstart = -1, Nend = -1;
    int text_limit_min = -1, text_limit_max = -1;
    String mem_text = "";
    DralaVelSubSection objSubSection = null;

    for (int i = 0; i < array_text.size(); i++) {

        ArrayList text_section = array_text.get(i);

        if (text_section.contains(text)) {

            for (int j = 0; j < text_section.size(); j++) {
                study_str = String.valueOf(text_section.get(j));

                if (j == 0) {
                    Nstart = Integer.parseInt(study_str);
                }

                if (j == (text_section.size() - 1)) {
                    Nend = Integer.parseInt(study_str);

                    objSubSection = new DralaVelSubSection("TYPE_TEXT", mem_text, text_section, Nstart, Nend,
                            text_limit_min, text_limit_max, false, Color.BLACK);
                    break;
                }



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


    // The pattern is built from the section bounds and its crosses, with TAG_TEXT standing where
    // the clicked text lies.
    Set<Integer> keys = currentSection.getArrayCross().keySet();

    position_cross.add(start_section);

    for (Integer key : keys) {
        position_cross.add(key);

    }

    position_cross.add(stop_section);

    System.out.println(position_cross);

    if (start_section == indice) {

        Collections.sort(position_cross);

        for (int i = 0; i < position_cross.size(); i++) {
            tmp_array_string.add(Integer.toString(position_cross.get(i)));
        }

        // A click on the start cell puts the marker after the first bound.
        tmp_array_string.add(1, action);
        System.out.println("Sort " + tmp_array_string);
    }

    else if (stop_section == (indice + 1)) {

        Collections.sort(position_cross);

        for (int i = 0; i < position_cross.size(); i++) {
            tmp_array_string.add(Integer.toString(position_cross.get(i)));
        }

        // A click on the last cell puts the marker before the final bound.
        tmp_array_string.add(position_cross.size() - 1, action);
        System.out.println("Sort " + tmp_array_string);
    }

    else {
        position_cross.add(indice);
        System.out.println("Add indice " + position_cross);

        Collections.sort(position_cross);
        System.out.println("Sort " + position_cross);

        for (int i = 0; i < position_cross.size(); i++) {
            // Integer is unboxed, so this compares values. The click index itself is replaced by
            // the marker.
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
            // Each letter-holding entry becomes the same marker, so stored texts match the pattern
            // by position alone, whatever their words.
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
        // Matching needs the stored list to hold the same indices in the same sorted order as the
        // pattern.
        if (compare_text.equals(tmp_array_string)) {
            flag = true;
            detected_position = i;
            removed_text_element = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arrayDralaVelText.get(i);
            break;
        }


    }

    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).removeElementText(detected_position);

    // On supprime le TextElement détecté

    ArrayList<DralaVelTextElement> zozo = new ArrayList<>();
    zozo = currentSection.getDralaVelTextElement();

    String ref_text = "";

    for (int i = 0; i < zozo.size(); i++) {
        ref_text = zozo.get(i).getText();
        System.out.println("lulu..." + removed_text_element + " " + ref_text);
        if (removed_text_element.contains(ref_text)) {
            currentSection.removeDralaVelTextElement(i);
        }

    }


    // On supprime la chaine mémorisant la position de ce segment de texte.

    ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>>();

    texts_in_section = currentSection.getTexts();

    // Both lists are compared by equality, so any stored list with the same entries matches.
    if (texts_in_section.contains(removed_text_element)) {

        System.out.println("Bingo...");

        int pos = texts_in_section.indexOf(removed_text_element);

        currentSection.removeSortedText(pos);

    }


    // il faut aussi modifier la subsection


    ArrayList<DralaVelSubSection> zoulou = new ArrayList<>();
    zoulou = currentSection.getDralaVelSubSection();
    ArrayList<String> contenu = new ArrayList<>();

    for (int i = 0; i < zoulou.size(); i++) {
        contenu = zoulou.get(i).getTextElement();
        if (contenu.equals(removed_text_element)) {
            System.out.println("Mofigication de la subsection...");
            currentSection.removeDralaVelSubSection(i);
            break;
        }
    }

}
	
	
/**
 * True when at least one character is a letter a to z after lowercasing. Digit-only or empty
 * strings give false, which is how text entries are told apart from indices.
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

public String ExtraireNombre(String str) {

    // Example: "a12b-3" gives "12 3". Runs of digits are kept, separated by single spaces.
    str = str.replaceAll("[^\\d]", " ");
    str = str.trim();
    str = str.replaceAll(" +", " ");
    return (str);
}

public String CheckContainsAlpha(String s) {

        // Keeps only letters a to z, lowercased. Example: "Ab1c" gives "abc".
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

public boolean removeCross(int findKey, int selected_bus) {
    boolean action_remove = false;

    for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++) {
        Set<Integer> keys = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.keySet();
        for (Integer key : keys) {
            System.out.println(" ----> " + key);
            // key is unboxed, so this compares values. The break leaves the key set before it is
            // iterated again after the removal.
            if (key == findKey) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.remove(Integer.valueOf(findKey));
                action_remove = true;
                break;
            }
        }
    }

    // True when at least one section held the cross. Every section holding it loses it.
    return (action_remove);
}



}
