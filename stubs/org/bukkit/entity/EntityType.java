// Bukkit server API stand-in.
package org.bukkit.entity;

public enum EntityType { CREEPER, PLAYER }
