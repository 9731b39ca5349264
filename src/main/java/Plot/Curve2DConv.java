/*
 * Builds new Bézier control lists from the board's current trace. One method approximates the
 * ellipse or circle it describes; the other converts a quadratic or cubic B-spline. The result is
 * registered on the board as a new trace, so Board.add makes it current, and it is wrapped in a
 * Curve2DBezierFixed that is added to the board's curve list. Each method returns that curve, or
 * null when there is no current trace or too few points.
 */
package Plot;

/** 
 * Prérequis : Curve2DBezierFixed.java, CurveList.java, Point2DList.java, Board2D.java
 * Classe Curve2DConv : conversion d'ellipses et de B-Splines en courbes de Bézier.
 */
 
public final class Curve2DConv {
  
  static public Curve2D EllipseToBezier  (boolean circle, Board2D board) {
    Point2DList pl= (Point2DList) board.getCurrent();
    if (pl==null) return null;
    int s=pl.size();
    // Point 0 is the centre and point 1 sets the radius or semi-axes; any further points are
    // ignored.
    if (s>=2) {
      Point2DList plnew = new Point2DList  ();
      CurveList cl = board.getCurveList();
      
      // This is the well-known factor, about 0.5523, that places cubic Bézier handles so that one
      // segment approximates a quarter circle.
      double c = 4 * ( java.lang.Math.sqrt(2.0) - 1) / 3;
      double x0 = ((Point2D)pl.get(0)).getX();
      double y0 = ((Point2D)pl.get(0)).getY();
      double x1 = ((Point2D)pl.get(1)).getX();
      double y1 = ((Point2D)pl.get(1)).getY();
      double y,x;
      if (circle) x = y = java.lang.Math.pow( java.lang.Math.pow(x1-x0,2) + java.lang.Math.pow(y1-y0,2), 0.5);
      else {
        x = x1-x0;
        // The vertical semi-axis is taken as y0-y1, the opposite sign of Curve2DEllipse, which
        // uses y1-y0.
        y = y0-y1;
      }
      Point2D p;
      // There are 13 points: four quarter arcs of three intervals each, starting and ending at
      // (x0+x, y0), so the outline is closed.
      p = new Point2D (x0+x,y0);
      plnew.add(p);
      p = new Point2D (x0+x,y0+y*c);
      plnew.add(p);
      p = new Point2D (x0+x*c,y0+y);
      plnew.add(p);
      p = new Point2D (x0,y0+y);
      plnew.add(p);
      p = new Point2D (x0-x*c,y0+y);
      plnew.add(p);
      p = new Point2D (x0-x,y0+y*c);
      plnew.add(p);
      p = new Point2D (x0-x,y0);
      plnew.add(p);
      p = new Point2D (x0-x,y0-y*c);
      plnew.add(p);
      p = new Point2D (x0-x*c,y0-y);
      plnew.add(p);
      p = new Point2D (x0,y0-y);
      plnew.add(p);
      p = new Point2D (x0+x*c,y0-y);
      plnew.add(p);
      p = new Point2D (x0+x,y0-y*c);
      plnew.add(p);
      p = new Point2D (x0+x,y0);
      plnew.add(p);
      board.add(plnew);
      
      Curve2D b = new Curve2DBezierFixed(plnew, 3);
      cl.add(b);
      return b;
    }
    return null;
  }
  
  static public Curve2D BSplineToBezier  (Board2D board , int deg) {
    Point2DList pl= (Point2DList) board.getCurrent();
    if (pl==null) return null;
    int s=pl.size();
    // For degree 2, the curve starts at the midpoint of points 0 and 1. Each inner point is then
    // followed by the midpoint to its successor, giving 1+2(s-2) points; for example, 3 points
    // yield mid(p0,p1), p1 and mid(p1,p2).
    if (deg==2 && s>=3) {
      Point2DList plnew = new Point2DList  ();
      CurveList cl = board.getCurveList();
      
      Point2D p;
      p = new Point2D ((((Point2D)pl.get(0)).getX()+((Point2D)pl.get(1)).getX())/2,(((Point2D)pl.get(0)).getY()+((Point2D)pl.get(1)).getY())/2);
      plnew.add(p);
      
      for (int i=0;i<=s-3;i++) {
        p = new Point2D ((Point2D)pl.get(i+1));
        plnew.add(p);
        p = new Point2D ((((Point2D)pl.get(i+1)).getX()+((Point2D)pl.get(i+2)).getX())/2,(((Point2D)pl.get(i+1)).getY()+((Point2D)pl.get(i+2)).getY())/2);
        plnew.add(p);
      }
      
      board.add(plnew);
      
      Curve2D b = new Curve2DBezierFixed(plnew, 2);
      cl.add(b);
      return b;
    } else if (deg==3 && s>=4) {
      Point2DList plnew = new Point2DList  ();
      CurveList cl = board.getCurveList();
      
      Point2D p;
      p = new Point2D ((((Point2D)pl.get(0)).getX()+4*((Point2D)pl.get(1)).getX()+((Point2D)pl.get(2)).getX())/6,(((Point2D)pl.get(0)).getY()+4*((Point2D)pl.get(1)).getY()+((Point2D)pl.get(2)).getY())/6);
      plnew.add(p);
      
      for (int i=0;i<=s-4;i++) {
        p = new Point2D ((2*((Point2D)pl.get(i+1)).getX()+((Point2D)pl.get(i+2)).getX())/3,(2*((Point2D)pl.get(i+1)).getY()+((Point2D)pl.get(i+2)).getY())/3);
        plnew.add(p);
        p = new Point2D ((((Point2D)pl.get(i+1)).getX()+2*((Point2D)pl.get(i+2)).getX())/3,(((Point2D)pl.get(i+1)).getY()+2*((Point2D)pl.get(i+2)).getY())/3);
        plnew.add(p);
        p = new Point2D ((((Point2D)pl.get(i+1)).getX()+4*((Point2D)pl.get(i+2)).getX()+((Point2D)pl.get(i+3)).getX())/6,(((Point2D)pl.get(i+1)).getY()+4*((Point2D)pl.get(i+2)).getY()+((Point2D)pl.get(i+3)).getY())/6);
        plnew.add(p);
      }
      
      board.add(plnew);
      
      Curve2D b = new Curve2DBezierFixed(plnew, 3);
      cl.add(b);
      // Reapplying the board's visibility flag pushes it to every trace, including the one just
      // added.
      board.setVisible(board.isVisible()); //refresh;
      return b;
    }
    // Any degree other than 2 or 3 also gives null.
    return null;
  }
}
