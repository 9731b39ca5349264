/*
 * Ordered, LinkedList-backed container of curves, with insertion, indexed access and removal by
 * curve, by index or by owning point list.
 */
package Plot;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public abstract class CurveList {
	List list;
	
	public CurveList() {
		list = new LinkedList();
	}
	
	public ListIterator listIterator() {
		return list.listIterator();
	}
	
	public void add(Curve c) {
		list.add(c);
	}
	
	public void add(int i, Curve c) {
		list.add(i, c);
	}
	
	/**
	 * Each remove variant returns 1 when the list has become empty and 0 otherwise.
	 */
	public int remove(Curve c) {
		list.remove(c);
		if (size() == 0) return 1;
		else return 0;
	}
	
	public int remove(int i) {
		list.remove(i);
		if (size() == 0) return 1;
		else return 0;
	}
	
	public int remove(PointList pl) {
		ListIterator li = list.listIterator();
		while (li.hasNext()) {
			Curve c = (Curve)li.next();
			// Compares by identity, so every curve built on this exact point list is removed.
			if (pl == c.getPointList()) {
				li.remove();
			}
		}
		if (size() == 0) return 1;
		else return 0;
	}
	
	public void clear() {
		list.clear();
	}
	
	public Curve get(int i) {
		return (Curve)list.get(i);
	}
	
	public int size() {
		return list.size();
	}
	
}
