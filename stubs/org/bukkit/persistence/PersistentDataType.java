package org.bukkit.persistence;

/** Stand-in for Bukkit's PersistentDataType: the value types the container keeps as they are. */
public final class PersistentDataType<P, C> {

	public static final PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>();
}
