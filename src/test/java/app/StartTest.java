/*
 * Checks the start: the splash screen comes first, then the main menu with seven entries, each
 * with an icon. It also checks that the selection wraps, that the menu repaints on a timer, and
 * that a pause and resume keep the same canvas on show.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest extends MidletHarness {

	@Test
	public void splashThenMainMenuThatWraps() throws Exception {
		assertTrue(firstScreen instanceof SplashCanvas);
		assertArrayEquals(new String[] { "SMS Box", "Settings", "Free Apps", "Buy App", "About", "Help", "Exit" }, items());
		assertEquals(7, ImageLoader.menuImages.length);
		for (int i = 0; i < 7; i++)
			assertNotNull(ImageLoader.menuImages[i]);
		// From the first entry, -1 wraps to the last, 6; two -2 presses wrap past the end to 0 and
		// then 1.
		key(-1);
		assertEquals(6, midlet.mainCanvas.menu.selectedIndex);
		key(-2);
		key(-2);
		assertEquals(1, midlet.mainCanvas.menu.selectedIndex);
	}

	@Test
	public void mainMenuRefreshesTwiceASecondAndAResumeKeepsIt() throws Exception {
		SmsBoxCanvas canvas = midlet.mainCanvas;
		Thread.sleep(500);
		int before = (Integer) field(canvas, "tick");
		Thread.sleep(2000);
		// Twice a second gives about 4 counts in 2 s; accepting 2 to 5 allows for timer jitter.
		int refreshes = (Integer) field(canvas, "tick") - before;
		assertTrue(refreshes + " refreshes in 2 s", refreshes >= 2 && refreshes <= 5);

		MIDletAccess platform = MIDletBridge.getMIDletAccess(midlet);
		platform.pauseApp();
		// The resume must reuse the main canvas and show it again rather than build a new one.
		platform.startApp();
		Thread.sleep(500);
		assertSame(canvas, midlet.mainCanvas);
		assertSame(canvas, current());
	}
}
