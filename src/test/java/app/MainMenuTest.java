/*
 * Checks the main menu after English is chosen: it shows LocalizedText.mainMenuItems, the
 * highlight wraps over its four items, and the second item makes the emulator report an address to
 * open.
 */
package app;

import static app.Emulator.press;
import static app.Emulator.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The main menu: its items, the highlight, and More Apps. */
public class MainMenuTest {

	@Test
	public void highlightWrapsAtBothEnds() {
		MainMenu mainMenu = Emulator.startInMainMenu();
		assertArrayEquals(LocalizedText.mainMenuItems, mainMenu.menu.items);
		assertEquals(0, mainMenu.menu.selected);
		// From the first item, -1 wraps to index 3, and -2 wraps back to 0.
		press(-1);
		assertEquals(3, mainMenu.menu.selected);
		press(-2);
		assertEquals(0, mainMenu.menu.selected);
		press(-2);
		assertEquals(1, mainMenu.menu.selected);
		Emulator.paint();
	}

	@Test
	public void moreAppsAsksTheDeviceToOpenItsAddress() {
		Emulator.startInMainMenu();
		press(-2, -5);
		waitFor(() -> Emulator.messages.stream().anyMatch(m -> m.endsWith(
				"http://www.samplegames.example/wap/index.aspx?Appid=APP_ID&Cid=10000")));
	}
}
