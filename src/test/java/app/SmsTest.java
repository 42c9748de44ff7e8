/*
 * Drives the SMS Box entry through its category and occasion lists to the compose form, and sends
 * to typed numbers and to contacts picked from the phone book. Each sent message is checked
 * through the "SMS to" line the SMS connection prints on standard output, taken from the output
 * that follows a mark() set before the send. The contacts come from the file named by the
 * pim.contacts property; one test swaps in a temporary file and restores the old name.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class SmsTest extends MidletHarness {

	@Before
	public void atMainMenu() throws Exception {
		waitFor(SmsBoxCanvas.class);
		key(-7);
	}

	private static String[] messagesOf(String occasion) {
		return ResourceReader.split(new ResourceReader().readResource("/dataFile/" + occasion), "#");
	}

	/** SMS Box, the first category, its first occasion (Anniversary), then its second message. */
	private static Form composeSecondAnniversaryMessage() throws Exception {
		// Expects the main menu with SMS Box selected, as atMainMenu and backToMainMenu leave it.
		key(-5);
		key(-5);
		waitFor(OccasionCanvas.class);
		// -5 opens Anniversary, the first occasion; -2 then selects its second message and -5
		// opens the compose form.
		key(-5);
		key(-2);
		key(-5);
		return waitFor(Form.class);
	}

	/**
	 * Add Contacts, with the event thread held as on a slow phone: it takes up no screen until the
	 * list's thread has read the contacts and had a moment to set its alert, then the list.
	 */
	private static ContactsList addContacts() throws Exception {
		final String[] before = ContactsList.names;
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				try {
					// Reading the contacts gives ContactsList.names a new array, so a changed
					// reference shows the read; the wait ends after 200 times 50 ms, ten seconds,
					// if the names never change.
					for (int i = 0; i < 200 && ContactsList.names == before; i++)
						Thread.sleep(50);
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
		});
		// command() calls the listener on this test thread, so it runs while the runnable above
		// holds the event thread.
		command("Add Contacts");
		return waitFor(ContactsList.class);
	}

	private static void backToMainMenu() throws Exception {
		// From a message list, -7 steps back to the occasions, again to the categories on the main
		// canvas, and a third time to the main menu.
		key(-7);
		key(-7);
		waitFor(SmsBoxCanvas.class);
		key(-7);
	}

	@Test
	public void browseCategoriesOccasionsAndMessagesAndBack() throws Exception {
		key(-5);
		assertArrayEquals(OccasionCatalog.CATEGORY_NAMES, items());
		// Walks the first three categories and every occasion in each.
		for (int category = 0; category < 3; category++) {
			key(-5);
			waitFor(OccasionCanvas.class);
			String[] occasions = OccasionCatalog.OCCASION_NAMES[category];
			assertArrayEquals(occasions, items());
			for (int occasion = 0; occasion < occasions.length; occasion++) {
				key(-5);
				String[] messages = messagesOf(occasions[occasion]);
				assertTrue(occasions[occasion], messages.length >= 3);
				assertArrayEquals(occasions[occasion], messages, items());
				key(-7);
				assertArrayEquals(occasions, items());
				// Back from a message list keeps the opened occasion selected, so one -2 moves to
				// the next.
				assertEquals(occasion, selected());
				key(-2);
			}
			key(-7);
			waitFor(SmsBoxCanvas.class);
			assertArrayEquals(OccasionCatalog.CATEGORY_NAMES, items());
			assertEquals(category, selected());
			key(-2);
		}
		// -7 from the categories returns to the main menu, whose second label is Settings.
		key(-7);
		assertEquals("Settings", items()[1]);
	}

	@Test
	public void sendToTypedNumberAndRefuseNoNumber() throws Exception {
		Form form = composeSecondAnniversaryMessage();
		String text = messagesOf("Anniversary")[1];
		String greeting = PreferenceStore.savedGreeting, signature = PreferenceStore.savedSignature;
		// The form's text field holds the greeting, a " ..." placeholder, the message and the
		// signature on three lines.
		assertEquals(greeting + " ...,\n" + text + "\n" + signature, ((TextField) form.get(1)).getString());

		for (int round = 0; round < 3; round++) {
			int mark = mark();
			// With an empty To field, Send shows an alert, returns to the form and prints nothing.
			command("Send");
			waitForAlert("Enter Valid Number!!!");
			waitFor(Form.class);
			assertEquals("", printedSince(mark, "SMS to"));

			String number = "555012" + round;
			for (char digit : number.toCharArray())
				key(digit);
			assertEquals(number, ((TextField) form.get(0)).getString());
			command("Send");
			waitForAlert("Message Sent Successfully...");
			waitFor(OccasionCanvas.class);
			// The sent text differs from the form's: for a typed number the " ..." placeholder is
			// dropped and the line breaks become spaces, giving greeting, comma, message and
			// signature on one line.
			assertEquals("SMS to " + number + ": " + greeting + ", " + text + " " + signature + "\n", printedSince(mark, "SMS to"));
			assertArrayEquals(messagesOf("Anniversary"), items());
			// After a send, the message list comes back with its first message selected, so -2 and
			// -5 reopen the second message in each round.
			key(-2);
			key(-5);
			form = waitFor(Form.class);
		}

		// a number the network refuses: the form stays as it was
		int mark = mark();
		((TextField) form.get(0)).setString("-5550127");
		// The '-' is not a digit, so the SMS connection's open throws; the app shows the failure
		// alert, prints nothing and keeps the number in the form.
		command("Send");
		waitForAlert("Message Sending Failed!!!");
		waitFor(Form.class);
		assertEquals("", printedSince(mark, "SMS to"));
		assertEquals("-5550127", ((TextField) form.get(0)).getString());
		command("Back");
		waitFor(OccasionCanvas.class);
		backToMainMenu();
	}

	@Test
	public void savedSettingsReachTheNextMessage() throws Exception {
		// In this class's list Hi, Hello, Dear, Create new, index 1 is Hello, the greeting the
		// sent line expects.
		saveSettings(1, "Yours Paul");
		// -7 puts the selection back on SMS Box, so the compose helper opens it.
		key(-7);

		Form form = composeSecondAnniversaryMessage();
		((TextField) form.get(0)).setString("5550124");
		int mark = mark();
		command("Send");
		waitFor(OccasionCanvas.class);
		assertEquals("SMS to 5550124: Hello, " + messagesOf("Anniversary")[1] + " Yours Paul\n", printedSince(mark, "SMS to"));
		backToMainMenu();
	}

	@Test
	public void sendToPickedContactsAndATypedNumber() throws Exception {
		Form form = composeSecondAnniversaryMessage();
		String text = messagesOf("Anniversary")[1];
		String greeting = PreferenceStore.savedGreeting, signature = PreferenceStore.savedSignature;
		((TextField) form.get(0)).setString("5550125");
		ContactsList contacts = addContacts();
		assertArrayEquals(new String[] { "Anita Rao", "Bharat Singh", "Chitra Iyer" }, ContactsList.names);
		// -5 ticks Anita Rao, -2 moves down, and -5 ticks Bharat Singh.
		key(-5);
		key(-2);
		key(-5);
		boolean[] picked = new boolean[3];
		((ChoiceGroup) contacts.get(0)).getSelectedFlags(picked);
		assertArrayEquals(new boolean[] { true, true, false }, picked);
		command("Ok");

		// Bharat Singh has two numbers, so a list titled with his name asks which one to use;
		// index 1 is the number the sent line shows.
		List numbers = waitFor(List.class);
		assertEquals("Bharat Singh", numbers.getTitle());
		assertEquals(2, numbers.size());
		assertEquals("9123456780", numbers.getString(0));
		numbers.setSelectedIndex(1, true);
		command("Ok");

		form = waitFor(Form.class);
		// The To field keeps the typed number and adds each picked name followed by ';'.
		assertEquals("5550125;Anita Rao;Bharat Singh;", ((TextField) form.get(0)).getString());
		int mark = mark();
		command("Send");
		waitForAlert("Message Sent Successfully...");
		waitFor(OccasionCanvas.class);
		// Each recipient gets a message of its own, in the field's order: the typed number with no
		// name, then each contact with its name in place of the placeholder.
		assertEquals("SMS to 5550125: " + greeting + ", " + text + " " + signature + "\n"
				+ "SMS to 9876543210: " + greeting + " Anita Rao, " + text + " " + signature + "\n"
				+ "SMS to +919988776655: " + greeting + " Bharat Singh, " + text + " " + signature + "\n",
				printedSince(mark, "SMS to"));

		// The next compose form reads the contacts anew.
		key(-2);
		key(-5);
		waitFor(Form.class);
		contacts = addContacts();
		// One -5 ticks Anita again, so the fresh list kept no earlier picks; had it kept them, the
		// press would have cleared her.
		key(-5);
		assertTrue(((ChoiceGroup) contacts.get(0)).isSelected(0));
		// Back from the contacts leaves the To: field for a number typed there
		command("Back");
		form = waitFor(Form.class);
		((TextField) form.get(0)).setString("5550126");
		mark = mark();
		command("Send");
		waitForAlert("Message Sent Successfully...");
		waitFor(OccasionCanvas.class);
		// Only the typed number gets the message, since Back dropped the picked contacts.
		assertEquals("SMS to 5550126: " + greeting + ", " + text + " " + signature + "\n", printedSince(mark, "SMS to"));
		backToMainMenu();
	}

	@Test
	public void sendToAPhoneBookOfLongNamesWithANamelessContact() throws Exception {
		File book = File.createTempFile("contacts", ".txt");
		book.deleteOnExit();
		// Nine contacts with long names, one of them, 5550102, without a name.
		Files.write(book.toPath(), Arrays.asList("Alexandra Montgomery;5550101", ";5550102",
				"Benedict Cumberland;5550103", "Cassandra Wilhelmina;5550104", "Dominic Fitzgerald;5550105",
				"Evangeline Hawthorne;5550106", "Florian Kensington;5550107", "Gwendolyn Ashworth;5550108",
				"Humphrey Beauregard;5550109"));
		String shipped = System.getProperty("pim.contacts");
		System.setProperty("pim.contacts", book.getPath());
		try {
			composeSecondAnniversaryMessage();
			ChoiceGroup names = (ChoiceGroup) addContacts().get(0);
			// The nameless contact is listed too, so the list has all nine.
			assertEquals(9, names.size());
			boolean[] all = new boolean[9];
			Arrays.fill(all, true);
			names.setSelectedFlags(all);
			command("Ok");
			Form form = waitFor(Form.class);
			// With all nine picked, the To field grows past 150 characters.
			assertTrue(((TextField) form.get(0)).getString().length() > 150);
			int mark = mark();
			command("Send");
			waitForAlert("Message Sent Successfully...");
			String sent = printedSince(mark, "SMS to");
			// Each of the nine numbers, the nameless contact's too, must have been sent a message.
			for (int n = 1; n <= 9; n++)
				assertTrue(sent, sent.contains("SMS to 555010" + n + ": "));
		} finally {
			System.setProperty("pim.contacts", shipped);
		}
		waitFor(OccasionCanvas.class);
		backToMainMenu();
	}
}
