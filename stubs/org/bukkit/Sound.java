package org.bukkit;

/** Stand-in for Bukkit's Sound: a few eating sounds. */
public enum Sound {
	ENTITY_GENERIC_EAT, ENTITY_PLAYER_BURP
}
