/*
 * Builds the map window: a menu bar with restart, pause, exit, a control-panel toggle and an about
 * box, and a MapPainter filling the rest. The menu handlers run on the Swing event thread and
 * change Labyrinth's static fields directly while the walk loop keeps running on its own thread.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

class MapGUI extends JFrame implements Runnable {
    private static final long serialVersionUID = 1L;

    /**
     * Static so Labyrinth can repaint it; null until init runs.
     */
    public static MapPainter painter;

    public void init() throws IOException {
        JMenuBar menuBar = new JMenuBar();

        JMenuItem restart = new JMenuItem("Restart");
        restart.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
        restart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Same reset as Labyrinth.restart(): exit is held true during the reload so
                // isValidCoord rejects every cell, then the walker returns to (0,1) and the flags
                // are cleared. Labyrinth's instance flags, such as a pending level message, are
                // not touched here.
                Labyrinth.exit = true;

                try {
                    ConsoleGUI.loadMap();
                } catch (IOException e) {
                    e.printStackTrace();
                }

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

        JMenuItem pause = new JMenuItem("Pause/Continue");
        pause.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
        pause.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {

                // Flips the flag the walk loop checks; while it is true the loop only sleeps and
                // repaints, so the walker stops between steps.
                if (!Labyrinth.pause) {
                    Labyrinth.pause = true;
                } else {
                    Labyrinth.pause = false;
                }

            }
        });

        JMenuItem exit = new JMenuItem("Exit");
        exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                System.exit(0);
            }
        });


        JMenu app = new JMenu("Maze");
        app.add(restart);
        app.add(pause);
        app.add(exit);
        menuBar.add(app);

        JMenu wins = new JMenu("Windows");
        JMenuItem console = new JMenuItem("Toggle Control Panel");
        console.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
        console.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Showing the control panel brings the map window back to the front.
                if (!Main.console.isVisible()) {
                    Main.console.setVisible(true);
                    Main.gui.toFront();
                } else Main.console.setVisible(false);

            }
        });
        wins.add(console);
        menuBar.add(wins);


        JMenu help = new JMenu("Help");


        JMenuItem about = new JMenuItem("About");
        help.add(about);

        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {

                // Shown with QUESTION_MESSAGE, so it uses the image Main installs as
                // OptionPane.questionIcon.
                JOptionPane.showMessageDialog(null,
                        "The program was developed in 2013\n" +
                                "for the Artificial Intelligence course by Jordan Example.\n"
                                + "The 1st map demonstrates solving maze using\n"
                                + "Depth-first search algorithm. It explores as far as possible\n"
                                + "along each branch before backtracking. Extra memory is needed\n"
                                + "to keep track of the nodes discovered so far along a specified branch\n"
                                + "which helps in backtracking.\n"
                                + "The second map adds more complexity by allowing to go off the road.\n"
                                + "This allow pushing the box in the right direction.",

                        "About",
                        JOptionPane.QUESTION_MESSAGE);


            }
        });
        menuBar.add(help);

        add(menuBar, BorderLayout.NORTH);


        painter = new MapPainter();
        add(painter, BorderLayout.CENTER);


        setTitle("The mysterious island");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);
        // pack sizes the frame to the menu bar and painter; a second pack runs only when the
        // content is wider than 960 pixels.
        pack();
        if (getContentPane().getWidth() > 960) {
            pack();
        }
        // Same image as Main.InfoIcon, loaded through the class loader for the window icon.
        BufferedImage image = ImageIO.read(getClass().getClassLoader().getResource("Resources/mainIcon.png"));
        setIconImage(image);
        // Centres the frame on screen before it is shown.
        setLocationRelativeTo(null);
        setVisible(true);
        setResizable(false);
    }

    public void run() {

    }

}
