package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Class responsible for rendering scrollable text on Canvas.
 */
final class ScrollText {

	/** Width of scroller on vertical scroll-bar. Default value is 4*/
	private int barWidth = 4;
		
	/** Length of actual scroller on scroll-bar */
	private int barLength = 0;
	
	/** Current position of scroller on scroll-bar */
	public static int barPos = 0;
	
	/** Inset of the text area from the container border */
	private int margin = 1;
	
	/** Font-size used for rendering text */
	private Font font;
	
	/** Spacing between border of container and text to be show */
	private int padding = 1;
	
	/** Line-gap between each line */
	private int lineGap = 2;
	
	/** Width and height of container */
	private int width = 0, height = 0;
	
	/** Maximum width/height that text can expand to */
	private int textWidth = 0, textHeight = 0;
	
	/** Current scroll offset of the text */
	public static int scrollOffset = 0;
	
	/** Total height of text after wrapping */
	private int contentHeight = 0;
	
	/** Vertical base offset of the text, always 0 */
	private int scrollBase = 0;
	
	/** Array of strings to represent text show */
	private String[] lines = null;
	
	/**
	 * Default constructor expecting 3 parameters
	 * 
	 * @param text Text to be show as help
	 * @param width Width of container
	 * @param height Height of container
	 */
	public ScrollText(String text, int width, int height) {

		this.width = width;
		this.height = height;
		this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		
		this.margin = 0;
		
		scrollBase = 0;
		
		this.textWidth = width - 5;
		// Leaves two font heights below the text area.
		this.textHeight = height - (font.getHeight() << 1);
		
		try {
			this.lines = wrapText(text, font, textWidth);
			this.contentHeight = lines.length * (lineGap + font.getHeight());
			// Bar length is in proportion to the visible share; e.g. text height 200 and content
			// 400 gives a bar of 100.
			this.barLength = Math.min( textHeight, textHeight * textHeight / contentHeight);
			barPos = 0;
			scrollOffset = 0;
		}catch(Exception e) {
			System.out.println("Exception in SetText = "+e);
		}
	}
	
	/**
	 * Method responsible for transitioning scroll offset to a particular position
	 * 
	 * @param offset Offset for scroll
	 */
	private void scroll(int offset) {
		
		scrollOffset += offset;
		
		if (scrollOffset < 0) {
			scrollOffset = 0;
		} else if (scrollOffset > contentHeight - textHeight) {
			
			// Clamps to the last full page; content shorter than the view stays at 0.
			scrollOffset = Math.max(0, contentHeight - textHeight);
		}
		
		barPos = (textHeight * scrollOffset) / contentHeight; 
	}
	
	/**
	 * Splits the input into lines at spaces and '>' markers, wrapping lines wider than the given width.
	 */
	private static String[] wrapText(String inputString, Font font, int areaWidth) {

		Vector vector = new Vector();
		StringBuffer read = new StringBuffer();
		int tokenPos = 0, tokenPos2 = 0, lineWidth = 0, dLineWidth = 0;
		int spaceWidth = font.stringWidth(" ");

		tokenPos2 = inputString.indexOf(' ');

		if (tokenPos2 == -1) {
			tokenPos2 = inputString.length();
		}

		String token;

		while (tokenPos2 != -1) {

			token = inputString.substring(tokenPos, tokenPos2);
			dLineWidth = font.stringWidth(token);

			if (token.equals(">")) {

				token = inputString.substring(tokenPos + 1, tokenPos2);
				// Skips past the separator and the following spaces so the next token starts after
				// them.
				tokenPos2 = tokenPos2 + 3;
				
				vector.addElement(read.toString());
				read.delete(0, read.length());
				read.setLength(0);
				lineWidth = 0;
			}

			lineWidth += dLineWidth;
			if (read.length() > 0) {
				lineWidth += spaceWidth;
			}

			// A token wider than the whole area still goes on its own line, because an empty line
			// always accepts it.
			if (read.length() > 0 && lineWidth > areaWidth) {

				vector.addElement(read.toString());
				read.setLength(0);

				read.append(token);
				lineWidth = dLineWidth;

			} else {

				if (read.length() > 0) {
					read.append(' ');
				}
				read.append(token);
			}
		

			// The end of input is handled here, since tokenPos2 never becomes -1 inside the loop.
			if (tokenPos2 == inputString.length()) {
				break;
			}
			
			tokenPos = tokenPos2 + 1;
			
			tokenPos2 = inputString.indexOf(' ', tokenPos);
			if (tokenPos2 == -1) {
				tokenPos2 = inputString.length();
			}
		}

		if (read.length() > 0) {
			vector.addElement(read.toString());
		}

		String retVal[] = new String[vector.size()];
		vector.copyInto(retVal);

		return retVal;
	}
	/**
	 * Method responsible for representing scrolled text on-screen
	 * 
	 * @param g Graphics context to use for rendering
	 */
	public final void draw(Graphics g) {
		
		g.setColor(0xCC9900);
		g.fillRect(0, 0, width, height);

		g.setColor(0, 0, 0);
		g.fillRect(margin, margin, width - 2 * margin, height - 2 * margin);
		
		g.setColor(255, 255, 255);
		g.setFont(font);
		// Translation is undone at the end of draw so the caller's origin is kept.
		g.translate(margin + padding, margin + padding);
		g.setClip(0, 0, textWidth + 5, textHeight);

		if (lines != null) {
			
			for (int i = 0; i < lines.length; ++i) {
				g.drawString(lines[i], 0, i * (font.getHeight() + lineGap) - scrollOffset, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		g.setClip(0, 0, width, height);
		
		g.setColor(0x3090C7);
		g.fillRect(textWidth + 5, barPos, barWidth, barLength);
		
		g.translate(-(margin + padding), - (margin + padding));
	}
	
	/**
	 * Method responsible for receiving and handling key activity in terms of vertical movement of text on canvas
	 * 
	 * @param keyCode Code corresponding to key key pressed by USER
	 */
	protected final void handleKey(int keyCode) {
		
		switch (keyCode) {

		case -1:
			scroll(-25);
			break;

		case -2:
			scroll(25);
			break;

		default:
			break;
		}
	}
	
}
