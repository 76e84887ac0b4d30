package unnamed;

/**
 * A named list row or touch zone: its box (x, y, width, height), icon path and thread body; the box
 * starts at zero.
 */
public final class ProgressTask {
 	public String name;
 	public int x = 0;
 	public int y = 0;
 	public int width = 0;
 	public int height = 0;
 	public String iconPath;
 	public Thread thread;

 	public ProgressTask(String name) {
 		this.name = name;
 	}
}
