package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import signals.Section;
import signals.Signals;

/**
 * Every method here edits the bus at ChronoWindow.chrono.get(ChronoWindow.active).signals_2, in
 * the chronogram that is active when it runs.
 */
public class DralaVelManage {

    /**
     * Turns sample Nmin_accroche of the selected bus into HIZ and rebuilds that bus's custom texts
     * around it. A custom text is a list of position strings, with one label string placed right
     * after its left bound. For example, ["2","A","6"] puts label A between positions 2 and 6.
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


        // The current texts are read once, before any change. Later branches rebuild the bus texts
        // from this snapshot.
        ArrayList<ArrayList<String>> tmp_array_text = new ArrayList();
        tmp_array_text=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

        ArrayList<ArrayList<String>>  tmp_changed_text = new ArrayList();
        ArrayList<ArrayList<String>>  tmp_not_changed_text = new ArrayList();
        ArrayList<ArrayList<String>>  tmp_rebuild_text = new ArrayList();


        int indice=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche ;
        System.out.println(" Wave changement "+indice);

        for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();i++)
        {
            start_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
            stop_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
            System.out.println(" <-- Info section --> "+start_section+" "+stop_section);
            // Sections are tested in arraySection order and the first match wins. INF is tested
            // before SUP, so a section that starts at indice and ends at indice+1 is classed as
            // INF.
            if (start_section==indice)
            {
                option=INF;
                System.out.println(" Inf ");
                section_detected=i;
                break;
            }

            if (stop_section==indice+1)
            {
                option=SUP;
                System.out.println(" Sup ");
                section_detected=i;
                break;
            }

            // Strict bounds, because indice equal to the start is already caught as INF above.
            if(start_section<indice && indice<stop_section)
            {

                boolean detected_cross_avant=removeCross(indice+1,selected_bus);
                boolean detected_cross_apres=removeCross(indice,selected_bus);
                // If both removeCross calls return true, no option is set and the loop goes on to
                // the next section. If no section matches, option stays empty and none of the
                // branches below runs.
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
            // The first and last entries of every text must be numeric, or parseInt throws here
            // before anything is modified.
            int interval_min=Integer.parseInt(tmp_array_text.get(n).get(0));
            int interval_max=Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
            // start_section and stop_section keep the bounds of the section where the loop above
            // stopped. If no section matched, they keep the bounds of the last section, or -1 when
            // there are no sections. A text counts as changed only if its first and last positions
            // both lie within those bounds.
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

            // In every branch these three calls follow the HIZ write and run in this order, so
            // they see the wave with indice already at HIZ.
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

                // These three tests are not exclusive. When indice equals both encadrement_min and
                // encadrement_max-1, one text gives two rebuilt entries. A text with
                // encadrement_min < indice < encadrement_max-1 matches none of them and is lost
                // when the texts are cleared below. Example: positions 2,6, label A, indice 5.
                // Adding 5 gives 2,5,6, keeping values up to 5 gives 2,5, and the result is
                // ["2","A","5"].
                if (indice==encadrement_max-1) {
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

                // Keeps only the positions at or after indice and puts the label back after
                // encadrement_min. Example: positions 5,9, label A, indice 4 gives ["5","A","9"].
                if (indice<=encadrement_min) {
                    ArrayList<String> titi = new ArrayList<String>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        if (Integer.parseInt(return_array.get(1).get(i)) >= indice) {
                            if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min) {
                                titi.add(return_array.get(1).get(i));
                                titi.add(return_array.get(0).get(2));
                            } else
                                titi.add(return_array.get(1).get(i));

                        }
                    }
                    System.out.println(" ---- "+titi);
                    tmp_rebuild_text.add(titi);
                }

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

            // The texts are cleared and then added back with the rebuilt ones first and the
            // unchanged ones after. That order is kept in the other branches too.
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

                // Example: positions 5,9, label A, indice 5. Keeping values from 5 on gives
                // ["5","A","9"]. The first entry is then raised to 6 below.
                if (indice<=encadrement_min) {
                    ArrayList<String> titi = new ArrayList<String>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        if (Integer.parseInt(return_array.get(1).get(i)) >= indice) {
                            if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min) {
                                titi.add(return_array.get(1).get(i));
                                titi.add(return_array.get(0).get(2));
                            } else
                                titi.add(return_array.get(1).get(i));

                        }
                    }

                    // Adds one to the first kept position. Example: positions 5,9, label A, indice
                    // 5 gives ["5","A","9"] above, and then ["6","A","9"]. titi must hold at least
                    // one entry here, or get(0) throws.
                    int sum=Integer.parseInt(titi.get(0))+1;
                    titi.set(0,Integer.toString(sum));

                    System.out.println(" ---- "+titi);
                    tmp_rebuild_text.add(titi);
                }

                // Unlike the left-cross case, indice is not added here. The text only keeps its
                // positions up to indice.
                if (indice>=encadrement_max) {
                    ArrayList<String> titi = new ArrayList<String>();
                    for (int i = 0; i < return_array.get(1).size(); i++) {
                        if(Integer.parseInt(return_array.get(1).get(i))<=indice) {
                            if (Integer.parseInt(return_array.get(1).get(i)) == encadrement_min) {
                                titi.add(return_array.get(1).get(i));
                                titi.add(return_array.get(0).get(2));
                            } else
                                titi.add(return_array.get(1).get(i));
                        }
                    }
                    System.out.println(" ---- "+titi);
                    tmp_rebuild_text.add(titi);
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

        if(option.equals(INF)||option.equals(SUP)) {
            section_detected=-1;
            ArrayList<ArrayList<String>> texts_in_section=new ArrayList<ArrayList<String>>();
            ArrayList<Section> sections_sorted=new ArrayList<>();
            sections_sorted=ordonner(selected_bus);

            for (int i=0;i<sections_sorted.size();i++) {
                if (sections_sorted.get(i).getDeb()<=indice && sections_sorted.get(i).getFin()>=indice)
                    section_detected=i;
            }
            // This search has no break, so the last sorted section containing indice wins. If none
            // contains it, nothing is changed.
            if (section_detected==-1) {
                System.out.println("NOT VALID");
            }
            else
            {
                texts_in_section=sections_sorted.get(section_detected).getTexts();
                // A boundary sample becomes HIZ only when its section carries no text. If the
                // section has any text, the wave is left as it is.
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
                // Unlike the INF/SUP search, this one stops at the first sorted section containing
                // indice. texts_in_section keeps that section's texts for the dialog path further
                // down.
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
                            // The entry accepted by valideString is taken as the label, and its
                            // neighbours are read as its bounds. It therefore cannot be the first
                            // or last entry. Bounds are inclusive, so indice equal to either bound
                            // counts as inside the text.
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
                    break;
                }
            }


            // indice falls between texts or outside all of them. The wave changes first, and then
            // the texts are shifted away from indice.
            if (!indice_in_text) {

                // Insertion HIZ

                ArrayList<String> array_text=new ArrayList<>();
                ArrayList<Integer> array_left_value=new ArrayList<>();
                ArrayList<Integer> array_right_value=new ArrayList<>();

                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[indice]= Signals.HIZ;

                // Insertion des x

                putCrossPositionInArray(selected_bus);
                busExtraction(selected_bus);
                restoreCross(selected_bus);


                // With no changed text, only the HIZ write above takes effect and the texts are
                // left as they are.
                if (tmp_changed_text.size()!=0) {
                    // Recuperation d'une valeur
                    ArrayList<Integer> array_value = new ArrayList<>();
                    ArrayList<ArrayList<String>> array_sort_texts=new ArrayList<>();
                    // The positions are read from the first changed text only. deb_min/deb_max and
                    // fin_min/fin_max below need at least two of them.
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
                    array_sort_texts=sort_texts(tmp_changed_text,array_value);
                    System.out.println(" TRACE "+array_sort_texts);

                    for (int i=0;i<array_sort_texts.size();i++) {
                        content = array_sort_texts.get(i);
                        for (int j = 0; j < content.size(); j++) {
                            study_valeur = (String) content.get(j);
                            try {
                                IsEntier = Integer.parseInt(study_valeur);
                            } catch (NumberFormatException nfe) {
                                // A label fails parseInt, so IsEntier still holds the number
                                // parsed just before it, which is the label's left bound. The
                                // label must not be the first entry, or the left bound comes from
                                // an earlier text or is -1. It must not be the last entry either,
                                // or get(j+1) goes out of range.
                                array_left_value.add(IsEntier);
                                array_right_value.add(Integer.parseInt((String)content.get(j+1)));
                                array_text.add(study_valeur);
                            }
                        }
                    }


                    // These are the first two and last two positions. They decide whether indice
                    // falls in the first gap, the last gap, or somewhere in between.
                    int deb_min = array_value.get(0);
                    int deb_max = array_value.get(1);
                    int fin_min = array_value.get(array_value.size() - 2);
                    int fin_max = array_value.get(array_value.size() - 1);

                    if (deb_min < indice && deb_max > indice)
                    {
                        for(int i=0;i<array_sort_texts.size();i++) {
                            // Every rebuilt text uses array_value, the positions of the first
                            // changed text, with its own label and bounds. Example: positions
                            // 4,8,12 and indice 6 give deb_min 4 and deb_max 8. The first entry is
                            // set to 7, giving 7,8,12.
                            array_value.set(0, indice + 1);
                            System.out.println(" + " + array_value + " " + array_text.get(i) + " " + array_left_value.get(i) + " " + array_right_value.get(i));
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
                            // Example: positions 4,8,12 and indice 10 give fin_min 8 and fin_max
                            // 12. The last entry is set to 10, giving 4,8,10.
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
                        for(int j=0;j<array_sort_texts.size();j++) {
                            content = array_sort_texts.get(j);
                            for (int k = 0; k < content.size(); k++) {
                                study_valeur = (String) content.get(k);
                                try {
                                    IsEntier = Integer.parseInt(study_valeur);
                                } catch (NumberFormatException nfe) {
                                    // The three lists already hold one entry per label from the
                                    // loop above. This pass appends a second copy after those, so
                                    // get(j) below still reads the first-pass values.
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
                                // This text lies wholly before indice. Entries are copied up to
                                // the first position at or past indice, which is replaced by
                                // indice, and copying stops there. If no such position exists, the
                                // text is not added and is dropped. Example: ["2","A","4","9"]
                                // with indice 6 gives ["2","A","4","6"].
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
                                // This text lies wholly after indice. Positions up to indice are
                                // skipped. The first later position is preceded by indice+1, and
                                // labels are always kept. Example: ["3","7","B","10"] with indice
                                // 5 gives ["6","7","B","10"].
                                content = array_sort_texts.get(j);
                                boolean detection=false;
                                for (int k = 0; k < content.size(); k++) {
                                    study_valeur = (String) content.get(k);
                                    try {
                                        IsEntier = Integer.parseInt(study_valeur);

                                        if (detection) {
                                            rebuild_text.add(study_valeur);
                                        }

                                        // This runs after the detection test above, so the first
                                        // position past indice is added only once.
                                        if(!detection && IsEntier>indice) {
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
                        // This path rebuilds from array_rebuild_texts instead of tmp_rebuild_text.
                        // Texts that fit neither case are not written back.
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
                Boolean continu=false;
                Dialog db=null;
                String dialog_option="ALL";
                db = new Dialog(null, "Text position", dialog_option, "");
                // Cancelling the dialog leaves both the wave and the texts unchanged. HIZ is
                // written only once a choice is confirmed.
                if (db.valid)
                {
                    if(db.option_text_selection!=null)
                    {
                        if(db.option_text_selection.equals("Left"))
                            option_selected="Left";
                        if(db.option_text_selection.equals("Right"))
                            option_selected="Right";
                        // "RemoveAll", or a null selection, matches none of the Left/Right
                        // branches below. The text that contains indice is then not rebuilt and
                        // disappears when the texts are cleared. The other texts of the section
                        // are still rebuilt.
                        if(db.option_text_selection.equals("RemoveAll"))
                            option_selected="RemoveAll";
                    }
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

                            // store_value collects every position. As in the earlier loop, the
                            // label's left bound is the number parsed just before it, so the label
                            // must sit between two numbers.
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


                            // This text starts at or after indice. indice+1 is added, and only the
                            // positions past indice are kept. Example: ["5","A","8"] with indice 3
                            // gives ["4","5","A","8"].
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

                            // This text spans indice. The dialog choice decides which side keeps
                            // the label. The first and last texts of the section and the middle
                            // ones keep slightly different sets of positions.
                            if (left_value<indice && right_value>indice)
                            {
                                System.out.println(" Insertion ... ");


                                // Left keeps the part before indice and closes it at indice.
                                // Example: ["2","A","8"] with indice 5 gives ["2","A","5"].
                                if (n==0 && option_selected.equals("Left"))
                                {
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

                                // Right keeps the part after indice, opens it at indice+1 and puts
                                // the label there. Example: ["2","A","8"] with indice 5 gives
                                // ["6","A","8"].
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

                                if (n==texts_in_section.size()-1 && option_selected.equals("Right"))
                                {
                                    System.out.println("Last text - right "+contents);
                                    store_value.add(Integer.valueOf(indice+1));
                                    Collections.sort(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        if(store_value.get(p)>indice)
                                            utile_value.add(store_value.get(p));
                                    }
                                    // utile_value is filtered from the sorted store_value, so it
                                    // is already in order without another sort.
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

                                if (n!=0 &&  n!=texts_in_section.size()-1 && option_selected.equals("Left"))
                                {
                                    System.out.println(" toto ");
                                    store_value.add(Integer.valueOf(indice));
                                    Collections.sort(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        // Keeps values at or below indice. This includes the
                                        // indice just added, which closes the text.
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

                                if (n!=0 &&  n!=texts_in_section.size()-1 && option_selected.equals("Right"))
                                {
                                    System.out.println(" pipo ");
                                    store_value.add(Integer.valueOf(indice+1));
                                    Collections.sort(store_value);
                                    for (int p = 0; p < store_value.size(); p++) {
                                        // Keeps values at or above indice, so a position equal to
                                        // indice stays next to the added indice+1.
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

                            // This text ends at or before indice. Its positions are kept and
                            // indice is appended. Example: ["2","A","4"] with indice 6 gives
                            // ["2","A","4","6"].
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
                        // The rebuilt texts of the detected section come first. The other
                        // sections' texts follow, taken from sections_sorted rather than
                        // tmp_not_changed_text.
                        for (int i=0;i<tmp_rebuild_text.size();i++) {
                            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
                        }

                        // Texts of the other sections are kept unchanged
                        ArrayList<ArrayList<String>> tmp_nochange_text=new ArrayList<>();
                        // section_detected is compared with indexes of sections_sorted here, so
                        // only the section found in the sorted list is skipped.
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
}
