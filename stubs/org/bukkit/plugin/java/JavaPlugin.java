// Bukkit server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static JavaPlugin loaded;
	private File dataFolder;
	private FileConfiguration config;

	// Called by the server.
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
		loaded = this;
	}

	// The last one loaded.
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(loaded); }
	public void onEnable() { }
	public void onDisable() { }
	public File getDataFolder() { return dataFolder; }
	public PluginCommand getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, the jar's config.yml is not attached as defaults, so keys missing from the
	 * file read as absent or as 0.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
