/*
 * Puts a PopupLayer holding a three-row list over a shown window and checks that a key reaches the
 * list, that pointer coordinates are taken relative to the layer's offsets, and that a later paint
 * still draws the window's blurred cached image under the layer. Each row appends its name to log
 * when run.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.nortezo.listdataapp.MidletMain;

public class PopupLayerTest {
	@Test
	public void keysAndPointerEventsReachThePanelAtItsOffsetsOverTheBlurredScreen() throws InterruptedException {
		start();
		final StringBuffer log = new StringBuffer();
		final Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		show(window);
		final PopupLayer layer = new PopupLayer(MidletMain.screen);
		ScrollableList list = new ScrollableList(0, 0, -1, 80);
		list.visible = true;
		for (int i = 0; i < 3; i++) {
			final String name = "row" + i;
			ProgressTask row = new ProgressTask(name);
			row.thread = new Thread(() -> log.append(name));
			list.items.addElement(row);
		}
		layer.panel.addChild(list);
		run(() -> {
			// Setting screenView and repainting shows the layer; run waits for those paints.
			window.screenView = layer;
			MidletMain.screen.repaint();
		});
		assertTrue(window.screenShown);
		key(FIRE);
		assertTrue("the key reached the list in the panel", list.isEditing());

		ProgressTask row = (ProgressTask) list.items.elementAt(1);
		// Screen coordinates are the row's place plus the layer's offsets, which must be positive
		// for the shift to be tested.
		final int x = layer.getOffsetX() + row.x + 5, y = layer.getOffsetY() + row.y + 5;
		assertTrue(layer.getOffsetX() > 0 && layer.getOffsetY() > 0);
		run(() -> {
			// The release selects row 1, and the drag over it runs it.
			MidletMain.screen.pointerReleased(x, y);
			MidletMain.screen.pointerDragged(x, y);
		});
		assertEquals("row1", log.toString());

		// After its effect frames, each paint still puts the blurred screen under the layer.
		final Image fresh = Image.createImage(window.getWidth(), window.getHeight());
		run(() -> window.paint(fresh.getGraphics()));
		int[] blurred = new int[1], painted = new int[1];
		// Compares the bottom-left pixel of the cached blurred image with the same pixel of the
		// fresh paint.
		window.cachedImage.getRGB(blurred, 0, 1, 0, window.getHeight() - 1, 1, 1);
		fresh.getRGB(painted, 0, 1, 0, window.getHeight() - 1, 1, 1);
		assertNotEquals(0xFFFFFF, blurred[0] & 0xFFFFFF);
		assertEquals(blurred[0], painted[0]);
	}
}
