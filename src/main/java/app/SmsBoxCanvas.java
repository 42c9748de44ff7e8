/*
 * Drives the main screen of a menu-driven MIDlet: a full-screen canvas that draws a grid menu
 * through ItemListView, turns key presses into navigation, and switches to settings, help or the
 * occasion screen. The static menuMode and categoryMode pick which list the select key acts on:
 * the main menu, the category list, or an occasion list. buildMenu asks AdManager which entries to
 * show and records the answer in extendedMenu and buyAppVisible. handleSelection reads those same
 * two flags to turn a selected index back into an action, so the label arrays and the index chains
 * must change together. A java.util.Timer runs an UpdateTask every 500 ms while the canvas is
 * shown, and refresh, also run after every key press, counts ticks and repaints.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * The main canvas for the SMS Box MIDlet.
 * <p>
 * This canvas shows a grid menu, handles key events and displays occasion options.
 */
public final class SmsBoxCanvas extends Canvas {

    /**
     * Counts calls to refresh, whether they come from key presses or from anywhere else. Nothing
     * in this class resets it, so the equality test in refresh can match at most once before the
     * int wraps.
     */
    private int tick = 0;
    /**
     * Null whenever no timer is running. startTimer tests for null, and hideNotify sets it back to
     * null after cancelling, so each show gets a fresh Timer.
     */
    private Timer timer;
    public SplashCanvas splashScreen;
    private OccasionCanvas occasionScreen ;
    public PreferenceStore preferenceStore ;
    private SettingsScreen settingsScreen ;

    /**
     * Index 0 is the main menu title and index 1 is the category list title; buildMenu, the back
     * key and every "SMS Box" selection branch pass these to menu.setup.
     */
    public static final String[] screenTitles = { "SMS Box", "Occasions", "Selection Menu" };

    /**
     * menuMode and categoryMode together hold the screen state. menuMode true means the main
     * menu. menuMode false with categoryMode true means the category list. Both false means an
     * occasion list chosen from a category. Both are static, so every instance shares one state.
     */
    public static boolean menuMode = true;
    public static boolean categoryMode = false;

    /**
     * The single list view that is reused for all three lists: setup replaces its title, labels
     * and icons, and selectedIndex is read by handleSelection to find the chosen entry.
     */
    public ItemListView menu;
    /**
     * Small monospace font used for all drawing; its height also sets the height of the soft key
     * bar in paint.
     */
    public Font font;
    /**
     * Holds the category chosen from the category list: 0, 1 or 2, the same index used into the
     * OccasionCatalog arrays. It is set before the switch to occasionScreen.
     */
    public static int optionIndex = 0;
    /**
     * Written only by the Settings branches of handleSelection, and each of them writes 1, because
     * they only run when selectedIndex is 1.
     */
    public int lastSelected = 0;
    public static boolean debugFlag = false;

    /**
     * width and height are read once in the constructor and then passed to every menu.setup call
     * and used for the fills in paint.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Created once and reused: each Help selection loads the text again with setText before
     * showing it.
     */
    private HelpCanvas helpScreen;

    /** Whether the current menu includes the extra entry labelled by AdManager.t(). */
    private static boolean extendedMenu;
    /** Whether the menu includes a “Buy App” entry. */
    private static boolean buyAppVisible;
    /** Labels for the current menu items. */
    public String[] menuItems;


    /**
     * Creates the main canvas, initializes layout and screens, and starts the update timer.
     */
    public SmsBoxCanvas(SplashCanvas s)
    {
        // Full-screen mode; the soft key bar is drawn in paint()
        setFullScreenMode(true);
        // Called before width and height are stored on the next lines, so the size handler sees
        // the canvas dimensions while those fields are still 0.
        sizeChanged(getWidth(), getHeight());
        splashScreen = s;
        width = getWidth();
        height = getHeight();
        // Each child screen receives this canvas, which is how they reach its public fields such
        // as splashScreen, menu and preferenceStore.
        helpScreen= new HelpCanvas(this);
        menu = new ItemListView();
        // Set before the child screens are constructed, so it is already in place if any of them
        // reads it from this canvas.
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        occasionScreen = new OccasionCanvas(this);
        preferenceStore = new PreferenceStore(this);
        settingsScreen = new SettingsScreen(this);
        // Started last, after every field has been assigned, so the first task run 1 ms later sees
        // a fully built canvas.
        startTimer();
    }

    /**
     * Repaints the canvas and refreshes the ad when the tick count reaches AdManager.m().
     */
    public final void refresh()
    {
        // Incremented before the test, so the first comparison is made with tick equal to 1.
        // Example: if AdManager.m() returns 3, AdManager.n() runs on the third refresh and never
        // again, since tick then keeps growing past 3.
        tick++;
        if (tick == AdManager.m()) {
            AdManager.n();
            System.out.println("ADD UPDATE ===================");
        }
        // serviceRepaints right after repaint makes the pending paint run before refresh returns,
        // instead of at some later point chosen by the platform.
        repaint();
        serviceRepaints();
    }

    /**
     * Starts the timer unless it is already running.
     */
    private void startTimer()
    {
        // A running Timer keeps its one task. hideNotify() nulls the field right after cancel().
        if (timer == null) {
            // A java.util.Timer cannot be scheduled again once cancelled, so after hideNotify a
            // new one has to be created here rather than reusing the old object.
            timer = new Timer();
            // Initial delay is 1 ms and the period is 500 ms, with fixed-delay scheduling, so runs
            // come about twice a second, later if one run is slow.
            timer.schedule(new UpdateTask(this), 1, 500);
        }
    }

    /**
     * Builds menuItems array based on Ad/Buy flags, loads icons, and sets up the menu.
     * <p>
     * Toggles extendedMenu and buyAppVisible to match current Ad and Buy conditions.
     * </p>
     */
    public final void buildMenu()
    {

        //-----------------------------adding menu options in grid----------------------------------
        // Load menu icons (grid images)
        ImageLoader.loadMenuImages();

        // Both the j() branch and the !j() branch build the same four layouts, so the chosen menu
        // depends only on r() and s(). r() decides whether the AdManager.t() entry is placed at
        // index 2. s() decides whether "Buy App" is included. That gives menus of 5, 6, 6 or 7
        // entries.
        if (AdManager.j())
        {
            if (!AdManager.r())
            {
                if (AdManager.s()){

                    // The two flags are written before menu.setup in every branch, so
                    // handleSelection, which branches on them, always matches the menu that was
                    // last built here.
                    extendedMenu = false;
                    buyAppVisible = true;
                    String[] menuOptions = {
                            "SMS Box", "Settings", "Buy App", "About", "Help", "Exit"
                    };
                    System.out.println("OK---- 1--------------");
                    menuItems=menuOptions;
                    // Each branch passes the same ImageLoader.menuImages array, no matter how many
                    // labels it has; which icon lines up with which label is left to
                    // ItemListView.setup.
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }else if (!AdManager.s()) {
                    extendedMenu = false;
                    buyAppVisible = false;
                    String[] menuOptions = {
                            "SMS Box", "Settings", "About", "Help", "Exit"
                    };
                    System.out.println("OK--- 2--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }
            }else if(AdManager.r()){
                if (AdManager.s()){

                    // With r() true, the t() label takes index 2 and every later entry moves down
                    // one place. Example with s() true: "Buy App" is at 3, "About" at 4, "Help" at
                    // 5 and "Exit" at 6, which are the indices that handleSelection checks in its
                    // extendedMenu and buyAppVisible case.
                    extendedMenu = true;
                    buyAppVisible = true;
                    // AdManager.t() is called each time the menu is built, so the label reflects
                    // whatever it returns at that moment.
                    String[] menuOptions = {
                            "SMS Box", "Settings", AdManager.t(), "Buy App", "About", "Help", "Exit"
                    };
                    System.out.println("OK--- 3--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }else if (!AdManager.s()) {
                    extendedMenu = true;
                    buyAppVisible = false;
                    String[] menuOptions = {
                            "SMS Box", "Settings", AdManager.t(), "About", "Help", "Exit"
                    };
                    System.out.println("OK--- 4--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }
            }
        }else if(!AdManager.j()){
            if (!AdManager.r())
            {
                if (AdManager.s()){
                    extendedMenu = false;
                    buyAppVisible = true;
                    String[] menuOptions = {
                            "SMS Box", "Settings", "Buy App", "About", "Help", "Exit"
                    };
                    System.out.println("OK---- 1--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }else if (!AdManager.s()) {
                    extendedMenu = false;
                    buyAppVisible = false;
                    String[] menuOptions = {
                            "SMS Box", "Settings", "About", "Help", "Exit"
                    };
                    System.out.println("OK--- 2--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }
              }else if(AdManager.r()){
                if (AdManager.s()){
                    extendedMenu = true;
                    buyAppVisible = true;
                    String[] menuOptions = {
                            "SMS Box", "Settings", AdManager.t(), "Buy App", "About", "Help", "Exit"
                    };
                    System.out.println("OK--- 3--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                    return;
                }else if (!AdManager.s()) {
                    extendedMenu = true;
                    buyAppVisible = false;
                    String[] menuOptions = {
                            "SMS Box", "Settings", AdManager.t(), "About", "Help", "Exit"
                    };
                    System.out.println("OK--- 4--------------");
                    menuItems=menuOptions;
                    menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
                }
            }
        }

    }

    /**
     * Clears the whole screen to black, lets the menu draw itself, then draws a light blue bar one
     * font height tall across the bottom. The "Select" and "Back" labels appear only outside the
     * main menu. The result only looks right for the width and height stored in the constructor.
     */
    public final void paint(Graphics g)
    {

        g.setFont(font);
        g.setColor(0x000000);
        // Clears the whole stored area, so anything the menu does not draw over shows as black and
        // nothing from the previous frame is left.
        g.fillRect(0, 0, width, height);
        // --- Draw Menu ---
        g.setFont(font);

        System.out.println("ENTER IN CONDITIONs ===========");
        // The menu draws first, and the bar drawn after it covers the bottom strip of the menu.
        menu.paintMenu(g);

        // --- Draw soft key bar (labels only outside the main menu) ---
        g.setClip(0, 0, width, height);

        //-----------------------------for Select At Left----------------------------
        if(!menuMode){
            g.setFont(font);
            g.setColor(0x66CCFF); // light blue
            // The bar starts one font height above the bottom edge. Example: with height 320 and a
            // 12 pixel font, the rectangle covers y from 308 to 319.
            g.fillRect(0, height - font.getHeight(), width, font.getHeight());
            g.setColor(0x000000);
            // Anchoring at BOTTOM with y equal to height puts the text baseline area inside the
            // bar; "Back" uses RIGHT at x equal to width so it ends at the right edge.
            g.drawString("Select", 0, height, Graphics.LEFT | Graphics.BOTTOM);
            g.drawString("Back", width, height, Graphics.RIGHT | Graphics.BOTTOM);

            g.setFont(font);

        }
        else if (menuMode){

            // The main menu gets the same empty bar with no labels, so the bottom strip looks the
            // same on every screen.
            g.setFont(font);
            g.setColor(0x66CCFF); // light blue
            g.fillRect(0, height - font.getHeight(), width, font.getHeight());
            g.setColor(0x000000);

            g.setFont(font);


        }
    }


    /**
     * Handles a menu selection based on the provided index.
     * <p>
     * This method performs different actions depending on:
     * - The AdManager.j() flag
     * - Whether the menu has the extra AdManager.t() entry
     * - Whether the "Buy App" option is visible
     * - Whether the occasion category list is showing
     *
     * It decides which screen or action should be shown to the user.
     */

    private void handleSelection(int index) {

        //------------------------------------for MAIN MENU-----------------------------------
        if(menuMode) {

            // This chain only runs when menuMode is true. Every leaf in it reads
            // menu.selectedIndex, not the index parameter; keyPressed passes menu.selectedIndex,
            // so both hold the same value. All eight flag and j() combinations are covered, and an
            // index outside the built menu matches no branch, so nothing happens.
            if (AdManager.j()) {

                // The tests use extendedMenu and buyAppVisible as stored by buildMenu, not new
                // calls to r() and s(). This keeps the index mapping matched to the menu on
                // screen, even if those calls would now return something else.
                if (!extendedMenu)
                /*
                 AdManager.j() == TRUE and extendedMenu == FALSE:
                 */
                {
                    // This case matches the 6-entry menu "SMS Box", "Settings", "Buy App",
                    // "About", "Help", "Exit", with indices 0 to 5.
                    if (buyAppVisible)
                    /*
                     AdManager.j() == TRUE and extendedMenu == FALSE and buyAppVisible == TRUE (that menu has "Buy App"):
                     */
                    {
                        System.out.println("OK---- 1--------------");
                        // Index 0 replaces the main menu in place with the category list. This
                        // canvas stays current, so the next select comes back here with
                        // categoryMode true.
                        if (menu.selectedIndex == 0) {
                            // categoryMode true with menuMode false routes the next select to the
                            // category branch at the end of this method.
                            categoryMode = true;
                            menuMode = false;
                            // The same ItemListView is reused, so whatever selectedIndex it had
                            // carries over into the new list unless setup resets it.
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {
                            lastSelected = menu.selectedIndex;
                            // Shows the settings form through the MIDlet held by the splash
                            // screen; coming back to the main menu depends on how the settings
                            // screen returns to this canvas.
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {

                            // Index 2 holds the "Buy App" label in this layout, and here it calls
                            // AdManager.p(); in the extended layouts, the same call is at index 3.
                            AdManager.p();
                            return;

                        } else if (menu.selectedIndex == 3) {

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 4) {

                            // Every Help branch reloads the same fixed text into the shared help
                            // screen before showing it.
                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            // Help is shown with display.setCurrent directly, while Settings and
                            // the occasion screen go through midlet.setScreen.
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;
                        } else if (menu.selectedIndex == 5) {

                            // The last entry, "Exit", calls AdManager.v() in every layout, at
                            // index 5 in the 6-entry menus, 4 in the 5-entry menu and 6 in the
                            // 7-entry menu.
                            AdManager.v();
                            return;
                        }


                    } else if (!buyAppVisible)
                    /*
                     AdManager.j() == TRUE and extendedMenu == FALSE and buyAppVisible == FALSE (that menu has NO "Buy App"):
                     */
                    {
                        System.out.println("Enter into APPBUTTON FALSE===========");
                        System.out.println("OK--- 2--------------");
                        // This 5-entry layout has no "Buy App", so "About" moves up to index 2 and
                        // AdManager.q() is called from there instead of index 3.
                        if (menu.selectedIndex == 0) {  // OCCASION
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {  // SETTINGS
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {   // ABOUT APP

                            // AdManager.q() is called for the "About" label in every layout; only
                            // its index changes, between 2 and 4.
                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 3) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 4) {  // EXIT

                            AdManager.v();
                            return;
                        }
                    }
                } else if (extendedMenu)
                /*
                 AdManager.j() == TRUE and extendedMenu == TRUE:
                 */
                {
                    // This case matches the 7-entry menu, where the AdManager.t() label sits at
                    // index 2 and "Buy App" at index 3.
                    if (buyAppVisible) {
                        System.out.println("OK--- 3--------------");
                        if (menu.selectedIndex == 0) {
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {  // AdManager.t() entry

                            // The entry whose label came from AdManager.t() calls AdManager.o();
                            // it only exists when extendedMenu is true.
                            AdManager.o();
                            return;


                        } else if (menu.selectedIndex == 3) {  // Buy-APP

                            // "Buy App" is at index 3 here because the t() entry comes before it.
                            AdManager.p();
                            return;

                        } else if (menu.selectedIndex == 4) {  // ABOUT APP

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 5) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 6) {  // EXIT

                            // Index 6 is only reachable in the 7-entry menu, which is the only
                            // layout with both optional entries.
                            AdManager.v();
                            return;
                        }
                    } else if (!buyAppVisible) {
                        // This case matches the 6-entry menu with the t() label at index 2 and no
                        // "Buy App", so "About" is at 3, "Help" at 4 and "Exit" at 5.
                        System.out.println("OK--- 4--------------");
                        if (menu.selectedIndex == 0) {
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {  // AdManager.t() entry

                            AdManager.o();
                            return;


                        } else if (menu.selectedIndex == 3) {   // ABOUT APP

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 4) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 5) {  // EXIT

                            AdManager.v();
                            return;
                        }
                    }
                }
            } else if (!AdManager.j()) {

                // Same two flag tests as in the j() branch; the stored flags, not j(), decide the
                // index layout.
                if (!extendedMenu)
                /*
                 AdManager.j() == FALSE and extendedMenu == FALSE:
                 */
                {
                    if (buyAppVisible)
                    /*
                     AdManager.j() == FALSE and extendedMenu == FALSE and buyAppVisible == TRUE (that menu has "Buy App"):
                     */
                    {
                        System.out.println("OK---- 1--------------");
                        if (menu.selectedIndex == 0) {
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {  //BUY APP

                            AdManager.p();
                            return;

                        } else if (menu.selectedIndex == 3) {   //ABOUT APP

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 4) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 5) {  // EXIT

                            AdManager.v();
                            return;
                        }


                    } else if (!buyAppVisible)
                    /*
                     AdManager.j() == FALSE and extendedMenu == FALSE and buyAppVisible == FALSE (that menu has NO "Buy App"):
                     */
                    {
                        System.out.println("OK--- 2--------------");
                        if (menu.selectedIndex == 0) {  // OCCASION
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {  // SETTINGS
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {   //ABOUT APP

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 3) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 4) {  // EXIT

                            AdManager.v();
                            return;
                        }
                    }
                } else if (extendedMenu)
                /*
                 AdManager.j() == FALSE and extendedMenu == TRUE:
                 */
                {
                    // Seven entries: 0 categories, 1 settings, 2 the t() entry, 3 "Buy App", 4
                    // "About", 5 "Help", 6 "Exit".
                    if (buyAppVisible) {
                        System.out.println("OK--- 3--------------");
                        if (menu.selectedIndex == 0) {
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {  // AdManager.t() entry

                            AdManager.o();
                            return;


                        } else if (menu.selectedIndex == 3) {   // BUY APP

                            AdManager.p();
                            return;

                        } else if (menu.selectedIndex == 4) {   // ABOUT APP

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 5) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 6) {  // EXIT

                            AdManager.v();
                            return;
                        }
                    } else if (!buyAppVisible) {
                        System.out.println("OK--- 4--------------");
                        if (menu.selectedIndex == 0) {
                            categoryMode = true;
                            menuMode = false;
                            menu.setup(screenTitles[1], OccasionCatalog.CATEGORY_NAMES, ImageLoader.categoryIcons, width, height);
                            return;
                        } else if (menu.selectedIndex == 1) {
                            lastSelected = menu.selectedIndex;
                            splashScreen.midlet.setScreen(settingsScreen.form);
                            return;

                        } else if (menu.selectedIndex == 2) {  // AdManager.t() entry

                            AdManager.o();
                            return;


                        } else if (menu.selectedIndex == 3) {   // ABOUT APP

                            AdManager.q();
                            return;

                        } else if (menu.selectedIndex == 4) {  // HELP

                            helpScreen.setText(" \n \n  SMS Box * This application allows you to send SMS to your dear ones on  B'day, \n Anniversary, Friendship day, Valentine's day, New year, Diwali, Holi, Eid and on many more occasions ... \n \n * Settings \n 1)Initials : Allows you to enter the greetings before the message like Hi, Dear, Hello ... \n \n 2) Signature : Allows you to enter your name or any note that will appear at the end of the message. Message will be displayed to user as \n \n  “Hello John, \n        Wishing you great Happy New Year. \n \t\t Yours Paul” \n \n   * In case you enter mobile no. instead of contact it will send the SMS without name but with your signature. You can enter maximum 2 unknown contacts (mobile numbers) \n \n   * Permission Settings \n     Once you've downloaded and installed the Application it is essential to configure the permission options. \n    Please refer to the following steps for your device  model  !  ! \n \n    Device model: Nokia Series 40 (e.g. 6300) !  ! \n \n    Go to Applications >> Highlight over the 'Application Name' !  ! \n \n    1) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Read user data'. Set the settings to 'Always   allowed' !  ! \n \n    2) Select 'Options' >> 'Application access'. Select 'Data Access' >> 'Add and edit Data'. Set the settings to 'Always  allowed' !  ! \n \n    3) Select 'Options' >> 'Application access'. Select 'Communication' >> 'Messaging'. Set the settings to 'Always  allowed' !  ! \n \n   Device model: Nokia Series 60 (e.g. 6680, E60, E61, N73, E90, N91, N93, N95 etc.) !  !  \n \n   Go to Tools/Installations >> Application Manager. Select Application Name Select 'Options' >>  'Suite Settings' !  ! \n \n    1) Select 'Read user data'. Set the settings to   'Always  allowed'  !  ! \n    2) Select 'Edit user data'. Set the settings to 'Always   allowed'  ! ! \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! ! \n          Device model: Any device which is in the application supported list and not in above mention device list ! ! \n \n      Go to Permission >> !  ! \n \n   1) Select 'Read user data' and set the settings to 'Always   allowed' !  ! \n    2) Select 'Edit user data' and set the settings to 'Always   allowed' \n    3) Select 'Messaging'. Set the settings to 'Always   allowed'  ! !  \n  \n \n ");
                            splashScreen.midlet.display.setCurrent(helpScreen);
                            return;

                        } else if (menu.selectedIndex == 5) {  // EXIT

                            AdManager.v();
                            return;
                        }
                    }
                }
            }
            //=================================for occasion list==============================
        } else if (categoryMode) {

            // Here index is the position picked in the category list, and it is also stored as
            // optionIndex for the occasion screen. Values 0, 1 and 2 each pick one icon array; any
            // other value matches nothing and leaves categoryMode true.
            if (index == 0) {
                categoryMode = false;
                menuMode = false;
                // optionIndex is set before the switch, so OccasionCanvas can read the chosen
                // category from the static field when it is shown.
                optionIndex = 0;
                // The shared menu is loaded with the occasion names of the chosen category before
                // the occasion screen is shown, so that screen can draw from the same list view.
                menu.setup(OccasionCatalog.CATEGORY_NAMES[index], OccasionCatalog.OCCASION_NAMES[index], ImageLoader.personalIcons , width, height);
                // After this, menuMode and categoryMode are both false. A select press on this
                // canvas in that state matches neither outer branch and does nothing until back
                // resets the state.
                splashScreen.midlet.setScreen(occasionScreen);
            } else if (index == 1) {
                categoryMode = false;
                menuMode = false;
                optionIndex = 1;
                menu.setup(OccasionCatalog.CATEGORY_NAMES[index], OccasionCatalog.OCCASION_NAMES[index], ImageLoader.nationalIcons, width, height);
                splashScreen.midlet.setScreen(occasionScreen);
            }
            // This is a plain if, not else if, but index cannot equal both 1 and 2, so at most one
            // category branch runs.
            if (index == 2) {
                categoryMode = false;
                menuMode = false;
                optionIndex = 2;
                menu.setup(OccasionCatalog.CATEGORY_NAMES[index] , OccasionCatalog.OCCASION_NAMES[index],  ImageLoader.festivalIcons , width, height);
                splashScreen.midlet.setScreen(occasionScreen);
            }

        }

    }

    /**
     * Handles keypad input for menu navigation and selection.
     */
    public final void keyPressed(int keyCode)
    {
        // handleKey runs before the select checks, so handleSelection sees the index after
        // handleKey has already dealt with the same key.
        menu.handleKey(keyCode);

        // -5 and Canvas.KEY_NUM5 both select. The -6 branch below does the same thing.
        if (keyCode == -5 || keyCode == Canvas.KEY_NUM5)   // select
        {
            // Select works in every state: it passes the highlighted index to handleSelection,
            // which decides from menuMode and categoryMode what it means.
            handleSelection(menu.selectedIndex);
        }
        else if (keyCode == -7)     // back to main menu
        {
            // Back always returns to the main menu, from the category list or an occasion list
            // alike; there is no step back to just the category list.
            categoryMode = false;
            menuMode = true;
            // buildMenu asks AdManager again, so the menu entries and the two flags are refreshed
            // on every back press.
            buildMenu();
            // buildMenu has just called setup with these same arguments, so this second call
            // repeats it with the same title, labels and icons.
            menu.setup(screenTitles[0], menuItems, ImageLoader.menuImages, width, height);
            // Reset after setup, so the highlight always starts on the first entry no matter what
            // setup left behind.
            menu.selectedIndex = 0;
            AdManager.a(false);
            AdManager.b(false);
        }
        else if (keyCode == -6)
        {
            handleSelection(menu.selectedIndex);
        }
        // Runs after every key, including ones that match no branch, so each press repaints at
        // once and also moves tick forward.
        refresh();
    }

    /**
     * Called when the canvas becomes visible. Restarts the update timer.
     */
    protected final void showNotify() {
        // Makes a new timer only if hideNotify has cleared the old one; an extra showNotify while
        // one is still running does not start a second.
        startTimer();
        System.out.println("SHOW NOTIFY CALLED ==============");
    }

    /**
     * Called when the canvas is hidden. Cancels and nulls the update timer.
     */
    protected final void hideNotify() {
        // The null check lets hideNotify run more than once in a row, or before any timer exists,
        // without error.
        if (timer != null) {
            timer.cancel();
            // Clearing the field is what lets startTimer make a new Timer on the next showNotify,
            // since a cancelled one cannot take new tasks.
            timer = null;
        }
        System.out.println("HIDE NOTIFY CALLED ==================");
    }

}
