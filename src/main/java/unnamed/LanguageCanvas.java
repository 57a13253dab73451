package unnamed;

import app.Images;
import app.LocalizedText;
import app.MainMenu;
import app.SplashScreen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Language menu: draws the main menu's Menu, filled with the language names by whoever shows
 * this screen, and loads the chosen language.
 */
public final class LanguageCanvas extends Canvas {

	private SplashScreen splash;

	public LanguageCanvas(SplashScreen splash) {
		this.splash = splash;
		setFullScreenMode(true);
	}

	protected final void paint(Graphics g) {
		g.setColor(0x634405);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(Images.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		splash.mainMenu.menu.render(g);
		// Back is offered only when the menu was opened from Options.
		if (MainMenu.languageFromOptions) {
			g.drawImage(Images.backButton, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	protected final void keyPressed(int keyCode) {
		MainMenu mainMenu = splash.mainMenu;
		switch (keyCode) {
		// Up and down, as soft keys or digits, only move the highlight.
		case -1:
		case -2:
		case KEY_NUM2:
		case KEY_NUM8:
			mainMenu.menu.handleKey(keyCode);
			break;

		case -5:
		case -6:
		case KEY_NUM5:
			// The highlight index is used as the languageCodes index, so the menu must list the
			// languages in that order.
			GameLoader.language = mainMenu.menu.selected;
			new GameLoader(this);
			// Rebuilt after the texts are loaded, so it comes up in the chosen language.
			new LocalizedText();
			mainMenu.showMenu();
			break;

		case -7:
			// At startup a language must be chosen, so Back does nothing.
			if (MainMenu.languageFromOptions) {
				mainMenu.showMenu();
			}
			break;
		}
		repaint();
	}
}
