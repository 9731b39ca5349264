/*
 * Draws a piecewise cubic Hermite curve over the attached list. The points are consumed in groups
 * of up to three intervals, and each group is sampled at subdiv*3+1 parameter values into the
 * inherited point list drawn by Curve2D.draw.
 */
package Plot;

/** 
 * Prérequis : Curve2D.java, Point2DList.java
 * Classe Curve2DHermite : courbe de Hermite.
 * Utilise la classe mère : Curve2D
 */
 
public class Curve2DHermite extends Curve2D {

  double[] tmp;
  int size, n=3;
  
  public Curve2DHermite () {
    super();
  }
  
  public Curve2DHermite (Point2DList pl) {
    super(pl);
  }

  //calcule des segments
  void computeSegments () {
    Point2DList pl = (Point2DList) plist;
    size=subdiv*n;
    tmp= new double[size+1];
    for (int i=0;i<=size;i++) {
      tmp[i]=(double)i/size;
    }
    // Groups start at every third point, and d shortens the last group. With 5 points, the first
    // group spans points 0 to 3, and the second uses d=1 over points 3 and 4.
    for (int i=0; i < pl.size()-1; i+=n) {
      int d = Math.min(n,pl.size()-i-1);
      for (int t=0; t<=size; t++) {
        double h03 = HTerm03(t);
        double h13 = HTerm13(t);
        double k03 = KTerm03(t);
        double k13 = KTerm13(t);
        // The curve passes through p[i] and p[i+d]. The start tangent is p[i+1]-p[i], and the end
        // term uses p[i+d-1]-p[i+d], so inner points only shape the tangents.
        java.awt.geom.Point2D.Double p = new java.awt.geom.Point2D.Double (((Point2D)pl.get(i)).getX()*h03+((Point2D)pl.get(i+d)).getX()*h13//points initiaux
                                +(((Point2D)pl.get(i+1)).getX()-((Point2D)pl.get(i)).getX())*k03  //points de contrôle tangents
                                +(((Point2D)pl.get(i+d-1)).getX()-((Point2D)pl.get(i+d)).getX())*k13,
                                              ((Point2D)pl.get(i)).getY()*h03+((Point2D)pl.get(i+d)).getY()*h13
                                +(((Point2D)pl.get(i+1)).getY()-((Point2D)pl.get(i)).getY())*k03
                                +(((Point2D)pl.get(i+d-1)).getY()-((Point2D)pl.get(i+d)).getY())*k13);
        list.add (p);
      }
    }
  }
//Les fonction de Hermite
  double HTerm03  (int t) {
    // At t=0 this weight is 1 and the other three are 0; at t=1 HTerm13 is 1, so each group begins
    // and ends exactly on its end points.
    return 2.0*Math.pow(tmp[t],3)-3.0*Math.pow(tmp[t],2) + 1.0;
  }
  double HTerm13  (int t) {
    return -2.0*Math.pow(tmp[t],3)+3.0*Math.pow(tmp[t],2);
  }
  double KTerm03  (int t) {
    // Both tangent weights vanish at t=0 and t=1 and only bend the curve between them.
    return Math.pow(tmp[t],3)-2.0*Math.pow(tmp[t],2)+tmp[t];
  }
  double KTerm13  (int t) {
    return -Math.pow(tmp[t],3)+Math.pow(tmp[t],2);
  }
}
