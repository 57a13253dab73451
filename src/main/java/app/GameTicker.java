package app;

import java.util.TimerTask;

/**
 * This class extends abstract TimerTask class and overrides run() method which
 * is responsible for animating contents on game screen
 */
final class GameTicker extends TimerTask {

	/** Reference to game's canvas */
	private GameCanvas game;

	/**
	 * Constructor
	 * 
	 * @param game
	 *            Reference to game canvas
	 */
	public GameTicker(GameCanvas canvas, GameCanvas game) {
		this.game = game;
	}

	/**
	 * Auto-refresh canvas, through repaint() method
	 */
	public final void run() {
		
		// Call canvas's tick method
		
		game.refreshAds();
		
		// Counts one tick on the game clock, which adds a second every ten ticks, then repaints.
		game.tickClock(10);
		game.repaint();
	}
}
