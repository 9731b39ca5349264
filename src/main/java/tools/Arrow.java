package tools;

import base.ChronoPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

import signals.Signals;

public class Arrow implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private ChronoPanel chrono;
	private Signals fromSignal, toSignal;
	private int fromIndex, toIndex;
	private int x0, y0, x1, y1;
	private int l = 9; //length of the arrowhead
	private double offsetAngle = Math.PI/5.0; //offset angle of the arrowhead
	public boolean selected = false;
	private boolean drawStart = false;
	private boolean drawEnd = false;
	private boolean complete = false;
	
	public Arrow(ChronoPanel chrono) {
		this.chrono = chrono;
		fromIndex = 1;
		toIndex = 1;
		fromSignal = chrono.signals_2.get(0);
		// Starts in the start-placing state on the first entry of signals_2, so that list needs at
		// least one entry.
		drawStart = true;
	}
	
	public void setStart(Signals s, int xMouse) {
		drawStart = true;
		fromSignal = s;
		// The index counts half cells: odd means mid-cell and even means on an edge. Adding
		// widthUnit/4 rounds to the nearest half cell. For example, with widthUnit 40 and xMouse
		// 50 px past leftSpace, (50+10)*2/40 gives 3. The minimum of 1 keeps the wave[index/2 - 1]
		// read in updatePositions at or above 0.
		fromIndex = Math.max(1, (int) ( (xMouse - Signals.leftSpace + s.widthUnit/4f) * 2.0f / s.widthUnit ));
		// Adds half a cell here, which matches updatePositions subtracting widthUnit/2 from x for
		// clkToQdelay signals.
		if (s.clkToQdelay) fromIndex = Math.max(1, (int) ( (xMouse - Signals.leftSpace + s.widthUnit/2 + s.widthUnit/4f) * 2.0f / s.widthUnit ));
	}
	
	public void setEnd(Signals s, int xMouse) {
		drawStart = false;
		drawEnd = true;
		toSignal = s;
		toIndex = Math.max(1, (int) ( (xMouse - Signals.leftSpace + s.widthUnit/4f) * 2.0f / s.widthUnit ));
		if (s.clkToQdelay) toIndex = Math.max(1, (int) ( (xMouse - Signals.leftSpace + s.widthUnit/2 + s.widthUnit/4f) * 2.0f / s.widthUnit ));
	}
	
	//when creation of the arrow is done
	public void done() {
		// Once complete, draw recomputes both ends on every paint, so the arrow follows its
		// signals' current rows.
		drawEnd = false;
		complete = true;
	}
	
	public void draw(Graphics g) {
		if (drawStart) {
			updatePositions(true, false);
			g.setColor(Color.BLACK);
			g.fillOval(x0-2, y0-2, 5, 5);
		}
		if (drawEnd) {
			updatePositions(false, true);
			g.setColor(Color.BLACK);
			g.fillOval(x1-2, y1-2, 5, 5);
		}
		if (drawEnd || complete) {
			if (complete) updatePositions(true, true);
			Graphics2D g2 = (Graphics2D)g;
	        // The stroke is thick only for a complete, selected arrow.
	        if (drawEnd || !selected) g2.setStroke(new BasicStroke(1));
	        else g2.setStroke(new BasicStroke(3));
	        g.setColor(new Color(80, 80, 80));
			g.drawLine(x0, y0, x1, y1);
			//get the angle coefficient of the arrow (vertical is a special case)
			double alpha = (y1 > y0) ? Math.PI/2.0 : - Math.PI/2.0;
			// atan only covers -PI/2..PI/2, so arrows pointing left get PI added below to flip the
			// head.
			if (x1 != x0) alpha = Math.atan( (float) ( (y1 - y0) / (float) (x1 - x0) ) );
			if (x1 < x0) alpha += Math.PI;
			// Each head stroke is 9 px long, drawn back from (x1, y1) at alpha plus or minus PI/5.
			g.drawLine(x1, y1, (int) (x1 - l * Math.cos(alpha + offsetAngle)), (int) (y1 - l * Math.sin(alpha + offsetAngle)));
			g.drawLine(x1, y1, (int) (x1 - l * Math.cos(alpha - offsetAngle)), (int) (y1 - l * Math.sin(alpha - offsetAngle)));
		}
	}
	
	public void updatePositions(boolean start, boolean end) {
		if (start) {
			x0 = Signals.leftSpace + fromIndex * fromSignal.widthUnit/2;
			if (fromSignal.clkToQdelay) x0 = x0 -  fromSignal.widthUnit/2;
			// Gives the top of the signal's row. The lines below lower y for a Low level or an
			// edge.
			y0 = chrono.getPosFromId(fromSignal.id) * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace;
			if (fromIndex%2 != 0) {//if between two edges
				if (fromSignal.wave[fromIndex/2] == Signals.LOW) y0 = y0 + Signals.heightUnit;//if position is Low
			} else {//if on an edge position
				// On an edge, the two neighbouring cells are compared. For example, index 4
				// compares wave[1] and wave[2]. If they differ, the point sits at mid-height.
				if (fromSignal.wave[fromIndex/2 - 1] != fromSignal.wave[fromIndex/2]) y0 = y0 + Signals.heightUnit/2;//if edge exists
				else if (fromSignal.wave[fromIndex/2] == Signals.LOW) y0 = y0 + Signals.heightUnit;//if position is Low
			}
		}
		if (end) {
			x1 = Signals.leftSpace + toIndex * toSignal.widthUnit/2;
			if (toSignal.clkToQdelay) x1 = x1 -  toSignal.widthUnit/2;
			y1 = chrono.getPosFromId(toSignal.id) * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace;
			if (toIndex%2 != 0) {//if between two edges
				if (toSignal.wave[toIndex/2] == Signals.LOW) y1 = y1 + Signals.heightUnit;//if position is Low
			} else {//if on an edge position
				if (toSignal.wave[toIndex/2 - 1] != toSignal.wave[toIndex/2]) y1 = y1 + Signals.heightUnit/2;//if edge exists
				else if (toSignal.wave[toIndex/2] == Signals.LOW) y1 = y1 + Signals.heightUnit;//if position is Low
			}
		}
	}
	
	public int getDistance(int xMouse, int yMouse) {
		//distance from the mouse to the arrow's line, 1000 when outside the arrow's x range (y range when vertical)
		float a = (float) (y1 - y0) / (x1 - x0);
		float b = y0 - a * x0;
		int distance = (int) (Math.abs(a * xMouse - yMouse + b) / Math.sqrt(1 + a * a));
		if (x1 == x0) distance = ((yMouse < y0 - 2 && yMouse < y1 - 2) || (yMouse > y0 + 2 && yMouse > y1 + 2)) ? 1000 : Math.abs(xMouse - x0);
		// Points more than 2 px outside the x span of the arrow report 1000, so they count as far
		// away.
		if ((xMouse < x0 - 2 && xMouse < x1 - 2) || (xMouse > x0 + 2 && xMouse > x1 + 2)) distance = 1000;
		return distance;
	}
}
