/*
 * Builds an 18-slot setup inventory in which each icon starts a chat prompt for one property of a
 * new food, and a Create icon writes the collected values to foods.yml. A property click records
 * which property the player is setting in FastFood.getCreateTask(), closes the inventory and asks
 * for the value in chat. Create reads the player's in-progress Food from FastFood.getFoodTask(),
 * copies it, writes its fields under a key derived from its name, saves the file and clears the
 * player's create-task entry.
 */
package com.alneren.inventory.setup.menus;

import com.alneren.FastFood;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;
import com.alneren.inventory.ItemStackBuilder;
import com.alneren.inventory.setup.Menu;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class SetupFoodMenu extends Menu implements Listener {
	
	public SetupFoodMenu() {
		// 18 slots are two rows of nine, so valid slots run from 0 to 17.
		super("§e§lSetup Food", 18);
	}
	
	@Override
	public void registerItems() {
		Food food = FoodManager.getFoods().get(FoodManager.getFoods().size() - 1);
		inv.setItem(0, new ItemStackBuilder(Material.NAME_TAG)
				.setDisplayName("§aName").build());
		inv.setItem(1, new ItemStackBuilder(Material.COBWEB)
				.setDisplayName("§aDescription").build());
		inv.setItem(2, new ItemStackBuilder(Material.ITEM_FRAME)
				.setDisplayName("§aLink").build());
		inv.setItem(3, new ItemStackBuilder(Material.COOKED_BEEF)
				.setDisplayName("§aFeed Amount").build());
		inv.setItem(4, new ItemStackBuilder(Material.GOLDEN_CARROT)
				.setDisplayName("§aSaturation").build());
		inv.setItem(5, new ItemStackBuilder(Material.EMERALD)
				.setDisplayName("§aCost").build());
		inv.setItem(6, new ItemStackBuilder(Material.LEGACY_GOLD_RECORD)
				.setDisplayName("§aSound").build());
		inv.setItem(7, new ItemStackBuilder(Material.BARRIER)
				.setDisplayName("§aPermission to Buy").build());
		inv.setItem(8, new ItemStackBuilder(Material.BARRIER)
				.setDisplayName("§aPermission to Eat").build());
		inv.setItem(9, new ItemStackBuilder(Material.FURNACE)
				.setDisplayName("§aCooked Feed Amount").build());
		// Slot 17 is the last slot of the second row, which keeps Create apart from the property
		// icons in slots 0 to 9.
		inv.setItem(17, new ItemStackBuilder(Material.EMERALD_BLOCK).setDisplayName("§a§lCreate")
				.setLore(" ", "§cMake sure you set all of the", "§cproperties before creating or else", "§cthe plugin will break!").build());
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void click(ItemStack item, Player player) {
		// An item with no meta has no display name to match, so the click does nothing.
		if(item.getItemMeta() == null) {
			return;
		}
		// Each branch matches a substring of the display name, colour codes included, and the
		// checks are separate ifs, so a name containing two keywords would run both branches.
		if(item.getItemMeta().getDisplayName().contains("Name")) {
			player.closeInventory();
			// put replaces any earlier entry, so the property prompted last is the one the
			// player's next input applies to.
			FastFood.getCreateTask().put(player, "name");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a name for the food!");
		}
		
		if(item.getItemMeta().getDisplayName().contains("Description")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "desc");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a description " + " for the food!");
		} 

		if(item.getItemMeta().getDisplayName().contains("Link")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "link");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a link for the food!");
		}
		
		// "Cooked Feed Amount" also contains "Feed Amount", so this exclusion stops slot 9 from
		// running this branch as well and sending two prompts.
		if(item.getItemMeta().getDisplayName().contains("Feed Amount")
				&& !item.getItemMeta().getDisplayName().contains("Cooked Feed Amount")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "feedAmount");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a feed amount for the food!");
		}
		
		if(item.getItemMeta().getDisplayName().contains("Saturation")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "saturation");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a saturation amount for the food!");
		}
		
		
		if(item.getItemMeta().getDisplayName().contains("Cost")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "cost");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a cost for the food!");
		}
		
		if(item.getItemMeta().getDisplayName().contains("Sound")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "sound");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a sound for the food!");
		}
		
		// Both permission icons use BARRIER, so the words "Buy" and "Eat" in their names are all
		// that tells them apart.
		if(item.getItemMeta().getDisplayName().contains("Buy")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "buyPerm");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a buy permission for the food!");
		}
		
		if(item.getItemMeta().getDisplayName().contains("Eat")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "eatPerm");
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a eat permission for the food!");
		}
		
		if(item.getItemMeta().getDisplayName().contains("Cooked Feed Amount")) {
			player.closeInventory();
			FastFood.getCreateTask().put(player, "cookedFeedAmount");;
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aEnter a cooked feed amount for the food!");
		}
		
		if(item.getItemMeta().getDisplayName().contains("Create")) {
			player.closeInventory();
			// The player needs an entry in the food-task map here, because myFood is dereferenced
			// at once; the lore at slot 17 asks for every property to be set first.
			Food myFood = FastFood.getFoodTask().get(player);
			// Copies the collected values into a new Food, with APPLE as the material, literal
			// flags, and a fresh empty list as the last argument.
			Food food = new Food(myFood.getName(), myFood.getDescription(),
					myFood.getLink(), myFood.getCost(), myFood.getFeedAmount(),
					myFood.getSaturation(), true, myFood.getSound(), myFood.getEatPerm(),
					myFood.getBuyPerm(), Material.APPLE, true, false, myFood.getCookedFeedAmount(),  myFood.getCmds(), new ArrayList<>());
			
			YamlConfiguration c = FastFood.getConfig("foods.yml");
			
			// The key comes from the name lowercased with spaces removed, so "Big Mac" is stored
			// under foods.bigmac. A second food whose name differs only in case or spaces writes
			// to the same key and overwrites the first.
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".name", food.getName());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".description", food.getDescription());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".link", food.getLink());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".feed-amount", food.getFeedAmount());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".saturation", food.getSaturation());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".cost", food.getCost());
			// Stores the enum constant's name, so a sound must have been set before Create.
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".sound", food.getSound().name());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".commands", food.getCmds());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".permission-to-buy", food.getBuyPerm());
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".permission-to-eat", food.getEatPerm());
			// Material, cookable and permission are written as fixed values, whatever the player
			// entered.
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".material", "STONE");
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".cookable", true);
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".permission", false);
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".cooked-feed-amount", food.getCookedFeedAmount());
			// potionEffects starts as an empty list.
			c.set("foods." + food.getName().toLowerCase().replace(" ", "") +
					".potionEffects", new ArrayList<String>());
			
			// Removes the in-progress Food from FoodManager's list. The saved entry only shows in
			// game after /food reload, as the message below says.
			FoodManager.getFoods().remove(myFood);
			// Writes foods.yml to disk once every field has been set.
			FastFood.getInstance().getFileManager().getConfig("foods.yml").save();
			// Clears the player's pending property, so later chat input is no longer read as setup
			// input.
			FastFood.getCreateTask().remove(player);
			player.sendMessage("§a§l[§a§lFood Setup§a§l] §aSuccessfully created food! Do §7/food reload §ato add in-game.");
		}
		
	}
}
