package base;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Splash window shown by principale.main while it waits: the title and a progress bar, as in
 * splash, but filled by a Swing timer so nothing blocks. The caller shows and disposes it.
 */
public class intro01 extends JWindow {

	private static final long serialVersionUID = 1L;

	JProgressBar progressBar;
	private Timer timer;

	public intro01() {
		JPanel content = new JPanel(new BorderLayout(10, 10));
		content.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

		JLabel title = new JLabel("Chronogram" + principale.version, SwingConstants.CENTER);
		content.add(title, BorderLayout.CENTER);

		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		content.add(progressBar, BorderLayout.SOUTH);

		getContentPane().add(content);
		setSize(450, 150);
		setLocationRelativeTo(null);

		// About 2 s from 0 to 100.
		timer = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				progressBar.setValue(Math.min(progressBar.getValue() + 5, 100));
				if (progressBar.getValue() >= 100)
					timer.stop();
			}
		});
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b)
			timer.start();
		else
			timer.stop();
	}

	@Override
	public void dispose() {
		timer.stop();
		super.dispose();
	}
}
