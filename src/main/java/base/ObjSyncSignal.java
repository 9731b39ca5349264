/*
 * A signal tied by name to a clock; it takes its time unit from that clock when built.
 */
package base;

import java.awt.Color;

public class ObjSyncSignal extends ObjSignal{

	private static final long serialVersionUID = 1L;

	String attached_clock_name;
	
	
	public ObjSyncSignal(String name, int clockDomain, String attached_clock_name){
		setId("ObjSyncSignal" + IdGenerate());
		setTypeObj("Signal");
		setTypeSignal("SyncSignal");
		setSignalName(name);
		setSignalAttachedClockName(attached_clock_name);
		// The unit is copied once at construction and is 0 if no clock of that name is in the
		// active panel's objList yet.
		setSignalUnit(findClockUnitFromName(attached_clock_name));
		setColor(Color.BLACK);
	}
	
	public void setSignalAttachedClockName(String attached_clock_name){this.attached_clock_name = attached_clock_name;}
	public String getSignalAttachedClockName(){return this.attached_clock_name;}
	
}
