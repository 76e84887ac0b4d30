/*
 * Shows a window with a 20-row list whose rows append their name and a space to log when run, then
 * checks keyboard selection, scrolling and pointer gestures. The list and log are fields, so each
 * test gets new ones before the @Before method fills and shows them.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.nortezo.listdataapp.MidletMain;

public class ScrollableListTest {
	StringBuffer log = new StringBuffer();
	ScrollableList list = new ScrollableList(0, 0, -1, -40);

	@Before
	public void showList() throws InterruptedException {
		start();
		list.visible = true;
		for (int i = 0; i < 20; i++) {
			final String name = String.valueOf(i);
			ProgressTask row = new ProgressTask(name);
			row.thread = new Thread(() -> log.append(name).append(' '));
			list.items.addElement(row);
		}
		Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		window.addComponent(list);
		show(window);
	}

	ProgressTask row(int i) {
		return (ProgressTask) list.items.elementAt(i);
	}

	/**
	 * A row counts as shown when it has been laid out (width above 0) and lies wholly between the
	 * list's top and bottom.
	 */
	boolean inside(int i) {
		return row(i).width > 0 && row(i).y >= list.getY()
				&& row(i).y + row(i).height <= list.getY() + list.getHeight();
	}

	@Test
	public void theSelectionStaysVisiblePastTheWindowAndFireRunsIt() throws InterruptedException {
		// Row 15 starts out of view, so fifteen DOWNs must scroll to it.
		assertFalse(inside(15));
		for (int i = 0; i < 15; i++) {
			key(DOWN);
		}
		assertTrue(inside(15));
		assertTrue(selected(list, 15));
		key(FIRE);
		assertEquals("15 ", log.toString());
	}

	@Test
	public void releaseSelectsDragRunsOnlyTheSelectedRowAndPressScrolls() throws InterruptedException {
		final int x = row(2).x + 5, y2 = row(2).y + 5, y3 = row(3).y + 5;
		run(() -> MidletMain.screen.pointerReleased(x, y2));
		assertTrue(selected(list, 2));
		// A drag over a row that is not selected runs nothing.
		run(() -> MidletMain.screen.pointerDragged(x, y3));
		assertEquals("", log.toString());
		// Two drags over the selected row in one gesture run it once.
		run(() -> {
			MidletMain.screen.pointerDragged(x, y2);
			MidletMain.screen.pointerDragged(x, y2);
		});
		assertEquals("one gesture runs the row once", "2 ", log.toString());
		// A new release starts another gesture, so the next drag runs the row again.
		run(() -> {
			MidletMain.screen.pointerReleased(x, y2);
			MidletMain.screen.pointerDragged(x, y2);
		});
		assertEquals("2 2 ", log.toString());
		// Moves the selection from row 2 to row 15.
		for (int i = 2; i < 15; i++) {
			key(DOWN);
		}
		final int top = row(0).y + 5;
		assertFalse(inside(19));
		// A press at row 0's height, above the selection, scrolls to the end.
		run(() -> MidletMain.screen.pointerPressed(x, top));
		assertTrue("a press above the selection scrolls to the end", inside(19));
	}

	@Test
	public void anEmptyListTakesFireAndUpAndSelectsTheFirstRowAddedLater() throws InterruptedException {
		final ScrollableList empty = new ScrollableList(0, 0, -1, -40);
		empty.visible = true;
		Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		window.addComponent(empty);
		show(window);
		// FIRE and UP on an empty list must not fail.
		key(FIRE);
		key(UP);
		run(() -> {
			empty.items.addElement(new ProgressTask("a"));
			empty.items.addElement(new ProgressTask("b"));
			// Adding rows and repainting leaves row 0 selected.
			MidletMain.screen.repaint();
		});
		assertTrue(selected(empty, 0));
	}
}
