package unnamed;

/**
 * Colours are 0xRRGGBB; style is copied from ThemeLoader.plainFont at class initialisation.
 */
public final class AltPalette {

    public static int color1 = 0x6F6F6F;
    public static int color2 = 0x545454;
    public static int color3 = 0x2B2B2B;
    public static int color4 = 0x1D1D1D;
    public static int color5 = 0x363636;
    public static int color6 = 0x000000;
    public static TextFont style = ThemeLoader.plainFont;
    public static int color7 = 0xF3F3F3;

}
