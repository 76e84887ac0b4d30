/*
 * Paints labels and fields into 120x60 images and compares them pixel by pixel with images in
 * which the expected lines are drawn by hand with LabelTheme's font, INSET pixels from the left.
 * The font is read only after the emulator has started, and TextFieldTest reuses these helpers
 * after calling startHost.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ImageToolsTest.pixels;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nortezo.listdataapp.Emulator;

/**
 * What TextLabel and IconLabel draw, against the lines drawn by hand with the same font.
 */
public class LabelsTest {
	/**
	 * Padding the expected lines assume on the left and at the top.
	 */
	static final int INSET = 3;
	static TextFont font;

	@BeforeClass
	public static void startHost() throws InterruptedException {
		Emulator.start();
		font = LabelTheme.font;
	}

	static Image paint(Widget label) {
		Image image = Image.createImage(120, 60);
		label.paint(image.getGraphics());
		return image;
	}

	/**
	 * Draws each line one font height below the previous; anchor 20 is TOP | LEFT in MIDP
	 * Graphics.
	 */
	static Image lines(int color, int y, String... lines) {
		Image image = Image.createImage(120, 60);
		Graphics g = image.getGraphics();
		g.setColor(color);
		for (int i = 0; i < lines.length; i++) {
			font.drawText(g, lines[i], INSET, y + i * font.getHeight(), 20);
		}
		return image;
	}

	/**
	 * Builds a TextLabel with the given text and width, ready to paint.
	 */
	static TextLabel label(String text, int width) {
		TextLabel label = new TextLabel(0, 0, -1, -1);
		label.text = text;
		label.setWidth(width);
		return label;
	}

	/**
	 * Labels are one unitSize taller when the device reports pointer support, so expected heights
	 * add this.
	 */
	static int extra() {
		return GameCanvas.pointerSupported ? GameCanvas.unitSize : 0;
	}

	@Test
	public void textLabelWrapsAtTheLastSpaceAndAtNewlinesAndTakesTheirHeight() {
		// "aaa aa" would end 1 pixel past the label's right edge, so the line breaks before it.
		TextLabel spaces = label("aaa aaa", font.stringWidth("aaa aa") + 2);
		assertArrayEquals(pixels(lines(LabelTheme.foreColor, INSET, "aaa ", "aaa")), pixels(paint(spaces)));
		// Two lines plus INSET above and below.
		assertEquals(2 * font.getHeight() + 2 * INSET + extra(), spaces.getHeight());
		TextLabel newline = label("aa\nbb", 100);
		assertArrayEquals(pixels(lines(LabelTheme.foreColor, INSET, "aa", "bb")), pixels(paint(newline)));
		assertEquals(2 * font.getHeight() + 2 * INSET + extra(), newline.getHeight());
	}

	@Test
	public void aWordBreaksBeforeTheCharacterThatOverflowsAndANewlineEndsItsLine() {
		// "abcde" reaches the text width, so "e" starts the second line and is drawn once.
		TextLabel word = label("abcdefg", font.stringWidth("abcd") + 1 + INSET);
		assertArrayEquals(pixels(lines(LabelTheme.foreColor, INSET, "abcd", "efg")), pixels(paint(word)));
		TextLabel newline = label("aa a\nbb", 100);
		assertArrayEquals(pixels(lines(LabelTheme.foreColor, INSET, "aa a", "bb")), pixels(paint(newline)));
	}

	@Test
	public void aLineThatDoesNotFitIsCutWithDots() {
		// The width fits "abcde..." with INSET on both sides, yet the drawn cut is "abcd...".
		int width = font.stringWidth("abcde...") + 2 * INSET;
		TextLabel cut = label("abcdefghij", width);
		cut.wrapText = false;
		assertArrayEquals(pixels(lines(LabelTheme.foreColor, INSET, "abcd...")), pixels(paint(cut)));

		// An IconLabel cuts the same way, so it must draw exactly like one whose text is already
		// cut.
		IconLabel icon = new IconLabel(0, 0, width, -1);
		icon.text = "abcdefghij";
		IconLabel expected = new IconLabel(0, 0, width, -1);
		expected.text = "abcd...";
		assertArrayEquals(pixels(paint(expected)), pixels(paint(icon)));
	}
}
