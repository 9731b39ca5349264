/*
 * Builds a bus signal tied to a clock, with a setup time of 8 and its type set to "SyncBus". Only
 * the constructor that takes a clock domain and a clock name assigns an id and clears every wave
 * slot to LOW. generate leaves the wave unchanged.
 */
package signals;

import base.parameters;

public class SyncBus extends Signals{
	
	private static final long serialVersionUID = 1L;
	private parameters ObjParameter =new parameters();
	
	/**
	 * Sets no id and no clock domain, and leaves the wave as it is, unlike the three-argument
	 * constructor.
	 */
	public SyncBus(String nom) {
		
		this.name = nom;
		this.setUpTime=8;
		
		this.bus=true;
		this.dependsOnClk =true;
		this.type_obj="SyncBus";
		this.option_selection_actif =true;
		this.option_show_actif=true;
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		
		this.clock_name ="";
		
		this.idDb = "ObjSyncBus"+this.randomAlphaNumeric(12);
	}

	public SyncBus(String nom, int clock_domain_id, String clock_n) {
		this.setId();
		this.clockDomainId = clock_domain_id;
		this.name = nom;
		this.setUpTime=8;
		
		this.bus=true;
		this.dependsOnClk =true;
		this.type_obj="SyncBus";
		this.option_selection_actif =true;
		this.option_show_actif=true;
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		
		this.clock_name =clock_n;	
		this.idDb = "ObjSyncBus"+this.randomAlphaNumeric(12);
		
		// Runs over getSizeWave() slots, so the wave array must be at least that long.
		for (int i=0;i<ObjParameter.getSizeWave();i++) {
			this.wave[i]=LOW;
		}
		
	}

	@Override
	public void generate(boolean debut_ordonnanceur) {
		
	}

}
