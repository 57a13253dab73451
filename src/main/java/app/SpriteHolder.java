package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Wraps one fly image as a sprite; kind picks which of Images.flyImages is used.
 */
public final class SpriteHolder
{

	Sprite sprite;
	int kind;

	public SpriteHolder(GameCanvas gameCanvas, int kind)
	{
		this.kind = kind;

		// Frame width is width / (width / height), so frames are roughly square; an image narrower
		// than tall divides by zero.
		sprite = new Sprite(Images.flyImages[kind], Images.flyImages[kind].getWidth()
				/ (Images.flyImages[kind].getWidth() / Images.flyImages[kind]
						.getHeight()), Images.flyImages[kind].getHeight());

	}

}
