package base;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;

import tools.ArrowObj;
import tools.ObjLine;
import tools.Text;

public class ChronoPanel extends JPanel implements ActionListener,KeyListener,MouseListener,MouseMotionListener,Printable {

	public ArrayList<Signals> signals_2 = new ArrayList<Signals>(); // Array de base pour les signaux
	ArrayList<Signals> array_clock = new ArrayList<Signals>();
	
	public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
	//------- ARRAYGRID OJB
	public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
	  //------- FLAG MARKER
	  public int x1_point_tracer = 0;
	  public int y1min_point_tracer = 0;
	  public int y1max_point_tracer = 0;
	  public int x2_point_tracer = 0;
	  public int y2min_point_tracer =0;
	  public int y2max_point_tracer = 0;
	  private boolean action_attach_timming = false;

	  public boolean pass_check = false;
	  
	  public Object[] array_obj = null;
	  
	public ArrayList<Text> Arraytext = new ArrayList<Text>(); 
	
	public int mouseclicCount = 0;
	public int mouseXClicP1 = 0;
	public int mouseYClicP1 = 0;
	public int mouseXClicP2 = 0;
	public int mouseYClicP2 = 0;
	public int mouseCurrentX = 0;
	public int mouseCurrentY = 0;
	public Object[] tmp_obj_array_start = null;
	public Object[] tmp_obj_array_end= null;
	public Object[] obj_array_start = null;
	public Object[] obj_array_end = null;
	
	public int xmin=0;
	public int xmax=0;
	
	public void scale_update()
	{
		// Every x computed below is offset by this shift, so bars, arrows, lines and texts stay
		// aligned with one another after a zoom change.
		int max_shift = GetGreatShift();
		//----------- UPDATE GRID
		//----------On scanne tous les grids et on leur applique la fonction update
		for(int i = 0 ; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size() ; i++ )
		{
			System.out.println(" UPDATE GRID - ZOOM ");
			arrayGridObj.get(i).computeGrid();
		}
		//----------
		
		for(int i = 0 ; i < gestion.arraybar.size() ; i++)
		{
			int newXref = 0;
			int start_shift = 0;
			int Nref =0;
			
			if(gestion.arraybar.get(i).getStateSnapClock().equals("No"))
			{
				
				// This reads the first clock's width, so array_clock must be non-empty whenever a
				// bar is in the "No" state.
				int width = array_clock.get(0).widthUnit;
				int Nposition = gestion.arraybar.get(i).getNPosition();
				
				// The cast truncates only after multiplying, e.g. Nposition 3, width 20, zoom 1.5
				// gives 90 rather than 3 * (int)30.
				int Xmultiple = (int)(Nposition * width * ChronoWindow.zoom_factor);
				int zoom_width = (int)(width * ChronoWindow.zoom_factor);
				
				int Xreste = 0;
				//On test pour voir si il existe un Ximax si tel est le cas....
				
				if(gestion.arraybar.get(i).getXPosition() != 0)
				{
					Xreste = gestion.arraybar.get(i).getValueFromKey((float)ChronoWindow.zoom_factor);
					gestion.arraybar.get(i).setXPosition(Xreste);
				}
					
				// Example: max_shift 40, Xmultiple 90, Xreste 7 gives 137.
				newXref = max_shift+Xmultiple+Xreste;
				gestion.arraybar.get(i).setX(newXref);
				
				//MAJ halo
				gestion.arraybar.get(i).setXminHalo(newXref-5);
				gestion.arraybar.get(i).setXmaxHalo(newXref+5);
				
				String current_id = gestion.arraybar.get(i).getidDb();
				
				
				ArrayList<ArrowObj> objs = gestion.arraybar.get(i).getIncidentArrow();
				
				// Any incident arrow that does not start at this bar is treated as ending at it,
				// so only its right end moves.
				for(int j  = 0 ; j < objs.size() ;j++)
				{
					if(objs.get(j).getStartBar().getidDb().equals(gestion.arraybar.get(i).getidDb()))
					{
						System.out.println("Start");
						objs.get(j).setXmin(newXref);
						//HALO
						objs.get(j).setXminHalo(newXref-5);
					}
					else
					{
						System.out.println("end");
						objs.get(j).setXmax(newXref);
						//HALO
						objs.get(j).setXmaxHalo(newXref+5);
					}
					
				}
				//Mise a jours fleche incident
			
			}
			
			if(gestion.arraybar.get(i).getStateSnapClock().equals("Snap"))
			{
				// A snapped bar scales with its attached clock, e.g. N 4, width 20, zoom 2 gives
				// max_shift + 160.
				int width = findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
				Nref = gestion.arraybar.get(i).getN();
				newXref = (int)(max_shift + Nref * (width * ChronoWindow.zoom_factor));
				gestion.arraybar.get(i).setX(newXref);
				
					//MAJ halo
					gestion.arraybar.get(i).setXminHalo(newXref-5);
					gestion.arraybar.get(i).setXmaxHalo(newXref+5);
					
					String current_id = gestion.arraybar.get(i).getidDb();
					
					

					ArrayList<ArrowObj> objs = gestion.arraybar.get(i).getIncidentArrow();
					
					for(int j  = 0 ; j < objs.size() ;j++)
					{
						if(objs.get(j).getStartBar().getidDb().equals(gestion.arraybar.get(i).getidDb()))
						{
							System.out.println("Start");
							// The clock index is copied too, so the arrow keeps the same snap
							// index as its bar.
							objs.get(j).setNstart(Nref);
							objs.get(j).setXmin(newXref);
							//HALO
							objs.get(j).setXminHalo(newXref-5);
						}
						else
						{
							System.out.println("end");
							objs.get(j).setNend(Nref);
							objs.get(j).setXmax(newXref);
							//HALO
							objs.get(j).setXmaxHalo(newXref+5);
						}
						
					}
					//Mise a jours fleche incident
			}
			
		}
		
		// This runs after every bar has moved, so each arrow takes its bars' final x and overrides
		// any value set above. An arrow whose bar ids match no bar keeps its old x.
		for(int j = 0; j < gestion.arrayarrow.size() ; j++)
		{
			String startBarId = gestion.arrayarrow.get(j).getStartBar().getidDb();
			String endBarId= gestion.arrayarrow.get(j).getEndBar().getidDb();
			
			for(int l = 0 ; l < gestion.arraybar.size(); l++)
			{
				if(gestion.arraybar.get(l).getidDb().equals(startBarId))
				{
					xmin = gestion.arraybar.get(l).getX();
					gestion.arrayarrow.get(j).setXmin(xmin);
					gestion.arrayarrow.get(j).setXminHalo(xmin-5);
				}
						
				if(gestion.arraybar.get(l).getidDb().equals(endBarId))
				{
					xmax = gestion.arraybar.get(l).getX();
					gestion.arrayarrow.get(j).setXmax(xmax);
					//HALO
					gestion.arrayarrow.get(j).setXmaxHalo(xmax+5);
				}
						
			}
			
		}
		
		for(int i = 0 ; i < ArrayObjLine.size() ; i++)
		{	
			int NStart = ArrayObjLine.get(i).getNStart();
			int NEnd = ArrayObjLine.get(i).getNEnd();
			
			int newX0 = 0;
			int newX1 = 0;
			
			if(ArrayObjLine.get(i).getStateSnapClock().equals("No"))
			{
				
				
				// With zoom exactly 1.0 the snapped indices are used; any other zoom uses the
				// NoSnap indices.
				if(ChronoWindow.zoom_factor == 1.0)
				{
					NStart = ArrayObjLine.get(i).getNStart();					
					NEnd = ArrayObjLine.get(i).getNEnd();
					System.out.println(" ZOOM == 1");
				}
				else
				{
					NStart = ArrayObjLine.get(i).getNStartNoSnap();					
					NEnd = ArrayObjLine.get(i).getNEndNoSnap();
					System.out.println(" ZOOM > 1");
				}
				// The "OFF" detection state takes precedence and forces the NoSnap indices even at
				// zoom 1.0.
				if(ChronoWindow.state_detection_zoom_in.equals("OFF"))
	    		{
	    			NStart = ArrayObjLine.get(i).getNStartNoSnap();					
					NEnd = ArrayObjLine.get(i).getNEndNoSnap();
					System.out.println("RETOUR ZOOM 1 ");
	    		}
				
				//CAS NORMAL
				
				if(ArrayObjLine.get(i).getNoSnapCas1() != true &&
				   ArrayObjLine.get(i).getNoSnapCas2() != true &&
				   ArrayObjLine.get(i).getNoSnapCas3() != true &&
				   ArrayObjLine.get(i).getNoSnapCas4() != true)
				{
					// With no flag set, the snapped indices are reloaded, replacing the choice
					// made just above.
					NStart = ArrayObjLine.get(i).getNStart();					
					NEnd = ArrayObjLine.get(i).getNEnd();
					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					System.out.println("Zoom with no change ");
				}
				
				//CAS X MIN MOBILE
				
				if(ArrayObjLine.get(i).getNoSnapCas1() == true &&
				   ArrayObjLine.get(i).getNoSnapCas2() != true &&
				   ArrayObjLine.get(i).getNoSnapCas3() != true &&
				   ArrayObjLine.get(i).getNoSnapCas4() != true)
				{
					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					
					int ddd = (int)(ArrayObjLine.get(i).getNoSnapXStartDelta() * ChronoWindow.zoom_factor);
					
					newX0 = newX0 - ddd;
					
					
					
					System.out.println(" Zoom marker CAS1");
				}
				
				//CAS X MIN MOBILE
				
				if(ArrayObjLine.get(i).getNoSnapCas1() != true &&
				   ArrayObjLine.get(i).getNoSnapCas2() == true &&
				   ArrayObjLine.get(i).getNoSnapCas3() != true &&
				   ArrayObjLine.get(i).getNoSnapCas4() != true)
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					
					int ddd = (int)(ArrayObjLine.get(i).getNoSnapXStartDelta() * ChronoWindow.zoom_factor);
					
					newX0 = newX0 + ddd;
					System.out.println(" Zoom marker CAS2");
				}
				
				//CAS X MAX MOBILE
				
				if(ArrayObjLine.get(i).getNoSnapCas1() != true &&
				   ArrayObjLine.get(i).getNoSnapCas2() != true &&
				   ArrayObjLine.get(i).getNoSnapCas3() == true &&
				   ArrayObjLine.get(i).getNoSnapCas4() != true)
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					int ddd = (int)(ArrayObjLine.get(i).getNoSnapXEndDelta() * ChronoWindow.zoom_factor);
					
					newX1 = newX1 - ddd;
					System.out.println(" Zoom marker CAS3");
					
				}
				
				//CAS X MAX MOBILE
				
				if(ArrayObjLine.get(i).getNoSnapCas1() != true &&
				   ArrayObjLine.get(i).getNoSnapCas2() != true &&
				   ArrayObjLine.get(i).getNoSnapCas3() != true &&
				   ArrayObjLine.get(i).getNoSnapCas4() == true )
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					
					int ddd = (int)(ArrayObjLine.get(i).getNoSnapXEndDelta() * ChronoWindow.zoom_factor);
					
					newX1 = newX1 + ddd;
					System.out.println(" Zoom marker CAS4");
					
				}
				
				
				//CAS X MIN & X MAX MOBILES
				
				if(ArrayObjLine.get(i).getNoSnapCas1() == true &&
				   ArrayObjLine.get(i).getNoSnapCas3() == true)
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					int start_shift = (int)(ArrayObjLine.get(i).getNoSnapXStartDelta() * ChronoWindow.zoom_factor);
					int end_shift = (int)(ArrayObjLine.get(i).getNoSnapXEndDelta() * ChronoWindow.zoom_factor);
					
					newX0 = newX0 - start_shift;
					newX1  = newX1 - end_shift ;
					System.out.println(" Zoom marker double CAS1 & CAS3");
					
				}
				
				//CAS X MIN & X MAX MOBILES
				
				if(ArrayObjLine.get(i).getNoSnapCas1() == true &&
				   ArrayObjLine.get(i).getNoSnapCas4() == true)
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					int start_shift = (int)(ArrayObjLine.get(i).getNoSnapXStartDelta() * ChronoWindow.zoom_factor);
					int end_shift = (int)(ArrayObjLine.get(i).getNoSnapXEndDelta() * ChronoWindow.zoom_factor);
					
					newX0 = newX0 - start_shift;
					newX1  = newX1 + end_shift ;
					System.out.println(" Zoom marker double CAS1 & CAS4");
					
				}
				
				//CAS X MIN & X MAX MOBILES
				
				if(ArrayObjLine.get(i).getNoSnapCas2() == true &&
				   ArrayObjLine.get(i).getNoSnapCas3() == true )
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					int start_shift = (int)(ArrayObjLine.get(i).getNoSnapXStartDelta() * ChronoWindow.zoom_factor);
					int end_shift = (int)(ArrayObjLine.get(i).getNoSnapXEndDelta() * ChronoWindow.zoom_factor);
					
					newX0 = newX0 + start_shift;
					newX1  = newX1 - end_shift ;
					System.out.println(" Zoom marker double CAS2 & CAS3");
					
				}
				
				
				
				//CAS X MIN & X MAX MOBILES
				
				if(ArrayObjLine.get(i).getNoSnapCas2() == true &&
				   ArrayObjLine.get(i).getNoSnapCas4() == true)
				{

					
					newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
					int start_shift = (int)(ArrayObjLine.get(i).getNoSnapXStartDelta() * ChronoWindow.zoom_factor);
					int end_shift = (int)(ArrayObjLine.get(i).getNoSnapXEndDelta() * ChronoWindow.zoom_factor);
					
					newX0 = newX0 + start_shift;
					newX1  = newX1 + end_shift ;
					System.out.println(" Zoom marker double CAS2 & CAS4");
					
				}
				
				
			}
			
			if(ArrayObjLine.get(i).getStateSnapClock().equals("Snap"))
			{
				System.out.println("SNAP ZOOM");
				// Snapped lines use the indices read at the top of the loop.
				newX0 = (int)(max_shift + NStart * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
				newX1 = (int)(max_shift + NEnd * (ArrayObjLine.get(i).getGridUnit() * ChronoWindow.zoom_factor));
			}
			
			ArrayObjLine.get(i).setX0(newX0);
			ArrayObjLine.get(i).setX1(newX1);
			
			//HALO
			ArrayObjLine.get(i).setXminHalo(newX0-5);
			ArrayObjLine.get(i).setXmaxHalo(newX1+5);
		
		}
		
		zoom_updateTiretHalo();
		
		//Update des objets textes
		for(int i = 0 ; i < this.Arraytext.size() ; i++)
		{
			// This uses the first signal's width, so signals_2 must be non-empty whenever texts
			// exist.
			Arraytext.get(i).ObjTextUpdateScale(max_shift,signals_2.get(0).widthUnit);
		}
		
		//REFRESH
		
		this.repaint();
	}
	
	/**
	 * This is a two-click marker pick. The first click sets P1, and the second must land on the
	 * same signal band as P1.
	 */
	public void PickPoint222()
	{
		  String signal_name ="";
		  int period=0;
		  int clockId = 0;
		  int pos_signal =0;
		 
		  Cursor("type_cross");
		  
		  // mouseclicCount only moves 0 to 1 here and is never reset in this method. After a
		  // successful P2, pass_check is false, so later clicks do nothing.
		  if(mouseclicCount < 1)
		  {
			  mouseXClicP1 = mouseCurrentX;
			  mouseYClicP1 = mouseCurrentY;
			  Object[] obj_array = tutu(mouseXClicP1,mouseYClicP1);
			  
			  // Element 0 must be a non-null Boolean hit flag, or unboxing throws.
			  Boolean aaz = (Boolean)obj_array[0];
			  if(aaz)
			  {
				  	x1_point_tracer = (Integer)obj_array[3];
					// The band is derived from the row index in element 2, e.g. row 2 gives max 65
					// + 130 + 20 = 215 and min 215 - 45 = 170.
					y1max_point_tracer = 65+65*(Integer)obj_array[2]+20 ;
					y1min_point_tracer =y1max_point_tracer - 25 - 20;
					pass_check = true;
					mouseclicCount++;
					ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
					
					this.repaint();
			  }else
			  {
				  		// The count stays 0, so the next click retries P1.
				  		JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !", "Error", JOptionPane.ERROR_MESSAGE);
				  		
				  	x1_point_tracer =0;
					y1min_point_tracer = 0;
					y1max_point_tracer =0;
					Cursor("type_normal");
			  }
			  
		  }
		  else
		  {
			  if(pass_check)
			  {
				  mouseXClicP2 = mouseCurrentX;
				  mouseYClicP2 = mouseCurrentY;
				  
				  Object[] obj_array = tutu(mouseXClicP2,mouseYClicP2);
				  if((Boolean)obj_array[0])
				  {
					  x2_point_tracer = (Integer)obj_array[3];
					  y2max_point_tracer = 65+65*(Integer)obj_array[2]+20;
					  y2min_point_tracer =y2max_point_tracer - 25 - 20;
					  
					  // Equal bands mean both clicks hit the same row. On a mismatch, pass_check
					  // stays true and the count stays 1, so the next click retries P2.
					  if(y1min_point_tracer == y2min_point_tracer && y1max_point_tracer == y2max_point_tracer)
					  {
						  action_attach_timming = true;
						  array_obj = obj_array;
						  Cursor("type_normal");
						  pass_check = false;
						  ChronoWindow.toolbar_marker_label.setText("");
						  
						  this.repaint();
					  }
					  else
					  {
						  JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !", "Error", JOptionPane.ERROR_MESSAGE);
						  x2_point_tracer = 0;
						  y2min_point_tracer = 0;
						  y2max_point_tracer =0;
						  Cursor("type_normal");
					  }
				  }else
				  {
					  JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !", "Error", JOptionPane.ERROR_MESSAGE);
					  
					  x2_point_tracer = 0;
					  y2min_point_tracer = 0;
					  y2max_point_tracer =0;
					  Cursor("type_normal");
				  }
				  
			  }
		  }
	}
	
	/**
	 * This follows the same two-click flow, but it keeps the lookup results for both points and
	 * orders the x range.
	 */
	public void PickPoint_avril_2020() {

		Cursor("type_cross");

		if (mouseclicCount < 1) {
			mouseXClicP1 = mouseCurrentX;
			mouseYClicP1 = mouseCurrentY;
			
			// The result is held in a temporary until P2 validates, so a failed pick leaves the
			// previously stored marker ends untouched.
			tmp_obj_array_start = find_signal(mouseXClicP1,mouseYClicP1);
			if((Boolean) tmp_obj_array_start[0])
			{
				x1_point_tracer = (Integer)tmp_obj_array_start[3];
				y1max_point_tracer = 65 + 65 * (Integer) tmp_obj_array_start[2] + 20;
				y1min_point_tracer = y1max_point_tracer - 25 - 20;
				pass_check = true;
				mouseclicCount++;
				ChronoWindow.toolbar_marker_label.setText("P1 -> next P2");
					
				this.repaint();
			} else {
				JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !", "Error", JOptionPane.ERROR_MESSAGE);

				x1_point_tracer = 0;
				y1min_point_tracer = 0;
				y1max_point_tracer = 0;
				Cursor("type_normal");
			}
		} else {
			if (pass_check) {
				mouseXClicP2 = mouseCurrentX;
				mouseYClicP2 = mouseCurrentY;
				tmp_obj_array_end = find_signal(mouseXClicP2,mouseYClicP2);
				if((Boolean)tmp_obj_array_end[0])
				{
					x2_point_tracer = (Integer)tmp_obj_array_end[3];

					y2max_point_tracer = 65 + 65 * (Integer) tmp_obj_array_end[2] + 20;
					y2min_point_tracer = y2max_point_tracer - 25 - 20;

					// Les deux points doivent etre sur le meme signal
					if (y1min_point_tracer == y2min_point_tracer && y1max_point_tracer == y2max_point_tracer) {
						action_attach_timming = true;
						Cursor("type_normal");
						pass_check = false;
						ChronoWindow.toolbar_marker_label.setText("");

						obj_array_start = null;
						obj_array_end = null;
						// Both ends are published together, only once both clicks are on the same
						// signal.
						obj_array_start = tmp_obj_array_start;
						obj_array_end = tmp_obj_array_end;
						
						String aaa = "111";
						
						ChronoWindow.add_text_to_console(true, "Marker zone created ");
						
						// The swap keeps x1 <= x2 whatever order the points were clicked in, e.g.
						// 300 then 120 becomes 120 to 300.
						if (x2_point_tracer < x1_point_tracer) {
							int xsup = x1_point_tracer;
							x1_point_tracer = x2_point_tracer;
							x2_point_tracer = xsup;
						}
						System.out.println("Min & Max " + x1_point_tracer + " " + x2_point_tracer);
						this.repaint();
						
					} else {
						JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !", "Error",
								JOptionPane.ERROR_MESSAGE);
						x2_point_tracer = 0;
						y2min_point_tracer = 0;
						y2max_point_tracer = 0;
						Cursor("type_normal");
					}
				} else {
					JOptionPane.showMessageDialog(null, "Impossible de tracer le marker !", "Error",
							JOptionPane.ERROR_MESSAGE);

					x2_point_tracer = 0;
					y2min_point_tracer = 0;
					y2max_point_tracer = 0;
					Cursor("type_normal");
				}
			}
		}
	}
	
}
