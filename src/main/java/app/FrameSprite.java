/*
 * Wraps egg image number index in a Sprite whose frames are cut about as wide as the image is
 * tall.
 */
package app;

import javax.microedition.lcdui.game.Sprite;

public final class FrameSprite {

	Sprite sprite;
	int kind;
	public FrameSprite (GameCanvas canvas, int index) {
		
		this.kind= index;
		sprite = new Sprite(Images.eggImages[index], 
									Images.eggImages[index].getWidth()/(Images.eggImages[index].getWidth() / Images.eggImages[index].getHeight()), 
									Images.eggImages[index].getHeight());
		
	}
}
