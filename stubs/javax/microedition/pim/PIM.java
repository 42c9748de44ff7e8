package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the phone's address book (JSR-75 PIM). The contact list is read from the UTF-8
 * text file that the system property pim.contacts names, one contact a line:
 * Name;number[;number...], where an empty name is a contact without one. No file, no contacts.
 */
public class PIM {

	public static final int CONTACT_LIST = 1;

	public static final int READ_ONLY = 1;

	public static PIM getInstance() {
		return new PIM();
	}

	public PIMList openPIMList(int listType, int mode) throws IOException {
		final Vector contacts = new Vector();
		String file = System.getProperty("pim.contacts");
		if (file != null && new java.io.File(file).exists()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				for (String line; (line = in.readLine()) != null;) {
					if (line.trim().length() > 0)
						contacts.addElement(line.split(";"));
				}
			} finally {
				in.close();
			}
		}
		return new PIMList() {
			public Enumeration items() {
				final Enumeration lines = contacts.elements();
				return new Enumeration() {
					public boolean hasMoreElements() {
						return lines.hasMoreElements();
					}

					public Object nextElement() {
						return new FileContact((String[]) lines.nextElement());
					}
				};
			}

			public boolean isSupportedField(int field) {
				return field == Contact.FORMATTED_NAME || field == Contact.TEL;
			}

			public void close() {
			}
		};
	}

	/** One line of the file: the name first, then the numbers. */
	private static class FileContact implements Contact {
		private final String[] parts;

		FileContact(String[] parts) {
			this.parts = parts;
		}

		public int countValues(int field) {
			if (field == FORMATTED_NAME)
				return parts[0].trim().length() > 0 ? 1 : 0;
			return field == TEL ? parts.length - 1 : 0;
		}

		public String getString(int field, int index) {
			return field == FORMATTED_NAME ? parts[0].trim() : parts[index + 1].trim();
		}
	}
}
