package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the open menu. */
public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final InventoryView view;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, InventoryView view, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.view = view;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/** The console clicks only slots of the menu. */
	public Inventory getClickedInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
