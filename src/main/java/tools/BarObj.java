package tools;

import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import signals.Signals;

/**
 * A vertical line on the chronogram. It is either snapped to a clock grid (state_snapClock "Snap")
 * or left at a free abscissa ("No"). It has a mouse halo of ±5 px and a list of incident arrows.
 */
public class BarObj implements Serializable {
	private static final long serialVersionUID = 1L;

	private int x, ymin, ymax;

	// Halo (mouse sensitive area to select a line)
	private int xmin_halo, xmax_halo;
	private int ymin_halo, ymax_halo;

	private int indice;
	private boolean selected;
	private boolean visible;
	private boolean hilight;
	private String obj_type;
	private int n;
	private int unit_step;
	private ArrayList<ArrowObj> incidentArrow;
	private int attached_clock_indice;
	private String attached_clock_name;
	private String state_snapClock;
	private String idDb;
	private int x_bar_delta;
	private boolean noSnapCas1;
	private boolean noSnapCas2;
	private int n_nosnap;
	private int x_nosnap;
	private int Nposition;
	private int Xposition;
	private int XoriginalPosition;
	/**
	 * Pixel shift of a free bar for each zoom factor, filled by compute_zoom. Keys are floats, so
	 * a lookup must use exactly the float value that was stored.
	 */
	private HashMap<Float, Integer> hmap = new HashMap<Float, Integer>();
	private int xref;

	// Constructor
	public BarObj() {
		incidentArrow = new ArrayList<ArrowObj>();
		x = 0;
		ymin = 0;
		ymax = 0;
		xmin_halo = 0;
		xmax_halo = 0;
		ymin_halo = 0;
		ymax_halo = 0;
		selected = false;
		indice = 0;
		visible = true;
		hilight = false;
		obj_type = "type_bar_obj";
		n = 0;
		unit_step = 0;
		attached_clock_indice = -1;
		attached_clock_name = "";
		state_snapClock = "";
		// Identifier is "ObjLine" here and "ObjBarLine" in the other constructor, followed by 12
		// random characters.
		idDb = "ObjLine" + randomAlphaNumeric(12);
		x_bar_delta = 0;
		noSnapCas1 = false;
		noSnapCas2 = false;
		n_nosnap = 0;
		x_nosnap = 0;

		Nposition = 0;
		Xposition = 0;
		XoriginalPosition = 0;
	}

	// Constructor
	public BarObj(int x, int n, int unit_step, String clock_name, int signal_choice_indice, String snap, int indice,
			int ymin, int ymax) {
		incidentArrow = new ArrayList<ArrowObj>();
		attached_clock_name = clock_name;
		state_snapClock = snap;
		this.x = x;
		this.ymin = ymin;
		this.ymax = ymax;
		xmin_halo = x - 5;
		xmax_halo = x + 5;
		ymin_halo = ymin - 5;
		ymax_halo = ymax + 5;
		selected = false;
		this.indice = indice;
		visible = true;
		hilight = false;
		obj_type = "type_bar_obj";
		this.n = n;
		this.unit_step = unit_step;
		attached_clock_indice = signal_choice_indice;

		XoriginalPosition = 0;
		idDb = "ObjBarLine" + randomAlphaNumeric(12);

		// snap is compared with equals, so it must not be null. A value other than "Snap" or "No"
		// leaves Nposition and Xposition at 0.
		if (snap.equals("Snap")) {
			setNPosition(0);
			setXPosition(0);
		}

		if (snap.equals("No")) {
			int max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			int width = unit_step;
			int real_width = (int) (width * ChronoWindow.zoom_factor);
			int xutile = x - max_shift;
			// Splits the shift-corrected abscissa into whole zoomed clock widths and a pixel
			// remainder. With x = 265, max_shift = 50, unit_step = 40 and zoom 1: xutile = 215,
			// Nentier = 5, Xreste = 15. real_width must be at least 1, since integer division by
			// zero throws.
			int Nentier = xutile / real_width;
			int Xreste = x - max_shift - Nentier * real_width;
			int Xdisplay = (x - max_shift);

			System.out.println(" -- No Snap width / Zoomed : " + width + " " + real_width);
			System.out.println(" -- No Snap : " + Xdisplay + " " + Nentier + " * " + real_width + " + " + Xreste);

			setNPosition(Nentier);
			setXPosition(Xreste);

			compute_zoom();
		}
	}

	// Function to generate a random string of length count
	public String randomAlphaNumeric(int count) {
		final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789";
		StringBuilder builder = new StringBuilder();
		// count must not be negative, or the loop does not stop at zero. Math.random() is below 1,
		// so character stays within 0..35.
		while (count-- != 0) {
			int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
			builder.append(ALPHA_NUMERIC_STRING.charAt(character));
		}
		return builder.toString();
	}

	public void ObjBarUpdateHalo(int widthUnit) {
		int Signals_leftSpace = Signals.leftSpace;
		// Recomputes only the x halo; the y halo keeps its last values.
		x = (int) (Signals_leftSpace + n * (widthUnit * ChronoWindow.zoom_factor));
		xmin_halo = x - 5;
		xmax_halo = x + 5;
	}

	public int find_clock_id(String clock_name) {
		int indice = 0;
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
			// Only signals of type Clock match. With no match, 0 is returned, the same as a match
			// at index 0.
			if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj.equals("Clock")) {
				if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name.equals(clock_name)) {
					indice = i;
					break;
				}
			}
		}
		return indice;
	}

	// Draw the line
	// If visible is true, display the line number and the line
	public void draw(Graphics g, int xshift) {

		Graphics2D g2 = (Graphics2D) g;

		xref = 0;
		// A snapped bar follows its clock grid, n zoomed clock widths from xshift; a free bar
		// stays at x.
		if (state_snapClock.equals("Snap")) {

			int id = find_clock_id(attached_clock_name);
			int widthUnit = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(id).widthUnit;
			xref = (int) (xshift + n * (widthUnit * ChronoWindow.zoom_factor));

		} else {

			xref = x;
		}

		// The halo is recomputed on every draw, so insideHalo tests the last drawn position, and
		// getXref returns that position.
		xmin_halo = xref - 5;
		xmax_halo = xref + 5;

		// hilight takes precedence over selected, so a highlighted bar shows no selection squares.
		if (hilight) {
			g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(3));
		} else if (selected) {
			g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(3));

			// Place 3 small red squares on the line
			int SIZE = 12;
			// The 12 px squares sit on both ends and the middle. They are drawn even when the bar
			// is not visible.
			g.fillRect(xref - SIZE / 2, ymin - SIZE / 2, SIZE, SIZE);
			g.fillRect(xref - SIZE / 2, ymax - SIZE / 2, SIZE, SIZE);
			int xmid = xref;
			int ymid = (ymin + ymax) / 2;
			g.fillRect(xmid - SIZE / 2, ymid - SIZE / 2, SIZE, SIZE);
		} else {
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
		}

		if (visible) {
			// Draw the indicator number of the BarObj
			g2.drawString(Integer.toString(indice), xref + 5, ymin);
			// Draw the line of the BarObj
			g2.drawLine(xref, ymin, xref, ymax);
		}
	}

	// Check if the mouse event is in the halo of the bar
	public boolean insideHalo(int xmouse, int ymouse) {
		boolean detection = false;
		int h = Math.abs(ymax_halo - ymin_halo);
		// Width 10 spans the ±5 px halo. Rectangle.contains includes the left and top edges but
		// not the right and bottom ones. The halo is tested whether or not the bar is visible.
		Rectangle r = new Rectangle(xmin_halo, ymin_halo, 10, h);
		detection = r.contains(new Point(xmouse, ymouse));

		return detection;
	}

	/** Setter for the line light */
	public void setHilight(boolean val) {
		hilight = val;
	}

	/** Getter for the line light */
	public boolean getHilight() {
		return hilight;
	}

	/** Setter for switching selection */
	public void toggleSelected() {
		selected = !selected;
	}

	/** Setter for line selection */
	public void setSelected(boolean select) {
		selected = select;
	}

	/** Getter for line selection */
	public boolean getSelected() {
		return selected;
	}

	/** Getter for line selection */
	public boolean isSelected() {
		return selected;
	}

	/** Setter for the line X reference */
	public void setXref(int val) {
		xref = val;
	}

	/** Getter for the line X reference */
	public int getXref() {
		return xref;
	}

	/** Getter for BarObj abscissa */
	public int getX() {
		return x;
	}

	/** Setter for BarObj abscissa */
	public void setX(int val) {
		x = val;
	}

	/** Getter for the BarObj Y0 ordinate */
	public int getY0() {
		return ymin;
	}

	/** Getter for the BarObj Y1 ordinate */
	public int getY1() {
		return ymax;
	}

	/** Setter for the BarObj Ymin */
	public void setYmin(int val) {
		ymin = val;
	}

	/** Setter for the BarObj Ymax */
	public void setYmax(int val) {
		ymax = val;
	}

	/** Getter for the BarObj Ymin */
	public int getYmin() {
		return ymin;
	}

	/** Getter for the BarObj Ymax */
	public int getYmax() {
		return ymax;
	}

	/** Setter for the halo X of the objBar */
	public void setXminHalo(int val) {
		xmin_halo = val;
	}

	/** Setter for the halo X of the objBar */
	public void setXmaxHalo(int val) {
		xmax_halo = val;
	}

	/** Setter for the halo Y of the objBar */
	public void setYminHalo(int val) {
		ymin_halo = val;
	}

	/** Setter for the halo Y of the objBar */
	public void setYmaxHalo(int val) {
		ymax_halo = val;
	}

	/** access for incident arrow list */
	public ArrayList<ArrowObj> incidentArrow() {
		return incidentArrow;
	}

	/**
	 * Add an incident arrow to the list
	 * 
	 * @param obj
	 */
	public void addIncidentArrow(ArrowObj obj) {
		incidentArrow.add(obj);
	}

	/**
	 * Access for incident arrow list
	 * 
	 * @return
	 */
	public ArrayList<ArrowObj> getIncidentArrow() {
		return incidentArrow;
	}

	/** Getter for the line number indicator */
	public int getIndice() {
		return indice;
	}

	/** Getter for the line visibility */
	public boolean getVisible() {
		return visible;
	}

	/** Setter for the line visibility */
	public void setVisible(boolean val) {
		visible = val;
	}

	/** Setter for switching line visibility */
	public void toggleVisible() {
		visible = !visible;
	}

	/** Getter for the object type */
	public String getObjType() {
		return obj_type;
	}

	/** Getter for the X halo of the objBar */
	public int getXminHalo() {
		return xmin_halo;
	}

	/** Getter for the X halo of the objBar */
	public int getXmaxHalo() {
		return xmax_halo;
	}

	/** Getter for the Y halo of the objBar */
	public int getYminHalo() {
		return ymin_halo;
	}

	/** Getter for the Y halo of the objBar */
	public int getYmaxHalo() {
		return ymax_halo;
	}

	/** Getter for n */
	public int getN() {
		return n;
	}

	/** Setter for n */
	public void setN(int val) {
		n = val;
	}

	/** Setter for attached clock indice */
	public void setAttachedClockIndice(int val) {
		attached_clock_indice = val;
	}

	/** Getter for attached clock indice */
	public int getAttachedClockIndice() {
		return attached_clock_indice;
	}

	/** Setter for attached clock name */
	public void setAttachedClockName(String val) {
		attached_clock_name = val;
	}

	/** Getter for attached clock name */
	public String getAttachedClockName() {
		return attached_clock_name;
	}

	/** Setter for unit step */
	public void setGridUnit(int val) {
		unit_step = val;
	}

	/** Getter for unit step */
	public int getGridUnit() {
		return unit_step;
	}

	/** Getter for state snap clock object */
	public String getStateSnapClock() {
		return state_snapClock;
	}

	/** Setter for state snap clock object */
	public void setStateSnapClock(String val) {
		state_snapClock = val;
	}

	public String getidDb() {
		return idDb;
	}

	public int getNoSnapXBarDelta() {
		return x_bar_delta;
	}

	public void setNoSnapXBarDelta(int val) {
		x_bar_delta = val;
	}

	public boolean getNoSnapCas1() {
		return noSnapCas1;
	}

	public void setNoSnapCas1(Boolean val) {
		noSnapCas1 = val;
	}

	public boolean getNoSnapCas2() {
		return noSnapCas2;
	}

	public void setNoSnapCas2(Boolean val) {
		noSnapCas2 = val;
	}

	public void setN_nosnap(int val) {
		n_nosnap = val;
	}

	public void setX_nosnap(int val) {
		x_nosnap = val;
	}

	public int getN_nosnap() {
		return n_nosnap;
	}

	public int getX_nosnap() {
		return x_nosnap;
	}

	public void noSnapShifting() {
		int max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock_name);
		int xcalc = max_shift + width * n;
		int xdraw = x;

		setX_nosnap(xdraw);
		setN_nosnap(n);
		int xbardelta = 0;
		setNoSnapCas1(false);
		setNoSnapCas2(false);

		// xcalc is where the bar would sit on the clock grid. Cas1: the grid is right of the bar;
		// Cas2: the bar is right of the grid. When they are equal, both flags are false and
		// x_bar_delta keeps its previous value.
		if (xcalc > xdraw) {
			xbardelta = xcalc - xdraw;
			setNoSnapXBarDelta(xbardelta);
			setNoSnapCas1(true);
			setNoSnapCas2(false);
			System.out.println(" -- 1 ---- No Snap CAS1 : " + n + " " + xbardelta);
		}
		if (xcalc < xdraw) {
			xbardelta = xdraw - xcalc;
			setNoSnapXBarDelta(xbardelta);
			setNoSnapCas1(false);
			setNoSnapCas2(true);
			System.out.println(" ---2 --- No Snap : CAS2 : " + n + " " + xbardelta);
		}

	}

	public void setNPosition(int val) {
		Nposition = val;
	}

	public int getNPosition() {
		return Nposition;
	}

	public void setXPosition(int val) {
		Xposition = val;
	}

	public int getXPosition() {
		return Xposition;
	}

	public void setXoriginalPosition(int val) {
		XoriginalPosition = val;
	}

	public int getXoriginalPosition() {
		return XoriginalPosition;
	}

	public void compute_zoom() {
		Integer Xposition_integer = 0;
		float Xposition_float = 0;

		float zoom_factor = 0;
		int zoom_width = 0;
		Xposition_integer = Xposition;
		Xposition_float = Xposition_integer.floatValue();
		// Fraction of a clock width taken by the remainder. With unit_step = 40 and Xposition = 15
		// it is 0.375, so zoom 2.0 (width 80) stores 30 and zoom 2.5 (width 100) stores 37. A
		// unit_step of 0 makes the ratio infinite or NaN rather than throwing.
		float ratio_width = (float) ((Xposition_float) / unit_step);
		int shift = 0;

		// Fills keys 1.0, 1.1 ... 99.9 in steps of 0.1; key 1.0 stores Xposition itself.
		for (int i = 1; i < 100; i++) {
			zoom_factor = i;
			zoom_width = (int) (zoom_factor * unit_step);
			if (i == 1) {
				System.out.println(" ----- " + zoom_factor + " " + zoom_width + " " + Xposition);
				hmap.put(zoom_factor, Xposition);
			} else {
				shift = (int) (zoom_width * ratio_width);
				System.out.println(" ----- " + zoom_factor + " " + zoom_width + " " + shift);
				hmap.put(zoom_factor, shift);
			}

			for (int j = 1; j < 10; j++) {
				zoom_factor = (float) (i + j * 0.1);
				zoom_width = (int) (zoom_factor * unit_step);
				shift = (int) (zoom_width * ratio_width);
				System.out.println(" ----- " + zoom_factor + " " + zoom_width + " " + shift);
				hmap.put(zoom_factor, shift);
			}
		}
		float zoom_factor_selection = 4.1f;
		// Unboxing throws NullPointerException if this key was not stored.
		float return_var = hmap.get(zoom_factor_selection);
		System.out.println("Value at index is: " + return_var);
	}

	public int getValueFromKey(float zoom_factor_selection) {
		// Only keys built as (float) (i + j * 0.1) by compute_zoom exist, and only after it has
		// run. Any other key throws NullPointerException on unboxing.
		float return_var = hmap.get(zoom_factor_selection);
		int convert_int = (int) return_var;
		return convert_int;
	}

}
