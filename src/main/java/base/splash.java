/*
 * Shows a dialog with a percentage progress bar at fixed coordinates and advances it step by step
 * during construction.
 */
package base;

import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class splash extends JDialog {
	private final JPanel contentPanel = new JPanel();
	JProgressBar progressBar;
    
    public splash(JFrame f) {
		super(f);
		addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		init();	
	}
    
    public void init() {
		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(null);
        
        progressBar = new JProgressBar();
        progressBar.setBounds(111, 101, 178, 35);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        getContentPane().add(progressBar);

        contentPanel.setLayout(new FlowLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setVisible(true);
		
        // fill runs inside the constructor on the caller's thread, so creating a splash blocks for
        // about six seconds.
        fill();
    }
   
    public void fill() {
        System.out.println("---->");
        int i=0;
        try{
            // i takes 0, 20, 40, 60, 80, 100, which sets 10, 30, 50, 70, 90 and 110, and the bar's
            // model clamps the last to its default maximum of 100. Any exception, such as an
            // interrupt during sleep, ends the loop silently.
            while (i<=100) {
                System.out.println("+++");
                progressBar.setValue(i + 10);
                i=i+20;
                Thread.sleep(1000);
            	
            }        
        }catch(Exception e){
        	            
        }
    
    }
	
}
