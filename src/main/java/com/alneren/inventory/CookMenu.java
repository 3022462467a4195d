/*
 * Cooking takes two events in order. A right-click on a furnace with an uncooked, cookable food
 * head opens a one-row menu holding the fuel and stores that furnace for the player. A click on
 * the fuel in that menu then marks the held head as cooked, takes the stored furnace back out of
 * the map and shows an armor-stand animation there for COOKING_TICKS.
 */
package com.alneren.inventory;

import com.alneren.FastFood;
import com.alneren.animation.Animate;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;
import com.food.api.nbt.NBTItem;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking a furnace with a cookable food head opens the cooker menu; clicking the cooking
 * fuel there cooks the held food and shows the cooking at the furnace.
 */
public class CookMenu implements Listener {

	/**
	 * Three seconds at 20 ticks a second.
	 */
	private static final long COOKING_TICKS = 60;

	private static Map<Player, Location> furnaces = new HashMap<Player, Location>();

	@EventHandler
	public void onFurnaceClick(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getClickedBlock().getType() != Material.FURNACE) {
			return;
		}
		Food food = getFood(e.getItem());
		// The cooked tag stops a head from being cooked twice; an empty hand gives a null item,
		// which getFood turns into null.
		if (food == null || !food.isCookeable() || new NBTItem(e.getItem()).getBoolean("cooked")) {
			return;
		}
		// Cancelling stops the furnace's own window from opening.
		e.setCancelled(true);
		Inventory inv = Bukkit.createInventory(null, 9, getMenuName());
		inv.setItem(4, FastFood.getCookingFuel());
		furnaces.put(e.getPlayer(), e.getClickedBlock().getLocation());
		e.getPlayer().openInventory(inv);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (!e.getView().getTitle().equals(getMenuName()) || !FastFood.getCookingFuel().isSimilar(e.getCurrentItem())) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		e.setCancelled(true);
		p.closeInventory();
		// NBTItem changes the held stack in place, so every head in that stack is marked cooked.
		new NBTItem(p.getInventory().getItemInMainHand()).setBoolean("cooked", true);

		Location furnace = furnaces.remove(p);
		ArmorStand stand = furnace.getWorld().spawn(furnace, ArmorStand.class);
		Animate animate = new Animate(stand, false);
		animate.runTaskTimer(FastFood.getInstance(), 0L, 1L);
		Bukkit.getScheduler().runTaskLater(FastFood.getInstance(), () -> {
			animate.cancel();
			stand.remove();
		}, COOKING_TICKS);
	}

	/**
	 * The food of a head that carries the food tag, matched by display name as FoodInteract does.
	 */
	private static Food getFood(ItemStack item) {
		// Only items tagged food=1 count, and the first food in FoodManager's order whose name is
		// contained in the display name wins, so "§ePizza" matches Pizza.
		if (item == null || !item.hasItemMeta() || new NBTItem(item).getInteger("food") != 1) {
			return null;
		}
		for (Food f : FoodManager.getFoods()) {
			if (item.getItemMeta().getDisplayName().contains(f.getName())) {
				return f;
			}
		}
		return null;
	}

	private static String getMenuName() {
		return FastFood.getInstance().getConfig().getString("cooker.menuName").replace("&", "§");
	}
}
