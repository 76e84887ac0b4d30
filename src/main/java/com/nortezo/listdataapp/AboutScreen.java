package com.nortezo.listdataapp;

import unnamed.ComponentLayout;
import unnamed.Container;
import unnamed.SoftKeyMenu;
import unnamed.TextLabel;
import unnamed.Window;

/**
 * The MIDlet's name, version and vendor from its descriptor. The right soft key returns to the
 * screen at the top of the stack, the one About was opened from.
 */
public class AboutScreen extends Window {
	public AboutScreen() {
		super(MidletMain.screen);
		title = "About";
		showTitle = true;
		SoftKeyMenu menu = new SoftKeyMenu(0, 0, -1, -1);
		setOverlay(menu);
		menu.layout();
		menu.addRightCommand(DataListScreen.task("Back", new Runnable() {
			public void run() {
				MidletMain midlet = MidletMain.midletMain;
				MidletMain.screen.showScreen(midlet.getCachedDisplayable(midlet.stackDepth));
			}
		}));

		Container panel = new Container(0, menu.getHeight(), -1, -menu.getHeight(), new ComponentLayout());
		addComponent(panel);
		String[] keys = { "MIDlet-Name", "MIDlet-Version", "MIDlet-Vendor" };
		for (int i = 0; i < keys.length; i++) {
			TextLabel label = new TextLabel(0, 0, -1, -1);
			label.text = MidletMain.midletMain.getAppProperty(keys[i]);
			panel.addChild(label);
		}
	}
}
