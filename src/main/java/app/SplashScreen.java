/*
 * Shows a logo with a progress bar for four refresh ticks, then hands over to the main menu or the
 * language chooser. The constructor loads the images, builds the language canvas and main menu,
 * and starts a refresh timer. It then starts StartupRunnable on its own thread and a delayed
 * thread that fills the shared Menu with language names and sets loaded. When ticks reaches
 * stepCount, paint stops the timer and shows the language canvas if loaded is true, otherwise the
 * main menu.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.LanguageCanvas;

public final class SplashScreen extends Canvas {
	
	public StartMidlet midlet;
	public MainMenu mainMenu;
	private Image logo;
	public LanguageCanvas languageCanvas;
	private Timer timer;
	private int ticks = 0;
	/**
	 * Static flag set only by the delayed thread after the menu holds the language names. It
	 * decides where the splash goes when it ends.
	 */
	public static boolean loaded = false;
	private int stepCount = 4;

	public SplashScreen(StartMidlet midlet) {
		
		this.midlet = midlet;
		this.setFullScreenMode(true);
		
		new Images();
		
		try {
			// If the logo fails to load, the error is printed and logo stays null.
			logo = Image.createImage("/logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		languageCanvas = new LanguageCanvas(this);
		mainMenu = new MainMenu(this);
		
		// The first refresh comes after 100 ms, then one each second, so the splash lasts about
		// four seconds.
		this.resume();
		
		new Thread(new StartupRunnable(this)).start();
		tInitLangData();
	}

	/**
	 * Method responsible for drawing on canvas.
	 */
	public final void paint(Graphics g) {
		
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Ticks 0 to 3 show the logo; the paint at tick 4 switches screens.
		if(ticks >= 0 && ticks < stepCount) 
			g.drawImage(logo, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		else {
			// The timer is stopped before switching so no further refreshes arrive.
			pause();
			if(!loaded) 
				mainMenu.showMenu();
			else {
				
				mainMenu.menu.init("", LocalizedText.languageNames, getWidth(), getHeight());
				midlet.display.setCurrent(languageCanvas);
			}
		}
		
		int x = 20;
		int y = getHeight()- 20;
		int width = getWidth() - 20*2;
		int height = 15;
		
		// Example: on a 240-pixel-wide screen the bar is 200 wide and each step is 50, so at tick
		// 2 it fills 100 pixels.
		int step = width/stepCount;
		
		g.setColor(0x3090C7);
		g.drawRect(x, y, width, height);
		g.setColor(0xCC9900);
		g.fillRect(x + 1, y + 1, step * ticks, height - 1);
		
		// ticks is incremented after drawing, so the first paint shows an empty bar.
		ticks++;
	}

	
	/**
	 * Method responsible for stopping animation
	 */
	private void pause() {
		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * Starts the timer that refreshes the splash screen.
	 */
	private void resume() {
		
		if (timer == null) {
			
			timer = new Timer();
			timer.schedule(new RefreshTask(this), 100, 1000);
		}

	}
	
	public final void keyPressed(int keyCode) {
	}
	
	public final void refresh() {
		repaint();
	}

	/**
	 * Starts a background thread that prepares the language menu after a delay.
	 */
	private void tInitLangData() {
		
	    try {
	        new Thread(new Runnable() {
	            public void run() {
	                try {
	                    // Waits one second, time for StartupRunnable to load the language names and
	                    // well before the four-tick splash ends, so the language menu is ready then.
	                    Thread.sleep(1000);

	                    // If loaded is already true, the menu is left untouched.
	                    if (!loaded) {

	                    	mainMenu.menu.init("", LocalizedText.languageNames, getWidth(), getHeight());
							loaded = true;
	                    }
	                } catch (InterruptedException exception) {
	                    System.out.println("tInitLangData: exception at run = " + exception);
	                }
	            }
	        }).start();

	    } catch (Exception exception) {
	        System.out.println("tInitLangData: Exception Found = " + exception);
	    }
	}    

}
