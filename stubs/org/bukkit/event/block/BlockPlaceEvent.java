package org.bukkit.event.block;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's BlockPlaceEvent. */
public class BlockPlaceEvent extends Event {

	private final ItemStack itemInHand;
	private boolean cancelled;

	public BlockPlaceEvent(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
