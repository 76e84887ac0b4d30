/*
 * Draws a text entry box on a Graphics. The text, masked with asterisks in password mode, is
 * either word-wrapped or cut to one line ending in "...", and layered gradient frames then show
 * focus and editing. Width and height start at -1 and are derived during paint, so the height is
 * known only after a paint. Editing is handed to a native TextBox with OK and Cancel commands,
 * while the key and pointer handlers return true and do nothing else.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

public final class TextField implements Widget {
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	/**
	 * Border and both paddings sum to the inset, 3 by default, that separates the text from the
	 * frame.
	 */
	private int innerPadding = 1;
	private int outerPadding = 1;
	private int borderWidth = 1;
    private int maxLength = 2048;
	public int inputMode = javax.microedition.lcdui.TextField.ANY;
	public String title = "Title";
	public boolean wrapText = true;
	/**
	 * Becomes true on the first paint with a negative height. From then on the width step is
	 * skipped, and height is recomputed from the text on every paint.
	 */
	private boolean heightComputed = false;
	public String text = new String();
	private boolean editing = false;
	public boolean focused = false;
	public boolean enabled = false;
	private boolean dirty = false;
	public Window parentScreen = null;

	private Thread cursorThread = null;
	private Thread scrollThread = null;
	private Thread repaintThread = null;

	/**
	 * The arguments are not used; the -1 sizes are resolved during paint.
	 */
	public TextField(int termWidth, int linePadding, int outerPadding, int maxLength) {
		try {
            x = 0;
            y = 0;
            this.width = -1;
            this.height = -1;
		} catch (Exception e) {
			
		}
	}

	public final void paint(Graphics g) {
		String ts = null;
		int cut = 0;
		String str;
		int startY;
		int i, line, offset = 0;
		// The masked copy is what gets measured and drawn; the real text is put back at the end of
		// paint.
		if (inputMode == javax.microedition.lcdui.TextField.PASSWORD) {
			ts = text;
			text = "";
			for (i = 0; i < ts.length(); i++) {
				text += "*";
			}
		}

		if (heightComputed == false) {
			if (width < 0) {
				// -1 fills to the parent's right edge, and other negatives leave that much less: a
				// parent 240 wide with x 10 gives 230, or 225 for width -5.
				width = parentScreen.getWidth() - x + (width == -1 ? 0 : width);
			}
			if (height < 0) {
				heightComputed = true;
			}
		}

		g.setColor(FieldTheme.foreColor);
		GameCanvas.setDefaultStyle(FieldTheme.font);
		if (wrapText == true) {
			str = new String();
			line = borderWidth + innerPadding + outerPadding;
			for (i = 0; i < text.length(); i++) {
				str += text.charAt(i);
				// cut counts characters up to and including the latest space.
				if (text.charAt(i) == ' ') {
					cut = str.length();
				}
				if (text.charAt(i) == '\n'
						|| GameCanvas.defaultStyle.stringWidth(str) >= (width - (borderWidth + innerPadding + outerPadding))
						|| i == text.length() - 1) {
					// cut holds the length up to the last space, where the line is broken
					// before a full line. A newline or the last character ends the whole line, and a
					// break inside a word leaves out the character that overflowed, to start the next.
					String lineText;
					if (cut > 0 && i < text.length() - 1 && text.charAt(i) != '\n') {
						// Example: "ab cd" overflowing on 'd' before the text ends draws "ab " and
						// carries "cd" on.
						lineText = str.substring(0, cut);
						str = str.substring(cut);
						cut = 0;
					} else {
						// Example: "hello" overflowing on 'o' with no space draws "hell" and keeps
						// "o"; a newline stays at the end of its drawn line.
						int end = text.charAt(i) == '\n' || i == text.length() - 1 ? str.length() : str.length() - 1;
						lineText = str.substring(0, end);
						str = str.substring(end);
						cut = 0;
					}
					GameCanvas.defaultStyle.drawText(g, lineText, x + (borderWidth + innerPadding + outerPadding),
							y + line, Graphics.TOP | Graphics.LEFT);
					line += GameCanvas.defaultStyle.getHeight();
				}
			}
			if (heightComputed == true) {
				// line already includes the top inset: with a 12-pixel font and two lines it is
				// 27, giving height 33, while empty text gives 15. Touch devices add unitSize.
				if (line == borderWidth + innerPadding + outerPadding) {
					height = GameCanvas.defaultStyle.getHeight() + (borderWidth + innerPadding + outerPadding);
				} else {
					height = line + ((borderWidth + innerPadding + outerPadding) << 1);
				}
				if (GameCanvas.pointerSupported) {
					height += GameCanvas.unitSize;
				}
			}
		} else {
			if (GameCanvas.defaultStyle.stringWidth(text) >= width) {
				str = text;
				offset = 0;
				// offset ends at the longest prefix that still fits with "..." inside the width
				// less the inset on both sides.
				for (i = 0; i < text.length()
						&& GameCanvas.defaultStyle.stringWidth(new StringBuffer().append(text.substring(0, i))
								.append("...").toString()) < (width - ((borderWidth + innerPadding + outerPadding) << 1)); i++) {
					offset = i;
				}
				str = new StringBuffer().append(str.substring(0, offset)).append("...").toString();
			} else {
				str = text;
			}
			GameCanvas.defaultStyle.drawText(g, str, x + borderWidth + innerPadding + outerPadding, y
					+ (borderWidth + innerPadding + outerPadding), Graphics.TOP | Graphics.LEFT);
			if (heightComputed == true) {
				height = GameCanvas.defaultStyle.getHeight() + ((borderWidth + innerPadding + outerPadding) << 1);
				if (GameCanvas.pointerSupported) {
					height += GameCanvas.unitSize;
				}
			}
		}

		if (focused) {
			ImageTools.drawGradientFrame(g, x, y, width - borderWidth, height - borderWidth,
					FieldTheme.outerFocusedColorFrom, FieldTheme.outerFocusedColorFinl);
		}
		// Focused and not editing uses the selected border colours; editing or unfocused uses the
		// plain ones.
		ImageTools
				.drawGradientFrame(
						g,
						x + borderWidth,
						y + borderWidth,
						width - (borderWidth << 1) - borderWidth,
						height - (borderWidth << 1) - borderWidth,
						(focused ? (editing ? FieldTheme.borderColorFrom : FieldTheme.borderColorSelectedFrom)
								: FieldTheme.borderColorFrom),
						(focused ? (editing ? FieldTheme.borderColorFinl : FieldTheme.borderColorSelectedFinl)
								: FieldTheme.borderColorFinl));
		// Editing adds a third frame one padding further in.
		if (editing) {
			ImageTools
				.drawGradientFrame(
						g,
						x + borderWidth + innerPadding,
						y + borderWidth + innerPadding,
						width - ((borderWidth + innerPadding) << 1) - borderWidth,
						height - ((borderWidth + innerPadding) << 1) - borderWidth,
						FieldTheme.innerSelectedColorFrom,
						FieldTheme.innerSelectedColorFinl);
		}

		if (inputMode == javax.microedition.lcdui.TextField.PASSWORD) {
			text = ts;
		}
		ts = null;
	}

	/**
	 * Every input handler returns true without acting on the event.
	 */
	public final boolean handleKeyPressed(int keyCode) {
		return true;
	}

	public final boolean handleKeyReleased(int keyCode) {
		return true;
	}

	public final boolean handleKeyRepeated(int keyCode) {
		return true;
	}

	public final boolean handlePointerPressed(int x, int y) {
		return true;
	}

	public final boolean handlePointerReleased(int x, int y) {
		return true;
	}

	public final boolean handlePointerDragged(int x, int y) {
		return true;
	}

	public final void setParentScreen(Window parentScreen) {
		this.parentScreen = parentScreen;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final boolean isEditing() {
		return editing;
	}

	public final void setEditing(boolean isEditing) {
		editing = isEditing;
		if (isEditing) {
			// The current screen is captured before the TextBox replaces it and is given to the
			// listener along with this field and the box. Passing false only clears the flag.
			TextBox textBox = new TextBox(title, text, maxLength, inputMode);
			Displayable last = Display.getDisplay(PlatformInfo.midlet).getCurrent();
			Command ok = new Command("OK", Command.OK, 1);
			Command cancel = new Command("Cancel", Command.CANCEL, 1);
			textBox.setCommandListener(new TextBoxListener(this, last, textBox));
			textBox.addCommand(ok);
			textBox.addCommand(cancel);
			Display.getDisplay(PlatformInfo.midlet).setCurrent(textBox);
		}
		if (isEditing) {
		}
	}

	public final boolean isFocused() {
		return focused;
	}

	public final void setFocused(boolean isFocused) {
		focused = isFocused;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
