package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends MidletHarness {

	@Test
	public void splashThenMainMenuThatWraps() throws Exception {
		assertTrue(firstScreen instanceof SplashCanvas);
		assertArrayEquals(new String[] { "SMS Box", "Settings", "Free Apps", "Buy App", "About", "Help", "Exit" }, items());
		assertEquals(7, ImageLoader.menuImages.length);
		for (int i = 0; i < 7; i++)
			assertNotNull(ImageLoader.menuImages[i]);
		key(-1);
		assertEquals(6, midlet.mainCanvas.menu.selectedIndex);
		key(-2);
		key(-2);
		assertEquals(1, midlet.mainCanvas.menu.selectedIndex);
	}
}
