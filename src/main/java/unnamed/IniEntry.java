package unnamed;

/**
 * One line of an INI file: a section marker, whose key and value stay null, or a key/value pair
 * of that section.
 */
public final class IniEntry {
	public String section;
	public String key;
	public String value;

	public IniEntry(String section) {
		this.section = section;
	}

	public IniEntry(String section, String key, String value) {
		this.section = section;
		this.key = key;
		this.value = value;
	}
}
