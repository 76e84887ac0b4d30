/*
 * Checks SoftKeyMenu commands and popups, PopupMenu drags and readString. Each task appends its
 * name and a space to log when run, so the log gives the order in which commands ran. The menu and
 * log are fields, so the window built in @Before is new for each test.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.nortezo.listdataapp.MidletMain;

/**
 * A window whose left soft key holds "Menu", then "One" (with sub-items "Sub1" and "Sub2") and
 * "Two"; its right soft key holds "Back" alone; and a list, whose FIRE runs "row0".
 */
public class SoftKeyMenuTest {
	StringBuffer log = new StringBuffer();
	SoftKeyMenu menu = new SoftKeyMenu(0, 0, -1, -1);

	ThreadTask task(final String name) {
		ThreadTask task = new ThreadTask(name);
		task.thread = new Thread(() -> log.append(name).append(' '));
		return task;
	}

	@Before
	public void showWindow() throws InterruptedException {
		start();
		Window window = new Window(MidletMain.screen);
		window.setOverlay(menu);
		menu.addLeftCommand(task("Menu"));
		ThreadTask one = task("One");
		one.items.addElement(task("Sub1"));
		one.items.addElement(task("Sub2"));
		menu.addLeftCommand(one);
		menu.addLeftCommand(task("Two"));
		menu.addRightCommand(task("Back"));
		ScrollableList list = new ScrollableList(0, 0, -1, -40);
		list.visible = true;
		ProgressTask row = new ProgressTask("row0");
		row.thread = new Thread(() -> log.append("row0 "));
		list.items.addElement(row);
		list.items.addElement(new ProgressTask("row1"));
		window.addComponent(list);
		show(window);
	}

	@Test
	public void oneCommandRunsSeveralOpenAPopupThatTakesTheKeys() throws InterruptedException {
		// With Back alone on the right, RIGHT_SOFT runs it at once and opens no popup.
		key(RIGHT_SOFT);
		assertFalse(menu.rightOpen);
		// LEFT_SOFT runs Menu and opens a popup over One and Two; the DOWN that follows moves
		// within the popup.
		key(LEFT_SOFT);
		assertTrue(menu.leftOpen);
		key(DOWN);
		key(FIRE);
		assertFalse(menu.leftOpen);
		// With the popup closed, FIRE reaches the list and runs row0.
		key(FIRE);
		assertEquals("the list got neither DOWN nor the FIRE that closed the popup", "Back Menu Two row0 ",
				log.toString());
	}

	@Test
	public void subItemsOpenAChildPopupAndLeftClosesTheTopmost() throws InterruptedException {
		// While the left popup is open, RIGHT_SOFT neither opens the right side nor runs Back.
		key(LEFT_SOFT);
		key(RIGHT_SOFT);
		assertFalse("one side at a time", menu.rightOpen);
		// FIRE on One runs it and opens a child popup of Sub1 and Sub2; DOWN and FIRE run Sub2 and
		// close both popups.
		key(FIRE);
		key(DOWN);
		key(FIRE);
		assertFalse(menu.leftOpen);
		key(LEFT_SOFT);
		key(FIRE);
		// This LEFT closes only the child popup.
		key(LEFT);
		assertTrue("the first popup is left", menu.leftOpen);
		key(DOWN);
		key(FIRE);
		key(LEFT_SOFT);
		// With no child open, LEFT closes the first popup itself.
		key(LEFT);
		assertFalse(menu.leftOpen);
		assertEquals("Menu One Sub2 Menu One Two Menu ", log.toString());
	}

	@Test
	public void theNoArgumentMenuLaysOutAndRunsItsCommandAsTheOtherDoes() throws InterruptedException {
		SoftKeyMenu plain = new SoftKeyMenu();
		Window window = new Window(MidletMain.screen);
		window.setOverlay(plain);
		plain.addLeftCommand(task("Plain"));
		show(window);
		// Both constructors give the menu the same height.
		assertEquals(menu.getHeight(), plain.getHeight());
		key(LEFT_SOFT);
		assertEquals("Plain ", log.toString());
	}

	@Test
	public void aDragRunsThePopupMenusSelectedRowOnceAGesture() throws InterruptedException {
		PopupMenu popup = new PopupMenu(0, 0, -1, 80);
		popup.addItem(task("P0"));
		popup.addItem(task("P1"));
		Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		window.addComponent(popup);
		show(window);
		ThreadTask row = (ThreadTask) popup.items.elementAt(0);
		// The first row starts selected, so the two drags over it run P0, once for the gesture.
		final int x = row.x + 5, y = row.y + 5;
		run(() -> {
			MidletMain.screen.pointerDragged(x, y);
			MidletMain.screen.pointerDragged(x, y);
		});
		assertEquals("P0 ", log.toString());
		run(() -> {
			// A press starts a new gesture, so the next drag runs P0 again.
			MidletMain.screen.pointerPressed(x, y);
			MidletMain.screen.pointerDragged(x, y);
		});
		assertEquals("P0 P0 ", log.toString());
	}

	@Test
	public void readStringTakesUtf8ElseWindows1251AndDropsTrailingNuls() throws Exception {
		byte[] utf8 = "Борщ".getBytes("UTF-8");
		// Bytes that decode as UTF-8 are read as UTF-8.
		assertEquals("Борщ", SoftKeyMenu.readString(utf8, 0, utf8.length, true));
		byte[] cp1251 = { (byte) 0xC0, (byte) 0xA8, (byte) 0xB4, 'A', 0, 0 };
		// These bytes are read as Windows-1251, and the two trailing NULs are dropped.
		assertEquals("\u0410\u0401\u0491A", SoftKeyMenu.readString(cp1251, 0, cp1251.length, true));
		// A length past the array's end gives null.
		assertNull(SoftKeyMenu.readString(new byte[2], 0, 3, true));
	}
}
