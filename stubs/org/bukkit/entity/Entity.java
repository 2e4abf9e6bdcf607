// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private final EntityType type;
	private Location location;
	private String customName;
	private boolean removed;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }
	/**
	 * Only marks the entity removed; it stays in its world's entity list, unlike in Bukkit.
	 */
	public void remove() { removed = true; }
	public boolean isValid() { return !removed; }
}
