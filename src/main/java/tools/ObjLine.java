/*
 * Models a labelled double-headed arrow on a timing chart. It is kept both as pixel ends (x0,
 * y0)-(x1, y1) and as grid indexes nStart, nEnd and nSpace, where one grid step is the unit width
 * times ChronoWindow.zoom_factor, counted from a left offset. The second constructor and calc turn
 * pixels into indexes. ObjLineUpdateHalo, in "Snap" mode, turns the indexes back into pixels from
 * Signals.leftSpace and then rebuilds the hit box, so it must run after the indexes or the zoom
 * change for the drawn ends to follow them. insideHalo tests mouse points against that box, and
 * draw paints the arrow in one of three styles.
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
import java.util.UUID;

import signals.Signals;

//#######################################
public class ObjLine implements Serializable  
{
   private static final long serialVersionUID = 1L;
   
   private int x0, y0, x1, y1;
   /**
    * Hit box bounds, 5 pixels beyond x0 and x1 and 5 pixels above and below y0. insideHalo reads
    * only the x bounds and ymin_halo, with a fixed height of 10.
    */
   private int xmin_halo, xmax_halo, ymin_halo, ymax_halo;
   /**
    * Grid unit width in pixels before zoom; ObjLineUpdateHalo multiplies it by zoom_factor to
    * place snapped ends.
    */
   private int unit_step;

   private String text;
   public boolean selected = false;

   private boolean hilight; // dessine la ligne plus grasse
   
   private Color   objcolor; 
   private ChronoPanel chrono;
	
   // index de la grille
   private int nStart;
   /**
    * Grid index of the end point. nSpace is nEnd minus nStart and is recomputed only by the second
    * constructor and calc, not by setNStart or setNEnd.
    */
   private int nEnd;
   private int nSpace;
		
   // ----------------------------------
   private int xshift;
      
   // ----------------------------------
   private int attached_clock_indice; 
   private String attached_clock_name;
   /**
    * Only the exact string "Snap" makes ObjLineUpdateHalo recompute x0 and x1 from the indexes;
    * any other value keeps the pixel ends as set.
    */
   private String state_snapClock;
  
   private UUID id_obj_db;
   private String idDb;
   
   /**
    * The no-snap deltas, positions, indexes and case flags below are only stored and returned by
    * accessors in this class.
    */
   private int nosnap_x_end_delta;
   private int nosnap_x_start_delta; 
   
   private int XStartNoSnap;
   private int NStartNoSnap;
   private int XEndNoSnap;
   private int NEndNoSnap;
   
   private boolean noSnapCas1;
   private boolean noSnapCas2;
   private boolean noSnapCas3;
   private boolean noSnapCas4;
           
   // --------------------------------------	
   public ObjLine() 
   {
      	x0 = 0;
      	y0 = 0;
      	x1 = 0;
      	y1 = 0;
      	text = "";
      	selected = false;
		hilight= false;
		xmin_halo = 0;
		xmax_halo = 0;
		ymin_halo = 0;
		ymax_halo = 0;		
		objcolor = Color.BLACK;
      	nStart = 0;
      	nEnd = 0;
      	nSpace = 0;
      	xshift = 0;
      	unit_step = 0;
        // -----------
        attached_clock_indice = -1;
       	attached_clock_name = "";
          
        state_snapClock = "Snap";
        
        // pour avoir un UUID generique
        id_obj_db = UUID.randomUUID();
        idDb = "ObjLine"+randomAlphaNumeric(12);
        
        nosnap_x_end_delta =0;
        nosnap_x_start_delta=0;       
        
        XStartNoSnap = 0;
        NStartNoSnap = 0;
        XEndNoSnap = 0;
        NEndNoSnap = 0;
       
        noSnapCas1 = false;
        noSnapCas2 = false;
        noSnapCas3 = false;
        noSnapCas4 = false;
   }
   
   /**
    * Note the argument order x0, x1, y0, y1. The halo is built from y0 only, and the indexes use
    * Signals.leftSpace as their offset, the same offset ObjLineUpdateHalo adds back.
    */
   public ObjLine(int x0, int x1, int y0, int y1, String text, int unit,  int clock_indice,  String clock_name, String snap) 
   {
    	this.x0 = x0;
     	this.y0 = y0;
      	this.x1 = x1;
      	this.y1 = y1;
      	this.text = text;
      	selected = false;
      	hilight = false;

      	xmin_halo = x0-5;
      	xmax_halo = x1+5;
      	ymin_halo = y0-5;
      	ymax_halo = y0+5;

      	objcolor = Color.BLACK;
      
      	xshift = Signals.leftSpace;
      
      	unit_step = unit;
      
      	attached_clock_indice = clock_indice;
      	attached_clock_name = clock_name;
      	state_snapClock = snap; 

      	// calcul de nStart, nEnd, nSpace etc...
      	nStart =(int)((x0-xshift)/(unit*ChronoWindow.zoom_factor));
      	nEnd =(int)((x1-xshift)/(unit*ChronoWindow.zoom_factor));
 		// Only nStart is clamped; an x1 more than one step left of the offset still gives a
 		// negative nEnd and nSpace.
 		if(nStart<0)
		{
			nStart=0;
		}    		
      	nSpace=nEnd-nStart;

      	nStart = nStart;
      	nEnd = nEnd;
      	nSpace = nSpace;
         
      	idDb = "ObjLine"+randomAlphaNumeric(12);
        
        nosnap_x_end_delta =0;
        nosnap_x_start_delta=0;       
        
        XStartNoSnap = 0;
        NStartNoSnap = 0;
        XEndNoSnap = 0;
        NEndNoSnap = 0;
       
        noSnapCas1 = false;
        noSnapCas2 = false;
        noSnapCas3 = false;
        noSnapCas4 = false;  
   }    

   
   /**
    * Builds a key of count characters, each drawn uniformly from A-Z and 0-9 with Math.random. A
    * count of 0 gives an empty string, and count must not be negative.
    */
   public String randomAlphaNumeric(int count) {
      String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
      StringBuilder builder = new StringBuilder();
      while (count-- != 0) {
         int character = (int)(Math.random()*ALPHA_NUMERIC_STRING.length());
         builder.append(ALPHA_NUMERIC_STRING.charAt(character));
      }
      return builder.toString();
   }

   
   /**
    * Recomputes the indexes from the current pixel ends using the caller's offset and unit width.
    * It stores that width so the next ObjLineUpdateHalo snaps with it, and as in the constructor
    * only nStart is clamped at 0.
    */
   public void calc(int valshift, int widthUnit)
   {
      nStart =(int)((x0-valshift)/(widthUnit*ChronoWindow.zoom_factor));
      nEnd =(int)((x1-valshift)/(widthUnit*ChronoWindow.zoom_factor));
	   // on s'arrete ici si moins de 0 
	   if(nStart<0)
	   {
	      nStart=0;
	      System.out.println(" Drag locked to 0 ");
	   }      
      nSpace=nEnd-nStart;
      
      unit_step = widthUnit;
   }   

   /**
    * Rebuilds the hit box around the ends, and in Snap mode first moves them onto the grid.
    * Example: leftSpace 50 with unit_step times zoom_factor of 30 puts nStart 3 at x0 = 50+3*30 =
    * 140. y0 and y1 are never changed here.
    */
   public void ObjLineUpdateHalo()
   {
	   if(state_snapClock.equals("Snap"))
	   {
		      x0 = (int) (Signals.leftSpace + nStart*(unit_step*ChronoWindow.zoom_factor));
		      x1 = (int) (Signals.leftSpace + nEnd*(unit_step*ChronoWindow.zoom_factor));		  
	   }
	   xmin_halo = x0-5;
	   xmax_halo = x1+5;
	   ymin_halo = y0-5;
	   ymax_halo = y0+5;
   }
	
	//---------------------------------------------
	public void draw(Graphics g, int xshift)
	{
    	// The cast requires the Graphics to be a Graphics2D, which is needed to set the stroke
    	// width.
    	Graphics2D g2 = (Graphics2D) g ;

    	// Highlight takes precedence over selection, so a highlighted line is drawn black at width
    	// 3 whether or not it is selected.
    	if(hilight)
    	{
      		g2.setColor(Color.BLACK);
      		g2.setStroke(new BasicStroke(3));		
    	}
      	else if(selected)
      	{
       		// A selected line is red, with 12-pixel squares centred on both ends and on the
       		// midpoint; the stroke is then widened to 3 for the line itself.
       		g2.setColor(Color.RED);
			g2.setStroke(new BasicStroke(1));		

			//***************************
			// un carré pour chaque globule

			int size = 12;

			// globule à gauche
			g.fillRect(x0-size/2, y0-size/2, size, size);
			// globule à droite
			g.fillRect(x1-size/2, y1-size/2, size, size);
			// globule au milieu
			int xmid = (x0+x1)/2;
			// The middle square uses y0, while the end squares use y0 and y1.
			int ymid = y0;
			g.fillRect(xmid-size/2, ymid-size/2, size, size);
			
			
			g2.setStroke(new BasicStroke(3));		
	//***************************
   		}
   		else
   		{
        	g2.setColor(objcolor);// dessin normal
			g2.setStroke(new BasicStroke(1));		
      	}	

      	// The shaft joins (x0, y0) to (x1, y1), but both heads and the label sit on y1. Each head
      	// is two 12-pixel strokes spreading 5 pixels up and down: the start head opens toward +x
      	// and the end head toward -x, so they point outward when x0 is left of x1.
      	g.drawLine(x0, y0, x1, y1);// A-->B

   		// point de départ
      	g.drawLine(x0, y1, x0+12, y1-5);
      	g.drawLine(x0, y1, x0+12, y1+5);
      	// point d'arrivée
      	g.drawLine(x1, y1, x1-12, y1-5);
      	g.drawLine(x1, y1, x1-12, y1+5);	
    
      	// texte centré au-dessus de la ligne
      	int xmilieu = (x1+x0)/2;
      	// The width comes from the static ChronoPanel.metrics, which must be set before drawing.
      	// Example: ends 140 and 260 give a middle of 200, so a 40-pixel label starts at 180, with
      	// its baseline 4 pixels above y1.
      	int l = ChronoPanel.metrics.stringWidth(text);
      	int dec = xmilieu-l/2;
      	g.drawString(text, dec, y1-4);
	}
	
	/**
	 * The box starts at the smaller x halo bound, so reversed ends still hit, and it spans
	 * ymin_halo and the next 9 rows. Rectangle.contains counts the left and top edges but not the
	 * right and bottom, so y0 100 accepts y from 95 to 104.
	 */
	public boolean insideHalo(int xmouse, int ymouse)
   	{
      	boolean detection = false;

      	int w = Math.abs(xmax_halo-xmin_halo);
      	Rectangle r = new Rectangle(Math.min(xmin_halo, xmax_halo), ymin_halo, w, 10);
      	detection = r.contains( new Point(xmouse,ymouse) );
      
      	return detection;
   	}

	/**
	 * Returns "gauchetodroite" when x0 > x1, "droitetogauche" when x1 > x0, and an empty string
	 * when both are equal.
	 */
	public String orientation()
	{
		String sens="";
		if(x0>x1)
		{
			sens="gauchetodroite";
		}
		if(x1>x0)
		{
			sens="droitetogauche";
		}
		return sens;
	}
	
    
   public void setHilight(boolean val)
   {
      hilight = val;
   }
   
   public boolean getHilight()
   {
      return hilight;
   }  
   
   public void setSelected(boolean val)
   {
      selected = val;
   }
   
   public boolean getSelected()
   {
      return   selected;
   }
      
   public void toggleSelected()
   { 
      selected = !selected;
   }

   public boolean isSelected()
   {
      return  selected;
   }   

   public String getText()
   {
      return  text;
   }
   public void setText(String val)
   {
      text = val;
   }

   public void setX0(int val)
   {
      x0 = val;
   }
   public void setY0(int val)
   {
      y0 = val;
   }
   public void setX1(int val)
   {
      x1 = val;
   }
   public void setY1(int val)
   {
      y1 = val;
   }
   public int getX0()
   {
      return   x0;
   }
   public int getY0()
   {
      return   y0;
   }
   public int getX1()
   {
      return   x1;
   }
   public int getY1()
   {
      return   y1;
   }

   public void setXminHalo(int val)
   {
      xmin_halo = val;
   }
   public void setXmaxHalo(int val)
   {
      xmax_halo = val;
   }
   public void setYminHalo(int val)
   {
      ymin_halo = val;
   }
   public void setYmaxHalo(int val)
   {
      ymax_halo = val;
   }
   public int getXminHalo()
   {
      return   xmin_halo;
   }
   public int getXmaxHalo()
   {
      return   xmax_halo;
   }
   public int getYminHalo()
   {
      return   ymin_halo;
   }
   public int getYmaxHalo()
   {
      return   ymax_halo;
   }

   public void setColor(Color c)
   {
      objcolor = c;
   }
   public Color getColor()
   {
      return   objcolor;
   }
	
   public int getNStart()
   {
      return nStart;
   }
   public void setNStart(int val)
   {
      nStart = val;
   }
   public int getNEnd()
   {
      return nEnd;
   }
   public void setNEnd(int val)
   {
      nEnd = val;
   }
   public int getNSpace()
   {
      return nSpace;
   }

   // --------------------  Setter/Getter --------------------------------------------------------
   public void setAttachedClockIndice(int val)
   {
      attached_clock_indice = val;
   }
   public int getAttachedClockIndice()
   {
      return attached_clock_indice;
   }
   
   public void setAttachedClockName(String val)
   {
      attached_clock_name = val;
   }
   public String getAttachedClockName()
   {
      return attached_clock_name;
   }

	public void setGridUnit(int val)
   {
      unit_step = val;
   }
	public int getGridUnit()
   {
      return unit_step;
   } 
	
   // ---------------
	
   
   public String getStateSnapClock()
   {
      return state_snapClock;
   }
   public void setStateSnapClock(String val)
   {
      state_snapClock = val;
   }   
   
   // For Database save
   public String getidDb()
   {
      return  idDb;
   } 

   public int getNoSnapXStartDelta()
   {
      return  nosnap_x_start_delta;
   } 
   public void setNoSnapXStartDelta(int val)
   {
      nosnap_x_start_delta = val;
   }    
    
   public int getNoSnapXEndDelta()
   {
      return  nosnap_x_end_delta;
   } 
   public void setNoSnapXEndDelta(int val)
   {
      nosnap_x_end_delta = val;
   }       

   public boolean getNoSnapCas1()
   {
      return noSnapCas1;
   }
   
   /**
    * The Boolean argument is unboxed, so passing null throws NullPointerException; the other case
    * setters behave the same.
    */
   public void setNoSnapCas1( Boolean val )
   {
      noSnapCas1 = val;
   }  
   
   public boolean getNoSnapCas2()
   {
      return noSnapCas2;
   }
   public void setNoSnapCas2( Boolean val )
   {
      noSnapCas2 = val;
   }  
   
   public boolean getNoSnapCas3()
   {
      return noSnapCas3;
   }
   public void setNoSnapCas3( Boolean val )
   {
      noSnapCas3 = val;
   }  
   
   public boolean getNoSnapCas4()
   {
      return noSnapCas4;
   }      
   public void setNoSnapCas4( Boolean val )
   {
      noSnapCas4 = val;
   }   

   public void setXStartNoSnap( int val )
   {
      XStartNoSnap = val;
   }
   public void setNStartNoSnap( int val )
   {
      NStartNoSnap = val;
   }
   public int getNStartNoSnap()
   {
      return NStartNoSnap;
   }
   public void setXEndNoSnap( int val )
   {
      XEndNoSnap = val;
   }  
   
   
   public void setNEndNoSnap( int val )
   {
      NEndNoSnap = val;
   }
      public int getNEndNoSnap()
   {
      return NEndNoSnap;
   }   
////////////////////////   
   
   
}
