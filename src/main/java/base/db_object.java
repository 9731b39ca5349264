/*
 * Snapshots the drawing objects of the active ChronoWindow tab and puts them back. The store_*
 * methods append every element of a caller's list to the matching db_ list. getData empties the
 * active tab's lists through clear, and the get* methods then append the stored objects back. copy
 * gives an independent duplicate, so a snapshot can be kept while the window goes on editing. The
 * target tab is looked up as ChronoWindow.chrono.get(ChronoWindow.active) on each call, so it
 * follows whichever tab is active at that moment.
 */
package base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjCurve;
import tools.ObjCurve3Points;
import tools.ObjLine;
import tools.Text;

public class db_object implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * Each list is serialized with the object, so every element type must be Serializable for copy
	 * to succeed.
	 */
	public ArrayList<Signals> db_Signals = new ArrayList<Signals>();
	public ArrayList<GridObj> db_GridObj = new ArrayList<GridObj>();
	public ArrayList<ObjLine> db_Objline = new ArrayList<ObjLine>();
	public ArrayList<Text> db_Text = new ArrayList<Text>();
	public ArrayList<BarObj> db_ObjBar = new ArrayList<BarObj>();
	public ArrayList<ArrowObj> db_ObjArrow = new ArrayList<ArrowObj>();
	public ArrayList<ObjCurve3Points> db_ObjCurve3pts = new ArrayList<ObjCurve3Points>();
	public ArrayList<ObjCurve> db_ObjCurve4pts = new ArrayList<ObjCurve>();
	public ArrayList<MeasureObj> db_MeasureObj = new ArrayList<MeasureObj>() ;
	
	/**
	 * Clearing comes first, so calling this twice leaves one copy of each object rather than two.
	 * The objects are shared by reference: undo and redo call it on a copy(), so that later edits
	 * through the window leave the stored snapshot unchanged.
	 */
	public void getData () {
		clear ();
		getSignals();
		getGrid ();
		getText ();
		getObjLine ();
		getObjBar ();
		getObjArrow();
		getObjCurve3pts();
		getObjCurve4pts ();
		getObjMeasure () ;
		
		
	}
	
	/**
	 * A copy of the stored lists, made in one serialization stream as Slot saves them.
	 */
	public db_object copy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bytes);
			oos.writeObject(this);
			oos.close();
			// Reading back from the byte array yields new objects. Because all the lists go
			// through one stream, an object referenced from two places, such as a bar and an arrow
			// holding it, stays one shared object in the copy.
			return (db_object) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			// Any serialization failure, such as a NotSerializableException from an element,
			// surfaces as an unchecked RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empties the nine lists of the active tab that the get* methods refill; the tab's other lists
	 * are left as they are.
	 */
	public void clear () {
		ChronoWindow.chrono.get(ChronoWindow.active).signals_2.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve3Points.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve4Points.clear();
		ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.clear();
	}
	
	public void getSignals () {
		for (int i =0; i<db_Signals.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(db_Signals.get(i));
		}
	}
	
	public void getGrid () {
		for (int i =0; i<db_GridObj.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.add(db_GridObj.get(i));
		}	
	}
	
	public void getText () {
		for (int i =0; i<db_Text.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(db_Text.get(i));
			
		}
		
	}
	
	/**
	 * Copies db_ObjBar into gestion_2.arraybar, while getObjBar copies db_Objline; getData calls
	 * both, so together they restore the bars and the lines.
	 */
	public void getObjLine () {
		for (int i =0; i<db_ObjBar.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraybar.add(db_ObjBar.get(i));
		}	
		
	}
	
	public void getObjBar () {
		for (int i =0; i<db_Objline.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(db_Objline.get(i));
			
		}
	}
	
	public void getObjArrow () {
		for (int i =0; i<db_ObjArrow.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arrayarrow.add(db_ObjArrow.get(i));
		}	
		
	}
	
	public void getObjCurve3pts () {
		for (int i =0; i<db_ObjCurve3pts.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve3Points.add(db_ObjCurve3pts.get(i));
			
		}
	}
	
	public void getObjCurve4pts () {
		for (int i =0; i<db_ObjCurve4pts.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve4Points.add(db_ObjCurve4pts.get(i));
			
		}	
		
	}
	public void getObjMeasure () {
		for (int i =0; i<db_MeasureObj.size(); i++) {
			ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.add(db_MeasureObj.get(i));
		}
		
	}
	
	/**
	 * Appends in order without checking for duplicates, so storing the same list twice keeps each
	 * signal twice.
	 */
	public void store_signals (ArrayList<Signals> mysig) {
		for (int i =0; i<mysig.size(); i++) {			
			mysig.get(i).getidDb();
			db_Signals.add(mysig.get(i));
		}
	}
	
	public void store_grid (ArrayList<GridObj> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_GridObj.add(mysig.get(i));
			}
	}
	
	public void store_line (ArrayList<ObjLine> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_Objline.add(mysig.get(i));
			}
	}
	
	public void store_text (ArrayList<Text> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_Text.add(mysig.get(i));
			}
	}
	
	public void store_bar (ArrayList<BarObj> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_ObjBar.add(mysig.get(i));
			}
	}
	
	public void store_arrow (ArrayList<ArrowObj> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_ObjArrow.add(mysig.get(i));
			}
	}
	
	public void store_curve3pts (ArrayList<ObjCurve3Points> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_ObjCurve3pts.add(mysig.get(i));
			}
	}
	
	public void store_curve4pts (ArrayList<ObjCurve> mysig) {
		for (int i =0; i<mysig.size(); i++) {
			db_ObjCurve4pts.add(mysig.get(i));
			}
	}
	
	/**
	 * Like the other store_* methods, it adds references rather than copies, so later edits to
	 * these objects show in the snapshot until copy is called.
	 */
	public void store_measureObj (ArrayList<MeasureObj> mymeasure) {
		for (int i =0; i<mymeasure.size(); i++) {			
			db_MeasureObj.add(mymeasure.get(i));
			}		
	}
	
	
	
	
}
