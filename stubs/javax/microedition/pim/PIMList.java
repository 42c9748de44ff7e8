package javax.microedition.pim;

import java.util.Enumeration;

/** Stand-in for JSR-75's list of PIM items; see PIM. */
public interface PIMList {

	Enumeration items();

	boolean isSupportedField(int field);

	void close();
}
