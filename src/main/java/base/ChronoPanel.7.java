package base;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JPanel;
import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener,
		MouseListener, MouseMotionListener, Printable {
	public gestion gestion_2;
	public boolean modifToSave = false;// si une modif a ete faite et qu une
										// sauvegarde est necessaire
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	ArrayList<Signals> array_clock = new ArrayList<Signals>();
	public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<MeasureObj>();
	public int selected;
	public int[][] timeLapse = new int[5][4]; // le 5 correspond au nombre
												// maximal de timelapse
	public int nbrTimeLapse = 0; // nombre de timelapse tous signaux confondus
	public boolean drawTimeLapse = false;// indique que l'on est en cours de dessin d'une timelapse(trait proportionnel a la zone consideree)
	public boolean getTimeLapseWidth = false;// replace la marquee d'hover a la
												// bonne position
	public boolean action_draw_zoom = false;// effectue le zoom
	public int preX = 0;
	public int preY = 0;
	public boolean action_draw_objLine = false;
	public boolean action_draw_objBar = false;
	public int[] array_storage_result = null;
	public ObjLine ObjLine_selection = null;
	public BarObj ObjBar_selection = null;
	private boolean dragging_mode = false;
	public String selection_type_obj = ""; // TEXT BAR LINE Arrow
	private ObjLine dragLine; // ObjLine point selected
	private String deplacement_mode = ""; // Defini le sens selon lequel va se
											// deplacer l objet
	private int dragPoint;
	private int dragIndex = -1;
	private int dragIndex3Points = -1;
	private boolean line_current_point_anchar = false; // definit si le curseur
														// deplace une ancre de
														// ligne
	private int line_current_point_anchar_selected;
	private Point line_P1_points_anchar;
	private Point line_P2_points_anchar;
	public Point pointStart = null; // Barobj point creation
	public Point pointEnd = null; // Barobj point creation
	public int tiretIndex = -1;
	public int verticeLeft = -1;
	public int verticeRight = -1;
	public int attractionArrowObj = -1;
	public ArrayList<Text> Arraytext = new ArrayList<Text>();
	public int indice_signal;
	public int signal_choice_indice;
	public boolean release_drag_text = false;
	public boolean release_drag_barobj = false; // drag release event to update
												// barObject array position
	public boolean release_drag_freeline = false;
	private Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
	public boolean moveSelection = false; // deplacement d un signal dans la liste
	private int indice_dragText;
	public int mouseCurrentX = 0;
	public int mouseCurrentY = 0;
	public int mousePressedY = 0;
	public boolean active_screenCapture = false;
	public int x1capture;
	public int x2capture;
	public String freeMarker_selection_snap = "";
	private boolean drag_interactive_rectangle = false;
	private Point2D EndPoint2D;
	private RectangleObj currentShapeObject; // rectangle de selection de zone
	public String idArrawSelected = "";
	public boolean undoRedoCurveCaptureFlag = false; // Vrai si une courbe a ete
														// deplacee
	public InterfaceTool interfaceTool; // Classe de gestion des outils (Measure
										// Objects)

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseCurrentX = e.getX();
		mouseCurrentY = e.getY();
		/*****Curseur affiche dans la jwindow **********/
		int shift_max = GetGreatShift();
		// The toolbar shows x relative to the drawing origin, i.e. minus the widest label shift.
		int xdisplay = e.getX() - shift_max;
		ChronoWindow.toolbar_xymouse_label.setText(xdisplay + " " + e.getY());
		/********Zone selection**********/
		if (ChronoWindow.toolbar_action_selected
				.equals("MOUSE_AREA_SELECTION")) {
			// The selection rectangle's second corner follows the mouse. currentShapeObject must
			// already exist whenever drag_interactive_rectangle is true.
			if (drag_interactive_rectangle == true) {
				int snap_x = e.getX();
				int snap_y = e.getY();
				EndPoint2D = new Point2D.Double(snap_x, snap_y);
				currentShapeObject.setX2(snap_x);
				currentShapeObject.setY2(snap_y);
			}
		}
		/*****MeasureObj **********/
		interfaceTool.MeasureObjDrag(e.getX(), e.getY());
		
		int x_less_leftSpace = e.getX() - Signals.leftSpace; // Decalage affichage
																// du au decalage
																// labels
																// principaux
		if (active_screenCapture) {// Capture d ecran
			setEndPoint(e.getX(), e.getY());
			repaint();
		}
		if (action_draw_zoom) { // ZOOM
			setEndPoint(e.getX(), e.getY());
			// The toolbar label is updated only once both capture bounds are non-zero.
			if (x1capture != 0 && x2capture != 0) {
				x_less_leftSpace = e.getX() - Signals.leftSpace; // Decalage
																	// affichage
																	// du au
																	// decalage
																	// labels
																	// principaux
				ChronoWindow.toolbar_xymouse_label.setText(x_less_leftSpace
						+ " " + e.getY());
			}
			repaint();
		}
		if (action_draw_objLine) {
			// "No" means free drawing. Any other value snaps the end to the grid of the line's
			// attached clock.
			if (freeMarker_selection_snap.equals("No")) {
				System.out.println("DRAG FREE");
				pointEnd = e.getPoint();
				pointEnd.x = e.getX();
				pointEnd.y = e.getY();

			}// Constitution de la droite ends

			else { // grid
				int xnew = 0;
				String objLine_clockname = ObjLine_selection
						.getAttachedClockName();
				xnew = findXInGridObj(e.getX(), objLine_clockname);
				System.out.println("++ DRAG to GRID ++");
				pointEnd = e.getPoint();
				pointEnd.x = xnew;
				pointEnd.y = e.getY();
			}

			repaint();
		}// LIGNE

		if (action_draw_objBar) {
			if (pointStart != null) {
				// coulisse
				System.out.println("DRAG FREE");
				pointEnd = e.getPoint();
				// While a bar is being created its x is locked to the start point and only y
				// follows the mouse, so the bar stays vertical.
				pointEnd.x = pointStart.x;
				pointEnd.y = e.getY();
			}

			repaint();
		}// BARRE

		if (dragging_mode) {
			if ((selection_type_obj.equals("TEXT"))) {
				Arraytext.get(indice_dragText).setSelected(true);
				// preX and preY are added to the mouse position, so the text keeps its offset from
				// the cursor. Xmax and Ymax are rebuilt from the text size, so the box keeps its
				// dimensions.
				Arraytext.get(indice_dragText).setXmin(preX + e.getX());
				Arraytext.get(indice_dragText).setYmin(preY + e.getY());
				Arraytext.get(indice_dragText).setXmax(
						preX + e.getX()
								+ Arraytext.get(indice_dragText).getTextwidth());
				Arraytext.get(indice_dragText).setYmax(
						preY + e.getY()
								+ Arraytext.get(indice_dragText).getTextheight());
				// DefaultN is taken from the grid of the first clock in array_clock. This requires
				// array_clock to hold at least one clock, or get(0) throws.
				String default_attached_clock = array_clock.get(0).name; // Portage
																			// ds
																			// barObj
				array_storage_result = xfindbis(e.getX(),
						default_attached_clock);
				int defaultX = array_storage_result[0];
				int defaultN = array_storage_result[1];
				Arraytext.get(indice_dragText).setDefaultN(defaultN);
				Arraytext.get(indice_dragText).xshifting();
				release_drag_text = true;
				repaint();
			}// TEXT
			// =======================BARRE=========================
			if ((selection_type_obj.equals("BAR"))) {
				int mouseX = 0;
				if (deplacement_mode.equals("VERT")) {
					if (line_current_point_anchar_selected == 0) {
						int Ybarmin = 0;
						int Ybarmax = 0;
						int gap_max = 0;
						gap_max = ChronoWindow.chrono.get(ChronoWindow.active)
								.GetGreatShift();
						mouseX = e.getX();
						if ((e.getY() >= 10) && (e.getY() < 2000)) {
							Ybarmin = ObjBar_selection.getYmin();
							Ybarmax = ObjBar_selection.getYmax();
							int size = ObjBar_selection.getYmax()
									- ObjBar_selection.getYmin();
							int milieu = size / 2;
							int newYmin = 0;
							int newYmax = 0;
							// The bar keeps its length and is centred on the cursor. Moving up
							// anchors Ymin at y minus half the size; moving down anchors Ymax at y
							// plus half. With size 40 and y 100 moving up, the bar becomes
							// 80..120.
							if (e.getY() < mousePressedY) { // souris deplacee
															// vers le haut a
															// partir du point
															// selectionne
								newYmin = e.getY() - milieu;
								newYmax = newYmin + size;
								// The move is dropped, not clamped, if the top would go above 10.
								// The bar then stays where it was for this event.
								if (newYmin >= 10) {
									ObjBar_selection.setYmin(newYmin);
									ObjBar_selection.setYmax(newYmax);
								}

							}
							else {
								newYmax = e.getY() + milieu;
								newYmin = newYmax - size;
								if (newYmax < 2000) { // Pour ne pas etre a
														// l exterieur de la
														// feuille
									ObjBar_selection.setYmin(newYmin);
									ObjBar_selection.setYmax(newYmax);
								}
							}
						}
					} else {
						// Anchor 1 moves the top end and any other anchor moves the bottom end.
						// Only the lower limit of 10 is checked here.
						if (line_current_point_anchar_selected == 1) {
							System.out.println("Bouge  VERT ancre 1");
							if ((e.getY() >= 10))
								ObjBar_selection.setYmin(e.getY());
						}

						else {
							System.out.println("Bouge  VERT ancre 2");
							if ((e.getY() >= 10))
								ObjBar_selection.setYmax(e.getY());

						}

					}// mode MAT (manipulation de l un des vertices)
					release_drag_barobj = true;
					repaint();
				}// VERT

				if (deplacement_mode.equals("HORIZ")) {
					// In snap mode the bar goes to the nearest grid mark of its attached clock.
					// Every arrow whose start or end bar has the same idDb then takes the new x,
					// halo, grid index and polarity. An arrow with both ends on this bar gets both
					// ends updated.
					if (ObjBar_selection.getStateSnapClock().equals("Snap")) { // aimantation
						int i = 0;
						int xnew = 0;
						int n = 0;
						int tab[] = drag_vertices(e.getX(),
								ObjBar_selection.getAttachedClockName());
						xnew = tab[0];
						n = tab[1];
						System.out.println(" ****** " + n);

						ObjBar_selection.setX(xnew);
						ObjBar_selection.setN(n);
						// Halo bounds are a 5 px hit box around the bar and must follow every
						// change of x, or the bar can no longer be picked.
						ObjBar_selection.setXminHalo(ObjBar_selection.getX() - 5);
						ObjBar_selection.setXmaxHalo(ObjBar_selection.getX() + 5);
						ObjBar_selection
								.setYminHalo(ObjBar_selection.getY0() - 5);
						ObjBar_selection
								.setYmaxHalo(ObjBar_selection.getY1() + 5);
						String recherche = ObjBar_selection.getidDb();
						for (int j = 0; j < gestion.arrayarrow.size(); j++) {

							if (gestion.arrayarrow.get(j).getStartBar()
									.getidDb().equals(recherche)) {
								System.out.println("dfsdd");
								gestion.arrayarrow.get(j).setXmin(xnew);
								gestion.arrayarrow.get(j).setXminHalo(xnew - 5);
								gestion.arrayarrow.get(j).setNstart(n);
								gestion.arrayarrow.get(j).setShiftMax(
										GetGreatShift());
								gestion.arrayarrow.get(j).determinePolarity(
										"Start", n);
							}
							if (gestion.arrayarrow.get(j).getEndBar().getidDb()
									.equals(recherche)) {
								System.out.println("zoby");
								gestion.arrayarrow.get(j).setXmax(xnew);
								gestion.arrayarrow.get(j).setXmaxHalo(xnew + 5);
								gestion.arrayarrow.get(j).setNend(n);
								gestion.arrayarrow.get(j).setShiftMax(
										GetGreatShift());
								gestion.arrayarrow.get(j).determinePolarity(
										"End", n);
							}

						}

					} else { // mode position realise uniquement en
								// deplacement horizontal
						System.out.println("D\ufffdplacement interactive position");
						int max_shift;
						max_shift = ChronoWindow.chrono
								.get(ChronoWindow.active).GetGreatShift();

						// In free mode the bar moves only to the right of the widest label shift.
						// Otherwise it is pinned at max_shift. The grid index N is not changed in
						// this mode.
						if (e.getX() > max_shift) {
							BarObjPosition(e.getX());// attention ne pas deplacer
														// la barre au
														// debordage de la
														// feuille
							System.out.println("D\ufffdplacement mise \ufffd jour de BarObj");
							ObjBar_selection.setX(e.getX());
							ObjBar_selection
									.setXminHalo(ObjBar_selection.getX() - 5);
							ObjBar_selection
									.setXmaxHalo(ObjBar_selection.getX() + 5);
							ObjBar_selection.setYminHalo(ObjBar_selection
									.getY0() - 5);
							ObjBar_selection.setYmaxHalo(ObjBar_selection
									.getY1() + 5);
							ArrayList<ArrowObj> ttt = ObjBar_selection
									.getIncidentArrow();
							for (int j = 0; j < ttt.size(); j++) {
								// An incident arrow that does not start on this bar is treated as
								// ending on it.
								if (ttt.get(j).getStartBar().getidDb()
										.equals(ObjBar_selection.getidDb())) {
									System.out.println("Start");
									ttt.get(j).setXmin(e.getX());
									ttt.get(j).setXminHalo(e.getX() - 5);
								} else {
									System.out.println("end");
									ttt.get(j).setXmax(e.getX());
									ttt.get(j).setXmaxHalo(e.getX() + 5);
								}
							}

							String recherche = ObjBar_selection.getidDb();
							for (int j = 0; j < gestion.arrayarrow.size(); j++) {

								if (gestion.arrayarrow.get(j).getStartBar()
										.getidDb().equals(recherche)) {
									System.out.println("dfsdd");
									gestion.arrayarrow.get(j).setXmin(e.getX());
									gestion.arrayarrow.get(j).setXminHalo(
											e.getX() - 5);
									gestion.arrayarrow.get(j).setShiftMax(
											GetGreatShift());
								}
								if (gestion.arrayarrow.get(j).getEndBar()
										.getidDb().equals(recherche)) {
									System.out.println("zoby");
									gestion.arrayarrow.get(j).setXmax(e.getX());
									gestion.arrayarrow.get(j).setXmaxHalo(
											e.getX() + 5);
									gestion.arrayarrow.get(j).setShiftMax(
											GetGreatShift());
								}
							}

						} // end global depassement autorise
						else {
							int aaa = 45; // clamp
							ObjBar_selection.setX(max_shift);
							System.out.println("Clamp "
									+ ObjBar_selection.getX());
						}
					}

					release_drag_barobj = true;
					repaint();
				}// HORIZ
			}// BARRE
			// ===============================================================
			// =========================LIGNE=========================
			if ((selection_type_obj.equals("LINE"))) {
				if (line_current_point_anchar == true) {
					// Bouger l ancre selon l'activation ou non du mode aimante :
					// si mode aimantation, mise a jour de n, x et y de l ancre,
					// sinon mise a jour des nouvelles positions seulement
					if (ObjLine_selection.getStateSnapClock().equals("Snap")) { // aimantation
						int xnew = 0;
						int n = 0;
						int tab[] = drag_vertices(e.getX(),
								ObjLine_selection.getAttachedClockName());
						xnew = tab[0];
						n = tab[1];
						if (line_current_point_anchar_selected == 1) { // modification
																		// ancre
																		// 1
							int ecart = Math.abs(xnew - dragLine.getX1()); // il
																			// faut
																			// que
																			// l
																			// amplitude
																			// soit
																			// suffisamment
																			// elevee
																			// afin
																			// d
																			// autoriser
																			// une
																			// modification
							if (ecart > ObjLine_selection.getGridUnit()
									* ChronoWindow.zoom_factor / 2.0d) {
								line_P1_points_anchar = new Point(e.getX(),
										dragLine.getY0());
								System.out.println("TRACE anchar 1");
								ObjLine_selection.setX0(xnew);
								ObjLine_selection
										.setY0((int) line_P1_points_anchar
												.getY());
								ObjLine_selection.setNStart(n);
							}
						}
						if (line_current_point_anchar_selected == 2) { // modification
																		// ancre
																		// 2
							int ecart = Math.abs(xnew - dragLine.getX0()); // l
																			// amplitude
																			// du
																			// segment
																			// doit
																			// etre
																			// suffisamment
																			// elevee
							if (ecart > ObjLine_selection.getGridUnit()
									* ChronoWindow.zoom_factor / 2.0d) {
								line_P2_points_anchar = new Point(e.getX(),
										dragLine.getY0());
								System.out.println("TRACE anchar 2");
								ObjLine_selection.setX1(xnew);
								ObjLine_selection
										.setY1((int) line_P2_points_anchar
												.getY());
								ObjLine_selection.setNEnd(n);
							}
						}

					}

					else { // mode libre
						if (line_current_point_anchar_selected == 1) {
							line_P1_points_anchar = new Point(e.getX(),
									dragLine.getY0());
							System.out.println("TRACE anchar 1");
							// In free mode the left anchor is only kept from passing leftSpace.
							// The right anchor is only kept within taille_panel.
							if (e.getX() >= Signals.leftSpace) { // l ancre ne
																	// sort pas
																	// a gauche
																	// de la
																	// zone de
																	// dessin
								ObjLine_selection.setX0(e.getX());
								ObjLine_selection
										.setY0((int) line_P1_points_anchar
												.getY());
							}
						}
						if (line_current_point_anchar_selected == 2) {
							line_P2_points_anchar = new Point(e.getX(),
									dragLine.getY0());
							System.out.println("TRACE anchar 2");
							if (e.getX() <= ChronoWindow.taille_panel) {
								ObjLine_selection.setX1(e.getX());
								ObjLine_selection
										.setY1((int) line_P2_points_anchar
												.getY());
							}

						}
					}

					release_drag_freeline = true;
					repaint();
				}
				// Both ends receive the same y, so a vertical move keeps the line horizontal,
				// within 5..4000.
				if (deplacement_mode.equals("VERT")) {
					if (((e.getY() >= 5) && (e.getY() <= 4000))) {
						dragLine.setY0(e.getY());
						dragLine.setY1(e.getY());
						System.out.println("Deplace vertical");
						release_drag_freeline = true;
						repaint();
					}
				}// VERT
				System.out.println("Deplace horizontal ---> "
						+ deplacement_mode);
				if (deplacement_mode.equals("HORIZ")) {
					if (ObjLine_selection.getStateSnapClock().equals("Snap")) {
						System.out.println("  WWWWWWWXXXXXXXXX grid  ");
						// une ligne ne depasse pas les limites de la feuille
						if (((e.getX() >= 5) && (e.getX() <= ChronoWindow.taille_panel))) {
							int rangeN = dragLine.getNEnd()
									- dragLine.getNStart();
							// With an odd grid span the line's midpoint falls between two grid
							// marks, so it cannot be snapped directly. The line is shifted one
							// grid step left or right, depending on which side of the old midpoint
							// the cursor is.
							if (rangeN % 2 != 0) { // Algo pour cas impaire
													// (milieu de la droite
													// entre m.g grille
								int array_grid_snap[] = ChronoWindow.chrono
										.get(ChronoWindow.active).arrayGridObj
										.get(signal_choice_indice)
										.getGridSnap();
								System.out.println("Mode impaire");
								int milieu = (dragLine.getX0() + dragLine
										.getX1()) / 2;
								dragLine.getNStart();
								dragLine.getNEnd();

								int xnew = 0;
								int n = 0;

								for (int i = 0; i < array_grid_snap.length; i++) {
									if (e.getX() >= array_grid_snap[i]) {
										int delta = e.getX()
												- array_grid_snap[i];
										// A grid mark is taken when the cursor is at most half a
										// grid unit, scaled by zoom, to its right.
										if (delta <= (signals_2.get(signal_choice_indice).widthUnit
												* ChronoWindow.zoom_factor / 2.0d)) {
											xnew = array_grid_snap[i];
											n = i;
											if (e.getX() < milieu)// ancien milieu
											{
												int tmp_val = dragLine
														.getNStart() - 1;
												System.out
														.println(" Situation deplacement horizontal "
																+ tmp_val);
												// A left shift is applied only while NStart stays at
												// 0 or above. At the first grid mark the line does
												// not move.
												if (tmp_val >= 0) {
													ObjLine_selection
															.setNStart(dragLine
																	.getNStart() - 1);
													ObjLine_selection
															.setNEnd(dragLine
																	.getNEnd() - 1);
												}
												break;
											}// gauche
											else {
												ObjLine_selection
														.setNStart(dragLine
																.getNStart() + 1);
												ObjLine_selection
														.setNEnd(dragLine
																.getNEnd() + 1);
												break;
											}// droite

										} else { // si ecart est trop long
											xnew = array_grid_snap[i + 1];
											n = i + 1;
										}
									} else {
										xnew = array_grid_snap[0];
										n = 0;
									}

								}
							}

							else { // Algo pour cas paire
								System.out.println("Mode paire");
								int tab[] = drag_vertices(e.getX(),
										ObjLine_selection.getAttachedClockName());
								int xnewcentre = tab[0];
								int nCentre = tab[1];
								// ajout range avec contrainte
								if ((nCentre - rangeN / 2) >= 0) {
									ObjLine_selection.setNStart(nCentre
											- rangeN / 2);
									ObjLine_selection.setNEnd(nCentre + rangeN
											/ 2);
								}
							}
							release_drag_freeline = true;
							repaint();
						}
					}//
					else { // mode libre
						System.out.println("  No grid  ");
						if (e.getX() >= 5
								&& e.getX() <= ChronoWindow.taille_panel) {
							int newX0 = 0;
							int newX1 = 0;
							int longueur = (dragLine.getX1() - dragLine.getX0());
							int milieu = longueur / 2;
							newX0 = e.getX() - milieu;
							newX1 = e.getX() + milieu;

							// The line keeps its length and is centred on the cursor. It moves
							// only if both ends stay between leftSpace and taille_panel. Otherwise
							// it stays put for this event.
							if ((newX0 >= Signals.leftSpace)
									&& (newX1 <= ChronoWindow.taille_panel)) {
								ObjLine_selection.setX0(newX0);
								ObjLine_selection.setX1(newX1);
								release_drag_freeline = true;
								repaint();
							}
						}
					}

				}// HORIZ
			}// LINE
		}// modepresse
			// ==TRANSLATION D UNE LIGNE HORIZONTALE ou verticale
		if (moveSelection) {
			// Set on every drag event while a signal is being moved in the list.
			modifToSave = true; // modif des caracteristiques d un signal dans
								// la jwindow
			this.setCursor(moveCursor);
			// The row under the cursor is the y offset divided by one row pitch (signal height
			// plus gap), truncated. With Yspace 10 and heightUnit 40, y = 115 gives 105 / 50 =
			// 2.1, so row 2. The int cast truncates toward zero, so a y slightly above Yspace
			// still gives row 0 rather than a negative row.
			int nbr = (int) (((float) e.getY() - Signals.Yspace) / ((float) Signals.heightUnit + (float) Signals.Yspace));
			if ((nbr >= 0) && (nbr < signals_2.size())) {
				// moveTo gets a relative offset from the previous row. selected must be updated
				// right after it, or the next drag event would move the signal again by the same
				// offset.
				moveTo(nbr - selected);
				selected = nbr;
				int index = ChronoWindow.tabs.getSelectedIndex();
				// The JList of the selected tab is cleared and rebuilt from the active chrono's
				// signals so it shows the new order, each name prefixed by three spaces.
				ChronoWindow.array_list.get(index).clearJList();
				for (int i = 0; i < ChronoWindow.chrono
						.get(ChronoWindow.active).signals_2.size(); i++) {
					String  panel_signal_name = ChronoWindow.chrono
							.get(ChronoWindow.active).signals_2.get(i).name;
					ChronoWindow.array_list
							.get(index)
							.getJlistModel()
							.addElement(
									"   " + panel_signal_name);
					}
				interfaceTool.signalMoveUpateMeasureObj(nbr, ArrayMeasureObj, e.getY());
				repaint();
			}

		}
		// ==================TIRET=====================================
		if (tiretIndex > -1) {
			ArrayList<Signals> obj_signals = signals_2;
			for (int i = 0; i < obj_signals.size(); i++) {

				String type_obj = obj_signals.get(i).type_obj;
				if (type_obj.equals("SyncSignal") || type_obj.equals("SyncBus")) {
					Signals s = obj_signals.get(i);
					ArrayList<Tiret> obj = s.getSynchroTiret();
					for (int j = 0; j < obj.size(); j++) {
						if (obj.get(j).getSelected()) {
							int indice = obj.get(j).getIndice();

							int selection_spinner = obj.get(j)
									.getSelectionSpinner();

							int gap = obj.get(j).getY1() - obj.get(j).getY0();
							gap = (signals_2.get(i).dragged_gap);

							int ymouse = e.getY() - selection_spinner * 20
									- 45 * indice + gap;
							ymouse = e.getY() - 45 * indice - gap;
							// The value stored is e.getY() - 65 * indice_signal + 45. For
							// indice_signal 2 and y 300 this gives 215.
							ymouse = e.getY() - 65 * indice_signal + 45; // offset
																			// javaswing

							obj.get(j).setY1(ymouse);
							// The halo is kept 5 px around the new y so the tiret stays pickable.
							obj.get(j).setYminHalo(ymouse - 5);
							obj.get(j).setYmaxHalo(ymouse + 5);
							repaint();
						}
					}
				}
			}
		}
		// =========DEPLACEMENT VERTICE========================

		if (verticeLeft > -1) {
			for (int i = 0; i < signals_2.size(); i++) {

				String type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("SyncSignal") || type_obj.equals("SyncBus")) {
					Signals s = signals_2.get(i);
					ArrayList<Tiret> obj = s.getSynchroTiret();
					for (int j = 0; j < obj.size(); j++) {
						if (obj.get(j).get_vertice_left_selected()) {
							// The left vertex snaps to the grid of the signal's own clock. Both
							// the pixel x and the grid index are updated, with a 5 px halo.
							int tab[] = drag_vertices(e.getX(),
									signals_2.get(i).clock_name);
							int xnew = tab[0];
							int n = tab[1];
							obj.get(j).updateX0(xnew);
							obj.get(j).setNStart(n);
							System.out.println(" Vertice gauche position " + n);
							obj.get(j).set_vertice_left_xmin_halo(xnew - 5);
							obj.get(j).set_vertice_left_xmax_halo(xnew + 5);
							repaint();
						}
					}
				}
			}
		}

		if (verticeRight > -1) {
			for (int i = 0; i < signals_2.size(); i++) {

				String type_obj = signals_2.get(i).type_obj;
				if (type_obj.equals("SyncSignal") || type_obj.equals("SyncBus")) {
					Signals s = signals_2.get(i);
					ArrayList<Tiret> obj = s.getSynchroTiret();
					for (int j = 0; j < obj.size(); j++) {
						if (obj.get(j).get_vertice_right_selected()) {
							int tab[] = drag_vertices(e.getX(),
									signals_2.get(i).clock_name);
							int xnew = tab[0];
							int n = tab[1];
							obj.get(j).updateX1(xnew);
							obj.get(j).setNEnd(n);
							System.out.println(" Vertice droite position " + n);
							obj.get(j).set_vertice_right_xmin_halo(xnew - 5);
							obj.get(j).set_vertice_right_xmax_halo(xnew + 5);
							repaint();
						}
					}
				}
			}
		}

		if (attractionArrowObj > -1) {
			if (gestion.arrayarrow.size() != 0) {
				for (int i = 0; i < gestion.arrayarrow.size(); i++) {
					if (gestion.arrayarrow.get(i).getSelected()) {
						String none = "";
						none = "alpha";
						BarObj barStart = gestion.arrayarrow.get(
								attractionArrowObj).getStartBar();
						BarObj barEnd = gestion.arrayarrow.get(
								attractionArrowObj).getEndBar();
						int ylow = 0;
						int yhigh = 0;
						int vertical_drag_confirm = 0;
						// The arrow may only be dragged vertically within the y range returned for
						// its start and end bars. Only the arrow whose idDb matches
						// idArrawSelected is moved.
						int val[] = arrowYRange(barStart, barEnd);
						ylow = val[0];
						yhigh = val[1];
						vertical_drag_confirm = val[2];
						if ((e.getY() >= ylow) && (e.getY() <= yhigh)) {
							for (int n = 0; n < gestion.arrayarrow.size(); n++) {
								if (gestion.arrayarrow.get(n).getidDb()
										.equals(idArrawSelected)) {
									gestion.arrayarrow.get(n).setY(e.getY());
									gestion.arrayarrow
											.get(n)
											.setYminHalo(e.getY() - 5);
									gestion.arrayarrow
											.get(n)
											.setYmaxHalo(e.getY() + 5);
									System.out
											.println("Deplace arrow "
													+ e.getY());
									repaint();
								}
							}
						}
					}
				}
			}
		}

		// -------DEPLACEMENT BAROBJ CONTRAINT------------------
		if (ObjBar_selection != null)
			if (ObjBar_selection.getSelected()) {
				int max_shift;
				max_shift = ChronoWindow.chrono.get(ChronoWindow.active)
						.GetGreatShift();
				// A selected bar triggers a repaint only while the cursor is right of the widest
				// label shift.
				if (e.getX() > max_shift) {
					System.out.println("Deplace bar libre " + e.getX());
					repaint();
				}
			}

		if (getTimeLapseWidth) {
			modifToSave = true;
			// Column 3 holds the moving right edge of the time lapse being drawn. nbrTimeLapse
			// must stay below 5, the first dimension of timeLapse.
			timeLapse[nbrTimeLapse][3] = e.getX();
			repaint();
		}
		if (drawTimeLapse) {
			timeLapse[nbrTimeLapse][3] = e.getX();
			repaint();
		}

		
		// deplacement d un point de controle de courbe
		if (dragIndex != -1) {
			// dragPoint indexes the control point replaced by the mouse position. The flag marks
			// that a curve moved, for undo/redo.
			gestion_2.arraycurve4Points.get(dragIndex).curve_points.set(
					dragPoint, e.getPoint());
			undoRedoCurveCaptureFlag = true;
			repaint();
		}
		if (dragIndex3Points != -1) {
			gestion_2.arraycurve3Points.get(dragIndex3Points).curve_points.set(
					dragPoint, e.getPoint());
			undoRedoCurveCaptureFlag = true;
			repaint();
		}

	}
}
