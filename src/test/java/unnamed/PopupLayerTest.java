package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.nortezo.listdataapp.MidletMain;

public class PopupLayerTest {
	@Test
	public void keysAndPointerEventsReachThePanelAtItsOffsets() throws InterruptedException {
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
			window.screenView = layer;
			MidletMain.screen.repaint();
		});
		assertTrue(window.screenShown);
		key(FIRE);
		assertTrue("the key reached the list in the panel", list.isEditing());

		ProgressTask row = (ProgressTask) list.items.elementAt(1);
		final int x = layer.getOffsetX() + row.progress + 5, y = layer.getOffsetY() + row.total + 5;
		assertTrue(layer.getOffsetX() > 0 && layer.getOffsetY() > 0);
		run(() -> {
			MidletMain.screen.pointerReleased(x, y);
			MidletMain.screen.pointerDragged(x, y);
		});
		assertEquals("row1", log.toString());
	}
}
