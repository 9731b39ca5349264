/*
 * Builds a clock-dependent bus row with setup time 8, selectable and shown, with an idDb prefixed
 * with ObjCustomSignal.
 */
package signals;

import base.parameters;

import java.io.Serializable;

public class CustomSignal extends Signals implements Serializable {
    private static final long serialVersionUID = 1L;

    private parameters ObjParameter = new parameters();
    /**
	 * Procedure of generate signal
	 */
    public void generate(boolean beginOnRisingEdge) { }  
    
	/**
	 * Skips setId and wave filling; clockDomainId keeps its inherited value.
	 */
	public CustomSignal(String name) {
    	this.name					= name;
    	this.setUpTime 				= 8;
		this.bus					= true;
		this.dependsOnClk			= true;
		this.type_obj				= "CustomSignal";	
		this.option_selection_actif = true;	
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";	
		this.clock_name				= "";
		
		this.idDb					= "ObjCustomSignal" + randomAlphaNumeric(12);
	} 
	
	/**
	 * id names the clock domain the signal follows, unlike AsyncBus, which uses its own id.
	 * clock_name is stored as given, and setId still gives the signal its own fresh id.
	 */
	public CustomSignal(String name, int id, String clock_name) {
		
		this.setId();
		this.clockDomainId			= id;
		this.name					= name;
    	this.setUpTime 				= 8;
		this.bus					= true;
		this.dependsOnClk			= true;
		this.type_obj				= "CustomSignal";	
		this.option_selection_actif = true;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";			
		this.clock_name				= clock_name;
		
		this.idDb					= "ObjCustomSignal" + randomAlphaNumeric(12);
		
		// Starts each of the getSizeWave entries LOW; wave must be at least that long.
		for (int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {
			wave[i] = LOW;
		}
	}
}
