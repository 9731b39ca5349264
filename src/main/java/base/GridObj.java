package base;

import java.io.Serializable;

import javax.swing.JOptionPane;

public class GridObj implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Fixed room for 5000 time steps per grid.
	 */
	private int[] grid_table = new int[5000]; 
	private int[] grid_snap = new int[5000]; 
	private int[] grid = new int[5000];
	private int[] grid_vertices = new int[5000]; // pour tracer le vertical !!

	int xorigin = 0;
	int active = 0;
	public String clock_name = "";
	
	int clock_id = 0;
	int time = 0;
	
	public GridObj() {
		super();
	}

	// constructor with arguments
	public GridObj(int active, String clock_name) {
		super();

		this.active = active;
		this.clock_name = clock_name;
		this.time = ChronoWindow.chrono.get(active).findClockWidth(clock_name);

		// x origin from the width of the clock name, at least 30
		ChronoPanel panel = ChronoWindow.chrono.get(ChronoWindow.active);
		
		int length = ChronoPanel.metrics.stringWidth(clock_name);
		// The origin leaves 13 pixels after the clock name and is never below 30. A 40 px name
		// gives 53, a 10 px name gives 30.
		xorigin = Math.max(length + 13, 30);
	
		// initialisation des différents paramètres de la grille
		computeGrid();
		
	}// end of constructor
	
	// x origin of the grid from the widths of the signal names
	public int find_x_origin(int active){
		// Only raises xorigin, never lowers it.
		int length = 0;
		
		for (int i = 0; i < ChronoWindow.chrono.get(active).signals_2.size();i++){
			length = ChronoPanel.metrics.stringWidth(ChronoWindow.chrono
					.get(active).signals_2.get(i).name);
			if (length + 13 > xorigin)
				xorigin = Math.max(length + 13, 30);
		}
		
		return xorigin;
	}// end of find_x_origin
	
	

	public int find_clock_id(String clock_name) {
		// Returns 0 when no clock has this name, so the first entry of signals_2 is used.
		int indice = 0;

		// index of the clock with this name in signals_2
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
			if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj
					.equals("Clock") == true) {

				if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name
						.equals(clock_name) == true) {
					indice = i;
					break;
				}
			}
		}
		return indice;
	}

	public void computeGrid() {
		int i = 0;
		int even = 0;

		// initialisation de la table qui va servir
		// tous les objets intermédiaires s'appuient sur cette table

		int width_calculation = (int) (this.time * ChronoWindow.zoom_factor);
		int middle_time = width_calculation / 2;

		for (i = 0; i < this.grid_table.length; i++) {
			grid[i] = width_calculation * (i);
			grid_snap[i] = xorigin + width_calculation * (i);
			grid_table[i] = grid_snap[i] + middle_time;

			// array to draw the verticals
			even = i % 2;
			// Only odd indices are written. Even indices keep their earlier value, 0 at first.
			if ((even) != 0)
				grid_vertices[i] = grid[i];
		}

	}// end computeGrid Obj
	
	
	/**
	 * If entry i still has the old clock name, gives it the new name, that clock's width and the
	 * shared origin max_shift.
	 */
	public void updateGridObj(int i, int max_shift){
		int width = 0;
		int length = 0;
		int newshift = 0;
		int middle_time = 0;
		
		// si on retrouve le bon nom dans le gridobject
		// on va recalculer le grid obj
		if  (ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).getClockname()
				.equals(ChronoWindow.chrono.get(ChronoWindow.active).mem_old_name)){
				
				// on lui donne le nouveau nom !!
				ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).setClockname(ChronoWindow.chrono.get(ChronoWindow.active).mem_new_name);
				width = ChronoWindow.chrono.get(ChronoWindow.active).
						findClockWidth(ChronoWindow.chrono.get(ChronoWindow.active).mem_new_name);
				ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).time = width;
				ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).xorigin = max_shift;
		}
		
		computeGrid();
		
	}// end update gridObj
	
	
	
	public void zzzzzupdateGrid() {
		int i = 0;
		int even = 0;

		int width_calculation = (int) (this.time * ChronoWindow.zoom_factor);
		int middle_time = width_calculation / 2;

		for (i = 0; i < this.grid_table.length; i++) {
			grid[i] = width_calculation * (i);
			grid_snap[i] = xorigin + width_calculation * (i);
			grid_table[i] = grid_snap[i] + middle_time;

			// array to draw the verticals
			even = i % 2;
			if ((even) != 0)
				this.grid_vertices[i] = grid[i];
			
		}

	}// end zzzzzupdateGrid

	// findgrid for this clock name object
	public int[] findgrid(int xmouse, String clock_name) {

		// Returns the snapped x, the origin and the step number.
		int xgrid = 0;

		// mise à jour des paramètres du modèle
		xorigin = find_x_origin(active);
		clock_id = find_clock_id(clock_name);
		computeGrid();
		
		// initiate xgrid with first value
		if (xmouse >= grid_snap[0]) {
			for (int i = 0; i < grid_snap.length - 1; i++) {

				// The last step at or left of the mouse wins, and the mouse snaps to the nearer
				// edge. With origin 30 and step 30, x = 50 is 20 past 30, more than 15, so it
				// snaps to 60 and n = 1.
				if (xmouse >= grid_snap[i]) {
					int delta = xmouse - grid_snap[i];
					if (delta <= (ChronoWindow.chrono.get(active).signals_2.get(clock_id).widthUnit * ChronoWindow.zoom_factor) / 2.0) {
						xgrid = grid_snap[i];
					} else
						xgrid = grid_snap[i + 1];
				}
			}
		} else
			xgrid = grid_snap[0];
		

		// calculate the rank of time step selected by the cursor and grid_snap
		int diff = xgrid - xorigin;
		int n = 0;

		// The clock's widthUnit times zoom must divide the snapped offset exactly. If it does not,
		// the error is shown and n stays 0.
		if ((diff % (ChronoWindow.chrono.get(active).signals_2.get(clock_id).widthUnit
				* ChronoWindow.zoom_factor)) == 0) {
			n = (int) (diff / (ChronoWindow.chrono.get(active).signals_2
					.get(clock_id).widthUnit * ChronoWindow.zoom_factor));
		} else {
			System.out.println(" MISMATCH ");
			JOptionPane.showMessageDialog(null, " Probl\ufffdme avec la grille !!!",
					"Error", JOptionPane.ERROR_MESSAGE);
		}

		int[] ar = new int[3];
		ar[0] = xgrid;
		ar[1] = xorigin;
		ar[2] = n;

		return ar;

	}// findgrid(int x,int clock_unit) : 0 SNAP - 1 : ORIGIN abcisse - 2 : Row
		// number

	public int [] getGridTable(){return this.grid_table;}
	public int [] getGridSnap(){return this.grid_snap;}
	public int [] getGrid(){return this.grid;}
	public int getGridVertices(int indice){return this.grid_vertices[indice];}
	public void setClockname(String val){this.clock_name = val;}
	public String getClockname(){return this.clock_name;}

}// end class GridObj
