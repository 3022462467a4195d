package com.alneren.events;

import com.food.api.nbt.NBTItem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Food heads are player heads, so without this they could be placed as blocks.
 */
public class FoodPlaceEvent implements Listener {

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Items without the food tag read 0, so ordinary blocks still place.
		if (new NBTItem(e.getItemInHand()).getInteger("food") == 1) {
			e.setCancelled(true);
		}
	}
}
