/*
 * Shows the intro01 screen for two seconds on the main thread and disposes it. Then, on the Swing
 * event thread, it applies the system look and feel and creates the ChronoWindow kept in the
 * static window field.
 */
package base;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class principale {

	private static final long serialVersionUID = 1L;
	public static ChronoWindow window;
	public static String version = " Mars 2020 - DEV17";

	public static void main(String[] args) {
		
		intro01 s = new intro01();
	    s.setVisible(true);
	    Thread thread = Thread.currentThread();  
	    
	    try {  
	       Thread.sleep(2000);  
	    } catch (InterruptedException e1) {  
	       e1.printStackTrace();
	    }  
	    
	    s.dispose();
		
	    SwingUtilities.invokeLater(new Runnable() {  
            @Override
            public void run() {
                try {
                    // A failing look-and-feel change is ignored and the default one stays.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (Exception ex) {
                }
                window = new ChronoWindow();
            }
        });
	}	
}
