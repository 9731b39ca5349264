/*
 * Serializable holder of one setting, a wave size of 10000, readable but with no setter.
 */
package base;

import java.io.Serializable;

public class parameters implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	
	int size_wave =10000;
	
	public  parameters() {
		
	}
	
	public int getSizeWave () {
		return size_wave ;
	}

}
