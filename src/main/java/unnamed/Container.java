/*
 * A widget that holds child widgets in a Vector, paints a framed background, then hands child
 * drawing and scrolling to a ComponentLayout, and routes key and pointer events to its children.
 * Pointer events go through dispatchPointer, which hit-tests children from last to first, turns
 * large drags into layout scrolling and moves focus and editing to the child a tap is released on.
 * Key events go through dispatchKey: the focused child enters or leaves editing on FIRE, receives
 * keys while editing, or lets the layout move focus. A Window must be attached through screen
 * before paint or key dispatch, since both read screen and its canvas.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Container implements Widget {

    public int left = 0;
    public int top = 0;
    public int width = 0;
    public int height = 0;
    public int shadowOffset = 1;
    public int gap = 1;
    public int padding = 1;

    /**
     * Pixels the pointer must move on either axis, from the last recorded point, before a drag
     * turns into scrolling.
     */
    private int dragThreshold = 15;

    private boolean editing = false;
    private boolean focused = false;

    public boolean enabled = false;
    private boolean drawBackground = true;

    private ComponentLayout layout;
    /**
     * dragging stays true from the first scroll step until the release; lastX and lastY hold the
     * press point, then the point of the latest scroll step.
     */
    private boolean dragging = false;
    private int lastX = 0;
    private int lastY = 0;

    public Vector children = new Vector();
    public Window screen = null;

    private Thread repaintThread = null;
    private Thread pressThread = null;
    private Thread releaseThread = null;


    /**
     * setPanel links the layout back to this container; any exception, such as one from a null
     * handler, is swallowed and leaves the container partly set up.
     */
    public Container(int left, int top, int width, int height, ComponentLayout handler) {
        try {
            // The panel always starts at the left edge
            this.left = 0;
            this.top = top;
            this.width = width;
            this.height = height;
            this.layout = handler;
            this.layout.setPanel(this);
        }
        catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {
        // A negative size is measured from the window: -1 reaches the right edge, and any other
        // negative n also takes off its magnitude, e.g. screen 240, left 0, width -10 gives 230.
        // The result overwrites the field, so this resolves only on the first paint.
        if (width < 0) {
            width = screen.getWidth() - left + ((width == -1) ? 0 : width);
        }

        if (height < 0) {
            height = screen.getHeight() - top + ((height == -1) ? 0 : height);
        }

        if (drawBackground) {
            g.setColor(DefaultColors.backColor);
            g.fillRect(this.left, this.top, this.width, this.height);
        }

        {
            if (focused) {
                ImageTools.drawGradientFrame(
                    g,
                    this.left,
                    this.top,
                    this.width - this.padding,
                    this.height - this.padding,
                    DefaultColors.outerFocusedColorFrom,
                    DefaultColors.outerFocusedColorFinl
                );
            }

            // The main frame is inset by padding at the left and top, but its size loses three
            // paddings; with width 100 and padding 1 it starts 1 pixel in and spans 97.
            int adjustedX = this.left + this.padding;
            int adjustedY = this.top + this.padding;
            int adjustedWidth = this.width - (this.padding << 1) - this.padding;
            int adjustedHeight = this.height - (this.padding << 1) - this.padding;

            // Highlight colours apply only while focused and not editing.
            int strokeTop = (this.focused && !this.editing) ? DefaultColors.borderColorSelectedFrom : DefaultColors.borderColorFrom;
            int strokeBottom = (this.focused && !this.editing) ? DefaultColors.borderColorSelectedFinl : DefaultColors.borderColorFinl;

            ImageTools.drawGradientFrame(
                g,
                adjustedX,
                adjustedY,
                adjustedWidth,
                adjustedHeight,
                strokeTop,
                strokeBottom
            );

            // The editing frame is inset by padding plus shadowOffset; + binds tighter than <<, so
            // with padding 1 and shadowOffset 1 the width is 100 - 4 - 1 = 95, starting 2 pixels
            // in.
            if (this.editing) {
                ImageTools.drawGradientFrame(
                    g,
                    this.left + this.padding + this.shadowOffset,
                    this.top + this.padding + this.shadowOffset,
                    this.width - (this.padding + this.shadowOffset << 1) - this.padding,
                    this.height - (this.padding + this.shadowOffset << 1) - this.padding,
                    DefaultColors.innerSelectedColorFrom,
                    DefaultColors.innerSelectedColorFinl
                );
            }
        }

        // Children painted by the layout start from the theme's foreground colour and font.
        g.setColor(DefaultColors.foreColor);
        GameCanvas.setDefaultStyle(DefaultColors.font);

        layout.paint(g);

        // Resets the clip to the whole window so clipping set by the layout or children does not
        // carry over to what is painted next.
        g.setClip(0, 0, screen.getWidth(), screen.getHeight());
    }

    /**
     * Key handlers return true whatever the children do.
     */
    public final boolean handleKeyPressed(int keyCode) { dispatchKey(1, keyCode); return true; }
    public final boolean handleKeyReleased(int keyCode) { dispatchKey(2, keyCode); return true; }

    public final boolean handleKeyRepeated(int keyCode) { dispatchKey(3, keyCode); return true; }

    // eventType: 1 = dragged, 2 = pressed, 3 = released
    private boolean dispatchPointer(int eventType, int x, int y) {
        // Later-added children are tested first, so among overlapping children the last added gets
        // the event; each of the three cases returns, so at most one hit child is handled.
        for (int i = children.size() - 1; i >= 0; i--) {
            Widget widget = (Widget)children.elementAt(i);

            // Edges are inclusive: a child at x 10 with width 20 accepts x from 10 to 30.
            if (widget.getX() <= x && widget.getX() + widget.getWidth() >= x && widget.getY() <= y && widget.getY() + widget.getHeight() >= y) {
                switch (eventType) {
                    case 1:
                        // An editing child gets the raw drag; otherwise scrolling starts once the
                        // threshold is passed, by lastY - y, so moving up 20 pixels scrolls by
                        // +20, and the reference point moves so each later step is incremental.
                        if (widget.isEditing()) {
                            return widget.handlePointerDragged(x, y);
                        }
                        else if (dragging || Math.abs(lastX - x) > dragThreshold || Math.abs(lastY - y) > dragThreshold) {
                            layout.scrollBy(lastY - y);
                            lastX = x;
                            lastY = y;
                            dragging = true;
                        }
                        // The drag is not passed to a child that is not editing.
                        return false;

                    case 2:
                        // The press point is the reference the drag threshold is measured from.
                        lastX = x;
                        lastY = y;
                        return widget.handlePointerPressed(x, y);

                    case 3:
                        // A release that ends a drag only clamps the scroll and selects nothing.
                        if (dragging) {
                            dragging = false;
                            layout.clampScroll();
                            return false;
                        }
                        else {
                            // On a tap every other child loses focus and editing; i != j leaves
                            // the hit child as it is until it is updated below.
                            for (int j = 0; j < children.size(); j++) {
                                Widget child = (Widget)children.elementAt(j);
                                if (i != j) {
                                    if (child.isFocused()) {
                                        child.setFocused(false);
                                    }

                                    if (child.isEditing()) {
                                        child.setEditing(false);
                                    }
                                }
                            }

                            if (widget.isEnabled()) {
                                widget.setFocused(true);
                            }

                            // Editing is set on the hit child even when it is not enabled, after
                            // it is scrolled into view and a repaint is requested.
                            layout.ensureVisible(widget);
                            screen.canvas.repaint();
                            widget.setEditing(true);

                            return widget.handlePointerReleased(x, y);
                        }

                    default:
                }
            }
        }

        // True only when no child was hit; the public pointer handlers discard it.
        return true;
    }

    // eventType: 1 = pressed, 2 = released, 3 = repeated
    public final void dispatchKey(int eventType, int keyCode) {
        // With a single child, every key event focuses it if enabled, so a one-field container
        // needs no navigation.
        if (children.size() == 1) {
            Widget onlyChild = (Widget)children.elementAt(0);
            if (onlyChild.isEnabled()) {
                onlyChild.setFocused(true);
            }
        }

        for (int i = 0; i < children.size(); i++) {
            Widget widget = (Widget)children.elementAt(i);
            if (!widget.isEnabled()) continue;

            if (widget.isFocused()) {
                if (widget.isEditing()) {
                    // While editing, a FIRE press leaves editing but keeps focus; a FIRE release
                    // or repeat does nothing and the loop goes on to later children.
                    if (GameCanvas.mapKeyCode(keyCode) == GameCanvas.FIRE) {
                        if (eventType == 1) {
                            widget.setEditing(false);
                            widget.setFocused(true);
                        }
                    }
                    else {
                        // Other keys go to the editing child by event type, then repaint and
                        // return, so later children never see the key.
                        switch (eventType) {
                            case 1: 
                                widget.handleKeyPressed(keyCode);
                                break;

                            case 2:
                                widget.handleKeyReleased(keyCode);
                                break;

                            case 3:
                                widget.handleKeyRepeated(keyCode);
                                break;

                            default:
                        }

                        screen.canvas.repaint();
                        return;
                    }
                }
                else {
                    // Focused but not editing, only presses act: FIRE enters editing, any other
                    // key goes to layout.handleNavigation with this child's index, and a true
                    // result ends dispatch.
                    if (eventType == 1) {
                        if (GameCanvas.mapKeyCode(keyCode) == GameCanvas.FIRE) {
                            widget.setEditing(true);
                            screen.canvas.repaint();
                            return;
                        }
                        else if (layout.handleNavigation(keyCode, i)) {
                            return;
                        }
                    }
                }
            }
            else if (widget.isEditing()) {
                // A child that is editing without focus still gets every key, and the loop
                // continues, so several such children can receive the same key.
                switch (eventType) {
                    case 1:
                        widget.handleKeyPressed(keyCode);
                        break;

                    case 2:
                        widget.handleKeyReleased(keyCode);
                        break;

                    case 3:
                        widget.handleKeyRepeated(keyCode);
                        break;

                    default:
                }
            }
        }

        // Reached when no branch returned early.
        screen.canvas.repaint();
    }

    public final boolean handlePointerDragged(int x, int y) {
        dispatchPointer(1, x, y);
        return true;
    }

    public final boolean handlePointerPressed(int x, int y) {
        dispatchPointer(2, x, y);
        return true;
    }

    public final boolean handlePointerReleased(int x, int y) {
        dispatchPointer(3, x, y);
        return true;
    }

    public final void setParentScreen(Window s) {
        this.screen = s;
    }

    public final int getX() { return this.left; }
    public final int getY() { return this.top; }
    public final int getWidth() { return this.width; }
    public final int getHeight() { return this.height; }

    /**
     * The screen reaches the child only if already attached; setParentScreen does not pass it on
     * to children added earlier.
     */
    public final void addChild(Widget widget) {
        if (screen != null) {
            widget.setParentScreen(screen);
        }
        children.addElement(widget);
    }

    public final void setX(int x) { this.left = x; }
    public final void setY(int y) { this.top = y; }
    public final void setWidth(int width) { this.width = width; }

    public final boolean isEditing() { return this.editing; }

    /**
     * The loop leaves the children unchanged: when editing is true and at least one child is
     * enabled, this container's own focus is cleared; otherwise only the flag is stored.
     */
    public final void setEditing(boolean editing) {
        this.editing = editing;

        for (int i = 0; i < children.size(); i++) {
            Widget child = (Widget)children.elementAt(i);
            if (child.isEnabled()) {
                if (editing) {
                    setFocused(false);
                }
            }
        }
    }

    public final boolean isFocused() { return this.focused; }

    public final void setFocused(boolean focus) {
        this.focused = focus;
    }

    public final boolean isEnabled() { return this.enabled; }

}
