/*
 * Holds a stork's grid position, state flags and four sprites cut from Images.storkImage. The
 * constructor splits the sheet into four equal-height bands (idle, jump, dead and land, from top
 * to bottom) and makes each band a four-frame Sprite. frameCount is set to 0 and does not affect
 * the frame width. The fields are public or package-level so that GameCanvas can drive them.
 */
package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class StorkActor
{

	GameCanvas game;

	

	public int column, row, startColumn, offsetX, offsetY;
	/**
	 * index records the starting column, and step starts at 0.
	 */
	public int frameCount, index;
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

	
	
	/** Creates a new instance of Stork */
	public StorkActor(int column, int row, GameCanvas gameCanvas)
	{

		this.game = gameCanvas;

		this.column = column;
		this.row = row;
		this.startColumn = column;
		this.index = column;
		frameCount = 0;
		// kind mirrors index, the start column.
		kind = index;

		// For a sheet 200 pixels tall, each band is 50 pixels high and the bands start at y = 0,
		// 50, 100 and 150.
		idleImage = Images.cropImage(Images.storkImage, 0, 0, Images.storkImage.getWidth(),
				Images.storkImage.getHeight() / 4);
		jumpImage = Images.cropImage(Images.storkImage, 0, Images.storkImage.getHeight() / 4,
				Images.storkImage.getWidth(), Images.storkImage.getHeight() / 4);
		deadImage = Images.cropImage(Images.storkImage, 0, Images.storkImage.getHeight() / 2,
				Images.storkImage.getWidth(), Images.storkImage.getHeight() / 4);
		landImage = Images.cropImage(Images.storkImage, 0, 3 * Images.storkImage.getHeight()
				/ 4, Images.storkImage.getWidth(), Images.storkImage.getHeight() / 4);

		// Each frame is a quarter of the band width, so a 240-pixel band gives 60-pixel frames.
		// The band width must divide evenly by the frame width, or Sprite throws.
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
