/*
 * Parses one INI text that mixes CRLF and LF lines and holds a comment, a line with no equals
 * sign, a key before any section and a last line with no line end, then checks lookups per
 * section.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class IniFileTest {
	static IniFile ini = new IniFile();

	@BeforeClass
	public static void parse() {
		ini.parse("top=0\r\n[A]\r\nk=1\r\n; note\r\na=b=c\r\n[B]\nx\nk=2\nj=3\nlast=4".getBytes());
	}

	@Test
	public void parseTakesCrlfLinesSplitsAtTheLastEqualsSkipsShortAndCommentLinesAndEndsTheLastLine() {
		assertEquals("1", ini.getValue("k", "A"));
		assertEquals("c", ini.getValue("a=b", "A"));
		// Splitting at the last equals sign makes the key "a=b", so "a" is not found.
		assertNull(ini.getValue("a", "A"));
		assertEquals("4", ini.getValue("last", "B"));
	}

	@Test
	public void lookupsStayWithinTheirSection() {
		assertEquals("2", ini.getValue("k", "B"));
		// A key before the first header is found under the empty section name.
		assertEquals("0", ini.getValue("top", ""));
		// A key from section B is not found in A.
		assertNull(ini.getValue("j", "A"));
		assertArrayEquals(new String[] { "k", "a=b" }, ini.getSectionValues("A"));
		assertArrayEquals(new String[] { "k", "j", "last" }, ini.getSectionValues("B"));
		// An unknown section gives an empty array, not null.
		assertArrayEquals(new String[0], ini.getSectionValues("C"));
	}
}
