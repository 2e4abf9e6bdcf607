// Bukkit server API stand-in: a world that keeps its entities; only creepers spawn.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.*;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public List<Entity> getEntities() { return entities; }

	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.CREEPER) throw new IllegalArgumentException("Cannot spawn " + type);
		entities.add(new Creeper(location));
		return entities.get(entities.size() - 1);
	}
}
