/*
 * Executor for /food. Only players are handled, and they first need epicfood.main. The first
 * argument then picks a subcommand: give, create, delete, list, info or reload, each with its own
 * permission. Subcommands read and change FoodManager's shared food list, and delete also edits
 * foods.yml through FastFood's static helpers. Every path returns true, so Bukkit never prints the
 * usage text.
 */
package com.alneren.commands;

import com.alneren.FastFood;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;
import com.alneren.inventory.setup.MenuManager;
import com.alneren.inventory.setup.menus.SetupFoodMenu;
import com.food.api.nbt.NBTItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class FoodCommand implements CommandExecutor {

	private JavaPlugin javaPlugin;
	
	public FoodCommand(JavaPlugin javaPlugin) {
		this.javaPlugin = javaPlugin;
	}
	public JavaPlugin getJavaPlugin() {
		return javaPlugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders fall through to the final return with no message.
		if (sender instanceof Player) {
			Player player = (Player) sender;
		if (command.getName().equalsIgnoreCase("food")) {
			if(!player.hasPermission("epicfood.main")) {
				player.sendMessage(FastFood.getMessage("noPermission"));
				return true;
			}
			// With no arguments, only the help text is shown.
			if (args.length == 0) {
				player.sendMessage("§8*--------------------------------------------");
				player.sendMessage("  §6§l" + FastFood.getMessage("prefix") + "§8");
				player.sendMessage(" ");
				player.sendMessage("§3§lPlayer Commands");
				player.sendMessage("§7/foodshop §e- Access the food shop menu");
				player.sendMessage(" ");
				player.sendMessage("§3§lAdmin Commands");
				player.sendMessage("§7/food create §e- Create foods in GUI");
				player.sendMessage("§7/food delete <Food> §e- Delete food");
				player.sendMessage("§7/food give §c<Player> <Food> <Amount> §e- Give a player food");
				player.sendMessage("§7/food list §e- List all of the existing foods");
				player.sendMessage("§7/food info §e- Information about the plugin");
				player.sendMessage("§7/food reload §e- Reload the plugin");
				player.sendMessage("§8*--------------------------------------------");
				return true;
			}

			// The subcommand name is matched case-insensitively.
			String cmd = args[0];
			if(cmd.equalsIgnoreCase("give")) {
				if(!player.hasPermission("epicfood.give")) {
					player.sendMessage(FastFood.getMessage("noPermission"));
					return true;
				}
				// Arguments are checked one at a time, so an unknown player is reported before a
				// missing or unknown food, and the food before the amount.
				if(args.length == 1) {
					player.sendMessage(FastFood.getMessage("prefix") + " §cYou must specify a player, food, and amount!");
					return true;
				}
				// Bukkit.getPlayer looks only at online players.
				Player target = Bukkit.getPlayer(args[1]);
				if(target == null) {
					player.sendMessage(FastFood.getMessage("prefix") + " §cPlayer not found!");
					return true;
				}
				
				if(args.length == 2) {
					player.sendMessage(FastFood.getMessage("prefix") + " §cYou must specify a good, and amount!");
					return true;
				}
				
				// Underscores let multi-word names be typed, e.g. "Big_Burger" looks up "Big
				// Burger".
				Food food = FoodManager.getFood(args[2].replace("_", " "));
				if(food == null) {
					player.sendMessage(FastFood.getMessage("prefix") + " §cThat food does not exist!");
					return true;
				}
				
				if(args.length == 3) {
					player.sendMessage(FastFood.getMessage("prefix") + " §cYou must specify a number!");
					return true;
				}
				
				
				try {
					// Parsing happens before the loop, so a non-number gives nothing; zero or a
					// negative amount runs no iterations and also gives nothing.
					int amount = Integer.parseInt(args[3]);
					for (int i = 0; i < amount; i++) {
		                ItemStack item = FastFood.getInstance().createHead(food.getLink());
		                ItemMeta meta = item.getItemMeta();
		                // foodItem.itemName from config.yml with {food} filled in, e.g. "&e{food}"
		                // with "Pizza" gives "§ePizza".
		                meta.setDisplayName(FastFood.getInstance().getConfig().getString("foodItem.itemName").replace("&", "§").replace("{food}", food.getName()));
		                
		                List<String> lore = new ArrayList<>();

		                meta.setLore(lore);
		                
		                item.setItemMeta(meta);
						
		                // Tags the head with integer "food" = 1; the item from getItem(), not the
		                // untagged original, is what goes into the inventory.
		                NBTItem nbtItem = new NBTItem(item);
						nbtItem.setInteger("food", 1);
						
						target.getInventory().addItem(nbtItem.getItem());
					}
				} catch (NumberFormatException e) {
					player.sendMessage("§4§lUnhandled Exception Occurred: NumberFormatException");
					player.sendMessage("§7You must use an amount that is alphanumeric!");
				}
				return true;
				
			}else if(cmd.equalsIgnoreCase("create")) {
				if(!player.hasPermission("epicfood.create")) {
					player.sendMessage(FastFood.getMessage("prefix") + " "+ FastFood.getMessage("noPermission"));
					return true;
				}
				// Placeholder food named after the current list size, e.g. with 3 foods it is
				// named "3"; it joins the shared list before the setup menu opens.
				Food food = new Food(String.valueOf(FoodManager.getFoods().size()), new ArrayList<>(), "", 0f, 0, 0f, true, null, "", "", null, true, false, 0, new ArrayList<>(), new ArrayList<>());
				FoodManager.getFoods().add(food);
				// A fresh SetupFoodMenu is registered under "setup" on each create and its
				// inventory is opened.
				MenuManager.registerMenu("setup", new SetupFoodMenu());
				player.openInventory(MenuManager.getMenu("setup").inv);
				return true;
			}else if(cmd.equalsIgnoreCase("delete")) {
				if(!player.hasPermission("epicfood.delete")) {
					player.sendMessage(FastFood.getMessage("prefix") + " "+ FastFood.getMessage("noPermission"));
					return true;
				}
				if(args.length == 1) {
					player.sendMessage("§c§lCorrect Usage: §c/food delete <Name>");
					return true;
				}
				// As in give, underscores in the argument become spaces.
				String foodName = args[1].replace("_", " ");
				if(FoodManager.getFood(foodName) == null) {
					player.sendMessage("§cThe food §c§l"+foodName+" §cdoes not exist!");
					return true;
				}
				
				YamlConfiguration config = FastFood.getConfig("foods.yml");
				// The foods.yml key is the lowercased name with spaces removed, e.g. "Big Burger"
				// becomes foods.bigburger; setting it to null removes that section before the file
				// is saved.
				config.set("foods." + FoodManager.getFood(foodName).getName().toLowerCase().replace(" ", ""), null);
				FastFood.getInstance().getFileManager().getConfig("foods.yml").save();
				// The food is looked up again and removed from the in-memory list only after the
				// file is saved.
				FoodManager.getFoods().remove(FoodManager.getFood(foodName));
				player.sendMessage("§c§l[Food Manager] §cSuccessfully deleted! ");
				return true;
			}else if(cmd.equalsIgnoreCase("list")) {
				if(!player.hasPermission("epicfood.list")) {
					player.sendMessage(FastFood.getMessage("prefix") + " "+ FastFood.getMessage("noPermission"));
					return true;
				}
				player.sendMessage("§8*--------------------------------------------");
				player.sendMessage(" ");
				player.sendMessage("  §6§lFood §8"+ FoodManager.getFoods().size() +" foods");
				player.sendMessage(" ");
				for(Food food : FoodManager.getFoods()) {
					// The description is turned into a string and its brackets are removed, e.g. a
					// list [Tasty, Hot] prints as "Tasty, Hot".
					player.sendMessage("§f"+food.getName() + " §e"+(food.getDescription() + "").replace("[", "").replace("]", ""));
				}
				return true;
			}else if(cmd.equalsIgnoreCase("info")) {
				if(!player.hasPermission("epicfood.info")) {
					player.sendMessage(FastFood.getMessage("prefix") + " "+ FastFood.getMessage("noPermission"));
					return true;
				}
				player.sendMessage("§a" +FastFood.getMessage("prefix") +" is a plugin that adds the feature that you can create a custom foods with custom head textures from a database!");
				return true;
			}else if(cmd.equalsIgnoreCase("reload")) {
				if(!player.hasPermission("epicfood.reload")) {
					player.sendMessage(FastFood.getMessage("prefix") + " "+ FastFood.getMessage("noPermission"));
					return true;
				}
				// The count is taken before clearing, and reload refills the list from the files.
				// The difference is a net count, e.g. 5 before and 7 after reports 2 new; equal or
				// fewer gives the "no new foods" message.
				int foodsBefore = FoodManager.getFoods().size();

				FoodManager.getFoods().clear();
				FoodManager.reload();


				int foodsAfter = FoodManager.getFoods().size();
				int dif = foodsAfter - foodsBefore;
				player.sendMessage("§b§l[EpicFood Reloader] §bSuccessfully reloaded §aFood v§a"+FastFood.getInstance().getDescription().getVersion()+"§b!");
				player.sendMessage("§b§l[EpicFood Reloader] §bMake Sure You Reloaded The Plugin 2 Times Or The Reload Is Not Gonna Work!");
				if(foodsAfter > foodsBefore) {
					player.sendMessage("§b§l[EpicFood Reloader] §bFound §a" + dif + " §bnew field(s). §7Adding them to the food list!");
				}else {
					player.sendMessage("§b§l[EpicFood Reloader] §bNo new foods found in the files.");
				}
				return true;
			}
			// Reached only when the first argument matches none of the subcommands above.
			player.sendMessage("§c§lInvalid Command!");
			return true;
		 }
	}
		return true;
	}

	
	
		
	}
