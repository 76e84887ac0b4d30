/*
 * Holds three public static colour values that any code may reassign.
 */
package unnamed;

public final class ColorPalette {
	public static int backColor = 0xDEDDDB;
	public static int colorFrom = 0xEEDC68;
	public static int colorFinl = 0xE5A43E;
}
