/*
 * Draws a uniform B-spline of degree m through the control points of the attached list. The curve
 * is built as a chain of overlapping windows of m+1 consecutive points. Each window is sampled at
 * subdiv*m+1 evenly spaced parameter values, and the sampled points are appended to the inherited
 * point list that Curve2D.draw joins with lines.
 */
package Plot;

/** 
 * Prérequis : Curve2D.java, Point2DList.java
 * Classe Curve2DBSpline : courbe de B-Spline.
 * Utilise la classe mère : Curve2D
 */

public class Curve2DBSpline extends Curve2D {

  static final int MAX_DEGREE = 15;
  double[] tmp, fact;
  /**
   * m is the degree, n the number of windows and size the number of parameter steps per window;
   * tmp caches the step values from 0 to 1.
   */
  int n, m = 1, size;
  boolean fixedDegree = false;

  public Curve2DBSpline () {
    super();
    nbMin = m+1;
  }

  public Curve2DBSpline (int degree) {
    super();
    // Degrees below 2 are raised to 2; fixedDegree stops computeSegments from changing m
    // afterwards.
    m = Math.max(degree, 2);
    nbMin = m+1;
    fact = new double[m+2];
    for (int i = 0; i <= m+1; i++) {
      fact[i] = Math.fact(i);
    }
    fixedDegree = true;
  }
  
  public Curve2DBSpline (Point2DList pl) {
    super(pl);
    nbMin = m+1;
  }
  
  public Curve2DBSpline (Point2DList pl, int degree) {
    super(pl);
    m = Math.max(degree, 2);
    nbMin = m+1;
    fact = new double[m+2];
    for (int i = 0; i <= m+1; i++) {
      fact[i] = Math.fact(i);
    }
    fixedDegree = true;
  }
  
  //calcule des segments
  void computeSegments () {
    Point2DList pl = (Point2DList) plist;
    // Without a fixed degree, m follows the point count, capped at 15; for example, 5 points give
    // m=4 and a single window of 41 samples when subdiv is 10.
    if (!fixedDegree) {
      m = Math.min(pl.size()-1, MAX_DEGREE);
      fact = new double[m+2];
      for (int i = 0; i <= m+1; i++) {
        fact[i] = Math.fact(i);
      }
    }
    n = pl.size()-m;
    size = subdiv*m;
    tmp = new double[size+1];
    for (int i=0; i<=size;i++) {
      tmp[i]=(double)i/size;
    }
    // Window k blends points k to k+m, so every point except the ends influences up to m+1
    // windows.
    for (int k=0; k<=n-1; k++) {
      for (int t=0; t<=size; t++) {
        double x = 0;
        double y = 0;
        for (int i=0; i<=m; i++) {
          double bt = BSplineTerm( i, t, fact);
          x += ((Point2D)pl.get(i+k)).getX()*bt;
          y += ((Point2D)pl.get(i+k)).getY()*bt;
        }
        java.awt.geom.Point2D.Double p = new java.awt.geom.Point2D.Double (x,y);
        list.add (p);
      }
    }
  }
  
  //B-Spline
  double BSplineTerm (int i, int t, double[] fact) {
    double d =  0;
    // Each basis value is (m+1) times an alternating sum over k from 0 to m-i, using the fact
    // table filled for indexes 0 to m+1.
    for (int k=0; k<=m-i;k++) {
      d+=Math.pow(-1.0,k)*Math.pow(tmp[t]+m-i-k,m)/(fact[k]*fact[m-k+1]);
    }
    return (m+1)*d;
  }
}
