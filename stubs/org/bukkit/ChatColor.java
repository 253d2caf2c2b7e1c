// Stand-in for the Bukkit server API: each colour's text is its § colour code.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), DARK_RED('4'), RESET('r'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
