/*
 * Completes a food purchase raised as a FoodBuyEvent. It checks the buy permission when the food
 * demands one, then checks the player's balance against the event's cost. On success it gives a
 * head item built from the food's link, with a configured name and lore from foods.yml and the NBT
 * integer food=1 that the eat listener looks for, and then withdraws money from the economy.
 */
package com.alneren.events;

import com.alneren.FastFood;
import com.alneren.food.Food;
import com.food.api.nbt.NBTItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FoodBuy implements Listener{

	@EventHandler(priority = EventPriority.MONITOR)
	public void onFoodBuy(FoodBuyEvent e) {
		Player p = e.getPlayer();
		Food f = e.getFood();
		double cost = e.getCost();
		// The permission check applies only to foods whose permission flag is set; otherwise
		// anyone may buy.
		if(!p.hasPermission(f.getBuyPerm()) && f.isPermission())
		{
			p.sendMessage(FastFood.getMessage("prefix") + " " + FastFood.getMessage("noPermission"));
			return;
		}
		// A balance equal to the cost is enough: a balance of 5 against a cost of 5 is not less,
		// so the purchase goes ahead.
		if(!(FastFood.getEconomy().getBalance(p) < cost)) {
			p.sendMessage(FastFood.getMessage("prefix") + " " + FastFood.getMessage("foodBought").replace("{food}", f.getName()));
			ItemStack item = FastFood.getInstance().createHead(f.getLink());
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(FastFood.getInstance().getConfig().getString("foodItem.itemName").replace("&", "§").replace("{food}", f.getName()));
			List<String> lore = new ArrayList<String>();
			YamlConfiguration co = FastFood.getConfig("foods.yml");
			// Lore lines are looked up under the foods.yml key: the food name lowercased, without spaces.
			for(String l : co.getStringList("foods." + f.getName().toLowerCase().replace(" ", "") + ".description")) {
				l = l.replace("{food}", f.getName());
				l = l.replace("{feed_amount}", String.valueOf(f.getFeedAmount()));
				l = l.replace("{cost}", String.valueOf(f.getCost()));
				l = l.replace("{link}", f.getLink());
				l = l.replace("&", "§");
				lore.add(ChatColor.translateAlternateColorCodes('&', l.replace("[","").replace("]","")));
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
			NBTItem i = new NBTItem(item);
			// Without this tag, FoodInteract ignores the item even if its name matches a food.
			i.setInteger("food", 1);
			p.getInventory().addItem(i.getItem());
			FastFood.getEconomy().withdrawPlayer(p, f.getCost());
		} else {
			p.sendMessage(FastFood.getMessage("prefix") + " " + FastFood.getMessage("notEnoughMoney"));
		}
	}
}
