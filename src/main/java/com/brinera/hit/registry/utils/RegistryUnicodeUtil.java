package com.brinera.hit.registry.utils;

/**
 * Turns the \\uXXXX escapes of the registry's SQL scripts into their characters.
 */
public class RegistryUnicodeUtil {

	/**
	 * @param text - a statement read from a script file
	 * @return the text with each \\uXXXX escape replaced by its character, all other text as it is
	 */
	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder result = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			// Needs the backslash, a 'u' and four more characters; a shorter tail is copied as it
			// is.
			if (c == '\\' && i + 6 <= text.length() && text.charAt(i + 1) == 'u') {
				try {
					// The four characters are read as hex, e.g. the digits 0041 give 'A'.
					result.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException e) {
					// not an escape: kept as it is
				}
			}
			result.append(c);
			i++;
		}
		return result.toString();
	}
}
