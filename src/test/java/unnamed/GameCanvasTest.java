/*
 * Checks GameCanvas key-code mapping and its pointer touch zones, after the emulator has started.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.nortezo.listdataapp.Emulator;
import com.nortezo.listdataapp.MidletMain;

public class GameCanvasTest {
	@Test
	public void mapKeyCodeGivesDirectionsSoftKeysByNameOrCodeFireAndUnknown() throws InterruptedException {
		Emulator.start();
		assertEquals(GameCanvas.UP, GameCanvas.mapKeyCode(-1));
		assertEquals(GameCanvas.DOWN, GameCanvas.mapKeyCode(-2));
		assertEquals(GameCanvas.LEFT, GameCanvas.mapKeyCode(-3));
		assertEquals(GameCanvas.RIGHT, GameCanvas.mapKeyCode(-4));
		// -6 and -7 are named SOFT1 and SOFT2 here; -21, -22 and -11 have no such name.
		assertEquals(1000001, GameCanvas.mapKeyCode(-6));
		assertEquals(1000002, GameCanvas.mapKeyCode(-7));
		// The codes -21 and -22 map to the same values as the named soft keys -6 and -7.
		assertEquals(1000001, GameCanvas.mapKeyCode(-21));
		assertEquals(1000002, GameCanvas.mapKeyCode(-22));
		// -11 maps to 1000003, KEY_NUM1 to GAME_A and KEY_NUM2 to 1000004.
		assertEquals(1000003, GameCanvas.mapKeyCode(-11));
		assertEquals(GameCanvas.FIRE, GameCanvas.mapKeyCode(-5));
		assertEquals(GameCanvas.GAME_A, GameCanvas.mapKeyCode(GameCanvas.KEY_NUM1));
		assertEquals(1000004, GameCanvas.mapKeyCode(GameCanvas.KEY_NUM2));
	}

	@Test
	public void aPressInsideATouchZoneRunsItAndOneOutsideGoesOn() throws InterruptedException {
		Emulator.start();
		final StringBuffer log = new StringBuffer();
		Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		ProgressTask zone = new ProgressTask("zone");
		// The zone spans 10 to 30 on each axis: the press at (0, 0) misses it and the press at
		// (30, 30), its far corner, runs it, so the log holds one entry.
		zone.x = zone.y = 10;
		zone.width = zone.height = 20;
		zone.thread = new Thread(() -> log.append("zone "));
		// The zone is added to the window's extraItems, not as a component.
		window.extraItems.addElement(zone);
		show(window);
		run(() -> MidletMain.screen.pointerPressed(0, 0));
		run(() -> MidletMain.screen.pointerPressed(30, 30));
		assertEquals("zone ", log.toString());
	}
}
