package DFT;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/** 
 * Plots the spectrum Tools hands it: one vertical bar per bin, bin 0 (the continuous part) on the
 * left, heights scaled to the largest value.
 */
public class Graph extends JPanel {

  private static final long serialVersionUID = 1L;
  private static final int MARGIN = 20;

  float[] dft = new float[0];

  public void setDFT (float[] values) {
    dft = values;
    repaint();
  }

  public void paintComponent (Graphics g) {
    super.paintComponent(g);
    int w = getWidth()-2*MARGIN;
    int y0 = getHeight()-MARGIN;
    g.setColor(Color.black);
    g.drawLine(MARGIN, y0, MARGIN+w, y0);
    g.drawLine(MARGIN, y0, MARGIN, MARGIN);
    float max = 0;
    for (float v : dft) max = java.lang.Math.max(max, v);
    if (max == 0) return;
    g.drawString(String.valueOf(max), MARGIN+2, MARGIN);
    g.setColor(Color.blue);
    for (int k=0; k<dft.length; k++) {
      // Bin k sits at the middle of its share of the axis.
      int x = MARGIN+(2*k+1)*w/(2*dft.length);
      g.drawLine(x, y0, x, y0-java.lang.Math.round(dft[k]/max*(y0-MARGIN)));
    }
  }
}
