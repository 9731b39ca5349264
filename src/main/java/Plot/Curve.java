package Plot;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

/** 
 * Prérequis : PointList.java
 * Classe mère Curve pour la gestion des courbes en 2 dimensions ou 3 dimensions.
 * Gère : la liste de point, la visibilité, la couleur.
 * Hérité : Curve2D.
 */

public abstract class Curve {

  public static final float THICKNESS = 2; //épaisseur de ligne

  /**
   * list holds the computed segment points that draw joins. plist holds the control points.
   */
  List list;       //liste de points
  PointList plist; //liste de points
  boolean visible = true;   //visibilité de la courbe
  /**
   * Below this many control points, the curve is not drawn.
   */
  int nbMin = 2;
  Color  color = Color.black;
  
  public Curve () {
    list = new LinkedList();
  }
  
  public Curve (PointList pl) {
    list = new LinkedList();
    setPointList(pl);
  }
  
  //modifie la liste de point
  public void setPointList (PointList pl) {
    plist=pl;
  }
 
  //retourne la liste de point
  public PointList getPointList () {
    return plist;
  }
  
  //retourne true si la courbe est visible
  public boolean isVisible () {
    return visible;
  }
  
  //modifie la visibilité
  public void setVisible (boolean b) {
    visible = b;
  }
  
 //retourne la couleur
  public Color getColor () {
    return color;
  }
  
  //modifie la couleur
  public void setColor (Color c) {
    color = c;
  }
}
