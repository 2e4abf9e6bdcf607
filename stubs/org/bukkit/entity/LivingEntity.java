// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private double health = 20, maxHealth = 20;
	private boolean ai = true;
	private Player killer;

	public LivingEntity(EntityType type, Location location) { super(type, location); }
	public double getHealth() { return health; }

	// As the API documents, health above the current max health is refused.
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		this.health = health;
	}

	public double getMaxHealth() { return maxHealth; }
	/**
	 * Bukkit lowers the current health when the max drops below it; this stub does not.
	 */
	public void setMaxHealth(double health) { maxHealth = health; }
	public boolean hasAI() { return ai; }
	public void setAI(boolean ai) { this.ai = ai; }
	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }
}
