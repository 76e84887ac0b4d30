/*
 * Public static color and font fields for labels; ThemeLoader.loadTheme overwrites each one from
 * the theme's "Label" section, in declaration order.
 */
package unnamed;

/**
 * Defaults used until ThemeLoader.loadTheme reads the "Label" section. Colors are 0x00RRGGBB.
 */
public final class LabelTheme {

	public static int backColor                = 0x00FBFAF7;
	public static int foreColor                = 0x002A2A2A;
	/**
	 * Unlike FieldTheme, there is no selected-border pair, so a "Label" section needs no
	 * borderColorSelected keys.
	 */
	public static int borderColorFrom          = 0x00EEDC68;
	public static int borderColorFinl          = 0x00E26A21;
	public static int outerFocusedColorFrom    = 0x00EEDC68;
	public static int outerFocusedColorFinl    = 0x00E26A21;
	public static int innerSelectedColorFrom   = 0x00EEDC68;
	public static int innerSelectedColorFinl   = 0x00E26A21;
	public static TextFont font                    = ThemeLoader.plainFont;

}
