/*
 * Wraps an object with a string id, a type string, a name and an active flag. For type "Clock" or
 * "SyncSignal", the full constructor also copies the name of the Signals object, and only that
 * constructor sets the status to true.
 */
package base;

import signals.Signals;

public class ObjectsDB implements Cloneable {
    private String idDb;
    private String type_obj;
    private Object o;
    private String name;   // name of the signal for clock and sync signal objects
    private Boolean active_status;
	
	public ObjectsDB(){
		
	}
	
	public ObjectsDB(String idDb, String type_obj, Object obj){
		this.idDb = idDb;
		this.type_obj = type_obj;
		o = obj;
		
		// Casting throws ClassCastException if obj is not a Signals, and a null type_obj throws
		// NullPointerException here.
		if (type_obj.equals("Clock")) {
		    Signals obj_clock = (Signals) obj;
		    name = obj_clock.name;
		}
		
        if (type_obj.equals("SyncSignal")) {
            Signals obj_clock = (Signals) obj;
            name = obj_clock.name;
        }
        
        active_status = true;
	}
	
	/**
	 * Leaves name and active_status untouched, so after the no-argument constructor the status
	 * stays null and getObjStatus fails when unboxing it.
	 */
	public void add(String idDb, String type_obj, Object obj){
		this.idDb = idDb;
		this.type_obj = type_obj;
		o = obj;
	}
	
	public String getidDb(){
		return idDb;
	}
	
	public String getTypeObj(){
		return type_obj;
	}
	
	public Object getObj(){	
		return o;
	}
	
	public void setObjStatus(Boolean status){
		active_status = status;
	}
	
	public boolean getObjStatus(){	
		return active_status;
	}

	public void clean() {
	}
	
	@Override
	public Object clone()throws CloneNotSupportedException   {
		// Shallow copy: the clone shares o with the original.
		return super.clone();
	}
	
	
}
