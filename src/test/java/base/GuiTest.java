package base;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import signals.Signals;

/**
 * Runs the tests through the main window, as principale starts it: each test gets a new tab.
 * A modal dialog is answered from the test thread while the event thread waits in it.
 */
abstract class GuiTest {

	static ChronoPanel panel;
	static boolean splashShown;

	/** The program starts once for all the tests, through principale.main. */
	@BeforeAll
	static void start() throws Exception {
		if (principale.window != null)
			return;
		Thread main = new Thread(() -> principale.main(new String[0]));
		main.start();
		while (main.isAlive()) {
			for (Window w : Window.getWindows())
				splashShown |= w instanceof intro01 && w.isShowing();
			Thread.sleep(50);
		}
		while (principale.window == null || !principale.window.isShowing())
			Thread.sleep(50);
		idle();
	}

	@BeforeEach
	void newTab() throws Exception {
		onEdt(() -> ChronoWindow.newChrono("test"));
		panel = ChronoWindow.chrono.get(ChronoWindow.active);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static <T> T get(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** Starts an action that opens a modal dialog: the event thread stays in it until answered. */
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Waits until the event thread is done with everything queued so far. */
	static void idle() throws Exception {
		onEdt(() -> { });
	}

	static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog " + title);
	}

	static <T extends Component> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	static void button(Container c, String text) throws Exception {
		for (AbstractButton b : find(c, AbstractButton.class))
			if (text.equals(b.getText())) {
				onEdt(b::doClick);
				return;
			}
		throw new AssertionError("no button " + text);
	}

	static void text(Container c, int index, String value) throws Exception {
		JTextField field = find(c, JTextField.class).get(index);
		onEdt(() -> field.setText(value));
	}

	/** The menu bar item with this text, clicked without waiting. */
	static void menu(String text) {
		later(menuItem(text)::doClick);
	}

	static JMenuItem menuItem(String text) {
		for (JMenuItem item : find(principale.window.getJMenuBar(), JMenuItem.class))
			if (text.equals(item.getText()))
				return item;
		for (int m = 0; m < principale.window.getJMenuBar().getMenuCount(); m++)
			for (Component item : principale.window.getJMenuBar().getMenu(m).getMenuComponents())
				if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
					return (JMenuItem) item;
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * A key pressed, typed and released over the panel, queued as the keyboard queues them. Keys
	 * reach a focused window only: a click on the console gives it the focus.
	 */
	static void key(int code, char c) throws Exception {
		if (!get(principale.window::isFocused)) {
			Point p = get(() -> ChronoWindow.textarea_console.getLocationOnScreen());
			Robot robot = new Robot();
			robot.mouseMove(p.x + 5, p.y + 5);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			for (int i = 0; i < 100 && !get(principale.window::isFocused); i++)
				Thread.sleep(20);
		}
		onEdt(panel::requestFocusInWindow);
		idle();
		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		long now = System.currentTimeMillis();
		queue.postEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, now, 0, code, c));
		queue.postEvent(new KeyEvent(panel, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, c));
		queue.postEvent(new KeyEvent(panel, KeyEvent.KEY_RELEASED, now, 0, code, c));
	}

	/** The item of the popup menu that is showing, clicked without waiting. */
	static void popup(String text) throws Exception {
		MenuElement[] path = get(() -> MenuSelectionManager.defaultManager().getSelectedPath());
		JPopupMenu menu = (JPopupMenu) path[0];
		for (JMenuItem item : find(menu, JMenuItem.class))
			if (text.equals(item.getText())) {
				later(() -> {
					menu.setVisible(false);
					item.doClick();
				});
				return;
			}
		throw new AssertionError("no popup item " + text);
	}

	static void mouse(int id, int x, int y, int button) throws Exception {
		int mask = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		later(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), mask, x, y, 1, false, button)));
	}

	/** A press and a release of the left (1) or right (3) button at x, y of the panel. */
	static void click(int x, int y, int button) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, button);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, button);
	}

	/** Adds a row through the Signal menu; the clock is chosen for the kinds that follow one. */
	static Signals addSignal(String kind, String name, String clock) throws Exception {
		menu(kind);
		JDialog d = dialog("New " + kind);
		text(d, 0, name);
		if (clock != null) {
			JComboBox<?> box = find(d, JComboBox.class).get(0);
			onEdt(() -> box.setSelectedItem(clock));
		}
		button(d, "OK");
		idle();
		return panel.signals_2.get(panel.signals_2.size() - 1);
	}

	/** y in the middle of a row */
	static int row(int index) {
		return Signals.Yspace + index * (Signals.heightUnit + Signals.Yspace) + Signals.heightUnit / 2;
	}
}
