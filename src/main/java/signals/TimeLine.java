/*
 * Builds a signal of type "TimeLine" with a width of 20, whose own id serves as its clock domain.
 * The four-string constructor also keeps the label, info text, start value and stop value, and
 * draws a single pulse from them. generate leaves the wave as it is.
 */
package signals;

import base.parameters;

public class TimeLine extends Signals{
	
	private static final long serialVersionUID = 1L;
	
	private parameters ObjParameter =new parameters();
	
	/**
	 * Its own id is its clock domain; the width is fixed at 20 and the wave is left untouched.
	 */
	public TimeLine(String nom) {
		this.setId();
		this.name = nom;
		this.clockDomainId =this.id;
		this.clock_name ="";
		this.clock=true;
		
		this.widthUnit =20;
		this.type_obj="TimeLine";		
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";
		this.idDb = "ObjTimeLine"+this.randomAlphaNumeric(12);
	}

	/**
	 * Unlike the one-name constructor, this one sets neither clock nor clock_name.
	 */
	public TimeLine(String ntxt, String ain_txt, String flanc_dep_duree, String flanc_fin_duree) {
		this.setId();
		this.name = ntxt;
		this.clockDomainId =this.id;
		this.widthUnit =20;
		this.type_obj="TimeLine";		
		this.signal_selection=true;
		this.signal_show=true;
		this.signal_origin=0;
		this.signal_dragged=false;
		this.dragged_gap=0;
		this.dragged_sens="";		
		this.text_value = ntxt;
		this.text_info= ain_txt;
		this.start_value=flanc_dep_duree;
		this.stop_value=flanc_fin_duree;

		// high between start and stop (inclusive), low elsewhere
		for (int i=0;i<ObjParameter.getSizeWave();i++) {
			if (i <Integer.parseInt(flanc_dep_duree)) {
				this.wave[i]=0;
			}
			if (i >=Integer.parseInt(flanc_dep_duree) &&  i <=Integer.parseInt(flanc_fin_duree) ) {
				this.wave[i]=1;
			}
			if (i>Integer.parseInt(flanc_fin_duree)) this.wave[i]=0;
		}
	}


	@Override
	public void generate(boolean debut_ordonnanceur) {
		
	}

}
