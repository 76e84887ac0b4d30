/*
 * Checks that ThemeLoader.loadTheme copies each ini section into the static int fields of several
 * theme classes. It also checks that a font file loaded as a theme throws NumberFormatException,
 * and that FontLoader.loadFonts returns the keys of plain in file order. The emulator is started
 * once before any test. Because the loaded values live in static fields that other tests read, the
 * orange theme is reloaded once every test here has run.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nortezo.listdataapp.Emulator;

/**
 * /data/theme_test.ini holds the keys of the orange theme, each valued by its place in the file
 * (1, 2, ...). It opens with a comment line, has a one-character line before [Button] and no
 * newline after its last key.
 */
public class ThemeLoaderTest {
	@BeforeClass
	public static void startHost() throws InterruptedException {
		Emulator.start();
	}

	@AfterClass
	public static void restore() {
		// Reloads the orange theme so that later test classes do not see the numbered test values
		// in the shared static fields, for example WindowTest comparing pixels with
		// Palette.itemBorderColorFrom.
		ThemeLoader.loadTheme("/data/theme_orange.ini");
	}

	/**
	 * Builds the run first, first+1, and so on, so from(10, 3) gives {10, 11, 12}, and a count of
	 * 0 gives an empty array.
	 */
	static int[] from(int first, int count) {
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = first + i;
		}
		return values;
	}

	@Test
	public void everySectionLandsInItsThemeClassFieldForField() {
		ThemeLoader.loadTheme("/data/theme_test.ini");
		// Because every value is its key's place in the file, each expected run also pins the key
		// order. AltPalette must take keys 1 to 7, while keys 8 and 9 are checked by no assertion
		// here.
		assertArrayEquals(from(1, 7), new int[] { AltPalette.colorFrom, AltPalette.colorMidd, AltPalette.colorAftr,
				AltPalette.colorFinl, AltPalette.borderColorFrom, AltPalette.borderColorFinl, AltPalette.foreColor });
		assertArrayEquals(from(10, 10), new int[] { ButtonTheme.backColor, ButtonTheme.foreColor,
				ButtonTheme.borderColorUnpressedFrom, ButtonTheme.borderColorUnpressedFinl,
				ButtonTheme.borderColorPressedFrom, ButtonTheme.borderColorPressedFinl, ButtonTheme.outerFocusedColorFrom,
				ButtonTheme.outerFocusedColorFinl, ButtonTheme.innerPressedColorFrom, ButtonTheme.innerPressedColorFinl });
		assertArrayEquals(from(40, 10), new int[] { FieldTheme.backColor, FieldTheme.foreColor,
				FieldTheme.borderColorFrom, FieldTheme.borderColorFinl, FieldTheme.borderColorSelectedFrom,
				FieldTheme.borderColorSelectedFinl, FieldTheme.outerFocusedColorFrom, FieldTheme.outerFocusedColorFinl,
				FieldTheme.innerSelectedColorFrom, FieldTheme.innerSelectedColorFinl });
		assertArrayEquals(from(63, 8), new int[] { LabelTheme.backColor, LabelTheme.foreColor,
				LabelTheme.borderColorFrom, LabelTheme.borderColorFinl, LabelTheme.outerFocusedColorFrom,
				LabelTheme.outerFocusedColorFinl, LabelTheme.innerSelectedColorFrom, LabelTheme.innerSelectedColorFinl });
		// Palette ends at 104, and DefaultColors follows directly from 105, so these two sections
		// are contiguous in the file.
		assertArrayEquals(from(89, 16), new int[] { Palette.backColor, Palette.foreColor, Palette.outerFocusedColorFrom, Palette.outerFocusedColorFinl,
				Palette.borderColorFrom, Palette.borderColorFinl, Palette.borderColorSelectedFrom, Palette.borderColorSelectedFinl, Palette.innerSelectedColorFrom, Palette.innerSelectedColorFinl,
				Palette.itemColorFrom, Palette.itemColorMidd, Palette.itemColorAftr, Palette.itemColorFinl, Palette.itemBorderColorFrom, Palette.itemBorderColorFinl });
		assertArrayEquals(from(105, 10), new int[] { DefaultColors.backColor, DefaultColors.foreColor,
				DefaultColors.borderColorFrom, DefaultColors.borderColorFinl, DefaultColors.borderColorSelectedFrom, DefaultColors.borderColorSelectedFinl,
				DefaultColors.outerFocusedColorFrom, DefaultColors.outerFocusedColorFinl, DefaultColors.innerSelectedColorFrom, DefaultColors.innerSelectedColorFinl });
		assertArrayEquals(from(123, 16), new int[] { ColorScheme.backColor, ColorScheme.foreColor,
				ColorScheme.outerFocusedColorFrom, ColorScheme.outerFocusedColorFinl, ColorScheme.borderColorFrom, ColorScheme.borderColorFinl,
				ColorScheme.borderColorSelectedFrom, ColorScheme.borderColorSelectedFinl, ColorScheme.innerSelectedColorFrom, ColorScheme.innerSelectedColorFinl,
				ColorScheme.itemColorFrom, ColorScheme.itemColorMidd, ColorScheme.itemColorAftr, ColorScheme.itemColorFinl,
				ColorScheme.itemBorderColorFrom, ColorScheme.itemBorderColorFinl });
		assertArrayEquals(from(139, 3),
				new int[] { ColorPalette.backColor, ColorPalette.colorFrom, ColorPalette.colorFinl });
		// The expected values skip 145 and 146, so the two keys between foreColor and
		// pressedColorFrom feed none of these fields.
		assertArrayEquals(new int[] { 142, 143, 144, 147, 148, 149, 150 },
				new int[] { ThemeColors.backColorFrom, ThemeColors.backColorFinl, ThemeColors.foreColor,
						ThemeColors.pressedColorFrom, ThemeColors.pressedColorMidd, ThemeColors.pressedColorAftr,
						ThemeColors.pressedColorFinl });
		// assertSame checks identity, so the loaded font must be the very plainFont object and not
		// an equal copy.
		assertSame(ThemeLoader.plainFont, ThemeColors.font);
	}

	/**
	 * The font file lacks the theme keys, so this test expects loadTheme to throw instead of
	 * leaving fields unchanged.
	 */
	@Test(expected = NumberFormatException.class)
	public void aMissingKeyEndsInNumberFormatException() {
		ThemeLoader.loadTheme("/data/fonts.ini");
	}

	@Test
	public void loadFontsGivesTheKeysOfPlain() {
		// assertArrayEquals also checks order, so the keys must come back as face, style, size.
		assertArrayEquals(new String[] { "face", "style", "size" }, FontLoader.loadFonts());
	}
}
