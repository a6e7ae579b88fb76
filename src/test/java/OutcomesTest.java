import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

public class OutcomesTest {

	private Thread walker;

	@After
	public void stopWalker() throws InterruptedException {
		if (walker != null) {
			WalkHelper.stop(walker);
		}
	}

	private static int count(String code) {
		int found = 0;
		for (String[] row : Labyrinth.map) {
			found += Collections.frequency(Arrays.asList(row), code);
		}
		return found;
	}

	/** Marks a grass cell the walker never reaches, so that a reload of the map shows. */
	private static void mark() {
		Labyrinth.map[16][0] = "w";
	}

	private static boolean reloaded() {
		return !"w".equals(Labyrinth.map[16][0]);
	}

	@Test
	public void exitOnLevelOneLeadsToLevelTwoOrToLevelOneAnew() throws Exception {
		for (String answer : new String[] { "Yes", "No" }) {
			WalkHelper.level(true);
			// The walker at row 3, column 3 of map.lvl with an exit beside it.
			Labyrinth.map[3][3] = "C";
			Labyrinth.map[3][4] = "E";
			Labyrinth.currentRow = Labyrinth.lastRow = Labyrinth.currentCol = Labyrinth.lastCol = 3;
			mark();
			walker = WalkHelper.start();
			assertTrue(WalkHelper.answer(answer).contains("Should I pass?"));
			if (answer.equals("Yes")) {
				JOptionPane levelTwo = WalkHelper.pane();
				assertFalse(Main.islevelOne);
				assertEquals("X", Labyrinth.map[4][4]);
				assertTrue(WalkHelper.press(levelTwo, "OK").contains("I passed safely"));
			} else {
				assertTrue(WalkHelper.answer("Yes").contains("another way out?"));
				WalkHelper.await(OutcomesTest::reloaded);
				assertTrue(Main.islevelOne);
				assertEquals(1, count("E"));
			}
			WalkHelper.stop(walker);
		}
	}

	@Test
	public void backAtTheStartWhileBacktrackingRestartsOrEnds() throws Exception {
		for (String answer : new String[] { "Yes", "No" }) {
			WalkHelper.level(true);
			// Backtracking at row 1, column 1: the way on is given up, the start is above.
			Labyrinth.map[0][1] = "B";
			Labyrinth.map[1][0] = Labyrinth.map[2][1] = "*";
			Labyrinth.map[1][1] = "D";
			Labyrinth.map[1][2] = "3";
			Labyrinth.currentRow = Labyrinth.lastRow = 1;
			Labyrinth.backtrack = true;
			mark();
			walker = WalkHelper.start();
			assertTrue(WalkHelper.answer(answer).contains("at the beginning again"));
			if (answer.equals("Yes")) {
				WalkHelper.await(OutcomesTest::reloaded);
			} else {
				assertTrue(WalkHelper.answer("OK").contains("try again tomorrow"));
				WalkHelper.await(() -> Labyrinth.end);
			}
			WalkHelper.stop(walker);
		}
	}

	@Test
	public void boxIsPushedSteppedAroundAndPushedOnIntoTheExit() throws Exception {
		WalkHelper.level(false,
				"*B****",
				"*1*44*",
				"*11X1*",
				"****1*",
				"****E*",
				"******");
		walker = WalkHelper.start();
		assertTrue(WalkHelper.answer("OK").contains("container full of cheese"));
		assertTrue(WalkHelper.answer("OK").contains("good place to stay"));
		WalkHelper.await(() -> Labyrinth.end);
		// Pushed right from column 2 ("F" leaves "2"), stepped around over the "4" cells, pushed
		// down from row 1 ("G" leaves "4"), and the push into "E" ends one and two cells down.
		assertEquals("2", Labyrinth.map[2][2]);
		assertEquals("4", Labyrinth.map[1][3]);
		assertEquals("4", Labyrinth.map[1][4]);
		assertEquals("C", Labyrinth.map[3][4]);
		assertEquals("X", Labyrinth.map[4][4]);
		assertEquals(1, count("X"));
	}

	@Test
	public void boxThatCannotMoveIsLeftWhereItIsAndTheWalkerBacktracks() throws Exception {
		// One box blocks a corridor to the right, the other one a corridor upwards, with walls around.
		WalkHelper.level(false,
				"*B*****",
				"*11X***",
				"*1*****",
				"*1**X**",
				"*1**1**",
				"*1111**",
				"*******");
		walker = WalkHelper.start();
		assertTrue(WalkHelper.answer("OK").contains("container full of cheese"));
		assertTrue(WalkHelper.answer("OK").contains("my steps are visible"));
		assertTrue(WalkHelper.answer("No").contains("at the beginning again"));
		assertEquals("X", Labyrinth.map[1][3]);
		assertEquals("X", Labyrinth.map[3][4]);
	}

	@Test
	public void levelTwoExitWithoutTheBoxLeadsThroughTheTunnelBackToLevelTwo() throws Exception {
		WalkHelper.level(false);
		Labyrinth.map[13][1] = "C";
		Labyrinth.currentRow = Labyrinth.lastRow = 13;
		walker = WalkHelper.start();
		assertTrue(WalkHelper.answer("Yes").contains("find food"));
		assertTrue(WalkHelper.answer("OK").contains("through the tunnel"));
		JOptionPane again = WalkHelper.pane();
		assertEquals(0, Labyrinth.currentRow);
		assertEquals("1", Labyrinth.map[13][1]);
		assertTrue(WalkHelper.press(again, "OK").contains("here I am again"));
	}
}
