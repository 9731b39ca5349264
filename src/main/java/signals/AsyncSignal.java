/*
 * Builds an asynchronous single-bit row, selectable and shown, whose clock domain is set to its
 * own id.
 */
package signals;

import base.parameters;

public class AsyncSignal extends Signals{
    private static final long serialVersionUID     = 1L;

    private parameters ObjParameter = new parameters();

    public void generate(boolean beginOnRisingEdge) { }    
    
	/**
	 * Unlike the three-argument form, this one skips setId, idDb and filling wave, so those keep
	 * what Signals gives them, and clockDomainId takes the id held before any setId.
	 */
	public AsyncSignal(String name) {
    	this.name					= name;
		this.clockDomainId			= id;
		this.widthUnit 				= 20;
		this.type_obj				= "AsyncSignal";	
		this.option_selection_actif = true;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;	
		this.dragged_sens			= "";
		this.clock_name				= "";
		
	}
	
	public AsyncSignal(String name, int Resolution, String Clock_name) {
		this.setId();
		this.name					= name;
		this.clockDomainId			= id;
		this.widthUnit 				= Resolution;
		this.type_obj				= "AsyncSignal";	
		this.option_selection_actif = true;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;	
		this.dragged_sens			= "";
		this.clock_name				= Clock_name;
		this.idDb					= "ObjAsyncSignal" + randomAlphaNumeric(12);
		
		// Starts the whole wave LOW; wave must hold at least getSizeWave entries.
		for (int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {
			wave[i] = LOW;
		}
	}
}
