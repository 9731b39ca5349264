/*
 * A clock signal whose waveform is preset to a square wave when it is built.
 */
package base;

import java.awt.Color;

public class ObjClock extends ObjSignal{
	
	String clock_symbol;
	
	public ObjClock(){}
	
	public ObjClock(String name, int width, String clock_symbol){
		setId("ObjClock" + IdGenerate());
		setTypeObj("Signal");
		setTypeSignal("Clock");
		setSignalName(name);
		setClockUnit(width);
		setClockSymbol(clock_symbol);
		setColor(Color.BLACK);
		init_clock();		
		
	}
	
	
	
	public void setClockSymbol(String symbol){ this.clock_symbol = symbol;}
	public String getClockSymbol(){return this.clock_symbol;}
	
	// initialisation clock
	public void init_clock() {
		// Writes alternating values starting low, so wave reads 0,1,0,1,... across all
		// getSizeWave() steps and overwrites whatever the array held.
		boolean level = false;

		for (int i = 0; i < ObjParameter.getSizeWave(); i++) {
			if (level == true)
				wave[i] = 1;
			if (level == false)
				wave[i] = 0;
			level = !level;
		}		
	} // end of init_clock()

}
