/*
 * Holds one frog's grid position, movement and state flags, and four sprites cut from the heavy
 * frog sheet. The constructor splits Images.heavyFrogImage into four equal horizontal bands (idle,
 * jump, dead and land, from top to bottom) and turns each band into a six-frame Sprite. The public
 * flags and offsets are left for GameCanvas to read and set. Images must already be loaded,
 * because the constructor reads heavyFrogImage directly.
 */
package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FrogActor
{

	GameCanvas game;

	public int level, frameCount;

	public int column, row, startColumn, offsetX, offsetY;
	public int frame = 0;
	public int kind;

	Sprite idleSprite;
	Sprite jumpSprite;
	Sprite landSprite;
	Sprite deadSprite;

	private Image idleImage;
	private Image jumpImage;
	private Image landImage;
	private Image deadImage;

	public boolean isIdle;
	public boolean isMovingLeft;
	public boolean isJumping;
	public boolean isDead;
	public boolean isLanded;
	public boolean isMovingRight;
	public boolean isMovingUp;
	public boolean isMovingDown;
	public boolean isPushedLeft;
	public boolean isPushedRight;
	public boolean isPushedUp;
	public boolean isPushedDown;

	
	
	/** Creates a new instance of Frog */
	public FrogActor(int column, int row, GameCanvas gameCanvas)
	{

		this.game = gameCanvas;

		this.column = column;
		this.row = row;
		this.startColumn = column;
		// level and kind both copy the starting column, and frameCount is fixed at 6.
		this.level = column;
		frameCount = 6;
		kind = level;

		// Each band is a quarter of the sheet's height. For a sheet 240 pixels tall, the bands
		// start at y = 0, 60, 120 and 180 and are each 60 pixels high.
		idleImage = Images.cropImage(Images.heavyFrogImage, 0, 0, Images.heavyFrogImage.getWidth(),
				Images.heavyFrogImage.getHeight() / 4);
		jumpImage = Images.cropImage(Images.heavyFrogImage, 0, Images.heavyFrogImage.getHeight() / 4,
				Images.heavyFrogImage.getWidth(), Images.heavyFrogImage.getHeight() / 4);
		deadImage = Images.cropImage(Images.heavyFrogImage, 0, Images.heavyFrogImage.getHeight() / 2,
				Images.heavyFrogImage.getWidth(), Images.heavyFrogImage.getHeight() / 4);
		landImage = Images.cropImage(Images.heavyFrogImage, 0, 3 * Images.heavyFrogImage.getHeight()
				/ 4, Images.heavyFrogImage.getWidth(), Images.heavyFrogImage.getHeight() / 4);

		// Frame width is the band width divided by frameCount, so a 300-pixel band gives 50-pixel
		// frames. Sprite throws if the band width is not a whole multiple of that frame width.
		idleSprite = new Sprite(idleImage, idleImage.getWidth() / frameCount,
				idleImage.getHeight());
		jumpSprite = new Sprite(jumpImage, jumpImage.getWidth() / frameCount,
				jumpImage.getHeight());
		landSprite = new Sprite(landImage, landImage.getWidth() / frameCount,
				landImage.getHeight());
		deadSprite = new Sprite(deadImage, deadImage.getWidth() / frameCount,
				deadImage.getHeight());

	}
}
