/*
 * MIDlet entry point that shows a start ad through VservManager before the app proper runs, and an
 * end ad when the app is destroyed. While VservManager.startMainApp is false, startApp builds a
 * configuration table and requests the start ad, and only the first such call does so. Once the
 * flag is true, startApp calls startMainApp, which creates the main canvas, starts AdManager and
 * shows the splash canvas. setScreen and showScreen both set the current Display screen for the
 * rest of the app.
 */
package app;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public class StartMidlet extends MIDlet {

   public  Display display;
   private SplashCanvas splashScreen;
   public SmsBoxCanvas mainCanvas;
   private AdManager adController;
   static Hashtable configHashTable;
   static MIDlet vservMidlet;
   /**
    * Set on first use and never cleared, so the start and end ad requests each run at most once.
    */
   static boolean isStartInstanceRunning=false,isEndInstanceRunning =false;

    public void startMainApp() {
        mainCanvas=new SmsBoxCanvas(splashScreen);
        adController= new AdManager(this,mainCanvas);
        AdManager.init(mainCanvas.getWidth(),mainCanvas.getHeight(),2,mainCanvas.getHeight()-15);
        AdManager.start();

        try {


            System.gc();
            setScreen( splashScreen);

        } catch (Exception e) {
        }
    }
    

     public final void setScreen(Displayable d)
    {
        display.setCurrent(d);
    }

    public void pauseMainApp() {
        

    }

    /**
     * A second call returns at once without requesting the end ad again.
     */
    public void destroyApp(boolean arg0) {

        try {
            System.gc();
            vservMidlet=this;

          if(isEndInstanceRunning){
                return;
                }
                isEndInstanceRunning =true;
                // ad shown on exit
                 configHashTable = new Hashtable();
                configHashTable.put("staticAdOnlyOnFailure", "false");
                configHashTable.put("zoneId","YOUR_ZONE_ID");
                configHashTable.put("viewMandatory", "true");
                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                configHashTable.put("staticAdPosition", "0");
                configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                configHashTable.put("showAds", "true");
                new VservManager(vservMidlet,configHashTable).showAtEnd();

        } catch (Exception e) {
            System.out.println ("In destroyAPP="+e);
        }

    }
    
     public final void showScreen(Displayable d)
    {
        display.setCurrent(d);
    }

    /**
     * Ignored until the main app has started; pauseMainApp itself does nothing.
     */
    public void pauseApp() {
        if (!VservManager.startMainApp ) {
            return;
        }
        pauseMainApp();
    }

    /**
     * Must run before startMainApp, which passes splashScreen on and shows it through display; both
     * stay null until this runs.
     */
    public void constructorMainApp() {
        display = Display.getDisplay(this);
        splashScreen=new SplashCanvas(this);


    }

    /**
     * The platform calls this on the first start and again on each resume after a pause.
     */
    protected void startApp() {
        if(VservManager.startMainApp){
        // After a pause the app is already running and carries on as it was.
        if(mainCanvas==null)
        startMainApp();

        }else{
            
            if(isStartInstanceRunning){
                return;
                }
            isStartInstanceRunning =true;
          
            // ad shown on start
                 configHashTable = new Hashtable();
                configHashTable.put("staticAdOnlyOnFailure", "false");
               configHashTable.put("staticAdTemplate","staticAd_start.txt");
                configHashTable.put("zoneId","YOUR_ZONE_ID");
               configHashTable.put("viewMandatory", "true");
               configHashTable.put("staticAdPosition", "0");
               configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
               configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
               configHashTable.put("showAds", "true");
            new VservManager(this,configHashTable).showAtStart();
        }
    }
}
