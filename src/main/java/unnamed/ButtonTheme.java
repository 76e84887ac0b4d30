package unnamed;

/**
 * Defaults used until ThemeLoader.loadTheme reads the "Button" section. Colors are 0x00RRGGBB, and the font
 * is the shared ThemeLoader.plainFont.
 */
public final class ButtonTheme {

	public static int backColor                  = 0x00FBFAF7;
	public static int foreColor                  = 0x002A2A2A;
	public static int borderColorUnpressedFrom   = 0x00E3E5E4;
	public static int borderColorUnpressedFinl   = 0x00A8A8A8;
	public static int borderColorPressedFrom     = 0x00EEDC68;
	public static int borderColorPressedFinl     = 0x00E26A21;
	public static int outerFocusedColorFrom      = 0x00EEDC68;
	public static int outerFocusedColorFinl      = 0x00E26A21;
	public static int innerPressedColorFrom      = 0x00EEDC68;
	public static int innerPressedColorFinl      = 0x00E26A21;
	public static TextFont font                      = ThemeLoader.plainFont;

}
