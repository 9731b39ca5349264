/*
 * A JPanel that asks for 2400 by 2000 px and paints one red circle, 100 px across, with its
 * bounding box at 300,300.
 */
package base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class appli_panel extends JPanel{
    
    public appli_panel() {
        super();
        
        setPreferredSize(new Dimension(2400, 2000));
    }
    
    // Draw on the panel 
    public void paintComponent(Graphics g) {
        // Clears the background first, so each repaint starts from an empty panel.
        super.paintComponent(g);
        g.setColor(Color.RED);
        g.drawOval( 300, 300 , 100, 100 );
    }
    
   

}
