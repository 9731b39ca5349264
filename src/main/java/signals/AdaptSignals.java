/*
 * Converts any Signals into an AdaptSignals by copying each listed field from the source, then
 * grows the wave, busNames and busFill arrays to the size that parameters reports when the
 * source's wave is shorter. Array and object fields are copied as references. Until a resize
 * happens, the new object and the source share the same wave, bus-name and fill arrays. generate
 * does nothing, so the copied wave is kept as it is.
 */
package signals;

import base.parameters;

public final class AdaptSignals extends Signals
{
	private static final long serialVersionUID = 1L;

    /**
     * Used here only to read getSizeWave for the resize check.
     */
    private parameters ObjParameter = new parameters();

    public void generate(boolean beginOnRisingEdge) {
    	
    }
    
	/**
	 * Precondition: busNames and busFill must be at least as long as the source's wave whenever
	 * the resize runs, because they are read with the same index; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public AdaptSignals(Signals source) {
		this.id							= source.id;
		this.widthUnit					= source.widthUnit;
		this.name						= source.name;
		this.repeat_motif				= source.repeat_motif;
		this.text_value					= source.text_value;
		this.start_value				= source.start_value;
		this.stop_value					= source.stop_value;
		this.text_info					= source.text_info;
		this.setUpTime					= source.setUpTime;
		this.bus						= source.bus;
		this.clock 						= source.clock;
		this.dependsOnClk				= source.dependsOnClk;
		this.selected_for_edit			= source.selected_for_edit;
		this.clkToQdelay				= source.clkToQdelay;
		this.wave						= source.wave;
		this.busNames					= source.busNames;
		this.busFill					= source.busFill;
		this.ratio						= source.ratio;
		this.type_obj					= source.type_obj;
		this.clock_symbol				= source.clock_symbol;
		this.clock_name					= source.clock_name;
		this.clock_duty_cycle			= source.clock_duty_cycle;
		this.clock_type					= source.clock_type;
		this.ratio						= source.ratio;
		this.option_selection_actif		= source.option_selection_actif;
		this.option_show_actif			= source.option_show_actif;
		this.signal_selection			= source.signal_selection;
		this.signal_show				= source.signal_show;
		this.period						= source.period;
		this.synchroTiret				= source.synchroTiret;
		this.clockTiret					= source.clockTiret;
		this.signal_origin				= source.signal_origin;
		this.signal_dragged				= source.signal_dragged;
		this.dragged_gap				= source.dragged_gap;
		this.dragged_sens				= source.dragged_sens;
		this.arrayCustumBusSection		= source.arrayCustumBusSection;
		this.arraySection				= source.arraySection;
		this.idDb						= source.idDb;
		this.ideal_edge 				= source.ideal_edge;
		this.arrayXSymbol				= source.arrayXSymbol;
		this.display_pulse_counter 		= source.display_pulse_counter;
		this.displayRisingEdges			= source.displayRisingEdges;
		this.begindOnRisingEdge			= source.begindOnRisingEdge;
		this.clockDomainId				= source.clockDomainId;
		this.displayRisingEdges			= source.displayRisingEdges;
		this.bool_repeat_choice			= source.bool_repeat_choice;
		this.arraySubSection			= source.arraySubSection;
		this.arrayComplexBus			= source.arrayComplexBus;
		this.arrayDralaVelText			= source.arrayDralaVelText;
		this.arrayBusCross				= source.arrayBusCross;
		this.arrayBusText				= source.arrayBusText;
		this.arrayBusColorElement		= source.arrayBusColorElement;
		
		//correct wave size
		if (wave.length < ObjParameter.getSizeWave()) {
			System.out.println("Wave size conversion");
			int [] 		tempWave 		= wave;
			String [] 	tempbusNames 	= busNames ;
			boolean [] 	tempbusFill		= busFill;
			wave						= new int[ObjParameter.getSizeWave()];
			busNames					= new String[ObjParameter.getSizeWave()];
			busFill						= new boolean[ObjParameter.getSizeWave()];
			for(int i = 0 ; i < ObjParameter.getSizeWave() ; i++ ) {
				if(i < tempWave.length) {
					wave[i] = tempWave[i];
					busNames[i] = tempbusNames[i];
					busFill[i] = tempbusFill[i];
				} else {
					wave[i] = 0;
				}
			}
		}
		
		if (Boolean.valueOf(source.bold) != null) {
			this.bold = source.bold;
		}
		
		// A null source color leaves this object's own color in place rather than overwriting it.
		if(source.color!=null) {
			this.color		= source.color;
		}
		
		
	}
}
