/*
 * Checks MidletMain's string replacement and its screen stack: openNode caches each opened screen
 * in the slot of its depth, goBack lowers stackDepth, and slots above the current depth keep their
 * screens until an open at that depth replaces them.
 */
package com.nortezo.listdataapp;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Window;

public class MidletMainTest {
	@Test
	public void replaceAllReplacesEveryMatchOnceAndLeavesNoSourceAlone() {
		// A null or empty search string returns the source unchanged.
		assertEquals("a-b", MidletMain.replaceAll("a-b", null, "+"));
		assertEquals("a-b", MidletMain.replaceAll("a-b", "", "+"));
		assertEquals("+a++b+", MidletMain.replaceAll("-a--b-", "-", "+"));
		// Scanning resumes after each inserted replacement, so the "aa" put in is not matched
		// again.
		assertEquals("xaax", MidletMain.replaceAll("xax", "a", "aa"));
	}

	@Test
	public void goBackKeepsTheSlotsAboveUntilTheNextOpenOverwritesThem() throws InterruptedException {
		Emulator.home();
		final MidletMain midlet = MidletMain.midletMain;
		final DataNode top = new ByteIo().load("ListData");
		final Window[] shown = new Window[2];
		// Both opens and both Backs run in one event-thread call, so no paint happens between
		// them.
		Emulator.run(() -> {
			midlet.openNode(top.findChild("Item2"));
			midlet.openNode(top.findChild("Item2.ListData.Item1"));
			shown[1] = midlet.getCachedDisplayable(2);
			midlet.goBack();
			midlet.goBack();
			shown[0] = MidletMain.screen.currentScreen;
		});
		assertTrue(shown[1] instanceof ContentScreen);
		assertSame(MidletMain.mainFrame, shown[0]);
		assertEquals(0, midlet.stackDepth);
		assertSame("slot 2 stays after Back", shown[1], midlet.getCachedDisplayable(2));
		// Opening Item4 at depth 1 fills slot 1 with Desserts and leaves slot 2 as it was.
		Emulator.run(() -> midlet.openNode(top.findChild("Item4")));
		assertEquals(1, midlet.stackDepth);
		assertEquals("Desserts", midlet.getCachedDisplayable(1).title);
		assertSame(shown[1], midlet.getCachedDisplayable(2));
	}
}
