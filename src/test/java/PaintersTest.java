/*
 * Paints the map painter and the control-panel painter into off-screen images and checks sampled
 * pixels against the tile images and letter colours expected for given map codes, level and walker
 * direction. Both painters read static fields of Labyrinth and Main, so each test sets those
 * before painting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.Test;

public class PaintersTest {

	private static BufferedImage paint(JPanel painter) {
		// The panel is given its preferred size as well, so painting a panel that was never laid
		// out still covers the whole image.
		BufferedImage image = new BufferedImage(painter.getPreferredSize().width, painter.getPreferredSize().height,
				BufferedImage.TYPE_INT_RGB);
		painter.setSize(image.getWidth(), image.getHeight());
		Graphics graphics = image.getGraphics();
		painter.paint(graphics);
		graphics.dispose();
		return image;
	}

	private static int tile(String name) throws IOException {
		// Pixel (20, 20) of a tile is compared with the same point of a painted cell: x of 20, 60
		// and 100 below are that point in the first, second and third cells, which matches cells
		// 40 pixels wide.
		return ImageIO.read(PaintersTest.class.getResource("Resources/" + name)).getRGB(20, 20);
	}

	/** The most saturated pixel of a cell of the control panel: its letter's colour. */
	private static Color letter(BufferedImage image, int column) {
		// Gray has saturation zero, so any coloured pixel replaces it, and a cell without one
		// yields gray.
		Color letter = Color.gray;
		for (int x = column * 15; x < column * 15 + 15; x++) {
			for (int y = 0; y < 15; y++) {
				Color pixel = new Color(image.getRGB(x, y));
				if (saturation(pixel) > saturation(letter)) {
					letter = pixel;
				}
			}
		}
		return letter;
	}

	private static int saturation(Color c) {
		// The spread between the strongest and weakest channel: pure red (255, 0, 0) gives 255,
		// and any gray gives 0.
		return Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue()))
				- Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue()));
	}

	@Test
	public void mapPainterDrawsEachCodesTileForTheLevelTheMouseAndTheEnd() throws Exception {
		MapPainter painter = new MapPainter();
		Labyrinth.map = new String[][] { { "C", "3", "*" } };
		Main.islevelOne = true;
		Labyrinth.dir = 2;
		BufferedImage levelOne = paint(painter);
		assertEquals(tile("miceLeft.png"), levelOne.getRGB(20, 20));
		assertEquals(tile("pathVisited1.png"), levelOne.getRGB(60, 20));

		Labyrinth.map = new String[][] { { "C", "X", "*" } };
		Main.islevelOne = false;
		Labyrinth.dir = 1;
		BufferedImage levelTwo = paint(painter);
		assertEquals(tile("miceRight.png"), levelTwo.getRGB(20, 20));
		assertEquals(tile("box.png"), levelTwo.getRGB(60, 20));
		assertEquals(tile("grass2.png"), levelTwo.getRGB(100, 20));

		// The one-row map covers only the top 120 by 40 pixels, so the sampled point differs only
		// through the end overlay.
		Labyrinth.end = true;
		// Inside the END overlay's box, beside the text.
		assertNotEquals(levelTwo.getRGB(540, 365), paint(painter).getRGB(540, 365));
		Labyrinth.end = false;
	}

	@Test
	public void consolePainterDrawsEachCellsLetterInItsColour() {
		Labyrinth.map = new String[][] { { "D", "*" } };
		BufferedImage image = paint(new ConsolePainter());
		Color backtracking = letter(image, 0);
		Color grass = letter(image, 1);
		assertTrue(backtracking.getRed() > 150 && backtracking.getGreen() < 100 && backtracking.getBlue() < 100);
		assertTrue(grass.getGreen() > 150 && grass.getRed() < 100 && grass.getBlue() < 100);
	}
}
