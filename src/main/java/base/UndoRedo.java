/*
 * Takes undo/redo snapshots of the active chronogram. addUndoRedo appends a db_object to that
 * tab's db_array and fills it with the lists returned by the Slot getters. store_signals gathers
 * the tab's signals into this object's own db_Signals list.
 */
package base;

import java.util.ArrayList;

import save.Slot;

import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjCurve;
import tools.ObjCurve3Points;
import tools.ObjLine;
import tools.Text;

public class UndoRedo {
    
    /**
     * The db_ lists belong to this instance and are separate from the db_object snapshots kept in
     * the chrono's db_array.
     */
    public ArrayList<Signals> db_Signals = new ArrayList<>();
    public ArrayList<GridObj> db_GridObj = new ArrayList<>();
    public ArrayList<ObjLine> db_Objline = new ArrayList<>();
    public ArrayList<Text> db_Text = new ArrayList<>();
    public ArrayList<BarObj> db_ObjBar = new ArrayList<>();
    public ArrayList<ArrowObj> db_ObjArrow = new ArrayList<>();
    public ArrayList<ObjCurve3Points> db_ObjCurve3pts = new ArrayList<>();
    public ArrayList<ObjCurve> db_ObjCurve4pts = new ArrayList<>();
    public ArrayList<MeasureObj> db_MeasureObj = new ArrayList<>();
    
    public void addUndoRedo() {
        
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.add(new db_object());
        
        // Index of the element just appended, so each store_ call below fills the new snapshot and
        // not an earlier one.
        int pos = ChronoWindow.chrono.get(ChronoWindow.active).db_array.size()-1;
        
        // Nine categories are stored: signals, grid, lines, text, bars, arrows, three- and
        // four-point curves, and measure objects; a category left out here would be missing from
        // the snapshot.
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_signals(Slot.getSignals());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_grid(Slot.getGrid());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_line(Slot.getObjline());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_text(Slot.getText());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_bar(Slot.getBar());
        
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_arrow(Slot.getArrow());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_curve3pts(Slot.getCurve3pts());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_curve4pts(Slot.getCurve4pts());
        ChronoWindow.chrono.get(ChronoWindow.active).db_array.get(pos).store_measureObj(Slot.getMeasureObj());
    }
    
    
    // memorize current signals list
    public void store_signals() {
        // Adds references, not copies, and never clears the list first, so calling it twice lists
        // every signal twice.
        for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
            db_Signals.add(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i));
        }
    }
}
