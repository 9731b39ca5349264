package tools;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A clicked control point of a 3 or 4 point curve, drawn as a small square.
 */
public class ObjPoint {

	private int x;
	private int y;

	public ObjPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() { return x; }
	public int getY() { return y; }

	public void draw(Graphics g) {
		g.setColor(Color.red);
		g.fillRect(x - 3, y - 3, 6, 6);
	}
}
