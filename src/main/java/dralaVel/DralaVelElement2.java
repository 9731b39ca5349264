package dralaVel;

import base.ChronoWindow;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import signals.DralaVelSubSection;
import signals.Section;

/**
 * Places a bus element at a clicked cell. It either joins two neighbouring sections across it,
 * extends the one section it touches, or creates a new one-cell section.
 */
public class DralaVelElement2 {

	Utile ObjUtile = new Utile();

	public DralaVelElement2() {

	}
	public void bus_element(int selected_bus, int mousePressedX) {

		ArrayList<Section> arraySortedSection = new ArrayList<Section>();  
		Section detectedSection = null;
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection() ;
		int indice = ObjUtile.findPosition(selected_bus, mousePressedX); // abscisse de l'élément HD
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
		boolean tag_start = false; // on a un élément avant (inclus dans une section existante)
		boolean tag_end = false;  // on a un élément après (inclus dans une section existante)


		
		// Alimentation 
		for (  int i = 0 ; i < arraySortedSection.size() ; i++) { 
			System.out.println(" Section "+(i)+" : "+arraySortedSection.get(i).getDeb()+" "+arraySortedSection.get(i).getFin());
			section_limit.add(arraySortedSection.get(i).getDeb());
			section_limit.add(arraySortedSection.get(i).getFin());
			// parcourir les sections pour vérifier s'il y a un élèment avant ou après l'élément selectionné
			// super lock si l'élément avant ou l'après existe. 
			
			if(arraySortedSection.get(i).getDeb() - 1 ==  indice ) {
				System.out.println("Element avant");
				tag_start = true;
				detectedSection = arraySortedSection.get(i);
				break;
			}
			if(arraySortedSection.get(i).getFin() + 1 ==  indice ) {
				System.out.println("Element apr\ufffds");
				tag_end = true;
				detectedSection = arraySortedSection.get(i);
				break;
			}
		}
	
		for (  int i = 0 ; i < arraySortedSection.size() ; i++) { 
			System.out.println(" Section "+(i)+" : "+arraySortedSection.get(i).getDeb()+" "+arraySortedSection.get(i).getFin());
			section_limit.add(arraySortedSection.get(i).getDeb());
			section_limit.add(arraySortedSection.get(i).getFin());

			section_limit_deb.add(arraySortedSection.get(i).getDeb());
			section_limit_fin.add(arraySortedSection.get(i).getFin());
		}
		section_limit.add(indice); // ajout du rectangle droit sur la liste
		Collections.sort(section_limit); // tri par ordre croissant

		System.out.println(" TRACE "+section_limit); 

		int request_left = indice - 1;
		int request_right = indice + 1;
		int leftExists = section_limit.indexOf(request_left); // trouver pour voir si une section est liée à la gauche 
		int rightExists = section_limit.indexOf(request_right); // trouver pour voir si une section est liée à la droite

		// définir si l'on a une jointure GAUCHE et DROITE
		if( ( leftExists != -1 ) && (rightExists != -1)) {
			joint_section = true; // début 
			System.out.println("Jointure");
			merge_elements.add(Integer.toString(indice-1));
			merge_elements.add(Integer.toString(indice));
			merge_elements.add(Integer.toString(indice+1));
			// The left neighbour is looked up by its end and the right one by its start. The
			// positions in these lists match arraySortedSection because both are filled in the
			// same order.
			int pos1 = section_limit_fin.indexOf(request_left);
			int pos2 = section_limit_deb.indexOf(request_right);
			merged_left = arraySortedSection.get(pos1);
			merged_right = arraySortedSection.get(pos2);
			// filtre sur la dernière subSection du array de la position pos1 si besoin de merge 
			Integer indice_merged_left_sub_section =  merged_left.getDralaVelSubSection().size()-1;
			Integer indice_merged_right_sub_section =  0;
			DralaVelSubSection merged_left_sub_section = merged_left.getDralaVelSubSection().get(indice_merged_left_sub_section);
			DralaVelSubSection merged_right_sub_section = merged_right.getDralaVelSubSection().get(indice_merged_right_sub_section);
			String merged_left_type = merged_left_sub_section.getSubSectionType();
			String merged_right_type = merged_right_sub_section.getSubSectionType();
			arrayMergeSection.add(merged_left);
			arrayMergeSection.add(merged_right);
			// séparation des sections non concernées, à gauche et à droite du merge
			boolean loop_left = true;
			// Sections before the first merged one go to the left list. Every non-merged section
			// after it goes to the right list. This relies on arraySortedSection being in position
			// order.
			for (int i = 0 ; i < arraySortedSection.size() ; i++) {
				if((!loop_left) && !(arrayMergeSection.contains(arraySortedSection.get(i))))
					arrayUnchangeSectionRight.add(arraySortedSection.get(i));
				if(loop_left)
					if(!(arrayMergeSection.contains(arraySortedSection.get(i))))
						arrayUnchangeSectionLeft.add(arraySortedSection.get(i));
					else
						loop_left = false;
			}
			// The template is rebuilt from only the two merged sections, the clicked cell and
			// their cross keys. For example, left 2..4, right 6..9 and indice 5 give [2,4,5,6,9].
			section_limit.clear(); // on vide pour reconstruire juste avec les sections concernées par le merge.
			section_limit.add(merged_left.getDeb());
			section_limit.add(merged_left.getFin());
			section_limit.add(merged_right.getDeb());
			section_limit.add(merged_right.getFin());
			section_limit.add(indice);
			// récupération des valeurs du ARRAY CROSS
			Set<Integer> cross_section_left = merged_left.getArrayCross().keySet();  // key
			ArrayList<Integer> position_cross_left = new ArrayList<Integer>();
			if( cross_section_left.size() != 0 ) { // il y a des informations dans le array CROSS 
				Set<Integer> keys = merged_left.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_left.add(key);
				}
				System.out.println(position_cross_left);
				cross_left = true;
			}

			section_limit.addAll(position_cross_left);

			Set<Integer> cross_section_right = merged_right.getArrayCross().keySet(); // récupération des keys
			ArrayList<Integer> position_cross_right = new ArrayList<Integer>();
			if( cross_section_right.size() != 0) { // il y a des informations dans le array CROSS 
				Set<Integer> keys = merged_right.getArrayCross().keySet();
				for(Integer key: keys){
					position_cross_right.add(key);
				}
				System.out.println(position_cross_right);
				cross_right = true;
			}

			section_limit.addAll(position_cross_right); 

			Collections.sort(section_limit); // pour ordonner les éléments

			// récupération des informations correspondantes à la section gauche
			ArrayList<DralaVelSubSection> AllsubSectionLeft = merged_left.getDralaVelSubSection(); // récupération du array custom du bus
			DralaVelSubSection MergedSubSectionLeft = AllsubSectionLeft.get(AllsubSectionLeft.size()-1);
			String SubSectionTypeLeft = MergedSubSectionLeft.getSubSectionType();
			String textLeft = MergedSubSectionLeft.getText();
			// récupération des informations correspondantes à la section droite
			ArrayList<DralaVelSubSection> AllsubSectionRight = merged_right.getDralaVelSubSection();
			DralaVelSubSection MergedSubSectionRight = AllsubSectionRight.get(0);
			String SubSectionTypeRight = MergedSubSectionRight.getSubSectionType();
			String textRight = MergedSubSectionRight.getText();
			System.out.println(" TRACE bis"+section_limit);

			ArrayList<DralaVelSubSection> joint_subSection = new ArrayList<DralaVelSubSection>(); 
			// Reconstruction propre des subSection on part de la section de gauche
			for ( int i = 0   ; i < merged_left.getDralaVelSubSection().size() ; i++ ) {
				
				joint_subSection.add(merged_left.getDralaVelSubSection().get(i));	
			}
			// on rajoute les subsection de droite à la suite
			for ( int i = 0   ; i < merged_right.getDralaVelSubSection().size() ; i++ ) {
				
				joint_subSection.add(merged_right.getDralaVelSubSection().get(i)); 
			}

			System.out.println("Template"+section_limit);
			ArrayList<String> string_template_limit = new ArrayList<String>();
			for (Integer i : section_limit) {
				string_template_limit.add(String.valueOf(i));
			}
			String text = "";
			ArrayList<String> convertion = new ArrayList<String>();
			ArrayList<ArrayList<String>> array_convertion = new ArrayList<ArrayList<String>> ();

			for ( int i = 0 ; i < section_limit.size() ; i++) {
				convertion.add(Integer.toString(section_limit.get(i)));
			}

			// Kept as the untouched template, to reset convertion for each subsection.
			ArrayList<String> copy = (ArrayList<String>) convertion.clone();

			System.out.println("Conversion "+convertion);

			// pour chaque subSection : bornes de la jointure avec le texte inséré après sa borne inférieure
			for (int i = 0 ; i < joint_subSection.size() ; i++) {
				text = joint_subSection.get(i).getText();
				if(!text.equals("")) {
					int inf = joint_subSection.get(i).getLimitInf();
					int pos = convertion.indexOf(Integer.toString(inf));
					convertion.add(pos+1, text);
				}
				System.out.println("Bilan "+convertion);
				ArrayList<String> memory = (ArrayList<String>) convertion.clone();
				array_convertion.add(memory);
				convertion.clear();
				convertion.addAll(copy);
			}

			// ON SE BASE AVEC LE SECTION TYPE
			if( (SubSectionTypeLeft.equals("TYPE_NO_TEXT")) && (SubSectionTypeRight.equals("TYPE_NO_TEXT"))) {
				System.out.println(" 2 x TYPE NO TEXT");
				// The joint list holds all left subsections and then all right ones, so this index
				// is the first right subsection. Dropping it folds that untexted piece into the
				// left section's last subsection.
				array_convertion.remove(indice_merged_left_sub_section +1 );
				for (int i = 0 ; i < array_convertion.size() ; i++) {
					// List.remove(Object) drops the first occurrence of each of the three junction
					// values, so only the outer bounds stay, e.g. [2,4,5,6,9] becomes [2,9]. The
					// values must be removed as String, because these lists hold strings.
					array_convertion.get(i).remove(merge_elements.get(0));
					array_convertion.get(i).remove(merge_elements.get(1));
					array_convertion.get(i).remove(merge_elements.get(2));
					System.out.println("DEBUG filtrage "+array_convertion.get(i));
				}

				// CONSTRUCTION 

				DB(selected_bus,array_convertion,merged_left,merged_right,
						arrayUnchangeSectionLeft,arrayUnchangeSectionRight); // redéfinir le array SECTION du signal sur le bus
				// mise à jour de la valeur HEXA au niveau de la transition

				int wave [] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				// The clicked cell of the wave takes the BUS value, so indice must lie within the
				// wave array.
				wave[indice] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).BUS;
				
			}
			// ON SE BASE AVEC LE SECTION TYPE
			if( (SubSectionTypeLeft.equals("TYPE_NO_TEXT")) && (SubSectionTypeRight.equals("TYPE_TEXT"))) {
				
				Boolean TAG = false;
				// RUSTINE ARRAY LIST
				ArrayList <ArrayList<String>> tmp_array_convertion = new  ArrayList <ArrayList<String>>();
				TAG = true;

				// Here the left side's last subsection is dropped instead, so the right subsection
				// that carries text survives the join.
				for (int i = 0 ; i < array_convertion.size() ; i++) {
					if(i != indice_merged_left_sub_section)
						tmp_array_convertion.add(array_convertion.get(i));
				}

				array_convertion.clear(); // Reset
				array_convertion.addAll(tmp_array_convertion);
				for (int i = 0 ; i < array_convertion.size() ; i++) {
					array_convertion.get(i).remove(merge_elements.get(0));
					array_convertion.get(i).remove(merge_elements.get(1));
					array_convertion.get(i).remove(merge_elements.get(2));
					System.out.println("DEBUG filtrage "+array_convertion.get(i));
				}

				// FIN RUSTINE ARRAY LIST
				DB(selected_bus,array_convertion,merged_left,merged_right,
						arrayUnchangeSectionLeft,arrayUnchangeSectionRight); // redéfinir le array SECTION du signal sur le bus
				// mise à jour de la valeur HEXA au niveau de la transition

				int wave [] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				wave[indice] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).BUS;


				
			}

			// ON SE BASE AVEC LE SECTION TYPE
			if( (SubSectionTypeLeft.equals("TYPE_TEXT")) && (SubSectionTypeRight.equals("TYPE_NO_TEXT"))) {
				// car deux sections 
				array_convertion.remove(indice_merged_left_sub_section +1 );
				for (int i = 0 ; i < array_convertion.size() ; i++) {
					array_convertion.get(i).remove(merge_elements.get(0));
					array_convertion.get(i).remove(merge_elements.get(1));
					array_convertion.get(i).remove(merge_elements.get(2));
					System.out.println("DEBUG filtrage "+array_convertion.get(i));
				}
				// DB
				DB(selected_bus,array_convertion,merged_left,merged_right,
						arrayUnchangeSectionLeft,arrayUnchangeSectionRight); // redéfinir le array SECTION du signal sur le bus
				// mise à jour de la valeur HEXA au niveau de la transition

				int wave [] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				wave[indice] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).BUS;
				
			}

			// ON SE BASE AVEC LE SECTION TYPE
			if( (SubSectionTypeLeft.equals("TYPE_TEXT")) && (SubSectionTypeRight.equals("TYPE_TEXT"))) {
				// car deux sections

				String choice_merge = ObjUtile.dialogSectionMerge();
				// An empty choice leaves both sections, the subsections and wave untouched.
				if(!choice_merge.isEmpty()) {
					if(choice_merge.equals("LEFT")) {
						// on supprime la subSection Right
						for (int i = 0 ; i < array_convertion.size() ; i++) {
							ArrayList<String> findSubSection = array_convertion.get(i);
							// Only the first list containing the other side's text is removed.
							if(findSubSection.contains(textRight)) { // suppresion de la subsection 
								array_convertion.remove(i);
								break;
							}
						}
					}

					if(choice_merge.equals("RIGHT")) {
						// on supprime la subSection Left
						for (int i = 0 ; i < array_convertion.size() ; i++) {
							ArrayList<String> findSubSection = array_convertion.get(i);
							if(findSubSection.contains(textLeft)) { // suppresion de la subsection 
								array_convertion.remove(i);
								break;
							}
						}
					}

					if(choice_merge.equals("REMOVE")) {
						// on supprime les deux
						//  REMOVE 1 // trouver la bonne information au sein le dernier array 
						Integer position_dernier_gauche = merged_left.getDralaVelSubSection().size()-1; // variable dernier de gauche 
						ArrayList<String> element = array_convertion.get(position_dernier_gauche);
						String str = String.join("",element);
						// Stripping every digit recovers the text only when the text itself holds
						// no digits.
						String extracted_text_cleaning = str.replaceAll("[0-9]", "");
						text = extracted_text_cleaning;
						Integer position = element.indexOf(text);
						// on effectue la suppresion 
						array_convertion.get(position_dernier_gauche).remove(text);
						System.out.println(" +++ "+array_convertion.get(position_dernier_gauche));
						//  REMOVE 2 // suppression de la subSection contenant le texte de droite

						for (int i = 0 ; i < array_convertion.size() ; i++) {
							ArrayList<String> findSubSection = array_convertion.get(i);
							if(findSubSection.contains(textRight)) { // suppresion de la subsection 
								array_convertion.remove(i);
								break;
							}
						}
					}

					for (int i = 0 ; i < array_convertion.size() ; i++) {
						array_convertion.get(i).remove(merge_elements.get(0));
						array_convertion.get(i).remove(merge_elements.get(1));
						array_convertion.get(i).remove(merge_elements.get(2));
						System.out.println("DEBUG filtrage "+array_convertion.get(i));
					}
					// DB
					DB(selected_bus,array_convertion,merged_left,merged_right,
							arrayUnchangeSectionLeft,arrayUnchangeSectionRight); // redéfinir le array SECTION du signal sur le bus
					// mise à jour de la valeur HEXA au niveau de la transition


					int wave [] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
					wave[indice] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).BUS;
				}


			}

		} 
		// else normal 
		if(joint_section==false) {
			System.out.println("Extension") ;
			int deb = -1;
			int fin = -1; 

			if(tag_start || tag_end) { // section existe via le traitement du détector
				int wave [] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				wave[indice] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).BUS;
				// RECHERCHE SI L'ELEMENT EST PLACE AVANT
				if(tag_start == true) {
					// The section grows one cell to the left. For example, with fin 9 and indice
					// 5, the new N is 5, covering 5..9.
					int n_change = (detectedSection.getFin()-indice)+1;
					detectedSection.setN(n_change); // setter N 
					detectedSection.setDeb(indice); // setter DEB
					detectedSection.identifiant();
					System.out.println("--> TAG START");
				}
				// RECHERCHE SI L'ELEMENT EST PLACE APRES
				if(tag_end == true) {
					// The section grows one cell to the right. For example, with deb 2 and indice
					// 5, the new N is (5+1)-2 = 4, covering 2..5.
					int n_change = (indice+1)-detectedSection.getDeb();
					detectedSection.setN(n_change); // setter N 
					detectedSection.setFin(indice); // setter FIN
					detectedSection.identifiant();
					System.out.println("--> TAG END");
				}
				// Mise à jour des données des SUBSECTION de la SECTION
				Boolean active_run = true;
				ArrayList<DralaVelSubSection> array_sub_section = detectedSection.getDralaVelSubSection();
				for(int i = 0 ; i < array_sub_section.size() ; i++) {
					ArrayList<String> text_element = array_sub_section.get(i).getTextElement();
					if(tag_start) { // i'on a intercepté une extension dans la gauche de la hitbox 
						// Every subsection gets the new start, but only the first subsection can
						// have its lower limit moved.
						array_sub_section.get(i).setNstart(indice);
						if((array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT"))&&(active_run)) {
							array_sub_section.get(i).setLimitInf(indice);
							active_run = false;
						}
						if(array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")) {
							// The first text element holds the start bound. The second is checked
							// as text, so a TYPE_TEXT element list must hold at least two entries.
							active_run = false;
							text_element.set(0, String.valueOf(indice));
							array_sub_section.get(i).setTextElement(text_element);
							String deuxieme = text_element.get(1);
							if( ObjUtile.valideString(deuxieme) ) {
								array_sub_section.get(i).setLimitInf(indice);
							}
						}
					}
					if(tag_end) { /// on a intercepté une extension dans la droite  de la hitbox
						// Every subsection gets the new end, but only the last subsection has its
						// upper limit moved.
						array_sub_section.get(i).setNend(indice);
						if(array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")) {
							ArrayList<String> contents_text = array_sub_section.get(i).getTextElement();
							contents_text.set(contents_text.size()-1,Integer.toString(indice));
							array_sub_section.get(i).setTextElement(contents_text);
						}
						if( i == array_sub_section.size()-1) { // est ce la dernière subSection ? 
							if(array_sub_section.get(i).getSubSectionType().equals("TYPE_NO_TEXT")) {
								array_sub_section.get(i).setLimitSup(indice);
							}
							if(array_sub_section.get(i).getSubSectionType().equals("TYPE_TEXT")) {
								text_element.set(text_element.size()-1, String.valueOf(indice));
								array_sub_section.get(i).setTextElement(text_element);
								String avant_dernier = text_element.get(text_element.size()-2);
								if( ObjUtile.valideString(avant_dernier) ) {
									array_sub_section.get(i).setLimitSup(indice);
								}
							}
						}
					}
				}
				// Returning here keeps an extended cell from also being created as a new section
				// below.
				return;
			}


			// CAS PAS ELEMENT AVANT ET APRES HITBOX

			int wave [] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
			wave[indice] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).BUS;

			// redondance partielle. 
			Section section = new Section(indice, indice, 1);
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(section); // ajouter la section dans l'array signals  
			DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, indice, indice, indice, indice, false, Color.BLACK);
			section.addDralaVelSubSection(BusSubSection);

		}
	}


	/**
	 * Rebuilds merged_left from the filtered string lists, copies the right section's cross keys
	 * into it, and replaces the signal's sections with left unchanged, merged, then right
	 * unchanged.
	 */
	public void DB(int selected_bus,ArrayList array_convertion,Section merged_left
			,Section merged_right,ArrayList arrayUnchangeSectionLeft,ArrayList arrayUnchangeSectionRight) {
		///////////
		/// NOUVELLE DB	
		///////////////////
		String text_extacted = "";
		Integer debSubSection = -1; // variable finale vers la classe 
		Integer finSubSection  = -1; // variable finale vers la classe 
		Integer text_limit_min = -1;
		Integer text_limit_max = -1;
		String typeSubSection = "TYPE_NO_TEXT";// on considère qu'on va commencer par un TYPE No TEXT
		Integer limite_inf = -1; // borne inf 
		Integer limite_sup = -1; // borne sup
		Integer run = 0;

		DralaVelSubSection busSubSection = null;
		ArrayList<DralaVelSubSection> array_rebuild_sub_section = new ArrayList<DralaVelSubSection>();

		// trouver qui est qui 

		// regarder s'il n'y que des no text
		boolean only_TEXT_NO_TEXT = true;

		boolean loop = true;
		// This looks for a text entry in any list, ignoring each list's last element. It stops at
		// the first one found.
		for (int i = 0 ; i < array_convertion.size() ; i++) {
			ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
			if(loop == true) {
				for ( int j = 0 ; j < (subsection.size()-1) ; j++) {
					if( ObjUtile.valideString(subsection.get(j)) ) {
						only_TEXT_NO_TEXT = false;
						loop = false;
						j = subsection.size()-1;
					}
				}
			}
			else
				break;
		}

		if(only_TEXT_NO_TEXT == true) {
			// With no text anywhere, each list's first and last values give the subsection span,
			// and positions i and i+1 give its limits.
			for (int i = 0 ; i < array_convertion.size() ; i++) {
				ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
				subsection = (ArrayList<String>) array_convertion.get(i);
				debSubSection = Integer.parseInt(subsection.get(0));
				finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));
				limite_inf = Integer.parseInt(subsection.get(i));
				limite_sup = Integer.parseInt(subsection.get(i+1));

				// Assemblage 
				busSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, debSubSection, finSubSection, limite_inf, limite_sup, false, Color.BLACK);
				array_rebuild_sub_section.add(busSubSection);
			}
		}
		else {
			int interval = 0;  // pour accéder au bornes de l'array list 
			Integer ptr = 0;
			ArrayList<ArrayList<Integer>> array_encadrement = new ArrayList<ArrayList<Integer>>(); // définition des encadrements
			Integer save_min = 0;
			Integer save_max = 0;
			Integer save_len = 0;

			// Each list yields one pair of bounds. For a texted list it is the values on either
			// side of the text, e.g. [2,3,A,9] gives (3,9). Untexted lists after a texted one take
			// the intervals from save_max of that list on, one each; before any text, list i takes
			// interval i.
			for (int i = 0 ; i < array_convertion.size() ; i++) {
				ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
				subsection = (ArrayList<String>) array_convertion.get(i);
				ArrayList<Integer> array_tmp = new ArrayList<Integer>();
				System.out.println(" +++ "+subsection);

				// Joining the strings and removing digits leaves the text, or an empty string for
				// an untexted list.
				String str = String.join("",subsection);
				String extracted_text_cleaning = str.replaceAll("[0-9]", "");
				String text = extracted_text_cleaning;
				// recherche un TYPE NO TEXT
				if(text.isEmpty()) {
					// recherche indice 1
					if(i == 0) {
						array_tmp.add(Integer.parseInt(subsection.get(ptr)));
						array_tmp.add(Integer.parseInt(subsection.get(ptr+1) ));
						array_encadrement.add(array_tmp);
						System.out.println(" ++++ " + subsection.get(ptr)+" "+subsection.get(ptr+1));
					}
					else {
						if(save_max == 0) {
							save_max = i + 1;
						}
						array_tmp.add(Integer.valueOf(subsection.get(save_max-1)));
						array_tmp.add(Integer.valueOf(subsection.get(save_max)));
						array_encadrement.add(array_tmp);
						System.out.println(" ++++ " + subsection.get(save_max-1)+" "+subsection.get(save_max));
						save_max++;
					}
				}
				else { // on a un TYPE TEXT
					
					final int position = subsection.indexOf(text); // création d'une position final
					save_min = position - 1;  // on sauvegarde les positions libre
					save_max = position + 1;
					array_tmp.add(Integer.valueOf(subsection.get(save_min)));
					array_tmp.add(Integer.valueOf(subsection.get(save_max)));
					array_encadrement.add(array_tmp);
					System.out.println(" ++++ " +subsection.get(save_min)+" "+subsection.get(save_max));
				}

			}

			System.out.println(" ++++ "+array_encadrement);
			
			for (int i = 0 ; i < array_convertion.size() ; i++) {
				ArrayList<String> subsection = (ArrayList<String>) array_convertion.get(i);
				subsection = (ArrayList<String>) array_convertion.get(i);
				typeSubSection = "TYPE_NO_TEXT";
				debSubSection = Integer.parseInt(subsection.get(0));
				finSubSection = Integer.parseInt(subsection.get(subsection.size()-1));
				
				
				for ( int j = 0 ; j < (subsection.size()) ; j++) {
					if( ObjUtile.valideString(subsection.get(j)) ) {
						


						text_extacted = subsection.get(j);
						// The text must sit between two numeric bounds. Otherwise the parse or get
						// at j-1 or j+1 fails.
						text_limit_min = Integer.parseInt(subsection.get(j-1)); // element avant TEXT
						text_limit_max = Integer.parseInt(subsection.get(j+1)); // element d'après TEXT
						typeSubSection = "TYPE_TEXT";


						break;
					}
				}

				if(typeSubSection.equals("TYPE_TEXT")) {
					// Reconstruction de l'ensemble 
					busSubSection = new DralaVelSubSection("TYPE_TEXT", text_extacted, subsection, debSubSection, finSubSection, array_encadrement.get(i).get(0), array_encadrement.get(i).get(1), false, Color.BLACK);
				}
				if(typeSubSection.equals("TYPE_NO_TEXT")) {
					if(run == 0 || text_limit_max == -1) {
						limite_inf = Integer.parseInt(subsection.get(interval));
						limite_sup = Integer.parseInt(subsection.get(interval+1));
						run = run + 1;
					}
					else {
						int index = subsection.indexOf(String.valueOf(text_limit_max));
						limite_inf = Integer.parseInt(subsection.get(index));
						limite_sup = Integer.parseInt(subsection.get(index+1));
						run = run +1;
					}
					busSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "", null, debSubSection, finSubSection, array_encadrement.get(i).get(0), array_encadrement.get(i).get(1), false, Color.BLACK);
				}
				array_rebuild_sub_section.add(busSubSection);

			}
		}
		
		// mise à jour des variables du merged_left
		ArrayList<Section> arraySortedSection = new ArrayList<Section>();  
		arraySortedSection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getSection();
		// remplissage des array CROSS DANS LA NOUVELLE SECTION 
		Hashtable<Integer,Boolean> hash = new Hashtable<Integer,Boolean>();
		hash = merged_right.getArrayCross();
		Set<Integer> keys = hash.keySet();
		if(hash.isEmpty() == false) { // des entrées dans le array CROSS de droite 
			for(Integer key: keys){
				// Only the keys carry over from the right cross table, and every one is stored as
				// true.
				merged_left.arrayCross.put(key, true);
			}
		}
		// SUPPRESSION 
		arraySortedSection.remove(merged_right); // suppression de la section RIGHT
		// ajuster la section gauche 
		merged_left.setDeb(busSubSection.getNstart());
		merged_left.setFin(busSubSection.getNend());
		int n_change = (busSubSection.getNend()-busSubSection.getNstart())+1;
		merged_left.setN(n_change); // setter N 
		merged_left.identifiant();
		// Reconstruction du array Dralavel SUB SECTION 
		merged_left.ClearDralaVelSubSection();
		for( int i = 0 ; i < array_rebuild_sub_section.size() ; i++) {
			merged_left.addDralaVelSubSection(array_rebuild_sub_section.get(i));
		}

		ArrayList<Section> arrayRebuildSection = new ArrayList<Section>();
		if(arrayUnchangeSectionLeft.size() != 0)
			arrayRebuildSection.addAll(arrayUnchangeSectionLeft); 
		arrayRebuildSection.add(merged_left);
		if(arrayUnchangeSectionRight.size() != 0)
			arrayRebuildSection.addAll(arrayUnchangeSectionRight); 

		// Effacement de l'ensemble et redéfinition du signal complet
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();
		for( int i = 0 ; i < arrayRebuildSection.size() ; i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(arrayRebuildSection.get(i));
		}
	}
}
