/*
 * Keeps three parallel int tables of 1000 entries for step, min and max values, each read and
 * written by position, plus one separately stored current index. Any position outside 0 to 999
 * throws ArrayIndexOutOfBoundsException.
 */
package base;

class data_zone {

	/**
	 * SIZE is read once, when the field initializers below build the arrays, so changing it later
	 * would not resize them.
	 */
	int SIZE =1000;
	int [] array_step = new int [SIZE] ;
	int [] array_min = new int [SIZE] ;
	int [] array_max = new int [SIZE] ;	
	int indice;
	
	public data_zone() {
		
	}
	
	public int get_size() {
		return SIZE;
	}
	
	public void set_array_step (int myindice,int myvalue) {
		array_step [myindice] = myvalue ;
	}
	
	public int get_array_step (int myindice) {
		return array_step [myindice];
	}
	
	public void set_array_min (int myindice,int myvalue) {
		array_min [myindice] = myvalue ;
	}
	
	public int get_array_min (int myindice) {
		return array_min [myindice] ;
	}
	
	public void set_array_max (int myindice,int myvalue) {
		array_max [myindice] = myvalue ;
	}
	
	public int get_array_max (int myindice) {
		return array_max [myindice];
	}
	
	public void set_indice (int myindice) {
		indice = myindice ;
	}
	
	public int get_indice () {
		return indice ;
	}
	
	
}
