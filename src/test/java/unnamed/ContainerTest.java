/*
 * Checks Container focus movement, keyboard scrolling and drag scrolling on a panel of wrapped
 * TextLabels shown in a new window on the started MIDlet's screen. showPanel must run before key
 * or drag. The clamp test assigns a new panel on each pass before calling showPanel, because
 * showPanel adds whatever the panel field holds.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.nortezo.listdataapp.MidletMain;

public class ContainerTest {
	static final String TEXT = "Some words to wrap over a few lines of the panel.";

	Container panel = new Container(0, 0, -1, -40, new ComponentLayout());

	/** Shows the panel with labels of TEXT; the label at skip is not selectable. */
	TextLabel[] showPanel(int count, int skip) throws InterruptedException {
		start();
		Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		panel.enabled = true;
		window.addComponent(panel);
		TextLabel[] labels = new TextLabel[count];
		for (int i = 0; i < count; i++) {
			labels[i] = new TextLabel(0, 0, -1, -1);
			labels[i].text = TEXT;
			labels[i].selectable = i != skip;
			panel.addChild(labels[i]);
		}
		// Focus starts on the first label so that DOWN moves on from there.
		labels[0].setFocused(true);
		show(window);
		return labels;
	}

	/**
	 * Sends a press, the drags and a release at the last y, all at one x and in a single
	 * event-thread call.
	 */
	void drag(final int x, final int... ys) throws InterruptedException {
		run(() -> {
			MidletMain.screen.pointerPressed(x, ys[0]);
			for (int i = 1; i < ys.length; i++) {
				MidletMain.screen.pointerDragged(x, ys[i]);
			}
			MidletMain.screen.pointerReleased(x, ys[ys.length - 1]);
		});
	}

	@Test
	public void upAndDownMoveTheFocusOverEnabledChildrenAndScrollToIt() throws InterruptedException {
		TextLabel[] labels = showPanel(6, 1);
		// Label 1 cannot be selected, so the first DOWN skips it and moves to label 2.
		key(DOWN);
		assertTrue(labels[2].isFocused());
		assertFalse(labels[0].isFocused());
		for (int i = 3; i < 6; i++) {
			key(DOWN);
		}
		assertTrue(labels[5].isFocused());
		assertTrue(labels[5].getY() + labels[5].getHeight() <= panel.top + panel.height);
		assertTrue(labels[0].getY() < panel.top);
		// Four UPs go from 5 to 4, 3, 2 and then 0, skipping label 1 again.
		for (int i = 0; i < 4; i++) {
			key(UP);
		}
		assertTrue(labels[0].isFocused());
		assertTrue(labels[0].getY() >= panel.top);
	}

	@Test
	public void aDragPastTheThresholdScrollsAndItsReleaseSelectsNothing() throws InterruptedException {
		TextLabel[] labels = showPanel(6, -1);
		int y = labels[0].getY();
		// A 30-pixel drag up moves the content up by 30 pixels, and its release moves no focus.
		drag(20, 100, 70);
		assertEquals(y - 30, labels[0].getY());
		for (int i = 0; i < labels.length; i++) {
			assertEquals("the focus stays on the first label", i == 0, labels[i].isFocused());
		}
		// A 10-pixel drag stays under the threshold, so the content does not move.
		drag(20, 100, 90);
		assertEquals("10 pixels stay under the threshold", y - 30, labels[0].getY());
	}

	@Test
	public void clampScrollBringsContentThatFitsBackToTheTop() throws InterruptedException {
		// Runs once with the panel top at 0 and once at 60.
		for (int top = 0; top <= 60; top += 60) {
			panel = new Container(0, top, -1, -40, new ComponentLayout());
			TextLabel[] labels = showPanel(2, -1);
			int y = labels[0].getY(), y1 = labels[1].getY();
			// The release lands on the second label, so it ends the drag.
			drag(20, y1 + 10, y1 - 20);
			// Both labels fit, so the drag's scroll is clamped and the first label ends where it
			// started.
			assertEquals("panel top " + top, y, labels[0].getY());
		}
	}
}
