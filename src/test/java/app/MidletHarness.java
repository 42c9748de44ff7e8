package app;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts StartMidlet in MicroEmulator's headless mode, once for each test class (each runs in a
 * JVM of its own), and drives it as a user would: keys on the canvas on show, commands on forms.
 */
public abstract class MidletHarness {

	static StartMidlet midlet;

	/** The first screen the MIDlet showed. */
	static Displayable firstScreen;

	/** What the app printed on standard output since the start. */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeClass
	public static void startMidlet() throws Exception {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(printed, true) {
			public void write(byte[] b, int off, int len) {
				super.write(b, off, len);
				console.write(b, off, len);
			}
		});
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--propertiesjad", "src/main/resources/SmsBox.jad",
				"--resizableDevice", "240", "320", "app.StartMidlet" });
		midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 100 && current() == null; i++)
			Thread.sleep(10);
		firstScreen = current();
		waitFor(SmsBoxCanvas.class);
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits up to ten seconds for a screen of exactly the given class, and returns it. */
	static <T> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200 && !isShowing(type); i++)
			Thread.sleep(50);
		if (!isShowing(type))
			throw new AssertionError("expected " + type.getSimpleName() + ", showing " + current());
		return type.cast(current());
	}

	private static boolean isShowing(Class type) {
		return current() != null && current().getClass() == type;
	}

	/** Waits for an alert with that text. */
	static void waitForAlert(String text) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			if (current() instanceof Alert && text.equals(((Alert) current()).getString()))
				return;
			Thread.sleep(25);
		}
		throw new AssertionError("no alert " + text + ", showing " + current());
	}

	/**
	 * Presses and releases a key as the emulator's window does, through its input method (a text
	 * field in focus takes digits), and waits until the screen on show has handled it.
	 */
	static void key(int keyCode) throws InterruptedException {
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		char typed = keyCode > 0 ? (char) keyCode : '\0';
		for (Object button : DeviceFactory.getDevice().getButtons()) {
			if (((J2SEButton) button).getKeyCode() == keyCode) {
				input.buttonPressed((J2SEButton) button, typed);
				input.buttonReleased((J2SEButton) button, typed);
			}
		}
		final CountDownLatch handled = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		handled.await(5, TimeUnit.SECONDS);
	}

	/** Chooses the command of that label on the form on show. */
	static void command(String label) throws Exception {
		Displayable form = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		Vector all = (Vector) commands.invoke(form);
		for (int i = 0; i < all.size(); i++) {
			Command c = (Command) all.elementAt(i);
			if (c.getLabel().equals(label)) {
				((CommandListener) listener.invoke(form)).commandAction(c, form);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + form);
	}

	/** The labels of the list on show, on the main canvas or on the occasions' canvas. */
	static String[] items() {
		return midlet.mainCanvas.menu.items;
	}

	/** From the main menu's first entry: Settings, one of the initials and a signature, then Ok. */
	static void saveSettings(int initials, String signature) throws Exception {
		key(-2);
		key(-5);
		Form form = waitFor(Form.class);
		((ChoiceGroup) form.get(0)).setSelectedIndex(initials, true);
		((TextField) form.get(1)).setString(signature);
		command("Ok");
		waitFor(SmsBoxCanvas.class);
	}

	/** Reads a private field of one of the app's objects. */
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static int selected() {
		return midlet.mainCanvas.menu.selectedIndex;
	}

	static int mark() {
		return printed.toString().length();
	}

	/** Lines printed since the mark, that start with the prefix. */
	static String printedSince(int mark, String prefix) {
		String[] lines = printed.toString().substring(mark).split("\\r?\\n");
		StringBuilder found = new StringBuilder();
		for (String line : lines) {
			if (line.startsWith(prefix))
				found.append(line).append('\n');
		}
		return found.toString();
	}
}
