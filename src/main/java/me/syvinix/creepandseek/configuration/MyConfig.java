package me.syvinix.creepandseek.configuration;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file, loaded when made. Changes stay in memory until saveConfig writes them.
 */
public class MyConfig {

	private final File file;
	private FileConfiguration config;

	public MyConfig(File file){
		this.file = file;
		reloadConfig();
	}

	public void set(String path, Object value){
		config.set(path, value);
	}

	public Object get(String path){
		return config.get(path);
	}

	public boolean contains(String path){
		return config.contains(path);
	}

	public void removeKey(String path){
		config.set(path, null);
	}

	public ConfigurationSection getConfigurationSection(String path){
		return config.getConfigurationSection(path);
	}

	public void saveConfig(){
		try {
			config.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Reads the file again from disk, dropping unsaved changes.
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(file);
	}
}
