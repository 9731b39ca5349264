/*
 * Holds a text label of the timing chart: its text, a baseline anchor x, y, a hit box (xmin, ymin,
 * textwidth, textheight and the derived xmax, ymax), font settings, selection and creation flags,
 * and a random database key. Horizontal placement is tied to the grid of the active chart,
 * ChronoWindow.chrono.get(ChronoWindow.active). calc splits x into a grid index and a remainder,
 * xshifting compares x with the position computed from defaultN and the attached clock's width,
 * and ObjTextUpdateScale moves the hit box to that position under zoom. draw02 paints the text
 * line by line from xmin, ymin through drawString, and getBounds measures the same lines. The
 * second and third constructors, calc, draw, ObjTextUpdateScale and xshifting need that active
 * chart to exist.
 */
package tools;

import base.ChronoWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.StringTokenizer;

import signals.Signals;

//#######################################
public class Text implements Serializable  
{
   
   private static final long serialVersionUID = 1L;

   private String text;
	/**
	 * xmin/ymin is the top-left corner used for hit tests and multi-line drawing, while x/y is the
	 * baseline point used by draw. height_line is the spacing between baselines in drawString.
	 */
	private int x, y, xmin, xmax, ymin, ymax, textwidth, textheight,nlines,height_line,yspace;
	/**
	 * n and deltax hold the grid index and pixel remainder from calc, and xshifting also
	 * overwrites deltax with a distance. defaultN is the grid index used by xshifting and
	 * ObjTextUpdateScale.
	 */
	private int n, deltax, defaultN;
	/**
	 * Cas1 and Cas2 record on which side of the computed grid position the drawn x lies.
	 * mode_creation is true only from the third constructor until stopModeCreation.
	 */
	private boolean Cas1,Cas2, mode_creation;

   private String attached_clock;
	private String FontName;
	private Color FontColor;
	private int FontSize;
	private int FontStyle;

   /**
    * A boxed Boolean; every constructor sets it, and the boolean accessors unbox it.
    */
   private Boolean selected;

   String[] type = {"Serif", "SansSerif"};
   /**
    * styles[i] is the Font style constant named by stylenames[i].
    */
   int[] styles = { Font.PLAIN, Font.ITALIC, Font.BOLD,Font.BOLD | Font.ITALIC };
   String[] stylenames = { "Plain", "Italic", "Bold", "Bold & Italic" };
	
	private String idDb;

//-----------------------------------------------
	public Text(String text, int x, int y, int textwidth, int textheight, boolean selected) 
	{
   		this.text = text;
   		this.x = x;
   		this.y = y;
      	this.textwidth = textwidth;
      	this.textheight = textheight;
      	this.selected = selected; 

    	idDb = "ObjText"+randomAlphaNumeric(12);
	}
	
	/**
	 * Also calls calc, which reads the active chart's grid step and recomputes n and deltax from
	 * x; the font fields stay unset.
	 */
	public Text(String text, int x, int y, int lines, int height_line,int yspace, int xmin, int ymin, int xmax, int ymax, int textwidth, int textheight, boolean selected) 
   {
      this.text = text;
      this.x = x;
      this.y = y;
      this.xmin = xmin;
      this.ymin = ymin;
      this.xmax = xmax;
      this.ymax = ymax;
      this.nlines = lines;
      this.textwidth = textwidth;
      this.textheight = textheight;
      this.selected = selected;
      this.height_line = height_line;
      this.yspace = yspace;

    	idDb = "ObjText"+randomAlphaNumeric(12);
      calc(x);
   }
	
	/**
	 * A fully styled label created in creation mode. xshifting then sets Cas1, Cas2 and deltax,
	 * which is why attached_clock, defaultN and x are assigned before it.
	 */
	public Text(String text, String attached_clock, int defaultN, int x, int y, int lines, int height_line, int yspace, int xmin, int ymin, int xmax, int ymax, int textwidth, int textheight, String FontName, int FontSize, Color FontColor, int FontStyle) 
	{
		this.text = text;
		this.attached_clock = attached_clock;
		this.defaultN = defaultN;
		this.x = x;
		this.y = y;
		this.xmin = xmin;
		this.ymin = ymin;
		this.xmax = xmax;
		this.ymax = ymax;
		this.nlines = lines;
		this.textwidth = textwidth;
		this.textheight = textheight;
		this.selected = false;
		this.height_line = height_line;
		this.yspace = yspace;
		this.FontName	= FontName;
		this.FontColor = FontColor;
		this.FontSize	= FontSize;
		this.FontStyle	= FontStyle;
		this.mode_creation=true;

    		idDb = "ObjText"+randomAlphaNumeric(12);
		xshifting();		

	}
   
   /**
    * Same key builder as in ObjLine: count characters from A-Z and 0-9, with count not negative.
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
	 * step is the unit width of the active chart's first signal times zoom_factor, truncated to
	 * int, and a step of 0 throws ArithmeticException. Example: leftSpace 50, step 30 and x 145
	 * give n 3 and deltax 5, and x is rebuilt as 50+90+5 = 145, its old value. An x left of
	 * leftSpace truncates toward zero, so x 40 gives n 0 and deltax -10.
	 */
	public void calc(int x)
   	{
    	int step=0;

    	step = (int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(0).widthUnit*ChronoWindow.zoom_factor);
		n = (x-Signals.leftSpace)/step;// index relatif
      	deltax = x-Signals.leftSpace-n*step;

      	// ------------
      	// Snap
      	x = Signals.leftSpace+n*step+deltax;
      	
		// mise à jour des variables globales
      	this.n=n;
      	this.deltax= deltax;
      	this.x= x;
	}
	
	//--------------------------------------
	public void draw(Graphics g)
	{
		// Draws the whole string as one line at the baseline x, y. Red marks selection, and for an
		// unselected label the blue set here is replaced by FontColor below.
		if(selected)
		{
			g.setColor(Color.RED);
		}
		else
		{
			g.setColor(Color.BLUE);
		}
		int step=0;
		step = (int)(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(0).widthUnit*ChronoWindow.zoom_factor);

		Font  myFont = new Font(FontName, FontStyle, FontSize);
		g.setFont(myFont);
		if(!selected) g.setColor(FontColor);
		g.drawString(text, x,y+0);
	}	


	/**
	 * Unlike draw, it paints each line separately, starting from the top-left corner xmin, ymin,
	 * in pure red when selected.
	 */
	public void draw02(Graphics2D g2d) 
	{
		Font  myFont = new Font(FontName, FontStyle, FontSize);
		g2d.setFont(myFont);
		
		if(selected)
		{
			Color hilightColor = new Color(255, 0,   0);
			g2d.setColor(hilightColor);
		}
		else
		{
			g2d.setColor(FontColor);
		}
		drawString(g2d,text,xmin,ymin);
	}

  	/**
  	 * Truncates the mouse coordinates to int and tests them against the box at xmin, ymin of size
  	 * textwidth by textheight. Left and top edges count, right and bottom do not, and a hit also
  	 * prints the coordinates to standard output.
  	 */
  	public boolean textAt(double xmouse, double ymouse)
	{
		boolean detection = false;

		Rectangle r = new Rectangle(xmin, ymin, textwidth, textheight);

     		detection = r.contains( new Point((int)xmouse, (int)ymouse) );
		if(detection)
		{
			int x2, y2;
			x2 = xmin+textwidth;
			y2 = ymin+textheight;
			System.out.println(" COORD :   "+xmouse+" "+ymouse+" :: "+x+" "+y+" "+x2+" "+y2);
		}	
	
		return detection;
	}
     	

    	/**
    	 * Ends the creation mode set by the third constructor; nothing in this class sets it back
    	 * to true.
    	 */
    	public void stopModeCreation()
   	{
      	mode_creation = false;
   	}
   
   	public boolean getModeCreation()
   	{
      	return mode_creation;
   	}
   
   // ---------------------------------------------

   public void toggleSelected()
   {
      selected = !selected;
   }

   public void setSelected(boolean select)
   {
      selected = select;
   }

   public boolean  getSelected()
   {
      return selected;
   }

   public boolean  isSelected()
   {
      return selected;
   }

   public void setX(int x)
   {
      this.x = x;
   }
   public int getX()
   {
      return x;
   }

   public void setY(int y)
   {
      this.y = y;
   }
   public int getY()
   {
      return y;
   }

   public String getText()
   {
      return  text;
   }
   public void setText(String val)
   {
      text = val;
   }
	
	public void setDefaultN(int val)
	{
		defaultN = val;
	}
	
	
	//------------- police ---------------------
   	public void setFontSize(int val)
	{
		FontSize = val;
	}
	public int getFontSize()
	{
		return FontSize;
	}
	
	public void setFontColor(Color c)
	{
		FontColor = c;
	}
	
	public Color getFontColor()
	{
		return FontColor;
	}
	
	public void setFontStyle(int val)
	{
		FontStyle = val;
	}
	
	public int getFontStyle()
	{
		return FontStyle;
	}
	
	public void setFontName(String val)
	{
		FontName = val;
	}
	
	public String getFontName()
	{
		return FontName;
	}
	
	// ---------------------------------------------------------
   public int getTextwidth()
   {
      return textwidth;
   }
   public void setTextwidth(int val)
   {
      textwidth = val;
   }
   public int getTextheight()
   {
      return textheight;
   }
   public void setTextheight(int val)
   {
      textheight = val;
   }
   public int getXmin()
   {
      return xmin;
   }
   public void setXmin(int val)
   {
      xmin = val;
   }
   public int getXmax()
   {
      return xmax;
   }   
   public void setXmax(int val)
   {
      xmax = val;
   }
   public int getYmin()
   {
      return ymin;
   }
   public void setYmin(int val)
   {
      ymin = val;
   }
   public int getYmax()
   {
      return ymax;
   }   
   public void setYmax(int val)
   {
      ymax = val;
   }

	//------------- rajout ---------------------
   	public void setYspace(int val)
	{
		yspace = val;
	}
	
	public void setHeight_line(int val)
	{
		height_line = val;
	}
	
	public void setLines(int val)
	{
		nlines = val;
	}
	
	public void setHalo(int xmin, int ymin, int xmax, int ymax, int textwidth, int textheight)
	{
		this.xmin  =xmin;
		this.ymin  = ymin;
		this.xmax  = xmax;
		this.ymax  = ymax;
		this.textwidth  = textwidth;
		this.textheight  = textheight;
	}
	
	/**
	 * Derives the far corner from the corner and size, so xmin 100 and textwidth 60 give xmax 160.
	 */
	public void setHalo()
	{
		xmax  = xmin + textwidth;
		ymax  = ymin + textheight;
	}
   
   /**
    * Scales the offset of xmin from max_shift by zoom_factor and stores it in x, then puts xmin
    * back past max_shift and sets xmax from x plus textwidth. Example: xmin 150, max_shift 50 and
    * zoom_factor 2 give x 200, xmin 250 and xmax 200 + textwidth.
    */
   public void  xxxxxxxxxxxxxxxxxxObjTextUpdateScale(int max_shift, int widthUnit)
   {
    	int xtmp  = xmin - max_shift;
    	x = (int)(xtmp*ChronoWindow.zoom_factor);
     	xmin = x+max_shift;      
    	System.out.println(" +++++ "+x+"  "+xmin);
      // --------------
      xmax = x + textwidth;
   }

    //---------------------------
    public void  ObjTextUpdateScale(int max_shift, int widthUnit)
    {
    	int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock);
    	int xnew =(int)(max_shift + defaultN*(width*ChronoWindow.zoom_factor));
    	// ----------
    	xmin = xnew;
      	xmax = xnew+textwidth;
    }
     //---------------------------

	public Rectangle2D getBounds(Graphics2D g2, String text) {
	double width = 0;
	double height = 0;
	int GAP = 3;
	
        // This label's font is set on g2 and stays set after the method returns.
        Font oldFont = g2.getFont();
   Font font = oldFont;
   Font myFont = new Font(FontName, FontStyle, FontSize);
   g2.setFont(myFont);
    FontRenderContext frc = g2.getFontRenderContext();

	String delims = "\n";
	StringTokenizer st = new StringTokenizer(text, delims);
	
	String withFieldTermInside = text; 
	String[] tokens = withFieldTermInside.split("[\n\r]");
	
	int nlines = tokens.length;
	
	// Splitting on each \n or \r makes "\r\n" yield an empty middle line that is measured too.
	// Trailing breaks are dropped, so text made only of line breaks gives a 0 by 0 rectangle.
	String[] ligne = text.split("[\\n\\r]");
	
	// Attention g2.getFontRenderContext();  finira par fausser l'interprétation
	
        for (int i=0; i<nlines; i++) 
	{
			Rectangle2D b = font.getStringBounds(ligne[i], frc);

		width = Math.max(width, b.getWidth()+ 2*GAP);
		height +=  b.getHeight();
	}

	String texte = "Hello World";
	AffineTransform affinetransform = new AffineTransform();	     
    FontRenderContext frcc = new FontRenderContext(affinetransform,true,true);
		Font fonte = new Font(FontName, FontStyle, FontSize);
		int textwidth01 = (int)fonte.getStringBounds(texte, frc).getWidth();
		int textheight01 = (int)fonte.getStringBounds(texte, frc).getHeight();

	for (int i=0; i<nlines; i++) 
	{
			Rectangle2D b = font.getStringBounds(ligne[i], frc);

		width  =  b.getWidth();
		height +=  b.getHeight();
	}

	Font fontx = new Font(FontName, FontStyle, FontSize);
	
	FontMetrics metrics =
		new FontMetrics(fontx) {};
    	Rectangle2D bounds = metrics.getStringBounds (text, null);
    	int widthInPixels = (int) bounds.getWidth ();
	
	width  = 0;
	height = 0;
	int g=0;
    	for (int i=0; i<nlines; i++) 
	{
		Rectangle2D boundx = metrics.getStringBounds (ligne[i], null);
		width  =  Math.max(width, (int)boundx.getWidth ());
		height +=  boundx.getHeight();
		g = (int)boundx.getWidth ();
	}
	
	return  new Rectangle2D.Double(0, 0, width, height);
    }
	
    /**
     * Returns the pixel bounds of str drawn in the Graphics' current font with its baseline at x,
     * y.
     */
    private Rectangle getStringBounds(Graphics g, 
        String str, int x, int y) {       
          FontRenderContext frc = 
              ((Graphics2D) g).getFontRenderContext();
          GlyphVector gv = g.getFont().createGlyphVector(frc, str);
          return gv.getPixelBounds(null, x, y);
   } 

   /**
    * One baseline per line, each height_line below the previous, with y advanced before the first
    * one. For example, y=100, height_line=15 gives baselines 115 and 130. Every line of text is
    * drawn, also when a saved nlines counted a '|' as a line break.
    */
   public void drawString(Graphics g, String text, int x, int y) 
   {
		// une ligne dessinée par saut de ligne, espacées de height_line
		 String[] ligne = text.split("[\\n\\r]");
		 
		// A \r\n break yields an empty entry, so it advances the baseline twice; text with no
		// break draws one line.
		for (int i=0; i<ligne.length; i++) 
		{

		        g.drawString(ligne[i], x, y += height_line);
		
		}
		
   }
   
   // For Database save
   public String getidDb()
   {
      return  idDb;
   }
   
   /**
    * Compares the drawn x with the grid position max_shift + width*defaultN, which, unlike in
    * ObjTextUpdateScale, is not multiplied by zoom_factor. Cas1 means the computed position is
    * right of x and Cas2 left of it, with deltax set to the distance. When they are equal, both
    * flags stay false and deltax keeps its earlier value. Example: max_shift 50, width 20 and
    * defaultN 4 give 130, so x 120 sets Cas1 and deltax 10.
    */
   public void xshifting()// utile pour Create
    {
      int max_shift = ChronoWindow.chrono.get(ChronoWindow.active).GetGreatShift();
      int width = ChronoWindow.chrono.get(ChronoWindow.active).findClockWidth(attached_clock);
      int xcalc = max_shift+width*defaultN;
      int xdraw = x;
      
      int xdiff=0;
      setCas1(false);// resetting
      setCas2(false);// resetting
      
      if(xcalc>xdraw)
      {
         xdiff = xcalc-xdraw;
         setDeltax(xdiff);
         // ----- 
         setCas1(true);
         setCas2(false);
         System.out.println(" -- 1 ---- CAS1 : "+xdiff);
      }
      if(xcalc<xdraw)
      {
         xdiff = xdraw-xcalc;
         setDeltax(xdiff);
         // ------ 
         setCas1(false);
         setCas2(true);
         System.out.println(" ---2 --- CAS2 : "+xdiff);
      }      
    }
   
   public void setDeltax(int val)
   {
     deltax = val;
   }
   
   
   public boolean getCas1()
   {
      return Cas1;
   }
   
   /**
    * The Boolean is unboxed, so null throws NullPointerException; setCas2 behaves the same.
    */
   public void setCas1( Boolean val )
   {
      Cas1 = val;
   }  
   
   public boolean getCas2()
   {
      return Cas2;
   }
   public void setCas2( Boolean val )
   {
      Cas2 = val;
   }  
   
}
