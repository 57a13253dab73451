/*
 * Runs one level of an 8 by 8 grid puzzle: initLevel builds a random board for the static level,
 * paint draws it and advances running animations one step per call, and keyPressed turns keys into
 * moves or menu choices. Grid codes set the rules: 0 goals (top row only), 1 and 2 walker and
 * player starts, 3 two-cell slides, 4 return to start, 5 to 9 plain tiles. Walkers mirror each
 * player move, and hazards in the way are pushed. levelCounter counts movers on goals; reaching
 * the goal count completes the level, while a walker meeting a player or hazard fails it.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdHelper;

public final class GameCanvas extends Canvas {
	/**
	 * Used only to reach its host, which saves progress and shows the main menu.
	 */
	private LevelSelectCanvas levelSelect;
	private Font font;
	/**
	 * Sized by initLevel from playerCount and filled from the bottom-row code-2 cells left to
	 * right, so index order is column order when a level starts.
	 */
	public Frog[] players;
	/**
	 * One StorkActor per code-1 cell in the top row; after each player move every walker steps one
	 * cell the opposite way.
	 */
	public StorkActor[] walkers;
	/**
	 * Hazards start on row rowCount-2; the push methods move one a cell when the active player
	 * walks into it.
	 */
	public FrogActor[] hazards;
	/**
	 * NumberDisplay score popups, drawn every frame after the board; initLevel's removeAllElements
	 * is the only place entries leave the list.
	 */
	private Vector popups;
	/**
	 * Both come from stoneImages[1], but many vertical positions below multiply rows by cellWidth,
	 * so the layout relies on square tiles.
	 */
	private int cellWidth;
	private int cellHeight;

	/**
	 * The grid arrays below are sized from these when the object is built, so changing them later
	 * would not resize those arrays.
	 */
	private int rowCount = 8;
	private  int columnCount = 8;

	/**
	 * Counts accepted player moves in this level and is shown in the HUD; paint drops bonus
	 * pickups when it equals 5 and 10.
	 */
	private  int moves, score = 0;
	/**
	 * Frame index of the hit effect, shared by the player-hit and hazard-hit sequences; it runs 0
	 * to 5 and then resets.
	 */
	private int animFrame = 0;
	/**
	 * Paints since levelFailed was set; the failed panel is drawn once it reaches 5.
	 */
	private int endTicks = 0;

	/**
	 * Set 16 paints after the last goal is reached on levels 1 to 59; while set, the left and
	 * right keys move menuIndex and fire runs the stage-complete choice.
	 */
	private boolean showStageOver = false;
	private boolean showPause = false;
	private boolean showExit = false;
	private boolean levelFailed = false;
	private boolean gameOver = false;
	/**
	 * Cell codes: -1 only while building, 0 goal, 1 walker start, 2 player start, 3 two-cell
	 * slide, 4 return to start, 5 to 9 plain tiles. Each code also indexes stoneImages when
	 * painting, and actors read it through their game reference.
	 */
	public int[][] grid = new int[rowCount][columnCount];
	/**
	 * Collectible per cell, null when empty; filled by spawnItems and cleared by clearGrid. Its
	 * kind sets the value: 0 or 3 is worth 20, 1 or 4 is 50, 2 or 5 is 100.
	 */
	private SpriteHolder[][] items = new SpriteHolder[rowCount][columnCount];
	/**
	 * Bonus sprites dropped at walker cells on levels 10 to 60; kind 1 is worth 100 and kind 0 is
	 * worth 200.
	 */
	private FrameSprite[][] pickups = new FrameSprite[rowCount][columnCount];
	
	/**
	 * 1-based and static, so it outlives this canvas; initLevel's table covers 1 to 60 and
	 * completing level 60 ends the game.
	 */
	public static int level = 1;
	
	private Sprite hitEffect;
	private Sprite markerSprite;
	private Sprite flagSprite;
	
	/**
	 * Stars for the stage-complete and game-complete panels: up to 3 for score plus up to 2 for
	 * time, set by computeStars.
	 */
	private int starCount = 0;
	public int playerCount;
	public int walkerCount;
	public int hazardCount;
	/**
	 * Cell where the hit effect is drawn; hitIndex indexes players when hitFlag is set and hazards
	 * when hazardHitFlag is set.
	 */
	public int hitRow ;
	public int hitColumn ;
	public int hitIndex ;

	/**
	 * Items still on the board; lowered whenever a player, hazard or walker takes one.
	 */
	private int itemCount ;
	private boolean []levelDone;

	/**
	 * Results of the isBlocked* checks; the walker loops read them afterwards, so walkers do not
	 * step when the player's plain step was blocked.
	 */
	private boolean blockedLeft ;
	private boolean blockedRight ;
	private boolean blockedUp ;
	private boolean blockedDown ;
	public boolean hitFlag ;
	/**
	 * When true, direction keys move the active player; when false they choose another player.
	 * Fire toggles it, except with one player, where it stays true.
	 */
	private boolean selected = false;

	/**
	 * A two-cell slide of the active player is running; paint moves it 10 px per call and commits
	 * it at the end. Move keys are refused until it ends.
	 */
	private boolean slideLeft ;
	private boolean slideRight ;
	private boolean slideUp ;
	private boolean slideDown;
	/**
	 * The active player is bouncing back from a code-4 cell, 5 px per paint for one cell, before
	 * being put at its start.
	 */
	private boolean pushLeftActive ;
	private boolean pushRightActive ;
	private boolean pushUpActive;
	private boolean pushDownActive ;
	/**
	 * Result of checkWalkerMoving; while true, direction keys do not move anyone.
	 */
	private boolean walkerMoving;

	/**
	 * Pixel position of the top-left cell, computed in initLevel to center the board.
	 */
	private int originX ;
	private int originY ;
	/**
	 * Index into players of the one the keys move; arrow keys change it while selected is false.
	 */
	private int activeIndex;
	/**
	 * Blink counter for the selection marker, cycling 0 to 12.
	 */
	private int markerFrame = 0;
	/**
	 * Movers standing on code-0 goal cells, kept by hand at each step that enters or leaves one;
	 * the level ends when it equals startColumns.length, the number of goals.
	 */
	public int levelCounter = 0;
	/**
	 * Paints since the level was completed; the first applies the item penalty and the 16th shows
	 * the panel.
	 */
	private int exitTicks = 0;
	/**
	 * Goal columns in the top row, one per player plus one per hazard.
	 */
	private int []startColumns ;
	/**
	 * Start columns of the players in the bottom row.
	 */
	private int [] playerColumns;
	/**
	 * Start columns of the hazards on row rowCount-2.
	 */
	private int []hazardColumns ;
	private int trapCount ;
	private int wallCount ;
	/**
	 * Best reachable score: item values from spawnItems plus the bonus pickups; computeStars
	 * compares score with it.
	 */
	private int maxScore = 0;
	/**
	 * Value of the latest gain or loss, handed to the newest popup.
	 */
	private int lastPoints ;

	/**
	 * Set by the matching push method when it moved a hazard next to the active player, and read
	 * by keyPressed to step the player behind it and count the hazard's goal change.
	 */
	private boolean chainUpActive ;
	private boolean chainDownActive ;
	private boolean chainLeftActive ;
	private boolean chainRightActive ;

	public boolean  hazardHitFlag ;
	/**
	 * Set by the chain tests when a second hazard stands right behind the first in the move
	 * direction; the move is then refused.
	 */
	private boolean chainBlocked;
	/**
	 * Set once the level is complete, so no further move can change levelCounter or score before
	 * the panel shows.
	 */
	private boolean levelEnded ;

	private  Random random;
	private  int menuIndex = 0;
	/**
	 * Index of the hazard moved last; only it can collect items and pickups, and paint's
	 * hazard-overlap resets skip it.
	 */
	int pushedHazard ;
	/**
	 * Next top-row column placeTopBlocks may use; it must be 0 before the board is built, and
	 * initLevel resets it after placement.
	 */
	private int topCursor = 0;
	/**
	 * Scratch arrays reallocated by paint on every frame of levels 10 to 60.
	 */
	private int []pickupRows ;
	private int []pickupCols ;
	/**
	 * Play clock shown in the HUD, advanced by tickClock and read by computeStars.
	 */
	private int hours ;
	private int minutes ;
	private int seconds ;
	/**
	 * Counts tickClock calls; every tenth adds a second.
	 */
	private int frameTicks ;
	/**
	 * Null while stopped; a cancelled java.util.Timer cannot schedule again, so stopTimer drops it
	 * and startTimer builds a new one.
	 */
	private Timer timer;
	/**
	 * Counts refreshAds calls; never reset.
	 */
	private int adTicks = 0;

	/**
	 * Needs Images and LocalizedText loaded already, since the font and sprite strips are read
	 * from them here.
	 */
	public GameCanvas(LevelSelectCanvas levelSelect) {
		this.levelSelect = levelSelect;
		setFullScreenMode(true);
		font = LocalizedText.boldFont;
		new SettingsStore(null);
		// Frame widths split each strip: 6 hit frames to match animFrame 0 to 5, 4 marker frames
		// to match markerFrame 0 to 3, and 5 flag frames.
		hitEffect = new Sprite(Images.frogCollisionImage, Images.frogCollisionImage.getWidth() / 6, Images.frogCollisionImage.getHeight());
		markerSprite = new Sprite(Images.frogSelectionImage, Images.frogSelectionImage.getWidth() / 4, Images.frogSelectionImage.getHeight());
		flagSprite = new Sprite(Images.flagImage, Images.flagImage.getWidth() / 5, Images.flagImage.getHeight());
		popups = new Vector();
		// levelDone is the same array object as SettingsStore.levelUnlocked, so writes here show up
		// there.
		levelDone = SettingsStore.levelUnlocked;
	}

	/**
	 * Rebuilds the whole level; used for the first play, retries, the next level and before
	 * returning to the menu. Order matters: goals, walker cells on the other top cells, traps,
	 * walls, player starts, random tiles into every cell still -1, items avoiding traps and walls,
	 * and last hazard columns avoiding traps and walls on their row. The actors are then created
	 * from the grid, and all counters, flags and the clock are reset.
	 */
	protected final void initLevel() {
		// Centers the board, using the tile width for both axes. Example: a 240 by 320 screen with
		// 30 px tiles gives originX 120 - 120 = 0 and originY 160 - 120 = 40.
		originX = (this.getWidth() / 2) - (this.columnCount * Images.stoneImages[1].getWidth() / 2);
		originY = (this.getHeight() / 2) - (this.rowCount * Images.stoneImages[1].getWidth() / 2);

		this.cellHeight = Images.stoneImages[1].getHeight();
		this.cellWidth = Images.stoneImages[1].getWidth();
		// spawnItems adds to maxScore below, so it must start from 0.
		maxScore = 0;
		popups.removeAllElements();
	   	// The current level is flagged as reached before saveProgress saves the flags, so the save
	   	// already includes it.
	   	levelDone[level-1] =  true;
	   	saveProgress(level);
		System.out.println("blockx=============="+originX);
		System.out.println("blockY=============="+originY);
		clearGrid();

		// A new generator per level gives a different board on every retry.
		random = new Random();
	// Each level from 1 to 60 sets the five counts; any other level keeps the counts from the
	// previous call. Goal columns are drawn distinct from 0 to 6, so playerCount + hazardCount
	// must stay at most 7, and walkers take top cells left by the goals, so that sum plus
	// walkerCount must stay at most 8; every row of the table keeps both.
	if (level == 1) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 0;
		wallCount = 0;
		hazardCount = 0;
	}
	
	if (level == 2) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 0;
		wallCount = 0;
		hazardCount = 0;
	}
	
	if (level == 3) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 0;
		wallCount = 0;
		hazardCount = 0;
	}

	if (level == 4) {
		playerCount = 1;
		walkerCount = 1;
		wallCount = 1;
		trapCount = 0;
		hazardCount = 0;
	}
	
	if (level == 5) {
		playerCount = 1;
		walkerCount = 1;
		wallCount = 1;
		trapCount = 0;
		hazardCount = 0;
	}
	
	if (level == 6) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 7) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 8) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 9) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 10) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 11) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 12) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 13) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	
	if (level == 14) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	
	if (level == 15) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	
	if (level == 16) {
		playerCount = 3;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	
	if (level == 17) {
		playerCount = 3;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	
	if (level == 18) {
		playerCount = 3;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	
	if (level == 19) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 1;
	}
	
	if (level == 20) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 1;
	}
	
	if (level == 21) {
		playerCount = 1;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 1;
	}
	
	if (level == 22) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 1;
	}
	if (level == 23) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 2;
	}
	if (level == 24) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 2;
	}
	if (level == 25) {
		playerCount = 3;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 26) {
		playerCount = 3;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 27) {
		playerCount = 3;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 28) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 29) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 30) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 31) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 32) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 0;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 33) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 0;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 34) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 2;
		hazardCount = 1;
	}
	
	if (level == 35) {
		playerCount = 2;
		walkerCount = 1;
		trapCount = 1;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 36) {
		playerCount = 3;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 37) {
		playerCount = 4;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 38) {
		playerCount = 4;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 39) {
		playerCount = 4;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 40) {
		playerCount = 4;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 41) {
		playerCount = 5;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 42) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 0;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 43) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 44) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 45) {
		playerCount = 4;
		walkerCount = 1;
		trapCount = 2;
		wallCount = 1;
		hazardCount = 1;
	}
	if (level == 46) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 2;
	}
	if (level == 47) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 2;
	}
	if (level == 48) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 2;
	}
	if (level == 49) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 0;
	}
	if (level == 50) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 51) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 52) {
		playerCount = 2;
		walkerCount = 3;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 53) {
		playerCount = 2;
		walkerCount = 3;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 54) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 0;
	}
	if (level == 55) {
		playerCount = 4;
		walkerCount = 2;
		trapCount = 1;
		wallCount = 1;
		hazardCount = 1;
	}
	if (level == 56) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 57) {
		playerCount = 2;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 2;
	}
	if (level == 58) {
		playerCount = 3;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 2;
	}
	if (level == 59) {
		playerCount = 3;
		walkerCount = 2;
		trapCount = 2;
		wallCount = 2;
		hazardCount = 1;
	}
	if (level == 60) {
		playerCount = 3;
		walkerCount = 3;
		trapCount = 2;
		wallCount = 1;
		hazardCount = 1;
	}
	
		// The arrays are sized from the counts just chosen.
		players = new Frog[playerCount];
		walkers = new StorkActor[walkerCount];
		hazards = new FrogActor[hazardCount];
		startColumns = new int[playerCount + hazardCount];
		playerColumns = new int[playerCount];
		hazardColumns = new int[hazardCount];

		// The goal count, playerCount + hazardCount, is what levelCounter must reach. Example:
		// level 31 has 4 players and 1 hazard, so 5 distinct goal columns out of 0 to 6.
		startColumns = randomColumns(startColumns.length, columnCount - 1);
		clearTopRow();
		// Needs the goals written as code 0 first, so walker cells skip them.
		placeTopBlocks();
		
		// Drawn independently of the goal columns, also from 0 to 6, so a player may start under a
		// goal.
		playerColumns = randomPlayerColumns(playerColumns.length, columnCount - 1);

		// Traps and walls go in rows 1 to rowCount-2 and columns 0 to 6, so they never touch the
		// goal row or the player row.
		placeTraps();
		placeWalls();
		placeBottomBlocks();
		// Must follow every placement, since it only fills cells still -1 from clearGrid.
		fillEmptyCells();
		// Needs traps and walls placed so items avoid those cells; it also adds the bonus pickups
		// to maxScore.
		spawnItems();
		// The hazards start on row rowCount-2, and randomHazardColumns avoids trap and wall cells
		// on that row.
		hazardColumns = randomHazardColumns(hazardColumns.length, rowCount - 1);


		// Frogs are created in column order, so players[0] is the leftmost. The first one gets the
		// true flag and becomes active only while selected is still false, and selected is not
		// cleared in initLevel; activeIndex 0 and players[0].active set further down apply either
		// way.
		int playerIndex = 0;
		for (int col = 0; col < columnCount; col++) {
			if (grid[rowCount - 1][col] == 2) {
				if (!selected) {
					selected = true;
					players[playerIndex] = new Frog(col, rowCount - 1, true, this);
					activeIndex = playerIndex;
					players[playerIndex].upward = true;
					playerIndex++;
				} else {
					players[playerIndex] = new Frog(col, rowCount - 1, false, this);
					players[playerIndex].upward = true;
					playerIndex++;
				}
			}
		}

		// One walker per code-1 top cell, in column order, each shown jumping.
		int walkerIndex = 0;
		for (int col = 0; col < columnCount; col++) {
			if (grid[0][col] == 1) {
				walkers[walkerIndex] = new StorkActor(col, 0, this);
				walkers[walkerIndex].isJumping = true;
				walkerIndex++;
			}
		}

		// Hazards are shown idle; the movement code later returns them to this row at their start
		// column.
		for (int hIndex = 0; hIndex < hazardCount; hIndex++) {
			hazards[hIndex] = new FrogActor(hazardColumns[hIndex], rowCount - 2, this);
			hazards[hIndex].isIdle = true;
		}

		// Bonus pickups from the previous level are dropped; items were already cleared by
		// clearGrid.
		for (int p = 0; p < rowCount; p++) {
			for (int q = 0; q < columnCount; q++) {
				pickups[p][q] = null;
			}
		}

		// score restarts at 0 only after spawnItems has set maxScore.
		moves = 0;
		score = 0;

		topCursor = 0;
		levelCounter = 0;
		endTicks = 0;
		exitTicks = 0;
		menuIndex = 0;
		activeIndex = 0;
		pushedHazard = 0;

		seconds = 0;
		minutes = 0;
		hours = 0;
		// Whatever the creation loop did, player 0 is the one the keys control at the start.
		players[activeIndex].active = true;
		blockedLeft = false;
		blockedRight = false;
		blockedUp = false;
		blockedDown = false;
		hitFlag = false;
		slideLeft = false;
		slideRight = false;
		slideUp = false;
		slideDown = false;
		pushLeftActive = false;
		pushRightActive = false;
		pushUpActive = false;
		pushDownActive = false;
		chainUpActive = false;
		chainDownActive = false;
		chainLeftActive = false;
		chainRightActive = false;
		showExit = false;
		showStageOver = false;
		levelFailed = false;
		showPause = false;
		gameOver = false;
		hazardHitFlag = false;

		chainBlocked = false;
		levelEnded = false;
		// startTimer does nothing when a timer is still running, so a restart keeps the existing
		// Timer.
		startTimer();
	    AdHelper.setTopVisible(false);
	    AdHelper.setBottomVisible(false);
		System.gc();
	}

	/**
	 * Draws a frame and also advances the game one step, so animation speed follows how often
	 * paint runs; keyPressed asks for one repaint per key. Order: board and flags, items and
	 * pickups with collection, players, walkers and hazards with their animations and collisions,
	 * the level-end test, player slides and bounce-backs, the HUD, then the pause, failed,
	 * stage-complete or game-complete panel. Any RuntimeException is printed and the rest of the
	 * frame is skipped.
	 */
	public final void paint(Graphics g) {
		try{
		g.setColor(255, 255, 255);
		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);
	   	g.drawImage(Images.gameBackground, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
	   		
		// selection marker over the active player
		if(markerFrame < 4){
			// The marker is painted only while markerFrame is 0 to 3, and markerFrame wraps after
			// 12. That makes it blink: 4 frames shown out of every 13.
			markerSprite.setRefPixelPosition(originX + players[activeIndex].column * cellWidth + players[activeIndex].offsetX - 10, players[activeIndex].row * cellWidth + originY - 25 + players[activeIndex].offsetY);
			markerSprite.setFrame(markerFrame);
			markerSprite.paint(g);
		}
		markerFrame++;
		if(markerFrame > 12)
			markerFrame = 0;
		// Tiles are drawn 15 px above their grid position; items and pickups use the same shift.
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				g.drawImage(Images.stoneImages[grid[row][col]], originX + col * cellWidth, originY - 15 + (row * cellHeight), Graphics.TOP | Graphics.LEFT);

				// A flag waves on each goal cell; all goals share one flagSprite, so it advances
				// one frame per goal drawn.
				if(grid[row][col] == 0)
				{				
					flagSprite.setRefPixelPosition(originX + col * cellWidth - 3, originY - 28 + (row * cellHeight));
					flagSprite.nextFrame();
					flagSprite.paint(g);
				}
			}
		}
		//coins
		for (int p = 0; p < rowCount; p++) {
			for (int q = 0; q < columnCount; q++) {

				if (items[p][q] != null) {
					items[p][q].sprite.setRefPixelPosition(originX + q * cellWidth , originY - 15 + (p * cellHeight));

					items[p][q].sprite.nextFrame();
					items[p][q].sprite.paint(g);
					// The check follows the paint, so a collected item is still visible for this
					// one frame.
					if (players[activeIndex].row == p && players[activeIndex].column == q) {
						if (items[p][q].kind == 0
								|| items[p][q].kind == 3) {
							score += 20;
							lastPoints = 20;
							itemCount--;
							popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
						} else if (items[p][q].kind == 1
								|| items[p][q].kind == 4) {
							score += 50;
							lastPoints = 50;
							itemCount--;
							popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
						} else if (items[p][q].kind == 2
								|| items[p][q].kind == 5) {
							score += 100;
							lastPoints = 100;
							itemCount--;
							popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
						}
						items[p][q] = null;
					}
					// collecting item by hazard
					if (hazardCount > 0 && items[p][q] != null) {
						// Only the hazard pushed last, the one at index pushedHazard, can collect
						// items.
						if (hazards[pushedHazard].row == p && hazards[pushedHazard].column == q) {
							if (items[p][q].kind == 0 || items[p][q].kind == 3) {
								score += 20;
								lastPoints = 20;
								itemCount--;
								popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							} else if (items[p][q].kind == 1
									|| items[p][q].kind == 4) {
								score += 50;
								lastPoints = 50;
								itemCount--;
								popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							} else if (items[p][q].kind == 2
									|| items[p][q].kind == 5) {
								score += 100;
								lastPoints = 100;
								itemCount--;
								popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							}
							items[p][q] = null;
						}
					}
					// collecting item by walker
					for (int w = 0; w < walkers.length; w++) {
						if (items[p][q] != null && walkers[w].row == p && walkers[w].column == q) {
							if (items[p][q].kind == 0
									|| items[p][q].kind == 3) {
								lastPoints = 20;
								itemCount--;
								popups.addElement(new NumberDisplay(this, 1, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							} else if (items[p][q].kind == 1
									|| items[p][q].kind == 4) {
								lastPoints = 50;
								itemCount--;
								popups.addElement(new NumberDisplay(this, 1, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							} else if (items[p][q].kind == 2
									|| items[p][q].kind == 5) {
								lastPoints = 100;
								itemCount--;
								popups.addElement(new NumberDisplay(this, 1, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							}
							items[p][q] = null;
						}
					}

				}
			}
		}

		// From level 10 each walker drops a 100-point pickup when moves is 5, and from level 25
		// also a 200-point one when moves is 10; spawnItems adds 100 or 300 per walker to maxScore
		// for these. As moves stays at 5 over many paints, the sprite is recreated each frame at
		// the walker's cell, so the one left behind is where the walker stood after the fifth
		// move.
		if (level >= 10 && level <= 60) {
			pickupRows = new int[walkerCount];
			pickupCols = new int[walkerCount];
			if (moves == 5) {
				for (int w = 0; w < walkerCount; w++) {
					pickupRows[w] = walkers[w].row;
					pickupCols[w] = walkers[w].column;
					pickups[pickupRows[w]][pickupCols[w]] = new FrameSprite(this, 1);
				}
			}

			if (level >= 25 && level <= 60) {
				pickupRows = new int[walkerCount * 2];
				pickupCols = new int[walkerCount * 2];
				if (moves == 10) {
					for (int w = 0; w < walkerCount; w++) {
						pickupRows[w] = walkers[w].row;
						pickupCols[w] = walkers[w].column;
						pickups[pickupRows[w]][pickupCols[w]] = new FrameSprite(this, 0);
					}
				}
			}

			for (int p = 0; p < rowCount; p++) {
				for (int q = 0; q < columnCount; q++) {

					if (pickups[p][q] != null) {
						pickups[p][q].sprite.setRefPixelPosition(originX + q * cellWidth + 4, originY - 11 + (p * cellHeight));
						pickups[p][q].sprite.nextFrame();
						pickups[p][q].sprite.paint(g);

						// Pickups go to the active player or the hazard pushed last; walkers do
						// not take them.
						if (players[activeIndex].row == p && players[activeIndex].column == q) {
							if (pickups[p][q].kind == 1) {
								score += 100;
								lastPoints = 100;
								popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							} else if (pickups[p][q].kind == 0) {
								score += 200;
								lastPoints = 200;
								popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
							}
							pickups[p][q] = null;
						}
						// collecting item by hazard
						if (hazardCount > 0 && pickups[p][q] != null) {
							if (hazards[pushedHazard].row == p && hazards[pushedHazard].column == q) {
								if (pickups[p][q].kind == 1) {
									score += 100;
									lastPoints = 100;
									popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
								} else if (pickups[p][q].kind == 0) {
									score += 200;
									lastPoints = 200;
									popups.addElement(new NumberDisplay(this, 2, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
								}
								pickups[p][q] = null;
							}
						}
					}
				}
			}

		}

			

		// While the player is being chosen, its cell is highlighted.
		if (!selected && !showPause && !gameOver && !showStageOver) {
			g.drawImage(Images.selectionImage, originX + players[activeIndex].column * cellWidth, (players[activeIndex].row * cellWidth) + originY - 15, Graphics.TOP | Graphics.LEFT);
		}
		
		//player
		for (int i = 0; i < players.length; i++) {
			players[i].draw(g, originX, originY, cellWidth);
		}

		//walker
		for (int i = 0; i < walkers.length; i++) {
			StorkActor walker = walkers[i];
			int offX = this.originX;
			int offY = this.originY;
			int size = this.cellWidth;
			final int HORIZONTAL_SPEED = 10;
			final int VERTICAL_SPEED = 10;
			// StorkActor slides cover two cells at 10 px per frame. With 30 px cells that is 6 frames.
			final int SLIDE_DISTANCE = size * 2;

			// Only the first set flag among idle, jumping, landed and dead is drawn; keyPressed
			// sets exactly one of them after each move.
			if (walker.isIdle) {
				walker.idleSprite.setRefPixelPosition(offX + walker.column*size + walker.offsetX, walker.row*size - 15 + offY + walker.offsetY);
				if (walker.frameCount % 10 == 0) 
					walker.idleSprite.nextFrame();
				walker.idleSprite.paint(g);
				walker.frameCount++;
			}
			else if(walker.isJumping){
				walker.jumpSprite.setRefPixelPosition(offX + walker.column*size + walker.offsetX, walker.row*size - 15 + offY + walker.offsetY);
				if (walker.frameCount % 10 == 0) 
					walker.jumpSprite.nextFrame();
				walker.jumpSprite.paint(g);
				walker.frameCount++;
			}
			else if(walker.isLanded){
				walker.landSprite.setRefPixelPosition(offX + walker.column*size + walker.offsetX, walker.row*size - 17 + offY + walker.offsetY);
				if (walker.frameCount % 10 == 0) 
					walker.landSprite.nextFrame();
				walker.landSprite.paint(g);
				walker.frameCount++;
			}
			else if(walker.isDead){
				walker.deadSprite.setRefPixelPosition(offX + walker.column*size + walker.offsetX, walker.row*size - 17 + offY + walker.offsetY);
				if (walker.frameCount % 10 == 0) 
					walker.deadSprite.nextFrame();
				walker.deadSprite.paint(g);
				walker.frameCount++;
			}

			if (walker.isMovingLeft) {
				if (walker.offsetX <= -SLIDE_DISTANCE) {
					walker.isMovingLeft = false;
					walker.offsetX = 0;
					// Example: column 1 minus 2 is -1, which wraps to the last column, 7.
					walker.column -= 2;
					if (walker.column < 0) walker.column = columnCount - 1;
					// Landing on a code-3 cell adds one more cell in the same direction.
					if (walker.game.grid[walker.row][walker.column] == 3) {
						walker.column -= 1;
					}
					if (walker.game.grid[walker.row][walker.column] == 4) {
						walker.column = walker.startColumn;
						walker.row = 0;
						walker.isIdle = false;
						walker.isJumping = true;
						walker.isDead = false;
						walker.isLanded = false;
					}
					// Any player now sharing a walker's cell is a hit; the effect is drawn later
					// in this same paint.
					for (int p = 0; p < walker.game.playerCount; p++) {
						for (int w = 0; w < walker.game.walkerCount; w++) {
							if (walker.game.players[p].column == walker.game.walkers[w].column && walker.game.players[p].row == walker.game.walkers[w].row) {
								walker.game.hitRow = walker.game.walkers[w].row;
								walker.game.hitColumn = walker.game.walkers[w].column;
								walker.game.hitFlag = true;
								walker.game.hitIndex = p;
							}
						}
					}
				} else {
					walker.offsetX -= HORIZONTAL_SPEED;
				}
			} else if (walker.isMovingRight) {
				if (walker.offsetX >= SLIDE_DISTANCE) {
					walker.isMovingRight = false;
					walker.offsetX = 0;
					walker.column += 2;
					if (walker.column > columnCount - 1) walker.column = 0;
					if (walker.game.grid[walker.row][walker.column] == 3) {
						walker.column += 1;
					}
					if (walker.game.grid[walker.row][walker.column] == 4) {
						walker.column = walker.startColumn;
						walker.row = 0;
						walker.isIdle = false;
						walker.isJumping = true;
						walker.isDead = false;
						walker.isLanded = false;
					}
					for (int p = 0; p < walker.game.playerCount; p++) {
						for (int w = 0; w < walker.game.walkerCount; w++) {
							if (walker.game.players[p].column == walker.game.walkers[w].column && walker.game.players[p].row == walker.game.walkers[w].row) {
								walker.game.hitRow = walker.game.walkers[w].row;
								walker.game.hitColumn = walker.game.walkers[w].column;
								walker.game.hitFlag = true;
								walker.game.hitIndex = p;
							}
						}
					}
				} else {
					walker.offsetX += HORIZONTAL_SPEED;
				}
			} else if (walker.isMovingUp) {
				if (walker.offsetY <= -SLIDE_DISTANCE) {
					walker.isMovingUp = false;
					walker.offsetY = 0;
					walker.row -= 2;
					if (walker.game.grid[walker.row][walker.column] == 3) {
						walker.row -= 1;
					}
					if (walker.game.grid[walker.row][walker.column] == 4) {
						walker.column = walker.startColumn;
						walker.row = 0;
						walker.isIdle = false;
						walker.isJumping = true;
						walker.isDead = false;
						walker.isLanded = false;
					}
					for (int p = 0; p < walker.game.playerCount; p++) {
						for (int w = 0; w < walker.game.walkerCount; w++) {
							if (walker.game.players[p].column == walker.game.walkers[w].column && walker.game.players[p].row == walker.game.walkers[w].row) {
								walker.game.hitRow = walker.game.walkers[w].row;
								walker.game.hitColumn = walker.game.walkers[w].column;
								walker.game.hitFlag = true;
								walker.game.hitIndex = p;
							}
						}
					}
				} else {
					walker.offsetY -= VERTICAL_SPEED;
				}
			} else if (walker.isMovingDown) {
				if (walker.offsetY >= SLIDE_DISTANCE) {
					walker.isMovingDown = false;
					walker.offsetY = 0;
					walker.row += 2;
					if (walker.game.grid[walker.row][walker.column] == 3) {
						walker.row += 1;
					}
					if (walker.game.grid[walker.row][walker.column] == 4) {
						walker.column = walker.startColumn;
						walker.row = 0;
						walker.isIdle = false;
						walker.isJumping = true;
						walker.isDead = false;
						walker.isLanded = false;
					}
					for (int p = 0; p < walker.game.playerCount; p++) {
						for (int w = 0; w < walker.game.walkerCount; w++) {
							if (walker.game.players[p].column == walker.game.walkers[w].column && walker.game.players[p].row == walker.game.walkers[w].row) {
								walker.game.hitRow = walker.game.walkers[w].row;
								walker.game.hitColumn = walker.game.walkers[w].column;
								walker.game.hitFlag = true;
								walker.game.hitIndex = p;
							}
						}
					}
				} else {
					walker.offsetY += VERTICAL_SPEED;
				}
			}

			// With 30 px cells the bounce takes 6 calls of 5 px before the reset; the walker then
			// reappears at its start column in row 0, which is a hit if a player stands there.
			if (walker.isPushedLeft) {
				if (walker.offsetX <= -size) {
					walker.isPushedLeft = false;
					walker.offsetX = 0;
					walker.column = walker.startColumn;
					walker.row = 0;
					walker.isIdle = false;
					walker.isJumping = true;
					walker.isDead = false;
					walker.isLanded = false;

					for (int p = 0; p < walker.game.playerCount; p++) {
						if (walker.column == walker.game.players[p].column && walker.row == walker.game.players[p].row) {
							walker.game.hitIndex = p;
							walker.game.hitColumn = walker.column;
							walker.game.hitRow = walker.row;
							walker.game.hitFlag = true;
						}
					}
				} else {
					walker.offsetX -= 5;
				}
			} else if (walker.isPushedRight) {
				if (walker.offsetX >= size) {
					walker.isPushedRight = false;
					walker.offsetX = 0;
					walker.column = walker.startColumn;
					walker.row = 0;
					walker.isIdle = false;
					walker.isJumping = true;
					walker.isDead = false;
					walker.isLanded = false;

					for (int p = 0; p < walker.game.playerCount; p++) {
						if (walker.column == walker.game.players[p].column && walker.row == walker.game.players[p].row) {
							walker.game.hitIndex = p;
							walker.game.hitColumn = walker.column;
							walker.game.hitRow = walker.row;
							walker.game.hitFlag = true;
						}
					}
				} else {
					walker.offsetX += 5;
				}
			} else if (walker.isPushedDown) {
				if (walker.offsetY >= size) {
					walker.isPushedDown = false;
					walker.offsetY = 0;
					walker.column = walker.startColumn;
					walker.row = 0;
					walker.isIdle = false;
					walker.isJumping = true;
					walker.isDead = false;
					walker.isLanded = false;

					for (int p = 0; p < walker.game.playerCount; p++) {
						if (walker.column == walker.game.players[p].column && walker.row == walker.game.players[p].row) {
							walker.game.hitIndex = p;
							walker.game.hitColumn = walker.column;
							walker.game.hitRow = walker.row;
							walker.game.hitFlag = true;
						}
					}
				} else {
					walker.offsetY += 5;
				}
			} else if (walker.isPushedUp) {
				if (walker.offsetY <= -size) {
					walker.isPushedUp = false;
					walker.offsetY = 0;
					walker.column = walker.startColumn;
					walker.row = 0;
					walker.isIdle = false;
					walker.isJumping = true;
					walker.isDead = false;
					walker.isLanded = false;

					for (int p = 0; p < walker.game.playerCount; p++) {
						if (walker.column == walker.game.players[p].column && walker.row == walker.game.players[p].row) {
							walker.game.hitIndex = p;
							walker.game.hitColumn = walker.column;
							walker.game.hitRow = walker.row;
							walker.game.hitFlag = true;
						}
					}
				} else {
					walker.offsetY -= 5;
				}
			}
		}
		
		//hazard
		for (int i = 0; i < hazardCount; i++) {
			FrogActor hazard = hazards[i];
			int offX = this.originX;
			int offY = this.originY;
			int size = this.cellWidth;
			final int HORIZONTAL_SPEED = 10;
			final int VERTICAL_SPEED = 10;
			final int SLIDE_DISTANCE = size;

			if (hazard.isIdle) {
				hazard.idleSprite.setRefPixelPosition(offX + hazard.column*size + hazard.offsetX, hazard.row*size - 18 + offY + hazard.offsetY);
				if (hazard.frameCount % 5 == 0) 
					hazard.idleSprite.nextFrame();
				hazard.idleSprite.paint(g);
				hazard.frameCount++;
			}
			else if(hazard.isJumping){
				hazard.jumpSprite.setRefPixelPosition(offX + hazard.column*size + hazard.offsetX, hazard.row*size - 15 + offY + hazard.offsetY);
				if (hazard.frameCount % 5 == 0) 
					hazard.jumpSprite.nextFrame();
				hazard.jumpSprite.paint(g);
				hazard.frameCount++;
			}
			else if(hazard.isLanded){
				hazard.landSprite.setRefPixelPosition(offX + hazard.column*size + hazard.offsetX - 2, hazard.row*size - 15 + offY + hazard.offsetY);
				if (hazard.frameCount % 5 == 0) 
					hazard.landSprite.nextFrame();
				hazard.landSprite.paint(g);
				hazard.frameCount++;
			}
			else if(hazard.isDead){
				hazard.deadSprite.setRefPixelPosition(offX + hazard.column*size + hazard.offsetX + 2, hazard.row*size - 15 + offY + hazard.offsetY);
				if (hazard.frameCount % 5 == 0) 
					hazard.deadSprite.nextFrame();
				hazard.deadSprite.paint(g);
				hazard.frameCount++;
			}

			//hit detection
			for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
				for (int w = 0; w < hazard.game.walkerCount; w++) {
					if (hazard.game.hazards[haz].column == hazard.game.walkers[w].column && hazard.game.hazards[haz].row == hazard.game.walkers[w].row) {
						hazard.game.hitRow = hazard.game.walkers[w].row;
						hazard.game.hitColumn = hazard.game.walkers[w].column;
						hazard.game.hazardHitFlag = true;
						hazard.game.hitIndex = haz;
					}
				}
			}

			//move left
			if (hazard.isMovingLeft) {
				if (hazard.offsetX <= -size) {
					hazard.isMovingLeft = false;
					hazard.offsetX = 0;
					hazard.column--;
					if (hazard.column < 0) hazard.column = columnCount - 1;
					if (hazard.game.grid[hazard.row][hazard.column] == 3) {
						hazard.column -= 1;
					}
					if (hazard.game.grid[hazard.row][hazard.column] == 4) {
						hazard.column = hazard.startColumn;
						hazard.row = rowCount - 2;
						hazard.isIdle = true;
						hazard.isJumping = false;
						hazard.isLanded = false;
						hazard.isDead = false;
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard) {
							if (hazard.row == hazard.game.hazards[haz].row && hazard.column == hazard.game.hazards[haz].column) {
								hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
								hazard.game.hazards[haz].row = rowCount - 2;
								hazard.game.hazards[haz].isIdle = true;
								hazard.game.hazards[haz].isJumping = false;
								hazard.game.hazards[haz].isLanded = false;
								hazard.game.hazards[haz].isDead = false;
							}
						}
					}
				} else {
					hazard.offsetX -= HORIZONTAL_SPEED;
				}
				//move right
			} else if (hazard.isMovingRight) {
				if (hazard.offsetX >= SLIDE_DISTANCE) {
					hazard.isMovingRight = false;
					hazard.offsetX = 0;
					hazard.column++;
					if (hazard.column > columnCount - 1) hazard.column = 0;
					if (hazard.game.grid[hazard.row][hazard.column] == 3) {
						hazard.column += 1;
					}
					if (hazard.game.grid[hazard.row][hazard.column] == 4) {
						hazard.column = hazard.startColumn;
						hazard.row = rowCount - 2;
						hazard.isIdle = true;
						hazard.isJumping = false;
						hazard.isLanded = false;
						hazard.isDead = false;
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard) {
							if (hazard.row == hazard.game.hazards[haz].row && hazard.column == hazard.game.hazards[haz].column) {
								hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
								hazard.game.hazards[haz].row = rowCount - 2;
								hazard.game.hazards[haz].isIdle = true;
								hazard.game.hazards[haz].isJumping = false;
								hazard.game.hazards[haz].isLanded = false;
								hazard.game.hazards[haz].isDead = false;
							}
						}
					}
				} else {
					hazard.offsetX += HORIZONTAL_SPEED;
				}
				//move up
			} else if (hazard.isMovingUp) {
				if (hazard.offsetY <= -SLIDE_DISTANCE) {
					hazard.isMovingUp = false;
					hazard.offsetY = 0;
					hazard.row--;
					// Wrapping off the top lowers levelCounter, counting the hazard as leaving a
					// goal, and it reappears in the bottom row.
					if(hazard.row < 0){
						hazard.row = rowCount - 1;
						hazard.game.levelCounter--;
						System.out.println("level counter :" + hazard.game.levelCounter);
					}
					if (hazard.game.grid[hazard.row][hazard.column] == 3) {
						hazard.row -= 1;
					}
					if (hazard.game.grid[hazard.row][hazard.column] == 4) {
						hazard.column = hazard.startColumn;
						hazard.row = rowCount - 2;
						hazard.isIdle = true;
						hazard.isJumping = false;
						hazard.isLanded = false;
						hazard.isDead = false;
					}
					// Code 0 exists only in the top row, so this counts a hazard reaching a goal.
					if(hazard.game.grid[hazard.row][hazard.column] == 0){
						hazard.game.levelCounter++;
						System.out.println("level counter :" + hazard.game.levelCounter);
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard) {
							if (hazard.row == hazard.game.hazards[haz].row && hazard.column == hazard.game.hazards[haz].column) {
								hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
								hazard.game.hazards[haz].row = rowCount - 2;
								hazard.game.hazards[haz].isIdle = true;
								hazard.game.hazards[haz].isJumping = false;
								hazard.game.hazards[haz].isLanded = false;
								hazard.game.hazards[haz].isDead = false;
							}
						}
					}
				} else {
					hazard.offsetY -= VERTICAL_SPEED;
				}
				//move down
			} else if (hazard.isMovingDown) {
				if (hazard.offsetY >= SLIDE_DISTANCE) {
					hazard.isMovingDown = false;
					hazard.offsetY = 0;
					hazard.row++;
					if (hazard.row > rowCount - 1) hazard.row = 0;
					if (hazard.game.grid[hazard.row][hazard.column] == 3) {
						hazard.row += 1;
					}
					if (hazard.game.grid[hazard.row][hazard.column] == 4) {
						hazard.column = hazard.startColumn;
						hazard.row = rowCount - 2;
						hazard.isIdle = true;
						hazard.isJumping = false;
						hazard.isLanded = false;
						hazard.isDead = false;
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard){
							if (hazard.row == hazard.game.hazards[haz].row && hazard.column == hazard.game.hazards[haz].column) {
								hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
								hazard.game.hazards[haz].row = rowCount - 2;
								hazard.game.hazards[haz].isIdle = true;
								hazard.game.hazards[haz].isJumping = false;
								hazard.game.hazards[haz].isLanded = false;
								hazard.game.hazards[haz].isDead = false;
							}
						}
					}
				} else {
					hazard.offsetY += VERTICAL_SPEED;
				}
			}

			//pushed
			if (hazard.isPushedLeft) {
				// FrogActor pushes finish after only 10 px, then the hazard always returns to its
				// start.
				if (hazard.offsetX <= -10) {
					hazard.isPushedLeft = false;
					hazard.offsetX = 0;
					hazard.column = hazard.startColumn;
					hazard.row = rowCount - 2;
					hazard.isIdle = true;
					hazard.isJumping = false;
					hazard.isLanded = false;
					hazard.isDead = false;

					// After the reset, a walker on the start cell means a hazard hit, with
					// hitIndex set to this hazard's index i.
					for (int w = 0; w < hazard.game.walkerCount; w++) {
						if (hazard.column == hazard.game.walkers[w].column && hazard.row == hazard.game.walkers[w].row) {
							hazard.game.hitIndex = i;
							hazard.game.hitColumn = hazard.column;
							hazard.game.hitRow = hazard.row;
							hazard.game.hazardHitFlag = true;
						}
					}
					// Another hazard already on the start cell gets only its column reset; its row
					// stays.
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard && hazard.column == hazard.game.hazards[haz].column && hazard.row == hazard.game.hazards[haz].row) {
							hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
						}
					}
				} else {
					hazard.offsetX -= 5;
				}
			} else if (hazard.isPushedRight) {
				if (hazard.offsetX >= 10) {
					hazard.isPushedRight = false;
					hazard.offsetX = 0;
					hazard.column = hazard.startColumn;
					hazard.row = rowCount - 2;
					hazard.isIdle = true;
					hazard.isJumping = false;
					hazard.isLanded = false;
					hazard.isDead = false;

					for (int w = 0; w < hazard.game.walkerCount; w++) {
						if (hazard.column == hazard.game.walkers[w].column && hazard.row == hazard.game.walkers[w].row) {
							hazard.game.hitIndex = i;
							hazard.game.hitColumn = hazard.column;
							hazard.game.hitRow = hazard.row;
							hazard.game.hazardHitFlag = true;
						}
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard && hazard.column == hazard.game.hazards[haz].column && hazard.row == hazard.game.hazards[haz].row) {
							hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
						}
					}
				} else {
					hazard.offsetX += 5;
				}
			} else if (hazard.isPushedDown) {
				if (hazard.offsetY >= 10) {
					hazard.isPushedDown = false;
					hazard.offsetY = 0;
					hazard.column = hazard.startColumn;
					hazard.row = rowCount - 2;
					hazard.isIdle = true;
					hazard.isJumping = false;
					hazard.isLanded = false;
					hazard.isDead = false;

					for (int w = 0; w < hazard.game.walkerCount; w++) {
						if (hazard.column == hazard.game.walkers[w].column && hazard.row == hazard.game.walkers[w].row) {
							hazard.game.hitIndex = i;
							hazard.game.hitColumn = hazard.column;
							hazard.game.hitRow = hazard.row;
							hazard.game.hazardHitFlag = true;
						}
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard && hazard.column == hazard.game.hazards[haz].column && hazard.row == hazard.game.hazards[haz].row) {
							hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
						}
					}
				} else {
					hazard.offsetY += 5;
				}
			} else if (hazard.isPushedUp) {
				if (hazard.offsetY <= -10) {
					hazard.isPushedUp = false;
					hazard.offsetY = 0;
					hazard.column = hazard.startColumn;
					hazard.row = rowCount - 2;
					hazard.isIdle = true;
					hazard.isJumping = false;
					hazard.isLanded = false;
					hazard.isDead = false;

					for (int w = 0; w < hazard.game.walkerCount; w++) {
						if (hazard.column == hazard.game.walkers[w].column && hazard.row == hazard.game.walkers[w].row) {
							hazard.game.hitIndex = i;
							hazard.game.hitColumn = hazard.column;
							hazard.game.hitRow = hazard.row;
							hazard.game.hazardHitFlag = true;
						}
					}
					for (int haz = 0; haz < hazard.game.hazardCount; haz++) {
						if (haz != hazard.game.pushedHazard && hazard.column == hazard.game.hazards[haz].column && hazard.row == hazard.game.hazards[haz].row) {
							hazard.game.hazards[haz].column = hazard.game.hazards[haz].startColumn;
						}
					}
				} else {
					hazard.offsetY -= 5;
				}
			}
		}

		
		// startColumns.length is the number of goals, so this holds once that many arrivals have
		// been counted. A pending player hit turns it into a failure, level 60 into game complete,
		// and other levels into the stage-complete panel.
		if (levelCounter == startColumns.length) {
			if (hitFlag) {
				levelFailed = true;
			} else if (level >= 1 && level <= 59) {
				// The unpicked-item penalty is applied only once, on the first frame. levelEnded
				// then blocks further moves.
				if (exitTicks == 0) {
					applyItemPenalty();
					levelEnded = true;
				}
				exitTicks++;
				// The panel first appears on the 16th paint after completion, so the last move and
				// its popups stay visible briefly.
				if (exitTicks > 15) {
					showStageOver = true;
				}
			} else {
				gameOver = true;
			}
		}
	
		if (!gameOver) {
			if (!levelFailed) {
				// Checks every player, not only the active one, since walkers move on every
				// accepted key.
				for (int i = 0; i < playerCount; i++) {
					for (int j = 0; j < walkerCount; j++) {
						if (players[i].column == walkers[j].column && players[i].row == walkers[j].row) {
							hitRow = walkers[j].row;
							hitColumn = walkers[j].column;
							hitFlag = true;
							hitIndex = i;
						}
					}
				}
				// A hazard meeting a player is not a failure: both go back to their starts, the
				// hazard on row rowCount-2 and the player on the bottom row.
				for(int h=0;h< hazardCount;h++){
					for(int i=0;i<playerCount;i++){
						if(hazards[h].row == players[i].row && hazards[h].column == players[i].column){
							hazards[h].row =rowCount - 2;
							hazards[h].column = hazards[h].startColumn;
							players[i].row = rowCount - 1;
							players[i].column = players[i].startColumn;
						}
					}
				}
				// The slide moves 10 px per paint until two cells are covered; with 30 px cells
				// the offset runs -10 to -60 over six calls and the seventh commits. At -30 a
				// hazard two columns left starts its own one-cell slide and becomes pushedHazard;
				// at -40 a player two columns left is shoved one column. Both offsets are reached
				// only when cellWidth is above 15.
				if (slideLeft) {// player slide left
					if (players[activeIndex].offsetX > -2 * cellWidth) {
						players[activeIndex].offsetX -= 10;
						for(int h=0;h< hazardCount;h++){
									if(players[activeIndex].column - 2 == hazards[h].column && players[activeIndex].row == hazards[h].row && players[activeIndex].offsetX == -30){
										hazards[h].isMovingLeft = true;
										pushedHazard  = h;
									}
								}
						for (int i = 0; i < playerCount; i++) {
							
							if (players[activeIndex].column - 2 == players[i].column
									&& players[activeIndex].row == players[i].row && players[activeIndex].offsetX == -40) {
								players[i].column--;
								if (players[i].column < 0)
									players[i].column = columnCount - 1;
								if (grid[players[i].row][players[i].column] == 3) {
									players[i].column -= 1;
								}
								if (grid[players[i].row][players[i].column] == 4){
									players[i].row = rowCount - 1;
									players[i].column = players[i].startColumn;
									players[i].upward = true;
								}
							}	
									
						}
					} else {
						// Commit: two columns with wrap, one more on code 3, back to the start on
						// code 4. levelCounter is untouched, since horizontal slides only start
						// beside code-3 cells, which lie below the top row.
						slideLeft = false;
						players[activeIndex].offsetX = 0;
						players[activeIndex].column -= 2;
						if (players[activeIndex].column < 0)
							players[activeIndex].column = columnCount - 1;
						if (grid[players[activeIndex].row][players[activeIndex].column] == 3) {
							players[activeIndex].column -= 1;
						}
						if (grid[players[activeIndex].row][players[activeIndex].column] == 4){
							players[activeIndex].column = players[activeIndex].startColumn;
							players[activeIndex].row = rowCount - 1;
							players[activeIndex].upward = true;
						}
						}
				
				} else if (slideRight) {// player slide right
					if (players[activeIndex].offsetX < 2 * cellWidth) {
						players[activeIndex].offsetX += 10;
						for(int h=0;h< hazardCount;h++){
									if(players[activeIndex].column + 2 == hazards[h].column && players[activeIndex].row == hazards[h].row && players[activeIndex].offsetX == 30){
										hazards[h].isMovingRight = true;
										pushedHazard  = h;
									}
								}
						for (int i = 0; i < playerCount; i++) {
							if (players[activeIndex].column + 2 == players[i].column
									&& players[activeIndex].row == players[i].row && players[activeIndex].offsetX == 40) {
								players[i].column++;
								if (players[i].column > columnCount-1)
									players[i].column = 0;
								if (grid[players[i].row][players[i].column] == 3) {
									players[i].column += 1;
								}
								if (grid[players[i].row][players[i].column] == 4){
									players[i].row = rowCount - 1;
									players[i].column = players[i].startColumn;
									players[i].upward = true;
								}
							}
						}
					} else {
						slideRight = false;
						players[activeIndex].offsetX = 0;
						players[activeIndex].column += 2;
						if (players[activeIndex].column > columnCount - 1)
							players[activeIndex].column = 0;
						if (grid[players[activeIndex].row][players[activeIndex].column] == 3) {
							players[activeIndex].column += 1;
						}
						if (grid[players[activeIndex].row][players[activeIndex].column] == 4){
							players[activeIndex].column = players[activeIndex].startColumn;
							players[activeIndex].row = rowCount - 1;
							players[activeIndex].upward = true;
						}
					}
				
				} else if (slideUp) {// player slide up
					if (players[activeIndex].offsetY > -2 * cellWidth) {
						players[activeIndex].offsetY -= 10;
						for(int h=0;h< hazardCount;h++){
									if(players[activeIndex].row  - 2 == hazards[h].row && players[activeIndex].column == hazards[h].column && players[activeIndex].offsetY == -30){
										hazards[h].isMovingUp = true;
										pushedHazard  = h;
									}
								}
						for (int i = 0; i < playerCount; i++) {
							if (players[activeIndex].row - 2 == players[i].row
									&& players[activeIndex].column == players[i].column && players[activeIndex].offsetY == -40) {
								players[i].row--;
								if (players[i].row < 0)
									players[i].row = rowCount - 1;
								if (grid[players[i].row][players[i].column] == 3) {
									players[i].row -= 1;
								}
								if (grid[players[i].row][players[i].column] == 4){
									players[i].row = rowCount - 1;
									players[i].column = players[i].startColumn;
									players[i].upward = true;
								}
							}
						}
					} else {
						// Two rows up, one more on code 3. Example: from row 2 past a code-3 cell
						// in row 1 the player lands on row 0 and counts if that cell is a goal.
						slideUp = false;
						players[activeIndex].offsetY = 0;
						players[activeIndex].row -= 2;
						if (grid[players[activeIndex].row][players[activeIndex].column] == 3) {
							players[activeIndex].row -= 1;
						}
						if (grid[players[activeIndex].row][players[activeIndex].column] == 4){
							players[activeIndex].column = players[activeIndex].startColumn;
							players[activeIndex].row = rowCount - 1;
							players[activeIndex].upward = true;
						}

						if (grid[players[activeIndex].row][players[activeIndex].column] == 0) {
							levelCounter++;
						}

					}
				
		
				} else if (slideDown) {// player slide down
					if (players[activeIndex].offsetY < 2 * cellWidth) {
						players[activeIndex].offsetY += 10;
						for(int h=0;h< hazardCount;h++){
							if(players[activeIndex].row  + 2 == hazards[h].row && players[activeIndex].column == hazards[h].column && players[activeIndex].offsetY == 30){
								hazards[h].isMovingDown = true;
								pushedHazard  = h;
							}
						}
						for (int i = 0; i < playerCount; i++) {
							if (players[activeIndex].row + 2 == players[i].row
									&& players[activeIndex].column == players[i].column && players[activeIndex].offsetY == 40) {
								players[i].row++;
								if (players[i].row > rowCount - 1)
									players[i].row = 0;
								if (grid[players[i].row][players[i].column] == 3) {
									players[i].row += 1;
								}
								if (grid[players[i].row][players[i].column] == 4){
									players[i].row = rowCount - 1;
									players[i].column = players[i].startColumn;
									players[i].upward = true;
								}
							}
						}
					} else {
						slideDown = false;
						players[activeIndex].offsetY = 0;
						players[activeIndex].row += 2;
						if (grid[players[activeIndex].row][players[activeIndex].column] == 3) {
							players[activeIndex].row += 1;
						}
						if (grid[players[activeIndex].row][players[activeIndex].column] == 4){
							players[activeIndex].column = players[activeIndex].startColumn;
							players[activeIndex].row = rowCount - 1;
							players[activeIndex].upward = true;
						}
						// Looks two rows above the landing cell, which is the start cell when no
						// extra step was taken, and counts leaving a goal from there.
						if (grid[players[activeIndex].row][players[activeIndex].column] != 0
								&& grid[players[activeIndex].row - 2][players[activeIndex].column] == 0) {
							levelCounter--;
						}

					}
			
					
				}
				
				// push left
				if (pushLeftActive) {
					if (players[activeIndex].offsetX > -cellWidth) {
						players[activeIndex].offsetX -= 5;
					} else {
						pushLeftActive = false;
						players[activeIndex].offsetX = 0;
						players[activeIndex].column = players[activeIndex].startColumn;
						players[activeIndex].row = rowCount - 1;

						for (int i = 0; i < playerCount; i++) {
							if (i != activeIndex) {
								if (players[activeIndex].row == players[i].row
										&& players[activeIndex].column == players[i].column) {
									for (int j = 0; j < playerCount; j++) {
										players[j].column = players[j].startColumn;
										players[j].row = rowCount - 1;
										players[j].upward = true;
									}
								}
							}
						}
						players[activeIndex].upward = true;
					}
				
				
				} else if (pushRightActive) {// push right
					if (players[activeIndex].offsetX < cellWidth) {
						players[activeIndex].offsetX += 5;
					} else {
						pushRightActive = false;
						players[activeIndex].offsetX = 0;
						players[activeIndex].column = players[activeIndex].startColumn;
						players[activeIndex].row = rowCount - 1;

						for (int i = 0; i < playerCount; i++) {
							if (i != activeIndex) {
								if (players[activeIndex].row == players[i].row
										&& players[activeIndex].column == players[i].column) {
									for (int j = 0; j < playerCount; j++) {
										players[j].column = players[j].startColumn;
										players[j].row = rowCount - 1;
										players[j].upward = true;
									}
								}
							}
						}
						players[activeIndex].upward = true;
					}
			
				
				} else if (pushDownActive) {// push down
					if (players[activeIndex].offsetY < cellWidth) {
						players[activeIndex].offsetY += 5;
					} else {
						pushDownActive = false;
						players[activeIndex].offsetY = 0;
						players[activeIndex].column = players[activeIndex].startColumn;
						players[activeIndex].row = rowCount - 1;

						for (int i = 0; i < playerCount; i++) {
							if (i != activeIndex) {
								if (players[activeIndex].row == players[i].row
										&& players[activeIndex].column == players[i].column) {
									for (int j = 0; j < playerCount; j++) {
										players[j].column = players[j].startColumn;
										players[j].row = rowCount - 1;
										players[j].upward = true;
									}
								}
							}
						}
						players[activeIndex].upward = true;
					}
				} else if (pushUpActive) {// push up
					if (players[activeIndex].offsetY > -cellWidth) {
						players[activeIndex].offsetY -= 5;
					}else {
						pushUpActive = false;
						players[activeIndex].offsetY = 0;
						players[activeIndex].column = players[activeIndex].startColumn;
						players[activeIndex].row = rowCount - 1;

						for (int i = 0; i < playerCount; i++) {
							if (i != activeIndex) {
								if (players[activeIndex].row == players[i].row
										&& players[activeIndex].column == players[i].column) {
									for (int j = 0; j < playerCount; j++) {
										players[j].column = players[j].startColumn;
										players[j].row = rowCount - 1;
										players[j].upward = true;
									}
								}
							}
						}
						players[activeIndex].upward = true;
					}
				}
			}
		
			// Soft-key buttons and the bottom ad strip are drawn only while no pause or
			// stage-complete panel is up.
			if (!showPause && !showStageOver) {
				//graphics
				g.drawImage(Images.pauseImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
				g.drawImage(Images.optionImage, 0 , getHeight(), Graphics.BOTTOM | Graphics.LEFT);
				//ads helper
				AdHelper.drawAd(getWidth(), getHeight(), Graphics.TOP | Graphics.LEFT, getHeight()- 2 - Images.pauseImage.getHeight());
				AdHelper.setBackground(0x634405);
				AdHelper.paintBottom(g);
			}
			for (int p = 0, size = popups.size(); p < size; p++) {
				NumberDisplay popup = (NumberDisplay) popups.elementAt(p);
				if (popup != null) {
					popup.draw(g);
				}
			}
		}
			
		// The hit player is parked at cell (20, 20), off the 8 by 8 board, so no later check
		// matches it. The effect shows frames 0 to 5 over six paints and the sixth sets
		// levelFailed.
		if(hitFlag){
			players[hitIndex].column = 20;
			players[hitIndex].row = 20;
			if (animFrame <= 5) {
				hitEffect.setRefPixelPosition(originX + hitColumn * cellWidth - 10, hitRow * cellWidth + originY - 25 );
				hitEffect.setFrame(animFrame);
				hitEffect.paint(g);
			}
			animFrame++;
			if (animFrame > 5) {
				animFrame = 0;
				levelFailed = true;
				hitFlag = false;
			}
		}
		
		// Same sequence for a hazard meeting a walker; it shares animFrame with the player hit.
		if(hazardHitFlag){
			hazards[hitIndex].column = 20;
			hazards[hitIndex].row = 20;
			if (animFrame <= 5) {
				hitEffect.setRefPixelPosition(originX + hitColumn * cellWidth - 10, hitRow * cellWidth + originY - 25 );
				hitEffect.setFrame(animFrame);
				hitEffect.paint(g);
			}
			animFrame++;
			if (animFrame > 5) {
				animFrame = 0;
				levelFailed = true;
				hazardHitFlag = false;
			}
		}

		//hud
		g.setColor(0x000000);
		g.setFont(LocalizedText.boldFontSecond);
		g.drawImage(Images.levelTextImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString(LocalizedText.gameLevelLabel + " " + level, 0, -2, Graphics.LEFT | Graphics.TOP);
		g.drawString(score+"/"+maxScore, 0, font.getHeight() - 5, Graphics.LEFT | Graphics.TOP);
		g.drawString(LocalizedText.gameMovesLabel + " " + moves, this.getWidth(), -2, Graphics.RIGHT | Graphics.TOP);
		String hh = "";
		if (hours < 10) {
			hh = "0" + hours;
		} else {
			hh = String.valueOf(hours);
		}
		String mm = "";
		if (minutes < 10) {
			mm = "0" + minutes;
		} else {
			mm = String.valueOf(minutes);
		}
		String ss = "";
		if (seconds < 10) {
			ss = "0" + seconds;
		} else {
			ss = String.valueOf(seconds);
		}

		g.drawString(hh + ":" + mm + ":" + ss, getWidth(), font.getHeight() - 5, Graphics.RIGHT
				| Graphics.TOP);
		
		// stopTimer runs on every paused paint and does nothing after the first. The items use
		// menuIndex 0 to 2; -1 and 3 select the top and bottom ad slots, so no item is marked
		// then.
		if (showPause) {
			stopTimer();
			g.drawImage(Images.pauseTransImage, this.getWidth() / 2 - Images.pauseTransImage.getWidth() / 2, this.getHeight() / 2 - Images.pauseTransImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(Images.bubbleImage, this.getWidth() / 2 - Images.bubbleImage.getWidth() / 2, this.getHeight() / 2 - Images.bubbleImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			g.setColor(87, 27, 126);
			for (int i = 0; i < 3; i++) {
				g.drawImage(Images.pauseMenuImages[i], (Images.pauseMenuImages[0].getWidth() * i) + 35 + (i * 10), this.getHeight() / 2 - Images.pauseMenuImages[0].getHeight() / 2, Graphics.TOP | Graphics.LEFT);
				if (i == menuIndex) {
					g.drawImage(Images.goImage, (Images.pauseMenuImages[0].getWidth() * i) + 35 + (i * 10), this.getHeight() / 2 - Images.pauseMenuImages[0].getHeight() / 2, Graphics.TOP | Graphics.LEFT);
				}
			}
			
			//menu buttons
			if (Images.yesImage != null || Images.backButton != null) {
				if (Images.yesImage != null) {
					g.drawImage(Images.yesImage, 0, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
				}
				if (Images.backButton != null) {
					g.drawImage(Images.backButton, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
				}
				g.setFont(LocalizedText.boldFont);
			}
	
			//ads helper
			AdHelper.drawAd(getWidth(), getHeight(), Graphics.VCENTER, getHeight() - Images.yesImage.getHeight());
			AdHelper.setBackground(0x634405);
			AdHelper.paintAds(g);
			AdHelper.paintBottom(g);
		}
		
		
		// This flag shows LocalizedText.levelFailedText and its two buttons. The return skips the
		// other panels.
		if(levelFailed){
			// For the first four failed paints only the ad calls below are drawn over the board;
			// from the fifth the panel is drawn too.
			endTicks++;
			if (endTicks >= 5) {
				stopTimer();
				g.setColor(0x000000);
				g.drawImage(Images.transparentImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(Images.levelAlertImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
				g.setFont(LocalizedText.boldFontSecond);
				g.drawString(LocalizedText.levelFailedText, this.getWidth() / 2 - LocalizedText.boldFontSecond.stringWidth(LocalizedText.levelFailedText) / 2, this.getHeight() / 2 - Images.levelFailedMenuImages[0].getHeight() / 2, Graphics.TOP | Graphics.LEFT);
				for (int i = 0; i < 2; i++) {
					g.drawImage(Images.levelFailedMenuImages[i], (Images.levelFailedMenuImages[1].getWidth() * i) + 20 + (i * 100), this.getHeight() / 2 + Images.levelFailedMenuImages[1].getHeight() - 15, Graphics.TOP | Graphics.LEFT);
					if (i == menuIndex) {
						g.drawImage(Images.goImage, (Images.levelFailedMenuImages[1].getWidth() * i) + 20 + (i * 100), this.getHeight() / 2 + Images.levelFailedMenuImages[1].getHeight() - 15, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
	
			//ads
			AdHelper.drawAd(getWidth(), getHeight(), Graphics.VCENTER, getHeight() - Images.yesImage.getHeight());
			AdHelper.setBackground(0x634405);
			AdHelper.paintAds(g);
			AdHelper.paintBottom(g);
			return;
		}
			
		// computeStars runs on every paint of the panel and reassigns starCount. Filled stars come
		// first, then empty ones up to 5, each 2 px apart: with 20 px stars and 3 filled, x is 55,
		// 77, 99, then 121 and 143.
		if (showStageOver) {
			computeStars();
			g.drawImage(Images.transparentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawMenu(g, LocalizedText.levelCompleteText, LocalizedText.gameLevelLabel +" "+ level, "", "");
			for (int i = 0; i < starCount; i++) {
				g.drawImage(Images.starImages[0], (Images.starImages[0].getWidth() * i) + 55 + (i<<1), this.getHeight() / 2 - Images.starImages[0].getHeight() * 3, Graphics.TOP | Graphics.LEFT);
			}
			for (int i = 0; i < (5 - starCount); i++) {
				g.drawImage(Images.starImages[1], (Images.starImages[1].getWidth() * i) + 55 + (starCount<<1) + (i<<1) + (starCount * Images.starImages[0].getWidth()), this.getHeight() / 2 - Images.starImages[1].getHeight() * 3, Graphics.TOP | Graphics.LEFT);
			}
			stopTimer();
		
			//ads
			AdHelper.drawAd(getWidth(), getHeight(), Graphics.VCENTER, getHeight() - Images.yesImage.getHeight());
			AdHelper.setBackground(0x634405);
			AdHelper.paintAds(g);
			AdHelper.paintBottom(g);
			return;
		}
				
		// Reached only after level 60; its menu holds two items, menuIndex 0 and 1.
		if (gameOver) {
			computeStars();
			g.drawImage(Images.transparentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			drawAlert(g, LocalizedText.gameCompleteText, LocalizedText.playAgainText, "", "");
			for (int i = 0; i < starCount; i++) {
				g.drawImage(Images.starImages[0], (Images.starImages[0].getWidth() * i) + 55 + (i<<1), this.getHeight() / 2 - Images.starImages[0].getHeight() * 3, Graphics.TOP | Graphics.LEFT);
			}
			for (int i = 0; i < (5 - starCount); i++) {
				g.drawImage(Images.starImages[1], (Images.starImages[1].getWidth() * i) + 55 + (starCount<<1) + (i<<1) + (starCount * Images.starImages[0].getWidth()), this.getHeight() / 2 - Images.starImages[1].getHeight() * 3, Graphics.TOP | Graphics.LEFT);
			}
			stopTimer();
		}
			
		}catch(RuntimeException re){
			System.out.println("error in paint()............");
			re.printStackTrace();
		}
	}
	
	/**
	 * In play, direction keys (negative codes or 2, 4, 6, 8) move the active player when selected
	 * is true and pick another player otherwise, and fire toggles selection; while a panel is up,
	 * left and right move menuIndex and fire runs the choice. A move is refused while a slide,
	 * bounce-back or the first walker's animation runs. After a move every walker steps one cell
	 * the opposite way and the hit checks run. Every key ends with a repaint.
	 */
	protected final void keyPressed(int keyCode) {
		try{
		switch (keyCode) {
		// Toggles the pause panel when no other panel is up; resuming restarts the clock and hides
		// both ad slots.
		case -7:
			if(!showPause && !showStageOver && !levelFailed && !gameOver){
				menuIndex = 0;
				showPause = true;
			} else if(showPause && !showStageOver && !levelFailed && !gameOver){
				showPause = false;
				AdHelper.setTopVisible(false);
			    AdHelper.setBottomVisible(false);
				menuIndex = 0;
				startTimer();
			}
			break;
		// Runs the highlighted pause item, or outside the panels clicks the bottom ad when it is
		// ready.
		case -6:
			if(showPause){
				runMenuOption(menuIndex);
			} else if(!showPause && !levelFailed && !showStageOver){
				 if (AdHelper.isBottomReady()) {
					AdHelper.clickBottomAd();
				}
				System.out.println("Click on bottom Ads.........");
			}
			break;
			
		// Fire runs the highlighted item of whichever panel is up, then resets menuIndex; with no
		// panel it toggles selection.
		case -5:
		case KEY_NUM5:
			if (showPause) {
				runMenuOption(menuIndex);
				menuIndex = 0;
			}
			else if (showStageOver) {
				if (menuIndex == -1) {
					AdHelper.hideAds();
					AdHelper.setTopVisible(false);
				    AdHelper.setBottomVisible(false);
			
				} else if (menuIndex == 0) {
					// level is raised first, so levelDone[level - 1] is the new level's flag;
					// initLevel then marks and saves it again.
					level++;
					levelDone[level - 1] = true;
					saveProgress(level);
					initLevel();
				} else if (menuIndex == 1) {
					starCount = starCount - score;
					// With 1-based level, levelDone[level] is the following level's flag, unlocked
					// while the current level is replayed.
					levelDone[level] = true;
					saveProgress(level);
					initLevel();
				} else if (menuIndex ==2) {
					// A fresh board is built before resetGame hands control to the menu.
					initLevel();
					resetGame();
					levelDone[level] = true;
					saveProgress(level);
				 	starCount = 0;
				} else if (menuIndex == 3) {
					AdHelper.clickBottomAd();
					AdHelper.setBottomVisible(false);
				    AdHelper.setTopVisible(false);
				    
				}
				menuIndex = 0;

			}else if (levelFailed) {
				if (menuIndex == -1) {
					AdHelper.hideAds();
					AdHelper.setTopVisible(false);
				    AdHelper.setBottomVisible(false);
			
				} else if (menuIndex == 0) {
					// Retry rebuilds the same level number with a new random board.
					initLevel();
				} else if (menuIndex == 1) {
					initLevel();
					stopTimer();
					resetGame();
					starCount = 0;
				} else if (menuIndex == 2) {
					AdHelper.clickBottomAd();
					AdHelper.setBottomVisible(false);
				    AdHelper.setTopVisible(false);
				   
				}
				menuIndex = 0;

			} else if (gameOver) {
				if (menuIndex == 0) {
					// Play again restarts at level 1; the level flags already saved stay set.
					level = 1;
					starCount = 0;
					initLevel();
				} else if (menuIndex == 1) {
					resetGame();
					moves = 0;
					starCount = 0;
				}
				menuIndex = 0;
			}else {
					// With one player selection stays on; otherwise fire switches between moving
					// the active player and choosing one, and the active flag follows.
					if (playerCount == 1) {
						selected = true;
					} else if (selected) {
						selected = false;
						players[activeIndex].active = false;
					} else {
						selected = true;
						players[activeIndex].active = true;
					}
				
			}			
			break;
		// Move right. A chain test first refuses the move when two hazards stand in line to the
		// right. Then every player with a walker directly to its right is marked hit, since the
		// walkers are about to step left, and pushRight shoves the adjacent hazard for real before
		// the player moves.
		case -4:
		case KEY_NUM6:
			if (!levelEnded && selected && !showStageOver && !gameOver && !showPause && !levelFailed) {
				if (players[activeIndex].active) {
					if (!slideLeft && !slideRight && !slideUp && !slideDown) {
						if (!pushLeftActive && !pushRightActive && !pushUpActive && !pushDownActive) {

							checkWalkerMoving();

							if (!walkerMoving) {
								if (players[activeIndex].column < columnCount - 1) {
									// pushRight moves the adjacent hazard one cell. The next line
									// moves it back, so this call only tests whether a chain
									// exists. Beside the edge no second hazard fits, and the push
									// would respawn the hazard, so it is not tried there.
									if (players[activeIndex].column < columnCount - 2 && pushRight()) {
										hazards[pushedHazard].column--;
										for (int h = 0; h < hazardCount; h++) {
											if (h != pushedHazard) {
												if (players[activeIndex].row == hazards[h].row
														&& players[activeIndex].column + 2 == hazards[h].column) {
													chainBlocked = true;
													break;
												}
											} else {
												chainBlocked = false;
											}
										}
									} else {
										chainBlocked = false;
									}

									if (!chainBlocked) {
										// A walker directly right of any player will land on it;
										// the hit is recorded before anyone moves, with hitColumn
										// on the player's cell.
										for (int p = 0; p < playerCount; p++) {
											for (int w = 0; w < walkerCount; w++) {
												if (players[p].row == walkers[w].row
														&& players[p].column + 1 == walkers[w].column) {
													hitRow = walkers[w].row;
													hitColumn = walkers[w].column - 1;
													hitFlag = true;
													hitIndex = p;
												}
											}
										}

										// This call really pushes the hazard to the right, if any,
										// and sets chainRightActive and pushedHazard.
										pushRight();
										// Branches on the cell right of the player: code 3 starts
										// a slide, code 4 a bounce-back, a pushed hazard a step
										// behind it, code 0 a step onto a goal, anything else a
										// plain step when no player blocks it.
										if (grid[players[activeIndex].row][players[activeIndex].column + 1] == 3) {
											slideRight = true;
											moves++;
										} else if (grid[players[activeIndex].row][players[activeIndex].column + 1] == 4) {
											pushRightActive = true;
											moves++;
										} else if (chainRightActive) {
											isBlockedRight();
											if (!blockedRight) {
												players[activeIndex].column++;
												moves++;
												// The three tests net to +1 for stepping from
												// another cell onto a goal, -1 for stepping off a
												// goal, and 0 between two goals, where +1 and -1
												// cancel.
												if (grid[players[activeIndex].row][players[activeIndex].column] == 0) {
													levelCounter++;
												}

												if (grid[players[activeIndex].row][players[activeIndex].column] != 0
														&& grid[players[activeIndex].row][players[activeIndex].column - 1] == 0) {
													levelCounter--;
												}

												if (grid[players[activeIndex].row][players[activeIndex].column] == 0
														&& grid[players[activeIndex].row][players[activeIndex].column - 1] == 0) {
													levelCounter--;
												}

											}
											// hazard right
											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 3) {
												hazards[pushedHazard].isMovingRight = true;
											} else if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 4) {
												hazards[pushedHazard].isPushedRight = true;
											}

											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 0) {
												levelCounter++;
											}

											// A hazard pushed off the edge is back at its start, maybe
											// in column 0, and pushRight has counted it already.
											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] != 0 && hazards[pushedHazard].column > 0
													&& grid[hazards[pushedHazard].row][hazards[pushedHazard].column - 1] == 0) {
												levelCounter--;
											}

											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 0
													&& grid[hazards[pushedHazard].row][hazards[pushedHazard].column - 1] == 0) {
												levelCounter--;
											}

										} else if (grid[players[activeIndex].row][players[activeIndex].column + 1] == 0) {
											// Counts only when arriving from a non-goal cell; goal
											// to goal keeps the count.
											if (grid[players[activeIndex].row][players[activeIndex].column] != 0) {
												levelCounter++;
												players[activeIndex].column++;
												moves++;
											} else {
												players[activeIndex].column++;
												moves++;
											}
										} else {
											isBlockedRight();
											if (!blockedRight) {
												players[activeIndex].column++;
												moves++;
												// Leaving a goal for a non-goal cell lowers the
												// count.
												if (grid[players[activeIndex].row][players[activeIndex].column - 1] == 0) {
													levelCounter--;
												}
											}
										}

										// Each walker mirrors the move one column left: from
										// column 0 it wraps to the last column; a code-3 cell
										// ahead starts its slide and a code-4 cell its
										// bounce-back; otherwise it steps unless blockedRight is
										// set. blockedRight keeps the value of the last
										// isBlockedRight call, which only the hazard and plain
										// branches make.
										for (int w = 0; w < walkers.length; w++) {
											if (walkers[w].column <= 0) {
												walkers[w].column = columnCount - 1;
												if (grid[walkers[w].row][walkers[w].column] == 3) {
													walkers[w].column = 1;
													walkers[w].isMovingLeft = true;
												} else if (grid[walkers[w].row][walkers[w].column] == 4) {
													walkers[w].column = walkers[w].startColumn;
													walkers[w].row = 0;
												}
											} else {
												if (grid[walkers[w].row][walkers[w].column - 1] == 3) {
													walkers[w].isMovingLeft = true;
												} else if (grid[walkers[w].row][walkers[w].column - 1] == 4) {
													walkers[w].isPushedLeft = true;
												} else if (!blockedRight) {
													walkers[w].column--;
												}
											}
											// Walkers show the landed sprite after a right move;
											// each direction key picks a different display state.
											walkers[w].isIdle = false;
											walkers[w].isJumping = false;
											walkers[w].isDead = false;
											walkers[w].isLanded = true;
										}

										// While the active player starts a slide and a walker
										// slides left, any player in that walker's row also counts
										// as hit, before they meet.
										for (int p = 0; p < playerCount; p++) {
											for (int w = 0; w < walkerCount; w++) {
												if ((slideRight && walkers[w].isMovingLeft && players[p].row == walkers[w].row)
														|| (players[p].column == walkers[w].column && players[p].row == walkers[w].row)) {
													hitRow = walkers[w].row;
													hitColumn = walkers[w].column - 1;
													if (players[p].column == walkers[w].column && players[p].row == walkers[w].row) {
														hitRow = walkers[w].row;
														hitColumn = walkers[w].column;
													}
													hitFlag = true;
													hitIndex = p;
												}
											}
										}

										players[activeIndex].upward = false;
										players[activeIndex].downward = false;
										players[activeIndex].leftward = false;
										players[activeIndex].rightward = true;
									}
								}
							}
						}
					}
				}
				
		} else {

			if (!showPause && !showStageOver) {

				// select the next player to the right, scanning row by row downwards
				int counter = 0;
				int k = players[activeIndex].column;
				// The first row is scanned from the active column rightwards, later rows from
				// column 0; the first other player found becomes active, and if none is found
				// activeIndex stays.
				pl: for (int y = players[activeIndex].row; y < rowCount; y++) {
					if (y > players[activeIndex].row) {
						k = 0;
					}
					for (int i = k; i < columnCount; i++) {
						for (int j = 0; j < playerCount; j++) {
							if (j != activeIndex) {
								if (players[j].row == y && players[j].column == i) {
									if (counter == 0) {
										activeIndex = j;
									}
									counter++;
									break pl;
								}
							}
						}
					}
				}
			
			}
		}
			// Menu navigation runs after either branch. Pause and stage-complete menus cycle 0, 1,
			// 2, 3, -1, 0; -1 shows the top ad slot and 3 the bottom one.
			if (showPause || showStageOver) {
				if (menuIndex < 3) {
					menuIndex++;
				} else if (menuIndex == 3) {
					menuIndex = -1;
				}
				if (menuIndex == -1) {
					AdHelper.setTopVisible(true);
					AdHelper.setBottomVisible(false);
				} else if (menuIndex == 3) {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(true);
				} else {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(false);
				}
				this.repaint();
			}
			// The game-complete menu has two items and wraps from 1 back to 0.
			if(gameOver){
				menuIndex++;
				if (menuIndex > 1) {
					menuIndex = 0;
				}
				System.out.println("Option Menu Selected Index222222 :"+menuIndex);
			}
			// The failed menu cycles 0, 1, 2, -1; 2 shows the bottom ad slot and -1 the top one.
			if(levelFailed){
				if (menuIndex < 2) {
					menuIndex++;
				} else if (menuIndex == 2) {
					menuIndex = -1;
				}
				if (menuIndex == -1) {
					AdHelper.setTopVisible(true);
					AdHelper.setBottomVisible(false);
				} else if (menuIndex == 2) {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(true);
				} else {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(false);
				}
				this.repaint();
			}
		break;
		// Move left, mirroring the right key: chain test, pre-move hit check, push, branch on the
		// cell to the left with the same goal counting, then every walker steps one column right
		// and shows its dead sprite.
		case -3:
		case KEY_NUM4:
			if (!levelEnded && selected && !showStageOver && !gameOver && !showPause && !levelFailed) {
				if (players[activeIndex].active) {
					if (!slideLeft && !slideRight && !slideUp && !slideDown) {
						if (!pushLeftActive && !pushRightActive && !pushUpActive && !pushDownActive) {

							checkWalkerMoving();

							if (!walkerMoving) {
								if (players[activeIndex].column > 0) {
									// As on the right key, pushLeft here only tests for a chain
									// and the next line undoes its move; at column 1 the push
									// would respawn the hazard, so it is skipped.
									if (players[activeIndex].column > 1 && pushLeft()) {
										hazards[pushedHazard].column++;
										for (int h = 0; h < hazardCount; h++) {
											if (h != pushedHazard) {
												if (players[activeIndex].row == hazards[h].row
														&& players[activeIndex].column - 2 == hazards[h].column) {
													chainBlocked = true;
													break;
												}
											} else {
												chainBlocked = false;
											}
										}
									} else {
										chainBlocked = false;
									}
									if (!chainBlocked) {
										for (int p = 0; p < playerCount; p++) {
											for (int w = 0; w < walkerCount; w++) {
												if (players[p].row == walkers[w].row
														&& players[p].column - 1 == walkers[w].column) {
													hitRow = walkers[w].row;
													hitColumn = walkers[w].column + 1;
													hitFlag = true;
													hitIndex = p;
												}
											}
										}
										pushLeft();
										if (grid[players[activeIndex].row][players[activeIndex].column - 1] == 3) {
											slideLeft = true;
											moves++;
										} else if (grid[players[activeIndex].row][players[activeIndex].column - 1] == 4) {
											pushLeftActive = true;
											moves++;
										} else if (chainLeftActive) {
											isBlockedLeft();
											if (!blockedLeft) {
												players[activeIndex].column--;
												moves++;
												if (grid[players[activeIndex].row][players[activeIndex].column] == 0) {
													levelCounter++;
												}

												if (grid[players[activeIndex].row][players[activeIndex].column] != 0
														&& grid[players[activeIndex].row][players[activeIndex].column + 1] == 0) {
													levelCounter--;
												}

												if (grid[players[activeIndex].row][players[activeIndex].column] == 0
														&& grid[players[activeIndex].row][players[activeIndex].column + 1] == 0) {
													levelCounter--;
												}

											}
											// hazard left
											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 3) {
												hazards[pushedHazard].isMovingLeft = true;
											} else if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 4) {
												hazards[pushedHazard].isPushedLeft = true;
											}

											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 0) {
												levelCounter++;
											}

											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] != 0
													&& grid[hazards[pushedHazard].row][hazards[pushedHazard].column + 1] == 0) {
												levelCounter--;
											}

											if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 0
													&& grid[hazards[pushedHazard].row][hazards[pushedHazard].column + 1] == 0) {
												levelCounter--;
											}

										} else if (grid[players[activeIndex].row][players[activeIndex].column - 1] == 0) {
											if (grid[players[activeIndex].row][players[activeIndex].column] != 0) {
												levelCounter++;
												players[activeIndex].column--;
												moves++;
											} else {
												players[activeIndex].column--;
												moves++;
											}
										} else {
											isBlockedLeft();
											if (!blockedLeft) {
												players[activeIndex].column--;
												moves++;
												if (grid[players[activeIndex].row][players[activeIndex].column + 1] == 0) {
													levelCounter--;
												}
											}
										}

										for (int w = 0; w < walkers.length; w++) {
											// From the last column a walker wraps to column 0.
											if (walkers[w].column >= columnCount - 1) {
												walkers[w].column = 0;
												if (grid[walkers[w].row][walkers[w].column] == 3) {
													walkers[w].column = -1;
													walkers[w].isMovingRight = true;
												} else if (grid[walkers[w].row][walkers[w].column] == 4) {
													walkers[w].column = walkers[w].startColumn;
													walkers[w].row = 0;
												}
											} else {
												if (grid[walkers[w].row][walkers[w].column + 1] == 3) {
													walkers[w].isMovingRight = true;

												} else if (grid[walkers[w].row][walkers[w].column + 1] == 4) {
													walkers[w].isPushedRight = true;
												} else if (!blockedLeft) {
													walkers[w].column++;
												} 
											}
											walkers[w].isIdle = false;
											walkers[w].isJumping = false;
											walkers[w].isDead = true;
											walkers[w].isLanded = false;
										}

										for (int p = 0; p < playerCount; p++) {
											for (int w = 0; w < walkerCount; w++) {
												if ((slideLeft && walkers[w].isMovingRight && players[p].row == walkers[w].row)
														|| (players[p].column == walkers[w].column && players[p].row == walkers[w].row)) {
													hitRow = walkers[w].row;
													hitColumn = walkers[w].column + 1;
													if (players[p].column == walkers[w].column && players[p].row == walkers[w].row) {
														hitRow = walkers[w].row;
														hitColumn = walkers[w].column;
													}
													hitFlag = true;
													hitIndex = p;
												}
											}
										}

										players[activeIndex].leftward = true;
										players[activeIndex].rightward = false;
										players[activeIndex].downward = false;
										players[activeIndex].upward = false;
									}
								}
							}
						}
					}
				}
				
		} else {
			if (!showPause && !showStageOver) {
				// select the next player to the left, scanning row by row upwards
				int counter = 0;
				int k = players[activeIndex].column;
				// The active row is scanned leftwards from the active column, then earlier rows
				// from the last column; the first other player found becomes active.
				pl: for (int y = players[activeIndex].row; y >= 0; y--) {
					if (y < players[activeIndex].row) {
						k = columnCount - 1;
					}
					for (int i = k; i >= 0; i--) {
						for (int j = 0; j < playerCount; j++) {
							if (j != activeIndex) {
								if (players[j].row == y && players[j].column == i) {
									if (counter == 0) {
										activeIndex = j;
									}
									counter++;
									break pl;
								}
							}
						}
					}
				}
			
			}
		}
			// Pause and stage-complete menus cycle downwards 3, 2, 1, 0, -1, 3.
			if (showPause || (showStageOver && !levelFailed)) {
				if (menuIndex >= 0) {
					menuIndex--;
				} else if (menuIndex == -1) {
					menuIndex = 3;
				}
				if (menuIndex == -1) {
					AdHelper.setTopVisible(true);
					AdHelper.setBottomVisible(false);
				} else if (menuIndex == 3) {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(true);
				} else {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(false);
				}
				this.repaint();
			}
			// Two items, wrapping from 0 to 1.
			if(gameOver){
				menuIndex--;
				if (menuIndex < 0) {
					menuIndex = 1;
				}
				
			}	
			// The failed menu cycles 2, 1, 0, -1, 2.
			if(levelFailed){
				if (menuIndex >= 0) {
					menuIndex--;
				} else if (menuIndex == -1) {
					menuIndex = 2;
				}
				if (menuIndex == -1) {
					AdHelper.setTopVisible(true);
					AdHelper.setBottomVisible(false);
				} else if (menuIndex == 2) {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(true);
				} else {
					AdHelper.setTopVisible(false);
					AdHelper.setBottomVisible(false);
				}
				this.repaint();
			}
		
			System.out.println("LEFT_KEY");
			break;

		// Move down: chainDown refuses the move when two hazards stand in line below,
		// checkWalkerBelow marks players a walker will step up into, and pushDown shoves the
		// hazard below. Walkers then step one row up, wrapping from row 0 to the bottom row, and
		// checkLandingDown finishes the hit checks.
		case -2:
		case KEY_NUM8:
			if (!levelEnded && selected && !showStageOver && !gameOver && !showPause && !levelFailed) {
				if (players[activeIndex].active) {
					if (!slideLeft && !slideRight && !slideUp && !slideDown) {
						if (!pushLeftActive && !pushRightActive && !pushUpActive && !pushDownActive) {

							checkWalkerMoving();
								if (!walkerMoving) {
									if (players[activeIndex].row < rowCount - 1) {
										chainDown();
										if (!chainBlocked) {
											checkWalkerBelow();
											pushDown();
											if (grid[players[activeIndex].row + 1][players[activeIndex].column] == 3) {
												slideDown = true;
												moves++;
											} else if (grid[players[activeIndex].row + 1][players[activeIndex].column] == 4) {
												pushDownActive = true;
												moves++;
											} else if (chainDownActive) {
												isBlockedDown();
												if (!blockedDown) {
													players[activeIndex].row++;
													moves++;
												}
												// hazard down
												if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 3) {
													hazards[pushedHazard].isMovingDown = true;
												} else if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 4) {
													hazards[pushedHazard].isPushedDown = true;
												}

											} else if (grid[players[activeIndex].row + 1][players[activeIndex].column] != 0
													&& grid[players[activeIndex].row][players[activeIndex].column] == 0) {
												// Stepping down off a goal lowers the count.
												levelCounter--;
												players[activeIndex].row++;
												moves++;
											} else {
												isBlockedDown();
												if (!blockedDown) {
													players[activeIndex].row++;
													moves++;
													if (grid[players[activeIndex].row - 1][players[activeIndex].column] == 0) {
														levelCounter--;
													}
												}
											}

											for (int w = 0; w < walkers.length; w++) {
												// From row 0 a walker wraps to the bottom row.
												if (walkers[w].row <= 0) {
													walkers[w].row = rowCount - 1;
												} else {
													if (grid[walkers[w].row - 1][walkers[w].column] == 3) {
														walkers[w].isMovingUp = true;
													} else if (grid[walkers[w].row - 1][walkers[w].column] == 4) {
														walkers[w].isPushedUp = true;
													} else if (!blockedDown) {
														walkers[w].row--;
													}
												}
												walkers[w].isIdle = true;
												walkers[w].isJumping = false;
												walkers[w].isDead = false;
												walkers[w].isLanded = false;
											}

											checkLandingDown();

											players[activeIndex].downward = true;
											players[activeIndex].upward = false;
											players[activeIndex].leftward = false;
											players[activeIndex].rightward = false;
										}
									}
								}
							}
						}
					}
				
		} else {

			
			if (!showPause && !showStageOver) {
				// select the next player below in the same column
				int counter = 0;
				pl: for (int y = players[activeIndex].row; y < rowCount; y++) {
					for (int i = 0; i < playerCount; i++) {
						if (i != activeIndex) {
							if (players[i].row == y && players[i].column == players[activeIndex].column) {
								if (counter == 0) {
									activeIndex = i;
								}
								counter++;
								break pl;
							}
						}
					}
				}
			}
			
		}
		break;
		// Move up, the mirror of the down key: chainUp, checkWalkerAbove and pushUp, then the
		// branch on the cell above, counting goals when the player or the pushed hazard reaches
		// the top row. Walkers step one row down, wrapping from the bottom row to row 0, and
		// checkLandingUp finishes the hit checks.
		case -1:
		case KEY_NUM2:
			if (!levelEnded && selected && !showStageOver && !gameOver && !showPause && !levelFailed) {
				if (players[activeIndex].active) {
					if (!slideLeft && !slideRight && !slideUp && !slideDown) {
						if (!pushLeftActive && !pushRightActive && !pushUpActive && !pushDownActive) {

							checkWalkerMoving();
			
								if (!walkerMoving) {
									if (players[activeIndex].row > 0) {
										chainUp();
										if (!chainBlocked) {
											checkWalkerAbove();
											pushUp();

											if (grid[players[activeIndex].row - 1][players[activeIndex].column] == 3) {
												slideUp = true;
												moves++;
											} else if (grid[players[activeIndex].row - 1][players[activeIndex].column] == 4) {
												pushUpActive = true;
												moves++;
											} else if (chainUpActive) {
												isBlockedUp();
												if (!blockedUp) {
													players[activeIndex].row--;
													moves++;
													if (grid[players[activeIndex].row][players[activeIndex].column] == 0) {
														levelCounter++;
													}
												}
												// hazard up
												if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 3) {
													hazards[pushedHazard].isMovingUp = true;
												} else if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 4) {
													hazards[pushedHazard].isPushedUp = true;
												}

												if (grid[hazards[pushedHazard].row][hazards[pushedHazard].column] == 0) {
													levelCounter++;
												}
											} else if (grid[players[activeIndex].row - 1][players[activeIndex].column] == 0) {
												// Stepping onto a goal counts only when coming from
												// a non-goal cell.
												if (grid[players[activeIndex].row][players[activeIndex].column] != 0) {
													levelCounter++;
													players[activeIndex].row--;
													moves++;
												} else {
													players[activeIndex].row--;
													moves++;
												}
											} else {
												isBlockedUp();
												if (!blockedUp) {
													players[activeIndex].row--;
													moves++;
												}
											}
											for (int w = 0; w < walkers.length; w++) {
												if (walkers[w].row >= rowCount - 1) {
													walkers[w].row = 0;
												} else {
													if (grid[walkers[w].row + 1][walkers[w].column] == 3) {
														walkers[w].isMovingDown = true;
													} else if (grid[walkers[w].row + 1][walkers[w].column] == 4) {
														walkers[w].isPushedDown = true;
													} else if (!blockedUp) {
														walkers[w].row++;
													}
												}
												walkers[w].isIdle = false;
												walkers[w].isJumping = true;
												walkers[w].isDead = false;
												walkers[w].isLanded = false;
											}

											checkLandingUp();

											players[activeIndex].upward = true;
											players[activeIndex].downward = false;
											players[activeIndex].leftward = false;
											players[activeIndex].rightward = false;
										}
									}
								}
							}
						}
					}
				
		} else {

			
			if (!showPause && !showStageOver) {
				// select the next player above in the same column
				int counter = 0;
				pl: for (int y = players[activeIndex].row; y >= 0; y--) {
					for (int i = 0; i < playerCount; i++) {
						if (i != activeIndex) {
							if (players[i].row == y && players[i].column == players[activeIndex].column) {
								if (counter == 0) {
									activeIndex = i;
								}
								counter++;
								break pl;
							}
						}
					}
				}
			
			}
		}
		}
		// Every key, handled or not, asks for a repaint, which also advances running animations
		// one step.
		this.repaint();
		}catch(RuntimeException re){
			System.out.println("Error in keypressed ().................................................");
			re.printStackTrace();
		}
	}

	/**
	 * This moves the hazard directly above the active player up one row and records it in
	 * pushedHazard. It returns whether there was one. A hazard pushed off the top respawns at its
	 * start.
	 */
	private boolean pushUp() {
		for (int h = 0; h < hazardCount; h++) {
			if (players[activeIndex].row - 1 == hazards[h].row
					&& players[activeIndex].column == hazards[h].column) {
				int oldRow = hazards[h].row;
				int oldColumn = hazards[h].column;
				chainUpActive = true;
				hazards[h].row--;
				pushedHazard  = h;
				if(hazards[h].row < 0){
					hazards[h].row = rowCount - 2;
					hazards[h].column = hazards[h].startColumn;
					// oldRow is 0 here, since only a hazard in the top row can go below 0; the
					// count drops when it left a goal and respawns off one.
					if(grid[hazards[h].row][hazards[h].column] != 0 && grid[oldRow][oldColumn] == 0)
						levelCounter--;
				}
				hazards[h].isIdle = true;
				hazards[h].isJumping = false;
				hazards[h].isLanded = false;
				hazards[h].isDead = false;
				break;
			} else{
				// Cleared for each hazard before the match; after a match the break keeps it true.
				// With no hazards the loop never runs and the flag keeps the false set by
				// initLevel.
				chainUpActive = false;
			}
		}
		return chainUpActive;
	}

	/**
	 * Moves the hazard directly below the active player down a row, records it in pushedHazard and
	 * returns whether there was one. Past the bottom row it respawns at its start on row
	 * rowCount-2. Such a hazard is never in the top row, since the player would be above row 0, so
	 * no goal count changes here.
	 */
	private boolean pushDown() {
		for (int h = 0; h < hazardCount; h++) {
			if (players[activeIndex].row + 1 == hazards[h].row
					&& players[activeIndex].column == hazards[h].column) {
				chainDownActive = true;
				hazards[h].row++;
				pushedHazard  = h;
				if(hazards[h].row > rowCount - 1 ){
					hazards[h].row = rowCount - 2;
					hazards[h].column = hazards[h].startColumn;
				}
				hazards[h].isIdle = false;
				hazards[h].isJumping = true;
				hazards[h].isLanded = false;
				hazards[h].isDead = false;
				break;
			} else {
				chainDownActive = false;
			}
		}
		return chainDownActive;
	}

	/**
	 * Moves the hazard directly left of the active player one column left, records it in
	 * pushedHazard and returns whether there was one. Past column 0 it respawns at its start; the
	 * count drops if it left a goal at column 0 and respawns off one, and any player on the
	 * respawn cell goes back to its own start.
	 */
	private boolean pushLeft() {

		for (int h = 0; h < hazardCount; h++) {
			if (players[activeIndex].row == hazards[h].row
					&& players[activeIndex].column - 1 == hazards[h].column) {
				chainLeftActive = true;
				hazards[h].column--;
				pushedHazard  = h;

				if (hazards[h].column < 0 ) {
					int oldRow = hazards[h].row;
					hazards[h].row = rowCount - 2;
					hazards[h].column = hazards[h].startColumn;
					if(grid[hazards[h].row][hazards[h].column] != 0 && grid[oldRow][0] == 0)
						levelCounter--;
					for(int p=0;p<playerCount;p++){
						if(hazards[h].row == players[p].row && hazards[h].column == players[p].column){
							players[p].row = rowCount - 1;
							players[p].column = players[p].startColumn;
						}
					}
				}
				hazards[h].isIdle = false;
				hazards[h].isJumping = false;
				hazards[h].isLanded = true;
				hazards[h].isDead = false;
				break;
			} else{
				chainLeftActive = false;
			}
		}
		return chainLeftActive;
	}

	/**
	 * Right-hand mirror of pushLeft, with the respawn past the last column; every hazard pushed
	 * right shows its dead sprite.
	 */
	private boolean pushRight() {
		for (int h = 0; h < hazardCount; h++) {
			if (players[activeIndex].row == hazards[h].row
					&& players[activeIndex].column + 1 == hazards[h].column) {
				chainRightActive = true;
				hazards[h].column++;
				pushedHazard  = h;

				if (hazards[h].column > columnCount - 1) {
					int oldRow = hazards[h].row;
					hazards[h].row = rowCount - 2;
					hazards[h].column = hazards[h].startColumn;
					if(grid[hazards[h].row][hazards[h].column] != 0 && grid[oldRow][columnCount - 1] == 0)
						levelCounter--;
					for(int p=0;p<playerCount;p++){
						if(hazards[h].row == players[p].row && hazards[h].column == players[p].column){
							players[p].row = rowCount - 1;
							players[p].column = players[p].startColumn;
						}
					}
				}
				hazards[h].isIdle = false;
				hazards[h].isJumping = false;
				hazards[h].isLanded = false;
				hazards[h].isDead = true;
				break;
			} else{
				chainRightActive = false;
			}
		}
		return chainRightActive;
	}

	/**
	 * This tests a chain push upward. The hazard is moved by pushUp and moved back here, so
	 * positions are unchanged afterwards. Just below the top row no second hazard fits, and the push
	 * would respawn the hazard, so it is not tried there.
	 */
	private boolean chainUp() {
		if (players[activeIndex].row > 1 && pushUp()) {
			hazards[pushedHazard].row++;
			// The else branch runs at h == pushedHazard and clears chainBlocked; a hazard two rows
			// up sets it and breaks, whichever index order the two have.
			for (int h = 0; h < hazardCount; h++) {
				if (h != pushedHazard) {
					if (players[activeIndex].row - 2 == hazards[h].row
							&& players[activeIndex].column == hazards[h].column) {
						chainBlocked = true;
						break;
					}
				} else {
					chainBlocked = false;
				}
			}
		} else {
			chainBlocked = false;
		}
		return chainBlocked;
	}
	
	/**
	 * Down mirror of chainUp: pushDown's move is undone on the next line, and the result says
	 * whether another hazard sits two rows below. The rowCount-2 guard skips rows where the push
	 * would respawn the hazard.
	 */
	private boolean chainDown() {
		if (players[activeIndex].row < rowCount - 2 && pushDown()) {
			hazards[pushedHazard].row--;
			for (int h = 0; h < hazardCount; h++) {
				if (h != pushedHazard) {
					if (players[activeIndex].row + 2 == hazards[h].row
							&& players[activeIndex].column == hazards[h].column) {
						chainBlocked = true;
						break;
					}
				} else {
					chainBlocked = false;
				}
			}
		} else {
			chainBlocked = false;
		}
		return chainBlocked;
	}

	/**
	 * Returns whether another player stands directly left of the active one. Each other player not
	 * directly left clears the flag, and the first one directly left sets it and stops the loop,
	 * so the result is true only if one is found. With one player the active one is compared with
	 * itself, which never matches, so a lone player is never blocked.
	 */
	private boolean isBlockedLeft() {
		for (int i = 0; i < playerCount; i++) {
			if ((i != activeIndex && playerCount > 1) || (i == activeIndex && playerCount == 1)) {
				if (players[activeIndex].row == players[i].row) {
					if (players[activeIndex].row == players[i].row && players[activeIndex].column - 1 != players[i].column) {
						blockedLeft = false;
						continue;
					} else {
						blockedLeft = true;
						break;
					}
				} else {
					blockedLeft = false;
					continue;
				}
			}
		}
		return blockedLeft;
	}

	/**
	 * Same scan as isBlockedLeft for the cell to the right.
	 */
	private boolean isBlockedRight() {
		for (int i = 0; i < playerCount; i++) {
			if ((i != activeIndex && playerCount > 1) || (i == activeIndex && playerCount == 1)) {
				if (players[activeIndex].row == players[i].row) {
					if (players[activeIndex].row == players[i].row && players[activeIndex].column + 1 != players[i].column) {
						blockedRight = false;
						continue;
					} else {
						blockedRight = true;
						break;
					}
				} else {
					blockedRight = false;
					continue;
				}
			}
		}
		return blockedRight;
	}

	/**
	 * Same scan for the cell above, comparing columns and the row above.
	 */
	private boolean isBlockedUp() {
		for (int i = 0; i < playerCount; i++) {
			if ((i != activeIndex && playerCount > 1) || (i == activeIndex && playerCount == 1)) {
				if (players[activeIndex].column == players[i].column) {
					if (players[activeIndex].column == players[i].column && players[activeIndex].row - 1 != players[i].row) {
						blockedUp = false;
						continue;
					} else {
						blockedUp = true;
						break;
					}
				} else {
					blockedUp = false;
					continue;
				}
			}
		}
		return blockedUp;
	}

	/**
	 * Same scan for the cell below.
	 */
	private boolean isBlockedDown() {
		for (int i = 0; i < playerCount; i++) {
			if ((i != activeIndex && playerCount > 1) || (i == activeIndex && playerCount == 1)) {
				if (players[activeIndex].column == players[i].column) {
					if (players[activeIndex].column == players[i].column && players[activeIndex].row + 1 != players[i].row) {
						blockedDown = false;
						continue;
					} else {
						blockedDown = true;
						break;
					}
				} else {
					blockedDown = false;
					continue;
				}
			}
		}
		return blockedDown;
	}
	
	/**
	 * After an up move, marks a hit for any player sharing a cell with a walker, or in the column
	 * of a walker sliding down while the active player slides up. hitRow points one row below the
	 * walker unless they share a cell. The return also reflects hits set earlier, since hitFlag is
	 * not cleared here.
	 */
	private boolean checkLandingUp(){
		for(int p=0;p<playerCount;p++){
			for(int w=0;w<walkerCount;w++){
				if((slideUp && walkers[w].isMovingDown && players[p].column == walkers[w].column) || (players[p].column == walkers[w].column && players[p].row == walkers[w].row)){
					hitRow = walkers[w].row + 1;
					hitColumn = walkers[w].column;
					if (players[p].column == walkers[w].column && players[p].row == walkers[w].row) {
						hitRow = walkers[w].row;
						hitColumn = walkers[w].column;
					}
					hitFlag = true;
					hitIndex = p;
				}
			}
		}
		return hitFlag;
	}
	
	/**
	 * Mirror of checkLandingUp after a down move: walkers sliding up, with hitRow one row above
	 * the walker unless the cells match.
	 */
	private boolean checkLandingDown(){
		for(int p=0;p<playerCount;p++){
			for(int w=0;w<walkerCount;w++){
				if((slideDown && walkers[w].isMovingUp && players[p].column == walkers[w].column) || (players[p].column == walkers[w].column && players[p].row == walkers[w].row)){
					hitRow = walkers[w].row - 1;
					hitColumn = walkers[w].column;
					if (players[p].column == walkers[w].column && players[p].row == walkers[w].row) {
						hitRow = walkers[w].row;
						hitColumn = walkers[w].column;
					}
					hitFlag = true;
					hitIndex = p;
				}
			}
		}
		return hitFlag;
	}
	
	/**
	 * Before an up move walkers will step down one row, so any player with a walker directly above
	 * is marked hit at the player's cell.
	 */
	private boolean checkWalkerAbove(){
		for(int p=0;p<playerCount;p++){
			for(int w=0;w<walkerCount;w++){
				if(players[p].row - 1 == walkers[w].row && players[p].column == walkers[w].column){
					hitRow = walkers[w].row + 1;
					hitColumn = walkers[w].column;
					hitFlag = true;
					hitIndex = p;
				}
			}
		}
		return hitFlag;
	}
	
	/**
	 * Before a down move walkers will step up one row, so any player with a walker directly below
	 * is marked hit at the player's cell.
	 */
	private boolean checkWalkerBelow(){
		for(int p=0;p<playerCount;p++){
			for(int w=0;w<walkerCount;w++){
				if(players[p].row + 1 == walkers[w].row && players[p].column == walkers[w].column){
					hitRow = walkers[w].row - 1;
					hitColumn = walkers[w].column;
					hitFlag = true;
					hitIndex = p;
				}
			}
		}
		return hitFlag;
	}
	
	/**
	 * Marks every cell -1, the unfilled value fillEmptyCells looks for, and drops all items.
	 */
	private void clearGrid() {
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				grid[row][col] = -1;
				items[row][col] = null;
			}
		}
	}

	/**
	 * Returns size distinct values in 0 to bound-1. Setting j to -1 restarts the duplicate scan
	 * after each reroll. There must be at least as many values available as size.
	 */
	private int[] randomColumns(int size, int bound) {
		int[] A = new int[size];

		for (int i = 0; i < size; i++) {

			int s = random.nextInt(bound);

			for (int j = 0; j < i; j++) {

				// Example: A = {3, 5} and the third draw is 5; it matches at j = 1 and rerolls to
				// 3, the rescan matches at j = 0 and rerolls to 1, and the next rescan passes, so
				// A[2] is 1.
				if (s == A[j]) {
					s = random.nextInt(bound);

					j = -1;

				}
			}
			A[i] = s;
		}

		return A;
	}

	/**
	 * Writes code 0 at each goal column in the top row; these are the only code-0 cells on the
	 * board.
	 */
	private void clearTopRow() {
		for (int i = 0; i < startColumns.length; i++) {

			grid[0][startColumns[i]] = 0;
		}
	}

	/**
	 * Puts one code-1 cell per walker into the leftmost top-row cells that are not goals, each
	 * scan starting after the previous walker's cell. Example: goals at columns 0 and 2 with two
	 * walkers give cells 1 and 3.
	 */
	private void placeTopBlocks() {
		for (int i = 0; i < walkerCount; i++) {
			for (int col2 = 0 + topCursor; col2 < columnCount; col2++) {
				if (grid[0][col2] != 0) {
					grid[0][col2] = 1;
					topCursor = col2 + 1;
					break;
				}
			}
		}
	}

	/**
	 * Same rejection draw as randomColumns, for the players' start columns; with bound columnCount
	 * - 1 the last column never holds a start.
	 */
	private int[] randomPlayerColumns(int size, int bound) {

		int[] A = new int[size];

		for (int i = 0; i < size; i++) {

			int s = random.nextInt(bound);

			for (int j = 0; j < i; j++) {

				if (s == A[j]) {
					s = random.nextInt(bound);

					j = -1;

				}
			}
			A[i] = s;
		}

		return A;

	}

	/**
	 * Marks each player start with code 2 in the bottom row; initLevel creates the Frogs from
	 * these cells.
	 */
	private void placeBottomBlocks() {
		for (int i = 0; i < playerColumns.length; i++) {

			grid[rowCount - 1][playerColumns[i]] = 2;
		}
	}

	/**
	 * Puts trapCount code-3 cells at distinct spots in rows 1 to 6 and columns 0 to 6. A repeated
	 * row and column pair rerolls both and restarts the comparison.
	 */
	private void placeTraps() {
		int[] A = new int[trapCount];
		int[] B = new int[trapCount];
		for (int i = 0; i < trapCount; i++) {

			int s = random.nextInt(6);
			int s2 = random.nextInt(7);

			for (int j = 0; j < i; j++) {

				if (s == A[j] && s2 == B[j]) {
					s = random.nextInt(6);
					s2 = random.nextInt(7);

					j = -1;

				}
			}
			A[i] = s;
			B[i] = s2;
			grid[s + 1][s2] = 3;
		}
	}

	/**
	 * Puts wallCount code-4 cells in the same area, never on a code-3 cell or an earlier wall,
	 * since each reroll restarts the scan. A reroll made inside the scan draws the column from 0
	 * to 5.
	 */
	private void placeWalls() {
		int[] A = new int[wallCount];
		int[] B = new int[wallCount];
		for (int i = 0; i < wallCount; i++) {

			int s;
			int s2;
			do {
				s = random.nextInt(6);
				s2 = random.nextInt(7);
			} while (grid[s + 1][s2] == 3);

			for (int j = 0; j < i; j++) {

				if ((s == A[j] && s2 == B[j]) || grid[s + 1][s2] == 3) {
					s = random.nextInt(6);
					s2 = random.nextInt(6);

					j = -1;

				}
			}
			A[i] = s;
			B[i] = s2;

			grid[s + 1][s2] = 4;
		}
	}

	/**
	 * Returns distinct hazard columns whose cell on row rowCount-2 is neither code 3 nor code 4.
	 * The first draw uses bound and rerolls use 0 to 6; with bound rowCount - 1 on the square
	 * board both give columns 0 to 6.
	 */
	private int[] randomHazardColumns(int size, int bound) {

		int[] A = new int[size];

		for (int i = 0; i < size; i++) {

			int s = random.nextInt(bound);

			while (grid[rowCount - 2][s] == 3 || grid[rowCount - 2][s] == 4) {
				s = random.nextInt(7);
			}

			for (int j = 0; j < i; j++) {

				if (s == A[j] || grid[rowCount - 2][s] == 3 || grid[rowCount - 2][s] == 4) {
					s = random.nextInt(7);

					j = -1;

				}
			}
			A[i] = s;
		}

		return A;

	}

	/**
	 * Level 1 gets no items. Elsewhere each cell in rows 1 to rowCount-3 that is not code 3 or 4
	 * gets an item with chance 1 in 7; kinds 0 to 5 add 20, 50 or 100 to maxScore and count in
	 * itemCount. Bonus pickups add 100 per walker on levels 10 to 24 and 300 per walker, 100 plus
	 * 200, on levels 25 to 60. Example: level 30, two walkers, items of kinds 0 and 2 give 20 +
	 * 100 + 600 = 720.
	 */
	private void spawnItems() {
		// items
		if (level != 1) {
			for (int row = 1; row < rowCount - 2; row++) {
				for (int col = 0; col < columnCount; col++) {
					int num = random.nextInt(7);

					if (num == 0) {
						if (grid[row][col] != 3 && grid[row][col] != 4) {
							items[row][col] = new SpriteHolder(this, random.nextInt(Images.flyImages.length));
							if (items[row][col].kind == 0 || items[row][col].kind == 3) {
								maxScore += 20;
								itemCount++;
							} else if (items[row][col].kind == 1
									|| items[row][col].kind == 4) {
								maxScore += 50;
								itemCount++;
							} else if (items[row][col].kind == 2
									|| items[row][col].kind == 5) {
								maxScore += 100;
								itemCount++;
							}
						}
					}
				}
			}
		}

		if (level >= 10 && level <= 24) {
			maxScore += walkerCount * 100;
		}

		if (level >= 25 && level <= 60) {
			maxScore += walkerCount * 300;
		}
	}

	/**
	 * Math.abs keeps the remainder of a negative draw in 0 to 4, so every cell still -1 becomes a
	 * plain tile coded 5 to 9.
	 */
	private void fillEmptyCells() {
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				if (grid[row][col] == -1) {
					int num = Math.abs(random.nextInt() % 5);
					grid[row][col] = num + 5;
				}
			}
		}
	}

	/**
	 * Score stars: 3 for a full score, otherwise score divided by a third of maxScore, at most 2
	 * and at least 0. Time stars: 2 for at most 60 seconds, 1 for at most 120. Example: maxScore
	 * 300 and score 250 in 90 s give 2 + 1 = 3. On level 1 maxScore and score are both 0, so it
	 * always gets 3 score stars.
	 */
	private void computeStars() {
		int pointsPerStar = maxScore / 3;
		if (score == maxScore) {
			starCount = 3;
		} else if (pointsPerStar > 0) {
			starCount = score / pointsPerStar;
			if (score != maxScore) {
				if(starCount == 3){
					starCount = 2;
				}	
			}
			if (starCount > 3){
				starCount = 3;
			}
			// The unpicked-item penalty can take the score below 0.
			if (starCount < 0){
				starCount = 0;
			}
			
		}
		int timeCount = (hours * 60 * 60) + (minutes * 60) + seconds;
	    if (timeCount <= 60) {
			starCount += 2;
		} else if (timeCount > 60 && timeCount <= 120) {
			starCount += 1;
		}
	}

	/**
	 * Subtracts half the value of every item still on the board, 10, 25 or 50 by kind pair, with a
	 * popup on each. Example: two 50-point items left cost 50.
	 */
	private void applyItemPenalty() {
		for (int p = 0; p < rowCount; p++) {
			for (int q = 0; q < columnCount; q++) {
				if (items[p][q] != null) {
					if (items[p][q].kind == 0 || items[p][q].kind == 3) {
						score -= 10;
						lastPoints = 10;
						popups.addElement(new NumberDisplay(this, 1, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
					} else if (items[p][q].kind == 1 || items[p][q].kind == 4) {
						score -= 25;
						lastPoints = 25;
						popups.addElement(new NumberDisplay(this, 1, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
					} else if (items[p][q].kind == 2 || items[p][q].kind == 5) {
						score -= 50;
						lastPoints = 50;
						popups.addElement(new NumberDisplay(this, 1, lastPoints, originX + q * cellWidth, originY - 15 + (p * cellHeight)));
					}
				}
			}
		}
	}


	/**
	 * Reports whether a slide or bounce-back is running, so a new move waits until paint finishes
	 * it; every level in initLevel's table has at least one walker.
	 */
	private boolean checkWalkerMoving(){
		// only the first walker is checked for a running move
		if (0 < walkers.length) {
			if(walkers[0].isPushedDown || walkers[0].isPushedLeft || walkers[0].isPushedRight || walkers[0].isPushedUp || walkers[0].isMovingDown || walkers[0].isMovingLeft || walkers[0].isMovingRight || walkers[0].isMovingUp){
				walkerMoving = true;
			} else{
				walkerMoving = false;
			}
		}
		return walkerMoving;
	}
	
	/**
	 * Pause menu actions: -1 hides the ads, 0 resumes, 1 restarts the level, 2 builds a fresh
	 * level and goes to the menu, 3 clicks the bottom ad. Option 2 stops the timer that initLevel
	 * has just started.
	 */
	private void runMenuOption(int index) {
		if (index == -1) {
			AdHelper.hideAds();
			AdHelper.setTopVisible(false);
			AdHelper.setBottomVisible(false);
			menuIndex = 0;
		}else if (index == 0) {
			startTimer();
			showPause = false;
		}else if (index == 1) {
			initLevel();
		} else if (index == 2) {
			initLevel();
			stopTimer();
			resetGame();
			starCount = 0;
		} else if (index == 3) {
			AdHelper.clickBottomAd();
			AdHelper.setBottomVisible(false);
			AdHelper.setTopVisible(false);
			menuIndex = 0;
		}
	}

	/**
	 * Stage-complete panel: words1 is the title in the second bold font, words2 to words4 sit
	 * below it, and three buttons follow, with goImage over the one at menuIndex. The title's
	 * vertical offset is a sixth of its own pixel width. menuIndex -1 or 3 marks no button.
	 */
	private void drawMenu(Graphics g, String words1, String words2, String words3, String words4) {
		int textHeight = LocalizedText.plainFont.getHeight();
		int height = this.getHeight() / 2 - (textHeight * 6 / 2);
		g.setColor(0xffffff);
		g.drawImage(Images.levelAlertImage, this.getWidth() / 2, this.getHeight() / 2 - 30, Graphics.HCENTER | Graphics.VCENTER);
		g.setFont(LocalizedText.boldFont);
		g.setColor(0, 0, 0);
		g.drawString(words4, this.getWidth() / 2 - LocalizedText.boldFont.stringWidth(words4) / 2, height + textHeight * 2,
				Graphics.TOP | Graphics.LEFT);
		g.drawString(words3, this.getWidth() / 2 - LocalizedText.boldFont.stringWidth(words3) / 2, height + textHeight,
				Graphics.TOP | Graphics.LEFT);
		g.drawString(words2, this.getWidth() / 2 - LocalizedText.boldFont.stringWidth(words2) / 2, height + textHeight
				+ LocalizedText.boldFontSecond.stringWidth(words1) / 6, Graphics.TOP | Graphics.LEFT);

		g.setFont(LocalizedText.boldFontSecond);
		g.drawString(words1, this.getWidth() / 2 - LocalizedText.boldFontSecond.stringWidth(words1) / 2, height
				+ LocalizedText.boldFontSecond.stringWidth(words1) / 6, Graphics.TOP | Graphics.LEFT);

		for (int i = 0; i < 3; i++) {
			g.drawImage(Images.levelCompleteMenuImages[i], (Images.levelCompleteMenuImages[0].getWidth() * i) + 20 + (i * 25), this.getHeight() / 2 + Images.levelCompleteMenuImages[0].getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			if (i == menuIndex) {
				g.drawImage(Images.goImage, (Images.levelCompleteMenuImages[0].getWidth() * i) + 20 + (i * 25), this.getHeight() / 2 + Images.levelCompleteMenuImages[0].getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			}
		}

		g.setColor(0xffffff);
	}

	/**
	 * Game-complete panel: same text layout as drawMenu over a dimmed backdrop, with two buttons
	 * for menuIndex 0 and 1; its own RuntimeException catch prints the error and returns to paint.
	 */
	private void drawAlert(Graphics g, String words1, String words2, String words3, String words4) {
		try{
		int textHeight = LocalizedText.plainFont.getHeight();
		int height = this.getHeight() / 2 - (textHeight * 6 / 2);
		g.setColor(0xffffff);
		g.drawImage(Images.pauseTransImage, this.getWidth() / 2, this.getHeight() / 2,Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(Images.levelAlertImage, this.getWidth() / 2, this.getHeight() / 2 - 30, Graphics.HCENTER|Graphics.VCENTER);
		g.setFont(LocalizedText.boldFont);
		g.setColor(0, 0, 0);
		g.drawString(words4, this.getWidth() / 2 - LocalizedText.boldFont.stringWidth(words4) / 2, height + textHeight * 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(words3, this.getWidth() / 2 - LocalizedText.boldFont.stringWidth(words3) / 2, height + textHeight, Graphics.TOP | Graphics.LEFT);
		g.drawString(words2, this.getWidth() / 2 - LocalizedText.boldFont.stringWidth(words2) / 2, height + textHeight+ LocalizedText.boldFontSecond.stringWidth(words1) / 6, Graphics.TOP | Graphics.LEFT);

		g.setFont(LocalizedText.boldFontSecond);
		g.drawString(words1, this.getWidth() / 2 - LocalizedText.boldFontSecond.stringWidth(words1) / 2, height+ LocalizedText.boldFontSecond.stringWidth(words1) / 6, Graphics.TOP | Graphics.LEFT);

		for (int i = 0; i < 2; i++) {
			g.drawImage(Images.gameCompleteMenuImages[i], (Images.gameCompleteMenuImages[1].getWidth() * i) + 20 + (i * 100), this.getHeight() / 2 + Images.gameCompleteMenuImages[1].getHeight() - 15, Graphics.TOP | Graphics.LEFT);
			if (i == menuIndex) {
				g.drawImage(Images.goImage, (Images.gameCompleteMenuImages[1].getWidth() * i) + 20 + (i * 100),this.getHeight() / 2 + Images.gameCompleteMenuImages[1].getHeight() - 15, Graphics.TOP | Graphics.LEFT);
			}
		}

		g.setColor(0xffffff);
		
		}catch(RuntimeException re){
			System.out.println("error in alerttt......................");
			re.printStackTrace();
		}
	}
	/**
	 * Passes the shared levelDone array with the level number to the host's settings store.
	 */
	private void saveProgress(int level){
      	levelSelect.host.settings.saveSettings(true,level, levelDone);
  	}
	

	/**
	 * Clears the pause, stage-over and exit panels and the menu index; called by showMenu.
	 */
	public final void reset() {
		showStageOver = false;
		showExit = false;
		showPause = false;
		menuIndex = 0;
	}

	/**
	 * Clears the panels and asks the host to show the main menu; it does not touch the timer.
	 */
	private void resetGame() {

		showStageOver = false;
		showExit = false;
		showPause = false;
		System.gc();
		levelSelect.host.showMenu();
		menuIndex = 0;
	}
	
	//Timer
	  protected final void tickClock(int cycles) {
	        frameTicks++;
	        if (frameTicks % 10 == 0) {
	            seconds++;
	            if (seconds == 60) {
	                minutes++;
	                seconds = 0;
	            }
	            if (minutes == 60) {
	                hours++;
	                minutes = 0;
	            }
	            frameTicks = 0;
	        }
	    } 
	  
	  /**
	   * Schedules a GameTicker every 100 ms after a first 100 ms delay, only when no timer is
	   * running, so repeated calls from initLevel, resume and showNotify never stack timers.
	   */
	  private void startTimer() {
	        if (timer == null) {
	            timer = new Timer();
	            timer.schedule(new GameTicker(this, this), 100, 100);
	      }
	    }
	  /**
	   * Does nothing when no timer is running, so paint can call it on every panel frame.
	   */
	  public final void stopTimer() {
	        if (timer != null) {
	            timer.cancel();
	            timer = null;
	        }
	    }
	  /**
	   * The clock stops while the canvas is off screen.
	   */
	  protected final void hideNotify() {
	        stopTimer();
	        super.hideNotify();
	    }
	  /**
	   * Restarts the clock when the canvas returns; if the pause panel is up, the next paint stops
	   * it again.
	   */
	  protected final void showNotify() {
	        startTimer();
	        super.showNotify();
	    }
	  /**
	   * Requests fresh ads once the call count passes 50 and is a multiple of 300, that is on
	   * calls 300, 600, 900 and so on.
	   */
	  public final void refreshAds() {
		  adTicks++;
		  if(adTicks > 50){
			  if(adTicks % 300 == 0){
			    	System.out.println("---In Game Requesting for updated Ads----");
			    	AdHelper.requestAds();
			  }
		  }
	  }  
}
