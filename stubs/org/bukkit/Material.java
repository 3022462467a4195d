package org.bukkit;

/** Stand-in for Bukkit's Material: the materials this plugin and its console use. */
public enum Material {
	AIR, APPLE, BARRIER, COAL, COBWEB, COOKED_BEEF, EMERALD, EMERALD_BLOCK, FURNACE, GOLDEN_CARROT,
	GREEN_STAINED_GLASS_PANE, ITEM_FRAME, LEGACY_GOLD_RECORD, LEGACY_SKULL_ITEM, NAME_TAG,
	RED_STAINED_GLASS_PANE, STONE;

	public static Material matchMaterial(String name) {
		try {
			// Unlike Bukkit, a "minecraft:" prefix is not stripped, so such a name gives null.
			return valueOf(name.toUpperCase().replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
