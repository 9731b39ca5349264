/*
 * Holds a single int, zero at start, replaced by setValue and read by getValue.
 */
package base;

public class exchange {
	
	int index = 0 ;
	
	public exchange() {
	
	}
	
	public void setValue(int myval) {
		index = myval;
	}
	
	public int getValue() {
		return index ;
	}

}
