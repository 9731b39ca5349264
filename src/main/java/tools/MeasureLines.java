/*
 * Represents a numbered vertical segment at column x, from ymin down to ymax, that an AWT Graphics
 * can paint and hit-test, optionally linked to a MeasureArrows object. The five-argument
 * constructor derives a hit box 5 pixels around the segment and stores it twice. insideHalo reads
 * the left_* bounds, and insideHalo2 reads the *_halo bounds; only the latter can be changed
 * through setters. draw paints the segment in blue normally, or in red with square handles when it
 * is selected. Callers flip or set the selection flag, typically after a hit test.
 */
package tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;

public class MeasureLines implements Serializable{

	/*
	 * Vertical lines with a detection halo and an attached arrow
	 */
	
	public ArrayList<MeasureArrows> ArrayAttach=new ArrayList<MeasureArrows>();

	private static final long serialVersionUID = 1L;
	
	private int x;  //x coordinate is the same for both points p1 and p2 (x1=x2)
	private int ymin; //y coordinate corresponding to point p1 (yini) (upper part of the line)
	private int ymax; //y coordinate corresponding to point p2 (yfin) (lower part of the line)
	// detection halo:
	private int left_xmin_halo;
	private int left_xmax_halo;
	private int left_ymin_halo;
	private int left_ymax_halo;
	
	private int right_xmin_halo;
	private int right_xmax_halo;
	private int right_ymin_halo;
	private int right_ymax_halo;
	
	private int xmin_halo;
	private int xmax_halo;
	private int ymin_halo;
	private int ymax_halo;
	
	private int indice;
	private boolean selected;
	
	/**
	 * Link to the arrow attached to this line; it is null from the no-argument constructor and can
	 * be replaced through setAttachArrow.
	 */
	private MeasureArrows obj_attach;

	/**
	 * Zeroes the coordinates and halo bounds, so insideHalo matches only the point (0,0) and
	 * insideHalo2 matches nothing until the halo setters are used.
	 */
	public MeasureLines(){
		/*
		 * Constructor 
		 */
		x=0;
		ymin=0;
		ymax=0;
		left_xmin_halo=0;
		left_xmax_halo=0;
		left_ymin_halo=0;
		left_ymax_halo=0;
		
		xmin_halo=0;
		xmax_halo=0;
		ymin_halo=0;
		ymax_halo=0;
		
		selected=false;
		indice=0;
		obj_attach=null;
	}
	
	public MeasureLines(int x,int i,int ymin,int ymax,MeasureArrows obj_attach){
		this.x=x;
		this.ymin=ymin;
		this.ymax=ymax;
		// Example: x=100, ymin=20 and ymax=80 give a box spanning x 95 to 105 and y 15 to 85.
		this.left_xmin_halo=x-5;
		this.left_xmax_halo=x+5;
		this.left_ymin_halo=ymin-5;
		this.left_ymax_halo=ymax+5;
		
		this.xmin_halo=x-5;
		this.xmax_halo=x+5;
		this.ymin_halo=ymin-5;
		this.ymax_halo=ymax+5;
	
		indice=i;
		selected=false;
		
		this.obj_attach=obj_attach;
	}
	
	
	/**
	 * The chosen color and stroke stay set on g after this returns, so later painting with the
	 * same Graphics inherits them.
	 */
	public void draw(Graphics g){

		Graphics2D g2 = (Graphics2D) g;
		if(selected==true){
			g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(3));
			int SIZE = 12;
			// Each handle is a 12-pixel square centred on its point: for x=100 it spans 94 to 106.
			g.fillRect(x - SIZE/2, ymin - SIZE/2, SIZE, SIZE);
			g.fillRect(x-SIZE/2, ymax - SIZE/2, SIZE, SIZE);
			
			// The midpoint uses integer division: ymin 20 and ymax 81 place the middle handle at y
			// 50.
			int xmid=x; int ymid=(ymin+ymax)/2;
			g.fillRect(xmid - SIZE/2, ymid - SIZE/2, SIZE, SIZE);
			
		}
		else{
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(1));
			
		}
		// numero indice:
		int x_number=x+10; int y_number=ymin;
		g2.drawString(Integer.toString(indice), x_number, y_number);
		// painting the vertical line:
		g2.drawLine(x, ymin, x, ymax);
	}
	
	/**
	 * The test is inclusive on all four sides: with the example bounds, x=105 and y=85 still count
	 * as inside.
	 */
	public boolean insideHalo(int xmouse,int ymouse){
		boolean inside_halo=false;
		if(ymouse>=left_ymin_halo && ymouse<=left_ymax_halo){
			if(xmouse>=left_xmin_halo && xmouse<=left_xmax_halo){
				inside_halo=true;
			}
		}
		return inside_halo;
	}
	
	
	public boolean insideHalo2(int xmouse,int ymouse){
		boolean detection=false;
		
		// The width is fixed at 10 rather than read from xmax_halo, and Rectangle.contains
		// excludes the right and bottom edges, so for x=100 the box covers x 95 to 104.
		int h=Math.abs(ymax_halo-ymin_halo);
		Rectangle r=new Rectangle(xmin_halo,ymin_halo,10,h);
		detection=r.contains(new Point(xmouse,ymouse));
		
		return detection;
	}
		
	
	public void toggleSelected() {
		selected=!selected;
	}
	
	public void setSelected(boolean select){
		selected=select;
	}
	
	public boolean getSelected(){
		return selected;
	}
	
	/**
	 * Returns the same value as getSelected.
	 */
	public boolean isSelected(){
		boolean result=false;
		if(selected==true){
			result=true;
		}
		return result;
	}
	
	public int getX(){
		return x;
	}
	
	/**
	 * Moves only the drawn line; none of the halo bounds follow, so hit tests keep the old column
	 * unless the halo setters are also called.
	 */
	public void setX(int val){
		this.x=val;
	}
	
	public int getY0(){
		return ymin;
	}
	
	public int getY1(){
		return ymax;
	}

	public int getYmin() {
		return ymin;
	}

	public int getYmax() {
		return ymax;
	}
	
	// Halo coordinates (to detect if the mouse is inside the halo):
	public void setXminHalo(int val) {
		this.xmin_halo=val;
	}
	
	public void setXmaxHalo(int val) {
		this.xmax_halo=val;
	}
	public void setYminHalo(int val) {
		this.ymin_halo=val;
	}
	
	public void setYmaxHalo(int val) {
		this.ymax_halo=val;
	}
	
	public void setAttachArrow(MeasureArrows obj){
		this.obj_attach=obj;
	}
	
	public MeasureArrows getAttachArrow(){
		return this.obj_attach;
	}
}
