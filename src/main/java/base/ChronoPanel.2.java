package base;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import signals.Signals;
import tools.BarObj;
import tools.ObjLine;

/**
 * Panel that listens to its own key and mouse events and paints the measure markers, the
 * screen-capture rectangle and the line or bar being drawn.
 */
public class ChronoPanel extends JPanel implements
  ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable{

public Toolbar AppliToolbar;
public gestion gestion_2;
public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
public boolean elmt_to_edit = false;
public int [][] timeLapse = new int[5][4];
public int nbrTimeLapse = 0;
public boolean setTimeLapse = false;
public boolean getTimeLapseWidth = false;
public MouseEvent save_evt;
/*Object line*/
public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
public boolean action_draw_objLine = false;
public boolean action_draw_objBar = false;
public boolean action_copy_obj = false;
public boolean action_paste_obj = false;
public int line_selection_indice = -1;
public ObjLine line_selection_obj = null;
public Point pointStart = null;
public Point pointEnd = null;
private int attractionObjLine = -1;
public String signal_choice_name;

/*Popup right-click (bus)*/
private JPopupMenu busMenu = new JPopupMenu();
private JMenuItem bus_name = new JMenuItem("Set Name");;
private JMenuItem bus_fill = new JMenuItem("Fill");
private JMenuItem bus_clean = new JMenuItem("Clean");

/*Popup right-click (Custom signal)*/
private JPopupMenu CustomSignalMenu = new JPopupMenu();
private JMenuItem CustomSignal_LOW = new JMenuItem("LOW");
private JMenuItem CustomSignal_HIGH = new JMenuItem("HIGH");
private JMenuItem CustomSignal_HIZ = new JMenuItem("HIZ");
private JMenuItem CustomSignal_XLowToHigh = new JMenuItem("X Low to High");
private JMenuItem CustomSignal_XHighToLow = new JMenuItem("X High to Low");
private JMenuItem CustomSignal_XRemove = new JMenuItem("X Remove");
private JMenuItem CustomSignal_ideal = new JMenuItem("Ideal edge");
private JMenuItem CustomSignal_not_ideal = new JMenuItem("Transistion edge ");
 
/*popup right click (signal)*/
private JPopupMenu signalMenu = new JPopupMenu();
	private JMenu signal_style = new JMenu("Style");
		private JCheckBox signal_style_bold = new JCheckBox("Bold");
		private JMenu signal_style_color = new JMenu("Color");
			private JMenuItem signal_style_color_custom = new JMenuItem("Custom");
			private JMenuItem signal_style_color_red = new JMenuItem("Red");
			private JMenuItem signal_style_color_blue = new JMenuItem("Blue");
			private JMenuItem signal_style_color_green = new JMenuItem("Green");
			private JMenuItem signal_style_color_orange = new JMenuItem("Orange");
			private JMenuItem signal_style_color_black = new JMenuItem("Black");
	private JMenuItem signal_properties = new JMenuItem("Properties");
	private JMenuItem signal_repeat_string = new JMenuItem("Pattern sequence");
	private JMenuItem signal_capture_motif = new JMenuItem("Duplicate motif");
	private JMenuItem signal_copy = new JMenuItem("Copy signal");
	private JMenuItem signal_clear = new JMenuItem("Clear values");
	private JMenuItem signal_set_values = new JMenuItem("Set wave values");
	private JMenuItem signal_delete = new JMenuItem("Delete");
	private JCheckBox signal_select_state = new JCheckBox("Selection (Yes/No)");
	private JCheckBox signal_clock_hide = new JCheckBox("Signal Show/Hide");

/*Echange*/
private Echange echange;

/*Screen Capture*/
public boolean active_screenCapture = false;
public int x1capture,y1capture,x2capture,y2capture;

public int attractionObjBar;
public int ObjBar_selection_indice;
public BarObj ObjBar_selection_obj;
public JPopupMenu popup;

public ArrayList<db_object> db_array;

private GraphObj Obj;

public Freemarker Freemarker;

public ObjectsDB dataBase;

/*Interface Undo redo*/
public int index_undo_redo;
public GestionUndoRedo undoRedo;
public LinkedList<ObjetAppli> objList;
/*Impl Undo redo*/

public ArrayList<db_object> shapes;

public ClassUndoRedo DevUndoRedo;

public ArrayList<db_object> clsshapes;

public  CareTaker ct;
public int undoCounter;
public int redoCounter;
public int counter;

/*Mesures*/
public boolean measure_display_tick = false;

public InterfaceTool interfaceTool;
public InterfaceDralaVel interfaceDralaVel;

public DralaVelManage ObjDralaVelManage;

public Ruler rulerObj;
	public ChronoPanel(){
		 try {
				// Each call replaces the previous look and feel. An exception skips the remaining
				// calls, so the last call that succeeded before it decides the look.
				UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");	
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	
	    rulerObj = new Ruler();
	    	
	    dataBase = new ObjectsDB();
	    Obj = new GraphObj();
		interfaceTool = new InterfaceTool();
		interfaceDralaVel = new InterfaceDralaVel();
		ObjDralaVelManage = new DralaVelManage();
		/*Appli Undo Redo*/
		objList = new LinkedList<ObjetAppli>();
		undoRedo = new GestionUndoRedo();
		/*Devs undo redo*/
		DevUndoRedo = new ClassUndoRedo();
		index_undo_redo = 0;
		signal_choice_name = "";
		
		AppliToolbar = new Toolbar();
		
		// A KeyListener only receives events while the component has focus, so the panel must be
		// focusable for the key listener to work.
		setFocusable(true);
		addKeyListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		
		CreateXMLFileJava xmldoc = new CreateXMLFileJava();
		xmldoc.traiter();
		
		clsshapes = new ArrayList<db_object>();
		shapes = new ArrayList<db_object>();
		db_object init = new db_object();
		ct = new CareTaker();
		ct.add(new Memento(init)); // saves the first state.
			// After the single initial memento this is 0, the index of the initial state.
			undoCounter=ct.getSizeUndo()-1;
			redoCounter=0;
			counter=20;
			db_array = new ArrayList<db_object>();
		
		
		String dir = System.getProperty("user.dir");
		String executionPath = System.getProperty("user.dir");
		System.out.print("Executing at =>" + executionPath.replace("\\", "//"));
		dir = executionPath.replace("\\", "/");
		String chemin = dir+"/screenshot_"+".png";
		File file = new File(chemin);
		
		String strFilePath = "f://JAVA//data.txt";
		file = new File(strFilePath);
		Process p = null;
		// Windows only: mark the data file as hidden
		try {
			// The attrib command only exists on Windows. If exec fails, p stays null and the wait
			// below is skipped.
			p = Runtime.getRuntime().exec("attrib +H " + strFilePath);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (p != null) {
			try {
				// Waiting for the command to finish lets the isHidden check below see the new
				// attribute.
				p.waitFor();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		 
		if(file.isHidden()){
		     System.out.println("File is hidden");
		  }else{
		     System.out.println("File is visible");
		  }
		 
		gestion_2 = new gestion();
		Freemarker = new Freemarker();
		echange = new Echange();
		
		//Menu Bus property
		busMenu.add(bus_name);
		busMenu.add(bus_fill);
		busMenu.add(bus_clean);
		
		//menu custom Signal property
		CustomSignalMenu.add(CustomSignal_LOW);
		CustomSignalMenu.add(CustomSignal_HIGH);
		CustomSignalMenu.add(CustomSignal_HIZ);
		CustomSignalMenu.add(CustomSignal_XLowToHigh);
		CustomSignalMenu.add(CustomSignal_XHighToLow);
		CustomSignalMenu.add(CustomSignal_XRemove);
		CustomSignalMenu.addSeparator();
		CustomSignalMenu.add(CustomSignal_ideal);
		CustomSignalMenu.add(CustomSignal_not_ideal);
		
		//menu Signal property
			signal_style.add(signal_style_bold);
			signal_style_color.add(signal_style_color_custom);
			signal_style_color.addSeparator();
			signal_style_color.add(signal_style_color_black);
			signal_style_color.add(signal_style_color_blue);
			signal_style_color.add(signal_style_color_green);
			signal_style_color.add(signal_style_color_orange);
			signal_style_color.add(signal_style_color_red);
			signal_style.add(signal_style_color);
			
		signalMenu.add(signal_style);
		signalMenu.add(signal_properties);
		signalMenu.add(signal_repeat_string);
		signalMenu.add(signal_capture_motif);
		signalMenu.add(signal_capture_motif);
		signalMenu.add(signal_copy);
		signalMenu.add(signal_clear);
		signalMenu.add(signal_set_values);
		signalMenu.add(signal_delete);
		signalMenu.add(signal_select_state);
		signalMenu.add(signal_clock_hide);
		
		/*Popup menu principal*/
		popup = new JPopupMenu("Options");
		JMenuItem copy = new JMenuItem("Copy");
		JMenuItem paste = new JMenuItem("Paste");
		JMenuItem align = new JMenuItem("Align");
		popup.add(copy);
		popup.add(paste);
		popup.add(align);
		
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				e.getButton();
			}
		});	
		
		copy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("COPY");
				
				/*Mechanisme d'alerte si Plusieurs objet sont selectionnés!!!*/
				
				/*Object BAR DATABASE*/
					boolean flag_active_objbar_copy = false;
					/*Object LINE DATABASE*/
					boolean flag_active_objline_copy = false;
				
					int cpt_ObjBar_selected = 0;
					int cpt_ObjLine_selected = 0;

					// Only one object per kind may be selected for copy. A second selected bar or
					// line shows the error, clears that kind's flag and stops the scan. The
					// selection fields still keep the first selected index and object.
					for(int i=0;i<gestion.arraybar.size();i++){
						if(gestion.arraybar.get(i).getSelected() ){
							cpt_ObjBar_selected++;
							if(cpt_ObjBar_selected>=2){
								flag_active_objbar_copy = false;
								JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
								break;
							}else{
								attractionObjBar = i;
								ObjBar_selection_indice = i;
								ObjBar_selection_obj = gestion.arraybar.get(i);
								flag_active_objbar_copy = true;
							}
						}
						
					}
					
					/*Objet LINE*/
					for(int i=0;i<ArrayObjLine.size();i++){
						if(ArrayObjLine.get(i).getSelected() ){
							cpt_ObjLine_selected++;
							if(cpt_ObjLine_selected>=2){
								flag_active_objline_copy = false;
								JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
								break;
							}else{
								attractionObjLine = i;
								line_selection_indice = i;
								line_selection_obj = ArrayObjLine.get(i);
								flag_active_objline_copy = true;
							}
						
					
					}
				
					}
					// Copy is armed only when exactly one of the two flags is set. When both are
					// set, the mix error is shown and action_copy_obj keeps whatever value it had
					// before.
					if(flag_active_objbar_copy == false && flag_active_objline_copy == true ){
						action_copy_obj = true;
					}
					
					if(flag_active_objbar_copy == true && flag_active_objline_copy == false ){
						action_copy_obj = true;
					}
					if(flag_active_objbar_copy == true && flag_active_objline_copy == true ){
						JOptionPane.showMessageDialog(null, "Mix object copy is forbideen !", "Error", JOptionPane.ERROR_MESSAGE);
					}
			}
		});
		
		paste.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Paste does nothing unless a copy is armed. It consumes the copy flag, so each
				// copy allows one paste, and it moves the panel into paste mode.
				if(action_copy_obj){
					action_paste_obj = true;
					action_copy_obj = false;
					Cursor("type_cross");
				}
				
				System.out.println("PAST");
			}
		});
		
		align.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				aligner();
				System.out.println("ALIGN");
			}
		});
		
		add(popup);
		
		popUpMenuInit();
    	popUpMenuCustomSignal();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		 System.out.println("pop ..");
	}
	
	private JMenuItem makeMenuItem(String label) {
	     JMenuItem item = new JMenuItem (label);
	     // Items built here report to this panel's actionPerformed, which only prints.
	     item.addActionListener(this);
	     return item;
	 }
	
	/**
	 * save_evt must have been set by an earlier mouse event. Otherwise create_popup_menu
	 * dereferences null.
	 */
	public void showPopup(){
		create_popup_menu(save_evt);
	}
	
	/**
	 * Builds a new menu on every call, with the same copy, paste and align behaviour as the
	 * constructor's menu. It is shown at the event position, relative to the component that
	 * received the event.
	 */
	public void create_popup_menu(MouseEvent e){
		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu = new JPopupMenu("Options");
		JMenuItem copy = new JMenuItem("Copy");
		JMenuItem paste = new JMenuItem("Paste");
		JMenuItem align = new JMenuItem("Align");
		popupMenu.add(copy);
		popupMenu.add(paste);
		popupMenu.add(align);
		
		copy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("COPY");
				
				/*Mechanisme d'alerte si Plusieurs objet sont selectionnés!!!*/
				
				/*Object BAR DATABASE*/
					boolean flag_active_objbar_copy = false;
					/*Object LINE DATABASE*/
					boolean flag_active_objline_copy = false;
				
					int cpt_ObjBar_selected = 0;
					int cpt_ObjLine_selected = 0;

					for(int i=0;i<gestion.arraybar.size();i++){
						if(gestion.arraybar.get(i).getSelected() ){
							cpt_ObjBar_selected++;
							if(cpt_ObjBar_selected>=2){
								flag_active_objbar_copy = false;
								JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
								break;
							}else{
								attractionObjBar = i;
								ObjBar_selection_indice = i;
								ObjBar_selection_obj = gestion.arraybar.get(i);
								flag_active_objbar_copy = true;
							}
						}
						
					}
					
					/*Objet LINE*/
					for(int i=0;i<ArrayObjLine.size();i++){
						if(ArrayObjLine.get(i).getSelected() ){
							cpt_ObjLine_selected++;
							if(cpt_ObjLine_selected>=2){
								flag_active_objline_copy = false;
								JOptionPane.showMessageDialog(null, "One object copied at a time !", "Error", JOptionPane.ERROR_MESSAGE);
								break;
							}else{
								attractionObjLine = i;
								line_selection_indice = i;
								line_selection_obj = ArrayObjLine.get(i);
								flag_active_objline_copy = true;
							}
						
					
					}
				
					}
					if(flag_active_objbar_copy == false && flag_active_objline_copy == true ){
						action_copy_obj = true;
					}
					
					if(flag_active_objbar_copy == true && flag_active_objline_copy == false ){
						action_copy_obj = true;
					}
					if(flag_active_objbar_copy == true && flag_active_objline_copy == true ){
						JOptionPane.showMessageDialog(null, "Mix object copy is forbideen !", "Error", JOptionPane.ERROR_MESSAGE);
					}
			}
		});
		
		paste.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(action_copy_obj){
					action_paste_obj = true;
					action_copy_obj = false;
					Cursor("type_cross");
				}
				
				System.out.println("PAST");
			}
		});
		
		align.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				aligner();
				System.out.println("ALIGN");
			}
		});
		
		add(popup);
		
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
	
	/**
	 * Only signal and time-lapse state is reset here. Object lines, bars and undo history are left
	 * as they are.
	 */
	public void reinit(){	
		signals_2.clear();
		// Resetting the id bank together with clearing the list means new signals start numbering
		// again from the bank's initial value.
		Signals.resetIdBank();
		elmt_to_edit = false;
		timeLapse = new int[5][4];
		nbrTimeLapse = 0;
		setTimeLapse = false;
		getTimeLapseWidth = false;
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		int    w  = 0;
		int    h  = 0;
		
		// This is forced to true on every paint, so the check below always passes.
		measure_display_tick = true;
		
		
		/*Affichage des marqueurs mesures*/
		if(measure_display_tick != false){
			// A tick index of 0 means the marker is not placed and is not drawn. A placed marker
			// is a 10 px circle centred on the point, with a vertical line from y-10 to y+10.
			if(interfaceTool.indice_tick1 != 0){
				g.setColor(Color.GREEN);
				g.fillOval(interfaceTool.x_measure_tick1-5, interfaceTool.y_measure_tick1-5, 10, 10);
				g.drawLine(interfaceTool.x_measure_tick1,interfaceTool.y_measure_tick1+10 , interfaceTool.x_measure_tick1, interfaceTool.y_measure_tick1-10);
		    	System.out.println("one");
			}
			
			if(interfaceTool.indice_tick2 != 0){
				g.setColor(Color.BLUE);
				g.fillOval(interfaceTool.x_measure_tick2-5, interfaceTool.y_measure_tick2-5, 10, 10);
				g.drawLine(interfaceTool.x_measure_tick2,interfaceTool.y_measure_tick2+10 , interfaceTool.x_measure_tick2, interfaceTool.y_measure_tick2-10);
		    	System.out.println("deux");
			}
		}
		
		
		if(active_screenCapture){
			
			// drawRect needs the top-left corner and a non-negative size, so each branch picks the
			// smaller x and y as the origin. For example, x1=100 and x2=40 give w=60 drawn from
			// x=40. Equal coordinates match more than one branch and draw the same rectangle
			// again.
			w   = Math.abs( x2capture- x1capture ); // calcul de la largeur du rectangle en fonction de la position de la souris (abs pour valeurs absolues)
			h   = Math.abs( y2capture- y1capture );
			
			g.setColor(Color.BLUE);
			
			if(x1capture <= x2capture && y1capture <= y2capture){
			    g.setColor(Color.BLUE);
			    g.drawRect(x1capture, y1capture, w, h);
			    System.out.println("1");
			}
			if(x1capture >= x2capture && y1capture <= y2capture){
				g.setColor(Color.BLUE);
			    g.drawRect(x2capture, y1capture, w, h);
			    System.out.println("2");
			}
			if(x1capture <= x2capture && y1capture >= y2capture){
				g.setColor(Color.BLUE);
				g.drawRect(x1capture, y2capture, w, h);
				System.out.println("3");
			}
			if(x1capture >= x2capture && y1capture >= y2capture){
				g.drawRect(x2capture, y2capture, w, h);
				System.out.println("4");
			}
				
		}
		// When pointStart is set, pointEnd is assumed set too, since both are dereferenced here.
		if(pointStart != null){

			if(action_draw_objLine){
				// The line stays horizontal at pointStart.y. The arrowheads are 12 px long with a
				// 5 px spread and point outward at both ends. Equal x values take the
				// right-to-left branch.
				if( pointEnd.x > pointStart.x ){
					System.out.println("G to D");
					
					g.setColor(Color.BLUE);
					g.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointStart.y);
					
					g.drawLine(pointStart.x, pointStart.y, pointStart.x+12, pointStart.y-5);
					g.drawLine(pointStart.x, pointStart.y, pointStart.x+12, pointStart.y+5);
					
					g.drawLine(pointEnd.x, pointStart.y, pointEnd.x-12, pointStart.y-5);
					g.drawLine(pointEnd.x, pointStart.y, pointEnd.x-12, pointStart.y+5);
				}else{
					System.out.println("D to G");
					
					g.setColor(Color.BLUE);
					g.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointStart.y);
					
					g.drawLine(pointStart.x, pointStart.y, pointStart.x-12, pointStart.y-5);
					g.drawLine(pointStart.x, pointStart.y, pointStart.x-12, pointStart.y+5);
					
					g.drawLine(pointEnd.x, pointStart.y, pointEnd.x+12, pointStart.y-5);
					g.drawLine(pointEnd.x, pointStart.y, pointEnd.x+12, pointStart.y+5);
				}
			}
			
			if(action_draw_objBar){
				g.setColor(Color.BLUE);
				// A bar is vertical at pointStart.x and uses only the y of pointEnd.
				g.drawLine(pointStart.x, pointStart.y, pointStart.x, pointEnd.y);
				
				System.out.println("Interactive ...");
			}
			
		}
		
	}
	
	/*Draw Ruler*/
	void drawRuler(Graphics g1, int x1, int y1, int x2, int y2){
		 // The endpoints only set the number of ticks. The baseline is fixed from x=38 to x=1000
		 // at y=10, and ticks run from y=5 to y=10 every 20 px starting at x=38.
		 Graphics2D g2 = (Graphics2D) g1;
		 double TICK_DIST = 20.0;
		 double dx = (double)(x2 - x1);
		 double dy = (double)(y2 - y1);
		 double len = Math.sqrt(dx * dx + dy * dy);
		 g2.drawLine(38, 10, 1000, 10);
		 // The loop draws ceil(len) ticks. For example, (0,0) to (30,40) gives len=50 and 50
		 // ticks, the last at x=38+49*20=1018.
		 for (int i = 0; i < len; ++i) {
		  g2.drawLine(38+i * (int)TICK_DIST, 10, 38+i * (int)TICK_DIST, 5);
		 }

		}
}
