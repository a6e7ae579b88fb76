import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Sets Labyrinth's static state, runs its main loop on a thread of its own, as Main does on the
 * main thread, and answers the modal dialogs that the loop shows.
 */
public class WalkHelper {

	/**
	 * Resets the walker to the start. With no rows the level's map file is loaded, as the program
	 * does; otherwise each row string is one row of the map.
	 */
	static void level(boolean levelOne, String... rows) throws IOException {
		Main.islevelOne = levelOne;
		Labyrinth.backtrack = Labyrinth.disableBacktrack = Labyrinth.goOverFour = Labyrinth.isOverFour = false;
		Labyrinth.exit = Labyrinth.end = Labyrinth.pause = false;
		Labyrinth.firstTimeXBox = true;
		Labyrinth.SPEED = 100;
		Labyrinth.currentRow = Labyrinth.lastRow = 0;
		Labyrinth.currentCol = Labyrinth.lastCol = 1;
		Labyrinth.map = null;
		if (rows.length == 0) {
			ConsoleGUI.loadMap();
		} else {
			Labyrinth.map = new String[rows.length][];
			for (int i = 0; i < rows.length; i++) {
				Labyrinth.map[i] = rows[i].split("");
			}
		}
	}

	static Thread start() {
		if (MapGUI.painter == null) {
			MapGUI.painter = new MapPainter();
			ConsoleGUI.painter = new ConsolePainter();
		}
		Thread walker = new Thread(() -> {
			try {
				new Labyrinth().LabyrinthStart();
			} catch (InterruptedException e) {
				// stopped by the test
			}
		});
		walker.setDaemon(true);
		walker.start();
		return walker;
	}

	/**
	 * Pause makes the loop sleep, and the interrupt ends that sleep and the loop. A modal dialog
	 * swallows an interrupt, so a dialog the walker still waits on is closed and it is sent again.
	 */
	static void stop(Thread walker) throws InterruptedException {
		Labyrinth.pause = true;
		for (int i = 0; i < 50 && walker.isAlive(); i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					SwingUtilities.invokeLater(window::dispose);
				}
			}
			walker.interrupt();
			walker.join(100);
		}
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for a showing option pane. */
	static JOptionPane pane() throws InterruptedException {
		JOptionPane[] pane = new JOptionPane[1];
		await(() -> (pane[0] = showingPane()) != null);
		return pane[0];
	}

	private static JOptionPane showingPane() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				JOptionPane pane = find(window, JOptionPane.class, null);
				if (pane != null) {
					return pane;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the pane's button and returns the pane's message once the dialog has closed. The
	 * pane clears its value when its dialog reports being shown, so the press waits for that.
	 */
	static String press(JOptionPane pane, String button) throws InterruptedException {
		Thread.sleep(300);
		SwingUtilities.invokeLater(find(pane, JButton.class, button)::doClick);
		await(() -> !pane.isShowing());
		return String.valueOf(pane.getMessage());
	}

	static String answer(String button) throws InterruptedException {
		return press(pane(), button);
	}

	/** The first component of the type, and with the text when one is given, menus included. */
	static <T extends Component> T find(Component component, Class<T> type, String text) {
		if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
			return type.cast(component);
		}
		Component[] children = component instanceof JMenu ? ((JMenu) component).getMenuComponents()
				: component instanceof Container ? ((Container) component).getComponents() : new Component[0];
		for (Component child : children) {
			T found = find(child, type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
