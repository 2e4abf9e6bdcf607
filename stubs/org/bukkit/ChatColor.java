// Bukkit server API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	/**
	 * Only three colours here; Bukkit defines many more.
	 */
	GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
