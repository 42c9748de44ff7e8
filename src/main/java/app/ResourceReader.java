/*
 * Text helpers: readResource loads a classpath resource into a String, one byte per character, and
 * returns null on failure; split cuts a string at each occurrence of a token, dropping empty
 * pieces.
 */
package app;

import java.io.InputStream;
import java.util.Vector;

public final class ResourceReader{

	public final String readResource(String fileName) {
		String messageData = null;
		InputStream is = getClass().getResourceAsStream(fileName);
	StringBuffer messageBuffer = new StringBuffer();
		try {
			for (int temp; ((temp = is.read()) != -1);) {
				// Each byte becomes one char, so multi-byte UTF-8 text is not decoded; only
				// single-byte text comes back as written.
				messageBuffer.append((char) temp);
			}
			is.close();
			messageData = messageBuffer.toString();
		} catch (Exception ex) {
			// Any exception, including a missing resource, leaves messageData null for the caller.
			System.out.println("Exc in getdata_file =" + ex);
		}
		return messageData;
	}
	
	public static String[] split( String str, String token ) {
        Vector tempArray = new Vector();
        int pos = str.indexOf( token );
        while ( pos >= 0 ) {
            final String next = str.substring( 0, pos );
            // Pieces before a token are trimmed and empty ones skipped, but the tail after the
            // last token is kept untrimmed, e.g. "a: b" gives "a" and " b".
            if( !next.equals( "" ) )
                tempArray.addElement( next.trim() );
            str = str.substring( pos + token.length() );
            pos = str.indexOf( token );
        }
        if( !str.equals( "" ) )
            tempArray.addElement( str );
        final String[] out = new String[ tempArray.size() ];
        if( tempArray.size() > 0 ) {
            for( int i = 0; i < tempArray.size(); i++ )
                out[ i ] = ( String ) tempArray.elementAt( i );
        }
        return out;
    }
	
	
}
