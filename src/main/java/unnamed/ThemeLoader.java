/*
 * Loads a theme from an INI-style resource into the static color and font fields of the theme
 * classes, and owns the shared fonts those classes start with. loadTheme works in two phases: it
 * reads the whole resource into an IniFile of IniEntry records, each pair tagged with the latest
 * section header, then looks keys up by key and section and parses each value as base-16. Sections
 * are handled in alphabetical order from "Bar" to "Tree". Theme classes keep their static defaults
 * until this runs, and every font assigned here is plainFont.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * All members are static; loadTheme keeps its parsed entries in a local IniFile, so calling it
 * again with another name re-reads from scratch and overwrites the same fields.
 */
public class ThemeLoader {
	
	public static int splitRatio       = 75;
	
	/**
	 * The TextFont constructor uses only its second argument, as the MIDP font style (plain or
	 * bold). Color and size are ignored, so both fonts are system small.
	 */
	public static TextFont plainFont = new TextFont(0, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Built like plainFont but with STYLE_BOLD; loadTheme assigns only plainFont, so no theme
	 * field gets this font from here.
	 */
	public static TextFont boldFont  = new TextFont(0, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	/**
	 * The name is a resource path, looked up through the class ThemeLoader. Lines are either
	 * "[Section]" headers or "key=value" pairs. Every key read below must be present and hold
	 * plain hex. The first missing or malformed one throws NumberFormatException out of this
	 * method. Themes assigned before that point keep the new values, and the rest keep their
	 * defaults.
	 */
	public static void loadTheme(String name) {
		// Created before the resource is opened. If getResourceAsStream finds nothing, the read
		// block is skipped, entries is never assigned in this method, and the lookups below still
		// run against this object.
		IniFile iniFile = new IniFile();
		IniEntry iniEntry;
		try {
			InputStream in;
			// The class is looked up by its fully qualified name as a string, so the string must
			// follow any rename or package move; forName declares the checked
			// ClassNotFoundException caught below.
			if ((in = Class.forName("unnamed.ThemeLoader").getResourceAsStream(name)) != null) {
				try {
					// A fresh Vector is installed only once the stream has opened; the parse loop
					// appends every kept line to it.
					iniFile.entries = new Vector();
					// buffer collects the current line's characters; section remembers the name
					// from the latest header so later pairs are stored under it.
					String buffer = new String();
					String section = new String();
					iniEntry = null;
					int chr;
					// read() returns one byte at a time and each byte becomes one char. Multi-byte
					// characters therefore arrive split into separate chars. At the end of the
					// stream, an unended last line is ended as if by a '\n'.
					while ((chr = in.read()) != -1 || buffer.length() > 0 && (chr = '\n') == '\n') {
						// A '\r' is dropped, so "\r\n" endings parse like "\n"; a lone '\r' does
						// not end a line, so the text on both sides of it joins into one line.
						if (chr == '\r') {
							// DO NOTHING
						} else if (chr == '\n') {
							// A line is parsed when its '\n' arrives. Empty and one-character lines
							// are skipped.
							if (buffer.length() > 1) {
								// A header needs '[' first and ']' last: "[Button]" gives section
								// "Button". Text after the ']' makes the line fail this test and
								// fall to the pair branch, where it is skipped if it holds no '='.
								if (buffer.charAt(0) == '[' && buffer.charAt(buffer.length() - 1) == ']') {
									// The single-argument IniEntry is built from the name between
									// the brackets and is stored in entries like a pair.
									iniEntry = new IniEntry(buffer.substring(1, buffer.length() - 1));
									// section is copied before the readFixedString pass below, so
									// it holds the raw header text; each stored entry's own
									// section field goes through that pass separately.
									section = iniEntry.section;
								} else {
									int sep;
									// Splits at the last '=': "foreColor=2A2A2A" gives sep 9, key
									// "foreColor" and value "2A2A2A", while "a=b=c" gives key
									// "a=b" and value "c". sep must be above 0, so a line starting
									// with '=' has no key and is skipped. No trimming happens at
									// this step, so spaces around '=' stay in key and value.
									if ((sep = buffer.lastIndexOf('=')) > 0) {
										// Pairs that appear before any header get section's
										// initial value, since no header has set it yet.
										iniEntry = new IniEntry(section, buffer.substring(0, sep), buffer.substring(sep + 1, buffer.length()));
									} else {
										// A line that is neither a header nor a pair, such as a
										// comment, is skipped.
										buffer = new String();
										// continue jumps past the reset at the end of the '\n'
										// branch, which is why the buffer is cleared just before
										// it; without that, the skipped line would be joined onto
										// the next one.
										continue;
									}
								}
								// Each non-null part is turned into bytes with the platform
								// default encoding and replaced by what
								// SoftKeyMenu.readFixedString returns for it with true. The null
								// checks keep getBytes from being called on a null field, which
								// would throw NullPointerException.
								if (iniEntry.section != null) {
									iniEntry.section = SoftKeyMenu.readFixedString(iniEntry.section.getBytes(), true);
								}
								if (iniEntry.key != null) {
									iniEntry.key = SoftKeyMenu.readFixedString(iniEntry.key.getBytes(), true);
								}
								if (iniEntry.value != null) {
									iniEntry.value = SoftKeyMenu.readFixedString(iniEntry.value.getBytes(), true);
								}
								// Entries are appended in file order, headers included, and
								// repeated keys are all kept; which duplicate getValue returns is
								// up to IniFile.
								iniFile.entries.addElement(iniEntry);
							}
							// The buffer is reset after every line.
							buffer = new String();
						} else {
							// Each byte read is cast to char, so a byte in 0x80..0xFF becomes the
							// char U+0080..U+00FF.
							buffer += ((char) chr);
						}
					}
					in.close();
				} catch (IOException ex) {
					// After a read error, the entries parsed so far stay in iniFile and the
					// lookups below still run.
					ex.printStackTrace();
				}
			}
		} catch (ClassNotFoundException ex) {
			// Required because forName declares ClassNotFoundException; after it, loading
			// continues with no entries read by this method.
			ex.printStackTrace();
		}

		// From here each value is looked up as getValue(key, section) and parsed base-16: "E3E5E4"
		// gives 0x00E3E5E4, which is 14935524. parseInt accepts no "0x" or "#" prefix, and an
		// eight-digit value above 7FFFFFFF, such as "FFE3E5E4", overflows int and throws
		// NumberFormatException.
		AltPalette.colorFrom                   = Integer.parseInt(iniFile.getValue("colorFrom", "Bar"), 16);
		AltPalette.colorMidd                   = Integer.parseInt(iniFile.getValue("colorMidd", "Bar"), 16);
		AltPalette.colorAftr                   = Integer.parseInt(iniFile.getValue("colorAftr", "Bar"), 16);
		AltPalette.colorFinl                   = Integer.parseInt(iniFile.getValue("colorFinl", "Bar"), 16);
		AltPalette.borderColorFrom             = Integer.parseInt(iniFile.getValue("borderColorFrom", "Bar"), 16);
		AltPalette.borderColorFinl             = Integer.parseInt(iniFile.getValue("borderColorFinl", "Bar"), 16);
		// The font is set between parses, so it is already plainFont if the foreColor lookup just
		// after it throws.
		AltPalette.font                        = plainFont;
		AltPalette.foreColor                   = Integer.parseInt(iniFile.getValue("foreColor", "Bar"), 16);

		// These two Button keys feed no field here, yet a missing or non-hex one still throws
		// before any ButtonTheme field is set.
		Integer.parseInt(iniFile.getValue("backColorFrom", "Button"), 16);
		Integer.parseInt(iniFile.getValue("backColorFinl", "Button"), 16);
		// ButtonTheme's keys use Unpressed and Pressed names where the other sections use Selected
		// names.
		ButtonTheme.backColor                  = Integer.parseInt(iniFile.getValue("backColor", "Button"), 16);
		ButtonTheme.foreColor                  = Integer.parseInt(iniFile.getValue("foreColor", "Button"), 16);
		ButtonTheme.borderColorUnpressedFrom   = Integer.parseInt(iniFile.getValue("borderColorUnpressedFrom", "Button"), 16);
		ButtonTheme.borderColorUnpressedFinl   = Integer.parseInt(iniFile.getValue("borderColorUnpressedFinl", "Button"), 16);
		ButtonTheme.borderColorPressedFrom     = Integer.parseInt(iniFile.getValue("borderColorPressedFrom", "Button"), 16);
		ButtonTheme.borderColorPressedFinl     = Integer.parseInt(iniFile.getValue("borderColorPressedFinl", "Button"), 16);
		ButtonTheme.outerFocusedColorFrom      = Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Button"), 16);
		ButtonTheme.outerFocusedColorFinl      = Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Button"), 16);
		ButtonTheme.innerPressedColorFrom      = Integer.parseInt(iniFile.getValue("innerPressedColorFrom", "Button"), 16);
		ButtonTheme.innerPressedColorFinl      = Integer.parseInt(iniFile.getValue("innerPressedColorFinl", "Button"), 16);
		// The font is assigned after all Button keys, so it changes only if every one of them
		// parsed.
		ButtonTheme.font                       = plainFont;

		// The "Check" section assigns nothing, but all ten of its keys must be present and hex for
		// loading to go on to "Combo" and later sections.
		Integer.parseInt(iniFile.getValue("backColor", "Check"), 16);
		Integer.parseInt(iniFile.getValue("foreColor", "Check"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFrom", "Check"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "Check"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Check"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Check"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Check"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Check"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Check"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Check"), 16);

		// The same ten keys as "Check", read under "Combo", with the same effect: a bad one stops
		// loading before FieldTheme.
		Integer.parseInt(iniFile.getValue("backColor", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("foreColor", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFrom", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Combo"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Combo"), 16);

		// FieldTheme gets all ten keys of this section in declaration order, then plainFont.
		FieldTheme.backColor                  = Integer.parseInt(iniFile.getValue("backColor", "Field"), 16);
		FieldTheme.foreColor                  = Integer.parseInt(iniFile.getValue("foreColor", "Field"), 16);
		FieldTheme.borderColorFrom            = Integer.parseInt(iniFile.getValue("borderColorFrom", "Field"), 16);
		FieldTheme.borderColorFinl            = Integer.parseInt(iniFile.getValue("borderColorFinl", "Field"), 16);
		FieldTheme.borderColorSelectedFrom    = Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Field"), 16);
		FieldTheme.borderColorSelectedFinl    = Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Field"), 16);
		FieldTheme.outerFocusedColorFrom      = Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Field"), 16);
		FieldTheme.outerFocusedColorFinl      = Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Field"), 16);
		FieldTheme.innerSelectedColorFrom     = Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Field"), 16);
		FieldTheme.innerSelectedColorFinl     = Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Field"), 16);
		FieldTheme.font                       = plainFont;

		// The "Gauge" section has no backColor key but adds four valueColor stops; nothing is
		// assigned, yet a bad key among these thirteen stops loading before LabelTheme.
		Integer.parseInt(iniFile.getValue("foreColor", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFrom", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("valueColorFrom", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("valueColorMidd", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("valueColorAftr", "Gauge"), 16);
		Integer.parseInt(iniFile.getValue("valueColorFinl", "Gauge"), 16);

		// LabelTheme reads eight colors; unlike "Field", there are no borderColorSelected keys.
		LabelTheme.backColor                  = Integer.parseInt(iniFile.getValue("backColor", "Label"), 16);
		LabelTheme.foreColor                  = Integer.parseInt(iniFile.getValue("foreColor", "Label"), 16);
		LabelTheme.borderColorFrom            = Integer.parseInt(iniFile.getValue("borderColorFrom", "Label"), 16);
		LabelTheme.borderColorFinl            = Integer.parseInt(iniFile.getValue("borderColorFinl", "Label"), 16);
		LabelTheme.outerFocusedColorFrom      = Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Label"), 16);
		LabelTheme.outerFocusedColorFinl      = Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Label"), 16);
		LabelTheme.innerSelectedColorFrom     = Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Label"), 16);
		LabelTheme.innerSelectedColorFinl     = Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Label"), 16);
		LabelTheme.font                       = plainFont;

		// The "List" section needs eighteen keys, including the selectedArea and
		// areaBorderColorGrad pairs and four itemColor stops, and assigns nothing; a failure here
		// leaves Palette, DefaultColors and later themes at their defaults.
		Integer.parseInt(iniFile.getValue("backColor", "List"), 16);
		Integer.parseInt(iniFile.getValue("foreColor", "List"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "List"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "List"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "List"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "List"), 16);
		Integer.parseInt(iniFile.getValue("selectedAreaColorFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("selectedAreaColorFinl", "List"), 16);
		Integer.parseInt(iniFile.getValue("areaBorderColorGradFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("areaBorderColorGradFinl", "List"), 16);
		Integer.parseInt(iniFile.getValue("itemColorFrom", "List"), 16);
		Integer.parseInt(iniFile.getValue("itemColorMidd", "List"), 16);
		Integer.parseInt(iniFile.getValue("itemColorAftr", "List"), 16);
		Integer.parseInt(iniFile.getValue("itemColorFinl", "List"), 16);

		// The "Menu" section fills Palette. Besides the common keys it needs four itemColor
		// stops and an itemBorder pair.
		Palette.backColor                      = Integer.parseInt(iniFile.getValue("backColor", "Menu"), 16);
		Palette.foreColor                      = Integer.parseInt(iniFile.getValue("foreColor", "Menu"), 16);
		Palette.outerFocusedColorFrom          = Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Menu"), 16);
		Palette.outerFocusedColorFinl          = Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Menu"), 16);
		Palette.borderColorFrom                = Integer.parseInt(iniFile.getValue("borderColorFrom", "Menu"), 16);
		Palette.borderColorFinl                = Integer.parseInt(iniFile.getValue("borderColorFinl", "Menu"), 16);
		Palette.borderColorSelectedFrom        = Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Menu"), 16);
		Palette.borderColorSelectedFinl        = Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Menu"), 16);
		Palette.innerSelectedColorFrom         = Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Menu"), 16);
		Palette.innerSelectedColorFinl         = Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Menu"), 16);
		// As in the other sections, the font is set mid-section, so it is plainFont even if a
		// later itemColor or itemBorder key fails.
		Palette.font                           = plainFont;
		Palette.itemColorFrom                  = Integer.parseInt(iniFile.getValue("itemColorFrom", "Menu"), 16);
		Palette.itemColorMidd                  = Integer.parseInt(iniFile.getValue("itemColorMidd", "Menu"), 16);
		Palette.itemColorAftr                  = Integer.parseInt(iniFile.getValue("itemColorAftr", "Menu"), 16);
		Palette.itemColorFinl                  = Integer.parseInt(iniFile.getValue("itemColorFinl", "Menu"), 16);
		Palette.itemBorderColorFrom            = Integer.parseInt(iniFile.getValue("itemBorderColorFrom", "Menu"), 16);
		Palette.itemBorderColorFinl            = Integer.parseInt(iniFile.getValue("itemBorderColorFinl", "Menu"), 16);

		// The "Pane" section fills DefaultColors with the same ten keys that "Field" uses.
		DefaultColors.backColor                = Integer.parseInt(iniFile.getValue("backColor", "Pane"), 16);
		DefaultColors.foreColor                = Integer.parseInt(iniFile.getValue("foreColor", "Pane"), 16);
		DefaultColors.borderColorFrom          = Integer.parseInt(iniFile.getValue("borderColorFrom", "Pane"), 16);
		DefaultColors.borderColorFinl          = Integer.parseInt(iniFile.getValue("borderColorFinl", "Pane"), 16);
		DefaultColors.borderColorSelectedFrom  = Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Pane"), 16);
		DefaultColors.borderColorSelectedFinl  = Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Pane"), 16);
		DefaultColors.outerFocusedColorFrom    = Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Pane"), 16);
		DefaultColors.outerFocusedColorFinl    = Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Pane"), 16);
		DefaultColors.innerSelectedColorFrom   = Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Pane"), 16);
		DefaultColors.innerSelectedColorFinl   = Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Pane"), 16);
		DefaultColors.font                     = plainFont;

		// The "Picture" keys match the eight of "Label" and assign nothing; a bad one stops
		// loading before ColorScheme.
		Integer.parseInt(iniFile.getValue("backColor", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("foreColor", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFrom", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Picture"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Picture"), 16);

		// The "PopupMenu" section needs the same key set as "Menu", but it is stored separately in
		// ColorScheme.
		ColorScheme.backColor                  = Integer.parseInt(iniFile.getValue("backColor", "PopupMenu"), 16);
		ColorScheme.foreColor                  = Integer.parseInt(iniFile.getValue("foreColor", "PopupMenu"), 16);
		ColorScheme.outerFocusedColorFrom      = Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "PopupMenu"), 16);
		ColorScheme.outerFocusedColorFinl      = Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "PopupMenu"), 16);
		ColorScheme.borderColorFrom            = Integer.parseInt(iniFile.getValue("borderColorFrom", "PopupMenu"), 16);
		ColorScheme.borderColorFinl            = Integer.parseInt(iniFile.getValue("borderColorFinl", "PopupMenu"), 16);
		ColorScheme.borderColorSelectedFrom    = Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "PopupMenu"), 16);
		ColorScheme.borderColorSelectedFinl    = Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "PopupMenu"), 16);
		ColorScheme.innerSelectedColorFrom     = Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "PopupMenu"), 16);
		ColorScheme.innerSelectedColorFinl     = Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "PopupMenu"), 16);
		ColorScheme.font                       = plainFont;
		// ColorScheme.font is set before these six item keys, so it keeps plainFont even if one of
		// them fails.
		ColorScheme.itemColorFrom              = Integer.parseInt(iniFile.getValue("itemColorFrom", "PopupMenu"), 16);
		ColorScheme.itemColorMidd              = Integer.parseInt(iniFile.getValue("itemColorMidd", "PopupMenu"), 16);
		ColorScheme.itemColorAftr              = Integer.parseInt(iniFile.getValue("itemColorAftr", "PopupMenu"), 16);
		ColorScheme.itemColorFinl              = Integer.parseInt(iniFile.getValue("itemColorFinl", "PopupMenu"), 16);
		ColorScheme.itemBorderColorFrom        = Integer.parseInt(iniFile.getValue("itemBorderColorFrom", "PopupMenu"), 16);
		ColorScheme.itemBorderColorFinl        = Integer.parseInt(iniFile.getValue("itemBorderColorFinl", "PopupMenu"), 16);		
		
		// The section name is "Scroll", not the class name; it feeds ColorPalette.
		ColorPalette.backColor                 = Integer.parseInt(iniFile.getValue("backColor", "Scroll"), 16);
		// Only three keys are read here: the background and a two-stop colorFrom/colorFinl pair;
		// ColorPalette gets no font from this method.
		ColorPalette.colorFrom                 = Integer.parseInt(iniFile.getValue("colorFrom", "Scroll"), 16);
		ColorPalette.colorFinl                 = Integer.parseInt(iniFile.getValue("colorFinl", "Scroll"), 16);

		// The "Soft" section fills ThemeColors. The font is assigned before any key is read, so
		// it is set even if a later lookup throws.
		ThemeColors.font                       = plainFont;
		ThemeColors.backColorFrom              = Integer.parseInt(iniFile.getValue("backColorFrom", "Soft"), 16);
		ThemeColors.backColorFinl              = Integer.parseInt(iniFile.getValue("backColorFinl", "Soft"), 16);
		ThemeColors.foreColor                  = Integer.parseInt(iniFile.getValue("foreColor", "Soft"), 16);
		// The Soft border pair feeds no field, yet a bad value throws before any pressedColor stop
		// is set.
		Integer.parseInt(iniFile.getValue("borderColorFrom", "Soft"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "Soft"), 16);
		ThemeColors.pressedColorFrom           = Integer.parseInt(iniFile.getValue("pressedColorFrom", "Soft"), 16);
		ThemeColors.pressedColorMidd           = Integer.parseInt(iniFile.getValue("pressedColorMidd", "Soft"), 16);
		ThemeColors.pressedColorAftr           = Integer.parseInt(iniFile.getValue("pressedColorAftr", "Soft"), 16);
		ThemeColors.pressedColorFinl           = Integer.parseInt(iniFile.getValue("pressedColorFinl", "Soft"), 16);

		// "Tree" comes last and assigns nothing, so by the time its sixteen keys are checked every
		// theme field above already has its new value; a failure here only throws out of
		// loadTheme.
		Integer.parseInt(iniFile.getValue("backColor", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("foreColor", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFrom", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("outerFocusedColorFinl", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFrom", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("borderColorFinl", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFrom", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("borderColorSelectedFinl", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFrom", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("innerSelectedColorFinl", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("itemColorFrom", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("itemColorMidd", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("itemColorAftr", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("itemColorFinl", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("itemBorderColorFrom", "Tree"), 16);
		Integer.parseInt(iniFile.getValue("itemBorderColorFinl", "Tree"), 16);
	}

}
