package unnamed;

import javax.microedition.lcdui.Image;

public final class CopyImageTransform implements ImageTransform {

	/**
	 * Ignores x, y, width and height and returns ImageTools.toGrayscale(image).
	 */
	public final Image transformImage(Image image, int x, int y, int width, int height) {
		return ImageTools.toGrayscale(image);
	}

}
