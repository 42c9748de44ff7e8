package javax.microedition.pim;

/** Stand-in for JSR-75's contact, with the fields the app reads; see PIM. */
public interface Contact extends PIMItem {

	int FORMATTED_NAME = 105;

	int TEL = 115;
}
