/*
 * Plays levels through the emulator. Each test reaches a level through Play and the level select,
 * then rewrites the board and actor positions through the game's public fields, sends keys, and
 * reads private state such as flags and the clock through Emulator.field. The emulator runs once
 * per JVM, so static state such as SettingsStore.levelUnlocked and GameCanvas.level keeps whatever
 * earlier tests left.
 */
package app;

import static app.Emulator.current;
import static app.Emulator.field;
import static app.Emulator.paint;
import static app.Emulator.pixel;
import static app.Emulator.press;
import static app.Emulator.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The game screen, played through the level select as the MIDlet starts it. */
public class GameTest {

	private static final int HUD = 0xDEB887, FROG = 0x32CD32;

	/** From the main menu: Play, unlock the level as saved progress would, pick it, select. */
	private static GameCanvas startLevel(int level) {
		Emulator.startInMainMenu();
		press(-5);
		// The unlock is set after Play because Play reloads the unlocks from the record store,
		// which would overwrite it if it were set before.
		SettingsStore.levelUnlocked[level - 1] = true;
		// One -4 per level after the first, so level 23 takes 22 presses.
		for (int i = 1; i < level; i++) {
			press(-4);
		}
		press(-5);
		assertTrue("level " + level + " did not start", current() instanceof GameCanvas);
		assertEquals(level, GameCanvas.level);
		return (GameCanvas) current();
	}

	/** A plain board, the first frog at (row, column) and the first stork at (0, storkColumn). */
	private static void arrange(GameCanvas game, int row, int column, int storkColumn) {
		// Every cell of rows 0 to 7 gets 5, covering the level's own layout. Only the first frog
		// and the first stork are placed; the other actors stay where the level put them.
		for (int r = 0; r < 8; r++) {
			Arrays.fill(game.grid[r], 5);
		}
		game.players[0].row = row;
		game.players[0].column = column;
		game.walkers[0].row = 0;
		game.walkers[0].column = storkColumn;
	}

	private static boolean flag(GameCanvas game, String name) {
		return ((Boolean) field(game, name)).booleanValue();
	}

	/**
	 * Folds seconds and frameTicks into one number, so that two readings show whether the clock
	 * moved.
	 */
	private static int clock(GameCanvas game) {
		return ((Integer) field(game, "seconds")).intValue() * 10 + ((Integer) field(game, "frameTicks")).intValue();
	}

	@Test
	public void frogOnTargetCompletesLevelAndUnlocksTheNext() {
		GameCanvas game = startLevel(1);
		arrange(game, 1, 3, 6);
		// Cell (0, 3) above the frog at (1, 3) becomes 0, the cell the frog must reach.
		game.grid[0][3] = 0;
		// -1 takes the frog from row 1 to row 0, and the stork goes from row 0 to row 1.
		press(-5, -1);
		assertEquals(0, game.players[0].row);
		assertEquals("the stork mirrors the move", 1, game.walkers[0].row);
		waitFor(() -> flag(game, "showStageOver"));
		assertEquals("full score in time", 5, ((Integer) field(game, "starCount")).intValue());

		// Menu, the third button; then the progress comes back from the record store alone.
		press(-4, -4, -5);
		assertTrue(current() instanceof MainMenu);
		// Because Play reloads the unlocks, seeing index 1 set again shows that the level-complete
		// screen stored it.
		Arrays.fill(SettingsStore.levelUnlocked, false);
		press(-5);
		assertTrue(SettingsStore.levelUnlocked[1]);
		press(-4, -5);
		assertTrue(current() instanceof GameCanvas);
		assertEquals(2, GameCanvas.level);
	}

	@Test
	public void frogCaughtByStorkFailsAndRetryRestarts() {
		GameCanvas game = startLevel(1);
		arrange(game, 2, 3, 3);
		// The frog steps from row 2 to row 1 and the stork, mirroring, from row 0 to row 1, so
		// both end on (1, 3).
		press(-5, -1);
		waitFor(() -> flag(game, "levelFailed"));
		// -5 on the failure screen retries: the frog is back on row 7 with no moves counted.
		press(-5);
		assertFalse(flag(game, "levelFailed"));
		assertEquals(7, game.players[0].row);
		assertEquals(0, ((Integer) field(game, "moves")).intValue());
	}

	@Test
	public void pauseStopsClockAndResumeStartsIt() throws InterruptedException {
		GameCanvas game = startLevel(1);
		press(-7);
		assertTrue(flag(game, "showPause"));
		int paused = clock(game);
		// Half a second in pause must leave the clock reading unchanged.
		Thread.sleep(500);
		assertEquals(paused, clock(game));
		press(-5);
		assertFalse(flag(game, "showPause"));
		waitFor(() -> clock(game) > paused);
	}

	@Test
	public void levelWithTwoWallsAndNoTrapsStarts() {
		GameCanvas game = startLevel(32);
		// The HUD colour at (120, 2) shows that the whole frame was painted.
		assertEquals(HUD, pixel(paint(), 120, 2));
		assertEquals(2, game.players.length);
	}

	@Test
	public void levelWithOneHeavyFrogDrawsAfterTheSecondWasPushed() {
		GameCanvas game = startLevel(23);
		arrange(game, 7, 3, 7);
		game.players[1].row = 7;
		game.players[1].column = 6;
		game.hazards[0].column = 0;
		game.hazards[1].column = 3;
		// The first frog moving up from row 7 pushes the hazard in column 3, which ends on row 5,
		// and its index 1 is recorded.
		press(-1);
		assertEquals(5, game.hazards[1].row);
		assertEquals(1, game.pushedHazard);

		// Pause, Menu, then level 19 with a fly on the board, where paint reads the pushed index.
		press(-7, -4, -4, -5);
		GameCanvas next = startLevel(19);
		// Restarts through the pause menu until items holds at least one non-null entry, so the
		// paint below draws a fly.
		while (Arrays.stream((Object[][]) field(next, "items")).flatMap(Arrays::stream).allMatch(c -> c == null)) {
			press(-7, -4, -5);
		}
		assertEquals(HUD, pixel(paint(), 120, 2));
	}

	@Test
	public void heavyFrogPushedOffTheEdgeRespawnsAtItsStart() {
		GameCanvas game = startLevel(19);
		arrange(game, 3, 6, 4);
		game.grid[0][7] = 0;
		FrogActor heavy = game.hazards[0];
		heavy.row = 3;
		heavy.column = 7;
		heavy.startColumn = 0;
		// The frog steps from column 6 to 7 and pushes the heavy frog past column 7. The heavy
		// frog reappears on row 6 in its start column 0, and the stork mirrors the move from
		// column 4 to 3.
		press(-5, -4);
		assertEquals(6, heavy.row);
		assertEquals(0, heavy.column);
		assertEquals(7, game.players[0].column);
		assertEquals("it left no flag cell", 0, game.levelCounter);
		assertEquals("the stork mirrors the move", 3, game.walkers[0].column);
	}

	@Test
	public void heavyFrogCaughtByStorkFailsOnce() {
		GameCanvas game = startLevel(19);
		arrange(game, 7, 0, 3);
		// Placing the heavy frog on the stork's cell (0, 3) fails the level with no key pressed.
		// The paint that follows must not redo the hit.
		game.hazards[0].row = 0;
		game.hazards[0].column = 3;
		waitFor(() -> flag(game, "levelFailed"));
		paint();
		assertFalse("the hit effect is over", game.hazardHitFlag);
	}

	@Test
	public void idleFrogThatMovedDownIsDrawn() {
		GameCanvas game = startLevel(10);
		arrange(game, 7, 0, 7);
		Frog idle = game.players[1];
		idle.row = 3;
		idle.column = 5;
		idle.upward = false;
		idle.downward = true;
		assertFalse(idle.active);
		// The test takes cells as 30 pixels square with the board 25 pixels down, so cell (3, 5)
		// centres at x 165, y 130.
		assertEquals(FROG, pixel(paint(), 5 * 30 + 15, 25 + 3 * 30 + 15));
	}
}
