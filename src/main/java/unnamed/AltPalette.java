package unnamed;

/**
 * Colours are 0xRRGGBB; font is copied from ThemeLoader.plainFont at class initialisation.
 */
public final class AltPalette {

    public static int colorFrom = 0x6F6F6F;
    public static int colorMidd = 0x545454;
    public static int colorAftr = 0x2B2B2B;
    public static int colorFinl = 0x1D1D1D;
    public static int borderColorFrom = 0x363636;
    public static int borderColorFinl = 0x000000;
    public static TextFont font = ThemeLoader.plainFont;
    public static int foreColor = 0xF3F3F3;

}
