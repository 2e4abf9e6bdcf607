package me.syvinix.creepandseek.configuration;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import me.syvinix.creepandseek.Main;

/**
 * Makes a MyConfig for a YAML file under the plugin's data folder, e.g. "data/rewards.yml".
 */
public class MyConfigManager {

	private final Main main;
	public MyConfigManager(Main main){
		this.main = main;
	}

	// The file and its folders are created when missing.
	public MyConfig getNewConfig(String fileName){
		File file = new File(main.getDataFolder(), fileName);
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new MyConfig(file);
	}
}
