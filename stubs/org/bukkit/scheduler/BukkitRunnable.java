// Bukkit server API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Ignores the plugin and returns nothing; Bukkit returns a cancellable task.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period) { Bukkit.getServer().scheduleTimer(this, delay, period); }
}
