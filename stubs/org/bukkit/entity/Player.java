// Stand-in for the Bukkit server API: an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends OfflinePlayer implements CommandSender {
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory(this);

	public Player(Server server, String name, Location location) {
		super(server, name);
		this.location = location;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * In this stub the display name is always the plain name. In Bukkit it can differ once it is
	 * set.
	 */
	public String getDisplayName() {
		return getName();
	}

	public void sendMessage(String message) {
		server.out.println("[to " + getName() + "] " + Server.strip(message));
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		server.out.println("[" + getName() + " moved to " + to.getWorld().getName() + " " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ() + "]");
		return true;
	}

	public void kickPlayer(String reason) {
		server.players.remove(getName().toLowerCase());
		server.out.println("[" + getName() + " kicked: " + reason + "]");
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
