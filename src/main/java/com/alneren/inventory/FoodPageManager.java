/*
 * Shows the food catalogue as a 54-slot chest of player heads and turns clicks in it into page
 * turns or purchase events. openPages builds one head per food. It either puts them all in one
 * chest or, from 45 foods up, splits them through a Pagination kept in a static field that all
 * players' menus share. Per-player paging state lives in Pagination's static maps: the page index,
 * and the open chest that page clicks clear and refill in place. onInventoryClose drops both
 * entries when the menu is closed.
 */
package com.alneren.inventory;

import com.alneren.FastFood;
import com.alneren.events.FoodBuyEvent;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FoodPageManager implements Listener {

	/**
	 * Built once, when the class loads, with &-codes turned into § colours; onClick finds the page
	 * buttons by comparing display names with these two strings.
	 */
	public static final String nextPageName = ChatColor.translateAlternateColorCodes('&',
		FastFood.getInstance().getConfig().getString("foodCentral.nextPage"));
	public static final String previousPageName = ChatColor.translateAlternateColorCodes('&',
			FastFood.getInstance().getConfig().getString("foodCentral.previousPage"));
	private static Pagination<ItemStack> pagination;

	public static void openPages(Player p) {
		// At 44 foods or fewer everything goes in one chest with no buttons and no page tracking;
		// exactly 45 already takes the paged route below.
		if (FoodManager.getFoods().size() < 45) {
			// The title has every & turned into §; onClick and onInventoryClose recognise the menu
			// by this same string.
			Inventory inv = Bukkit.createInventory(null, 54,
					FastFood.getInstance().getConfig().getString("foodCentral.menuName").replace("&", "§"));

			List<ItemStack> items = new ArrayList<ItemStack>();

			for (Food f : FoodManager.getFoods()) {
				ItemStack i = FastFood.getInstance().createHead(f.getLink());
				ItemMeta im = i.getItemMeta();
				im.setDisplayName(FastFood.getInstance().getConfig().getString("foodCentral.foodItemName")
						.replace("&", "§").replace("%name%", f.getName())
						.replace("%feed_amount%", String.valueOf(f.getFeedAmount()))
						.replace("%cost%", String.valueOf(f.getCost())));

				List<String> lore = new ArrayList<>();
				for (String s : FastFood.getInstance().getConfig().getStringList("foodCentral.foodItemLore")) {
					s = s.replace("&", "§");
					s = s.replace("%food%", f.getName());
					s = s.replace("%feed_amount%", String.valueOf(f.getFeedAmount()));
					s = s.replace("%cost%", String.valueOf(f.getCost()));
					s = s.replace("%description%", String.valueOf(f.getDescription()));
					s = s.replace("%link%", f.getLink());
					s = s.replace("&", "§");
					// Brackets are stripped after the placeholders are filled, so a description
					// whose String.valueOf form is [Crunchy] shows as Crunchy; any bracket in the
					// template or in the filled values goes too.
					s = s.replace("[", "");
					s = s.replace("]", "");
					lore.add(s);
				}

				im.setLore(lore);
				i.setItemMeta(im);
				items.add(i);
			}

			for (ItemStack i : items) {
				inv.addItem(i);
			}

			p.openInventory(inv);

			return;
		}

		List<ItemStack> items = new ArrayList<ItemStack>();

		for (Food f : FoodManager.getFoods()) {
			ItemStack i = FastFood.getInstance().createHead(f.getLink());
			ItemMeta im = i.getItemMeta();
			im.setDisplayName(FastFood.getInstance().getConfig().getString("foodCentral.foodItemName")
					.replace("&", "§").replace("%name%", f.getName())
					.replace("%feed_amount%", String.valueOf(f.getFeedAmount()))
					.replace("%cost%", String.valueOf(f.getCost())));

			List<String> lore = new ArrayList<>();
			for (String s : FastFood.getInstance().getConfig().getStringList("foodCentral.foodItemLore")) {
				s = s.replace("&", "§");
				s = s.replace("%food%", f.getName());
				s = s.replace("%feed_amount%", String.valueOf(f.getFeedAmount()));
				s = s.replace("%cost%", String.valueOf(f.getCost()));
				s = s.replace("%description%", String.valueOf(f.getDescription()));
				s = s.replace("[", "");
				s = s.replace("]", "");
				s = s.replace("%link%", f.getLink());
				s = s.replace("&", "§");
				lore.add(s);
			}

			im.setLore(lore);

			i.setItemMeta(im);

			items.add(i);
		}

		pagination = new Pagination<>(45 /* Five chest rows; the last row holds the buttons */, items);

		// Get the first page
		List<ItemStack> pageItems = pagination.getPage(0 /* Index of the page, starts at 0 */);

		// Create Holder
		Inventory inv = Bukkit.createInventory(null, 54,
				FastFood.getInstance().getConfig().getString("foodCentral.menuName").replace("&", "§"));

		// Add Items
		for (ItemStack i : pageItems)
			inv.addItem(i);

		// Add Buttons ( Next Page & Previous Page )
		ItemStack nextpage = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
		ItemMeta nextpg = nextpage.getItemMeta();
		nextpg.setDisplayName(FoodPageManager.nextPageName);
		nextpage.setItemMeta(nextpg);
		// Slot 53 ends the bottom row and slot 45 (set below) starts it, outside the 0–44 slots
		// that addItem fills first for a page of up to 45 heads.
		inv.setItem(53, nextpage);

		ItemStack prevpage = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
		ItemMeta prevpg = prevpage.getItemMeta();
		prevpg.setDisplayName(FoodPageManager.previousPageName);
		prevpage.setItemMeta(prevpg);
		inv.setItem(45, prevpage);

		// Set Player Page
		Pagination.getPageNumber().put(p, 0);
		// Remember the player's inventory for page switching
		Pagination.getInventoryPlayer().put(p, inv);

		// Open it
		p.openInventory(inv);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Clicks outside this menu, on empty slots, in the player's own inventory or on items
		// without a display name return here uncancelled.
		if (!e.getView().getTitle()
				.equals(FastFood.getInstance().getConfig().getString("foodCentral.menuName").replace("&", "§")))
			return;
		if (e.getCurrentItem() == null)
			return;
		if (e.getCurrentItem().getType() == Material.AIR)
			return;
		if (e.getClickedInventory() == p.getInventory())
			return;
		if (e.getCurrentItem().hasItemMeta() == false)
			return;
		if (e.getCurrentItem().getItemMeta().hasDisplayName() == false)
			return;
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals(nextPageName)) {
			// The last page is at index totalPages() - 1, where the page number stops.
			if (Pagination.getPlayerPage(p) == pagination.totalPages() - 1) {
				e.setCancelled(true);
				return;
			}
			e.setCancelled(true);
			// The page is advanced before getPage reads it back, so with page 0 shown a click
			// loads index 1 into the same stored chest; the buttons are set again because clear()
			// removed them.
			Pagination.getPageNumber().put(p, Pagination.getPlayerPage(p) + 1);
			List<ItemStack> pageItems = pagination.getPage(Pagination.getPlayerPage(p) /* Index of the page */);
			Inventory inv = Pagination.getInventoryPlayer().get(p);
			inv.clear();
			for (ItemStack i : pageItems)
				inv.addItem(i);

			ItemStack nextpage = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
			ItemMeta nextpg = nextpage.getItemMeta();
			nextpg.setDisplayName(FoodPageManager.nextPageName);
			nextpage.setItemMeta(nextpg);
			inv.setItem(53, nextpage);

			ItemStack prevpage = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
			ItemMeta prevpg = prevpage.getItemMeta();
			prevpg.setDisplayName(FoodPageManager.previousPageName);
			prevpage.setItemMeta(prevpg);
			inv.setItem(45, prevpage);
		}

		if (e.getCurrentItem().getItemMeta().getDisplayName().equals(previousPageName)) {
			if (Pagination.getPlayerPage(p) == 0) {
				e.setCancelled(true);
				return;
			}

			if (Pagination.getPlayerPage(p) > 0) {
				e.setCancelled(true);
				// The earlier page is loaded first and the lower index is stored only at the end;
				// e.g. on page 2 this shows index 1 and then records 1.
				List<ItemStack> pageItems = pagination.getPage(Pagination.getPlayerPage(p) - 1 /* Index of the page */);
				Inventory inv = Pagination.getInventoryPlayer().get(p);
				inv.clear();
				for (ItemStack i : pageItems)
					inv.addItem(i);

				ItemStack nextpage = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
				ItemMeta nextpg = nextpage.getItemMeta();
				nextpg.setDisplayName(FoodPageManager.nextPageName);
				nextpage.setItemMeta(nextpg);
				inv.setItem(53, nextpage);

				ItemStack prevpage = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
				ItemMeta prevpg = prevpage.getItemMeta();
				prevpg.setDisplayName(FoodPageManager.previousPageName);
				prevpage.setItemMeta(prevpg);
				inv.setItem(45, prevpage);

				Pagination.getPageNumber().put(p, Pagination.getPlayerPage(p) - 1);
			}

		}

		// No return follows the page branches, so every click that passed the filters reaches this
		// loop. A buy fires only when the colour-stripped display name equals a food's name,
		// ignoring case. Since openPages fills the name from foodCentral.foodItemName, this holds
		// when the template renders to the name alone, e.g. &6%name%.
		for (Food f : FoodManager.getFoods()) {
			String itemName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
			if (itemName.equalsIgnoreCase(f.getName()) && e.getView().getTitle()
					.equals(FastFood.getInstance().getConfig().getString("foodCentral.menuName").replace("&", "§"))) {

				e.setCancelled(true);
				// The purchase is left to listeners of FoodBuyEvent, which receives the food's
				// cost; cancelling keeps the head in the menu.
				Bukkit.getPluginManager().callEvent(new FoodBuyEvent(p, f, f.getCost()));
			}
		}

	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		if (e.getInventory() == null)
			return;
		// One-chest menus never record a page, so closing them returns here; otherwise both
		// entries go only if the closed view's title matches, ignoring case.
		if (Pagination.getPageNumber().containsKey(p) == false)
			return;

		if (e.getView().getTitle().equalsIgnoreCase(
				FastFood.getInstance().getConfig().getString("foodCentral.menuName").replace("&", "§"))) {
			Pagination.getPageNumber().remove(p);
			Pagination.getInventoryPlayer().remove(p);
		}
	}
}
