/*
 * Caches images loaded from resource paths in two parallel vectors, where the Image at each index
 * of images belongs to the path at the same index of imageNames.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageCache {
   private static Vector images = new Vector();
   private static Vector imageNames = new Vector();

   public static Image loadImage(String path) {
      if(path == null) {
         return null;
      } else {
         int index = -1;
         Image image;
         // A path that was loaded before returns the cached Image instead of loading it again.
         if((index = imageNames.indexOf(path)) != -1) {
            image = (Image)images.elementAt(index);
         } else {
            try {
               image = Image.createImage(path);
               images.addElement(image);
               imageNames.addElement(path);
            } catch (IOException e) {
               // A failed load caches nothing, so a later call with the same path tries to load it
               // again.
               image = null;
            }
         }

         return image;
      }
   }
}
