// Stand-in for the Bukkit server API: the server's players, worlds and bans, printing each effect
// on a line of its own with colour codes removed.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final PrintStream out;
	/** Online players and banned names, by lower-case name. */
	public final Map<String, Player> players = new HashMap<String, Player>();
	public final Set<String> banned = new HashSet<String>();
	public final Map<String, World> worlds = new HashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(PrintStream out) {
		this.out = out;
	}

	public static String strip(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new OfflinePlayer(this, name);
	}

	public void broadcastMessage(String message) {
		out.println("[all] " + strip(message));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
