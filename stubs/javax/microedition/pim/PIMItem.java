package javax.microedition.pim;

/** Stand-in for JSR-75's PIM item; see PIM. */
public interface PIMItem {

	int countValues(int field);

	String getString(int field, int index);
}
