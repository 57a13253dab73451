package app;

import static app.Emulator.current;
import static app.Emulator.press;
import static app.Emulator.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.SettingsStore;
import unnamed.SplashCanvas;

/** Exit: the rate prompt on the launches it is due, else the MIDlet ends. */
public class ExitTest {

	/** Stores the launch count, then counts a launch as the MIDlet's start does. */
	private static void launch(MainMenu mainMenu, int storedCount) {
		new SettingsStore(null).writeOpenCount(storedCount);
		new SplashCanvas(mainMenu);
	}

	@Test
	public void exitPromptsOnDueLaunchesAndOtherwiseEnds() {
		MainMenu mainMenu = Emulator.startInMainMenu();
		StartMidlet midlet = Emulator.start();
		// Holds only while this is the first launch counted in the JVM.
		assertFalse("the first launch is not due", SplashCanvas.rateDue);

		launch(mainMenu, 1);
		// Up from Play wraps to Exit, the last item; select then exits.
		press(-1, -5);
		assertTrue(current() instanceof SplashCanvas);
		Emulator.paint();
		press(-7);
		assertSame(mainMenu, current());

		launch(mainMenu, 4);
		press(-1, -5);
		assertTrue(current() instanceof SplashCanvas);
		// A tap near the bottom left goes to the rating address and back to the menu.
		Emulator.tap(60, 310);
		assertSame(mainMenu, current());
		waitFor(() -> Emulator.messages.stream().anyMatch(m -> m.contains("http://www.rating.example/ovi/rateit.aspx")));

		// Exit again: no prompt now, the MIDlet ends and the emulator's launcher takes over.
		press(-1);
		// Not through press: the MIDlet ends while handling this key, so its queue is not waited
		// on; the wait below checks the emulator's current MIDlet instead.
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(-5);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
