/*
 * A full-screen canvas that owns the current Window, paints it each frame and turns device key and
 * pointer input into calls on the window, its popup or its soft-key overlay. With transitions on,
 * the window paints into its own off-screen snapshot, which is then drawn, scaled and optionally
 * blurred when scalePercent is not 100. Pointer coordinates are scaled by scalePercent before
 * routing, and mapKeyCode turns raw key codes into game actions or soft-key constants for the
 * widgets. mapKeyCode works through the static instance set by the constructor, so a canvas must
 * be built before any key is mapped.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements CommandListener {

    /**
     * Set once in the constructor from what the device reports.
     */
    public static boolean pointerSupported = false;
    /**
     * Recomputed in the constructor as a twentieth of the canvas height, e.g. 320 gives 16.
     */
    public static int unitSize = 24;

    /**
     * Pointer input is scaled by this (50 halves coordinates), and paint scales the snapshot by
     * 10000 / scalePercent, so 50 gives 200.
     */
    public int scalePercent = 100;

    /**
     * The last canvas constructed; mapKeyCode calls getGameAction and getKeyName on it.
     */
    private static GameCanvas instance = null;
    /**
     * While true, paint waits for any active transition and then swaps currentScreen for
     * nextScreen.
     */
    private boolean pendingSwitch = false;

    private Window nextScreen = null;
    public Window currentScreen = null;

    private boolean useTransitions = true;
    private boolean autoGc = true;

    private boolean smoothScaling = true;

    private Runtime runtime;
    /**
     * Free-memory percentage at or below which paint asks for garbage collection.
     */
    private int gcThresholdPercent = 10;

    public static TextFont defaultStyle = new TextFont(0, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private boolean paused = false;

    private BitmapFont transition = null;

    public static void setDefaultStyle(TextFont style) {
        defaultStyle = style;
    }


    public GameCanvas(MIDlet midlet) {
        instance = this;
        setFullScreenMode(true);

        Display.getDisplay(midlet).numAlphaLevels();

        pointerSupported = this.hasPointerEvents();
        this.hasPointerMotionEvents();

        unitSize = getHeight() / 20;
        this.runtime = Runtime.getRuntime();
    }

    protected final void paint(final Graphics g) {

        new Date().getTime();

        if (autoGc) {
            // Integer percentage: 1 MB free of 8 MB gives 12, no collection; 0.5 MB gives 6, which
            // collects. Multiplying before dividing keeps the precision, and long keeps the
            // product from overflowing.
            long ratio = runtime.freeMemory() * 100L / runtime.totalMemory();
            if (ratio <= gcThresholdPercent) {
                Runtime.getRuntime().gc();
            }
        }

        if (currentScreen != null) {
            if (!pendingSwitch) {
                if (useTransitions) {
                    Window screen = currentScreen;

                    // Reset the cached frame and rebuild the off-screen buffer when the screen size changed
                    if (screen.overlay != null && !screen.screenShown
                            && !((SoftKeyMenu) screen.overlay).leftOpen
                            && !((SoftKeyMenu) screen.overlay).rightOpen) {
                        screen.cachedImage = null;
                        screen.overlayPainted = false;
                        screen.frameCount = 0;

                        if (!screen.suspended && (screen.snapshot == null
                                || screen.getWidth() != screen.snapshot.getWidth()
                                || screen.getHeight() != screen.snapshot.getHeight())) {
                            screen.snapshot = Image.createImage(screen.getWidth(), screen.getHeight());
                            screen.snapshotGraphics = screen.snapshot.getGraphics();
                        }
                    }

                    // The window paints into its snapshot, not into g; only the snapshot reaches
                    // the display.
                    if (screen.snapshotGraphics != null) {
                        screen.paint(screen.snapshotGraphics);
                    }

                    Window shown = currentScreen;
                    if (shown.snapshot != null) {
                        GameCanvas owner = shown.canvas;
                        Image image = shown.snapshot;
                        // At 100 the snapshot is drawn as is; otherwise it is scaled with 10000 /
                        // scalePercent, first blurred over its full area when smoothScaling is
                        // set.
                        g.drawImage(owner.scalePercent == 100 ? image
                                : ImageTools.scaleImage(owner.smoothScaling
                                        ? ImageTools.blurRegion(image, 0, 0, image.getWidth(), image.getHeight())
                                        : image, 10000 / owner.scalePercent),
                                0, 0, Graphics.TOP | Graphics.LEFT);
                    }
                }
                else {
                    // Without transitions the window is marked suspended and paints straight onto
                    // the canvas.
                    currentScreen.suspended = true;
                    currentScreen.paint(g);
                }
                return;
            }

            // The switch waits while a transition is active, repainting each frame to check again.
            if (useTransitions && transition != null && transition.isActive()) {
                repaint();
                return;
            }

            // Swaps in the next window, moves the command listener to it, clears the pending flag
            // and asks for a repaint through the new window's canvas.
            currentScreen = nextScreen;
            setCommandListener(currentScreen);

            pendingSwitch = false;
            nextScreen.canvas.repaint();
        }
    }

    /**
     * Switches at once, without the pending-switch wait that paint applies.
     */
    public final void showScreen(Window screen) {
        currentScreen = screen;
        setCommandListener(currentScreen);
        repaint();
    }

    public final void commandAction(Command cmd, Displayable disp) {
    }

    /**
     * Order: popup, then content pane, then the window's own dispatchKey, which runs only when there
     * is no pane or the pane returns true. Event codes are 1 pressed, 2 released, 3 repeated, the
     * same as Container.dispatchKey.
     */
    public final void keyPressed(int keyCode) {
        Window screen = currentScreen;
        for (int i = 0; i < screen.commandList.size(); i++) {
            screen.commandList.elementAt(i);
            if (0 == mapKeyCode(keyCode)) {
                ((Thread) null).run();
            }
        }

        // While the popup is shown it takes every key press and the window sees none.
        if (screen.screenView != null && screen.screenShown) {
            screen.screenView.panel.handleKeyPressed(keyCode);
            return;
        }

        // The overlay sees the key first; the window's dispatchKey runs only when there is no
        // overlay or the overlay returns true.
        if (screen.overlay == null || screen.overlay.handleKeyPressed(keyCode)) {
            screen.dispatchKey(1, keyCode);
        }
    }

    public final void keyReleased(int keyCode) {
        Window screen = currentScreen;
        // Only screenShown is checked here, so screenView must be set whenever screenShown is true.
        if (screen.screenShown) {
            screen.screenView.panel.dispatchKey(2, keyCode);
            return;
        }

        if (screen.overlay == null || screen.overlay.handleKeyReleased(keyCode)) {
            screen.dispatchKey(2, keyCode);
        }
    }

    public final void keyRepeated(int keyCode) {
        Window screen = currentScreen;
        if (screen.screenShown) {
            screen.screenView.panel.dispatchKey(3, keyCode);
            return;
        }

        if (screen.overlay == null || screen.overlay.handleKeyRepeated(keyCode)) {
            screen.dispatchKey(3, keyCode);
        }
    }

    public final void pointerDragged(int x, int y) {
        Window screen = currentScreen;
        // Scaled before any routing, so popup, overlay and components all get the same scaled
        // point.
        int px = scaledX(x);
        int py = scaledY(y);

        // The popup panel gets coordinates relative to its top-left corner, from the offsets
        // PopupLayer.draw stores, so those offsets are only right after the popup has been drawn.
        if (screen.screenShown) {
            screen.screenView.panel.handlePointerDragged(px - screen.screenView.getOffsetX(), py - screen.screenView.getOffsetY());
            return;
        }

        if (screen.overlay == null || screen.overlay.handlePointerDragged(px, py)) {
            // Components are tested from last to first; all of them, the hit one included, lose
            // focus and editing before the hit one takes both, and lower overlapping components
            // are tried only while the handler returns true.
            for (int i = screen.components.size() - 1; i >= 0; i--) {
                Widget widget = (Widget) screen.components.elementAt(i);
                if (widget.getX() <= px && widget.getX() + widget.getWidth() >= px && widget.getY() <= py
                        && widget.getY() + widget.getHeight() >= py) {
                    for (int j = 0; j < screen.components.size(); j++) {
                        Widget other = (Widget) screen.components.elementAt(j);
                        if (other.isFocused()) {
                            other.setFocused(false);
                        }
                        if (other.isEditing()) {
                            other.setEditing(false);
                        }
                    }

                    if (widget.isEnabled()) {
                        widget.setFocused(true);
                    }
                    widget.setEditing(true);

                    if (!widget.handlePointerDragged(px, py)) {
                        return;
                    }
                }
            }
        }
    }

    public final void pointerPressed(int x, int y) {
        Window screen = currentScreen;
        int px = scaledX(x);
        int py = scaledY(y);

        // A touch zone's box is its x, y, width and height, as for a ScrollableList row; a press
        // inside it runs the zone's thread body.
        for (int i = 0; i < screen.extraItems.size(); i++) {
            ProgressTask zone = (ProgressTask) screen.extraItems.elementAt(i);
            if (px >= zone.x) {
                if (py >= zone.y) {
                    if (px <= zone.x + zone.width) {
                        if (py <= zone.y + zone.height) {
                            zone.thread.run();
                            return;
                        }
                    }
                }
            }
        }

        if (screen.screenShown) {
            screen.screenView.panel.handlePointerPressed(px - screen.screenView.getOffsetX(), py - screen.screenView.getOffsetY());
            return;
        }

        if (screen.overlay == null || screen.overlay.handlePointerPressed(px, py)) {
            for (int i = screen.components.size() - 1; i >= 0; i--) {
                Widget widget = (Widget) screen.components.elementAt(i);
                if (widget.getX() <= px && widget.getX() + widget.getWidth() >= px && widget.getY() <= py
                        && widget.getY() + widget.getHeight() >= py) {
                    for (int j = 0; j < screen.components.size(); j++) {
                        Widget other = (Widget) screen.components.elementAt(j);
                        if (other.isFocused()) {
                            other.setFocused(false);
                        }
                        if (other.isEditing()) {
                            other.setEditing(false);
                        }
                    }

                    if (widget.isEnabled()) {
                        widget.setFocused(true);
                    }
                    widget.setEditing(true);

                    if (!widget.handlePointerPressed(px, py)) {
                        return;
                    }
                }
            }
        }
    }

    public final void pointerReleased(int x, int y) {
        Window screen = currentScreen;
        int px = scaledX(x);
        int py = scaledY(y);

        // Same routing as a press, without the touch-zone check.
        if (screen.screenShown) {
            screen.screenView.panel.handlePointerReleased(px - screen.screenView.getOffsetX(), py - screen.screenView.getOffsetY());
            return;
        }

        if (screen.overlay == null || screen.overlay.handlePointerReleased(px, py)) {
            for (int i = screen.components.size() - 1; i >= 0; i--) {
                Widget widget = (Widget) screen.components.elementAt(i);
                if (widget.getX() <= px && widget.getX() + widget.getWidth() >= px && widget.getY() <= py
                        && widget.getY() + widget.getHeight() >= py) {
                    for (int j = 0; j < screen.components.size(); j++) {
                        Widget other = (Widget) screen.components.elementAt(j);
                        if (other.isFocused()) {
                            other.setFocused(false);
                        }
                        if (other.isEditing()) {
                            other.setEditing(false);
                        }
                    }

                    if (widget.isEnabled()) {
                        widget.setFocused(true);
                    }
                    widget.setEditing(true);

                    if (!widget.handlePointerReleased(px, py)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Integer division truncates: with scalePercent 50, x 201 becomes 100.
     */
    private int scaledX(int x) { return (x * scalePercent) / 100; }
    private int scaledY(int y) { return (y * scalePercent) / 100; }

    // Returns a game action, or 1000001 (left soft key), 1000002 (right soft key),
    // 1000003 (back) or 1000004 (unknown key).
    public static int mapKeyCode(int keyCode) {
        try {
            // Only arrow game actions are returned here; FIRE and other actions fall through to
            // the name checks, so a key named "enter" still maps to FIRE. The catch covers a key
            // code that getGameAction rejects.
            int ga = instance.getGameAction(keyCode);
            switch (ga) {
                case UP:
                case DOWN:
                case LEFT:
                case RIGHT:
                    return ga;
            }
        }
        catch (Exception e) { }

        String keyName = null;
        try {
            // Names are lower-cased before being compared with device naming variants; an
            // IllegalArgumentException leaves the name null and skips to the code table.
            keyName = instance.getKeyName(keyCode).toLowerCase();
        }
        catch (IllegalArgumentException e) {}

        if (keyName != null) {
            if ("soft1".equals(keyName) || "soft 1".equals(keyName) || "soft_1".equals(keyName) || "softkey 1".equals(keyName) || "sk2(left)".equals(keyName) || keyName.startsWith("left soft")) {
                return 1000001;
            }
            else if ("soft2".equals(keyName) || "soft 2".equals(keyName) || "soft_2".equals(keyName) || "softkey 4".equals(keyName) || "sk1(right)".equals(keyName) || keyName.startsWith("right soft")) {
                return 1000002;
            }
            else if ("on/off".equals(keyName) || "back".equals(keyName)) {
                return 1000003;
            }
            else if ("trackball".equals(keyName) || "enter".equals(keyName)) {
                return FIRE;
            }
        }

        // Raw codes are checked only when the key name gave no match.
        switch (keyCode) {
            case -202:
            case -21:
            case -6:
            case 21:
            case 105:
            case 113:
            case 57345:
                return 1000001;
            case -203:
            case -22:
            case -7:
            case 22:
            case 106:
            case 112:
            case 57346:
                return 1000002;
            case -11:
                return 1000003;
            default:
                // Any other positive game action, FIRE included, is returned; zero, a negative
                // value or an exception gives 1000004.
                try {
                    int ga = instance.getGameAction(keyCode);
                    if (ga <= 0) {
                        return 1000004;
                    }
                    return ga;
                }
                catch (Exception e) {
                    return 1000004;
                }
        }
    }

}
