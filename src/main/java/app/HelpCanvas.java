/*
 * Shows a block of help text as a full-screen page that scrolls line by line, with optional top
 * and bottom ads drawn over it and a Back label at the bottom right. setText wraps the text into
 * lines and recalcLayout works out how many rows fit, resetting the view to the top. paint draws
 * the rows starting at topLine, plus a scrollbar when the text is longer than the page, then lays
 * out and paints the ads. Arrow keys scroll and move ad focus, fire opens the focused ad, and the
 * Back soft key returns to the controller's menu. A one-second Timer runs only while the canvas is
 * shown.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class HelpCanvas extends Canvas
{
  /**
   * Null whenever no timer runs. hideNotify cancels and clears it so startTimer can build a new
   * one, because a cancelled Timer accepts no further tasks.
   */
  private Timer       timer;
  private int   ticks =0;
  private String text = "";

  private static Font font = UiResources.smallFont;
  private TextWrapper textWrapper;

  private int textX=3;

  /**
   * Row where the next line is drawn. paint resets it and moves it down after each row.
   */
  private int textY = UiResources.maxHeight+10;

  private int lineCount;

  private int topLine;

  /**
   * Kept equal to topLine + visibleLines - 1, the bottom visible row. The up and down keys move it
   * together with topLine.
   */
  private int selectedLine;

  private int visibleLines;

  /**
   * Largest value topLine can reach (lineCount - visibleLines). When it is zero or less the text
   * fits on one page and no scrollbar is drawn.
   */
  private   int scrollRange;

  private Vector lines;

  private SmsBoxCanvas controller;

  public HelpCanvas(SmsBoxCanvas smsBoxCanvas)
  {
    System.out.println(" COME HERE ================");
    controller=smsBoxCanvas;
    textWrapper = new TextWrapper();

    setFullScreenMode(true);
    // The null check in startTimer stops the showNotify that follows from adding a second timer.
    startTimer();
  }

  /**
   * Runs once a second from the timer. Ads refresh on the tick where the count equals the refresh
   * interval, and the count starts again.
   */
  public final void onTick()
  {
    ticks++;

    if(ticks==AdManager.refreshInterval())
    {
      AdManager.updateAds();
      ticks=0;
      System.out.println("ADDS UPDATED ###################################");
    }
    repaint();

    serviceRepaints();
  }

  private void startTimer()
  {
    if(timer==null)
    {
      timer=new Timer();
      // First run after 1 ms, then one run every 1000 ms.
      timer.schedule(new HelpRefreshTask(this),1,1000);
    }
  }

  public final void setText(String txt)
  {
    text = txt;
    System.gc();
    // Wrapping to width - 10 makes text that starts at x=3 end at width - 7, where the 4-pixel
    // scrollbar begins.
    textWrapper.wrap(text,getWidth()-10,font);

    lines = textWrapper.getLines();
    System.gc();

    recalcLayout();
  }

  private void recalcLayout()
  {
    lineCount = lines.size();
    textY=UiResources.maxHeight+10;
    // 45 pixels are kept for the header and Back label. For example, a height of 320 with a
    // 14-pixel font gives 275 / 16 = 17 rows.
    visibleLines = (getHeight() - 45) / (font.getHeight()+2);

    selectedLine = visibleLines - 1;
    // With 10 lines and 4 visible rows this is 6, and selectedLine starts at 3.
    scrollRange = lineCount - visibleLines;
    topLine = 0;
  }

  public final void sizeChanged(int w, int h)
  {
    // Rewraps to the new width, so the line count can change. recalcLayout then scrolls back to
    // the top.
    textWrapper.wrap(text, getWidth() - 10, font);
    lines = textWrapper.getLines();
    System.gc();
    recalcLayout();
    repaint();
  }

  public final void paint(Graphics g)
  {
    g.setColor(255,255,255);
    g.fillRect(0,0,getWidth(),getHeight());

      g.setFont(font);

      int lineCt;
      int scrollIndex;
      textX=3;
      // If ads are on and a top ad exists, text starts 5 pixels below an ad taller than 15 pixels;
      // otherwise it starts at maxHeight + 10. If ads are on but there is no top ad, text starts
      // at 0.
      textY=0;

      if(AdManager.isAdsEnabled())
      {
          if(AdManager.hasTopAd())
          {
              if(AdManager.topAdHeight()>15)
              {
                 textY=AdManager.topAdHeight()+5;
              }
              else {
                      textY=UiResources.maxHeight+10;
                   }
          }


      }
      else
      {
        textY=UiResources.maxHeight+10;
      }

    // Before setText runs, lineCount is 0, so no rows are drawn and lines, still null, is never
    // read.
    lineCt = Math.min(visibleLines, lineCount);
    scrollIndex = 	topLine;

    if (scrollRange > 0) {
      // The bar's step is sbHeight / (scrollRange + 1), and the remainder is added to its height
      // so that at topLine = scrollRange it reaches the bottom. Example: 56 / 6 gives a step of 9
      // with remainder 2, so at topLine 5 the bar spans 45 to 56.
      int sbHeight = (font.getHeight() + 2) * visibleLines;
      int barHeight = sbHeight / (scrollRange + 1);
      int barY = sbHeight % (scrollRange + 1);
      g.setColor(255,255,255);
      g.fillRect(getWidth() - 3 - 4, textY, 4, sbHeight);
      g.setColor(255,225,253);
      g.drawRect(getWidth() - 3 - 4, textY, 4, sbHeight);
      g.setColor(0x0000ff);
      g.fillRect(getWidth() - 3 - 4, textY +scrollIndex * barHeight,
			  4, barHeight + barY);
    }

    g.setColor(0x00000000);

    for (int i=0; i<lineCt; i++)
    {


        g.drawString((String) lines.elementAt(scrollIndex), textX, textY, Graphics.TOP | Graphics.LEFT);


        // With ads on and a bottom ad at least 5 pixels tall, rows step by font height - 1 instead
        // of + 2, so more rows fit above the ad.
        if(AdManager.isAdsEnabled())
        {
            if(AdManager.bottomAdHeight()<5)
            {
              System.out.println("BOTTOM ADD AVAIL ========");
              textY=textY+font.getHeight()+2;
            }
            else
            {
              textY=textY+font.getHeight()-1;
            }


        }
        else if(!AdManager.isAdsEnabled())
        {
          textY=textY+font.getHeight()+2;
        }

        scrollIndex++;
    }
    
    g.setFont(UiResources.boldFont);
    g.setColor(0);
    g.drawString("Back", getWidth() - 1, getHeight() - 1,
                 Graphics.BOTTOM | Graphics.RIGHT);

    g.setClip(0,0,getWidth(),getHeight());

    // Ads are painted after the text and Back label, so they cover whatever lies under them.
    AdManager.layoutAds(getWidth(),getHeight(),2,getHeight()-15);

    if(AdManager.topAdHeight()>30)
           AdManager.placeTopAd(AdManager.topAdWidth(),35);

    if(AdManager.bottomAdHeight()>30)
           AdManager.placeBottomAd(AdManager.bottomAdWidth(),35);

    AdManager.paintBottomAd(g);
    AdManager.paintTopAd(g);
  }

  public final void keyRepeated(int keyCode)
  {
    System.out.println("Appearing in key repeated: ");
    // Holding a key repeats the same handling, so the view keeps scrolling.
    handleKey(keyCode);
  }

  private void handleKey(int keyCode)
  {
    switch (keyCode)
    {
      case -2: {
              // down key
              if(lineCount > visibleLines)
              {

                  if (selectedLine == lineCount-1)
                   {
                    selectedLine = lineCount - 1;
                   }
                  else
                   {
                    selectedLine++;
                    if (selectedLine >= topLine + visibleLines)
                    {
                      topLine++;
                    }
                  }
              }

               // Down also gives focus to the bottom ad, if one exists and does not already have
               // it.
               if(AdManager.isAdsEnabled())
               {
                  if (AdManager.hasBottomAd()==false)
                  {
                    break;
                  }

                  if (AdManager.isBottomAdFocused())
                  {
                    break;
                  }

                  AdManager.setBottomAdFocused(true);
                  AdManager.setTopAdFocused(false);
               }

              break;
      }

      case -1: {
                   // up key
                   if(lineCount>visibleLines)
                   {
                     // Because selectedLine is always the bottom visible row, each step up lowers
                     // topLine by one. The view stops at selectedLine visibleLines - 1, where
                     // topLine is 0.
                     if (selectedLine == visibleLines-1)
                     {
                          selectedLine = visibleLines - 1;
                     }
                     else
                     {
                         selectedLine--;

                         if (selectedLine < topLine+visibleLines)
                           {
                            topLine--;
                           }
                      }
                }

                if(AdManager.isAdsEnabled())
                {
                  if (AdManager.hasTopAd()==false)
                  {
                    break;
                  }

                  if (AdManager.isTopAdFocused())
                  {
                    break;
                  }

                  AdManager.setTopAdFocused(true);
                  AdManager.setBottomAdFocused(false);
                }

         break;
      }

      case -7:
      {
       // soft key under the "Back" label
       AdManager.setTopAdFocused(false);
       // Both ads lose focus, so returning to this page later starts with neither ad focused.
       AdManager.setBottomAdFocused(false);

        System.out.println("BACK FROM HELP========");
        controller.buildMenu();
        // The menu is rebuilt with its first entry selected and scrolled to the top.
        controller.menu.selectedIndex=0;
        controller.menu.scrollOffset=0;
        controller.splashScreen.midlet.display.setCurrent(controller);

       break;
      }

      case -5:
      {
       // fire key opens the focused ad
       if(AdManager.isTopAdFocused())
       {
          if(AdManager.hasTopAd()==false)
          {
            break;
          }
          else
          {
           System.out.println("--------TOP HIT----");
           AdManager.openTopAd();
          }
       }
       else if(AdManager.isBottomAdFocused())
       {
        if(AdManager.hasBottomAd()==false)
        {
          break;
        }
        else
        {
          System.out.println("----------BOTTOM HIT---");
          AdManager.openBottomAd();
        }
       }
       break;

      }
    }
    repaint();
  }

  public final void keyPressed(int keyCode)
  {
    handleKey(keyCode);
  }

  protected final void showNotify()
  {
    startTimer();

     System.out.println("SHOW NOTIFY CALLED ==============");
  }

  protected final void hideNotify()
  {
    // Stops the ad refresh and repaints while the canvas is hidden. showNotify starts a new timer.
    if (timer != null)
    {
      timer.cancel();
      timer = null;
    }
    System.out.println("HIDE NOTIFY CALLED ==================");
  }

}
