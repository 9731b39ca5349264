package base;
import java.util.ArrayList;
import java.util.Collections;
import signals.Section;
import signals.Signals;

public class InterfaceDralaVel {

	public void changement_bus_high(int selected_bus) {
	}
		
public void ooooooochangement_bus_hiz(int selected_bus, int mousePressedX) {
		
		int section_detected=-1;
		int IsEntier = -1;
		String study_valeur="", extracted_text="", hiz_text="";
		int limit_low = -1;
		int limit_high = -1;
		String option_selected = "";
		
		Boolean indice_in_text = false;
		
		//Recup indice
		ArrayList<ArrayList<String>> texts_in_section = new ArrayList<ArrayList<String>> ();
		ArrayList<ArrayList<String>> tmp_rebuild_text = new ArrayList<ArrayList<String>> ();
		int indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		System.out.println(" Wave changement "+indice);
		
		ArrayList<Section> sections_sorted = new ArrayList<Section>();
		sections_sorted = ordonner(selected_bus);
		
		//Identification section et text
		for(int i=0;i<sections_sorted.size();i++) {
			// Both section bounds are inclusive.
			if(sections_sorted.get(i).getDeb()<=indice && sections_sorted.get(i).getFin()>=indice) {
			section_detected=i;
			
			texts_in_section = sections_sorted.get(i).getTexts();
			
			for(int j=0;j<texts_in_section.size();j++) {
			ArrayList cont=texts_in_section.get(j);
			
			for(int h=0;h<cont.size();h++) {
				 study_valeur=(String) cont.get(h);
				 if(valideString(study_valeur)) {
					 hiz_text=study_valeur;
					 // A label is expected to sit between two integer entries, its low bound at
					 // h-1 and its high bound at h+1.
					 limit_low=Integer.parseInt((String)cont.get(h-1));
					 limit_high=Integer.parseInt((String)cont.get(h+1));
						 if(indice>=limit_low && indice<=limit_high) {
							 indice_in_text=true;
							 break;
						 }
				 }
			}
			if(indice_in_text==true) break;
		 } 
		 // Only the first sorted section containing indice is examined, whether or not a text
		 // matched.
		 break;
		} 
			
		}
		if(indice_in_text==true) {
			Boolean continu = false; 
			Dialog db = null;
			String dialog_option = "ALL";
			
			db= new Dialog(null,"Text position",dialog_option,"");
			if(db.valid) {
				if (db.option_text_selection!=null) {
					if (db.option_text_selection.equals("Left")) {
						option_selected="Left";
					}
					if (db.option_text_selection.equals("Right")) {
						option_selected="Right";
					}
					if (db.option_text_selection.equals("RemoveAll")) {
						option_selected="RemoveAll";
					}
				}
				continu = true;
				int wave_2[]=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
				Signals signal = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
				// The wave sample at indice becomes HIZ only when the dialog is confirmed.
				wave_2[indice]=signal.HIZ;
				
				//ecriture dans le signal
				putCrossPositionInArray(selected_bus);
				busExtraction(selected_bus);
				
				restoreCross(selected_bus);
				
			} else {
				System.out.println(" Aborted ");
			}
			
			if(continu) {
				
			}
		} //end if(indice_in_text==true)
		
		// Only the first text rebuilt on each side is kept as that side's template.
		Boolean left_flag=false,right_flag=false;
		ArrayList<String> template_left=new ArrayList<String>();
		ArrayList<String> template_right=new ArrayList<String>();
				
		// This runs even when the dialog was cancelled. option_selected then stays "", so no label
		// is placed.
		if(section_detected!=-1) {
			//indice --> peut ce situer à droite géngralement
			//il faut rebuild des textes
			for(int n=0;n<texts_in_section.size();n++) { //Pour verifier le tableau de texte à travailler
					IsEntier=-1;
					ArrayList contents=texts_in_section.get(n);
					
					//First trii
					 study_valeur="";
					int left_=-1, right_=-1;
					extracted_text="";
					ArrayList<Integer> store_value = new ArrayList<Integer>();
					ArrayList<Integer> utile_value = new ArrayList<Integer>();
					ArrayList<String> build_text = new ArrayList<String>();
					
					// Integers are collected in order. left_ is the integer read just before the
					// label and right_ the one just after. With no label, both stay -1.
					for(int p=0; p<contents.size(); p++) {
					 study_valeur=(String) contents.get(p);
					 try {
					 IsEntier=Integer.parseInt(study_valeur);
					 
					 store_value.add(IsEntier);
					 }catch (NumberFormatException nfe) {   
						 left_=IsEntier; 
						 right_=Integer.parseInt((String)contents.get(p+1));
						 extracted_text=study_valeur;
						 
					}
				}// for p
				System.out.println(" Text inside " + extracted_text);
				
				//Si Indice à sauvegarder vers la droite
				if(indice<=left_ && indice <= right_) {
					store_value.add(indice+1);
					Collections.sort(store_value);
					for(int p=0;p<store_value.size();p++) {
						if(store_value.get(p)>indice) {
							utile_value.add(store_value.get(p));
						}
					}
					Collections.sort(utile_value);
					
					for(int p=0;p<utile_value.size(); p++) {
						int val=utile_value.get(p);
						if(val==left_ ) {
						build_text.add(Integer.toString(utile_value.get(p)));
						build_text.add(extracted_text);
						}else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
						
					}
					tmp_rebuild_text.add(build_text);
					if(!right_flag) {template_right=build_text;right_flag=true;}
				}
				
				//Si Indice à sauvegarder vers la gauche
				if(indice>=left_ && indice >= right_) {
					store_value.add(indice);
					Collections.sort(store_value);
					for(int p=0;p<store_value.size();p++) {
						if(store_value.get(p)<indice) {
							utile_value.add(store_value.get(p));
						}
					}
					utile_value.add(indice);
					Collections.sort(utile_value);
					for(int p=0;p<utile_value.size(); p++) {
						int val=utile_value.get(p);
						if(val==left_ ) {
						build_text.add(Integer.toString(utile_value.get(p)));
						build_text.add(extracted_text);
						}else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
						
					}
					tmp_rebuild_text.add(build_text);
					if(!left_flag) {template_left=build_text;left_flag=true;}
				}
									
			} //for n
			ArrayList<String> store_value = new ArrayList<String>();
			if(option_selected.equals("Left")) {
				System.out.println(template_left);
				for(int p=0; p<template_left.size(); p++) {
				 study_valeur=template_left.get(p);
				 try {
				 IsEntier=Integer.parseInt(study_valeur);
				 store_value.add(study_valeur);
				 }catch (NumberFormatException nfe) {   
				}
				}
				
				// Keeps only the numbers and puts the label before the last one, e.g.
				// ["2","A","5","7"] becomes [2,5,label,7].
				store_value.add(store_value.size()-1,hiz_text);
				tmp_rebuild_text.add(store_value);
				System.out.println(store_value);
				
			}
			if(option_selected.equals("Right")) {
				System.out.println(template_right);
				for(int p=0; p<template_right.size(); p++) {
				 study_valeur=template_right.get(p);
				 try {
				 IsEntier=Integer.parseInt(study_valeur);
				 store_value.add(study_valeur);
				 }catch (NumberFormatException nfe) {   
				}
				}
				
				// Keeps only the numbers and puts the label after the first one, e.g.
				// ["4","5","A","9"] becomes [4,label,5,9].
				store_value.add(1, hiz_text);
				tmp_rebuild_text.add(store_value);
				System.out.println(store_value);
				
			}
			
			
			// All custom texts are cleared, so the rebuilt texts go back first and texts from the
			// other sections are re-added after them.
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
			//Add the cross text modify
			for(int i=0;i<tmp_rebuild_text.size();i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_rebuild_text.get(i));
			}
			
			//Extract and Add old texts
			ArrayList<ArrayList<String>> tmp_nochange_text = new ArrayList<ArrayList<String>> ();
			//Add the old texts
			for(int i=0;i<sections_sorted.size();i++) {
				
				if(section_detected!=i) {
					texts_in_section=sections_sorted.get(i).getTexts();
					for(int j=0;j<texts_in_section.size();j++) {
						tmp_nochange_text.add(texts_in_section.get(j));
					}
				
				}
			}
			//Add the old text to the arrayList
			for(int i=0;i<tmp_nochange_text.size();i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddDralaVelText(tmp_nochange_text.get(i));
			}
				
		}//sectiondetect!=-1

	}
public void wwwwmix_changement_bus_hiz(int selected_bus, int mousePressedX) {
		
		int debut_section=-1;
		int fin_section=-1;
		int nbr_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();
		
		for(int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size();i++) {
		
			debut_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getDeb();
			fin_section=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i).getFin();
			System.out.println(" <-- Info section --> " + debut_section+" "+fin_section);
			
		
		}
			
		
			
	}
}
