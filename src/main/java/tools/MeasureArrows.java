package tools;

import base.ChronoPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

/**
 * A horizontal measure bar between two MeasureLines, with an arrowhead at each end, a centered
 * text and a mouse halo of ±5 px.
 */
public class MeasureArrows implements Serializable {
	private static final long serialVersionUID = 1L;

	// Start and end abscissas of the measure
	private int xmin, xmax;
	// Ordinate of the measure bar
	private int y;

	// Measure text
	private String text;

	// Halo (mouse sensitive area to select a measure bar)
	private int xmin_halo, xmax_halo;
	private int ymin_halo, ymax_halo;

	// True if the measure bar is selected
	private boolean selected;

	// Measure lines at the start and at the end of the measure
	MeasureLines startMeasure;
	MeasureLines stopMeasure;

	// Constructor
	public MeasureArrows() {
		xmin = 0;
		xmax = 0;
		y = 0;
		text = "";
		xmin_halo = 0;
		xmax_halo = 0;
		ymin_halo = 0;
		ymax_halo = 0;
		selected = false;

		// With this constructor, getStartMeasure and getStopMeasure return null.
		startMeasure = null;
		stopMeasure = null;
	}

	// Constructor
	public MeasureArrows(String text, int xmin, int xmax, int y, MeasureLines startMeasure, MeasureLines stopMeasure) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.y = y;
		this.text = text;

		// The halo is fixed here. setXmin, setXmax and setY do not move it, so the halo setters
		// must be called as well.
		xmin_halo = xmin - 5;
		xmax_halo = xmax + 5;
		ymin_halo = y - 5;
		ymax_halo = y + 5;
		selected = false;

		this.startMeasure = startMeasure;
		this.stopMeasure = stopMeasure;
	}

	// Draw the measure bar with the ends of arrows (<---- value ---->)
	// Display the value in the middle
	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		if (selected) {
			// bar selected ---> green color and thick line
			g2.setColor(Color.GREEN);
			g2.setStroke(new BasicStroke(3));
		} else {
			// bar measure tracing properties
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
		}

		// ----------- Display the line corresponding to the bar --------
		g2.drawLine(xmin, y, xmax, y);

		// ------------ Draw Start of Arrow ---------------
		g.drawLine(xmin, y, xmin + 12, y - 5);
		// Heads are 12 px long and 5 px either side of the bar; they point outward only when xmin
		// is left of xmax.
		g.drawLine(xmin, y, xmin + 12, y + 5);
		// ------------ Draw End of Arrow ---------------
		g.drawLine(xmax, y, xmax - 12, y - 5);
		g.drawLine(xmax, y, xmax - 12, y + 5);
		int xmilieu = (int) ((xmin + xmax) / 2);
		// Uses the shared ChronoPanel.metrics, which must be set before drawing. The 8 px padding
		// shifts the text 4 px left: a 40 px text gets l = 48 and starts 24 px left of the middle.
		// The text sits 4 px above the bar.
		int l = ChronoPanel.metrics.stringWidth(text) + 8;
		int centrage = (int) (xmilieu - l / 2);

		// Display the associated measure value in the center of the bar
		g.drawString(text, centrage, y - 4);
	}

	// Check if the mouse event is in the halo of the bar measurement
	public boolean insideHalo(int xmouse, int ymouse) {

		// Bounds are inclusive on every side.
		if (ymouse < ymin_halo || ymouse > ymax_halo)
			return false;
		if (xmouse < xmin_halo || xmouse > xmax_halo)
			return false;

		return true;
	}

	/** Setter for measure selection */
	public void toggleSelected() {
		selected = !selected;
	}

	/** Setter for measure selection */
	public void setSelected(boolean select) {
		selected = select;
	}

	/** Getter for measure selection */
	public boolean getSelected() {
		return selected;
	}

	/** Getter for measure selection */
	public boolean isSelected() {
		return selected;
	}

	/** Getter for the abscissa of the measure bar */
	public int getXmin() {
		return xmin;
	}

	/** Getter for the abscissa of the measure bar */
	public int getXmax() {
		return xmax;
	}

	/** Getter for the ordinate of the measure bar */
	public int getY() {
		return y;
	}

	/** Returns the end abscissa of the measure bar */
	public int getYmax() {
		return xmax;
	}

	/** Setter for the abscissa of the measure bar */
	public void setXmin(int val) {
		xmin = val;
	}

	/** Setter for the abscissa of the measure bar */
	public void setXmax(int val) {
		xmax = val;
	}

	/** Setter for the ordinate of the measure bar */
	public void setY(int val) {
		y = val;
	}

	/** Getter for the halo X of the measure bar */
	public int getXminHalo() {
		return xmin_halo;
	}

	/** Getter for the halo Y of the measure bar */
	public int getYminHalo() {
		return ymin_halo;
	}

	/** Getter for the halo X of the measure bar */
	public int getXmaxHalo() {
		return xmax_halo;
	}

	/** Getter for the halo Y of the measure bar */
	public int getYmaxHalo() {
		return ymax_halo;
	}

	/** Setter for the halo X of the gauge bar */
	public void setXminHalo(int val) {
		xmin_halo = val;
	}

	/** Setter for the halo X of the gauge bar */
	public void setXmaxHalo(int val) {
		xmax_halo = val;
	}

	/** Setter for the Y halo of the gauge bar */
	public void setYminHalo(int val) {
		ymin_halo = val;
	}

	/** Setter for the halo Y of the gauge bar */
	public void setYmaxHalo(int val) {
		ymax_halo = val;
	}

	/** Getter for the text label */
	public String getText() {
		return text;
	}

	/** Setter for the text label */
	public void setText(String val) {
		text = val;
	}

	/** Getter for the Start Measure */
	public MeasureLines getStartMeasure() {
		return startMeasure;
	}

	/** Getter for the Stop Measure */
	public MeasureLines getStopMeasure() {
		return stopMeasure;
	}

}
