package base;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import signals.Signals;

/*
 * This file holds one part of the InterfaceDralaVel class. This part handles
 * moving a bus value to high impedance, splitting or merging the custom text
 * sections around the selected position, and rebuilding the bus text afterwards.
 * Members from the other parts that this code uses:
 *
 * public void busExtraction(int selected_bus)
 * public ArrayList<String> lala(ArrayList array, int indice, int a, int b, String text)
 * public ArrayList extraction_text(ArrayList array)
 * public Boolean valide_espace(int selected_bus, int n, ArrayList array)
 * public void putCrossPositionInArray(int selected_bus)
 * public void restoreCross(int selected_bus)
 * public void status(String mess, int selected_bus)
 * public boolean removeCross(int findKey, int selected_bus)
 */
public class InterfaceDralaVel {

	/**
	 * Sets the wave cell at Nmin_accroche to HIZ, then reworks the custom bus text around it. Each
	 * text entry is a list of strings made of integer positions plus one label. The first and last
	 * tokens must be integers and the label must be followed by an integer, or parsing throws.
	 */
	public void base_changement_bus_hiz(int selected_bus, int mousePressedX) {
		int indice, section_detected = -1;
		int start_section = -1, stop_section = -1;
		int encadrement_min = -1, encadrement_max = -1, encadrement_second = -1, encadrement_before_last = -1;
		boolean update_encadrement_text = false;
		String study_valeur = "";
		int IsEntier = -1;
		String INF = "INF";
		String SUP = "SUP";
		String INSIDE = "INSIDE";
		String CROSS_LEFT = "CROSS_LEFT";
		String CROSS_RIGHT = "CROSS_RIGHT";
		boolean detected_cross_avant = false, detected_cross_apres = false;
		String option = "";

		// Tableau qui va contenir l'int,val
		ArrayList<String> array_store = new ArrayList();
		// Tableau qui va contenir les plages des int entre les str
		ArrayList<ArrayList<String>> return_array = new ArrayList(), tmp_array_text = new ArrayList(),
				tmp_changed_text = new ArrayList(), tmp_not_changed_text = new ArrayList(),
				tmp_rebuild_text = new ArrayList(), tmp_nochange_text = new ArrayList(),
				tmp_study_text = new ArrayList();
		// Read once before the wave changes. Every branch below partitions this list.
		tmp_array_text = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).getDralaVelText();

		indice = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).Nmin_accroche;
		int[] wave = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).wave;
		Signals signals1 = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus);
		// The wave is changed before busExtraction runs below, so the re-extracted sections
		// already see the HIZ cell.
		wave[indice] = signals1.HIZ;
		System.out.println(" Wave changement " + indice);

		status("AVANT", selected_bus);
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
				.size(); i++) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(i).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i)
					.getFin();
			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

			// Tested in this order, a section that starts at indice is always INF, even when it
			// also ends at indice + 1.
			if (start_section == indice) {
				option = INF;
				System.out.println(" Inf ");
				section_detected = i;
				break;
			} else if (stop_section == (indice + 1)) {
				option = SUP;
				System.out.println(" Sup ");
				section_detected = i;
				break;
			} else if (start_section < indice && indice < stop_section) {
				// Both removeCross calls always run, because they are separate statements. If both
				// return true, option stays empty, no text branch runs, and only the re-extraction
				// below happens.
				detected_cross_avant = removeCross(indice + 1, selected_bus);
				detected_cross_apres = removeCross(indice, selected_bus);
				if (detected_cross_avant == false && detected_cross_apres == false) {
					option = INSIDE;
					System.out.println(" Int\ufffdrieur ");
					section_detected = i;
				}
				if (detected_cross_avant == true && detected_cross_apres == false) {
					option = CROSS_LEFT;
					System.out.println("Cross avant ...");
					section_detected = i;
					ArrayList<ArrayList<String>> tmp_filtre_text = new ArrayList();

					start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getDeb();
					stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getFin();

					System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

					for (int n = 0; n < tmp_array_text.size(); n++) {
						// Only entries lying wholly inside the section are reworked. The rest are
						// written back as they are.
						int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
						int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
						if (start_section <= interval_min && interval_max <= stop_section) {
							tmp_changed_text.add(tmp_array_text.get(n));
						} else {
							tmp_not_changed_text.add(tmp_array_text.get(n));
						}
					}

					System.out.println(" Unchanged text : " + Arrays.toString(tmp_not_changed_text.toArray()));
					System.out.println(" Analyze text : " + Arrays.toString(tmp_changed_text.toArray()));
					String study_str = "";
					IsEntier = -1;
					int val_avant = -1;
					int val_apres = -1;
					for (int n = 0; n < tmp_changed_text.size(); n++) {
						ArrayList contents = (ArrayList) tmp_changed_text.get(n);
						for (int j = 0; j < contents.size(); j++) {
							study_str = (String) contents.get(j);
							try {
								IsEntier = Integer.parseInt(study_str);
								val_avant = IsEntier;
							} catch (NumberFormatException nfe) {
								// A label must be followed by an integer, or get(j + 1) goes past
								// the end of the list.
								val_apres = Integer.parseInt((String) contents.get(j + 1));
								break;
							}
						}
						// Entries whose label touches the removed crossing at indice + 1 are left
						// out of the rebuilt text.
						if (val_avant == (indice + 1) || val_apres == (indice + 1)) {
							// Ne pas faire ->!!!!
						} else {
							tmp_filtre_text.add(contents);
						}
					}

					System.out.println(" Indice  : " + indice);
					for (int n = 0; n < tmp_filtre_text.size(); n++) {
						array_store = new ArrayList();
						ArrayList contents = (ArrayList) tmp_filtre_text.get(n);
						return_array = new ArrayList();
						return_array = extraction_text(contents);
						encadrement_min = Integer.parseInt(return_array.get(0).get(0));
						encadrement_max = Integer.parseInt(return_array.get(0).get(1));
						// The entry lies at or right of the HIZ cell, so only positions after
						// indice are kept. Label tokens are always kept.
						if (indice <= encadrement_min) {
							System.out.println(" Trace 1 : ");
							for (int p = 0; p < tmp_filtre_text.get(n).size(); p++) {
								try {
									IsEntier = Integer.parseInt(tmp_filtre_text.get(n).get(p));
									if (IsEntier > indice) {
										array_store.add(tmp_filtre_text.get(n).get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(tmp_filtre_text.get(n).get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
						// The entry lies at or left of the HIZ cell. It is reshaped by lala at
						// indice, then positions after indice are dropped.
						if (indice >= encadrement_max) {
							System.out.println(" Trace 2 : ");
							ArrayList<String> plouf = new ArrayList();
							plouf = lala(return_array.get(1), indice, encadrement_min, encadrement_max,
									return_array.get(0).get(2));
							for (int p = 0; p < plouf.size(); p++) {
								try {
									IsEntier = Integer.parseInt(plouf.get(p));
									if (IsEntier <= indice) {
										array_store.add(plouf.get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(plouf.get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
					}
					// Rebuilt entries are written first and untouched ones after them, so the
					// stored order changes.
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
					// Reusing i is only valid because the break further down leaves the section
					// loop right after.
					for (i = 0; i < tmp_rebuild_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_rebuild_text.get(i));
					}
					for (i = 0; i < tmp_not_changed_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_not_changed_text.get(i));
					}
				}
				if (detected_cross_avant == false && detected_cross_apres == true) {
					option = CROSS_RIGHT;
					System.out.println("Cross apres ...");
					section_detected = i;
					ArrayList<ArrayList<String>> tmp_filtre_text = new ArrayList();

					start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getDeb();
					stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
							.get(section_detected).getFin();

					System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

					for (int n = 0; n < tmp_array_text.size(); n++) {
						int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
						int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
						if (start_section <= interval_min && interval_max <= stop_section) {
							tmp_changed_text.add(tmp_array_text.get(n));
						} else {
							tmp_not_changed_text.add(tmp_array_text.get(n));
						}
					}

					System.out.println(" Unchanged text : " + Arrays.toString(tmp_not_changed_text.toArray()));
					System.out.println(" Analyze text : " + Arrays.toString(tmp_changed_text.toArray()));
					String study_str = "";
					IsEntier = -1;
					int val_avant = -1;
					int val_apres = -1;
					for (int n = 0; n < tmp_changed_text.size(); n++) {
						ArrayList contents = (ArrayList) tmp_changed_text.get(n);
						for (int j = 0; j < contents.size(); j++) {
							study_str = (String) contents.get(j);
							try {
								IsEntier = Integer.parseInt(study_str);
								val_avant = IsEntier;
							} catch (NumberFormatException nfe) {
								val_apres = Integer.parseInt((String) contents.get(j + 1));
								break;
							}
						}
						// Mirror of the left case. Entries whose label touches the removed
						// crossing at indice are left out.
						if (val_avant == (indice) || val_apres == (indice)) {
							// Ne pas faire ->!!!!
						} else {
							tmp_filtre_text.add(contents);
						}
					}

					System.out.println(" Indice  : " + indice);
					for (int n = 0; n < tmp_filtre_text.size(); n++) {
						array_store = new ArrayList();
						ArrayList contents = (ArrayList) tmp_filtre_text.get(n);
						return_array = new ArrayList();
						return_array = extraction_text(contents);
						encadrement_min = Integer.parseInt(return_array.get(0).get(0));
						encadrement_max = Integer.parseInt(return_array.get(0).get(1));
						if (indice <= encadrement_min) {
							System.out.println(" Trace 1 : ");
							ArrayList<String> plouf = new ArrayList();
							// lala is given indice + 1 here, the first cell after HIZ, so the
							// entry restarts after it.
							plouf = lala(return_array.get(1), indice + 1, encadrement_min, encadrement_max,
									return_array.get(0).get(2));
							for (int p = 0; p < plouf.size(); p++) {
								try {
									IsEntier = Integer.parseInt(plouf.get(p));
									if (IsEntier > indice) {
										array_store.add(plouf.get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(plouf.get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
						if (indice >= encadrement_max) {
							System.out.println(" Trace 2 : ");
							ArrayList<String> plouf = new ArrayList();
							plouf = contents;
							for (int p = 0; p < plouf.size(); p++) {
								try {
									IsEntier = Integer.parseInt(plouf.get(p));
									if (IsEntier <= indice) {
										array_store.add(plouf.get(p));
									}
								} catch (NumberFormatException nfe) {
									array_store.add(plouf.get(p));
								}
							}
							System.out.println(" Blabla  : " + array_store);
							tmp_rebuild_text.add(array_store);
						}
					}
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
					for (i = 0; i < tmp_rebuild_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_rebuild_text.get(i));
					}
					for (i = 0; i < tmp_not_changed_text.size(); i++) {
						ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
								.AddDralaVelText(tmp_not_changed_text.get(i));
					}
				}
				break;
			}
		}

		// Cross positions are saved before busExtraction rebuilds the sections from the changed
		// wave, and put back after it. This order must stay.
		putCrossPositionInArray(selected_bus);

		busExtraction(selected_bus);

		restoreCross(selected_bus);

		// section_detected indexes arraySection as rebuilt by busExtraction. This relies on the
		// section keeping its index after re-extraction.
		if (option.equals(INF) || option.equals(SUP)) {
			start_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(section_detected).getDeb();
			stop_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection
					.get(section_detected).getFin();

			System.out.println(" <-- Info section --> " + start_section + " " + stop_section);

			for (int n = 0; n < tmp_array_text.size(); n++) {
				ArrayList contents = (ArrayList) tmp_array_text.get(n);
				encadrement_min = Integer.parseInt((String) contents.get(0));
				encadrement_max = Integer.parseInt((String) contents.get(contents.size() - 1));
				// An entry starting at the section start has its end moved to the new stop. A
				// duplicate end is removed: ["5","A","7","8"] with stop 7 becomes
				// ["5","A","7","7"], then ["5","A","7"].
				if (encadrement_min == start_section) {
					contents.set(contents.size() - 1, Integer.toString(stop_section));
					String last = (String) contents.get(contents.size() - 1);
					String before_last = (String) contents.get(contents.size() - 2);
					if (last.equals(before_last)) {
						contents.remove(contents.size() - 1);
					}
					return_array = new ArrayList();
					return_array = extraction_text(contents);
					// When valide_espace returns true, the entry is dropped from the rebuilt text.
					boolean validation = valide_espace(selected_bus, n, return_array.get(0));
					if (validation != false) {
						// Ne pas faire !!!!!!!
					} else {
						tmp_rebuild_text.add(contents);
					}

				} else if (encadrement_max == stop_section) {
					// An entry ending at the section stop has its start moved to the new start:
					// ["3","5","A","9"] with start 5 becomes ["5","A","9"].
					contents.set(0, Integer.toString(start_section));
					if (contents.get(0).equals(contents.get(1))) {
						contents.remove(0);
					}
					return_array = new ArrayList();
					return_array = extraction_text(contents);
					boolean validation = valide_espace(selected_bus, n, return_array.get(0));
					if (validation != false) {
						// Ne pas faire !!!!!!!
					} else {
						tmp_rebuild_text.add(contents);
					}
				} else {
					tmp_not_changed_text.add(contents);
				}
			}
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
			for (int i = 0; i < tmp_rebuild_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_rebuild_text.get(i));
			}
			for (int i = 0; i < tmp_not_changed_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_not_changed_text.get(i));
			}
		}

		// Entries whose range includes indice at either end are studied. All others are kept
		// unchanged.
		if (option.equals(INSIDE)) {
			for (int n = 0; n < tmp_array_text.size(); n++) {
				int interval_min = Integer.parseInt(tmp_array_text.get(n).get(0));
				int interval_max = Integer.parseInt(tmp_array_text.get(n).get(tmp_array_text.get(n).size() - 1));
				if (interval_min <= indice && interval_max >= indice) {
					tmp_study_text.add(tmp_array_text.get(n));
				} else {
					tmp_nochange_text.add(tmp_array_text.get(n));
				}
			}

			for (int n = 0; n < tmp_study_text.size(); n++) {
				IsEntier = -1;
				ArrayList contents = (ArrayList) tmp_study_text.get(n);
				study_valeur = "";
				int left_value = -1;
				int right_value = -1;
				String extracted_text = "";
				ArrayList<Integer> store_value = new ArrayList();
				ArrayList<Integer> utile_value = new ArrayList();
				ArrayList<String> build_text = new ArrayList();

				for (int p = 0; p < contents.size(); p++) {
					study_valeur = (String) contents.get(p);
					try {
						IsEntier = Integer.parseInt(study_valeur);
						store_value.add(IsEntier);
					} catch (NumberFormatException nfe) {
						// IsEntier still holds the last integer parsed before the label, so
						// left_value is that position. If the label is the first token, left_value
						// stays -1 from the reset above.
						left_value = IsEntier;
						right_value = Integer.parseInt((String) contents.get(p + 1));
						extracted_text = study_valeur;
					}
				}

				// The HIZ cell is at or before the label's span, so the entry restarts at indice +
				// 1. For example ["2","5","A","8"] with indice 3 gives [4,5,8] and rebuilds
				// "4","5","A","8".
				if (indice <= left_value && indice <= right_value) {
					store_value.add(indice + 1);
					Collections.sort(store_value);
					for (int p = 0; p < store_value.size(); p++) {
						if (store_value.get(p) > indice) {
							utile_value.add(store_value.get(p));
						}
					}
					Collections.sort(utile_value);
					for (int p = 0; p < utile_value.size(); p++) {
						int val = utile_value.get(p);
						if (val == left_value) {
							build_text.add(Integer.toString(utile_value.get(p)));
							build_text.add(extracted_text);
						} else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
					}
					tmp_rebuild_text.add(build_text);
				}

				// The HIZ cell is at or after the label's span, so the entry is cut to end at
				// indice. For example ["2","A","4","9"] with indice 6 gives [2,4,6] and rebuilds
				// "2","A","4","6".
				if (indice >= left_value && indice >= right_value) {
					store_value.add(indice);
					Collections.sort(store_value);
					for (int p = 0; p < store_value.size(); p++) {
						if (store_value.get(p) < indice) {
							utile_value.add(store_value.get(p));
						}
					}
					utile_value.add(indice);
					Collections.sort(utile_value);
					for (int p = 0; p < utile_value.size(); p++) {
						int val = utile_value.get(p);
						if (val == left_value) {
							build_text.add(Integer.toString(utile_value.get(p)));
							build_text.add(extracted_text);
						} else {
							build_text.add(Integer.toString(utile_value.get(p)));
						}
					}
					tmp_rebuild_text.add(build_text);
				}

			}

			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearDralaVelText();
			for (int i = 0; i < tmp_rebuild_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_rebuild_text.get(i));
			}
			for (int i = 0; i < tmp_nochange_text.size(); i++) {
				ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus)
						.AddDralaVelText(tmp_nochange_text.get(i));
			}
			return;
		}
	}
}
