/*
 * Keeps an area-selection rectangle's two corners and colour, with its width and height taken as
 * absolute differences, so they stay non-negative whichever corner was given first.
 */
package base;

import java.awt.Color;

/**
 * Rectangle of an area selection, from (x1,y1) to (x2,y2).
 */
public class RectangleObj {

	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int width;
	public int height;
	public Color color;

	public RectangleObj(int x1, int y1, int x2, int y2, Color color) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		// For example, x1 = 50 and x2 = 20 give width 30.
		this.width = Math.abs(x2 - x1);
		this.height = Math.abs(y2 - y1);
		this.color = color;
	}

	/**
	 * A corner setter leaves width and height unchanged; they change only through setWidth and
	 * setHeight.
	 */
	public void setX1(int val) { x1 = val; }
	public void setY1(int val) { y1 = val; }
	public void setX2(int val) { x2 = val; }
	public void setY2(int val) { y2 = val; }
	public void setWidth(int val) { width = val; }
	public void setHeight(int val) { height = val; }
}
