package base;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;
import tools.Assertion;
import tools.Tiret;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
	public int w_panel = 0;
	public int h_panel = 0;
	public Object[] obj_array_start = null;
	public Object[] obj_array_end = null;

	// Time lapse
	public int[][] timeLapse = new int[5][4];		// four values for each zoom level
	public int nbrTimeLapse = 0;					// counter of zoom levels saved
	public boolean setTimeLapse = false;			// flag to set new zoom
	public boolean flagTimeLapse = false;
	public boolean getTimeLapseWidth = false;		// flag to set width for new zoom
	public boolean zoomBar = false;

	// Assertion
	public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();
	public int assertionIndex = -1;

	// Tracer zoom area
	public boolean action_draw_zoom = false;
	public int[] array_draw_zoom = new int[4]; // 01: x , 23: y

    // Draw line/bar
    public boolean action_draw_objLine = false;
    public boolean action_draw_objBar = false;

	public int x1_point_tracer = 0;
	public int y1min_point_tracer = 0;
	public int y1max_point_tracer = 0;

	public int x2_point_tracer = 0;
	public int y2min_point_tracer = 0;
	public int y2max_point_tracer = 0;

	private boolean action_attach_timming = false;

	public boolean placeTiretFrom = false;
	public ArrayList<Tiret> ArrayTiret = new ArrayList<Tiret>();

	public boolean moveSelection = false;
	public int mouseclicCount = 0;

	public ArrayList<Signals> signals_2 = new ArrayList<>();
	public int selected;
	public boolean elmt_to_edit = false;

	public void changePeriod(int p) {
		// Only acts when the selected signal is the root of its own clock domain; every signal in
		// that domain gets its width rescaled from the new period, truncated to int, e.g. p=10 and
		// ratio 2.5 give widthUnit 25.
		if (elmt_to_edit == true && signals_2.get(selected).clockDomainId == signals_2.get(selected).id) {
			int tmp;
			int clkId = signals_2.get(selected).id;
			for (int i = 0; i < signals_2.size(); i++) {
				if (signals_2.get(i).clockDomainId == clkId) {
					tmp = (int) signals_2.get(i).ratio;
					signals_2.get(i).widthUnit = (int) (p * signals_2.get(i).ratio);
				}
			}
		}
	}

	/**
	 * Returns false if any other clock signal in domain id has dependsOnClk set; an empty list
	 * gives true.
	 */
	public boolean checkIfSignalIndependent(int  id) {
		boolean res = true;
		for (int i = 0; i < signals_2.size(); i++){
			if (signals_2.get(i).id != id) {
				if (signals_2.get(i).clock) {
					if (signals_2.get(i).clockDomainId == id) {
						if (signals_2.get(i).dependsOnClk) {
							res = false;
						}
					}
				}
			}
		}
		return res;
	}

	public void addTimeLapse() { // Add a lapse time to the chronogram
		// nbrTimeLapse indexes one of only five rows and is not advanced here, so it must stay
		// below 5 or this throws.
		timeLapse[nbrTimeLapse][0] = 0;
		timeLapse[nbrTimeLapse][1] = 0;
		timeLapse[nbrTimeLapse][2] = 0;
		timeLapse[nbrTimeLapse][3] = 0;

		getTimeLapseWidth = false;	// disable width dialog box for zoom
		setTimeLapse = true;
		flagTimeLapse = true;
	}

	public void addZoom(int w, int h) {
		timeLapse[nbrTimeLapse][0] = 0;
		timeLapse[nbrTimeLapse][1] = 0;
		timeLapse[nbrTimeLapse][2] = 0;
		timeLapse[nbrTimeLapse][3] = 0;

		getTimeLapseWidth = false;	// disable width dialog box for zoom
		setTimeLapse = true;
		zoomBar = true;

		w_panel = w;
		h_panel = h;
	}

	public void drawZoomArea() {
		action_draw_zoom = true;
		array_draw_zoom[0] = 0; // 01: x , 23: y
		array_draw_zoom[1] = 0; // 01: x , 23: y
		array_draw_zoom[2] = 0; // 01: x , 23: y
		array_draw_zoom[3] = 0; // 01: x , 23: y
	}


	/**
	 * Replaces the whole table rather than clearing rows, so the counter restarts at zero with
	 * fresh zero rows.
	 */
	public void removeTimeLapse() {
		timeLapse = new int[5][4];
		nbrTimeLapse = 0;
	}

	public void newAssertion() {
		if (action_attach_timming) {
			String signal_name = (String) obj_array_start[1];
			int period = 0;
			int clockId = 0;
			int pos_signal = 0;

			DialogBox db = new DialogBox(null, "Add attach Timing", 777, signal_name);
			db.showDialog();

			if (db.valid == true) {
				// Index 6 of each endpoint array holds the unit index, 3 the x position, 2 the
				// signal position, 4 the period and 5 the clock id.
				int nstart = (Integer) (obj_array_start[6]);
				int nend = (Integer) (obj_array_end[6]);
				int provi = 0;

				// Swaps the two unit indices so nstart never exceeds nend, whichever end the user
				// picked first.
				if (nend < nstart) {
					provi = nstart;
					nstart = nend;
					nend = provi;
				}

				pos_signal = (Integer) (obj_array_start[2]);
				int width = signals_2.get(pos_signal).widthUnit;
				period = (Integer) (obj_array_start[4]);
				clockId = (Integer) (obj_array_start[5]);

				int x0, x1;

				x0 = (Integer) (obj_array_start[3]);
				x1 = (Integer) (obj_array_end[3]);

				int tmp = GetGreatShift();
				int x0_total = (int) (nstart * (width * ChronoWindow.zoom_factor));
				int x1_total = (int) (nend * (width * ChronoWindow.zoom_factor));

				Tiret obj = new Tiret(GetGreatShift(), x0, x1, nstart, nend, width, db.name, pos_signal, signal_name,
						clockId, db.selection_spinner, "mode_assertion");
				signals_2.get(pos_signal).addSynchroTiret(obj);
				addUndoRedoObjet();
				action_attach_timming = false;
				repaint();
			}
		}

		// The tracer points and click count are reset even when the dialog is cancelled or no
		// attach is pending.
		x1_point_tracer = 0;
		y1min_point_tracer = 0;
		y1max_point_tracer = 0;

		x2_point_tracer = 0;
		y2min_point_tracer = 0;
		y2max_point_tracer = 0;
		
		mouseclicCount = 0;

		repaint();
	}

	public void newObjLine() {
	    // A line needs at least one signal to attach to, so the user is told to create a clock
	    // first.
	    if(signals_2.size()!=0){
            action_draw_objLine = true;
            Cursor("type_cross");
        }else{
	        JOptionPane.showMessageDialog(null,"You must have created a clock signal !",
                    "Error",JOptionPane.ERROR_MESSAGE);
        }

	}

    public void newObjBar() {
        action_draw_objBar = true;
        Cursor("type_cross");
    }

	public void newTiret() {
		ArrayTiret.add(new Tiret());
		placeTiretFrom = true;
	}

	public int getPosFromId(int id) {
		for (int i = 0; i < signals_2.size(); i++){
			if (signals_2.get(i).id == id) {
				return i;
			}
		}
		// Returns 0 when no signal has this id, the same as a match at the first position.
		return 0;
	}

	public void removeAssertions() {
		ArrayAssertion.clear();
	}

	public void removeTirets() {
		ArrayTiret.clear();
	}

	public void releaseSelection() {
		// selected must be a valid index here; an assertionIndex of -1 means no assertion is
		// selected.
		signals_2.get(selected).selected = false;
		if(assertionIndex>=0) {
			ArrayAssertion.get(assertionIndex).selected = false;
		}
		repaint();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		System.out.println("MOUSE CLICKED");
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof JList) {
			System.out.println("Mouse is over a JList");
		}
		if (source instanceof JPanel) {
			System.out.println("Mouse is over a JPanel");
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Guards the index, since selected may not point at an existing signal when the mouse
		// leaves.
		if(selected>=0 && selected < signals_2.size()) {
			signals_2.get(selected).selected = false;
		}
		moveSelection = false;
		repaint();
	}
}
