// Stand-in for the Bukkit server API: only the members EpicAdmin calls.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server instance) {
		server = instance;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
