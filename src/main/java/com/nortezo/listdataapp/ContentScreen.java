package com.nortezo.listdataapp;

import unnamed.ComponentLayout;
import unnamed.Container;
import unnamed.SoftKeyMenu;
import unnamed.TextLabel;
import unnamed.Window;

/**
 * Shows a text, wrapped, one label a paragraph, in a panel above the soft-key bar. UP and DOWN
 * move between the paragraphs and scroll the panel; the right soft key goes back.
 */
public class ContentScreen extends Window {
	public ContentScreen(String text) {
		super(MidletMain.screen);
		SoftKeyMenu menu = new SoftKeyMenu(0, 0, -1, -1);
		setOverlay(menu);
		menu.layout();
		menu.addRightCommand(DataListScreen.back());

		Container panel = new Container(0, 0, -1, -menu.getHeight(), new ComponentLayout());
		panel.enabled = true;
		addComponent(panel);
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			TextLabel label = new TextLabel(0, 0, -1, -1);
			label.text = text.substring(start, end);
			label.selectable = true;
			label.setFocused(start == 0);
			panel.addChild(label);
			start = end + 1;
		}
	}
}
