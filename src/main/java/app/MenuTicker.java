package app;

import java.util.TimerTask;

/**
 * This class extends abstract TimerTask class and overrides run() method which
 * is responsible for animating contents on menu screen
 */
final class MenuTicker extends TimerTask {

	/** reference to menu canvas */
	private MainMenu menu;

	/**
	 * Constructor
	 * 
	 * @param menu
	 *            Reference to menu canvas
	 */
	public MenuTicker(MainMenu menu) {
		this.menu = menu;
	}

	/**
	 * Auto-refresh canvas, through repaint() method
	 */
	public final void run() {
		
		// Ad counters update before repaint so the new state is drawn in the same tick.
		menu.onTick();
		menu.repaint();
		
	}
}
