/*
 * Holds reassignable static theme defaults: seven colours and a font copied from
 * ThemeLoader.plainFont once, at class initialisation.
 */
package unnamed;

public final class ThemeColors {
	public static TextFont font = ThemeLoader.plainFont;
    public static int backColorFrom = 0xFBFAF7;
	public static int backColorFinl = 0xB4B4B4;
	public static int foreColor = 0x2A2A2A;
	public static int pressedColorFrom = 0xEEDC68;
	public static int pressedColorMidd = 0xE49234;
    public static int pressedColorAftr = 0xE26A21;
	public static int pressedColorFinl = 0xE5A43E;
}
