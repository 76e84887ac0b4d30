/*
 * Holds the default theme as public static fields set once in the static initialiser: a background
 * and a foreground colour, four From/Finl colour pairs, and a font. The fields are not final, so
 * other code can overwrite any of them after the class initialises.
 */
package unnamed;

/**
 * font copies ThemeLoader.plainFont once, when this class initialises. Later changes to
 * that field are not seen here.
 */
public final class DefaultColors {
   public static int backColor;
   public static int foreColor;
   public static int borderColorFrom;
   public static int borderColorFinl;
   public static int borderColorSelectedFrom;
   public static int borderColorSelectedFinl;
   public static int outerFocusedColorFrom;
   public static int outerFocusedColorFinl;
   public static int innerSelectedColorFrom;
   public static int innerSelectedColorFinl;
   public static TextFont font;

   static {
      backColor = 16513783;
      foreColor = 2763306;
      borderColorFrom = 14935524;
      borderColorFinl = 11053224;
      borderColorSelectedFrom = 15653992;
      borderColorSelectedFinl = 14838305;
      // The outer-focused and inner-selected pairs get the same two values as the selected-border
      // pair, so changing only one of these pairs is what makes them look different.
      outerFocusedColorFrom = 15653992;
      outerFocusedColorFinl = 14838305;
      innerSelectedColorFrom = 15653992;
      innerSelectedColorFinl = 14838305;
      font = ThemeLoader.plainFont;
   }
}
