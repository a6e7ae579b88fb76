/*
 * Starts the program: it styles Swing dialogs, shows the opening story, builds the control-panel
 * and map windows, then runs the maze walk on the calling thread, so main does not return
 * normally.
 */
import java.awt.Color;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Main {

	public static MapGUI gui;
    public static ConsoleGUI console;
	public Labyrinth lab;

    /**
     * Icon used by every story dialog, loaded from the classpath when the class initialises.
     */
    public static final ImageIcon InfoIcon = new ImageIcon(Main.class.getResource("Resources/mainIcon.png"));

    /**
     * Cleared when the first map's tunnel is accepted; CheckCoordinate reads it to choose between
     * the level-one and level-two dialogs.
     */
    public static boolean islevelOne = true;

	public static void main (String[] args) throws Exception {
		new Main();
	}

	public Main() throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, InterruptedException {

        // Starts from the platform look and feel, then switches to the one named "Windows" if it
        // is installed.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        for(UIManager.LookAndFeelInfo laf : UIManager.getInstalledLookAndFeels()) {
            if("Windows".equals(laf.getName())) {
                UIManager.setLookAndFeel(laf.getClassName());
            }
        }

        Color borderColor= new Color(150,100,100);

        UIManager.put("OptionPane.background", borderColor);
        UIManager.put("Panel.background", new Color(150, 200, 100));
        UIManager.put("Button.background", new Color(150, 200, 100));
        UIManager.put("Button.foreground", new Color(50,50, 50));

        // The About dialog in MapGUI uses QUESTION_MESSAGE, so it shows this image.
        Object icon = LookAndFeel.makeIcon(getClass(), "Resources/aboutRobot.png");
        UIManager.put("OptionPane.questionIcon", icon);


        JOptionPane.showMessageDialog(null,
                "The brown mouse was sailing his ship across the wide sea\nwhen a storm arose. The sea was so rough that the ship capsized and sank...",
                "",
                JOptionPane.INFORMATION_MESSAGE,InfoIcon);

        // console exists before the map window, whose menu toggles Main.console; init creates
        // MapGUI.painter, which the walk loop repaints on every pass.
        console = new ConsoleGUI();
		gui = new MapGUI();
        gui.init();

        JOptionPane.showMessageDialog(null,
                "<html><b>A few hours later\u2026</b></html>\n\n- I'm alive, I'm awake! Where did I end up?\nI seem to be on an island and it looks like a maze.\nI have to find the way out...",
                "",
                JOptionPane.INFORMATION_MESSAGE,InfoIcon);

        JOptionPane.showMessageDialog(null,
                "- In order not to get lost, I will leave some cheese behind me.",
                "",
                JOptionPane.INFORMATION_MESSAGE,InfoIcon);

		// LabyrinthStart has no exit from its loop, so this constructor never finishes normally.
		lab = new Labyrinth();
		lab.LabyrinthStart();
	}

}
