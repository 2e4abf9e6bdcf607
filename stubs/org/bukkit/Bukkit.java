// Bukkit server API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Bukkit refuses a second server; this stub replaces it.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
