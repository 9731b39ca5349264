package base;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JViewport;
import signals.Signals;

import tools.ArrowObj;
import tools.BarObj;
import tools.MeasureObj;
import tools.ObjLine;
import tools.Tiret;

/**
 * This panel draws the chronogram. On mouse release it finishes the pending action: zoom to a
 * captured range, crop a screenshot, create a free marker or a bar, end a drag, or record a time
 * lapse.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener,
        Printable {
    public gestion gestion_2;
    public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
    ArrayList<Signals> array_clock = new ArrayList<Signals>();
    public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<MeasureObj>();
    public int selected;
    /**
     * Each row is one lapse. Columns 1 and 2 get the quarter and three-quarter points when the
     * lapse is stored.
     */
    public int timeLapse[][] = new int[5][4]; // xstart dans [0] et xstop dans
    // [3]
    public int nbrTimeLapse = 0;
    public boolean setTimeLapse = false;
    public boolean flagTimeLapse = false;
    public boolean drawTimeLapse = false;
    public boolean getTimeLapseWidth = false;
    public boolean zoomBar = false;
    public boolean action_draw_zoom = false;
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public boolean action_draw_objLine = false;
    public boolean action_draw_objBar = false;
    public boolean action_stop_objBar = false;
    /**
     * [0] is an x position and [1] is a cycle index N, as read at 635 and 636.
     */
    public int[] array_storage_result = null;
    public ObjLine rfv;
    public ObjLine ObjLine_selection = null;
    public BarObj ObjBar_selection = null;
    private boolean dragging_mode = false;
    public String selection_type_obj = "";
    private String deplacement_mode = "";
    private boolean line_current_point_anchar = false;
    public Point pointStart = null;
    public Point pointEnd = null;
    private int xminZoom = 0;
    private int xmaxZoom = 0;
    public int tiretIndex = -1;
    public int verticeLeft = -1;
    public int verticeRight = -1;
    public boolean locked_action = false;
    public int signal_choice_indice;
    public String signal_choice_name;
    public String freeMarker_textMarker;
    public Color freeMarker_color;
    public ArrayList<BarObj> bar = new ArrayList<BarObj>();
    private Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR); // curseur
    // souris
    public boolean moveSelection = false;
    public int mousePressedX = 0;
    public int mousePressedY = 0;
    public boolean active_screenCapture = false;
    public int x1capture;
    public int y1capture;
    public int x2capture;
    public int y2capture; // pour la capture de portion d'ecran
    public BufferedImage bufImg = null; // pour la capture d'ecran
    public String freeMarker_selection_snap = "";
    public String objBar_selection_snap = "";
    public int w_panel = 0;
    public int xmin = 0;
    public int xmax = 0;
    public ArrayList<ZoomObj> array_zoom = new ArrayList<ZoomObj>();
    public boolean clock_period_changed = false;
    public Freemarker Freemarker;
    public ArrayList<ObjectsDB> xyz = new ArrayList<ObjectsDB>();
    public int index_undo_redo;
    public boolean undoRedoCurveCaptureFlag = false;
    public InterfaceTool interfaceTool;

    @Override
    public void mouseReleased(MouseEvent e) {
        int new_ymin_halo = 0;
        int new_ymax_halo = 0;
        int new_y1 = 0;
        int old_gap = 0;
        int new_gap = 0;
        String sens = "";
        // shift_max is read before any width changes. It is the left offset that converts the
        // captured screen x values into grid x.
        int shift_max = this.GetGreatShift();

        // The measure-object drag is finished on every release, before any other action is
        // handled.
        interfaceTool.MeasureObjDragFinish(e.getX(), e.getY());

        if (action_draw_zoom) {
            int xmin = 0;
            int xmax = 0;
            int xdelta = 0;

            // The corners are ordered so that xmin is the left edge whatever the drag direction.
            if (x1capture < x2capture) {
                xmin = x1capture - shift_max;
                xmax = x2capture - shift_max;
            } else {
                xmin = x2capture - shift_max;
                xmax = x1capture - shift_max;
            }
            System.out.println(" xmin & xmax: " + xmin + " " + xmax);
            xdelta = xmax - xmin;
            int ww = base.principale.window.getSize().width;
            int hh = base.principale.window
                    .getSize().height;
            System.out.println(" ZOOM AREA size : " + xdelta + " " + x1capture + " " + x2capture + " * "
                    + Signals.leftSpace + " " + ww + " " + hh);
            System.out.println("wwww " + base.principale.window
                    .getContentPane().getSize().width);
            System.out.println("wwww " + base.principale.window
                    .getContentPane().getSize().height);
            System.out.println(ChronoWindow.scrollPane.getVerticalScrollBar().getWidth());
            int widthUnit = 0;
            float div = 0;
            int Nstart = 0;
            int Nstop = 0;
            int nb_spacing = 0;
            int x_display_utile = 0;
            float rrr = 0;
            int xshift = 0;
            int tmp_xshift = 0;

            float ratio = 0;
            float mem_clock = 0;

            for (int i = 0; i < signals_2.size(); i++) {
                String type_obj = signals_2.get(i).type_obj;

                if (type_obj.equals("Clock")) {
                    // The capture x values are shifted left by shift_max into grid coordinates
                    // before being divided by the clock width. Nstart is floored and Nstop is
                    // ceiled so that partial cycles at both edges stay inside the zoom.
                    div = (float) ((x1capture - shift_max) / signals_2.get(i).widthUnit);
                    Nstart = (int) Math.floor(div);
                    div = (float) ((x2capture - shift_max) / signals_2.get(i).widthUnit);
                    Nstop = (int) Math.ceil(div);
                    nb_spacing = Nstop - Nstart;

                    // This is the drawable width left for the zoomed cycles. For example, a
                    // content pane of 1400 px minus 200 minus a shift of 150 leaves 1050.
                    x_display_utile = base.principale.window.getContentPane()
                            .getSize().width
                            - 200
                            - shift_max;

                    if (i == 0) { // Mise a l'echelle de la base de reference
                        mem_clock = signals_2.get(0).widthUnit;
                        // Both operands are int, so the quotient is truncated before the float
                        // cast. For example, 1050 px over 4 cycles gives 262, not 262.5. This
                        // becomes the new width of the reference clock.
                        rrr = (float) (x_display_utile / nb_spacing);

                        // The pre-zoom width must be saved before it is overwritten, because 348
                        // and 354 derive the offset scale factor for no-snap bars from it.
                        signals_2.get(0).original_widthUnit = signals_2.get(0).widthUnit;
                        signals_2.get(0).widthUnit = (int) rrr;
                        // xshift is the scroll position that brings the first captured cycle to
                        // the left edge. For example, Nstart 3 with rrr 262 gives 786, which is
                        // applied to the viewport at 410.
                        xshift = shift_max * 0 + Nstart * (int) rrr;
                    } else { // Mise a l'echelle des autres horloges
                        // Every other clock keeps its width ratio to the signal at index 0. A
                        // clock twice as wide as the reference (ratio 2.0) gets 2 * rrr.
                        ratio = (float) signals_2.get(i).widthUnit / mem_clock;
                        System.out.println(mem_clock + " " + signals_2.get(i).widthUnit);
                        float changed = rrr * ratio;

                        signals_2.get(i).original_widthUnit = signals_2.get(i).widthUnit;
                        signals_2.get(i).widthUnit = (int) changed;
                    }
                    // One entry is added per clock. For the first clock, ratio is still 0 at this
                    // point.
                    array_zoom.add(new ZoomObj(signals_2.get(i).name, signals_2.get(i).widthUnit, Nstart, Nstop,
                            ratio));
                }
            }
            for (int i = 0; i < array_zoom.size(); i++) {
                String node = array_zoom.get(i).clockname;
                for (int j = 0; j < signals_2.size(); j++) {
                    String type_obj = signals_2.get(j).type_obj;
                    if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal") || type_obj.equals("SyncBus")
                            || type_obj.equals("AsyncBus") || type_obj.equals("DralaVel")) {
                        if (signals_2.get(j).clock_name.equals(array_zoom.get(i).clockname)) {
                            System.out.println(" AFFECTATION" + array_zoom.get(i).widthunit);
                            // Data signals and buses take their clock's new width multiplied by
                            // their own ratio field, so they stay aligned with that clock.
                            signals_2.get(j).widthUnit = (int) (array_zoom.get(i).widthunit
                                    * signals_2.get(j).ratio);

                        }
                    }
                }
            }

            clock_period_changed = true;
            updateGridObj();

            update_signals_array();
            updateObjLineHalo();

            // The shift is read again after the grid and signal arrays are refreshed, rather than
            // reusing shift_max. All bar and arrow positions below use this new value.
            int max_shift = GetGreatShift();
            int val = 0;

            // Cas des objets Bar
            val = 1;
            for (int i = 0; i < gestion.arraybar.size(); i++) {
                int newXref = 0;
                int start_shift = 0;
                int Nref = 0;
                int width = 0;
                String snap_mode = gestion.arraybar.get(i).getStateSnapClock();
                if (snap_mode.equals("Snap")) {

                    width = this.findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
                    gestion.arraybar.get(i).setGridUnit(width);

                    Nref = gestion.arraybar.get(i).getN();
                    // A snapped bar sits on whole cycles: x = shift + N * width * zoom. For
                    // example, 150 + 4 * 20 * 1.0 = 230. The ±5 halo gives a hit band from 225 to
                    // 235.
                    newXref = (int) (max_shift + Nref * (width * ChronoWindow.zoom_factor));
                    System.out.println(" ++++ " + newXref);

                    gestion.arraybar.get(i).setX(newXref);
                    gestion.arraybar.get(i).setXminHalo(newXref - 5);
                    gestion.arraybar.get(i).setXmaxHalo(newXref + 5);

                    String clock_attached = gestion.arraybar.get(i).getAttachedClockName();
                    ArrayList<ArrowObj> aaa = gestion.arraybar.get(i).incidentArrow();
                    for (int j = 0; j < aaa.size(); j++) {
                        int Ns = aaa.get(j).getStartBar().getN();
                        int Ne = aaa.get(j).getEndBar().getN();

                        int x0 = (int) (max_shift + Ns * (width * ChronoWindow.zoom_factor));
                        int x1 = (int) (max_shift + Ne * (width * ChronoWindow.zoom_factor));

                        aaa.get(j).setXmin(x0);
                        aaa.get(j).setXmax(x1);
                        System.out.println(" ------ " + x0 + " " + x1);
                        aaa.get(j).setXminHalo(x0 - 5);
                        aaa.get(j).setXmaxHalo(x1 + 5);
                    }
                } else { // cas "No"
                    int N = gestion.arraybar.get(i).getN_nosnap();
                    width = this.findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
                    gestion.arraybar.get(i).setGridUnit(width);
                    int aaa = 111;
                    aaa++;

                    // A no-snap bar keeps a delta from the cycle edge. In case 1 the delta is
                    // subtracted from the N-cycle position, and in case 2 it is added. The delta
                    // is scaled by the zoom factor just like the cycle part.
                    if (gestion.arraybar.get(i).getNoSnapCas1()) {
                        newXref = (int) (max_shift
                                + (N) * (gestion.arraybar.get(i).getGridUnit() * ChronoWindow.zoom_factor));
                        start_shift = (int) (gestion.arraybar.get(i).getNoSnapXBarDelta() * ChronoWindow.zoom_factor);
                        newXref = newXref - start_shift;

                    }
                    if (gestion.arraybar.get(i).getNoSnapCas2()) {
                        newXref = (int) (max_shift
                                + (N) * (gestion.arraybar.get(i).getGridUnit() * ChronoWindow.zoom_factor));
                        start_shift = (int) (gestion.arraybar.get(i).getNoSnapXBarDelta() * ChronoWindow.zoom_factor);
                        newXref = newXref + start_shift;
                    }

                    // If neither no-snap case is set, the bar is placed exactly like a snapped
                    // one, using getN.
                    if (!gestion.arraybar.get(i).getNoSnapCas1() && !gestion.arraybar.get(i).getNoSnapCas2()) {
                        width = this.findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
                        gestion.arraybar.get(i).setGridUnit(width);
                        Nref = gestion.arraybar.get(i).getN();
                        newXref = (int) (max_shift + Nref * (width * ChronoWindow.zoom_factor));
                    }

                    gestion.arraybar.get(i).setX(newXref);
                    gestion.arraybar.get(i).setXminHalo(newXref - 5);
                    gestion.arraybar.get(i).setXmaxHalo(newXref + 5);
                }
            }

            for (int j = 0; j < gestion.arrayarrow.size(); j++) {
                String snap_start = gestion.arrayarrow.get(j).getStateSnapClockStart();
                String snap_end = gestion.arrayarrow.get(j).getStateSnapClockEnd();

                if (snap_start.equals("Snap") && snap_end.equals("Snap")) {
                    System.out.println(" *** *** " + snap_start + " " + snap_end);
                    String attached_clock1 = gestion.arrayarrow.get(j).getAttachedClock1(); // Clock
                    String attached_clock2 = gestion.arrayarrow.get(j).getAttachedClock2(); // Clock
                    xmin = max_shift + gestion.arrayarrow.get(j).getNstart() * this.findClockWidth(attached_clock1);
                    xmax = max_shift + gestion.arrayarrow.get(j).getNend() * this.findClockWidth(attached_clock2);
                }

                if (snap_start.equals("Snap") && snap_end.equals("No")) {
                    System.out.println(" *** *** " + snap_start + " " + snap_end);
                    String attached_clock1 = gestion.arrayarrow.get(j).getAttachedClock1(); // Clock
                    String attached_clock2 = gestion.arrayarrow.get(j).getAttachedClock2(); // Clock
                    xmin = max_shift + gestion.arrayarrow.get(j).getNstart() * this.findClockWidth(attached_clock1);
                    xmax = max_shift + gestion.arrayarrow.get(j).getNend() * this.findClockWidth(attached_clock2);
                }

                if (snap_start.equals("No") && snap_end.equals("Snap")) {

                }
                if (snap_start.equals("No") && snap_end.equals("No")) {

                }
            }

            // Redimensionnement des objets Bar
            int newXref = 0;
            int Xreste = 0;
            int Nref = 0;
            int width = 0;
            int original_width = 0;
            int Nposition = 0;
            int Xposition = 0;
            int zoom_width = 0;
            int Xmultiple = 0;
            float rapport_zoom = 0;

            for (int i = 0; i < gestion.arraybar.size(); i++) {
                if (gestion.arraybar.get(i).getStateSnapClock().equals("Snap")) {
                    width = this.findClockWidth(gestion.arraybar.get(i).getAttachedClockName());
                    Nref = gestion.arraybar.get(i).getN();
                    newXref = (int) (max_shift + Nref * (width * ChronoWindow.zoom_factor));

                    gestion.arraybar.get(i).setX(newXref);
                    gestion.arraybar.get(i).setXminHalo(newXref - 5);
                    gestion.arraybar.get(i).setXmaxHalo(newXref + 5);

                    String id_bar = gestion.arraybar.get(i).getidDb();
                    ArrayList<ArrowObj> objs = gestion.arraybar.get(i).getIncidentArrow();
                    for (int j = 0; j < objs.size(); j++) {
                        // Only the end of the arrow that belongs to this bar is moved. An arrow
                        // whose start and end are the same bar takes only the start branch here;
                        // the pass at 387 sets both ends from the bars' final x.
                        if (objs.get(j).getStartBar().getidDb().equals(gestion.arraybar.get(i).getidDb())) {
                            System.out.println("Start");
                            objs.get(j).setNstart(Nref);
                            objs.get(j).setXmin(newXref);
                            objs.get(j).setXminHalo(newXref - 5);
                        } else {
                            System.out.println("end");
                            objs.get(j).setNend(Nref);
                            objs.get(j).setXmax(newXref);
                            objs.get(j).setXmaxHalo(newXref + 5);
                        }
                    }

                }
                if (gestion.arraybar.get(i).getStateSnapClock().equals("No")) {
                    Nposition = gestion.arraybar.get(i).getNPosition();
                    Xposition = gestion.arraybar.get(i).getXPosition();
                    String attached_clock = gestion.arraybar.get(i).getAttachedClockName();
                    // zoom_width and original_width are declared outside the bar loop. If no clock
                    // in array_clock has the attached name, this bar silently reuses the previous
                    // bar's values.
                    for (int k = 0; k < array_clock.size(); k++) {
                        if (array_clock.get(k).name.equals(attached_clock)) {
                            zoom_width = array_clock.get(k).widthUnit;
                            original_width = array_clock.get(k).original_widthUnit;
                        }
                    }
                    Integer a = new Integer(zoom_width);
                    float titi = 4.3f;
                    float b = a.floatValue();
                    // rapport_zoom is the step ratio of this zoom (new width over the width just
                    // before it), not the ratio to the first layout. For example, a width going
                    // from 20 to 40 gives 2.0, so an offset of 7 px becomes 14 px. b is a float,
                    // so an original_width of 0 gives Infinity or NaN here rather than an
                    // exception.
                    rapport_zoom = b / original_width;

                    // The whole-cycle part uses the zoom factor, while the leftover offset uses
                    // only rapport_zoom.
                    Xmultiple = (int) (Nposition * zoom_width * ChronoWindow.zoom_factor);
                    Xreste = (int) (Xposition * rapport_zoom);
                    // The scaled offset is written back so that the next zoom scales from the
                    // current offset. If the original offset were kept, applying the step ratio at
                    // 354 would undo earlier zooms.
                    gestion.arraybar.get(i).setXPosition(Xreste);

                    System.out.println("<<< >>> " + zoom_width + " " + Xposition + " " + Xreste);
                    newXref = max_shift + Xmultiple + Xreste;

                    gestion.arraybar.get(i).setX(newXref);
                    gestion.arraybar.get(i).setXminHalo(newXref - 5);
                    gestion.arraybar.get(i).setXmaxHalo(newXref + 5);

                    String id_bar = gestion.arraybar.get(i).getidDb();
                    ArrayList<ArrowObj> objs = gestion.arraybar.get(i).getIncidentArrow();
                    for (int j = 0; j < objs.size(); j++) {
                        if (objs.get(j).getStartBar().getidDb().equals(gestion.arraybar.get(i).getidDb())) {
                            System.out.println("Start");
                            objs.get(j).setXmin(newXref);
                            objs.get(j).setXminHalo(newXref - 5);
                        } else {
                            System.out.println("end");
                            objs.get(j).setXmax(newXref);
                            objs.get(j).setXmaxHalo(newXref + 5);
                        }
                    }
                }
            }
            // ****************************************
            // Cas des objets Fleches ArrowObj
            // ****************************************

            for (int j = 0; j < gestion.arrayarrow.size(); j++) {
                // This final pass makes each arrow's endpoints equal the final x of its start and
                // end bars, whatever the earlier passes set.
                String startBarId = gestion.arrayarrow.get(j).getStartBar().getidDb();
                String endBarId = gestion.arrayarrow.get(j).getEndBar().getidDb();
                // la meme bar peut etre a la fois le debut et la fin d'une fleche
                for (int l = 0; l < gestion.arraybar.size(); l++) {
                    if (gestion.arraybar.get(l).getidDb().equals(startBarId)) {
                        xmin = gestion.arraybar.get(l).getX();
                        gestion.arrayarrow.get(j).setXmin(xmin);
                        gestion.arrayarrow.get(j).setXminHalo(xmin - 5);
                    }
                    if (gestion.arraybar.get(l).getidDb().equals(endBarId)) {
                        xmax = gestion.arraybar.get(l).getX();
                        gestion.arrayarrow.get(j).setXmax(xmax);
                        gestion.arrayarrow.get(j).setXmaxHalo(xmax + 5);
                    }
                }
            }

            this.updateTiretHalo();
            this.updateTextHalo();

            // The viewport is scrolled so that the zoomed area starts at the left of the view.
            JViewport jvp = new JViewport();
            jvp = base.ChronoWindow.scrollPane.getViewport();

            jvp.setViewPosition(new Point(xshift, 0));

            // The capture corners are cleared so that the next drag starts from zero and not from
            // this zoom's rectangle.
            this.setEndPoint(e.getX(), e.getY());
            this.action_draw_zoom = false;
            this.x1capture = 0;
            this.y1capture = 0;
            this.x2capture = 0;
            this.y2capture = 0;

            this.repaint();
        }

        // ******************************************************
        // Capture d'ecran d'une zone
        // ******************************************************
        if (active_screenCapture) {
            this.setEndPoint(e.getX(), e.getY());
            this.active_screenCapture = false;
            this.repaint();

            // The rectangle is normalised so that any drag direction works. For example, (300,50)
            // to (100,200) gives x 100, y 50, w 200, h 150.
            int px = Math.min(x1capture, x2capture);
            int py = Math.min(y1capture, y2capture);
            int pw = Math.abs(x1capture - x2capture);
            int ph = Math.abs(y1capture - y2capture);

            // Boite de dialogue et validation de capture ou non
            // ******************************************************
            Object[] obj_array = new Object[4];
            obj_array[0] = px;
            obj_array[1] = py;
            obj_array[2] = pw;
            obj_array[3] = ph;

            DialogBox db = new DialogBox(null, "Capture screen", "model_capture_screen_window", 0, 0, null, obj_array);
            db.showDialog();
            if (db.valid) {
                if (db.action.equals("ok")) { // traitement ok
                    // The crop is taken from bufImg, so bufImg must already hold the screen image
                    // when the dialog is confirmed.
                    BufferedImage newImage = bufImg.getSubimage(px, py, pw, ph);

                    String dir = System.getProperty("user.dir");

                    String executionPath = System.getProperty("user.dir");
                    System.out.print("Executing at =>" + executionPath.replace("\\", "//"));
                    Date date = new Date();
                    // The time uses hyphens, so the file name has no colons. Two captures in the
                    // same second map to the same path.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                    File fichier = new File(dateFormat.format(date) + ".tsv");

                    dir = executionPath.replace("\\", "/");
                    String chemin = dir + "/screenshot_" + dateFormat.format(date) + ".png";
                    File outfile = new File(chemin);
                    try {
                        ImageIO.write(newImage, "PNG", outfile);
                        JOptionPane.showMessageDialog(null, "Successful screenshot :) ", "Info",
                                JOptionPane.INFORMATION_MESSAGE);
                        System.out.println(" Capture + save has been done ");
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        JOptionPane.showMessageDialog(null, "Capture process failed  :( !.", "Error",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }

                // The corners and the status text are reset only when the dialog returns valid.
                // Otherwise they keep the last rectangle.
                x1capture = 0;
                y1capture = 0;
                x2capture = 0;
                y2capture = 0;
                ChronoWindow.status_label.setText(" [CMD] ");
            }
        }
        // *******************************************************
        // Freemarker
        // *******************************************************
        if (action_draw_objLine) {
            rfv = new ObjLine();
            ArrayObjLine.add(rfv);

            // ***************************************
            ObjectsDB createFreeTimeMarker = new ObjectsDB(rfv.getidDb(), "ObjLine", rfv);
            this.xyz.add(createFreeTimeMarker);

            // ***************************************
            int width = findClockWidth(signal_choice_name);
            rfv.setAttachedClockName(signal_choice_name);
            rfv.setGridUnit(width);
            rfv.setStateSnapClock(this.freeMarker_selection_snap);
            rfv.setText(this.freeMarker_textMarker);
            rfv.setColor(this.freeMarker_color);

            // Both points must be non-null here. A click without a drag gets a default length: 100
            // px when unsnapped, or 10 cycles scaled by the zoom when snapped. For example, width
            // 20 at zoom 1.5 gives 300 px.
            if (pointStart.equals(pointEnd)) { // test 2 curseurs a la meme place
                if (this.freeMarker_selection_snap.equals("No")) {
                    pointEnd.x = (pointStart.x + 100);
                } else {
                    pointEnd.x = (int) ((pointStart.x) + 10.0 * (ChronoWindow.zoom_factor * width));
                }
                pointEnd.y = pointStart.y;

                rfv.setX0(pointStart.x);
                rfv.setY0(pointStart.y);
                rfv.setX1(pointEnd.x);
                // The marker is always horizontal at the start y; pointEnd.y is not used for it.
                rfv.setY1(pointStart.y);

                rfv.setXminHalo(pointStart.x - 5);
                rfv.setXmaxHalo(pointEnd.x + 5);
                rfv.setYminHalo(pointStart.y - 5);
                rfv.setYmaxHalo(pointStart.y + 5);

                // Snapping is applied after the raw coordinates are set, so calc sees the final x
                // positions and the current shift.
                if (this.freeMarker_selection_snap.equals("Snap")) {
                    int xshift = this.computeXshift();
                    rfv.calc(xshift, width);
                }

                System.out.println("++++ " + pointStart.x + " " + pointEnd.x);
                System.out.println("++++ " + rfv.getXminHalo() + " " + rfv.getX0() + " " + rfv.getX1() + " "
                        + rfv.getXmaxHalo());

                pointStart = null;

                action_draw_objLine = false;

                this.addUndoRedoObjet();

                this.repaint();
            } else {
                // X0 is kept as the smaller x whichever way the drag went, and the halo is built
                // from X0 and X1 on that basis.
                if (pointStart.x < pointEnd.x) { // CAS 1
                    rfv.setX0(pointStart.x);
                    rfv.setY0(pointStart.y);
                    rfv.setX1(pointEnd.x);
                    rfv.setY1(pointStart.y);

                    rfv.setXminHalo(pointStart.x - 5);
                    rfv.setXmaxHalo(pointEnd.x + 5);
                    rfv.setYminHalo(pointStart.y - 5);
                    rfv.setYmaxHalo(pointStart.y + 5);
                }
                if (pointStart.x > pointEnd.x) { // CAS 2
                    rfv.setX0(pointEnd.x);
                    rfv.setY0(pointStart.y);
                    rfv.setX1(pointStart.x);
                    rfv.setY1(pointStart.y);

                    rfv.setXminHalo(pointEnd.x - 5);
                    rfv.setXmaxHalo(pointStart.x + 5);
                    rfv.setYminHalo(pointStart.y - 5);
                    rfv.setYmaxHalo(pointStart.y + 5);
                }

                if (this.freeMarker_selection_snap.equals("Snap")) {
                    int xshift = this.computeXshift();
                    rfv.calc(xshift, width);
                }

                System.out.println("++++ " + rfv.getX0() + " " + rfv.getX1());
                System.out.println("++++ " + rfv.getXminHalo() + " " + rfv.getX0() + " " + rfv.getX1() + " "
                        + rfv.getXmaxHalo());

                pointStart = null;
                action_draw_objLine = false;

                this.addUndoRedoObjet();

                this.repaint();
            }

            // The zoom-shift values are computed once the marker's final, possibly snapped,
            // coordinates are known.
            Freemarker.zoom_shift_calculation(rfv);

            this.Cursor("type_normal");

            // erasing selected clock name
            this.signal_choice_name = "";

            // ***************************************
        }
        // *******************************************************

        // *******************************************************
        // Objet Bar
        // *******************************************************

        if (action_draw_objBar && action_stop_objBar) { // Vertical BAR
            int ystart = 0;
            int ystop = 0;

            // ystart is kept no greater than ystop whatever the drag direction.
            if (pointEnd.y < pointStart.y) {
                ystart = pointEnd.y;
                ystop = pointStart.y;
            } else {
                ystart = pointStart.y;
                ystop = pointEnd.y;
            }

            System.out.println("VERTICAL");

            // The bar index is one past the current count, so indices start at 1.
            int indice = gestion.arraybar.size() + 1;
            // One bar is created for each grid object whose clock name matches the chosen signal.
            // Duplicate matches therefore create several bars and several undo entries.
            for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.size(); i++) {
                if (ChronoWindow.chrono.get(ChronoWindow.active).arrayGridObj.get(i).clock_name
                        .equals(signal_choice_name)) {

                    if (objBar_selection_snap.equals("No")) {

                        String default_attached_clock = "";
                        int defaultX = 0;
                        int defaultN = 0;
                        int default_width = 0;
                        int Xposition = 0;
                        int Xutile = 0;
                        int shift = this.GetGreatShift();
                        // Under zoom, the no-snap bar is attached to the first clock with N 0. At
                        // zoom 1.0, N comes from xfindbis at the release x. Both branches need
                        // array_clock to be non-empty.
                        if (ChronoWindow.chrono.get(ChronoWindow.active).zoom_factor != 1.0) {

                            default_attached_clock = this.array_clock.get(0).name;

                            default_attached_clock = this.array_clock.get(0).name;

                            default_width = this.findClockWidth(default_attached_clock);

                            BarObj bar = new BarObj(pointEnd.x, 0, default_width, default_attached_clock,
                                    signal_choice_indice, objBar_selection_snap, indice, ystart, ystop);
                            gestion_2.addBarObj(bar);

                            ObjectsDB createBar = new ObjectsDB(bar.getidDb(), "BarLine", bar);
                            this.xyz.add(createBar);
                            this.index_undo_redo++;
                        } else {
                            default_attached_clock = this.array_clock.get(0).name;

                            this.array_storage_result = this.xfindbis(e.getX(), default_attached_clock);
                            defaultX = array_storage_result[0];
                            defaultN = array_storage_result[1];
                            default_width = this.findClockWidth(default_attached_clock);

                            BarObj bar = new BarObj(pointEnd.x, defaultN, default_width, default_attached_clock,
                                    signal_choice_indice, objBar_selection_snap, indice, ystart, ystop);
                            gestion_2.addBarObj(bar);

                            ObjectsDB createBar = new ObjectsDB(bar.getidDb(), "BarLine", bar);
                            this.xyz.add(createBar);
                            this.index_undo_redo++;
                        }
                    } else {

                        // Traitement Objet Bar Snap

                        BarObj bar = new BarObj(array_storage_result[0],
                                array_storage_result[1], this.findClockWidth(signal_choice_name), signal_choice_name,
                                signal_choice_indice, objBar_selection_snap, indice, ystart, ystop);

                        gestion_2.addBarObj(bar);

                        ObjectsDB createBar = new ObjectsDB(bar.getidDb(), "BarLine", bar);
                        this.xyz.add(createBar);
                        this.index_undo_redo++;

                    }
                    this.addUndoRedoObjet();
                }
            }

            action_draw_objBar = false;
            action_stop_objBar = false;

            pointStart = null;
            pointEnd = null;

            this.Cursor("type_normal");

            this.repaint();
        }

        // *******************************************************
        // Traitement du déplacement
        // *******************************************************
        locked_action = false;
        if (dragging_mode && (ObjLine_selection != null) && (line_current_point_anchar)) { // Line

            if (ObjLine_selection.getX0() < ObjLine_selection.getX1()) {
                System.out.println("CAS1");
                Freemarker.zoom_shift_calculation(ObjLine_selection);
            }

            // When the ends have crossed, x and the cycle indices are both swapped, so X0 stays
            // the left end and NStart stays paired with it.
            if (ObjLine_selection.getX0() > ObjLine_selection.getX1()) {
                int a = ObjLine_selection.getX0();
                int b = ObjLine_selection.getX1();

                ObjLine_selection.setX0(b);
                ObjLine_selection.setX1(a);

                a = ObjLine_selection.getNStart();
                b = ObjLine_selection.getNEnd();
                ObjLine_selection.setNStart(b);
                ObjLine_selection.setNEnd(a);

                System.out.println("CAS2");
            }

            ObjLine_selection.setXminHalo(ObjLine_selection.getX0() - 5);
            ObjLine_selection.setXmaxHalo(ObjLine_selection.getX1() + 5);
            ObjLine_selection.setYminHalo(ObjLine_selection.getY0() - 5);
            ObjLine_selection.setYmaxHalo(ObjLine_selection.getY0() + 5);
            System.out.println(" ++2++ " + ObjLine_selection.getXminHalo() + " " + ObjLine_selection.getX0() + " "
                    + ObjLine_selection.getX1() + " " + ObjLine_selection.getXmaxHalo());
        }
        // The halo is refreshed and an undo step recorded only if the pointer actually moved since
        // the press.
        if (dragging_mode && (ObjLine_selection != null) && ((mousePressedX != e.getX()) || (mousePressedY != e.getY()))) { // Line
            ObjLine_selection.setXminHalo(ObjLine_selection.getX0() - 5);
            ObjLine_selection.setXmaxHalo(ObjLine_selection.getX1() + 5);
            ObjLine_selection.setYminHalo(ObjLine_selection.getY0() - 5);
            ObjLine_selection.setYmaxHalo(ObjLine_selection.getY0() + 5);
            System.out.println(" +++++ " + ObjLine_selection.getXminHalo() + " " + ObjLine_selection.getX0() + " "
                    + ObjLine_selection.getX1() + " " + ObjLine_selection.getXmaxHalo());

            this.addUndoRedoObjet();
        }
        // This branch needs ObjBar_selection to be non-null whenever selection_type_obj is "BAR".
        // Ymin and Ymax are swapped back into order before the halo is rebuilt.
        if (dragging_mode && this.selection_type_obj.equals("BAR")) { // Bar

            if (ObjBar_selection.getYmin() < ObjBar_selection.getYmax()) {
                ObjBar_selection.setYminHalo(ObjBar_selection.getYmin() - 5);
                ObjBar_selection.setYmaxHalo(ObjBar_selection.getYmax() + 5);
            }
            if (ObjBar_selection.getYmin() > ObjBar_selection.getYmax()) {
                int a = ObjBar_selection.getYmin();
                int b = ObjBar_selection.getYmax();

                ObjBar_selection.setYmin(b);
                ObjBar_selection.setYmax(a);

                ObjBar_selection.setYminHalo(ObjBar_selection.getYmin() - 5);
                ObjBar_selection.setYmaxHalo(ObjBar_selection.getYmax() + 5);
            }

            if ((mousePressedX != e.getX()) || (mousePressedY != e.getY())) {
                if (ObjBar_selection.getStateSnapClock().equals("Snap")) {

                }
                this.addUndoRedoObjet();
            }
        }
        // Fin de l'objet Bar

        if (moveSelection) {
            setCursor(normalCursor);
            // The drop row is derived from y. For example, with Yspace 20 and heightUnit 40, y 150
            // gives (150-20)/60 = 2. A value equal to the size allows a drop after the last row.
            int nbr = (int) (((float) e.getY() - Signals.Yspace)
                    / ((float) Signals.heightUnit + Signals.Yspace));
            if (nbr >= 0 && nbr <= signals_2.size()) {
                // The move is relative to the selected row, so dropping on the same row moves by
                // 0.
                moveTo(nbr - selected);
                this.addUndoRedoObjet();

                System.out.println("Move signals :");
                String concate = "";
                for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size(); i++) {
                    String ret_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name;
                    concate += " " + ret_name;
                }
                System.out.println("Signals " + concate);

                String stop = "OK";
                repaint();
            }

            for (int i = 0; i < signals_2.size(); i++) {
                Signals obj_signal = signals_2.get(i);

                ArrayList<Tiret> obj_tiret = obj_signal.getSynchroTiret();
                System.out.println("Refresh JLIST " + obj_signal.name + " " + i);

                for (int j = 0; j < obj_tiret.size(); j++) {
                    int y0 = obj_tiret.get(j).getY0();
                    int y1 = obj_tiret.get(j).getY1();
                    // The halos are rebuilt assuming rows 45 px apart. The band is ±5 around y1 -
                    // y0 + ybase.
                    int ybase = 45 + 45 * i;
                    int yreel = y1 - y0 + ybase;
                    new_ymin_halo = yreel - 5;
                    new_ymax_halo = yreel + 5;

                    obj_tiret.get(j).setYminHalo(new_ymin_halo);
                    obj_tiret.get(j).setYmaxHalo(new_ymax_halo);
                }
            }
            // The measure objects are updated even when the row is out of range and no move took
            // place.
            interfaceTool.signalMoveUpateMeasureObj(nbr, ArrayMeasureObj, e.getY());
            moveSelection = false;
            repaint();
        }

        // *******************************************************

        if (tiretIndex > -1) {
            System.out.println("Barre");
            if (signals_2.size() != 0) {
                System.out.println("---------------");
                for (int i = 0; i < signals_2.size(); i++) {
                    String type_obj = signals_2.get(i).type_obj;
                    String name = signals_2.get(i).name;
                    System.out.println(name);

                    if (type_obj.equals("SyncSignal") || type_obj.equals("SyncBus")) {
                        Signals s2 = signals_2.get(i);
                        ArrayList<Tiret> obj2 = s2.getSynchroTiret();

                        for (int j = 0; j < obj2.size(); j++) {
                            if (obj2.get(j).getSelected()) {
                                int y0 = obj2.get(j).getY0();
                                int y1 = obj2.get(j).getY1();
                                // This uses rows 65 px apart and an extra 20 px upward shift. For
                                // example, row 1 with y1 - y0 = 10 gives yreel 140 and a halo of
                                // 115..125.
                                int ybase = 65 + 65 * i;
                                int yreel = y1 - y0 + ybase;
                                new_ymin_halo = yreel - 5 - 20;
                                new_ymax_halo = yreel + 5 - 20;

                                obj2.get(j).setYminHalo(new_ymin_halo);
                                obj2.get(j).setYmaxHalo(new_ymax_halo);

                                obj2.get(j).set_vertice_left_ymin_halo(ybase - 5);
                                obj2.get(j).set_vertice_left_ymax_halo(new_ymax_halo);

                                obj2.get(j).set_vertice_right_ymin_halo(ybase + 5);
                                obj2.get(j).set_vertice_right_ymax_halo(new_ymax_halo);
                                System.out.println(" Assert : " + ybase + " " + new_ymax_halo);
                                this.addUndoRedoObjet();
                            }
                        }
                    }
                }
                System.out.println("---------------");
            }
        }

        if (verticeLeft > -1) {
            System.out.println("LEFT");
            if (signals_2.size() != 0) {

                for (int i = 0; i < signals_2.size(); i++) {
                    String type_obj = signals_2.get(i).type_obj;
                    String name = signals_2.get(i).name;
                    System.out.println(name);

                    if (type_obj.equals("SyncSignal") || type_obj.equals("SyncBus")) {
                        Signals s2 = signals_2.get(i);
                        ArrayList<Tiret> obj2 = s2.getSynchroTiret();

                        for (int j = 0; j < obj2.size(); j++) {
                            if (obj2.get(j).vertice_left_selected) {
                                // After a vertex drag, X0 is put back to the left of X1 before the
                                // x halo is rebuilt. Equal values swap without effect.
                                if (obj2.get(j).getX0() >= obj2.get(j).getX1()) {
                                    int tmpsavex0 = obj2.get(j).getX0();
                                    int tmpsavex1 = obj2.get(j).getX1();
                                    obj2.get(j).setX0(tmpsavex1);
                                    obj2.get(j).setX1(tmpsavex0);
                                }
                                obj2.get(j).setXminHalo(obj2.get(j).getX0() - 5);
                                obj2.get(j).setXmaxHalo(obj2.get(j).getX1() + 5);
                                // One undo entry is recorded for each selected tiret, not one for
                                // each release.
                                this.addUndoRedoObjet();
                            }
                        }
                    }
                }
            }
        }
        if (verticeRight > -1) {
            System.out.println("RIGHT");

            if (signals_2.size() != 0) {
                for (int i = 0; i < signals_2.size(); i++) {
                    String type_obj = signals_2.get(i).type_obj;
                    String name = signals_2.get(i).name;
                    System.out.println(name);

                    if (type_obj.equals("SyncSignal") || type_obj.equals("SyncBus")) {
                        Signals s2 = signals_2.get(i);
                        ArrayList<Tiret> obj2 = s2.getSynchroTiret();

                        for (int j = 0; j < obj2.size(); j++) {
                            if (obj2.get(j).vertice_right_selected) {

                                if (obj2.get(j).getX0() >= obj2.get(j).getX1()) {
                                    int tmpsavex0 = obj2.get(j).getX0();
                                    int tmpsavex1 = obj2.get(j).getX1();
                                    obj2.get(j).setX0(tmpsavex1);
                                    obj2.get(j).setX1(tmpsavex0);
                                }

                                obj2.get(j).setXminHalo(obj2.get(j).getX0() - 5);
                                obj2.get(j).setXmaxHalo(obj2.get(j).getX1() + 5);
                                this.addUndoRedoObjet();
                            }
                        }
                    }
                }
            }
        }
        if (drawTimeLapse) {
            drawTimeLapse = false;
            flagTimeLapse = false;

            System.out.println("Traitement du lapse ...");
        }
        if (getTimeLapseWidth) {
            getTimeLapseWidth = false;
            setTimeLapse = false;
            xminZoom = 0;
            xmaxZoom = 0;
            if (!zoomBar) {
                // nbrTimeLapse must stay below 5, the row count of timeLapse, because it indexes a
                // row here and is incremented at 938.
                System.out.println(" --- > " + timeLapse[nbrTimeLapse][0] + " " + timeLapse[nbrTimeLapse][3]);
                System.out.println(" --- > " + ChronoWindow.zoom_factor + " " + "scale");
                // prise en compte du facteur de zoom
                if (ChronoWindow.zoom_factor > 1) {
                    System.out.println(" --- > Zooming");
                    int coco0 = (int) (timeLapse[nbrTimeLapse][0] * 0.10);
                    double coeff0 = (ChronoWindow.zoom_factor - 1);
                    int removed0 = (int) (coco0 * coeff0) * 10;
                    // Under zoom, the screen x is turned back into unzoomed grid x. For example,
                    // (250 - 50) / 2 = 100.
                    removed0 = (int) ((timeLapse[nbrTimeLapse][0] - Signals.leftSpace) / ChronoWindow.zoom_factor);

                    int coco3 = (int) (timeLapse[nbrTimeLapse][3] * 0.10);
                    double coeff3 = (ChronoWindow.zoom_factor - 1);
                    int removed3 = (int) (coco3 * coeff3) * 10;
                    removed3 = (int) ((timeLapse[nbrTimeLapse][3] - Signals.leftSpace) / ChronoWindow.zoom_factor);

                    timeLapse[nbrTimeLapse][0] = removed0;
                    timeLapse[nbrTimeLapse][3] = removed3;

                    // Columns 1 and 2 hold the quarter and three-quarter points. For example, 100
                    // and 300 give 150 and 250.
                    timeLapse[nbrTimeLapse][1] = timeLapse[nbrTimeLapse][0]
                            + ((timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4);
                    timeLapse[nbrTimeLapse][2] = timeLapse[nbrTimeLapse][0]
                            + 3 * (timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4;
                } else {
                    // At zoom 1 or less, the quarter points are computed before leftSpace is
                    // removed. Subtracting the same constant from all four columns keeps them
                    // consistent.
                    timeLapse[nbrTimeLapse][1] = timeLapse[nbrTimeLapse][0]
                            + ((timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4);
                    timeLapse[nbrTimeLapse][2] = timeLapse[nbrTimeLapse][0]
                            + 3 * (timeLapse[nbrTimeLapse][3] - timeLapse[nbrTimeLapse][0]) / 4;

                    timeLapse[nbrTimeLapse][0] = timeLapse[nbrTimeLapse][0] - Signals.leftSpace;
                    timeLapse[nbrTimeLapse][1] = timeLapse[nbrTimeLapse][1] - Signals.leftSpace;
                    timeLapse[nbrTimeLapse][2] = timeLapse[nbrTimeLapse][2] - Signals.leftSpace;
                    timeLapse[nbrTimeLapse][3] = timeLapse[nbrTimeLapse][3] - Signals.leftSpace;
                }
                nbrTimeLapse++;
                // The array is sorted after the count is increased, so the new row is included in
                // the sort.
                sortTimeLapseArray();
            } else {
                this.xminZoom = timeLapse[nbrTimeLapse][0];
                this.xmaxZoom = timeLapse[nbrTimeLapse][3];

                int[] val1 = this.xfind(xminZoom, 0);
                int[] val2 = this.xfind(xmaxZoom, 0);

                System.out.println(
                        "xxxxx :" + val1[0] + " " + val1[1] + " " + val2[0] + " " + val2[1]);
                int ecart = (val2[1] - val1[1]);

                int x_drax_area = w_panel - Signals.leftSpace;
                int div = x_drax_area / ecart;

                timeLapse[nbrTimeLapse][1] = 0;
                timeLapse[nbrTimeLapse][1] = 0;
                this.zoomBar = false;
            }
        }

        // This undo snapshot is taken at release, after a curve capture has finished.
        if (this.undoRedoCurveCaptureFlag) {
            this.undoRedoCurveCaptureFlag = false;
            this.addUndoRedoObjet();
        }
        // The drag state is cleared at the end of every release, whatever branch ran.
        dragging_mode = false;
        line_current_point_anchar = false;
        deplacement_mode = "";
        repaint();
    }

    /**
     * This records one clock's zoomed width, its captured cycle range Nstart..Nstop, and its width
     * ratio to the reference clock.
     */
    class ZoomObj {

        String clockname;
        int widthunit;
        int nstart;
        int nstop;
        float ratio;

        ZoomObj() {

        }

        ZoomObj(String clockname, int widthunit, int nstart, int nstop, float ratio) {

            this.clockname = clockname;
            this.widthunit = widthunit;
            this.nstart = nstart;
            this.nstop = nstop;
            this.ratio = ratio;

        }
    }
}
