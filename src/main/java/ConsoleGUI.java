import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class provides a graphical interface. In the class are implemented both
 * loadMap(), which loads the map, and generateRandomExit(), responsible for
 * placing a random exit whenever the first level's map is loaded.
 */
public class ConsoleGUI extends JFrame {
	private static final long serialVersionUID = 1L;

	public static ConsolePainter painter;
	int speed = 0;
	static int rows, cols; // cols run along x, rows run along y

	/**
	 * Reads the level file twice: the first pass only sizes the map and consumes its stream, the
	 * second fills the cells.
	 */
	public static void loadMap() throws IOException {

		rows = cols = 0;
		InputStream input = null;
		if (Main.islevelOne) {
			input = ConsoleGUI.class.getClassLoader().getResourceAsStream("map.lvl");
		} else {
			input = ConsoleGUI.class.getClassLoader().getResourceAsStream("map2.lvl");
		}
		// This first reader only calculates the map dimensions
		// so we can declare it as a matrix
		InputStreamReader fr = new InputStreamReader(input);
		LineNumberReader lnr = new LineNumberReader(fr);
		String firstLine = lnr.readLine();
		// skip() reads to the end of the stream, so getLineNumber() then holds the count of lines
		// read, the last one counted whether or not a newline ends it.
		lnr.skip(Long.MAX_VALUE); // jump to the last line from the beginning
		rows = lnr.getLineNumber(); // get rows
		// Every line is taken to be as long as the first; there is no per-line check.
		cols = firstLine.length(); // the first line is long as the whole map
									// is... get cols
		lnr.close();
		if (Labyrinth.map == null) {
			Labyrinth.map = new String[rows][cols];
		}

		InputStreamReader fr2 = null;
		if (Main.islevelOne) {
			fr2 = new InputStreamReader(ConsoleGUI.class.getClassLoader().getResourceAsStream("map.lvl"));
		} else {
			fr2 = new InputStreamReader(ConsoleGUI.class.getClassLoader().getResourceAsStream("map2.lvl"));
		}
		Reader reader = new BufferedReader(fr2);
		int i = 0, j = 0, c;
		while ((c = reader.read()) != -1) { // read char by char until the end
											// of the stream (-1)
			char character = (char) c;
			// Newlines, spaces and all other characters are skipped without advancing j, so only
			// accepted characters fill cells.
			if (character == '*' || (character >= '0' && character <= '9') || (character >= 'A' && character <= 'Z')
					|| (character >= 'a' && character <= 'z')) { // check if we
																	// have
																	// instance
																	// of these
																	// data in
																	// our map {
																	// *0-9A-Za-z
																	// }
				// if the given char in the map is "*" or 0-9 or A-Z or a-z then
				// we will add the read char to our String[][] map array
				Labyrinth.map[i][j] = String.valueOf(character);
				// Wrapping depends on the count of accepted characters, not on line breaks: with
				// cols = 20, the 21st accepted character lands at [1][0].
				if (j == cols - 1) { // if j is the last column then we start
										// from new line, represented with next
										// i from our Map array.
					i++;
					j = 0;
				} else { // on the other hand if j is not the last column
							// then let's continue to grow the map !
					j++;
				}
			}
		}
		reader.close(); // closes the reader

		if (Main.islevelOne) {
			generateRandomExit(); // generate an exit for level one only
		}

	}

	/**
	 * nextInt needs rows and cols above zero. The exit may land on any cell and replaces whatever
	 * was read there.
	 */
	public static void generateRandomExit() { // place a single exit at a
												// random position in the map
		Random generator = new Random();
		int row_exit = generator.nextInt(rows);
		int col_exit = generator.nextInt(cols);
		Labyrinth.map[row_exit][col_exit] = "E";

	}

	public ConsoleGUI() throws IOException { // constructor of ConsoleGUI

		setBackground(new Color(150, 150, 150));

		loadMap(); // load the map before building the components

		JPanel pan = new JPanel();
		pan.setLayout(new BorderLayout()); // BorderLayout - East, West, North,
											// South and Center
		pan.setBackground(new Color(150, 0, 0));
		add(pan); // add our panel to our ConsoleGUI(JFrame)

		painter = new ConsolePainter(); // instantiating the painter which is
										// defined in another class
		pan.add(painter); // add our painter to panel

		JPanel mainPanel = new JPanel();
		pan.add(mainPanel, BorderLayout.PAGE_END); // add mainPanel(second panel
													// immediately after our
													// painter)

		JLabel speedLabel = new JLabel("Speed"); // add Speed label to our
													// mainPanel
		mainPanel.add(speedLabel);
		JSlider speedSlider = new JSlider();
		speedSlider.setBackground(new Color(150, 200, 100));
		speedSlider.setPaintTicks(true);
		speedSlider.setMajorTickSpacing(10);
		speedSlider.setForeground(new Color(150, 100, 100));
		speedSlider.setSnapToTicks(true);
		// Inverted puts the maximum on the left. With snap-to-ticks at spacing 10, released values
		// are 0, 10, ..., 100.
		speedSlider.setInverted(true);
		// The listener is added afterwards, so this initial value does not set Labyrinth.SPEED.
		speedSlider.setValue(25);
		speedSlider.setPreferredSize(new Dimension(160, 40));
		speedSlider.addChangeListener(new ChangeListener() { // provide reaction
																// when value
																// is changed
			public void stateChanged(ChangeEvent e) {
				JSlider source = (JSlider) e.getSource();
				// Reacts only once the drag is released, not to every intermediate value.
				if (!source.getValueIsAdjusting()) {
					int temp = source.getValue() * 10;
					System.out.println("TEMP: " + temp);
					// Only a value of 0 gives temp <= 20, and so a delay of 20 instead of 0.
					if (temp <= 20) {
						speed = 20;
					} else {
						speed = 0;
					}
					System.out.println("SPEED: " + (temp + speed));
					Labyrinth.SPEED = temp + speed;
				}
			}

		});
		mainPanel.add(speedSlider, BorderLayout.LINE_START);

		ImageIcon refresh = new ImageIcon(getClass().getResource("Resources/Refresh.png")); // refresh
																							// our
																							// map
		JButton restart = new JButton(refresh);
		restart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// exit stays true while the map reloads and the positions reset, and is cleared
				// only at the end.
				Labyrinth.exit = true;
				try {
					loadMap();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Restart position is row 0, column 1.
				Labyrinth.currentRow = 0;
				Labyrinth.currentCol = 1;
				Labyrinth.lastRow = 0;
				Labyrinth.lastCol = 1;
				Labyrinth.backtrack = false;
				Labyrinth.disableBacktrack = false;
				Labyrinth.end = false;
				Labyrinth.exit = false;
				Labyrinth.pause = false;
			}
		});
		mainPanel.add(restart, BorderLayout.PAGE_END);

		ImageIcon play = new ImageIcon(getClass().getResource("Resources/Play.png")); // play
																						// pause
																						// our
																						// Algorithm
		JToggleButton pause = new JToggleButton(play);
		ImageIcon pauseIcon = new ImageIcon(getClass().getResource("Resources/Pause.png"));
		pause.setSelectedIcon(pauseIcon);
		pause.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				if (!Labyrinth.pause) {
					Labyrinth.pause = true;
				} else {
					Labyrinth.pause = false;
				}
			}
		});

		mainPanel.add(pause, BorderLayout.EAST);

		setTitle("Control panel");
		// Closing hides this window rather than ending the program.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setResizable(false);

		BufferedImage image = ImageIO.read(getClass().getClassLoader().getResource("Resources/ControlPanel.png"));
		setIconImage(image);

		// pack() sizes the frame from the painter's preferred size before it is shown.
		pack();
		setVisible(true); // show the window
	}

}
