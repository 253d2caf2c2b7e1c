// Stand-in for the Bukkit server API: EpicAdmin names the type only.
package org.bukkit.block;

public interface Block {
}
