package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Produces an Image from a source image. What x, y, width and height mean is left to each implementation.
 */
public interface ImageTransform {
	
	public Image transformImage(Image image, int x, int y, int width, int height);
	
}
