package base;

import java.util.ArrayList;

/**
 * Keeps the snapshots in the order they were taken, index 0 being the first state. Undo reads
 * back from the newest one, redo counts from the newest one down.
 */
public class CareTaker {

	private ArrayList<Memento> mementoList = new ArrayList<Memento>();

	public void add(Memento state) {
		mementoList.add(state);
	}

	public int getSizeUndo() {
		return mementoList.size();
	}

	public Memento getUndo(int index) {
		return mementoList.get(index);
	}

	public Memento getRedo(int index) {
		return mementoList.get(mementoList.size() - 1 - index);
	}

	/** Drops the count newest snapshots, those undone before a new edit. */
	public void removeRedo(int count) {
		for (int i = 0; i < count; i++)
			mementoList.remove(mementoList.size() - 1);
	}
}
