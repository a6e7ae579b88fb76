/*
 * Draws the labyrinth as text: every non-null cell of the shared static Labyrinth.map is drawn as
 * its own character at a fixed step per cell, coloured by its value. paintComponent fills the
 * background and then calls update, which walks the map, so the map must exist before the panel
 * first paints.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * This panel is the actual drawer of our map.
 */
public class ConsolePainter extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Pixel step for both axes; for example, row 2, column 3 is drawn at x 45, y 30 before the
	 * downward shift.
	 */
	int blockSize = 15;

	public ConsolePainter() {
		setBackground(new Color(50, 50, 50));
		setPreferredSize(new Dimension(354, 280));
	}

	@Override
	public void update(Graphics g) {
		Graphics2D offgc = (Graphics2D) g; // use Graphics2D so we can set
											// rendering hints on our drawer
		offgc.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); // apply
																									// the
																									// antialiasing
																									// filter

		offgc.translate(0, blockSize);
		offgc.setColor(new Color(0, 0, 0));
		offgc.setFont(new Font("TimesRoman", Font.PLAIN, 14));

		// drawString places text by its baseline, so the one-block downward shift keeps row 0
		// inside the panel.
		for (int i = 0; i < Labyrinth.map.length; i++) {
			for (int j = 0; j < Labyrinth.map[i].length; j++) {
				// Reset per cell so unlisted values are drawn white instead of taking the previous
				// cell's colour.
				offgc.setColor(Color.white);
				if ("C".equals(Labyrinth.map[i][j]) || "2".equals(Labyrinth.map[i][j])) { // set
																							// desired
																							// colors
																							// for
																							// our
																							// map
																							// data...
					offgc.setColor(Color.yellow);
				} else if ("D".equals(Labyrinth.map[i][j]) || "3".equals(Labyrinth.map[i][j])) {
					offgc.setColor(Color.red);
				} else if ("B".equals(Labyrinth.map[i][j]) || "E".equals(Labyrinth.map[i][j])) {
					offgc.setColor(Color.magenta);
				} else if ("1".equals(Labyrinth.map[i][j])) {
					offgc.setColor(Color.white);
				} else if ("*".equals(Labyrinth.map[i][j])) {
					offgc.setColor(Color.green);
				} else if ("w".equals(Labyrinth.map[i][j])) {
					offgc.setColor(Color.cyan);
				} else if ("s".equals(Labyrinth.map[i][j])) {
					offgc.setColor(Color.LIGHT_GRAY);
				} else if ("X".equals(Labyrinth.map[i][j])) {
					// Only "X" is bold; the font goes back to plain after each cell so bold never
					// carries over.
					offgc.setFont(new Font("TimesRoman", Font.BOLD, 14));
					offgc.setColor(Color.RED);
				}
				// Cells left unset stay null and are skipped.
				if (Labyrinth.map[i][j] != null) {
					offgc.drawString(Labyrinth.map[i][j], j * blockSize, i * blockSize);
				}
				offgc.setFont(new Font("TimesRoman", Font.PLAIN, 14));

			}
		}

	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Swing repaints a JPanel through paintComponent, so the map is drawn here after the
		// background fill.
		update(g);

	}
}
