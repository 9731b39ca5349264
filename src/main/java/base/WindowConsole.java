/*
 * Opens a Console frame that shows a read-only, word-wrapping log area with both scroll bars
 * always present. add_text_to_console appends "[INFO] : " lines, with a time stamp when asked. The
 * inner stream class feeds written characters into a text area, and writeLog prints a numbered
 * series of lines while keeping the area scrolled and trimmed.
 */
package base;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class WindowConsole extends JFrame {

    /**
     * console and textarea_console refer to the same area, which is set in the constructor.
     */
    JTextArea console;
    JScrollPane sp_console;
    JTextArea textarea_console;

    WindowConsole() {
        super();
        setSize(850, 450);
        setTitle("Console");
        setLocationRelativeTo(null);
        setMinimumSize(new Dimension(400, 200));

        JPanel panel_container = new JPanel();
        panel_container.setLayout(new BorderLayout(50, 50));
        panel_container.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        textarea_console = new JTextArea();
        console = textarea_console;
        textarea_console.setLineWrap(true);
        textarea_console.setWrapStyleWord(true);
        textarea_console.setEditable(false);
        JScrollPane scroll_console = new JScrollPane(textarea_console);
        scroll_console.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scroll_console.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        panel_container.add(scroll_console, BorderLayout.CENTER);
        this.add(panel_container);

        // false writes this banner without a time stamp; the second line carries one.
        add_text_to_console(false, "Timing diagram - by Jordan Blake - revision 15 - Jan 2020");
        add_text_to_console(true, "Appli started ");

        this.setVisible(true);

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent windowEvent) {
                // Listeners run before JFrame applies its close operation, so switching to
                // DO_NOTHING_ON_CLOSE here keeps the window open even on the first close request.
                WindowConsole.this.setDefaultCloseOperation(WindowConsole.DO_NOTHING_ON_CLOSE);
            }
        });
    }

    public void add_text_to_console(Boolean option, String msg) {
        String header = "[INFO] : ";
        String appendText = "";
        Date date = new Date();
        // SimpleDateFormat keeps mutable state, so one is made per call rather than shared.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss - dd-MM-yyyy");

        // A null option would fail here when it is unboxed.
        if (!option) {
            appendText = header + msg + "\n";
        } else {
            appendText = header + (formatter.format(date)) + " : " + msg + "\n";
        }

        textarea_console.append(appendText);
    }

    public class JTextAreaOutputStream extends OutputStream {

        JTextArea ta;

        public JTextAreaOutputStream(JTextArea t) {
            super();
            ta = t;
        }

        @Override
        public void write(int i) {
            // Each value written becomes one char, so the bytes of a multi-byte encoding show up
            // as separate characters.
            ta.append(Character.toString((char) i));
        }

        /**
         * OutputStream has no char[] write, so this is an extra overload; byte-array writes still
         * go through write(int) one byte at a time.
         */
        public void write(char[] buf, int off, int len) {
            String s = new String(buf, off, len);
            ta.append(s);
        }
    }

    public void writeLog() {
        for (int i = 0; i < 10000; i++) {
            System.out.println("Console output : " + i);
            // Moving the caret to the end of the document keeps the latest text in view.
            console.setCaretPosition(console.getDocument().getLength());
            try {
                Thread.currentThread().sleep(50);
            } catch (Exception e) {
                System.out.println("Exception in Thread Sleep : " + e);
            }
            // Once the area passes 1000 lines it is emptied, which bounds its size over the 10000
            // iterations, about 500 s at 50 ms each.
            if (console.getLineCount() > 1000) {
                console.setText("");
            }
        }
    }
}
