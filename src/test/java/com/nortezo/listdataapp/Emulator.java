package com.nortezo.listdataapp;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import unnamed.Palette;
import unnamed.ProgressTask;
import unnamed.ScrollableList;
import unnamed.Window;

/**
 * Starts the MIDlet once in MicroEmulator, headless and in this JVM, and drives it on the
 * emulator's event thread, as the device would.
 */
public final class Emulator {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	public static synchronized void start() throws InterruptedException {
		if (MidletMain.screen == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--propertiesjad",
					"ListDataApp.jad", MidletMain.class.getName() });
		}
		for (int i = 0; i < 200 && (MidletMain.screen == null || MidletMain.screen.currentScreen == null); i++) {
			Thread.sleep(50);
		}
	}

	/**
	 * Starts the MIDlet anew at stack depth 0, as a device resumes it.
	 */
	public static void home() throws InterruptedException {
		start();
		run(() -> {
			MidletMain.midletMain.stackDepth = 0;
			MidletMain.midletMain.startApp();
		});
	}

	public static void show(final Window window) throws InterruptedException {
		run(() -> MidletMain.screen.showScreen(window));
	}

	public static Window current() {
		return MidletMain.screen.currentScreen;
	}

	/**
	 * The colour last painted at x, y of the current screen.
	 */
	public static int pixel(int x, int y) {
		int[] rgb = new int[1];
		current().snapshot.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/**
	 * Whether row i of list is painted selected: its frame's top line is in the selection colour.
	 */
	public static boolean selected(ScrollableList list, int i) {
		ProgressTask row = (ProgressTask) list.items.elementAt(i);
		return pixel(row.x + 5, row.y) == Palette.itemBorderColorFrom;
	}

	/**
	 * Presses and releases a device key.
	 */
	public static void key(final int code) throws InterruptedException {
		run(() -> {
			MidletMain.screen.keyPressed(code);
			MidletMain.screen.keyReleased(code);
		});
	}

	/**
	 * Runs action on the event thread, then waits until the paints it asked for are done.
	 */
	public static void run(final Runnable action) throws InterruptedException {
		final Object done = new Object();
		final boolean[] ran = { false };
		final RuntimeException[] failure = { null };
		synchronized (done) {
			Display.getDisplay(MidletMain.midletMain).callSerially(() -> {
				try {
					action.run();
				} catch (RuntimeException e) {
					failure[0] = e;
				}
				synchronized (done) {
					ran[0] = true;
					done.notifyAll();
				}
			});
			while (!ran[0]) {
				done.wait(5000);
			}
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		for (int i = 0; i < 6; i++) {
			MidletMain.screen.serviceRepaints();
			Thread.sleep(20);
		}
	}
}
