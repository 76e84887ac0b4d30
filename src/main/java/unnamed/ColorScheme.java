package unnamed;

/**
 * Mutable colour defaults in 0xRRGGBB form without alpha. defaultFont takes ThemeLoader.plainFont
 * at class initialisation, so later changes there are not seen.
 */
public final class ColorScheme {
    public static int  lightColor      = 0xFBFAF7;
    public static int  darkColor       = 0x2A2A2A;
    public static int  frameColor      = 0xEEDC68;
    public static int  shadowColor     = 0xE26A21;
    public static int  textColor       = 0xE3E5E4;
    public static int  highlightColor  = 0xA8A8A8;
    public static int  bgColor         = 0xEEDC68;
    public static int  shadeColor      = 0xE26A21;
    public static int  surfaceColor    = 0xEEDC68;
    public static int  edgeColor       = 0xE26A21;
    public static TextFont defaultFont = ThemeLoader.plainFont;
    public static int  accentColor     = 0xEEDC68;
    public static int  selectionColor  = 0xE49234;
    public static int  hoverColor      = 0xE26A21;
    public static int  titleColor      = 0xE5A43E;
    public static int  contentColor    = 0xEEDC68;
    public static int  tintColor       = 0xE26A21;
}
