// Stand-in for the Bukkit API: the chat colours the plug-in uses, each a colour code as text.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GOLD('6'), GRAY('7'), RED('c'), WHITE('f'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** The text as a console shows it, without colour codes. */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
