package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Frog drawn on the grid; its four animations come from one image split into four equal rows of
 * six frames.
 */
public final class Frog {
	
	private GameCanvas game;
	public int column, row, startColumn, offsetX, offsetY;
	
	private int frame = 0;
	
	private Sprite shootSprite, eatSprite, deathSprite, jumpSprite;
	
	private Image shootImage, eatImage, deathImage, jumpImage;
	
	public boolean active, upward, downward, rightward, leftward;
	

	public Frog(int column, int row, boolean active, GameCanvas canvas){
			
		this.game = canvas;
		this.column = column;
		this.row = row;
		this.startColumn = column;
		
		// Rows from top: shoot, eat, jump, death.
		shootImage = Images.cropImage(Images.frogImage, 0, 0, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		eatImage = Images.cropImage(Images.frogImage, 0, Images.frogImage.getHeight()/4, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		jumpImage = Images.cropImage(Images.frogImage, 0, Images.frogImage.getHeight()/2, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		deathImage = Images.cropImage(Images.frogImage, 0, 3*Images.frogImage.getHeight()/4, Images.frogImage.getWidth(), Images.frogImage.getHeight()/4);
		
		shootSprite = new Sprite(shootImage, shootImage.getWidth()/6, shootImage.getHeight());
		eatSprite = new Sprite(eatImage, eatImage.getWidth()/6, eatImage.getHeight());
		deathSprite = new Sprite(deathImage, deathImage.getWidth()/6, deathImage.getHeight());
		jumpSprite = new Sprite(jumpImage, jumpImage.getWidth()/6, jumpImage.getHeight());
		
		System.out.println("isActive :"+active);
		
		this.active = active;
		
	}
	
	public final void draw(Graphics g, int x, int y, int cellSize) {
		
		// Marker and animated frames are drawn only while active and no hit is in progress.
		if(this.active && !game.hitFlag)
			g.drawImage(Images.frogSelectedImage, x + column * cellSize + offsetX, row * cellSize + y - 15 + offsetY, Graphics.TOP | Graphics.LEFT);
		
		if(this.active && !game.hitFlag) {
			
			if(upward) {
				
				// The shoot sprite sits 3 pixels higher than the other sprites.
				shootSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 18 + offsetY);
				
				// Frames advance every fifth draw, slowing the animation to a fifth of the repaint
				// rate.
				if(frame%5 == 0) {
					
					shootSprite.nextFrame();
				}
				
				shootSprite.paint(g);
				
				frame++;
				
			} else if(downward) {
				
				eatSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 15 + offsetY);
				
				if(frame%5 == 0) {
					
					eatSprite.nextFrame();
				}
				
				eatSprite.paint(g);
				
				frame++;				
						
			} else if(leftward) {
				
				jumpSprite.setRefPixelPosition(x + column * cellSize + offsetX + 2, row * cellSize + y - 15 + offsetY);
				
				if(frame%5 == 0) {
					
					jumpSprite.nextFrame();
				}

				jumpSprite.paint(g);
				
				frame++;
				
			} else if(rightward){
				
				deathSprite.setRefPixelPosition(x + column * cellSize + offsetX - 2, row * cellSize + y - 15 + offsetY);
				
				if(frame%5 == 0) {
					
					deathSprite.nextFrame();
				}
				
				deathSprite.paint(g);
				
				frame++;
			}
			
		} else {
			
			// Inactive or hit frogs freeze on the first frame of their current state.
			if(upward) {
				
				shootSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 18 + offsetY);
				shootSprite.setFrame(0);
				shootSprite.paint(g);
				
			} else if(downward) {
				
				eatSprite.setRefPixelPosition(x + column * cellSize + offsetX, row * cellSize + y - 15 + offsetY);
				eatSprite.setFrame(0);
				eatSprite.paint(g);
				
			} else if(leftward) {
				
				jumpSprite.setRefPixelPosition(x + column * cellSize + offsetX + 2, row * cellSize + y - 15 + offsetY);
				jumpSprite.setFrame(0);
				jumpSprite.paint(g);
				
			} else if(rightward){
				
				deathSprite.setRefPixelPosition(x + column * cellSize + offsetX -2, row * cellSize + y - 15 + offsetY);
				deathSprite.setFrame(0);
				deathSprite.paint(g);
			} 
		}
	}
}
