package org.bukkit;

/** Stand-in for Bukkit's Effect. */
public enum Effect {
	SMOKE
}
