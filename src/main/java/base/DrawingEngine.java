/*
 * Contract for a drawing back end: it holds ObjetAppli shapes, paints them on a Graphics, supports
 * undo and redo, and saves or loads them by path.
 */
package base;

import java.awt.Graphics;
import java.util.List;

public interface DrawingEngine {
	public void refresh(Graphics g);
	public void addShape(ObjetAppli shape);
	public void removeShape(ObjetAppli shape);
	public void updateShape(ObjetAppli old, ObjetAppli newShape);
	public ObjetAppli[] getShapes();
	public List<Class<? extends ObjetAppli>> getSupportedShapes();
	public void undo();
	public void redo();
	public void save(String path);
	public void load(String path);
}
