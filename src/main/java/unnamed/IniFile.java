package unnamed;

import java.util.Vector;

/**
 * entries lists section markers (key and value both null), each followed by its key/value entries
 * in file order.
 */
public final class IniFile {
	public Vector entries = new Vector();
	private boolean loaded = false;

	/**
	 * Returns the keys, not the values, found between the marker named section and the next
	 * marker. The array is empty when the section is absent.
	 */
	public final String[] getSectionValues(String section) {
		Vector list = new Vector();
		boolean inSection = false;
		for (int i = 0; i < this.entries.size(); i++) {
			IniEntry e = (IniEntry) this.entries.elementAt(i);
			if (e == null) {
				continue;
			}
			if (e.key == null && e.value == null) {
				if (e.section.equals(section)) {
					inSection = true;
				} else {
					if (inSection) {
						break;
					}
				}
			} else {
				if (inSection) {
					list.addElement(e);
				}
			}
		}
		String[] values = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			IniEntry e = (IniEntry) list.elementAt(i);
			values[i] = e.key;
		}
		list = null;
		return values;
	}

	/**
	 * Finds the first entry in section whose key equals key. Returns null if none; key must not be
	 * null.
	 */
	public final String getValue(String key, String section) {
		String value = null;
		for (int i = 0; i < this.entries.size(); i++) {
			IniEntry e = (IniEntry) this.entries.elementAt(i);
			if (e == null || !e.section.equals(section)) {
				continue;
			}
			if (e.key != null) {
				if (e.key.equals(key)) {
					value = e.value;
					break;
				}
			}
		}
		return value;
	}

	/**
	 * CR is ignored and LF ends a line; the end of the text ends the last line too. Lines shorter
	 * than two characters are skipped. A line that is neither a section nor a pair adds null,
	 * which the lookups pass over.
	 */
	public final void parse(byte[] iniContent) {
		String text = SoftKeyMenu.readFixedString(iniContent, true);
		this.entries = new Vector();
		IniEntry entry = null;
		String line = new String();
		String section = new String();
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : '\n';
			if (c == '\r') {
				continue;
			} else if (c == '\n') {
				if (line.length() > 1) {
					if (line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
						entry = new IniEntry(line.substring(1, line.length() - 1));
						section = entry.section;
					} else {
						// The split is at the last '=', so "a=b=c" gives key "a=b" and
						// value "c".
						int p = line.lastIndexOf('=');
						entry = null;
						if (p > 0) {
							entry = new IniEntry(section, line.substring(0, p), line.substring(p + 1, line.length()));
						}
					}
					this.entries.addElement(entry);
				}
				line = new String();
				continue;
			}
			line += c;
		}
		return;
	}
}
