/*
 * Builds a clock-dependent, non-bus DralaVel row with setup time 8. When built with a clock
 * domain, its wave starts at HIZ. The package-private copy constructor carries over only the two
 * section collections.
 */
package signals;

import base.parameters;

import java.io.Serializable;

public class DralaVel extends Signals implements Serializable {
    private static final long 	serialVersionUID = 1L;

    private parameters ObjParameter = new parameters();
    /**
	 * Procedure of generating bus
	 */
    public void generate(boolean beginOnRisingEdge) { }  
    
	public DralaVel(String name) {
    	this.name					= name;
    	this.setUpTime 				= 8;
		this.bus					= false;
		this.dependsOnClk			= true;
		this.type_obj				= "DralaVel";	
		this.option_selection_actif = true;	
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";	
		this.clock_name				= "";
		
		this.idDb					= "ObjDralaVel" + randomAlphaNumeric(12);
	}
	
	/**
	 * Fills each of the getSizeWave entries with HIZ; wave must be at least that long.
	 */
	public DralaVel(String name, int id, String clock_name) {
		
		this.setId();
		this.clockDomainId			= id;
		this.name					= name;
    	this.setUpTime 				= 8;
		this.bus					= false;
		this.dependsOnClk			= true;
		this.type_obj				= "DralaVel";	
		this.option_selection_actif = true;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";			
		this.clock_name				= clock_name;
		
		this.idDb					= "ObjDralaVel" + randomAlphaNumeric(12);
		
		for (int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {
			wave[i] = HIZ;
		}
	}
	
	/**
	 * Copies the two references only, so edits to these collections through either object show in
	 * both. Every other field keeps what Signals gives a new object.
	 */
	DralaVel (DralaVel source) {
		this.arrayCustumBusSection	= source.arrayCustumBusSection;
		this.arraySection			= source.arraySection;

	}
	

}
