package tools;

import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

import signals.Signals;

/**
 * 
 * This class represents an assertion
 * marked with an arrow on a Chronogram
 * to define a relation between two signals
 * 
 */
public class Assertion implements Serializable {
	/**
	 * Tail and head of an arrow that links two signals at chosen time instants. Indices count half
	 * time units: an odd index is the middle of a step, an even index is an edge.
	 */
	private static final long serialVersionUID = 1L;

	// The panel is not saved; an opened arrow is given the panel it is opened in (setChrono).
	private transient ChronoPanel chrono;

	// toSignal is null until the end of the assertion is set
	private Signals fromSignal, toSignal;

	// Index of the arrow's tail (first signal)
	// Index of the arrow's head (second signal)
	private int fromIndex, toIndex;

	// Pixel position of the arrow's tail
	// Pixel position of the arrow's head
	private int x0, y0, x1, y1;

	// Length of display arrow head
	private int l = 9;
	// Opening angle of display arrow head
	private double offsetAngle = Math.PI * 0.2;

	// True: arrow drawn with a thick stroke
	public boolean selected = false;

	// True while only the tail of the arrow is being placed
	private boolean drawStart = false;

	// True while the head of the arrow is being placed
	private boolean drawEnd = false;

	// True once the drawing of the arrow is complete
	private boolean complete = false;

	public Assertion(ChronoPanel chrono) {
		this.chrono = chrono;

		// use the first signal in chrono
		// to initialize the tail of the arrow
		fromIndex = 1;
		// 1 is the smallest index updatePositions accepts, since an even index i reads wave[i / 2
		// - 1]; index 0 would read wave[-1].
		toIndex = 1;

		// Needs at least one signal in chrono.signals_2; the tail starts on the first one.
		fromSignal = chrono.signals_2.get(0);

		drawStart = true;
	}

	/**
	 * Sets the arrow's tail point on a signal and a time instant
	 * 
	 * @param s the signal holding the tail
	 * @param xMouse abscissa of the mouse
	 */
	public void setStart(Signals s, int xMouse) {

		drawStart = true;
		fromSignal = s;

		double unitWidth = s.widthUnit * ChronoWindow.zoom_factor;
		// Snaps the mouse to the nearest half unit: adding a quarter unit before dividing by a
		// half unit rounds. With unitWidth = 40, an offset of 29 px gives 1 and 30 px gives 2. Math.max
		// keeps the index at least 1.
		int val1 = (int) ((xMouse - Signals.leftSpace + unitWidth / 4f) * 2 / unitWidth);
		fromIndex = Math.max(1, val1);
		System.out.println(" //////////////// " + " " + val1);

		if (s.clkToQdelay)
			System.out.println(" ERRORRRRRRRRRRRRRRRRRRRRRRRRRRR  ");
	}

	/**
	 * Sets the arrow's head point on a signal and a time instant
	 * 
	 * @param s the signal holding the head
	 * @param xMouse abscissa of the mouse
	 */
	public void setEnd(Signals s, int xMouse) {

		drawStart = false;
		drawEnd = true;
		toSignal = s;

		double unitWidth = s.widthUnit * ChronoWindow.zoom_factor;
		int val1 = (int) ((xMouse - Signals.leftSpace + unitWidth / 4f) * 2 / unitWidth);
		toIndex = Math.max(1, val1);

		if (s.clkToQdelay)
			System.out.println(" ERRORRRRRRRRRRRRRRRRRRRRRRRRRRR  ");
	}

	/**
	 * Complete the creation of the arrow
	 */
	public void done() {
		// setEnd must have run before this, or toSignal is still null when draw calls
		// updatePositions.
		drawEnd = false;
		complete = true;
	}

	/**
	 * Draws the arrow with its origin and target marks
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {

		// mark with a point the arrow's tail
		if (drawStart) {
			updatePositions(true, false);
			g.setColor(Color.BLACK);
			g.fillOval(x0 - 2, y0 - 2, 5, 5);
		}

		// mark with a point the arrow's head
		if (drawEnd) {
			updatePositions(false, true);
			g.setColor(Color.BLACK);
			g.fillOval(x1 - 2, y1 - 2, 5, 5);
		}

		// draw the arrow if complete or finalize
		if (drawEnd || complete) {

			// A finished arrow recomputes both ends on every draw, so it follows changes in the
			// signals' waves.
			if (complete)
				updatePositions(true, true);

			Graphics2D g2 = (Graphics2D) g;
			// Thick stroke only on a finished arrow; while its head is being placed the arrow
			// stays thin even if selected.
			if (!drawEnd && selected)
				g2.setStroke(new BasicStroke(3));
			else
				g2.setStroke(new BasicStroke(1));
			g.setColor(new Color(80, 80, 80));
			g.drawLine(x0, y0, x1, y1);

			// A vertical arrow takes ±π/2 from the sign of y1 - y0, so atan is not given a zero
			// denominator.
			double alpha = (y1 < y0 ? -0.5 : 0.5) * Math.PI;
			if (x1 != x0)
				alpha = Math.atan((float) (y1 - y0) / (x1 - x0));
			// atan only returns angles in -π/2..π/2; adding π turns the angle for arrows pointing
			// left, so the barbs trail behind the head.
			if (x1 < x0)
				alpha += Math.PI;

			// Two barbs of l = 9 px, each offsetAngle (36°) either side of the shaft.
			g.drawLine(x1, y1, (int) ((x1) - l * Math.cos(alpha + offsetAngle)),
					(int) (y1 - l * Math.sin(alpha + offsetAngle)));
			g.drawLine(x1, y1, (int) ((x1) - l * Math.cos(alpha - offsetAngle)),
					(int) (y1 - l * Math.sin(alpha - offsetAngle)));
			
		}

	}

	/**
	 * Update the start and/or end point position
	 * 
	 * @param start the start point is updated
	 * @param end the end point is updated
	 */
	public void updatePositions(boolean start, boolean end) {

		// Each signal row is 65 px tall and ybase is its low level; the high level is 25 px above
		// it and the middle of an edge 12 px above.
		int ybase = (chrono.getPosFromId(fromSignal.id) + 1) * 65;

		// Position of the tail, from index of the time step in the graph
		if (start) {
			
			x0 = Signals.leftSpace + (int) (fromIndex * (fromSignal.widthUnit * ChronoWindow.zoom_factor) / 2);

			System.out.println("------> x0 assertion " + x0 + " " + fromIndex);

			
			y0 = ybase - 25;
			// Odd index: middle of step fromIndex / 2. Even index: edge between steps fromIndex /
			// 2 - 1 and fromIndex / 2, which must both exist in wave.
			if (fromIndex % 2 != 0) {
				// At a low level at time i0, we choose the low position
				if (fromSignal.wave[fromIndex / 2] == Signals.LOW)
					y0 = ybase;
			} else {
				// At time i0, if there is a change in level
				// the assertion is positioned in the middle of the edge
				if (fromSignal.wave[fromIndex / 2 - 1] != fromSignal.wave[fromIndex / 2])
					y0 = ybase - 12;
				else if (fromSignal.wave[fromIndex / 2] == Signals.LOW) {
					y0 = ybase;
					System.out.println("collage");
				}
			}
		}

		// Position of the head, from index of the temporal event in the graph
		if (end) {
			ybase = (chrono.getPosFromId(toSignal.id) + 1) * 65;
			x1 = Signals.leftSpace + (int) (toIndex * (toSignal.widthUnit * ChronoWindow.zoom_factor) / 2);
			y1 = ybase - 25;
			
			if (toIndex % 2 != 0) {
				// At a low level at time i0, we choose the low position
				if (toSignal.wave[toIndex / 2] == Signals.LOW)
					y1 = ybase;
			} else {
				// At time i0, if there is a change in level
				// the assertion is positioned in the middle of the edge
				if (toSignal.wave[toIndex / 2 - 1] != toSignal.wave[toIndex / 2])
					y1 = ybase - 12;
				else if (toSignal.wave[toIndex / 2] == Signals.LOW)
					y1 = ybase;
			}
		}
	}

	/**
	 * Gives the distance between a point and the arrow
	 * 
	 * @param xMouse abscissa of the point
	 * @param yMouse y-coordinate of the point
	 * @return the distance between the point and the arrow
	 */
	public int getDistance(int xMouse, int yMouse) {

		// Distance from the point to the infinite line through both ends, |a·x - y + b| / sqrt(1 +
		// a²); the test below limits it to the arrow's x range, with 2 px of slack.
		float a = (float) (y1 - y0) / (x1 - x0);
		float b = y0 - a * x0;
		int distance = (int) (Math.abs(a * xMouse - yMouse + b) / Math.sqrt(1 + a * a));
		// A vertical arrow is measured horizontally and limited to its y range, with 2 px of slack.
		if (x1 == x0)
			distance = (yMouse < Math.min(y0, y1) - 2 || yMouse > Math.max(y0, y1) + 2) ? 1000 : Math.abs(xMouse - x0);

		// beyond the ends of the arrow return a very large distance
		if ((xMouse < x0 - 2) && (xMouse < x1 - 2) || (xMouse > x0 + 2) && (xMouse > x1 + 2))
			distance = 1000;

		return distance;
	}

	/** Sets the panel whose rows place the arrow's ends */
	public void setChrono(ChronoPanel chrono) {
		this.chrono = chrono;
	}

	/** Getter for the Assertion X0 */
	public int getX0() {
		return this.x0;
	}

	/** Getter for the Assertion Y0 */
	public int getY0() {
		return this.y0;
	}

	/** Getter for the Assertion X1 */
	public int getX1() {
		return this.x1;
	}

	/** Getter for the Assertion Y1 */
	public int getY1() {
		return this.y1;
	}

	/**
	 * Gets the Assertion signal that emits the events
	 * 
	 * @return
	 */
	public Signals getFromSignal() {
		return this.fromSignal;
	}

	/**
	 * Gets the Assertion signal that receives the events
	 * 
	 * @return
	 */
	public Signals getToSignal() {
		return this.toSignal;
	}

}
