/*
 * Checks ImageTools' gradient, blur, scaling and grayscale on tiny RGB images built from int
 * arrays, comparing pixel arrays with the alpha byte masked off.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nortezo.listdataapp.Emulator;

public class ImageToolsTest {
	@BeforeClass
	public static void startHost() throws InterruptedException {
		Emulator.start();
	}

	static Image image(int width, int... pixels) {
		// The height is the pixel count divided by width; alpha is ignored, so the image is
		// opaque.
		return Image.createRGBImage(pixels, width, pixels.length / width, false);
	}

	static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < rgb.length; i++) {
			// Clears alpha so that only the colour channels are compared.
			rgb[i] &= 0xFFFFFF;
		}
		return rgb;
	}

	@Test
	public void verticalGradientStopsOneStepShortOfTheEndColour() {
		Image image = Image.createImage(2, 4);
		ImageTools.drawVerticalGradient(image.getGraphics(), 0, 0, 1, 4, 0x000000, 0xFF0000);
		// Red steps a quarter per row, 0, 63, 127 and 191, so the last row stays one step short of
		// 255; both columns of each row match.
		assertArrayEquals(new int[] { 0, 0, 63 << 16, 63 << 16, 127 << 16, 127 << 16, 191 << 16, 191 << 16 },
				pixels(image));
	}

	@Test
	public void blurAveragesWithFourNeighboursInPlace() {
		Image blurred = ImageTools.blurRegion(image(3, 0, 0, 0, 0, 0x646464, 0, 0, 0, 0), 0, 0, 3, 3);
		// (1,1) is a fifth of itself; (1,2) below it takes the blurred value from above and
		// itself as the missing bottom neighbour. Row 0 and the edge columns stay.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0x141414, 0, 0, 0x040404, 0 }, pixels(blurred));
	}

	@Test
	public void scaleTakesNearestPixelsCapsAt100AndGivesOnePixelAt0() {
		Image image = image(4, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
		// 50% of the 4x4 image keeps every second pixel from (0, 0): 1, 3, 9 and 11.
		assertArrayEquals(new int[] { 1, 3, 9, 11 }, pixels(ImageTools.scaleImage(image, 50)));
		// 150 is capped at 100 and gives back the same pixels.
		assertArrayEquals(pixels(image), pixels(ImageTools.scaleImage(image, 150)));
		// 0% still yields a 1x1 image.
		Image none = ImageTools.scaleImage(image, 0);
		assertEquals(1, none.getWidth());
		assertEquals(1, none.getHeight());
	}

	@Test
	public void grayscaleWeighsBlue29Green149AndRed76() {
		// A full channel gives exactly its weight as the grey level: 29 for blue, 149 for green
		// and 76 for red.
		assertArrayEquals(new int[] { 0x1D1D1D, 0x959595, 0x4C4C4C },
				pixels(ImageTools.toGrayscale(image(3, 0x0000FF, 0x00FF00, 0xFF0000))));
	}

	@Test
	public void transformsReturnBlurAndGrayscale() {
		Image image = image(3, 0x102030, 0x405060, 0x708090, 0xA0B0C0, 0xD0E0F0, 0x112233, 0x445566, 0x778899,
				0xAABBCC);
		// The ImageScaler transform with these arguments equals a blur of the region (0, 0, 3, 2),
		// and CopyImageTransform's equals grayscale.
		assertArrayEquals(pixels(ImageTools.blurRegion(image, 0, 0, 3, 2)),
				pixels(new ImageScaler().transformImage(image, 1, 1, 3, 2)));
		assertArrayEquals(pixels(ImageTools.toGrayscale(image)),
				pixels(new CopyImageTransform().transformImage(image, 0, 0, 1, 1)));
	}
}
