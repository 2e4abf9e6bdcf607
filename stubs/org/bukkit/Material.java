// Bukkit server API stand-in: a few item types.
package org.bukkit;

public enum Material { DIAMOND, EMERALD, GOLD_INGOT, GUNPOWDER, IRON_INGOT }
