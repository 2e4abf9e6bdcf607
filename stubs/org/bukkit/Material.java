// Stand-in for the Bukkit server API: a few item types.
package org.bukkit;

public enum Material { BREAD, DIAMOND, DIRT, EMERALD, GOLD_INGOT, GUNPOWDER, IRON_INGOT, STONE }
