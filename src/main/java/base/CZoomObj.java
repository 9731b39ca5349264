/*
 * Plain record of zoom settings: a clock name, a unit width, start and stop indices and a float
 * ratio. The five-argument constructor fills all fields, and the empty one leaves them at their
 * default values.
 */
package base;

class CZoomObj {	                    
	           String clockname;
	           int    widthunit;
	           int    nstart;	
	           int    nstop;
	           float  ratio; 
	           
	           public CZoomObj(){ }
	           
	           public CZoomObj(String clockname, int widthunit, int nstart, int nstop, float ratio) {
	        	   this.clockname  = clockname;
	        	   this.widthunit  = widthunit;
	        	   this.nstart     = nstart;
	        	   this.nstop      = nstop;
	        	   this.ratio      = ratio;
	          }	          
}// END CLASS CZoomObj
