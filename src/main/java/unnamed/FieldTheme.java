package unnamed;

/**
 * Defaults used until ThemeLoader.loadTheme reads the "Field" section. Colors are 0x00RRGGBB with the top
 * byte zero.
 */
public final class FieldTheme {

	public static int backColor                = 0x00FBFAF7;
	public static int foreColor                = 0x002A2A2A;
	public static int borderColorFrom          = 0x00E3E5E4;
	public static int borderColorFinl          = 0x00A8A8A8;
	public static int borderColorSelectedFrom  = 0x00EEDC68;
	public static int borderColorSelectedFinl  = 0x00E26A21;
	public static int outerFocusedColorFrom    = 0x00EEDC68;
	public static int outerFocusedColorFinl    = 0x00E26A21;
	public static int innerSelectedColorFrom   = 0x00EEDC68;
	public static int innerSelectedColorFinl   = 0x00E26A21;
	/**
	 * Reading ThemeLoader.plainFont initializes class ThemeLoader if needed, and the instance is shared with the other
	 * themes.
	 */
	public static TextFont font                    = ThemeLoader.plainFont;

}
