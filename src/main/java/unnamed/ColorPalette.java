package unnamed;

/**
 * 0xRRGGBB values. Two of them equal colours in ThemeColors but are independent fields.
 */
public final class ColorPalette {
	public static int lightColor = 0xDEDDDB;
	public static int mediumColor = 0xEEDC68;
	public static int darkColor = 0xE5A43E;
}
