package app;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.assertTrue;

/**
 * Starts the real StartMidlet once per test JVM in MicroEmulator's headless mode, then drives
 * the screen it shows as the phone does: keys and taps go through the emulator's event queue.
 */
final class Emulator {

	/** Messages the emulator reports, such as the addresses platformRequest asked it to open. */
	static final List<String> messages = new Vector<>();

	private static StartMidlet midlet;

	private static MainMenu mainMenu;

	/** Starts the MIDlet and waits until the splash has handed over to the next screen. */
	static synchronized StartMidlet start() {
		// Started once per JVM; every test shares this MIDlet and its static state, so each test
		// must leave a screen that leads back to the main menu.
		if (midlet == null) {
			System.setProperty("java.awt.headless", "true");
			// Added before the emulator starts, so messages from startup are kept too.
			Message.addListener((level, title, text, error) -> messages.add(text));
			Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
					"app.StartMidlet" });
			midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
			waitFor(() -> current() != null && !(current() instanceof SplashScreen));
		}
		return midlet;
	}

	/**
	 * Starts the MIDlet and picks English in the language menu; later calls go back to the main
	 * menu from any screen, as each screen's way back does.
	 */
	static MainMenu startInMainMenu() {
		start();
		if (mainMenu == null) {
			// On the first call the language menu shows with English highlighted, so select picks
			// it.
			press(-5);
			mainMenu = (MainMenu) current();
		} else {
			// Goes straight to the main menu, whatever screen the last test left.
			mainMenu.showMenu();
			settle();
		}
		return mainMenu;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Presses each key in turn and waits until the MIDlet has handled it. */
	static void press(int... keys) {
		for (int key : keys) {
			display().keyPressed(key);
			settle();
		}
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	static void drag(int fromY, int toY) {
		display().pointerPressed(120, fromY);
		display().pointerDragged(120, toY);
		settle();
	}

	/**
	 * Waits for every event queued before this call, keys included, to be handled; twice, since
	 * a screen that a key shows is queued while the key is handled.
	 */
	static void settle() {
		for (int round = 0; round < 2; round++) {
			CountDownLatch done = new CountDownLatch(1);
			// callSerially runs after the events queued before it, so the latch opens once they
			// are handled.
			Display.getDisplay(midlet).callSerially(done::countDown);
			try {
				assertTrue("event queue stalled", done.await(10, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// Polls every 20 ms and fails the test after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Paints the current screen into a 240x320 image, as the phone's display would. */
	static Image paint() {
		Image image = Image.createImage(240, 320);
		display().paint(image.getGraphics());
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The alpha byte is dropped, so results compare with 0xRRGGBB constants.
		return rgb[0] & 0xFFFFFF;
	}

	/** Reads a field the class keeps to itself, such as a panel flag of GameCanvas. */
	static Object field(Object owner, String name) {
		try {
			// Finds only fields declared on the owner's own class, not inherited ones.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private Emulator() {
	}
}
