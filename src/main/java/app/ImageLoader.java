/*
 * Loads the bundled PNG images the app draws and keeps them in static fields that other classes
 * read directly. The constructor fills the background, the box front and the three occasion-group
 * icon arrays, whose lengths come from OccasionCatalog, and sets imagesLoaded only when every load
 * succeeds. loadMenuImages separately builds a menu icon list of five to seven images, depending
 * on whether AdManager reports free apps and a buy option.
 */
package app;

import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * Creating an instance is what loads the images; the instance itself holds no state.
 */
public final class ImageLoader {
    /**
     * A missing resource leaves it false, with the icon arrays filled only up to the load that
     * failed.
     */
    public static boolean imagesLoaded = false;
    /**
     * menuImages stays null until loadMenuImages runs, and its length depends on the menu set
     * chosen there.
     */
    public static Image background, smsBoxFront, menuImages[];
    /**
     * Sized when the class loads, from the matching OccasionCatalog group: index 0 personal, 1
     * national, 2 festival, the same order SmsComposer uses through SmsBoxCanvas.optionIndex.
     */
    public static Image personalIcons[] = new Image[OccasionCatalog.OCCASION_NAMES[0].length];
    public static Image nationalIcons[] = new Image[OccasionCatalog.OCCASION_NAMES[1].length];
    public static Image festivalIcons[] = new Image[OccasionCatalog.OCCASION_NAMES[2].length];
    /**
     * One slot per category name; the constructor writes three.
     */
    public static Image categoryIcons[] = new Image[OccasionCatalog.CATEGORY_NAMES.length];
    /**
     * All loads share one try, so the first missing or unreadable resource throws, skips every
     * later load and is only printed.
     */
    public ImageLoader() {
        try {
            smsBoxFront = Image.createImage("/SMS-BOX-FRONT.png");
            background = Image.createImage("/background.png");
            // Indexes 0 to 2 must exist, so CATEGORY_NAMES needs at least three entries or this
            // throws and loading stops.
            categoryIcons[0] = Image.createImage("/Main-Occasions.png");
            categoryIcons[1] = Image.createImage("/National-Occasions.png");
            categoryIcons[2] = Image.createImage("/Regional Occasions.png");

            // Six festival icons, so OCCASION_NAMES[2] needs at least six names; a shorter list
            // throws here and the personal and national icons never load.
            festivalIcons[0] = Image.createImage("/Diwali25x25.png");
            festivalIcons[1] = Image.createImage("/holi25x25.png");
            festivalIcons[2] = Image.createImage("/Eid-25x25.png");
            festivalIcons[3] = Image.createImage("/Christmas-25X25.png");
            festivalIcons[4] = Image.createImage("/Halloween25x25.png");
            festivalIcons[5] = Image.createImage("/Thanks-Giving25x25.png");

            // Personal icons fill indexes 0 to 5, needing six entries in OCCASION_NAMES[0].
            personalIcons[0] = Image.createImage("/Anniversary25X25.png");
            personalIcons[1] = Image.createImage("/Birthday-25x25.png");
            personalIcons[2] = Image.createImage("/Friendship-Day-25x25.png");
            personalIcons[3] = Image.createImage("/Valentine's-Day25X25.png");
            personalIcons[4] = Image.createImage("/New-year25x25.png");
            personalIcons[5] = Image.createImage("/General-Messages25x25.png");

            // Two national icons, for indexes 0 and 1 of OCCASION_NAMES[1].
            nationalIcons[0] = Image.createImage("/i_day.png");
            nationalIcons[1] = Image.createImage("/Independence-Day-25x25.png");
            
            imagesLoaded = true;
        }
        catch(Exception ex) {
            System.out.println("Image Loading in ImageLoader="+ex);
        }
    }
    /**
     * Two AdManager flags shape the list: free apps adds a free-apps icon after settings, and
     * buy-app adds a buy icon after that. For example, both true give seven icons (box, settings,
     * free apps, buy, about, help, exit) and neither gives five.
     */
    public  static void loadMenuImages(){
       // A failed load leaves menuImages as the new array with its later entries null, and the
       // exception is dropped without a message.
       try {
                    
                    // The active and inactive branches build the same four lists, so only
                    // hasFreeApps and hasBuyApp decide the result.
                    if(AdManager.isActive() ){  
                        if(!AdManager.hasFreeApps()){
                            if(AdManager.hasBuyApp()){
                              System.out.println("OK---- 1--------------");
                               // Buy option without free apps: six icons, buy at index 2.
                               menuImages = new Image[6];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/buy-app.png");
                               menuImages[3] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[4] = Image.createImage("/Help25x25.png");
                               menuImages[5] = Image.createImage("/Exit.png");
                            }
                            else if(!AdManager.hasBuyApp()){
                                System.out.println("OK--- 2--------------");
                                // Neither extra: five icons, about at index 2.
                                menuImages = new Image[5];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[3] = Image.createImage("/Help25x25.png");
                               menuImages[4] = Image.createImage("/Exit.png");
                            }
                        }
                        else if(AdManager.hasFreeApps()){
                            if(AdManager.hasBuyApp()){
                                System.out.println("OK--- 3--------------");
                                // Both extras: seven icons, free apps at index 2 and buy at index
                                // 3.
                                menuImages = new Image[7];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/free-apps.png");
                               menuImages[3] = Image.createImage("/buy-app.png");
                               menuImages[4] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[5] = Image.createImage("/Help25x25.png");
                               menuImages[6] = Image.createImage("/Exit.png");
                            }
                            else if(!AdManager.hasBuyApp()){
                                System.out.println("OK--- 4--------------");
                                // Free apps without buy: six icons, free apps at index 2.
                                menuImages = new Image[6];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/free-apps.png");
                               menuImages[3] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[4] = Image.createImage("/Help25x25.png");
                               menuImages[5] = Image.createImage("/Exit.png");
                            }
                        }
                }
                else if(!AdManager.isActive()){
                    if(!AdManager.isActive()){
                        // Each list below matches its counterpart in the active branch, index for
                        // index.
                        if(!AdManager.hasFreeApps()){
                            if(AdManager.hasBuyApp()){
                              System.out.println("OK---- 1--------------");
                               menuImages = new Image[6];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/buy-app.png");
                               menuImages[3] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[4] = Image.createImage("/Help25x25.png");
                               menuImages[5] = Image.createImage("/Exit.png");
                            }
                            else if(!AdManager.hasBuyApp()){
                                System.out.println("OK--- 2--------------");
                                menuImages = new Image[5];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[3] = Image.createImage("/Help25x25.png");
                               menuImages[4] = Image.createImage("/Exit.png");
                            }
                        }
                        else if(AdManager.hasFreeApps()){
                            if(AdManager.hasBuyApp()){
                                System.out.println("OK--- 3--------------");
                                menuImages = new Image[7];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/free-apps.png");
                               menuImages[3] = Image.createImage("/buy-app.png");
                               menuImages[4] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[5] = Image.createImage("/Help25x25.png");
                               menuImages[6] = Image.createImage("/Exit.png");
                            }
                            else if(!AdManager.hasBuyApp()){
                               System.out.println("OK--- 4--------------");
                               menuImages = new Image[6];
                               menuImages[0] = Image.createImage("/SMS-BOX-FRONT.png");
                               menuImages[1] = Image.createImage("/Setting25x25.png");
                               menuImages[2] = Image.createImage("/free-apps.png");
                               menuImages[3] = Image.createImage("/ABOUT-25X25.png");
                               menuImages[4] = Image.createImage("/Help25x25.png");
                               menuImages[5] = Image.createImage("/Exit.png");
                            }
                        }
                    }
                }


            }catch(Exception exi){

            }
    }
}
