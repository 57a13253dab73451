package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class is responsible for showing number on canvas.
 */
public final class NumberDisplay {

	/** Position of number on screen */
	private int x, y;

	/** Numbers in terms of sprite frames */
	private int[] digits;

	/** Type of this number */
	private int type;

	/** Sprite used to show number */
	private Sprite numberSprite;

	/**
	 * Constructor responsible for initializing its attributes
	 * 
	 * @param canvas
	 *            Reference to canvas used to render this object
	 * @param type
	 *            Type of number to show
	 * @param number
	 *            Number to show
	 * @param x
	 *            X-position of number
	 * @param y
	 *            Y-position of number
	 */
	NumberDisplay(GameCanvas canvas, int type, int number, int x, int y) {

		this.type = type;

		// Both digit strips hold ten equal frames, 0 to 9, so frame index equals digit value.
		if (type == 1)
			numberSprite = new Sprite(Images.numberImage, Images.numberImage.getWidth() / 10, Images.numberImage.getHeight());
		else if (type == 2)
			numberSprite = new Sprite(Images.frogNumberImage, Images.frogNumberImage.getWidth() / 10, Images.frogNumberImage.getHeight());

		Vector reversed = new Vector();
		int val = number;

		// Digits are collected least significant first; a number of 0 or below yields no digits
		// and only the sign is drawn.
		while (val > 0) {

			int digit = val % 10;
			reversed.addElement(digit + "");

			val /= 10;
		}

		int count = 0;
		int[] numbers = new int[reversed.size()];

		// Reverses the digit order, e.g. 305 is collected as 5,0,3 and stored as 3,0,5.
		for (int i = reversed.size() - 1; i >= 0; i--) {
			numbers[count] = Integer.parseInt(reversed.elementAt(i).toString());
			count++;
		}

		init(x, y, numbers);
	}

	/**
	 * Method responsible for initializing its attributes
	 * 
	 * @param x
	 *            X-position of number
	 * @param y
	 *            Y-position of number
	 * @param digits
	 *            Digits that make up the number
	 */
	private void init(int x, int y, int[] digits) {

		this.x = x;
		this.y = y;
		this.digits = digits;
	}

	/**
	 * Method responsible for drawing on canvas
	 * 
	 * @param g
	 *            Canvas's graphics context.
	 */
	public final void draw(Graphics g) {

		if (type == 1)
			g.drawImage(Images.minusImage, x, y, Graphics.TOP | Graphics.RIGHT);
		else if (type == 2)
			g.drawImage(Images.plusImage, x, y, Graphics.TOP | Graphics.RIGHT);

		for (int i = 0; i < digits.length; i++) {

			numberSprite.setPosition(x + i * numberSprite.getWidth() + 3, y);
			numberSprite.setFrame(digits[i]);
			numberSprite.paint(g);
		}

		// Each draw moves the number up by 10 pixels, so repeated draws make it float upward.
		y -= 10;
	}

}
