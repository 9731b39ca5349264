package base;

import java.util.ArrayList;

/**
 * The rectangles of the area selections made on a chronogram.
 */
public class GraphObj {

	public ArrayList<RectangleObj> rects = new ArrayList<RectangleObj>();

	public void addRect(RectangleObj rect) {
		rects.add(rect);
	}
}
