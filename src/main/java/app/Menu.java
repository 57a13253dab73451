package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** 
 * Menu that adapts its layout to the screen size and scrolls when not all
 * items fit on screen.
 */
public final class Menu {
	
	/** List of menu items */
	public String[] items;
	
	/** Initially no item is selected */
	public int selected = 0;
    
    /** Title shown above the menu */
    private String title = " ";
    
    
	/** Number of items visible on-screen at a given point of time */
    private int visibleCount = 0;
    
	/** Y-offset of menu, i.e., shift with respect to upper edge of screen */
    private int scrollTop = 0;
    
    /** Display metrics */
    private int areaHeight, areaWidth;

    /** Height of a menu row */
    private int rowHeight = 0;
       
	/** Number of items scrolled. Starts with 0 **/
    private int scrolled = 0;
    
    /**
     * Stays 0 after init, so the header row is never reserved by the clip or the scroll limit.
     */
    private int headerHeight = 0;
	
	private boolean active = false;
				 
	/**
	 * Method to be called after setting important values
	 * 
	 * @param title Title shown above the menu
	 * @param items Menu items to show
	 * @param w Width of screen when bound by canvas
	 * @param h Threshold height of screen. This height doesn't necessarily 
	 * correspond to screen height, rather it is the rendering area.
	 */
	public final void init(String title, String[] items, int w, int h) {
		
		this.title = title;
		this.items = items;        
        this.areaWidth = w;
        this.areaHeight = h;
        
        //Calculate every thing based on image
        
        rowHeight = Images.menuBarTop.getHeight();
        headerHeight = LocalizedText.boldFontSecond.getHeight() + LocalizedText.boldFontSecond.getHeight()/2;
        
        // Bar height is not the exact row size, leave couple of pixel extra for row
        rowHeight +=5;
        
        // Counts rows with the header height still included; the header height is cleared right
        // after.
        visibleCount = (areaHeight-headerHeight)/rowHeight;
        selected = 0;
        headerHeight = 0;
        
        // Centres the list vertically; e.g. area height 320, row 40 and 4 items gives scrollTop
        // 160 - 80 = 80.
        if (this.items.length % 2 == 0) {
    		scrollTop = (areaHeight / 2) - (rowHeight) * (this.items.length / 2);
    	} else {
    		scrollTop = (areaHeight / 2)
    				- ((rowHeight) * (this.items.length / 2) + (rowHeight / 2));
    	}
		
		// When the list is taller than the area, the top is pinned to the header line instead of
		// going negative.
		if(scrollTop < headerHeight) {
			scrollTop = headerHeight;			
		}
				
		scrolled = 0;		
	}
	
	
	/**
	 * Method responsible for rasterizing menu items on-screen
	 * 
	 * @param g Reference to MIDP component used to draw menu items on-screen
	 */
	public final void render(Graphics g) {
		
		try {
			
		g.setFont(LocalizedText.plainFont);
	        
			if(title.length() > 0) {
    			 
				g.setFont(LocalizedText.boldFont);
				g.setColor(0x634405);
				g.fillRect(0, 0, areaWidth, LocalizedText.boldFontSecond.getHeight() +2);			
				g.setColor(255,255,255);
				
				g.setFont(LocalizedText.boldFontSecond);
				g.setColor(0xffffff);
				g.drawString(title,
						areaWidth / 2 - LocalizedText.boldFontSecond.stringWidth(title) / 2, 0, Graphics.TOP | Graphics.LEFT);
        
				
				g.setFont(LocalizedText.plainFont);
			}
			
			g.setClip(0, headerHeight, areaWidth, areaHeight);  
						
			for(int j = 0; j < items.length; j++) {
		     
		        if(selected == j) {
		        	
					if (Images.menuBarTop != null) {
						g.drawImage(Images.menuBarTop, areaWidth / 2, scrollTop
								+ rowHeight * j, Graphics.TOP
								| Graphics.HCENTER);
					}

					g.setColor(0xFFFFFF);
					g.setFont(LocalizedText.plainFontSecond);
					g.drawString(
							items[j],
							areaWidth / 2,
							scrollTop
									+ rowHeight
									* j
									+ ((Images.menuBarTop.getHeight() / 2) - (LocalizedText.boldFontSecond
											.getHeight() / 2)), Graphics.TOP
									| Graphics.HCENTER);
					g.setFont(LocalizedText.plainFont);
		        	
		        } else {
		        

					if (Images.menuBar != null) {
						g.drawImage(Images.menuBar, areaWidth / 2, scrollTop
								+ rowHeight * j, Graphics.TOP | Graphics.HCENTER);
					}
					
					g.setFont(LocalizedText.plainFontSecond);
					g.setColor(0xFFFFFF);
					g.drawString(
							items[j],
							areaWidth / 2,
							scrollTop
									+ rowHeight
									* j
									+ ((Images.menuBar.getHeight() / 2) - (LocalizedText.plainFontSecond
											.getHeight() / 2)), Graphics.TOP
									| Graphics.HCENTER);
					
		        }
			}
			
			g.setClip(0, 0, areaWidth, areaHeight);
			
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Method responsible for handling key presses.
	 * 
	 * @param key Code corresponding to key that has been pressed.
	 */
	public final void handleKey(int key) {
		
		switch (key) {

			case Canvas.KEY_NUM2:
			case -1 :
			
				selected--;
				
				if(selected < 0) {
					
					selected = items.length - 1;
					
					// Wrapping up to the last item scrolls so that item is the bottom visible row.
					if(items.length >= visibleCount) {
						
						scrolled = items.length - visibleCount;
						scrollTop -= ((items.length - visibleCount)*rowHeight);
					}
								
				} else if(selected < scrolled) {
					
					// Scrolls back up only while the list is above its pinned top.
					if(scrollTop < headerHeight) {
						scrolled--;
						scrollTop += rowHeight;
					}
				}
				
			break;
			
			case Canvas.KEY_NUM8:
				 case -2:
					
					selected++;
					
					if(selected > items.length - 1) {
						
						selected = 0;
						// Wrapping down to the first item restores the centred layout from init.
						if (items.length % 2 == 0) {
			        		scrollTop = (areaHeight / 2) - (rowHeight) * (items.length / 2);
			        	} else {
			        		scrollTop = (areaHeight / 2)
			        				- ((rowHeight) * (items.length / 2) + (rowHeight / 2));
			        	}
						
						if(scrollTop < headerHeight) {
							scrollTop = headerHeight;			
						}
						scrolled = 0;
						
					} else if((selected) >= visibleCount + scrolled) {
											
							scrollTop -= rowHeight;
							scrolled++;							
					}
					
				break;

			default :
			}
		 
	}	
}
