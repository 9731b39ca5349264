package Plot;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Base of the control point lists (Point2DList). Holds the points, the current point, the
 * visibility and the colours the points are drawn in.
 */
public abstract class PointList {

  /**
   * Holds the points. current is either null or one of them.
   */
  List list;
  Object current;
  boolean visible = true;
  /**
   * Colour of the points, and of the current point.
   */
  Color color = Color.black;
  Color colorCurrent = Color.red;

  public PointList () {
    list = new LinkedList();
  }

  public int size () {
    return list.size();
  }

  public Object get (int i) {
    return list.get(i);
  }

  public ListIterator listIterator () {
    return list.listIterator();
  }

  //adds a point
  public void add (Object p) {
    list.add(p);
    // A newly added point always becomes current, as a trace added to a Board does.
    current = p;
    refreshColor();
  }

  public void setVisible (boolean b) {
    visible = b;
  }

  //sets the colours: points, current point
  public void setColor (Color c, Color cc) {
    color = c; colorCurrent = cc;
  }

  //pushes the colours onto the points
  public void refreshColor () {
    for (ListIterator li = list.listIterator(); li.hasNext(); ) {
      Point2D p = (Point2D) li.next();
      p.color = (p==current) ? colorCurrent : color;
    }
  }
}
