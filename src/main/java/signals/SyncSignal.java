/*
 * Builds a single signal driven by a clock in the active chrono window, with its type set to
 * "SyncSignal". The constructor given a clock name copies that clock's widthUnit from the active
 * window's signals_2 and clears the wave to LOW. The one-name constructor sets the width to 0 and
 * the clock name to empty. generate does nothing.
 */
package signals;

import base.ChronoWindow;
import base.parameters;

import java.awt.FontMetrics;

public class SyncSignal extends Signals{
	
	private static final long serialVersionUID = 1L;
	private parameters ObjParameter =new parameters();
	/**
	 * Static, so one FontMetrics is shared by every SyncSignal.
	 */
	public static FontMetrics metrics;
	
	public SyncSignal(){

	}
	public SyncSignal(String nom) {
		
		this.name = nom;
		this.dependsOnClk =true;
		this.type_obj="SyncSignal";
		this.option_selection_actif =true;
		this.option_show_actif=true;
		
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		
		this.clock_name ="";
		this.widthUnit = 0;
		
		this.idDb = "ObjSyncSignal"+this.randomAlphaNumeric(12);

	}
	public SyncSignal(String nom, int clock_domain_id, String clock_n) {
		this.setId();
		this.name = nom;
		this.dependsOnClk =true;
		
		this.clockDomainId = clock_domain_id;
		this.type_obj="SyncSignal";
		this.option_selection_actif =true;
		this.option_show_actif=true;
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		
		this.clock_name =clock_n;
		this.idDb = "ObjSyncSignal"+this.randomAlphaNumeric(12);

		// take the period of the clock this signal is synchronised on
		for (int i=0;i<ChronoWindow.chrono.get(ChronoWindow.active).signals_2.size();i++) {
			String signal_type_obj = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).type_obj;
			if(signal_type_obj.equals("Clock")) {
				if(ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).name.equals(clock_n)) {
					this.widthUnit = ChronoWindow.chrono.get(ChronoWindow.active).signals_2.get(i).widthUnit;
					break;
				}
			}
		}

		for (int i=0;i<ObjParameter.getSizeWave();i++) {
			this.wave[i] =LOW;
		}
	}

	@Override
	public void generate(boolean debut_ordonnanceur) {
		
	}

}
