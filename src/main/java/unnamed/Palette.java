package unnamed;

/**
 * Colours are 0xRRGGBB. style copies ThemeLoader.plainFont once, at class initialisation, so later
 * changes to that field are not seen.
 */
public final class Palette {

    public static int color1 = 0xFBFAF7;
    public static int color2 = 0x2A2A2A;
    public static int color3 = 0xEEDC68;
    public static int color4 = 0xE26A21;
    public static int color5 = 0xE3E5E4;
    public static int color6 = 0xA8A8A8;
    public static int color7 = 0xEEDC68;
    public static int color8 = 0xE26A21;
    public static int color9 = 0xEEDC68;
    public static int color10 = 0xE26A21;
    public static TextFont style = ThemeLoader.plainFont;
    public static int color11 = 0xEEDC68;
    public static int color12 = 0xE49234;
    public static int color13 = 0xE26A21;
    public static int color14 = 0xE5A43E;
    public static int color15 = 0xEEDC68;
    public static int color16 = 0xE26A21;

}
