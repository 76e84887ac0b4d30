/*
 * A screen that holds a list of widgets, an optional overlay, which paint casts to SoftKeyMenu,
 * and an optional PopupLayer. paint draws the widgets and an optional title bar. While a menu side
 * is open or a layer is present, it first draws the overlay or layer alone, then over the next
 * paints builds cachedImage from snapshot for up to maxFrames passes and draws it underneath.
 * dispatchKey routes press, release and repeat events according to each widget's enabled, focused
 * and editing state, and UP and DOWN move focus. frameCount, cachedImage, overlayPainted and
 * screenShown carry this sequence from one paint to the next.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Window implements CommandListener {
    public Vector components;
    /**
     * Must be a SoftKeyMenu, because paint casts it to read leftOpen and rightOpen.
     */
    Widget overlay;
    /**
     * Source image that paint transforms, blurs or copies into cachedImage.
     */
    public Image snapshot;
    Graphics snapshotGraphics;
    /**
     * The last built background frame, shared by the overlay path and the layer path.
     */
    Image cachedImage;
    private boolean animated;
    /**
     * While true, cachedImage is not updated, and the widgets are still painted with a menu open.
     */
    public boolean suspended;
    boolean overlayPainted;
    /**
     * Number of effect passes before cachedImage stops changing; the default is 3.
     */
    public int maxFrames;
    int frameCount;
    public GameCanvas canvas;
    public BitmapFont titleFont;
    public BitmapFont labelFont;
    public ImageTransform imageEffect;
    public PopupLayer screenView;
    /**
     * Becomes true after the layer's first draw and is cleared whenever screenView is null.
     */
    public boolean screenShown;
    private Widget pendingOverlay;
    public boolean showTitle;
    public String title;
    public Vector commandList;
    public Vector extraItems;
    public ScrollableList leftMenu;
    public ScrollableList rightMenu;
    private ScrollableList centerMenu;

    public Window(GameCanvas canvas) {
        components = new Vector();
        overlay = null;
        snapshot = null;
        snapshotGraphics = null;
        cachedImage = null;
        animated = true;
        suspended = false;
        overlayPainted = false;
        maxFrames = 3;
        frameCount = 0;
        this.canvas = null;
        titleFont = null;
        labelFont = null;
        imageEffect = new CopyImageTransform();
        screenView = null;
        screenShown = false;
        pendingOverlay = null;
        showTitle = false;
        title = "Window";
        commandList = new Vector();
        extraItems = new Vector();
        leftMenu = null;
        rightMenu = null;
        centerMenu = null;
        this.canvas = canvas;
    }

    public final void paint(Graphics g) {
        if(overlay != null && !screenShown) {
            // With a menu open and not suspended, the widgets are skipped; the overlay and any
            // cachedImage are drawn instead.
            if(suspended || (!suspended && !((SoftKeyMenu)overlay).leftOpen && !((SoftKeyMenu)overlay).rightOpen)) {
                for(int i = 0; i < components.size(); ++i) {
                    ((Widget)components.elementAt(i)).paint(g);
                }
            }

            if(showTitle) {
                // The title bar spans the full width and is one pixel shorter than the overlay,
                // with the title centred in it both ways.
                ImageTools.drawSplitGradient(g, 0, 0, getWidth(), overlay.getHeight() - 1, AltPalette.colorFrom, AltPalette.colorMidd, AltPalette.colorAftr, AltPalette.colorFinl, 50);
                ImageTools.drawGradientFrame(g, 0, 0, getWidth(), overlay.getHeight() - 1, AltPalette.borderColorFrom, AltPalette.borderColorFinl);
                g.setColor(AltPalette.foreColor);
                AltPalette.font.drawText(g, title, getWidth() / 2 - AltPalette.font.stringWidth(title) / 2, overlay.getHeight() / 2 - AltPalette.font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            }
        }

        if(overlay != null && !screenShown) {
            if((((SoftKeyMenu)overlay).leftOpen || ((SoftKeyMenu)overlay).rightOpen) && !suspended && (cachedImage == null || frameCount < maxFrames)) {
                // The first paint after a menu opens draws only the overlay, asks for another
                // paint and returns; building cachedImage starts on the next paint.
                if(!overlayPainted) {
                    overlay.paint(g);
                    overlayPainted = true;
                    canvas.repaint();
                    return;
                }

                if(animated && imageEffect != null) {
                    // Each pass starts from snapshot, not from the previous cachedImage, and
                    // leaves out the overlay's height at the bottom. Each pass asks for another
                    // repaint until frameCount reaches maxFrames.
                    cachedImage = imageEffect.transformImage(snapshot, 0, 0, getWidth(), getHeight() - overlay.getHeight());

                    ++frameCount;
                    canvas.repaint();
                } else {
                    // Without animation or an effect, frameCount jumps to the limit and
                    // cachedImage becomes an immutable copy of snapshot.
                    frameCount = maxFrames;
                    cachedImage = Image.createImage(snapshot);
                }
            }

            if(cachedImage != null) {
                g.drawImage(cachedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }

            overlay.paint(g);
        }

        // The PopupLayer follows the same sequence: draw once and mark it shown, then blur
        // snapshot for up to maxFrames paints. While suspended, neither branch updates
        // cachedImage. As for the overlay, cachedImage is drawn under the layer on later paints.
        if(screenView != null) {
            if(cachedImage == null || frameCount < maxFrames) {
                if(!screenShown) {
                    screenView.draw(g);
                    screenView.renderPanel();
                    screenShown = true;
                    canvas.repaint();
                    return;
                }

                if(!suspended && animated) { 
                    ++frameCount;
                    cachedImage = ImageTools.blurRegion(snapshot, 0, 0, getWidth(), getHeight());
                    
                    canvas.repaint();
                } else if(!suspended) {
                    frameCount = maxFrames;
                    cachedImage = Image.createImage(snapshot);
                }
            }

            if(cachedImage != null) {
                g.drawImage(cachedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }

            screenView.draw(g);
            screenView.renderPanel();
        } else {
            // Clearing this lets the next layer start again with its first draw alone.
            screenShown = false;
        }
    }

    public void commandAction(Command c, Displayable d) {
    }

    /**
     * type 1 is a press, 2 a release and 3 a repeat. Every path ends with a repaint request.
     */
    public final void dispatchKey(int type, int code) {
        // A lone widget is put into editing and loses focus, so the loop below passes it every
        // event through the editing branch, provided it is enabled.
        if(components.size() == 1) {
            Widget only;
            if(!(only = (Widget)components.elementAt(0)).isEditing() || GameCanvas.mapKeyCode(code) == GameCanvas.FIRE) {
                only.setEditing(true);
            }

            if(only.isFocused()) {
                only.setFocused(false);
            }
        }

        int i = 0;

        while(true) {
            if(i >= components.size()) {
                canvas.repaint();
                return;
            }

            Widget widget;
            if((widget = (Widget)components.elementAt(i)).isEnabled()) {
                if(widget.isFocused()) {
                    if(widget.isEditing()) {
                        // A focused, editing widget receives every key except FIRE. Pressing FIRE
                        // leaves editing but keeps focus.
                        if(GameCanvas.mapKeyCode(code) != GameCanvas.FIRE) {
                            switch(type) {
                            case 1:
                                widget.handleKeyPressed(code);
                                break;
                            case 2:
                                widget.handleKeyReleased(code);
                                break;
                            case 3:
                                widget.handleKeyRepeated(code);
                            default:
                                break;
                            }

                            canvas.repaint();
                            return;
                        }

                        if(type == 1) {
                            widget.setEditing(false);
                            widget.setFocused(true);
                        }
                    } else if(type == 1) {
                        if(GameCanvas.mapKeyCode(code) == GameCanvas.FIRE) {
                            widget.setEditing(true);
                            canvas.repaint();
                            return;
                        }

                        if(GameCanvas.mapKeyCode(code) == GameCanvas.UP) {
                            if(i - 1 >= 0) {
                                // Focus goes to the nearest enabled widget above, and editing is
                                // cleared on both widgets. For example, with [A enabled, B
                                // disabled, C focused], UP skips B and focuses A. With none above,
                                // the loop goes on to later widgets.
                                for(int prev = i - 1; prev >= 0; --prev) {
                                    if(((Widget)components.elementAt(prev)).isEnabled()) {
                                        ((Widget)components.elementAt(prev)).setFocused(true);
                                        ((Widget)components.elementAt(prev)).setEditing(false);
                                        widget.setFocused(false);
                                        widget.setEditing(false);
                                        canvas.repaint();
                                        return;
                                    }
                                }
                            }
                        } else if(GameCanvas.mapKeyCode(code) == GameCanvas.DOWN && i + 1 < components.size()) {
                            for(int next = i + 1; next < components.size(); ++next) {
                                if(((Widget)components.elementAt(next)).isEnabled()) {
                                    ((Widget)components.elementAt(next)).setFocused(true);
                                    ((Widget)components.elementAt(next)).setEditing(false);
                                    widget.setFocused(false);
                                    widget.setEditing(false);
                                    canvas.repaint();
                                    return;
                                }
                            }
                        }
                    }
                } else if(widget.isEditing()) {
                    switch(type) {
                    case 1:
                        widget.handleKeyPressed(code);
                        break;
                    case 2:
                        widget.handleKeyReleased(code);
                        break;
                    case 3:
                        widget.handleKeyRepeated(code);
                    default:
                        break;
                    }
                }
            }

            ++i;
        }
        
    }

    public final void addComponent(Widget w) {
        // The parent is set before the widget is listed, so its paint can read the window's size.
        w.setParentScreen(this);
        components.addElement(w);
    }

    public final void setOverlay(Widget w) {
        w.setParentScreen(this);
        // Replaces any earlier overlay.
        overlay = w;
    }

    public final int getWidth() {
        // Multiplying before dividing keeps precision. For example, a canvas 240 wide at
        // scalePercent 50 gives 120.
        return canvas.getWidth() * canvas.scalePercent / 100;
    }

    public final int getHeight() {
        return canvas.getHeight() * canvas.scalePercent / 100;
    }
}
