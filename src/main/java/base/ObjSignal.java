/*
 * Abstract base for timing signals. Each one carries name, type, clock name and unit fields plus
 * two waveform arrays holding one int per time step, sized from its own parameters object.
 */
package base;

public abstract class ObjSignal extends ObjetAppli{
	
	public parameters ObjParameter = new parameters();
	
	String signal_name;
	String type_signal;
	String clock_name;
	int clockUnit;
	int SignalUnit;
	
	/**
	 * Field initializers run in textual order, so ObjParameter must stay declared above these
	 * arrays or getSizeWave would be called on null.
	 */
	public int[] wave = new int[ObjParameter.getSizeWave()];	// 0 or 1
	public int[] wave_copy = new int[ObjParameter.getSizeWave()];	// 0 or 1
	
	public void setSignalName(String name){ this.signal_name = name;}
	public String getSignalName(){return this.signal_name;}
	
	public void setTypeSignal(String type){ this.type_signal = type;}
	public String getTypeSignal(){return this.type_signal;}
	
	public void setClockName(String name){ this.clock_name = name;}
	public String getClockName(){return this.clock_name;}
	
	public void setClockUnit(int unit){ this.clockUnit = unit;}
	public int getClockUnit(){return this.clockUnit;}
	
	public void setSignalUnit(int unit){ this.SignalUnit = unit;}
	public int getSignalUnit(){return this.SignalUnit;}
	
	
	
	/**
	 * Scans the active panel's objList and casts every element to ObjSignal. It returns the clock
	 * unit of the first Clock whose signal name matches, or 0 when none does.
	 */
	public int findClockUnitFromName(String attached_clock_name) {
		int width=0;
	
		for (int i = 0; i < ChronoWindow.chrono.get(ChronoWindow.active).objList.size(); i++) {
			ObjSignal element = (ObjSignal) ChronoWindow.chrono.get(ChronoWindow.active).objList.get(i);
			if ((element.getTypeSignal().equals("Clock")) && (element.getSignalName().equals(attached_clock_name)))
			{
				width = element.getClockUnit();
				break;
			}
		}
		return width;
	}
	
	// reset waveforms
	public void clear(){
		for (int i = 0; i < ObjParameter.getSizeWave();i++){
			wave[i] = 0;
			wave_copy[i] = 0;
		}
	}

}
