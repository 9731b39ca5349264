package base;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import signals.Signals;
import tools.Assertion;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjCurve;
import tools.ObjCurve3Points;
import tools.ObjLine;
import tools.ObjPoint;
import tools.Text;

/**
 * Drawing surface for the timing diagram. It holds the signals and the objects placed over them
 * (markers, bars, texts, curves, assertions) and handles their mouse and keyboard editing.
 */
public class ChronoPanel  extends JPanel
     implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable
{

	public gestion      gestion_2;
	public boolean modifToSave = false;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<Signals> signals_2 = new ArrayList();
	ArrayList<Signals> array_clock =  new ArrayList<Signals>();
	public int selected_bus;
	public int selected_signal;
	public int bus_offset; // origin x for a selected bus - used for changing properties in a part of bus
	public boolean setTimeLapse = false ;
	public boolean flagTimeLapse = false ;
	public boolean drawTimeLapse = false ;
	public boolean getTimeLapseWidth = false ;
 
    public ArrayList<Assertion> ArrayAssertion=new ArrayList<Assertion>();
    public boolean placeAssertionFrom = false;
    public boolean placeAssertionTo = false;
    
    public boolean actionAddBar = false;
    public boolean activeAddText = false;
  
    public boolean action_draw_zoom = false;
    
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();  
    
	public int preX = 0;
	public int preY = 0;
	
	public boolean action_draw_objLine = false;	
	public boolean action_draw_objBar  = false;
	public boolean action_stop_objBar  = false;

	/**
	 * Last xfindbis result: [0] is an x position and [1] a period index.
	 */
	public int[] array_storage_result = null ;
	
	public ObjLine ObjLine_selection = null; 
	public ObjLine ObjLine_current = null;   
	
	public BarObj  ObjBar_selection = null; 
	public BarObj  ObjBar_current = null;   
	
	public boolean action_paste_obj = false;
	
	public MeasureObj MeasureObj_selection = null;
	
	public ObjCurve   ObjCurve_selection= null;
	
	public ObjCurve3Points   ObjCurve3Points_selection= null;
	
	public Text ObjTextSelection = null;
	
	/**
	 * -1 means no line is held as copy source.
	 */
	public int line_selection_indice = -1;
	public ObjLine line_selection_obj= null;
	private boolean dragging_mode = false;
	
	/**
	 * One of "LINE", "BAR", "TEXT" or "" for the object being dragged.
	 */
	public String selection_type_obj = "";
	
	private ObjLine dragLine;	
	private BarObj  DragBarObj;	

	/**
	 * "HORIZ", "VERT" or "" for the axis of the current drag.
	 */
	private  String deplacement_mode="";

	private int dragPoint;
		
	private int dragIndex = -1;
	
	private int dragIndex3Points = -1;
	
	private boolean line_current_point_anchar = false;	
	/**
	 * 1 for the first end, 2 for the second end, 0 for no end.
	 */
	private int line_current_point_anchar_selected;
	
	private Point line_P1_points_anchar;
		
	private Point line_P2_points_anchar;
		
	public Point pointStart = null;

	public Point pointEnd = null;

	private int attractionObjLine = -1;

    public  int     indiceStart;
    public  boolean locked_action = false;
    
    public   ArrayList<Text> Arraytext = new ArrayList<Text>(); 
    
    /**
     * -1 means no line index is held, which lets a press on empty space unselect the current line.
     */
    public int     SelectionObjLineIndice = -1;

	public  int     xBarShift;

	public  int     signal_choice_indice;
	public  String  signal_choice_name;
	public  String  freeMarker_textMarker;
	public  Color   freeMarker_color;
	

	private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); 	
	
	
	private JPopupMenu busMenu         = new JPopupMenu();	
	JPopupMenu busCustomMenu;

	private JMenuItem busCustom_add_text_center    = new JMenuItem("Add Center text in area ");
	private JMenuItem busCustom_edit_text_center   = new JMenuItem("Edit Center text in area ");
	private JMenuItem busCustom_remove_text_center = new JMenuItem("Remove Center text in area");

	private JMenuItem busCustom_fill_element  = new JMenuItem("Color - single element");
	private JMenuItem busCustom_fill_Sub_Section  = new JMenuItem("SubSection color");
	private JMenuItem busCustom_section_hilight  = new JMenuItem("Section color hilight");
	private JMenuItem busCustom_section_unhilight  = new JMenuItem("Section color unhilight");
	
	private JMenuItem busCustom_hiz  = new JMenuItem("Hiz element");
	private JMenuItem busCustom_both = new JMenuItem("Bus element");
	
	private JMenuItem busCustom_interval = new JMenuItem("Create bus interval");

	private JMenuItem busCustom_cross  = new JMenuItem("Separation inside section");


	private JPopupMenu CustomSignalMenu = new JPopupMenu();


	private JPopupMenu signalMenu = new JPopupMenu();	
		private JMenu signal_style = new JMenu("Style");
			private JCheckBox signal_style_bold = new JCheckBox("Bold");
		private JMenuItem signal_repeat_string = new JMenuItem("Pattern sequence");
		private JMenuItem signal_capture_motif = new JMenuItem("Duplicate motif");
		private JMenuItem signal_copy = new JMenuItem("Copy signal");
		private JMenuItem signal_clear = new JMenuItem("Clear values");
		private JMenuItem signal_set_values = new JMenuItem("Set wave values");
		private JCheckBox signal_select_state = new JCheckBox("Selection (Yes/No)");
		private JCheckBox signal_clock_hide = new JCheckBox("Signal Show/Hide");


	public  boolean moveSelection = false;

	public static FontMetrics metrics;

	public  boolean text_action = false ;
	/**
	 * "VERTICAL" or "HORIZONTAL".
	 */
	public String  moving_direction = "VERTICAL";
	
	private  int  indice_dragText;
	Boolean text_selected = false ;

	String return_text; 
	String fontName;
			int    fontSize;
			Color fontColor ;
			int fontStyle;
	
	String selection_signal= "";
	boolean locked = false ;
	boolean drawCurve_3pts=false;
	boolean drawCurve_4pts=false;
	
	/**
	 * 0 before a bar's first point, 1 while waiting for the second.
	 */
	public int mouseclicCount=0;
	
	public int mousePressedX = 0;	
	public int mousePressedY = 0;	
	public boolean active_screenCapture = false;
	public int BarObjSelection_y = 0;

	
/**
 * Dispatches one press in a fixed order: selection of lines and bars, paste, text creation,
 * capture or zoom start, drag-handle detection, bar and marker creation, per-row signal handling,
 * text hit-testing, then curve handling. Several of these can act on the same press.
 */
@Override
 public void mousePressed(MouseEvent e) {
		System.out.println("MOUSE PRESSED");
		mousePressedX = e.getX();	
		mousePressedY = e.getY();	
		
		ObjLine_selection = insideObjLine(e.getX(),e.getY()); 
		
		
		// selection :
		if (ObjLine_selection != null){	
			ObjLine_current = ObjLine_selection;
			ObjLine_selection.setSelected(true);
			ObjLine_selection.setHilight(false); // no more in position elated to Area
		}
		// unselection :
		else if ((SelectionObjLineIndice == -1)&&(ObjLine_current != null))
		{	
			ObjLine_current.setSelected(false);
			ObjLine_current = null;

		    dragging_mode = false;
			dragLine = null;
		    
			selection_type_obj = "";
			
		}
		
		ObjBar_selection = insideBarObj(e.getX(),e.getY()); 
		
		if (ObjBar_selection != null)
		{	
			ObjBar_current = ObjBar_selection;
			ObjBar_selection.setSelected(true);
			ObjBar_selection.setHilight(false);// no more in position elated to Area
		}
		else if ((ObjBar_current != null))
		{	
			ObjBar_current.setSelected(false);
			ObjBar_current = null;		    
		}
		
		MeasureObj_selection = insideMeasureObj(e.getX(),e.getY());
		

		String toolbar_action_selected = ChronoWindow.toolbar_get_action_selected();
		
		// The area rectangle starts with zero size at the press. EndPoint2D shares the start
		// object until it is replaced.
		if (toolbar_action_selected.equals("MOUSE_AREA_SELECTION"))
		{	drag_interactive_rectangle = true;
			int snap_x = e.getX();
			int snap_y = e.getY();
			StartPoint2D = new Point2D.Double(snap_x, snap_y);
			EndPoint2D       = StartPoint2D;
			currentShapeObject = new RectangleObj((int)StartPoint2D.getX(),(int)StartPoint2D.getY(),(int)StartPoint2D.getX(),(int)StartPoint2D.getY(),
            				Color.BLUE);
			
		}

		
		// A bar copy and a line copy are each made whenever their list is non-empty, and both
		// happen on the same press if both lists hold objects.
		if ( action_paste_obj == true)
		{	
			System.out.println("PAST OBJECT ");
			
			int xclick = mousePressedX;	
			int yclick = mousePressedY;	
						
			if (gestion.arraybar.size() != 0)
			{
				// ObjBar_selection_indice must index the bar being copied whenever arraybar is
				// non-empty. The copy keeps the source's height, centred on the click: y0 = 100
				// and y1 = 160 give mi_distance 30, so a click at y = 300 gives 270..330. An odd
				// height loses one pixel to the integer halving.
				int y0 = gestion.arraybar.get(ObjBar_selection_indice).getY0(); 
				int y1 = gestion.arraybar.get(ObjBar_selection_indice).getY1();
				int mi_distance = ((y1-y0)/2);
				
				y0 = (yclick - mi_distance);
				y1 = y0 + 2 * mi_distance;
				 if (gestion.arraybar.get(ObjBar_selection_indice).getStateSnapClock().equals("Snap"))
				 {
					 int[] retour_array = xfind(xclick,gestion.arraybar.get(ObjBar_selection_indice).
																	getAttachedClockIndice()); //  xfind(x,clk_index)
					 BarObj riri = new BarObj(retour_array[0],retour_array[1], 
							 				  gestion.arraybar.get(ObjBar_selection_indice).getGridUnit(),
							 				  gestion.arraybar.get(ObjBar_selection_indice).getAttachedClockName(),
							 				  gestion.arraybar.get(ObjBar_selection_indice).getAttachedClockIndice(),
                                              gestion.arraybar.get(ObjBar_selection_indice).getStateSnapClock(),25,y0,y1);
					 gestion_2.addBarObj(riri); 
				 }
				 else{
				     BarObj riri = new BarObj(xclick, 0, 0, "", -1,"No",25,y0,y1);
				     gestion_2.addBarObj(riri);                                                     
				 }
				 // Clears the copy source so the next paste needs a fresh copy.
				 attractionObjBar = -1;
				 ObjBar_selection_indice = -1;
				 ObjBar_selection_obj = null;
			}
			if (ArrayObjLine.size() != 0)
			{	                                       
			     int x0 = ArrayObjLine.get(line_selection_indice).getX0(); 
			     int x1 = ArrayObjLine.get(line_selection_indice).getX1();
		         // The copy keeps the source's length, centred on the click. If it would start
		         // left of the name column, it is shifted right to leftSpace with the same length.
		         // For example, length 60 and click x = 10 with leftSpace 40 gives 40..100.
		         int mi_distance = ((x1-x0)/2);
                 x0 = (xclick - mi_distance);
                 x1 = x0 + 2 * mi_distance;
                 if (x0 < Signals.leftSpace) {
			        x0 = Signals.leftSpace;
			        x1 = x0 + 2 * mi_distance;
		         }
                 if (ArrayObjLine.get(line_selection_indice).getStateSnapClock().equals("Snap"))
   				 {
				     
	             	  ObjLine newObj = new ObjLine (x0, 
	             	                                x1,
	             	                                yclick,
	             	                                yclick,
	             	                                ArrayObjLine.get(line_selection_indice).getText(),
	             	                                ArrayObjLine.get(line_selection_indice).getGridUnit(),
	                                                ArrayObjLine.get(line_selection_indice).getAttachedClockIndice(),
	                                                ArrayObjLine.get(line_selection_indice).getAttachedClockName(), 
	                                                ArrayObjLine.get(line_selection_indice).getStateSnapClock());
	                      ArrayObjLine.add(newObj);
                 }
                 else {
                	 ObjLine newObj = new ObjLine (x0,
                			 		               x1,
                			 		               yclick,
                			 		               yclick, 
                			 		               ArrayObjLine.get(line_selection_indice).getText(),
                			 		               0,
                			 		               0 , 
                			 		               "", "No");
                	 ArrayObjLine.add(newObj);
                 }
			     attractionObjLine = -1;
			     line_selection_indice = -1;
			     line_selection_obj = null;
			}					
			Cursor("type_normal");
			action_paste_obj = false;
			line_selection_indice = -1;
			line_selection_obj = null;
			repaint();
		}
		// TEXT
		if ( activeAddText == true)
		{
			//Affichage du texte 
			System.out.println("-----?????? coucou ....");
			String return_action = "";

			// Walks up the parent chain to the enclosing JFrame, which owns the font dialog. With
			// no JFrame ancestor no dialog opens, and activeAddText stays set because its reset is
			// inside this branch.
			Container c = getParent ();
		    while (!(c instanceof JFrame) && c != null)
		      c = c.getParent ();
		    if (c != null) {
		    	JFrame owner  = (JFrame)c;
		    	
				FontChooser03 dialog_windows = new FontChooser03(owner);
		         
					  dialog_windows.setVisible(true);
					  
					  // Layout of the dialog result: [0] action, [1] text, [2] font name, [3] size
					  // as Integer, [4] Color, [5] style as Integer. A different layout fails on
					  // these casts.
					  Object[] retour = dialog_windows.getDonnees();
					  
					  return_action = (String)retour[0];
					  return_text = (String)retour[1];
					  
					   fontName = (String)retour[2];
					   fontSize = ((Integer)retour[3]).intValue();
					   fontColor = ((Color)retour[4]);
					   fontStyle = ((Integer)retour[5]).intValue();
					   
					 if (return_action.equals("ok"))
					 {
						 AffineTransform affinetransform = new AffineTransform();
						 FontRenderContext frc = new FontRenderContext (affinetransform, true, true);	
					
						 Font sf = new Font("Helvetica", Font.BOLD, fontSize);
						 Font fontx = new Font(fontName, fontStyle, fontSize);
						 // This local shadows the static field metrics. Only this measurement uses
						 // it.
						 FontMetrics  metrics = new FontMetrics(fontx){};						
						
		
						 // Both patterns are the character class of \n, \r and '|', so a '|' in
						 // the text also breaks a line. A \r\n pair yields an empty line between
						 // them. Both splits use the same class, so nlines always equals
						 // ligne.length.
						 int nlines = return_text.split("[\n|\r]").length;
						 String[] ligne =  return_text.split("[\\n|\\r]");
						
					    int width=0;
						int height=0;
						int height_line = 0;
						  int height_scroll = metrics.getHeight();
						    // The box width is the widest line and the height is the sum of the
						    // line heights. height_line keeps the last line's height.
						    for (int i = 0; i < nlines; i++)
						      {
						        Rectangle2D boundx = metrics.getStringBounds(ligne[i], null);
						        width = Math.max(width, (int)boundx.getWidth());
						        height_line = (int)boundx.getHeight();
						        height += boundx.getHeight();
						      }
						  
						    // pour centrer le texte sur Y
						    int yspace = 0;
						    // Difference between one measured line and the metrics line height,
						    // added once to the total height to centre the text vertically.
						    yspace = height_line-height_scroll;	
						    
						   height += yspace;
		    
					   
					    int x1 = e.getX();
					    int y1 = e.getY();
					    int x2 = e.getX()+width;
					    int y2 = e.getY()+height;
					    
					    // Texte attaché au signal
					    array_storage_result = xfindbis(e.getX(),signals_2.get(0).name);
					    
					    // Needs at least one entry in signals_2 and in array_clock, or get(0)
					    // throws. The new text is attached to the first clock, at the period index
					    // returned in slot [1].
					    String 	default_attached_clock = array_clock.get(0).name;
					    array_storage_result = xfindbis(e.getX(),default_attached_clock);
					    
					    int defaultX = array_storage_result[0];
					    int defaultN = array_storage_result[1];
					    
					    
					    Text text_obj = new Text(return_text, default_attached_clock ,defaultN, 
					    		e.getX(), e.getY(), nlines, height_line, yspace,
					    		                 x1,y1,x2,y2,width,height,fontName,fontSize,fontColor,fontStyle);
					    Arraytext.add(text_obj);
					    addUndoRedoObjet();
					    
					    setCursor(normalCursor);
					    
					    repaint();
					 }
						
					 ChronoWindow.status_label.setText(" [CMD] ");
						activeAddText = false;
           	
						Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
			    setCursor(normalCursor);
			}	
		}
		
		
		//////////////////////ScreenCapture/////////////////////////////	
		if (active_screenCapture == true)
		{			

		    setStartPoint(e.getX(), e.getY());

		}
		
		if (action_draw_zoom == true)
		{

            setStartPoint(e.getX(), e.getY());
		}
			
		if (ObjLine_selection != null)
		{			
			int x0 = ObjLine_selection.getX0();	
			int y0 = ObjLine_selection.getY0(); 
			int x1 = ObjLine_selection.getX1();
			int y1 = ObjLine_selection.getY1();
			
			int SIZE   = 12;
			// 12 px squares centred on each end and a 20 px band along the line. P2 is tested
			// after P1, so when both squares contain the press (line shorter than 12 px), the P2
			// anchor wins.
			Rectangle2D P1_area = new  Rectangle2D.Double(x0-(SIZE/2),y0-SIZE/2,SIZE,SIZE); 
			Rectangle2D P2_area = new  Rectangle2D.Double(x1-(SIZE/2),y1-SIZE/2,SIZE,SIZE);
			Rectangle2D Pmiddle_area = new  Rectangle2D.Double(x0,y0-10,x1-x0,20);
		
			 
				  
			     if( (e.getY() >= (y0-10)) && (e.getY() <= (y0+10))  )
			     {
			    	 System.out.println("///////////////////////"); 
			     }
			     
			     if( (e.getX() >= (x0)) &&(e.getX() <= (x1)) && (e.getY() >= (y0-10)) && (e.getY() <= (y0+10))  )
			     {
			    	 System.out.println("&&&&&&&&&&&&&&&");
			     }

			
			Point p = e.getPoint();
			if(P1_area.contains(p))
			{
				line_P1_points_anchar = new Point(x0,y0);
				
				line_P2_points_anchar = new Point(x1,y0);		
				
				System.out.println("P1_area");
				line_current_point_anchar = true;
				line_current_point_anchar_selected = 1;
			}
			if(P2_area.contains(p))
			{

				line_P1_points_anchar = new Point(x0,y0);		
				
				line_P2_points_anchar = new Point(x1,y1);		
			
				System.out.println("P2_area");
				line_current_point_anchar = true;
				line_current_point_anchar_selected = 2;
			}
			if(Pmiddle_area.contains(p))
			{
				System.out.println("Horizontal ou Vertical");
				if (moving_direction.equals("HORIZONTAL"))
				{ 
					System.out.println("Not implemented ...");
					deplacement_mode="HORIZ";
				}
				if (moving_direction.equals("VERTICAL")) { deplacement_mode="VERT";}
			}
			
			// Any press on a line starts a line drag, even outside the end handles and the middle
			// band. In that case deplacement_mode keeps its previous value.
			dragging_mode = true;
			dragLine = ObjLine_selection;
			selection_type_obj = "LINE";
			System.out.println("Press Drag line");
		}
		
		if (ObjBar_selection != null)
		{		
			
			System.out.println(e.getX()+" "+e.getY());
			int x0 = ObjBar_selection.getX();	
			int y0 = ObjBar_selection.getY0(); 
			int x1 = ObjBar_selection.getX();
			int y1 = ObjBar_selection.getY1();
			
			int xref = ObjBar_selection.getXref();
				
			System.out.println(x0+" "+y0);
			int SIZE   = 12;
			Rectangle2D P1_area = new  Rectangle2D.Double(x0-(SIZE/2),y0-SIZE/2,SIZE,SIZE); 
			Rectangle2D P2_area = new  Rectangle2D.Double(x1-(SIZE/2),y1-SIZE/2,SIZE,SIZE);
			
			int xmid = x0;
			int ymid = (y0+y1)/2;
			Rectangle2D Pmiddle_area = new  Rectangle2D.Double(xmid-(SIZE/2),ymid-SIZE/2,SIZE,SIZE);


			    
			Point p = e.getPoint();
			
			int xmin_halo = ObjBar_selection.getXminHalo();
			int ymin_halo = ObjBar_selection.getYminHalo();
			int xmax_halo = ObjBar_selection.getXmaxHalo();
			int ymax_halo = ObjBar_selection.getYmaxHalo();
			
			 if ((e.getY() >= ymin_halo) && (e.getY() <= ymax_halo) &&  
			     (e.getX() >= xmin_halo) && (e.getX() <= xmax_halo) )
			 {
				 dragging_mode = true;
				 DragBarObj = ObjBar_selection;
				 selection_type_obj = "BAR";
				 System.out.println("Press Drag bar");
				 System.out.println("Horizontal uniquement");
				 deplacement_mode  = "HORIZ";
				 line_current_point_anchar = false;
				 line_current_point_anchar_selected = 0;				 
	 	 }
			
			// The bar tests run in order and each later hit overrides deplacement_mode. The ±6 px
			// handles at the top (y0) and bottom (y1) around xref win over the halo's horizontal
			// move. The centre square at 589 then wins over both, with no anchor.
			if( (e.getY() >= (y0-6)) && (e.getY() <= (y0+6)) && (e.getX() >= (xref-6)) && (e.getX() <= (xref+6)) )
			{
				
				dragging_mode = true;
				DragBarObj = ObjBar_selection;
				selection_type_obj = "BAR";
				
				deplacement_mode = "VERT";
				line_P1_points_anchar = new Point(x0,y0);
			
				line_P2_points_anchar = new Point(x1,y0);		
					
				System.out.println("P1_area");
				line_current_point_anchar = true;
				line_current_point_anchar_selected = 1;

			}
			 if( (e.getY() >= (y1-6)) && (e.getY() <= (y1+6)) && (e.getX() >= (xref-6)) && (e.getX() <= (xref+6)))
				{

					dragging_mode = true;
					DragBarObj = ObjBar_selection;
					selection_type_obj = "BAR";
					deplacement_mode = "VERT";
					
					line_P1_points_anchar = new Point(x0,y0);
					line_P2_points_anchar = new Point(x1,y1);		
										
					System.out.println("P2_area");
					line_current_point_anchar = true;
					line_current_point_anchar_selected = 2;
				}	
			 
			 if(Pmiddle_area.contains(p))
			 {
				 System.out.println("Vertical uniquement");
				 deplacement_mode  = "VERT";
				 line_current_point_anchar = false;
				 line_current_point_anchar_selected = 0;
			 }
			 dragging_mode = true;
			 DragBarObj = ObjBar_selection;
			 selection_type_obj = "BAR";
			 System.out.println("Press Drag bar");
		}
		
		if (actionAddBar == true)
		{
			// Next 1-based id, one past the current bar count.
			int indice = gestion.arraybar.size()+1;
    		 // One bar is added for each grid object whose clock name matches, so duplicate names
    		 // give several bars. val[0] is the x position, val[1] the shift and val[2] the grid
    		 // value passed to the bar.
    		 for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size();i++)
    		 {
    			 if ( ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(signal_choice_name)    )
	        	  {
    				
    				int val[]=ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).findgrid(e.getX(),signal_choice_name);
     				xBarShift = val[1];
                    BarObj riri = new BarObj(val[0],val[2], signals_2.get(signal_choice_indice).widthUnit, signal_choice_name, 
                    		                  signal_choice_indice,objBar_selection_snap,indice, 10, BarObjSelection_y);
                    gestion_2.addBarObj(riri);                                                     
				    
				    repaint();                    		            	
	        	  }
    		 }            		 
        }
		
		// locked_action keeps the marker dialog from reopening on later presses once a valid
		// answer is given. Only cancel clears it here.
		if (( action_draw_objLine == true )&&( locked_action==false )  )
		{		
			
            DialogBox db = new DialogBox(null,"Marker settings",
            		"model_freemarker_window",0,0,null,null);

            
            
            db.showDialog();
            if (db.valid == true)
            {   
            	locked_action = true;
                if (db.action.equals("ok") == true)
                {
	                signal_choice_name =db.selection_clock_name;
	                freeMarker_selection_snap =db.selection_snap;
	                freeMarker_textMarker = db.textMarker;
	                freeMarker_color = db.selection_color;
	                if (freeMarker_color == null)
	                {
	                	freeMarker_color = Color.black;
	                }
	                
	                if (freeMarker_selection_snap.equals("No"))
	                {
		                pointStart  = e.getPoint();
				        pointStart.x   = e.getX();
				        pointStart.y   = e.getY();
	                }                
	                else 
	                {
	                   //snap ON 
	                   int xnew = findXInGridObj(e.getX(),db.selection_clock_name);  
		               System.out.println(" Pose le premier point sur la grille ");
		                pointStart  = e.getPoint();
				        pointStart.x = xnew;
				        pointStart.y = e.getY();
	                }
                }
                if (db.action.equals("cancel") == true)
                {
                	locked_action = false;
                	action_draw_objLine = false;
                	Cursor("type_normal");
                }
            }
		}

		if (action_draw_objBar == true)
		{		
          // Bars take two presses. The first opens the clock-domain dialog and stores the start
          // point. The second stores the end point.
          if (mouseclicCount < 1)
          {	
            DialogBox db = new DialogBox(null,"BarObj clock domain",
            		"model_dialog_BarObj_clock_domain",0,0,null,null);

            
            
            db.showDialog();
            if (db.valid == true)
            {   
            	locked_action = true;
            	
                if (db.action.equals("ok") == true)
                {
	                signal_choice_name = db.selection_clock_name;
	                objBar_selection_snap=db.selection_snap;
	                if (objBar_selection_snap.equals("No"))
	                {
		                pointStart  = e.getPoint();
				        pointStart.x   = e.getX();
				        pointStart.y   = e.getY();
	                }                
	                else 
	                {
	                   //snap ON 
	                	array_storage_result = xfindbis(e.getX(), signal_choice_name);
		               System.out.println(" Pose le premier point sur la grille ");
                		
		                pointStart  = e.getPoint();
				        pointStart.x = array_storage_result[0];
				        pointStart.y = e.getY(); 
	                }
        			mouseclicCount++;
                    ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
        			
                }
                if (db.action.equals("cancel") == true)
                {
                	locked_action = false;
                	action_draw_objBar = false;
                	Cursor("type_normal");
                }
            }
          }
          else {
             // Desactivation de la capture du clic suivant (tant que pas de MouseRelease ...)
			 action_stop_objBar = true;
              pointEnd = e.getPoint();              
        	  // The end x is forced to the start x, so the bar is always vertical.
        	  pointEnd.x   = pointStart.x;
      		  pointEnd.y   = e.getY(); 
      		  mouseclicCount = 0;
      		  ChronoWindow.toolbar_marker_label.setText("");
      		  
          }
		}
		// row of the signal under the cursor
		int nbr= (int)((e.getY() - (Signals.Yspace/2f)) / (float)(Signals.heightUnit + Signals.Yspace));
		// Rows outside the signal list, and every press while setTimeLapse is on, skip all per-row
		// handling.
		if (nbr >= 0 && nbr < signals_2.size() && ! setTimeLapse)
		{
			String obj= (signals_2.get(nbr).type_obj);
			String signalName= "";
			String attachedClock= "";
			// locked is set here and never cleared in this method, so indiceStart is only
			// refreshed on the press that first passes this test.
			if (! locked ) 
            {
				 locked = true;
				 String selection_signal = (signals_2.get(nbr).name);		
				 // indice de la ligne selectionnee
			     for (int i=0;i<signals_2.size();i++)
			     {
			    	 signalName = signals_2.get(i).name;
			    	 attachedClock = signals_2.get(i).clock_name; 
			    	 if (signalName.equals(selection_signal) )
			    	 {
			    		 indiceStart = i;	
			    	 }
			     }
			     
			     System.out.println("///////////// ---> "+obj+" "+selection_signal);
            }
				
			
			if (obj.equals("DralaVel") )
            {         		
         	    // A fresh menu each press, so items added for one element type do not pile up
         	    // across presses.
         	    busCustomMenu = new JPopupMenu();
             	selected_bus = nbr;
                // Classified from the press x before the name-column test, so it is computed even
                // when the press is on the name.
                String busElement = ObjDralaVelManage.DralaVelClickAnalysis(selected_bus,mousePressedX);	 
                
                if(e.getX() < Signals.leftSpace)
                {
                	if (e.getButton() == 1)
                	{		
                	  moveSelection = true;
                
                	}
                	if (e.getButton() == 3)
                	{	
	    		  	  selected_signal = nbr;
	             	  signal_style_bold.setSelected(signals_2.get(nbr).bold);
	                  signal_select_state.setSelected(false);
	                  signal_repeat_string.setEnabled(false);
	                  boolean state = signals_2.get(nbr).signal_show;
	             	  signal_clock_hide.setSelected(state);
	             	  signal_set_values.setEnabled(false);
	                  signal_clear.setEnabled(true);
	                  signal_capture_motif.setEnabled(false);
	                  signal_copy.setEnabled(true);                  
	                  signalMenu.show(this, e.getX(), e.getY());                    	
                	}
                } 
                if(e.getX() >= Signals.leftSpace)
                {
                	if (e.getButton() == 3)
                	{		
                		         selected_bus = nbr; 
                		        
                		         if (busElement.equals("BUS_INTERVAL"))
                		         {      
                		        	    busCustomMenu.add(busCustom_interval);                
                	             }
                		         if (busElement.equals("TYPE_NO_TEXT"))
                		         {  
                		        	    busCustomMenu.add(busCustom_add_text_center);   // ajout texte au centre                              
                		        	    busCustomMenu.add(busCustom_fill_element);    
                		        	    busCustomMenu.add(busCustom_fill_Sub_Section);  
                		        	    busCustomMenu.add(busCustom_section_hilight); 
                		        	    busCustomMenu.add(busCustom_section_unhilight); 
                		        	    busCustomMenu.add(busCustom_hiz); 
                		        	    busCustomMenu.add(busCustom_cross);
                        	            
                        	            System.out.println(" +++++ BUS_NO_TEXT");
                    	     } 
                		        if (busElement.equals("TYPE_TEXT"))
                		        {
             		        	     busCustomMenu.add(busCustom_edit_text_center);   
             		        	     busCustomMenu.add(busCustom_remove_text_center);  
             		        	     busCustomMenu.addSeparator();                  		        	    
                        		     busCustomMenu.add(busCustom_fill_element);     
                        		     busCustomMenu.add(busCustom_fill_Sub_Section);  
                        		     busCustomMenu.add(busCustom_section_hilight); 
                   		        	 busCustomMenu.add(busCustom_section_unhilight); 
              		        	     busCustomMenu.add(busCustom_hiz);  
          		        	     busCustomMenu.add(busCustom_cross);
            	                    	            
                    	            System.out.println(" +++++ BUS_TEXT");
                		        }
                		        if (busElement.equals("HIZ"))
                		        {  
                		        	busCustomMenu.add(busCustom_both); 
                    	         }
                		          busCustomMenu.show(this, e.getX(), e.getY());     
                		        
                    	 
                		      // Stops at the first row with this name, so attachedClock comes from
                		      // that row. If no row matched, attachedClock would hold the last
                		      // row's clock.
                		      String selection_signal = (signals_2.get(nbr).name);	
    
   					     // indice de la ligne selectionnee
   					     for (int i=0;i<signals_2.size();i++)
   					     {
   					    	 signalName = signals_2.get(i).name;
   					    	 attachedClock = signals_2.get(i).clock_name; 
   					    	 if (signalName.equals(selection_signal) )
   					    	 {
   					    		 break;
   					    	 }
   					     }
   					     
                         int width = findClockWidth(attachedClock);
                              
						 int x_utile = (e.getX() - GetGreatShift());
                         // ancre sur le bon pas ....
   			
                     	 int round = x_utile / (int)(width*ChronoWindow.zoom_factor);
   				         
   				         signals_2.get(nbr).Nmin_accroche=round;
   				         signals_2.get(nbr).Nmax_accroche=round+1;

                	}
                }
            }
			else if (obj.equals("CustomSignal") )
            {
			
            	if(e.getX() < Signals.leftSpace)
                {
                	if (e.getButton() == 1)
                	{		
                		moveSelection = true;
                     
                	}
                	if (e.getButton() == 3)
                	{		
	    		  	    selected_signal = nbr;
	             	    signal_style_bold.setSelected(signals_2.get(nbr).bold);
	                    signal_select_state.setSelected(false);
	                    signal_repeat_string.setEnabled(false);
	                    boolean state = signals_2.get(nbr).signal_show;
	             	    signal_clock_hide.setSelected(state);
	             	    signal_set_values.setEnabled(false);
	                    signal_clear.setEnabled(true);
	                    signal_capture_motif.setEnabled(false);
	                    signal_copy.setEnabled(true);                  
	                    signalMenu.show(this, e.getX(), e.getY());                    	
                	}
                } 
                if(e.getX() >= Signals.leftSpace)
                {
                	if (e.getButton() == 3)
                	{		
                		       selected_signal = nbr;
                		       CustomSignalMenu.show(this, e.getX(), e.getY()); 
                		       
                		       
                		       String find_signal_name = (signals_2.get(nbr).name);
          					     // indice de la ligne selectionnee
          					     for (int i=0;i<signals_2.size();i++)
          					     {
          					    	 signalName = signals_2.get(i).name;
          					    	 attachedClock = signals_2.get(i).clock_name; 
          					    	 if (signalName.equals(find_signal_name) )
          					    	 {
          					    		 break;
          					    	 }
          					     }
          					     
                               int width = findClockWidth(attachedClock);
                                     
             					 int x_utile = (e.getX() - GetGreatShift());
         	
             					 // Same period anchoring as for DralaVel: x_utile 95 with a 30 px
             					 // step gives Nmin 3 and Nmax 4.
             					 int round = x_utile / (int)(width*ChronoWindow.zoom_factor);          					
 							 
          				         signals_2.get(nbr).Nmin_accroche=round;
          				         signals_2.get(nbr).Nmax_accroche=round+1;
					
					}
                }

			}
		
		else if (obj.equals( "Clock")	|| obj.equals( "SyncSignal")	|| obj.equals( "AsyncSignal")	|| obj.equals( "SyncBus")	|| obj.equals ("AsyncBus"))
		{
			// The assertion is placed in two presses. The first press after placeAssertionFrom
			// switches to placing the end point. The next press completes the last assertion in
			// ArrayAssertion, which must therefore be non-empty. Both presses must land on a
			// Clock, signal or bus row.
			if ( ! placeAssertionFrom && ! placeAssertionTo) {

				if (e.getX() >= Signals.leftSpace){ 
					
					modifToSave = true;
					if (e.getButton() == 1)
					{
						// A left click edits the wave only on rows whose selection flag is on.
						if (signals_2.get(nbr).signal_selection) {// menu pop-up impacte que la selection

							signals_2.get(nbr).setWave(e.getX(), signals_2.get(nbr).bus, ChronoWindow.pulse_zoom_in_out);
							 addUndoRedoObjet();
						}
					}
					if (e.getButton() == 3)
					{		
						// A right click on a plain signal calls setWave with the bus flag true. On
						// a bus, it opens the bus menu and records the press x as bus_offset.
						if (! signals_2.get(nbr).bus)
						{		signals_2.get(nbr).setWave(e.getX(),  true, ChronoWindow.pulse_zoom_in_out);
								addUndoRedoObjet();
						}
						if (signals_2.get(nbr).bus)
						{		selected_bus = nbr; 
								bus_offset   = e.getX();
								busMenu.show(this, e.getX(), e.getY());
						}							
					}
				} else if (e.getX() < Signals.leftSpace)
				{
                   
					if (e.getButton() == 1)
				    {		
						moveSelection = true;
                     
					}
				    if (e.getButton() == 3)
				    {	
				    	modifToSave = true;
				    	selected_signal = nbr;
				    	signal_style_bold.setSelected(signals_2.get(nbr).bold);
				    	boolean selection= signals_2.get(nbr).signal_selection;
				    	signal_select_state.setSelected(selection);
				    	boolean state = signals_2.get(nbr).signal_show;
				    	signal_clock_hide.setSelected(state);
	    
				    	// Clock rows disable every edit item. The selection item is then
				    	// re-enabled only when option_selection_actif is set.
				    	if (signals_2.get(nbr).type_obj.equals("Clock") )
				    	{
				    	   signal_set_values.setEnabled(false);
				    	   signal_repeat_string.setEnabled(false);
				    	   signal_clear.setEnabled(false);
				    	   signal_capture_motif.setEnabled(false);
				    	   signal_copy.setEnabled(false);
				    	   signal_select_state.setEnabled(false);
				    	   
				    	   if (! signals_2.get(nbr).option_selection_actif)
				    	   {   signal_select_state.setEnabled(false); }
				    	   else
				    	   {
				    		   signal_select_state.setEnabled(true);
				    	   }
				    	   signal_clock_hide.setEnabled(true);
				    	   System.out.println ("Filtre clock");
				    	}
				    	 if (signals_2.get(nbr).type_obj.equals("SyncSignal") || signals_2.get(nbr).type_obj.equals("AsyncSignal")|| 
		        		     signals_2.get(nbr).type_obj.equals("SyncBus") || signals_2.get(nbr).type_obj.equals("AsyncBus"))
						 {
						   signal_clear.setEnabled(true);
						   signal_set_values.setEnabled(true);
						   signal_select_state.setEnabled(true);
						   signal_clock_hide.setEnabled(true);
						   signal_capture_motif.setEnabled(true);
						   signal_copy.setEnabled(true);						   
						   System.out.println ("Filtre signal");
						 }
			    		 signalMenu.show(this, e.getX(), e.getY());   
				    }
				
				}
				
			}else if (placeAssertionFrom) {
				placeAssertionFrom = false;
				placeAssertionTo = true;
				
			}else if (placeAssertionTo) {
				placeAssertionTo = false;
				
			    ArrayAssertion.get(ArrayAssertion.size()-1).done();
				
			    save_assertion();
						
			}
			repaint();
		}
		else if (obj.equals( "TimeLine"))
		{
		
			if (e.getX() < Signals.leftSpace)
		    {
                if (e.getButton() == 1)
			    {		
					moveSelection = true;
					System.out.println ("Mouve signal 2------------------------------");
                 
				}
			    if (e.getButton() == 3)
			    {	
				    modifToSave = true;
				    selected_signal = nbr;
				    signal_style_bold.setSelected(signals_2.get(nbr).bold);
				    signal_set_values.setEnabled(true);
				    signal_select_state.setSelected(true);
				    signal_clock_hide.setSelected(true);
				    signal_select_state.setEnabled(false);
				    signal_set_values.setEnabled(false);
				    signal_clock_hide.setEnabled(false);
				    signalMenu.show(this, e.getX(), e.getY());  
				    System.out.println ("Filtre timing");
    
		    	}	
		    }	
		 }
		else if (obj.equals( "Empty"))
		{		
			if (e.getX() < Signals.leftSpace)
		    {
				if (e.getButton() == 1)
			    {		
					moveSelection = true;
					System.out.println ("Mouve signal 3------------------------------");
                
				}
			    if (e.getButton() == 3)
			    {	
			    	modifToSave = true;
			    	selected_signal = nbr;
			    	// Nothing in this method enables signal_style again, so it stays disabled for
			    	// later rows until enabled elsewhere.
			    	signal_style.setEnabled(false);
			    	signal_select_state.setEnabled(false);
			    	signal_set_values.setEnabled(false);
			    	signal_clock_hide.setEnabled(true);
			    	signalMenu.show(this, e.getX(), e.getY());  
			    	System.out.println ("Filtre empty");		 
			}
			
		    }
		 }
		
		}
		
		if (setTimeLapse)
		{	
             getTimeLapseWidth = true;
		}
		
		if (flagTimeLapse)
		{	
			drawTimeLapse = true;
		}
		
		// Text 
		  if (text_action == true)
		  {
			  int indice = Arraytext.size()-1;
			    	Arraytext.get(indice).setX(e.getX());
			    	Arraytext.get(indice).setY(e.getY());
		    	
			    	AffineTransform affinetransform = new AffineTransform();
					 FontRenderContext frc = new FontRenderContext (affinetransform, true, true);
					 Font sf = new Font("Tahoma", Font.PLAIN,12);
					 
					 int textwidth = (int)(sf.getStringBounds(Arraytext.get(indice).getText(), frc).getWidth());
					 int textheight = (int)(sf.getStringBounds(Arraytext.get(indice).getText(), frc).getHeight());
					 
					 int xmin = e.getX();
					 int ymin = e.getY() - (textheight);
					 int xmax = e.getX()+(textwidth);
					 int ymax = e.getY();
					 
					 Arraytext.get(indice).setHalo(xmin, ymin, xmax, ymax,textwidth,textheight);
					 System.out.println("Apply text to  "+xmin+" "+ymin+" "+xmax+" "+ymax+" "+textwidth+" "+textheight);
			    	
			  	text_action = false;
			  	repaint();
		  }

		// Rechercher si le curseur est dans le halo d'un TEXT pour activer le drag
				  ObjTextSelection = insideObjText(e.getX(),e.getY());

		for (int i=0; i < Arraytext.size() ; i++)
		{
			Boolean ret = Arraytext.get(i).textAt(e.getX(),e.getY());
			if (ret) 
			{
				// Read before stopModeCreation, so the press that ends a text's creation mode does
				// not also select it and start dragging it.
				boolean bupass = false;
				if (!Arraytext.get(i).getModeCreation())
				{
					bupass = true;
				}
				
				
				if (Arraytext.get(i).getModeCreation())
				{
					Arraytext.get(i).stopModeCreation();
				}
				
				if (bupass)
				{
					if (!Arraytext.get(i).getSelected())
					{
						Arraytext.get(i).setSelected(true);				
					}
					 String stext = Arraytext.get(i).getText();
				 	 System.out.println("Match "+stext);
					 indice_dragText =  i; 
					 dragging_mode = true;
					 text_selected = true;
					 selection_type_obj = "TEXT";
					 // Offset from the press to the text's top-left halo corner, kept so the text
					 // does not jump to the cursor while dragged.
					 preX = Arraytext.get(i).getXmin()-e.getX();
					 preY = Arraytext.get(i).getYmin()-e.getY();
					 int i1 = 0;
				}
				
			}
			else
			{
				Arraytext.get(i).setSelected(false);	
				text_selected = false ;
				indice_dragText = -1;
				dragging_mode = false;
				selection_type_obj = "";
			}
			repaint();	
				
			
		}
				
		
		ObjCurve_selection = insideObjCurve(e.getX(),e.getY());
		
		
		// Picks the 4-point curve control point nearest the press, within 20 px. The threshold
		// shrinks to each match, so a later curve only takes over if it is strictly closer. The
		// inner break keeps only the first qualifying point of each curve. The distance is
		// truncated: offsets of 3 and 4 give 5, and 19.9 counts as 19.
		dragIndex = -1; // reset index
	    
	     int minDistance = 20;  // detection en pixels
	    
	     int indexOfClosestPoint = -1;
	     
	     int x = 0;
	     int y = 0;
	     
	     for (int i=0;i<gestion_2.arraycurve4Points.size();i++)
	     {
	    	 // Each 4-point curve must hold 4 curve_points, and each 3-point curve 3, or get(j)
	    	 // throws.
	    	 for (int j=0;j<4;j++)
	    	 {
	    		x = gestion_2.arraycurve4Points.get(i).curve_points.get(j).x;
	    		y = gestion_2.arraycurve4Points.get(i).curve_points.get(j).y;
	    		
	    		int deltaX = x - e.getX();
	    		int deltaY = y - e.getY();
	    		int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

		        if (distance < minDistance) {
		            minDistance = distance;
		            indexOfClosestPoint = i;
		            dragIndex = indexOfClosestPoint;
		            dragPoint = j;
		            
		            System.out.println("Curve "+dragIndex+" "+dragPoint);
		            break;
		            
		        }   
	    	 }		
	     }		
		
		
		if (drawCurve_4pts)
		{
			 ObjPoint aze = new ObjPoint(e.getX(),e.getY());
			gestion_2.addObjPoint(aze);
			
			
	           // arraypoint is shared with the 3-point mode. The curve is built when the fourth
	           // click is collected, and the points are cleared so the next curve starts empty.
	           if (gestion_2.arraypoint.size() == 4)
	          {
	            ArrayList<Point> points_array = gestion_2.get_point();
	            int indice = gestion_2.arraycurve4Points.size()+1;
	            gestion_2.addObjCurve(indice, points_array); 
	            gestion_2.clearArrayPoint();
	            addUndoRedoObjet();	
	  
	           
	            drawCurve_4pts=false;
				Cursor("type_normal");				
	          }
	          repaint();		              
			
		}
	     
	     // Same search for 3-point curves. dragPoint is shared with the 4-point search, so it
	     // holds the point of whichever curve matched last. dragIndex and dragIndex3Points can
	     // both be set by one press.
	     dragIndex3Points = -1; // reset index
	    
	     minDistance = 20;  // detection en pixels
	    
	     indexOfClosestPoint = -1;
	     
	     x = 0;
	     y = 0;
	     
	     for (int i=0;i<gestion_2.arraycurve3Points.size();i++)
	     {
	    	 for (int j=0;j<3;j++)
	    	 {
	    		x = gestion_2.arraycurve3Points.get(i).curve_points.get(j).x;
	    		y = gestion_2.arraycurve3Points.get(i).curve_points.get(j).y;
	    		
	    		int deltaX = x - e.getX();
	    		int deltaY = y - e.getY();
	    		int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

		        if (distance < minDistance) {
		            minDistance = distance;
		            indexOfClosestPoint = i;
		            dragIndex3Points = indexOfClosestPoint;
		            dragPoint = j;
		            
		            System.out.println("Curve "+dragIndex3Points+" "+dragPoint);
		            break;
		            
		        }
		       
	    	 }		
	     }		
		
		if (drawCurve_3pts)
		{
			 ObjPoint aze = new ObjPoint(e.getX(),e.getY());
			gestion_2.addObjPoint(aze);
			
			
	           // The curve is built on the third click collected in the shared arraypoint.
	           if (gestion_2.arraypoint.size() == 3)
	          {
	            ArrayList<Point> points_array = gestion_2.get_point();
	            int indice = gestion_2.arraycurve3Points.size()+1;
	            gestion_2.addObjCurve3Points(indice, points_array); 
	            gestion_2.clearArrayPoint();
	            addUndoRedoObjet();	
	  
	           
	            drawCurve_3pts=false;
				Cursor("type_normal");				
	          }
	          repaint();		              
			
		}
		
		int snap_x = e.getX();
		int snap_y = e.getY();	
		// Press position kept as the reference for later drag moves.
		DragPoint2D = new Point2D.Double(snap_x, snap_y);
		
 }
}
