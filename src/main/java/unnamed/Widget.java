/*
 * Contract for a control on a Window: painting, boolean-returning key and pointer handlers, a
 * parent link, position and size accessors, and editing, focus and enabled state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Widget {
	public void paint(Graphics graph);
	public boolean handleKeyPressed(int keyCode);
	public boolean handleKeyReleased(int keyCode);
	public boolean handleKeyRepeated(int keyCode);
	public boolean handlePointerPressed(int x, int y);
	public boolean handlePointerReleased(int x, int y);
	public boolean handlePointerDragged(int x, int y);
	public void setParentScreen(Window parentScreen);
	public int getX();
	public int getY();
	public int getWidth();
	public int getHeight();
	public void setX(int x);
	public void setY(int y);
	/**
	 * No height setter exists, so height is left to each implementation.
	 */
	public void setWidth(int width);
	public boolean isEditing();
	public void setEditing(boolean isEditing);
	public boolean isFocused();
	public void setFocused(boolean isFocused);
	public boolean isEnabled();
}
