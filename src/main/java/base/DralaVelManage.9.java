package base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Set;

import signals.DralaVelSection;
import signals.Section;
import signals.Signals;

public class DralaVelManage { 
	
	/**
	 * Filled by putCrossPositionInArray and read by restoreCross. The crosses must be collected
	 * before the sections are rebuilt, and restored after.
	 */
	ArrayList<Integer> position_cross = new ArrayList<Integer>();
	/**
	 * This list and the two identifier lists below are only ever appended to. Entries from earlier
	 * calls stay.
	 */
	ArrayList<Section> save_section = new ArrayList<Section>(); 
	ArrayList<String> save_section_identifiant = new ArrayList<String>();
	ArrayList<String> regenerate_section_identifiant = new ArrayList<String>();
	
	public void busExtraction(int selected_bus){
		
		// Cleared so that the duplicate check below only compares runs from this scan.
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.clear();
		
		// determination de la section du bus
		DralaVelSection objSection = new DralaVelSection();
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
			
	    	// A run of Signals.BUS samples is closed only when a non-BUS sample follows it, so a
	    	// run that reaches the end of wave is never recorded as a section. Example: BUS at
	    	// indices 3, 4 and 5, then another value at 6, gives deb=3, fin=6, nb=3 and identifier
	    	// "3-6-3".
	    	for(int i=0; i< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave.length; i++){
				if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave[i]==Signals.BUS){
					if(cpt == 0){
						mem = i;
					}
					cpt++;
				}
				else if (cpt!=0){
					deb = mem;
					fin = mem+cpt;
					nb = cpt;
					System.out.println("Detection "+generate_identifiant (deb, fin, nb));
					dimension = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.size();
					if(dimension == 0){
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.add(generate_identifiant (deb, fin, nb));
					}
					else{
						if(!ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.contains(generate_identifiant (deb, fin, nb)))
							ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).memory_section.add(generate_identifiant (deb, fin, nb));
					}
					
					// A section is added for every closed run, even when its identifier is already
					// in memory_section. The reordering below keeps only the first section for
					// each identifier.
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
	    
	    // Rebuilds arraySection in memory_section order, taking the first section whose identifier
	    // matches. Sections whose identifier is not in memory_section are left out of the new
	    // list.
	    for(int i=0 ; i<memory_array.length; i++){ 
	    	String findIt = memory_array[i];
	    	for(int j = 0; j< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++){
		    	String lulu = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getIdentifiant();
		    	if(findIt.equals(lulu)){
		    		Section detected = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j);
		    		temp_section.add(detected);
		    		break;
		    	}	
	    	} 
	    }
	    
	    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.clear();
	    // The field now points to the new list. References to the previous list taken before this
	    // call no longer see the section order used here.
	    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection = temp_section;	
	    
	    	    
	    for(int j = 0; j< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); j++){
	    	
	    	int deb = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb();
	    	int fin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getFin();
	    	int n = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getN();
	    	System.out.println("Section generation: "+(j+1)+" "+deb+" "+fin+" "+n);
	    	
	    	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).setIdentifiant(generate_identifiant (deb, fin, n));
	    	
	    	regenerate_section_identifiant.add(generate_identifiant (deb, fin, n));
	     }

	}
	
	
	
	/**
	 * Joins the three values with dashes, e.g. (3, 6, 3) gives "3-6-3". Two sections with the same
	 * deb, fin and n get the same identifier.
	 */
	public String generate_identifiant (int deb, int fin, int n) {
		
		String s1=String.valueOf(deb);
		String s2=String.valueOf(fin);
		String s3=String.valueOf(n); 

		String identifiant = s1+"-"+s2+"-"+s3;
		
		return identifiant;
	}
	
	
	public void putCrossPositionInArray(int selected_bus){
		
		position_cross.clear();
		
		    for(int i = 0; i< ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size(); i++){
		    	
		    	Section pipo = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
		    	// Hashtable key order is unspecified, so position_cross is not sorted by position.
		    	Set<Integer> keys = pipo.arrayCross.keySet();
		    	
		    	for(Integer key: keys){
		    		
		    		boolean state = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.get(key);
		    		if(state){
		    			position_cross.add(key);
		    			System.out.println("Position cross: "+key);
		    		}
		    	}
		    }
		
	}
	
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
	    		
	    		// Only positions strictly between deb and fin are restored. A cross stored at deb
	    		// or fin is not put back.
	    		if ((deb < position_cross.get(j)) && (fin > position_cross.get(j))){
	    			
	    			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).arrayCross.put(position_cross.get(j),true);
	    		}  
	    	}
		}
	}
	
	
	/**
	 * Expects strings of integers with one non-numeric text. The left bound is the last integer
	 * parsed before the text, or -1 when the text comes first. The right bound is parsed from the
	 * element right after the text. Example: ["2","3","A","5","6"] gives 3, 5, "A",
	 * ["2","3","5","6"] and [2,3,5,6].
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
		
		for (int n = 0; n<array.size(); n++){
			
			study_valeur = (String)array.get(n);
			
			try {
				IsEntier = Integer.parseInt(study_valeur);
				array_string.add(study_valeur);
			} catch(NumberFormatException nfe) {
			   
				encadrement_left = IsEntier;
				// A text in the last position throws IndexOutOfBoundsException here. A non-numeric
				// element after a text throws NumberFormatException out of this catch. With
				// several texts, the last one wins.
				encadrement_right = Integer.parseInt((String)array.get(n+1));
				extracted_text = study_valeur;	
			}
		}
		
		paramaters1.add(Integer.toString(encadrement_left));
		paramaters1.add(Integer.toString(encadrement_right));
		paramaters1.add(extracted_text);
		
		return_array.add(paramaters1);
		return_array.add(array_string);
		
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
	 * Same parsing as extract_text. It returns [[left, right, text], integer strings] instead of
	 * an Object array.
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
	 * A section is kept only when its start is already at its sorted place. Its deb, fin and
	 * identifier are overwritten on the shared Section object, with n taken as fin - deb.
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
    		if(array_section.get(i).getDeb()==ref){
    			sections_sorted.add(array_section.get(i));
    			sections_sorted.get(i).setDeb(array_start_section.get(i));
    			sections_sorted.get(i).setFin(array_stop_section.get(i));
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
    	
    	// Starts and ends are sorted separately, and the i-th start is paired with the i-th end.
    	// The pairs match the original sections only when sections do not overlap.
    	Collections.sort(array_start_section);
    	Collections.sort(array_stop_section);
    	
    	// comparaison avec les indexs des sections disponibles
    	
    	for (int i=0; i<array_start_section.size(); i++){
    		int ref = array_start_section.get(i);  
    		for(int j=0; j<nb_section; j++){
    			if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getDeb()==ref){
    				sections_sorted.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j));
    				// The Section added is the same object held in arraySection, so setDeb and
    				// setFin change the bus's own section.
    				sections_sorted.get(i).setDeb(array_start_section.get(i));
    				sections_sorted.get(i).setFin(array_stop_section.get(i));
    				
    				Hashtable<Integer, Boolean> hash=new Hashtable<Integer, Boolean>();
    				hash = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(j).getArrayCross();
    				sections_sorted.get(i).setArrayCross(hash);
    				
    				System.out.println(" Sorted "+array_start_section.get(i)+" "+array_stop_section.get(i));
    				
    				break;
    			}
    		}
    	} 
    	
    	// verification texte
    	
    	ArrayList<ArrayList<String>> arrayList_all_text = new ArrayList<ArrayList<String>>();
    	arrayList_all_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();
    	
    	// With no custom bus text at all, every sorted section is cleaned and no texts are
    	// attached.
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
    		
    		start_section = sections_sorted.get(i).getDeb();
    		
			int limit_min_text = -1;
			int limit_max_text = -1;
    		
    		for(int j=0; j<arrayList_all_text.size(); j++){
    			
    			limit_min_text = Integer.parseInt(arrayList_all_text.get(j).get(0));
    			limit_max_text = Integer.parseInt(arrayList_all_text.get(j).get(arrayList_all_text.get(j).size()-1));
    			
    			// A text belongs to a section when its first element equals the section's start.
    			if(start_section == limit_min_text){
    				text_by_section.add(arrayList_all_text.get(j));
    			}
    			
    		}
    		if(text_by_section.size() != 0){
    		
    		String study_valeur = "";
    		int n = text_by_section.get(0).size();
    		
    		ArrayList<ArrayList<String>> array_text_sorted = new ArrayList<ArrayList<String>>();
    		
    		// n comes from the first matching text, and positions 1 to n-2 skip the first and last
    		// elements. For each position, the first text whose element passes valideString is
    		// taken. The same text can therefore be added once per position.
    		for (int j = 1; j<=n-2; j++){

        		for (int k = 0; k<text_by_section.size(); k++){
        			ArrayList<String> riri = text_by_section.get(k);
        			
        			String vvv = riri.get(j);
        			
        			try {
        				
        				if(valideString(vvv)){
        					
        					array_text_sorted.add(riri);
        					break;
        				}
        				
        			} catch(NumberFormatException nfe) {
        				
        			}
        		}

        	}
    		
    		System.out.println(" Section "+ sections_sorted.get(i).getDeb()+" "+sections_sorted.get(i).getFin());
    		System.out.println(" Classement text "+ array_text_sorted);
    		
    		sections_sorted.get(i).addTexts(array_text_sorted);
    		}
    	}
    	
    	return sections_sorted;
    }
    
    /**
     * nb_run is taken from the first list. Every list must hold at least that many elements.
     * valeur is not read.
     */
    public ArrayList<ArrayList<String>> sort_texts(ArrayList<ArrayList<String>> tmp_changed_text, ArrayList<Integer> valeur){
    	
    	int nb_run = tmp_changed_text.get(0).size();
    	int nb_text = tmp_changed_text.size();
    	
    	String s = "";
    	
    	ArrayList<String> texts_sorted = new ArrayList<String>();
    	
    	for(int j=0; j<nb_run; j++){ 
			for(int k=0; k<nb_text; k++){
				// Each column is concatenated across all texts and its digits are removed.
				// Example: ["2","A","5"] and ["2","7","5"] give "22", "A7" and "55", which become
				// "", "A" and "". Only "A" is kept.
				s = s+tmp_changed_text.get(k).get(j);
			}
			System.out.println("Apr\ufffds "+s);
			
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
				
				ArrayList<String> lili = tmp_changed_text.get(k);
				System.out.println("Bilan : "+lili+" "+texts_sorted.get(j));
				// A match needs an element equal to the whole digit-stripped string. A column with
				// text in several lists produces a joined string that no list holds.
				if(tmp_changed_text.get(k).contains(texts_sorted.get(j))){
					array_sorted_texts.add(tmp_changed_text.get(k));
					break;
				}
			}
		}
    	
    	return array_sorted_texts;
    }
    
    /**
     * Rebuilds the list with text inserted right after the value equal to min. Example: [2,3,5],
     * "A", min 3 gives ["2","3","A","5"]. equals compares the Integer values.
     */
    private ArrayList<String> textRebuild(ArrayList<Integer> coco,String text, Integer min, Integer max){
		
		ArrayList<String> array_text = new ArrayList<String>();
		
		for(int i=0; i<coco.size(); i++){
			if(coco.get(i).equals(min)){
				array_text.add(Integer.toString(coco.get(i)));
				array_text.add(text);
			}
			else{
				array_text.add(Integer.toString(coco.get(i)));
			}
		}
		
		System.out.println("Retreive "+array_text);
		
		return array_text;
	}
    
    public String[] ConvertArrayListToStringArray(ArrayList<String> array){
		
		String[] result = new String[array.size()];
		for(int j = 0; j< array.size(); j++){
			  result [j] = array.get(j);
		 }
		
		return result;
	}
	
	/**
	 * The first and last elements are never examined. A three-element list always yields an empty
	 * result, whatever its middle element.
	 */
	public ArrayList getArrowInsection(ArrayList array){
		
		ArrayList<String> onlyCross = new ArrayList<String>();
		System.out.println(onlyCross.isEmpty());
		
		if (array.size()==3){
			
		}
		else{
			for (int i = 1; i<array.size()-1; i++){
				String dgfd = (String)array.get(i);
				if(!valideString(dgfd)){
					
					onlyCross.add(dgfd);
				}
			}
		}
		
		System.out.println(onlyCross.isEmpty());
	
		return onlyCross;
	}
	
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
	    // HashSet gives no defined order. The LinkedHashSet pass below keeps the order of first
	    // occurrence, as the loop above does.
	    uniqueElements = new ArrayList<>(new HashSet<>(employeeNameList));
	    
	    for (String uniqElem : uniqueElements) {
	    	
	        System.out.println(uniqElem);
	    }
	    
	    System.out.println("*******************************");
	    System.out.println("Using LinkedHashSet :");
	    uniqueElements = new ArrayList<>(new LinkedHashSet<>(employeeNameList));
	    
	    for (String uniqElem : uniqueElements) {
	    	
	        System.out.println(uniqElem);
	    }
	}
	
}
