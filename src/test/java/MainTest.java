import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;

import org.junit.Test;

public class MainTest {

	@Test
	public void startShowsTheStoryAndBothWindowsThenTheMouseWalksFromTheStart() throws Exception {
		Thread main = new Thread(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				// the walk is interrupted at the end of the test
			}
		});
		main.setDaemon(true);
		main.start();

		JOptionPane story = WalkHelper.pane();
		assertNull(Main.console);
		assertTrue(WalkHelper.press(story, "OK").contains("the ship capsized"));
		JOptionPane awake = WalkHelper.pane();
		assertTrue(Main.console.isShowing() && Main.gui.isShowing());
		// map.lvl leads from the start at row 0, column 1 down to row 1, column 1; the random exit
		// may have fallen there.
		Labyrinth.map[0][0] = Labyrinth.map[0][2] = "*";
		Labyrinth.map[0][1] = "B";
		Labyrinth.map[1][1] = "1";
		WalkHelper.press(awake, "OK");
		assertTrue(WalkHelper.answer("OK").contains("leave some cheese"));

		WalkHelper.await(() -> !"1".equals(Labyrinth.map[1][1]));
		assertTrue("B".equals(Labyrinth.map[0][1]));
		WalkHelper.stop(main);
	}
}
