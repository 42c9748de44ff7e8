/*
 * Drives the main menu's entries other than SMS Box and Exit: Help's wrapped and scrolling text,
 * TextWrapper itself, Settings, a list drawn without icons, the alerts of Free Apps, Buy App and
 * About, and the shorter menu of a paid app. All tests in the class share one running MIDlet and
 * its in-memory record store, so settings saved by one test are still there in the next.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

import unnamed.AdManager;

public class MenuJobsTest extends MidletHarness {

	@Before
	public void atMainMenu() throws Exception {
		waitFor(SmsBoxCanvas.class);
		key(-7);
	}

	@Test
	public void helpIsWrappedScrollsAndGoesBack() throws Exception {
		// From SMS Box, two -1 presses wrap up to Exit and then Help, the sixth entry.
		key(-1);
		key(-1);
		key(-5);
		HelpCanvas help = waitFor(HelpCanvas.class);
		Vector lines = (Vector) field(help, "lines");
		// More than 40 lines shows the help text was wrapped; each line must fit in 230 pixels of
		// the 240-pixel-wide screen.
		assertTrue(lines.size() > 40);
		for (int i = 0; i < lines.size(); i++)
			assertTrue(lines.elementAt(i) + " is too wide", UiResources.smallFont.stringWidth((String) lines.elementAt(i)) <= 230);
		// At the top, -1 leaves topLine at 0 rather than wrapping as the menu does.
		key(-1);
		assertEquals(0, field(help, "topLine"));
		key(-2);
		key(-2);
		assertEquals(2, field(help, "topLine"));
		key(-1);
		assertEquals(1, field(help, "topLine"));
		key(-7);
		waitFor(SmsBoxCanvas.class);
		// Back from Help returns to the main menu with its first entry selected.
		assertEquals("SMS Box", items()[selected()]);
	}

	@Test
	public void textWrapperBreaksLinesAndCutsLongWords() {
		Font font = UiResources.smallFont;
		int width = font.stringWidth("abcdefghij");
		TextWrapper wrapper = new TextWrapper();
		// The two newlines in a row give an empty line, and the 25-letter word is cut at the width
		// of its own first ten letters into pieces of 10, 10 and 5 letters.
		wrapper.wrap("one two three four\nfive\n\nabcdefghijklmnopqrstuvwxy", width, font);
		Vector lines = wrapper.getLines();
		String[] got = new String[lines.size()];
		lines.copyInto(got);
		assertArrayEquals(new String[] { "one two", "three four", "five", "", "abcdefghij", "klmnopqrst", "uvwxy" }, got);
	}

	@Test
	public void settingsSaveOnOkAndNotOnBack() throws Exception {
		PreferenceStore store = midlet.mainCanvas.preferenceStore;
		// Initials index 2 is Dear in the list Hi, Hello, Dear, Create new.
		saveSettings(2, "Yours Paul");
		store.loadLastSettings();
		assertEquals("Dear", PreferenceStore.savedGreeting);
		assertEquals("Yours Paul", PreferenceStore.savedSignature);

		// the last entry, "Create new", asks for new initials, then for the signature
		key(-5);
		Form form = waitFor(Form.class);
		((ChoiceGroup) form.get(0)).setSelectedIndex(3, true);
		command("Ok");
		assertEquals(1, form.size());
		((TextField) form.get(0)).setString("Dr");
		command("Ok");
		assertEquals(2, form.size());
		command("Ok");
		waitFor(SmsBoxCanvas.class);
		store.loadLastSettings();
		// The new initials go in front of the list and become the saved greeting.
		assertArrayEquals(new String[] { "Dr", "Hi", "Hello", "Dear", "Create new" }, PreferenceStore.savedNames);
		assertEquals("Dr", PreferenceStore.savedGreeting);

		key(-5);
		form = waitFor(Form.class);
		((TextField) form.get(1)).setString("Nobody");
		// Back drops the changed signature, so the saved one stays.
		command("Back");
		waitFor(SmsBoxCanvas.class);
		store.loadLastSettings();
		assertEquals("Dr", PreferenceStore.savedGreeting);
		assertEquals("Yours Paul", PreferenceStore.savedSignature);

		// new initials typed and left by Back are not saved with the entry chosen next
		key(-5);
		form = waitFor(Form.class);
		((ChoiceGroup) form.get(0)).setSelectedIndex(4, true);
		command("Ok");
		((TextField) form.get(0)).setString("Zq");
		command("Back");
		waitFor(SmsBoxCanvas.class);
		key(-5);
		form = waitFor(Form.class);
		((ChoiceGroup) form.get(0)).setSelectedIndex(2, true);
		command("Ok");
		waitFor(SmsBoxCanvas.class);
		store.loadLastSettings();
		assertArrayEquals(new String[] { "Dr", "Hi", "Hello", "Dear", "Create new" }, PreferenceStore.savedNames);
		assertEquals("Hello", PreferenceStore.savedGreeting);
	}

	@Test
	public void listWithoutIconsDrawsEveryRowAndAShortLabelUnscrolled() {
		ItemListView list = new ItemListView();
		// The null argument gives a list without icons on a 240 by 320 screen.
		list.setup("Messages", new String[] { "A message far too long to show in one row", "Hi", "Yo" }, null, 240, 320);
		Image screen = Image.createImage(240, 320);
		// Several paints while the long first label is selected, then one after -2 selects Hi;
		// both the Hi and Yo rows must still show dark pixels.
		for (int i = 0; i < 6; i++)
			list.paintMenu(screen.getGraphics());
		list.handleKey(-2);
		list.paintMenu(screen.getGraphics());
		int row = UiResources.smallFont.getHeight();
		// Rows are a small-font line high and start 25 pixels down, so row 1, Hi, begins at 25
		// plus one row height.
		assertTrue("the selected short label", hasDark(screen, 25 + row, row));
		assertTrue("the row below it", hasDark(screen, 25 + 2 * row, row));
	}

	private static boolean hasDark(Image screen, int top, int height) {
		int[] pixels = new int[240 * height];
		screen.getRGB(pixels, 0, 240, 0, top, 240, height);
		for (int pixel : pixels) {
			// A sum of the three channels below 0x180, 384, means their mean is under 128, which
			// counts as dark.
			if ((pixel >> 16 & 0xff) + (pixel >> 8 & 0xff) + (pixel & 0xff) < 0x180)
				return true;
		}
		return false;
	}

	@Test
	public void freeAppsBuyAppAndAboutShowAlertsAndComeBack() throws Exception {
		key(-2);
		key(-2);
		key(-5);
		// The alert comes from the ad SDK's Free Apps call; after its two-second timeout the
		// display goes back to the main canvas.
		waitForAlert("No free apps to offer: the ad network is not available.");
		waitFor(SmsBoxCanvas.class);
		// The selection stayed on Free Apps, index 2, so one -2 reaches Buy App.
		key(-2);
		key(-5);
		waitForAlert("Purchase refused. The app stays unpaid.");
		waitFor(SmsBoxCanvas.class);
		key(-7);
		assertEquals("Buy App", items()[3]);
		// Had -7 left the selection on Buy App at 3, four -2 presses would wrap to SMS Box; the
		// About alert shows they start from the first entry and stop at About, index 4.
		key(-2);
		key(-2);
		key(-2);
		key(-2);
		key(-5);
		waitForAlert("SMS Box 1.0");
		waitFor(SmsBoxCanvas.class);
	}

	@Test
	public void paidMenuHasNoBuyAppAndKeepsItsActions() throws Exception {
		AdManager.paid = true;
		try {
			// -7 rebuilds the menu, which now leaves out Buy App.
			key(-7);
			assertArrayEquals(new String[] { "SMS Box", "Settings", "Free Apps", "About", "Help", "Exit" }, items());
			assertEquals(6, ImageLoader.menuImages.length);
			// Three -1 presses wrap from SMS Box to Exit, Help and then About.
			key(-1);
			key(-1);
			key(-1);
			key(-5);
			waitForAlert("SMS Box 1.0");
			waitFor(SmsBoxCanvas.class);
		} finally {
			// Puts back the unpaid state, so later tests in this JVM see the seven-entry menu.
			AdManager.paid = false;
		}
	}
}
