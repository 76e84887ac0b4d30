/*
 * Static helpers that draw with MIDP Graphics and rework images. Each gradient interpolates every
 * 8-bit channel linearly with integer division, so it starts at the first colour and stops one
 * step short of the second. The pixel methods read pixels with getRGB into an int array, change
 * them and build a new image with createRGBImage with alpha processing off, leaving the source
 * image unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageTools {
    private static boolean initialized = false;
    // Two stacked vertical gradients; splitRatio is the upper part's height in percent
    public static void drawSplitGradient(Graphics g, int x, int y, int width, int height, int color1, int color2, int color3, int color4, int splitRatio) {
        // Example: height 40 and ratio 25 give splitHeight 10; the upper band covers rows 0 to 10
        // and the lower band, drawn after it, repaints row 10, so the halves join without a gap.
        int splitHeight = height * splitRatio / 100;
        drawVerticalGradient(g, x, y, width, splitHeight + 1, color1, color2);
        drawVerticalGradient(g, x, y + splitHeight, width, height - splitHeight, color3, color4);
    }
    public static void drawVerticalGradient(Graphics g, int x, int y, int width, int height, int topColor, int bottomColor) {
        int startR = topColor >> 16 & 0xFF;
        int startG = topColor >> 8 & 0xFF;
        int startB = topColor & 0xFF;
        int endR = bottomColor >> 16 & 0xFF;
        int endG = bottomColor >> 8 & 0xFF;
        int endB = bottomColor & 0xFF;
        for (int i = 0; i < height; i++) {
            // Row i gets start + (end - start) * i / height: 0 to 255 over 4 rows gives 0, 63,
            // 127, 191. A height of 0 draws nothing.
            int r = startR + (endR - startR) * i / height;
            int gr = startG + (endG - startG) * i / height;
            int b = startB + (endB - startB) * i / height;
            g.setColor(r, gr, b);
            // drawLine includes both end points, so each row spans width + 1 pixels.
            g.drawLine(x, y + i, x + width, y + i);
        }
    }
    public static void drawGradientFrame(Graphics g, int x, int y, int w, int h, int color1, int color2) {
        g.setColor(color1);
        // The top edge is drawn in color1 and the bottom edge at y + h in color2; the sides are
        // then shaded between them one pixel per row, from y to y + h - 1.
        g.drawLine(x, y, x + w, y);
        g.setColor(color2);
        g.drawLine(x, y + h, x + w, y + h);
        int r1 = color1 >> 16 & 0xFF;
        int g1 = color1 >> 8 & 0xFF;
        int b1 = color1 & 0xFF;
        int r2 = color2 >> 16 & 0xFF;
        int g2 = color2 >> 8 & 0xFF;
        int b2 = color2 & 0xFF;
        for (int yOffset = 0; yOffset < h; yOffset++) {
            int rCurrent = r1 + (r2 - r1) * yOffset / h;
            int gCurrent = g1 + (g2 - g1) * yOffset / h;
            int bCurrent = b1 + (b2 - b1) * yOffset / h;
            g.setColor(rCurrent, gCurrent, bCurrent);
            g.drawLine(x, y + yOffset, x, y + yOffset);
            g.drawLine(x + w, y + yOffset, x + w, y + yOffset);
        }
    }
    public static void drawHorizontalGradient(Graphics g, int x, int y, int width, int height, int leftColor, int rightColor) {
        int r1 = leftColor >> 16 & 0xFF;
        int g1 = leftColor >> 8 & 0xFF;
        int b1 = leftColor & 0xFF;
        int r2 = rightColor >> 16 & 0xFF;
        int g2 = rightColor >> 8 & 0xFF;
        int b2 = rightColor & 0xFF;
        for (int xOffset = 0; xOffset < width; xOffset++) {
            int rCurrent = r1 + (r2 - r1) * xOffset / width;
            int gCurrent = g1 + (g2 - g1) * xOffset / width;
            int bCurrent = b1 + (b2 - b1) * xOffset / width;
            g.setColor(rCurrent, gCurrent, bCurrent);
            // Columns run from x to x + width - 1, each covering height + 1 pixels because
            // drawLine includes both ends.
            g.drawLine(x + xOffset, y, x + xOffset, y + height);
        }
    }
    // Averages each pixel with its four neighbours, writing back into the same buffer
    public static Image blurRegion(Image image, int x1, int y1, int x2, int y2) {
        int width = x2 - x1;
        int height = y2 - y1;
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, x1, y1, width, height);
        // Row 0, the first column and the last column are never changed, and the last row uses
        // itself as its lower neighbour. Because results go back into pixels, the upper and left
        // neighbours of later pixels are already blurred.
        for (int i = 1; i < height; i++) {
            int y0 = i - 1;
            int y1Index = i;
            int y2Index = i + 1 < height ? i + 1 : i;
            for (int j = 1; j < width - 1; j++) {
                int center = pixels[y1Index * width + j];
                int top = pixels[y0 * width + j];
                int left = pixels[y1Index * width + j - 1];
                int bottom = pixels[y2Index * width + j];
                int right = pixels[y1Index * width + j + 1];
                // Each channel is summed in its own bit position, divided by 5 and masked, which
                // drops the bits the division moved into lower channels; alpha is discarded.
                int rAvg = (center & 0xFF0000) + (top & 0xFF0000) + (left & 0xFF0000) + (bottom & 0xFF0000) + (right & 0xFF0000);
                rAvg /= 5;
                rAvg &= 0xFF0000;
                int gAvg = (center & 0xFF00) + (top & 0xFF00) + (left & 0xFF00) + (bottom & 0xFF00) + (right & 0xFF00);
                gAvg /= 5;
                gAvg &= 0xFF00;
                int bAvg = (center & 0xFF) + (top & 0xFF) + (left & 0xFF) + (bottom & 0xFF) + (right & 0xFF);
                bAvg /= 5;
                bAvg &= 0xFF;
                pixels[y1Index * width + j] = rAvg | gAvg | bAvg;
            }
        }
        return Image.createRGBImage(pixels, width, height, false);
    }
    // Nearest-pixel downscale; percentages above 100 are capped
    public static Image scaleImage(Image image, int scalePercent) {
        // A percentage of 0 or less returns a new 1x1 image.
        if (scalePercent > 100) {
            scalePercent = 100;
        } else if (scalePercent <= 0) {
            return Image.createImage(1, 1);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int scaledWidth = width * scalePercent / 100;
        int scaledHeight = height * scalePercent / 100;
        int[] originalPixels = new int[width * height];
        int[] scaledPixels = new int[scaledWidth * scaledHeight];
        image.getRGB(originalPixels, 0, width, 0, 0, width, height);
        int originalY = 0;
        for (int y = 0; y < scaledHeight; y++) {
            int originalX = 0;
            for (int x = 0; x < scaledWidth; x++) {
                // A read past the source array is skipped, leaving that pixel at 0.
                try {
                    // originalY is the start index of the source row and originalX is the source
                    // column times 100. At 50 percent on a 200x100 image, originalX steps by 200
                    // (two source columns), and result row 1 reads from index 400, source row 2.
                    int xIndex = (originalY * 100 + originalX) / 100;
                    scaledPixels[y * scaledWidth + x] = originalPixels[xIndex];
                } catch (Throwable t) {
                }
                originalX += 10000 / scalePercent;
            }
            originalY = (y + 1) * height / scaledHeight * width;
        }
        return Image.createRGBImage(scaledPixels, scaledWidth, scaledHeight, false);
    }
    public static Image toGrayscale(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height * width; i++) {
            int pixel = pixels[i];
            // Weights 29, 149 and 76 go to the low (blue), middle (green) and high (red) bytes
            // respectively. The maximum is 29 + 149 + 76 = 254, so the result fits one byte.
            int blue = (pixel & 0xFF) * 29 / 255;
            int green = (pixel >> 8 & 0xFF) * 149 / 255;
            int red = (pixel >> 16 & 0xFF) * 76 / 255;
            int gray = blue + green + red;
            // White 0xFFFFFF becomes 254 in each channel, 0xFEFEFE; alpha is dropped.
            pixels[i] = gray | gray << 8 | gray << 16;
        }
        return Image.createRGBImage(pixels, width, height, false);
    }
}
