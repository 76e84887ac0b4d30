/*
 * Light-theme colours and font, kept as public static fields that any code can read or replace at
 * run time; most colours come as From and Finl pairs, like the pairs Container passes to
 * ImageTools.drawGradientFrame as the two ends of a frame.
 */
package unnamed;

/**
 * Colours are 0xRRGGBB. font copies ThemeLoader.plainFont once, at class initialisation, so later
 * changes to that field are not seen.
 */
public final class Palette {

    public static int backColor = 0xFBFAF7;
    public static int foreColor = 0x2A2A2A;
    public static int outerFocusedColorFrom = 0xEEDC68;
    public static int outerFocusedColorFinl = 0xE26A21;
    public static int borderColorFrom = 0xE3E5E4;
    public static int borderColorFinl = 0xA8A8A8;
    public static int borderColorSelectedFrom = 0xEEDC68;
    public static int borderColorSelectedFinl = 0xE26A21;
    public static int innerSelectedColorFrom = 0xEEDC68;
    public static int innerSelectedColorFinl = 0xE26A21;
    public static TextFont font = ThemeLoader.plainFont;
    /**
     * The item colours are a set of four values, From, Midd, Aftr and Finl, followed by their own
     * border pair.
     */
    public static int itemColorFrom = 0xEEDC68;
    public static int itemColorMidd = 0xE49234;
    public static int itemColorAftr = 0xE26A21;
    public static int itemColorFinl = 0xE5A43E;
    public static int itemBorderColorFrom = 0xEEDC68;
    public static int itemBorderColorFinl = 0xE26A21;

}
