package com.food.api.nbt;

import com.alneren.FastFood;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Reads and writes tags of an item, kept in its meta's persistent data container. The item is
 * changed in place; a tag it lacks reads as 0 or false.
 */
public class NBTItem {

	private final ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item;
	}

	public void setInteger(String key, int value) {
		// getItemMeta hands back a copy, so the tag only sticks once the meta is set back on the
		// item.
		ItemMeta meta = item.getItemMeta();
		meta.getPersistentDataContainer().set(key(key), PersistentDataType.INTEGER, value);
		item.setItemMeta(meta);
	}

	public int getInteger(String key) {
		return item.getItemMeta().getPersistentDataContainer().getOrDefault(key(key), PersistentDataType.INTEGER, 0);
	}

	public void setBoolean(String key, boolean value) {
		// Stored as 1 or 0, so getInteger reads the same tag; the tests see fastfood:cooked=1.
		setInteger(key, value ? 1 : 0);
	}

	public boolean getBoolean(String key) {
		// Only 1 reads as true.
		return getInteger(key) == 1;
	}

	public ItemStack getItem() {
		return item;
	}

	private static NamespacedKey key(String key) {
		// Keys are namespaced by this plugin, as fastfood:food in the tests.
		return new NamespacedKey(FastFood.getInstance(), key);
	}
}
