/*
 * A popup that paints a Container into an off-screen image 80% wide and 70% high of the current
 * window, then draws it centred. renderPanel fills the image and draw blits it, storing the
 * popup's top-left corner, which GameCanvas subtracts from pointer coordinates. On a 240x320
 * window the image is 192x224 and the offsets are (24, 48).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PopupLayer {

    public Container panel = null;

    private int widthPercent = 80;
    private int heightPercent = 70;

    private Image buffer = null;
    private GameCanvas owner = null;

    private int offsetX  = 0;
    private int offsetY = 0;

    public PopupLayer(GameCanvas canvas) {
        this.owner = canvas;
        // owner.currentScreen must already be set, since its size is read here to size the buffer.
        this.buffer = Image.createImage(owner.currentScreen.getWidth() * widthPercent / 100, owner.currentScreen.getHeight() * heightPercent / 100);
        this.panel = new Container(0, 0, buffer.getWidth(), buffer.getHeight(), new ComponentLayout());

        if (owner.currentScreen != null) {
            panel.screen = owner.currentScreen;
        }
    }

    public final void renderPanel() {
        panel.paint(buffer.getGraphics());
    }

    public final void draw(Graphics g) {
        offsetX = owner.currentScreen.getWidth() / 2;
        offsetY = owner.currentScreen.getHeight() / 2;
        g.drawImage(buffer, offsetX, offsetY, Graphics.HCENTER | Graphics.VCENTER);
        // The offsets only become the popup's top-left corner once draw has run.
        offsetX -= (buffer.getWidth() / 2);
        offsetY -= (buffer.getHeight() / 2);
    }

    public final int getOffsetX() { return offsetX; }
    public final int getOffsetY() { return offsetY; }

}
