package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Wraps one fly image as a sprite; kind picks which of Images.flyImages is used.
 */
public final class SpriteHolder
{

	Sprite sprite;
	int kind;

	public SpriteHolder(GameCanvas gameCanvas, int frameIndex)
	{
		this.kind = frameIndex;

		// Frame width is width / (width / height), so frames are roughly square; an image narrower
		// than tall divides by zero.
		sprite = new Sprite(Images.flyImages[frameIndex], Images.flyImages[frameIndex].getWidth()
				/ (Images.flyImages[frameIndex].getWidth() / Images.flyImages[frameIndex]
						.getHeight()), Images.flyImages[frameIndex].getHeight());

	}

}
