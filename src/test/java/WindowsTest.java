/*
 * Drives the map window's menus and the control panel's slider and buttons directly, then checks
 * the Labyrinth state they change: restart, pause, speed and panel visibility, plus the About
 * dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WindowsTest {

	@BeforeClass
	public static void openWindows() throws Exception {
		Main.console = new ConsoleGUI();
		Main.gui = new MapGUI();
		Main.gui.init();
	}

	/** The walker off the start, on a map with a cell changed and the run ended. */
	@Before
	public void walkerAway() throws Exception {
		// Each value set here differs from what level() sets, so a restart shows in every field
		// that assertRestarted checks.
		WalkHelper.level(true);
		Labyrinth.map[1][2] = "3";
		Labyrinth.currentRow = Labyrinth.lastRow = 5;
		Labyrinth.currentCol = Labyrinth.lastCol = 7;
		Labyrinth.exit = Labyrinth.end = true;
	}

	private static void assertRestarted() {
		assertEquals(0, Labyrinth.currentRow);
		assertEquals(1, Labyrinth.currentCol);
		assertNotEquals("3", Labyrinth.map[1][2]);
		assertFalse(Labyrinth.exit || Labyrinth.end);
	}

	private static void assertTogglesPause(AbstractButton button) {
		// Setup leaves pause false, so the first click must turn it on and the second off again.
		button.doClick();
		assertTrue(Labyrinth.pause);
		button.doClick();
		assertFalse(Labyrinth.pause);
	}

	private static JMenuItem menu(String text) {
		return WalkHelper.find(Main.gui, JMenuItem.class, text);
	}

	@Test
	public void mazeMenuRestartsAndPausesAndContinues() {
		menu("Restart").doClick();
		assertRestarted();
		assertTogglesPause(menu("Pause/Continue"));
	}

	@Test
	public void windowsMenuTogglesTheControlPanel() {
		assertTrue(Main.console.isVisible());
		menu("Toggle Control Panel").doClick();
		assertFalse(Main.console.isVisible());
		menu("Toggle Control Panel").doClick();
		assertTrue(Main.console.isVisible());
	}

	@Test
	public void helpMenuShowsAbout() throws Exception {
		// The click runs on the event thread, so this thread stays free to find and press the
		// dialog it opens.
		SwingUtilities.invokeLater(menu("About")::doClick);
		JOptionPane about = WalkHelper.pane();
		assertEquals(JOptionPane.QUESTION_MESSAGE, about.getMessageType());
		assertTrue(WalkHelper.press(about, "OK").contains("Depth-first search"));
	}

	@Test
	public void controlPanelSetsTheSpeedRestartsAndPausesAndContinues() {
		JSlider speed = WalkHelper.find(Main.console, JSlider.class, null);
		speed.setValue(0);
		assertEquals(20, Labyrinth.SPEED);
		speed.setValue(10);
		assertEquals(100, Labyrinth.SPEED);

		// With no text given, the search returns the first JButton; the pause control is a
		// JToggleButton, not a JButton, so it cannot be returned here.
		WalkHelper.find(Main.console, JButton.class, null).doClick();
		assertRestarted();
		assertTogglesPause(WalkHelper.find(Main.console, JToggleButton.class, null));
	}
}
