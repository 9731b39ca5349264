/*
 * Draws a selectable, numbered cubic Bezier curve from four points kept in curve_points, where
 * entries 0 and 3 are the ends and entries 1 and 2 are the controls. draw rebuilds the shared
 * CubicCurve2D from that list on every call. detection_ObjCurve hit-tests that same shape, so
 * detection reflects the curve as last painted. Each constructor that takes points gives the curve
 * an identifier with a random 12-character alphanumeric suffix.
 */
package tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;

public class ObjCurve implements Serializable {
	
	/*
	 * Class to draw a Bezier curve with 4 points (example below)
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * Reset by each draw call and read by detection_ObjCurve; before the first draw it is a
	 * degenerate curve at the origin.
	 */
	CubicCurve2D cub = new CubicCurve2D.Double();
	
	private Point p1; // point of start
	private Point p2; // point control curve
	private Point p3; // point control curve
	private Point p4; // point of finish
	private Boolean selected;
	private int indice; // indice of the object
	// random id for each curve:
	private String idDb; 
	
	// example CUBIC curve:
	CubicCurve2D cubic = new CubicCurve2D.Double(40,150,40,5,300,350,300,180);

	/**
	 * Must hold at least four points before draw runs; the no-argument constructor leaves it null.
	 */
	public ArrayList<Point> curve_points;

	
	public ObjCurve() {
		pt[0] = new Point2D.Double(50, 100);
		pt[1] = new Point2D.Double(200, 220);
		pt[2] = new Point2D.Double(420, 200);
		pt[3] = new Point2D.Double(550, 80);
		
	}
	
	public ObjCurve(int indice,ArrayList<Point> points_array) {
		pt[0] = new Point2D.Double(50, 100);
		pt[1] = new Point2D.Double(200, 220);
		pt[2] = new Point2D.Double(420, 200);
		pt[3] = new Point2D.Double(550, 80);
		
		this.curve_points = new ArrayList<Point>();
		this.selected=false;
		// Stores the caller's list itself, so later edits to that list reshape the curve; p1 to p4
		// stay null for curves built this way.
		this.curve_points=points_array;
		this.indice=indice;
		
		// Gives a 20-character id: the 8-character prefix plus 12 random characters.
		idDb = "ObjCurve" + randomAlphaNumeric(12);
	}
	
	public ObjCurve(int i,Point p1,Point p2,Point p3,Point p4) {
		pt[0] = new Point2D.Double(50, 100);
		pt[1] = new Point2D.Double(200, 220);
		pt[2] = new Point2D.Double(420, 200);
		pt[3] = new Point2D.Double(550, 80);
		
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		this.p4 = p4;
		this.curve_points = new ArrayList<Point>();
		// The list and the p fields share the same Point objects, so moving a point returned by
		// getP1 moves the drawn curve. setP1, by contrast, only replaces the field and leaves the
		// list unchanged.
		this.curve_points.add(p1);
		this.curve_points.add(p2);
		this.curve_points.add(p3);
		this.curve_points.add(p4);
		this.selected=false;
		this.indice=i;
		
		idDb = "ObjCurve" + randomAlphaNumeric(12);
		
	}

	public String randomAlphaNumeric(int count) {
		String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuilder builder = new StringBuilder();
		while (count-- != 0) {
			// Math.random is below 1, so the index runs from 0 to 35 and always falls inside the
			// 36-symbol alphabet.
			int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
			builder.append(ALPHA_NUMERIC_STRING.charAt(character));
		}
		return builder.toString();
	}
	
	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		if (selected == true) {
			g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(3));
			
			int SIZE = 12;
			// Handles are 12-pixel squares centred on each of the four points, control points
			// included.
			g.fillRect(curve_points.get(0).x-SIZE/2, curve_points.get(0).y-SIZE/2, SIZE, SIZE); // left
			g.fillRect(curve_points.get(1).x-SIZE/2, curve_points.get(1).y-SIZE/2, SIZE, SIZE); // mid left
			g.fillRect(curve_points.get(2).x-SIZE/2, curve_points.get(2).y-SIZE/2, SIZE, SIZE); // mid right
			g.fillRect(curve_points.get(3).x-SIZE/2, curve_points.get(3).y-SIZE/2, SIZE, SIZE); // right
			
		}
		else {
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));

		}
		cub.setCurve(curve_points.get(0), curve_points.get(1), curve_points.get(2), curve_points.get(3));
		g2.draw(cub);

		// The end dots have radius 5 and use whichever color the selection branch chose.
		g.fillOval(curve_points.get(0).x - 5, curve_points.get(0).y - 5, 10, 10); // drawing p1 point
		g.fillOval(curve_points.get(3).x - 5, curve_points.get(3).y - 5, 10, 10); // drawing p4 point
		
		// numero indice:
		g2.drawString(Integer.toString(indice),curve_points.get(3).x, curve_points.get(3).y-10);

	}

	// only to paint the points:
	public void draw_point(Graphics g, Point pt) {
		g.fillOval(pt.x - 5, pt.y - 5, 10, 10);
	}


	
	//  Detection inside curve/line:
	public boolean detection_ObjCurve(int x, int y) {
		// A 3-pixel stroke widens the curve into a band about 1.5 pixels either side of it, which
		// makes a thin curve clickable.
		BasicStroke bs = new BasicStroke(3);

		if (bs.createStrokedShape(cub).contains(new Point2D.Double(x, y))) {
			return true;
		} 
		return false;
	}
	
	public Point getP1(){return this.p1;}
	public void setP1(Point p){this.p1=p;}
	
	public Point getP2(){return this.p2;}
	public void setP2(Point p){this.p2=p;}
	
	public Point getP3(){return this.p3;}
	public void setP3(Point p){this.p3=p;}
	
	public Point getP4(){return this.p4;}
	public void setP4(Point p){this.p4=p;}
	
	public void toggleSelected() {
		selected = !selected;
	}

	public void setSelected(boolean select) {
		selected = select;
	}

	public boolean getSelected() {
		return selected;
	}


	protected Point2D[] pt = new Point2D[4];
	
	public int getIndice() {
		return this.indice;
	}

	/**
	 * Null for curves made with the no-argument constructor.
	 */
	public String getidDb() {
		return this.idDb;
	}
}
