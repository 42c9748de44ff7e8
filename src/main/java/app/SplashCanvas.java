/*
 * Full-screen splash canvas that loads its logo and background images, creates ImageLoader, and
 * schedules a RefreshTask on a Timer with a 100 ms delay and a 500 ms period. Every paint clears
 * to black, draws the image for the current frame, and increments frameCount. onTick counts ticks
 * so paint can refresh ads on every sixth one. The left and right soft keys step a small state
 * machine that can also switch to the main canvas and save the initial flag.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * Splash screen. Paints 0-3 show the logo, paints 4-7 show the background, and paint 8 moves to
 * the main canvas and stops the timer. Later paints draw only the black fill.
 */
public final class SplashCanvas extends Canvas {
	StartMidlet midlet;

	private Image logoImage;

	private Image backgroundImage;

	private Timer timer;

	private int frameCount = 0;

	private int screenWidth = 0;

	private int screenHeight = 0;

	private int tickCount;

	/**
	 * Set by the third left soft key press after backPressed; while set, either soft key switches
	 * to the main canvas.
	 */
	private boolean exitPending = false;

	/**
	 * Set by the first left soft key press; the second press then sets exitPending.
	 */
	private boolean backPressed = false;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public SplashCanvas(StartMidlet midlet) {
		this.setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		this.midlet = midlet;
		try {
			logoImage = Image.createImage("/logo.png");
			backgroundImage = Image.createImage("/background.png");
		} catch (Exception e) {
			System.out.println(" prob in welcome ImageLoading");
		}
		this.sizeChanged(getWidth(), getHeight());
		new ImageLoader();
		if (timer == null)
			timer = new Timer();
		// The Timer keeps running until paint reaches frame 8 with images loaded and cancels it.
		timer.schedule(new RefreshTask(this), 100L, 500L); // Update each half second.
	}

	// Override paint() to draw the current state of the frame buffer (screen) each update.
		public final void paint(Graphics graphics) {

		 	graphics.setFont(font);
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, screenWidth, screenHeight);
			
			//ad refresh
			if(tickCount==6){
				AdManager.refreshAds();
				tickCount=0;
				System.out.println("###########################################");
			}
			if ((frameCount >= 0) && (frameCount < 4)) {
				
				if(logoImage != null)
					graphics.drawImage(logoImage,screenWidth/2,screenHeight/2,Graphics.HCENTER|	Graphics.VCENTER);
			} else if ((frameCount >= 4) && (frameCount < 8)) {
			
				if(backgroundImage != null)
					graphics.drawImage(backgroundImage, screenWidth/2, screenHeight/2,Graphics.HCENTER|	Graphics.VCENTER);
			} else if (frameCount == 8) {

				// The switch happens only if images are already loaded during paint 8; frameCount
				// is incremented either way, so this branch is not reached again.
				if (ImageLoader.imagesLoaded) {
					
					midlet.mainCanvas.buildMenu();
					AdManager.loadAds();
					midlet.setScreen(midlet.mainCanvas);
					timer.cancel();
				}
				
			}
			frameCount++;
			
	}
		public final void keyPressed(int keyCode) {
		
			// With exitPending set, the left soft key saves the initial flag as true and the right
			// soft key saves it as false.
			if (keyCode == -6) { // left soft key
			
				if(exitPending) {
					exitPending = false;
					midlet.setScreen(midlet.mainCanvas);
					if (midlet.mainCanvas.preferenceStore != null)
					   midlet.mainCanvas.preferenceStore.saveInitialFlag(true);
				} else if (!backPressed) {
					backPressed = true
		;} else if (backPressed) {
					exitPending=true;
				}
			} else if (keyCode == -7) { // right soft key
				if(exitPending) {
					exitPending = false;
					midlet.setScreen(midlet.mainCanvas);
					if (midlet.mainCanvas.preferenceStore != null)
					   midlet.mainCanvas.preferenceStore.saveInitialFlag(false);
				}
			}
			// Every key press repaints, and each paint also advances frameCount.
			this.repaint();
		}
		
		public final void onTick() {
			tickCount++;
			this.repaint();
		}
		

}
