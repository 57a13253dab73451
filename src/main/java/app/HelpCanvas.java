/*
 * Full-screen help page that shows a scrolling text panel above a back button in the bottom-right
 * corner. setHelpText must run before the first paint or key event, because both use helpPanel
 * directly. Keys and drags are forwarded to the ScrollText, and key code -7 or a tap on the back
 * button returns to the host menu.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class HelpCanvas extends Canvas
{
	private MainMenu host;
	private ScrollText helpPanel;
	private int lastPointerY = 0;

	public HelpCanvas(MainMenu menu)
	{
		host = menu;
		setFullScreenMode(true);
	}

	public final void setHelpText(String value)
	{
		// A string of length 0 or 1 is treated as missing and replaced by a fixed notice. The
		// panel is shortened by the back button's height.
		if (value.length() > 1)
		{
			this.helpPanel = new ScrollText(value, this.getWidth(), this.getHeight()
					- Images.backButton.getHeight());
		}
		else
		{
			this.helpPanel = new ScrollText("No Help file found", this.getWidth(), this.getHeight()
					- Images.backButton.getHeight());
		}
	}

	public final void paint(Graphics g)
	{
		g.setFont(LocalizedText.plainFont);
		g.setColor(0x0);
		g.fillRect(0, 0, getWidth(), getHeight());
		this.helpPanel.draw(g);

		g.setColor(255, 255, 255);
		g.setFont(LocalizedText.boldFont);
		g.setClip(0, 0, getWidth(), getHeight());

		if (Images.backButton != null)
		{
			g.drawImage(Images.backButton, this.getWidth(), this.getHeight(), Graphics.RIGHT
					| Graphics.BOTTOM);
			g.setFont(LocalizedText.plainFont);
		}

	}

	protected final void pointerPressed(int x, int y)
	{
		lastPointerY = y;
		repaint();
	}

	protected final void pointerReleased(int x, int y)
	{

		// The hit box is the button's full height and its width plus 10 pixels, measured from the
		// bottom-right corner. A tap there acts like key -7.
		if (x > this.getWidth() - (Images.backButton.getWidth() + 10) && x < this.getWidth()
				&& y > this.getHeight() - Images.backButton.getHeight() && y < this.getHeight())
		{
			keyPressed(-7);
		}

		repaint();

	}

	protected final void pointerDragged(int x, int y)
	{

		// dragging scrolls like the down/up key codes
		if (y > lastPointerY)
		{
			helpPanel.handleKey(-2);

		}
		else if (y < lastPointerY)
		{
			helpPanel.handleKey(-1);

		}
		// Updating this makes each drag event compare only with the previous one, so each event
		// scrolls one step whatever the distance.
		lastPointerY = y;

		repaint();

	}

	public final void keyPressed(int keyCode)
	{
		// The panel receives -7 as well, before the switch to the menu.
		helpPanel.handleKey(keyCode);
		if (keyCode == -7)
		{
			host.showMenu();
		}
		repaint();
	}

}
