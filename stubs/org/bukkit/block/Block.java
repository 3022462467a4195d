package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** Stand-in for Bukkit's Block. */
public record Block(Material type, Location location) {

	public Material getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}
}
