/*
 * Checks level-one map loading, a walk on a small hand-made map that backtracks out of a dead end,
 * and the map's console printout. The walk runs on its own thread through WalkHelper, and the test
 * drives it by waiting for the dialogs it shows and pressing their buttons.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

public class LabyrinthTest {

	/**
	 * JUnit makes a new instance for each test, so this stays null in tests that start no walker.
	 */
	private Thread walker;

	@After
	public void stopWalker() throws InterruptedException {
		if (walker != null) {
			WalkHelper.stop(walker);
		}
	}

	@Test
	public void loadMapReadsLevelOneWithOneRandomExit() throws Exception {
		WalkHelper.level(true);
		assertEquals(18, Labyrinth.map.length);
		int exits = 0;
		for (String[] row : Labyrinth.map) {
			assertEquals(24, row.length);
			assertFalse(Arrays.asList(row).contains(null));
			exits += Collections.frequency(Arrays.asList(row), "E");
		}
		assertEquals(1, exits);
	}

	@Test
	public void walkGoesForwardThenBacktracksFromADeadEndShowingTheFootprintsOnce() throws Exception {
		WalkHelper.level(true,
				"*B***",
				"*1***",
				"*111*",
				"***1*",
				"*****");
		walker = WalkHelper.start();

		// Two steps back from the dead end at row 3, column 3.
		JOptionPane footprints = WalkHelper.pane();
		assertEquals("B", Labyrinth.map[0][1]);
		assertEquals("2", Labyrinth.map[2][2]);
		assertEquals("D", Labyrinth.map[2][3]);
		assertEquals("3", Labyrinth.map[3][3]);
		assertTrue(WalkHelper.press(footprints, "OK").contains("my steps are visible"));

		// The next dialog is the one back at the start: no second footprint dialog on the way.
		assertTrue(String.valueOf(WalkHelper.pane().getMessage()).contains("at the beginning again"));
	}

	@Test
	public void visualizePrintsOneRowALine() {
		Labyrinth.map = new String[][] { { "*", "B" }, { "1", "E" } };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			new Labyrinth().visualize();
		} finally {
			// Restored in finally so that a failing visualize still leaves later output on the
			// real console.
			System.setOut(console);
		}
		assertTrue(out.toString().startsWith("* B \n1 E \n"));
	}
}
