/*
 * Draws the visible 2D curves in list order, handing each the current and active point lists.
 */
package Plot;

import java.awt.Graphics2D;
import java.util.ListIterator;

public class Curve2DList extends CurveList {
	
	public void draw(Graphics2D g, Point2DList current, Point2DList active) {
		ListIterator li = list.listIterator();
		while (li.hasNext()) {
			Curve2D c = (Curve2D)li.next();
			if (c.isVisible()) {
				c.draw(g, current, active);
			}
		}
	}
	
}
