/*
 * Draws a horizontal time ruler: a blue base line at y 16 and 500 ticks, each numbered in red. The
 * tick spacing is the unit width of the active chronogram's first signal times the zoom factor.
 */
package base;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Ruler {

	public parameters ObjParameter;

	public Ruler() {
		ObjParameter = new parameters();
	}

	public void draw(Graphics g, int xshift) {
		Graphics2D g2 = (Graphics2D) g;

		int TICK_DIST = 20;

		// The cast truncates: widthUnit 20 at zoom 1.5 gives 30 px between ticks. The active
		// chrono must hold at least one signal.
		int xstep = (int) (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(0).widthUnit * ChronoWindow.zoom_factor);

		g2.setColor(Color.BLUE);
		g2.drawLine(xshift, 16, ObjParameter.getSizeWave(), 16);

		for (int i = 0; i < 500; i++) {
			if (i == 0) {
				g2.setStroke(new BasicStroke(3));
			}
			// Every fifth tick, starting at 0, gets a 3 px stroke and the rest get 1 px.
			if (i % 5 == 0) {
				g2.setStroke(new BasicStroke(3));
			} else {
				g2.setStroke(new BasicStroke(1));
			}
			g2.drawLine(xshift + i * xstep, 16, xshift + i * xstep, 5);

			String xLabel = i + "";
			FontMetrics metrics = g2.getFontMetrics();

			int labelWidth = metrics.stringWidth(xLabel);

			int x0 = xshift + i * xstep;
			// Centres the label on its tick by shifting it left by half its width.
			int xx = x0 - labelWidth / 2;

			int fontSize = 10;
			g2.setFont(new Font("TimesRoman", Font.PLAIN, fontSize));
			g2.setColor(Color.RED);
			g2.drawString(xLabel, xx, metrics.getHeight() + 13);
			g2.setColor(Color.BLUE);
		}
	}
}
