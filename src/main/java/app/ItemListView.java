/*
 * Draws a scrollable menu of labels with optional icons and moves its selection in response to key
 * codes, sharing focus with top and bottom ad areas handled by AdManager. setup must run before
 * paintMenu or handleKey, because both read items and icons. paintMenu draws rows from
 * scrollOffset inside a three-row clip window, highlights selectedIndex, and scrolls a long
 * selected label by shifting textOffsetX on every paint. handleKey moves selectedIndex and
 * scrollOffset. While ads are active, the index items.length stands for the bottom ad and
 * items.length + 1 for the top ad, not list rows.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class ItemListView {
	
	private Font normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);

	private Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_SMALL);

	public String[] items;

	/**
	 * Parallel to items; when setup is given no icons it fills this with an all-null array, so
	 * every null check in paintMenu picks the text-only layout.
	 */
	private Image[] icons = null;

	/**
	 * With ads active this can also hold items.length (bottom ad focus) or items.length + 1 (top
	 * ad focus).
	 */
	public int selectedIndex = 0;

	/**
	 * Row height, taken from the first icon or, without icons, from the font height.
	 */
	private int itemHeight = 0;

	/**
	 * paintMenu sets this to 3; handleKey's scroll checks read whatever value the last paint left.
	 */
	private int visibleCount = 0;

	/**
	 * Index of the first row drawn; rows before it are skipped by paintMenu's loop.
	 */
	int scrollOffset = 0;

	private int width;

	private int height;
	private int fontHeight = 0;

	/**
	 * Y of the row being drawn; paintMenu resets it to 25 and adds itemHeight after each row.
	 */
	private int itemY = 0;

	/**
	 * X of the selected label; paintMenu lowers it to scroll long labels and handleKey puts it
	 * back to 8.
	 */
	private int textOffsetX = 0;

	/**
	 * When itemIcons is non-null it must be non-empty, because icons[0] sets the row height. Only
	 * selectedIndex is reset; scrollOffset keeps its old value.
	 */
	public final void setup(String title, String[] names, Image[] itemIcons,
			int width, int height) {

		this.items = names;
		this.icons = itemIcons;
		this.width = width;
		this.height = height;

		fontHeight = normalFont.getHeight();

		if (icons != null) {
			itemHeight = icons[0].getHeight();
			itemY = itemHeight; // starting draw point for the list
		} else {
			itemHeight = fontHeight;
			itemY = 32;
			// An array with one null slot per name lets paintMenu index icons[i] for every item
			// without a bounds error.
			icons = new Image[names.length];
		}

		selectedIndex = 0;
		textOffsetX = 8;
	}

	

	
	public final void paintMenu(Graphics graphics) {
		     
		try{
			graphics.setFont(normalFont);
			
			if(ImageLoader.background!=null)
				graphics.drawImage(ImageLoader.background, 0, 0, Graphics.LEFT | Graphics.TOP);
			graphics.setFont(boldFont);
			
			//for display item list
			itemY=25;
			visibleCount=3;
			// Rows after the third are still drawn, but the clip of three smsBoxFront heights
			// starting at y 25 hides them.
			graphics.setClip(0, itemY, width, (visibleCount*ImageLoader.smsBoxFront.getHeight()));
			graphics.setFont(normalFont);
			for (int i = scrollOffset; i < items.length; i++) {
					
				
				if (selectedIndex == i) {

					// Display selected items with round rect bg

					graphics.setColor(0xADD8E6);
					graphics.fillRoundRect(0, itemY, 240, itemHeight, 15, 15);

					if (icons[i] != null) {
						graphics.drawImage(this.icons[i], 5, itemY, Graphics.LEFT | Graphics.TOP);

						// Centres the text in the row, e.g. itemHeight 24 and font height 12 give
						// an offset of 12 - 6 = 6.
						int x = itemHeight / 2 - normalFont.getHeight() / 2;
						graphics.setColor(0x000000);
						if(items[i].equalsIgnoreCase("Free Apps")||items[i].equalsIgnoreCase("New Apps"))
							graphics.setColor(0xff0000);
						else
							graphics.setColor(0x000000);
						// A clip starting at x 35 keeps the scrolling label from being drawn over
						// the icon; the next setClip restores the row window.
						graphics.setClip(35, 25, width, (visibleCount*ImageLoader.smsBoxFront.getHeight()));
						graphics.drawString(items[i],textOffsetX + icons[i].getWidth() + 3, itemY + x,Graphics.LEFT | Graphics.TOP);
						graphics.setClip(0, 25, width, (visibleCount*ImageLoader.smsBoxFront.getHeight()));

					}

					else {
						if(items[i].equalsIgnoreCase("Free Apps")||items[i].equalsIgnoreCase("New Apps"))
							graphics.setColor(0xff0000);
						else
							graphics.setColor(0x000000);
						int x = itemHeight / 2 - normalFont.getHeight() / 2;
						graphics.drawString(items[i], textOffsetX, itemY + x,Graphics.LEFT | Graphics.TOP);

					}
					System.out.println("this.font.stringWidth(itemList[i]) ===============" + this.normalFont.stringWidth(items[i]));
					System.out.println("(OptionDB.globalWidthFix-images[i].getWidth())" + (240- (icons[i] == null ? 0 : icons[i].getWidth())));

					// scroll long labels of the selected item
					if (this.normalFont.stringWidth(items[i]) > 140) {
						System.out.println("ENTER HERE =====.....");
						textOffsetX = textOffsetX - 8;
						System.out.println("POS VALUE ==="+ textOffsetX);
						if (textOffsetX < (10 - this.normalFont.stringWidth(items[i])))
							
							textOffsetX = 20;
					} 
				
				}

				else {

					if (icons[i] != null) {
						graphics.drawImage(this.icons[i], 5, itemY, Graphics.LEFT | Graphics.TOP);
						if(items[i].equalsIgnoreCase("Free Apps")||items[i].equalsIgnoreCase("New Apps"))
							graphics.setColor(0xff0000);
						else
							graphics.setColor(0x000000);
						int x = itemHeight / 2 - normalFont.getHeight() / 2;
						// Unselected labels go through truncateLabel, so only the selected row
						// shows its full text.
						graphics.drawString(truncateLabel(items[i]), icons[i].getWidth() +8, itemY + x,Graphics.LEFT | Graphics.TOP);
			
					}
					else {
						if(items[i].equalsIgnoreCase("Free Apps")||items[i].equalsIgnoreCase("New Apps"))
							graphics.setColor(0xff0000);
						else
							graphics.setColor(0x000000);
						graphics.drawString(truncateLabel(items[i]), 5, itemY
								,Graphics.LEFT | Graphics.TOP);
			
					}
				}
				itemY += itemHeight;
			}
		}catch(Exception ex){}

		  graphics.setClip(0,0,width,height);
		  AdManager.drawAd(width, height, 2,height-15);
		  if(AdManager.isActive()){
			  // Ad offsets above 20 are clamped to 20 before the top and bottom ads are painted.
			  if(AdManager.getTopOffset()>20){
				   AdManager.setTopOffset(AdManager.getTopSize(), 20); 
				 }
			  if(AdManager.getBottomOffset()>20){
				  AdManager.setBottomOffset(AdManager.getBottomSize(),20);
			  }
			 		
			  AdManager.paintTop(graphics);
			  AdManager.paintBottom(graphics);
	
		 }
		
		
		  
}

	public final void handleKey(int key) {

		// A key starts the selected label's scrolling again from its first character.
		textOffsetX = 8;
		switch (key) {

		// Fire acts only on ads: it opens the top or bottom ad when that section is focused and
		// hit, and does nothing for list rows.
		case -5: { // fire key

			if(AdManager.isTopSection()){
				if(AdManager.isTopHit()){
					System.out.println("--------TOP HIT----");
					AdManager.openTopAd();
				}
			}
			else if(AdManager.isBottomSection() && AdManager.isBottomHit()){
				System.out.println("----------BOTTOM HIT---");
				AdManager.openBottomAd();
			}
		}
		break;
		
		case -2:{ // down key
			
			selectedIndex++;
			
			if(AdManager.isActive()){
				
				// Scrolls the window down by one once the selection moves past its last visible
				// row.
				if ((selectedIndex + 1) > (scrollOffset + visibleCount)) {
					scrollOffset++;
				}
				
				if (selectedIndex > (items.length + 1)) {
					selectedIndex = 0;
					scrollOffset = 0;
				}
			
				// Past the last item the window jumps back to the top while the selection moves on
				// into the ad slots.
				if(selectedIndex > (items.length - 1)){
					scrollOffset = 0;
				}
			
				// Top-ad slot: focus stays on the top ad if it is hit; otherwise the selection
				// wraps to the first item.
				if (selectedIndex == (items.length + 1)) {
						
						if(AdManager.isTopHit()){
							AdManager.setTopFocus(true);    //activated top add
							AdManager.setBottomFocus(false);
						}
						else{
						AdManager.setTopFocus(false);
						AdManager.setBottomFocus(false);
				
						selectedIndex = 0;
						scrollOffset = 0;
						
						}
						
						return;
					
				}
				// Bottom-ad slot: focus the bottom ad if it is hit, else the top ad if it is hit,
				// else wrap to the first item.
				if (selectedIndex == (items.length)) {
					if(AdManager.isBottomHit()){
						if(!AdManager.isBottomSection()){
							AdManager.setTopFocus(false);
							AdManager.setBottomFocus(true); //activated bottom add
						}
					}
					else if(AdManager.isTopHit()){
						AdManager.setTopFocus(true);    //activated top add
						AdManager.setBottomFocus(false);
					}
					else{
					AdManager.setTopFocus(false);
					AdManager.setBottomFocus(false);
					
					selectedIndex = 0;
					scrollOffset = 0;
					}
					return;
					
				}
				// Landing on an ordinary row clears both ad focuses.
				AdManager.setTopFocus(false);
				AdManager.setBottomFocus(false);
			}
			else{
				
				
				
				// Without ads, moving down from the last item wraps to the first item and the top
				// of the window.
				if(selectedIndex > (items.length - 1)){
					selectedIndex = 0;
					scrollOffset = 0;
				}
				if ((selectedIndex + 1) > (scrollOffset + visibleCount)) 
					scrollOffset++; 
				
		
			}
			
		}
		break;
	
		case -1: { // up key
			
			if(AdManager.isActive()){
			// Leaving the bottom-ad slot upward positions the window to show the last rows, e.g.
			// 10 items and 3 visible give scrollOffset 7.
			if(selectedIndex == items.length){
				if(items.length<=visibleCount)
					scrollOffset=0;
				else
				scrollOffset=items.length-visibleCount;
				}
				selectedIndex--;
			
				// Moving up from the first item goes to the top-ad slot, items.length + 1, with
				// the window on the last rows.
				if (selectedIndex < 0) {
					if(items.length<=visibleCount){
						selectedIndex = items.length + 1;
						scrollOffset = 0;
					}else{
						selectedIndex = items.length+1;
						scrollOffset=items.length-visibleCount;
					}
					
				}
				
				if (selectedIndex < scrollOffset) {
					if(scrollOffset>0)                // this is not required
					scrollOffset--;
				}
				
				
				// Top-ad slot: focus the top ad if it is hit, else the bottom ad if it is hit,
				// else move to the last item.
				if (selectedIndex == items.length + 1) { // top selection
					if(AdManager.isTopHit()){
						if(!AdManager.isTopSection()){
							AdManager.setTopFocus(true);    //activated top add
							AdManager.setBottomFocus(false);
						}
					}
					else if(AdManager.isBottomHit()){
						AdManager.setTopFocus(false);
						AdManager.setBottomFocus(true); //activated bottom add
					}
					else{
					AdManager.setTopFocus(false);
					AdManager.setBottomFocus(false);
					if(items.length<=visibleCount){
						selectedIndex = items.length-1;
						scrollOffset=0;
					}else{
					selectedIndex=items.length-1;
					scrollOffset=items.length-visibleCount;
					}
					}
					return;
				}else if(selectedIndex == items.length){
					if(AdManager.isBottomHit()){
						if(!AdManager.isBottomSection()){
							AdManager.setTopFocus(false);
							AdManager.setBottomFocus(true); //activated bottom add
						}
					}
					else{
					// no bottom ad to focus: move the selection back to the last item
						AdManager.setTopFocus(false);
						AdManager.setBottomFocus(false);
						if(items.length<=visibleCount){
							selectedIndex = items.length-1;
							scrollOffset=0;
						}else{
						selectedIndex=items.length-1;
						scrollOffset=items.length-visibleCount;
						}
					}
					return;
				}
				AdManager.setTopFocus(false);
				AdManager.setBottomFocus(false);
		}else{
			
			
			
				selectedIndex--;
			
				// Without ads, moving up from the first item wraps to the last; the window moves
				// to the last rows only when the list is longer than the window.
				if (selectedIndex < 0) {
					if(items.length>visibleCount){
						selectedIndex=items.length-1;
						scrollOffset=items.length-visibleCount;
					}else{
						selectedIndex = items.length-1;	
					}
				}
				
				
				if (selectedIndex < scrollOffset) {
					scrollOffset--;
				}
				
			
		}
		}
		break;

		}
	
	}
	
	/**
	 * Labels longer than 20 characters keep their first 20 and gain " ...", so a 25-character
	 * label is drawn as 24 characters.
	 */
	private static String truncateLabel(String label) {

		if (label.length() > 20) {
			String trimmed = label.substring(0, 20);
			label = trimmed + " ...";
		}
		return label;
	}


}
