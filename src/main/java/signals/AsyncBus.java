/*
 * Builds an asynchronous bus row: both constructors mark it as a bus with setup time 8, selectable
 * and shown, and give it an idDb prefixed with ObjAsyncBus.
 */
package signals;

import base.parameters;

public class AsyncBus extends Signals{
    private static final long serialVersionUID     = 1L;

    private parameters ObjParameter = new parameters();

    public void generate(boolean beginOnRisingEdge) { }
    
	/**
	 * There is no setId call here, so clockDomainId copies whatever id the object already has, and
	 * wave is not filled.
	 */
	public AsyncBus(String name) {
    	this.name					= name;
    	this.setUpTime 				= 8;
		this.bus					= true;
		this.clockDomainId			= id;
		this.widthUnit 				= 20;
		this.type_obj				= "AsyncBus";	
		this.option_selection_actif = true;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";
		this.clock_name			= "";
		this.idDb					= "ObjAsyncBus" + randomAlphaNumeric(12);
	} 
    
	public AsyncBus(String name, int Resolution, String Clock_name) {
		this.setId();
		this.name					= name;
    	this.setUpTime 				= 8;
		this.bus					= true;
		// setId runs first, so the bus becomes its own clock domain.
		this.clockDomainId			= id;
		this.widthUnit 				= Resolution;
		this.type_obj				= "AsyncBus";	
		this.option_selection_actif = true;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";
		this.clock_name			= Clock_name;
		this.idDb					= "ObjAsyncBus" + randomAlphaNumeric(12);
		
		// Each of the getSizeWave entries is set LOW, so wave must be at least that long.
		for (int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {
			wave[i] = LOW;
		}
	}
}
