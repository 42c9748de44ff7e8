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
			wrapLine(text.substring(start, end), width, font);
			start = end + 1;
		}
	}

	private void wrapLine(String line, int width, Font font) {
		String current = "";
		int pos = 0;
		while (pos < line.length()) {
			int space = line.indexOf(' ', pos);
			if (space < 0)
				space = line.length();
			String word = line.substring(pos, space);
			pos = space + 1;
			String joined = current.length() == 0 ? word : current + " " + word;
			if (font.stringWidth(joined) <= width) {
				current = joined;
				continue;
			}
			if (current.length() > 0)
				lines.addElement(current);
			// a word wider than the line is cut into pieces that fit
			while (word.length() > 1 && font.stringWidth(word) > width) {
				int cut = word.length() - 1;
				while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width)
					cut--;
				lines.addElement(word.substring(0, cut));
				word = word.substring(cut);
			}
			current = word;
		}
		lines.addElement(current);
	}

	public final Vector getLines() {
		return lines;
	}
}
