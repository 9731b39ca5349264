/*
 * Builds clock rows and their waveforms. Each constructor except the one-argument form sets its
 * own fields first and then calls init. init assigns a fresh id, makes the clock its own domain,
 * sets period and widthUnit to p, and fills wave from clock_duty_cycle, so the duty cycle must be
 * set before init runs. generate refills the first 1000 entries as a plain alternating clock and
 * ignores the duty cycle.
 */
package signals;

import base.parameters;

import java.awt.Color;

public class Clock extends Signals{
    private static final long serialVersionUID     = 1L;

    private parameters ObjParameter = new parameters();

    /**
     * Class constructor with parameters
     * @param name 
     */
    public Clock(String name ) {

        // This constructor does no setId, init or wave fill: period equals the default widthUnit
        // of 20, and the duty cycle is 0.
        this.name 			= name;
        this.clock 			= true;
        this.widthUnit		= 20;
		this.original_widthUnit = 0;
        this.type_obj		= "Clock";	
        this.period 		= this.widthUnit;
		this.option_selection_actif = false;
		this.option_show_actif	= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";
		this.clock_type			= "";
		this.clock_duty_cycle		= 0;
    }
    
    /**
     * Class constructor with parameters
     * @param name 
     */
    public Clock(String name ,int p, String s) {
    	this.type_obj		= "Clock";	
    	this.clock_symbol 	= s; 
    	this.clock_type		= ""; 
		this.init(name, p);
    }

    /**
     * Class constructor with parameters
     * @param name 
     */
    public Clock(String name ,int p, float d) {
    	this.type_obj		= "Clock";
    	this.clock_duty_cycle = d;
    	this.clock_type		= ""; 
    	this.init(name, p);
    }
    
    /**
     * Class constructor with parameters
     * @param name 
     */
    public Clock(String name ,int p,String ty, String me, float d) {
    	this.type_obj		= "Clock";
    	this.clock_type		= ty; 
    	this.clock_symbol 	= me; 
    	this.clock_duty_cycle = d;
    	this.init(name, p);
    }
    
    public Clock(String name ,int p, int id, float r) {
    	this.clockDomainId	= id;
    	this.ratio			= r;
    	this.type_obj		= "Clock";
    	this.clock_type		= ""; 
    	this.init(name, p);
    	// Restores the caller's domain id, which init replaced with the clock's own id.
    	this.clockDomainId	= id;
    }
    
	public void init(String name, int p) {

		this.setId();
		this.clockDomainId			= id;
		this.name					= name;
		this.clock 					= true;
        this.widthUnit 				= p;
		this.period 				= p;
		this.setColor(Color.BLACK);
		this.option_selection_actif = false;
		this.option_show_actif		= true;
		this.signal_selection		= true;
		this.signal_show			= true;
		this.signal_origin			= 0;
		this.signal_dragged			= false;
		this.dragged_gap			= 0;
		this.dragged_sens			= "";
		this.idDb					= "ObjClock" + randomAlphaNumeric(12);
		
		if (clock_duty_cycle!=0) {
			int repeat 		= 0;
			int cpt 		= 0;
			boolean level 	= false;
			
			// The reciprocal is truncated, and each 1 is followed by repeat zeros. For example, d
			// = 0.25 gives repeat 4 and 1,0,0,0,0,1,0,0,0,0. d = 0.3 gives 3 zeros after
			// truncation. d above 1 gives repeat 0 and an all-ones wave.
			repeat = (int) (1/clock_duty_cycle);

			for (int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {

				if (i == 0) {
					wave[i] = 1;
				} else {
					if (cpt < repeat) {
						wave[i] = 0;
						cpt ++;
					} else {
						wave[i] = 1;
						cpt = 0;
					}
				}
			}
			return;
		} else {
			boolean level 	= false;

			// With a zero duty cycle, the wave alternates starting low, giving 0,1,0,1 over
			// getSizeWave entries.
			for (int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {

				if (level) wave[i] = 1;
				if (!level) wave[i] = 0;

				level = !level;
			}
		}
	}
	
    /**
     * Leaves wave untouched when beginOnRisingEdge is false or the duty cycle is 0; otherwise it
     * writes the same duty-cycle pattern as init.
     */
    public void xxxxxxxgenerate(boolean beginOnRisingEdge) {
	
		boolean level 	= false;
		int repeat 		= 0;
		int cpt 		= 0;
		
		if (!beginOnRisingEdge) {
			for (int i = 0 ; i < ObjParameter.getSizeWave(); i++ ) {}
			return;
		}
		
		if (clock_duty_cycle!=0) {
			repeat = (int) (1/clock_duty_cycle);
			
			for (int i = 0 ; i < ObjParameter.getSizeWave(); i++ ) {
			
				if (i == 0) {
					wave[i] = 1;
				} else {
					if (cpt < repeat) {
						wave[i] = 0;
						cpt ++;
					} else {
						wave[i] = 1;
						cpt = 0;
					}
				}
			}
			return;
		}
    }

	/**
	 * Procedure of generating clk
	 */
    public void generate(boolean beginOnRisingEdge) {
	
		boolean level = false;
		
		// A falling start writes 0,1,0,1 and a rising start writes 1,0,1,0. Either way it covers
		// exactly the first 1000 entries regardless of getSizeWave, so wave must hold at least
		// 1000 entries.
		if (!beginOnRisingEdge) {
			System.out.println("PATH 1");
			for (int i = 0 ; i < 1000; i++ ) {
			
				if (level) {
					wave[i] = 1;
				}
				if (!level) {
					wave[i] = 0;
				}
				
				level = !level;
			}
			return;
		}
		
		System.out.println("PATH 2");
		
		for (int i = 0 ; i < 1000 ; i++ ) {
		
			if (level) {
				wave[i] = 0;
			}
			if (!level) {
				wave[i] = 1;
			}
			
			level = !level;
		}
    }
}
