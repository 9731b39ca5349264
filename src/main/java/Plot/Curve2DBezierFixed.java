package Plot;

/** 
 * Curve2DBezierFixed: piecewise Bézier curve of a fixed degree m. Piece k runs over the control
 * points k*m to k*m+m, so neighbouring pieces share their end point (the layout Curve2DConv
 * builds). Points left over after the last whole piece are not drawn.
 */

public class Curve2DBezierFixed extends Curve2D {

  double[] tmp;
  int m, size;

  public Curve2DBezierFixed (Point2DList pl, int degree) {
    super(pl);
    m = Math.max(degree, 1);
    nbMin = m+1;
  }

  //computes the segments
  void computeSegments () {
    Point2DList pl = (Point2DList) plist;
    // Each piece is sampled at size+1 values of the parameter from 0 to 1, as Curve2DBSpline
    // does, so a B-spline span and the Bézier piece converted from it give the same points.
    size = subdiv*m;
    tmp = new double[size+1];
    for (int i=0; i<=size; i++) {
      tmp[i]=(double)i/size;
    }
    for (int k=0; k+m < pl.size(); k+=m) {
      for (int t=0; t<=size; t++) {
        double x = 0;
        double y = 0;
        for (int i=0; i<=m; i++) {
          double bt = BernsteinTerm(i, t);
          x += ((Point2D)pl.get(k+i)).getX()*bt;
          y += ((Point2D)pl.get(k+i)).getY()*bt;
        }
        list.add (new java.awt.geom.Point2D.Double (x,y));
      }
    }
  }

  //Bernstein term: C(m,i)·t^i·(1-t)^(m-i)
  double BernsteinTerm (int i, int t) {
    return Math.comb(m,i)*Math.pow(tmp[t],i)*Math.pow(1-tmp[t],m-i);
  }
}
