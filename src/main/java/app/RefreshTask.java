/*
 * Timer task that calls the splash screen's refresh on each run, on the timer's thread.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
	private SplashScreen controller;

	public RefreshTask(SplashScreen controller)
	{
		this.controller = controller;
	}

	public final void run()
	{
		controller.refresh();
	}
}
