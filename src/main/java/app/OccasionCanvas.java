/*
 * Shows a two-level menu on the main canvas's shared menu and passes the message the user picks to
 * an SMS composer. While browsing is false, the menu lists the occasions of the category held in
 * SmsBoxCanvas.optionIndex. Selecting an occasion loads that occasion's text resource, fills the
 * menu with its messages, and sets browsing and subMenuOpen. Selecting a message then puts
 * greeting, message and signature into a new composer, resets the static recipient state, and
 * shows the composer form. The right softkey goes back one level: from messages to occasions, and
 * from occasions to the main canvas's category list. A Timer repaints this canvas periodically; it
 * is cancelled when the composer is shown and recreated on the next occasion selection.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class OccasionCanvas extends Canvas {
	/**
	 * Owner of the shared menu, font, preference store and splash screen; this canvas draws and
	 * rebuilds mainCanvas.menu rather than keeping a menu of its own.
	 */
	public SmsBoxCanvas mainCanvas;

	/**
	 * Built once in the constructor and rebuilt each time a message is picked, so the composer
	 * always starts from a new instance.
	 */
	private SmsComposer messageForm;
	
	private ResourceReader resourceReader;
	/**
	 * Raw text of the last loaded occasion resource; it is cleared before each load.
	 */
	private String fileContent;
	/**
	 * Messages of the open occasion, index-aligned with the menu rows; selectOccasion reads
	 * messages[menu.selectedIndex] when browsing.
	 */
	public String[] messages;
	/**
	 * One icon per message row; every entry holds the same icon of the chosen occasion.
	 */
	private Image[] images;
	
	/**
	 * Occasion index chosen at the occasion level; the right softkey restores it as the menu
	 * selection when going back from the message list.
	 */
	public int occasion = 0;
	/**
	 * Row of the message last handed to the composer, saved before the menu selection is reset to
	 * 0.
	 */
	public int messageIndex = 0;	
	/**
	 * Message text last picked, without greeting or signature; static, so it is shared across
	 * instances.
	 */
	public static String selectedText;
	
	/**
	 * True while the menu shows messages rather than occasions; selectOccasion branches on it, and
	 * only a successful load sets it.
	 */
	public static boolean browsing = false;
	/**
	 * Null means no timer is running; startTimer tests this, and the cancel path nulls it so that
	 * a new timer can be created later.
	 */
	private Timer repaintTimer;
	
	/**
	 * Cached screen size, used for painting and passed to every menu.setup call.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;

	/**
	 * Read by the right softkey to choose between returning to the occasion list and leaving for
	 * the main canvas; it is set and cleared together with browsing.
	 */
	public static boolean subMenuOpen = false;

	public OccasionCanvas(SmsBoxCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;	
		// Full-screen mode is set before the size is read, so the getWidth and getHeight calls
		// below report the full-screen area.
		setFullScreenMode(true);
		sizeChanged(getWidth(),getHeight());
		messageForm = new SmsComposer(this);
		screenWidth = getWidth();
		screenHeight = getHeight();
		resourceReader = new ResourceReader();
		// Repaints start only once the composer, size and reader are in place.
		startTimer();
	}

	/**
	 * Updates the cached size only when w is 240 or h is 320; for example, a 176x208 change keeps
	 * the old values. It repaints in every case.
	 */
	public final void sizeChanged(int w, int h) {

		if (w == 240 || h == 320) {
			screenHeight = getHeight();
			screenWidth = getWidth();
		}
		repaint();

	}
	
	
	public final void paint(Graphics g) {
		// Asks the VM to collect garbage before every frame.
		System.gc();
		
		g.setFont(mainCanvas.font);
		g.setColor(0x000000);	

		// Clears the whole screen to black before the menu draws over it.
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setFont(mainCanvas.font);
		// draw menu component which is responsible for displaying menu items
		mainCanvas.menu.paintMenu(g);
		// Resets the clip to the full screen after paintMenu, so the soft-key bar below is drawn
		// whatever clip the menu left.
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setFont(mainCanvas.font);
		g.setColor(102, 204, 255);
		// Light-blue bar one font height tall at the bottom edge; the labels match the left
		// softkey (select) and right softkey (back) handling in keyPressed.
		g.fillRect(0, screenHeight - mainCanvas.font.getHeight(), screenWidth,
				mainCanvas.font.getHeight());
		g.setColor(0x000000);
		g.drawString("Select", 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("Back", screenWidth, screenHeight, Graphics.RIGHT
				| Graphics.BOTTOM);
		g.setFont(mainCanvas.font);
	}

	private void selectOccasion(int n) {
		// A top ad takes precedence; the bottom ad is checked only when the top ad is not enabled,
		// and an ad is shown only if it reports ready.
		if (AdManager.isTopAdEnabled()) {
			if (AdManager.isTopAdReady()) {
				System.out.println("--------TOP HIT----");
				AdManager.showTopAd();
			}
		} else if (AdManager.isBottomAdEnabled()) {
			if (AdManager.isBottomAdReady()) {
				System.out.println("----------BOTTOM HIT---");
				AdManager.showBottomAd();
			}
		}
	
		if (browsing) {
			System.out.println("ENTERED INTO SEND MESSAGE====");
			// Stops the periodic repaints before the composer is shown; the occasion branch calls
			// startTimer, which creates a new timer because this field is null.
			if(repaintTimer!=null){
				repaintTimer.cancel();
				repaintTimer = null;
			}
			messageForm = new SmsComposer(this);
			// Called before the static savedGreeting and savedSignature are read below.
			mainCanvas.preferenceStore.loadLastSettings();
			// An out-of-range selection skips sending; only the timer cancel and the new composer
			// above take effect.
			if(mainCanvas.menu.selectedIndex >= 0 && mainCanvas.menu.selectedIndex < mainCanvas.menu.items.length){
				
				selectedText = messages[mainCanvas.menu.selectedIndex];
				
				// With greeting G, message M and signature S, the text is "G ...,\nM\nS".
				String tempMsg = PreferenceStore.savedGreeting + " ...,\n"+selectedText + "\n"+ PreferenceStore.savedSignature;
				
				// Starts every pick with no recipients: new 50-slot arrays, a count of 0, an empty
				// phone number and single-recipient mode.
				ContactsList.recipientNames = new String[50];
				ContactsList.recipientNumbers = new String[50];
				ContactsList.selectedCount = 0;
				SmsComposer.phoneNumber = "";
				SmsComposer.singleRecipient = true;
				messageIndex = mainCanvas.menu.selectedIndex;
				messageForm.messageField.setString(tempMsg);
				// Resets the selection so the menu starts at the first row when this canvas is
				// shown again.
				mainCanvas.menu.selectedIndex = 0;
				mainCanvas.splashScreen.midlet
						.showScreen(messageForm.composeForm);
				mainCanvas.menu.selectedIndex = 0;
			}
		} else if (!browsing) {
			// Restarts repaints if the timer was cancelled by an earlier message pick; it does
			// nothing if a timer is running.
			startTimer();
			occasion = n;
			if (SmsBoxCanvas.optionIndex == 0) {
				// main occasion is selected
				System.out.println("ENTERED INTO MAIN OCCASSION====");
				if (n == 0) {
					// Anniversery is selected
					System.out.println("ENTERED INTO ANNIVERSERY====");
					try {
						// Clears the previous occasion's data first; if the read below throws,
						// messages and images stay null, and browsing stays false, so they are not
						// read.
						fileContent = null;
						messages = null;
						images = null;
						fileContent = this.resourceReader.readResource("/dataFile/Anniversary");						
						// The whole resource text and "#" are passed to ResourceReader.split, and
						// its result becomes the menu rows.
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.personalIcons[0];
						
						// Switches to the message level only when at least one message was loaded;
						// otherwise the menu keeps the occasion list and browsing stays false.
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							// The menu title is the occasion's own name, taken from OCCASION_NAMES
							// at [category][occasion].
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 1){
					// Happy Birthday is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps as the first occasion, with personalIcons[1] for every row.
						fileContent = this.resourceReader.readResource("/dataFile/Birthday");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.personalIcons[1];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;	
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 2){
					// Friendship Day is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps, with personalIcons[2].
						fileContent = this.resourceReader.readResource("/dataFile/Friendship Day");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.personalIcons[2];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 3){
					// Valentine's day is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps, with personalIcons[3].
						fileContent = this.resourceReader.readResource("/dataFile/Valentine's Day");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.personalIcons[3];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 4){
					// New Year is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps, with personalIcons[4].
						fileContent = this.resourceReader.readResource("/dataFile/New Year");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.personalIcons[4];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 5){
					// General Messages is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps, with personalIcons[5]; indexes above 5 in this category load
						// nothing.
						fileContent = this.resourceReader.readResource("/dataFile/General Messages");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.personalIcons[5];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
			} else if (SmsBoxCanvas.optionIndex == 1) {
				// national occasion is selected
				if (n == 0) {
					// Independence Day is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same load-and-switch steps as the first category, with nationalIcons[0].
						fileContent = this.resourceReader.readResource("/dataFile/Independence Day");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.nationalIcons[0];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 1){
					// Republic Day is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps, with nationalIcons[1].
						fileContent = this.resourceReader.readResource("/dataFile/Republic Day");
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.nationalIcons[1];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;	
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
			}
			else if (SmsBoxCanvas.optionIndex == 2) {
				// regional occasion is selected
				if (n == 0) {
					// Diwali is selected
					try {
						fileContent = null;
						messages = null;
						images = null;						
						// Same load-and-switch steps, with festivalIcons[0].
						fileContent = this.resourceReader.readResource("/dataFile/Diwali");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.festivalIcons[0];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 1){
					// Holi day is selected
					try {
						fileContent = null;
						messages = null;
						images = null;	
						// Same steps, with festivalIcons[1].
						fileContent = this.resourceReader.readResource("/dataFile/Holi");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.festivalIcons[1];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 2){
					// Eid is selected
					try {
						fileContent = null;
						messages = null;
						images = null;
						// Same steps, with festivalIcons[2].
						fileContent = this.resourceReader.readResource("/dataFile/Eid");	
					
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.festivalIcons[2];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;	
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 3){
					// Christmas is selected
					try {
						fileContent = null;
						messages = null;
						images = null;	
						// Same steps, with festivalIcons[3].
						fileContent = this.resourceReader.readResource("/dataFile/Christmas");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.festivalIcons[3];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;	
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 4){
					// Halloween is selected
					try {
						fileContent = null;
						messages = null;
						images = null;	
						// Same steps, with festivalIcons[4].
						fileContent = this.resourceReader.readResource("/dataFile/Halloween");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.festivalIcons[4];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;	
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
				else if(n == 5){
					// Thanks Giving is selected
					try {
						fileContent = null;
						messages = null;
						images = null;	
						// Same steps, with festivalIcons[5].
						fileContent = this.resourceReader.readResource("/dataFile/Thanks Giving");						
						messages = ResourceReader.split(fileContent, "#");
						images = new Image[messages.length];
						for (int i = 0; i < messages.length; i++)
							images[i] = ImageLoader.festivalIcons[5];
						
						if(messages != null && messages.length >0){
							subMenuOpen = true;
							browsing = true;
							mainCanvas.menu.selectedIndex = 0;	
							mainCanvas.menu.scrollOffset = 0;
							mainCanvas.menu.setup(
									OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][n],
									messages, images, screenWidth,
									screenHeight);
							
							repaint();
						}

					} catch (Exception ex) {
						System.out.println("In SubMenu2 dataReading="
								+ ex);
					}
				}
			}
		}
	}

	public final void keyPressed(int keycode) {
		// The menu handles the key first, so a navigation key has already moved selectedIndex
		// before any selection below reads it.
		mainCanvas.menu.handleKey(keycode);

		// fire key or numeric key 5
		if (keycode == -5 || keycode == Canvas.KEY_NUM5) {
			// Fire, key 5 and the left softkey all take the same path; at the occasion level
			// selectedIndex is the occasion, and at the message level it is the message row.
			selectOccasion(mainCanvas.menu.selectedIndex);
		} else if (keycode == -6) {
			// left softkey
			selectOccasion(mainCanvas.menu.selectedIndex);

		} else if (keycode == -7) {
			// right softkey
			System.out.println("Sub=" + subMenuOpen);
			if (subMenuOpen) {
				// Rebuilds the occasion list of the current category, with the matching title,
				// names and icon set; the three checks are separate ifs, but only one can match.
				if (SmsBoxCanvas.optionIndex == 0) {
					// main occasion selected
					mainCanvas.menu.setup("Main Occasions",
							OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex],
							ImageLoader.personalIcons, screenWidth,
							screenHeight);
				}
				if (SmsBoxCanvas.optionIndex == 1) {
					// national occasion selected
					mainCanvas.menu.setup("National Occasions",
							OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex],
							ImageLoader.nationalIcons, screenWidth,
							screenHeight);
				}
				if (SmsBoxCanvas.optionIndex == 2) {
					// regional occasion selected
					mainCanvas.menu.setup("Regional Occasions",
							OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex],
							ImageLoader.festivalIcons, screenWidth,
							screenHeight);
				}
				subMenuOpen = false;
				browsing = false;
				// Puts the cursor back on the occasion that was opened, using the index saved in
				// selectOccasion.
				mainCanvas.menu.selectedIndex = occasion;
				mainCanvas.menu.scrollOffset = 0;
								
				// Both back paths turn off the top and bottom ads.
				AdManager.setTopAdActive(false);
				AdManager.setBottomAdActive(false);
				
				repaint();
			} else if (!subMenuOpen) {
				// Leaves this canvas: the main canvas switches to category mode, and its menu is
				// rebuilt with the category list.
				SmsBoxCanvas.categoryMode = true;
				SmsBoxCanvas.menuMode = false;
				browsing = false;
				subMenuOpen = false;
				mainCanvas.menu.selectedIndex = 0;
				mainCanvas.menu.setup(SmsBoxCanvas.screenTitles[1],
						OccasionCatalog.CATEGORY_NAMES,
						ImageLoader.categoryIcons, screenWidth, screenHeight);
				// Set after setup, with the category index, so the category the user came from is
				// highlighted.
				mainCanvas.menu.selectedIndex = SmsBoxCanvas.optionIndex;
				mainCanvas.menu.scrollOffset = 0;
				
				AdManager.setTopAdActive(false);
				AdManager.setBottomAdActive(false);
				
				// Shows the main canvas, so later keys go there rather than to this canvas.
				mainCanvas.splashScreen.midlet.showScreen(mainCanvas);
			}
		}
		// Repaints after every key, including keys that the menu alone handled.
		repaint();
	}

	/**
	 * Public hook that lets other classes request a repaint of this canvas.
	 */
	public final void refresh(){
		repaint();

	}

	// schedules periodic repaints while no timer is running
	public final void startTimer(){
		if(repaintTimer == null){
			// A new Timer is needed after cancel, because a cancelled Timer cannot schedule tasks
			// again.
			repaintTimer = new Timer();	
			// The AnimationTask receives this canvas; the first run is after 100 ms, then every
			// 500 ms.
			repaintTimer.schedule(new AnimationTask(this), 100,
					500);				
		}
	}
}
