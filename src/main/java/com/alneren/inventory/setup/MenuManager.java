/*
 * Keeps setup menus by id and forwards clicks in the food central view, the cooker view or any
 * view titled with "Setup Food" to a registered menu, cancelling the click.
 */
package com.alneren.inventory.setup;

import com.alneren.FastFood;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuManager implements Listener {

	private static Map<String, Menu> menus = new HashMap<String, Menu>();
	private static List<String> inventoryNames = new ArrayList<>();

	public MenuManager() {
		inventoryNames.add(FastFood.getInstance().getConfig().getString("foodCentral.menuName").replace("&", "§"));
		inventoryNames.add(FastFood.getInstance().getConfig().getString("cooker.menuName").replace("&", "§"));
	}

	public static void registerMenu(String id, Menu menu) {
		menus.put(id, menu);
	}

	public static Menu getMenu(String id) {
		return menus.get(id);
	}

	@EventHandler
	public void onPlayerClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getWhoClicked() instanceof Player) {
			if (e.getCurrentItem() == null)
				return;

			// The title test does not depend on m, so only the first menu the HashMap yields gets
			// the click, and with several registered the choice follows map order; with none,
			// nothing is cancelled.
			for (Menu m : menus.values()) {
				for (String s : inventoryNames) {
					if (e.getView().getTitle().equalsIgnoreCase(s) || e.getView().getTitle().contains("Setup Food")) {
						m.click(e.getCurrentItem(), p);
						e.setCancelled(true);
						return;
					}
				}
			}
		}
	}
}
