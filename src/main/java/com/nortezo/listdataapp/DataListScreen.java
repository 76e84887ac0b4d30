package com.nortezo.listdataapp;

import java.util.Vector;

import unnamed.ProgressTask;
import unnamed.ScrollableList;
import unnamed.SoftKeyMenu;
import unnamed.ThreadTask;
import unnamed.Window;

/**
 * A list of a node's children under a title bar holding the node's content. A row opens its
 * child; the left soft key shows the About screen and, below the top list, the right one goes
 * back.
 */
public class DataListScreen extends Window {
	public DataListScreen(DataNode node) {
		super(MidletMain.screen);
		title = node.content;
		showTitle = true;

		SoftKeyMenu menu = new SoftKeyMenu(0, 0, -1, -1);
		setOverlay(menu);
		menu.layout();
		menu.addLeftCommand(task("About", new Runnable() {
			public void run() {
				MidletMain.screen.showScreen(MidletMain.aboutFrame);
			}
		}));
		if (MidletMain.midletMain.stackDepth > 0) {
			menu.addRightCommand(back());
		}

		// The list fills the space between the title bar and the soft-key bar, both as tall as
		// the menu.
		ScrollableList list = new ScrollableList(0, menu.getHeight(), -1, -menu.getHeight());
		list.visible = true;
		Vector children = node.getChildren();
		Vector names = node.getChildNames();
		for (int i = 0; i < children.size(); i++) {
			final DataNode child = (DataNode) children.elementAt(i);
			ProgressTask row = new ProgressTask((String) names.elementAt(i));
			row.thread = new Thread(new Runnable() {
				public void run() {
					MidletMain.midletMain.openNode(child);
				}
			});
			list.items.addElement(row);
		}
		addComponent(list);
	}

	/**
	 * A soft-key command whose thread body runs action.
	 */
	static ThreadTask task(String name, Runnable action) {
		ThreadTask task = new ThreadTask(name);
		task.thread = new Thread(action);
		return task;
	}

	/**
	 * The "Back" command of the screens above the top list.
	 */
	static ThreadTask back() {
		return task("Back", new Runnable() {
			public void run() {
				MidletMain.midletMain.goBack();
			}
		});
	}
}
