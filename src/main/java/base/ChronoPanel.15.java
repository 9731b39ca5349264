package base;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjLine;

/**
 * Timing-diagram panel holding the signals, markers, measures and selection state edited through
 * dialogs. Bars and arrows are read from the static lists on gestion, while curves are read from
 * the gestion_2 instance.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
    public gestion gestion_2;

    /**
     * signal arraylist
     */
    public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
    public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<MeasureObj>();
    public boolean activeAddText = false;

    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public ArrayList<ObjLine> ArrayObjLine_selected = new ArrayList<ObjLine>();
    public ArrayList<Integer> ArrayObjLine_indice = new ArrayList<Integer>();
    /**
     * Last {x, n} pair returned by xfindbis when a bar is snapped: the snapped x position and its
     * grid index.
     */
    public int[] array_storage_result = null;
    public ObjLine ObjLine_selection = null;
    public BarObj ObjBar_selection = null;
    /**
     * Copy and paste are one-shot flags: PasteObj only arms paste after a copy, and clears the
     * copy flag.
     */
    public boolean action_copy_obj = false;
    public boolean action_paste_obj = false;
    public MeasureObj MeasureObj_selection = null;
    public String signal_choice_name;
    public String freeMarker_textMarker;

    int[] arr = new int[5];
    public static FontMetrics metrics;
    public String freeMarker_selection_snap = "";

    /**
     * Opens the measure dialog for MeasureObj_selection and applies its text, clock and snap mode
     * to the list entry with the same database id.
     */
    public void queryObjMeasure() {
        // This runs before the selection check, so ArrayMeasureObj must hold at least one entry
        // whenever this method is called.
        MeasureObj obj = ArrayMeasureObj.get(0);
        if (MeasureObj_selection != null) {
            System.out.println("Query MasureObj");
            Object transfert_obj = MeasureObj_selection;
            DialogBox db = new DialogBox(null, "Edit measure text", "model_measure_window", 0, 0, transfert_obj, null);
            db.showDialog();
            if (db.valid && db.action.equals("ok")) {
                for (int i = 0; i < ArrayMeasureObj.size(); i++) {
                    if (ArrayMeasureObj.get(i).getidDb().equals(MeasureObj_selection.getidDb())) {
                        System.out.println(" ##### " + db.textMeasure + " " + db.selection_clock_name + " " + db.selection_snap);
                        ArrayMeasureObj.get(i).setText(db.textMeasure);
                        ArrayMeasureObj.get(i).setAttachedClock(db.selection_clock_name);
                        ArrayMeasureObj.get(i).setStateSnapClock(db.selection_snap);
                        if (db.selection_snap.equals("Snap")) {
                            // drag_vertices returns {snapped x, grid index} on the active chrono.
                            // Each end of the measure is snapped separately against the attached
                            // clock.
                            int[] tab = ChronoWindow.chrono.get(ChronoWindow.active).drag_vertices(MeasureObj_selection.getX1Measure(), MeasureObj_selection.getAttachedClock());
                            int xnew = tab[0];
                            int n = tab[1];
                            System.out.println(" ****** " + n);
                            MeasureObj_selection.SetX1Measure(xnew);
                            tab = ChronoWindow.chrono.get(ChronoWindow.active).drag_vertices(MeasureObj_selection.getX2Measure(), MeasureObj_selection.getAttachedClock());
                            xnew = tab[0];
                            n = tab[1];
                            System.out.println(" ****** " + n);
                            MeasureObj_selection.SetX2Measure(xnew);
                            ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                        }
                    }
                }
            }

        }

    }

    /**
     * Opens the bar properties dialog, then re-places the bar and every arrow that starts or ends
     * on it.
     */
    public void queryObjBar() {

        int[] val = null;

        if (ObjBar_selection != null) {
            System.out.println("Query BarObj");
            Object riri = ObjBar_selection;
            DialogBox db = new DialogBox(null, "Properties", "model_properties_barobj_window", 0, 0, riri, null);
            db.showDialog();
            if (db.valid && db.action.equals("ok")) {
                // These are read before the dialog values are applied, so the bar's current x is
                // later snapped against the newly chosen clock.
                int x = ObjBar_selection.getX();
                int N = ObjBar_selection.getN();
                int width = findClockWidth(ObjBar_selection.getAttachedClockName());
                // Screen x = shift + N * clock width * zoom. For example, shift 100, N 3, width 20
                // and zoom 1.5 give 100 + 90 = 190.
                int xcompute = (int) (GetGreatShift() + N * (width * ChronoWindow.zoom_factor));
                ObjBar_selection.setAttachedClockName(db.selection_clock_name);
                ObjBar_selection.setYmin(db.selection_ymin);
                ObjBar_selection.setYmax(db.selection_ymax);
                ObjBar_selection.setStateSnapClock(db.selection_snap);
                if (db.selection_snap.equals("Snap")) {

                    array_storage_result = null;
                    array_storage_result = xfindbis(x, db.selection_clock_name);
                    ObjBar_selection.setGridUnit(findClockWidth(ObjBar_selection.getAttachedClockName()));
                    ObjBar_selection.setX(array_storage_result[0]);
                    ObjBar_selection.setN(array_storage_result[1]);
                    // The halo is the hit box around the bar: 5 px on each side horizontally, and
                    // 5 px beyond y0 and y1.
                    ObjBar_selection.setXminHalo(ObjBar_selection.getX() - 5);
                    ObjBar_selection.setXmaxHalo(ObjBar_selection.getX() + 5);
                    ObjBar_selection.setYminHalo(ObjBar_selection.getY0() - 5);
                    ObjBar_selection.setYmaxHalo(ObjBar_selection.getY1() + 5);
                    ArrayList<ArrowObj> ttt = ObjBar_selection.getIncidentArrow();
                    for (int j = 0; j < ttt.size(); j++) {
                        // An incident arrow whose start bar is not this bar is treated as ending
                        // on it.
                        if (ttt.get(j).getStartBar().getidDb().equals(ObjBar_selection.getidDb())) {
                            System.out.println("Start");
                            ttt.get(j).setStateSnapClockStart("Snap");
                            ttt.get(j).setXmin(ObjBar_selection.getX());
                            ttt.get(j).setXminHalo(ObjBar_selection.getX() - 5);
                        } else {
                            System.out.println("end");
                            ttt.get(j).setStateSnapClockEnd("Snap");
                            ttt.get(j).setXmax(ObjBar_selection.getX());
                            ttt.get(j).setXmaxHalo(ObjBar_selection.getX()+5);
                        }
                    }
                    String recherche = ObjBar_selection.getidDb();
                    // The global arrow list is updated as well, and a single arrow can match both
                    // tests if it starts and ends on this bar. Only the snap branch also stores
                    // the new grid index in Nstart and Nend.
                    for (int j = 0; j < gestion.arrayarrow.size(); j++) {
                        if (gestion.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)) {
                            gestion.arrayarrow.get(j).setStateSnapClockStart("Snap");
                            gestion.arrayarrow.get(j).getStartBar().setAttachedClockName(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setAttachedClock1(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setNstart(array_storage_result[1]);
                            gestion.arrayarrow.get(j).setWidth1(findClockWidth(ObjBar_selection.getAttachedClockName()));

                        }
                        if (gestion.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)) {
                            gestion.arrayarrow.get(j).setStateSnapClockEnd("Snap");
                            gestion.arrayarrow.get(j).getEndBar().setAttachedClockName(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setAttachedClock2(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setNend(array_storage_result[1]);
                            gestion.arrayarrow.get(j).setWidth2(findClockWidth(ObjBar_selection.getAttachedClockName()));
                        }
                    }
                }
                // pas snap
                else {
                    // Without snap, the bar keeps its free x, and the arrows take that x with
                    // their snap state set to "No".
                    BarObjPosition(ObjBar_selection.getX());
                    ArrayList<ArrowObj> ttt = ObjBar_selection.getIncidentArrow();
                    for (int j = 0; j < ttt.size(); j++) {
                        if (ttt.get(j).getStartBar().getidDb().equals(ObjBar_selection.getidDb())) {
                            System.out.println("Start");
                            ttt.get(j).setStateSnapClockStart("No");
                            ttt.get(j).setXmin(ObjBar_selection.getX());
                            ttt.get(j).setXminHalo(ObjBar_selection.getX() - 5);
                        } else {
                            System.out.println("end");
                            ttt.get(j).setStateSnapClockEnd("No");
                            ttt.get(j).setXmax(ObjBar_selection.getX());
                            ttt.get(j).setXmaxHalo(ObjBar_selection.getX()+5);
                        }
                    }
                    String recherche = ObjBar_selection.getidDb();
                    for (int j = 0; j < gestion.arrayarrow.size(); j++) {
                        if (gestion.arrayarrow.get(j).getStartBar().getidDb().equals(recherche)) {
                            gestion.arrayarrow.get(j).setStateSnapClockStart("No");
                            gestion.arrayarrow.get(j).getStartBar().setAttachedClockName(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setAttachedClock1(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setWidth1(findClockWidth(ObjBar_selection.getAttachedClockName()));

                        }
                        if (gestion.arrayarrow.get(j).getEndBar().getidDb().equals(recherche)) {
                            gestion.arrayarrow.get(j).setStateSnapClockEnd("No");
                            gestion.arrayarrow.get(j).getEndBar().setAttachedClockName(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setAttachedClock2(ObjBar_selection.getAttachedClockName());
                            gestion.arrayarrow.get(j).setWidth2(findClockWidth(ObjBar_selection.getAttachedClockName()));
                        }
                    }
                }
            }

        }
        repaint();
    }

    /**
     * Computes the common y range of two bars. Returns {ylow, yhigh, valid},
     * where valid is 0 when the bars do not overlap vertically.
     */
    public int[] arrowYRange(BarObj barStart, BarObj barEnd) {
        int barStartYmin = barStart.getYmin();
        int barStartYmax = barStart.getYmax();
        int barEndYmin = barEnd.getYmin();
        int barEndYmax = barEnd.getYmax();
        int ylow = 0;
        int yhigh = 0;
        int valid_arrow = 1;

        if (barStartYmin <= barEndYmin && barEndYmax <= barStartYmax) {
            ylow = barEndYmin;
            yhigh = barEndYmax;
        }
        if (barEndYmin <= barStartYmin && barEndYmax <= barStartYmax) {
            ylow = barStartYmin;
            yhigh = barEndYmax;
        }
        if (barStartYmin <= barEndYmin && barStartYmax <= barEndYmax) {
            ylow = barEndYmin;
            yhigh = barStartYmax;
        }
        if (barEndYmax < barStartYmin) {
            ylow = 0;
            yhigh = 0;
            valid_arrow = 0;
        }
        if (barStartYmax < barEndYmin) {
            ylow = 0;
            yhigh = 0;
            valid_arrow = 0;
        }
        if (barStartYmax == barEndYmin) {
            ylow = barStartYmax;
            yhigh = barStartYmax;
        }
        if (barStartYmin == barEndYmax) {
            ylow = barStartYmin;
            yhigh = barStartYmin;
        }
        if (barEndYmin <= barStartYmin && barStartYmax <= barEndYmax) {
            ylow = barStartYmin;
            yhigh = barStartYmax;
        }
        if (barStartYmin <= barEndYmin && barStartYmax <= barEndYmax) {
            ylow = barEndYmin;
            yhigh = barStartYmax;
        }
        if (barEndYmin <= barStartYmin && barEndYmax <= barStartYmax) {
            ylow = barStartYmin;
            yhigh = barEndYmax;
        }
        if (barEndYmin <= barStartYmin && barStartYmax <= barEndYmax) {
            ylow = barStartYmin;
            yhigh = barStartYmax;
        }
        if (barStartYmin <= barEndYmin && barStartYmax <= barEndYmax) {
            ylow = barEndYmin;
            yhigh = barStartYmax;
        }
        if (barEndYmin <= barStartYmin && barEndYmax <= barStartYmax) {
            ylow = barStartYmin;
            yhigh = barEndYmax;
        }
        if (barStartYmin <= barEndYmin && barEndYmax <= barStartYmax) {
            ylow = barEndYmin;
            yhigh = barEndYmax;
        }
        if (barEndYmin <= barStartYmin && barEndYmax <= barStartYmax) {
            ylow = barStartYmin;
            yhigh = barEndYmax;
        }
        if (barStartYmin <= barEndYmin && barStartYmax <= barEndYmax) {
            ylow = barEndYmin;
            yhigh = barStartYmax;
        }
        int arr[] = new int[3];
        arr[0] = ylow;
        arr[1] = yhigh;
        arr[2] = valid_arrow;
        return arr;
    }

    public void addText() {
        activeAddText = true;

    }

    public void aze() {

    }

    /**
     * Applies the marker dialog to ArrayObjLine[indice]. The previous clock and snap mode are read
     * from ObjLine_selection, so that must be the same marker.
     */
    public void editMarker(ObjLine obj, int indice) {

        DialogBox db = new DialogBox(null, "Edit text marker", "model_freemarker_window", 0, 0, obj, null);
        db.showDialog();
        if (db.valid && db.action.equals("ok")) {
            // These are saved before the setters below run, because the comparisons further down
            // need the old values.
            String mem_attached_clock = ObjLine_selection.getAttachedClockName();
            String mem_snap_mode = ObjLine_selection.getStateSnapClock();
            signal_choice_name = db.selection_clock_name;
            freeMarker_selection_snap = db.selection_snap;
            freeMarker_textMarker = db.textMarker;
            ArrayObjLine.get(indice).setText(db.textMarker);
            ArrayObjLine.get(indice).setStateSnapClock(db.selection_snap);
            ArrayObjLine.get(indice).setAttachedClockName(db.selection_clock_name);
            ArrayObjLine.get(indice).setGridUnit(findClockWidth(db.selection_clock_name));

            if (!mem_attached_clock.equals(signal_choice_name)) {
                // After a clock change, x is rebuilt from the stored grid indices times the new
                // clock width, with no shift or zoom. For example, NStart 4 and width 25 give x0 =
                // 100.
                int x0 = ArrayObjLine.get(indice).getNStart() * (findClockWidth(signal_choice_name));
                int x1 = ArrayObjLine.get(indice).getNEnd() * findClockWidth(signal_choice_name);
                ArrayObjLine.get(indice).setX0(x0);
                ArrayObjLine.get(indice).setX1(x1);
            }
            if (!mem_snap_mode.equals(freeMarker_selection_snap)) {
                if (freeMarker_selection_snap.equals("Snap")) {
                    System.out.println("Snap");
                    // xfind returns {snapped x, grid index} for each end of the marker.
                    int[] val1 = xfind(ArrayObjLine.get(indice).getX0(), db.selection_clock_name);
                    int[] val2 = xfind(ArrayObjLine.get(indice).getX1(), db.selection_clock_name);
                    int x0 = val1[0];
                    int x1 = val2[0];
                    int nStart = val1[1];
                    int nEnd = val2[1];
                    ArrayObjLine.get(indice).setX0(x0);
                    ArrayObjLine.get(indice).setX1(x1);
                    ArrayObjLine.get(indice).setNStart(nStart);
                    ArrayObjLine.get(indice).setNEnd(nEnd);
                } else {
                    System.out.println("No");
                    ArrayObjLine.get(indice).setNoSnapCas1(false);
                    ArrayObjLine.get(indice).setNoSnapCas2(false);
                    ArrayObjLine.get(indice).setNoSnapCas3(false);
                    ArrayObjLine.get(indice).setNoSnapCas3(false);
                }
            }
            // The halo must be refreshed after x and y change, or hit testing would use the old
            // box.
            ArrayObjLine.get(indice).ObjLineUpdateHalo();
            ArrayObjLine.get(indice).setColor(db.ObjColor);
            repaint();

        }
    }

    public void updateArrowHalo() {
        int max_shift = GetGreatShift();
        for (int i = 0; i < gestion.arraybar.size(); i++) {
            String attached_clock = gestion.arraybar.get(i).getAttachedClockName();
            ArrayList<ArrowObj> aaa = gestion.arraybar.get(i).incidentArrow();

            for (int j = 0; j < aaa.size(); j++) {
                int Ns = aaa.get(j).getStartBar().getN();
                int Ne = aaa.get(j).getEndBar().getN();
                // Arrow ends are recomputed from their bars' grid indices, using the clock width
                // of the bar currently being visited.
                int x0 = (int) (max_shift + Ns * (findClockWidth(attached_clock) * ChronoWindow.zoom_factor));
                int x1 = (int) (max_shift + Ne * (findClockWidth(attached_clock) * ChronoWindow.zoom_factor));
                aaa.get(j).lolox0(x0);
                aaa.get(j).lolox1(x1);
            }
        }

    }

    public void PasteObj() {
        if (action_copy_obj) {
            action_paste_obj = true;
            action_copy_obj = false;
            Cursor("type_cross");
        }
    }

    /**
     * Chains the selected markers after the first one. The first keeps its place and gives its y
     * and NEnd to the others.
     */
    public void aligner() {

        int nstart=5;
        int nend=0;
        int y=-1;
        for (int i = 0; i < ArrayObjLine.size(); i++) {
            if (ArrayObjLine.get(i).getSelected()) {
                ArrayObjLine_selected.add(ArrayObjLine.get(i));
                ArrayObjLine_indice.add(i);
            }
        }
        for (int i = 0; i < ArrayObjLine_selected.size(); i++) {
            if(i==0){
                y=ArrayObjLine_selected.get(0).getY0();
                nstart=ArrayObjLine_selected.get(0).getNEnd();
            }
            if(i!=0){
                ArrayObjLine_selected.get(i).setNStart(nstart);
                // Each marker spans NSpace units and leaves a gap of its own NSpace before the
                // next one. For example, a first NEnd of 10 and an NSpace of 3 give 10..13, and
                // the next marker starts at 16.
                nend=nstart+ArrayObjLine_selected.get(i).getNSpace();
                ArrayObjLine_selected.get(i).setNEnd(nend);
                ArrayObjLine_selected.get(i).setY0(y);
                ArrayObjLine_selected.get(i).setY1(y);
                ArrayObjLine_selected.get(i).ObjLineUpdateHalo();
                nstart=nend+ArrayObjLine_selected.get(i).getNSpace();
            }
        }
        repaint();

    }

    public void ordonner() {
        // The size check counts all markers, selected or not.
        if (ArrayObjLine.size() >= 2) {
            Hashtable<Integer, ObjLine> HashObjLine = new Hashtable<Integer, ObjLine>();
            for (int i = 0; i < ArrayObjLine.size(); i++) {
                if (ArrayObjLine.get(i).getSelected()) {
                    // The key is X0, so two selected markers with the same X0 keep only the later
                    // one. TreeMap then orders the markers by ascending X0.
                    HashObjLine.put(ArrayObjLine.get(i).getX0(), ArrayObjLine.get(i));
                }
            }
            Map<Integer, ObjLine> map = new TreeMap<Integer, ObjLine>(HashObjLine);

            System.out.println("After Sorting:");
            Set set2 = map.entrySet();

            Iterator iterator2 = set2.iterator();
            boolean one_time = false;
            ObjLine gf = null;
            int xmin = -1;

            int nstart = 5;
            int nend = 0;
            int y=0;

            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();

                gf = (ObjLine) me2.getValue();
                // Each marker gets a 5-unit slot starting at 5 (5..10, 10..15, ...), and all of
                // them are moved onto y = 250.
                gf.setNStart(nstart);
                nend = nstart + 5;
                gf.setNEnd(nend);
                System.out.println("::: " + nstart + " " + nend + " " + gf);
                nstart = nend;
                gf.setY0(250);
                gf.setY1(250);
                gf.ObjLineUpdateHalo();

            }

            int lulu = 5;

            repaint();
        } else {
            JOptionPane.showMessageDialog(null, "au moins deux obj !", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void unselectall() {
        
        for (int i = 0; i < ArrayObjLine.size(); i++) {
            // toggleSelected flips the flag, so it is called only on items that are currently
            // selected.
            if (ArrayObjLine.get(i).getSelected()) {
                ArrayObjLine.get(i).toggleSelected();
            }
        }
        for(int i=0;i<gestion.arraybar.size();i++){
            if(gestion.arraybar.get(i).getSelected()){
                gestion.arraybar.get(i).toggleSelected();
            }
        }


              
        for(int i=0;i<gestion_2.arraycurve4Points.size();i++){
            if(gestion_2.arraycurve4Points.get(i).getSelected()){
                gestion_2.arraycurve4Points.get(i).toggleSelected();
            }
        }


       for(int i=0;i<gestion_2.arraycurve3Points.size();i++){
            if(gestion_2.arraycurve3Points.get(i).getSelected()){
                gestion_2.arraycurve3Points.get(i).toggleSelected();
            }
        }
        repaint();
        
    }

    public void getSelectedObj() {
    }

    /**
     * Returns the left margin needed for the named clock: its label width plus 13 px, and at least
     * 30. For example, a 40 px name gives 53 and a 10 px name gives 30.
     */
    public int compute_specific_leftsapce(String attached_clock_name) {

        int lengthMax = 0;
        String clock_name = "";
        String type_obj = null;
        for (int i = 0; i < signals_2.size(); i++) {
            type_obj = signals_2.get(i).type_obj;
            clock_name = "";
            if (type_obj.equals("Clock")) {
                if (attached_clock_name.equals(signals_2.get(i).name)) {
                    // metrics must be set before this runs.
                    if (metrics.stringWidth(signals_2.get(i).name) > lengthMax) {
                        lengthMax = metrics.stringWidth(signals_2.get(i).name);
                    }
                    // This writes the shared static Signals.leftSpace. If no clock matches the
                    // name, the earlier value is returned unchanged.
                    Signals.leftSpace =Math.max(lengthMax + 13,30);
                }
            }

        }
        return Signals.leftSpace;
    }

}
