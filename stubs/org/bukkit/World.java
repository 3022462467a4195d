package org.bukkit;

import org.bukkit.entity.ArmorStand;

/** Stand-in for Bukkit's World: spawns armor stands; effects have nothing to show in a console. */
public class World {

	/**
	 * Does nothing here; Bukkit shows the effect to players nearby.
	 */
	public void playEffect(Location location, Effect effect, int data) {
	}

	public <T extends ArmorStand> T spawn(Location location, Class<T> type) {
		Bukkit.getServer().out.println("armor stand spawned at " + location.x() + " " + location.y() + " " + location.z());
		return type.cast(new ArmorStand(location));
	}
}
