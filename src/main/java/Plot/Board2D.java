package Plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ListIterator;

/** 
 * Prérequis : Board.java, Curve2DList.java, Point2DList.java
 * Classe Board2D. Contient une liste de tracés ou 'curves' en 2 dimensions.
 * Utilise la classe mère : Board.java
 */

public class Board2D extends Board {
 
  static final int GRID_MIN_SPACING = 10;
  static final float GRID_THICKNESS = 1;

  //taille du paneau de dessin
  Dimension dim;

  //gestion de la grille  
  boolean grid = false;
  int gridSpacing = 20;
  Color colorGrid = new Color(230,230,230);
  
  /**
   * This constructor leaves dim and curveList null, but draw, clear and setGridSpacing rely on
   * them.
   */
  public Board2D () {
  }
  
  public Board2D (Dimension d) {
    super();
    curveList=new Curve2DList();
    dim=d;
  }

  //retourne la taille du paneau de dessin
  public Dimension getDimension () {
    return dim;
  }
  
  //modifie la taille du paneau de dessin
  public void setDimension (Dimension d) {
    dim = d;
  }
  
  //retourne l'index du tracé contenant (x,y), -1 sinon
  public int contains (double x, double y) {
    // The current trace is tested first, so it wins over any overlap. The rest are searched from
    // last to first, and after previous() nextIndex() gives the index of the trace just returned.
    if (current!=null)
      if (((Point2DList)current).contains (x,y)>=0) return list.indexOf(current);
    for (ListIterator li = list.listIterator(list.size()); li.hasPrevious(); ) {
      Point2DList pl = (Point2DList) li.previous();
      if (pl.contains (x,y)>=0) return li.nextIndex();
    }
    return -1;
  }
  
  //retourne l'état de la grille
  public boolean getGrid () {
    return grid;
  }
  
  //modifie l'état de la grille
  public void setGrid (boolean b) {
    grid = b;
  }
  
  //retourne l'espacement de la grille
  public int getGridSpacing () {
    return gridSpacing;
  }

  //modifie l'espacement de la grille
  public void setGridSpacing (int gs) {
    // Clamps the spacing to at least 10 and at most half the smaller side. A 400 by 300 panel caps
    // it at 150.
    if (gs <= GRID_MIN_SPACING) {
      gs = GRID_MIN_SPACING;
    } else if (gs > java.lang.Math.min(dim.width/2, dim.height/2)) {
      gs = java.lang.Math.min(dim.width/2, dim.height/2);
    }
    gridSpacing = gs;
  }

  //retourne la couleur de la grille
  public Color getColorGrid () {
    return colorGrid;
  }
  
  //modifie la couleur de la grille
  public void setColorGrid (Color cg) {
    colorGrid = cg;
  }
  
  //draw the board
  public void draw (Graphics2D g) {
    Curve2DList cl = (Curve2DList) curveList;
    
    if (grid) drawGrid (g);
    cl.draw (g, (Point2DList) current, (Point2DList) active);
    // active only forces its segments to be recomputed for this one draw.
    if (active != null) active = null;
    
    for (ListIterator li = list.listIterator(); li.hasNext(); ) {
      Point2DList pl = (Point2DList) li.next();
      pl.draw(g);
    }
    // The current trace is drawn again last, so its points stay on top.
    if (current!=null) {
      ((Point2DList) current).draw (g);
    }
  }
  
  //draw the grid
  void drawGrid (Graphics2D g)  {
    Line2D.Double line = new Line2D.Double();
    g.setPaint(colorGrid);
    g.setStroke(new BasicStroke(GRID_THICKNESS));
    for (int i = gridSpacing; i < dim.width; i += gridSpacing) {
        line.setLine(i, 0, i, dim.height);
        g.draw(line);
    }
    for (int i = gridSpacing; i < dim.height; i += gridSpacing) {
        line.setLine(0, i, dim.width, i);
        g.draw(line);
    }
  }
}
