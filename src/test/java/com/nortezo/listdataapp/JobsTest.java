/*
 * Exercises the MIDlet's top list, sub-lists, text screens, Back and About through Emulator, which
 * runs each key or pointer event on the emulator's event thread and then waits for the paints it
 * caused. The MIDlet is started once in the JVM, and every test begins from home(), so the top
 * list is shown at stack depth 0. Assertions read both the widget tree (titles, rows, labels) and
 * colours painted into the current screen's snapshot.
 */
package com.nortezo.listdataapp;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import unnamed.AltPalette;
import unnamed.ColorPalette;
import unnamed.Container;
import unnamed.ProgressTask;
import unnamed.ScrollableList;
import unnamed.TextLabel;
import unnamed.Window;

/**
 * Jobs 1-6, driven by device keys and pointer events on the MIDlet in MicroEmulator.
 */
public class JobsTest {
	@Before
	public void setUp() throws InterruptedException {
		// Puts the top list back before each test, so no test depends on the screen an earlier one
		// left.
		home();
	}

	/**
	 * Takes the list to be the current window's first component, which holds for the list screens
	 * these tests open.
	 */
	private static ScrollableList list() {
		return (ScrollableList) current().components.elementAt(0);
	}

	private static ProgressTask row(int i) {
		return (ProgressTask) list().items.elementAt(i);
	}

	/**
	 * Reads the text of each child of the first component's panel, in child order; every child
	 * must be a TextLabel or the cast fails.
	 */
	private static String[] labels(Window window) {
		Container panel = (Container) window.components.elementAt(0);
		String[] texts = new String[panel.children.size()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = ((TextLabel) panel.children.elementAt(i)).text;
		}
		return texts;
	}

	private static boolean selected(int i) {
		return Emulator.selected(list(), i);
	}

	/**
	 * Samples 8 pixels in from the list's right edge and 4 below its top, where the tests expect
	 * colorFrom while the list is at the top and backColor once it has scrolled.
	 */
	private static int scrollBarTop() {
		return pixel(list().getX() + list().getWidth() - 8, list().getY() + 4);
	}

	/** From a list just opened, whose first row is selected, opens the rows named. */
	private static void open(String... path) throws InterruptedException {
		// Finds each label by pressing DOWN from row 0, so it relies on a newly opened list having
		// its first row selected; a missing label runs past the last row and throws.
		for (String label : path) {
			int i = 0;
			while (!row(i).name.equals(label)) {
				i++;
				// One DOWN per step keeps the selection on row i.
				key(DOWN);
			}
			key(FIRE);
		}
	}

	@Test
	public void startShowsTheTopListInTheOrangeTheme() {
		assertSame(MidletMain.mainFrame, current());
		assertEquals("Kitchen notes", current().title);
		assertEquals(12, list().items.size());
		assertEquals("Welcome", row(0).name);
		assertEquals("Safety", row(11).name);
		// Pixel (10, 0) lies on the window's top border, which is painted in AltPalette's start
		// colour.
		assertEquals(AltPalette.borderColorFrom, pixel(10, 0));
		assertTrue(selected(0));
		assertEquals(ColorPalette.colorFrom, scrollBarTop());
	}

	@Test
	public void upAndDownWrapAndTheListScrolls() throws InterruptedException {
		// UP on row 0 wraps to row 11, so the list must scroll to show it.
		key(UP);
		assertTrue(selected(11));
		assertTrue("the last row is painted below where the first was", row(11).y > row(0).y);
		assertEquals("the scroll bar's thumb left the top", ColorPalette.backColor, scrollBarTop());
		key(DOWN);
		assertTrue(selected(0));
		assertEquals(ColorPalette.colorFrom, scrollBarTop());
		key(DOWN);
		assertTrue(selected(1));
	}

	@Test
	public void pointerReleaseSelectsAndDragOnTheSelectedRowOpensIt() throws InterruptedException {
		// Aims 5 pixels inside row 2's top-left corner so that both events land on that row.
		final int x = row(2).x + 5, y = row(2).y + 5;
		// A release only selects the row; the drag that follows over the selected row opens it.
		run(() -> MidletMain.screen.pointerReleased(x, y));
		assertTrue(selected(2));
		assertSame(MidletMain.mainFrame, current());
		run(() -> MidletMain.screen.pointerDragged(x, y));
		assertEquals("Soups", current().title);
	}

	@Test
	public void fireOnAListItemOpensItsSubList() throws InterruptedException {
		key(DOWN);
		key(FIRE);
		assertEquals("Breakfast", current().title);
		assertEquals(1, MidletMain.midletMain.stackDepth);
		assertEquals("Porridge", row(1).name);
		// Resets to depth 0 so the two-level open starts from the top list.
		home();
		open("Soups", "Stocks");
		assertEquals("Stocks", current().title);
		assertEquals(2, MidletMain.midletMain.stackDepth);
		assertEquals("Vegetable stock", row(1).name);
	}

	@Test
	public void fireOnATextItemShowsTheWholeTextAndScrollsToItsEnd() throws InterruptedException {
		open("Weights and measures");
		assertTrue(current() instanceof ContentScreen);
		String[] texts = labels(current());
		assertEquals(10, texts.length);
		assertEquals("Weights and measures used in these notes.", texts[0]);
		assertEquals("End of the table.", texts[9]);
		Container panel = (Container) current().components.elementAt(0);
		TextLabel last = (TextLabel) panel.children.lastElement();
		// The last label starts below the panel's visible area, so only the DOWN presses can bring
		// it into view.
		assertTrue("the end starts below the screen", last.getY() > panel.top + panel.height);
		// Nine presses, one for each label after the first.
		for (int i = 1; i < texts.length; i++) {
			key(DOWN);
		}
		assertTrue("the end is reached", last.getY() + last.getHeight() <= panel.top + panel.height);
		assertTrue(((TextLabel) panel.children.firstElement()).getY() < panel.top);
	}

	@Test
	public void backReturnsAtEveryDepthAndTheNextOpenOverwritesTheSlot() throws InterruptedException {
		open("Soups", "Stocks", "Chicken stock");
		assertTrue(labels(current())[0].startsWith("Cover a chicken carcass"));
		key(RIGHT_SOFT);
		assertEquals("Stocks", current().title);
		key(RIGHT_SOFT);
		assertEquals("Soups", current().title);
		key(RIGHT_SOFT);
		assertSame(MidletMain.mainFrame, current());
		assertEquals(0, MidletMain.midletMain.stackDepth);
		// A fourth Back at depth 0 leaves the top list in place.
		key(RIGHT_SOFT);
		assertSame("the top list has no Back", MidletMain.mainFrame, current());
		open("Desserts");
		// Opening Desserts at depth 1 puts its screen into slot 1.
		assertSame(current(), MidletMain.midletMain.getCachedDisplayable(1));
	}

	@Test
	public void aboutShowsTheDescriptorAndBackReturnsWhereItWasOpened() throws InterruptedException {
		// About is reached from the top list and later from Breakfast; each time Back returns to
		// the screen it was opened from.
		key(LEFT_SOFT);
		assertSame(MidletMain.aboutFrame, current());
		assertArrayEquals(new String[] { "ListDataApp", "1.0.0", "Nortezo" }, labels(current()));
		key(RIGHT_SOFT);
		assertSame(MidletMain.mainFrame, current());
		open("Breakfast");
		Window breakfast = current();
		key(LEFT_SOFT);
		assertSame(MidletMain.aboutFrame, current());
		key(RIGHT_SOFT);
		assertSame(breakfast, current());
	}
}
