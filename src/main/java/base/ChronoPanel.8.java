package base;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Set;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;
import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.MeasureObj;
import tools.ObjLine;
import tools.Tiret;

/**
 * Timing-diagram panel: holds the signals and annotation objects of one tab and turns mouse moves
 * into hover, selection and drawing state. Most fields are public because other classes read this
 * state.
 */
public class ChronoPanel extends JPanel implements ActionListener,KeyListener,MouseListener,MouseMotionListener, Printable {

	public ArrayList<Signals> signals_2 = new ArrayList<>();
	public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<>();
	public int selected;
	public boolean elmt_to_edit = false;
	public int selected_signal;
	public int[][] timeLapse = new int[5][4];
	public int nbrTimeLapse = 0;
	public boolean setTimeLapse = false;
	public boolean flagTimeLapse = false;
	public boolean drawTimeLapse = false;
	public boolean getTimeLapseWidth = false;
	public MouseEvent save_evt;
	public ArrayList<Assertion> ArrayAssertion = new ArrayList<>();
	public int assertionIndex = -1;
	public boolean action_draw_zoom = false;
	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<>();
	public boolean action_draw_objLine = false;
	public boolean action_draw_objBar = false;
	public ArrowObj arrowObj_selection = null;
	private Signals signal_link_tiret;
	public Point pointStart = null;
	public Point pointEnd = null;
	public int tiretIndex = -1;
	public int verticeLeft = -1;
	public int verticeRight = -1;
	private int attractionObjLine = -1;
	private int attractionBarObj = -1;
	public int attractionArrowObj = -1;
	public ArrayList<Tiret> obj_tiret_selection;
	public int indice_signal;
	public String signal_choice_name;
	public boolean drawTracker = false;
	public int x1Tracker;
	public int x2Tracker;
	private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	private JMenuItem CustomSignal_LOW = new JMenuItem("LOW");
	private JMenuItem CustomSignal_HIGH = new JMenuItem("HIGH");
	private JMenuItem CustomSignal_HIZ = new JMenuItem("HIZ");
	private JMenuItem CustomSignal_XLowToHigh = new JMenuItem("X Low to High");
	private JMenuItem CustomSignal_XHighToLow = new JMenuItem("X High to Low");
	private JMenuItem CustomSignal_XRemove = new JMenuItem("X Remove");
	private JMenuItem CustomSignal_ideal = new JMenuItem("Ideal edge");
	private JMenuItem CustomSignal_not_ideal = new JMenuItem("Transistion edge ");
	public int mouseCurrentX = 0;
	public int mouseCurrentY = 0;
	public int x1capture;
	public int x2capture;
	public String freeMarker_selection_snap = "";
	public String idArrawSelected = "";
	public InterfaceTool interfaceTool;

	private void adjustCursor(MouseEvent e) {
        // Shows a hand cursor only over a tab header. tabForCoordinate returns a negative index
        // elsewhere, and a null cursor restores the inherited one.
        ui = ChronoWindow.tabs.getUI();
        int index = ((TabbedPaneUI) ui).tabForCoordinate(ChronoWindow.tabs, e.getX(), e.getY());
        if (index >= 0) {
            ChronoWindow.tabs.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
        	ChronoWindow.tabs.setCursor(null);
        }
    }
	/**
	 * Returns the first tab whose bounds contain p, or -1 when none does or there are no tabs.
	 */
	private static int findTabPaneIndex(Point p, JTabbedPane tabbedPane){
			for (int i = 0; i < tabbedPane.getTabCount(); i++)
				if( tabbedPane.getBoundsAt(i).contains(p.x, p.y)) return i;
			return -1;
		}
	
	
	
	public void mouseMoved(MouseEvent e) {
		
		
		// The last move event is kept so other handlers can reuse the cursor position.
		save_evt = e;
		
		mouseCurrentX = e.getX();
		mouseCurrentY = e.getY();
		
		//Info XY souris
				if ( ChronoWindow.tabs.getTabCount() != 0) {
					ArrayList<Signals> obj_signal = (ArrayList<Signals>)signals_2;
					if (obj_signal.size()!=0){
						// X is shown relative to the left label column and clamped at 0 over it.
						// With leftSpace 100, x = 250 shows 150.
						int x_less_leftSpace = (int)e.getX()-Signals.leftSpace;
						if (x_less_leftSpace < 0) {
							ChronoWindow.toolbar_xymouse_label.setText(" 0  " + e.getY());
						}
						else {
							ChronoWindow.toolbar_xymouse_label.setText(x_less_leftSpace + " " + e.getY());
						}
					}
					else {
						ChronoWindow.toolbar_xymouse_label.setText(e.getX() + " " + e.getY());
					}
					
				}
				else {
					ChronoWindow.toolbar_xymouse_label.setText("");
				}
				
				
				
				if (action_draw_objLine) {  // Si c'est un accroche
					// "No" means free placement: the end point follows the raw mouse position
					// without snapping.
					if (freeMarker_selection_snap.equals("No")) {
						// Point libre, sans accroche sur la grille
						
						pointEnd = e.getPoint();
						pointEnd.x = (int)e.getX();
						pointEnd.y = (int)e.getY();
						
						System.out.println("Moved free");
					}
					else{
					
						int xnew = 0;
						// With no signal chosen, the end point snaps to the grid of the first
						// clock of the active chronogram. signal_choice_name must not be null
						// here.
						if (signal_choice_name.length()==0) { // OBJ ACCROCHE SUR PREMIER SIGNAL PAR DEFAUT
							xnew = findXInGridObj((int)e.getX(), ChronoWindow.chrono.get(ChronoWindow.active).array_clock.get(0).name);
							
							System.out.println(" Default " + signal_choice_name);
						}
						else {  // BAR ACCROCHE SUR LE SIGNAL NOMME
							xnew = findXInGridObj((int) e.getX(), signal_choice_name);
							System.out.println(" Attached " + signal_choice_name);
						}

						pointEnd = e.getPoint();
						pointEnd.x = xnew;
						pointEnd.y = (int)e.getY();
					}
					repaint();
					
				}
				
				
				//bar chrono_obj
				if (action_draw_objBar && pointStart!=null) {  // Si c'est un bar
					
					System.out.println("DRAG FREE");
					
					// x is locked to the start point, so a bar being drawn always stays vertical.
					pointEnd = e.getPoint();
					pointEnd.x = pointStart.x;
					pointEnd.y = (int)e.getY();
					repaint();
				}
				
				
				
				// Row under the cursor: skip half a gap, then divide by one row pitch (height plus
				// gap) and truncate. With Yspace 20 and heightUnit 40, y = 95 gives (95 - 10) / 60
				// = 1.41, so row 1.
				int nbr = (int) ((e.getY()-Signals.Yspace/2.0f)/((float)Signals.heightUnit+Signals.Yspace));
				float yValue = e.getY();
				float halfYspace =(float) Signals.Yspace/2;
				float unitHeight =(float) Signals.heightUnit;
				float spacing =(float) Signals.Yspace;
				int sol = (int)(yValue - (halfYspace)/(unitHeight) + spacing);
				int xxnbr = (int) ((e.getY()-(float)Signals.Yspace/(float)2)/(float)(Signals.heightUnit+Signals.Yspace));
					// Hovering the label column of a row selects that signal for editing. This is
					// ignored while a time lapse is being placed.
					if(nbr>=0 && nbr<signals_2.size() && !setTimeLapse){
						if(e.getX()<Signals.leftSpace){
							signals_2.get(nbr).selected = true;
							elmt_to_edit = true;
							selected = nbr;
							setCursor(handCursor);
						}else{
							elmt_to_edit =false;
						}
						repaint();
					}else{
						// Off any row, the previously hovered signal is deselected. selected is
						// range-checked because rows may have been removed since.
						if(selected>=0 && selected<signals_2.size()) {
							signals_2.get(selected).selected = false;
							repaint();
						}
					}
					// While a time lapse is pending, its start follows the mouse and its end sits
					// one pixel to the right, so it starts with width 1. nbrTimeLapse must stay
					// below 5, the row count of timeLapse.
					if(setTimeLapse && !getTimeLapseWidth){
						timeLapse[nbrTimeLapse][0] = e.getX();
						timeLapse[nbrTimeLapse][3] = e.getX()+1;
					}
					if(flagTimeLapse && !drawTimeLapse){
						timeLapse[nbrTimeLapse][0] = e.getX();
						timeLapse[nbrTimeLapse][3] = e.getX()+1;
					}
					/*** Capture ****/
					if(action_draw_zoom){
						// Capture start tracks the mouse with a one-pixel initial width, as for
						// the time lapse.
						x1capture = (int)e.getX();
						x2capture = (int)e.getX()+1;
						System.out.println("BOUGE");
					}
					
					/*** Tracker ****/
					if(drawTracker){
						x1Tracker = (int)e.getX();
						x2Tracker = (int)e.getX()+1;
						System.out.println("Tracker");
					}
					
					
				/**** Assertion  ********/
				// Assertion objects
				// Si curseur a moins de 8 pixels de la fleche,alors on autorise la selection.
				int dMin=8;
				assertionIndex=-1;
				// Picks the closest assertion within 8 px: dMin shrinks on each hit, so a later,
				// farther one cannot win. Every flag is cleared first, so at most one assertion is
				// selected.
				for(int i=0;i<ArrayAssertion.size();i++){
					ArrayAssertion.get(i).selected=false;
					if(ArrayAssertion.get(i).getDistance(e.getX(),e.getY())<dMin){
						dMin=ArrayAssertion.get(i).getDistance(e.getX(),e.getY());
						assertionIndex=i;
					}
				}
				if(assertionIndex != -1)ArrayAssertion.get(assertionIndex).selected = true;
					/* ************************** TIRET / POINT DE SYNCHRONISATION ********************* */
				// Gestion des objets de synchronisation
				// lors du survol des barres, celles ci s'illuminent
				tiretIndex = -1;
				verticeLeft = -1;
				verticeRight = -1;
				
				if (signals_2.size()!=0) {
					ArrayList<Signals> obj_signal = (ArrayList<Signals>)signals_2;
					ArrayList<Tiret> obj_tiret_selection = null;
					
					// A later signal's match overwrites an earlier one. The tiret and vertex
					// indices point into obj_tiret_selection, the tiret list of the last signal
					// that matched, not into signals_2.
					for (int i=0; i<obj_signal.size(); i++) {
						
						// Examine si le signal est de type SyncSignal ou SyncBus
						// si oui .. verifier si un point est dans la BULLE
						String type_obj = obj_signal.get(i).type_obj;
						if ((type_obj.equals("SyncSignal")) || (type_obj.equals("SyncBus"))) {
							Signals s2 = obj_signal.get(i); 
							ArrayList<Tiret> obj2 = (ArrayList<Tiret>)s2.getSynchroTiret();
							
							
							for (int j=0; j<obj2.size(); j++) {  //Initialisation
								
								obj2.get(j).selected=false;
								obj2.get(j).vertice_left_selected=false;
								obj2.get(j).vertice_right_selected=false;
								
								int xmin_halo = obj2.get(j).getXminHalo();
								int ymin_halo = obj2.get(j).getYminHalo();
								int xmax_halo = obj2.get(j).getXmaxHalo();
								int ymax_halo = obj2.get(j).getYmaxHalo();
								
								
								
								if (e.getY()>=ymin_halo && e.getY()<=ymax_halo) {
									if (e.getX()>=xmin_halo && e.getX()<=xmax_halo) {							
										tiretIndex = j;
										obj_tiret_selection = obj2;
										
										signal_link_tiret = s2;
										// One-based signal index, unlike the zero-based loop index
										// i.
										indice_signal = i+1;
		
										System.out.println("Inside Halo synchro "+ymin_halo + " " + ymax_halo + " " + indice_signal);
										
										}
								}
								
								
								int vertice_left_xmin_halo = obj2.get(j).get_vertice_left_xmin_halo();
								int vertice_left_xmax_halo = obj2.get(j).get_vertice_left_xmax_halo();
								int vertice_left_ymin_halo = obj2.get(j).get_vertice_left_ymin_halo();
								int vertice_left_ymax_halo = obj2.get(j).get_vertice_left_ymax_halo();
								
								int vertice_right_xmin_halo = obj2.get(j).get_vertice_right_xmin_halo();
								int vertice_right_xmax_halo = obj2.get(j).get_vertice_right_xmax_halo();
								
								int vertice_right_ymin_halo = obj2.get(j).get_vertice_right_ymin_halo();
								int vertice_right_ymax_halo = obj2.get(j).get_vertice_right_ymax_halo();
								
								
								
								
								
								// For the upper vertices the halo's ymin is its lower edge, so y
								// must lie between ymax and ymin.
								if (e.getY()<=vertice_left_ymin_halo && e.getY()>=vertice_left_ymax_halo) {
									if (e.getX()>=vertice_left_xmin_halo && e.getX()<=vertice_left_xmax_halo) {							
										
										System.out.println("DETECTION  HAUT GAUCHE" + vertice_left_ymin_halo + " " + e.getY() + " " + vertice_left_ymax_halo);
										verticeLeft = j;
										obj_tiret_selection = obj2;
										
									}
									
									if (e.getX()>=vertice_right_xmin_halo && e.getX()<=vertice_right_xmax_halo) {							
										
										System.out.println("DETECTION  HAUT DROITE" + vertice_left_ymin_halo + " " + e.getY() + " " + vertice_left_ymax_halo);
										verticeRight = j;
										obj_tiret_selection = obj2;
										
									}
								}
								
								
								
								
								// When ymin is below ymax, only the x ranges are tested and y is
								// not checked.
								if (vertice_left_ymin_halo < vertice_left_ymax_halo) {
									
									if (e.getX()>=vertice_left_xmin_halo && e.getX()<=vertice_left_xmax_halo) {							
										
										System.out.println("DETECTION  BAS GAUCHE" + vertice_left_ymin_halo + " " + e.getY() + " " + vertice_left_ymax_halo);
										verticeLeft = j;
										obj_tiret_selection = obj2;
										
									}
									if (e.getX()>=vertice_right_xmin_halo && e.getX()<=vertice_right_xmax_halo) {							
										
										System.out.println("DETECTION  BAS DROITE" + vertice_left_ymin_halo + " " + e.getY() + " " + vertice_left_ymax_halo);
										verticeRight = j;
										obj_tiret_selection = obj2;
										
									}
								}
								
							}
						}
					}
					
					// Flags are set after the loop because the loop clears every tiret's flags as
					// it goes. Setting them earlier would let a later reset undo them.
					if(tiretIndex!=-1) {
						
						obj_tiret_selection.get(tiretIndex).selected = true;
					
					}
					
					if (verticeLeft!=-1) {
						obj_tiret_selection.get(verticeLeft).vertice_left_selected = true;
					}
					if (verticeRight!=-1) {
						obj_tiret_selection.get(verticeRight).vertice_right_selected = true;
					}
					
					
					
					 //************************ LINES_OBJ *******************************
					 
					attractionObjLine = -1;
					
					if (ArrayObjLine.size()!=0) {
						for (int i=0; i<ArrayObjLine.size(); i++) {
							
							//LINE_OBJ_TOOL
							if (ArrayObjLine.get(i).insideHalo(e.getX(), e.getY())) { // Si inside -> true
								
								attractionObjLine = i;
								String plouf = "**************fffffffffffffff******************************";
								
								// A selected line keeps its own look: hovering never highlights
								// it, and it is only unhighlighted when the cursor is outside its
								// halo.
								if (ArrayObjLine.get(i).getSelected()==false) {
									ArrayObjLine.get(i).setHilight(true);
								}
								
							}
							else {
								ArrayObjLine.get(i).setHilight(false);
							}
						}
					}
					
					
					
					
					 //************************ TEXT Marker *******************************
					 
					attractionArrowObj = -1; 
					idArrawSelected = "";
					arrowObj_selection = null;
					
					// Each arrow's selection is cleared before its hit test, so only the arrow
					// found in this pass stays selected.
					if (gestion.arrayarrow.size()!=0) {
						
						for (int i=0; i<gestion.arrayarrow.size(); i++) {
							gestion.arrayarrow.get(i).setSelected(false);
							
							int xmin_halo = gestion.arrayarrow.get(i).getXminHalo();
							int ymin_halo = gestion.arrayarrow.get(i).getYminHalo();
							int xmax_halo = gestion.arrayarrow.get(i).getXmaxHalo();
							int ymax_halo = gestion.arrayarrow.get(i).getYmaxHalo();
							
							if (e.getX()>=xmin_halo) {
								int dx1 = e.getX() - xmin_halo;
							}
							if (e.getY()>=ymin_halo) {
								int dy1 = e.getY() - ymin_halo;
							}
							
							
							
							if (e.getY()>=ymin_halo && e.getY()<=ymax_halo) {
								if (e.getX()>=xmin_halo && e.getX()<=xmax_halo) {							
									attractionArrowObj = i;
									arrowObj_selection = gestion.arrayarrow.get(i);
									
									System.out.println("<- ARROW DETECTED -> " + arrowObj_selection);
									
									}
							}
						}
						
						
					}
					
					
					// The arrow was just cleared in the loop above, so toggling here always turns
					// it on. With overlapping halos, the last arrow in the list wins.
					if (attractionArrowObj!=-1) {
						
						gestion.arrayarrow.get(attractionArrowObj).toggleSelected();
						
						//Console
						ChronoWindow.add_text_to_console(true, "Selection Arrow marker");
						
						idArrawSelected = gestion.arrayarrow.get(attractionArrowObj).getidDb();
						
						String text = gestion.arrayarrow.get(attractionArrowObj).getText();
								
						System.out.println("<-> "+ idArrawSelected + " " + text);
					}
					
					
					
					
					
					
					//************************ BAR_OBJ *******************************
					 
					attractionBarObj = -1;
					
					if (gestion.arraybar.size()!=0) {
						
						for (int i=0; i<gestion.arraybar.size(); i++) {
							int xmin_halo = gestion.arraybar.get(i).getXminHalo();
							int ymin_halo = gestion.arraybar.get(i).getYminHalo();
							int xmax_halo = gestion.arraybar.get(i).getXmaxHalo();
							int ymax_halo = gestion.arraybar.get(i).getYmaxHalo();
							
							
							if (e.getY()>=ymin_halo && e.getY()<=ymax_halo && e.getX()>=xmin_halo && e.getX()<=xmax_halo) {
									attractionBarObj = i;
									
									// Same rule as for lines: hovering highlights only bars that
									// are not selected.
									if (gestion.arraybar.get(i).getSelected()==false) {
										gestion.arraybar.get(i).setHilight(true);
									}
									
							}
							else {
								gestion.arraybar.get(i).setHilight(false);
							}
						}
					}
					
				
					
				}
				
				// Measure objects are scanned on every move, even when no tab is open.
				interfaceTool.scanObj((int)e.getX(), (int)e.getY(),"measureObj",(ArrayList<MeasureObj>) ArrayMeasureObj);

	}
	
	
	
	
// Mise en place des actions du menu contextuel d'un signal CUSTOM
	public void popUpMenuCustomSignal() {  // objet de type signaux
		
		CustomSignal_LOW.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				// Overwrites the sample at the snap index, then records the undo state after the
				// change, so undo returns to this edit.
				int indice=signals_2.get(selected_signal).Nmin_accroche;
				int wave[] = ((Signals)signals_2.get(selected_signal)).wave;
				Signals signals = signals_2.get(selected_signal);
				wave[indice] = Signals.LOW;
				
				//Sauvegarde apres modification de l'ordre des transitions sur chronosignal (APPEL UnDO)
				addUndoRedoObjet();
				
				repaint();
				
				System.out.println("aaa");

				
			}
		});

		CustomSignal_HIGH.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				int indice= signals_2.get(selected_signal).Nmin_accroche;
				int wave[] = ((Signals)signals_2.get(selected_signal)).wave;
				Signals signals = signals_2.get(selected_signal);
				wave[indice] = Signals.HIGH;
				
				
				//Sauvegarde apres modification de l'ordre des transitions sur chronosignal (APPEL UnDO)
				addUndoRedoObjet();
				
				repaint();
				System.out.println("bbb");

			}
		});
		
		CustomSignal_HIZ.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				int indice=signals_2.get(selected_signal).Nmin_accroche;
				int wave[] = ((Signals)signals_2.get(selected_signal)).wave;
				Signals signals = signals_2.get(selected_signal);
				wave[indice] = Signals.HIZ;
				
				
				//Sauvegarde apres modification de l'ordre des transitions sur chronosignal (APPEL UnDO)
				addUndoRedoObjet();
				
				repaint();
				System.out.println("ccc");

			}
		});
		

		CustomSignal_XLowToHigh.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				int pos= signals_2.get(selected_signal).Nmin_accroche;
				// Reads the sample before the snap point, so Nmin_accroche must be at least 1. The
				// X symbol is only allowed on a 0 to 1 step, and put() replaces any symbol already
				// stored at that index.
				int avant = ((Signals)signals_2.get(selected_signal)).wave[pos-1];
				int apres = ((Signals)signals_2.get(selected_signal)).wave[pos];
				
				if((avant==0)&&(apres==1)){
				
					((Signals)signals_2.get(selected_signal)).arrayXSymbol.put(signals_2.get(selected_signal).Nmin_accroche, "XlowToHigh");
					
					
					//Sauvegarde apres modification de l'ordre des transitions sur chronosignal (APPEL UnDO)
					addUndoRedoObjet();
					
					
					repaint();
					System.out.println("ddd");
				}else{
					ChronoWindow.add_text_to_console(true, "Not valid");
				}
				
			}
		});
		
		CustomSignal_XHighToLow.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				int pos = signals_2.get(selected_signal).Nmin_accroche;
				// Same precondition as for the low-to-high case, mirrored: only a 1 to 0 step is
				// accepted.
				int avant =((Signals)signals_2.get(selected_signal)).wave[pos-1];
				int apres = ((Signals)signals_2.get(selected_signal)).wave[pos];
				
				if((avant==1)&&(apres==0)){
					((Signals)signals_2.get(selected_signal)).arrayXSymbol.put(signals_2.get(selected_signal).Nmin_accroche, "XHighToLow");
					
					
					//Sauvegarde apres modification de l'ordre des transitions sur chronosignal (APPEL UnDO)
					addUndoRedoObjet();	
					
					repaint();
				}else{
					ChronoWindow.add_text_to_console(true, "Not valid");
				}
				
			}
		});
		
		CustomSignal_XRemove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				Signals xxx = signals_2.get(selected_signal);
				Set<Integer> keys = signals_2.get(selected_signal).arrayXSymbol.keySet();
				// The break is required: removing from the map while iterating its keySet would
				// make the next loop step throw ConcurrentModificationException. At most one key
				// can equal the snap index anyway, so one removal and one undo entry per click.
				for (Integer key: keys)
				{
					if(key==signals_2.get(selected_signal).Nmin_accroche){
						
						signals_2.get(selected_signal).arrayXSymbol.remove(key);
						
						
						//Sauvegarde apres modification de l'ordre des transitions sur chronosignal (APPEL UnDO)
						addUndoRedoObjet();
						repaint();
						break;
					}
				}
			}
		});
		
		
		CustomSignal_ideal.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				((Signals)signals_2.get(selected_signal)).ideal_edge = true;
				ChronoWindow.add_text_to_console(true, "Ideal edge activated.");
				repaint();
				
				System.out.println("eee");

				
			}
		});

		CustomSignal_not_ideal.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				
				((Signals)signals_2.get(selected_signal)).ideal_edge = false;
				ChronoWindow.add_text_to_console(true, "Ideal edge desactivated.");
				repaint();
				System.out.println("fff");
			}
		});
	}
	
	
	
}
