package unnamed;

import java.util.Vector;

/**
 * Counters and items for a named background thread; counters start at zero.
 */
public final class ThreadTask {
 	public String name;
 	public int progress = 0;
 	public int pageCount = 0;
 	public int loadedCount = 0;
 	public int failedCount = 0;
 	public Vector items = new Vector();
 	public Thread thread;

 	public ThreadTask(String name) {
 		this.name = name;
 	}
}
