/*
 * Checks that choosing Exit ends the MIDlet: from the first entry, -1 wraps up to Exit, the last
 * entry, and -5 chooses it.
 */
package app;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletHarness {

	@Test
	public void exitEndsTheMidlet() throws Exception {
		key(-1);
		key(-5);
		// Polls up to 100 times 50 ms, five seconds, for the emulator to drop this MIDlet.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++)
			Thread.sleep(50);
		assertTrue(StartMidlet.isEndInstanceRunning);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
