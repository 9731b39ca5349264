package tools;

import java.awt.Color;
import java.io.Serializable;

import signals.Signals;

/**
 * A timing dimension attached to a sync signal or bus row, from cycle nStart to cycle nEnd.
 * Signals.drawSynchroTiret draws it; ChronoPanel hit-tests its halo and its two vertices.
 */
public class Tiret implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean selected = false;
	public boolean vertice_left_selected = false;
	public boolean vertice_right_selected = false;
	public Color color = Color.black;

	private int greatShift;
	private int x0;
	private int x1;
	private int y0;
	private int y1;
	private int nStart;
	private int nEnd;
	private int widthUnit;
	private String text = "";
	private int signalIndex;
	private String signalName;
	private int clockId;
	private int selectionSpinner;
	private String mode;

	private int xminHalo;
	private int xmaxHalo;
	private int yminHalo;
	private int ymaxHalo;
	private int vertice_left_xmin_halo;
	private int vertice_left_xmax_halo;
	private int vertice_left_ymin_halo;
	private int vertice_left_ymax_halo;
	private int vertice_right_xmin_halo;
	private int vertice_right_xmax_halo;
	private int vertice_right_ymin_halo;
	private int vertice_right_ymax_halo;

	public Tiret() {
	}

	public Tiret(int greatShift, int x0, int x1, int nStart, int nEnd, int widthUnit, String text, int signalIndex,
			String signalName, int clockId, int selectionSpinner, String mode) {
		this.greatShift = greatShift;
		this.x0 = x0;
		this.x1 = x1;
		this.nStart = nStart;
		this.nEnd = nEnd;
		this.widthUnit = widthUnit;
		this.text = text;
		this.signalIndex = signalIndex;
		this.signalName = signalName;
		this.clockId = clockId;
		this.selectionSpinner = selectionSpinner;
		this.mode = mode;

		// y0/y1 are in the row's own frame (Signals.draw translates by
		// signalIndex*(heightUnit+Yspace)+Yspace before drawSynchroTiret): the vertices start on
		// the row's low line and the dimension line sits selectionSpinner*20 px above the row's
		// high line (level 0: on the high line, level 1: in the gap above the row).
		y0 = Signals.heightUnit;
		y1 = Signals.heightUnit - Signals.hauteur - selectionSpinner * 20;

		// Halos are in panel coordinates, as ChronoPanel hit-tests them against the mouse.
		int rowTop = signalIndex * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace;
		int yFoot = rowTop + y0;
		int yLine = rowTop + y1;

		// The whole dimension: x0-5..x1+5, 5 px around the dimension line.
		xminHalo = x0 - 5;
		xmaxHalo = x1 + 5;
		yminHalo = yLine - 5;
		ymaxHalo = yLine + 5;

		// Vertices: x±5 around each end. Their ymin halo is the lower edge (foot + 5) and their
		// ymax halo the upper edge (line - 5): ChronoPanel tests ymax <= y <= ymin.
		vertice_left_xmin_halo = x0 - 5;
		vertice_left_xmax_halo = x0 + 5;
		vertice_left_ymin_halo = yFoot + 5;
		vertice_left_ymax_halo = yLine - 5;
		vertice_right_xmin_halo = x1 - 5;
		vertice_right_xmax_halo = x1 + 5;
		vertice_right_ymin_halo = yFoot + 5;
		vertice_right_ymax_halo = yLine - 5;
	}

	public String getText() { return text; }
	public boolean getSelected() { return selected; }
	public boolean get_vertice_left_selected() { return vertice_left_selected; }
	public boolean get_vertice_right_selected() { return vertice_right_selected; }
	public int getIndice() { return signalIndex; }
	public int getSelectionSpinner() { return selectionSpinner; }
	public int getX0() { return x0; }
	public int getX1() { return x1; }
	public int getY0() { return y0; }
	public int getY1() { return y1; }
	public void setX0(int val) { x0 = val; }
	public void setX1(int val) { x1 = val; }
	public void setY1(int val) { y1 = val; }
	public int getNStart() { return nStart; }
	public int getNEnd() { return nEnd; }
	public void setNStart(int val) { nStart = val; }
	public void setNEnd(int val) { nEnd = val; }

	/**
	 * Moves the left end while its vertex is dragged and keeps the dimension's x halo on it.
	 * The caller sets nStart and the vertex halo itself.
	 */
	public void updateX0(int val) {
		x0 = val;
		xminHalo = x0 - 5;
	}

	/**
	 * Moves the right end while its vertex is dragged and keeps the dimension's x halo on it.
	 * The caller sets nEnd and the vertex halo itself.
	 */
	public void updateX1(int val) {
		x1 = val;
		xmaxHalo = x1 + 5;
	}

	public int getXminHalo() { return xminHalo; }
	public int getXmaxHalo() { return xmaxHalo; }
	public int getYminHalo() { return yminHalo; }
	public int getYmaxHalo() { return ymaxHalo; }
	public void setXminHalo(int val) { xminHalo = val; }
	public void setXmaxHalo(int val) { xmaxHalo = val; }
	public void setYminHalo(int val) { yminHalo = val; }
	public void setYmaxHalo(int val) { ymaxHalo = val; }

	public int get_vertice_left_xmin_halo() { return vertice_left_xmin_halo; }
	public int get_vertice_left_xmax_halo() { return vertice_left_xmax_halo; }
	public int get_vertice_left_ymin_halo() { return vertice_left_ymin_halo; }
	public int get_vertice_left_ymax_halo() { return vertice_left_ymax_halo; }
	public int get_vertice_right_xmin_halo() { return vertice_right_xmin_halo; }
	public int get_vertice_right_xmax_halo() { return vertice_right_xmax_halo; }
	public int get_vertice_right_ymin_halo() { return vertice_right_ymin_halo; }
	public int get_vertice_right_ymax_halo() { return vertice_right_ymax_halo; }
	public void set_vertice_left_xmin_halo(int val) { vertice_left_xmin_halo = val; }
	public void set_vertice_left_xmax_halo(int val) { vertice_left_xmax_halo = val; }
	public void set_vertice_left_ymin_halo(int val) { vertice_left_ymin_halo = val; }
	public void set_vertice_left_ymax_halo(int val) { vertice_left_ymax_halo = val; }
	public void set_vertice_right_xmin_halo(int val) { vertice_right_xmin_halo = val; }
	public void set_vertice_right_xmax_halo(int val) { vertice_right_xmax_halo = val; }
	public void set_vertice_right_ymin_halo(int val) { vertice_right_ymin_halo = val; }
	public void set_vertice_right_ymax_halo(int val) { vertice_right_ymax_halo = val; }
}
