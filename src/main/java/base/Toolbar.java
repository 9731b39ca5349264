/*
 * Builds the application's tool bar: icon buttons, a status label, and labels for zoom, cursor
 * position, move mode, marker and undo/redo state. File, tab, zoom and capture buttons call static
 * ChronoWindow methods on the tab at index ChronoWindow.active. Drawing-tool buttons only record a
 * tool keyword through set_action_selected, which keeps the local copy and
 * ChronoWindow.toolbar_action_selected equal. zoom() writes the shared static zoom state before
 * rescaling and repainting the active chrono, and clear() returns the save buttons to disabled.
 */
package base;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

class Toolbar extends JToolBar {
    /**
     * Public so code outside the tool bar can enable these buttons; save, save-as, zoom, capture
     * and text start disabled.
     */
    public JButton zoomIn_btn;
    public JButton zoomOut_btn;
    public JButton new_tab_btn;
    public JButton open_file_btn;
    public JButton save_file_btn;
    public JButton save_as_btn;
    public JButton capture_btn;
    public JButton text_btn;
    private JButton search_btn;
    private JButton rectangle_btn;
    private JButton line_btn;
    private JButton circle_btn;
    private JButton delete_btn;
    private JButton square_btn;
    private JButton connection_btn;
    private JButton properties_btn;
    private JButton decision_btn;
    private JButton polygon_btn;
    private JButton segment_btn;
    /**
     * Tool keyword of the last drawing button pressed; it is empty until one is clicked.
     */
    private String action_selected = "";
    
    public JLabel test_label;  
    /**
     * Public labels whose text other code replaces to show status; the constructor only sets their
     * starting text.
     */
    public JLabel toolbar_zoom_label;
    public JLabel toolbar_zoom_factor_label;
    public JLabel toolbar_xymouse_label;
    public JLabel toolbar_move_label;
    public JLabel toolbar_marker_label;
    public JLabel toolbar_undo_redo_label;

    public Toolbar() {
        // super() gives a horizontal tool bar, so items added below line up from left to right.
        super();

        // Each icon comes from createImageIcon, which yields null when the resource is missing;
        // the button is then built without an icon.
        ImageIcon icon = null;

        // new tab button
        icon = createImageIcon("resources/tabs.png", "");
        new_tab_btn = new JButton("", icon);
        // The tooltip is the only label, since the button text is empty.
        new_tab_btn.setToolTipText("New tab...");

        // open btn
        icon = createImageIcon("resources/open_doc.png", "");
        open_file_btn = new JButton("", icon);
        open_file_btn.setToolTipText("Open file");

        // save btn
        icon = createImageIcon("resources/save_doc.png", "");
        save_file_btn = new JButton("", icon);
        save_file_btn.setToolTipText("Save file");
        // Disabled at start, which is the same state clear() restores.
        save_file_btn.setEnabled(false);
        
        // save as btn
        icon = createImageIcon("resources/save_as.png", "");
        save_as_btn = new JButton("", icon);
        save_as_btn.setToolTipText("Save as");
        save_as_btn.setEnabled(false);

        // Zoom in
        icon = createImageIcon("resources/zoom_in.png", "");
        zoomIn_btn = new JButton("", icon);
        zoomIn_btn.setToolTipText("Zoom in");
        zoomIn_btn.setEnabled(false);

        // Zoom out
        icon = createImageIcon("resources/zoom_out.png", "");
        zoomOut_btn = new JButton("", icon);
        zoomOut_btn.setToolTipText("Zoom out");
        zoomOut_btn.setEnabled(false);

        // Capture
        icon = createImageIcon("resources/screenshot.png", "");
        capture_btn = new JButton("", icon);
        capture_btn.setToolTipText("Screenshoot");
        capture_btn.setEnabled(false);
        
        // text
        icon = createImageIcon("resources/text.png", "");
        text_btn = new JButton("", icon);
        text_btn.setToolTipText("Draw text");
        text_btn.setEnabled(false);
        
        // line
        icon = createImageIcon("resources/arrow.png", "");
        // The drawing-tool buttons from here on are left enabled and carry only an icon and a
        // tooltip.
        line_btn = new JButton("", icon);
        line_btn.setToolTipText("Draw line");

        // circle
        icon = createImageIcon("resources/circle.png", "");
        circle_btn = new JButton("", icon);
        circle_btn.setToolTipText("Draw circle");

        // delete
        icon = createImageIcon("resources/remove.png", "");
        delete_btn = new JButton("", icon);
        delete_btn.setToolTipText("Delete");
        
        // square
        icon = createImageIcon("resources/rounded-square.png", "");
        square_btn = new JButton("", icon);
        square_btn.setToolTipText("Draw box");
        
        // connection
        icon = createImageIcon("resources/connection.png", "");
        connection_btn = new JButton("", icon);
        connection_btn.setToolTipText("Draw connection");
        
        // properties
        icon = createImageIcon("resources/properties.png", "");
        properties_btn = new JButton("", icon);
        properties_btn.setToolTipText("Properties...");
        
        // decision
        icon = createImageIcon("resources/decision.png", "");
        decision_btn = new JButton("", icon);
        decision_btn.setToolTipText("Decision...");
        
        // polygon
        icon = createImageIcon("resources/polygon.png", "");
        polygon_btn = new JButton("", icon);
        polygon_btn.setToolTipText("Polygon...");
        
        // segment
        icon = createImageIcon("resources/line.png", "");
        segment_btn = new JButton("", icon);
        segment_btn.setToolTipText("Line...");

        test_label  = new JLabel("StatusBar");

        // Minimum and preferred sizes are both set so the tool bar reserves 80 by 30 px for the
        // status text.
        this.test_label.setMinimumSize(new Dimension(80, 30));
        test_label.setPreferredSize(new Dimension(80, 30));

        this.add(this.test_label);

        // Create a couple of separators
        JSeparator separator = new JSeparator() {
            @Override
			// define the height of the separator
            public Dimension getMaximumSize() {
                return new Dimension(5, 25);
            }
        };

        // Built with the same 5 by 25 px cap as the first separator.
        JSeparator separator2 = new JSeparator() {
            @Override
			// define the height of the separator
            public Dimension getMaximumSize() {
                return new Dimension(5, 25);
            }
        };

        // add toolbar elements
        add(Box.createRigidArea(new Dimension(10, 0)));

        // Turned vertical so it stands as a divider within the horizontal row of items.
        separator.setOrientation(SwingConstants.VERTICAL);
        this.add(separator);
        // Each rigid area is a fixed 10 px gap, so two in a row, as below, give 20 px between
        // labels.
        this.add(Box.createRigidArea(new Dimension(10, 0)));

        // Starts at "No Zoom"; zoom() updates only the factor label, not this one.
        toolbar_zoom_label = new JLabel("No Zoom");
        this.add(this.toolbar_zoom_label);

        this.add(Box.createRigidArea(new Dimension(10, 0)));

        this.add(Box.createRigidArea(new Dimension(10, 0)));
        // The starting text matches a zoom factor of 1.0, the value zoom() computes for zero
        // steps.
        toolbar_zoom_factor_label = new JLabel("Factor : 1.0 ");
        this.add(this.toolbar_zoom_factor_label);

        this.add(Box.createRigidArea(new Dimension(10, 0)));

        this.add(Box.createRigidArea(new Dimension(10, 0)));
        // zone where to display the cursor coordinates relative to top-left corner
        toolbar_xymouse_label = new JLabel("X Y");
        this.add(this.toolbar_xymouse_label);
        this.add(Box.createRigidArea(new Dimension(10, 0)));

        this.add(Box.createRigidArea(new Dimension(10, 0)));
        // zone where to display a text
        toolbar_move_label = new JLabel("VERTICAL");
        this.add(this.toolbar_move_label);
        this.add(Box.createRigidArea(new Dimension(10, 0)));
        
        // marker
        this.add(Box.createRigidArea(new Dimension(10, 0)));
        // The marker and undo/redo labels start empty and take width only once their text is set.
        toolbar_marker_label = new JLabel("");
        this.add(this.toolbar_marker_label);
        this.add(Box.createRigidArea(new Dimension(10, 0)));
        
     // undo/redo
        this.add(Box.createRigidArea(new Dimension(10, 0)));
        toolbar_undo_redo_label = new JLabel("");
        this.add(this.toolbar_undo_redo_label);

        // Opens a new chronogram tab through ChronoWindow.newChrono, passing the string "New".
        this.new_tab_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                ChronoWindow.newChrono("New");
            }
        });

        this.open_file_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Inside the listener, repaint() redraws this tool bar after the file is loaded,
                // not the chronogram.
                ChronoWindow.file_open();
                repaint();
            }
        });

        this.save_file_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both save buttons act on the active tab; the first argument is false here and
                // true for save-as, which is the only difference between them.
                ChronoWindow.save(false, ChronoWindow.active);
            };
        });

        this.save_as_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ChronoWindow.save(true, ChronoWindow.active);
            };
        });

        this.zoomIn_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // A positive step zooms in and a negative one zooms out; the string is stored in
                // ChronoWindow.action_zoom.
                zoom(1, "IN");
            }
        });

        this.zoomOut_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // zoom() ignores a step out at count 0, so this button cannot push the factor
                // below 1.0.
                zoom(-1, "OUT");
            }
        });

        this.capture_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Capture applies to the tab at index ChronoWindow.active.
                ChronoWindow.chrono.get(ChronoWindow.active).screenCapture();
            }
        });
        
        this.text_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Records the TEXT tool, switches the active chrono's cursor, then asks it to add
                // a text; unlike the other tools, this one acts at once.
                set_action_selected("TEXT");
                
                ChronoWindow.chrono.get(ChronoWindow.active).Cursor("type_cross");  
                
                ChronoWindow.chrono.get(ChronoWindow.active).addText();
            }
        });
        
        
        // --- LINE -----------------------------------------------------------------------------------------------
        this.line_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Like the other drawing tools below, this one only prints a trace and records a
                // keyword; no drawing starts in this handler.
                System.out.println("Click button line....");
                
                set_action_selected("LINE");
            }
        });
        
        
        // --- CERCLE -----------------------------------------------------------------------------------------------
        this.circle_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button circle....");
                set_action_selected("CIRCLE");
            }
        });
        
        
        // --- DELETE -----------------------------------------------------------------------------------------------
        this.delete_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button delete....");
                set_action_selected("DELETE");
            }
        });
        
        
        // --- SQUARE -----------------------------------------------------------------------------------------------
        this.square_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button square....");
                // The box tool is recorded as "STATE", not "SQUARE", so code that reads the
                // selected action must use that keyword.
                set_action_selected("STATE");
            }
        });
        
        
        // --- CONNECTION -----------------------------------------------------------------------------------------------
        this.connection_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button connection....");
                set_action_selected("CONNECTION");
            }
        });
        
        
        
        // --- OPTIONS -----------------------------------------------------------------------------------------------
        this.properties_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button properties....");

                Container c = getParent();
                // iterate until you find the parent JFrame  
                // or get out of the loop (c == null) if you can't find 
                while (!(c instanceof JFrame) && (c != null)) {
                    c = c.getParent();  // get the current parent and analyse it
                }
                 
                 if (c != null) {
                   JFrame myFrame = (JFrame) c;
                 }
            }
        });
        
        
     // --- DECISION -----------------------------------------------------------------------------------------------
        this.decision_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button decision....");
                set_action_selected("DECISION");
            }
        });
        
        // --- POLYGON -----------------------------------------------------------------------------------------------
        this.polygon_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button polygon....");
                set_action_selected("POLYGON");
            }
        });
        
     // --- LINE SEGMENT-----------------------------------------------------------------------------------------------
        this.segment_btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Click button segment....");
                set_action_selected("SEGMENT");
            }
        });
    }

    public ImageIcon createImageIcon(String path, String description) {
        // A path without a leading slash is resolved against this class's package, so
        // "resources/tabs.png" is looked up under base/resources.
        URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            // Returning null lets the button be built anyway; only an error line is printed.
            return null;
        }
    }
    
    /**
     * Writes the keyword to both the local field and ChronoWindow.toolbar_action_selected in one
     * call, so the two copies stay equal.
     */
    public void set_action_selected(String value) {
        action_selected = value;
        ChronoWindow.toolbar_action_selected = value;
    }

    /**
     * One zoom step in or out: the factor is 1 + steps / 10 and the pulses widen by 10 px a step.
     * The factor stays at 1.0 or above, the range the bars keep their positions for.
     */
    public void zoom(int step, String action) {
        // Refuses any step that would take the count below 0: at count 0, zoom out returns without
        // touching the factor, the label or the display.
        if (ChronoWindow.pulse_zoom_in_out + step < 0)
            return;
        ChronoWindow.pulse_zoom_in_out += step;
        // Dividing by 10.0 keeps the factor fractional: after five zoom-in steps the count is 5,
        // the factor 1.5 and the dilatation 50.
        ChronoWindow.zoom_factor = 1 + ChronoWindow.pulse_zoom_in_out / 10.0;
        ChronoWindow.dilatation = ChronoWindow.pulse_zoom_in_out * 10;
        ChronoWindow.action_zoom = action;
        toolbar_zoom_factor_label.setText("Factor : " + ChronoWindow.zoom_factor + " ");
        // The static fields are written first; then the active chrono is rescaled, its measure
        // objects are rescaled and the view is repainted.
        ChronoWindow.chrono.get(ChronoWindow.active).scale_update();
        ChronoWindow.chrono.get(ChronoWindow.active).interfaceTool.updateMeasureObjScale();
        ChronoWindow.chrono.get(ChronoWindow.active).repaint();
    }
        
    /**
     * Returns the local copy set by set_action_selected, which is empty before any tool button is
     * pressed.
     */
    public String get_action_selected() {
        return action_selected;            
    }

    /**
     * Only disables save and save-as; the zoom, capture and text buttons keep their state.
     */
    public void clear() {
        save_file_btn.setEnabled(false);
        save_as_btn.setEnabled(false);
    }

}
