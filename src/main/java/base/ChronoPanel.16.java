package base;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.print.Printable;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import save.Slot;
import signals.Section;
import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;

@SuppressWarnings("serial")
public class ChronoPanel extends JPanel implements ActionListener,KeyListener,MouseListener, MouseMotionListener, Printable {
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	public int selected_bus;
	public BarObj ObjBar_selection = null;
	public ArrowObj arrowObj_selection = null;
	public int attractionArrowObj = -1;
	private boolean drag_interactive_rectangle = false;
	private Point2D StartPoint2D, EndPoint2D;
	private RectangleObj currentShapeObject;
	private GraphObj Obj;
	public LinkedList<ObjetAppli> objList;
	public ArrayList<ObjSignal> storage_clock = new ArrayList<ObjSignal>();
	public ArrayList<ObjSignal> storage_signal = new ArrayList<ObjSignal>();
	public ArrayList<db_object> shapes;
	public CareTaker ct;
	public int undoCounter; // Undo Counter
	public int redoCounter; // Redo Counter
	public int counter; // Global Counter
		
		/**
		 * Normalise the dragged selection rectangle and add it to the graph
		 */
		public void aqwzsx() {
			
			String toolbar_action_selected = ChronoWindow.toolbar_get_action_selected();
			if(toolbar_action_selected.equals("MOUSE_AREA_SELECTION")) {
				if(drag_interactive_rectangle) {
					
					// When start and end share an X or a Y, none of the four branches runs and the
					// shape keeps the coordinates it already had before being added. This
					// down-right branch also leaves the shape unchanged, since start is already
					// its top-left corner.
					if(StartPoint2D.getX() < EndPoint2D.getX() && StartPoint2D.getY() < EndPoint2D.getY()) {
					   // left-upper to right-bottom
						System.out.println(" --Q4--  ");
					}
					
					// Example: start (10,50), end (40,20) gives w=30, h=30, top-left (10,20) and
					// bottom-right (40,50).
					if(StartPoint2D.getX() < EndPoint2D.getX() && StartPoint2D.getY() > EndPoint2D.getY()) {
					  // left-bottom to right-up
					   int w = (int) Math.abs((StartPoint2D.getX() - EndPoint2D.getX()));
					   int h = (int) Math.abs((StartPoint2D.getY() - EndPoint2D.getY()));
					   
					   int p1x = (int) StartPoint2D.getX();
					   int p1y = (int) EndPoint2D.getY();
					   int p2x = p1x + w;
					   int p2y = p1y + h;
					  	   
					  currentShapeObject.setX1(p1x);
				      currentShapeObject.setY1(p1y);
					  currentShapeObject.setX2(p2x);
					  currentShapeObject.setY2(p2y);
				      currentShapeObject.setWidth(w);
				      currentShapeObject.setHeight(h);
					  System.out.println(" --Q1--  ");
					}
					if(StartPoint2D.getX() > EndPoint2D.getX() && StartPoint2D.getY() > EndPoint2D.getY()) {
					  // right-bottom to left-up
					   int w = (int) Math.abs((StartPoint2D.getX() - EndPoint2D.getX()));
					   int h = (int) Math.abs((StartPoint2D.getY() - EndPoint2D.getY()));
					   
					   int p1x = (int) EndPoint2D.getX();
					   int p1y = (int) EndPoint2D.getY();
					   int p2x = p1x + w;
					   int p2y = p1y + h;
					  	   
					  currentShapeObject.setX1(p1x);
				      currentShapeObject.setY1(p1y);
					  currentShapeObject.setX2(p2x);
					  currentShapeObject.setY2(p2y);
				      currentShapeObject.setWidth(w);
				      currentShapeObject.setHeight(h);
					  System.out.println(" --Q2--  ");
					}
					
					if(StartPoint2D.getX() > EndPoint2D.getX() && StartPoint2D.getY() < EndPoint2D.getY()) {
					  // right-top to left-bottom
					   int w = (int) Math.abs((StartPoint2D.getX() - EndPoint2D.getX()));
					   int h = (int) Math.abs((StartPoint2D.getY() - EndPoint2D.getY()));
					   
					   int p1x = (int) EndPoint2D.getX();
					   int p1y = (int) StartPoint2D.getY();
					   int p2x = p1x + w;
					   int p2y = p1y + h;
					  	   
					  currentShapeObject.setX1(p1x);
				      currentShapeObject.setY1(p1y);
					  currentShapeObject.setX2(p2x);
					  currentShapeObject.setY2(p2y);
				      currentShapeObject.setWidth(w);
				      currentShapeObject.setHeight(h);
					  System.out.println(" --Q3--  ");
					}
					
					// The shape is added and the drag state cleared whichever branch ran, so a
					// second release without a new drag does nothing.
					Obj.addRect(currentShapeObject);
					drag_interactive_rectangle = false;
					currentShapeObject = null;
					ChronoWindow.toolbar_stop_action_selected();
				   }
				}
		}
	
		public void queryObjArrow() {
			if(arrowObj_selection != null) {
				System.out.println("Query ArrowObj");
				// The dialog and the update use attractionArrowObj, not arrowObj_selection, so it
				// must be a valid index into gestion.arrayarrow whenever a selection exists; its
				// default is -1.
				Object arrow        = gestion.arrayarrow.get(attractionArrowObj);
				DialogBox db = new DialogBox(null, "Arrow properties", "model_properties_arrowobj_window", 0,0,arrow,null);                
	    		db.showDialog();
	    		if(db.valid && db.action.equals("ok")) {
	    			gestion.arrayarrow.get(attractionArrowObj).setText(db.textArrow);
	    			// Integer.valueOf throws NumberFormatException if the dialog's Y is not an
	    			// integer.
	    			gestion.arrayarrow.get(attractionArrowObj).setY(Integer.valueOf(db.arrow_y));
	    			repaint();
	    		}
			}
		}
		
		/**
		 * Alignement avec le prochaine horloge le plus proche
		 * @param xmouse
		 */
		public void BarObjPosition(int xmouse) {
			
			int max_shift            = GetGreatShift();
			String attached_clock    = ObjBar_selection.getAttachedClockName();
			// Clock width scaled by the zoom; if it truncates to 0, the integer division below
			// throws ArithmeticException.
			int width                = (int) (findClockWidth(attached_clock) * ChronoWindow.zoom_factor);
			int xdraw                = ObjBar_selection.getX();
			
			int xutile                = xdraw - max_shift;
			// Whole clock periods past max_shift, and the remainder in pixels. Example: xdraw=250,
			// max_shift=50, width=40 gives 5 periods and remainder 0. Left of max_shift, division
			// truncates toward zero, so -10 gives 0 periods and remainder -10.
			int Nentier                = xutile / width;
			int Xreste                = xdraw - max_shift - (Nentier * width);
			int Xdisplay              = xdraw - max_shift;
			
			System.out.println (" -- No Snap : " + Xdisplay + " " + Nentier + " " + Xreste);
			ObjBar_selection.setNPosition(Nentier);
			ObjBar_selection.setXPosition(Xreste);
		}
		
		/**
		 * Ajout d'un clock signal sur le panneau
		 */
		public void addClockSignal(String name, int width, String clock_symbol) {
			ObjClock clock = new ObjClock(name,width,clock_symbol);
			// A clock goes both into objList, which keeps clocks and signals in insertion order,
			// and into storage_clock.
			objList.add(clock);
			storage_clock.add(clock);								
		}
		
		/**
		 * Ajout d'un sync signal sur le panneau
		 */
		public void addSyncSignal(String name, int width, String attached_clock_name) {
			ObjSyncSignal SyncSignal = new ObjSyncSignal(name,width,attached_clock_name);
			objList.add(SyncSignal);
			storage_signal.add(SyncSignal);								
		}
		
		public void qqq() {
			objList.size(); // Somme(Horloge)+ Somme(Singal)
		}
		
		/**
		 * Ajout d'un objet au système undo/redo
		 */
		public void addUndoRedoObjet() {
						
			String dir = System.getProperty("user.dir");	
			String executionPath = System.getProperty("user.dir");
			System.out.print("Executing at =>" + executionPath.replace("\\","//"));		
			dir = executionPath.replace("\\","/");
			// The snapshot goes through undo_tmp.chr in the working directory. Slot's getters are
			// read only after that file has been saved and reloaded.
			String chemin = dir + "/undo_tmp.chr";
			File outfile = new File(chemin);
			Slot.save(outfile);
			
			File infile  = new File(chemin);
			Slot.load_serialize(infile);
			
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.add(new db_object());
			int pos = ChronoWindow.chrono.get(ChronoWindow.active).db_array.size() - 1;
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_signals(Slot.getSignals());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_grid(Slot.getGrid());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_line(Slot.getObjline());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_text(Slot.getText());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_bar(Slot.getBar());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_arrow(Slot.getArrow());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_curve3pts(Slot.getCurve3pts());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_curve4pts(Slot.getCurve4pts());
			ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_measureObj(Slot.getMeasureObj());
			db_object lulu = new db_object();
			
			lulu = ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos);
			
			Memento state = new Memento(lulu);
			ct.add(state);	
			// undoCounter points at the newest snapshot; counter is capped at 20.
			undoCounter = ct.getSizeUndo()-1;
			counter = counter + 1;
			if (counter > 20 )
			{
				counter = 20;
			}
			
		}
		
		public void undo() { 
			// Both must stay at least 1 after stepping back, so the snapshot at index 0 is never
			// left by undo.
			if(counter-1 >= 0 && undoCounter-1 >= 0)
			{
				undoCounter = undoCounter - 1;
				redoCounter = redoCounter + 1;
				counter = counter - 1;
	        	// Each memento's state is read from its first element only.
	        	shapes = ct.getUndo(undoCounter).getMemento();
	        	db_object undo_data = new db_object();
	        	
	        	undo_data = shapes.get(0);
	        	
	        	undo_data.getData();
     
	        	repaint();
			}
		
		}
		
		public void redo() { 
			if(counter <= 20 && redoCounter-1 >=0)
			{
				redoCounter = redoCounter - 1;				
				undoCounter = undoCounter + 1;
				counter = counter + 1 ;
					
	        	shapes = ct.getRedo(redoCounter).getMemento();
	        	db_object redo_data = new db_object();
	        	redo_data = shapes.get(0);
	       
	        	redo_data.getData();

	        	repaint();
			}
		
		}
		
		/**
		 * Refresh the jlist object
		 */
		public void RefreshJlist() {
			int index_active_tabs = ChronoWindow.tabs.getSelectedIndex();
        	// The list model comes from the selected tab while the names come from the active
        	// chrono; both indices must refer to the same panel.
        	DefaultListModel jlist_active = ChronoWindow.array_list.get(index_active_tabs).getJlistModel();

        	jlist_active.clear();      
           
        	for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++)
           	{
           		String signal_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name;  
           		jlist_active.add(i,signal_name);
           	}
		}
		
		/**
		 * Découpage d'une section en plusieurs groupes et positionnement de sa position de départ et de fin
		 */
		public void buildSection() {
			
			 int max_shift        = GetGreatShift(); // max_shift
			 // Sections are rebuilt only when custom bus sections exist; otherwise arraySection is
			 // left as it was.
			 if(signals_2.get(selected_bus).arrayCustumBusSection.size() != 0)
			 {
				   int deb=0,fin=0,nb=0,cpt=0;
				   int mem=0;
			    
				   //=====================================================================
				   // Extraction des différentes sections
				   //=====================================================================
				   signals_2.get(selected_bus).arraySection.clear();
			    			    
				   // Each run of consecutive BUS values becomes one Section, with its end
				   // exclusive. Example: wave [x,B,B,x] gives deb=1, fin=3, nb=2. A run only
				   // closes on a non-BUS value, so a run reaching the last element adds no
				   // section.
				   for (int i=0; i<signals_2.get(selected_bus).wave.length; i++)
				   {
					   if (signals_2.get(selected_bus).wave[i] == Signals.BUS)
					   {
						   if (cpt==0) 
						   {
							   mem = i;
						   }
						   cpt++;
					   }
					   else
					   {
						   if (cpt!=0) 
						   {
							  deb=mem; 
							  fin=mem+cpt; 
							  nb=cpt; 
							  System.out.println(deb+" "+fin+" "+nb);
							     
							  Section new_section = new Section(deb,fin,nb);
							  signals_2.get(selected_bus).AddSection(new_section);
							  cpt=0;
							  mem=0;
						   }
					   } 
				   }
				   
			 }
		}

	    
}
