package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Loads the texts of the current language from /lang/<code>.txt, one "key=value" line each,
 * UTF-8; text(key) then returns them.
 */
public final class GameLoader {

	/** Language file codes, in the order of LocalizedText.languageNames. */
	private static final String[] languageCodes = { "en", "fr", "de", "pt", "ru", "es" };

	/** Index into languageCodes of the language loaded next; LanguageCanvas sets it. */
	public static int language = 0;

	private static Hashtable texts = new Hashtable();

	/**
	 * @param owner object whose class loads the language file as a resource
	 */
	public GameLoader(Object owner) {

		// Parsed into a new table and swapped in at the end, so text() never sees a half-read
		// file.
		Hashtable loaded = new Hashtable();
		try {
			// A missing file gives a null stream, and the reader then throws; that is caught below
			// like a bad language index.
			InputStream in = owner.getClass().getResourceAsStream("/lang/" + languageCodes[language] + ".txt");
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = reader.read();
				// End of input also closes a line, so a last line without a newline is kept.
				if (c == '\n' || c == -1) {
					String s = line.toString();
					int split = s.indexOf('=');
					// Lines without '=', or with nothing before it, are skipped; a repeated key
					// keeps its last value.
					if (split > 0) {
						loaded.put(s.substring(0, split).trim(), s.substring(split + 1).trim());
					}
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			} while (c != -1);
			reader.close();
		} catch (Exception e) {
			System.out.println("GameLoader: cannot load language " + language + " = " + e);
		}
		// Set even after a failure, so no text of the previous language stays; missing keys then
		// fall back to the key itself.
		texts = loaded;
	}

	/**
	 * Returns the text for a key such as "Main Menu.Play", or the key itself when the language
	 * file lacks it.
	 */
	public static String text(String key) {

		String value = (String) texts.get(key);
		return value == null ? key : value;
	}
}
