// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit declares Creeper as an interface.
 */
public class Creeper extends LivingEntity {
	private boolean powered;

	public Creeper(Location location) { super(EntityType.CREEPER, location); }
	public boolean isPowered() { return powered; }
	public void setPowered(boolean value) { powered = value; }
}
