package base;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.ObjLine;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener,
        MouseMotionListener, Printable  {
    public gestion gestion_2;
    public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
    public BarObj ObjBar_selection = null;
    public boolean active_time_reference = false;

    /**
     * CHERCHE SIGNAL
     **/
    public Object[] find_signal(int xmouse, int ymouse) {
        Object[] obj_array = new Object[8];
        boolean find_signal = false;
        String signal_name, clock_name, type_obj;
        signal_name = "";
        clock_name = "";
        type_obj = "";
        int widthUnit = 0;
        int pos_signal = 0;
        int period = 0;
        int[] val1 = null;
        int x0 = 0;
        int clockId = 0;
        int ymax, ymin;
        int indice = 0;
        Signals s=null;
        int shift_max = GetGreatShift();

        // Rows are 65 pixels apart and each is hit-tested on a 25-pixel band: row 0 covers y
        // 40..65 and row 1 covers y 105..130. Bands never overlap, so at most one row matches, and
        // clicks in the gaps match none.
        for (int i = 0; i < signals_2.size(); i++) {
            type_obj = signals_2.get(i).type_obj;
            if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal") || type_obj.equals("SyncBus") || type_obj.equals("AsyncBus") || type_obj.equals("DralaVel")) {

                ymax = 65 + 65 * i;
                ymin = ymax - 25;

                if (ymouse >= ymin && ymouse <= ymax) {
                    s = signals_2.get(i);
                    find_signal = true;
                    signal_name = s.name;
                    pos_signal = i;
                    clock_name = s.clock_name;

                    /**
                     * CALCUL DE X0 { INDICE ENTIER }
                     -------------------------------------------- */
                    int indice_entier = (int) ( (xmouse - shift_max) / (signals_2.get(i).widthUnit * ChronoWindow.zoom_factor) );
					float indice_reel = (float) ( (xmouse - shift_max) / (signals_2.get(i).widthUnit * ChronoWindow.zoom_factor) );
					float diff = indice_reel - indice_entier;
					if (diff <= 0.5){
						indice = indice_entier;
					}else{
						indice = indice_entier + 1;
					}
					x0 = shift_max + (int)(indice * signals_2.get(i).widthUnit * ChronoWindow.zoom_factor);
                }
            }
        }

        // The result is positional and callers read it by index. Slots 4 and 5 stay 0 in this
        // method. Slot 7 is the left margin taken by the signal names.
        obj_array[0] = find_signal;
        obj_array[1] = signal_name;
        obj_array[2] = pos_signal;
        obj_array[3] = x0;
        obj_array[4] = widthUnit;
        obj_array[5] = clockId;
        obj_array[6] = indice;
        obj_array[7] = Signals.leftSpace ;// shift function of the signal name
        return obj_array;
    }


    /**
     * CALCULE X DE TRANSFERT
     **/
    public Object[] tutu(int xmouse, int ymouse) {
        boolean find_signal = false;
        String signal_name, clock_name, type_obj;
        signal_name = "";
        clock_name = "";
        type_obj = "";
        int pos_signal = 0;
        int period = 0;
        int[] val1 = null;
        int x0 = 0;
        int clockId = 0;
        int ymax, ymin;

        for (int i = 0; i < signals_2.size(); i++) {
            type_obj = signals_2.get(i).type_obj;
            if (type_obj.equals("SyncSignal")) {
                Signals s = (Signals) signals_2.get(i);
                // clockDomainId is used as an index into signals_2, so it must be a valid position
                // in that list. This runs before the row test, so period and clockId come from the
                // last SyncSignal in the list, whether or not it is hovered.
                clockId = s.clockDomainId;
                period = ((Signals) signals_2.get(clockId)).widthUnit;

                ymax = 65 + 65 * i;
                ymin = ymax - 25;

                if (ymouse >= ymin && ymouse <= ymax) {
                    find_signal = true;
                    signal_name = s.name;
                    pos_signal = i;
                    clock_name = s.clock_name;

                    for (int j = 0; j < signals_2.size(); j++) {
                        type_obj = signals_2.get(j).type_obj;
                        if (type_obj.equals("Clock")) {
                            // k is passed to xfind as both a grid index and a signals_2 index.
                            // This only gives a consistent width when grid k and signal k describe
                            // the same clock.
                            for (int k = 0; k < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); k++) {
                                if (clock_name.equals(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name)) {
                                    System.out.println(" --->  "+ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(k).clock_name);
                                    val1 = xfind(xmouse, k);
                                    x0 = val1[0];
                                }
                            }
                        }
                    }
                }
            }
        }

        Object[] obj_array = new Object[6];
        obj_array[0] = find_signal;
        obj_array[1] = signal_name;
        obj_array[2] = pos_signal;
        obj_array[3] = x0;
        obj_array[4] = period;
        obj_array[5] = clockId;
        return obj_array;
    }

    /**
     * Snaps x onto the clock grid and returns {snapped x, cell count from the left margin}. The
     * grid points are expected in ascending order. An x before the first point snaps to that first
     * point.
     */
    public int[] xfind(int x, int clockId) {
        int n = 0;
        int xnew = 0;
        int found_index = 0;
        int array_grid_snap[] = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(clockId).getGridSnap();
        if (x >= array_grid_snap[0]) {

            // Each point at or before x that is more than half a cell away moves the candidate to
            // the next point. The first point within half a cell ends the search. With grid
            // 100,120,140, width 20 and zoom 1.0, x=125 gives 120 and x=135 gives 140.
            for (int i = 0; i < array_grid_snap.length; i++) {
                if (x >= array_grid_snap[i]) {

                    int delta = x - array_grid_snap[i];
                    if (delta <= (signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor) / 2.0) {
                        xnew = array_grid_snap[i];
                        found_index = i;
                        break;
                    } else {
                        xnew = array_grid_snap[i + 1];
                    }
                }
            }
        } else {
            xnew = array_grid_snap[0];
        }
        int diff = xnew - Signals.leftSpace;
        int aaa = signals_2.get(clockId).widthUnit;
        int bbb = (int) ChronoWindow.zoom_factor;
        int operation = aaa * bbb;

        // The snapped x must lie a whole number of cells past Signals.leftSpace. With leftSpace
        // 100, xnew 140 and a 20-pixel cell, n is 2. Otherwise an error dialog is shown and n
        // stays 0.
        if (diff % (signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor) == 0.0) {
            n = (int) (diff / (signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor));
        } else {
            System.out.println(" MISMATCH ");
            JOptionPane.showMessageDialog(null, " Probl\ufffdme avec la grille !!!", "Error", JOptionPane.ERROR_MESSAGE);

        }
        int ar[] = new int[2];
        ar[0] = xnew;
        ar[1] = n;
        System.out.println("SNAP >>> " + xnew + " " + n);

        return ar;
    }

   /**
    * This version has no break, so the result comes from the last grid point at or before x. It
    * does not come from the first point within half a cell.
    */
   public int findXInGridObj(int x, int clockId){
        int xnew = 0;
        int array_grid_snap[] = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(clockId).getGridSnap();
        if (x >= array_grid_snap[0]) {
            for (int i = 0; i < array_grid_snap.length; i++) {
                if (x >= array_grid_snap[i]) {
                    int delta = x - array_grid_snap[i];
                    if (delta <= (signals_2.get(clockId).widthUnit * ChronoWindow.zoom_factor) / 2.0) {
                        xnew = array_grid_snap[i];
                    } else {
                        xnew = array_grid_snap[i + 1];
                    }
                }
            }
            return xnew;
        } else {
            xnew = array_grid_snap[0];
            return xnew;
        }
    }

     /**
      * Same snapping as above, but the grid and the cell width are looked up by clock name instead
      * of by index.
      */
     public int findXInGridObj(int x, String clockname) {
        int width = findClockWidth(clockname);
        int array_grid_snap[] = findGridSnap(clockname);
        int xnew = 0;

        if (x >= array_grid_snap[0]) {
            for (int i = 0; i < array_grid_snap.length; i++) {
                if (x >= array_grid_snap[i]) {
                    int delta = x - array_grid_snap[i];

                    if (delta <= (width * ChronoWindow.zoom_factor) / 2.0) {
                        xnew = array_grid_snap[i];
                    } else {
                        xnew = array_grid_snap[i + 1];
                    }
                }
            }
              return xnew;
        } else {
            xnew = array_grid_snap[0];
              return xnew;
        }
    }


    /**
     * Name-based twin of xfind(int, int). Its loop has no break, so the last grid point at or
     * before x decides xnew.
     */
    public int[] xfind(int x, String clockname) {
        int width = findClockWidth(clockname);

        int n = 0;
        int xnew = 0;
        int array_grid_snap[] = findGridSnap(clockname);
        if (x >= array_grid_snap[0]) {

            for (int i = 0; i < array_grid_snap.length; i++) {
                if (x >= array_grid_snap[i]) {

                    int delta = x - array_grid_snap[i];

                    if (delta <= (width * ChronoWindow.zoom_factor) / 2.0) {
                        xnew = array_grid_snap[i];
                    } else {
                        xnew = array_grid_snap[i + 1];
                    }
                }
            }
        } else {
            xnew = array_grid_snap[0];
        }
        int diff = xnew - Signals.leftSpace;

        if ((diff % (width * ChronoWindow.zoom_factor)) == 0.0) {
            n = (int) (diff / (width * ChronoWindow.zoom_factor));
        } else {
            System.out.println(" MISMATCH ");
            JOptionPane.showMessageDialog(null, " Probl\ufffdme avec la grille !!!", "Error", JOptionPane.ERROR_MESSAGE);

        }

        System.out.println("SNAP >>> " + xnew + " " + n);

        int tab_return[] = new int[2];
        tab_return[0] = xnew;
        tab_return[1] = n;

        return tab_return;
    }

    /**
     * Returns {snapped x, index of that point in the grid array}. The index is found again by
     * exact value in the second loop, so it does not depend on leftSpace being aligned.
     */
    public int[] xfindbis(int x, String clockname) {
        int width = findClockWidth(clockname);

        int xnew = 0;
        int found_index = 0;
        int array_grid_snap[] = findGridSnap(clockname);

        if (x >= array_grid_snap[0]) {

            for (int i = 0; i < array_grid_snap.length; i++) {
                if (x >= array_grid_snap[i]) {

                    int delta = x - array_grid_snap[i];
                    if (delta <= (width * ChronoWindow.zoom_factor) / 2.0) {
                        xnew = array_grid_snap[i];
                        found_index = i;
                        break;
                    } else {
                        xnew = array_grid_snap[i + 1];
                    }
                }
            }
        } else {
            xnew = array_grid_snap[0];
        }


        for (int i = 0; i < array_grid_snap.length; i++) {
            if (array_grid_snap[i] == xnew) {
                found_index = i;
                break;
            }
        }

        compute_specific_leftsapce(clockname);

        int tab_return[] = new int[2];
        tab_return[0] = xnew;
        tab_return[1] = found_index;

        return tab_return;
    }



    /**
     * Only entries of type "Clock" with the clock flag set count. When names repeat, the last one
     * wins. An unknown name gives 0, which makes every half-cell test in the snap methods compare
     * against 0.
     */
    public int findClockWidth(String clockname) {
        int width = 0;

        for (int i = 0; i < signals_2.size(); i++) {
            String type_obj = signals_2.get(i).type_obj;

            if (type_obj.equals("Clock") && signals_2.get(i).clock) {
                String clock_reference = signals_2.get(i).name;
                if (clock_reference.equals(clockname)) {
                    width = signals_2.get(i).widthUnit;
                }
            }
        }

        return width;
    }

    /**
     * Returns the first position whose name matches, or -1 when none does.
     */
    public int findSignalInArray(String findname, ArrayList<Signals> obj_arraylist ) {
        int position = -1;

        for (int i = 0; i < obj_arraylist.size(); i++) {
            if (obj_arraylist.get(i).name.equals(findname)) {
                position = i;
                break;
            }
        }


        return position;
    }

    
    public int findSignalInArrayByIdDB(String id, ArrayList<Signals> obj_arraylist ) {
        int position = -1;

        for (int i = 0; i < obj_arraylist.size(); i++) {
            if (obj_arraylist.get(i).getidDb().equals(id)) {
                position = i;
                break;
            }
        }


        return position;
    } 
    
    
    /**
     * Returns null when no grid carries this clock name. When names repeat, the last grid wins.
     */
    public int [] findGridSnap(String clockname){
       int array_grid_snap[] = null;
       for(int i = 0; i < arrayGridObj.size(); i++){
          if(arrayGridObj.get(i).clock_name.equals(clockname)){
              array_grid_snap = arrayGridObj.get(i).getGridSnap();
          }
       }
       return array_grid_snap;
    }


   /**
    * The ids are collected first and matched afterwards, so the scan and the removals work on
    * separate lists.
    */
   public void deleteObjLineAttachedToClock(String findname) {
        ArrayList<String> arrayId = findObjLineAttachedToClock(findname);

        for (int i = 0; i < arrayId.size(); i++) {
            String cequejecherche = arrayId.get(i);
            for (int j = 0; j < ArrayObjLine.size(); j++) {
                if (ArrayObjLine.get(j).getidDb().equals(arrayId.get(i))) {
                    ArrayObjLine.remove(j);
                }
            }
        }
    }

  /**
   * Bars come from the shared gestion.arraybar list. Deletion goes through gestion_2 so the owner
   * of that list removes them.
   */
  public void deleteObjBarAttachedToClock(String findname) {
        ArrayList<BarObj> arrayBarObjToDelete = findObjBarAttachedToClock(findname);
        for (int i = 0; i < arrayBarObjToDelete.size(); i++) {
           gestion_2.deleteBarObj(arrayBarObjToDelete.get(i));
        }
    }

    public ArrayList<String> findObjLineAttachedToClock(String findname) {
        ArrayList<String> arrayIdDetectedObjLine = new ArrayList<String>();
        for (int i = 0; i < ArrayObjLine.size(); i++) {
            if (ArrayObjLine.get(i).getAttachedClockName().equals(findname)) {
                arrayIdDetectedObjLine.add(ArrayObjLine.get(i).getidDb());
            }
        }

        return arrayIdDetectedObjLine;
    }

  public ArrayList<BarObj> findObjBarAttachedToClock(String findname) {
        ArrayList<BarObj> arrayDetectedObjBar = new ArrayList<BarObj>();
        for (int i = 0; i < gestion.arraybar.size(); i++) {
            if (gestion.arraybar.get(i).getAttachedClockName().equals(findname)) {
                arrayDetectedObjBar.add(gestion.arraybar.get(i));
            }
        }

        return arrayDetectedObjBar;
    }



    public int mouseCurrentX = 0;
    public int mouseCurrentY = 0;
    public int timeReference = 0;
    public int nReference = 0;

    public boolean active_screenCapture = false;
    public BufferedImage bufImg = null;
    public int x1capture, y1capture;
    public int x2capture, y2capture;

    /**
     * Toggles the reference flag and records the reference from the mouse position, snapped on
     * grid 0. Both the x and the cell count are kept so the reference can be drawn relative to the
     * grid.
     */
    public void TimeReference() {
        active_time_reference = !active_time_reference;
        JOptionPane.showMessageDialog(null, " ++++ "+mouseCurrentX+" "+mouseCurrentY, "Info", JOptionPane.INFORMATION_MESSAGE);
        int val[];
        val = xfind(mouseCurrentX, 0);
        timeReference = val[0];
        nReference = val[1];
        this.repaint();
    }

    // Paints the active chronogram into an off-screen image
    public void screenCapture() {
        active_screenCapture = true;
        int setWidth = 5000;
        int setHeight = 2000;
        bufImg = new BufferedImage(setWidth, setHeight, BufferedImage.TYPE_3BYTE_BGR);
        Graphics g = bufImg.getGraphics();
        ChronoWindow.chrono.get(ChronoWindow.active).paint(g);
    }

    public void setStartPoint(int x, int y) {
        x1capture = x;
        y1capture = y;
    }

    public void setEndPoint(int x, int y) {
        x2capture = x;
        y2capture = y;
    }

    /**
     * The corners are normalized so that dragging in any direction gives a non-negative width and
     * height.
     */
    public void drawPerfectRect(Graphics g, int x, int y, int x2, int y2) {
        int px = Math.min(x1capture, x2capture);
        int py = Math.min(y1capture, y2capture);
        int pw = Math.abs(x1capture - x2capture);
        int ph = Math.abs(y1capture - y2capture);
        g.drawRect(px, py, pw, ph);
        g.drawRect(100, 125, 250, 300);
    }

     public void xxxxxqueryObjBar(){
        int val[]=null;
        int i;
        String recherche;
        int j;
        if (ObjBar_selection != null) {
            System.out.println("Query BarObj");
            Object riri = ObjBar_selection;
            DialogBox db = new DialogBox(null, "Properties", "model_properties_barobj_window", 0, 0, riri, null);
            db.showDialog();
            if (db.valid == true && db.action.equals("ok")) {
                   if(db.selection_snap.equals("Snap")){
                    // The bar's old x is rebuilt from its cell count and its current clock width
                    // before the clock is changed. It is then re-snapped on the grid of the newly
                    // chosen clock.
                    int ag = (ObjBar_selection.getN()*findClockWidth(ObjBar_selection.getAttachedClockName()));
                    int x = ag + GetGreatShift();
                    ObjBar_selection.setAttachedClockIndice(db.selection_clock_indice);
                    ObjBar_selection.setAttachedClockName(db.selection_clock_name);
                    ObjBar_selection.setYmin(db.selection_ymin);
                    ObjBar_selection.setYmax(db.selection_ymax);

                    ObjBar_selection.setStateSnapClock(db.selection_snap);

                       for(i=0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++){
                           if(ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name.equals(db.selection_clock_name)){
                               val = ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).findgrid(x, db.selection_clock_name);
                               ObjBar_selection.setX(val[0]);
                               // Slot 2 of findgrid's result is taken as the bar's new cell count.
                               // The halo is the bar's hit area, 5 pixels around x and beyond
                               // y0..y1.
                               ObjBar_selection.setN(val[2]);
                               ObjBar_selection.setXminHalo(ObjBar_selection.getX() - 5);
                               ObjBar_selection.setXmaxHalo(ObjBar_selection.getX() + 5);

                               ObjBar_selection.setYminHalo(ObjBar_selection.getY0() - 5);
                               ObjBar_selection.setYmaxHalo(ObjBar_selection.getY1() + 5);
                               ObjBar_selection.setGridUnit(findClockWidth(db.selection_clock_name));
                           }
                       }

                       // Each incident arrow follows the bar's x. If this bar starts the arrow,
                       // the arrow's xmin end moves; otherwise its xmax end moves.
                       ArrayList<ArrowObj> ttt = ObjBar_selection.getIncidentArrow();
                       for(j=0; j < ttt.size(); j++){
                           if(ttt.get(j).getStartBar().getidDb().equals(ObjBar_selection.getidDb())){
                                System.out.println("Start");
                                ttt.get(j).setXmin(ObjBar_selection.getX());
                                ttt.get(j).setXminHalo(ObjBar_selection.getX()-5);
                           }else{
                                System.out.println("end");
                                ttt.get(j).setXmax(ObjBar_selection.getX());
                                ttt.get(j).setXmaxHalo(ObjBar_selection.getX()+5);
                            }
                        }
                   }else{
                    ObjBar_selection.setAttachedClockIndice(db.selection_clock_indice);
                    ObjBar_selection.setAttachedClockName(db.selection_clock_name);
                    ObjBar_selection.setYmin(db.selection_ymin);
                    ObjBar_selection.setYmax(db.selection_ymax);

                    ObjBar_selection.setStateSnapClock(db.selection_snap);

                     ArrayList<ArrowObj> ttt = ObjBar_selection.getIncidentArrow();
                       for(j=0; j < ttt.size(); j++){
                           if(ttt.get(j).getStartBar().getidDb().equals(ObjBar_selection.getidDb())){
                                System.out.println("Start");
                                ttt.get(j).setXmin(ObjBar_selection.getX());
                                ttt.get(j).setXminHalo(ObjBar_selection.getX()-5);
                           }else{
                                System.out.println("end");
                                ttt.get(j).setXmax(ObjBar_selection.getX());
                                ttt.get(j).setXmaxHalo(ObjBar_selection.getX()+5);
                            }
                        }
                   }

   
                   // Arrows in the shared gestion.arrayarrow list are matched by the bar's id.
                   // They take on the bar's new clock name, cell count and clock width at
                   // whichever end refers to it.
                   recherche = ObjBar_selection.getidDb();
                   for(j=0; j < gestion.arrayarrow.size(); j++){
                           if(gestion.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)){
                                  System.out.println("dfsdd");
                                gestion.arrayarrow.get(j).getStartBar().setAttachedClockName(ObjBar_selection.getAttachedClockName());
                                gestion.arrayarrow.get(j).setAttachedClock1(ObjBar_selection.getAttachedClockName());
                                gestion.arrayarrow.get(j).setNstart(val[2]);
                                gestion.arrayarrow.get(j).setWidth1(findClockWidth(ObjBar_selection.getAttachedClockName()));
                            }if(gestion.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)){
                                 System.out.println("zoby");
                                 gestion.arrayarrow.get(j).getEndBar().setAttachedClockName(ObjBar_selection.getAttachedClockName());
                                 gestion.arrayarrow.get(j).setAttachedClock2(ObjBar_selection.getAttachedClockName());                               
                                 gestion.arrayarrow.get(j).setNend(val[2]); 
                                 gestion.arrayarrow.get(j).setWidth2(findClockWidth(ObjBar_selection.getAttachedClockName()));
                            }
                    }
                  this.repaint();  
            }
        }
    }

}
