/*
 * Builds a one-item stack through chained calls that change a meta copy held by the builder; only
 * build writes that meta back, so it must be the last call.
 */
package com.alneren.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackBuilder {

	private final ItemStack item;
	private final ItemMeta meta;

	public ItemStackBuilder(Material material) {
		item = new ItemStack(material, 1);
		meta = item.getItemMeta();
	}

	public ItemStackBuilder setDisplayName(String name) {
		meta.setDisplayName(name);
		return this;
	}

	public ItemStackBuilder setLore(String... lore) {
		meta.setLore(Arrays.asList(lore));
		return this;
	}

	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}
}
