/*
 * Holds only a private object-type string, with no constructors or accessors.
 */
package tools;

public class ObjBase {
	
	private String type_obj;

}
