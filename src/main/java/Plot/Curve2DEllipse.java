/*
 * Samples a closed circle or axis-aligned ellipse whose centre is point 0 of the attached list and
 * whose size comes from point 1. The samples go into the inherited point list for Curve2D.draw.
 */
package Plot;

/** 
 * Prérequis : Curve2D.java, Point2DList.java
 * Classe Curve2DEllipse : courbe en cercle ou ellipse.
 * Utilise la classe mère : Curve2D
 */
 
public class Curve2DEllipse extends Curve2D {

  protected static final double ANGLE = 2*java.lang.Math.PI;
  double[] tmp;
  boolean circle;
  
//Constructor
  public Curve2DEllipse (boolean c) {
    circle = c;
  }
  
  public Curve2DEllipse (boolean c, Point2DList pl) {
    super(pl);
    circle = c;
  }
  
  //calcule les segments
  void computeSegments () {
    Point2DList pl = (Point2DList) plist;
    // The angle runs from 0 to 2π in 5*subdiv steps; subdiv 10 gives 51 points, and the first and
    // last coincide, so the outline closes.
    int sd=5*subdiv;
    tmp= new double[sd+1];
    for (int i=0;i<=sd;i++) {
      tmp[i]=(double)i*ANGLE/sd;
    }
    double x0 = ((Point2D)pl.get(0)).getX();
    double y0 = ((Point2D)pl.get(0)).getY();
    double x1 = ((Point2D)pl.get(1)).getX();
    double y1 = ((Point2D)pl.get(1)).getY();
    
    double x,y;
    // A circle uses the distance from point 0 to point 1 as its radius. Otherwise the signed
    // offsets become the horizontal and vertical semi-axes.
    if (circle) x = y = java.lang.Math.pow( java.lang.Math.pow(x1-x0,2) + java.lang.Math.pow(y1-y0,2), 0.5);
    else {
      x = x1-x0;
      y = y1-y0;
    }
    
    for (int t=0; t<=sd; t++) {
      java.awt.geom.Point2D.Double p = new java.awt.geom.Point2D.Double (x0+x*java.lang.Math.cos(tmp[t]),y0+y*java.lang.Math.sin(tmp[t]));
      list.add (p);
    }
  }
}
