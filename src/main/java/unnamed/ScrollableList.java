/*
 * Paints and drives a list widget whose rows are ProgressTask objects. setParentScreen must be
 * called before paint or any key or pointer event, because those read the window's size or call
 * its canvas's repaint. paint sizes the list from the window when width or height is negative,
 * slides the visible rows to the selection, and draws the rows and a scrollbar. Key and pointer
 * handlers change selectedIndex or scrollOffset and request a repaint. FIRE, or a drag onto the
 * selected row, runs that task's action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A vertical list of ProgressTask rows with one selected row, a scroll window and a scrollbar.
 * Each paint writes the row's rectangle into the task's x, y, width and height. The pointer
 * handlers hit-test against those, so they reflect the last paint.
 */
public class ScrollableList implements Widget {
    private int left = 0;
    private int top = 0;
    private int width = 0;
    private int height = 0;
    private int borderWidth = 1;
    public int spacing = 1;
    private int padding = 1;
    private int scrollBarWidth = 5;
    /**
     * Font height, plus GameCanvas.unitSize when pointerSupported; recomputed by each paint.
     */
    private int itemHeight = 0;
    private int fontHeight = 0;
    private boolean wrapAround = true;
    public Vector items = new Vector();
    /**
     * Can hold a value outside 0..size-1, for example -1 after UP on an empty list; paint resets
     * such a value to 0.
     */
    private int selectedIndex = 0;
    private int scrollOffset = 0;
    private int visibleCount = 0;
    private boolean highlighted = false;
    private boolean bordered = false;
    /**
     * Returned by isEnabled; it starts false, and ComponentLayout's navigation skips children
     * whose isEnabled is false.
     */
    public boolean visible = false;
    private boolean drawBackground = true;
    /** Whether a drag has run the selected row since the last press or release. */
    private boolean fired = false;
    private Window window = null;
    private Thread primaryThread = null;
    private Thread secondaryThread = null;
    private Thread tertiaryThread = null;
    public ScrollableList(int x, int y, int w, int h) {
        try {
            // x and w are ignored: left starts at 0 and width at -1, which the first paint turns
            // into the space up to the window's right edge.
            left = 0;
            top = y;
            width = -1;
            height = h;
            return;
        } catch (Exception e) {
            return;
        }
    }
    public final void paint(Graphics g) {
        // top == -1 means: shrink to fit the items and stay anchored at the bottom
        boolean expandToFit = false;
        if (top == -1) {
            expandToFit = true;
            top = 0;
        }
        if (width < 0) {
            // -1 stretches to the window's right edge, and a lower value stops that many pixels
            // short: window 240, left 0 and width -10 give 230. The result is stored, so the size
            // stays fixed after the first paint.
            width = window.getWidth() - left + (width == -1 ? 0 : width);
        }
        if (height < 0) {
            height = window.getHeight() - top + (height == -1 ? 0 : height);
        }
        GameCanvas.setDefaultStyle(Palette.font);
        fontHeight = GameCanvas.defaultStyle.getHeight();
        itemHeight = fontHeight + (GameCanvas.pointerSupported ? GameCanvas.unitSize : 0);
        // Rows that fit inside the frame insets: height 100 with padding, border and spacing of 1
        // leaves 100 - 6 - 1 = 93, so rows of 20 give 4.
        visibleCount = (height - ((padding + borderWidth + spacing) << 1) - padding) / itemHeight;
        if (visibleCount > items.size()) {
            visibleCount = items.size();
            // With 2 items of height 20 and an old height of 100, height becomes 47 and top moves
            // down by 53, keeping the bottom edge in place. top is no longer -1 afterwards, so
            // this happens on the first paint only.
            if (expandToFit) {
                int oldHeight = height;
                height = visibleCount * itemHeight + ((padding + borderWidth + spacing) << 1) + padding;
                top += oldHeight - height;
            }
        }
        if (drawBackground) {
            g.setColor(Palette.backColor);
            g.fillRect(left, top, width, height);
        }
        if (bordered) {
            ImageTools.drawGradientFrame(g, left, top, width - padding, height - padding, Palette.outerFocusedColorFrom, Palette.outerFocusedColorFinl);
        }
        int innerX = left + padding;
        int innerY = top + padding;
        int innerWidth = width - (padding << 1) - padding;
        int innerHeight = height - (padding << 1) - padding;
        // A focused list that is not being edited uses the borderColorSelected pair; every other
        // state uses the borderColor pair.
        int strokeTop = bordered && !highlighted ? Palette.borderColorSelectedFrom : Palette.borderColorFrom;
        int strokeBottom = bordered && !highlighted ? Palette.borderColorSelectedFinl : Palette.borderColorFinl;
        ImageTools.drawGradientFrame(g, innerX, innerY, innerWidth, innerHeight, strokeTop, strokeBottom);
        // While editing, a third frame is drawn one border width inside the inner frame.
        if (highlighted) {
            ImageTools.drawGradientFrame(g, left + padding + borderWidth, top + padding + borderWidth, width - ((padding + borderWidth) << 1) - padding, height - ((padding + borderWidth) << 1) - padding, Palette.innerSelectedColorFrom, Palette.innerSelectedColorFinl);
        }
        g.setColor(Palette.foreColor);
        GameCanvas.setDefaultStyle(Palette.font);
        // Clips row drawing to the inside of the frames; at the end of paint the clip is set to
        // the whole window, not restored to the caller's clip.
        g.setClip(left + padding + borderWidth, top + padding + borderWidth, width - ((padding + borderWidth) << 1) - padding, height - ((padding + borderWidth) << 1) - padding);
        int i;
        // Slides the window so the selection is inside it: the first row if it sits at or above
        // the window (row 0 for a selection of -1), the last row if it sits beyond it.
        if (selectedIndex - scrollOffset <= 0) {
            scrollOffset = Math.max(selectedIndex, 0);
        } else if (visibleCount <= selectedIndex - scrollOffset) {
            scrollOffset = selectedIndex - (visibleCount - 1);
        }
        for (i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            ProgressTask task = (ProgressTask) items.elementAt(i + scrollOffset);
            // Row width leaves out the scrollbar and one extra spacing, so a tap on the scrollbar
            // column never falls inside a row.
            task.width = width - ((padding + borderWidth + spacing) << 1) - scrollBarWidth - spacing;
            task.height = itemHeight;
            task.x = left + padding + borderWidth + spacing;
            task.y = top + padding + borderWidth + spacing + i * itemHeight;
            if (i + scrollOffset == selectedIndex) {
                // Only the selected row gets the split gradient background and frame, drawn before
                // its icon and text so they sit on top.
                ImageTools.drawSplitGradient(g, task.x, task.y, task.width - spacing, task.height, Palette.itemColorFrom, Palette.itemColorMidd, Palette.itemColorAftr, Palette.itemColorFinl, ThemeLoader.splitRatio);
                ImageTools.drawGradientFrame(g, task.x, task.y, task.width - spacing, task.height, Palette.itemBorderColorFrom, Palette.itemBorderColorFinl);
                g.setColor(Palette.foreColor);
            }
            int iconWidth = 0;
            Image image = ImageCache.loadImage(task.iconPath);
            // A null image means no icon, and the text then starts at the row's inner inset.
            if (image != null) {
                iconWidth = image.getWidth();
                // The icon's width pushes the text right.
                g.drawImage(image, task.x + padding + borderWidth + spacing, task.y + itemHeight / 2 - fontHeight / 2, Graphics.TOP | Graphics.LEFT);
            }
            GameCanvas.defaultStyle.drawText(g, task.name, task.x + padding + borderWidth + spacing + iconWidth, task.y + itemHeight / 2 - fontHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
        // Runs after the rows are drawn, so an out-of-range selection shows no highlighted row
        // this time and row 0 from the next paint.
        if (selectedIndex >= items.size() || selectedIndex < 0) {
            selectIndex(0);
        }
        i = padding + borderWidth + spacing;
        g.setColor(ColorPalette.backColor);
        g.fillRect(left + width - scrollBarWidth - i, top + i, scrollBarWidth, height - (i << 1));
        if (!items.isEmpty()) {
            // Thumb position and length are scrollOffset and visibleCount in proportion to the
            // item count: track 94, 10 items, offset 4 and 4 visible give a thumb 37 down and 36
            // long. The isEmpty check avoids dividing by zero.
            ImageTools.drawHorizontalGradient(g, left + width - scrollBarWidth - i, top + i + (height - (i << 1)) * scrollOffset / items.size(), scrollBarWidth, (height - (i << 1)) * visibleCount / items.size() - spacing, ColorPalette.colorFrom, ColorPalette.colorFinl);
        }
        g.setClip(0, 0, window.getWidth(), window.getHeight());
    }
    public final boolean handleKeyPressed(int key) {
        // UP steps up and DOWN steps down. With wrapAround on, stepping past either end
        // jumps to the other end. Every key is reported as consumed.
        if (GameCanvas.mapKeyCode(key) == GameCanvas.UP) {
            selectIndex(selectedIndex - 1);
            if (wrapAround && selectedIndex < 0) {
                selectIndex(items.size() - 1);
            }
            window.canvas.repaint();
        }
        if (GameCanvas.mapKeyCode(key) == GameCanvas.DOWN) {
            selectIndex(selectedIndex + 1);
            if (wrapAround && selectedIndex >= items.size()) {
                selectIndex(0);
            }
            window.canvas.repaint();
        }
        GameCanvas.mapKeyCode(key);
        GameCanvas.mapKeyCode(key);
        if (GameCanvas.mapKeyCode(key) == GameCanvas.FIRE) {
            runSelectedAction();
            window.canvas.repaint();
        }
        return true;
    }
    public final boolean handleKeyReleased(int key) {
        return true;
    }
    public final boolean handleKeyRepeated(int key) {
        // Held keys repeat as presses, so UP or DOWN keeps stepping and FIRE keeps running the
        // action.
        handleKeyPressed(key);
        return true;
    }
    public final boolean handlePointerPressed(int x, int y) {
        // Clears the drag latch so the next drag onto the selected row runs it again.
        fired = false;
        for (int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            ProgressTask task = (ProgressTask) items.elementAt(i + scrollOffset);
            if (task.x < x && task.y < y && task.width + task.x > x && task.height + task.y > y) {
                // Scrolls by the distance from the tapped row to the selection, bringing the
                // selected row under the pointer without changing the selection: with selection 5
                // and scrollOffset 3, a tap on the first visible row (item 3) gives offset -2 and
                // scrollOffset 5. The result is clamped to the list's ends.
                int offset = i + scrollOffset - selectedIndex;
                if (offset < 0) {
                    scrollOffset -= offset;
                    if (scrollOffset + visibleCount >= items.size()) {
                        scrollOffset = items.size() - visibleCount;
                    }
                } else if (offset > 0) {
                    scrollOffset -= offset;
                    if (scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                }
                window.canvas.repaint();
                // Returns false after a row was hit and true when the point misses every row.
                return false;
            }
        }
        return true;
    }
    public final boolean handlePointerReleased(int x, int y) {
        fired = false;
        for (int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            ProgressTask task = (ProgressTask) items.elementAt(i + scrollOffset);
            if (task.x < x && task.y < y && task.width + task.x > x && task.height + task.y > y) {
                // Release selects the row under the pointer, while a press only scrolls.
                selectIndex(i + scrollOffset);
                window.canvas.repaint();
                return false;
            }
        }
        return true;
    }
    /**
     * Dragging over the selected row runs its action, once until the next press or release;
     * dragging over another row scrolls as a press does.
     */
    public final boolean handlePointerDragged(int x, int y) {
        for (int i = 0; i < visibleCount && i + scrollOffset < items.size(); i++) {
            ProgressTask task = (ProgressTask) items.elementAt(i + scrollOffset);
            if (task.x < x && task.y < y && task.width + task.x > x && task.height + task.y > y) {
                int offset = i + scrollOffset - selectedIndex;
                if (offset < 0) {
                    scrollOffset -= offset;
                    if (scrollOffset + visibleCount >= items.size()) {
                        scrollOffset = items.size() - visibleCount;
                    }
                } else if (offset > 0) {
                    scrollOffset -= offset;
                    if (scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                } else if (!fired) {
                    fired = true;
                    selectIndex(i + scrollOffset);
                    runSelectedAction();
                }
                window.canvas.repaint();
                return false;
            }
        }
        return true;
    }
    /**
     * Stores any index without a range check; both elementAt calls discard their results and
     * swallow out-of-range exceptions, so paint is what brings the value back into range.
     */
    private void selectIndex(int index) {
        int previousIndex = selectedIndex;
        selectedIndex = index;
        try {
            items.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
        }
        try {
            items.elementAt(previousIndex);
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
        }
    }
    private void runSelectedAction() {
        // Runs the task's thread body on the calling thread; no new thread is started. A missing
        // thread, or an empty list, is ignored.
        try {
            ((ProgressTask) items.elementAt(selectedIndex)).thread.run();
        } catch (NullPointerException ignored) {
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }
    public final void setParentScreen(Window parentScreen) {
        window = parentScreen;
    }
    public final int getX() {
        return left;
    }
    public final int getY() {
        return top;
    }
    public final int getWidth() {
        return width;
    }
    public final int getHeight() {
        return height;
    }
    public final void setX(int x) {
        left = x;
    }
    public final void setY(int y) {
        top = y;
    }
    public final void setWidth(int width) {
        this.width = width;
    }
    public final boolean isEditing() {
        return highlighted;
    }
    public final void setEditing(boolean editing) {
        highlighted = editing;
        if (editing) {
        }
    }
    public final boolean isFocused() {
        return bordered;
    }
    public final void setFocused(boolean focused) {
        bordered = focused;
    }
    public final boolean isEnabled() {
        return visible;
    }
    /**
     * Leaves width and height at 0, which paint keeps as they are, since only negative values are
     * sized from the window.
     */
    public ScrollableList() {
    }
}
