/*
 * Adds 2D group dragging, hit testing and drawing to the point list. The current point gets
 * priority: it is tested first and drawn last, so it stays on top. Dragging moves every point by
 * the same offset, so the shape is kept.
 */
package Plot;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ListIterator;

public class Point2DList extends PointList {
	
	public void setLocation(double x, double y, Dimension dim) {
		double dx = x - ((Point2D)current).getX();
		double dy = y - ((Point2D)current).getY();
		
		ListIterator li = list.listIterator();
		while (li.hasNext()) {
			Point2D point = (Point2D)li.next();
			// Shrinks the shared offset so each point stays at least 4 pixels inside dim, e.g.
			// width 100, x 90 and dx 10 give dx 6.
			if (point.getX() + dx < 4) {
				dx = 4 - point.getX();
			} else if (point.getX() + dx > dim.width - 4) {
				dx = dim.width - 4 - point.getX();
			}
			if (point.getY() + dy < 4) {
				dy = 4 - point.getY();
			} else if (point.getY() + dy > dim.height - 4) {
				dy = dim.height - 4 - point.getY();
			}
		}
		
		// A second pass applies the one clamped offset to every point.
		li = list.listIterator();
		while (li.hasNext()) {
			Point2D point = (Point2D)li.next();
			point.setLocation(point.getX() + dx, point.getY() + dy);
		}
	}
	
	public int contains(double x, double y) {
		if (current != null) {
			if (((Point2D)current).contains(x, y)) return list.indexOf(current);
		}
		// Scans from the end so the last-drawn, topmost point wins; after previous(), nextIndex()
		// is the matched point's index.
		ListIterator li = list.listIterator(list.size());
		Point2D point;
		do {
			if (!li.hasPrevious()) return -1;
			point = (Point2D)li.previous();
		} while (!point.contains(x, y));
		return li.nextIndex();
	}
	
	public void draw(Graphics2D g) {
		if (!visible) return;
		
		ListIterator li = list.listIterator();
		while (li.hasNext()) {
			Point2D point = (Point2D)li.next();
			point.draw(g);
		}
		
		// The current point is drawn again after the loop so it sits above overlapping points.
		if (current != null) ((Point2D)current).draw(g);
	}
	
}
