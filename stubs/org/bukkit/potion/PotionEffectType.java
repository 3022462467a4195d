package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's PotionEffectType: a few types, found by name. */
public final class PotionEffectType {

	private static final Map<String, PotionEffectType> byName = new HashMap<>();

	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
		byName.put(name, this);
	}

	/**
	 * Knows only the two types above, so any other Bukkit type name gives null here.
	 */
	public static PotionEffectType getByName(String name) {
		return byName.get(name.toUpperCase());
	}

	public String getName() {
		return name;
	}
}
