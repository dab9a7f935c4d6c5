// Server stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
	MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

	private static final String CODES = "0123456789abcdefklmnor";

	public static ChatColor getByChar(char code) {
		int index = CODES.indexOf(Character.toLowerCase(code));
		return index < 0 ? null : values()[index];
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Bukkit also lowercases the code letter, but this stub leaves &A as §A.
		return text.replaceAll("(?i)" + Pattern.quote("" + altColorChar) + "(?=[" + CODES + "])", "§");
	}

	@Override
	public String toString() {
		return "§" + CODES.charAt(ordinal());
	}
}
