package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import app.StartMidlet;

/**
 * Stand-in for the ad network's SDK; no ads are served here. Ads never load: every ad query
 * answers false or 0, and the loading, painting, layout and focus calls change nothing. The menu's
 * extra entries stay: Free Apps, and Buy App while the app is unpaid, which it always is here.
 */
public class AdManager {

	/** Never set by the app: the purchase is always refused. Only a test sets it. */
	public static boolean paid = false;

	private static MIDlet midlet;

	private static Canvas canvas;

	public AdManager(MIDlet midlet, Canvas canvas) {
		AdManager.midlet = midlet;
		AdManager.canvas = canvas;
	}

	// ad state: nothing is ever loaded, shown, hit or focused
	public static boolean isActive() { return false; }
	public static boolean j() { return false; }
	public static boolean isAdsEnabled() { return false; }
	public static boolean hasTopAd() { return false; }
	public static boolean hasBottomAd() { return false; }
	public static boolean isTopHit() { return false; }
	public static boolean isBottomHit() { return false; }
	public static boolean isTopSection() { return false; }
	public static boolean isBottomSection() { return false; }
	public static boolean isTopAdEnabled() { return false; }
	public static boolean isBottomAdEnabled() { return false; }
	public static boolean isTopAdReady() { return false; }
	public static boolean isBottomAdReady() { return false; }
	public static boolean isTopAdFocused() { return false; }
	public static boolean isBottomAdFocused() { return false; }

	// sizes, offsets and intervals
	public static int m() { return 0; }
	public static int refreshInterval() { return 0; }
	public static int getTopOffset() { return 0; }
	public static int getBottomOffset() { return 0; }
	public static int getTopSize() { return 0; }
	public static int getBottomSize() { return 0; }
	public static int topAdHeight() { return 0; }
	public static int bottomAdHeight() { return 0; }
	public static int topAdWidth() { return 0; }
	public static int bottomAdWidth() { return 0; }

	// loading, painting, layout and focus: nothing to do without ads
	public static void init(int width, int height, int gap, int bottomY) { }
	public static void start() { }
	public static void loadAds() { }
	public static void refreshAds() { }
	public static void updateAds() { }
	public static void n() { }
	public static void a(boolean active) { }
	public static void b(boolean active) { }
	public static void setTopAdActive(boolean active) { }
	public static void setBottomAdActive(boolean active) { }
	public static void setTopFocus(boolean focus) { }
	public static void setBottomFocus(boolean focus) { }
	public static void setTopAdFocused(boolean focus) { }
	public static void setBottomAdFocused(boolean focus) { }
	public static void setTopOffset(int size, int offset) { }
	public static void setBottomOffset(int size, int offset) { }
	public static void placeTopAd(int width, int offset) { }
	public static void placeBottomAd(int width, int offset) { }
	public static void drawAd(int width, int height, int gap, int bottomY) { }
	public static void layoutAds(int width, int height, int gap, int bottomY) { }
	public static void paintTop(Graphics g) { }
	public static void paintBottom(Graphics g) { }
	public static void paintTopAd(Graphics g) { }
	public static void paintBottomAd(Graphics g) { }
	public static void showTopAd() { }
	public static void showBottomAd() { }
	public static void openTopAd() { }
	public static void openBottomAd() { }

	// the menu's extra entries
	public static boolean hasFreeApps() { return true; }
	public static boolean r() { return true; }
	public static String t() { return "Free Apps"; }
	public static boolean hasBuyApp() { return !paid; }
	public static boolean s() { return !paid; }

	/** Free Apps: nothing to offer without the ad network. */
	public static void o() {
		show("Free Apps", "No free apps to offer: the ad network is not available.");
	}

	/** Buy App: the purchase is refused and the app stays unpaid. */
	public static void p() {
		show("Buy App", "Purchase refused. The app stays unpaid.");
	}

	/** About: the suite's name and version. */
	public static void q() {
		show("About", midlet.getAppProperty("MIDlet-Name") + " " + midlet.getAppProperty("MIDlet-Version"));
	}

	/** Exit. */
	public static void v() {
		((StartMidlet) midlet).destroyApp(true);
	}

	private static void show(String title, String text) {
		Alert alert = new Alert(title, text, null, null);
		alert.setTimeout(2000);
		Display.getDisplay(midlet).setCurrent(alert, canvas);
	}
}
