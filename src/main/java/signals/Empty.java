/*
 * Builds a clock-like signal whose wave alternates between 0 and 1 on each slot, over as many
 * slots as parameters.getSizeWave() reports. The constructors that take a period set their type
 * and clock fields first and then call init. init assigns a fresh id, uses it as the clock domain
 * and fills the wave starting at 0. generate refills the wave starting at 1 or at 0, depending on
 * its flag.
 */
package signals;

import base.parameters;

public class Empty extends Signals {

	private static final long serialVersionUID = 1L;
	
	private parameters ObjParameter =new parameters();
 	
	public Empty(){
		this.type_obj="Empty";
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";		
	}

	/**
	 * Names the signal and fixes its width at 20 units. Its own id becomes its clock domain, and
	 * idDb gets the prefix "ObjEmpty" plus 12 random characters.
	 */
	public Empty(String nom) {

		this.setId();
		this.clockDomainId =this.id;
		this.clock_name ="";
		this.type_obj="Empty";
		this.name = nom;
		this.clock=true;
		this.widthUnit = 20;
		this.empty="vide";	
		
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		
		this.idDb = "ObjEmpty"+this.randomAlphaNumeric(12);
	}

	public Empty(String nom,int periode, String clock_symb) {
		this.type_obj="Empty";
		this.clock_symbol  = clock_symb;
		this.init(nom, periode);
	}
	
	public Empty(String nom,int periode, int clock_domain_id, float clock_ratio) {
		this.clockDomainId  = clock_domain_id;
		this.ratio = clock_ratio;
		this.type_obj="Empty";
		this.init(nom, periode);
	}
	
	/**
	 * The period sets both widthUnit and period. The loop writes wave[0]=0, wave[1]=1, wave[2]=0
	 * and so on. The two tests on level exclude each other, so each slot is written once.
	 */
	public void init(String nom,int periode) {
		
		this.setId();
		
		this.clockDomainId =this.id;
		this.name = nom;
		this.clock=true;
		
		this.widthUnit = periode;
		
		this.period=  periode;
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		
		boolean  level=false;

		for (int i=0;i<ObjParameter.getSizeWave();i++) {
			if(level) this.wave[i]=1;
			if(!level) this.wave[i]=0;
			level =!level;
		}
	}

	@Override
	public void generate(boolean debut_ordonnanceur) {
		boolean   level=false;
		// With the flag true the phase is inverted, giving wave[0]=1 and wave[1]=0. Otherwise the
		// pattern matches the one init writes.
		if(debut_ordonnanceur) {
			for (int i=0;i<ObjParameter.getSizeWave();i++) {
				if(level) this.wave[i]=0;
				if(!level) this.wave[i]=1;
				level =!level;			
			}
		}
		else {
			for (int i=0;i<ObjParameter.getSizeWave();i++) {
				if(level) this.wave[i]=1;
				if(!level) this.wave[i]=0;			
				level =!level;
			}
		}

	}
	public String getText() {
		return this.name;
	}
	public void setText(String val) {
		this.name=val;
	}
}
