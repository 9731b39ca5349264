/*
 * Holds bar, arrow, point, curve and motif objects and keeps bars and arrows linked both ways.
 * Adding an arrow registers it on both end bars and in arrayarrow. Deleting a bar unlinks each of
 * its arrows from the other end and drops them from arrayarrow. The draw methods paint points and
 * curves in list order, and get_point turns the stored points into java.awt.Point values.
 */
package base;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

import tools.ArrowObj;
import tools.BarObj;
import tools.MotifObj;
import tools.ObjCurve;
import tools.ObjCurve3Points;
import tools.ObjPoint;

/**
 * arraybar and arrayarrow are static, so every gestion instance shares one bar list and one arrow
 * list: ChronoWindow points them at the lists of the selected tab. The other lists belong to each
 * instance.
 */
public class gestion {
	
	public static ArrayList<BarObj> arraybar = new ArrayList<BarObj>();
	public static ArrayList<ArrowObj> arrayarrow = new ArrayList<ArrowObj>();
	public ArrayList<ObjPoint> arraypoint = new ArrayList<ObjPoint>();
	public ArrayList<ObjCurve> arraycurve4Points = new ArrayList<ObjCurve>();
	public ArrayList<ObjCurve3Points> arraycurve3Points = new ArrayList<ObjCurve3Points>();
	
	public ArrayList<MotifObj> arraymotif = new ArrayList<MotifObj>();
	
	
	public gestion(){

	}
		
	
	public void addBarObj(BarObj b1){
			arraybar.add(b1);
	}
	
	public void addArrowObj(ArrowObj b1){
		arrayarrow.add(b1);
	}
	
	public void addMotifObj(MotifObj b1){
		arraymotif.add(b1);
	}
	
	/**
	 * The arrow is added to the incident lists of both bars before arrayarrow, so either bar can
	 * later find and remove it.
	 */
	public void addArrowObj(String meslabel,BarObj b1,BarObj b2,int ymesure,int shift_w){
		System.out.println(" ------ ADDED ARROW OBJ --------");
		ArrowObj anArrow = new ArrowObj(meslabel,b1,b2,ymesure,shift_w);
		b1.addIncidentArrow(anArrow);
		b2.addIncidentArrow(anArrow);
		arrayarrow.add(anArrow);
	}
	public void addArrowObj(String meslabel,BarObj b1,BarObj b2,String clk1,String clk2,int ymesure,int shift_w){
		System.out.println(" ------ ADDED ARROW OBJ --------");
		ArrowObj anArrow = new ArrowObj(meslabel,b1,b2,clk1,clk2,ymesure, shift_w);
		b1.addIncidentArrow(anArrow);
		b2.addIncidentArrow(anArrow);
		arrayarrow.add(anArrow);
		
	}
	
	/**
	 * Only unlinks the arrow from its two bars; the arrow stays in arrayarrow until deleteArrow is
	 * called.
	 */
	public void deleteArrowObj(ArrowObj b){
		b.getStartBar().incidentArrow().remove(b);
		b.getEndBar().incidentArrow().remove(b);
	}
	
	public void deleteArrow(ArrowObj b){
		arrayarrow.remove(b);
	}
	
	public void deleteMotifObj(){
		arraymotif.clear();
	}
	
	/**
	 * Each incident arrow is removed from the far bar's list and from arrayarrow, and then the bar
	 * itself goes; elem's own incident list is only read here.
	 */
	public void deleteBarObj(BarObj elem){
		for (ArrowObj anArrow : elem.incidentArrow()){
			anArrow.otherEndFrom(elem).incidentArrow().remove(anArrow);
			deleteArrow(anArrow);
		}
		arraybar.remove(elem);
	}
	
	public void new_draw (Graphics2D g,ArrowObj obj) {
		
	}
	
	/**
	 * An arrow sits in the incident lists of both its bars, so contains skips the second sighting:
	 * bars A and B joined by one arrow give a list of one. Arrows in arrayarrow that are linked to
	 * no bar in arraybar are not returned.
	 */
	public ArrayList<ArrowObj> getArrows(){
		ArrayList<ArrowObj> result = new ArrayList<ArrowObj>();
		for(BarObj n: arraybar) {
			for (ArrowObj anArrow: n.incidentArrow()) {
				if(!result.contains(anArrow)){
					result.add(anArrow);
				}
			}
		}
		return result;
	}
	
	public void addObjPoint(ObjPoint b1){
		arraypoint.add(b1);
	}
	
	public void drawObjPoint(Graphics g) {
		for(ObjPoint obj: arraypoint) {
			obj.draw(g);
		}
	}
	
	public void drawObjCurve(Graphics g) {
		for(ObjCurve obj: arraycurve4Points) {
			obj.draw(g);
		}
	}
	
	
	
	public void drawObjCurve3Points(Graphics g) {
		for(ObjCurve3Points obj: arraycurve3Points) {
			obj.draw(g);
		}
	}
	
	/**
	 * Returns new Point objects, so callers can change them without touching arraypoint; an empty
	 * arraypoint gives an empty list.
	 */
	public ArrayList<Point> get_point(){
		ArrayList<Point> points_array = new ArrayList<Point>();
		Point pt1 = new Point();
		int x1,y1;
		for (int i =0; i<arraypoint.size();i++) {
			Point ptx = new Point();
			if (i==0) {
				x1 = arraypoint.get(i).getX();
				y1 = arraypoint.get(i).getY();
				pt1.setLocation(x1, y1);
				
			}
			int x = arraypoint.get(i).getX();
			int y = arraypoint.get(i).getY();
			ptx.setLocation(x, y);
			points_array.add(ptx);
		}
		
		
		
		return points_array;
	}
	
	public void clearArrayPoint() {
		arraypoint.clear();
	}
	
	public void addObjCurve(int indice, ArrayList listPt) {
		arraycurve4Points.add(new ObjCurve(indice,listPt));
	}

	public void addObjCurve3Points(int indice, ArrayList listPt) {
		arraycurve3Points.add(new ObjCurve3Points(indice,listPt));
	}


}
