/*
 * Drives a Window on the emulator screen with key presses. It checks that UP and DOWN move the
 * focus only between visible lists, that FIRE toggles editing so that an editing list takes DOWN
 * itself, and that a soft-key popup greys the pixels behind it. Each test starts the emulator and
 * builds a fresh window with a SoftKeyMenu overlay.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.nortezo.listdataapp.MidletMain;

public class WindowTest {
	Window window;
	SoftKeyMenu menu = new SoftKeyMenu(0, 0, -1, -1);

	@Before
	public void createWindow() throws InterruptedException {
		start();
		window = new Window(MidletMain.screen);
		window.setOverlay(menu);
	}

	ScrollableList list(int top, boolean enabled) {
		// Each list is 50 high, so tops of 0, 50 and 100 stack the lists without overlap. Two
		// items let the selection move to index 1.
		ScrollableList list = new ScrollableList(0, top, -1, 50);
		list.visible = enabled;
		list.items.addElement(new ProgressTask("a"));
		list.items.addElement(new ProgressTask("b"));
		window.addComponent(list);
		return list;
	}

	@Test
	public void upAndDownMoveTheFocusOverEnabledComponentsAndFireTogglesEditing() throws InterruptedException {
		ScrollableList first = list(0, true), disabled = list(50, false), last = list(100, true);
		first.setFocused(true);
		show(window);
		// DOWN from the first list skips the invisible one at top 50 and lands on the last.
		key(DOWN);
		assertTrue(last.isFocused());
		assertFalse(first.isFocused() || disabled.isFocused());
		key(FIRE);
		assertTrue(last.isEditing());
		key(DOWN);
		assertTrue("the editing list takes DOWN", selected(last, 1));
		key(FIRE);
		assertFalse(last.isEditing());
		assertTrue(last.isFocused());
		key(UP);
		assertTrue(first.isFocused());
		assertTrue(selected(last, 1));
	}

	@Test
	public void aSoftKeyPopupGreysTheScreenBehindIt() throws InterruptedException {
		ScrollableList list = list(0, true);
		menu.addLeftCommand(new ThreadTask("Menu"));
		menu.addLeftCommand(new ThreadTask("Item"));
		show(window);
		ProgressTask row = (ProgressTask) list.items.elementAt(0);
		// The point sits 5 pixels into the first row on its top edge, where the border colour is
		// expected before the popup opens.
		int x = row.x + 5, y = row.y;
		assertEquals(Palette.itemBorderColorFrom, pixel(x, y));
		key(LEFT_SOFT);
		int grey = pixel(x, y);
		// A grey has equal channels, for example 0x808080 gives 0x80 three times. Since grey >> 16
		// keeps any bits above red, those bits must be zero too.
		assertEquals(grey & 0xFF, grey >> 16);
		assertEquals(grey & 0xFF, grey >> 8 & 0xFF);
		assertNotEquals(Palette.itemBorderColorFrom, grey);
	}
}
