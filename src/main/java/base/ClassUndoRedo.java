/*
 * Snapshots the current diagram into the active chrono window's db_array. The list is cleared, one
 * db_object is added, and the signals, grid, lines, text and bars returned by Slot's static
 * getters are stored in it, so the array holds one snapshot at a time.
 */
package base;

import save.Slot;

public class ClassUndoRedo {
		
    public void save(int active_panel) {
        	//  ------------------------------------------------------------   SAVE ARRAY		
        	ChronoWindow.chrono.get(ChronoWindow.active).db_array.clear();        	
		    ChronoWindow.chrono.get(ChronoWindow.active).db_array.add(new db_object()); 	
		    // After the clear and a single add, pos is always 0.
		    int pos  = ChronoWindow.chrono.get(ChronoWindow.active).db_array.size() - 1;
		    
		    // Save objects to db object
		    ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_signals(Slot.getSignals()); 
		    ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_grid(Slot.getGrid()); 
		    ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_line(Slot.getObjline()); 
		    ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_text(Slot.getText()); 
		    ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_bar(Slot.getBar());
		    
    }
    
    
   
    
    
}
