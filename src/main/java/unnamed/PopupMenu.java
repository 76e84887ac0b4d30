/*
 * Scrollable menu widget whose rows are ThreadTask items. paint sets the menu's size, works out
 * how many rows fit, scrolls topIndex so the selection stays visible, then draws the frames, the
 * rows and a scroll bar, and stores each drawn row's rectangle on its item. UP and DOWN move the
 * selection, wrapping at the ends, and FIRE runs the selected item's thread. The pointer handlers
 * hit-test the row rectangles from the last paint and shift topIndex, select a row on release, or
 * run it on a drag. setParentScreen must come before paint or any key event, because both use
 * window.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PopupMenu implements Widget {
   public int x = 0;
   public int y = 0;
   public int width = 0;
   public int height = 0;
   /**
    * border, gap and margin are insets that paint adds together; (margin + border + gap) << 1
    * covers both sides, so the defaults of 1 each give 3 per side and 6 in all.
    */
   public int border = 1;
   private int gap = 1;
   public int margin = 1;
   /**
    * Width of the scroll bar strip at the right edge; it is taken out of each row's width.
    */
   private int scrollBarWidth = 5;
   /**
    * Set in paint to lineHeight, plus GameCanvas.unitSize on pointer devices.
    */
   private int itemHeight = 0;
   private int lineHeight = 0;
   /**
    * When true, UP on the first row moves to the last row and DOWN on the last row moves to the
    * first.
    */
   private boolean wrapAround = true;
   public Vector items = new Vector();
   public int selectedIndex = 0;
   /**
    * Index in items of the row drawn first; paint and the pointer handlers both move it.
    */
   private int topIndex = 0;
   /**
    * Computed in paint and capped at items.size(). It stays 0 until the first paint, so before
    * then the pointer handlers test no rows.
    */
   private int visibleCount = 0;
   /**
    * Reported by isEditing and set by setEditing; paint draws the inner selected frame while it is
    * true.
    */
   private boolean focused = false;
   /**
    * Reported by isFocused and set by setFocused; paint draws the outer frame while it is true,
    * and uses the selected border colours when the menu is framed but not editing.
    */
   private boolean framed = false;
   private boolean hidden = false;
   /** Whether a drag has run the selected row since the last press or release. */
   private boolean fired = false;
   public Window window = null;
   private Thread workerThread = null;
   private Thread shiftThread = null;
   private Thread idleThread = null;

   public PopupMenu(int x, int y, int width, int height) {
      try {
         this.x = x;
         this.y = -1;
         this.width = width;
         this.height = height;
      } catch (Exception e) {
      }
   }

   public final void paint(Graphics graphics) {
      boolean autoPlace = false;
      // a y of -1 asks for the menu to be placed on its first paint
      if(this.y == -1) {
         autoPlace = true;
         this.y = 0;
      }

      // A negative width is measured from the window's right edge: -1 reaches that edge, and any
      // other negative value stops that many pixels short. For example, a window 240 wide with x
      // 10 and width -20 gives 210. The result is stored, so this happens only once.
      if(this.width < 0) {
         this.width = this.window.getWidth() - this.x + (this.width == -1?0:this.width);
      }

      if(this.height < 0) {
         // A negative height is resolved from the window in the same way, plus both insets and one
         // gap. For example, a window 320 high with y 0, height -1 and default insets gives 320 +
         // 6 + 1 = 327.
         this.height = this.window.getHeight() - this.y + (this.height == -1?0:this.height) + (this.margin + this.border + this.gap << 1) + this.gap;
      }

      GameCanvas.setDefaultStyle(ColorScheme.font);
      this.lineHeight = GameCanvas.defaultStyle.getHeight();
      this.itemHeight = this.lineHeight + (GameCanvas.pointerSupported?GameCanvas.unitSize:0);
      // Rows that fit inside both insets and one margin. For example, height 100, defaults and
      // itemHeight 15 give (100 - 6 - 1) / 15 = 6.
      this.visibleCount = (this.height - (this.margin + this.border + this.gap << 1) - this.margin) / this.itemHeight;
      if(this.visibleCount > this.items.size()) {
         this.visibleCount = this.items.size();
         // When every item fits, an auto-placed menu shrinks to fit them and moves down. For
         // example, height 100 with 3 rows of 15 gives fittedHeight 45 + 6 + 1 = 52, and y moves
         // down by 100 - 52 - 6 = 42.
         if(autoPlace) {
            int fittedHeight = this.visibleCount * this.itemHeight + (this.margin + this.border + this.gap << 1) + this.margin;
            this.y += this.height - fittedHeight - (this.margin + this.border + this.gap << 1);
            this.height = fittedHeight;
         }
      } else if(this.y == 0 && this.height < this.window.getHeight() / 2) {
         // This branch moves y, sets a new height and returns without drawing. A height of -1
         // makes the next paint resolve the height from the window again.
         this.y = this.height - ((this.margin + this.border + this.gap << 1) + this.gap);
         if(this.items.size() * this.itemHeight > this.window.getHeight() - this.y - this.height + (this.height == -1?0:this.height)) {
            this.height = -1;
         } else {
            this.height = this.items.size() * this.itemHeight + (this.margin + this.border + this.gap << 1) + this.gap;
         }

         this.window.canvas.repaint();
         return;
      }

      graphics.setColor(ColorScheme.backColor);
      graphics.fillRect(this.x, this.y, this.width, this.height);
      if(this.framed) {
         ImageTools.drawGradientFrame(graphics, this.x, this.y, this.width - this.margin, this.height - this.margin, ColorScheme.outerFocusedColorFrom, ColorScheme.outerFocusedColorFinl);
      }

      // The middle frame is always drawn, inside the optional outer frame and outside the optional
      // inner one.
      ImageTools.drawGradientFrame(graphics, this.x + this.margin, this.y + this.margin, this.width - (this.margin << 1) - this.margin, this.height - (this.margin << 1) - this.margin, this.framed && !this.focused?ColorScheme.borderColorSelectedFrom:ColorScheme.borderColorFrom, this.framed && !this.focused?ColorScheme.borderColorSelectedFinl:ColorScheme.borderColorFinl);
      if(this.focused) {
         ImageTools.drawGradientFrame(graphics, this.x + this.margin + this.border, this.y + this.margin + this.border, this.width - (this.margin + this.border << 1) - this.margin, this.height - (this.margin + this.border << 1) - this.margin, ColorScheme.innerSelectedColorFrom, ColorScheme.innerSelectedColorFinl);
      }

      graphics.setColor(ColorScheme.foreColor);
      GameCanvas.setDefaultStyle(ColorScheme.font);
      // The clip keeps the rows and the scroll bar inside the frames; it is set back to the whole
      // window at the end of paint.
      graphics.setClip(this.x + this.margin + this.border, this.y + this.margin + this.border, this.width - (this.margin + this.border << 1) - this.margin, this.height - (this.margin + this.border << 1) - this.margin);
      // Scrolls just enough to keep the selection visible. For example, with visibleCount 5,
      // selectedIndex 7 and topIndex 0, 7 - 0 >= 5 sets topIndex to 7 - 4 = 3, so rows 3 to 7 are
      // shown.
      if(this.selectedIndex - this.topIndex <= 0) {
         this.topIndex = this.selectedIndex;
      } else if(this.visibleCount <= this.selectedIndex - this.topIndex) {
         this.topIndex = this.selectedIndex - (this.visibleCount - 1);
      }

      // Each drawn item's x, y, width and height hold its row rectangle. The pointer handlers
      // hit-test these, so they match only what was last painted.
      for(int row = 0; row < this.visibleCount; ++row) {
         ThreadTask item;
         (item = (ThreadTask)this.items.elementAt(row + this.topIndex)).x = this.x + this.margin + this.border + this.gap;
         item.y = this.y + this.margin + this.border + this.gap + row * this.itemHeight;
         item.width = this.width - (this.margin + this.border + this.gap << 1) - this.scrollBarWidth - this.gap;
         item.height = this.itemHeight;
         if(row + this.topIndex == this.selectedIndex) {
            ImageTools.drawSplitGradient(graphics, item.x, item.y, item.width - this.gap, item.height, ColorScheme.itemColorFrom, ColorScheme.itemColorMidd, ColorScheme.itemColorAftr, ColorScheme.itemColorFinl, ThemeLoader.splitRatio);
            ImageTools.drawGradientFrame(graphics, item.x, item.y, item.width - this.gap, item.height, ColorScheme.itemBorderColorFrom, ColorScheme.itemBorderColorFinl);
            // foreColor is set again after the highlight, so this row's text is drawn in it
            // whatever colour the highlight calls left set.
            graphics.setColor(ColorScheme.foreColor);
         }

         // An item that has sub-items shows the submenu icon at the row's right end, centred
         // vertically.
         if(!item.items.isEmpty()) {
            Image submenuIcon;
            graphics.drawImage(submenuIcon = ImageCache.loadImage("/img/popup/submenu.png"), item.x + item.width - submenuIcon.getWidth(), item.y + item.height / 2 - submenuIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
         }

         int iconWidth = 0;
         Image icon;
         if((icon = ImageCache.loadImage(null)) != null) {
            iconWidth = icon.getWidth();
            graphics.drawImage(icon, item.x + (this.margin + this.border + this.gap), item.y + this.itemHeight / 2 - icon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
         }

         // The text starts after the inset and any icon width, and a line of lineHeight is centred
         // within the itemHeight row.
         GameCanvas.defaultStyle.drawText(graphics, item.name, item.x + (this.margin + this.border + this.gap) + iconWidth, item.y + this.itemHeight / 2 - this.lineHeight / 2, Graphics.TOP | Graphics.LEFT);
      }

      int inset = this.margin + this.border + this.gap;
      graphics.setColor(ColorPalette.backColor);
      // Scroll bar track. The thumb starts trackHeight * topIndex / size down and is trackHeight *
      // visibleCount / size - gap long. For example, track 94, 20 items, topIndex 5 and 6 visible
      // give offset 23 and length 28 - 1 = 27.
      graphics.fillRect(this.x + this.width - this.scrollBarWidth - inset, this.y + inset, this.scrollBarWidth, this.height - (inset << 1));
      // The empty check avoids dividing by items.size() when it is 0.
      if(!this.items.isEmpty()) {
         ImageTools.drawHorizontalGradient(graphics, this.x + this.width - this.scrollBarWidth - inset, this.y + inset + (this.height - (inset << 1)) * this.topIndex / this.items.size(), this.scrollBarWidth, (this.height - (inset << 1)) * this.visibleCount / this.items.size() - this.gap, ColorPalette.colorFrom, ColorPalette.colorFinl);
      }

      graphics.setClip(0, 0, this.window.getWidth(), this.window.getHeight());
   }

   /**
    * Always returns true. UP and DOWN step the selection through selectItem and then wrap. For
    * example, with 4 items, UP at index 0 gives -1, which wraps to 3.
    */
   public final boolean handleKeyPressed(int keyCode) {
      if(GameCanvas.mapKeyCode(keyCode) == GameCanvas.UP) {
         this.selectItem(this.selectedIndex - 1);
         if(this.wrapAround && this.selectedIndex < 0) {
            this.selectItem(this.items.size() - 1);
         }

         this.window.canvas.repaint();
      }

      if(GameCanvas.mapKeyCode(keyCode) == GameCanvas.DOWN) {
         this.selectItem(this.selectedIndex + 1);
         if(this.wrapAround && this.selectedIndex >= this.items.size()) {
            this.selectItem(0);
         }

         this.window.canvas.repaint();
      }

      GameCanvas.mapKeyCode(keyCode);
      GameCanvas.mapKeyCode(keyCode);

      if(GameCanvas.mapKeyCode(keyCode) == GameCanvas.FIRE) {
         this.fireSelected();
         this.window.canvas.repaint();
      }

      return true;
   }

   public final boolean handleKeyReleased(int keyCode) {
      return true;
   }

   /**
    * A repeat counts as another press, so holding UP or DOWN keeps moving the selection.
    */
   public final boolean handleKeyRepeated(int keyCode) {
      this.handleKeyPressed(keyCode);
      return true;
   }

   public final boolean handlePointerPressed(int px, int py) {
      // A new press lets a following drag run the selected row again.
      this.fired = false;
      // Edges are excluded because the tests are strict. A hit shifts topIndex by the gap between
      // the hit row and the selection without changing selectedIndex, and returns false; a miss
      // returns true.
      for(int row = 0; row < this.visibleCount; ++row) {
         ThreadTask item;
         if((item = (ThreadTask)this.items.elementAt(row + this.topIndex)).x < px && item.y < py && item.width + item.x > px && item.height + item.y > py) {
            int offset;
            if((offset = row + this.topIndex - this.selectedIndex) < 0) {
               this.topIndex -= offset;
               if(this.topIndex + this.visibleCount >= this.items.size()) {
                  // For example, with topIndex 2, 5 visible, selectedIndex 6 and 8 items, a hit on
                  // row 1 (index 3) gives offset -3, so topIndex becomes 5; 5 + 5 >= 8, so it is
                  // clamped to 3.
                  this.topIndex = this.items.size() - this.visibleCount;
               }
            } else if(offset > 0) {
               this.topIndex -= offset;
               if(this.topIndex < 0) {
                  this.topIndex = 0;
               }
            }

            this.window.canvas.repaint();
            return false;
         }
      }

      return true;
   }

   /**
    * A release on a row selects that row and returns false; a miss returns true. Selecting by
    * pointer happens here, and running happens only through a drag.
    */
   public final boolean handlePointerReleased(int px, int py) {
      this.fired = false;
      for(int row = 0; row < this.visibleCount; ++row) {
         ThreadTask item;
         if((item = (ThreadTask)this.items.elementAt(row + this.topIndex)).x < px && item.y < py && item.width + item.x > px && item.height + item.y > py) {
            this.selectItem(row + this.topIndex);
            this.window.canvas.repaint();
            return false;
         }
      }

      return true;
   }

   /**
    * Dragging onto the selected row runs it, once until the next press or release. Other rows
    * shift topIndex as a press does, and the loop keeps testing the rest of the rows.
    */
   public final boolean handlePointerDragged(int px, int py) {
      for(int row = 0; row < this.visibleCount; ++row) {
         ThreadTask item;
         if((item = (ThreadTask)this.items.elementAt(row + this.topIndex)).x < px && item.y < py && item.width + item.x > px && item.height + item.y > py) {
            int offset;
            if((offset = row + this.topIndex - this.selectedIndex) < 0) {
               this.topIndex -= offset;
               if(this.topIndex + this.visibleCount >= this.items.size()) {
                  this.topIndex = this.items.size() - this.visibleCount;
               }
            } else {
               // An offset of 0 means the pointer is on the selected row.
               if(offset <= 0) {
                  if(!this.fired) {
                     this.fired = true;
                     this.fireSelected();
                  }
                  return false;
               }

               this.topIndex -= offset;
               if(this.topIndex < 0) {
                  this.topIndex = 0;
               }
            }

            this.window.canvas.repaint();
         }
      }

      return true;
   }

   /**
    * Stores index unchecked; the key handler does the wrap-around after calling it.
    */
   private void selectItem(int index) {
      int previous = this.selectedIndex;
      this.selectedIndex = index;

      try {
         this.items.elementAt(index);
      } catch (ArrayIndexOutOfBoundsException e) {
         ;
      }

      try {
         this.items.elementAt(previous);
      } catch (ArrayIndexOutOfBoundsException e) {
         ;
      }
   }

   /**
    * Calls run() directly on the calling thread, so the item's work finishes before the key or
    * pointer handler returns. A null item or a null thread raises the NullPointerException that is
    * caught here, so nothing runs.
    */
   private void fireSelected() {
      try {
         ((ThreadTask)this.items.elementAt(this.selectedIndex)).thread.run();
      } catch (NullPointerException e) {
         ;
      }
   }

   /**
    * Items are shown in the order they were added.
    */
   public final void addItem(ThreadTask item) {
      this.items.addElement(item);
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
    * Always false, so the loop in Window.dispatchKey passes this widget no keys.
    */
   public final boolean isEnabled() {
      return false;
   }

   public final boolean isEditing() {
      return this.focused;
   }

   public final void setEditing(boolean focused) {
      this.focused = focused;
   }

   public final boolean isFocused() {
      return this.framed;
   }

   public final void setFocused(boolean framed) {
      this.framed = framed;
   }
}
