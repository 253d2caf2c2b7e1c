// Stand-in for the Bukkit server API: this server runs no scheduled tasks, so none are cancelled.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	public void cancelTasks(JavaPlugin plugin) {
	}
}
