/*
 * Level picker that shows 60 levels in pages of up to twelve tiles: unlocked levels appear
 * numbered, locked ones show the lock image, and page dots sit above the grid. Each key press
 * moves currentIndex across the whole level range, then the shown page is recomputed from
 * currentIndex and the canvas repaints. Choosing an unlocked level sets the static
 * GameCanvas.level, prepares the single GameCanvas built in the constructor and shows it. The back
 * key returns to the host menu. Unlock flags are read from SettingsStore.levelUnlocked.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectCanvas extends Canvas
{
	protected MainMenu host;
	protected GameCanvas game;
	private int columns;
	private int rows;
	private int spacing;
	private int startXCord;
	private int startYCord;
	/**
	 * currentScreen is a 1-based page number.
	 */
	private int levelCount, totalScreen, currentScreen = 1;
	private int indexWidth;
	private int indexHeight;
	private int[][] levelTable;
	private Sprite levelSelectionImage;
	private int currentIndex = 0; // for selected level

	public LevelSelectCanvas(MainMenu host)
	{
		this.host = host;
		// One GameCanvas is created here and reused for every level started from this screen.
		game = new GameCanvas(this);
		setFullScreenMode(true);
		columns = 4;
		rows = 3;
		spacing = 10;

		levelCount = 60;

		// The page count rounds up. 60 / 12 is exactly 5, so value equals totalScreen and stays 5;
		// with 61 levels, value would be about 5.08 and the count would become 6.
		totalScreen = (levelCount / (columns * rows));
		float value = (float)levelCount / (columns * rows);
		System.out.println("SSSSSSS "+value);
		if (value > totalScreen)
		{
			totalScreen =(int)( value + 1);
		}
		else
		{
			totalScreen = (levelCount / (columns * rows));
		}

		indexWidth = Images.unlockImage.getWidth();
		indexHeight = Images.unlockImage.getHeight();
		levelTable = new int[columns][rows];

		// Fills the cells with 1 to 12, moving down each column before going to the next.
		int counter = 1;
		for (int col = 0; col < columns; col++)
		{
			for (int row = 0; row < rows; row++)
			{
				levelTable[col][row] = counter;
				counter++;

			}
		}

		levelSelectionImage = new Sprite(Images.levelSelectionImage, Images.levelSelectionImage
				.getWidth(), Images.levelSelectionImage.getHeight());

	}

	private void drawIndicator(Graphics g, int total, int current)
	{

		// Dots are 8 pixels wide on an 18-pixel pitch, centred on the screen, so with 5 pages the
		// row starts 45 pixels left of centre. paint must set startYCord first.
		int indicatorX = getWidth() / 2 - ((total * 18) / 2);
		int indicatorY = startYCord - 15;

		for (int i = 1; i <= total; i++)
		{
			if (i != current)
			{
				g.setColor(255, 255, 255);
			}
			else
			{

				g.setColor(0x04b404);
			}
			g.fillRoundRect(indicatorX, indicatorY, 8, 8, 8, 8);
			indicatorX += 18;

		}

	}

	/** Paint the component on the Canvas object. */
	protected final void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.setClip(0, 0, this.getWidth(), this.getHeight());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		g.drawImage(Images.background, getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(Images.transparentImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER
				| Graphics.VCENTER);

		// counter starts at the first level index of the current page, so page 2 starts at 12.
		int counter = (columns * rows) * (currentScreen - 1);

		// The loop variable row moves across and col moves down, so a tile's index is the page
		// start plus col * rows + row. With three tiles across, index 4 on page 1 is the middle
		// tile of the second line.
		startXCord = (getWidth() - (indexWidth + spacing) * rows) / 2 + (spacing / 2);
		startYCord = (getHeight() - (indexHeight + spacing) * columns) / 2 + (spacing / 2);
		for (int col = 0; col < columns; col++)
		{
			for (int row = 0; row < rows; row++)
			{

				g.setColor(255, 255, 255);
				g.setFont(LocalizedText.largeBoldFont);

				// The last page may be partly filled. Cells past levelCount are skipped, and
				// counter stops advancing there.
				if (counter < levelCount)
				{
					if (SettingsStore.levelUnlocked[counter])
					{

						// The number is centred by subtracting half the string width and half the
						// font height from the tile's centre.
						int w = g.getFont().stringWidth("" + (counter + 1));

						g.drawImage(Images.unlockImage, startXCord + ((indexWidth + spacing) * row),
								startYCord + ((indexHeight + spacing) * col), Graphics.TOP
										| Graphics.LEFT);
						g.drawString("" + (counter + 1), startXCord + ((indexWidth + spacing) * row)
								+ indexWidth / 2 - w / 2, startYCord
								+ ((indexHeight + spacing) * col) + indexHeight / 2
								- g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);

					}
					else
					{
						g.setFont(LocalizedText.boldFontSecond);
						g.drawImage(Images.lockImage, startXCord
								+ ((indexWidth + spacing) * row), startYCord
								+ ((indexHeight + spacing) * col), Graphics.TOP | Graphics.LEFT);
					}

					// The highlight sprite keeps its default top-left reference pixel, so it lines
					// up with the corner of the selected tile.
					if(counter==currentIndex)
					{
						levelSelectionImage.setRefPixelPosition(startXCord
								+ ((indexWidth + spacing) * row), startYCord
								+ ((indexHeight + spacing) * col));
						levelSelectionImage.setFrame(0);
						levelSelectionImage.paint(g);
					}
					counter++;
				}

			}
		}

		g.setColor(0x000000);
		drawIndicator(g, totalScreen, currentScreen);

		if (Images.yesImage != null)
		{
			g.drawImage(Images.yesImage, 0, this.getHeight(), Graphics.LEFT | Graphics.BOTTOM);

		}

		if (Images.backButton != null)
		{
			g.drawImage(Images.backButton, this.getWidth(), this.getHeight(), Graphics.RIGHT
					| Graphics.BOTTOM);
		}
	}

	/** Called when a key is pressed. */
	protected final void keyPressed(int keyCode)
	{

		switch (keyCode)
		{

			// KEY_NUM5 and the codes -5 and -6 start the selected level, but only if it is
			// unlocked; otherwise nothing happens.
			case KEY_NUM5:
			case -5:
			case -6:
				if (SettingsStore.levelUnlocked[currentIndex] == true)
				{
					// GameCanvas.level is 1-based, so index 0 starts level 1. The selection and
					// page are reset so the next visit opens on page 1.
					GameCanvas.level = currentIndex + 1;

					currentIndex = 0;
					game.initLevel();

					currentScreen = 1;
					host.splash.midlet.setScreen(game);
					System.out.println("inside loadlevel");
				}

				break;
			case KEY_NUM4:
			case -3:
				// Left from index 0 wraps to 59. The outer test passes for any index below the
				// current page's last index, so it never blocks this wrap.
				currentIndex--;

				if (currentIndex < (((columns * rows) * currentScreen) - 1))
				{
					if (currentIndex < 0)
					{
						currentIndex = levelCount - 1;
					}
				}

				break;

			case KEY_NUM6:
			case -4:
				// Right from 59 wraps to 0.
				currentIndex++;
				if (currentIndex > levelCount - 1)
				{
					currentIndex = 0;
				}

				break;

			case KEY_NUM8:
			case -2:
				if (currentIndex >= 0 && currentIndex < levelCount)
				{
					// Down moves one line of three tiles and is undone if it passes the last
					// level, so index 58 stays at 58. Going down from a page's bottom line moves
					// onto the next page, for example from 9 to 12.
					currentIndex += rows;
					if (currentIndex > levelCount - 1)
					{
						currentIndex -= rows;
					}
				}

				break;

			case KEY_NUM2:
			case -1:
				if (currentIndex >= 0 && currentIndex < levelCount)
				{
					// Up subtracts three and is undone below 0, so indexes 0 to 2 stay where they
					// are.
					currentIndex -= rows;
					if (currentIndex < 0)
					{
						currentIndex += rows;
					}
				}

				break;

			case -7:
				// The selection is reset before the menu is shown.
				currentIndex = 0;
				host.showMenu();
				break;

		}

		// Picks the page whose twelve-index range contains currentIndex; for example, index 25
		// lies in 24 to 35, which is page 3.
		for (int i = 1; i <= totalScreen; i++)
		{
			if (currentIndex >= ((columns * rows) * (i - 1))
					&& currentIndex <= (((columns * rows) * (i - 1)) + ((columns * rows) - 1)))
			{
				currentScreen = i;
			}
		}


		System.out.println("TotalScreen "+totalScreen);
		System.out.println("currentScreen "+currentScreen);
		System.out.println("CurentIndex "+currentIndex);
		System.out.println("---------------------");


		repaint();
	}
}
