/*
 * Draws the shared Labyrinth.map grid onto a Swing panel, one image per cell, and overlays an
 * "END" banner once the game is over. The constructor loads every tile image once. On each
 * repaint, paintComponent clears the panel and then calls update, which reads the static fields of
 * Labyrinth and Main. The value of Main.islevelOne picks which tile set and which cell codes are
 * drawn.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class MapPainter extends JPanel {

	private static final long serialVersionUID = 1L;

	private Image miceRight;
	private Image miceLeft;
	private Image grass;

	private Image grass2;

	private Image path2;

	private Image pathVisited;
	private Image pathFinal;
	private Image water;
	private Image sand;
	private Image finish;
	private Image box;
	private Image box2;

	private Image house1;
	private Image house2;
	private Image house3;
	private Image house4;

	/**
	 * Pixel size of one grid cell: cell (i, j) is drawn at x = j * blockSize, y = i * blockSize,
	 * so row 2, column 3 lands at (120, 80); the 960x720 size fits 24 columns by 18 rows.
	 */
	int blockSize = 40;

	MapPainter() {
		this.setMinimumSize(new Dimension(960, 720)); // размер canvas`а
		this.setPreferredSize(new Dimension(960, 720)); // размер canvas`а

		// Paths are resolved relative to this class's location on the class path, so the Resources
		// folder must sit beside the compiled class.
		miceRight = new ImageIcon(getClass().getResource("Resources/miceRight.png")).getImage();
		miceLeft = new ImageIcon(getClass().getResource("Resources/miceLeft.png")).getImage();

		grass = new ImageIcon(getClass().getResource("Resources/grass2.png")).getImage();
		grass2 = new ImageIcon(getClass().getResource("Resources/grass22.jpg")).getImage();
		path2 = new ImageIcon(getClass().getResource("Resources/path21.jpg")).getImage();

		pathVisited = new ImageIcon(getClass().getResource("Resources/pathVisited1.png")).getImage();

		pathFinal = new ImageIcon(getClass().getResource("Resources/pathFinal2.jpg")).getImage();

		water = new ImageIcon(getClass().getResource("Resources/water.jpg")).getImage();

		sand = new ImageIcon(getClass().getResource("Resources/sand.jpg")).getImage();
		finish = new ImageIcon(getClass().getResource("Resources/finish.jpg")).getImage();

		box = new ImageIcon(getClass().getResource("Resources/box.png")).getImage();
		box2 = new ImageIcon(getClass().getResource("Resources/box2.png")).getImage();

		house1 = new ImageIcon(getClass().getResource("Resources/1.png")).getImage();
		house2 = new ImageIcon(getClass().getResource("Resources/2.png")).getImage();
		house3 = new ImageIcon(getClass().getResource("Resources/3.png")).getImage();
		house4 = new ImageIcon(getClass().getResource("Resources/4.png")).getImage();
	}

	@Override
	public void update(Graphics g) {

		// Создание чистого лабиринта
		Graphics2D offgc;

		// Swing paints with a Graphics2D, which this cast relies on for rendering hints and alpha
		// composites.
		offgc = (Graphics2D) g;
		offgc.setColor(Color.black);
		// The background was already filled by super.paintComponent for this frame, so this grey
		// only shows from the next clear onward.
		setBackground(new Color(200, 200, 200));

		offgc.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		offgc.setColor(new Color(0, 0, 0));
		// Rows map to y and columns to x; the inner bound reads each row's own length, so rows of
		// different lengths still draw.
		for (int i = 0; i < Labyrinth.map.length; i++) {
			for (int j = 0; j < Labyrinth.map[i].length; j++) {
				// Start cells A and B show the finish tile outside level one and sand on level
				// one.
				if ("A".equals(Labyrinth.map[i][j]) || "B".equals(Labyrinth.map[i][j])) {
					// рисовка блока
					if (!Main.islevelOne)
						offgc.drawImage(finish, j * blockSize, i * blockSize, null);
					else {
						offgc.drawImage(sand, j * blockSize, i * blockSize, null);

					}
				} else if ("E".equals(Labyrinth.map[i][j])) {
					if (Labyrinth.exit) {
						offgc.drawImage(finish, j * blockSize, i * blockSize, null);
					} else {
						offgc.drawImage(finish, j * blockSize, i * blockSize, null);
					}
				} else if ("C".equals(Labyrinth.map[i][j]) || "D".equals(Labyrinth.map[i][j])) {
					// A dir of 1 picks the right-facing mouse; any other value picks the
					// left-facing one.
					if (Labyrinth.dir == 1) {
						offgc.drawImage(miceRight, j * blockSize, i * blockSize, null);
					} else {
						offgc.drawImage(miceLeft, j * blockSize, i * blockSize, null);
					}
				}

				// On level one, codes 1 to 4 each get their own tile (path, sand, final path,
				// visited), so marks left on the grid show on screen.
				if (Main.islevelOne) {
					if ("*".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(grass2, j * blockSize, i * blockSize, null);
					}
					if ("1".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(path2, j * blockSize, i * blockSize, null);
					} else if ("4".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(sand, j * blockSize, i * blockSize, null);
					}
					if ("2".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(pathFinal, j * blockSize, i * blockSize, null);

					}
					if ("3".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(pathVisited, j * blockSize, i * blockSize, null);
					}
				}

				else {
					// Outside level one, codes 1 to 4 all draw as plain path, and the house and
					// box codes are drawn instead.
					if ("*".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(grass, j * blockSize, i * blockSize, null);
					} // не проходимая территория
					if ("1".equals(Labyrinth.map[i][j]) || "2".equals(Labyrinth.map[i][j]) || "3".equals(Labyrinth.map[i][j])
							|| "4".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(path2, j * blockSize, i * blockSize, null);
					}

					if ("n".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(house1, j * blockSize, i * blockSize, null);
					}
					if ("m".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(house2, j * blockSize, i * blockSize, null);
					}
					if ("j".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(house3, j * blockSize, i * blockSize, null);
					}
					if ("h".equals(Labyrinth.map[i][j])) {
						offgc.drawImage(house4, j * blockSize, i * blockSize, null);
					}

					// The box image switches once Labyrinth.firstTimeXBox turns false.
					if ("X".equals(Labyrinth.map[i][j]) && Labyrinth.firstTimeXBox) {
						offgc.drawImage(box, j * blockSize, i * blockSize, null);
					} else if ("X".equals(Labyrinth.map[i][j]) && !Labyrinth.firstTimeXBox) {
						offgc.drawImage(box2, j * blockSize, i * blockSize, null);
					}
				}

				// Water and sand are drawn on both levels; each cell holds one string, so at most
				// one of these tests matches a cell.
				if ("w".equals(Labyrinth.map[i][j])) {
					offgc.drawImage(water, j * blockSize, i * blockSize, null);
				} // не проходимая территория
				if ("s".equals(Labyrinth.map[i][j])) {
					offgc.drawImage(sand, j * blockSize, i * blockSize, null);
				}

			}
		}

		// On a 960x720 panel the rounded box spans x 380 to 550 and y 335 to 395, with the text
		// baseline at (420, 380).
		if (Labyrinth.end) {
			offgc.setColor(new Color(250, 250, 250));
			// The 70% composite stays set on this Graphics for the text drawn after it, so the red
			// text is also blended.
			offgc.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f)); // СМЕСЬ В ПРОПОРЦИЯХ 70%
																							// 30%

			offgc.fillRoundRect(getWidth() / 2 - 100, getHeight() / 2 - 25, 170, 60, 20, 20);

			offgc.setColor(new Color(250, 0, 0));
			offgc.setFont(new Font("TimesRoman", Font.BOLD, 44));
			offgc.drawString("END", getWidth() / 2 - 60, getHeight() / 2 + 20);
		}

	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g); // Call JPanel's paintComponent method to paint the background

		// The tiles are drawn over the freshly cleared background in the same pass, which avoids
		// leftover pixels from the previous frame.
		update(g);

	}
}
