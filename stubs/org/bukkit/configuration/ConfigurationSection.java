// Bukkit server API stand-in: nested keys, read and set by paths such as "a.b".
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) return values.get(path);
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	// Setting null removes the key.
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) values.remove(path);
			else values.put(path, value);
			return;
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		if (child == null) {
			if (value == null) return;
			child = new ConfigurationSection();
			values.put(path.substring(0, dot), child);
		}
		child.set(path.substring(dot + 1), value);
	}

	/**
	 * Bukkit's contains also counts default values; there are no defaults here.
	 */
	public boolean contains(String path) { return get(path) != null; }

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}

	public Set<String> getKeys(boolean deep) {
		// Bukkit returns nested keys as dotted paths; this stub throws.
		if (deep) throw new UnsupportedOperationException("deep keys");
		return new LinkedHashSet<>(values.keySet());
	}

	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
	public String getString(String path) { return Objects.toString(get(path), null); }
}
