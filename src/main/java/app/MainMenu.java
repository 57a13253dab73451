/*
 * Shows the main menu and the options menu through one shared Menu, with ad banners acting as
 * extra focus positions. menu.selected of -1 means the top ad has focus, and menu.items.length
 * means the bottom ad has focus. keyPressed moves that focus between menu rows and ads. The fire
 * keys act on the focused entry according to optionsMode, then every key press ends with a
 * repaint. showMenu starts a MenuTicker that calls onTick once a second so ads refresh
 * periodically. Opening level select cancels that timer.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdHelper;
import unnamed.SplashCanvas;

/**
 * Canvas that displays the main menu, the options menu and ad banners.
 */
public final class MainMenu extends Canvas {
	
	/** Reference to splash screen */
	public SplashScreen splash;
		
	/**Reference to canvas to be shown when application is exiting */
	private SplashCanvas exitScreen;

	/** size-adaptive menu */
	public Menu menu;
	
	/** Canvas that shows scrollable help and about text */
	private HelpCanvas textScreen;
	
	/** Object used to load saved settings */
	public SettingsStore settings;
		
	/**
	 * Cleared together with optionsMode; the shown code never reads it.
	 */
	private boolean submenuOpen = false;
	
	/** Flag used to indicate that the options menu is shown */
	private static boolean optionsMode = false;
	
	/** Set when the first item of the options menu is chosen */
	public static boolean languageFromOptions = false;
			
	/** Reference to canvas responsible for showing level select */
	private LevelSelectCanvas levelSelect;

	/**
	 * Null whenever no menu ticker is running. showMenu creates one only when this is null, and
	 * opening level select cancels it and sets it back to null, so the next showMenu starts a
	 * fresh one.
	 */
	private Timer timer;
	
	/**
	 * Counts ticks for as long as this canvas exists. It is never reset, even when the timer is
	 * replaced.
	 */
	private int adTicks = 0;

		
	/**
	 * Class constructor that is responsible for initializing resources
	 * required to load application.
	 */
	public MainMenu(SplashScreen splash) {

		this.splash = splash;
		setFullScreenMode(true);
		menu = new Menu();
		textScreen = new HelpCanvas(this);
		settings = new SettingsStore(this);
		levelSelect = new LevelSelectCanvas(this);
		exitScreen = new SplashCanvas(this);
	}
	
	/**
	 * Rebuilds the main menu, resets the game, clears ad focus and options mode, and makes this
	 * canvas current; the ad timer is started only once.
	 */
	public final void showMenu() {
		
		// init sets selected to 0 and recomputes the layout, so the ad focus flags are cleared
		// below to match.
		menu.init("Frogs vs Storks", LocalizedText.mainMenuItems, getWidth(), getHeight());
		
		// The game held by level select is reset every time the main menu is shown, including when
		// returning from options.
		levelSelect.game.reset();
				
		if (timer == null) {
			
			timer = new Timer();
			// First tick after 500 ms, then one every 1000 ms.
			timer.schedule(new MenuTicker(this), 500, 1000);
		}
		
		submenuOpen = false;
		optionsMode = false;
		languageFromOptions = false;
		
		AdHelper.setTopFocus(false);
		AdHelper.setBottomFocus(false);
		
		splash.midlet.setScreen(this);
	}

	/**Method responsible for drawing on canvas */
	protected final void paint(Graphics g) {
				
		// Same brown as the ad background set below, so the banner area blends with the fill.
		g.setColor(0x634405);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		int width = getWidth();
		int height = getHeight();
		
		g.drawImage(Images.background, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
		
		// The back button appears only in options mode, where key -7 returns to the main menu.
		if(optionsMode) {
			Image back = Images.backButton;
			if (back != null) {
				g.drawImage(back, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
				g.setFont(LocalizedText.plainFont);
			}
		}
		
		menu.render(g);
		
		// Menu.render leaves its own clip in place, so the full-screen clip is restored before the
		// ads are drawn.
		g.setClip(0, 0, getWidth(), getHeight());
		
		// Ad banner
		AdHelper.drawBanner(getWidth(), getHeight(), 2, getHeight() - Images.backButton.getHeight());
		AdHelper.setBackgroundColor(0x634405);
		AdHelper.drawAd(g);
		AdHelper.drawAdOverlay(g);
	}

	/**
	 * Method responsible for handling key activity on canvas
	 * 
	 * @param keyCode Code corresponding to key pressed.
	 */
	protected final void keyPressed(int keyCode) {
		
		switch (keyCode) {

		case -7:
			
			if(optionsMode) {
				
				optionsMode = false;
				submenuOpen = false;
				showMenu();
			}
			break;
			
		case Canvas.KEY_NUM8:
		case -2:
	
			// Moving down past the last item goes to the bottom ad if there is one, else to the
			// top ad, else wraps through Menu. Example: with 4 items, selected 3 and a bottom ad,
			// selected becomes 4, the bottom ad.
			if(menu.selected == menu.items.length - 1) {
				
				if(AdHelper.hasBottomAd()) {
				
					AdHelper.setBottomFocus(true);
					AdHelper.setTopFocus(false);
					menu.selected = menu.items.length;
					
				} else if(AdHelper.hasTopAd()) {
					
						menu.selected = -1;
						AdHelper.setTopFocus(true);
						AdHelper.setBottomFocus(false);
				} else {
					
					AdHelper.setTopFocus(false);
					AdHelper.setBottomFocus(false);
					menu.handleKey(keyCode);
				}
				
			} else if(menu.selected == menu.items.length) {
								
				if(AdHelper.hasTopAd()) {
					
					AdHelper.setTopFocus(true);
					AdHelper.setBottomFocus(false);
					menu.selected = -1;
					
				} else {
					
					AdHelper.setTopFocus(false);
					AdHelper.setBottomFocus(false);
					menu.selected = 0;
				}
			} else {
								
				AdHelper.setBottomFocus(false);
				AdHelper.setTopFocus(false);
				menu.handleKey(keyCode);
			}
			break;
			
		case Canvas.KEY_NUM2:
		case -1:
			
			//move up action
			if(menu.selected == 0) {
				
				if(AdHelper.hasTopAd()) {
					
					menu.selected = -1;
					AdHelper.setTopFocus(true);
					AdHelper.setBottomFocus(false);
					
				} else if(AdHelper.hasBottomAd()) {
					
					AdHelper.setBottomFocus(true);
					AdHelper.setTopFocus(false);
					menu.selected = menu.items.length;
					
				} else {
					
					AdHelper.setBottomFocus(false);
					AdHelper.setTopFocus(false);
					menu.handleKey(keyCode);
				}
				
			} else if(menu.selected == -1) {
				
					// With no bottom ad, Menu decrements -1 to -2, which is below 0, so it wraps
					// to the last item.
					if(AdHelper.hasBottomAd()) {
						
						AdHelper.setBottomFocus(true);
						AdHelper.setTopFocus(false);
						menu.selected = menu.items.length;
					} else {
						
						AdHelper.setBottomFocus(false);
						AdHelper.setTopFocus(false);
						menu.handleKey(keyCode);
					}
			}else {
				
				// From the bottom ad, Menu decrements items.length to items.length - 1, landing on
				// the last item.
				AdHelper.setBottomFocus(false);
				AdHelper.setTopFocus(false);
				menu.handleKey(keyCode);
			}
			break;
			
		case -6:
		case -5:
			
			
			// The selection is read once, before any branch changes menu.selected.
			int selected = menu.selected;
			
			if (optionsMode) {

				// Choosing the top ad dismisses it and puts focus back on item 0. break still
				// reaches the repaint after the switch.
				if( selected == -1) {
					
					AdHelper.dismissTopAd();
					AdHelper.setTopFocus(false);
					AdHelper.setBottomFocus(false);
					menu.selected = 0;
					break;
					
				} if (selected == 0) {

					languageFromOptions = true;
					// The shared Menu is refilled with language names before the language canvas
					// is shown. languageFromOptions records that the chooser was opened from
					// options, and showMenu clears it.
					menu.init("Frogs vs Storks", LocalizedText.languageNames, getWidth(), getHeight());
					splash.midlet.setScreen(splash.languageCanvas);

				} else if (selected == 1) {

					// About.
					String licenceText = " >     Frogs vs Storks >     Licence Version 2.0.0 >     Powered by Sample Games Co. >      >     Email: info@samplegames.example >     Support: support@samplegames.example >     Sales: sales@samplegames.example >      >     All Rights Reserved >     www.samplegames.example >      >        ";
					// ScrollText keeps its scroll state in static fields, so both are zeroed so
					// the text opens at the top.
					ScrollText.barPos = 0;
					ScrollText.scrollOffset = 0;
					textScreen.setHelpText(licenceText);
					splash.midlet.setScreen(textScreen);

				} else if (selected == 2) {

					// Help.
					ScrollText.barPos = 0;
					ScrollText.scrollOffset = 0;
					textScreen.setHelpText(LocalizedText.helpText);
					splash.midlet.setScreen(textScreen);

				} else if(selected == menu.items.length) {
					
					AdHelper.dismissBottomAd();
					AdHelper.setBottomFocus(false);
					AdHelper.setTopFocus(false);
					menu.selected = 0;
				}

			} else {

				if(selected == -1) {
					
					AdHelper.dismissTopAd();
					AdHelper.setTopFocus(false);
					AdHelper.setBottomFocus(false);
					menu.selected = 0;
					break;
					
				} else if (selected == 0) {

					// Settings are loaded first, and level 0 is then forced unlocked so a loaded
					// value cannot lock it.
					settings.loadSettings();
					// first level is always unlocked
					SettingsStore.levelUnlocked[0] = true;
					if (timer != null) {
						
						// The menu's ad timer stops while level select is current. showMenu starts
						// a new one on return.
						timer.cancel();
						timer = null;
					}
					splash.midlet.setScreen(levelSelect);

				} else if (selected == 1) {
					
					try {
						// A failed platform request is only printed, and the menu stays as it was.
						splash.midlet.platformRequest("http://www.samplegames.example/wap/index.aspx?Appid=APP_ID&Cid=10000");
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (selected == 2) {

					// Options.
					optionsMode = true;
					// Options reuse this canvas: the shared Menu is refilled with option items and
					// optionsMode changes what paint and the fire keys do.
					menu.init("Frogs vs Storks", LocalizedText.optionMenuItems, getWidth(), getHeight());
					splash.midlet.setScreen(this);
					
				} else if (selected == 3) {
					
					// Exit
					if (SplashCanvas.rateDue) {

						// When a rating prompt is due, the exit canvas is shown instead of closing
						// right away.
						splash.midlet.setScreen(exitScreen);

					} else {

						splash.midlet.destroyApp(true);
					}
				} else if(selected == menu.items.length) {
					
					AdHelper.dismissBottomAd();
					AdHelper.setBottomFocus(false);
					AdHelper.setTopFocus(false);
					menu.selected = 0;
				}
			}
			break;

		default:
			break;
		}
		// Runs for every key, including ignored ones and the break paths above.
		repaint();
	}

	protected final void hideNotify() {
		super.hideNotify();
	}

	protected final void showNotify() {
		super.showNotify();
	}
	
	/**
	 * Called once per MenuTicker run. Ads refresh only when adTicks is a multiple of 30 above 25,
	 * that is at ticks 30, 60, 90 and so on.
	 */
	public final void onTick() {
				
		adTicks++;
		
		if(adTicks > 25) {
			
			if(adTicks % 30 == 0) {
				
				System.out.println("---In Mainmenu Requesting for updated Ads----");
				AdHelper.refreshAds();
			}
		}		
	}

}
