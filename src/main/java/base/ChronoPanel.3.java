package base;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.CubicCurve2D;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;

import tools.ArrowObj;
import tools.Assertion;
import tools.BarObj;
import tools.MeasureObj;
import tools.MotifObj;
import tools.ObjLine;
import tools.Text;
import tools.Tiret;
import tools.VertLines;

/**
 * Panel that draws one timing diagram: signals, clocks and their overlays. It also takes keyboard
 * and mouse input and can be printed.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {

    public gestion gestion_2;
    /**
     * Set when a signal is added and read through checkModifToSave after each paint.
     */
    public boolean modifToSave = false;
    public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
    public ArrayList<TraceObj> ArrayTrace = new ArrayList<TraceObj>();

    ArrayList<Signals> array_clock = new ArrayList<Signals>();
    ArrayList<Signals> array_signal = new ArrayList<Signals>();
    public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<MeasureObj>();
    /**
     * Index into signals_2, meaningful only while elmt_to_edit is true.
     */
    public int selected;
    public boolean elmt_to_edit = false;
    //TIME LAPSE
    public int timeLapse[][] = new int[5][4];
    public int nbrTimeLapse = 0;
    public boolean setTimeLapse = false;
    public boolean flagTimeLapse = false;
    public boolean displayBackLines = false;
    public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();
    /**
     * -1 means no assertion is selected; tiretIndex and attractionArrowObj use the same rule.
     */
    public int assertionIndex = -1;
    public boolean action_draw_zoom = false;
    public ArrayList<ObjLine> ArrayObjLine = new ArrayList<ObjLine>();
    public ArrayList<GridObj> arrayGridObj = new ArrayList<GridObj>();
    public BarObj ObjBar_selection = null;
    public int x1_point_tracer = 0;
    public int y1min_point_tracer = 0;
    public int y1max_point_tracer = 0;
    public int x2_point_tracer = 0;
    public int y2min_point_tracer = 0;
    public int y2max_point_tracer = 0;
    private int xminZoom = 0;
    private int xmaxZoom = 0;
    public int tiretIndex = -1;
    public int attractionArrowObj = -1;
    public ArrayList<Tiret> ArrayTiret = new ArrayList<Tiret>();
    public ArrayList<Text> Arraytext = new ArrayList<Text>();
    public ArrayList<MotifObj> ArrayMotif = new ArrayList<MotifObj>();

    public boolean drawTracker = false;
    public int x1Tracker;
    public int x2Tracker;

    public static Font myFont = new Font("Arial", Font.PLAIN, 12);
    /**
     * Shared by every panel and refreshed on each paint, before updateLeftSpace reads it.
     */
    public static FontMetrics metrics;

    boolean drawCurve_3pts = false;
    boolean drawCurve_4pts = false;

    public boolean active_time_reference = false;
    public int nReference = 0;

    // Range selection
    public boolean active_selection_range = false;
    public int x1capture;
    public int y1capture;
    public int x2capture;
    public int y2capture;

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        // Set Rendering hints for drawing to be anti-aliased
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        for (int j = 0; j < gestion.arrayarrow.size(); j++) {
            String titi = "";
            titi = "moi";
        }

        for (int i = 0; i < ArrayTrace.size(); i++) {
            ChronoWindow.chrono.get(ChronoWindow.active).ArrayTrace.get(i).draw(g);
        }
        if (active_selection_range) {
            for (int i = 0; i < ArrayMotif.size(); i++) {
                ChronoWindow.chrono.get(0).ArrayMotif.get(i).draw(g);
            }

        }
        // Dessine les courbes

        ChronoWindow.action_zoom.equals("IN");

        CubicCurve2D cubic = new CubicCurve2D.Double(40, 150, 40, 5, 300, 350, 300, 180);
        Graphics2D ga = (Graphics2D) g;
        Stroke drawingStroke = new BasicStroke(1);
        ga.setStroke(drawingStroke);
        ga.draw(cubic);

        ArrayList<VertLines> verts = new ArrayList<VertLines>();

        metrics = g.getFontMetrics(myFont);
        updateLeftSpace();

        g.setColor(Color.white);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        if (this.displayBackLines) {
            g.setColor(new Color(230, 230, 230));

            // Every odd row is shaded. Rows are heightUnit + Yspace high, offset by half a Yspace;
            // with heightUnit 20 and Yspace 10, row 1 starts at y 35 and is 30 high.
            for (int i = 1; i < signals_2.size(); i += 2) {
                g.fillRect(0, i * (Signals.heightUnit + Signals.Yspace) + Signals.Yspace / 2,
                        6000,Signals.heightUnit + Signals.Yspace);
            }
        }

        g.setColor(new Color(100, 100, 220));
        if (this.setTimeLapse) {
            // Columns 0 and 3 of the current timeLapse row are the start and end x; nbrTimeLapse
            // must stay within 0..4.
            g.fillRect(timeLapse[this.nbrTimeLapse][0], 0, timeLapse[this.nbrTimeLapse][3] - timeLapse[this.nbrTimeLapse][0], ChronoWindow.HEIGHT);
            System.out.println(" +++++ ????? " + timeLapse[this.nbrTimeLapse][0] + " " + timeLapse[this.nbrTimeLapse][3]);
        }

        if (flagTimeLapse) {
            g.fillRect(timeLapse[this.nbrTimeLapse][0], 0, timeLapse[this.nbrTimeLapse][3] - timeLapse[this.nbrTimeLapse][0], ChronoWindow.HEIGHT);
            int shift = this.GetGreatShift();
            int xstart = timeLapse[this.nbrTimeLapse][0] + shift;
            int xend = timeLapse[this.nbrTimeLapse][3] + shift;
            System.out.println(" AREA " + timeLapse[this.nbrTimeLapse][0] + " " + timeLapse[this.nbrTimeLapse][3]);
            System.out.println(" AREA " + xstart + " " + xend);
        }

        // Dessine zoom
        g.setColor(Color.CYAN);
        if (this.action_draw_zoom) {
            // The rectangle is normalised so its width is positive whichever way the user dragged.
            if (x1capture < x2capture) {
                g.fillRect(x1capture, 0, x2capture - x1capture, ChronoWindow.HEIGHT);
            } else {
                g.fillRect(x2capture, 0, x1capture - x2capture, ChronoWindow.HEIGHT);
            }
        }

        // Dessine tracker sur la Timing window
        if (this.drawTracker) {
            g.fillRect(x1Tracker, 0, x2Tracker - x1Tracker, ChronoWindow.HEIGHT);
        }

        // Dessine les régions
        if (xminZoom != 0 && xmaxZoom != 0) {
            g.setColor(Color.ORANGE);

            g.setColor(Color.PINK);
            g.drawLine(xminZoom, 50, xminZoom, 650);
            g.drawLine(xmaxZoom, 50, xmaxZoom, 650);
        }

        // Dessine les tracer options
        if (x1_point_tracer != 0 && y1min_point_tracer != 0 && y1max_point_tracer != 0) {
            g.setColor(Color.RED);
            g.drawLine(x1_point_tracer, y1min_point_tracer, x1_point_tracer, y1max_point_tracer);
        }

        if (x2_point_tracer != 0 && y2min_point_tracer != 0 && y2max_point_tracer != 0) {
            g.setColor(Color.RED);
            g.drawLine(x2_point_tracer, y2min_point_tracer, x2_point_tracer, y2max_point_tracer);
        }

        g.setColor(Color.black);
        for (int i = 0; i < signals_2.size(); i++) {

            String type_obj = signals_2.get(i).type_obj;
            // A Clock is drawn against its own name, sync and async signals and buses against
            // their clock_name, and every other type against an empty name.
            String clock_name = "";
            if (type_obj.equals("Clock")) {
                clock_name = signals_2.get(i).name;
            }

            if (type_obj.equals("SyncSignal") || type_obj.equals("AsyncSignal") || type_obj.equals("SyncBus") || type_obj.equals("AsyncBus")) {
                clock_name = signals_2.get(i).clock_name;
            }

            signals_2.get(i).draw(g, this, i, ChronoWindow.taille_panel, clock_name, type_obj, ChronoWindow.pulse_zoom_in_out, this.active_time_reference, this.nReference);

            // The range overlay is drawn for each signal only while a time lapse is being set.
            if (this.setTimeLapse) {
                signals_2.get(i).drawBis(g, this, i, x1capture, y1capture, x2capture, y2capture);
            }

            // build array of vertical lines ...
            if (signals_2.get(i).displayRisingEdges) {
                verts.add(new VertLines(signals_2.get(i), signals_2.get(i).widthUnit + Signals.leftSpace, 5985, i, signals_2.size()));
            }

        }

        for (int i = 0; i < ArrayObjLine.size(); i++) {
            ArrayObjLine.get(i).draw(g, this.GetGreatShift());
        }

        for (int i = 0; i < verts.size(); i++) {
            int dilatation = 0;

            int scale = ChronoWindow.pulse_zoom_in_out;

            // Pulse spacing grows by 10 px per zoom step: a zoom of 3 gives 30.
            if (scale == 0) {
                dilatation = 0;
            } else {

                dilatation = scale * 10;
            }

            verts.get(i).draw(g, this, dilatation, "CK1");
        }

        for (int i = 0; i < ArrayAssertion.size(); i++) {
            ArrayAssertion.get(i).draw(g);
        }

        for (int i = 0; i < Arraytext.size(); i++) {
            Arraytext.get(i).draw02(g2d);
        }

        for (int j = 0; j < gestion.arraybar.size(); j++) {
            String debug = "";
            debug = "debug";
            gestion.arraybar.get(j).draw(g, this.GetGreatShift());
        }

        for (int j = 0; j < gestion_2.arraymotif.size(); j++) {

            gestion_2.arraymotif.get(j).draw(g);
        }
        for (int j = 0; j < gestion.arrayarrow.size(); j++) {
            ArrowObj titi = gestion.arrayarrow.get(j);
            titi.new_draw(g, titi, this.GetGreatShift());
        }

        // Loose points are drawn only while a 4-point curve is still being placed.
        if (gestion_2.arraycurve4Points.size() < 4 && drawCurve_4pts) {
            gestion_2.drawObjPoint(g);
        }

        for (int i = 0; i < gestion_2.arraycurve4Points.size(); i++) {
            gestion_2.arraycurve4Points.get(i).draw(g);
        }

        // Same for a 3-point curve still being placed.
        if (gestion_2.arraycurve3Points.size() < 3 && drawCurve_3pts) {
            gestion_2.drawObjPoint(g);
        }

        for (int i = 0; i < gestion_2.arraycurve3Points.size(); i++) {
            gestion_2.arraycurve3Points.get(i).draw(g);
        }

        for (int i = 0; i < ArrayMeasureObj.size(); i++) {
            ArrayMeasureObj.get(i).draw(g);
        }

        // Runs after every paint, so the save state is checked whenever the panel redraws.
        principale.window.checkModifToSave();
        ChronoWindow.chrono.size();

    }

    public void finish() {
    }

    public void add(Signals s) {
        // The width is derived before the signal joins the list, so it follows the clocks already
        // present.
        changeClockDomain(s);

        signals_2.add(s);
        updateLeftSpace();
        modifToSave = true;
        repaint();
    }

    public void add(GridObj obj) {
        arrayGridObj.add(obj);
        repaint();
    }

    public void addMeas(Tiret obj) {
        ArrayTiret.add(obj);
        repaint();
    }

    public void changeSelClockDomain(int id) {
        // Applies only while a signal is selected for editing and that signal depends on a clock.
        if (!elmt_to_edit) {
            return;
        }
        if (!signals_2.get(selected).dependsOnClk) {
            return;
        }

        signals_2.get(selected).clockDomainId = id;
        changeClockDomain(signals_2.get(selected));
    }

    public void changeClockDomain(Signals s) {

        // Fallback period used when no clock carries the signal's clockDomainId; if several clocks
        // match, the last one in the list wins.
        int period = 20;

        // A clock that is its own domain, and any signal not tied to a clock, keep their widthUnit
        // unchanged.
        if (s.id == s.clockDomainId || !s.dependsOnClk) {
            return;
        }
        for (int i = 0; i < signals_2.size(); i++) {
            if (signals_2.get(i).clock && signals_2.get(i).id == s.clockDomainId) {
                period = signals_2.get(i).widthUnit;
            }
        }
        // The width is truncated to an int, so a period of 20 with ratio 0.33 gives 6, not 6.6;
        // ratio 1.5 gives 30.
        s.widthUnit = (int) (period * s.ratio);
    }

    public void updateClockDomain() {
        for (int i = 0; i < signals_2.size(); i++) {
            changeClockDomain(signals_2.get(i));
        }
    }

    public void changeClockDomainName(int prevId, int newId) {

        for (int i = 0; i < signals_2.size(); i++) {
            // Every signal in domain prevId moves to newId and gets its width recomputed from the
            // new clock.
            if (signals_2.get(i).clockDomainId == prevId) {
                signals_2.get(i).clockDomainId = newId;
                changeClockDomain(signals_2.get(i));
            }
        }
    }

    public void updateLeftSpace() {
        int lengthMax = 0;
        for (int i = 0; i < signals_2.size(); i++) {
            if (metrics.stringWidth(signals_2.get(i).name) > lengthMax) {
                lengthMax = metrics.stringWidth(signals_2.get(i).name);
            }
        }
        // The label column is the widest signal name plus a 13 px margin, never under 30 px: names
        // 40 and 72 px wide give 85, an empty list gives 30. metrics must already be set by a
        // paint before this runs.
        Signals.leftSpace = Math.max(lengthMax + 13, 30);
    }

    public void moveTo(int offset) {
        if (!elmt_to_edit) {
            return;
        }
        // Offsets that would move the signal past either end of the list are ignored. With
        // selected 2 and offset -1, the signal moves to index 1.
        if (selected + offset >= 0 && selected + offset < signals_2.size()) {

            Signals temp = signals_2.get(selected);
            signals_2.remove(selected);
            signals_2.add(selected + offset, temp);
        }
    }

    public void removeSelected() {

        String warning = "";
        String toErase = "";
        int n = 0;

        if (assertionIndex > -1) {
            toErase = "arrow assertion";
            n = JOptionPane.showConfirmDialog(null, "Erase " + toErase + " ?", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }

        if (attractionArrowObj > -1) {
            toErase = "New timing arrow";

            toErase = "Arrow " + gestion.arrayarrow.get(attractionArrowObj).getText();

            n = JOptionPane.showConfirmDialog(null, "Erase " + toErase + " ?", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }

        // Determine which kind of graphic objet is selected
        // ObjLine
        ArrayList<String> idObjLine = new ArrayList<String>();
        // Ids are collected first and matched afterwards, so removal does not depend on list
        // positions seen during this scan.
        int cpt_objLine_selected = 0;

        for (int i = 0; i < ArrayObjLine.size(); i++) {
            if (ArrayObjLine.get(i).getSelected()) {
                cpt_objLine_selected++;
                idObjLine.add(ArrayObjLine.get(i).getidDb());
            }
        }

        // BarObj
        ArrayList<String> idBarObj = new ArrayList<String>();
        int cpt_BarObj_selected = 0;

        for (int i = 0; i < gestion.arraybar.size(); i++) {
            if (gestion.arraybar.get(i).getSelected()) {
                cpt_BarObj_selected++;
                idBarObj.add(gestion.arraybar.get(i).getidDb());

            }
        }

        // Text
        ArrayList<String> idTextObj = new ArrayList<String>();
        int cpt_text_selected = 0;

        for (int i = 0; i < Arraytext.size(); i++) {
            if (Arraytext.get(i).getSelected()) {
                cpt_text_selected++;
                idTextObj.add(Arraytext.get(i).getidDb());

            }
        }

        // MeasureObj
        ArrayList<String> idMeasureObj = new ArrayList<String>();
        int cpt_measure_selected = 0;

        for (int i = 0; i < ArrayMeasureObj.size(); i++) {
            if (ArrayMeasureObj.get(i).getSelected()) {
                cpt_measure_selected++;
                idMeasureObj.add(ArrayMeasureObj.get(i).getidDb());

            }
        }

        // CurveObj
        ArrayList<String> idCurveObj3Pts = new ArrayList<String>();
        int cpt_curve_3pts_selected = 0;
        for (int i = 0; i < gestion_2.arraycurve3Points.size(); i++) {
            if (gestion_2.arraycurve3Points.get(i).getSelected()) {
                cpt_curve_3pts_selected++;

                idCurveObj3Pts.add(gestion_2.arraycurve3Points.get(i).getidDb());
            }
        }

        ArrayList<String> idCurveObj4Pts = new ArrayList<String>();
        int cpt_curve_4pts_selected = 0;
        for (int i = 0; i < gestion_2.arraycurve4Points.size(); i++) {
            if (gestion_2.arraycurve4Points.get(i).getSelected()) {
                cpt_curve_4pts_selected++;

                idCurveObj4Pts.add(gestion_2.arraycurve4Points.get(i).getidDb());
            }
        }

        // Ask the user for confirmation
        int cpt_attached_marker = 0;

        //Tiret
        if (tiretIndex > -1) {
            cpt_attached_marker++;
        }

        // With nothing selected in any category, an error is shown instead of the confirmation.
        if (cpt_objLine_selected == 0 && cpt_BarObj_selected == 0 && cpt_text_selected == 0 && cpt_measure_selected == 0 && cpt_curve_3pts_selected == 0 && cpt_curve_4pts_selected == 0 && cpt_attached_marker == 0) {

            JOptionPane.showMessageDialog(null, "Not objects selected ?", "Error", JOptionPane.ERROR_MESSAGE);

        } else {
            // This answer replaces any given to an earlier assertion or arrow prompt.
            n = JOptionPane.showConfirmDialog(null, "Remove selected objects ? ", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }

        // n holds the answer of the last dialog shown: 0 is YES_OPTION and 1 is NO_OPTION.
        if (n == 0) {

            // Remove assertion
            if (assertionIndex > -1) {
                this.addUndoRedoObjet();
                ArrayAssertion.remove(assertionIndex);
                repaint();
            }

            if (attractionArrowObj > -1) {
                System.out.println("Indice " + attractionArrowObj);
                this.gestion_2.deleteArrowObj(gestion.arrayarrow.get(attractionArrowObj));
                gestion.arrayarrow.remove(attractionArrowObj);
                this.addUndoRedoObjet();
                repaint();

            }

            if (cpt_objLine_selected != 0) {
                for (int i = 0; i < idObjLine.size(); i++) {

                    for (int j = 0; j < ArrayObjLine.size(); j++) {
                        if (idObjLine.get(i).equals(ArrayObjLine.get(j).getidDb())) {
                            ArrayObjLine.remove(j);
                            System.out.println("TRASH");
                        }
                    }
                }
                repaint();
            }
            if (cpt_BarObj_selected != 0) {

                gestion_2.deleteBarObj(ObjBar_selection);

                for (int j = 0; j < gestion.arraybar.size(); j++) {
                }

                for (int j = 0; j < gestion.arrayarrow.size(); j++) {
                }

                String debug = "";
                debug = "none";

                repaint();
            }
            if (cpt_text_selected != 0) {
                for (int i = 0; i < Arraytext.size(); i++) {
                    if (Arraytext.get(i).getSelected()) {
                        Arraytext.remove(i);
                        // Stepping back after a removal keeps the index on the element that
                        // shifted into this slot.
                        i--;
                        this.addUndoRedoObjet();
                    }
                }
                repaint();
            }
            if (cpt_measure_selected != 0) {
                for (int i = 0; i < ArrayMeasureObj.size(); i++) {
                    if (ArrayMeasureObj.get(i).getSelected()) {
                        // Same step back as for text, so adjacent selected measures are both
                        // removed.
                        ArrayMeasureObj.remove(i);
                        i--;
                    }
                }
                repaint();
            }
            if (cpt_curve_3pts_selected != 0) {
                for (int i = 0; i < gestion_2.arraycurve3Points.size(); i++) {
                    if (gestion_2.arraycurve3Points.get(i).getSelected()) {
                        // Same step back, so consecutive selected curves are all removed.
                        gestion_2.arraycurve3Points.remove(i);
                        i--;
                        this.addUndoRedoObjet();
                    }
                }
                repaint();
            }
            if (cpt_curve_4pts_selected != 0) {
                for (int i = 0; i < gestion_2.arraycurve4Points.size(); i++) {
                    if (gestion_2.arraycurve4Points.get(i).getSelected()) {
                        gestion_2.arraycurve4Points.remove(i);
                        i--;
                        this.addUndoRedoObjet();
                    }
                }
                repaint();
            }

            if (elmt_to_edit) {
                for (int i = 0; i < signals_2.size(); i++) {

                    // The selected signal is skipped so a clock that is its own domain is not
                    // listed as its own dependent.
                    if (i != selected) {
                        if (signals_2.get(i).clockDomainId == signals_2.get(selected).id) {
                            warning += "- " + signals_2.get(i).name + "\n";
                        }
                    }
                }
                // A clock that other signals still depend on is not removed; the user gets the
                // list of dependents instead.
                if (warning != "" && signals_2.get(selected).clock) {

                    JOptionPane.showMessageDialog(null, "These signals/bus are depending on " + signals_2.get(selected).name + ":\n" + warning, "Warning", JOptionPane.WARNING_MESSAGE);

                } else {

                    //Bidouille pour recuperer le nom de l'objet a supprimer
                    String findname = signals_2.get(selected).name;
                    int position = 0;

                    // A clock and a plain signal are kept in different lists, found by name, and
                    // only a clock drags its attached lines and bars with it.
                    if (signals_2.get(selected).clock) {
                        position = this.findSignalInArray(findname, this.array_clock);
                        ChronoWindow.chrono.get(ChronoWindow.active).array_clock.remove(position);

                        //Supprimer l'objet attache a la horloge
                        this.deleteObjLineAttachedToClock(findname);
                        this.deleteObjBarAttachedToClock(findname);

                    } else {
                        position = this.findSignalInArray(findname, this.array_signal);
                        ChronoWindow.chrono.get(ChronoWindow.active).array_signal.remove(position);
                    }

                    // The signal leaves signals_2 only after the lists and attached objects that
                    // are looked up through it have been handled.
                    signals_2.remove(selected);

                    ChronoWindow.array_list.get(ChronoWindow.tabs.getSelectedIndex()).removeElementJList(selected);

                    // These refreshes run after the removal so grids, halos, bars and text follow
                    // the new signal indices.
                    this.updateGridObj();
                    this.update_signals_array();
                    this.updateObjLineHalo();
                    this.updateBarObj();
                    this.updateTiretHalo();
                    this.updateTextHalo();

                    elmt_to_edit = false;

                    //desactive les boutons si aucune horloge dans la liste
                    Boolean detect_clock = false;

                    // When no Clock remains, the toolbar elements that need a clock are disabled.
                    for (int i = 0; i < signals_2.size(); i++) {
                        String type_obj = signals_2.get(i).type_obj;
                        if (type_obj.equals("Clock")) {
                            detect_clock = true;
                        }
                    }

                    if (detect_clock == false) {
                        ChronoWindow.toolbar_desactive_elements();
                    }
                }
            }

            // Selected synchro marks are removed from every SyncSignal, not only from the selected
            // signal.
            if (tiretIndex > -1) {

                for (int i = 0; i < signals_2.size(); i++) {
                    String type_obj = signals_2.get(i).type_obj;
                    if (type_obj.equals("SyncSignal")) {

                        Signals s = signals_2.get(i);
                        ArrayList<Tiret> obj = s.getSynchroTiret();

                        for (int j = 0; j < obj.size(); j++) {

                            if (obj.get(j).getSelected()) {
                                signals_2.get(i).synchroTiret.remove(j);
                            }
                        }
                    }
                }
            }
        }

        if (n == 1) {
            System.out.println("CLOSED ...");
        }
    }

}
