/*
 * Models a horizontal two-headed arrow between two BarObj markers on a chronogram, with its text
 * label centred above the line. The constructors set the arrow's ends in one of two ways: from a
 * bar's grid index times its grid unit plus the left offset shift_max when that end snaps to a
 * clock, or from the bar's own pixel x when it does not. They also set a hit rectangle (the
 * "halo") reaching 5 pixels past the line on every side. Later draws read these stored ends, or in
 * bisnew_draw the bars' live positions, and new_draw and bisnew_draw also refresh the halo. idDb
 * is a random key used as a database reference.
 */
package tools;

import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

public class ArrowObj implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Ends of the drawn line in pixels; the first three draw methods read these, while bisnew_draw
	 * uses the bars' x instead.
	 */
	private int xmin;
	private int xmax;
	private int y;
	private String text;
	/**
	 * Hit rectangle around the line, normally 5 pixels beyond each end and 5 above and below y.
	 */
	private int xmin_halo;
	private int xmax_halo;
	private int ymin_halo;
	private int ymax_halo;
	private boolean selected;
	
	private BarObj start;
	private BarObj end;
	
	private int yposition;//Y position in the chronogram
	
	private String obj_type;
	private String idDb;
	
	/**
	 * Filled only by the first constructor, where both bars share one clock and grid unit.
	 */
	private String attached_clock;
	private int Nstart;
	private int Nend;
	private int width;
	/**
	 * Pixel offset added to every grid-derived x; changing it later does not move xmin or xmax.
	 */
	private int shift_max;
	
	/**
	 * Per-end clock name and grid unit from the two-clock constructor; an end that does not snap
	 * gets "" and 0.
	 */
	private String attached_clock1;
	private String attached_clock2;
	private int width1;
	private int width2;
	
	/**
	 * Set by determinePolarity to "tolow" or "tohight"; they stay null unless both ends snap and
	 * the index is non-zero.
	 */
	private String start_level_transistion;
	private String end_level_transistion;
	
	/**
	 * "Snap" or "No", matching the snap state of the bar at that end.
	 */
	private String stateSnapClockStart;
	private String stateSnapClockEnd;
	
	public String info = "";
	
	/**
	 * With shift_max 50, Nstart 2, Nend 5 and width 20, xmin is 90 and xmax is 150, and the halo
	 * covers 85..155 across and yposition-5..yposition+5 down.
	 */
	public ArrowObj(String text, BarObj start, BarObj end, int yposition, int shift_max) {
		this.text = text;
		this.start = start;
		this.end = end;
		this.yposition = yposition;
		this.shift_max = shift_max;
		
		Nstart = start.getN();
		Nend = end.getN();
		
		attached_clock = start.getAttachedClockName();
		width = start.getGridUnit();//the two bars will always be part of the same clock, so in start and end are equivalent
		
		y = yposition;
		xmin = shift_max + Nstart * width;
		xmax = shift_max + Nend * width;
		
		xmin_halo = shift_max + Nstart * width - 5;
		xmax_halo = shift_max + Nend * width + 5;
		ymin_halo = yposition - 5;
		ymax_halo = yposition + 5;
		
		selected = false;
		
		obj_type = "type_arrow_obj";
		
		idDb = "ObjArrow"+randomAlphaNumeric(12);
		
		stateSnapClockStart = "Snap";
		stateSnapClockEnd = "Snap";
		
		
	}
	
	/**
	 * The four blocks test the two bars' snap states and exclude each other; if either state is
	 * neither "Snap" nor "No", no block runs and the fields keep Java defaults, such as a null
	 * idDb and xmin 0.
	 */
	public ArrowObj(String text, BarObj start, BarObj end, String clock1, String clock2, int yposition, int shift_max) {
		
		this.text = text;
		this.start = start;
		this.end = end;
		this.yposition = yposition;
		this.shift_max = shift_max;
		
		// Neither end snaps, so both ends take the bars' pixel x and no clock is recorded.
		if ((start.getStateSnapClock().equals("No")) && (end.getStateSnapClock().equals("No"))) {
			Nstart = 0;
			Nend = 0;
			
			attached_clock1 = "";
			attached_clock2 = "";
			
			width1 = 0;
			width2 = 0;
			
			y = yposition;
			xmin = start.getX();
			xmax = end.getX();
			
			xmin_halo = start.getX() - 5;
			xmax_halo = end.getX() + 5;
			ymin_halo = yposition - 5;
			ymax_halo = yposition + 5;
			
			selected = false;
			
			obj_type = "type_arrow_obj";
			
			idDb = "ObjArrow"+randomAlphaNumeric(12);
			
			stateSnapClockStart = "No";
			stateSnapClockEnd = "No";
			
			System.out.println(" NO NO");
		}
		
		// Only the start snaps: with shift_max 50, Nstart 3 and width1 20, xmin is 110, while xmax
		// is end.getX().
		if ((start.getStateSnapClock().equals("Snap")) && (end.getStateSnapClock().equals("No"))) {
			Nstart = start.getN();
			Nend = 0;
			
			attached_clock1 = start.getAttachedClockName();
			attached_clock2 = "";
			
			width1 = start.getGridUnit();
			width2 = 0;
			
			y = yposition;
			xmin = shift_max + Nstart * width1;
			xmax = end.getX();
			
			xmin_halo = shift_max + Nstart * width1 - 5;
			xmax_halo = end.getX() + 5;
			ymin_halo = yposition - 5;
			ymax_halo = yposition + 5;
			
			selected = false;
			
			obj_type = "type_arrow_obj";
			
			idDb = "ObjArrow"+randomAlphaNumeric(12);
			
			stateSnapClockStart = "Snap";
			stateSnapClockEnd = "No";
			
			System.out.println("Snap No");
		}
		
		// Only the end snaps, so xmin comes from the bar's pixel x and xmax from the end's grid
		// index.
		if ((start.getStateSnapClock().equals("No")) && (end.getStateSnapClock().equals("Snap"))) {
			Nstart = 0;
			Nend = end.getN();
			
			attached_clock1 = "";
			attached_clock2 = end.getAttachedClockName();
			
			width1 = 0;
			width2 = end.getGridUnit();
			
			y = yposition;
			xmin = start.getX();
			xmax = shift_max + Nend * width2;
			
			xmin_halo = xmin - 5;
			xmax_halo = shift_max + Nend * width2 + 5;
			ymin_halo = yposition - 5;
			ymax_halo = yposition + 5;
			
			selected = false;
			
			obj_type = "type_arrow_obj";
			
			idDb = "ObjArrow"+randomAlphaNumeric(12);
			
			stateSnapClockStart = "No";
			stateSnapClockEnd = "Snap";
			
			System.out.println("No snap");
		}
		
		// This is the only branch that scales by ChronoWindow.zoom_factor and sets polarity: with
		// shift_max 50, Nstart 3, width1 20 and zoom 1.5, xmin is (int)(50 + 90) = 140.
		if ((start.getStateSnapClock().equals("Snap")) && (end.getStateSnapClock().equals("Snap"))) {
			Nstart = start.getN();
			Nend = end.getN();
			
			attached_clock1 = start.getAttachedClockName();
			attached_clock2 = end.getAttachedClockName();
			
			width1 = start.getGridUnit();
			width2 = end.getGridUnit();
			
			y = yposition;
			xmin = (int) (shift_max + Nstart * width1 * ChronoWindow.zoom_factor);
			xmax = (int) (shift_max + Nend * width2 * ChronoWindow.zoom_factor);
			
			xmin_halo = xmin - 5;
			xmax_halo = xmax + 5;
			ymin_halo = yposition - 5;
			ymax_halo = yposition + 5;
			
			selected = false;
			
			obj_type = "type_arrow_obj";
			
			idDb = "ObjArrow"+randomAlphaNumeric(12);
			
			this.determinePolarity("Start", start.getN());
			// Any pos other than exactly "Start" selects the end, so "end" here reaches the else
			// branch.
			this.determinePolarity("end", end.getN());
			
			stateSnapClockStart = "Snap";
			stateSnapClockEnd = "Snap";
		}
		
	}
	
	//Database reference 
	public String randomAlphaNumeric(int count)
        {
        String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        
        StringBuilder builder = new StringBuilder();
        // Runs count times; Math.random() is below 1, so the index stays within 0..35 and every
        // character comes from the 36-letter alphabet.
        while (count-- != 0) {
        int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();
    }
	
	public BarObj getStartBar(){
		return this.start;
	}
	
	public BarObj getEndBar() {
		return this.end;
	}
	
	public void setStartBar(BarObj aBar) {
		start = aBar;
	}
	
	public void setEndBar(BarObj aBar) {
		end = aBar;
	}
	
	/**
	 * Compares by reference: any bar that is not this exact start object, including an unrelated
	 * bar, yields start.
	 */
	public BarObj otherEndFrom(BarObj aBar) {
		if ( this.start == aBar )
			return end;
		else
			return start;
	}
	
	/**
	 * The barbs at xmin go right and those at xmax go left, so the heads point outward only while
	 * xmin <= xmax. For example, xmin 90, xmax 150 and a text width of 30 give midpoint 120, l 38
	 * and a text start at 101, with the baseline 4 pixels above the line.
	 */
	public void draw( Graphics g ) {
		Graphics2D g2 = (Graphics2D)g;
		
		if ( selected ) {
			g2.setColor( Color.BLACK ); //if selected, black
			g2.setStroke(new BasicStroke(3));
		}
			
		else {
			g2.setColor( Color.BLUE ); //if not selected, blue
			g2.setStroke(new BasicStroke(1));
		}
			
		g2.drawLine( xmin, y, xmax, y); 
		g.drawLine(xmin,y, xmin+12, y-5); //arrow pics
		g.drawLine(xmin, y, xmin + 12, y + 5);
		g.drawLine(xmax, y, xmax - 12, y-5);
		g.drawLine(xmax, y, xmax -12, y+5);
		
		int xmilieu = (xmin+xmax)/2;
		int l = ChronoPanel.metrics.stringWidth(text)+8; //8 pixels for a 4 pixels border
		int centrage = xmilieu - l/2;
		
		g.drawString(text, centrage, y-4);
	}
	
	public void updateArrowHalo(){
		
		System.out.println(" //////////////////////////////// ");
		
	}
	
	public void new_draw( Graphics g, ArrowObj obj, int xshift) {
		Graphics2D g2 = (Graphics2D)g;
		
		if ( selected ) {
			g2.setColor( Color.GREEN );
			g2.setColor( Color.BLACK ); //if selected, black
			g2.setStroke(new BasicStroke(3));
		}
			
		else {
			g2.setColor( Color.BLUE ); //if not selected, blue
			g2.setStroke(new BasicStroke(1));
		}		
	
		// When the ends are reversed, the line and barbs are drawn from xmax, so the heads still
		// point outward, and the halo is rebuilt from the smaller x so it spans the line left to
		// right.
		if (xmax < xmin) {
			xmin_halo = xmax - 5;
			xmax_halo = xmin + 5;
			ymin_halo = y - 5;
			ymax_halo = y + 5;
			
			g2.drawLine( xmax, y, xmin, y);
			g.drawLine(xmax, y, xmax + 12, y - 5); //arrow pics
			g.drawLine(xmax, y, xmax + 12, y + 5);
			g.drawLine(xmin, y, xmin - 12, y - 5);
			g.drawLine(xmin, y, xmin - 12, y + 5);
		}
		else {
			xmin_halo = xmin - 5;
			xmax_halo = xmax + 5;
			ymin_halo = y - 5;
			ymax_halo = y + 5;
			g2.drawLine( xmin, y, xmax, y); 
			g.drawLine(xmin,y, xmin+12, y-5); //arrow pics
			g.drawLine(xmin, y, xmin + 12, y + 5);
			g.drawLine(xmax, y, xmax - 12, y-5);
			g.drawLine(xmax, y, xmax -12, y+5);
		}
		
		
		
		int xmilieu = (xmin + xmax) / 2;
		int l = ChronoPanel.metrics.stringWidth(text) + 8; // 8 pixels for a 4 pixels border
		int centrage = xmilieu - l / 2;
		
		g.drawString(text, centrage, y - 4);
		
	}
	
	/**
	 * Highlights by comparing id with idDb instead of reading the selected flag. Positions come
	 * from obj's bars and obj.yposition, while the halo and label text are those of this object.
	 * The local xmin and xmax shadow the fields, so the stored ends are left unchanged.
	 */
	public void bisnew_draw( Graphics g, ArrowObj obj, String id) {
		Graphics2D g2 = (Graphics2D)g;
		
		if ( id.equals(this.idDb) ) {
			g2.setColor( Color.GREEN );
			g2.setColor( Color.BLACK ); //if selected, black
			g2.setStroke(new BasicStroke(3));
		}
			
		else {
			g2.setColor( Color.BLUE ); //if not selected, blue
			g2.setStroke(new BasicStroke(1));
		}
		
		int xmin = obj.start.getX();
		int xmax = obj.end.getX();
		int y = obj.yposition;
		
		// Swaps so that xmin <= xmax, which keeps the barbs pointing outward and the halo
		// correctly ordered.
		if (xmax < xmin) {
			xmin = obj.end.getX();
			xmax = obj.start.getX();
		}
		
		xmin_halo = xmin - 5;
		xmax_halo = xmax + 5;
		ymin_halo = y - 5;
		ymax_halo = y + 5;
		
		g2.drawLine( xmin, y, xmax, y); 
		g.drawLine(xmin,y, xmin+12, y-5); //arrow pics
		g.drawLine(xmin, y, xmin + 12, y + 5);
		g.drawLine(xmax, y, xmax - 12, y-5);
		g.drawLine(xmax, y, xmax -12, y+5);
		
		int xmilieu = (xmin + xmax) / 2;
		int l = ChronoPanel.metrics.stringWidth(text) + 8; // 8 pixels for a 4 pixels border
		int centrage = xmilieu - l / 2;
		
		g.drawString(text, centrage, y - 4);
		
		
	}
	
	public void toggleSelected() {
		selected = !selected;
	}
	
	public void setSelected(boolean select) {
		this.selected = select;
	}
	
	public boolean getSelected() {
		return this.selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public int getXmin() {
		return xmin;
	}
	
	public int getXmax() {
		return xmax;
	}
	
	public int getY() {
		return y;
	}
	
	/**
	 * Returns the line's y, the same as getY; the halo's bottom edge comes from getYmaxHalo.
	 */
	public int getYmax() {
		return y;
	}
	
	public void setXmin( int val ) {
		xmin = val;
	}
	
	public void setXmax( int val ) {
		xmax = val;
	}
	
	public void setY( int val ) {
		y = val;
	}
	
	public void setYPosition( int val ) {
		yposition = val;
	}
	
	public int getYPosition() {
		return yposition;
	}
	
	public int getXminHalo() {
		return xmin_halo;
	}
	
	public int getYminHalo() {
		return ymin_halo;
	}
	
	public int getXmaxHalo() {
		return xmax_halo;
	}
	
	public int getYmaxHalo() {
		return ymax_halo;
	}
	
	public void setXminHalo( int val ) {
		xmin_halo = val;
	}
	
	public void setXmaxHalo( int val ) {
		xmax_halo = val;
	}
	
	public void setYminHalo( int val ) {
		ymin_halo = val;
	}
	
	public void setYmaxHalo( int val ) {
		ymax_halo = val;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText( String val ) {
		text = val;
	}
	
	public String getObjType() {
		return obj_type;
	}
	
	/**
	 * Moves the bar only; xmin and xmax are unchanged until something resets them, although
	 * bisnew_draw picks up the new x.
	 */
	public void setStartBarX(int val) {
		start.setX(val);
	}
	
	public void setEndBarX(int val) {
		end.setX(val);
	}
	
	public String getidDb() {
		return idDb;
	}
	
	public int getNstart() {
		return Nstart;
	}
	
	public int getNend() {
		return Nend;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth( int val ) {
		width = val;
	}
	

	/**
	 * Returns attached_clock1; the attached_clock value from the first constructor is not returned
	 * here.
	 */
	public String getAttachedClock() {
		return attached_clock1;
	}
	
	public int getWidth1() {
		return width1;
	}
	
	public int getWidth2() {
		return width2;
	}
	
	public void setNstart(int val) {
		Nstart = val;
	}
	
	public void setNend(int val) {
		Nend = val;
	}
	
	/**
	 * An index of 0 leaves the field as it was; otherwise an even index gives "tolow" and an odd
	 * one "tohight", so index 4 gives "tolow" and index 3 gives "tohight".
	 */
	public void determinePolarity(String pos, int indice) {
		//the start
		if(pos.equals("Start")) {
			if (indice != 0) {
				if(( indice % 2) == 0) {
					start_level_transistion = "tolow";
				}else {
					start_level_transistion ="tohight";
				}
			}	
		}else {
			//the end
			if (indice != 0) {
				if(( indice % 2) == 0) {
					end_level_transistion = "tolow";
				}else {
					end_level_transistion = "tohight";
				}
			}
		}
		
		
	}
	
	public String getStartLevelSransistion() {
		return this.start_level_transistion;
	}
	
	public String getEndLevelSransistion() {
		return this.end_level_transistion;
	}
	
	public void setShiftMax(int val) {
		shift_max = val;
	}
	
	public int getShiftMax() {
		return this.shift_max;
	}
	
	public void setWidth1( int val ) {
		width1 = val;
	}
	
	public void setWidth2( int val ) {
		width2 = val;
	}
	
	public void setAttachedClock1( String val) {
		attached_clock1 = val;
	}
	
	public void setAttachedClock2( String val) {
		attached_clock2 = val;
	}
	
	public String getAttachedClock1() {
		return attached_clock1;
	}
	
	public String getAttachedClock2() {
		return attached_clock2;
	}
	
	public String getStateSnapClockStart() {
		return stateSnapClockStart;
	}
	
	public void setStateSnapClockStart(String val) {
		stateSnapClockStart = val;
	}
	
	public String getStateSnapClockEnd() {
		return stateSnapClockEnd;
	}
	
	public void setStateSnapClockEnd(String val) {
		stateSnapClockEnd = val;
	}
	
}
