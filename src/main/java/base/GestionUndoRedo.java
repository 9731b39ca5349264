/*
 * Undo and redo for the active chronogram panel. Both work from a history list xyz of ObjectsDB
 * entries, a cursor index_undo_redo, a last_action flag and deleteObjId, all held on
 * ChronoWindow.chrono.get(ChronoWindow.active) and re-read on every access. A plain undo removes
 * the object at the cursor from the panel's lists and moves the cursor back. A plain redo re-adds
 * the entry after the cursor and moves it forward. deleteObj only flags an entry inactive and sets
 * last_action to "delete", which makes the next undo or redo restore that entry instead and then
 * clear the flag.
 */
package base;

import signals.AsyncBus;
import signals.AsyncSignal;
import signals.Clock;
import signals.Signals;
import signals.SyncBus;
import signals.SyncSignal;

import tools.BarObj;
import tools.ObjLine;

public class GestionUndoRedo {

	/** UNDO ME !!!
	 * Be carefull with the history
	 */
	public void undo() {

		// Nothing to undo on an empty history, or once every entry is undone.
		if (ChronoWindow.chrono.get(ChronoWindow.active).xyz.size() == 0
				|| ChronoWindow.chrono.get(ChronoWindow.active).index_undo_redo < 0)
			return;

		int last_indice = ChronoWindow.chrono
				.get(ChronoWindow.active).xyz.size() - 1;

		ObjectsDB last_obj = ChronoWindow.chrono
				.get(ChronoWindow.active).xyz
				.get(last_indice);

		int index_undo_redo = ChronoWindow.chrono
				.get(ChronoWindow.active).index_undo_redo;
		
		System.out.println(" wwwww " + index_undo_redo);

		// After a delete, undo restores the first inactive history entry. A row goes back at its own
		// history index i, or at the end of a shorter list.
		if (ChronoWindow.chrono
				.get(ChronoWindow.active).last_action
				.equals("delete")) {
			// Only the first inactive entry is restored per call, because of the break; this
			// branch does not move index_undo_redo.
			for (int i = 0; i < ChronoWindow.chrono
					.get(ChronoWindow.active).xyz
					.size(); i++) {

				if (ChronoWindow.chrono
						.get(ChronoWindow.active).xyz
						.get(i).getObjStatus() == false) {
					ObjectsDB obj_restauration = ChronoWindow.chrono
							.get(ChronoWindow.active).xyz
							.get(i);
					String id = obj_restauration.getidDb();

					// The routing tests substrings of the id (getidDb) rather than getTypeObj, so
					// any id containing "Clock" takes this path.
					if (id.contains("Clock")) {

						Clock obj_clock = (Clock) obj_restauration.getObj();

						// Example with i = 4: if signals_2 holds 2 items the clock goes in at
						// index 2, the end; with 6 items it goes in at index 4. Math.min keeps the
						// index within 0..size, as add(index, e) requires.
						ChronoWindow.chrono
								.get(ChronoWindow.active).signals_2
								.add(Math.min(i, ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()), obj_clock); // rajouter l'obj sur le panel horaire
						ChronoWindow.chrono
								.get(ChronoWindow.active).array_clock
								.add(Math.min(i, ChronoWindow.chrono.get(ChronoWindow.active).array_clock.size()), obj_clock); // rajouter l'obj sur CLOCK
					}

					// One test covers all four signal kinds, and "SyncSignal" is also a substring
					// of "AsyncSignal"; the object is cast to the shared Signals type and inserted
					// into both signals_2 and array_signal.
					if (id.contains("SyncSignal") || id.contains("AsyncSignal")
							|| id.contains("SyncBus") || id.contains("AsyncBus")) {

						Signals obj_signal = (Signals) obj_restauration
								.getObj();

						ChronoWindow.chrono
								.get(ChronoWindow.active).signals_2
								.add(Math.min(i, ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()), obj_signal); // rajouter l'obj sur le panel horaire
						ChronoWindow.chrono
								.get(ChronoWindow.active).array_signal
								.add(Math.min(i, ChronoWindow.chrono.get(ChronoWindow.active).array_signal.size()), obj_signal); // rajouter l'obj sur SIGNAL
					}

					// Bars go back through gestion_2.addBarObj, and lines are appended at the end
					// of ArrayObjLine rather than at i.
					if (id.contains("BarLine")) {
						ChronoWindow.chrono.get(ChronoWindow.active).gestion_2
								.addBarObj((BarObj) obj_restauration.getObj());
					}

					if (id.contains("ObjLine")) {
						ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine
								.add((ObjLine) obj_restauration.getObj());
					}

					// Clearing last_action sends the next undo down the plain cursor path, and
					// reactivating the entry stops it from being restored twice.
					ChronoWindow.chrono
							.get(ChronoWindow.active).last_action = "";
					obj_restauration.setObjStatus(true);
					break;
				}
			}
		} else {

			int current_obj = ChronoWindow.chrono
					.get(ChronoWindow.active).index_undo_redo;
			ObjectsDB obj = ChronoWindow.chrono
					.get(ChronoWindow.active).xyz
					.get(current_obj);
			String objId = obj.getidDb();
			String objType = obj.getTypeObj();
			Boolean status = obj.getObjStatus();

			// step back to the last active object of the history
			if (status == false) {
				// Example: the cursor is at 3, entry 3 is inactive and entry 2 is active; the loop
				// stops at 2 and that entry's object is the one removed.
				Boolean active_found = false;
				do {
					ChronoWindow.chrono
							.get(ChronoWindow.active).index_undo_redo--;
					current_obj = ChronoWindow.chrono
							.get(ChronoWindow.active).index_undo_redo;
					obj = ChronoWindow.chrono
							.get(ChronoWindow.active).xyz
							.get(current_obj);
					objId = obj.getidDb();
					objType = obj.getTypeObj();
					status = obj.getObjStatus();

					if (status == true)
						active_found = true;
				} while (active_found != true);
			}

			// Removes the entry's own object from the matching list.
			if (objType.equals("Clock")) {

				// Clocks and signals both live in signals_2, and only that list is changed here;
				// array_clock and array_signal are left as they are.
				ChronoWindow.chrono
						.get(ChronoWindow.active).signals_2
						.remove(obj.getObj());
			}

			if (objType.equals("SyncSignal") || objType.equals("AsyncSignal")
					|| objType.equals("SyncBus") || objType.equals("AsyncBus")) {
				ChronoWindow.chrono
						.get(ChronoWindow.active).signals_2
						.remove(obj.getObj());
			}

			if (objType.equals("BarLine")) {
				// Bars are removed from gestion.arraybar here, while redo adds them back through
				// the active panel's gestion_2.addBarObj.
				gestion.arraybar.remove(obj.getObj());
			}
			if (objType.equals("ObjLine")) {
				ChronoWindow.chrono
						.get(ChronoWindow.active).ArrayObjLine
						.remove(obj.getObj());
			}

			// The cursor ends one below the undone entry, and at -1 the early return blocks
			// further undo. Example: with a history of 3 and the cursor at 2, undo removes entry
			// 2's object and leaves the cursor at 1.
			ChronoWindow.chrono
					.get(ChronoWindow.active).index_undo_redo--;
			ChronoWindow.add_text_to_console(true,
					"Undo  "
							+ ChronoWindow.chrono
									.get(ChronoWindow.active).index_undo_redo);
		}

		ChronoWindow.chrono.get(ChronoWindow.active).repaint();

	} // end void undo()

	/** REDO ME !!!
	 *  Be carefull with the history
	 */
	public void redo() {

		// Redo after a delete marks the deleted id active again and rebuilds signals_2 and the lines
		// from the active entries up to the undo index.
		if (ChronoWindow.chrono
				.get(ChronoWindow.active).last_action
				.equals("delete")) {
			// it's out with the old !!!
			ChronoWindow.chrono
					.get(ChronoWindow.active).signals_2
					.clear(); // effacer tous les objets sur le panel
			// Only signals_2 and ArrayObjLine are cleared and rebuilt; bar objects are neither
			// cleared nor re-added.
			ChronoWindow.chrono
					.get(ChronoWindow.active).ArrayObjLine
					.clear();
			// it's in with the new !!!
			// for each object in XYZ
			for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).xyz
					.size(); i++) {
				String id = ChronoWindow.chrono
						.get(ChronoWindow.active).xyz.get(i).getidDb();
				ObjectsDB obj = ChronoWindow.chrono
						.get(ChronoWindow.active).xyz.get(i);
				// The deleted id is reactivated before the filter below, so its object is included
				// in the rebuild.
				if (id.equals(ChronoWindow.chrono.get(ChronoWindow.active).deleteObjId)) {
					ChronoWindow.chrono
							.get(ChronoWindow.active).xyz.get(i)
							.setObjStatus(true);
				}
				// Entries that are still inactive, or past the cursor and so undone, are skipped.
				// Example: with the cursor at 1 in a history of 3, only entries 0 and 1 are
				// rebuilt.
				if (!obj.getObjStatus() || i > ChronoWindow.chrono.get(ChronoWindow.active).index_undo_redo)
					continue;

				// repeat for each type of object
				if (id.contains("Clock")) {

					// Clocks go straight into signals_2, while signals and buses go through the
					// panel's add method.
					Clock obj_clock = (Clock) obj.getObj();

					ChronoWindow.chrono
							.get(ChronoWindow.active).signals_2
							.add(obj_clock); // rajouter l'obj sur le panel horaire
				}

				if (id.contains("SyncSignal")) {

					SyncSignal obj_signal = (SyncSignal) obj.getObj();

					ChronoWindow.chrono.get(ChronoWindow.active).add(obj_signal);
				}

				if (id.contains("AsyncSignal")) {

					AsyncSignal obj_signal = (AsyncSignal) obj.getObj();

					ChronoWindow.chrono.get(ChronoWindow.active).add(obj_signal);
				}

				if (id.contains("SyncBus")) {

					SyncBus obj_bus = (SyncBus) obj.getObj();

					ChronoWindow.chrono.get(ChronoWindow.active).add(obj_bus);
				}

				if (id.contains("AsyncBus")) {

					AsyncBus obj_bus = (AsyncBus) obj.getObj();

					ChronoWindow.chrono.get(ChronoWindow.active).add(obj_bus);
				}

				if (id.contains("ObjLine")) {

					ObjLine obj_line = (ObjLine) obj.getObj();

					ChronoWindow.chrono
							.get(ChronoWindow.active).ArrayObjLine
							.add(obj_line); // rajouter l'obj sur le panel horaire
				}

				// end repeat
			}
			// Clearing last_action returns later calls to the plain path; the cursor is left
			// unchanged.
			ChronoWindow.chrono.get(ChronoWindow.active).last_action = "";
			return;
		}

		int retreive = 0;
		// The target is the entry just after the cursor. Example: a cursor of -1 after undoing
		// everything gives 0; a cursor of 2 in a history of 3 gives 3, which is out of range and
		// only logged.
		retreive = ChronoWindow.chrono
				.get(ChronoWindow.active).index_undo_redo + 1;

		if (retreive <= ChronoWindow.chrono.get(ChronoWindow.active).xyz
				.size() - 1) {
			ObjectsDB obj = ChronoWindow.chrono.get(ChronoWindow.active).xyz
					.get(retreive);
			ChronoWindow.chrono.get(ChronoWindow.active).xyz.get(retreive);
			obj.getidDb();

			String objType = obj.getTypeObj();

			if (objType.equals("Clock")) {

				Clock obj_clock = (Clock) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).add(obj_clock);
			}

			if (objType.equals("SyncSignal")) {

				SyncSignal obj_signal = (SyncSignal) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).add(obj_signal);
			}

			if (objType.equals("SyncBus")) {

				SyncBus obj_bus = (SyncBus) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).add(obj_bus);
			}

			if (objType.equals("AsyncSignal")) {

				AsyncSignal obj_signal = (AsyncSignal) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).add(obj_signal);
			}

			if (objType.equals("AsyncBus")) {

				AsyncBus obj_bus = (AsyncBus) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).add(obj_bus);
			}

			if (objType.equals("BarLine")) {

				BarObj obj_bar = (BarObj) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.addBarObj(obj_bar);
			}

			if (objType.equals("ObjLine")) {

				ObjLine obj_line = (ObjLine) obj.getObj();
				ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine
						.add(obj_line);
			}

			// The cursor moves onto the re-added entry, so the next undo removes it again.
			ChronoWindow.chrono.get(ChronoWindow.active).index_undo_redo++;
			ChronoWindow.add_text_to_console(true,
					"Redo  "
							+ ChronoWindow.chrono
									.get(ChronoWindow.active).index_undo_redo);
			ChronoWindow.chrono.get(ChronoWindow.active).repaint();

		} else
			ChronoWindow.add_text_to_console(true, " Redo : out of range !");

	} // end void redo()

	public void retour() {
	}

	/**
	 * Flags only the first history entry whose id matches, and records that id as the single
	 * deleteObjId, so a second call before undo or redo overwrites it. If no entry matches,
	 * nothing changes, not even last_action.
	 */
	public void deleteObj(String id) {

		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).xyz.size(); i++) {
			if (ChronoWindow.chrono.get(ChronoWindow.active).xyz.get(i).getidDb()
					.equals(id)) {
				ChronoWindow.chrono.get(ChronoWindow.active).xyz.get(i).setObjStatus(false);
				ChronoWindow.chrono.get(ChronoWindow.active).last_action = "delete";
				ChronoWindow.chrono.get(ChronoWindow.active).deleteObjId = id;
				break;
			}
		}

	}

}// end class undo/redo
