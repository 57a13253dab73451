package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stork state holder built like FrogActor but from storkImage with 4 frames per row.
 */
public final class StorkActor
{

	GameCanvas session;

	

	public int x, y;
	public int frame, index;
	public int kind;
	public int step = 0;
	Sprite idleSprite;
	Sprite jumpSprite;
	Sprite landSprite;
	Sprite deadSprite;

	private Image idleImage;
	private Image jumpImage;
	private Image landImage;
	private Image deadImage;

	public boolean isSelected;
	public boolean isMoving;
	public boolean isJumping;
	public boolean isAlive;
	public boolean isLanded;
	public boolean isVisible;
	public boolean isHit;
	public boolean isFlipped;
	public boolean isHovered;
	public boolean isSticky;
	public boolean isDone;
	public boolean isReady;

	
	
	/** Creates a new instance of Stork */
	public StorkActor(int index, int index2, GameCanvas gameCanvas)
	{

		this.session = gameCanvas;

		this.index = index;
		frame = 0;
		// kind mirrors index; index2 is ignored.
		kind = index;

		// Four equal bands, top to bottom: idle, jump, dead, land.
		idleImage = Images.cropImage(Images.storkImage, 0, 0, Images.storkImage.getWidth(),
				Images.storkImage.getHeight() / 4);
		jumpImage = Images.cropImage(Images.storkImage, 0, Images.storkImage.getHeight() / 4,
				Images.storkImage.getWidth(), Images.storkImage.getHeight() / 4);
		deadImage = Images.cropImage(Images.storkImage, 0, Images.storkImage.getHeight() / 2,
				Images.storkImage.getWidth(), Images.storkImage.getHeight() / 4);
		landImage = Images.cropImage(Images.storkImage, 0, 3 * Images.storkImage.getHeight()
				/ 4, Images.storkImage.getWidth(), Images.storkImage.getHeight() / 4);

		// Fixed 4 frames per band, so sheet width must divide by 4.
		idleSprite = new Sprite(idleImage, idleImage.getWidth() / 4,
				idleImage.getHeight());
		jumpSprite = new Sprite(jumpImage, jumpImage.getWidth() / 4,
				jumpImage.getHeight());
		landSprite = new Sprite(landImage, landImage.getWidth() / 4,
				landImage.getHeight());
		deadSprite = new Sprite(deadImage, deadImage.getWidth() / 4,
				deadImage.getHeight());

	}
}
