package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines at each '\n' and between words, so that no line is wider than the
 * given width. A word wider than that is cut.
 */
public final class TextWrapper {

	private Vector lines = new Vector();

	public final void wrap(String text, int width, Font font) {
		lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0)
				end = text.length();
			String line = "";
			int pos = start;
			while (pos < end) {
				int space = text.indexOf(' ', pos);
				if (space < 0 || space > end)
					space = end;
				String word = text.substring(pos, space);
				pos = space + 1;
				String joined = line.length() == 0 ? word : line + " " + word;
				if (font.stringWidth(joined) <= width) {
					line = joined;
					continue;
				}
				if (line.length() > 0)
					lines.addElement(line);
				// a word wider than the line is cut into pieces that fit
				while (word.length() > 1 && font.stringWidth(word) > width) {
					int cut = word.length() - 1;
					while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width)
						cut--;
					lines.addElement(word.substring(0, cut));
					word = word.substring(cut);
				}
				line = word;
			}
			lines.addElement(line);
			start = end + 1;
		}
	}

	public final Vector getLines() {
		return lines;
	}
}
