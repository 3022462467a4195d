package com.alneren.inventory.setup;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A chest menu that fills itself through registerItems when it is made; MenuManager hands it the
 * clicks.
 */
public abstract class Menu {

	public Inventory inv;

	public Menu(String title, int size) {
		inv = Bukkit.createInventory(null, size, title);
		// Runs before the subclass's field initialisers and constructor body, so registerItems
		// must not rely on them.
		registerItems();
	}

	public abstract void registerItems();

	public abstract void click(ItemStack item, Player player);
}
