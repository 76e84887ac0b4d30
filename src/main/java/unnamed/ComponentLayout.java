/*
 * Stacks the children of a Container vertically inside the panel, each inset from its edges by
 * padding + shadowOffset + gap, shifted up by scrollOffset and stretched to the inner width.
 * setPanel must come first, since every other method reads panel. paint places every child and
 * records contentEnd, which clampScroll reads. handleNavigation and ensureVisible judge visibility
 * from positions set by the last paint, so their scroll changes show on the next repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ComponentLayout {
    private Container panel = null;
    private int       scrollOffset = 0;
    /**
     * After paint, the y just below the last child; contentEnd - panel.top is the summed child
     * height.
     */
    private int       contentEnd = 0;
	public void setPanel(Container p) {
        panel = p;
	}
    public void paint(Graphics g) {
        contentEnd = panel.top;
        int clipX      = g.getClipX();
        int clipY      = g.getClipY();
        int clipWidth  = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int offsetX = 0;
        int offsetY = 0;
        // The clip is pulled in to the panel's inner area; offsetX and offsetY keep how far the
        // original clip started before the inset (zero or negative) and feed the size checks
        // below.
        if (clipX < panel.left + panel.padding + panel.shadowOffset + panel.gap) {
            offsetX  = clipX - (panel.left + panel.padding + panel.shadowOffset + panel.gap);
            clipX    = panel.left + panel.padding + panel.shadowOffset + panel.gap;
        }
        if (clipY < panel.top + panel.padding + panel.shadowOffset + panel.gap) {
            offsetY  = clipY - (panel.top + panel.padding + panel.shadowOffset + panel.gap);
            clipY    = panel.top + panel.padding + panel.shadowOffset + panel.gap;
        }
        // Width is cut to the inner width when the inner width minus offsetX is smaller than the
        // clip width; the height check below mirrors this.
        if (clipX + panel.width - ((panel.padding + panel.shadowOffset + panel.gap) << 1) - offsetX < clipX + clipWidth) {
            clipWidth = panel.width - ((panel.padding + panel.shadowOffset + panel.gap) << 1);
        }
        if (clipY + panel.height - ((panel.padding + panel.shadowOffset + panel.gap) << 1) - offsetY < clipY + clipHeight) {
            clipHeight = panel.height - ((panel.padding + panel.shadowOffset + panel.gap) << 1);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        // Lay out children top to bottom, painting only those that overlap the panel
        for (int i = 0; i < panel.children.size(); i++) {
            Widget ui = (Widget)panel.children.elementAt(i);
            // The stack starts one inset below panel.top and each child starts at the previous
            // child's bottom: top 20, inset 4, scroll 0 and heights 30 and 30 put the children at
            // y 24 and 54.
            ui.setX(panel.left + panel.padding + panel.shadowOffset + panel.gap);
            ui.setY(contentEnd + (panel.padding + panel.shadowOffset + panel.gap) - scrollOffset);
            if (ui.getWidth() != panel.width - ((panel.padding + panel.shadowOffset + panel.gap) << 1)) {
                ui.setWidth(panel.width - ((panel.padding + panel.shadowOffset + panel.gap) << 1));
            }
            // && binds before ||, so a height of -1 always paints; otherwise the child paints when
            // it touches the panel's vertical range, edges included.
            if (ui.getHeight() == -1 || ui.getY() <= panel.top + panel.height && ui.getY() + ui.getHeight() >= panel.top) {
                ui.paint(g);
            }
            contentEnd += ui.getHeight();
        }
    }
    /**
     * index is the currently focused child. Returns true when focus moved, to another enabled
     * child or back to the panel at either end, and false for other keys or when no enabled child
     * lies in that direction.
     */
    public boolean handleNavigation(int key, int index) {
        Widget currentUI = (Widget)panel.children.elementAt(index);
        if (GameCanvas.mapKeyCode(key) == GameCanvas.UP) {
            if (index - 1 < 0) {
                panel.setFocused(true);
                panel.setEditing(false);
                panel.screen.canvas.repaint();
                return true;
            }
            for (int i = index - 1; i >= 0; i--) {
                if (((Widget)panel.children.elementAt(i)).isEnabled()) {
                    ((Widget)panel.children.elementAt(i)).setFocused(true);
                    ((Widget)panel.children.elementAt(i)).setEditing(false);
                    currentUI.setFocused(false);
                    currentUI.setEditing(false);
                    if (((Widget)panel.children.elementAt(i)).getY() < panel.top) {
                        // Scrolls so the child's top lands one inset below panel.top: y 10, top 20
                        // and inset 4 add -14, moving it to y 24 on the next paint.
                        scrollOffset += ((Widget)panel.children.elementAt(i)).getY() - panel.top - (panel.padding + panel.shadowOffset + panel.gap);
                    }
                    panel.screen.canvas.repaint();
                    return true;
                }
            }
        } else if (GameCanvas.mapKeyCode(key) == GameCanvas.DOWN) {
            if (index + 1 >= panel.children.size()) {
                panel.setFocused(true);
                panel.setEditing(false);
                panel.screen.canvas.repaint();
                return true;
            }
            for (int i = index + 1; i < panel.children.size(); i++) {
                if (((Widget)panel.children.elementAt(i)).isEnabled()) {
                    ((Widget)panel.children.elementAt(i)).setFocused(true);
                    ((Widget)panel.children.elementAt(i)).setEditing(false);
                    currentUI.setFocused(false);
                    currentUI.setEditing(false);
                    if (((Widget)panel.children.elementAt(i)).getY() + ((Widget)panel.children.elementAt(i)).getHeight() > panel.top + panel.height) {
                        // Scrolls so the child's bottom lands one inset above the panel's bottom:
                        // y 100, height 30, top 20, panel height 100 and inset 4 add 14, moving
                        // the bottom from 130 to 116.
                        scrollOffset += ((Widget)panel.children.elementAt(i)).getY() + ((Widget)panel.children.elementAt(i)).getHeight() - (panel.top + panel.height) + (panel.padding + panel.shadowOffset + panel.gap);
                    }
                    panel.screen.canvas.repaint();
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Same two scroll rules as handleNavigation, without changing focus or repainting.
     */
    public void ensureVisible(Widget ui) {
        if (ui.getY() < panel.top) {
            scrollOffset += ui.getY() - panel.top - (panel.padding + panel.shadowOffset + panel.gap);
        } else if (ui.getY() + ui.getHeight() > panel.top + panel.height) {
            scrollOffset += ui.getY() + ui.getHeight() - (panel.top + panel.height) + (panel.padding + panel.shadowOffset + panel.gap);
        }
    }
    public void scrollBy(int delta) {
        scrollOffset += delta;
        panel.screen.canvas.repaint();
    }
    /**
     * Uses contentEnd from the last paint; contentEnd - panel.top is the content height. If content
     * fits the panel, the offset returns to 0. Otherwise it is pulled back from past the content
     * end, or up from below 0.
     */
    public void clampScroll() {
        int delta = 0;
        if (scrollOffset + panel.top > contentEnd - (contentEnd - panel.top > panel.height ? panel.height : 0)) {
            // With top 20, panel height 100 and contentEnd 320, offsets above 200 overshoot; at
            // 250 with inset 4 the delta is -(250 + 20 - 320 + 100) + 8 = -42, leaving 208.
            delta = -(scrollOffset + panel.top - contentEnd + (contentEnd - panel.top > panel.height ? panel.height : 0)) + ((panel.padding + panel.shadowOffset + panel.gap) << 1);
        } else if (scrollOffset < 0) {
            delta = -scrollOffset;
        }
        // Checked last so that, when the content fits, it overrides either delta above.
        if (contentEnd - panel.top <= panel.height && scrollOffset > 0) {
            delta = -scrollOffset;
        }
        scrollOffset += delta;
        panel.screen.canvas.repaint();
    }
}
