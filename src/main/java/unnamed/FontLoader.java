/*
 * Reads /data/fonts.ini from the application's resources, parses it with a shared IniFile and
 * returns the values of its Plain section, or null when the resource is missing or reading fails.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class FontLoader {

    private static String fontsPath = "/data/fonts.ini";
    private static IniFile parser = new IniFile();

    public static String[] loadFonts() {
        try {
            InputStream input = Class.forName("unnamed.FontLoader").getResourceAsStream(fontsPath);

            if (input == null) return null;

            try {
                StringBuffer sb = new StringBuffer();

                int b;
                // Each byte becomes one char, so the text is rebuilt byte for byte before being
                // turned back into bytes for the parser; the static parser is reparsed on each
                // call.
                while ((b = input.read()) != -1) {
                    sb.append((char)b);
                }
                input.close();

                parser.parse(sb.toString().getBytes());

                return parser.getSectionValues("Plain");
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }

        return null;
    }


}
