package app;

import static app.Emulator.current;
import static app.Emulator.field;
import static app.Emulator.pixel;
import static app.Emulator.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The level select: pages of 12 of the 60 levels, locked levels, and the way back. */
public class LevelSelectTest {

	@Test
	public void arrowsChangePagesLockedLevelStaysAndBackReturns() {
		MainMenu mainMenu = Emulator.startInMainMenu();
		press(-5);
		LevelSelectCanvas levels = (LevelSelectCanvas) current();
		assertTrue(SettingsStore.levelUnlocked[0]);
		assertFalse(SettingsStore.levelUnlocked[12]);
		// 60 levels at 12 per page give 5 pages.
		assertEquals(5, field(levels, "totalScreen"));

		press(-2, -2, -2, -2, -4);
		assertEquals(13, field(levels, "currentIndex"));
		assertEquals(2, field(levels, "currentScreen"));
		// the second of the five page dots is the current one
		assertEquals(0x04b404, pixel(Emulator.paint(), 120 - 45 + 18 + 4, 34));
		press(-5);
		// The selected level is locked, so select keeps this screen.
		assertSame(levels, current());

		press(-1, -1, -1, -1, -3, -3);
		assertEquals(59, field(levels, "currentIndex"));
		// The last level, on the last page.
		assertEquals(5, field(levels, "currentScreen"));

		press(-7);
		assertSame(mainMenu, current());
	}
}
