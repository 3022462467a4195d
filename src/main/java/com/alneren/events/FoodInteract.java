/*
 * Lets a player eat a food item by right-clicking in the air. The item qualifies when its display
 * name contains the name of a food from FoodManager and its NBT integer food is 1; the eat
 * permission is then checked if the food requires one. Eating cancels the event, takes one item
 * from the held stack, adds food level and saturation, applies potion effects, runs the food's
 * console commands and plays its sound. A player already at food level 20 or more can eat only
 * when the config option eatWhenFull is true; otherwise a stomachExplode message is sent and the
 * item is kept.
 */
package com.alneren.events;

import com.alneren.FastFood;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;
import com.food.api.nbt.NBTItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class FoodInteract implements Listener{

	@EventHandler(priority = EventPriority.MONITOR)
	public void onRightHandClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only clicks in the air count; right-clicking a block never eats the item.
		if(e.getAction() == Action.RIGHT_CLICK_AIR) {
			if(e.getItem() != null && e.getItem().getType() != Material.AIR) {
				ItemMeta meta = e.getItem().getItemMeta();
				if(meta.hasDisplayName()) {
					for (Food f : FoodManager.getFoods())
					{
						NBTItem nbtItem = new NBTItem(e.getItem());
						// Matching is by substring, so a food named Fries also matches an item
						// called Cheese Fries. A name match whose item lacks food=1 lets the loop
						// try the next food.
						if(meta.getDisplayName().contains(f.getName()))
						{
							if(nbtItem.getInteger("food") == 1) {
								if(!p.hasPermission(f.getEatPerm()) && (f.isPermission())) {
									p.sendMessage(FastFood.getMessage("prefix") + " " + FastFood.getMessage("noPermission"));
								} else {
									// At 20 or more the player counts as full and eatWhenFull
									// decides; below 20, the else branch eats with the same steps
									// and no config check.
									if(p.getFoodLevel() >= 20) {
										if(FastFood.getInstance().getConfig().getBoolean("eatWhenFull")) {
											boolean cooked = nbtItem.getBoolean("cooked");
											e.setCancelled(true);
											// Off-hand slots do not exist on 1.8 servers, so
											// getHand is only consulted on other versions. The
											// off hand is emptied only by its last item.
											if (!Bukkit.getVersion().contains("1.8"))
											{
												if (e.getHand() == EquipmentSlot.OFF_HAND && e.getItem().getAmount() - 1 <= 0) {
													p.getInventory().setItemInOffHand(null);
												}
											}
											// A stack of 1 is removed from the inventory; a stack
											// of 3 drops to 2.
											if (e.getItem().getAmount() - 1 <= 0)
											{
												p.getInventory().remove(e.getItem());
											}
											else if (e.getItem().getAmount() - 1 > 0)
											{
												e.getItem().setAmount(e.getItem().getAmount() - 1);
											}
											// Cooked items get the cooked bonus on top of the
											// normal amount: a feed amount of 4 and a cooked
											// amount of 2 raise the level by 6.
											if(cooked) {
												p.setFoodLevel(p.getFoodLevel() + f.getCookedFeedAmount());
											}
											boolean juiced = nbtItem.getBoolean("juiced");
											// Juiced items go through the effect list here and
											// again below, so each effect is added twice.
											if(juiced) {
												for(PotionEffect ef : f.getPotionEffects()) {
													p.addPotionEffect(ef);
												}
											}
											p.setFoodLevel(p.getFoodLevel() + f.getFeedAmount());
											p.setSaturation(p.getSaturation() + f.getSaturation());
											for(PotionEffect ef : f.getPotionEffects()) {
												p.addPotionEffect(ef);
											}
											for(String cmd : f.getCmds()) {
												// Commands run as the console, with %player%
												// replaced by the eater's name.
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", p.getName()));
											}
											try {
												p.playSound(p.getLocation(), f.getSound(), 1, 1);
											}catch (Exception ex) {
												p.sendMessage("sound for " + f.getName());
												p.sendMessage("contact an owner immediately!");
											}
										} else {
											p.sendMessage(FastFood.getMessage("prefix") + " " + FastFood.getMessage("stomachExplode"));
											e.setCancelled(true);
										}
									} else {
										e.setCancelled(true);
										if (!Bukkit.getVersion().contains("1.8"))
										{
											if (e.getHand() == EquipmentSlot.OFF_HAND && e.getItem().getAmount() - 1 <= 0) {
												p.getInventory().setItemInOffHand(null);
											}
										}
										if (e.getItem().getAmount() - 1 <= 0)
										{
											p.getInventory().remove(e.getItem());
										}
										else if (e.getItem().getAmount() - 1 > 0)
										{
											e.getItem().setAmount(e.getItem().getAmount() - 1);
										}
										if(nbtItem.getBoolean("cooked")) {
											p.setFoodLevel(p.getFoodLevel() + f.getCookedFeedAmount());
										}
										if(nbtItem.getBoolean("juiced")) {
											for(PotionEffect ef : f.getPotionEffects()) {
												p.addPotionEffect(ef);
											}
										}
										p.setFoodLevel(p.getFoodLevel() + f.getFeedAmount());
										p.setSaturation(p.getSaturation() + f.getSaturation());
										for(PotionEffect ef : f.getPotionEffects()) {
											p.addPotionEffect(ef);
										}
										for(String cmd : f.getCmds()) {
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replace("%player%", p.getName()));
										}
										try {
											p.playSound(p.getLocation(), f.getSound(), 1, 1);
										} catch(Exception ex) {
											p.sendMessage("sound for " + f.getName());
											p.sendMessage("contact an owner immediately!");
										}
									}
								}
								// Only the first matching food is handled
								return;
							}
						}
					}
				}
			}
		}
	}
	
	private int taskId = 1;
}
