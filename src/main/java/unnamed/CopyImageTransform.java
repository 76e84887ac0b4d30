package unnamed;

import javax.microedition.lcdui.Image;

public final class CopyImageTransform implements ImageTransform {

	/**
	 * Ignores w, h, c and d and returns ImageTools.toGrayscale(image).
	 */
	public final Image transformImage(Image image, int w, int h, int c, int d) {
		return ImageTools.toGrayscale(image);
	}

}
