package Plot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A control point, drawn as a square of 2*SIZE pixels centred on it. Not java.awt's Point2D:
 * toAwt gives that one.
 */
public class Point2D {

  /**
   * Half the side of the drawn square, and the hit distance of contains.
   */
  static final int SIZE = 4;

  double x, y;
  Color color = Color.black;

  public Point2D (double x, double y) {
    this.x = x; this.y = y;
  }

  public Point2D (Point2D p) {
    x = p.x; y = p.y;
  }

  public double getX () {
    return x;
  }

  public double getY () {
    return y;
  }

  public void setLocation (double x, double y) {
    this.x = x; this.y = y;
  }

  //true when (x,y) falls in the point's square
  public boolean contains (double x, double y) {
    return java.lang.Math.abs(x-this.x) <= SIZE && java.lang.Math.abs(y-this.y) <= SIZE;
  }

  public void draw (Graphics2D g) {
    g.setPaint(color);
    g.fill(new Rectangle2D.Double(x-SIZE, y-SIZE, 2*SIZE, 2*SIZE));
  }

  public java.awt.geom.Point2D.Double toAwt () {
    return new java.awt.geom.Point2D.Double(x, y);
  }
}
