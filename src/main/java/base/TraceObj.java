package base;

import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

/**
 * A free trace: a polyline drawn over the chronogram.
 */
public class TraceObj {

	public ArrayList<Point> points = new ArrayList<Point>();

	public void draw(Graphics g) {
		for (int i = 1; i < points.size(); i++)
			g.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y);
	}
}
