package unnamed;

import java.util.Vector;

/**
 * A named menu command: its box (x, y, width, height), child items and thread body; the box starts
 * at zero.
 */
public final class ThreadTask {
 	public String name;
 	public int x = 0;
 	public int y = 0;
 	public int width = 0;
 	public int height = 0;
 	public Vector items = new Vector();
 	public Thread thread;

 	public ThreadTask(String name) {
 		this.name = name;
 	}
}
