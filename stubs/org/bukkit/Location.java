package org.bukkit;

/** Stand-in for Bukkit's Location. */
public record Location(World world, double x, double y, double z) {

	public World getWorld() {
		return world;
	}
}
