/*
 * Animates a walker through a grid of one-letter string codes. It runs a depth-first search that
 * leaves footprints and backtracks over dead ends, and on the second map it can leave the path to
 * push a box. LabyrinthStart loops without end, handles one pending state per pass and repaints
 * both painters. A normal step runs stepForward, then checkSurroundings, which uses prioritySearch
 * to pick a neighbour and CheckCoordinate to accept it or veto it and set flags, then markAsPassed
 * to rewrite the cells. All state lives in fields, many of them static and also changed by the
 * menu handlers in MapGUI.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JOptionPane;

public class Labyrinth implements Runnable {


    /**
     * True while the walker retraces its own footprints; markAsPassed then marks the cell left as
     * "3" and draws the walker as "D", which makes stepForward use search mode 2.
     */
    static boolean backtrack = false;
    /**
     * Set during off-road moves around a box so that markAsPassed skips its backtracking branch
     * even while backtrack is true.
     */
    static boolean disableBacktrack =  false;

    /**
     * Raised by CheckCoordinate after a sidestep; the next loop pass moves one cell in direction
     * without any neighbour search.
     */
    static boolean goOverFour = false;
    /**
     * Set by that off-road move, so the next box contact marks the cell "G", which markAsPassed
     * turns back into "4" rather than "2".
     */
    static boolean isOverFour = false;

    /**
     * Once exit is set, isValidCoord rejects every cell and the main loop sets end and idles.
     */
    public static boolean exit = false;
    public static boolean end = false;
    public static boolean pause = false;

    /**
     * Delay in milliseconds slept after each step.
     */
    public static int SPEED = 250;

    public static int EXIT_X = 0;
    public static int EXIT_Y = 0;
    /**
     * Set to 1 on a move right and 2 on a move left; vertical moves leave it unchanged.
     */
    public static int dir = 1;

    /**
     * Each reset puts the walker at row 0, column 1, the cell that markAsPassed treats as the
     * start and marks "B".
     */
    public static int currentRow = 0;
    public static int currentCol = 1;

    /**
     * checkSurroundings copies the position here before moving, so markAsPassed and the box
     * sidestep know the cell being left.
     */
    public static int lastRow = 0;
    public static int lastCol = 1;

    /**
     * Indexed [row][column]; rows may differ in length because isValidCoord checks each row's own
     * length.
     */
    public static String map[][];


    /**
     * Direction codes (1 up, 2 down, 3 right, 4 left) whose neighbour holds the code currently
     * searched.
     */
    private ArrayList<Integer> numOfDirections = new ArrayList<Integer>();
    /**
     * Counts "1" and "2" cells seen by search mode 4; only every third such check returns true.
     */
    private int numOfOne  = 0;

    /**
     * Codes tried in this order after "E" finds nothing; priorityIndex walks the array, starting
     * from -1.
     */
    private String[] priorityArr = {"X","1","2","B","3"};
    private int priorityIndex = -1;

    /**
     * Last chosen direction code, 0 when prioritySearch found nothing; markAsPassed and the box
     * logic read it to know which way the box moves.
     */
    private int direction;

    /**
     * Set when search mode 2 meets "3" or "X"; the next prioritySearch call searches "2" instead
     * of the code it was given, once.
     */
    boolean ignoreX = false;

    /**
     * Cleared when entering the second map, so the footprint message can only appear on the first.
     */
    private boolean firstTimeFoundFootprint = true;
    /**
     * Counts backtracking marks and is reset when search mode 1 enters a "1" cell; the footprint
     * message needs it to equal 2.
     */
    private int firstTimeCounter = 0;

    /**
     * Makes the main loop call restart() on its next pass; set only by dialog answers.
     */
    private boolean restart = false;

    /**
     * Shows the arrival message on the pass after the restart; startLevelTwoAgain chooses the
     * return-trip text.
     */
    private boolean levelTwoBegin = false;

    public static boolean  firstTimeXBox = true;
    private boolean startLevelTwoAgain = false;
    private boolean firstTimeExitLevelTwo = true;



    /**
     * The loop has no exit. Each pass runs just one branch of this chain, in this precedence.
     * restart is tested before levelTwoBegin, so when a dialog sets both, the map is reloaded on
     * one pass and the message shown on the next. After exit the loop idles with end set until
     * restart() or the menu clears exit.
     */
    public void LabyrinthStart() throws InterruptedException {
        while(true) {

            if (restart) {
                restart = false;
                restart();
            }
            else if(levelTwoBegin){
                levelTwoBegin = false;
                if(!startLevelTwoAgain) {
                    JOptionPane.showMessageDialog(null,
                            "- Well, I passed safely.\nWhere am I now?\nSeems like a safe place\u2026\nI might stay for a while until someone finds me. \nFirst I have to find shelter and food.",
                            "",
                            JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                }
                else{
                    startLevelTwoAgain = false;
                    JOptionPane.showMessageDialog(null,
                            "- Ah, here I am again where I came from. \nToo bad I didn't find any food in the tunnel. I'll look around.",
                            "",
                            JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                }
            }
            else if (exit) {
                end = true;
                Thread.sleep(500);
            }

            else if (pause) {
                // Paused: the pass only sleeps, but the repaint below still runs.
                Thread.sleep(500);
            }

                else if(goOverFour){
                    // Off-road step after a sidestep: it moves one cell in direction without
                    // checking the target.
                    goOverFour = false;

                    if(direction == 1){
                        currentRow--;
                    }
                    else if(direction == 2){
                        currentRow++;
                    }
                    else if(direction == 3){
                        currentCol++;
                    }
                    else if(direction == 4){
                        currentCol--;
                    }

                    // lastRow and lastCol still hold the sidestep cell, because this branch never
                    // updates them, so that cell goes back to "4".
                    map[lastRow][lastCol] = "4";
                    map[currentRow][currentCol] = "C";

                    // This path skips checkSurroundings, which otherwise supplies the per-step
                    // delay.
                    Thread.sleep(SPEED);
                    isOverFour = true;

                }
                else {
                   stepForward();
                }


            MapGUI.painter.repaint();
            ConsoleGUI.painter.repaint();
        }
    }

    /**
     * Picks the search mode from the walker's own cell: mode 1 (forward) on "B", "C" or "1", mode
     * 2 (backtracking) on "D". Any other code does nothing this pass.
     */
    public void stepForward()  throws InterruptedException {

        if ("B".equals(map[currentRow][currentCol])) {
            checkSurroundings(1);
        }
        else if ("C".equals(map[currentRow][currentCol]) || "1".equals(map[currentRow][currentCol])) {
            checkSurroundings(1);
        }
        else if ("D".equals(map[currentRow][currentCol])) {
            checkSurroundings(2);
        }
    }

    /**
     * Rewrites the cell left and the cell entered after a move. While backtracking it marks "3"
     * and draws "D". Leaving the start (0,1) restores "B". Leaving "F" or "G" means the walker
     * stepped onto a box, so the left cell becomes "2" or "4" and "X" moves one cell further:
     * direction 3 from (4,2) to (4,3) puts "X" at (4,4). Otherwise the left cell becomes "2". When
     * no move happened, last equals current, so the second write wins and only the walker code
     * changes.
     */
    public void markAsPassed() {
        if (backtrack && !disableBacktrack) {
            map[lastRow][lastCol] = "3";
            map[currentRow][currentCol] = "D";
            // CheckCoordinate shows the footprint message only when this reaches exactly 2.
            firstTimeCounter++;
        }
        else if (lastRow == 0 && lastCol == 1) {
            map[lastRow][lastCol] = "B";
            map[currentRow][currentCol] = "C";
        }
        else if(map[lastRow][lastCol] == "F"){
            map[lastRow][lastCol] = "2";
            map[currentRow][currentCol] = "C";

            if(direction == 1){
                map[currentRow-1][currentCol] = "X";
            }
            else if(direction == 2){
                map[currentRow+1][currentCol] = "X";
            }
            else if(direction == 3){
                map[currentRow][currentCol+1] = "X";
            }
            else if(direction == 4){
                map[currentRow][currentCol-1] = "X";
            }
        }
        else if(map[lastRow][lastCol] == "G"){
            map[lastRow][lastCol] = "4";
            map[currentRow][currentCol] = "C";

            if(direction == 1){
                map[currentRow-1][currentCol] = "X";
            }
            else if(direction == 2){
                map[currentRow+1][currentCol] = "X";
            }
            else if(direction == 3){
                map[currentRow][currentCol+1] = "X";
            }
            else if(direction == 4){
                map[currentRow][currentCol-1] = "X";
            }
        }
        else {
            map[lastRow][lastCol] = "2";
            map[currentRow][currentCol] = "C";
        }
    }

    /**
     * Returns the direction of a neighbour holding priority, checking up, down, right, then left.
     * One match is returned; among several, one is picked at random. With none it recurses with
     * the next code from priorityArr, and once priorityIndex passes 4 it returns 0. Callers must
     * clear numOfDirections and set priorityIndex to -1 first. Example: walker at (2,3) with "1"
     * above and to the right, and no "E" or "X" around: the "1" pass collects [1,3] and returns
     * one of them.
     */
    public int prioritySearch(int direction,String priority) {

        if(ignoreX){
            priority = "2";
            ignoreX = false;
        }

        // direction is incremented on both branches, so it names the neighbour tested next and
        // reaches 5 after the four checks.
        if(isValidCoord(currentRow - 1, currentCol)  && priority.equals(map[currentRow - 1][currentCol])){
            numOfDirections.add(direction);
            direction++;
        }
        else{
            direction++;
        }

        if(isValidCoord(currentRow + 1, currentCol)  && priority.equals(map[currentRow + 1][currentCol])){
            numOfDirections.add(direction);
            direction++;
        }
        else{
            direction++;
        }

        if(isValidCoord(currentRow , currentCol + 1)  && priority.equals(map[currentRow][currentCol + 1])){
            numOfDirections.add(direction);
            direction++;
        }
        else{
            direction++;
        }

        if(isValidCoord(currentRow , currentCol - 1)  && priority.equals(map[currentRow][currentCol - 1])){
            numOfDirections.add(direction);
            direction++;
        }
        else{
            direction++;
        }


        if(numOfDirections.size() == 1){
            return numOfDirections.get(0);
        }
        else if(numOfDirections.size() >= 2){
            // A new Random picks uniformly among the matches, so repeated runs can take different
            // branches.
            return numOfDirections.get(new Random().nextInt(numOfDirections.size()));
        }
        else{
            priorityIndex++;

            // direction has reached 5 by now on every path, so only priorityIndex limits the
            // fallback.
            if(direction == 5 && priorityIndex <= 4)
            {
                direction = 1;
                numOfDirections.clear();
                return prioritySearch(direction,priorityArr[priorityIndex]);
            }
        }
        return 0;
    }

    /**
     * One walking step: it picks a direction, lets CheckCoordinate accept or veto it (which may
     * also open dialogs and set flags), moves and calls markAsPassed, then sleeps SPEED, repaints
     * and prints the grid. search is 1 when walking forward and 2 when backtracking.
     */
    public void checkSurroundings(int search) throws InterruptedException {

        boolean direction_up = false;
        boolean direction_down = false;
        boolean direction_left = false;
        boolean direction_right = false;

        // Reset before each search, as prioritySearch requires; an "E" neighbour is tried first.
        numOfDirections.clear();
        priorityIndex = -1;

        direction = prioritySearch(1,"E");

        if(direction == 1){
            direction_up = true;
        }
        else if (direction == 2){
            direction_down = true;
        }
        else if (direction == 3){
            direction_right = true;
        }
        else if (direction == 4){
            direction_left = true;
        }
        else if(direction == 0){
            // No neighbour matched any code, or exit was already set, so the walk stops.
            exit = true;
        }

        lastRow = currentRow;
        lastCol = currentCol;

        // Only the chosen direction is tried; a veto drops to the backtrack branch instead of
        // trying another neighbour.
        if (direction_up && CheckCoordinate(currentRow - 1, currentCol, search)) {
            currentRow--;
            markAsPassed();
        }
        else if (direction_down && CheckCoordinate(currentRow + 1, currentCol, search)) {
            currentRow++;
            markAsPassed();
        }
        else if (direction_right && CheckCoordinate(currentRow, currentCol + 1, search)) {
            currentCol++;
            dir = 1;
            markAsPassed();
        }
        else if (direction_left && CheckCoordinate(currentRow, currentCol - 1, search)) {
            currentCol--;
            dir = 2;
            markAsPassed();
        }
        else {
            // Vetoed or no move: switch to backtracking. Since last equals current, markAsPassed
            // writes only to the walker's own cell.
            backtrack = true;
            // Skipped on exit, so the "2" or "3" that CheckCoordinate just wrote stays in place.
            if(!exit) {
                markAsPassed();
            }
        }

        Thread.sleep(SPEED);

        MapGUI.painter.repaint();
        ConsoleGUI.painter.repaint();
        visualize();
    }

    /**
     * Decides whether the cell at (surrRow, surrCol) may be entered, and runs the story and box
     * side effects. Mode 1 accepts "1" and box cells. Mode 2 accepts "1", which ends backtracking,
     * and "2". Mode 4 serves the box sidestep, accepting "4" and, on every third check, "1" or
     * "2". Reaching "E", or reaching "B" while backtracking, ends the run. Any other code returns
     * false.
     */
    public boolean CheckCoordinate(int surrRow, int surrCol,int search) {

        if(search == 1) {
            // An "E" cell is never entered: the walker's cell becomes "2", exit is set, and the
            // dialog answers decide, through restart, levelTwoBegin and islevelOne, what the main
            // loop does next.
            if ("E".equals(map[surrRow][surrCol])) {

                if(Main.islevelOne){

                    int dialogButton = JOptionPane.showConfirmDialog(null,
                            "- Hmm... Maybe this is the way out.\nIt looks like a tunnel and there is light on the other side. Should I pass?",
                            "",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);

                    if (dialogButton == JOptionPane.YES_OPTION) {
                        // Accepting the tunnel switches to the second map: restart reloads it, and
                        // levelTwoBegin shows the arrival message on the following pass.
                        Main.islevelOne = false;
                        restart = true;
                        levelTwoBegin = true;
                        firstTimeFoundFootprint = false;
                    }
                    else{
                        dialogButton = JOptionPane.showConfirmDialog(null,
                                "- It looks dangerous to me.\nShould I look for another way out?",
                                "",
                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                        if (dialogButton == JOptionPane.YES_OPTION) {
                            restart = true;
                        } else {
                            JOptionPane.showMessageDialog(null,
                                    "- I got tired. \nI'll take a nap and try again tomorrow.",
                                    "",
                                    JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                        }
                    }

                }
                else {
                    // Both branches offer the same choice and differ only in message text; a yes
                    // replays the second map with the return-trip message.
                    if(firstTimeExitLevelTwo) {
                        firstTimeExitLevelTwo = false;
                        int dialogButton = JOptionPane.showConfirmDialog(null,
                                "- I couldn\u2019t find food on the way.\nShould I go look again?",
                                "",
                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);

                        if (dialogButton == JOptionPane.YES_OPTION) {
                            JOptionPane.showMessageDialog(null,
                                    "- I'll go through the tunnel.\nThere might be something to eat inside.",
                                    "",
                                    JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                            levelTwoBegin = true;
                            startLevelTwoAgain = true;
                            restart = true;
                        } else {
                            JOptionPane.showMessageDialog(null,
                                    "- I'm quite tired. \nTomorrow I'll look for food again...",
                                    "",
                                    JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                        }
                    }
                    else{
                        int dialogButton = JOptionPane.showConfirmDialog(null,
                                "- I couldn\u2019t find food on the way.\nShould I go look again?",
                                "",
                                JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                        if (dialogButton == JOptionPane.YES_OPTION) {
                            JOptionPane.showMessageDialog(null,
                                    "- I'll go through the tunnel again.\nThere might be something to eat inside.",
                                    "",
                                    JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                            levelTwoBegin = true;
                            startLevelTwoAgain = true;
                            restart = true;
                        } else {
                            JOptionPane.showMessageDialog(null,
                                    "- I'm quite tired. \n\u0422omorrow I'll look for food again...",
                                    "",
                                    JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                        }
                    }
                }
                map[currentRow][currentCol] = "2";
                exit = true;
                return false;
            }
            if("X".equals(map[surrRow][surrCol])){
                if(firstTimeXBox) {
                    firstTimeXBox = false;
                    JOptionPane.showMessageDialog(null,
                            "- Oh... Look what I found. A container full of cheese.\nI think it's from my ship.",
                            "",
                            JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                }
                // The box is one cell ahead. If "E" lies right behind it, the run ends. The walker
                // is redrawn on the box's cell and the box on the "E" cell, in the push direction.
                if((  direction == 1 && map[currentRow-2][currentCol].equals("E"))
                        ||(direction == 2 && map[currentRow + 2][currentCol].equals("E"))
                        ||(direction == 3 && map[currentRow][currentCol + 2].equals("E"))
                        ||(direction == 4 && map[currentRow][currentCol - 2].equals("E") )) {

                    map[currentRow][currentCol] = "2";
                    map[surrRow][surrCol] = "C";
                    // 2*surr - current is the cell beyond the box: walker at (5,3) and box at
                    // (4,3) give (3,3).
                    map[2 * surrRow - currentRow][2 * surrCol - currentCol] = "X";

                    JOptionPane.showMessageDialog(null,
                            "- Here is a good place to stay...\nWell, I already have food and shelter for quite some time.\nI just have to wait for someone to save me...",
                            "",
                            JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                    exit = true;
                    return false;
                }
                // Moving up, but the cell beyond the box is neither "1" nor "2": the walker tries
                // to step aside, first right then left, where the cell beside the walker and the
                // cell beside the box both pass mode 4. On success last and current shift
                // together, and goOverFour makes the loop walk up past the box. The false return
                // sends checkSurroundings to its backtrack branch, which, with disableBacktrack
                // set, just redraws the walker on the new cell.
                if(direction  == 1 && !map[currentRow-2][currentCol].equals("1") && !map[currentRow-2][currentCol].equals("2")){
                    // The original cell keeps a footprint because last is about to move with the
                    // walker.
                    map[lastRow][lastCol] = "2";

                    if(CheckCoordinate(currentRow-1, currentCol+1,4) && CheckCoordinate(currentRow, currentCol+1,4)){
                        lastCol++;
                        currentCol++;
                    }
                    else if(CheckCoordinate(currentRow-1, currentCol-1,4) && CheckCoordinate(currentRow, currentCol-1,4) ){
                        lastCol--;
                        currentCol--;
                    }
                    else{
                        // No free side: backtracking is allowed again and the false return vetoes
                        // the move.
                        disableBacktrack = false;
                        numOfOne = 0;
                        return false;
                    }
                    goOverFour = true;
                    disableBacktrack = true;
                    numOfOne = 0;
                    return false;
                }
                // Same as the upward case, for a box below.
                if(direction  == 2 && !map[currentRow+2][currentCol].equals("1") && !map[currentRow+2][currentCol].equals("2")){
                    map[lastRow][lastCol] = "2";
                    if(CheckCoordinate(currentRow+1, currentCol+1,4) && CheckCoordinate(currentRow, currentCol+1,4)){
                        lastCol++;
                        currentCol++;
                    }
                    else if(CheckCoordinate(currentRow+1, currentCol-1,4) && CheckCoordinate(currentRow, currentCol-1,4) ){
                        lastCol--;
                        currentCol--;
                    }
                    else{
                        disableBacktrack = false;
                        return false;
                    }
                    goOverFour = true;
                    disableBacktrack = true;
                    return false;
                }
                // Horizontal approach: it tries up first, then down. When neither side passes,
                // backtracking is re-enabled and nothing moves.
                if(direction  == 3 && !map[currentRow][currentCol+2].equals("1") && !map[currentRow][currentCol+2].equals("2")){

                    if(CheckCoordinate(currentRow-1, currentCol+1,4) && CheckCoordinate(currentRow-1, currentCol,4)) {
                        goOverFour = true;
                        map[lastRow][lastCol] = "2";
                        lastRow--;
                        currentRow--;
                    }
                    else if(CheckCoordinate(currentRow+1, currentCol+1,4) && CheckCoordinate(currentRow+1, currentCol,4) ){
                        goOverFour = true;
                        map[lastRow][lastCol] = "2";
                        lastRow++;
                        currentRow++;
                    }
                    else{
                        disableBacktrack = false;
                        return false;
                    }

                    disableBacktrack = true;
                    return false;
                }
                // Mirror of the rightward case, for a box on the left.
                if(direction  == 4 && !map[currentRow][currentCol-2].equals("1") && !map[currentRow][currentCol-2].equals("2")){
                    if(CheckCoordinate(currentRow-1, currentCol-1,4) && CheckCoordinate(currentRow-1, currentCol,4)) {
                        goOverFour = true;
                        map[lastRow][lastCol] = "2";
                        lastRow--;
                        currentRow--;
                    }
                    else if(CheckCoordinate(currentRow+1, currentCol-1,4) && CheckCoordinate(currentRow+1, currentCol,4) ){
                        goOverFour = true;
                        map[lastRow][lastCol] = "2";
                        lastRow++;
                        currentRow++;
                    }
                    else{
                        disableBacktrack = false;
                        return false;
                    }

                    disableBacktrack = true;
                    return false;
                }
                // A box reached straight after an off-road move is marked "G" instead, so
                // markAsPassed restores "4" on this cell rather than leaving a footprint.
                if(isOverFour){
                    map[currentRow][currentCol] = "G";
                    isOverFour = false;
                    disableBacktrack = true;
                    return true;
                }
                // Plain push: "F" tells markAsPassed the walker stepped onto the box, so it leaves
                // "2" here and moves "X" one cell ahead in direction.
                map[currentRow][currentCol] = "F";
                return true;
            } else if ("1".equals(map[surrRow][surrCol])) {
                // Entering a "1" cell resets the counter that times the footprint message.
                firstTimeCounter = 0;
                return true;
            }
        }
        else if ( search == 2 ) {
            if ("1".equals(map[surrRow][surrCol])) {
                backtrack = false;
                return true;
            }
            else if ("2".equals(map[surrRow][surrCol])) {
                // Stepping onto a footprint keeps backtracking on, so markAsPassed marks the cell
                // left as "3".
                backtrack = true;
                if (firstTimeFoundFootprint && firstTimeCounter == 2 ){
                    firstTimeFoundFootprint = false;

                    if(!pause){
                        pause = true;
                    }
                    JOptionPane.showMessageDialog(null,
                            "- It's good that my steps are visible. \nThat way I'll know not to go back there again.",
                            "",
                            JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                    if(pause){
                        pause = false;
                    }
                }
                return true;
            }
            else if("3".equals(map[surrRow][surrCol])  || "X".equals(map[surrRow][surrCol])){
                // A dead end or a box met while backtracking is refused, and the next
                // prioritySearch call searches "2" instead.
                ignoreX = true;
                return false;
            }
            else if ("B".equals(map[surrRow][surrCol])) {
                // Backtracking all the way to the start ends the run; restart is requested only on
                // a yes.
                if (backtrack) {

                    if(!pause){
                        pause = true;
                    }
                    int dialogButton = JOptionPane.showConfirmDialog(null,
                            "- I'm at the beginning again. Apparently the exit is quite hidden!?\nShould I not search again?",
                            "",
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                    if (dialogButton == JOptionPane.YES_OPTION) {
                        restart = true;
                    } else {
                        JOptionPane.showMessageDialog(null,
                                "- I'm quite tired. I'll try again tomorrow.",
                                "",
                                JOptionPane.INFORMATION_MESSAGE, Main.InfoIcon);
                    }
                    if(pause){
                        pause = false;
                    }
                    // This is the walker's own cell next to the start, not the start itself;
                    // markAsPassed is then skipped because exit is set.
                    map[currentRow][currentCol] = "3";
                    exit = true;
                    return false;
                }
                else{
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else if ( search == 4) {
            if ("4".equals(map[surrRow][surrCol])) {
                return true;
            }
            else if ("3".equals(map[surrRow][surrCol])){
                return false;
            }
            else if ("*".equals(map[surrRow][surrCol])){
                return false;
            }
            else if ("1".equals(map[surrRow][surrCol]) || "2".equals(map[surrRow][surrCol])) {
                // numOfOne persists between calls: it goes 0 to 1 (false), 1 to 2 (false), then
                // resets from 2 to 0 and returns true, so only the third path cell checked passes.
                if(numOfOne == 2){
                    numOfOne = 0;
                    return true;
                }
                else {
                    numOfOne++;
                    return false;
                }
            }
        }
        // Unlisted codes and unknown modes fall through to false.
        return false;
    }

    /**
     * True only for a cell inside the grid and only while exit is clear, so prioritySearch matches
     * nothing once the run has ended.
     */
    public boolean isValidCoord(int surrRow, int surrCol) {
        return surrRow >= 0 && surrRow <= map.length - 1 && surrCol >= 0 && surrCol <= map[surrRow].length - 1 && !exit;
    }

    /**
     * Reloads the map and returns the walker and flags to the start. exit is raised first, so
     * isValidCoord rejects every cell during the reload, and is cleared last. Instance flags such
     * as levelTwoBegin are left untouched, so a pending level message survives the reload.
     */
    public void restart() {
        exit = true;

        try {
            ConsoleGUI.loadMap();
        } catch (IOException e) {
            e.printStackTrace();
        }

        currentRow = 0;
        currentCol = 1;

        lastRow = 0;
        lastCol = 1;

        backtrack = false;
        disableBacktrack = false;

        end = false;
        exit = false;
        pause = false;
    }

    public void run() {
    }

    /**
     * Dumps the grid to standard output, one row per line with cells separated by spaces, then a
     * separator line.
     */
    public void visualize() {
        for (int i = 0; i < map.length; i++) {
            for (int j = 0; j < map[i].length; j++) {
                System.out.print(map[i][j] + " ");
            }
            System.out.print("\n");
        }
        System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++");
    }

}
