/*
 * Checks the sample points that each Curve2D subclass writes to its list in computeSegments,
 * against values worked out from the curve formulas at t = 1/2, against the curve's defining
 * equation, or against a second curve built by Curve2DConv from the same points.
 */
package Plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.geom.Point2D.Double;
import java.util.List;

import org.junit.jupiter.api.Test;

class CurveTest {

  static Point2DList points (double... xy) {
    Point2DList pl = new Point2DList();
    for (int i=0; i<xy.length; i+=2) pl.add(new Point2D(xy[i], xy[i+1]));
    return pl;
  }

  static List<Double> segments (Curve2D c) {
    // The list is cleared first, so only the samples of this computeSegments call are returned.
    c.list.clear();
    c.computeSegments();
    return c.list;
  }

  static void assertAt (Double p, double x, double y) {
    assertEquals(x, p.x, 1e-9, "x");
    assertEquals(y, p.y, 1e-9, "y");
  }

  @Test
  void bezierPiecesRunFromEndPointToEndPoint () {
    int size = 3*Curve2D.getSubdiv();
    // Two cubic pieces sharing (40,0); t = 1/2 gives (P0+3P1+3P2+P3)/8.
    List<Double> s = segments(new Curve2DBezierFixed(points(0,0, 10,40, 30,40, 40,0, 50,-40, 70,-40, 80,0), 3));
    // Each piece adds size+1 samples, so the shared point (40,0) appears twice: at index size,
    // ending the first piece, and at size+1, starting the second.
    assertEquals(2*(size+1), s.size());
    assertAt(s.get(0), 0, 0);
    // x = (0+3·10+3·30+40)/8 = 20 and y = (0+3·40+3·40+0)/8 = 30.
    assertAt(s.get(size/2), 20, 30);
    assertAt(s.get(size), 40, 0);
    assertAt(s.get(size+1), 40, 0);
    assertAt(s.get(s.size()-1), 80, 0);
    // One quadratic piece: (P0+2P1+P2)/4 at t = 1/2; the fourth point does not make a piece.
    size = 2*Curve2D.getSubdiv();
    s = segments(new Curve2DBezierFixed(points(0,0, 10,20, 20,0, 30,30), 2));
    assertEquals(size+1, s.size());
    // x = (0+2·10+20)/4 = 10 and y = (0+2·20+0)/4 = 10.
    assertAt(s.get(size/2), 10, 10);
    assertAt(s.get(size), 20, 0);
  }

  @Test
  void bsplineConvertedToBezierIsTheSameCurve () {
    for (int deg=2; deg<=3; deg++) {
      Board2D board = new Board2D(new Dimension(200,200));
      Point2DList pl = points(10,10, 40,90, 80,20, 120,150, 160,60, 190,120);
      board.add(pl);
      List<Double> spline = segments(new Curve2DBSpline(pl, deg));
      List<Double> bezier = segments(Curve2DConv.BSplineToBezier(board, deg));
      assertEquals(spline.size(), bezier.size());
      for (int i=0; i<spline.size(); i++) {
        // The counts must match and each pair of samples must coincide, so the conversion has to
        // keep the parametrisation as well as the shape.
        assertTrue(spline.get(i).distance(bezier.get(i)) < 1e-9, "degree "+deg+", sample "+i);
      }
    }
  }

  @Test
  void interpolatingCurvesPassThroughTheirPoints () {
    int sd = Curve2D.getSubdiv();
    // Lagrange through three points of y = x²/10 follows the parabola.
    List<Double> s = segments(new Curve2DLagrange(points(0,0, 10,10, 20,40)));
    assertEquals(2*sd+1, s.size());
    assertAt(s.get(sd), 10, 10);
    assertAt(s.get(2*sd), 20, 40);
    // Three points fix a single quadratic, so every sample lies on y = x²/10; for example, x = 5
    // gives 2.5.
    for (Double p : s) assertEquals(p.x*p.x/10, p.y, 1e-9);
    // Hermite spans 0-3 and 3-5; at t = 1/2: (P0+P3)/2 + (P1-P0)/8 + (P2-P3)/8.
    s = segments(new Curve2DHermite(points(0,0, 10,30, 20,30, 30,0, 40,10, 50,0)));
    int size = 3*sd;
    assertAt(s.get(0), 0, 0);
    // x = 15 + (10-0)/8 + (20-30)/8 = 15 and y = 0 + 30/8 + 30/8 = 7.5.
    assertAt(s.get(size/2), 15, 7.5);
    assertAt(s.get(size), 30, 0);
    assertAt(s.get(size+1), 30, 0);
    assertAt(s.get(s.size()-1), 50, 0);
    // The polygon is its points, in order.
    s = segments(new Curve2DPolygon(points(5,5, 50,5, 20,40)));
    assertEquals(3, s.size());
    assertAt(s.get(2), 20, 40);
  }

  @Test
  void ellipsesAndTheirBezierFormStayOnTheEllipse () {
    for (boolean circle : new boolean[] {true, false}) {
      Board2D board = new Board2D(new Dimension(200,200));
      // Centre (100,100); radius 50 for the circle, semi-axes 30 and 40 for the ellipse.
      Point2DList pl = points(100,100, 130,140);
      board.add(pl);
      double a = circle ? 50 : 30, b = circle ? 50 : 40;
      List<Double> exact = segments(new Curve2DEllipse(circle, pl));
      List<Double> bezier = segments(Curve2DConv.EllipseToBezier(circle, board));
      assertAt(exact.get(exact.size()-1), exact.get(0).x, exact.get(0).y);
      assertAt(bezier.get(bezier.size()-1), bezier.get(0).x, bezier.get(0).y);
      for (Double p : exact) assertEquals(1, java.lang.Math.hypot((p.x-100)/a, (p.y-100)/b), 1e-9);
      // Four cubic quarters are within 0.03% of the ellipse.
      for (Double p : bezier) assertEquals(1, java.lang.Math.hypot((p.x-100)/a, (p.y-100)/b), 3e-4);
    }
  }
}
