/*
 * Turns a player's next chat message into the value of one field of the food being set up, chosen
 * by the word stored for that player in FastFood's create-task map. The message is kept out of
 * chat and written into the food held in the food-task map. The setup menu items are then rebuilt,
 * and the "setup" menu is reopened on the main thread. Once a branch completes, the create-task
 * entry is removed, so the next message is ordinary chat.
 */
package com.alneren.inventory.setup.menus;

import com.alneren.FastFood;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;
import com.alneren.inventory.ItemStackBuilder;
import com.alneren.inventory.setup.MenuManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class FoodMenu implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (FastFood.getCreateTask().containsKey(p)) {
			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("name")) {
				// Cancelling keeps the typed value out of public chat.
				e.setCancelled(true);
				// The food being named is looked up under the key of the last index, e.g. with 5
				// foods the key "4". The food-task entry is then filled with whatever getFood
				// returns for the typed name, and every later branch reads that entry.
				FoodManager.getFood(String.valueOf(FoodManager.getFoods().size() - 1)).setName(e.getMessage());
				FastFood.getFoodTask().put(p, FoodManager.getFood(e.getMessage()));

				SetupFoodMenu setupMenu = new SetupFoodMenu();
				// Slot 0 shows the typed name in brackets as a name tag, e.g. (Burger).
				setupMenu.inv.setItem(0, new ItemStackBuilder(Material.NAME_TAG)
						.setDisplayName("(" + e.getMessage() + ")").build());

				// Chat events run off the main thread, and Bukkit inventory calls must run on it,
				// hence the scheduled task.
				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});

			}
			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("desc")) {
				e.setCancelled(true);

				List<String> strings = new ArrayList<String>();
				// The description is stored as a one-line list holding the whole message.
				strings.add(e.getMessage());

				FastFood.getFoodTask().get(p).setDescription(strings);
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});

			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("link")) {
				e.setCancelled(true);
				FastFood.getFoodTask().get(p).setLink(e.getMessage());
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
				
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("feedAmount")) {
				e.setCancelled(true);
				// Integer.valueOf throws NumberFormatException on text such as "ten". The handler
				// then exits before the create-task entry is removed, so the player's next message
				// is read for the same field again.
				FastFood.getFoodTask().get(p).setFeedAmount(Integer.valueOf(e.getMessage()));
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("saturation")) {
				e.setCancelled(true);
				// Float.valueOf accepts text such as 2.5 or 3; cost below is read the same way.
				FastFood.getFoodTask().get(p).setSaturation(Float.valueOf(e.getMessage()));
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("cost")) {
				e.setCancelled(true);
				FastFood.getFoodTask().get(p).setCost(Float.valueOf(e.getMessage()));
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("sound")) {
				e.setCancelled(true);
				// The message must name a Sound constant, in any case, or valueOf throws.
				FastFood.getFoodTask().get(p).setSound(Sound.valueOf(e.getMessage().toUpperCase()));
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("buyPerm")) {
				e.setCancelled(true);
				FastFood.getFoodTask().get(p).setBuyPerm(e.getMessage());
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("eatPerm")) {
				e.setCancelled(true);
				FastFood.getFoodTask().get(p).setEatPerm(e.getMessage());
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}

			if (FastFood.getCreateTask().get(p).equalsIgnoreCase("cookedFeedAmount")) {
				e.setCancelled(true);
				FastFood.getFoodTask().get(p).setCookedFeedAmount(Integer.valueOf(e.getMessage()));
				new SetupFoodMenu().registerItems();

				Bukkit.getScheduler().runTask(FastFood.getInstance(), () -> {

					p.closeInventory();
					p.openInventory(MenuManager.getMenu("setup").inv);
				});
			}
			// The value is set, so later chat is chat again until another button is clicked.
			FastFood.getCreateTask().remove(p);
		}

	}
}
