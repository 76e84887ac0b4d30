package unnamed;

/**
 * Status, counters and thread of a named background job; counters start at zero.
 */
public final class ProgressTask {
 	public String name;
 	public int progress = 0;
 	public int total = 0;
 	public int loaded = 0;
 	public int failed = 0;
 	public String status;
 	public Thread thread;

 	public ProgressTask(String name) {
 		this.name = name;
 	}
}
