package base;

import java.util.ArrayList;

/**
 * One undo/redo snapshot of a chronogram: the db_object filled by ChronoPanel.addUndoRedoObjet.
 */
public class Memento {

	private ArrayList<db_object> state = new ArrayList<db_object>();

	public Memento(db_object data) {
		state.add(data);
	}

	public ArrayList<db_object> getMemento() {
		return state;
	}
}
