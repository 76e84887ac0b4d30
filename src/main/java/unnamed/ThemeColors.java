package unnamed;

/**
 * 0xRRGGBB values, mutable statics shared app-wide.
 */
public final class ThemeColors {
	/**
	 * Copied once at class initialisation; later changes to ThemeLoader.plainFont are not seen
	 * here.
	 */
	public static TextFont font = ThemeLoader.plainFont;
    public static int backgroundColor = 0xFBFAF7;
	public static int borderColor = 0xB4B4B4;
	public static int shadowColor = 0x2A2A2A;
	public static int highlightColor = 0xEEDC68;
	public static int selectionColor = 0xE49234;
    public static int textColor = 0xE26A21;
	public static int accentColor = 0xE5A43E;
}
