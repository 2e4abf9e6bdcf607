// Bukkit server API stand-in: a Location or an ItemStack is kept as a map tagged "==".
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	// A missing or broken file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists()) return config;
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			if (new Yaml().load(reader) instanceof Map<?, ?> map) read(map, config);
		} catch (IOException | RuntimeException e) {
			Bukkit.getServer().getLogger().severe("Cannot load " + file + ": " + e);
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit's save also creates missing parent folders; this one only writes the file.
		Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(this)));
	}

	private static ConfigurationSection read(Map<?, ?> map, ConfigurationSection section) {
		map.forEach((key, value) -> section.set(key.toString(), fromYaml(value)));
		return section;
	}

	private static Object fromYaml(Object value) {
		if (value instanceof List<?> list) return list.stream().map(YamlConfiguration::fromYaml).toList();
		if (!(value instanceof Map<?, ?> map)) return value;
		return switch (String.valueOf(map.get("=="))) {
			// An unknown world name gives a Location with a null world here; Bukkit's Location
			// refuses it.
			case "Location" -> new Location(Bukkit.getServer().getWorld((String) map.get("world")),
					number(map, "x"), number(map, "y"), number(map, "z"));
			case "ItemStack" -> new ItemStack(Material.valueOf((String) map.get("type")), (int) number(map, "amount"));
			default -> read(map, new ConfigurationSection());
		};
	}

	private static double number(Map<?, ?> map, String key) { return ((Number) map.get(key)).doubleValue(); }

	private static Object toYaml(Object value) {
		if (value instanceof ConfigurationSection section) {
			Map<String, Object> map = new LinkedHashMap<>();
			section.getKeys(false).forEach(key -> map.put(key, toYaml(section.get(key))));
			return map;
		}
		if (value instanceof Object[] array) value = Arrays.asList(array);
		if (value instanceof List<?> list) return list.stream().map(YamlConfiguration::toYaml).toList();
		if (value instanceof Location at) {
			// No yaw or pitch is kept, unlike Bukkit.
			return new TreeMap<>(Map.of("==", "Location", "world", at.getWorld().getName(), "x", at.getX(), "y", at.getY(), "z", at.getZ()));
		}
		if (value instanceof ItemStack item) {
			// The amount is always written; Bukkit leaves it out for a single item.
			return new TreeMap<>(Map.of("==", "ItemStack", "type", item.getType().name(), "amount", item.getAmount()));
		}
		return value;
	}
}
