/*
 * Builds a Swing list of signal names for the active chronogram and a right-click popup menu that
 * edits the signal behind the clicked row. A right-click stores the row with setJListIndex,
 * enables the menu entries that suit that signal's type_obj and loads the check boxes from the
 * signal. Each menu action then reads the row back with getJListIndex and uses it as an index into
 * signals_2 of ChronoWindow.chrono.get(ChronoWindow.active), so list row i must stay matched to
 * signals_2 element i. Actions change fields or wave values of that signal, or add, move or remove
 * entries, and most of them end with a repaint of the active chrono. A nested renderer stripes the
 * rows, and small accessors wrap the list model for other classes.
 */
package base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import signals.SyncBus;
import signals.SyncSignal;

/**
 * Holds the list, its model and the popup menu as public fields, all built in the constructor, so
 * callers reach them directly or through the accessors below.
 */
public class JListSignal {

	public JList jlist;
	/**
	 * Backing model of jlist. The helpers below change it, and the Delete action removes a row
	 * from it at the same index it removes from signals_2.
	 */
	public DefaultListModel model;
	public JPanel panel_list;
	
	// popupmenu 
	public JPopupMenu jlist_menu_popupMenu;
	
	/**
	 * Row of the last right-click. The popup actions, Up and Down too, read it through
	 * getJListIndex().
	 */
	public int index_selection;
	
	/**
	 * Menu entries are created once with the object and wired in the constructor. Their enabled
	 * state is set again on each right-click by init_jlist_visible_popup_menu.
	 */
	public JMenuItem jlist_menu_up      		  = new JMenuItem("Up");
	public JMenuItem jlist_menu_down    		  = new JMenuItem("Down");
	public JMenu jlist_menu_signal_style				  = new JMenu("Style");
	public JCheckBox jlist_menu_signal_style_bold		      = new JCheckBox("Bold");
	public JMenu jlist_menu_signal_style_color			      = new JMenu("Color");
	public JMenuItem jlist_menu_signal_style_color_custom 		     = new JMenuItem("Custom");
	public JMenuItem jlist_menu_signal_style_color_red    		     = new JMenuItem("Red");
	public JMenuItem jlist_menu_signal_style_color_blue   		     = new JMenuItem("Blue");
	public JMenuItem jlist_menu_signal_style_color_green   		     = new JMenuItem("Green");
	public JMenuItem jlist_menu_signal_style_color_orange  		     = new JMenuItem("Orange");
	public JMenuItem jlist_menu_signal_style_color_black  		     = new JMenuItem("Black");
	public JMenuItem jlist_menu_signal_properties       	  = new JMenuItem("Properties");
	public JMenuItem jlist_menu_signal_repeat_string    	  = new JMenuItem("Pattern sequence");
	public JMenuItem jlist_menu_signal_capture_motif    	  = new JMenuItem("Duplicate motif");
	public JMenuItem jlist_menu_signal_copy             	  = new JMenuItem("Copy signal");
    public JMenuItem jlist_menu_signal_clear            	  = new JMenuItem("Clear values");
	public JMenuItem jlist_menu_signal_set_values       	  = new JMenuItem("Set wave values");
	public JMenuItem jlist_menu_signal_delete       	   	  	  = new JMenuItem("Delete");
	public JCheckBox jlist_menu_signal_select_state      	  = new JCheckBox("Selection (Yes/No)");
	public JCheckBox jlist_menu_signal_clock_hide    	   	  = new JCheckBox("Signal Show/Hide");
	
	
	/**
	 * Builds the list, wraps it in a scroll pane inside panel_list, assembles the popup menu and
	 * attaches one listener per entry. Handlers look up the active chrono when the action runs,
	 * not at construction.
	 */
	public JListSignal(){

			model = new DefaultListModel<>();
		    panel_list = new JPanel();
		    jlist = new JList<>(model);
		    jlist.setCellRenderer(new WhiteYellowCellRenderer());
		    // Only one contiguous range of rows can be selected at a time.
		    jlist.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		    jlist.setDragEnabled(true);
		    // Row dragging is handled by xxxListTransferHandler.
		    jlist.setTransferHandler(new xxxListTransferHandler());
		    JScrollPane scrollPane1 = new JScrollPane(jlist);
		    panel_list.add(scrollPane1);
		    // Fixed row height and width let Swing size the list without asking the renderer to
		    // measure every row.
		    jlist.setFixedCellHeight(65);
		    jlist.setFixedCellWidth(200);
		    jlist.setFont(new Font("monospaced", Font.PLAIN, 18));
		    
		    // popupmenu 
		    jlist_menu_popupMenu = new JPopupMenu();
		    
		    // Up and Down come first and a separator follows them. Style is a submenu that holds
		    // Bold and a Color submenu, in which Custom is set apart from the fixed colors.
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
		    
		    // One listener handles clicks: a right-click opens the popup for the row, and a
		    // left-click only prints the selection to the console.
		    jlist.addMouseListener(new MouseAdapter() {
		    	@Override
			    public void mouseClicked(MouseEvent me) {
			    	// This local shadows the field of the same name. The field is written through
			    	// setJListIndex.
			    	int index_selection;
			    	if (SwingUtilities.isRightMouseButton(me)) {
			    		
			    		// locationToIndex returns the nearest row, so a click below the last row
			    		// still picks the last one. It returns -1 only when the list is empty, and
			    		// the early return stops that value from being used to index signals_2.
			    		index_selection = jlist.locationToIndex(me.getPoint());
			    		if (index_selection < 0) return;
			    		
			    		// The row has to be stored before the menu opens, because every menu
			    		// action reads it back with getJListIndex after the menu has closed.
			    		setJListIndex (index_selection);
			    		init_jlist_visible_popup_menu (index_selection);
			    			    		
			    		// Check boxes are loaded from the signal before the menu shows, so a click
			    		// on one stores the opposite of the signal's current value. Example: a
			    		// signal with bold false shows Bold unticked; clicking it ticks the box
			    		// and the Bold handler stores true.
			    		Boolean state_signal_bold = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).bold;
			    		jlist_menu_signal_style_bold.setSelected(state_signal_bold);
			    		
			    		boolean state_selection = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).signal_selection ;
			    		jlist_menu_signal_select_state.setSelected(state_selection);
			    		
			    		boolean state_hide = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).signal_show;
			    		jlist_menu_signal_clock_hide.setSelected(state_hide);
			    		
			    		// Set on every right-click that reaches a valid row.
			    		ChronoWindow.chrono.get(ChronoWindow.active).elmt_to_edit =true; // active la gestion du panel si l'un des signaux est définis
			    		

			    		
				      // The popup opens at the click point, in jlist coordinates.
				      jlist_menu_popupMenu.show(jlist, me.getX(), me.getY());
			    	}
			    	
			    	
			       if (SwingUtilities.isLeftMouseButton(me)) {
			    	
			    	    // Left-click handling only prints to the console; nothing else reacts to
			    	    // it here.
			    	    System.out.println("DETECTION");
			    	    
			    	    int index = jlist.getSelectedIndex();
			    	    System.out.println("Index Selected: " + index);
			    	    String s =(String) jlist.getSelectedValue();
			    	    System.out.println("Value Selected: " + s);
			    	    
			    	    @SuppressWarnings("unchecked")
						JList <String> list = (JList<String>) me.getComponent();
			           int location_index = list.locationToIndex(me.getPoint());
			    	   System.out.println("------ " + location_index);
			       }
			    }
		        @Override
			    public void mouseReleased(MouseEvent e) {
			        
			    }

			    @Override
			    public void mouseEntered(MouseEvent e) {
			    	
			    	Object source = e.getSource();
			    	boolean is_jlist = source instanceof JList;
			    }

			    @Override
			    public void mouseExited(MouseEvent e) {
			    }
		    });
        
     // action de remonte le signal dans le jlist
		    
		    jlist_menu_up.addActionListener(new ActionListener() {						
			      @SuppressWarnings("unused")
				@Override
			      public void actionPerformed(ActionEvent e) {
			    	  // The item is read before the move, because removing it shifts the rows that
			    	  // follow.
			    	  String selectedItem =  (String) jlist.getModel().getElementAt(getJListIndex()) ;
			      
			    	  
			    	  int itemIndex = getJListIndex();
			    	  DefaultListModel model = (DefaultListModel) jlist.getModel() ;
			    	  // Row 0 has nothing above it, so nothing moves there, but the reorder and
			    	  // measure update below still run. Example: rows A,B,C with row 2 stored: C
			    	  // is removed and reinserted at 1, giving A,C,B, and row 1 becomes selected.
			    	  if( itemIndex > 0 ) {
		    		    		model.remove(itemIndex);
		    		    		model.add(itemIndex-1, selectedItem);
			    		jlist.setSelectedIndex(itemIndex-1);
			    		 System.out.println( " UP " + model.getElementAt(itemIndex));			    		 
			    	  }
			    	
			    	  // Called after the model already holds the new order. The stored index is
			    	  // not updated, so later actions from this menu use the old row number until
			    	  // the next right-click.
			    	  ChronoWindow.reorder_signals ();
			    	  // updateYMeasureObj receives the name now at the stored row, which after a
			    	  // move is the neighbour that took that place.
			    	  ChronoWindow.chrono.get(ChronoWindow.active).interfaceTool.updateYMeasureObj((String) model.getElementAt(itemIndex));
			    	  }
		    });
		    
		    /* action de descendre le signal dans le jlist */
		    
		    jlist_menu_down.addActionListener(new ActionListener() {						
			      @SuppressWarnings("unused")
				@Override
			      public void actionPerformed(ActionEvent e) {
			    	  String selectedItem =  (String) jlist.getModel().getElementAt(getJListIndex()) ;
			      
			    	  
			    	  int itemIndex = getJListIndex();
			    	  DefaultListModel model = (DefaultListModel) jlist.getModel() ;
			    	  // The last row cannot move down, and size()-1 is the last valid index.
			    	  // Example: A,B,C with row 0 stored gives B,A,C, and row 1 becomes selected.
			    	  if( itemIndex < model.getSize()-1 ) {
		    		    		model.remove(itemIndex);
		    		    		model.add(itemIndex+1, selectedItem);
			    		jlist.setSelectedIndex(itemIndex+1);
			    		 System.out.println( " DOWN " + model.getElementAt(itemIndex));
			    	  }
			    	
			    	  // Runs whether or not the row moved. As with Up, the measure update receives
			    	  // the name now at the stored row.
			    	  ChronoWindow.reorder_signals ();
			    	  ChronoWindow.chrono.get(ChronoWindow.active).interfaceTool.updateYMeasureObj((String) model.getElementAt(itemIndex));
			      }
		    });
		    
		    /* action de la fonction jlist_menu_signal_style_bold.addActionListener */
		    
		     jlist_menu_signal_style_bold.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {

			    	  // Bold is a plain JCheckBox inside the menu, so its action fires with the
			    	  // new tick state. That state is copied to the signal, then the menu is
			    	  // hidden and the chart repainted.
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).bold = jlist_menu_signal_style_bold.isSelected();
			          jlist_menu_popupMenu.setVisible(false);
			             ChronoWindow.chrono.get(ChronoWindow.active).repaint(); 
			      }
		    });
		     
		     
		    
		        
		      /* action sur col personnalise jlist_menu_signal_style_color_custom.addActionListener */
		    jlist_menu_signal_style_color_custom.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  System.out.println(" CUSTOM color");			    	  
			    	  // The signal's current color goes to the dialog as the single element of
			    	  // this array and serves as the dialog's starting value.
			    	  Object[] obj_array = new Object [1];	
			    	  obj_array[0] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color;
			    		  
			    	  DialogBox db = new DialogBox(null,"Custom color","model_custom_color_window",0,0,null,obj_array);
			    	  db.showDialog();
			    	  // Only a valid dialog closed with ok changes the color. Otherwise the signal
			    	  // keeps its color, and the chart is still repainted.
			    	  if (db.valid == true && db.action.equals("ok")){
			    	  Color selected_color = db.ObjColor;			    	  
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color = selected_color; }

			    	  
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		    
		    jlist_menu_signal_style_color_black.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  System.out.println(" Set BLACK color");
			    	  // A fixed color overwrites the signal's color at once, with no dialog. Blue,
			    	  // green, orange and red below follow the same steps.
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color = Color.black;
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		    
		    jlist_menu_signal_style_color_blue.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  System.out.println(" Set BLUE color");
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color = Color.blue;
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		    
		    jlist_menu_signal_style_color_green.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  System.out.println(" Set GREEN color ");
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color = Color.green;
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		    
		    jlist_menu_signal_style_color_orange.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  System.out.println(" Set ORANGE color");
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color = Color.orange;
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		    
		    jlist_menu_signal_style_color_red.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  System.out.println(" Set RED color");
			    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).color = Color.red;
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		    
		    /* action de la fonction jlist_menu_signal_properties.addActionListener */
		    jlist_menu_signal_properties.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent arg0) {
			    	
			    	  // Property editing is passed to the chrono with the stored row and the
			    	  // string JLIST, then the chart is repainted.
			    	  ChronoWindow.chrono.get(ChronoWindow.active).universal_editSignalProperties(getJListIndex() , "JLIST");
			    	  					  
			          
			          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
			      }
		    });
		  
		     
		     /* action de la fonction jlist_menu_signal_repeat_string.addActionListener */
			
		    jlist_menu_signal_repeat_string.addActionListener(new ActionListener() {						
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  // The dialog is built in repeat mode around the current signal. When the
			    	  // dialog is valid, db.repeated1 holds the entered pattern.
			    	  DialogBox db = new DialogBox(null,"Repeat motif","repeat",null,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()),"");
					  db.showDialog();
			          
					  if (db.valid == true) {
			        	  String repeat_motif = db.repeated1;
			        	  // split with an empty pattern yields one string per character, and each
			        	  // is parsed as a digit into the wave from index 0. Example: 0110 sets
			        	  // wave[0] to wave[3] to 0,1,1,0 and leaves later indices as they were.
			        	  // Every character must be a digit, and the pattern must not be longer
			        	  // than the wave.
			        	  String[] ary = repeat_motif.split("");
			        	  // The raw pattern is also kept on the signal as repeat_motif.
			        	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).repeat_motif  = repeat_motif;
			        	  
			        	  for (int i=0  ; i < repeat_motif.length();i++){
			        		  int result = Integer.parseInt(ary[i]);
			        		  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i] = result;
			        	  }
					   
			        	  ChronoWindow.chrono.get(ChronoWindow.active).repaint();
					  
			          } else 	return;
			      }
		    });
		    
		    
		    /* action de capturer un motif jlist_menu_signal_capture_motif.addActionListener */
			
		    jlist_menu_signal_capture_motif.addActionListener(new ActionListener() {
		    	// Field of this listener. It is rebuilt on each use to hold the motif repeated the
		    	// chosen number of times.
		    	int buffer_motif [];
			      @Override
			      public void actionPerformed(ActionEvent event) {
			    	  // A zero in either tracer x position sends the action to the No selection
			    	  // message.
			    	  if ((ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer != 0 ) &&  (ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer != 0 )){
			    	  // The repeat counts offered are 2 to 10, as strings, and the first one is
			    	  // preselected.
			    	  Object[] options = {"2", "3", "4", "5", "6", "7", "8", "9", "10"}; 
                      JComboBox <Object> optionList = new JComboBox<Object>(options); 
                      optionList.setSelectedIndex(0);
                      
                      int result = JOptionPane.showConfirmDialog(null, optionList, "Motif repetition", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                      if (result == JOptionPane.OK_OPTION) { 
                    	  String nb_repeat = optionList.getSelectedItem().toString();
                    	  // The bounds come from element 6 of the start and end arrays. They are
                    	  // swapped when needed, so nstart is never above nend.
                    	  int nstart = (int) ChronoWindow.chrono.get(ChronoWindow.active).obj_array_start[6];
                    	  int nend = (int) ChronoWindow.chrono.get(ChronoWindow.active).obj_array_end[6];
                    	  
                    	  if (nend < nstart){
                    		  int provi = nstart; nstart = nend ; nend= provi;
                    	  }
                    	  int motifsel = (int) ChronoWindow.chrono.get(ChronoWindow.active).obj_array_start[2];
                    	 
                   
                    	  // Example: nstart 4, nend 7 and a count of 3 give dimension 3 and a
                    	  // buffer of 9, filled as wave[4],wave[5],wave[6] three times over.
                    	  int dimension = nend - nstart; // dimension du motif
                    	  buffer_motif = new int [dimension  * Integer.parseInt(nb_repeat)];
                    	  int cpt = 0;
    
                    	
                    	  for (int i = 0 ; i < Integer.parseInt(nb_repeat) ; i++){  
                    	  
                    	 
		                  // The inner loop walks the whole wave but copies only indices in
		                  // [nstart, nend), so cpt ends at exactly dimension times the count.
		                  for (int j = 0 ; j < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length;j++){
		                  
		                      if ((j>=nstart) && (j<nend)) {	   
		                      buffer_motif[cpt] = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[j];       
		                      cpt++; 
		                      }
		                } }
		  
                	  //--- 
                    boolean allzero = true;
                    // A motif made only of zeros, including an empty one when nstart equals nend,
                    // stops the action with an error. The wave and the tracers are left as they
                    // were.
                    for (int i = 0 ; i<buffer_motif.length;i++){
                	  if (buffer_motif[i] != 0) {
                		  allzero = false;
                		  break;
                	  
                	  }
                  }
                  if (allzero == true) {
                	  JOptionPane.showMessageDialog(null, "No modif defined... !", "Error", JOptionPane.ERROR_MESSAGE); return; 
                  }
                	  
                    System.out.println("Copy motif ... " + buffer_motif );
                		              
                	  //--- copy values 
                	  int [] valeur_signal = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave;
                  	  // The part of the wave before nstart is kept and joined with the repeated
                  	  // motif by ChronoPanel.combine.
                  	  int post_motif[] = Arrays.copyOfRange( valeur_signal, 0, nstart );
                  	
                  	  int [] tmp_concatenate = ChronoPanel.combine(post_motif,buffer_motif);
                  	  
                  	  
                  	  // The wave keeps its length. Indices below the combined length take the
                  	  // combined values, and every later index is set to 0. Combined values past
                  	  // the wave length are dropped.
                  	  for (int i = 0;i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length ;i++){
                  		  if (i < tmp_concatenate.length) {
                  		  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i] = tmp_concatenate[i];
                  		  System.out.println("Status +++ "  + i);

                  	  } else       ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i] = 0;
                  
                      }
                  	  
                  	  
                      
                   // After the wave is rewritten, a console line reports the count and the chart
                   // is repainted. The tracer fields and the click counter are then reset, so
                   // another capture shows No selection until both x positions are nonzero again.
                   ChronoWindow.add_text_to_console(true,"Motif repetion : " + nb_repeat + "times");
                   ChronoWindow.chrono.get(ChronoWindow.active).repaint();
                   
                   // RAZ du niveau des outils.
                   
                   ChronoWindow.chrono.get(ChronoWindow.active).x1_point_tracer = 0;
                   ChronoWindow.chrono.get(ChronoWindow.active).y1min_point_tracer = 0;
                   ChronoWindow.chrono.get(ChronoWindow.active).y1max_point_tracer = 0;
                   ChronoWindow.chrono.get(ChronoWindow.active).x2_point_tracer = 0;
                   ChronoWindow.chrono.get(ChronoWindow.active).y2min_point_tracer = 0;
                   ChronoWindow.chrono.get(ChronoWindow.active).y2max_point_tracer = 0;
                   ChronoWindow.chrono.get(ChronoWindow.active).mouseclicCount = 0;
                 
                      }
                      else 	return; 
			    	  }
			    	  else {
			    		  JOptionPane.showMessageDialog(null, "No selection ... !", "Error", JOptionPane.ERROR_MESSAGE);  
			    	  }
			          
			         
			      }
		    });
		    
			     /* action de copier un signal jlist_menu_signal_copy.addActionListener */
		    
		     jlist_menu_signal_copy.addActionListener(new ActionListener() {						
				      @SuppressWarnings("unused")
					@Override
					public void actionPerformed(ActionEvent arg0) {
		
		    		
					
					     // The dialog supplies the copy's name in db.textMarker, and only a valid
					     // dialog closed with ok goes on.
					     DialogBox db = new DialogBox(null,"Signal name","model_copy_signal_window",0,0,null,null);
					     db.showDialog();
					     if (db.valid == true ){
					     if (db.action.equals("ok")){
					    	 String obj_type = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).type_obj ;	
					    	 
					    	
					    	 // Only SyncSignal and SyncBus create a copy. For any other type_obj,
					    	 // nothing is added and a message says so.
					    	 if (obj_type.equals("SyncSignal")) {
					    	 
					    		 System.out.println("Copy signal .. " +(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name));
					    	 
					    	 // The copy takes the new name and the source's clockDomainId and
					    	 // clock_name. It is then added to the chrono, the signal arrays are
					    	 // refreshed and the name is appended to the list.
					    	 SyncSignal copy_signal = new SyncSignal(db.textMarker, ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clockDomainId,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clock_name);
					    	
					    	 ChronoWindow.chrono.get(ChronoWindow.active).add(copy_signal);					    	
					    	 ChronoWindow.chrono.get(ChronoWindow.active).update_signals_array();
					    	 ChronoWindow.add_signal_jlist (db.textMarker);
					    	
					    	 // The new object is taken to be the last entry of signals_2. The
					    	 // source wave is copied into it index by index, over the source's
					    	 // length.
					    	 int indice_position = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
					    	
					    	// copy des valeurs du wave
					    	 
					    	 	 
					    	 for (int i = 0 ; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length; i++){
					    		
					    		 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(indice_position).wave[i]=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i];
					    		 
					    	 }
					    	 
					    	 // The copy's signal_origin is set to its own index in signals_2.
					    	 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1).signal_origin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
					    	 
					    	 ChronoWindow.chrono.get(ChronoWindow.active).GridSnapCalculation();
					    	 
					    			
					    		 	}	 
					    	 
					    		 if (obj_type.equals("SyncBus")) {
					   
						    		 // Same steps as the SyncSignal branch, using a SyncBus
						    		 // object.
						    		 SyncBus copy_bus = new SyncBus(db.textMarker, ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clockDomainId,ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clock_name);
						    			
						    		 ChronoWindow.chrono.get(ChronoWindow.active).add(copy_bus);
						    		 ChronoWindow.chrono.get(ChronoWindow.active).update_signals_array();
						    		 ChronoWindow.add_signal_jlist (db.textMarker);
						    			
						    		 int indice_position = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
						    			// copy des valeurs du wave
						    			 
						    		 for (int i = 0 ; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length; i++){
						    				
						    			 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(indice_position).wave[i]=ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i];
						    				 
						    			}
						    			// fixer le signal d'origine == lui-meme.
						    			ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1).signal_origin = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size()-1;
						    			
						    			 ChronoWindow.chrono.get(ChronoWindow.active).GridSnapCalculation();
						    			    
						     }   
						     else if (!obj_type.equals("SyncSignal")) {
						    	 JOptionPane.showMessageDialog(null, "Copy is not available for this signal type.", "Error", JOptionPane.ERROR_MESSAGE);
						     }
					    			 }
					     else { System.out.println("mode cancel  ..."); }
					     } 
					     // The repaint runs whatever the dialog result was.
					     ChronoWindow.chrono.get(ChronoWindow.active).repaint();  
					} 
			      
			    });
		     
		     /* action de la fonction jlist_menu_signal_clear.addActionListener */
		     
		
                
			    jlist_menu_signal_clear.addActionListener(new ActionListener() {						
					      @Override
							public void actionPerformed(ActionEvent arg0) {
					    	  System.out.println("Clear signals values (all reset to 0).");
					    	  // Only a Yes answer clears the signal. No, or closing the dialog,
					    	  // leaves the values as they are and only repaints.
					    	  int reponse = JOptionPane.showConfirmDialog(null,"Do you want reset this signal ?." ,"Confirmation",JOptionPane.YES_NO_OPTION);
			  		    		
			    		   		  if (reponse == JOptionPane.YES_OPTION) {
			    			  System.out.println("Signal choisi ->  "+  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name);
			    			  
			    			  // A DralaVel is cleared with the "DralaVel" mode; every other type
			    			  // uses "all".
			    			  if (!ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).type_obj.equals("DralaVel")) {
			    			  
			    			  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clear("all"); }
			    			  else {
			    				  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).clear("DralaVel"); 
			    			  }
			    			   
			    		  }
					    	  
					  ChronoWindow.chrono.get(ChronoWindow.active).repaint();
					      }
                });
				    
	   /* action de la fonction jlist_menu_signal_set_values.addActionListener */	
			    
		 jlist_menu_signal_set_values.addActionListener(new ActionListener() {						
			      
		public void actionPerformed(ActionEvent arg0) {
				    	  

			// The dialog receives the current signal and fills db.waveSet. On a valid result every
			// wave index is overwritten, so waveSet must be at least as long as the wave.
			DialogBox db = new DialogBox(null,"Set Wave Values",ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()),true);
							db.showDialog();
							if (db.valid == true){
								for (int i= 0 ; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave.length;i++){ 
									 ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).wave[i] = db.waveSet[i] ;
								}
							}
			  
						ChronoWindow.chrono.get(ChronoWindow.active).repaint(); // actualisation du graphique....
						
					      }
				    		
				    });
		 
				    
				 /* action de la fonction jlist_menu_signal_delete.addActionListener */ 
				    
				    jlist_menu_signal_delete.addActionListener(new ActionListener() {						
					     @Override
						 public void actionPerformed(ActionEvent event) {
					           String warning = "";
					    	   String toErase; 
					    	   int n = 0;
					    	   // The name is read first for the confirmation text. selected then
					    	   // holds the stored row for the rest of the action.
					    	   toErase = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).name +" signal";
					    		
					    	  
								  n =   JOptionPane.showConfirmDialog(null, "Erase " +toErase+ " ?", "Confirmation",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
								   int selected = getJListIndex();
					    		   if (n == JOptionPane.YES_OPTION){
					    			   //verif dependance + confirmation.
					    			   
					    			   
					    			   for (int i =0; i <ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++){
					    				 if (i != selected) {   
					    				 if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).clockDomainId == ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).id){ 
					    			
					    					 warning = warning + "- "+ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name+"\n";
					    				 } }	}
					    			   
					    			   
					    			   // Deletion goes ahead when nothing depends on the signal or
					    			   // when the signal's clock flag is not true. So only a clock
					    			   // with dependents is refused, and its dependents are
					    			   // listed.
					    			   if ((warning == "") || (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).clock != true)){
					    				   
					    				   // A clock takes its markers and bars with it.
					    				   if (ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).type_obj.equals("Clock")) {
					    					   String findname = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).name;
					    					   ChronoWindow.chrono.get(ChronoWindow.active).deleteObjLineAttachedToClock(findname);
					    					   ChronoWindow.chrono.get(ChronoWindow.active).deleteObjBarAttachedToClock(findname);
					    				   }
					    				   // The signal and its list row are removed at the same
					    				   // index, which keeps row i matched to signals_2 element
					    				   // i.
					    				   ChronoWindow.chrono.get(ChronoWindow.active).signals_2.remove(selected);
							    		    if(selected>=0) {
								                  model.remove(selected);
							    		     }
							    	   ChronoWindow.chrono.get(ChronoWindow.active).update_signals_array();
							    	   selected =-1;
							    	   
							    	   
							    	   // If no Clock remains after the removal,
							    	   // ChronoWindow.toolbar_desactive_elements is called.
							    	   Boolean detect_clock = false;
							    	   for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size() ; i++){
								    	   String type_obj = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj;
								    	   if (type_obj.equals("Clock"))
								    		   detect_clock = true;
								    	   
								       }  
							    	    
							    	   if (detect_clock == false){
							    	      ChronoWindow.toolbar_desactive_elements();}
							    	   
					    			   }
					    			   else {
					    			      // Nothing is removed on this path; the message lists
					    			      // each dependent found above.
					    			      JOptionPane.showMessageDialog(null, "These signals/bus are depending on "+ ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected).name +":\n"+warning, "Warning",2 );
					    				   
					    		 
					    			   }  
					    			   
					    			   // The repaint only follows a Yes answer.
					    			   ChronoWindow.chrono.get(ChronoWindow.active).repaint();
					    	   } 
						}
				});
				    
				 /* action de la fonction jlist_menu_signal_select_state.addActionListener */ 
		    jlist_menu_signal_select_state.addActionListener(new ActionListener() {						
					      @Override
					      public void actionPerformed(ActionEvent event) {
					    	

					    	  // The tick state, loaded from signal_selection at the right-click,
					    	  // is written back unchanged.
					    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).signal_selection = jlist_menu_signal_select_state.isSelected();	
					          ChronoWindow.chrono.get(ChronoWindow.active).repaint(); 
					      }
				    });
				    
				 /* action de la fonction jlist_menu_signal_clock_hide.addActionListener */ 
					    	        
		    jlist_menu_signal_clock_hide.addActionListener(new ActionListener() {						
					      @Override
					      public void actionPerformed(ActionEvent event) {
	
					    	  // The tick state is written to signal_show, so a ticked box means
					    	  // signal_show is true.
					    	  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(getJListIndex()).signal_show = jlist_menu_signal_clock_hide.isSelected();	
					          ChronoWindow.chrono.get(ChronoWindow.active).repaint();
					      }
				    });
				    
				    
				    
	}
	
	
	 /**
	  * Renders each row with a thin black line underneath, red text when selected and black
	  * otherwise, and a background chosen only by row parity.
	  */
	 public class WhiteYellowCellRenderer extends DefaultListCellRenderer{
		    public Component getListCellRendererComponent(JList list, Object value, 
		            int index, boolean isSelected, boolean cellHasFocus) {
		    	// DefaultListCellRenderer returns itself, so c and the JLabel below are the same
		    	// component, configured twice.
		    	Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			    JLabel listCellRendererComponent = (JLabel) super.getListCellRendererComponent(list, value, 
			        index, isSelected, cellHasFocus);

			    listCellRendererComponent.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
			    // setForeground acts on this renderer, which is the component being returned.
			    if(isSelected){
			        setForeground(Color.red);
			    }else{
			        setForeground(Color.black);
			    }
		    			    
		    // Even rows are gray (#C0C0C0) and odd rows white, which also replaces the selection
		    // background. Example: rows 0 and 2 are gray, row 1 is white.
		    if(index%2 == 0){
		    	Color myColor = Color.decode("#6365ff");
		    	myColor = Color.decode("#C0C0C0");
			    Color color_off = new Color(255, 0, 0);

			        c.setBackground(myColor);
			}else{
			        c.setBackground(Color.WHITE);
			    }
			    return c;
			}
		    }
	
	 
	 /**
	  * Enables menu entries according to the signal's type_obj. The three tests are independent,
	  * so a type that matches none of them keeps the states from the previous right-click. Up,
	  * Down, Style, Properties and Delete are never disabled here.
	  */
	 public void init_jlist_visible_popup_menu (int index_selection){
		 
		 
		    
	
		 String signal_name = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).name;
		 String signal_type_obj = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(index_selection).type_obj;		    		
		
		 System.out.println("Position du signal : " + index_selection + " "+ signal_name+ " "+ signal_type_obj);
			
		 
		       // A Clock allows only the pattern sequence and show/hide among these entries.
		       if (signal_type_obj.equals("Clock")){
		      
               jlist_menu_signal_repeat_string.setEnabled(true);          // repetition sequence
		       jlist_menu_signal_capture_motif.setEnabled(false);       //  motif
			   jlist_menu_signal_copy.setEnabled(false);        // copy
			   jlist_menu_signal_clear.setEnabled(false);        // clear
			   jlist_menu_signal_set_values.setEnabled(false); // set values
			   jlist_menu_signal_select_state.setEnabled(false); // Select state
			   jlist_menu_signal_clock_hide.setEnabled(true);    // hide 
			
			  
		      
		      } 

		      // Synchronous and asynchronous signals and buses get every entry enabled.
		      if (signal_type_obj.equals("SyncSignal") || signal_type_obj.equals("AsyncSignal") || signal_type_obj.equals("SyncBus") || signal_type_obj.equals("AsyncBus")){
				     
		    	      jlist_menu_signal_repeat_string.setEnabled(true);          // repetition sequence
				       jlist_menu_signal_capture_motif.setEnabled(true);       //  motif
					   jlist_menu_signal_copy.setEnabled(true);        // copy
					   jlist_menu_signal_clear.setEnabled(true);        // clear
					   jlist_menu_signal_set_values.setEnabled(true); // set values
					   jlist_menu_signal_select_state.setEnabled(true); // Select state
					   jlist_menu_signal_clock_hide.setEnabled(true);    // hide 
					
					
			      } 
		      
		      
           // A DralaVel allows copy, clear, selection and show/hide, but not pattern, motif or
           // setting wave values.
           if (signal_type_obj.equals("DralaVel")) {
			    	  
                  jlist_menu_signal_repeat_string.setEnabled(false);          // repetition sequence
			       jlist_menu_signal_capture_motif.setEnabled(false);       //  motif
				   jlist_menu_signal_copy.setEnabled(true);        // copy
				   jlist_menu_signal_clear.setEnabled(true);        // clear
				   jlist_menu_signal_set_values.setEnabled(false); // set values
				   jlist_menu_signal_select_state.setEnabled(true); // Select state
				   jlist_menu_signal_clock_hide.setEnabled(true);    // hide 
			    	 
			    	
			      } 
	 
	 
	 }
	 
	 
	public  JList getJList (){
		return jlist;
	}
	
	public DefaultListModel getJlistModel (){
		return model;
	}
	
/**
 * Returns the model itself, the same object as getJlistModel, not a count.
 */
public DefaultListModel getSize(){
	    return model;
	}
	
	// procedure pour connaitre le signal sélectionné dans le jlist.
	
	public void  setJListIndex (int index){
		
		 // Written on each right-click and read by every popup action. The Up and Down moves do
		 // not change it.
		 index_selection = index;
	
	}
	public int getJListIndex (){
			
		  return index_selection;
		
	}
	
	/**
	 * Empties only the displayed list; signals_2 is not touched.
	 */
	public  void clearJList() {
		model.removeAllElements();
	}

	public void addElementJList (String element){
		model.addElement(element);
	}

	/**
	 * Removes only the list row. The matching signals_2 entry must be removed separately to keep
	 * the two in the same order.
	 */
	public void removeElementJList (int indice){
			model.remove(indice);
		
	}

	public void setElementJList (String element , int indice){
		// Text stored this way gets three leading spaces, while addElementJList adds the text as
		// given.
		model.setElementAt("   "+element , indice );
	}
	
	
	public boolean hasElement (Object searched ,JList list){
		
	boolean detect = false; 	
	int indice_tab = ChronoWindow.tabs.getSelectedIndex();
	
	
	    
	
		
		return detect;
	}
	
	public int index_dragged=0;
	public void stored(int val){
		index_dragged = val;                                    
	    }

	
	
}
