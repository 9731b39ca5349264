/*
 * Saves the active chronogram to a file with Java object serialization and reads it back, either
 * into the active chronogram or into static holding lists. Each object list is written as an
 * Integer count followed by that many objects, in a fixed section order, then zoom, time, display,
 * version, antialiasing and selection values. save, load and load_serialize must keep that same
 * order, because a reader finds each section only by counting what came before it. load writes
 * straight into ChronoWindow and gestion state, while load_serialize fills the tmp_ lists that the
 * getters return.
 */
package save;

import base.ChronoWindow;
import base.GridObj;
import base.gestion;
import base.principale;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import signals.AdaptSignals;
import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.BarObj;
import tools.MeasureArrows;
import tools.MeasureLines;
import tools.MeasureObj;
import tools.ObjCurve;
import tools.ObjCurve3Points;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;

public class Slot
{
	/**
	 * Holding lists filled by load_serialize and returned by the getters below; being static, they
	 * are shared by every caller and replaced on each load_serialize call.
	 */
	public static ArrayList<Signals> tmp_signals = new ArrayList<Signals>();
	public static ArrayList<GridObj> tmp_GridObj = new ArrayList<GridObj>();
	public static ArrayList<ObjLine> tmp_Objline = new ArrayList<ObjLine>();
	public static ArrayList<Text> tmp_text = new ArrayList<Text>();
	public static ArrayList<BarObj> tmp_ObjBar = new ArrayList<BarObj>();
	public static ArrayList<ArrowObj> tmp_ObjArrow = new ArrayList<ArrowObj>();
	public static ArrayList<ObjCurve3Points> tmp_ObjCurve3Points = new ArrayList<ObjCurve3Points>();
	public static ArrayList<ObjCurve> tmp_ObjCurve4Points = new ArrayList<ObjCurve>();
	public static ArrayList<MeasureObj> tmp_MeasureObj = new ArrayList<MeasureObj>();


	/**
	 * Writes the active chronogram to saveDir, returning true on success and false after printing
	 * the stack trace of a file or I/O error. Each section count goes out as a boxed Integer
	 * through writeObject, which is why the readers cast every count back with (Integer).
	 */
	public static boolean save(File saveDir)
	{
		try (ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(saveDir)))) {


			// Signals come first; load and load_serialize wrap each one they read back in an
			// AdaptSignals.
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++)
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i));


			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++){
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i));
			}


			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.size(); i++){
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.get(i));
			}


			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.size(); i++)
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.get(i));


			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.size(); i++)
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.get(i));
			
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.size(); i++){
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.get(i));
			}
			
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.size(); i++){
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.get(i));
			}

			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.size(); i++){
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.get(i));
			}
			
			
			
			// Bars and arrows come from static lists on gestion rather than from the active
			// chronogram, so the same lists are saved whichever chronogram is active.
			oos.writeObject(gestion.arraybar.size());
			for(int i=0; i<gestion.arraybar.size(); i++)
				oos.writeObject(gestion.arraybar.get(i));

			oos.writeObject(gestion.arrayarrow.size());
			for(int i=0; i<gestion.arrayarrow.size(); i++)
				oos.writeObject(gestion.arrayarrow.get(i));


			// Four-point curves precede three-point curves here, and both readers follow this
			// order.
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve4Points.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve4Points.size(); i++)
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve4Points.get(i));

			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve3Points.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve3Points.size(); i++)
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve3Points.get(i));



			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.size());
			for(int i=0; i<ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.size(); i++)
				oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.get(i));


			// Zoom is stored as a step count, and load rebuilds the factor from it.
			oos.writeObject(ChronoWindow.pulse_zoom_in_out);


			//temps
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).nbrTimeLapse);
			// The two-dimensional timeLapse array goes out as a single object, and load casts it
			// back to int[][].
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).timeLapse);
			//affichage lignes
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).displayBackLines);
			//version
			oos.writeObject(principale.version);
			//antialiasing boolean
			oos.writeObject(ChronoWindow.chrono.get(ChronoWindow.active).antialiasing);
			//option selection
			oos.writeObject(ChronoWindow.option_selection_signals);
			//close
			oos.close();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

/**
 * Reads a file written by save into the active chronogram, appending to the lists it already
 * holds, and also restores zoom and resets toolbar labels. Returns true once the last value is
 * read, and false after printing the trace of an unresolved class, a missing file or an I/O error.
 */
public static boolean load(File openDir)
{
		int size = 0;

		try {
			ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(openDir)));
			// Only the classes that a chronogram holds are read back.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;java.awt.*;java.awt.geom.*;base.*;signals.*;tools.*;!*"));
			// The finally block closes the stream whether reading completes or a class cannot be
			// resolved.
			try{
				Signals obsignal_2;
				AdaptSignals ObSignal;
				GridObj grid;
				ObjLine objline;
				Text txt;
				
				Tiret tir;
				Assertion asser;
				MeasureLines mesli;
				MeasureArrows arrowmes;
				
				BarObj bar;
				ArrowObj arrow;
				ObjCurve objcurve;
				ObjCurve3Points objcurve3;
				
				MeasureObj mesobj;

				// Each section opens with its count, so a count of 3 means exactly three objects
				// of that section's type follow before the next count.
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					obsignal_2 = (Signals)ois.readObject();
					// Each stored Signals is wrapped in a new AdaptSignals before being added to
					// signals_2.
					ObSignal = new AdaptSignals(obsignal_2);
					ChronoWindow.chrono.get(ChronoWindow.active).signals_2.add(ObSignal);
				}


				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					grid = (GridObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.add(grid);
				}


				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					objline = (ObjLine)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayObjLine.add(objline);
				}


				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					txt = (Text)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).Arraytext.add(txt);
				}
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					tir = (Tiret)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayTiret.add(tir);
				}
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					asser = (Assertion)ois.readObject();
					// Each assertion is linked to the active chronogram with setChrono before it
					// is stored in ArrayAssertion.
					asser.setChrono(ChronoWindow.chrono.get(ChronoWindow.active));
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayAssertion.add(asser);
				}
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					mesli = (MeasureLines)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasure.add(mesli);
				}

				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					arrowmes = (MeasureArrows)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayArrow.add(arrowmes);
				}
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					bar = (BarObj)ois.readObject();
					gestion.arraybar.add(bar);
				}

				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					arrow = (ArrowObj)ois.readObject();
					gestion.arrayarrow.add(arrow);
				}



				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					objcurve = (ObjCurve)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve4Points.add(objcurve);
				}

				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					objcurve3 = (ObjCurve3Points)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).gestion_2.arraycurve3Points.add(objcurve3);
				}



				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					mesobj = (MeasureObj)ois.readObject();
					ChronoWindow.chrono.get(ChronoWindow.active).ArrayMeasureObj.add(mesobj);
				}

				
				ChronoWindow.pulse_zoom_in_out = (Integer)ois.readObject();
		    	// The cast to double before dividing keeps the fraction: a stored step of 5 gives
		    	// 1 + 0.5 = 1.5 and 15 gives 2.5, whereas integer division would give 1 for both.
		    	ChronoWindow.zoom_factor = 1+ (double)ChronoWindow.pulse_zoom_in_out/10;
		    	String txt01 = String.valueOf(ChronoWindow.zoom_factor);
		    	// The label shows String.valueOf of the factor, so a factor of 1.5 appears as
		    	// "Zoom : 1.5".
		    	ChronoWindow.toolbar_zoom_factor_label.setText("Zoom : "+txt01);
		    	// The mouse-position and move labels are set to fixed texts after every successful
		    	// read of the zoom step.
		    	ChronoWindow.toolbar_xymouse_label.setText("X Y");
		    	ChronoWindow.toolbar_move_label.setText("VERTICAL");


				//temps
				ChronoWindow.chrono.get(ChronoWindow.active).nbrTimeLapse = (Integer)ois.readObject();
				ChronoWindow.chrono.get(ChronoWindow.active).timeLapse = (int[][])ois.readObject();
				//affichage lignes
				ChronoWindow.chrono.get(ChronoWindow.active).displayBackLines = (Boolean)ois.readObject();
				//version
				String version = (String)ois.readObject();
				//antialiasing boolean
				ChronoWindow.chrono.get(ChronoWindow.active).antialiasing = (Boolean)ois.readObject();
				//selection option
				ChronoWindow.option_selection_signals = (Boolean)ois.readObject();
			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
				return false;
			}
			finally {
				ois.close();
			}
			// Reached only when every value, down to the final selection option, was read without
			// an exception.
			return true;
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// Missing files and I/O errors end up here after their stack trace is printed, so the
		// caller gets false.
		return false;
}


	/**
	 * Reads a file written by save into the tmp_ lists only, leaving the active chronogram as it
	 * was, and returns nothing: errors are printed and the lists keep whatever was read before the
	 * failure. Call the getters afterwards to obtain the results.
	 */
	public static void load_serialize(File openDir)
	{
		int size = 0;

		// All holding lists are emptied first so objects from an earlier call do not mix with this
		// file's objects.
		tmp_signals.clear();
		tmp_GridObj.clear();
		tmp_Objline.clear();
		tmp_text.clear();
		tmp_ObjBar.clear();
		tmp_ObjArrow.clear();
		tmp_ObjCurve3Points.clear();
		tmp_ObjCurve4Points.clear();
		tmp_MeasureObj.clear();

		try {
			ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(openDir)));
			try{
				Signals obsignal_2;
				AdaptSignals ObSignal;
				GridObj grid;
				ObjLine objline;
				Text txt;
				
				Tiret tir;
				Assertion asser;
				MeasureLines mesli;
				MeasureArrows arrowmes;

				BarObj bar;
				ArrowObj arrow;
				ObjCurve objcurve;
				ObjCurve3Points objcurve3;

				MeasureObj mesobj;



				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					obsignal_2 = (Signals)ois.readObject();
					ObSignal = new AdaptSignals(obsignal_2);
					tmp_signals.add(ObSignal);
				}


				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					grid = (GridObj)ois.readObject();
					tmp_GridObj.add(grid);
				}


				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					objline = (ObjLine)ois.readObject();
					tmp_Objline.add(objline);
				}


				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					txt = (Text)ois.readObject();
					tmp_text.add(txt);
				}
				
				// The Tiret, Assertion, MeasureLines and MeasureArrows sections are read and
				// dropped; they must still be consumed so the bar section that follows starts at
				// the right place in the stream.
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					tir = (Tiret)ois.readObject();
				}
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					asser = (Assertion)ois.readObject();
				}
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					mesli = (MeasureLines)ois.readObject();
				}

				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					arrowmes = (MeasureArrows)ois.readObject();
				}
				
				
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					bar = (BarObj)ois.readObject();
					tmp_ObjBar.add(bar);
				}

				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					arrow = (ArrowObj)ois.readObject();
					tmp_ObjArrow.add(arrow);
				}



				// Four-point curves go to tmp_ObjCurve4Points and three-point curves to
				// tmp_ObjCurve3Points, in the same order save wrote them.
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					objcurve = (ObjCurve)ois.readObject();
					tmp_ObjCurve4Points.add(objcurve);
				}

				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					objcurve3 = (ObjCurve3Points)ois.readObject();
					tmp_ObjCurve3Points.add(objcurve3);
				}



				// Reading stops after the measure objects; the zoom, time, display, version,
				// antialiasing and selection values at the end of the file are not read here.
				size = (Integer)ois.readObject();
				for(int i=0; i<size; i++){
					mesobj = (MeasureObj)ois.readObject();
					tmp_MeasureObj.add(mesobj);
				}


			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			finally {
				ois.close();
			}
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

	}



	/**
	 * The getters return the static lists themselves, so a caller's changes stay visible to later
	 * callers until load_serialize clears them.
	 */
	public static ArrayList<Signals> getSignals(){
		return tmp_signals;
	}

	public static ArrayList<GridObj> getGrid(){
		return tmp_GridObj;
	}

	public static ArrayList<ObjLine> getObjline(){
		return tmp_Objline;
	}
	public static ArrayList<Text> getText(){
		return tmp_text;
	}
	
	public static ArrayList<BarObj> getBar(){
		return tmp_ObjBar;
	}
	public static ArrayList<ArrowObj> getArrow(){
		return tmp_ObjArrow;
	}
	public static ArrayList<ObjCurve3Points> getCurve3pts(){
		return tmp_ObjCurve3Points;
	}
	public static ArrayList<ObjCurve> getCurve4pts(){
		return tmp_ObjCurve4Points;
	}
	public static ArrayList<MeasureObj> getMeasureObj(){
		return tmp_MeasureObj;
	}


}
