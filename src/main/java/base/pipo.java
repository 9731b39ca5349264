/*
 * Builds a modeless dialog with three areas: an editable list of strings on the left, a large
 * white scrollable area in the center and a button bar at the bottom. Every handler works on the
 * shared model dlm. The Add button appends the text field's contents, and a right-click popup
 * moves or deletes the selected entry. The Query and Load buttons pass the entries to static
 * ChronoWindow methods. Construction runs init, which lays out and shows the dialog, then builds
 * the popup and attaches the list listeners. JListCellRenderer draws the entries with striped rows
 * and red text for the selection.
 */
package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class pipo extends JDialog{
	private String text = "Visit CodeJava";
    private JLabel hyperlink = new JLabel(text);
    public ChronoPanel CustomPanel;
    public JScrollPane scrollPane = null;
    public JPanel firstPanel;
    public JPanel secondPanel;
    public JPanel bottomPanel;
    /**
     * Backing model of the visible list; init fills it with two entries, and the Add, Up, Down and
     * Delete handlers all change the list through it.
     */
    public DefaultListModel dlm;
    public JList liste;
	public JList<String> signaux;
	
	// Menu Popup
	public JPopupMenu jlist_menu_popupMenu;
	public JMenuItem jlist_menu_up = new JMenuItem("Up");
	public JMenuItem jlist_menu_down = new JMenuItem("Down");
	public JMenu jlist_menu_signal_style = new JMenu("Style");
	public JCheckBox jlist_menu_signal_style_bold = new JCheckBox("Bold");
	public JMenu jlist_menu_signal_style_color = new JMenu("Color");
	public JMenuItem jlist_menu_signal_style_color_custom = new JMenuItem("Custom");
	public JMenuItem jlist_menu_signal_style_color_red = new JMenuItem("Red");
	public JMenuItem jlist_menu_signal_style_color_blue = new JMenuItem("Blue");
	public JMenuItem jlist_menu_signal_style_color_green = new JMenuItem("Green");
	public JMenuItem jlist_menu_signal_style_color_orange = new JMenuItem("Orange");
	public JMenuItem jlist_menu_signal_style_color_black = new JMenuItem("Black");
	public JMenuItem jlist_menu_signal_properties = new JMenuItem("Properties");
	public JMenuItem jlist_menu_signal_repeat_string = new JMenuItem("Pattern sequence");
	public JMenuItem jlist_menu_signal_capture_motif = new JMenuItem("Duplicate motif");
	public JMenuItem jlist_menu_signal_copy = new JMenuItem("Copy signal");
	public JMenuItem jlist_menu_signal_clear = new JMenuItem("Clear values");
	public JMenuItem jlist_menu_signal_set_values = new JMenuItem("Set wave values");
	public JMenuItem jlist_menu_signal_delete = new JMenuItem("Delete");
	public JCheckBox jlist_menu_signal_select_state = new JCheckBox("Selection (Yes/No)");
	public JCheckBox jlist_menu_signal_clock_hide = new JCheckBox("Signal Show/Hide");
	public int index_selection = -1;
	
	/**
	 * Takes the owning frame; closing the window disposes the dialog, and all building happens in
	 * init.
	 */
	public pipo(JFrame f) {
		super(f);
		addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		init();	
	}  

	private void init() {
		setSize(new Dimension(500,400));
		setTitle("Coucou");
		firstPanel = new JPanel();		
		secondPanel = new JPanel();
		bottomPanel = new JPanel();
		// Create your DefaultListModel.
		DefaultListModel<String> listModel = new DefaultListModel();
		listModel.addElement("USA");
		listModel.addElement("India");
		listModel.addElement("Vietnam");
		listModel.addElement("Canada");
		listModel.addElement("Denmark");
		listModel.addElement("France");
		listModel.addElement("Great Britain");
		listModel.addElement("Japan");
		signaux = new JList<String>(listModel);
		firstPanel.setLayout(new BorderLayout());;
		dlm = new DefaultListModel();
		// The list shown in the west panel is held in this local variable, and every handler below
		// captures it, so they act on this instance and its model dlm.
		JList liste = new JList(dlm);
		dlm.addElement("un");
		dlm.addElement("deux");
		liste.setCellRenderer(new JListCellRenderer());
		firstPanel.add(liste);
		// Fixed cell sizes skip per-row measuring: each row is 65 pixels high and 200 wide
		// whatever its text.
		liste.setFixedCellHeight(65);
		liste.setFixedCellWidth(200);
		liste.setFont(new Font("monospaced", Font.PLAIN, 18));
		Border blackline = BorderFactory.createLineBorder(Color.black,1);
		firstPanel.setBorder(blackline);
	  
		// Sizes derive from a 1000 by 800 frame: the list panel asks for a quarter (250 wide) and
		// the scrolled area three quarters (750); the later setting of secondPanel to 1000 wide
		// replaces the 750.
		int fwidth = 1000; 
		int fheight = 800;
		int w1 = fwidth/4;
		int w2 = fwidth*3/4;
		firstPanel.setPreferredSize(new Dimension(w1, fheight));
		secondPanel.setPreferredSize(new Dimension(w2, fheight));
		secondPanel.setBackground(Color.WHITE);
		// Both scroll bars stay visible even when the content fits the viewport.
		scrollPane = new JScrollPane(secondPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		secondPanel.setPreferredSize(new Dimension(1000, fheight));
		scrollPane.setViewportView(secondPanel);
		
		// Each vertical scroll bar move queues a repaint of the whole scroll pane on the event
		// thread, behind the current event, instead of painting inside the adjustment callback.
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent ae) {
                SwingUtilities.invokeLater(new Runnable() { 
                    @Override
                    public void run() {
                        scrollPane.repaint();
                    }
                });
            }
        });
		
		// Same deferred repaint for horizontal moves.
		scrollPane.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent ae) {
                SwingUtilities.invokeLater(new Runnable() { 
                    @Override
                    public void run() {
                        scrollPane.repaint();
                    }
                });
            }
        });
		
		// The list panel takes the west edge, the scroll pane the center, and the button bar the
		// south edge with a preferred height of 200.
		setLayout(new BorderLayout());
	    add(firstPanel, BorderLayout.WEST);
	    add(scrollPane);
	    add(bottomPanel, BorderLayout.SOUTH);
	  
	    JPanel container = new JPanel();
	    bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    
	    JButton Jbtn = new JButton("JButton");
	    JButton JbtnQuery = new JButton("Ibfo");
	    JButton JbtnLoad = new JButton("Load");
	    container.add(JbtnQuery);
	    container.add(JbtnLoad);
	    container.add(Jbtn);
	    container.add(new JLabel("  Add  "));
	    JTextField TxtFld = new JTextField("");
	    TxtFld.setColumns(20);
	    container.add(TxtFld);
	    bottomPanel.add(container);
	    bottomPanel.setPreferredSize(new Dimension(fwidth, 200));
	    
	    Jbtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Appends the field text as it stands, an empty string included, and leaves the
				// field unchanged.
				dlm.addElement(TxtFld.getText());
			}
	    });
	    
	    JbtnQuery.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Sends one console line per list entry; with the initial model that is "Query :
				// un" then "Query : deux".
				for (int i=0; i < liste.getModel().getSize();i++) {
					ChronoWindow.add_text_to_console(true, "Query : " + liste.getModel().getElementAt(i));
				}	
			}
	    });
	    
	    JbtnLoad.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// file_open is called once for each entry present; with an empty list nothing is
				// opened.
				for (int i=0; i < liste.getModel().getSize();i++) {
					ChronoWindow.file_open();
				}	
			}
	    });
	   
	    // pack sizes the dialog from the preferred sizes, replacing the 500 by 400 set earlier;
	    // the dialog is modeless, so setVisible returns and the popup and listeners below are
	    // wired while it is already on screen.
	    pack();
	    setVisible(true);
	    setResizable(true);
	    
	    // Popup for right-clicks on the list: Up and Down, then a Style submenu holding Bold and a
	    // Color submenu, then the signal actions and two check boxes.
	    jlist_menu_popupMenu = new JPopupMenu();
		jlist_menu_popupMenu.add(jlist_menu_up);
		jlist_menu_popupMenu.add(jlist_menu_down);
		jlist_menu_popupMenu.addSeparator();
		jlist_menu_signal_style.add(jlist_menu_signal_style_bold);
		jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_custom);
		jlist_menu_signal_style_color.addSeparator();
		jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_black);
		jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_blue);
		jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_green);
		jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_orange);
		jlist_menu_signal_style_color.add(jlist_menu_signal_style_color_red);
		jlist_menu_signal_style.add(jlist_menu_signal_style_color);
		jlist_menu_popupMenu.add(jlist_menu_signal_style);
		jlist_menu_popupMenu.add(jlist_menu_signal_properties);
		jlist_menu_popupMenu.add(jlist_menu_signal_repeat_string);
		jlist_menu_popupMenu.add(jlist_menu_signal_capture_motif);
		jlist_menu_popupMenu.add(jlist_menu_signal_copy);
		jlist_menu_popupMenu.add(jlist_menu_signal_clear);
		jlist_menu_popupMenu.add(jlist_menu_signal_set_values);
		jlist_menu_popupMenu.add(jlist_menu_signal_delete);
		jlist_menu_popupMenu.add(jlist_menu_signal_select_state);
		jlist_menu_popupMenu.add(jlist_menu_signal_clock_hide);
	    
	    liste.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				// if right mouse button clicked (or me.isPopupTrigger())
				if (SwingUtilities.isRightMouseButton(me))
				{
			    		// locationToIndex gives the cell nearest the pointer, so a click below the
			    		// last row picks the last entry; the row is selected before the popup
			    		// opens because the menu actions act on the selection.
			    		int index = liste.locationToIndex(me.getPoint());
			    		liste.setSelectedIndex(index);
						jlist_menu_popupMenu.show(liste, me.getX(), me.getY());
				}
				// Left clicks only print a trace line.
				if (SwingUtilities.isLeftMouseButton(me))
				{
			    	System.out.println("DETECTION");
				}	
			}

			@Override
	        public void mouseReleased(MouseEvent e) {
	        }

	        @Override
	        public void mouseEntered(MouseEvent e) {
	            Object source = e.getSource();
	                
	            if (source instanceof JList) { 
	            	
	         	}
	                
	        }

	        @Override
	        public void mouseExited(MouseEvent e) {
	        }
		});
	    
	    jlist_menu_up.addActionListener(
				new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {							
						// The value is read before the remove, since removing the entry also drops
						// it from the selection.
						String selectedItem = (String) liste.getSelectedValue();
				        int itemIndex = liste.getSelectedIndex();
				        DefaultListModel model = (DefaultListModel) liste.getModel();
				 
				        // Removes and reinserts one place higher, then reselects: with [un, deux]
				        // and deux selected, the list becomes [deux, un] with index 0 selected;
				        // index 0 or no selection (-1) moves nothing.
				        if (itemIndex > 0) {
				            model.remove(itemIndex);
				            model.add(itemIndex - 1, selectedItem);
				            liste.setSelectedIndex(itemIndex - 1);
				        }
				        System.out.println("UP");
						
						
					}
			});
		
		jlist_menu_down.addActionListener(
				new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {							
						String selectedItem = (String) liste.getSelectedValue();
				        int itemIndex = liste.getSelectedIndex();
				        DefaultListModel model = (DefaultListModel) liste.getModel();
				 
				        // Bounds keep the move inside the list, so an entry already last, or no
				        // selection, stays put; with [un, deux] and un selected, the result is
				        // [deux, un] with index 1 selected.
				        if (itemIndex >= 0 && itemIndex < model.getSize()-1) {
				            model.remove(itemIndex);
				            model.add(itemIndex + 1, selectedItem);
				            liste.setSelectedIndex(itemIndex + 1);
				        }
				        System.out.println("DOWN");
						
						
					}
			});
		
		jlist_menu_signal_delete.addActionListener(
				new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent event) {
						String warning = "";
						String toErase = "";
						int n = 0; 
						
						int index_selected = liste.getSelectedIndex();
						System.out.println("Index Selected: " + index_selected);
						
						String s = (String) liste.getSelectedValue();
						System.out.println("Value Selected: " + s);
						
						// Removal needs both a Yes answer and a selection; No, or closing the
						// prompt, leaves the list unchanged.
						n = JOptionPane.showConfirmDialog(null,"Erase " + s + " ?","Confirmation",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
						if (n == JOptionPane.YES_OPTION && index_selected >= 0) {
							dlm.remove(index_selected);
      						// After a removal, the chrono entry at ChronoWindow.active is
      						// repainted.
      						ChronoWindow.chrono.get(ChronoWindow.active).repaint();
						}
					}
				});    
	}
  
	
	/**
	 * Renders each entry as the label from DefaultListCellRenderer with a one-pixel black bottom
	 * rule, red text when selected, black otherwise, and alternating grey and white backgrounds.
	 */
	public class JListCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
           
            // DefaultListCellRenderer returns itself, so c and listCellRendererComponent are the
            // same label and the second call configures it again.
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            JLabel listCellRendererComponent = (JLabel)super.getListCellRendererComponent(list, value,  index, isSelected,  cellHasFocus);
            listCellRendererComponent.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
            if(isSelected) {
                 this.setForeground(Color.red);
               
            }else {
                 this.setForeground(Color.black);
            }
            // The background is set after the superclass call, so it replaces the selection
            // background: selected rows keep their stripe and show selection only by red text;
            // rows 0, 2, 4 get #C0C0C0 and odd rows white.
            if (index % 2 == 0) {
            Color myColor = Color.decode("#6365ff");    
            myColor = Color.decode("#C0C0C0");
            Color c2 = new Color(255, 0, 0);
            c.setBackground(myColor);
           }
           else
           {
                c.setBackground(Color.white);
           }
           return c;
    }
}  
	
	/**
	 * Builds a different layout for this dialog: fixed 600 by 500 bounds, a window icon and a logo
	 * loaded from the classpath, and several list and scroll panels.
	 */
	private void initxx()
	{
		int width = 600;
		int height = 500;
		
		setResizable(false);
		setTitle("Application infos");
		setBounds(100, 100, width, height );
		getContentPane().setLayout(null);
	
		ImageIcon icon = null;
		ClassLoader classLoader = getClass().getClassLoader();
	    // The icon resource's URL is turned into a file path and back into a URL; on a
	    // MalformedURLException the trace is printed and the window keeps its default icon.
	    File file = new File(classLoader.getResource("resources/processor.png").getFile());
	    URI uri = file.toURI();
		URL imgURL;
		try {
			imgURL = uri.toURL();
			icon = new ImageIcon(imgURL, "");
			setIconImage(icon.getImage());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		JLabel label = new JLabel("");
		Image img = new ImageIcon(this.getClass().getResource("/logo_concepteur.png")).getImage();
		label.setIcon(new ImageIcon(img));
		label.setBounds(26, 39, 266, 229);
		
		
		Vector v1= new Vector();
		v1.add("Item1");
		v1.add("Item2");
		v1.add("Item3");
		JList j1 = new JList(v1);
		JPanel panel = new JPanel();
		panel.setSize(new Dimension(200,200));
		panel.add(new JScrollPane(j1));
		j1.setFixedCellHeight(65);
		j1.setFixedCellWidth(200);
		
		
		JPanel panel4 = new JPanel();
		scrollPane = new JScrollPane(panel4, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// A preferred width of 10000 pixels gives the horizontal scroll bar a long range to
		// travel.
		panel4.setPreferredSize(new Dimension(10000, height));
		scrollPane.setViewportView(panel4);
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent ae) {
                SwingUtilities.invokeLater(new Runnable() { 
                    @Override
                    public void run() {
                        scrollPane.repaint();
                    }
                });
            }
        });
		
		scrollPane.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent ae) {
                SwingUtilities.invokeLater(new Runnable() { 
                    @Override
                    public void run() {
                        scrollPane.repaint();
                    }
                });
            }
        });
		
		JPanel panelmain = new JPanel();
		panelmain.setLayout(new FlowLayout());;
		panelmain.setBounds(0,0, width, height);
		
		JPanel panel1 = new JPanel();
		panel1.setBounds(0,0, 200, height);
		panel1.setBackground(Color.BLUE);
		
		panelmain.add(panel1);
		
		
		JPanel panel3 = new JPanel();
		panel3.setLayout(new BorderLayout());;
		Object[] data = {"Value 1", "Value 2", "Value 3", "Value 4", "Value 5"};
		JList list = new JList(data);
		panel3.add(new JScrollPane(list));
		panel3.setPreferredSize(new Dimension(640, 480));
		panel3.setBackground(Color.BLUE);
		panel3.setBounds(0,0, 200, height);
		
		JPanel container = new JPanel();
		JPanel firstPanel = new JPanel();		
		JPanel secondPanel = new JPanel();	
		
		firstPanel.setPreferredSize(new Dimension(150, height));
		firstPanel.setBackground(Color.BLUE);
		// FlowLayout replaces the null layout set at the top, so container is placed by flow order
		// and preferred size, holding the blue panel 150 wide and 500 high.
		setLayout(new FlowLayout());
		container.add(firstPanel);
		add(container);
	}

	
}
