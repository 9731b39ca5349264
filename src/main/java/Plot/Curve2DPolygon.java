/*
 * Builds a polygonal curve whose segment list is just the control points, converted to AWT points
 * in order.
 */
package Plot;

import java.util.ListIterator;

public class Curve2DPolygon extends Curve2D {
	
	public Curve2DPolygon() {
		super();
    }
	
	public Curve2DPolygon(Point2DList pl) {
		super(pl);
	}
	
	void computeSegments() {
		Point2DList pl = (Point2DList)plist;
		ListIterator li = pl.listIterator();
		while (li.hasNext()) {
			list.add(((Point2D)li.next()).toAwt());
		}
	}

}
