package Plot;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/** 
 * Prérequis : PointList.java, CurveList.java
 * Classe Board. Contient une liste de tracés ou 'curves'.
 * Gère l'ensemble des courbes (fermée, ouverte, etc.).
 * Hérité : Board2D
 */
 
public abstract class Board {
  
  /**
   * Holds the PointList traces. current is either null or one of these traces.
   */
  List list;
  CurveList curveList;
  boolean visible = true;
  PointList current;
  PointList active;
  
  Color colorBG = Color.black;
  Color colorSel = Color.orange;
  Color colorPointSel = Color.red;
  
  public Board () {
    list = new LinkedList();
  }
  
  //retourne l'iterator de la liste
  public ListIterator listIterator  () {
    return list.listIterator();
  }

  //ajouter un tracé à partir d'un objet PointList
  public void add  (PointList pl)  {
    list.add(pl);
    // A newly added trace always becomes current, and the colours are refreshed.
    setCurrent(pl);
  }
  
  //ajouter un tracé à partir d'un objet PointList et d'un index
  public void add  (int i, PointList pl)  {
    list.add(i, pl);
    setCurrent(pl);
  }
  
  //enleve un tracé à partir d'un objet PointList
  public int remove  (PointList pl)  {
    // Returns 1 when the board becomes empty (current is then null), otherwise 0. If the removed
    // trace was current, the last trace takes its place.
    boolean cr=false;
    getCurrentIndex();
    if (pl==current) cr=true;
    list.remove(pl);
    if (size()==0) {
      current=null;
      return 1;
    }
    if (cr)  setCurrent(size()-1);
    return 0;
  }
  
  //enleve un tracé à partir d'un index
  public int remove  (int i)  {
    boolean cr=false;
    // The check is made before removal, since the index no longer points at the same trace
    // afterwards.
    if (get(i)==current) cr=true;
    list.remove(i);
    if (size()==0) {
      current=null;
      return 1;
    }
    if (cr) setCurrent(size()-1);
    return 0;
  }

  //supprime tous les tracés de la liste
  public void clear () {
    current = null;
    list.clear();
    // This call needs curveList to be set, which the Board2D(Dimension) constructor does.
    curveList.clear();
  }
  
  //retourne le tracé PointList d'un index
  public PointList get  (int i)  {
    return (PointList) list.get(i);
  }
  
  //retourne la taille de la liste
  public int size () {
    return list.size();
  }
  
  public CurveList getCurveList  ()  {
    return  curveList;
  }

  //retourne le tracé courant
  public PointList getCurrent  ()  {
    return  current;
  }
  
  //retourne l'index du tracé courant
  public int getCurrentIndex () {
    // Returns -1 when there is no current trace.
    if (current==null) return -1;
    return list.indexOf (current);
  }
  
  //place current comme tracé courant
  public void setCurrent  (PointList pl)  {
    current = pl;
    refreshColor();
  }
  
  //place current comme tracé courant à partir de l'index
  public void setCurrent  (int i)  {
    current = (PointList) list.get(i);
    refreshColor();
  }
  
  //retourne le tracé actif
  public PointList getActive  ()  {
    return  active;
  }
  
  //place active comme tracé actif
  public void setActive  (PointList pl)  {
    active = pl;
  }
  
  //retourne la couleur d'arrière plan
  public Color getColorBG () {
    return colorBG;
  }
  
  //retourne la couleur sélectionnée
  public Color getColorSel () {
    return colorSel;
  }

  //retourne la couleur du point sélectionné
  public Color getColorPointSel () {
    return colorPointSel;
  }
  
  //modifie les couleurs
  public void setColor (Color bg, Color sel, Color ptsel) {
    colorBG = bg; colorSel = sel; colorPointSel = ptsel;
  }
  
  //retourne true si le tracé est visible
  public boolean isVisible () {
    return visible;
  }
  
  //modifie la visibilité
  public void setVisible (boolean b) {
    // Visibility is pushed to every trace before the board flag is stored.
    for (ListIterator li = list.listIterator(); li.hasNext(); )  {
      PointList pl = (PointList) li.next();
      pl.setVisible (b);
    }
    visible = b;
  }
  
  //met à jour la couleur
  public void refreshColor () {
    for (ListIterator li = list.listIterator(); li.hasNext(); )  {
      PointList pl = (PointList) li.next();
      // Only the current trace gets the selection colours. Every other trace is drawn in the
      // background colour for both lines and points.
      if (pl==current) pl.setColor(colorSel,colorPointSel);
      else pl.setColor(colorBG,colorBG);
      pl.refreshColor();
    }
  }
}
