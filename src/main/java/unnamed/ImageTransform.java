package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Produces an Image from a source image. What w, h, c and d mean is left to each implementation.
 */
public interface ImageTransform {
	
	public Image transformImage(Image image, int w, int h, int c, int d);
	
}
