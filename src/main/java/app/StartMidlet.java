/*
 * MIDlet entry point. The constructor builds the splash screen and shows it, startApp configures
 * and starts the ad helper, and setScreen switches the current screen on the shared Display.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import unnamed.AdHelper;

public class StartMidlet extends MIDlet
{

	public Display display;
	
	private SplashScreen controller;

	public StartMidlet()
	{
	
		super();
		System.gc();
		
		controller = new SplashScreen(this);
		System.out.println("Welcome pageeeeeeeee=" + controller);
		// display must be assigned before setScreen is called, because setScreen uses it.
		display = Display.getDisplay(this);
		setScreen(controller);

	}

	public void startApp()
	{
		try
		{
			System.gc();
			new AdHelper(this);
			AdHelper.configure(240, 320, 2, 300);
			AdHelper.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
		try
		{
			System.gc();
			notifyDestroyed();
		}
		catch (Exception ex)
		{

		}
	}

	public final void setScreen(Displayable screen)
	{
		display.setCurrent(screen);
	}

}
