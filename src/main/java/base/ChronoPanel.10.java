package base;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import signals.Signals;
import tools.Assertion;
import tools.BarObj;
import tools.Tiret;

/**
 * the JPanel where you can edit our chronograms.
 */
public class ChronoPanel extends JPanel implements ActionListener, KeyListener, MouseListener, MouseMotionListener, Printable {
	public gestion gestion_2;

	public boolean modifToSave= false;

	public ArrayList<Signals> signals_2 = new ArrayList<Signals>();
	ArrayList<Signals> array_clock = new ArrayList<Signals>();
	ArrayList<Signals> array_signal = new ArrayList<Signals>();

	public int selected; 
	public boolean elmt_to_edit= false;
	public int selected_bus; 
	public ArrayList<Assertion> ArrayAssertion = new ArrayList<Assertion>();

	public int xBarShift;
	public String mem_old_name= "";
	public String mem_new_name= "";

	public int mem_old_width=0;
	public int mem_new_width=0;
	public boolean clock_name_changed= false;
	public boolean clock_period_changed= false;

	public boolean signalChangedIsClock= false;

	/**
	 * Joins the decimal digits with no separator, so (1,23,4) and (12,3,4) both give "1234".
	 */
	public String concate(int deb,int fin,int nb){
		String s1 = String.valueOf(deb);
		String s2 = String.valueOf(fin);
		String s3 = String.valueOf(nb);
		String identifiant= s1+s2+s3;

		return(identifiant);
	}

	/**
	 * Removes only the first section of the selected bus whose identifier matches. Returns its
	 * former index, or -1 if none matched.
	 */
	public int RemoveSubSection(String identifiant){
		int mem_indice=-1;
		// supprimer l'objet
		for (int j=0;j<signals_2.get(selected_bus).arraySection.size()  ; j++){
			if (signals_2.get(selected_bus).arraySection.get(j).getIdentifiant().equals(identifiant)==true){
				signals_2.get(selected_bus).arraySection.remove(j);
				System.out.println("Removed "+identifiant);
				mem_indice=j;
				break;
			}
		}	
		return(mem_indice);
	}

	public void repeatCalculation(int repetition, int nStart, int nEnd){
		int[] aaa = signals_2.get(selected).wave;
		boolean detection=false;
		// Repeating is refused unless the selected wave holds at least one 1.
		for (int i=0; i <aaa.length;i++){
			if (aaa[i]==1){
				detection=true;
				break;
			}
		} 

		if (detection==true){ 

			// Copies cut the wave into three parts. nStart must be at least 1 and nEnd+1 at most
			// the wave length, or copyOfRange throws. Index nStart-1 and index nEnd fall into none
			// of the three parts.
			int[] post_motif = Arrays.copyOfRange(aaa, 0, nStart-1);
			int[] int_motif = Arrays.copyOfRange(aaa, nStart, nEnd);
			int[] prev_motif = Arrays.copyOfRange(aaa, nEnd+1, aaa.length);

			StringBuilder build = new StringBuilder();
			for (int i=0;i<int_motif.length;i++){
				build.append(int_motif[i]);
			}

			String transforme = build.toString();
			// Builds repetition NUL characters and replaces each one with the motif text. Motif
			// "10" repeated 3 times gives "101010".
			String repeated_motif=new String(new char[repetition]).replace("\0", transforme);
			// Splitting on "" gives one entry per character. Each wave value must therefore be a
			// single digit 0-9, or parseInt fails or splits it apart.
			String[] ary = repeated_motif.split("");
			int len= repeated_motif.length();
			System.out.println("xxxxx -> "+len+" "+Arrays.toString(ary));
			int j=0;
			int[] repeat_frame=new int[len];
			for (int i = 0 ; i < len;i++ ){
				int result= Integer.parseInt(ary[i]);
				repeat_frame[i]=result;

			}

			int[] tmp_concatenate= combine(post_motif, repeat_frame);
			int[] final_concatenate=combine(tmp_concatenate, prev_motif);

			// Only the first wave.length values are copied back, so the combined array must be at
			// least that long. Wave length 10, nStart 2, nEnd 4 and repetition 2 give 1 + 4 + 5 =
			// 10 values.
			for(int i=0;i<signals_2.get(selected).wave.length;i++){
				signals_2.get(selected).wave[i]=final_concatenate[i];
				System.out.println("Status +++ "+i);
			}
		}
		else{
			JOptionPane.showMessageDialog(null, "You must be draw repeat profil !" , "Error", JOptionPane.ERROR_MESSAGE);

		}
	}

	/**
	 * Returns a followed by b, with length a.length + b.length.
	 */
	public static int[] combine(int[] a, int[] b){
		int length = a.length + b.length;
		int[] result = new int[length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	public void save_assertion(){
		int pos_signal=0;
		String name_signal="";
		String signal="";

		// Only the first queued assertion is handled per call. The others stay queued.
		if (ArrayAssertion.size()!=0){
			int x0=ArrayAssertion.get(0).getX0();
			int y0=ArrayAssertion.get(0).getY0();
			int x1=ArrayAssertion.get(0).getX1();
			int y1=ArrayAssertion.get(0).getY1();

			System.out.println(" &&&& "+x0+" "+y0+" "+x1+" "+y1);

			if ( x0!= x1){
				System.out.println("HORIZONTAL");
				Signals signal1 = ArrayAssertion.get(0).getFromSignal();
				Signals signal2 = ArrayAssertion.get(0).getToSignal();

				String FromName=signal1.name;
				String ToName=signal2.name;

				// name_signal is set only when both ends lie on the same signal. Otherwise it
				// stays "", no SyncSignal matches, and the assertion is not removed.
				if (FromName.equals(ToName)){
					name_signal=FromName;
				}


				// After this loop, signal holds the name of the last signal in the list, and
				// pos_signal the last index whose name equals FromName.
				for (int i=0; i < signals_2.size(); i++){
					signal = signals_2.get(i).name;
					if (signals_2.get(i).name.equals(FromName)){
						pos_signal= i;
					}
				}


				DialogBox db= new DialogBox(null, "Add attach Timing", 777, signal);
				db.showDialog();

				if (db.valid== true){
					
					// The period comes from the first signal in the list, whichever one is
					// selected.
					int period_val = signals_2.get(0).widthUnit;
					
					// Swapped so the Tiret always spans from the smaller x to the larger.
					if (x0>x1){
						int x0_save=x0;
						x0=x1; 
						x1=x0_save;
					}

					Tiret obj = new Tiret(xBarShift,x0,x1,0,0,period_val,db.name,pos_signal,name_signal,0, db.selection_spinner, "mode_assertion");

					for (int i=0; i < signals_2.size(); i++){
						String retour_name=signals_2.get(i).name;
						String type_obj=signals_2.get(i).type_obj;
						// Each SyncSignal with this name gets the same Tiret and removes one
						// queued assertion.
						if ( (retour_name.equals(name_signal))&&(type_obj.equals("SyncSignal"))){
							signals_2.get(i).addSynchroTiret(obj);
							ArrayAssertion.remove(0);
							repaint();
						}
					}
				}
			}
			else{
				System.out.println("VERTICAL");

				// The new bar index is one past the current bar count.
				int indice=gestion.arraybar.size()+1;
				gestion_2.addBarObj(new BarObj(x0,0,0,"none",0,"nada", indice, 10, 1000));
				ArrayAssertion.remove(0);
				repaint();
			}
		}
	}

	public void xxxxxeditSignalProperties() {
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Dev properties", signals_2.get(selected), "clock_edition", 0, 0, 0, 0, 0);
			db.showDialog();
			if (db.valid) {
				modifToSave= true;
				signals_2.get(selected).name = db.name;
				changePeriod(db.freq);

				// Start and stop values are replaced only together.
				if ( (db.start_value != null) && (db.stop_value != null) ){
					signals_2.get(selected).start_value=db.start_value;
					signals_2.get(selected).stop_value=db.stop_value;
				}

				if ( (db.text_info != null) ){
					signals_2.get(selected).text_info=db.text_info;
				}
				if (signals_2.get(selected).clock) {
					signals_2.get(selected).clock_type = db.next_clock_type;
					signals_2.get(selected).clock_symbol = db.next_clock_symbol;
					signals_2.get(selected).clock_duty_cycle = db.next_clock_duty_cycle;
				}
			}
		}
	}


	/**
	 * The selected parameter shadows the field of the same name. Every signals_2 access below uses
	 * the parameter.
	 */
	public void universal_editSignalProperties(int selected, String option) {
		// These flags are reset first because updateTiretHalo reads them after this edit. Stale
		// values would move tirets with the wrong clock width.
		clock_name_changed = false;
		clock_period_changed = false;
		signalChangedIsClock = false;
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Properties" , signals_2.get(selected));
			db.showDialog();
			if (db.valid) {

				if (db.name!=null){
					if (signals_2.get(selected).name.equals(db.name)==false) {					

						// The rename is applied only when no signal with the new name exists.
						// Otherwise the old name is kept silently.
						boolean retour = ChronoWindow.check_signal_exists(db);
						if (retour == false) {		

							if (signals_2.get(selected).type_obj.equals("Clock")) {
								signalChangedIsClock = true;
							}

							mem_old_name = signals_2.get(selected).name;
							mem_new_name = db.name;
							signals_2.get(selected).name = db.name;

							// Only "NORMAL" and "JLIST" refresh the list entry in the current tab.
							// Any other option leaves the list showing the old name.
							if (option.equals("NORMAL")){
								int index = ChronoWindow.tabs.getSelectedIndex();
								JListSignal bbb = ChronoWindow.array_list.get(index);							
								bbb.setElementJList(db.name, selected);

							}

							if (option.equals("JLIST")){
								int index = ChronoWindow.tabs.getSelectedIndex();
								JListSignal bbb = ChronoWindow.array_list.get(index);							
								bbb.setElementJList(db.name, selected);
							}

						}

					}
					// The old width is read here, before changePeriod below overwrites it.
					mem_old_width=signals_2.get(selected).widthUnit;
					mem_new_width=db.freq;		

					if ((mem_old_width != mem_new_width)){
						clock_period_changed = true;
					}
				}


				// A freq of -1 leaves the period unchanged.
				if (db.freq != -1)
					changePeriod(db.freq);

				// Non-clock signals take the chosen clock domain directly. Clocks go through the
				// dependency check below.
				if ((signals_2.get(selected).clock == false) && (db.clockDomain != -1)) {
					changeSelClockDomain(db.clockDomain);
				}

				if ( (db.text_info != null) ){
					signals_2.get(selected).text_info=db.text_info;
				}

				if ( (db.start_value != null) && (db.stop_value != null) ){
					signals_2.get(selected).start_value=db.start_value;
					signals_2.get(selected).stop_value=db.stop_value;
				}


				if (signals_2.get(selected).clock) {	    			
					signals_2.get(selected).setUpTime=8;
					int aqw= signals_2.get(selected).setUpTime;
					signals_2.get(selected).displayRisingEdges = db.displayRisingEdges;
					signals_2.get(selected).generate(db.beginOnRisingEdge);
					if ((db.clockDomain != -1) && (db.clkDependency))  {
						// A clock may depend on another only if no clock depends on it. If the
						// check fails, ratio and dependency stay as they were.
						if (checkIfSignalIndependent(signals_2.get(selected).id)) {
							signals_2.get(selected).ratio = db.ratio;
							signals_2.get(selected).dependsOnClk = true;
							changeSelClockDomain(db.clockDomain);
						}
						else {
							JOptionPane.showMessageDialog( null, signals_2.get(selected).name + " can not depend on " + signals_2.get(db.clockDomain).name + " as other clocks depend on "+ signals_2.get(selected).name , "Warning" , JOptionPane.WARNING_MESSAGE);				    		
						}
					}
					else {
						// An independent clock has ratio 1 and is its own domain.
						signals_2.get(selected).ratio = 1;
						changeSelClockDomain(signals_2.get(selected).id);
						signals_2.get(selected).dependsOnClk = false;		
						if (db.freq != -1)
						{changePeriod(db.freq);}
					}	
					updateClockDomain();	     
				}

				signals_2.get(selected).clkToQdelay = db.clkToQdelay;

				repaint();

				// For non-bus signals this overrides the setup time of 8 given to clocks above.
				if (signals_2.get(selected).bus == false) { 
					if (db.setUp == false) {
						signals_2.get(selected).setUpTime=0;
					}
					if (db.setUp == true)
					{
						signals_2.get(selected).setUpTime=8;
					}
				}

				boolean clock = signals_2.get(selected).clock;

				// After a clock rename, signals still naming the old clock are relinked to the new
				// name before the halos are rebuilt.
				if (signalChangedIsClock) {
					for (int i=0; i<signals_2.size(); i++) {
						if (!(signals_2.get(i).type_obj.equals("Clock")) && (signals_2.get(i).clock_name.equals(mem_old_name))) {
							signals_2.get(i).clock_name = mem_new_name;
						}
					}
				}

				updateGridObj();
				update_signals_array();
				updateObjLineHalo();	    		
				updateBarObj();	 
				updateTiretHalo();
				updateTextHalo();


			}
			// Cleared even when the dialog is cancelled, so the next edit must set it again.
			elmt_to_edit = false;
		}
	}


	/**
	 * Same flow as universal_editSignalProperties, but it works on the selected field and always
	 * updates the list entry. It also marks the chronogram as modified.
	 */
	public void ancien_editSignalProperties() {
		clock_name_changed = false;
		clock_period_changed = false;
		signalChangedIsClock = false;
		if (elmt_to_edit) {
			DialogBox db = new DialogBox(null, "Properties" , signals_2.get(selected));
			db.showDialog();
			if (db.valid) {
				modifToSave= true;

				if (db.name!=null){
					if (signals_2.get(selected).name.equals(db.name)==false) {					

						boolean retour = ChronoWindow.check_signal_exists(db);
						if (retour == false) {		

							if (signals_2.get(selected).type_obj.equals("Clock")) {
								signalChangedIsClock = true;
							}

							mem_old_name = signals_2.get(selected).name;
							mem_new_name = db.name;
							signals_2.get(selected).name = db.name;

							int index = ChronoWindow.tabs.getSelectedIndex();
							JListSignal bbb = ChronoWindow.array_list.get(index);


							bbb.setElementJList(db.name, selected);
							repaint();
						}

					}
					mem_old_width=signals_2.get(selected).widthUnit;
					mem_new_width=db.freq;		

					if ((mem_old_width != mem_new_width)){
						clock_period_changed = true;
					}
				}


				if (db.freq != -1)
					changePeriod(db.freq);

				repaint();

				if ((signals_2.get(selected).clock == false) && (db.clockDomain != -1)) {
					changeSelClockDomain(db.clockDomain);
				}
				repaint();	

				if ( (db.text_info != null) ){
					signals_2.get(selected).text_info=db.text_info;
				}
				repaint();

				if ( (db.start_value != null) && (db.stop_value != null) ){
					signals_2.get(selected).start_value=db.start_value;
					signals_2.get(selected).stop_value=db.stop_value;
				}
				repaint();


				if (signals_2.get(selected).clock) {	    			
					signals_2.get(selected).displayRisingEdges = db.displayRisingEdges;
					signals_2.get(selected).generate(db.beginOnRisingEdge);
					if ((db.clockDomain != -1) && (db.clkDependency))  {
						if (checkIfSignalIndependent(signals_2.get(selected).id)) {
							signals_2.get(selected).ratio = db.ratio;
							signals_2.get(selected).dependsOnClk = true;
							changeSelClockDomain(db.clockDomain);
						}
						else {
							JOptionPane.showMessageDialog( null, signals_2.get(selected).name + " can not depend on " + signals_2.get(db.clockDomain).name + " as other clocks depend on "+ signals_2.get(selected).name , "Warning" , JOptionPane.WARNING_MESSAGE);				    		
						}
					}
					else {
						signals_2.get(selected).ratio = 1;
						changeSelClockDomain(signals_2.get(selected).id);
						signals_2.get(selected).dependsOnClk = false;		
						if (db.freq != -1)
						{changePeriod(db.freq);}
					}	
					updateClockDomain();	     
				}

				signals_2.get(selected).clkToQdelay = db.clkToQdelay;

				repaint();

				if (signals_2.get(selected).bus == false) { 
					if (db.setUp == false) {
						signals_2.get(selected).setUpTime=0;
					}
					if (db.setUp == true)
					{
						signals_2.get(selected).setUpTime=8;
					}
					repaint();
				}

				if (signalChangedIsClock) {
					for (int i=0; i<signals_2.size(); i++) {
						if (!(signals_2.get(i).type_obj.equals("Clock")) && (signals_2.get(i).clock_name.equals(mem_old_name))) {
							signals_2.get(i).clock_name = mem_new_name;
						}
					}
				}

				updateGridObj();
				update_signals_array();

				int aaaa=0;
				updateObjLineHalo();
				updateBarObj();	 
				updateTiretHalo();
				updateTextHalo();
				repaint();

			}
			elmt_to_edit = false;
		}
	}

	/**
	 * Rebuilt from scratch each call. Every signal whose type_obj is not "Clock" goes into
	 * array_signal.
	 */
	public void update_signals_array(){
		array_clock.clear();
		array_signal.clear();

		for (int i=0; i<signals_2.size(); i++) {
			if (signals_2.get(i).type_obj.equals("Clock")){
				array_clock.add(signals_2.get(i));
			}
			else{
				array_signal.add(signals_2.get(i));
			}
		}
	}


	/**
	 * Recomputes tiret x positions and the ±5 pixel grab zones around each edge. With shift_max
	 * 100, width 20, zoom 1.5 and NStart 3, x0 is 100 + 3 × 30 = 190 and the zone is 185 to 195.
	 */
	public void updateTiretHalo(){
		int widthUnit=0;
		boolean clock_selected=false;
		boolean signal_selected=false;
		int position=-1;

		String type_obj ="";

		int shift_max= GetGreatShift();

		// After a clock rename, every non-clock signal is placed with the renamed clock's width,
		// whatever clock it uses.
		if (signalChangedIsClock){
			int width= findClockWidth(mem_new_name);

			for (int i=0; i< signals_2.size(); i++){
				type_obj=signals_2.get(i).type_obj;

				if (!(type_obj.equals("Clock"))){

					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();

					for (int j=0; j< obj.size(); j++){		        					

						int NStart=obj.get(j).getNStart();
						int NEnd=obj.get(j).getNEnd();

						int newX0 =(int) ( shift_max +( NStart * (width * ChronoWindow.zoom_factor ) ) );   		        					
						obj.get(j).set_vertice_left_xmin_halo(newX0-5);
						obj.get(j).set_vertice_left_xmax_halo(newX0+5);	

						int newX1 =(int) ( shift_max +( NEnd * ( width * ChronoWindow.zoom_factor ) ) );   		        					
						obj.get(j).set_vertice_right_xmin_halo(newX1-5);
						obj.get(j).set_vertice_right_xmax_halo(newX1+5);
	
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);

						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);
					}
				}

			}
		}
		else{
			String pipo="autre choix ....";
			System.out.println(pipo);

			for (int i=0; i< signals_2.size(); i++){
				type_obj=signals_2.get(i).type_obj;

				if (!(type_obj.equals("Clock"))){

					int width= findClockWidth(signals_2.get(i).clock_name);					
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();

					for (int j=0; j< obj.size(); j++){		        					

						int NStart=obj.get(j).getNStart();
						int NEnd=obj.get(j).getNEnd();

						int newX0 =(int) ( shift_max +( NStart * ( width * ChronoWindow.zoom_factor ) ) );   		        					
						obj.get(j).set_vertice_left_xmin_halo(newX0-5);
						obj.get(j).set_vertice_left_xmax_halo(newX0+5);

						int newX1 =(int) ( shift_max +( NEnd *  ( width * ChronoWindow.zoom_factor ) ) );   		        					
						obj.get(j).set_vertice_right_xmin_halo(newX1-5);
						obj.get(j).set_vertice_right_xmax_halo(newX1+5);
	
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);

						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);

					}
				}	
			}
		}


		// Runs last, so after a period change each signal's own clock width overrides the
		// positions set above.
		if (clock_period_changed) {

			for (int i=0; i< signals_2.size(); i++){

				type_obj=signals_2.get(i).type_obj;

				if (! (type_obj.equals("Clock"))){

					int width= findClockWidth(signals_2.get(i).clock_name);
					ArrayList<Tiret> obj = signals_2.get(i).getSynchroTiret();

					for (int j=0; j< obj.size(); j++){		        					

						int NStart=obj.get(j).getNStart();
						int NEnd=obj.get(j).getNEnd();
						int newX0 =(int) ( shift_max +( NStart * (width * ChronoWindow.zoom_factor ) ) );   		        					
						obj.get(j).set_vertice_left_xmin_halo(newX0-5);
						obj.get(j).set_vertice_left_xmax_halo(newX0+5);	

						int newX1 =(int) ( shift_max +( NEnd * ( width * ChronoWindow.zoom_factor ) ) );   		        					
						obj.get(j).set_vertice_right_xmin_halo(newX1-5);
						obj.get(j).set_vertice_right_xmax_halo(newX1+5);
	
						obj.get(j).setX0(newX0);
						obj.get(j).setX1(newX1);

						obj.get(j).setXminHalo(newX0-5);
						obj.get(j).setXmaxHalo(newX1+5);

					}
				}
			}
		}
	}


	/**
	 * Unlike updateTiretHalo, this covers only SyncSignal and AsyncSignal. It measures from
	 * Signals.leftSpace using the signal's own widthUnit.
	 */
	public void zoom_updateTiretHalo(){

		for (int i=0; i< signals_2.size(); i++){
			String type_obj=signals_2.get(i).type_obj;
			if((type_obj.equals("SyncSignal")) || (type_obj.equals("AsyncSignal"))){

				Signals s = signals_2.get(i);
				ArrayList<Tiret> obj = s.getSynchroTiret();
				for (int j=0; j< obj.size(); j++){
					System.out.println("Halo tiret updated "+j);

					int NStart=obj.get(j).getNStart();
					int NEnd=obj.get(j).getNEnd();

					int newX0 =(int) ( Signals.leftSpace+( NStart * ( s.widthUnit * ChronoWindow.zoom_factor ) ) );   		        					
					obj.get(j).set_vertice_left_xmin_halo(newX0-5);
					obj.get(j).set_vertice_left_xmax_halo(newX0+5);	

					int newX1 =(int) ( Signals.leftSpace +( NEnd * ( s.widthUnit * ChronoWindow.zoom_factor ) ) );   		        					
					obj.get(j).set_vertice_right_xmin_halo(newX1-5);
					obj.get(j).set_vertice_right_xmax_halo(newX1+5);

					obj.get(j).setX0(newX0);
					obj.get(j).setX1(newX1);

					obj.get(j).setXminHalo(newX0-5);
					obj.get(j).setXmaxHalo(newX1+5);
				}

			}
		}
	}
}
