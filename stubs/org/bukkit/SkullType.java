package org.bukkit;

/** Stand-in for Bukkit's SkullType, in its order: PLAYER is the player head's data value, 3. */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
