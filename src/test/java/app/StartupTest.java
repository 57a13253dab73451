/*
 * Checks the start: the screen after the splash is the language menu with six names, read through
 * LanguageCanvas's private splash field, and two steps down pick German for the main menu. It
 * passes only if it is the first test in the JVM to start the emulator.
 */
package app;

import static app.Emulator.current;
import static app.Emulator.field;
import static app.Emulator.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.LanguageCanvas;

/** The start: splash, then the language menu, then the main menu in the chosen language. */
public class StartupTest {

	@Test
	public void splashOpensLanguageMenuAndChoiceSetsMainMenuTexts() {
		Emulator.start();
		assertTrue(current() instanceof LanguageCanvas);
		SplashScreen splash = (SplashScreen) field(current(), "splash");
		assertArrayEquals(new String[] { "English", "French", "German", "Portuguese", "Russian", "Spanish" },
				splash.mainMenu.menu.items);
		Emulator.paint();

		press(-2, -2, -5);
		assertTrue(current() instanceof MainMenu);
		assertArrayEquals(new String[] { "Spielen", "Mehr Apps", "Optionen", "Beenden" }, splash.mainMenu.menu.items);
	}
}
