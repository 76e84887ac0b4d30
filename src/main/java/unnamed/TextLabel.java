/*
 * Text widget with no input handling. paint either wraps the text over several lines or draws one
 * line cut short with "...". A negative width is resolved from the window, and a negative height
 * turns on autoHeight, after which each paint sets the height from the drawn text. isEnabled
 * reports selectable, so Window.dispatchKey can move focus onto the label; while focused it draws
 * two frames. It never edits and ignores keys and pointer events.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextLabel implements Widget {
   private int x;
   private int y;
   private int width;
   private int height;
   private int border;
   private int margin;
   private int padding;
   public boolean wrapText;
   /**
    * Set by paint once height is negative. After that the width block is skipped, so the width is
    * resolved only once.
    */
   private boolean autoHeight;
   private TextFont style;
   /**
    * -1 means the label uses LabelTheme.foreColor.
    */
   private int color;
   public String text;
   private boolean needsLayout;
   private boolean framed;
   public boolean selectable;
   private boolean pressed;
   private Window window;
   private Thread workerThread;
   private Thread shiftThread;
   private Thread idleThread;
   private String hint;

   public TextLabel(int x, int y, int width, int height) {
      this.x = 0;
      this.y = 0;
      this.width = 0;
      this.height = 0;
      this.border = 1;
      this.margin = 1;
      this.padding = 1;
      this.wrapText = true;
      this.color = -1;
      this.style = null;
      this.text = new String();
      this.needsLayout = false;
      this.framed = false;
      this.selectable = false;
      this.pressed = false;
      this.window = null;
      this.workerThread = null;
      this.shiftThread = null;
      this.idleThread = null;
      this.hint = null;

      try {
         this.x = 0;
         this.y = 0;
         // -1 width and height make the first paint fit the label to the window's width and size
         // it to its text.
         this.width = -1;
         this.height = -1;
      } catch (Exception e) {
         ;
      }
   }

   public final void paint(Graphics graphics) {
      if(!this.autoHeight) {
         if(this.width < 0) {
            // For example, a window 176 wide with x 0 and width -1 gives 176.
            this.width = this.window.getWidth() - this.x + (this.width == -1?0:this.width);
         }

         if(this.height < 0) {
            this.autoHeight = true;
         }
      }

      if(this.color == -1) {
         graphics.setColor(LabelTheme.foreColor);
      } else {
         graphics.setColor(this.color);
      }

      GameCanvas.setDefaultStyle(LabelTheme.font);
      String line;
      int cut;
      int offset;
      // Text is built one character at a time. A line ends at a newline, when its width reaches
      // width less the text inset, or at the last character.
      if(this.wrapText) {
         line = new String();
         cut = 0;
         // Starts at the top inset, 3 with the defaults, and grows by one line height for each
         // drawn line.
         offset = this.padding + this.border + this.margin;

         for(int pos = 0; pos < this.text.length(); ++pos) {
            line = new StringBuffer().append(line).append(this.text.charAt(pos)).toString();
            // cut records the line length just past the latest space, so a wrapped line ends after
            // that space.
            if(this.text.charAt(pos) == ' ') {
               cut = line.length();
            }

            // Only one side's inset is subtracted here. For example, with width 100 and an inset
            // of 3, a line ends once its width reaches 97.
            if(this.text.charAt(pos) == '\n' || GameCanvas.defaultStyle.stringWidth(line) >= this.width - (this.padding + this.border + this.margin) || pos == this.text.length() - 1) {
               String drawn = "";
               // When a space was seen before a full line, the text after it carries over to start
               // the next line.
               if(cut > 0 && pos < this.text.length() - 1 && this.text.charAt(pos) != '\n') {
                  // For example, if "hello wo" is too wide and cut is 6, "hello " is drawn and
                  // "wo" carries over.
                  drawn = line.substring(0, cut);
                  line = line.substring(cut);
                  cut = 0;
               } else {
                  // A newline or the last character ends the whole line. A break inside a word
                  // leaves out the character that overflowed, which starts the next line.
                  int end = this.text.charAt(pos) == '\n' || pos == this.text.length() - 1 ? line.length() : line.length() - 1;
                  // For example, if "abcdefg" overflows at 'g', "abcdef" is drawn and "g" starts
                  // the next line.
                  drawn = line.substring(0, end);
                  line = line.substring(end);
                  cut = 0;
               }

               GameCanvas.defaultStyle.drawText(graphics, drawn, this.x + (this.padding + this.border + this.margin), this.y + offset, Graphics.TOP | Graphics.LEFT);
               offset += GameCanvas.defaultStyle.getHeight();
            }
         }

         if(this.autoHeight) {
            // The height is the last line's bottom plus the bottom inset. For example, 3 lines of
            // 12 with an inset of 3 give 3 + 36 + 3 = 42. Empty text gives 6, plus unitSize on
            // pointer devices.
            this.height = offset + (this.padding + this.border + this.margin);
            if(GameCanvas.pointerSupported) {
               this.height += GameCanvas.unitSize;
            }
         }
      } else {
         line = this.text;
         if(GameCanvas.defaultStyle.stringWidth(line) >= this.width) {
            cut = 0;

            // cut ends as the longest prefix that still fits, with "...", inside both insets. For
            // example, if prefixes up to 5 characters fit and 6 does not, the label draws 5
            // characters and "...". If even "..." alone does not fit, cut stays 0 and only "..."
            // is drawn.
            for(offset = 0; offset < this.text.length() && GameCanvas.defaultStyle.stringWidth(new StringBuffer().append(this.text.substring(0, offset)).append("...").toString()) < this.width - (this.padding + this.border + this.margin << 1); ++offset) {
               cut = offset;
            }

            line = new StringBuffer().append(this.text.substring(0, cut)).append("...").toString();
         }

         GameCanvas.defaultStyle.drawText(graphics, line, this.x + (this.padding + this.border + this.margin), this.y + (this.padding + this.border + this.margin), Graphics.TOP | Graphics.LEFT);
         if(this.autoHeight) {
            // One line plus the inset on both sides.
            this.height = GameCanvas.defaultStyle.getHeight() + (this.padding + this.border + this.margin << 1);
            if(GameCanvas.pointerSupported) {
               this.height += GameCanvas.unitSize;
            }
         }
      }

      // Both frames appear only while the label is focused; the inner one sits one padding inside
      // the outer one.
      if(this.framed) {
         ImageTools.drawGradientFrame(graphics, this.x, this.y, this.width - this.padding, this.height - this.padding, LabelTheme.outerFocusedColorFrom, LabelTheme.outerFocusedColorFinl);
      }

      if(this.framed) {
         ImageTools.drawGradientFrame(graphics, this.x + this.padding, this.y + this.padding, this.width - (this.padding << 1) - this.padding, this.height - (this.padding << 1) - this.padding, LabelTheme.borderColorFrom, LabelTheme.borderColorFinl);
      }
   }

   /**
    * Every input handler returns true and changes nothing.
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

   public final boolean handlePointerPressed(int px, int py) {
      return true;
   }

   public final boolean handlePointerReleased(int px, int py) {
      return true;
   }

   public final boolean handlePointerDragged(int px, int py) {
      return true;
   }

   public final void setParentScreen(Window window) {
      this.window = window;
   }

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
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

   /**
    * Window.dispatchKey moves focus only onto enabled widgets, so a label takes focus only when
    * selectable is true.
    */
   public final boolean isEnabled() {
      return this.selectable;
   }

   public final boolean isEditing() {
      return false;
   }

   /**
    * Only clears needsLayout, so isEditing stays false and a focused label never receives keys in
    * Window.dispatchKey.
    */
   public final void setEditing(boolean editing) {
      this.needsLayout = false;
   }

   public final boolean isFocused() {
      return this.framed;
   }

   public final void setFocused(boolean framed) {
      this.framed = framed;
   }
}
