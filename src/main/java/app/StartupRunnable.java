/*
 * Runnable that creates the GameLoader for the splash screen and then loads the localized strings,
 * in that order.
 */
package app;

import unnamed.GameLoader;

final class StartupRunnable implements Runnable
{
	private SplashScreen controller;

	/** Creates a new instance of StartupRunnable */
	StartupRunnable(SplashScreen controller)
	{
		this.controller = controller;
	}

	public final void run()
	{
		new GameLoader(controller);
		new LocalizedText();
	}
}
