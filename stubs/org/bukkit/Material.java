// Stand-in for the Bukkit server API: the one item EpicAdmin hands out.
package org.bukkit;

public enum Material {
	DIAMOND
}
