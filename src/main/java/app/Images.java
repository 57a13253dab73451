/*
 * Loads every bitmap the game draws into static fields, which other classes read directly once an
 * Images object has been constructed. The constructor reads numbered files from per-group resource
 * folders into arrays, and single files into fields, all inside one try block. An exception stops
 * loading at that point: fields loaded before it keep their images, later ones stay null, and the
 * error is only printed. cropImage cuts horizontal bands out of a sheet, and the actor classes use
 * it to split their sprite sheets.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Images
{
	public static Image menuBarTop;
	public static Image menuBar;
	public static Image background;

	public static Image backButton;
	public static Image homeButton;
	public static Image levelAlertImage;
	public static Image levelTextImage;

	protected static Image transparentImage;
	protected static Image gameBackground;
	protected static Image selectionImage;

	protected static Image pauseTransImage;
	protected static Image frogNumberImage;
	protected static Image flagImage;

	private static Image[] animationImages;
	protected static Image[] pauseMenuImages;
	protected static Image[] levelCompleteMenuImages;
	protected static Image[] gameCompleteMenuImages;
	protected static Image[] scoreSubmitMenuImages;
	protected static Image[] levelFailedMenuImages;

	protected static Image levelSelectionImage;
	protected static Image pauseImage;
	protected static Image frogImage;
	protected static Image heavyFrogImage;
	protected static Image storkImage;

	protected static Image frogSelectionImage;
	protected static Image frogSelectedImage;
	protected static Image frogCollisionImage;

	public static Image unlockImage;
	public static Image lockImage;
	public static Image yesImage;
	public static Image noImage;

	public static Image optionImage;
	public static Image bubbleImage;

	public static Image numberImage;
	public static Image plusImage;
	public static Image minusImage;
	public static Image goImage;
	public static Image[] stoneImages;
	public static Image[] eggImages;
	public static Image[] flyImages;
	public static Image[] starImages;

	/** Creates a new instance of Images */
	protected Images()
	{

		// Because one try covers every load, the first missing resource ends the constructor
		// normally with the remaining fields left null.
		try
		{
			System.out.println("Testing ...");

			// Each array is sized to its file count, and the files are named from 0.png upward, so
			// stoneImages[i] comes from /stone/i.png.
			stoneImages = new Image[10];
			for (int i = 0; i < 10; i++)
			{
				stoneImages[i] = Image.createImage("/stone/" + i + ".png");
			}

			eggImages = new Image[2];
			for (int i = 0; i < 2; i++)
			{
				eggImages[i] = Image.createImage("/egg/" + i + ".png");
			}

			starImages = new Image[2];
			for (int i = 0; i < 2; i++)
			{
				starImages[i] = Image.createImage("/star/" + i + ".png");
			}

			flyImages = new Image[6];
			for (int i = 0; i < 6; i++)
			{
				flyImages[i] = Image.createImage("/fly/" + i + ".png");
			}

			pauseMenuImages = new Image[3];
			for (int i = 0; i < 3; i++)
			{
				pauseMenuImages[i] = Image.createImage("/pauseMenu/" + i + ".png");
			}
			levelCompleteMenuImages = new Image[3];
			for (int i = 0; i < 3; i++)
			{
				levelCompleteMenuImages[i] = Image.createImage("/levelCompleteMenu/" + i + ".png");
			}
			gameCompleteMenuImages = new Image[2];
			for (int i = 0; i < 2; i++)
			{
				gameCompleteMenuImages[i] = Image.createImage("/gameCompleteMenu/" + i + ".png");
			}
			scoreSubmitMenuImages = new Image[2];
			for (int i = 0; i < 2; i++)
			{
				scoreSubmitMenuImages[i] = Image.createImage("/scoreSubmitMenu/" + i + ".png");
			}

			levelFailedMenuImages = new Image[2];
			for (int i = 0; i < 2; i++)
			{
				levelFailedMenuImages[i] = Image.createImage("/levelFailedMenu/" + i + ".png");
			}

			// HelpCanvas uses backButton's size for its text panel and its tap area, and
			// LevelSelectCanvas draws it in the bottom-right corner.
			backButton = Image.createImage("/back.png");
			selectionImage = Image.createImage("/selection.png");

			pauseImage = Image.createImage("/pause.png");

			yesImage = Image.createImage("/yes.png");
			noImage = Image.createImage("/no.png");
			goImage = Image.createImage("/go.png");
			optionImage = Image.createImage("/option.png");
			homeButton = Image.createImage("/home.png");
			levelAlertImage = Image.createImage("/levelAlert.png");

			frogImage = Image.createImage("/frog/frog.png");
			// heavyFrogImage and storkImage are each split into four equal-height bands by
			// FrogActor and StorkActor.
			heavyFrogImage = Image.createImage("/frog/heavyFrog.png");
			storkImage = Image.createImage("/stork.png");
			frogSelectionImage = Image.createImage("/frogSelection.png");
			frogCollisionImage = Image.createImage("/frogCollision.png");
			frogSelectedImage = Image.createImage("/frogSelected.png");
			bubbleImage = Image.createImage("/bubble.png");

			numberImage = Image.createImage("/number.png");
			plusImage = Image.createImage("/plus.png");
			minusImage = Image.createImage("/minus.png");

			frogNumberImage = Image.createImage("/frogNumber.png");
			flagImage = Image.createImage("/flag.png");

			menuBarTop = Image.createImage("/menubar1.png");
			menuBar = Image.createImage("/menubar.png");
			levelTextImage = Image.createImage("/level_text.png");
			background = Image.createImage("/background.jpg");
			gameBackground = Image.createImage("/gameBackground.jpg");
			System.out.println("Testing ########## ...");
			
			transparentImage = Image.createImage("/trans.png");
			pauseTransImage = Image.createImage("/pauseTrans.png");

			levelSelectionImage = Image.createImage("/LevelSelection.png");
			// LevelSelectCanvas takes its tile width and height from unlockImage, so the lock
			// image is placed on the same grid.
			lockImage = Image.createImage("/levelsImage/lock.png");
			unlockImage = Image.createImage("/levelsImage/unlock.png");

			System.out.println("Testing 000");

			// Animation files are numbered from 1, so file i goes to slot i - 1; for example,
			// /animation/10.png fills slot 9.
			animationImages = new Image[10];
			for (int i = 1; i <= 10; i++)
			{
				animationImages[i - 1] = Image.createImage("/animation/" + i + ".png");
			}

			System.out.println("Testing 222");

		}
		catch (IOException ioE)
		{
			// An IOException means a resource was missing or unreadable. Both handlers only print
			// the error, so the caller gets no signal that loading stopped early.
			ioE.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * @param source
	 *            the image to copy a region from
	 * @param x
	 *            not used; the region always starts at x = 0
	 * @param y
	 *            the y offset to the source image
	 * @param width
	 *            the width of the source region to be return
	 * @param height
	 *            the height of the source region to be return
	 * 
	 * @return a new immutable image that is a sub-image of the source image
	 */
	public static Image cropImage(Image source, int x, int y, int width, int height)
	{
		// Returns a copy of rows y to y + height - 1 and columns 0 to width - 1, with no
		// transform. The region must fit inside source, or createImage throws
		// IllegalArgumentException.
		return Image.createImage(source, 0, y, width, height, 0);
	}
}
