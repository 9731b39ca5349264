package tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import base.ChronoPanel;
import base.ChronoWindow;
import signals.Signals;

/**
 * Vertical guide lines at the rising edges of a clock, down the whole diagram.
 */
public class VertLines {

	private Signals signal;
	private int x;
	private int yMax;
	private int row;
	private int rowCount;

	public VertLines(Signals signal, int x, int yMax, int row, int rowCount) {
		this.signal = signal;
		this.x = x;
		this.yMax = yMax;
		this.row = row;
		this.rowCount = rowCount;
	}

	/**
	 * Draws one dashed line at each rising edge of the clock (a cell at 1 after a cell at 0), at
	 * the x where Signals.drawSignalsInInterval draws that edge, from the clock's high line down to
	 * the bottom of the last row (never past yMax). The lines run up to ChronoWindow.taille_panel,
	 * where the waves stop. The spacing follows ChronoWindow.zoom_factor, which already holds the
	 * dilatation (zoom_factor = 1 + dilatation/100), so dilatation and clockName are not read: the
	 * clock is the signal given to the constructor.
	 */
	public void draw(Graphics g, ChronoPanel chrono, int dilatation, String clockName) {
		Graphics2D g2 = (Graphics2D) g;
		Stroke oldStroke = g2.getStroke();
		Color oldColor = g.getColor();

		// Same row layout as Signals.draw: row origin at row*(heightUnit+Yspace)+Yspace.
		int ytop = row * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace + Signals.heightUnit - Signals.hauteur;
		int ybottom = Math.min(rowCount * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace / 2, yMax);
		int xlimit = ChronoWindow.taille_panel - 15;

		// Clock-to-Q rows are drawn half a cell to the left.
		int xshift = Signals.leftSpace;
		if (signal.clkToQdelay) {
			xshift = xshift - (int) ((signal.widthUnit * ChronoWindow.zoom_factor) / 2.0);
		}

		g.setColor(new Color(180, 180, 180));
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f,
				new float[] { 4.0f, 4.0f }, 0.0f));

		for (int i = 1; i < signal.wave.length; i++) {
			int xedge = xshift + (int) (i * (signal.widthUnit * ChronoWindow.zoom_factor));
			if (xedge > xlimit) {
				break;
			}
			if (signal.wave[i - 1] == Signals.LOW && signal.wave[i] == Signals.HIGH) {
				g.drawLine(xedge, ytop, xedge, ybottom);
			}
		}

		g2.setStroke(oldStroke);
		g.setColor(oldColor);
	}
}
