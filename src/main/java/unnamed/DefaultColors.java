package unnamed;

/**
 * defaultStyle copies ThemeLoader.plainFont once, when this class initialises. Later changes to
 * that field are not seen here.
 */
public final class DefaultColors {
   public static int lightFill;
   public static int darkText;
   public static int paleFill;
   public static int shadowFill;
   public static int highlightFill;
   public static int highlightEdge;
   public static int selectedFill;
   public static int selectedEdge;
   public static int activeFill;
   public static int activeEdge;
   public static TextFont defaultStyle;

   static {
      lightFill = 16513783;
      darkText = 2763306;
      paleFill = 14935524;
      shadowFill = 11053224;
      highlightFill = 15653992;
      highlightEdge = 14838305;
      selectedFill = 15653992;
      selectedEdge = 14838305;
      activeFill = 15653992;
      activeEdge = 14838305;
      defaultStyle = ThemeLoader.plainFont;
   }
}
