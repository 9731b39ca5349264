/*
 * Holds one measurement annotation on the active chronogram: two vertical ticks on signal rows,
 * joined by a horizontal line with arrowheads and a centred text label. The constructor takes
 * pixel positions and looks up the two signal names in ChronoWindow's active chrono. Unless the
 * snap state is "Snap", it calls compute_N_X_positions. That method splits each end into whole
 * clock periods plus a pixel remainder, then compute_zoom_X1/X2 fill hmapX1/hmapX2 with that
 * remainder rescaled for zoom factors 1.0 to 99.9. setHalo derives the hit zones and yline from
 * the y ends and config, and insideHalo and draw read those values, so the y ends and config must
 * be set before setHalo runs.
 */
package tools;

import base.ChronoPanel;
import base.ChronoWindow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.HashMap;

public class MeasureObj implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// ordonnees des signaux concernes
	private int yposition_tick1 ;
	/**
	 * The constructor uses yposition_tick1 and yposition_tick2 as indices into the active chrono's
	 * signals_2 list to fetch the start and end signal names.
	 */
	private int yposition_tick2 ;
	
	// numeros des trck concernees dans la table signals_2
	private int N_tick1 ; 
	private int N_tick2 ;
	
	// abscisses de la mesure
	private int x_measure_tick1 ;
	private int y_measure_tick1 ;
	
	private int x_measure_tick2 ;
	private int y_measure_tick2 ;
	
	
	private int x1_measure ;
	private int x2_measure ;
	
	/**
	 * Vertical pixel ends of the two ticks, read by setHalo, insideHalo and draw. The constructor
	 * stores its y1 and y2 arguments in y_measure_tick1/2 and leaves these at 0, so they hold 0
	 * until setY1Measure and setY2Measure are called.
	 */
	private int y1_measure ;
	private int y2_measure ;
	
	private String text ;
	
	private boolean visible ;
	
	private String obj_type ;
	
	//identifiant database attribue a chaque objet
	private String idDb ;
	
	/**
	 * Halo spanning the whole measure, 5 px beyond each end after setHalo; only the
	 * xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxinsideHalo variant reads it for hit testing.
	 */
	private int xmin_halo, xmax_halo ;
	//points tick top haut
	private int y1min_halo, y1max_halo ; 
	//points tick top bas
	private int y2min_halo, y2max_halo ; 
	
	/**
	 * Layout selector read by setHalo, insideHalo and draw: 0 and 1 place the line below
	 * y2_measure, and 2 places it below y1_measure. Any other value skips every layout branch, so
	 * nothing is drawn and the hit rectangle sits at y 0.
	 */
	private int config ;
	
	private boolean selected ;
	
	private boolean left_border_detected ;
	private boolean right_border_detected  ;
	private boolean horizontal_line_detected  ;
	
	//points tick 1 haut
	private int x1min_halo, x1max_halo ;
	//points tick 2 bas
	private int x2min_halo, x2max_halo ;
	
	private String attachedClock ; // remplacer par paire signal/horloge
	
	private String state_snapClock ;
	
	private String handle_start_signal ;
	private String handle_end_signal ;
	
	/**
	 * Y of the horizontal measure line, set by setHalo to 20 px below the reference tick end, or
	 * directly through setYline while dragging.
	 */
	private int yline ;
	private int ylineHaloMin ;
	private int ylineHaloMax ;
	
	/**
	 * When DragMode is true, insideHalo places its hit band at yline instead of deriving it from
	 * the tick ends.
	 */
	private boolean DragMode ;
	private boolean lineDragMode ;
	private boolean leftDragMode ;
	private boolean rightDrag_mode ;
	private int line_position_mode ;
	
	// pas de snap : numero de la barre verticale la plus proche a gauche
	private int noSnapNLeft ;
	// pas de snap : numero de la barre verticale la plus proche a droite
	private int noSnapNRight ;
	
	// partie entiere de la ligne de mesure tick 1
	private int N1position ;
	//  partie reste de la ligne de mesure tick 1 (entre 0 et la valeur de width)
	private int X1position ;
	
	// partie entiere de la ligne de mesure tick 2
	private int N2position ;
	//  partie reste de la ligne de mesure tick 2 (entre 0 et la valeur de width)
	private int X2position ;
	
	
	/**
	 * Map from zoom factor (1.0 to 99.9 in steps of 0.1, stored as float keys) to the end's
	 * in-period pixel offset at that zoom. compute_zoom_X1/X2 rebuild these maps by overwriting
	 * the same keys.
	 */
	private HashMap<Float,Integer> hmapX1 = new HashMap<Float, Integer>() ;
	private HashMap<Float,Integer> hmapX2 = new HashMap<Float, Integer>() ;
	
	/**
	 * Flags only stored and returned here; nothing in this class reads them.
	 */
	private boolean LeftInversion ;
	private boolean RightInversion ;

	/** Creates a new instance of MeasureObj */

	
	// toutes positions en pixels
	public MeasureObj(int yposition_tick1, int yposition_tick2, int N_tick1, int N_tick2, int x1, int y1, int x2, int y2, String text, String attached_clock, String snap_state)
	{
		
		this.yposition_tick1 = yposition_tick1 ;
		this.yposition_tick2 = yposition_tick2 ;
		
		this.N_tick1 = N_tick1 ;
		this.N_tick2 = N_tick2 ;
		
		this.x_measure_tick1 = x1 ;
		this.y_measure_tick1 = y1 ;
		
		this.x_measure_tick2 = x2 ;
		this.y_measure_tick2 = y2 ;
		
		this.x1_measure = x1 ;
		this.x2_measure = x2 ;
		
		this.text = text ;
		
		this.visible = true ;
		this.obj_type =  "type_measure_obj" ;
		
		// Identifier is "ObjMeasure" followed by 12 random characters from randomAlphaNumeric.
		this.idDb = new StringBuilder().append("ObjMeasure").append(randomAlphaNumeric(12)).toString();
		this.x1min_halo = 0 ;
		this.x1max_halo = 0 ;
		this.x2min_halo = 0 ;
		this.x2max_halo = 0;
		
		//points top haut
		this.xmin_halo = 0;
		this.xmax_halo = 0;
		// points top haut
		this.y1min_halo = 0;
		this.y1max_halo = 0;
		// points top bas
		this.y2min_halo = 0 ;
		this.y2max_halo = 0;
		
		this.config = 0  ;
		this.selected = false ;
		
		this.left_border_detected = false ;
		this.right_border_detected = false ;
		this.horizontal_line_detected = false ;
		
		this.attachedClock = attached_clock ;
		this.state_snapClock = snap_state ;
		// Handle names are resolved once, at construction; later calls to setYpositionTick1/2 do
		// not refresh them.
		this.handle_start_signal = (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(yposition_tick1)).name ;
		this.handle_end_signal =   (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(yposition_tick2)).name ;
		this.yline  = 0 ;
		this.ylineHaloMin = 0 ;
		this.ylineHaloMax = 0 ;
		
		this.DragMode = false  ;
		this.lineDragMode = false  ;
		this.leftDragMode = false  ;
		this.rightDrag_mode = false  ;
		// mode mesure (0) et position des bouts (1), et position d'une ligne (2), position d'une ligne libre entre 2 canaux (3)
		this.line_position_mode = 3 ;
		
		// pas de snap : numero de la barre verticale la plus proche a gauche
		this.noSnapNLeft = -1 ;
		// pas de snap : numero de la barre verticale la plus proche a droite
		this.noSnapNRight = -1 ;
		
		this.LeftInversion = false ;
		this.RightInversion = false ;
		
		// NE PAS ENLEVER
		// Au moment d'un simple crontoDraw... en state Snap.compute...Measure est appelé
			// => dans compute... pas de calcul de N1 et X1 ... etc
			// on considere quant a nous que N1=0 et X1=0 .... etc pour 2 raisons
				// 1. Dire que N0 reste le meme est une hypothese. Certainement vraie...
				// 2. de toute maniere le recalcul des N et X n'a pas d'interet puisque les 
				//    coordonnees des mesures en pixels restent inchangees (sans quoi les mesures ne pourraient etre diplayées)
				// => concluion : on se met bien dans l'hypotese ou tout changement de state creer des N et des X      
		
		if (state_snapClock.equals("Snap"))
		{
			// In the "Snap" state the period decomposition is skipped, so N and X stay 0 and
			// hmapX1/hmapX2 stay empty. snap_state must not be null, because equals is called on
			// it.
			this.N1position = 0 ;
			this.X1position = 0 ;

			this.N2position = 0 ;
			this.X2position = 0 ;	
		}
		else
		{
			// Any other state, such as a free position, decomposes both ends now against the
			// attached clock and fills both zoom maps.
			compute_N_X_positions() ;
		}	
	}
	
	public MeasureObj(MeasureObj obj)
	{
		// The copy keeps the x ends, text, halos, clock, snap state, handle names, line mode and
		// N/X decomposition. Fields not assigned here, such as the y ends, config, yline, drag
		// flags and tick indices, keep Java defaults (0 or false), and the zoom maps start empty
		// from the field initialisers.
		this.x1_measure = obj.x1_measure  ;
		this.x2_measure = obj.x2_measure ;
		
		this.text = obj.text ;
		
		this.visible = true ;
		this.obj_type =  "type_measure_obj" ;
		
		// The copy receives its own fresh random id rather than the source's idDb.
		this.idDb = new StringBuilder().append("ObjMeasure").append(randomAlphaNumeric(12)).toString();
		this.x1min_halo = obj.x1min_halo ;
		this.x1max_halo = obj.x1max_halo ;
		this.x2min_halo = obj.x2min_halo ;
		this.x2max_halo = obj.x2max_halo;
		
		//points top haut
		this.xmin_halo = obj.xmin_halo;
		this.xmax_halo = obj.xmax_halo;
		// points top haut
		this.y1min_halo = obj.y1min_halo;
		this.y1max_halo = obj.y1max_halo;
		// points top bas
		this.y2min_halo = obj.y2min_halo ;
		this.y2max_halo = obj.y2max_halo;
		
		this.attachedClock = obj.attachedClock ;
		
		this.state_snapClock = obj.state_snapClock ;
		this.handle_start_signal = obj.handle_start_signal ;
		this.handle_end_signal = obj.handle_end_signal ;
		
		
		// position ligne de mesure
		this.line_position_mode = obj.line_position_mode ;
		
		// propriete matricielle
		this.N1position = obj.N1position ;
		this.X1position = obj.X1position ;
		
		this.N2position = obj.N2position ;
		this.X2position = obj.X2position ;
		
	}
	
	
	public String randomAlphaNumeric(int count) {
	
	    // The index is Math.random() times 36, truncated, so it always falls in 0..35. A count of
	    // 0 returns an empty string.
	    String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	    StringBuilder builder = new StringBuilder();
	    while (count-- != 0) {
	        int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
	        builder.append(ALPHA_NUMERIC_STRING.charAt(character));
	    }
	    return builder.toString();
	    
	    
	    }
	
	
	// decompose each end of the measure into a whole number of clock periods and a remainder
	public void compute_N_X_positions()
	{
		int max_shift = 0 ;
		int width = 0 ;
		
		int xutile = 0 ;
		int Nentier = 0 ;
		int Xreste = 0 ;
		
		
		// Subtracting the greatest shift makes the abscissa relative to the start of the clock
		// grid before it is divided into periods.
		max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(this.attachedClock) ;
		xutile = x1_measure - max_shift ;
		// Period count is truncated toward zero. Example with max_shift 40, width 20 and zoom 2:
		// x1_measure 130 gives xutile 90, and 90 over 40 gives Nentier 2. An end left of max_shift
		// (xutile -10) gives Nentier 0.
		Nentier = (int) ( xutile/(width*ChronoWindow.zoom_factor) ) ;
		// calcul piege
		Xreste =  (int) ( x1_measure -  max_shift -  ( Nentier * (width*ChronoWindow.zoom_factor) ) ) ;
		setN1Position(Nentier) ;
		setX1Position(Xreste) ;
		
		// compute_zoom_X1 reads X1position, so it must run after setX1Position.
		compute_zoom_X1() ;
	
		// meme code pour la droite
		max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
		width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(this.attachedClock) ;
		xutile = x2_measure - max_shift ;
		Nentier = (int) ( xutile/(width*ChronoWindow.zoom_factor) ) ;
		// calcul piege
		Xreste =  (int) ( x2_measure -  max_shift -  ( Nentier * (width*ChronoWindow.zoom_factor) ) ) ;
		setN2Position(Nentier) ;
		setX2Position(Xreste) ;
		
		compute_zoom_X2() ;
	}
	
	public boolean insideHalo(int xmouse, int ymouse )
	{		
		boolean detection = false ;
		// Each hit test also clears selected, so selection must be set again after calling
		// insideHalo.
		selected = false ;
			// The band width runs from the left end's halo start to the right end's halo end. With
			// ends at 100 and 200 this is |205 - 95| = 110 px.
			int w = Math.abs(x2max_halo - x1min_halo) ;
			int ypos = 0 ;
			// Without dragging, ypos is the reference tick end plus 15, which equals yline - 5
			// after setHalo, so the 10 px band covers yline-5 to yline+5. For example, y2_measure
			// 160 gives a band from 175 to 185.
			if(this.config == 0)
			{
				if (!this.DragMode)
					ypos = y2_measure + 20 -5 ;
				else
					ypos = yline ;
			}
			if(this.config == 1)
				if(!this.DragMode)
					ypos = y2_measure + 20 -5 ;
				else
					ypos = yline ;
			if(this.config == 2)
				if(!this.DragMode)
					ypos = y1_measure + 20 -5 ;
				else
					ypos = yline ;
			// When the ends are reversed, the rectangle starts at the right end's halo.
			// Rectangle.contains accepts x in [left, left+w) and y in [ypos, ypos+10).
			if ( x1min_halo > x2max_halo  )
			{
				Rectangle r = new Rectangle(x2max_halo, ypos, w , 10);
				detection = r.contains(new Point(xmouse,ymouse));
				
			}
			// The second test overwrites the first result when both conditions hold. If neither
			// holds, detection stays false.
			if ( x2min_halo > x1min_halo )
			{
				Rectangle r = new Rectangle(x1min_halo, ypos, w , 10);
				detection = r.contains(new Point(xmouse,ymouse));
				
			}
		
		return detection ;
	}
	
	public boolean xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxinsideHalo(int xmouse, int ymouse )
	{		
		boolean detection = false ;
		selected = false ;
			// Variant hit test that uses the whole-measure halo xmin_halo..xmax_halo; here only
			// config 1 follows yline, and only while leftDragMode is true. Equal xmin_halo and
			// xmax_halo give false.
			int w = Math.abs(xmax_halo - xmin_halo) ;
			int ypos = 0 ;
			if(this.config == 0)
				ypos = y1_measure + 20 -5 ;
			if(this.config == 1)
				if(!this.leftDragMode)
					ypos = y2_measure + 20 -5 ;
				else
					ypos = yline ;
			if(this.config == 2)
				ypos = y1_measure + 20 -5 ;
			if ( xmin_halo > xmax_halo )
			{
				Rectangle r = new Rectangle(xmax_halo, ypos, w , 10);
				detection = r.contains(new Point(xmouse,ymouse));
				
			}
			if ( xmax_halo > xmin_halo)
			{
				Rectangle r = new Rectangle(xmin_halo, ypos, w , 10);
				detection = r.contains(new Point(xmouse,ymouse));
				
			}
		
		return detection ;
	}
	
	// *******************
	// *  draw method    *
	// *******************
	public void draw(Graphics g) {
	// Graphics2D is needed for setStroke. The same Graphics object is drawn through both g and g2,
	// so stroke and colour changes apply to both.
	Graphics2D g2 = (Graphics2D)g;

	// Highlight colour for a hovered tick or line. After each highlighted segment the stroke and
	// colour go back to 1 px black, so a highlight does not carry over to the next segment.
	Color hilight = new Color(158, 41, 196);
    
	g2.setStroke(new BasicStroke(1f));
	g2.setColor(Color.BLACK);

	int x1_measure_scaled = x1_measure ;
	int x2_measure_scaled = x2_measure ;
	
	// Configs 0, 1 and 2 draw the same shapes from y1_measure/y2_measure down to yline. They
	// differ only in where the label goes: config 2 puts it below the line.
	if( this.config == 0 )
	{
		if(this.left_border_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x1_measure_scaled ,
				y1_measure,
				x1_measure_scaled,
				yline );
		
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		if(this.right_border_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x2_measure_scaled ,
				y2_measure,
				x2_measure_scaled,
				yline );
	
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		// Selection widens the line to 3 px, but a hovered line then resets it to 2 px in the
		// highlight colour.
		if(selected)
			g2.setStroke(new BasicStroke(3f));
		if (horizontal_line_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x1_measure_scaled ,
				yline, 
				x2_measure_scaled,
				yline);
	
		// Arrowheads are two 12 px strokes at each end, spreading 5 px above and below yline,
		// opening toward the inside of the measure.
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		// DRAW FELACHES
		g.drawLine(x1_measure_scaled ,
				yline,
				x1_measure_scaled + 12 ,
				yline -5);
		
		g.drawLine(x1_measure_scaled ,
				yline,
				x1_measure_scaled + 12 ,
				yline +5);
		
		g.drawLine(x2_measure_scaled ,
				yline,
				x2_measure_scaled - 12 ,
				yline -5);
		
		g.drawLine(x2_measure_scaled ,
				yline,
				x2_measure_scaled - 12 ,
				yline +5);	
		
		// Label centring: with ends at 100 and 200 and a text width of 30, l is 38 and the string
		// starts at 150 - 19 = 131, 4 px above the line. ChronoPanel.metrics must be set before
		// drawing.
		int xmilieu = (x1_measure_scaled+x2_measure_scaled)/2 ;
		int l = (ChronoPanel.metrics.stringWidth(text))+8;
		int dec = (xmilieu-(l)/2);
		g.drawString(text,dec,yline -4);
		
	} 
	if( this.config == 1 )
	{
		if(this.left_border_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x1_measure_scaled ,
				y1_measure,
				x1_measure_scaled,
				yline );
		
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		if(this.right_border_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x2_measure_scaled ,
				y2_measure,
				x2_measure_scaled,
				yline );
	
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		if(selected)
			g2.setStroke(new BasicStroke(3f));
		if (horizontal_line_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x1_measure_scaled ,
				yline, 
				x2_measure_scaled,
				yline);
	
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		// DRAW FELACHES
		g.drawLine(x1_measure_scaled ,
				yline,
				x1_measure_scaled + 12 ,
				yline -5);
		
		g.drawLine(x1_measure_scaled ,
				yline,
				x1_measure_scaled + 12 ,
				yline +5);
		
		g.drawLine(x2_measure_scaled ,
				yline,
				x2_measure_scaled - 12 ,
				yline -5);
		
		g.drawLine(x2_measure_scaled ,
				yline,
				x2_measure_scaled - 12 ,
				yline +5);	
		
		int xmilieu = (x1_measure_scaled+x2_measure_scaled)/2 ;
		int l = (ChronoPanel.metrics.stringWidth(text))+8;
		int dec = (xmilieu-(l)/2);
		g.drawString(text,dec,yline -4);
		
	}
	
	if( this.config == 2 )
	{
		if(this.left_border_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x1_measure_scaled ,
				y1_measure,
				x1_measure_scaled,
				yline );
		
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		if(this.right_border_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x2_measure_scaled ,
				y2_measure,
				x2_measure_scaled,
				yline );
	
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		if(selected)
			g2.setStroke(new BasicStroke(3f));
		if (horizontal_line_detected)
		{
			g2.setStroke(new BasicStroke(2f));
			g.setColor(hilight) ;
		}
		g.drawLine(x1_measure_scaled ,
				yline, 
				x2_measure_scaled,
				yline);
	
		g.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		// DRAW FELACHES
		g.drawLine(x1_measure_scaled ,
				yline,
				x1_measure_scaled + 12 ,
				yline -5);
		
		g.drawLine(x1_measure_scaled ,
				yline,
				x1_measure_scaled + 12 ,
				yline +5);
		
		g.drawLine(x2_measure_scaled ,
				yline,
				x2_measure_scaled - 12 ,
				yline -5);
		
		g.drawLine(x2_measure_scaled ,
				yline,
				x2_measure_scaled - 12 ,
				yline +5);	
		
		int xmilieu = (x1_measure_scaled+x2_measure_scaled)/2 ;
		int l = (ChronoPanel.metrics.stringWidth(text))+8;
		int dec = (xmilieu-(l)/2);
		// For config 2 the label baseline is 16 px below yline, so the text sits under the line.
		g.drawString(text,dec,yline +20 -4 );
		
	}
	
	// Leaves a 1 px stroke for whatever paints next. The colour is left black by each block.
	g2.setStroke(new BasicStroke(1f));
	
	}
	
	public boolean getVisible() {
		
		return this.visible ;
	}
	
	
	// X
	
	public void setX1Measure(int val) {
		// None of the x or y setters refresh halos, yline or the N/X decomposition. Those keep
		// their old values until setHalo or compute_N_X_positions is called.
		this.x1_measure = val ;
	}
	
	public void setX2Measure(int val) {
		this.x2_measure = val ;
		
	}
	
	//Y
	public void setY1Measure(int val) {
		this.y1_measure = val ;
	}
	
	public int getY1Measure() {
		return this.y1_measure ;
	}
	
	public void setY2Measure(int val) {
		this.y2_measure = val ;
	}
	
	public int getY2Measure() {
		return this.y2_measure ;
	}
	
	
	// halo
	// X
	public void setXminHalo(int val) {
		this.xmin_halo = val ;
	}
	
	public void setXmaxHalo(int val) {
		this.xmax_halo = val ;
	}
	
	//Y
	public void setY1minHalo(int val) {
		this.y1min_halo  = val ;
	}
	
	public void setY1maxHalo(int val) {
		this.y1max_halo = val ;
	}
	
	public void setY2minHalo(int val) {
		this.y2min_halo = val ;
	}
	
	public void setY2maxHalo(int val) {
		this.y2max_halo = val ;
	}
	
	public int getXminHalo() {
		return this.xmin_halo ;
	}
	
	public int getXmaxHalo() {
		return this.xmax_halo ;
	}
	
	
	public int getY1minHalo() {
		return this.y1min_halo ;
	}
	
	public int getY1maxHalo() {
		return this.y1max_halo ;
	}
	
	public int getY2minHalo() {
		return this.y2min_halo ;
	}
	
	public int getY2maxHalo() {
		return this.y2max_halo ;
	}
	
	// ordonnees des boutons sur les signaux
	//Y
	public int getYpositionTick1() {
		
		return this.yposition_tick1 ;
	}
	
	public void setYpositionTick1(int val) {
		this.yposition_tick1 = val ;
	}
	
	public int getYpositionTick2() {
		
		return this.yposition_tick2 ;
	}
	
	public void setYpositionTick2(int val) {
		this.yposition_tick2 = val ;
	}
	
	public void setConfig(int val) {
		config = val ;
	}
	
	public int getConfig() {
		return config ;
	}
	
	// état sélé ou non
	public void setSelected(boolean val) {
		this.selected = val ;
	}
	
	public boolean getSelected() {
		return this.selected ;
	}
	
	public void toggleSelected() {
		this.selected = !this.selected ;
	}


	public void setHalo() {
		
		// Each end gets a ±5 px horizontal halo, for example x1_measure 100 gives x1min_halo 95
		// and x1max_halo 105. xmin_halo/xmax_halo span both ends.
		xmin_halo = x1_measure - 5;  
		xmax_halo = x2_measure + 5;
		
		this.x1min_halo = x1_measure - 5  ;
		this.x1max_halo = x1_measure + 5;
		this.x2min_halo = x2_measure - 5  ;
		this.x2max_halo = x2_measure + 5 ;
		
		// Config 0: both tick halos run from y1-5 to y2+25, and the line sits 20 px under
		// y2_measure.
		if(config == 0)
		{
			this.y1min_halo = y1_measure - 5;
			this.y1max_halo = y2_measure + 20 + 5;
			this.y2min_halo = y1_measure - 5;
			this.y2max_halo = y2_measure + 20 + 5;
			this.yline = y2_measure + 20  ;
			this.ylineHaloMin = yline - 5  ;
			this.ylineHaloMax = yline + 5  ;
		}
		// Config 1: as config 0, except the second tick's halo starts at its own end, y2-5.
		// Example: y1 100, y2 160 gives yline 180 and a line halo from 175 to 185.
		if(config == 1)
		{
			this.y1min_halo = y1_measure - 5;
			this.y1max_halo = y2_measure + 20 + 5;
			this.y2min_halo = y2_measure - 5;
			this.y2max_halo = y2_measure + 20 + 5;
			this.yline = y2_measure + 20 ;
			this.ylineHaloMin = yline - 5  ;
			this.ylineHaloMax = yline + 5  ;
			
		}
		// Config 2: the line hangs 20 px under y1_measure and both tick halos end at y1+25. A
		// config outside 0..2 leaves every y halo and yline unchanged.
		if(config == 2)
		{
			this.y1min_halo = y1_measure - 5;
			this.y1max_halo = y1_measure + 20 + 5;
			this.y2min_halo = y2_measure -5 ;
			this.y2max_halo = y1_measure + 20 + 5;
			this.yline = y1_measure + 20  ;
			this.ylineHaloMin = yline - 5  ;
			this.ylineHaloMax = yline + 5  ;
		}
		
		System.out.println(" HALO "+y1min_halo+" "+y1max_halo+" "+y2min_halo+" "+y2max_halo);
	}
	
	public String getText() {
		
		return this.text ;
	}
	
	public void setText(String val) {
		this.text = val ;
		
	}

	public String getidDb() {
		
		return this.idDb ;
	}
	
	public void setLeftBorderStatus(boolean val) {
		this.left_border_detected = val ;
		
	}
	
	public void setRightBorderStatus(boolean val) {
		this.right_border_detected = val ;
		
	}
	
	public boolean getLeftBorderStatus() {
		return this.left_border_detected  ;
		
	}
	
	public boolean getRightBorderStatus() {
		return this.right_border_detected  ;
		
	}
	
	public boolean getHorizontalLineStatus() {
		return this.horizontal_line_detected  ;
		
	}
	
	public void setHorizontalLineStatus(boolean val) {
		this.horizontal_line_detected = val ;
		
	}
	
	/**
	 * Same effect as setX1Measure; the capitalised pair is another entry point to the same fields.
	 */
	public void SetX1Measure(int val) {
		this.x1_measure = val ;
		
	}
	
	public void SetX2Measure(int val) {
		this.x2_measure = val ;
		
	}
	
	public int getX1Measure() {
		return x1_measure ;
		
	}
	
	public int getX2Measure() {
		return x2_measure ;
		
	
	}
	
	public void setAttachedClock(String val) {
		this.attachedClock = val ;
		
	}
	
	public String getAttachedClock() {
		return this.attachedClock ;
		
	}
	
	public String getStateSnapClock() {
		return this.state_snapClock ;
		
	}
	
	public void setStateSnapClock(String val) {
		this.state_snapClock = val ;
		
	}
	
	public String getHandleStartSignal() {
		return this.handle_start_signal ;
		
	}
	
	public String getHandleEndSignal() {
		return this.handle_end_signal ;
		
	}
	
	public void setYline(int val) {
		
		this.yline = val ;
	}
	
	public int getYline() {
		
		return this.yline ;
	}
	
	public void setYlineHaloMin(int val) {
		
		this.ylineHaloMin = val ;
	}

	public void setYlineHaloMax(int val) {
		
		this.ylineHaloMax = val ;
	}
	
	public int getYlineHaloMin() {
		
		return this.ylineHaloMin  ;
	}
	
	public int getYlineHaloMax() {
		
		return this.ylineHaloMax  ;
	}

	public void setLineDragMode(boolean val) {
		
		this.lineDragMode = val ;
	}
	
	public boolean getLineDragMode() {
		
		return this.lineDragMode ; 
	}
	
	public boolean getDragMode() {
		
		return  this.DragMode   ;
	}
	
	public void setDragMode(boolean val) {
		
		  this.DragMode = val   ;
	}
	
	
	public void setLeftDragMode(boolean val) {
		
		this.leftDragMode = val ;
	}
	
	public boolean getLeftDragMode() {
		
		return this.leftDragMode  ;
	}
	
	public void setRightDragMode(boolean val) {
		
		this.rightDrag_mode = val ;
	}
	
	public boolean getRightDragMode() {
		
		return this.rightDrag_mode  ;
	}
	


	public void setX1minHalo(int val) {
		
		this.x1min_halo = val ;
	}
	
	public void setX1maxHalo(int val) {
		
		this.x1max_halo  = val ;
	}
	
	public void setX2minHalo(int val) {
		
		this.x2min_halo  = val ;
	}
	
	public void setX2maxHalo(int val) {
		
		this.x2max_halo  = val ;
	}

	public int getX1minHalo() {
		
		return this.x1min_halo ;
	}
	
	public int getX1maxHalo() {
		
		return this.x1max_halo ;
	}
	
	public int getX2minHalo() {
		
		return this.x2min_halo ;
	}
	
	public int getX2maxHalo() {
		
		return this.x2max_halo ;
	}
	
	public void setLinePositionMode(int val) {
		
		this.line_position_mode = val  ;
	}
	
	public int getLinePositionMode() {
		
		return this.line_position_mode ;
	 }

	public void setNtick1(int val) 
	{
		N_tick1 = val ;
	}
	
	public void setNtick2(int val) 
	{
		N_tick2 = val ;
	}

	public int getNtick1() 
	{
		return N_tick1 ;
	}
	
	public int getNtick2() 
	{
		return N_tick2 ;
	}
	
	public void setNoSnapNLeft(int val) 
	{
		noSnapNLeft = val ;
	}
	
	public int getNoSnapNLeft() 
	{
		return noSnapNLeft ;
	}
	
	public void setNoSnapNRight(int val) 
	{
		noSnapNRight = val ;
	}
	
	public int getNoSnapNRight() 
	{
		return noSnapNRight ;
	}
	
	public void setN1Position(int val) 
	{
		N1position = val ;	
	}
	
	public int getN1Position() 
	{
		return N1position ;	
	}
	
	public void setX1Position(int val) 
	{
		X1position = val ;	
	}
	
	public int getX1Position() 
	{
		return X1position ;	
	}
	
	public void setN2Position(int val) 
	{
		N2position = val ;	
	}
	
	public int getN2Position() 
	{
		return N2position ;	
	}
	
	public void setX2Position(int val) 
	{
		X2position = val ;	
	}
	
	public int getX2Position() 
	{
		return X2position ;	
	}

	public void old_compute_zoom_X1()
	{
		// Earlier builder of hmapX1. It takes the ratio of X1position to the unzoomed clock width
		// and scales it by each truncated zoomed width.
		Integer X1position_integer = 0 ;
		float X1position_float = 0 ;
		
		float zoom_factor = 0 ;
		
		int zoom_width = 0 ;
		
		int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(this.attachedClock) ;
		
		X1position_integer = new Integer(X1position) ; 
		X1position_float = X1position_integer.floatValue() ;
		// Example: width 20 and X1position 10 give a ratio of 0.5. At factor 2.5 the zoom width is
		// 50, so the stored shift is 25.
		float ratio_width = ( X1position_float / width) ;
		
		int shift = 0 ;
		
		for (int i=1; i<100; i++)
		{
			zoom_factor = i ;
			zoom_width = (int) (zoom_factor*width) ;
			// At whole factor 1 the raw X1position is stored without scaling. Every other whole
			// factor is scaled through the ratio.
			if (i == 1)
			{
				System.out.println(" ----- "+zoom_factor+" "+zoom_width+" "+X1position) ;
				hmapX1.put(zoom_factor, X1position ) ;
			}
			else
			{
				shift = (int) (zoom_width*ratio_width) ;
				
				System.out.println(" ----- "+zoom_factor+" "+zoom_width+" "+shift) ;
				
				hmapX1.put(zoom_factor, shift ) ;
			}
			// j starts at 1 because the whole factor i was stored just above. This produces the
			// tenths i+0.1 to i+0.9.
			for (int j=1; j<10; j++)
			{
				zoom_factor = (float) (i+j*0.1) ;
				zoom_width = (int) (zoom_factor*width) ;
				shift = (int) (zoom_width*ratio_width) ;
				System.out.println(" ----- "+zoom_factor+" "+zoom_width+" "+shift) ;
				hmapX1.put(zoom_factor, shift ) ;
			}	
		}
	}
	
	
	public void compute_zoom_X1()
	{
		
		float zoom_factor = 0 ;
		float compute_zoom_factor = 0 ;
		float compute_width = 0 ;
		int zoom_width = 0 ;
		
		int width = 0 ;
		
		width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(this.attachedClock) ;
		
		// Despite its name, this local holds the zoomed period width in pixels, truncated to an
		// int: width 20 at zoom 2 gives 40.
		zoom_factor = (int) (width*ChronoWindow.zoom_factor) ;
		
		// a priori le 100 ne sert pas a rien
		float width_float = zoom_factor ;
		// Expresses the remainder as a percentage of the current zoomed period. X1position 10 in a
		// 40 px period gives 25.
		float pourcentage = (100*X1position)/width_float ;
		// Builds 99 × 10 = 990 entries, for factors 1.0, 1.1, … 99.9. Each key is the double
		// i+j*0.1 cast to float, so lookups must build the key the same way to match.
		for (int i=1; i<100; i++)
		{
			for (int j=0; j<10; j++)
			{
				compute_zoom_factor = (float) (i+j*0.1) ;
				compute_width = compute_zoom_factor*width ;
				float shift_float = (float) (compute_width*pourcentage/100.0) ;
				int shift = (int) shift_float ;
				// The shift is the same percentage of the period at that factor, truncated. With
				// width 20 and 25 %, factor 3.0 gives 60 px, so the shift is 15.
				hmapX1.put(compute_zoom_factor, shift) ;
				System.out.println(" &&&&& "+compute_zoom_factor+" "+shift) ;
			}
		}
		System.out.println("Initial Mappings are: " + hmapX1); 
	}
	
	/**
	 * Same scheme as old_compute_zoom_X1, applied to X2position and hmapX2.
	 */
	public void xxxxcompute_zoom_X2()
	{
		Integer X2position_integer = 0 ;
		float X2position_float = 0 ;
		
		float zoom_factor = 0 ;
		
		int zoom_width = 0 ;
		
		int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(this.attachedClock) ;
		
		X2position_integer = new Integer(X2position) ; 
		X2position_float = X2position_integer.floatValue() ;
		float ratio_width = ( X2position_float / width) ;
		
		int shift = 0 ;
		
		for (int i=1; i<100; i++)
		{
			zoom_factor = i ;
			zoom_width = (int) (zoom_factor*width) ;
			if (i == 1)
			{
				System.out.println(" ----- "+zoom_factor+" "+zoom_width+" "+X1position) ;
				hmapX2.put(zoom_factor, X2position ) ;
			}
			else
			{
				shift = (int) (zoom_width*ratio_width) ;
				
				System.out.println(" ----- "+zoom_factor+" "+zoom_width+" "+shift) ;
				
				hmapX2.put(zoom_factor, shift ) ;
			}
			for (int j=1; j<10; j++)
			{
				zoom_factor = (float) (i+j*0.1) ;
				zoom_width = (int) (zoom_factor*width) ;
				shift = (int) (zoom_width*ratio_width) ;
				System.out.println(" ----- "+zoom_factor+" "+zoom_width+" "+shift) ;
				hmapX2.put(zoom_factor, shift ) ;
			}	
		}
	}
	
	
	public void compute_zoom_X2()
	{
		
		float zoom_factor = 0 ;
		float compute_zoom_factor = 0 ;
		float compute_width = 0 ;
		int zoom_width = 0 ;
		
		int width = 0 ;
		
		width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(this.attachedClock) ;
		
		// Mirrors compute_zoom_X1 for the right end: X2position becomes a percentage of the zoomed
		// period, and each factor from 1.0 to 99.9 maps to that percentage of its own period
		// width.
		zoom_factor = (int) (width*ChronoWindow.zoom_factor) ;
		
		// a priori le 100 ne sert pas a rien
		float width_float = zoom_factor ;
		float pourcentage = (100*X2position)/width_float ;
		for (int i=1; i<100; i++)
		{
			for (int j=0; j<10; j++)
			{
				compute_zoom_factor = (float) (i+j*0.1) ;
				compute_width = compute_zoom_factor*width ;
				float shift_float = (float) (compute_width*pourcentage/100.0) ;
				int shift = (int) shift_float ;
				hmapX2.put(compute_zoom_factor, shift) ;
				System.out.println(" &&&&& "+compute_zoom_factor+" "+shift) ;
			}
		}
		System.out.println("Initial Mappings are: " + hmapX2); 
	}
	
	
	public int getValueFromKeyX1(float zoom_factor_selection)
	{
		// The key must be one already stored by compute_zoom_X1. Otherwise get returns null and
		// unboxing it throws NullPointerException, which also happens in the "Snap" state, where
		// the maps stay empty.
		float return_var = hmapX1.get(zoom_factor_selection) ;
		
		int convert_int = (int) return_var ;
		return convert_int ;
	}
	
	public int getValueFromKeyX2(float zoom_factor_selection)
	{
		// Same precondition for hmapX2: the key must be an exact float factor stored by
		// compute_zoom_X2.
		float return_var = hmapX2.get(zoom_factor_selection) ;
		
		int convert_int = (int) return_var ;
		return convert_int ;
	}


	public void SetLeftInversion(boolean val) {
		
		this.LeftInversion = val  ;
	}
	
	public void SetRightInversion(boolean val) {
		
		this.RightInversion = val  ;
	}
	
	public boolean getLeftInversion() {
		
		return this.LeftInversion ;
	}
	
	public boolean getRightInversion() {
		
		return this.RightInversion ;
	}
	

	
}
