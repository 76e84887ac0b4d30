/*
 * Checks TextField editing through a TextBox, its wrapped drawing against hand-drawn lines and
 * border, and password masking. edit drives the whole round trip and checks that the MIDlet's
 * screen is shown again afterwards.
 */
package unnamed;

import static com.nortezo.listdataapp.Emulator.*;
import static org.junit.Assert.*;
import static unnamed.ImageToolsTest.pixels;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.nortezo.listdataapp.MidletMain;

public class TextFieldTest {
	static Display display() {
		return Display.getDisplay(MidletMain.midletMain);
	}

	/** FIRE on the field, then the TextBox's command with its text set to typed. */
	static void edit(TextField field, final String typed, final int commandType) throws InterruptedException {
		// FIRE opens a TextBox that must start with the field's text.
		run(() -> MidletMain.screen.keyPressed(FIRE));
		final TextBox box = (TextBox) display().getCurrent();
		assertEquals(field.text, box.getString());
		run(() -> {
			box.setString(typed);
			// Fires a command of the given type on the box through MicroEmulator's display access,
			// as if the user had chosen it.
			MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(new Command("", commandType, 1), box);
		});
		// Either command brings back the MIDlet's screen and ends editing.
		assertSame(MidletMain.screen, display().getCurrent());
		assertFalse(field.isEditing());
	}

	@Test
	public void okCopiesTheTextBoxTextBackAndCancelKeepsTheOld() throws InterruptedException {
		start();
		Window window = new Window(MidletMain.screen);
		window.setOverlay(new SoftKeyMenu(0, 0, -1, -1));
		TextField field = new TextField(0, 0, 0, 0);
		field.text = "old";
		window.addComponent(field);
		show(window);
		edit(field, "new", Command.OK);
		assertEquals("new", field.text);
		// CANCEL throws away the typed text.
		edit(field, "other", Command.CANCEL);
		assertEquals("new", field.text);
	}

	/** The field's lines and border drawn by hand against what a field of that width draws. */
	static void assertDraws(String text, int width, String... lines) {
		TextField field = new TextField(0, 0, 0, 0);
		field.text = text;
		field.setWidth(width);
		Image drawn = LabelsTest.paint(field);
		Image expected = LabelsTest.lines(FieldTheme.foreColor, LabelsTest.INSET, lines);
		// The border is a gradient frame 1 pixel in and 3 pixels smaller than the field in each
		// direction.
		ImageTools.drawGradientFrame(expected.getGraphics(), 1, 1, width - 3, field.getHeight() - 3,
				FieldTheme.borderColorFrom, FieldTheme.borderColorFinl);
		assertArrayEquals(pixels(expected), pixels(drawn));
	}

	@Test
	public void aWordBreaksBeforeTheCharacterThatOverflowsAndANewlineEndsItsLine() throws InterruptedException {
		// startHost also sets LabelsTest.font, which the widths here and the expected lines use.
		LabelsTest.startHost();
		assertDraws("abcdefg", LabelsTest.font.stringWidth("abcd") + 1 + LabelsTest.INSET, "abcd", "efg");
		assertDraws("aa a\nbb", 100, "aa a", "bb");
	}

	@Test
	public void aPasswordFieldPaintsOneStarACharacterAndKeepsItsText() throws InterruptedException {
		start();
		TextField password = new TextField(0, 0, 0, 0), stars = new TextField(0, 0, 0, 0);
		password.inputMode = javax.microedition.lcdui.TextField.PASSWORD;
		password.text = "abc";
		stars.text = "***";
		Image a = Image.createImage(100, 40), b = Image.createImage(100, 40);
		password.setWidth(100);
		stars.setWidth(100);
		password.paint(a.getGraphics());
		stars.paint(b.getGraphics());
		// A password field holding "abc" paints the same as a plain field holding "***".
		assertArrayEquals(pixels(b), pixels(a));
		// Masking changes only the painting; the text stays as typed.
		assertEquals("abc", password.text);
	}
}
