/*
 * Starts the application: sets up the canvas, platform detection, fonts and theme, loads the data
 * tree and shows it in a list screen. Navigation keeps a Vector of screens indexed by stackDepth:
 * openNode raises the depth and stores the new screen there, and goBack lowers it and re-shows the
 * stored one.
 */
package com.nortezo.listdataapp;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.FontLoader;
import unnamed.GameCanvas;
import unnamed.PlatformInfo;
import unnamed.ThemeLoader;
import unnamed.Window;

public class MidletMain extends MIDlet {
	/**
	 * The singleton.
	 */
	public static MidletMain midletMain = null;
	public static DataListScreen mainFrame;
	public static AboutScreen aboutFrame;
	public static GameCanvas screen;

	/**
	 * Data.
	 */
	private DataNode rootNode;
	private Vector screenStack;
	protected int stackDepth = 0;

	/**
	 * MIDlet life cycle.
	 */
	public void startApp() {
		midletMain = this;
		//------------------------------------------------------
		screen = new GameCanvas(midletMain);
		Display.getDisplay(midletMain).setCurrent(screen);
		PlatformInfo.setMidlet(midletMain);
		PlatformInfo.detectPlatform();
		FontLoader.loadFonts();
		ThemeLoader.loadTheme("/data/theme_orange.ini");

		//------------------------------------------------------
		aboutFrame = new AboutScreen();

		// init data
		ByteIo byteio = new ByteIo();
		rootNode = byteio.load("ListData");

		// load the first screen
		mainFrame = new DataListScreen(rootNode);
		System.out.println("3");
		// Must exist before cacheCurrentDisplayable below, which reads its size.
		screenStack = new Vector<Window>();
		cacheCurrentDisplayable(mainFrame);
		screen.showScreen(mainFrame);
		screen.repaint();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Returns to the previous screen.
	 */
	protected final void goBack() {
		stackDepth--;
		// Screens above the new depth stay in the Vector until the next openNode overwrites them.
		Window frame = getCachedDisplayable(stackDepth);
		screen.showScreen(frame);
	}

	/**
	 * Open a node.
	 */
	protected final void openNode(DataNode node) {
		stackDepth++;
		DataNode aNode = null;
		// A node with a ListData child opens that child as a further list; any other node shows
		// its Content child's content in a ContentScreen.
		if ((aNode = node.findChild("ListData")) == null) {
			DataNode contentNode = node.findChild("Content");
			ContentScreen dispFrame = new ContentScreen(contentNode.content);
			cacheCurrentDisplayable(dispFrame);
			screen.showScreen(dispFrame);
			screen.repaint();
		} else {
			DataListScreen listFrame = new DataListScreen(aNode);
			cacheCurrentDisplayable(listFrame);
			screen.showScreen(listFrame);
		}
	}

	/**
	 * Returns the Displayable.
	 */
	public Window getCachedDisplayable(int level) {
		return (Window) screenStack.elementAt(level);
	}

	/**
	 * Caches the Displayable.
	 */
	public void cacheCurrentDisplayable(Window frame) {
		// Appends when the Vector isn't that deep yet, else replaces: with one screen cached and
		// depth 1, the new screen lands at index 1.
		if (screenStack.size() <= stackDepth) {
			screenStack.addElement(frame);
		} else {
			screenStack.setElementAt(frame, stackDepth);
		}
	}

	/**
	 * Method to replace the sub-string of a string
	 */
	public static String replaceAll(String str, String src, String target) {
		if (src == null) {
			return str;
		}

		if (src.length() == 0) {
			return str;
		}

		int start = 0;
		int pos = 0;
		StringBuffer strbuf = new StringBuffer();
		// Matches don't overlap, as scanning resumes after each one, so replacing "aa" by "b" in
		// "aaa" gives "ba".
		while ((pos = str.indexOf(src, start)) >= 0) {
			strbuf.append(str.substring(start, pos));
			strbuf.append(target);
			start = pos + src.length();
		}
		strbuf.append(str.substring(start, str.length()));

		return strbuf.toString();
	}
}
