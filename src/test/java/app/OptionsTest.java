/*
 * Opens Options from the main menu and checks each item. Language reloads every text, About and
 * Help show wrapped text in HelpCanvas's panel, and Back, by key -7 or by a tap, returns to the
 * main menu. Private panel state is read through Emulator.field.
 */
package app;

import static app.Emulator.current;
import static app.Emulator.field;
import static app.Emulator.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;

import org.junit.Test;

import unnamed.LanguageCanvas;

/** Options: Language, About and Help, and the way back from each. */
public class OptionsTest {

	/** Main menu, then Options. */
	private static MainMenu openOptions() {
		MainMenu mainMenu = Emulator.startInMainMenu();
		// Two steps down from the first item reach Options, the third item.
		press(-2, -2, -5);
		assertArrayEquals(LocalizedText.optionMenuItems, mainMenu.menu.items);
		return mainMenu;
	}

	@Test
	public void languageSwitchesTextsAndBackKeepsThem() {
		MainMenu mainMenu = openOptions();
		// -5 opens Language, the first option; one step down then picks French, the second
		// language.
		press(-5);
		assertTrue(current() instanceof LanguageCanvas);
		press(-2, -5);
		assertTrue(current() instanceof MainMenu);
		assertArrayEquals(new String[] { "Jouer", "Autres jeux", "Options", "Quitter" }, mainMenu.menu.items);
		assertEquals("Niveau", LocalizedText.gameLevelLabel);
		assertTrue(LocalizedText.helpText.contains("grenouille"));

		// -7 in a language menu opened from Options leaves without loading anything, so German is
		// not picked and the French texts stay. Because they are static, they also stay for later
		// tests.
		openOptions();
		press(-5, -2, -2, -7);
		assertTrue(current() instanceof MainMenu);
		assertArrayEquals(new String[] { "Jouer", "Autres jeux", "Options", "Quitter" }, mainMenu.menu.items);
	}

	@Test
	public void backInOptionsReturnsToMainMenu() {
		MainMenu mainMenu = openOptions();
		press(-7);
		assertArrayEquals(LocalizedText.mainMenuItems, mainMenu.menu.items);
	}

	@Test
	public void aboutShowsLicenceBrokenAtMarkers() {
		openOptions();
		press(-2, -5);
		assertTrue(current() instanceof HelpCanvas);
		String[] lines = (String[]) field(field(current(), "helpPanel"), "lines");
		assertTrue(Arrays.asList(lines).contains("Licence Version 2.0.0"));
		press(-7);
		assertTrue(current() instanceof MainMenu);
	}

	@Test
	public void helpIsWrappedScrollsAndTapOnBackReturns() {
		openOptions();
		press(-2, -2, -5);
		HelpCanvas help = (HelpCanvas) current();
		Object panel = field(help, "helpPanel");
		Font font = (Font) field(panel, "font");
		List<String> lines = Arrays.asList((String[]) field(panel, "lines"));
		for (String line : lines) {
			// Each line must fit within the screen width less 5 pixels.
			assertTrue(line, font.stringWidth(line) <= help.getWidth() - 5);
		}
		// each part of the help text between two markers starts a line of its own
		for (String part : LocalizedText.helpText.split(">")) {
			String first = part.trim().split(" ")[0];
			assertTrue(first, lines.stream().anyMatch(line -> line.startsWith(first)));
		}
		Emulator.paint();

		press(-2);
		// Down scrolls, up returns to the top, and a 50-pixel downward drag scrolls again.
		assertTrue(ScrollText.scrollOffset > 0);
		press(-1);
		assertEquals(0, ScrollText.scrollOffset);
		Emulator.drag(100, 150);
		assertTrue(ScrollText.scrollOffset > 0);
		// A tap 5 pixels from the bottom-right corner hits Back.
		Emulator.tap(help.getWidth() - 5, help.getHeight() - 5);
		assertTrue(current() instanceof MainMenu);
	}
}
