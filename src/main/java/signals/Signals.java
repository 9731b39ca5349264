/*
 * Holds one row of a timing diagram: a per-cell wave of levels (LOW, HIGH, HIZ, BUS, X) plus the
 * bus names, fills, sections, texts, crosses and dimension dashes drawn on top of it. Mouse x
 * positions become cell indices through getIndex, getFirstChange and getNextChange, which setWave,
 * setBusName and setBusFill use to edit runs of equal cells. draw() moves the Graphics origin to
 * the row, draws the name, then sends each span of the row to drawSignalsInInterval,
 * ______drawSignalsInInterval, drawCustomSignal or drawDralaVel according to the type string, and
 * undoes every translation before returning. Every cell-to-pixel step multiplies by widthUnit and
 * the shared ChronoWindow.zoom_factor, so a zoom change moves all drawing and hit-testing
 * together. Several drawers read the active chrono's signals_2 row nbr as well as this instance's
 * own fields.
 */
package signals;

import base.ChronoPanel;
import base.ChronoWindow;
import base.parameters;

import dralaVel.DralaVelText;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;

import tools.Tiret;

/**
 * Subclasses supply generate(); the editing and drawing code here works on the wave array and the
 * lists below, with one cell spanning widthUnit times ChronoWindow.zoom_factor pixels.
 */
public abstract class Signals implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Supplies getSizeWave(), which sizes the per-cell arrays below and bounds several loops; it
	 * is declared before those arrays because field initializers run in order and they call it
	 * while being created.
	 */
	private parameters              			ObjParameter = new parameters();
	
	/**
	 * Pixel margin left of the waveform where the name is written; getIndex subtracts it from a
	 * mouse x and draw() translates by it, so both must use the same value.
	 */
	public  static int                          leftSpace    = 80;
	/**
	 * Vertical gap between rows: row nbr starts at nbr*(heightUnit+Yspace)+Yspace, so with the
	 * defaults row 2 starts at 2*65+20 = 150 px.
	 */
	public  static int                          Yspace       = 20;
	/**
	 * Static counter shared by every instance; setId hands out its current value and increments
	 * it.
	 */
	private static int                          idBank       = 0;
	public  static int                          heightUnit   = 45; //unit for drawing signal height
	public  static int                          hauteur      = 25; //hauteur signal
	public  int                                 id           = -1;//unique identification of the signal instance
	// width_unit = Unite de mesure en largeur. Il s'agit de la largeur sur laquelle on travail. On autorise des traces de 1 unité de largeur.
	
	public int                                  widthUnit = 20;   
	public int                                  original_widthUnit = 0; 
	public String                               name; //name of the signal
	public String								text_info;
	public String								text_value;
	public String								start_value;
	public String								stop_value;
	/**
	 * The interval drawers compare this with "NegEdge" and "PosEdge" to add arrow marks on falling
	 * or rising edges; the default "vide" and any other value draw no marks.
	 */
	public String                               clock_symbol = "vide";
	public String                               clock_type;
	public String                               clock_name;
	public String                               type_obj;
	public float                                clock_duty_cycle = 0;
	public int                                  period;
	public String                               empty = "";
	public boolean                              display_pulse_counter = false;      //option d'affichage du compteur d'impulsion
	public boolean                              option_selection_actif; // option de drag and drop
    public boolean                              option_show_actif;
    public boolean                              signal_selection;
    public boolean                              signal_show;           
    public int                                  signal_origin;
    public boolean                              signal_dragged;
    public int                                  dragged_gap;
    public String                               dragged_sens;            // drag and drop choice for cursor display
	
	/**
	 * Pixel width of the sloped part of each transition; the level line of a cell starts setUpTime
	 * px into it, and bus drawing shifts the whole row left by half of it.
	 */
	public int                                  setUpTime = 0;
	public boolean                              bus = false;
	public boolean                              clock = false;
	public boolean                              dependsOnClk = false;
	public float                                ratio = (1);
	public int                                  clockDomainId;
	public boolean                              selected_for_edit = false;
	/**
	 * When true, setWave moves a click half a cell to the right and the drawers move the picture
	 * half a cell to the left, so hit-testing and display stay aligned.
	 */
	public boolean                              clkToQdelay = false;
	public boolean                              displayRisingEdges = false;
	public boolean                              begindOnRisingEdge = false;
	public boolean								bool_repeat_choice = false;
	public boolean								bold 	= false;
	public Color								color	= Color.black;
	
	public boolean                              bool_display_clock_symbol_front_montant = false;	
	public boolean                              bool_display_clock_symbol_front_descendant = false;
	
	/**
	 * Transient, so it is not serialized and a deserialized signal starts with it false.
	 */
	public transient boolean selected = false;
	/**
	 * With Nmin_accroche and Nmax_accroche, draw() shades the cells from Nmin to Nmax of this row
	 * when this is true.
	 */
	public boolean custom_selected = false;
	public int xmin_accroche = 0;
	public int xmax_accroche = 0;
	
	
	public int Nmin_accroche = 0;
	public int Nmax_accroche = 0;
	
	/**
	 * One level per cell, using the constants LOW, HIGH, HIZ, BUS and X; the time-reference mode
	 * in ______drawSignalsInInterval can replace this array with a shifted one.
	 */
	public int wave[] = new int[ObjParameter.getSizeWave()];
	/**
	 * Saved wave while the time reference is active, restored when it is switched off; clear()
	 * resets it along with wave.
	 */
	public int wave_copy[] = new int[ObjParameter.getSizeWave()];
	/**
	 * Per-cell bus labels and fills; setBusName and setBusFill write only at the first cell of a
	 * run and drawBusFillOptions draws from whichever cells are set.
	 */
	public String[] busNames = new String[ObjParameter.getSizeWave()];
	protected boolean[] busFill = new boolean[ObjParameter.getSizeWave()];
	/**
	 * Hold the unshifted bus arrays while the time reference is active so they can be put back.
	 */
	public String[] busNames_copy;
	protected boolean[] busFill_copy;
	/**
	 * Filled with the leading cells of the shifted wave when the time reference is switched on.
	 */
	public int[] 	        decalage_reference = new int[ObjParameter.getSizeWave()];      
	public  String repeat_motif;

	public ArrayList<Tiret>       clockTiret =  new ArrayList<Tiret>();
	/**
	 * Dimension dashes drawn by drawSynchroTiret with arrows and a centered label.
	 */
	public ArrayList<Tiret>       synchroTiret =  new ArrayList<Tiret>();
	/**
	 * Sections drawn by drawDralaVel as a lavender hexagon when filled and a blue label centered
	 * between their start and end cells.
	 */
	public ArrayList<DralaVelSection>              arrayCustumBusSection = new ArrayList<DralaVelSection>();
	public ArrayList<SubSectionProperties>          arraySubSection = new ArrayList<SubSectionProperties>();
	public ArrayList<Section>              arraySection =  new ArrayList<Section>();
	public ArrayList<Section>              TmpArraySection =  new ArrayList<Section>();
	public ArrayList<String>               memory_section = new ArrayList<String>();
	public ArrayList<Integer>              arrayBusCross =  new ArrayList<Integer>();   // Les croix du bus sont stockees a part.
	public ArrayList<String>              arrayDralaVelCross =  new ArrayList<String>();   // Idem avec dralaVel
	public ArrayList<ArrayList<Integer>>   arrayComplexBus =  new ArrayList<ArrayList<Integer>>();     // Les complexBus sont des mots places sur les lignes horizontales du bus. Possibilité d'en rajouter plusieurs sur une meme ligne. Il s'agit d'un double tableau.
	public ArrayList<ArrayList<Integer>>   CopyArrayComplexBus =  new ArrayList<ArrayList<Integer>>();     // Copie du tableau precedent de texte.
	                                              
	public ArrayList<ArrayList<String>>   arrayDralaVelText =  new ArrayList<ArrayList<String>>();       // Les DralaVel sont des mots avec un index de début et de fin. Il s'agit d'un double tableau.
	public ArrayList<ArrayList<String>>   arrayDralaVelTAGText =  new ArrayList<ArrayList<String>>();       // Les DralaVel sont des mots avec un index de début et de fin. Il s'agit d'un double tableau.
	
	public ArrayList<ArrayList<String>>   CopyArrayDralaVelText =  new ArrayList<ArrayList<String>>();  // Copie du tableau precedent de texte.
	
	public ArrayList<CustomSignalX>        array_X =  new ArrayList<CustomSignalX>();
	/**
	 * Maps a cell index to an X symbol kind; drawCustomSignal draws a shaded box at each key, and
	 * in the sloped mode only the kinds "XlowToHigh" and "XHighToLow".
	 */
	public Hashtable<Integer, String>           arrayXSymbol =  new Hashtable<Integer, String>();


	public ArrayList<DralaVelTextElement>              arrayBusText =  new ArrayList<DralaVelTextElement>();
	public ArrayList<SectionElement>                    arrayBusColorElement =  new ArrayList<SectionElement>();
	
	/**
	 * True while no time-reference shift is applied; ______drawSignalsInInterval sets it false
	 * after shifting so later paints do not shift again, and back to true after restoring.
	 */
	public boolean                              begin_flag = true;

	public int dilatation;
	public boolean                              locked = false;
	
	/**
	 * Remembers the nreference used for the last time-reference shift.
	 */
	public int pipo = 0;
	
	
	/*
	 * Variables DB
	 */
	public String idDb;
	 
	/*
	 *  Valeurs possibles de wave :
	 *  0 : niveau bas
	 *  1 : niveau haut
	 *  2 : niveau milieu ==> high_z
	 *  3 : bus
	 *  4 : X
	 */
	public static int   LOW = 0;
	public static int   HIGH = 1;
	public static int   HIZ = 2;
	public static int   BUS   = 3;
	public static int   X   = 4;
	/**
	 * Selects drawCustomSignal's style: true gives vertical edges at cell boundaries, false gives
	 * edges sloped over setUpTime pixels.
	 */
	public boolean ideal_edge = true;
	
	/**
	 * Stays -1 until DralaVelTextValideArea finds a BUS run; the pair then marks the run as a
	 * half-open range of cells, start included and stop excluded.
	 */
	public int NstartValideArea = -1;
    public int NstopValideArea = -1;
	
	
	/**
	 * Called by subclasses to build the initial wave; setDefault is passed through to them.
	 */
	public abstract void generate(boolean setDefault);
	
	public static void resetIdBank()
	{
		idBank = 0;
	}
	
	public static void setIdBank(int id)
	{
		idBank = id;
	}
	
	/**
	 * Gives this instance the next id from idBank; after resetIdBank the ids run 0, 1, 2 in call
	 * order, and setIdBank makes them continue from a chosen value.
	 */
	protected void setId()
	{
		id = idBank;
		idBank++;
	}
	
	/**
	 * Toggles the cell under pixel x between LOW and HIGH; with toggle true the whole run of equal
	 * cells from there to the right changes. A cell holding HIZ, BUS or X becomes LOW, because
	 * newValue keeps its initial 0. Clock signals are left unchanged.
	 */
	public void setWave(int x, boolean toggle, int scale)
	{
		int newValue = 0;
		if (scale == 0) {
			dilatation = 0;
		} else {
			dilatation = scale * 10;
		}

		int indice = 0;
		int next_indice = 0;
		// decalage d'une demi-unite pour le delai clock-to-Q
		if(clkToQdelay) x +=  (int)((widthUnit*ChronoWindow.zoom_factor)/2.0);

		// Example with leftSpace 80, widthUnit 20, zoom 1: x = 135 gives (135-80)/20 = 2.75,
		// truncated to cell 2.
		if(!clock)
		{
			indice = (int) ((x - leftSpace) / (widthUnit*ChronoWindow.zoom_factor));
			int i = 0;
			int value = wave[indice];
			
			if (value == LOW) newValue = HIGH;
			if (value == HIGH) newValue = LOW;
			
			
			// A do-while so the clicked cell always changes; the loop then continues only while
			// the next cell still holds the original value and toggle is set, and stops at the
			// array end.
			do
			{

				  next_indice =  (indice + i) ;

				  System.out.println(" rrr+++++ "+indice+" - "+         ((x   - leftSpace) / widthUnit + i)+" "             +        (x   - leftSpace) / widthUnit+ " "+i+" "+((x   - leftSpace) / widthUnit + i)+" "+  " "    +        (indice + i) +" "+i);
				  
				  wave[(indice + i)] = newValue;
				  
				  i++;

			} while(indice+i<ObjParameter.getSizeWave() && wave[indice+i]==value && toggle);

			// For a bus, every LOW or HIGH cell after the toggled run is then inverted, so later
			// run boundaries stay where they were: 0 0 1 1 0 clicked at cell 0 becomes 1 1 0 0 1.
			if(this.bus)
			{
				if(busNames[indice]!=null)this.setBusName(x, busNames[indice]);
				if(this.busFill[indice])this.setBusFill(x, false);
				// The index is recomputed from x on each pass instead of from indice, but
				// truncation gives the same cell, indice+i.
				while((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor)+i<ObjParameter.getSizeWave())
				{
					if(wave[(int) ((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor)+i)]==LOW) wave[(int) ((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor)+i)]=HIGH;
					else if(wave[(int) ((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor)+i)]==HIGH) wave[(int) ((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor)+i)]=LOW;
					i++;
				}
			}
			
		}
	}
	/**
	 * \brief Return an array containing the values of the signal
	 */
	public int[] getWave()
	{
		// Returns the live array, so writes by the caller change this signal directly.
		return wave;
	}
	
	/**
	 * Finds the run holding the cell under x, erases the names from the run's first cell up to the
	 * index getNextChange returns, then stores s at the first cell, where drawBusFillOptions reads
	 * it.
	 */
	public void setBusName(int x, String s)
	{
		int indice = getIndex(x);
		
		// getNextChange returns the run's last cell and the bound is exclusive, so that cell is
		// not visited by this loop.
		for(int i = getFirstChange(x);i<getNextChange(indice);i++)busNames[i] = null;

		busNames[getFirstChange(x)]=s;
	}
	
	/**
	 * With clean false, the run's fill flag is flipped: the first cell's old value is read, the
	 * run's flags are cleared, then the first cell gets the negation. With clean true, the flags
	 * are only cleared.
	 */
	public void setBusFill(int x, boolean clean)
	{
		int indice = getIndex(x);
		if(!clean)
		{
			boolean mem = busFill[getFirstChange(x)]; 
			for(int i = getFirstChange(x);i<getNextChange(indice);i++)busFill[i] = false;		
			busFill[getFirstChange(x)]=!mem;
		}
		else
		{
			for(int i = getFirstChange(x);i<getNextChange(indice);i++)busFill[i]=false;
		}
	}
	
	/**
	 * Walks left from the cell under x while the previous cell holds the same level. Example: wave
	 * 0 1 1 1 with x in cell 3 returns 1, the first cell of the run.
	 */
	public int getFirstChange(int x)
	{
		int indice;
		for(indice = (int) ((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor));indice>0&&wave[indice-1]==wave[indice];indice--);
		return indice;
	}
	
	/**
	 * Same float division and truncation as setWave: with leftSpace 80, widthUnit 20 and zoom 2, x
	 * = 200 gives 120/40 = 3.
	 */
	public int getIndex(int x)
	{
		return (int) ((x-leftSpace)/(widthUnit*ChronoWindow.zoom_factor));
	}
	
	/**
	 * Walks right from offset and returns the last cell of the run, not the first changed one. The
	 * search stops at the last cell of wave.
	 */
	public int getNextChange(int offset)
	{
		int indice;
		// Example: wave 0 1 1 1 0 with offset 1 stops at 3, because cell 4 differs.
		for(indice = offset;indice<wave.length-1&&wave[indice+1]==wave[indice];indice++);
		return indice;
	}
	
	/**
	 * Counts cells whose right edge ends more than 10 px before maxWidth and returns that edge as
	 * an x in the row's drawing coordinates, where the waveform starts at 0 and cells are scaled
	 * by zoom_factor. Example: widthUnit 20, zoom 1, maxWidth 300 gives 14 cells and returns 280.
	 */
	public int getLastDisplayed(int maxWidth)
	{
		int res = 0;
		
		for(int i = 0;i<ObjParameter.getSizeWave();i++)
		{
			if((i+1)*(widthUnit*ChronoWindow.zoom_factor)<maxWidth-10)res++;
		}
		
		return (int) (res*(widthUnit*ChronoWindow.zoom_factor));
	}
	
	/**
	 * Draws a mouse selection box from two corner points in either order: a red outline with a
	 * translucent white fill of alpha 150.
	 */
	public void drawBis(Graphics g, ChronoPanel chrono, int nbr, int x1capture, int y1capture, int x2capture,int y2capture)
	{
	    // A zero in any coordinate is taken as no selection, so nothing is drawn.
	    if(x1capture!=0 && y1capture!=0 && x2capture !=0 && y2capture !=0)
	    {	
	    	int px = Math.min(x1capture,x2capture);
	    	int py = Math.min(y1capture,y2capture);
	    	
	    	int pw = Math.abs(x1capture-x2capture);
	    	int ph = Math.abs(y1capture-y2capture);
	    	
			Point start = new Point();
		    start.x = px;
		    start.y = py;
		    
		    Rectangle r  = new Rectangle(start, new Dimension(pw,ph)); // le rectangle virtuel
		    g.setColor(Color.RED);
		    ((Graphics2D) g).draw(r);
		    g.setColor(new Color(255,255,255,150));
		   ((Graphics2D) g).fill(r);
	    }
	}
	
	/**
	 * Paints row nbr: background shading, the name, bus fills, the waveform span by span, and
	 * dimension dashes. It translates the Graphics origin twice and reverses both at the end, so
	 * calls made in between use coordinates relative to the waveform start.
	 */
	public void draw(Graphics g, ChronoPanel chrono, int nbr, int maxWidth,String clock_name, String type, int scale, boolean active_time_reference, int nreference)
	{
		Graphics2D g2  = (Graphics2D) g;
		
        // **************** DASH *********************
        float[] dash1  = {5.0f};
        float thickness = 1.0f;
        Stroke dashed;
        
        g.setFont(ChronoPanel.myFont);
        if (bold)
        {
        	g.setFont(ChronoPanel.myBoldFont);
        	thickness = 3.0f;
        }
        // Dash pattern of 5 px drawn and 5 px skipped, used for the inner spans of each time
        // lapse; bold rows use a 3 px line instead of 1 px.
        dashed    = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,10.0f, dash1, 0.0f);       
               
        
        // The shaded width comes from the names of all rows: XBarOrign becomes max(width+13, 30)
        // whenever a name is wider than its current value. Widths 50 then 60 give 63, since 60
        // does not exceed 63.
        if(selected)
        {
        	g.setColor(new Color(215,215,235));
        	int length          = 0;
            int XBarOrign        = 0;
        	
        	for(int i = 0;i<chrono.signals_2.size();i++)
            {
               length       = ChronoPanel.metrics.stringWidth(chrono.signals_2.get(i).name);
                
                if(length > XBarOrign)
                {
                    XBarOrign     = Math.max((length+13), 30);
                }
            }
        	
            g.fillRect(0,nbr*(heightUnit+Yspace)+Yspace/2,XBarOrign,heightUnit+Yspace);        	
        }
        
        // GetGreatShift of the active chrono is added here, so the shaded cells follow that
        // panel's horizontal shift.
        if(custom_selected == true)
		{
		 g.setColor(new Color(215,215,235));
		 int x1 =   (int) (ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift()+Nmin_accroche*(widthUnit*ChronoWindow.zoom_factor));
         int x2 =  (int) (ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift()+Nmax_accroche*(widthUnit*ChronoWindow.zoom_factor));
         int width = x2 - x1;			 
         g.fillRect(x1,nbr*(heightUnit+Yspace)+Yspace/2,width,heightUnit+Yspace);
		}
        
        // Color reset
        g.setColor(color);

        // Moves the origin to the top of row nbr; the matching reverse translation is the last
        // step of this method.
        g.translate(0,nbr*(heightUnit+Yspace)+Yspace);
        if(signal_show)
        {
        	g.getFont();
        	
        	int debug1 =leftSpace-(ChronoPanel.metrics.stringWidth(this.name)+8);
        	
            // The name is right-aligned 8 px left of the waveform start, with its baseline one
            // pixel above the low level.
            g.drawString(this.name,leftSpace-(ChronoPanel.metrics.stringWidth(this.name)+8),heightUnit-1);
        }
        // After this, x = 0 is the first cell of the wave; every drawer called below works in
        // these coordinates.
        g.translate(leftSpace,0);
        g2.setStroke(new BasicStroke(thickness));
        
        int xa = chrono.timeLapse[0][0];
        int xb = chrono.timeLapse[0][1];
        int xc = chrono.timeLapse[0][2];
        int xd = chrono.timeLapse[0][3];
        
        // Bus fills are drawn before the waveform so the level lines paint over them.
        if(bus)drawBusFillOptions(g,0, maxWidth-15-leftSpace);
        // With time lapses, the part before the first lapse and after the last one are drawn here;
        // the lapses themselves and the gaps between them are drawn in the loop further down.
        if(chrono!= null && chrono.nbrTimeLapse >0)
        {
        	if(type.equals("Clock") || type.equals("SyncSignal") || type.equals("AsyncSignal") || type.equals("SyncBus") || type.equals("AsyncBus"))
        	{
        		// For clock and sync/async kinds the lapse bounds are scaled by zoom_factor.
        		// CustomSignal and DralaVel receive the raw bounds.
        		int x1 = (int) (chrono.timeLapse[0][0]*ChronoWindow.zoom_factor);
        		int x3 = (int) (chrono.timeLapse[chrono.nbrTimeLapse-1][3]*ChronoWindow.zoom_factor);
            	drawSignalsInInterval(g,0,x1,clock_name, type, scale, active_time_reference, nreference);
            	drawSignalsInInterval(g,x3,maxWidth-15-leftSpace,clock_name, type, scale, active_time_reference, nreference);
            	drawSynchroTiret(g,chrono,nbr);
        	}       	
        	if(type.equals("CustomSignal"))
        	{
        		drawCustomSignal(g,0,chrono.timeLapse[0][0],clock_name, type, scale, active_time_reference, nreference);
            	drawCustomSignal(g,chrono.timeLapse[chrono.nbrTimeLapse-1][3],maxWidth-15-leftSpace,clock_name, type, scale, active_time_reference, nreference);
        	}
        	if(type.equals("DralaVel"))
        	{
            	drawDralaVel(g,nbr,0,chrono.timeLapse[0][0],clock_name, type, scale, active_time_reference, nreference);
            	drawDralaVel(g,nbr,chrono.timeLapse[chrono.nbrTimeLapse-1][3],maxWidth-15-leftSpace,clock_name, type, scale, active_time_reference, nreference);
        	}
        }
        else if(!type.equals("Empty"))
        {
        	// Without lapses, clock and sync/async kinds go through ______drawSignalsInInterval,
        	// which also applies or removes the time-reference shift before drawing.
        	if(type.equals("Clock") || type.equals("SyncSignal") || type.equals("AsyncSignal") || type.equals("SyncBus") || type.equals("AsyncBus"))
        	{
            	______drawSignalsInInterval(g,0,maxWidth-15-leftSpace,clock_name, type, scale, active_time_reference, nreference);
            	drawSynchroTiret(g,chrono,nbr);

        	}
        	if(type.equals("DralaVel"))drawDralaVel(g,nbr,0,maxWidth-15-leftSpace,clock_name, type, scale, active_time_reference, nreference);
        	if(type.equals("CustomSignal"))drawCustomSignal(g,0,maxWidth-15-leftSpace,clock_name, type, scale, active_time_reference, nreference);
        }
        if(chrono != null)
        {
	        // Each timeLapse row holds four x bounds. Spans [0,1] and [2,3] are drawn dashed and
	        // [1,2] is left blank: bounds 100, 120, 140, 160 give dashes on 100–120 and 140–160
	        // and a gap between.
	        for(int i = 0;i< chrono.nbrTimeLapse; i++)
	        {
	        	// Only j 0 and 2 draw; j 1 is the blank middle of the lapse.
	        	for(int j = 0;j<3;j++)
	        	{
	        		if(j==0 || j==2)
	        		{
	        			 g2.setStroke(dashed);
	        			 if(type.equals("CustomSignal"))drawCustomSignal(g,chrono.timeLapse[i][j],chrono.timeLapse[i][j+1],clock_name, type, scale, active_time_reference, nreference);
	        			 if(type.equals("DralaVel"))drawDralaVel(g,nbr,chrono.timeLapse[i][j],chrono.timeLapse[i][j+1],clock_name, type, scale, active_time_reference, nreference);
	        			 
	        			 if(type.equals("Clock") || type.equals("SyncSignal") || type.equals("AsyncSignal") || type.equals("SyncBus") || type.equals("AsyncBus"))
	        			 {
	        				 int xmin = (int) (chrono.timeLapse[i][j]*ChronoWindow.zoom_factor);
	        			     int xmax = (int) (chrono.timeLapse[i][j+1]*ChronoWindow.zoom_factor);
	                         drawSignalsInInterval(g,xmin,xmax,clock_name, type, scale, active_time_reference, nreference);
	        			 }
	        			 g2.setStroke(new BasicStroke(thickness));
	        		}
	        	}
	        	// Solid drawing between the end of lapse i and the start of lapse i+1; the last
	        	// lapse has no successor, its tail was drawn earlier.
	        	if(i<chrono.nbrTimeLapse-1) 
	        	{
		        	if(type.equals("CustomSignal"))drawCustomSignal(g,chrono.timeLapse[i][3],chrono.timeLapse[i+1][0],clock_name, type, scale, active_time_reference, nreference);
		        	if(type.equals("DralaVel"))drawDralaVel(g,nbr,chrono.timeLapse[i][3],chrono.timeLapse[i+1][0],clock_name, type, scale, active_time_reference, nreference);
		        	if(type.equals("Clock") || type.equals("SyncSignal") || type.equals("AsyncSignal") || type.equals("SyncBus") || type.equals("AsyncBus"))drawSignalsInInterval(g,(int) (chrono.timeLapse[i][3]*ChronoWindow.zoom_factor),(int) (chrono.timeLapse[i+1][0]*ChronoWindow.zoom_factor),clock_name, type, scale, active_time_reference, nreference);
	        	}
	        }
        }
        // Reverses the two translations in the opposite order and resets stroke and font, so the
        // next row starts from the panel's origin.
        g.translate(-leftSpace,0);
        g2.setStroke(new BasicStroke());
        g.setFont(ChronoPanel.myFont);
        
        g.translate(0,-(nbr*(heightUnit+Yspace)+Yspace));
	}
     
    //***************************************************
    // DESSIN des signaux EMPTY
    //**************************************************
	public void draw_empty(Graphics g, ChronoPanel chrono, int nbr, int maxWidth,String type)
	{
             Graphics2D g2  = (Graphics2D) g;
             
             g.setColor(color);
             // Same row origin and name position as draw(), but no waveform; the translation is
             // undone right after.
             g.translate(0,nbr*(heightUnit+Yspace)+Yspace);
             g.drawString(this.name,leftSpace-(ChronoPanel.metrics.stringWidth(this.name)+8),heightUnit-1);		
             g.translate(0,-(nbr*(heightUnit+Yspace)+Yspace));
	}
	
/**
 * Returns a new array one shorter without the element at index; a null array or an index out of
 * range returns arr itself. Example: {5, 6, 7} with index 1 gives {5, 7}.
 */
public int[] removeTheElement(int[] arr, int index) 
{
		   if (arr == null || index < 0 || index >= arr.length) 
		   {
		      return arr;
		   }

		   // on cree un nouveau tableau de taille -=1     	   
		   int[] anotherArray = new int[arr.length - 1];

		   // k advances only for kept elements, so everything after index moves left by one.
		   for (int i = 0, k = 0; i < arr.length; i++) 
		   {

		      if (i == index) {
		         continue;
		      }

		      anotherArray[k++] = arr[i];
		   }

		   return anotherArray;
}
		
	
	
	/**
	 * Draws clock and sync/async waveforms clipped to [min, max] in waveform coordinates. For each
	 * cell it draws the transition edge when the level changes, otherwise a short flat piece over
	 * the setup zone, then the level line from setUpTime to the cell's right edge. For a bus both
	 * rails are drawn, so transitions show as crossings.
	 */
	public void drawSignalsInInterval(Graphics g, int min, int max,String signal_name, String type, int scale, boolean active_time_reference, int nreference)
	{       
		// The clip is one pixel above the high level and reaches 3 px below, so lines on either
		// level are not cut.
		Rectangle2D drawArea = new Rectangle2D.Float(min, -1, max-min, heightUnit+3);
		// limit divides by widthUnit without zoom and adds 2, then is capped at getSizeWave()-1.
		// Example: max 300, widthUnit 20 gives 17 cells.
		int limit = (max/widthUnit)+2;
		if(limit > ObjParameter.getSizeWave()) limit = ObjParameter.getSizeWave()-1;
		Shape clip = g.getClip();
		((Graphics2D) g).clip(drawArea);
		// These shifts are reversed in the same order after the loop; the clip saved just above is
		// restored last.
		if(bus)g.translate(-setUpTime/2,0);
		if(clkToQdelay)g.translate((int) (-(widthUnit*ChronoWindow.zoom_factor)/2.0),0);
		
		// Counts drawn rising edges, or every change for a bus, to number the pulses.
		int cpt = 1;
		
		if ( scale == 0)
		{
			dilatation = 0;
		}
		else
		{
			dilatation = scale * 10;
		}   
		
			// Row geometry with the defaults heightUnit 45 and hauteur 25: the high level is at y
			// = 20 and the low level at y = 45.
			for(int i = 0;i<limit;i++)
			{

             if(!type.equals("TimeLine"))
             {
              
				// Cell 0 never counts as a transition because it has no previous cell.
				if(i > 0 && wave[i-1]!=wave[i])
				{
					// Falling edge: a line from the high level at the cell start down to the low
					// level setUpTime px later.
					if((wave[i]==LOW || bus) && signal_show)
					{
						// Only the last setColor takes effect, so the edge uses the signal's
						// color.
						g.setColor(Color.YELLOW); g.setColor(Color.BLACK); g.setColor(color);
						
						int tmpa1  = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1  = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
						
						g.drawLine((tmpa1),heightUnit-hauteur,(tmpb1),heightUnit); 
						if(clock_symbol.equals("NegEdge"))	
						{
							g.drawLine((tmpa1)-5,heightUnit-hauteur,(tmpb1),heightUnit-hauteur+10);
							g.drawLine((tmpa1),heightUnit-hauteur+10,(tmpb1)+5,heightUnit-hauteur);
						}
					}
					// Rising edge; for a bus this runs together with the falling edge above,
					// drawing the two crossing lines.
					if(wave[i]==HIGH || bus)
					{		
						String num = null;
						if(signal_show)
						{
							//pulse counter display
							if(widthUnit<20)
							{
								g.setColor(Color.CYAN); 
								g.setColor(Color.BLACK); 
								g.setColor(color); 
								int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
			                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
								// Cells narrower than 20 px take this branch, which numbers only
								// pulse 1 and every fifth pulse: 1, 5, 10, 15.
								g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit-hauteur); 
								g.setColor(Color.BLACK);
										
								// Numbers are drawn 3 px right of the edge and 10 px above the
								// high level, and only when display_pulse_counter is set; cpt
								// advances either way.
								if(cpt == 1)
								{
									num=Integer.toString(cpt);
									int dec = 0;
									if(display_pulse_counter)
									{
										dec = 3;
										g.drawString(num,(int) (i*(widthUnit*ChronoWindow.zoom_factor)+dec),heightUnit-hauteur-10);
									}
								}
										
	                              
								if(cpt % 5 == 0)
								{
									num=Integer.toString(cpt);
									int dec = 0;
									if(display_pulse_counter)
									{
										dec = 3;
										g.drawString(num,(int) (i*(widthUnit*ChronoWindow.zoom_factor)+dec),heightUnit-hauteur-10);
									}
								}
										cpt = cpt + 1;
							}
							else
							{
									// Cells of 20 px and more number every pulse, and with
									// clock_symbol "PosEdge" they add a small arrow on the rising
									// edge.
									g.setColor(Color.MAGENTA); g.setColor(Color.BLACK); g.setColor(color); 
									
									int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
				                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit-hauteur); g.setColor(Color.BLACK);
									
									/*Affichage du De comptage du pulse */
									num=Integer.toString(cpt);
									cpt = cpt + 1;
									int dec = 0;
									if(display_pulse_counter)
									{
										dec = 3;
										g.drawString(num,(int) (i*(widthUnit*ChronoWindow.zoom_factor)+dec),heightUnit-hauteur-10);
									}
									
									if(clock_symbol.equals("PosEdge"))
									{
										g.drawLine((tmpa1)-5,heightUnit-hauteur+10,(tmpb1),heightUnit-hauteur);
										g.drawLine((tmpa1),heightUnit-hauteur,(tmpb1)+5,heightUnit-hauteur+10);
									}
							}
						}
					}
				}
				else if(signal_show && ((setUpTime>0)||bus))
				{
					// Without a change, the first setUpTime-1 px of the cell are drawn flat at the
					// level, because the level line below starts only at setUpTime.
					if(wave[i]==LOW || bus)
					{
						g.setColor(Color.RED); g.setColor(Color.BLACK); g.setColor(color); 
						
						int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime-1);
						g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit); g.setColor(Color.BLACK);
					}
					if(wave[i]==HIGH || bus)
					{
						g.setColor(Color.BLUE); g.setColor(Color.BLACK); g.setColor(color); 
						
						int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime-1);
						g.drawLine(tmpa1,heightUnit-hauteur,tmpb1,heightUnit-hauteur);
						
						g.setColor(Color.BLACK);
					}
				}
                // The level line runs from setUpTime px into the cell to its right edge. Example:
                // cell 3, widthUnit 20, zoom 1, setUpTime 4 gives x 64 to 80.
                if(!type.equals("Empty") && signal_show)
                {
                    if(wave[i]==LOW || bus)
                    {
                        g.setColor(Color.GREEN); g.setColor(Color.BLACK);   g.setColor(color); 
                        
                        int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
	                    int tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit); 
                        g.setColor(Color.BLACK);
                    }
                    if(wave[i]==HIGH || bus)
                    {	
                        g.setColor(Color.ORANGE); g.setColor(Color.BLACK);   g.setColor(color); 
                        int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
	                    int tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(tmpa1,heightUnit-hauteur,tmpb1,heightUnit-hauteur); 
                        g.setColor(Color.BLACK);
                    }
                }
             }
			}
			// Reverses the two shifts made before the loop so later drawing in draw() keeps the
			// row origin. The clip given is then restored.
			if(bus)g.translate(setUpTime/2,0);
			if(clkToQdelay)g.translate((int) ((widthUnit*ChronoWindow.zoom_factor)/2.0),0);
			g.setClip(clip);
    
	    }
    
	
	/*
	 * Cette fonction pourra servir a decaler les pulses dans le cas du mode reference 
	 */
	public void ______drawSignalsInInterval(Graphics g, int min, int max,String signal_name, String type, int scale, boolean active_time_reference, int nreference)
	{       
		Rectangle2D drawArea = new Rectangle2D.Float(min, -1, max-min, heightUnit+3);
		int limit = (max/widthUnit)+2;
		if(limit > ObjParameter.getSizeWave()) limit = ObjParameter.getSizeWave()-1;
		Shape clip = g.getClip();
		((Graphics2D) g).clip(drawArea);
		if(bus)g.translate(-setUpTime/2,0);
		if(clkToQdelay)g.translate((int) (-(widthUnit*ChronoWindow.zoom_factor)/2.0),0);
		
		int cpt = 1;
		
		if ( scale == 0)
		{
			dilatation = 0;
		}
		else
		{
			dilatation = scale * 10;
		}   
		
			
		// On the first paint with the time reference active and a non-zero nreference, the wave is
		// saved in wave_copy and its first nreference cells are dropped, so the diagram starts
		// later.
		if (active_time_reference == true)
		{
			if((nreference != 0) && (begin_flag == true ) )
			{

				// The copy must be taken before removing cells, since the restore branch puts it
				// back as the full wave.
				wave_copy    =  Arrays.copyOf(wave, wave.length); 
				
				System.out.println("Time reference ON");
										   
				// Each pass drops cell 0 of the current array, so nreference passes drop the first
				// nreference cells. Example: 0 1 1 0 with nreference 2 becomes 1 0, then padded
				// back to full length.
				for(int j = 0;j<nreference;j++)
				{
					int index = 0 ;
					
					System.out.println("Index to be removed: "+index);
					
				    this.wave = removeTheElement(this.wave, index); 
				    
				    // Records the new first cells while the array is being shortened;
				    // decalage_reference needs at least nreference entries.
				    decalage_reference[j] = wave[j];
				}
				// The cells freed at the end are padded with LOW so wave keeps its full length.
				this.wave = Arrays.copyOf(this.wave, wave_copy.length);

				// A bus's names and fills move with its cells; those on dropped cells go with them.
				busNames_copy = busNames;
				// copyOfRange past the end pads with null, and false for busFill, so the lengths
				// stay the same. Example: nreference 3 and length 200 keep elements 3 to 199
				// followed by three nulls.
				busNames = Arrays.copyOfRange(busNames, nreference, busNames.length + nreference);
				busFill_copy = busFill;
				busFill = Arrays.copyOfRange(busFill, nreference, busFill.length + nreference);
				// Prevents the next paint from shifting again; pipo keeps the amount.
				begin_flag = false;
				pipo = nreference;
				// This paint drew the fills and names before the shift.
				if(bus)ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			}         
		}
		else
		{
			   // Switching the reference off restores wave_copy, the wave saved when it was switched
			   // on, and re-arms begin_flag.
			   if( (begin_flag == false) ) 
			   {
					
			    int nb_elem = ObjParameter.getSizeWave() - pipo; 
			
				     int i=0;
				     for(int j =  decalage_reference.length ;j<nb_elem; j++)
				     {
				      	 decalage_reference[j] = wave[i];
				     }
			
				    // The shifted arrays are dropped and the saved ones put back, including the
				    // bus name and fill arrays.
				    this.wave = null;
				    this.wave = wave_copy;
				    busNames = busNames_copy;
				    busFill = busFill_copy;
				    if(bus)ChronoWindow.chrono.get(ChronoWindow.active).repaint();
						
				System.out.println("Time reference OFF");
				begin_flag = true;
				
			      }   
		}
		
			// The drawing from here does the same cell by cell as drawSignalsInInterval, on the
			// wave as possibly shifted above.
			for(int i = 0;i<limit;i++)
			{

             if(!type.equals("TimeLine"))
             {
              
				if(i > 0 && wave[i-1]!=wave[i])
				{
					if((wave[i]==LOW || bus) && signal_show)
					{
						g.setColor(Color.YELLOW); g.setColor(Color.BLACK); g.setColor(color);
						
						int tmpa1  = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1  = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
						
						g.drawLine((tmpa1),heightUnit-hauteur,(tmpb1),heightUnit); 
						if(clock_symbol.equals("NegEdge"))	
						{
							g.drawLine((tmpa1)-5,heightUnit-hauteur,(tmpb1),heightUnit-hauteur+10);
							g.drawLine((tmpa1),heightUnit-hauteur+10,(tmpb1)+5,heightUnit-hauteur);
						}
					}
					if(wave[i]==HIGH || bus)
					{		
						String num = null;
						if(signal_show)
						{
							//pulse counter display
							if(widthUnit<20)
							{
								g.setColor(Color.CYAN); 
								g.setColor(Color.BLACK); 
								g.setColor(color); 
								int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
			                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
								g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit-hauteur); 
								g.setColor(Color.BLACK);
										
								if(cpt == 1)
								{
									num=Integer.toString(cpt);
									int dec = 0;
									if(display_pulse_counter)
									{
										dec = 3;
										g.drawString(num,(int) (i*(widthUnit*ChronoWindow.zoom_factor)+dec),heightUnit-hauteur-10);
									}
								}
										
	                              
								if(cpt % 5 == 0)
								{
									num=Integer.toString(cpt);
									int dec = 0;
									if(display_pulse_counter)
									{
										dec = 3;
										g.drawString(num,(int) (i*(widthUnit*ChronoWindow.zoom_factor)+dec),heightUnit-hauteur-10);
									}
								}
										cpt = cpt + 1;
							}
							else
							{
									g.setColor(Color.MAGENTA); g.setColor(Color.BLACK); g.setColor(color); 
									
									int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
				                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit-hauteur); g.setColor(Color.BLACK);
									
									/*Affichage du De comptage du pulse */
									num=Integer.toString(cpt);
									cpt = cpt + 1;
									int dec = 0;
									if(display_pulse_counter)
									{
										dec = 3;
										g.drawString(num,(int) (i*(widthUnit*ChronoWindow.zoom_factor)+dec),heightUnit-hauteur-10);
									}
									
									if(clock_symbol.equals("PosEdge"))
									{
										g.drawLine((tmpa1)-5,heightUnit-hauteur+10,(tmpb1),heightUnit-hauteur);
										g.drawLine((tmpa1),heightUnit-hauteur,(tmpb1)+5,heightUnit-hauteur+10);
									}
							}
						}
					}
				}
				else if(signal_show && ((setUpTime>0)||bus))
				{
					if(wave[i]==LOW || bus)
					{
						g.setColor(Color.RED); g.setColor(Color.BLACK); g.setColor(color); 
						
						int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime-1);
						g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit); g.setColor(Color.BLACK);
					}
					if(wave[i]==HIGH || bus)
					{
						g.setColor(Color.BLUE); g.setColor(Color.BLACK); g.setColor(color); 
						
						int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime-1);
						g.drawLine(tmpa1,heightUnit-hauteur,tmpb1,heightUnit-hauteur);
						
						g.setColor(Color.BLACK);
					}
				}
                if(!type.equals("Empty") && signal_show)
                {
                    if(wave[i]==LOW || bus)
                    {
                        g.setColor(Color.GREEN); g.setColor(Color.BLACK);   g.setColor(color); 
                        
                        int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
	                    int tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit); 
                        g.setColor(Color.BLACK);
                    }
                    if(wave[i]==HIGH || bus)
                    {	
                        g.setColor(Color.ORANGE); g.setColor(Color.BLACK);   g.setColor(color); 
                        int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
	                    int tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(tmpa1,heightUnit-hauteur,tmpb1,heightUnit-hauteur); 
                        g.setColor(Color.BLACK);
                    }
                }
             }
			}
			if(bus)g.translate(setUpTime/2,0);
			if(clkToQdelay)g.translate((int) ((widthUnit*ChronoWindow.zoom_factor)/2.0),0);
			g.setClip(clip);
    
	    }
    
	/**
	 * Draws a DralaVel row. It draws HIZ middle lines and LOW/HIGH levels, then hexagons for runs
	 * of BUS cells, then fills, texts and crosses, in that order. Later fills paint over earlier
	 * ones.
	 */
	public void drawDralaVel(Graphics g, int nbr, int min, int max, String signal_name, String type, int scale, boolean active_time_reference, int nreference)
	{
	    // A hidden row draws nothing, not even crosses or texts.
	    if(signal_show)
	    {	
			Rectangle2D drawArea = new Rectangle2D.Float(min, -1, max-min, heightUnit+3);
			// Same cell limit as drawSignalsInInterval: max/widthUnit+2, capped at
			// getSizeWave()-1.
			int limit = (max/widthUnit)+2;
			if(limit > ObjParameter.getSizeWave()) limit = ObjParameter.getSizeWave()-1;
			Shape clip = g.getClip();
			((Graphics2D) g).clip(drawArea);
			// arme is true inside a run of BUS cells; n holds the run's first cell and cpt counts
			// the cells drawn with a following BUS cell.
			int bus_option = -1; int next_bus_option = -1;
			boolean arme = false; int n = 0; int cpt = 0;
			
			// HIZ is drawn as a line at mid height, LOW and HIGH as flat lines on their levels,
			// BUS as hexagon outlines built from the pieces below.
			for(int i = 0;i<limit;i++)
			{
				bus_option = wave[i];
				if(bus_option==HIZ)
				{
					g.setColor(color);
					int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime-1);
					g.drawLine(tmpa1,heightUnit-hauteur/2,tmpb1,heightUnit-hauteur/2);
					tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
                    tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
					g.drawLine(tmpa1,heightUnit-hauteur/2,tmpb1,heightUnit-hauteur/2);
				}
				if(bus_option==LOW)
				{
					int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
					g.drawLine(t0,heightUnit,t1,heightUnit);
				}
				if(bus_option==HIGH)
				{
					int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
					g.drawLine(t0,heightUnit-hauteur,t1,heightUnit-hauteur);
				}
				// Each BUS cell looks at the next cell to decide whether it opens, continues or
				// closes a hexagon.
				if(bus_option==BUS)
				{
					g.setColor(color);
					next_bus_option = wave[i+1];
					if(next_bus_option==BUS)
					{
						// Opening a run: two 3 px slants from mid height to both rails, then both
						// rails to the cell's right edge.
						if(!arme){n = i;cpt++;arme = true;
						int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+3);
						g.drawLine(t0,heightUnit-hauteur/2,t1,heightUnit);
						g.drawLine(t0,heightUnit-hauteur/2,t1,heightUnit-hauteur);
						// On prevoit de dessiner. Mais il y a un court peu pour se preparer. (Trois unit).
		                t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(t1+3,heightUnit-hauteur,t2,heightUnit-hauteur);
						g.drawLine(t1+3,heightUnit,t2,heightUnit);
						}
						else
						{
							cpt++;
							int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
			                int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
							g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
							g.drawLine(t1,heightUnit,t2,heightUnit);
						}
					}
					// Closing a run: rails pulled back 3 px and slants back to mid height at
					// (n+cpt+1) cells. Example: BUS on cells 4 to 6 gives n 4, cpt 2, closing at
					// cell 7, the right edge of cell 6.
					if(next_bus_option!=BUS)
					{
						if(arme)
						{
							int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)-3);
			                int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)-3);
							g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
							g.drawLine(t1,heightUnit,t2,heightUnit);
							
							t2 = (int) ((n+cpt+1)*(widthUnit*ChronoWindow.zoom_factor)-3);
			                int t3 = (int) ((n+cpt+1)*(widthUnit*ChronoWindow.zoom_factor));
							g.drawLine(t2,heightUnit-hauteur,t3,heightUnit-hauteur/2);
							g.drawLine(t2,heightUnit,t3,heightUnit-hauteur/2);
							n = 0; cpt = 0;
							arme = false;
						}
						else
						{
							// A lone BUS cell gets a complete hexagon inside its own width: 3 px
							// slants on each side joined by the two rails.
							int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                    int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+3);

							g.drawLine(t0,heightUnit-hauteur/2,t1,heightUnit);
							g.drawLine(t0,heightUnit-hauteur/2,t1,heightUnit-hauteur);
							int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)-3);
				            int t3 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
				            g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
				            g.drawLine(t1,heightUnit,t2,heightUnit);
							g.drawLine(t2,heightUnit-hauteur,t3,heightUnit-hauteur/2);
							g.drawLine(t2,heightUnit,t3,heightUnit-hauteur/2);
						}
					}
				}
			}
			
			ArrayList<DralaVelSection> zzzarraySection = new ArrayList<DralaVelSection>();
			
			// zzzarraySection becomes the same list as arrayCustumBusSection; the list created
			// just above is discarded.
			zzzarraySection = arrayCustumBusSection;
			for(int i = 0;i<zzzarraySection.size();i++)
			{
				String text = zzzarraySection.get(i).getText();
				int Nmin = zzzarraySection.get(i).getNstart();
				int Nmax = zzzarraySection.get(i).getNend();
				Boolean fill = zzzarraySection.get(i).getFill();
				int xmin = (int) (Nmin*(widthUnit*ChronoWindow.zoom_factor));
				int xmax = (int) (Nmax*(widthUnit*ChronoWindow.zoom_factor));
				// fillpts gives the 7-point hexagon between the start and end cells, matching the
				// outlines drawn above.
				int[][] arrayOfArrays  = fillpts(Nmin,Nmax);
				int xdim = 	xmax-xmin;
				int string_width_px = g.getFontMetrics().stringWidth(text);
				if(fill)
				{
					int xPoints[] =  arrayOfArrays[0];
					int yPoints[] = arrayOfArrays[1];
					g.setColor(Color.GREEN);
					//Background color fill
					g.setColor(new Color(215,215,235));
		            g.fillPolygon(xPoints, yPoints,7);
				}
				if(text.equals("")==false)
				{
					g.setColor(Color.BLUE);
					// Text is centered on the section. Example: xmin 80, xmax 160, text width 30
					// gives x = 80 + 40 - 15 = 105.
					int dec = xmin + (xdim/2) - (string_width_px/2);
					g.drawString(text,dec,heightUnit-4);
				}
			}
			ArrayList<Section> array_section = arraySection;
			
			if(type.equals("DralaVel")){
				ArrayList<ArrayList<Integer>> tmp_return = new ArrayList<ArrayList<Integer>>();
				// Highlights come from row nbr of the active chrono's signals_2, not from this
				// instance's fields, so nbr must match that list.
				tmp_return = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(nbr).getComplexBus();
				for(int i = 0;i<tmp_return.size();i++){
					
					ArrayList<Integer> hilight_entry = tmp_return.get(i);
					int[] arr = new int[hilight_entry.size()];
					
		            int index = 0;
		            for (Integer v: hilight_entry)
		                arr[index++] = v;  						
				
						// 555 separe les indices de debut et de fin de la zone en surbrillance
		                int ret = getArrayIndex(arr, 555);
						// getArrayIndex returns 0 both when 555 is absent and when it is first, so
						// such entries are skipped. Example: [4, 555, 9] gives ret 1 and a yellow
						// fill from cell 4 to cell 9.
						if(ret!=0){
							int Nmin = arr[ret-1];
							int Nmax = arr[ret+1];
							int xmin = (int) (Nmin*(widthUnit*ChronoWindow.zoom_factor));
							int xmax = (int) (Nmax*(widthUnit*ChronoWindow.zoom_factor));
							
							int[][] arrayOfArrays  = fillpts(Nmin,Nmax);
							int xPoints[] =  arrayOfArrays[0];
							int yPoints[] = arrayOfArrays[1];
							g.setColor(Color.YELLOW);
							g.fillPolygon(xPoints, yPoints,7);
						}
				}
				// Sub-section fills are painted yellow over the highlights; the order of these
				// blocks decides which color ends up on top.
				for(int i = 0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(nbr).arraySection.size();i++){
					Section obj_section = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(nbr).arraySection.get(i);
					ArrayList<DralaVelSubSection> array_sub_section =   obj_section.getDralaVelSubSection();
					int Nmin = -1;
					int Nmax = -1;
					for(int j = 0;j<array_sub_section.size();j++){
						if(array_sub_section.get(j).getFill()){
							// The last sub-section of a section reaches one cell further than its
							// limit. Example: limits 6 to 8 fill cells 6 up to 9.
							if(j == (array_sub_section.size()-1))
							{
								Nmin = array_sub_section.get(j).getLimitInf();
								Nmax = array_sub_section.get(j).getLimitSup() + 1;
							}
							else{
								Nmin = array_sub_section.get(j).getLimitInf();
								Nmax = array_sub_section.get(j).getLimitSup();
								
							}						
							int xmin = (int) (Nmin*(widthUnit*ChronoWindow.zoom_factor));
							int xmax = (int) (Nmax*(widthUnit*ChronoWindow.zoom_factor));
							int[][] arrayOfArrays  = fillpts(Nmin,Nmax);
							int xPoints[] =  arrayOfArrays[0];
							int yPoints[] = arrayOfArrays[1];
							
							g.setColor(Color.YELLOW);
							g.fillPolygon(xPoints, yPoints,7);
						}
					}					
				}
				// le fond coloré
				
				ArrayList<DralaVelTextElement> tmp_arrayBusText = new ArrayList<DralaVelTextElement>();
				tmp_arrayBusText =          ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(nbr).getDralaVelTextElement();
				// Text elements with fill set are painted green over the sub-section fills.
				for(int k = 0;k<tmp_arrayBusText.size();k++)
				{
					if(tmp_arrayBusText.get(k).getFill())
					{
						int Nmin = tmp_arrayBusText.get(k).getLimitInf();
						int Nmax = tmp_arrayBusText.get(k).getLimitSup();
						int xmin = (int) (Nmin*(widthUnit*ChronoWindow.zoom_factor));
						int xmax = (int) (Nmax*(widthUnit*ChronoWindow.zoom_factor));
						int[][] arrayOfArrays  = fillpts(Nmin,Nmax);
						int xPoints[] =  arrayOfArrays[0];
						int yPoints[] = arrayOfArrays[1];
						
						g.setColor(Color.GREEN);
						
						g.fillPolygon(xPoints, yPoints,7);
					}	
				}       

				// Elements de la section coloriee
				ArrayList<SectionElement> arrayBusColorElement = new ArrayList<SectionElement>();
				arrayBusColorElement = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(nbr).getBusColorElement();

				for(int k = 0;k<arrayBusColorElement.size();k++)
				{
					if(arrayBusColorElement.get(k).getFill())
					{
						int Nmin = arrayBusColorElement.get(k).getNstart();
						int Nmax = arrayBusColorElement.get(k).getNend();
						// An element that ends at its section's end reaches one cell further, as the
						// section's last sub-section fill does.
						for(int i = 0;i<array_section.size();i++)
							if(array_section.get(i).getDeb() <= Nmin && array_section.get(i).getFin() == Nmax) Nmax++;
						int xmin = (int) (Nmin*(widthUnit*ChronoWindow.zoom_factor));
						int xmax = (int) (Nmax*(widthUnit*ChronoWindow.zoom_factor));
						int[][] arrayOfArrays  = fillpts(Nmin,Nmax);
						int xPoints[] =  arrayOfArrays[0];
						int yPoints[] = arrayOfArrays[1];
						
						g.setColor(Color.RED);
						g.fillPolygon(xPoints, yPoints,7);
					}	
				}    
				
				ArrayList<Section> arraySection = new ArrayList<Section>();
				arraySection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(nbr).getSection();
				int Nmin = -1;
				int Nmax = -1;
				// Each sub-section's text has its tags removed by DralaVelText.removeTag and is
				// centered on the sub-section, with the same one-cell extension for the last
				// sub-section.
				for(int i = 0;i<arraySection.size();i++)
				{
					ArrayList<DralaVelSubSection> array_sub_section = new ArrayList<DralaVelSubSection>();
					array_sub_section = arraySection.get(i).getDralaVelSubSection();
					for(int j = 0;j<array_sub_section.size();j++)
					{
						String text_to_display  =   array_sub_section.get(j).getText();
						DralaVelText objText = new DralaVelText();
						String text_native = objText.removeTag(text_to_display); 
						text_to_display = text_native;
					   
						if(j == (array_sub_section.size()-1))
						{
							Nmin = array_sub_section.get(j).getLimitInf();
							Nmax = array_sub_section.get(j).getLimitSup()+1;
						}
						else{
							Nmin = array_sub_section.get(j).getLimitInf();
							Nmax = array_sub_section.get(j).getLimitSup();
						}						
						
						int xmin = (int) (Nmin*(widthUnit*ChronoWindow.zoom_factor));
						int xmax = (int) (Nmax*(widthUnit*ChronoWindow.zoom_factor));
						int xdim = 	xmax-xmin;
						int string_width_px = g.getFontMetrics().stringWidth(text_to_display);

						// text_display
						g.setColor(Color.BLUE);
						int dec = xmin + (xdim/2) - (string_width_px/2);

						g.drawString(text_to_display,dec,heightUnit-4); 
						
						array_sub_section.get(j).getTextElement();
					}
				}	
				
			}
			g.setColor(Color.BLACK);	
			// Crosses are drawn last, in black, so fills do not cover them.
			for(int i = 0;i<array_section.size();i++)
			{
				if(array_section.get(i).arrayCross.size()!=0)
				{
					for(Integer key:array_section.get(i).arrayCross.keySet())
					{	
						if(array_section.get(i).arrayCross.get(key))
						{
							// A cross sits on the boundary at cell key: two diagonals 6 px wide
							// spanning the full height between the levels.
							int x = (int) (key*(widthUnit*ChronoWindow.zoom_factor));
			                       
							g.drawLine(x-3,heightUnit-hauteur,x+3,heightUnit);
							g.drawLine(x+3,heightUnit-hauteur,x-3,heightUnit);
						}
					}
				}
			}
			g.setClip(clip);
	    }
    }

	/**
	 * Returns the index of the first element equal to value, or 0 when none matches, so a result
	 * of 0 cannot tell a match at the start from no match.
	 */
	public int  getArrayIndex(int[] arr, int value) 
	{
		   int k = 0;
		      for (int i = 0; i < arr.length; i++)
		      {
		         if (arr[i] == value) 
		         {
		            k = i;                   
		            break;
		         }
		      }
		      return k;
	}


	/**
	 * Draws a custom signal over [min, max] with LOW, HIGH and HIZ levels and X symbols, in one of
	 * two styles chosen by ideal_edge.
	 */
	public void drawCustomSignal(Graphics g, int min, int max, String signal_name, String type, int scale, boolean active_time_reference, int nreference)
    {
		if(signal_show)
		{
			Rectangle2D drawArea = new Rectangle2D.Float(min, -1, max-min, heightUnit+3); 
			int limit = (max/widthUnit)+2;
			if(limit > ObjParameter.getSizeWave()) limit = ObjParameter.getSizeWave()-1;
			Shape clip = g.getClip();
			((Graphics2D) g).clip(drawArea);
			int bus_option = -1; int next_bus_option = -1;
			boolean arme = false; int n = 0; int cpt = 0;
			// Vertical-edge style: each cell draws its level, and where the previous cell differs
			// it adds a vertical line at its own left edge.
			if(ideal_edge)
			{
				int i = 0;
				for(int i0 = 0;i0<limit;i0++)
				{
					i = i0;
					bus_option = wave[i];
					if(bus_option==HIZ)
					{
						int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
	                    int tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(tmpa1,heightUnit-hauteur/2,tmpb1,heightUnit-hauteur/2);
						// Entering HIZ from HIGH or LOW adds a vertical stroke from that level
						// down or up to mid height.
						if(i>0 && wave[i-1]==HIGH)g.drawLine(tmpa1,heightUnit-hauteur,tmpa1,heightUnit-hauteur/2);
						if(i>0 && wave[i-1]==LOW)g.drawLine(tmpa1,heightUnit,tmpa1,heightUnit-hauteur/2);
					}
					if(bus_option==LOW)
					{
						int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(t0,heightUnit,t1,heightUnit);
						if(i>1)
						{
							if(wave[i-1]==HIGH)g.drawLine(t0,heightUnit-hauteur,t0,heightUnit);
							if(wave[i-1]==HIZ)g.drawLine(t0,heightUnit-hauteur/2,t0,heightUnit);
						}
					}
					if(bus_option==HIGH)
					{
						int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
						g.drawLine(t0,heightUnit-hauteur,t1,heightUnit-hauteur);
						if(i>=1)
						{
							if(wave[i-1]==LOW)g.drawLine(t0,heightUnit,t0,heightUnit-hauteur);
							if(wave[i-1]==HIZ)g.drawLine(t0,heightUnit-hauteur/2,t0,heightUnit-hauteur);
						}
						// Cell 0 has no previous cell, so a HIGH start draws its own vertical at x
						// = 0, and a vertical on the right when cell 1 is LOW.
						if(i==0)
						{
							g.drawLine(t0,heightUnit-hauteur,t0,heightUnit);
							if(wave[i+1]==LOW)g.drawLine(t1,heightUnit-hauteur,t1,heightUnit);
						}
					}
				}
				// X symbols in this style are a 10 px outlined box at the key's cell boundary,
				// filled lavender inside the outline whatever the symbol kind.
				for(Integer key : arrayXSymbol.keySet())
				{
					String key_val = arrayXSymbol.get(key);
					int t0 = (int) (key*(widthUnit*ChronoWindow.zoom_factor));
					int t1 = t0 + 10;
	                g.drawLine(t0,heightUnit-hauteur,t1,heightUnit-hauteur);
	                g.drawLine(t0,heightUnit,t1,heightUnit);
					g.drawLine(t0,heightUnit-hauteur,t0,heightUnit);
					g.drawLine(t1,heightUnit-hauteur,t1,heightUnit);
					int x0 = t0+1;
					int x1 = t1;
					int x2 = t1;
					int x3 = t0+1;
					int y0 = heightUnit-hauteur+1;
					int y1 = heightUnit-hauteur+1;
					int y2 = heightUnit;
					int y3 = heightUnit;
					int xPoints[]={x0,x1,x2,x3};
					int yPoints[]={y0,y1,y2,y3};
					g.setColor(new Color(215,215,235));
					g.fillPolygon(xPoints, yPoints,4);
					g.setColor(color);
				}	
			}
			else
			{
				// Sloped style: edges take setUpTime px. A HIGH cell followed by LOW draws the
				// falling slope into the next cell, which is why a LOW cell after HIGH starts its
				// line setUpTime px in.
				int i = 0;
				for(int i0 = 0;i0<limit;i0++)
				{
					i = i0;
					bus_option = wave[i];
					if(bus_option==HIZ)
					{
						// HIZ is drawn flat only at the start or after HIZ; after LOW or HIGH it
						// first slopes to mid height over setUpTime px.
						if(i==0 || wave[i-1]==HIZ)	{	
							int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                    int tmpb1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
							g.drawLine(tmpa1,heightUnit-hauteur/2,tmpb1,heightUnit-hauteur/2);
						}
						if(i>0 && wave[i-1]==LOW)
						{
							int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
		                    int tmpc1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
							g.drawLine(tmpa1,heightUnit,tmpb1,heightUnit-hauteur/2);
							g.drawLine((tmpb1),heightUnit-hauteur/2,(tmpc1),heightUnit-hauteur/2);
						}
						if(i>0 && wave[i-1]==HIGH)
						{
							int tmpa1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
		                    int tmpb1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
		                    int tmpc1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
							g.drawLine(tmpa1,heightUnit-hauteur,tmpb1,heightUnit-hauteur/2);
							g.drawLine((tmpb1),heightUnit-hauteur/2,(tmpc1),heightUnit-hauteur/2);
						}
					}
					if(bus_option==LOW)
					{
						if(i==0)
						{
							int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
							int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
							
							g.drawLine(t0,heightUnit,t1,heightUnit);
						}
						if(i>=1)
						{
							// The falling slope into this cell was drawn by the previous HIGH
							// cell, so only the remaining flat part is drawn here.
							if(wave[i-1]==HIGH)
							{
								int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
								int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
								g.drawLine(t0,heightUnit,t1,heightUnit);
							}
							if(wave[i-1]==LOW)
							{
								int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
								int t1 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
								g.drawLine(t0,heightUnit,t1,heightUnit);
							}
							if(wave[i-1]==HIZ)
							{
								int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
								int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
								int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
								
								g.drawLine(t0,heightUnit - hauteur/2,t1,heightUnit);
								g.drawLine(t1,heightUnit,t2,heightUnit);
							}
						}
					}
					if(bus_option==HIGH)
					{
						if(i==0)
						{
							int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
							int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
							int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
							int t3 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
							
							g.drawLine(t0,heightUnit,t1,heightUnit-hauteur);
							g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
                            // HIGH at cell 0 rises from the low level over setUpTime px, and
                            // slopes down into cell 1 when that cell is LOW.
                            if(wave[i+1]==LOW)
							{
								g.drawLine(t2,heightUnit-hauteur,t3,heightUnit);
							}
						}
						if(i>=1)
						{
								if(wave[i-1]==LOW)
								{
									int t0 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
									int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
									int t3 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									
									g.drawLine(t0,heightUnit,t1,heightUnit-hauteur);
									g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
                                    if(wave[i+1]==LOW)
									{
                                        g.drawLine(t2,heightUnit-hauteur,t3,heightUnit);
									}
								}
								if(wave[i-1]==HIGH)
								{
									// HIGH after HIGH starts its top line setUpTime px before the
									// cell so it meets the previous cell's line with no gap.
									int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)-setUpTime);
									int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
									int t3 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									
                                    g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
									
                                    if(wave[i+1]==LOW)
									{
                                        g.drawLine(t2,heightUnit-hauteur,t3,heightUnit);
									}
								}
								if(wave[i-1]==HIZ)
								{
									int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
									int t2 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									int t3 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
									
									g.drawLine(t1,heightUnit - hauteur/2,t2,heightUnit-hauteur);
									g.drawLine(t3,heightUnit-hauteur,t2,heightUnit-hauteur);
								}
								if(wave[i-1]==HIZ && wave[i+1]==HIZ)
								{
									int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor));
									int t2 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									int t3 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
									
									g.drawLine(t1,heightUnit - hauteur/2,t2,heightUnit-hauteur);
									g.drawLine(t2,heightUnit-hauteur,t3,heightUnit-hauteur);
								}
								if(wave[i-1]==HIZ && wave[i+1]==LOW)
								{
									int t1 = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
									int t2 = (int) ((i+1)*(widthUnit*ChronoWindow.zoom_factor));
									
									 g.drawLine(t1 - setUpTime,heightUnit - hauteur/2,t1,heightUnit-hauteur);
									 g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
									 g.drawLine(t2,heightUnit-hauteur,t2+setUpTime,heightUnit);
								}	
						}
					}
				}
				
				
				// X symbols in this style are trapezoids 10 px wide on top. Example: key 3,
				// widthUnit 20, zoom 1, setUpTime 5 gives corners at x 60, 65, 75 and 70.
				for(Integer key : arrayXSymbol.keySet())
				{
				   	String key_val = arrayXSymbol.get(key);
					if(key_val.equals("XlowToHigh"))
					{
						int t0 = (int) (key*(widthUnit*ChronoWindow.zoom_factor));
						int t1 = (int) (key*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
						int t2 = (int) (t1+10);
						int t3 = (int) (t2-setUpTime);
						g.drawLine(t0,heightUnit,t1,heightUnit-hauteur);
	                    g.drawLine(t1,heightUnit-hauteur,t2,heightUnit-hauteur);
	                    g.drawLine(t2,heightUnit-hauteur,t3,heightUnit);
						g.drawLine(t0,heightUnit,t3,heightUnit);
						
						int x0 = t0+1;
						int x1 = t1+1;
						int x2 = t2;
						int x3 = t3;
						int y0 = heightUnit;
						int y1 = heightUnit-hauteur+1;
						int y2 = heightUnit-hauteur+1;
						int y3 = heightUnit;
						int xPoints[]={x0,x1,x2,x3};
						int yPoints[]={y0,y1,y2,y3};
						g.setColor(new Color(215,215,235));
						g.fillPolygon(xPoints, yPoints,4);
						g.setColor(color);
					}
					// The mirror shape with its flat base on the low level; the lavender fill
					// again stays inside the outline.
					if(key_val.equals("XHighToLow"))
					{
						int t0 = (int) (key*(widthUnit*ChronoWindow.zoom_factor));
						int t1 = (int) (key*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
						int t2 = (int) (t1+10);
						int t3 = (int) (t2-setUpTime);
						
						g.drawLine(t0,heightUnit-hauteur,t1,heightUnit);
	                    g.drawLine(t1,heightUnit,t2,heightUnit);
	                    g.drawLine(t2,heightUnit,t3,heightUnit-hauteur);
						g.drawLine(t0,heightUnit-hauteur,t3,heightUnit-hauteur);

						int x0 = t0;
						int x1 = t1+2;
						int x2 = t2;
						int x3 = t3;
						int y0 = heightUnit-hauteur+1;
						int y1 = heightUnit-hauteur+1;
						int y2 = heightUnit;
						int y3 = heightUnit;

						int xPoints[]={x0,x1,x2,x3};
						int yPoints[]={y0,y1,y2,y3};
						g.setColor(new Color(215,215,235));
						g.fillPolygon(xPoints, yPoints,4);
						g.setColor(color);
					}
				}
			}
			g.setClip(clip);	
		}
	}

    /**
     * drawSignalsInInterval compares this with "NegEdge" and "PosEdge".
     */
    public void setClockSymbol(String symbol)
    {
    	clock_symbol = symbol;
    }
    
    public String getClockSymbol()
    {
    	return clock_symbol;
    }
    
    public void addSynchroTiret(Tiret ObjTiret)
    {
    	synchroTiret.add(ObjTiret);
    	
    }
	public ArrayList<Tiret> getSynchroTiret()
	{
		return synchroTiret;
	}
	
	/**
	 * Draws each dimension dash of row nbr: a vertical at each end from y0 to y1, a horizontal at
	 * y1 with 12 by 5 px arrowheads, and the label centered above it. It leaves the stroke set to
	 * the last width it used.
	 */
	public void drawSynchroTiret(Graphics g, ChronoPanel chrono, int nbr)
	{
		for(int i = 0;i< chrono.signals_2.get(nbr).synchroTiret.size(); i++)
		{
			g.setColor(chrono.signals_2.get(nbr).synchroTiret.get(i).color);
			String name = chrono.signals_2.get(nbr).synchroTiret.get(i).getText();
			boolean selected = chrono.signals_2.get(nbr).synchroTiret.get(i).getSelected();
			boolean vertice_left_selected = chrono.signals_2.get(nbr).synchroTiret.get(i).get_vertice_left_selected();
			boolean vertice_right_selected = chrono.signals_2.get(nbr).synchroTiret.get(i).get_vertice_right_selected();
			int widthUnit = chrono.signals_2.get(nbr).widthUnit;
			int nStart = chrono.signals_2.get(nbr).synchroTiret.get(i).getNStart();
			int nEnd = chrono.signals_2.get(nbr).synchroTiret.get(i).getNEnd();
     
			int new_x0 = (int) (nStart*(widthUnit*ChronoWindow.zoom_factor));
			int new_x1 = (int) (nEnd*(widthUnit*ChronoWindow.zoom_factor));
			// The stored pixel positions are used, minus the active chrono's GetGreatShift, so
			// dashes follow the panel's horizontal shift.
			new_x0 = chrono.signals_2.get(nbr).synchroTiret.get(i).getX0();
			new_x1 = chrono.signals_2.get(nbr).synchroTiret.get(i).getX1();
			new_x0 = new_x0 - ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			new_x1 = new_x1 - ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
			
			int y0 = chrono.signals_2.get(nbr).synchroTiret.get(i).getY0();
			int y1 = chrono.signals_2.get(nbr).synchroTiret.get(i).getY1();
			Graphics2D g2  = (Graphics2D) g;
			
			// Vertice gauche
			if(vertice_left_selected) 
				{
					  // Each part is drawn 3 px wide when that part is selected and 1 px
					  // otherwise.
					  g2.setStroke(new BasicStroke(3.0f));
				} else
				{
					g2.setStroke(new BasicStroke(1.0f));
				}
			g.drawLine(new_x0,y0,new_x0,y1);
			
			// Vertice droit
			if(vertice_right_selected) 
			{
				  g2.setStroke(new BasicStroke(3.0f));
			} else
			{
				g2.setStroke(new BasicStroke(1.0f));
			}
			g.drawLine(new_x1,y0,new_x1,y1);
			
			// le tiret
			if(selected) 
			{
				  g2.setStroke(new BasicStroke(3.0f));
			} else
			{
				g2.setStroke(new BasicStroke(1.0f));
			}
			
			g.drawLine(new_x0, y1, new_x1, y1);
			
			// fleche de gauche
			g.drawLine(new_x0, y1, new_x0 + 12, y1 - 5);
			// Both arrowheads point outward to the ends, each made of two 12 px strokes going
			// inward.
			g.drawLine(new_x0, y1, new_x0 + 12, y1 + 5);
			
			// fleche de droite
			g.drawLine(new_x1, y1, new_x1 - 12, y1 - 5);
			g.drawLine(new_x1, y1, new_x1 - 12, y1 + 5);
			
			// affichage du texte sur le tiret du T (horizontal)
			int xmilieu = (new_x1 + new_x0) / 2;
			// Centering uses the text width plus 8. Example: ends at 100 and 200 with a 40 px text
			// give l = 48 and x = 150 - 24 = 126.
			int l = ChronoPanel.metrics.stringWidth(name) + 8;
			int dec = xmilieu -(l/2);
			
			g.drawString(name,dec, y1 - 4);
		}

	}
	
	/**
	 * Draws the bus fills and labels for a bus row inside [min, max], with the same half-setup and
	 * clock-to-Q shifts as the level drawing, so fills line up with the bus outline.
	 */
	public void drawBusFillOptions(Graphics g,int min,int max)
	{
		Rectangle2D drawArea = new Rectangle2D.Float(min, 0, max-min, heightUnit+1);
		Shape clip = g.getClip();
		((Graphics2D) g).clip(drawArea);
		if(bus)g.translate(-setUpTime/2,0);
		if(clkToQdelay)g.translate((int) (-(widthUnit*ChronoWindow.zoom_factor)/2.0),0);
		
		// Visits cells 0 to 199, so busFill and busNames need at least 200 entries.
		for(int i = 0;i<200;i++)
		{        
			// The fill starts after the setup slope, except at cell 0 where it starts at the row's
			// left edge.
			int left = (int) (i*(widthUnit*ChronoWindow.zoom_factor)+setUpTime);
			if(i==0)left = 0;
			// The fill reaches the right edge of the run that starts at i, found with
			// getNextChange.
			int endData = (int) ((getNextChange(i)+1)*(widthUnit*ChronoWindow.zoom_factor));
			// A fill flag normally sits only on a run's first cell, where setBusFill puts it, so
			// each run is filled once.
			if(busFill[i])
			{
				// couleur eclaircie, bornee a 0xff
				g.setColor(new Color(Math.min(color.getRed()+150, 0xff),Math.min(color.getGreen()+150, 0xff),
									 Math.min(color.getBlue()+150, 0xff)));
				g.fillRect(left,heightUnit-hauteur,endData-left,hauteur);
				// The taper lines at both ends use fixed y values, 20 to 45 at most, which match
				// the default levels heightUnit 45 and hauteur 25.
				int start = setUpTime/2;
				
				if(left!=0 && setUpTime!=0)
				{
					// Up to four vertical lines of growing height narrow the fill into the left
					// slope; start = setUpTime/2, so setUpTime 8 draws all four and setUpTime 4
					// draws two.
					for(int j = 0;j<start;j++)
					{
						if(j==0)g.drawLine(left-3, 31, left-3, 34);
						if(j==1)g.drawLine(left-2, 28, left-2, 38);
						if(j==2)g.drawLine(left-1, 25, left-1, 40);
						if(j==3)g.drawLine(left, 20, left, 45);
					}
				}
				// The right taper is skipped where the run ends at the last displayed cell edge,
				// and when there is no setup slope.
				if(endData!=getLastDisplayed(max) && setUpTime!=0)
				{
					for(int j = start;j>=0;j--)
					{
						if(j==3)g.drawLine(endData+start-4, 20, endData+start-4, 45);
						if(j==2)g.drawLine(endData+start-3, 25, endData+start-3, 40);
						if(j==1)g.drawLine(endData+start-2, 28, endData+start-2, 38);
						if(j==0)g.drawLine(endData+start-1, 31, endData+start-1, 34);		
					}
				}
				g.setColor(color);
			}
			if(busNames[i]!=null)
			{
				// Labels are centered between the fill start and the run end, cut at the last
				// displayed edge so text of a run past the view stays visible.
				endData = (int) Math.min((getNextChange(i)+1)*(widthUnit*ChronoWindow.zoom_factor),getLastDisplayed(max));
				g.drawString(busNames[i],(left+endData)/2-ChronoPanel.metrics.stringWidth(busNames[i])/2,heightUnit-8);
			}
		}
		// Reverses the shifts made at the top. The clip given is then restored.
		if(bus)g.translate(setUpTime/2,0);
		if(clkToQdelay)g.translate((int) ((widthUnit*ChronoWindow.zoom_factor)/2.0),0);

		g.setClip(clip);
	}

	

	/**
	 * "all" sets every cell to LOW and "DralaVel" sets every cell to HIZ, in both wave and
	 * wave_copy. Any other type leaves them unchanged.
	 */
	public void clear(String type)
	{
		// Each call goes over all getSizeWave() cells; a type other than "all" or "DralaVel"
		// matches neither test.
		for(int i = 0;i<ObjParameter.getSizeWave();i++)
		{
			if(type.equals("all"))
			{
				// 0 is the value of LOW.
				wave[i] = 0;
				wave_copy[i] = 0;
			}
			if(type.equals("DralaVel")){
				wave[i] = HIZ;
				wave_copy[i] = HIZ;
			}
		}
	}

	public void setColor(Color color)
	{
	}
	
	/**
	 * Generates a random alphanumeric String of the given length.
	 */
	public String randomAlphaNumeric(int count) 
	{
		  String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

		  StringBuilder builder = new StringBuilder();

		  // Each character is drawn uniformly from the 36 listed; a count of 0 returns an empty
		  // string.
		  while (count-- != 0) 
		  {
			      int character = (int)(Math.random() * ALPHA_NUMERIC_STRING.length());
			      builder.append(ALPHA_NUMERIC_STRING.charAt(character));
		  }
	
		  return builder.toString();
	}
		


	public String getidDb(){

		return idDb;
	}
	
	
	
	/**
	 * Scans the whole wave for runs of BUS cells and stores the bounds of each one found in
	 * NstartValideArea and NstopValideArea, so the last run wins. Example: BUS on cells 3 to 5
	 * gives 3 and 6; a lone BUS on cell 8 gives 8 and 9.
	 */
	public void DralaVelTextValideArea()
	{
         boolean arme = false;                         
         int n = 0; int cpt = 0;
         int bus_option = -1;                          
         int next_bus_option = -1;
         
         for(int i = 0;i< wave.length;i++)
         {
               bus_option = wave[i];
               if(bus_option==BUS)
               {
                  next_bus_option = wave[i+1];
                  if(next_bus_option ==BUS)
                  {
                     // n marks the run's first cell; cpt counts its cells that have a BUS
                     // successor.
                     if(!arme){n = i;
                               cpt++;
                               arme = true;
                    }
                              else
                              {
                                 cpt++;
                              }
                    }

                    if(next_bus_option !=BUS)
                    {
                        if(arme)
                          {
                			arme = false;
                			NstartValideArea = n;
                			// The stop is one past the run's last cell, the same (n+cpt+1) that
                			// drawDralaVel uses for the closing slant.
                			NstopValideArea = n+cpt+1; 
                			
                			System.out.println("Multiple "+NstartValideArea+" "+NstopValideArea);
                		  
                		   n = 0; cpt = 0;
                    	}
                             else
                             {
                                NstartValideArea = i;
                                NstopValideArea = i+1;
                                
                                System.out.println("Simple "+NstartValideArea+" "+NstopValideArea);
                              }
                      }
                 }
          }
	}
	
	
	public void DralaVelAddText(String text)
	{
        int xmin = (int) (NstartValideArea*widthUnit*ChronoWindow.zoom_factor);
        int xmax = (int) (NstopValideArea*widthUnit*ChronoWindow.zoom_factor);
        
        int xdim = xmax - xmin;
	}
	
	
	public void AddDralaVelSection(DralaVelSection obj)
	{
		arrayCustumBusSection.add(obj);
	}

	
	public void AddSection(Section obj)
	{
		arraySection.add(obj);
	}

	
	
	/**
	 * Returns the live list, so additions by callers appear in the next paint.
	 */
	public ArrayList getSection()
	{
		return arraySection;
	}
	
	public void ClearSection()
	{
		arraySection.clear();
	}
	
	public void AddTmpSection(Section obj)
	{
		arraySection.add(obj);
	}
	
	public void AddCustomSignalX(CustomSignalX obj)
	{
		array_X.add(obj);
	}
	
	/**
	 * Same hexagon as fillpts but without the one-pixel inset, so its first point lies on the
	 * outline's left tip.
	 */
	public int[][] oldfillpts(int inf,int sup){
		int x0 =   (int) (inf*(widthUnit*ChronoWindow.zoom_factor));
		int x1 =   (int) (inf*(widthUnit*ChronoWindow.zoom_factor)+3);
		int x2 =   (int) (sup*(widthUnit*ChronoWindow.zoom_factor)-3);
		int x3 =   (int) (sup*(widthUnit*ChronoWindow.zoom_factor));
		int x4 =   x2;
		int x5 =   x1;
		int x6 =   x0;
		int y0 = heightUnit-hauteur/2;
		int y1 = heightUnit-hauteur;
		int y2 = heightUnit-hauteur;
		int y3 = heightUnit-hauteur/2;
		int y4 = heightUnit;
		int y5 = heightUnit;
		int y6 = heightUnit-hauteur/2;
		int[] xPoints = { x0, x1, x2, x3,x4,x5,x6};
		int[] yPoints = { y0, y1, y2, y3,y4,y5,y6};
		int[][] arrayOfArrays = { xPoints, yPoints };
		return arrayOfArrays;
	}
	
	/**
	 * Builds the 7 corners of a hexagon from cell inf to cell sup, the last repeating the first to
	 * close it, inset by one pixel on the left and top so the fill stays inside the outline.
	 * Example: inf 2, sup 5, widthUnit 20, zoom 1 gives x 41, 43, 97, 100, 97, 43, 41.
	 */
	public int[][] fillpts(int inf,int sup){
		int x0 =   (int) (inf*(widthUnit*ChronoWindow.zoom_factor)+1);
		int x1 =   (int) (inf*(widthUnit*ChronoWindow.zoom_factor)+3);
		int x2 =   (int) (sup*(widthUnit*ChronoWindow.zoom_factor)-3);
		int x3 =   (int) (sup*(widthUnit*ChronoWindow.zoom_factor));
		int x4 =   x2;
		int x5 =   x1;
		int x6 =   x0;
		// With the defaults, y runs 33, 21, 21, 33, 45, 45, 33: mid height, the high rail, and the
		// low rail.
		int y0 = heightUnit-hauteur/2;
		int y1 = heightUnit-hauteur+1;
		int y2 = heightUnit-hauteur+1;
		int y3 = heightUnit-hauteur/2;
		int y4 = heightUnit;
		int y5 = heightUnit;
		int y6 = heightUnit-hauteur/2;
		int[] xPoints = { x0, x1, x2, x3,x4,x5,x6};
		int[] yPoints = { y0, y1, y2, y3,y4,y5,y6};
		int[][] arrayOfArrays = { xPoints, yPoints };

		return arrayOfArrays;
	}
	
	public void addBusCross(int val)
	{
		arrayBusCross.add(val);
	}
	
	public void removeBusCross(int indice)
	{
		// Walks backward so removing an entry does not shift an unvisited one; every entry equal
		// to indice is removed.
		for(int i = arrayBusCross.size()-1;i>=0;i--)
		{
			if(((int)arrayBusCross.get(i))==indice)
			{
				arrayBusCross.remove(i);
			}
		}
	}
	
	public void removeBusCrossElement(int indice)
	{
	}
	
	public void ClearBusCross()
	{
		arrayBusCross.clear();
	}
	
	/**
	 * Sorts the crosses in ascending cell order.
	 */
	public void sortBusCross()
	{
		Collections.sort(arrayBusCross);
	}
	
	public ArrayList<String> getDralaVelCross()
	{
		return arrayDralaVelCross;
	
	}
	
	public ArrayList<Integer> getBusCross()
	{
		return arrayBusCross;
	}
	
	public void AddComplexBus(ArrayList array)
	{
		arrayComplexBus.add(array);
	}
	
	/**
	 * Each entry is itself a list of strings; the raw ArrayList parameter is stored unchecked.
	 */
	public void AddDralaVelText(ArrayList array)
	{
		arrayDralaVelText.add(array);
	}
	
	public void AddDralaVelTAGText(ArrayList array)
	{
		arrayDralaVelTAGText.add(array);
	}

	public ArrayList getDralaVelText()
	{
		return arrayDralaVelText;
	}
	
	/**
	 * Returns the live list of text elements that drawDralaVel reads for its green fills.
	 */
	public ArrayList getDralaVelTextElement()
	{
		return arrayBusText;
	}
	
    public void ClearDralaVelTextElement()
    {
    	arrayBusText.clear(); 
    }

	
	public void ClearDralaVelText()
	{
		arrayDralaVelText.clear();

	}
	
	public void AdddddDralaVelText(ArrayList array)
	{
		arrayDralaVelText.add(array);
	}
	
	public ArrayList getComplexBus()
	{
		return arrayComplexBus;
	}
	
	public void ClearComplexBus()
	{
		arrayComplexBus.clear();
	}
	
	
	public void addSubSection(SubSectionProperties obj)
	{
		arraySubSection.add(obj);
	}
	
	public ArrayList<SubSectionProperties> getSubSection()
	{
		return arraySubSection;
	}	
		
	// retire l'indice donne de la liste de surbrillance a la position donnee
	public void changeHilight(int position, int indice)
	{
		// indexOf boxes indice and compares values; when it is absent the result is -1 and remove
		// throws IndexOutOfBoundsException.
		int index = arrayComplexBus.get(position).indexOf(indice);
		arrayComplexBus.get(position).remove(index);
	}

	public void editText(int position, String val)
	{
		int index = arrayDralaVelText.get(position).indexOf(val);
		arrayDralaVelText.get(position).remove(index);
	}
	
	// Cette fonction recupere la position du texte.
	public int getTextPosition(ArrayList array)
	{
		int position = -1; // une position impossible
		
		System.out.println(" Sent Text : "+array);
		
		// indexOf compares with equals, so the first list with the same contents matches, not only
		// the same object; -1 means none.
		position = arrayDralaVelText.indexOf(array);
		System.out.println(position);
		return position;
	}
	
	public void changeText(int position, String val)
	{
		int index = arrayDralaVelText.get(position).indexOf(val);
		arrayDralaVelText.get(position).remove(index);
	}
	
	public void changeText(int n, int position, String val)
	{
		ArrayList<Integer> text = arrayComplexBus.get(n);
		int index =  text.indexOf(Integer.valueOf(val));
		arrayDralaVelText.get(position).remove(index);
		
	}
	
	public void changeText(ArrayList array, String val)
	{
		int position = arrayDralaVelText.indexOf(array);
		
		// remove(Object) deletes the first equal string only; when array is not found, position is
		// -1 and get throws.
		arrayDralaVelText.get(position).remove(val);	
		System.out.println("TRACE");
	}
	
	public void removeText(int position)
	{
		arrayDralaVelText.remove(position);
	}
	
	public void removeElementHilight(int i)
	{
		arrayComplexBus.remove(i);
	}
	
	public void removeElementText(int i)
	{
		arrayDralaVelText.remove(i);
	}

	
	public void CopyDralaVelHilight()
	{
		// clone is a shallow copy: the outer list is new, but the inner lists are shared with
		// arrayComplexBus.
		CopyArrayComplexBus =  (ArrayList<ArrayList<Integer>>) arrayComplexBus.clone();
	}
	
	public ArrayList getCopyDralaVelHilight()
	{
		return CopyArrayComplexBus;
	}

	
	public void CopyDralaVelText()
	{
		// Shallow copy as well. The inner text lists are shared with arrayDralaVelText.
		CopyArrayDralaVelText =  (ArrayList<ArrayList<String>>) arrayDralaVelText.clone();
	}
	
	public ArrayList getCopyDralaVelText()
	{		
		return CopyArrayDralaVelText;
	}
	
	/**
	 * Lowercases s and keeps only the letters a to z. Example: "Ab-3c" gives "abc"; digits, signs
	 * and accented letters are dropped.
	 */
	public String CheckContainsAlpha(String s){
		
		s = s.toLowerCase();

		String reconstitution = "";
		 
		for (int i = 0; i < s.length(); i++)
		{
		     char c = s.charAt(i);
		 
		     if(c>='a' && c<='z') reconstitution = reconstitution+c;
		}
		return reconstitution;
	}
	
	public ArrayList<String> UpdateLimitBusText(String position, int indice, int valeur)
	{
		// "Start" replaces the first element and "End" the last one with valeur as text; any other
		// position changes nothing but still prints and returns the list. Example: [2, A, 5] with
		// "End" and 7 becomes [2, A, 7].
		if(position.equals("Start"))
		{	
			arrayDralaVelText.get(indice).set(0,Integer.toString(valeur)); // Mettre a jour le premier element !!
		}
		if(position.equals("End"))
		{
		    arrayDralaVelText.get(indice).set(arrayDralaVelText.get(indice).size()-1,Integer.toString(valeur));
		}
		System.out.println(" Mise \ufffd jour >>> "+Arrays.toString(arrayDralaVelText.get(indice).toArray()));
		return arrayDralaVelText.get(indice);
	}
	
	
	
	public void RemoveFirstElementText(int indice)
	{
		arrayDralaVelText.get(indice).remove(0);
	}
	
	
	public void RemoveLastElementText(int indice)
	{
		ArrayList<String> text = arrayDralaVelText.get(indice);
		// On an empty list taille is -1 and remove throws.
		int taille = text.size()-1;
		arrayDralaVelText.get(indice).remove(taille);
	}
	
	public void clearText(int indice)
	{
		arrayDralaVelText.get(indice).clear();
	}
	
	/**
	 * Attaches array to obj before storing it, so the element holds its text list when drawn.
	 */
	public void addTextElement(DralaVelTextElement obj, ArrayList array)
	{
		obj.settTextElement(array);
		arrayBusText.add(obj);	
		System.out.println("TRACE...");
	}
	
	public void addBusColorElement(SectionElement obj)
	{
		arrayBusColorElement.add(obj);	
		System.out.println("TRACE...");
	}

	public ArrayList<SectionElement> getBusColorElement()
	{

		return arrayBusColorElement;
	}	
	

	/**
	 * Removes by position, since val is an int index, not an element.
	 */
	public void removeSectionElement(int val)
	{
		 arrayBusColorElement.remove(val);
	}
		
	public void removeDralaVelTextElement(int index)
	{
		arrayBusText.remove(index);
	}
	
	

}
