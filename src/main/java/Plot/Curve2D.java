package Plot;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ListIterator;

/** Prérequis : Curve.java, Point2DList.java
 * Classe Curve2D.
 * Gère : les segments des courbes.
 * Hérite de Curve.java
 * Classes filles : Curve2DBezier, Curve2DHermite, Curve2DBSpline, Curve2DEllipse
 */

public abstract class Curve2D extends Curve {

  /**
   * Shared by every curve. setSubdiv keeps it at 1 or more.
   */
  static int subdiv = 10; //subdivision
  
  public Curve2D () {
    super();
  }
  
  public Curve2D (Point2DList pl) {
    super(pl);
  }
 
  //retourne la subdivision
  public static int getSubdiv () {
    return subdiv;
  }

  //modifie la subdivision
  public static void setSubdiv (int sd) {
    subdiv = Math.max(sd, 1);
  }
  
  //gère les tracés
  public final void draw(Graphics2D g, Point2DList current, Point2DList active)  {
    if (plist == null) return;
    Point2DList pl = (Point2DList) plist;
    if (!visible || pl.size()<nbMin) return;
    g.setPaint(color);
    g.setStroke(new BasicStroke(THICKNESS));

    // Segments are recomputed only for the current or active trace, or when never computed yet.
    // Other curves redraw their last computed points.
    if (pl==current || pl==active || list.isEmpty()) {
      list.clear();
      computeSegments ();
    }
    ListIterator li = list.listIterator();
    Line2D.Double line = new Line2D.Double();
    
    // Each point is joined to the next one. A null entry leaves a gap.
    java.awt.geom.Point2D.Double p2 = (java.awt.geom.Point2D.Double) li.next();
    int t=0;
    while (li.hasNext()) {
      java.awt.geom.Point2D.Double p1 = p2;
      p2 = (java.awt.geom.Point2D.Double) li.next();
      if (p1!=null && p2!=null) {
        line.setLine(p1,p2);
        g.draw(line);
      }
    }
  }
  
  //calcule les segments
  abstract void computeSegments ();
}
