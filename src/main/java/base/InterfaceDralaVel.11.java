package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeMap;
import signals.Section;

/**
 * Helpers for the texts of a custom bus. A text entry is a list of String where numeric items are
 * positions and a non-numeric item is the text, placed right after the position it starts at.
 * Methods taking selected_bus read and change the signal at that index in signals_2 of
 * ChronoWindow.chrono at ChronoWindow.active.
 */
public class InterfaceDralaVel {

    /*For each event, the function sorts the parameters in order and adds them to an array of String*/
    public ArrayList<String> lala(ArrayList array, int indice, int a, int b,String text){
        ArrayList<Integer> array_convert_integer = new ArrayList<Integer>();
        ArrayList<String> array_convert_string = new ArrayList<String>();
        //Transform the array of String into an array of Integer
        for (int i = 0; i < array.size(); i++) {
            // Every item must be a numeric String; anything else throws here and nothing is
            // returned.
            array_convert_integer.add(Integer.parseInt((String) array.get(i)));
        }
        //We add the new index snapped by the mouse 
        array_convert_integer.add(indice);
        //sort the array of Integer
        Collections.sort(array_convert_integer);
        //We transform again the array into a string array with the mouse event and a variable text related
        for (int i = 0; i < array_convert_integer.size(); i++) {
            // The text goes right after every item equal to a, including indice when it equals a,
            // so a duplicate of a gets the text twice. Example: ["2","5"], indice 3, a 3, text "X"
            // gives ["2","3","X","5"].
            if(array_convert_integer.get(i)==a){
                array_convert_string.add(Integer.toString(a));
                array_convert_string.add(text);
            } else {
                array_convert_string.add(Integer.toString( array_convert_integer.get(i)));
            }
        }
        return array_convert_string;
    }

    /*This function allows to analyse an array in order to seperate indices and text. 
    The method used is looking to an array and try to read the values. 
    If it is an integer it adds it to the array that will contain the indices. 
    When an iteration is not an integer here that the magic occures as it means the previous integer is the left boundary of the text
    so that after the non-integer there is the right part of the text.*/

    public ArrayList extraction_text(ArrayList array) {
        String study_valeur = "";
        ArrayList<ArrayList<String>> return_array  = new ArrayList<ArrayList<String>>();
        ArrayList<String> integer_store_value = new ArrayList<String>();
        ArrayList<String> paramaters1  = new ArrayList<String>();
        //testing if it is integer
        int IsEntier = -1;
        //Analysis of te duo
        int encadrement_left = -1;
        int encadrement_right = -1;
        //Collecting the text out of the analysis
        String extracted_text = "";

        // Numbers go to the second result list. A non-numeric item takes the last number seen
        // before it as its left limit and the next item as its right limit, so a text item must be
        // followed by a numeric one or reading it throws. With several texts only the last one is
        // kept; with none both limits stay -1 and the text is empty. Example: ["2","3","X","5"]
        // gives [["3","5","X"], ["2","3","5"]].
        for(int n=0;n<array.size();n++) {
            study_valeur = (String) array.get(n);
            try {
                // IsEntier keeps the last number that parsed, which the catch uses as the left
                // limit. A text item placed first leaves it at -1.
                IsEntier = Integer.parseInt(study_valeur);
                //The iteration is integer i add it to the integer collector
                integer_store_value.add(study_valeur);
            }catch (NumberFormatException nfe){
                //This is the previous integer and the left limit
                encadrement_left = IsEntier;
                //Look to the next iteration it will define the right limit of the text
                encadrement_right = Integer.parseInt((String) array.get(n+1));
                extracted_text = study_valeur;
            }
        }

        //Return the boundaries and the text, followed by the collected indices
        paramaters1.add(Integer.toString(encadrement_left));
        paramaters1.add(Integer.toString(encadrement_right));
        paramaters1.add(extracted_text);
        return_array.add(paramaters1);
        return_array.add(integer_store_value);
        return return_array;

    }

    /*This function checks if there is enough space to draw a given text
    if it is not the case the function modify the text of the bus and returns true */
    public Boolean valide_espace(int selected_bus, int n, ArrayList array){

        // array is one extraction result: start, stop, then the text.
        int start = Integer.parseInt((String) array.get(0));
        int stop = Integer.parseInt((String) array.get(1));
        String texte = (String) array.get(2);
        Boolean validation = false;
        //calculate the pixel value of the available space based on a simple rule of three
        int diff = stop-start;
        //this line calculate the space available based on the current zooming factor
        int espace_dispo = (int) (diff * ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);
        //this lines gives the space imposed by the lenght of the ASCII character and the size of teh police
        int espace_necessaire = ChronoPanel.metrics.stringWidth(texte)+8;
        // Available width is stop-start times the bus widthUnit times the zoom factor, truncated
        // to int, while the text needs its font width plus 8 pixels. Example: 2 units of 10 at
        // zoom 1.5 give 30, and a 25 pixel text needs 33, so changeText is called and true is
        // returned.
        if(espace_necessaire>espace_dispo){
            //changer la valeur du boolean
            ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).changeText(n,texte);
            validation = true;
        }
        return validation;
    }

    /*This function removes the texts attached to the clicked position*/
    public void clickToCross(int selected_bus, int pos) {
        ArrayList<ArrayList<String>> tmp_array_text = new ArrayList<ArrayList<String>>();
        tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        System.out.println(" etat : " + Arrays.toString(tmp_array_text.toArray()));
        ArrayList<ArrayList<String>> tmp_valid_text = new ArrayList<ArrayList<String>>();
        ArrayList<String> elements = new ArrayList<String>();
        ArrayList<Integer> text_indice = new ArrayList<Integer>();
        //Si Tableau de texte NON VIDE
        if (tmp_array_text.size() != 0) {
            String study_valeur = "";

            // An entry is dropped when any of its numeric items equals pos. The break keeps an
            // entry from being recorded twice, and text items fall into the empty catch.
            for (int n = 0; n < tmp_array_text.size(); n++) {

                ArrayList moi = tmp_array_text.get(n);
                //testing if it is integer
                int IsEntier = -1;
                for (int p = 0; p < moi.size(); p++) {
                    study_valeur = (String) moi.get(p);
                    try {
                        IsEntier = Integer.parseInt(study_valeur);
                        // The text touches the clicked position: remember its index
                        if (IsEntier == pos) {
                            text_indice.add(n);
                            break;
                        }
                    } catch (NumberFormatException nfe) {
                    }

                }
            }

            //on garde/valide seulement les indices differents
            for (int p = 0; p < tmp_array_text.size(); p++) {
                if (!text_indice.contains(p)) {
                    tmp_valid_text.add(tmp_array_text.get(p));
                }
            }
            System.out.println(" Text indice : " + Arrays.toString(tmp_valid_text.toArray()));
            // The stored texts are cleared and rebuilt from the kept entries only when at least
            // one entry is kept.
            if (tmp_valid_text.size() != 0){
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
            }

            for (int i = 0; i < tmp_valid_text.size(); i++) {
                ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_valid_text.get(i));
            }

            System.out.println(" ----- " + Arrays.toString(tmp_array_text.toArray()));

        }
    }

    /**
     * Cuts a list of positions at limite and adds text after position_left. With cas 1 it keeps
     * values up to and including limite and stops at the first larger one, so the input must be
     * ascending. With cas 2 it keeps values from limite upward, and any other cas returns an empty
     * list. Example: [2,3,5,7], limite 5, position_left 3, "X": cas 1 gives ["2","3","X","5"], cas
     * 2 gives ["5","7"].
     */
    public ArrayList<String> buildText(ArrayList<Integer> array, int limite, String text, int position_left, int position_right, int cas){
        ArrayList<String> build = new ArrayList<String>();

        if(cas==1){
            for (int i = 0; i < array.size(); i++) {
                if(array.get(i)>limite){
                    break;
                }
                else{
                    String convert = Integer.toString(array.get(i));
                    build.add(convert);
                    if(array.get(i) == position_left){
                        build.add(text);
                    }
                }
            }
        }

        if(cas==2){
            for (int i = 0; i < array.size(); i++) {
                if(array.get(i)< limite){
                    continue;
                }
                else{
                    String convert = Integer.toString(array.get(i));
                    build.add(convert);
                    if(array.get(i) == position_left){
                        build.add(text);
                    }
                }
            }
        }
        return build;
    }

    /*This method is for debugging purpose*/
    public void debug(int selected_bus){
        //access to section of all info of the corresponing Bus signal
        //1 struc pour stocker les indices de debut
        ArrayList<Integer> array_start_section = new ArrayList<Integer>();
        ArrayList<Integer> array_stop_section = new ArrayList<Integer>();
        ArrayList<ArrayList<String>> texts_section = new ArrayList<ArrayList<String>>();

        int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
        System.out.println(" N section : " + nb_section);
        for (int i = 0; i < nb_section; i++) {
            array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
            array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
        }
        // Starts and ends are sorted separately, so the printed lists no longer pair a start with
        // its own end.
        Collections.sort(array_start_section);
        Collections.sort(array_stop_section);

        System.out.println(" Start " + array_start_section);
        System.out.println(" End" + array_stop_section);

        //Check the text of each section
        for (int i = 0; i < nb_section; i++) {
            texts_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getTexts();
            System.out.println(" ++++ " + texts_section);
        }

    }

    public void xxzzzxxchangement_bus_element(int selected_bus){
        this.busExtraction(selected_bus);
    }

    public void db_query(ArrayList regenerate_section){
        int nbr = regenerate_section.size();
        System.out.println( "Nbr : " + nbr );
        for (int i=0;i<regenerate_section.size(); i++){
            // Every element must be a Section; the cast throws otherwise.
            Section Objsection = (Section) regenerate_section.get(i);
            int deb = Objsection.getDeb();
            int fin = Objsection.getFin();
            int n = Objsection.getN();
            System.out.println("Section generation: "+(i+1) +" : " +deb + " "+ fin + " " + n);
            Hashtable<Integer, Boolean> ht1 = new Hashtable<Integer, Boolean> (); // create an empty Hashtable
            ht1 = Objsection.getArrayCross();
            Set<Integer> keys = ht1.keySet();
            System.out.println("Section keys: "+keys);

            // The copy into a TreeMap prints the cross table in ascending key order, which the
            // Hashtable does not keep.
            TreeMap<Integer, Boolean> treemap = new TreeMap<Integer, Boolean>(ht1);
            System.out.println ("TreeMap contains: " + treemap);
        }
    }

    /*Allowed to sort the hashtable with section which have been swapped*/
    public ArrayList<Section> ordonner(int selected_bus){
        // Returns the sections of the bus ordered by start. The sections are the same objects held
        // in arraySection, so the setDeb, setFin and setArrayCross calls below change them in
        // place.
        int indice_active_section = -1;
        int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
        int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
        int start_section = -1;
        int stop_section = -1;
        ArrayList<Section> sections_sorted = new ArrayList<Section>();
        //1 struc pour stocker les indices de debut
        ArrayList<Integer> array_start_section = new ArrayList<Integer>();
        ArrayList<Integer> array_stop_section = new ArrayList<Integer>();

        //We are not going to search the section containing the cross. We will touch all section
        for (int i = 0; i < nb_section; i++) {
            array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
            array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
        }

        // Starts and stops are sorted independently, then the i-th start is paired with the i-th
        // stop. This keeps each section's own limits only while sections do not overlap.
        Collections.sort(array_start_section);
        Collections.sort(array_stop_section);

        /*Store the sorted section whose start key are sorted*/
        for (int i = 0; i < array_start_section.size(); i++) {

            int ref = array_start_section.get(i);
                // Each sorted start came from some section, so a match is always found and exactly
                // one section is added per i. This keeps sections_sorted.get(i) aligned with
                // array_start_section.get(i).
                for(int j=0;j<nb_section; j++){
                    if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref){
                        sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
                        sections_sorted.get(i).setDeb(array_start_section.get(i));
                        sections_sorted.get(i).setFin(array_stop_section.get(i));
                        //Gerer la clef de la hashtable de la section
                        Hashtable<Integer, Boolean> hash  = new Hashtable<Integer, Boolean>();
                        hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
                        sections_sorted.get(i).setArrayCross(hash);
                        System.out.println(" Sorted " + array_start_section.get(i)+ " " +array_stop_section.get(i));
                        break;
                    }
                }
        }

        ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
        arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        //display the text of all the array sorted
        if(arrayList_all_text.size()==0) {
            //nettoyer
            System.out.println(" TEXT VIDE ");
            // With no stored text at all, every section is cleaned and returned without text.
            for(int i=0;i<sections_sorted.size(); i++){
                sections_sorted.get(i).clean();
            }

            return sections_sorted;
        }

        for(int i=0;i<sections_sorted.size(); i++) {
            ArrayList<ArrayList<String>> text_by_section = new ArrayList<ArrayList<String>>();
            ArrayList<String> moi = new ArrayList<String>();
            start_section = sections_sorted.get(i).getDeb();

            int limit_min_text = -1;
            int limit_max_text = -1;
            // A text entry belongs to the section whose start equals its first item; that item
            // must be numeric or parseInt throws.
            for (int j = 0; j < arrayList_all_text.size(); j++) {
                limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
                limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size() - 1));
                if (start_section == limit_min_text) {
                    text_by_section.add(arrayList_all_text.get(j));
                }
            }

            if (text_by_section.size()!=0) {
                String study_valeur = "";

                int n = text_by_section.get(0).size();
                ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>>();

                // Orders the section's entries by where their text sits. For each position j from
                // 1 to n-2, n being the size of the first entry, the first entry whose item j
                // passes valideString is taken. Every entry in the group is read at these
                // positions, so each needs at least n-1 items.
                for (int j = 1; j <= n - 2; j++) {
                    for (int k = 0; k < text_by_section.size(); k++) {
                        ArrayList<String> riri = text_by_section.get(k);
                        String vvv = riri.get(j);
                        try {
                            if (valideString(vvv)) {
                                array_text_sorted.add(riri);
                                break;
                            }
                        } catch (NumberFormatException nfe) {
                        }
                    }
                }

                //On applique le classement des textes a la section
                System.out.println(" Section " + sections_sorted.get(i).getDeb() + " " + sections_sorted.get(i).getFin());
                System.out.println(" Classement text " + array_text_sorted);
                sections_sorted.get(i).addTexts(array_text_sorted);
            }
        }

        return sections_sorted;

    }

    /*Allowed to sort the hashtable with section which have been swapped*/
    public ArrayList<Section> old_ordonner(int selected_bus){
        // Same as ordonner, except that stops are not sorted, so the i-th sorted start gets the
        // stop of the i-th section in list order. Cross tables are left as they are, and sections
        // are not cleaned when there is no text.
        int indice_active_section = -1;
        int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
        int nb_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
        int start_section = -1;
        int stop_section = -1;
        ArrayList<Section> sections_sorted = new ArrayList<Section>();
        //1 struc pour stocker les indices de debut
        ArrayList<Integer> array_start_section = new ArrayList<Integer>();
        ArrayList<Integer> array_stop_section = new ArrayList<Integer>();

        //We are not going to search the section containing the cross. We will touch all section
        for (int i = 0; i < nb_section; i++) {
            array_start_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb());
            array_stop_section.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin());
        }

        Collections.sort(array_start_section);

        /*Store the sorted section whose start key are sorted*/
        for (int i = 0; i < array_start_section.size(); i++) {
            int ref = array_start_section.get(i);
            for(int j=0;j<nb_section; j++){
                if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb() == ref){
                    sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
                    sections_sorted.get(i).setDeb(array_start_section.get(i));
                    sections_sorted.get(i).setFin(array_stop_section.get(i));
                    break;
                }
            }
        }

        ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
        arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
        //display the text of all the array sorted

        for(int i=0;i<sections_sorted.size(); i++) {
            ArrayList<ArrayList<String>> text_by_section = new ArrayList<ArrayList<String>>();
            ArrayList<String> moi = new ArrayList<String>();
            start_section = sections_sorted.get(i).getDeb();
            int limit_min_text = -1;
            int limit_max_text = -1;
            for (int j = 0; j < arrayList_all_text.size(); j++) {
                limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
                limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size() - 1));
                if (start_section == limit_min_text) {
                    text_by_section.add(arrayList_all_text.get(j));
                }
            }

            if (text_by_section.size()!=0) {
                String study_valeur = "";

                int n = text_by_section.get(0).size();
                ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>>();

                /*Testing if the string is indeed a String*/
                for (int j = 1; j <= n - 2; j++) {
                    for (int k = 0; k < text_by_section.size(); k++) {
                        ArrayList<String> riri = text_by_section.get(k);
                        String vvv = riri.get(j);
                        try {
                            if (valideString(vvv)) {
                                array_text_sorted.add(riri);
                                break;
                            }
                        } catch (NumberFormatException nfe) {
                        }
                    }
                }

                //On applique le classement des textes a la section
                System.out.println(" Section " + sections_sorted.get(i).getDeb() + " " + sections_sorted.get(i).getFin());
                System.out.println(" Classement text " + array_text_sorted);
                sections_sorted.get(i).addTexts(array_text_sorted);
            }
        }

        return sections_sorted;
    }

}
