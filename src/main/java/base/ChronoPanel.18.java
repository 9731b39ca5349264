package base;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JPanel;
import signals.Section;
import signals.Signals;
import signals.SubSectionProperties;
import tools.MeasureObj;

public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable
{

	public ArrayList<Signals> signals_2 = new  ArrayList<Signals>();

	public ArrayList<MeasureObj> ArrayMeasureObj = new ArrayList<MeasureObj>();

		//Mouse tracking
	public int mouseCurrentX = 0, mouseCurrentY = 0, mousePressedX = 0; 
	
	//flag for measure display
	public boolean measure_display_tick =false;
	
	//Cross Text creation
	public int selected_bus;
	
	// interface with tool objet
	public InterfaceTool interfaceTool;
	
	public InterfaceDralaVel interfaceDralaVel;
	
	public void DralaVelText(String action)
	{
		if( ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size()!=0){

			for (int i =0 ; i <  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size() ; ++i)
			{
				ArrayList <String> array_section = new ArrayList <String>();
				Section current_section=  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);
				
				array_section = interfaceDralaVel.extractionCrossNew(action, "bibi", mousePressedX, selected_bus,  current_section);
				
				if(array_section.size()!=0) {
					boolean new_cross = interfaceDralaVel.scanDralaVelText(signals_2.get(selected_bus).getDralaVelText(),array_section);

					if ( new_cross==true && action.equals("TAG_TEXT"))
					{
						DialogBox db = new DialogBox(null,"Set bus data name");
						db.showDialog();
						
						// A cancelled dialog leaves name null and nothing is stored.
						if (db.name != null)
						{
							//creation d'une zone a ajouter
							int position=array_section.indexOf("TAG_TEXT");
							array_section.set(position,db.name);
							signals_2.get(selected_bus).AddDralaVelText(array_section);

							
						}	
					}					
				}
			}
		}
		ArrayList<ArrayList<Integer>> tmp_return =new ArrayList<ArrayList<Integer>> ();
		tmp_return = signals_2.get(selected_bus).getComplexBus();
		for (int l = 0; l < tmp_return.size();++l)
			System.out.println(Arrays.toString( tmp_return.get(l).toArray()));
			
		
	}
	
	public void DralaVelSectionMultiple(String action)
	{
		if( ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size()!=0){
			
			for (int i =0 ; i <  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.size() ; ++i)
			{
				ArrayList <Integer> array_section = new ArrayList <Integer>();
				Section current_section=  ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).arraySection.get(i);	
				array_section = interfaceDralaVel.extractionCross(mousePressedX, selected_bus,current_section);
				
				if(array_section.size() !=0){
					// The sub-section and complex bus entry are added only when scanBus reports a
					// new cross; otherwise the highlight is cleared.
					boolean new_cross = interfaceDralaVel.scanBus(signals_2.get(selected_bus).getComplexBus(),array_section);

					if (new_cross==true)
					{
						if (action.equals("center_text"))
						{
							
							DialogBox db = new DialogBox(null,"Set bus data name");
							db.showDialog();	
							if (db.name != null)
							{
								// The sub-section spans the first to the last extracted index; the
								// size check above guarantees at least one element.
								SubSectionProperties lili =new SubSectionProperties(array_section.get(0),array_section.get(array_section.size()-1),ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).name,true,db.name,null);
								signals_2.get(selected_bus).addSubSection(lili);
								signals_2.get(selected_bus).AddComplexBus(array_section); 
							}
						}
						
						if (action.equals("fillSection"))
						{
							// Filling needs no dialog and stores an empty label.
							SubSectionProperties lili =new SubSectionProperties(array_section.get(0),array_section.get(array_section.size()-1),ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(selected_bus).name,true,"",null);
							signals_2.get(selected_bus).addSubSection(lili);
							signals_2.get(selected_bus).AddComplexBus(array_section);
							
						}
					}
					else
					{
						interfaceDralaVel.cleanHilight(selected_bus);
					}		
					ArrayList<ArrayList<Integer>> tmp_return =new ArrayList<ArrayList<Integer>> ();
					tmp_return = signals_2.get(selected_bus).getComplexBus();
					for (int l = 0; l < tmp_return.size();++l)
						System.out.println(Arrays.toString( tmp_return.get(l).toArray()));
				}
			}
		}
		
		ArrayList<ArrayList<Integer>> tmp_return =new ArrayList<ArrayList<Integer>> ();
		tmp_return = signals_2.get(selected_bus).getComplexBus();
		for (int l = 0; l < tmp_return.size();++l)
			System.out.println(Arrays.toString( tmp_return.get(l).toArray()));
	}

	// Applies the action to the custom bus section under the mouse
	public void DralaVelSectiondetection(String action)
	{
		if( signals_2.get(selected_bus).arrayCustumBusSection.size()!=0){

			int shift_max =GetGreatShift();

			for (int i =0 ; i < signals_2.get(selected_bus).arrayCustumBusSection.size() ; ++i)
			{
				int Nstart 	=  signals_2.get(selected_bus).arrayCustumBusSection.get(i).getNstart();
				int Nend	=  signals_2.get(selected_bus).arrayCustumBusSection.get(i).getNend();

				// Pixel bounds are shift_max plus the sample index scaled by widthUnit and
				// zoom_factor, truncated after multiplying; e.g. shift_max 100, Nstart 3,
				// widthUnit 20, zoom 1.5 gives 100 + 90 = 190.
				int xinf= shift_max+ (int)(Nstart * signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor) ;
				int xsup= shift_max+ (int)(Nend * signals_2.get(selected_bus).widthUnit * ChronoWindow.zoom_factor) ;

				
				// Both bounds are inclusive, so a press on a shared boundary pixel matches the
				// earlier section in the list.
				if(xinf <=mousePressedX && xsup >=mousePressedX)
				{
					if (action.equals("addText"))
					{
						System.out.println(" **** " + xinf+" " + mousePressedX+" " + xsup);
						ChronoWindow.add_text_to_console(true,  " Bingo");
						DialogBox db = new DialogBox(null,"Set bus data name");
						db.showDialog();
						
						if (db.name != null)
						{
							signals_2.get(selected_bus).arrayCustumBusSection.get(i).setText(db.name);				
						}						
					}
	
					if (action.equals("fillSection"))
						 signals_2.get(selected_bus).arrayCustumBusSection.get(i).toggleFill();	
					
					if (action.equals("cleanText"))
						signals_2.get(selected_bus).arrayCustumBusSection.get(i).setText("");	
					
					// Only the first section under the press is changed; later overlapping
					// sections are left alone.
					return;
				}

			}
		}
	}
	
	/**
	 * Builds an id such as "3-7-2" from deb 3, fin 7 and n 2.
	 */
	public String generate_identifiant(int deb, int fin, int n)
	{
		String s1 = String.valueOf(deb);
		String s2 = String.valueOf(fin);
		String s3 = String.valueOf(n);
		String identifiant = s1+"-"+ s2+"-"+s3;
				
		return identifiant;
	}

	class ZoomObj{
		String clockname;
		int widthunit;
		int nstart;
		int nstop;
		float ratio;

		//Constructor
		ZoomObj(){
		}

		ZoomObj(String clockname, int widthunit, int nstart, int nstop, float ratio){
			this.clockname = clockname;
			this.widthunit = widthunit;
			this.nstart = nstart;
			this.nstop = nstop;
			this.ratio = ratio;
		}
	}

	//Manage tick
	ArrayList<Signals> array_clock = new  ArrayList<Signals>();

	//Function called by measure tool
	public void CallMeasureObj(){

		// Row index of the signal under the mouse, using integer division; e.g. Yspace 10,
		// heightUnit 30, y 85 gives (85 - 5) / 40 = 2.
		int signal_detected = (mouseCurrentY - Signals.Yspace/2 )/(Signals.heightUnit + Signals.Yspace);

		interfaceTool.tick(mouseCurrentX, mouseCurrentY, signal_detected);
		measure_display_tick = true;

		// The measure dialog is shown only when the tool reports a click count of zero after this
		// tick.
		if (interfaceTool.clicCount == 0){

			DialogBox db = new DialogBox(null, "Measure", "model_measure_window",0,0,null,null);
			db.showDialog();


			if (db.valid == true && db.action.equals("ok")){

				MeasureObj measureObj = null;

				// get(0) throws unless array_clock holds at least one clock.
				System.out.println( " ***** " + db.textMeasure +  " " + db.selection_snap + " " +db.selection_clock_name    +   " " +array_clock.get(0).name);
				measureObj = new MeasureObj(interfaceTool.yposition_tick1, interfaceTool.yposition_tick2, interfaceTool.indice_tick1, interfaceTool.indice_tick2, interfaceTool.x_measure_tick1, interfaceTool.y_measure_tick1, interfaceTool.x_measure_tick2, interfaceTool.y_measure_tick2, db.textMeasure, db.selection_clock_name  , db.selection_snap);
				ArrayMeasureObj.add(measureObj);
				interfaceTool.buildMeasure(measureObj);
				// Tick parameters are cleared only after buildMeasure has used them, so the next
				// measure starts from a clean state.
				interfaceTool.cleanMeasureParameters();

				measure_display_tick = false;
				// The undo snapshot is taken after the measure is stored, so it includes the new
				// measure.
				addUndoRedoObjet();
			}
		}
		// Repaint runs even if the dialog is cancelled, so the placed tick still shows.
		repaint();
	}

	class Student {

		int rollno;
		String name;
		int age;

		Student(int rollno, String name, int age) {
			this.rollno = rollno;
			this.name = name;
			this.age = age;
		}
	}
}
