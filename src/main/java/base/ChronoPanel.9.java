package base;

import dralaVel.DralaVelColor;
import dralaVel.DralaVelCross;
import dralaVel.DralaVelElement;
import dralaVel.DralaVelHiz;
import dralaVel.DralaVelSort;
import dralaVel.DralaVelText;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import signals.DralaVelSubSection;
import signals.Section;
import signals.Signals;

/**
 * Editing panel for a list of signals and buses. Popup actions read the index fields below, which
 * must point into signals_2 when a menu item fires.
 */
@SuppressWarnings("serial")
public class ChronoPanel extends JPanel implements ActionListener,KeyListener,MouseListener,MouseMotionListener ,Printable
{ 
	public int zoom_factor = 0;
	// signals list 
	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	// Clock list id
	ArrayList<Signals> array_clock = new ArrayList<Signals>();
	// Signal list id
	ArrayList<Signals> array_signal = new ArrayList<Signals>();
	// selected signal
	public int selected;
	// manage elmt to edit (true = signal select, false)
	public boolean elmt_to_edit = false;
	// selected bus
	public int selected_bus;
	// signal targeted by the popup menu
	public int selected_signal;
	// offset in selected bus
	public int bus_offset;
		
	/**
	 * Two-point selection markers; a value of 0 for x1 or x2 counts as no point set.
	 */
	public int x1_point_tracer = 0;
	public int y1min_point_tracer = 0;
	public int y1max_point_tracer = 0;
	public int x2_point_tracer = 0;
	public int y2min_point_tracer = 0;
	public int y2max_point_tracer = 0;
	
	/**
	 * Holds the last motif built by Duplicate motif: the selected range repeated the chosen number
	 * of times.
	 */
	private int[] buffer_motif;
	// action locked
	public boolean locked_action = false;
	
	//-------------------------------------------
	// Popup menu for bus
	//-------------------------------------------
	// BUS sub menu
	private JMenuItem bus_name = new JMenuItem("Set Name");
	private JMenuItem bus_fill = new JMenuItem("Fill");
	private JMenuItem bus_clean = new JMenuItem("Clean");
	
	private JMenuItem busCustom_text = new JMenuItem("Set Text ");
	private JMenuItem busCustom_add_text_center = new JMenuItem("Add Center text in area ");
	private JMenuItem busCustom_edit_text_center = new JMenuItem("Edit Center text in area ");
	private JMenuItem busCustom_remove_text_center = new JMenuItem("Remove Center text in area");
	private JMenuItem busCustom_fill_element = new JMenuItem("Color - single element");
	private JMenuItem busCustom_fill_Sub_Section = new JMenuItem("SubSection color");
	private JMenuItem busCustom_section_hilight = new JMenuItem("Section color hilight");
	private JMenuItem busCustom_section_unhilight = new JMenuItem("Section color unhilight");
	
	private JMenuItem busCustom_hiz = new JMenuItem("Hiz element");
	private JMenuItem busCustom_both = new JMenuItem("Bus element");
	private JMenuItem busCustom_interval = new JMenuItem("Create bus interval");
	private JMenuItem busCustom_cross = new JMenuItem("Separation inside section");
	
		
	//-------------------------------------------
	// Popup menu  for one signal (Right click)
	// setting menu 
	//-------------------------------------------
	private JPopupMenu signalMenu = new JPopupMenu();
	private JCheckBox signal_style_bold = new JCheckBox("Bold");
	private JMenuItem signal_style_color_custom = new JMenuItem("Custom");
	private JMenuItem signal_style_color_red = new JMenuItem("Red");
	private JMenuItem signal_style_color_blue = new JMenuItem("Blue");
	private JMenuItem signal_style_color_green = new JMenuItem("Green");
	private JMenuItem signal_style_color_orange = new JMenuItem("Orange");
	private JMenuItem signal_style_color_black = new JMenuItem("Black");
	// properties 
	private JMenuItem signal_properties = new JMenuItem("Properties");
	// repeat string
	private JMenuItem signal_repeat_string = new JMenuItem("Pattern sequence");
	// capture motif from mouse coordonate and repeat it 
	private JMenuItem signal_capture_motif = new JMenuItem("Duplicate motif");
	// copy signal
	private JMenuItem signal_copy = new JMenuItem("Copy signal");
	// clear signal (values)
	private JMenuItem signal_clear = new JMenuItem("Clear values");
	// set wave values
	private JMenuItem signal_set_values = new JMenuItem("Set wave values");
	// delete signal 
	private JMenuItem signal_delete = new JMenuItem("Delete");
	// add / remove signal to selection
	private JCheckBox signal_select_state = new JCheckBox("Selection (Yes/No)");
	
	private JCheckBox signal_clock_hide = new JCheckBox("Signal Show/Hide");
	
	
	public int mouseclicCount = 0;
	// get the last off shift mouse click
	public int mousePressedX = 0;

	// table for mouse click
	public Object[] obj_array_start = null;
	public Object[] obj_array_end = null;
		
	/**
	 * Wires every popup item to its action. Each call adds another listener to each item, so
	 * calling it twice runs every action twice.
	 */
	public void popUpMenuInit() 
	{

		bus_name.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				DialogBox db = new DialogBox(null, "Set bus data name");
					db.showDialog();
					if(db.name != null)
					{
						signals_2.get(selected_bus).setBusName(bus_offset,db.name);
					}
    				   
    			   repaint();
       		}
		});	
		
		
		
		bus_fill.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					// Fill and clean both change the element at bus_offset; clean also drops its
					// name.
					signals_2.get(selected_bus).setBusFill(bus_offset, false);
    			   repaint();
       		}
		});	
		
		bus_clean.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				
					signals_2.get(selected_bus).setBusName(bus_offset,null);
					signals_2.get(selected_bus).setBusFill(bus_offset,true);
    			   repaint();
       		}
		});	
		
		// ---------------bus element custom -------------
		
		busCustom_text.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				
				Signals sss  = signals_2.get(selected_bus);
				
				System.out.println( " ggggggg " + selected_bus);
				
				if(signals_2.get(selected_bus).arrayCustumBusSection.size() != 0)
				{
				
				    // Horizontal offset added before each section's scaled position so hit tests
				    // match the drawn bus.
				    int shift_max = GetGreatShift();
				    
				  
					
					for (int i = 0; i <  signals_2.get(selected_bus).arrayCustumBusSection.size(); i++) 
					{
						int Nstart = signals_2.get(selected_bus).arrayCustumBusSection.get(i).getNstart();
					    int Nend = signals_2.get(selected_bus).arrayCustumBusSection.get(i).getNend();
						// Screen x of a section. Example: shift_max 100, Nstart 5, widthUnit 10,
						// zoom 2 gives xinf 200; Nend 8 gives xsup 260. This uses
						// ChronoWindow.zoom_factor, not this panel's field.
						int xinf = shift_max + (int)(  Nstart * signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);
						int xsup = shift_max + (int)(  Nend * signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor);
						
						// Both bounds are inclusive, so a click on a shared boundary matches two
						// sections and opens one dialog for each.
						if ((xinf <= mousePressedX) && (xsup >= mousePressedX))
						{
							
							System.out.println( " **** " + xinf + " " + mousePressedX + " " + xsup);
								ChronoWindow.add_text_to_console(true," Bingo");
								DialogBox db = new DialogBox(null, "Set bus data name");
								db.showDialog();
								if(db.name != null)
								{
									signals_2.get(selected_bus).arrayCustumBusSection.get(i).setText(db.name);
		
								}
						}
					}
		    	}   
				
				// save state
				
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		busCustom_add_text_center.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
					
					AppliData objData = new AppliData();
        			
					
					// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
					objData.elaboreData(selected_bus, mousePressedX);
					
					DralaVelText ObjText = new DralaVelText();
					ObjText.bus_add_text(objData, selected_bus);
	
					// Sauver l'Ã©tat courant
					addUndoRedoObjet();
					
        			repaint();
       		}
		});	
		
		busCustom_edit_text_center.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
				
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelText ObjText = new DralaVelText();
				ObjText.bus_edit_text(objData, selected_bus);
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		busCustom_remove_text_center.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelText ObjText = new DralaVelText();
				ObjText.bus_remove_text(objData, selected_bus);
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		busCustom_fill_element.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelColor ObjColor = new DralaVelColor();
				ObjColor.bus_single_element_color(objData);
			
				// Rafraichissement des filtres 
				DralaVelSectiondetection("fillSection");
			
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		busCustom_fill_Sub_Section.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelColor ObjText = new DralaVelColor();
				ObjText.bus_subsection_color(objData);
			
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});		
		
		busCustom_section_hilight.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelColor ObjColor = new DralaVelColor();
				ObjColor.bus_section_color_hilight(objData);
			
				
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		busCustom_section_unhilight.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
					
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelColor ObjColor = new DralaVelColor();
				ObjColor.bus_section_color_unhilight(objData);
			
				
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		// HIZ
		
		busCustom_hiz.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				
				
				
				ArrayList<Section> sectionxx =ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(1).getSection();
				
				
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelHiz ObjHiz = new DralaVelHiz();
				ObjHiz.bus_hiz(objData, selected_bus);
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		// BUS
		busCustom_both.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				
				
				DralaVelElement ObjCross = new DralaVelElement();
				// The element is built first and the sections are sorted afterwards, so the new
				// section lands in position order.
				ObjCross.bus_element(selected_bus, mousePressedX);
				
				   // tri des section
			    DralaVelSort tri = new DralaVelSort();
			    ArrayList<Section> sortedSection = tri.sortSection(selected_bus);
			    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();

			    for (int i = 0; i < sortedSection.size(); i++) {
			    	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(sortedSection.get(i));
			    }

				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
			
		//-------------------Cration d'un interval---------------
		busCustom_interval.addActionListener(new ActionListener() 
		{
			// Turns the clicked range into a BUS section. Clicks are not reordered here, so nend
			// must exceed nstart or nothing is written. Example: nstart 10, nend 14 sets
			// wave[10..13] to BUS and builds Section(10, 13, 4), whose end is inclusive and whose
			// last value is the count.
			public void actionPerformed(ActionEvent arg0) {
				
				
				int taille = obj_array_start.length;
				System.out.println("Taille : " + taille);
				int nstart =(int) obj_array_start[6];
	    		int nend =(int) obj_array_end[6];
	    		
	    		int nb = nend - nstart;
				
				
				// mise a BUS des valeurs de l'intervalle choisi
	    		for (int i = nstart; i < nend; i++) 
	    		{
	    			signals_2.get(selected_bus).wave[i] =  signals_2.get(selected_bus).BUS;
	    			System.out.println(" wave " + i);
	    		}
	    		
	    		// cration section 
	    		Section section = new Section(nstart, nend-1, nb);
	    		
	    		signals_2.get(selected_bus).AddSection(section);
	    		
	    		//----------------Cration sous section implicite --------------------
	    		DralaVelSubSection BusSubSection = new DralaVelSubSection("TYPE_NO_TEXT", "",null, nstart, nend-1, nstart, (nend-1), false, Color.BLACK);
			    // Each new section gets one default sub-section spanning its whole range.
			    section.addDralaVelSubSection(BusSubSection);
	    		
	    		// tri des section
			    DralaVelSort tri = new DralaVelSort();
			    // The sorted list is taken before ClearSection empties the bus, then re-added so
			    // sections stay ordered by position.
			    ArrayList<Section> sortedSection = tri.sortSection(selected_bus);
			    ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).ClearSection();

			    for (int i = 0; i < sortedSection.size(); i++) {
			    	ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).AddSection(sortedSection.get(i));
			    }
			    
			    // Resetting the tracer points and click count makes the next click start a new
			    // selection.
			    x1_point_tracer=0;
				y1min_point_tracer=0;
				y1max_point_tracer=0;
				x2_point_tracer=0;
				y2min_point_tracer=0;
				y2max_point_tracer=0;
				mouseclicCount=0;

				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
					
	    		repaint();
	   		}
		});	
			
		// CROSS MODEL 1
		busCustom_cross.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				
				
				AppliData objData = new AppliData();
    			
				
				// On stocke et on transÃ¨re un tableau d'object qui va contenir toutes les donnÃ©es (id, numÃ©ro, nstart, nend etc...) 
				objData.elaboreData(selected_bus, mousePressedX);
				
				DralaVelCross ObjCross = new DralaVelCross();
				ObjCross.bus_cross(objData, selected_bus);
				
				// Sauver l'Ã©tat courant
				addUndoRedoObjet();
				
    			repaint();
       		}
		});	
		
		
		
		//----------------------------------------------------------------------------------------------------------------------
		// set bold callback
		signal_style_bold.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				// The popup is closed after the change.
				signals_2.get(selected_signal).bold = signal_style_bold.isSelected();	
				signalMenu.setVisible(false);
				repaint();
			}
		});	
		
		// Color red
		signal_style_color_red.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				signals_2.get(selected_signal).color = new Color(180,0,0);
				repaint();
				
				
			}
		});
		
		// Color custom
		signal_style_color_custom.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				Object[] obj_array = new Object[1];
    			obj_array[0] = signals_2.get(selected_signal).color;
    			DialogBox db = new DialogBox(null,"Custom color","model_custom_color_window",0,0,null,obj_array);
    			db.showDialog();
    			if(db.valid){
    				// Any confirmed dialog locks actions, but the colour changes only when the
    				// action is "ok".
    				locked_action=true;
    				if(db.action.equals("ok")){
    					
    					Color selected_color = db.ObjColor;
    					signals_2.get(selected_signal).color = selected_color;
    					System.out.println("Salut mon gars ..."+selected_color);
    				}
    			}
				repaint();
				
			}
		});
		
		// Color blue
		signal_style_color_blue.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				signals_2.get(selected_signal).color = new Color(0,0,180);
				repaint();
				
				
			}
		});		
		
		// Color orange
		signal_style_color_orange.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				signals_2.get(selected_signal).color = new Color(255,102,50);
				repaint();
				
			}
		});
		
		// Color green
		signal_style_color_green.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				signals_2.get(selected_signal).color = new Color(0,180,0);
				repaint();
				
				
			}
		});
		
		// Color black
		signal_style_color_black.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				signals_2.get(selected_signal).color = Color.black;
				repaint();
				
			}
		});
		
		
		// properties
		signal_properties.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				// Edits the signal at selected, not selected_signal.
				universal_editSignalProperties(selected,"NORMAL");
				repaint();
       		}
		});	
		
		
		
		// "repetition motif" 
		signal_repeat_string.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				DialogBox db = new DialogBox(null, "Repeat motif" ,"plouf repeat", null, signals_2.get(selected),"");
					db.showDialog();
					if(db.valid){
						String repeat_motif = db.repeated1;
						// split string into single characters
					    String[] ary = repeat_motif.split("");
						// Each character is parsed as one digit and written from position 0; a
						// non-digit throws NumberFormatException with the earlier positions
						// already written.
						for(int i = 0 ;i < repeat_motif.length(); i++)
						{
							// String to integer conv
							int result = Integer.parseInt(ary[i]);
							signals_2.get(selected).wave[i] = result;
						}
					   //repaint
					   repaint();
			        }else{
			        	return;
			        }
				
				
			}
		});	
		
		
		// "capture motif"
		signal_capture_motif.addActionListener(new ActionListener() 
		{
			// Two-click selection copy. x1 and x2 both non-zero means a selection exists; slot 6
			// of the start and end click arrays holds the sample indices and slot 2 the signal
			// index. Example: nstart 4, nend 7, three repeats gives a 9-value buffer of wave[4..6]
			// three times, so the wave becomes wave[0..3], then those 9 values, then 0 to the end.
			public void actionPerformed(ActionEvent event) 
			{
				
				if(x1_point_tracer != 0 && x2_point_tracer != 0) 
				{
					// selection nb signal to ind selected
					Object[] options = { "2", "3", "4","5", "6", "7", "8", "9", "10" };
					JComboBox  optionList = new JComboBox(options);
					optionList.setSelectedIndex(0);
					int result = JOptionPane.showConfirmDialog(null,optionList,"Motif repetition",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
					if(result == JOptionPane.OK_OPTION)
					{
						String nb_repeat = optionList.getSelectedItem().toString();
						// Recuperation nstart and nend
						int nstart =(int) obj_array_start[6];
	    				int nend =(int) obj_array_end[6];
	    				
	    				// Test
	    				if(nend < nstart)
	    				{
	    					int provi = nstart;
	    					nstart = nend;
	    					nend = provi;
	    				}
	    				// recuperation selected signal dans la selection 
	    				int selected = (int) obj_array_start[2];
	    				
	    				// crÃ©er un tableau de la taille de la zone de selection avec les valeur du signal
	    				int dimension = nend - nstart;
	    				// save the array 
	    				buffer_motif = new int[dimension * Integer.parseInt(nb_repeat)];
	    				
	    				// Mise en forme
	    				int cpt =0;
	    					for(int i = 0 ; i < Integer.parseInt(nb_repeat); i++)
	    					{
	    				    for(int j = 0 ; j < signals_2.get(selected).wave.length; j++)
	    					{
	    					if(j >= nstart && j < nend )
	    					{
	    						// On a le signal
	    						buffer_motif[cpt] = signals_2.get(selected).wave[j];
	    						cpt++;
	    					}
	    				  }
	    				}
	    				// Equal start and end give an empty buffer, which stays allzero and stops
	    				// here with the error dialog, as does a range holding only zeros.
	    				boolean allzero = true; 
	    				for(int i=0; i < buffer_motif.length; i++)
						{
							if(buffer_motif[i] != 0)
							{
								allzero=false;
								break;
							}
						}
					     if(allzero)
					     {
						       // display dialog 
								JOptionPane.showMessageDialog(null,"No modif defined... !", "Error", JOptionPane.ERROR_MESSAGE);
								return;
					     }
						System.out.println( "Copy motif ... " + buffer_motif);
						
						
						// recup de toutes les valeurs
						int[] valeur_signal = signals_2.get(selected).wave;
						
						// values positions 0 Ã  nstart
						int [] post_motif = Arrays.copyOfRange(valeur_signal, 0, nstart);
						//  convert signals positions 0 Ã  nstart + motif 
	    				int [] tmp_concatenate = combine(post_motif, buffer_motif);
	    				
	    				// ajout 0 apres concatenation
	    				int ze = 10000 - tmp_concatenate.length;
	    				 // The loop runs over the full wave length, so everything after the copied
	    				 // motif is overwritten with 0, not kept.
	    				 for(int i=0; i < signals_2.get(selected).wave.length; i++)
		    				{
		    					
		    					if(i < tmp_concatenate.length )
		    					{
		    						signals_2.get(selected).wave[i] = tmp_concatenate[i];
		    						System.out.println( "Status +++ " + i);
		    					}
		    					else
		    					{
		    						// on complete avec la valeur 0 
		    						signals_2.get(selected).wave[i] = 0;
		        				}
		    				}
	    				// display motif length in console
	    				ChronoWindow.add_text_to_console(true,"Motif repetion : " + nb_repeat + "times"); 
	    				// repaint
	    				repaint();
	    				
	    				// Clear selection
	    				x1_point_tracer=0;
	    				y1min_point_tracer=0;
	    				y1max_point_tracer=0;
	    				x2_point_tracer=0;
	    				y2min_point_tracer=0;
	    				y2max_point_tracer=0;
	    				
						  
	    				
						 }
						
			        } else{
			        	// display dialog 
		        	JOptionPane.showMessageDialog(null,"No selection ... !", "Error", JOptionPane.ERROR_MESSAGE);
		        }
			}
		});	
		
		
		// Copy signal
		signal_copy.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				throw new Error("Unresolved compilation problems: \n\tThe method getText() is undefined for the type Section\n\tThe method getCenterText() is undefined for the type Section\n\tThe method getFill() is undefined for the type Section\n");
			}
		});	
		
		
		// "clear data"
		signal_clear.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				String signal_name = signals_2.get(selected).name;
				int reponse = JOptionPane.showConfirmDialog(null, "Do you want reset this signal " + signal_name + " ?.", "Confirmation",JOptionPane.YES_NO_OPTION);
				// 0 is JOptionPane.YES_OPTION. DralaVel signals are cleared in their own mode so
				// their bus data is handled apart from plain signals.
				if(reponse == 0){

					if(!signals_2.get(selected).type_obj.equals("DralaVel"))
					{
						signals_2.get(selected).clear("all");
					}
					else
					{
						// Mode clear DralaVel 
						signals_2.get(selected).clear("DralaVel");
					    				    		
					}
					
					ChronoWindow.add_text_to_console(true, "Signal "+signal_name+" cleared");
				}
				repaint();
			}
		});	
		
		// "set data"
		signal_set_values.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				DialogBox db = new DialogBox(null, "Set Wave Values", signals_2.get(selected), true);
					db.showDialog();
					if(db.valid){
						 // Copies the dialog values over the whole wave, so waveSet must be at
						 // least as long as wave.
						 for(int i = 0; i < signals_2.get(selected).wave.length; i++)
						 	signals_2.get(selected).wave[i] = db.waveSet[i];
			        }
				
				repaint();
       		}
		});	
		
		// delete signal
		signal_delete.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) {
				String warning = "";
				int sss=0;
				Signals signal = signals_2.get(selected);
				int n = JOptionPane.showConfirmDialog(null, "Erase signal " + signal.name + " ?", "Confirmation",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if(n == 0)
				{
					for(int i = 0; i < signals_2.size(); i++){
								if(i!=selected)
									if(signals_2.get(i).clockDomainId == signals_2.get(selected).id)
										warning+="- " + signals_2.get(i).name + "\n";
					}
					// Deletion is refused only when the signal is a clock and other signals name
					// it as their clock domain; a non-clock signal is removed whatever depends on
					// it.
					if((warning != "") && signals_2.get(selected).clock){
						JOptionPane.showMessageDialog(null,"These signals/bus are depending on "+ signals_2.get(selected).name+":\n"+warning,"Warning",JOptionPane.WARNING_MESSAGE);
					}else{
						String findname = signals_2.get(selected).name;
						int position = 0;
						String idDB = signals_2.get(selected).getidDb();
						// Object clock
						if(idDB.contains("Clock")) {
							// Delete in obj array clock
							position = findSignalInArray(findname, array_clock);
							ChronoWindow.chrono.get(ChronoWindow.active).array_clock.remove(position);
							// Refresh depending delete option (delete clock or dependical line and bar)
							deleteObjLineAttachedToClock(findname);
							deleteObjBarAttachedToClock(findname);
						}else{
							// Delete in array signal
							position = findSignalInArrayByIdDB(idDB, array_signal);
							ChronoWindow.chrono.get(ChronoWindow.active).array_signal.remove(position);
						}
						// The signal and its list entry are removed at the same index so the tab's
						// list stays in step with signals_2.
						signals_2.remove(selected);
						ChronoWindow.tabs.getSelectedIndex();
						 sss = selected;
						ChronoWindow.array_list.get(ChronoWindow.tabs.getSelectedIndex()).removeElementJList(selected);
						 // Save actual object for undo or redo modif
						addUndoRedoObjet();
						// refresh zone 
						repaint();
						
						// unselect signal
						elmt_to_edit = false;
						
						//isClockAviable
						Boolean detect_clock = false;
						// When no signal of type Clock is left, the toolbar elements are turned
						// off.
						for(int i = 0; i < signals_2.size(); i++){
		        			String type_obj = signals_2.get(i).type_obj;
							if(type_obj.equals("Clock")){
								detect_clock = true;
							}
		        		}// clock return false -> desactive
						if(!detect_clock){
							ChronoWindow.toolbar_desactive_elements();
						}
		    			
					}
				}
				repaint();
       		}
		});	
		
		// add / remove signal to selection
		signal_select_state.addActionListener(new ActionListener() 
		{
			// Selection state changes without a repaint; show/hide below repaints after each
			// change.
			public void actionPerformed(ActionEvent event) 
			{
				if(true == signal_select_state.isSelected())
				{
					signals_2.get(selected_signal).signal_selection = true;
					System.out.println("press " + signals_2.get(selected_signal).name);
				}
				else
				{
					signals_2.get(selected_signal).signal_selection = false;
					System.out.println("No " + signals_2.get(selected_signal).name);
				}
			}
		});	
		
		// Display hide signal
		signal_clock_hide.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				if(true == signal_clock_hide.isSelected())
				{
					signals_2.get(selected_signal).signal_show = true;
					System.out.println("press " + signals_2.get(selected_signal).name);
					repaint();
				}
				else
				{
					signals_2.get(selected_signal).signal_show = false;
					System.out.println("No " + signals_2.get(selected_signal).name);
					repaint();
				}
			}
		});	
	}

		
	
	
		
}
