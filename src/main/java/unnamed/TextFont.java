package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextFont {
	
	public Font font;
	
	/**
	 * Draws in g's current color, anchored top-left so y is the top of the text. anchor is ignored.
	 */
	public void drawText(Graphics g, String text, int x, int y, int anchor) {
		g.setFont(this.font);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	public int stringWidth(String text) {
		return font.stringWidth(text);
	}
	
	public int getHeight() {
		return this.font.getHeight();
	}
	
	/**
	 * Only bold is used, as the Font style; size is always SIZE_SMALL.
	 */
	public TextFont(int color, int bold, int size) {
		this.font = Font.getFont(Font.FACE_SYSTEM, bold, Font.SIZE_SMALL);
	}

}
