/*
 * Image transform that returns ImageTools.blurRegion's result for the width-by-height region at
 * the image's top-left corner.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageScaler implements ImageTransform {
   public final Image transformImage(Image image, int x, int y, int width, int height) {
      return ImageTools.blurRegion(image, 0, 0, width, height);
   }
}
