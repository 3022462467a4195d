package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's PersistentDataContainer: an item's tags. */
public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {

	/**
	 * The type argument is ignored and the value stored as given; Bukkit converts it through the
	 * type.
	 */
	public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
		put(key, value);
	}

	@SuppressWarnings("unchecked")
	public <P, C> C getOrDefault(NamespacedKey key, PersistentDataType<P, C> type, C defaultValue) {
		return (C) getOrDefault(key, defaultValue);
	}
}
