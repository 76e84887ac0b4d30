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
		ThemeLoader.loadTheme("/data/theme_orange.ini");
	}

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
		assertArrayEquals(from(1, 7), new int[] { AltPalette.color1, AltPalette.color2, AltPalette.color3,
				AltPalette.color4, AltPalette.color5, AltPalette.color6, AltPalette.color7 });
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
		assertArrayEquals(from(89, 16), new int[] { Palette.color1, Palette.color2, Palette.color3, Palette.color4,
				Palette.color5, Palette.color6, Palette.color7, Palette.color8, Palette.color9, Palette.color10,
				Palette.color11, Palette.color12, Palette.color13, Palette.color14, Palette.color15, Palette.color16 });
		assertArrayEquals(from(105, 10), new int[] { DefaultColors.lightFill, DefaultColors.darkText,
				DefaultColors.paleFill, DefaultColors.shadowFill, DefaultColors.highlightFill, DefaultColors.highlightEdge,
				DefaultColors.selectedFill, DefaultColors.selectedEdge, DefaultColors.activeFill, DefaultColors.activeEdge });
		assertArrayEquals(from(123, 16), new int[] { ColorScheme.lightColor, ColorScheme.darkColor,
				ColorScheme.frameColor, ColorScheme.shadowColor, ColorScheme.textColor, ColorScheme.highlightColor,
				ColorScheme.bgColor, ColorScheme.shadeColor, ColorScheme.surfaceColor, ColorScheme.edgeColor,
				ColorScheme.accentColor, ColorScheme.selectionColor, ColorScheme.hoverColor, ColorScheme.titleColor,
				ColorScheme.contentColor, ColorScheme.tintColor });
		assertArrayEquals(from(139, 3),
				new int[] { ColorPalette.lightColor, ColorPalette.mediumColor, ColorPalette.darkColor });
		assertArrayEquals(new int[] { 142, 143, 144, 147, 148, 149, 150 },
				new int[] { ThemeColors.backgroundColor, ThemeColors.borderColor, ThemeColors.shadowColor,
						ThemeColors.highlightColor, ThemeColors.selectionColor, ThemeColors.textColor,
						ThemeColors.accentColor });
		assertSame(ThemeLoader.plainFont, ThemeColors.font);
	}

	@Test(expected = NumberFormatException.class)
	public void aMissingKeyEndsInNumberFormatException() {
		ThemeLoader.loadTheme("/data/fonts.ini");
	}

	@Test
	public void loadFontsGivesTheKeysOfPlain() {
		assertArrayEquals(new String[] { "face", "style", "size" }, FontLoader.loadFonts());
	}
}
