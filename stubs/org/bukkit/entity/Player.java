// Bukkit server API stand-in: a player's messages are printed and kept.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, Location location, Set<String> permissions) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	/**
	 * Only names granted at join count; operator and default permissions do not exist here.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() { return inventory; }
}
