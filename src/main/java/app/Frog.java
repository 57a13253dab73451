/*
 * Draws one frog on the playing grid, facing one of four directions. The constructor cuts
 * frogImage into four horizontal strips, one per direction, and splits each strip into six
 * animation frames. draw turns column and row into pixels using the caller's origin and cell size,
 * plus offsetX and offsetY. It animates only while the frog is active and game.hitFlag is false.
 * Otherwise it shows the first frame of the current direction.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Frog {
	
	private GameCanvas game;
	/**
	 * column and row are grid cells, startColumn keeps the column given at construction, and
	 * offsetX and offsetY are pixel shifts added on top of the grid position when drawing.
	 */
	public int column, row, startColumn, offsetX, offsetY;
	
	/**
	 * Counts animated draw calls. Because the sprite advances only when frame%5 is 0, each
	 * animation frame lasts five draws: 0, 5, 10 and so on.
	 */
	private int frame = 0;
	
	private Sprite upSprite, downSprite, rightSprite, leftSprite;
	
	private Image upImage, downImage, rightImage, leftImage;
	
	/**
	 * draw checks upward, downward, leftward and rightward in that order and uses only the first
	 * that is true. With none set, only the selection marker can appear.
	 */
	public boolean active, upward, downward, rightward, leftward;
	

	public Frog(int column, int row, boolean active, GameCanvas canvas){
			
		this.game = canvas;
		this.column = column;
		this.row = row;
		this.startColumn = column;
		
		// Rows from top: up, down, left, right.
		upImage = Images.cropImage(Images.frogImage, 0, 0, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		// Each strip is a quarter of the sheet's height. For a sheet 120 pixels tall the strips
		// start at y 0, 30, 60 and 90, each 30 high.
		downImage = Images.cropImage(Images.frogImage, 0, Images.frogImage.getHeight()/4, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		leftImage = Images.cropImage(Images.frogImage, 0, Images.frogImage.getHeight()/2, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		rightImage = Images.cropImage(Images.frogImage, 0, 3*Images.frogImage.getHeight()/4, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		
		// Six equal frames per strip, so a 180-pixel-wide strip gives 30-pixel frames. No
		// reference pixel is defined, so setRefPixelPosition below places each frame's top-left
		// corner.
		upSprite = new Sprite(upImage, upImage.getWidth()/6, upImage.getHeight());
		downSprite = new Sprite(downImage, downImage.getWidth()/6, downImage.getHeight());
		rightSprite = new Sprite(rightImage, rightImage.getWidth()/6, rightImage.getHeight());
		leftSprite = new Sprite(leftImage, leftImage.getWidth()/6, leftImage.getHeight());
		
		System.out.println("isActive :"+active);
		
		this.active = active;
		
	}
	
	public final void draw(Graphics g, int x, int y, int cellSize) {
		
		// The selection image is drawn before the sprite, so the frog paints over it. It uses the
		// same condition as the animated branch.
		if(this.active && !game.hitFlag)
			g.drawImage(Images.frogSelectedImage, x + column * cellSize + offsetX, row * cellSize + y - 15 + offsetY, Graphics.TOP | Graphics.LEFT);
		
		if(this.active && !game.hitFlag) {
			
			if(upward) {
				
				// The up sprite sits 3 pixels higher than the other sprites.
				upSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 18 + offsetY);
				
				// Example: frame 0 advances the sprite, frames 1 to 4 repaint the same image, and
				// frame 5 advances again.
				if(frame%5 == 0) {
					
					upSprite.nextFrame();
				}
				
				upSprite.paint(g);
				
				frame++;
				
			} else if(downward) {
				
				downSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 15 + offsetY);
				
				if(frame%5 == 0) {
					
					downSprite.nextFrame();
				}
				
				downSprite.paint(g);
				
				frame++;				
						
			} else if(leftward) {
				
				// The left-facing sprite is drawn 2 pixels right of the cell position, and the
				// right-facing one 2 pixels left.
				leftSprite.setRefPixelPosition(x + column * cellSize + offsetX + 2, row * cellSize + y - 15 + offsetY);
				
				if(frame%5 == 0) {
					
					leftSprite.nextFrame();
				}

				leftSprite.paint(g);
				
				frame++;
				
			} else if(rightward){
				
				rightSprite.setRefPixelPosition(x + column * cellSize + offsetX - 2, row * cellSize + y - 15 + offsetY);
				
				if(frame%5 == 0) {
					
					rightSprite.nextFrame();
				}
				
				rightSprite.paint(g);
				
				frame++;
			}
			
		} else {
			
			// Inactive or hit frogs get setFrame(0) on every draw. The frame counter keeps its
			// value, so a resumed animation does not necessarily advance on its first draw.
			if(upward) {
				
				upSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 18 + offsetY);
				upSprite.setFrame(0);
				upSprite.paint(g);
				
			} else if(downward) {
				
				downSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 15 + offsetY);
				downSprite.setFrame(0);
				downSprite.paint(g);
				
			} else if(leftward) {
				
				leftSprite.setRefPixelPosition(x + column * cellSize + offsetX + 2, row * cellSize + y - 15 + offsetY);
				leftSprite.setFrame(0);
				leftSprite.paint(g);
				
			} else if(rightward){
				
				rightSprite.setRefPixelPosition(x + column * cellSize + offsetX -2, row * cellSize + y - 15 + offsetY);
				rightSprite.setFrame(0);
				rightSprite.paint(g);
			} 
		}
	}
}
