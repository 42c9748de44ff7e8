/*
 * Shared small and bold fonts, plus an arrow image and an app icon loaded once in the static
 * initializer. maxHeight records the taller of the bold font height and the icon height.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class UiResources {

	public final static Font smallFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public final static Font boldFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_SMALL);

	private static short boldFontHeight;

	private static Image arrowImage;

	private static Image iconImage;

	/**
	 * Stored as a byte, so heights above 127 wrap to negative values; it stays 0 if image loading
	 * fails.
	 */
	static byte maxHeight;

	static {

		boldFontHeight = (short) boldFont.getHeight();

		try {
			arrowImage = Image.createImage("/leftArrow.png");
			iconImage = Image.createImage("/appIcon.png");
			// If either image fails to load, the exception skips this step and maxHeight keeps its
			// default of 0.
			if (boldFontHeight > iconImage.getHeight())
				maxHeight = (byte) boldFontHeight;
			else
				maxHeight = (byte) iconImage.getHeight();

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Into exception block ..." + ex.getMessage());
		}

	}

}
