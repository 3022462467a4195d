/*
 * Parses foods.yml into Food objects kept in one static list shared by the whole plugin. The
 * constructor and reload both walk every key under foods, read that section's values, build the
 * potion effects and add one Food per key. Neither clears the list first, so each run appends to
 * what is already there. getFoods hands out that live list to the eat listener, and getFood looks
 * a food up by name.
 */
package com.alneren.food;

import com.alneren.FastFood;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FoodManager {
	
	/**
	 * Static, so every FoodManager instance and the static methods share and add to the same list.
	 */
	private static List<Food> foods = new ArrayList<Food>();
	
	public FoodManager() {
		YamlConfiguration file = FastFood.getConfig("foods.yml");
		// getKeys(false) returns only the direct children of foods, one per food entry.
		for(String key : file.getConfigurationSection("foods").getKeys(false))
		{
			String name = file.getString("foods." + key + ".name");
			List<String> description = new ArrayList<String>();
			// Description, its placeholder values and the potion effects come from the food's own
			// section, under the loop key.
			for(String l : file.getStringList("foods." + key + ".description")) {
				// These placeholders use percent signs, unlike the brace placeholders the buy
				// listener fills when it builds lore.
				l = l.replace("%food%", name);
				l = l.replace("%feed_amount%", String.valueOf(file.getInt("foods." + key + ".feed-amount")));
				l = l.replace("%saturation%", String.valueOf(file.getDouble("foods." + key + ".saturation")));
				l = l.replace("%cost%", String.valueOf(file.getDouble("foods." + key + ".cost")));
				l = l.replace("&", "§");
				description.add(l);
			}
			String link = file.getString("foods." + key + ".link");
			Integer feedAmount = file.getInt("foods." + key + ".feed-amount");
			Float saturation = (float) file.getDouble("foods." + key + ".saturation");
			Float cost = (float) file.getDouble("foods." + key + ".cost");
			String sound = file.getString("foods." + key + ".sound");
			List<String> cmds = file.getStringList("foods." + key + ".commands");
			String buyPerm = file.getString("foods." + key + ".permission-to-buy");
			String eatPerm = file.getString("foods." + key + ".permission-to-eat");
			// matchMaterial returns null for a name it does not recognise, and that null is stored
			// as is.
			Material material = Material.matchMaterial(file.getString("foods." + key + ".material"));
			boolean cookeable = file.getBoolean("foods." + key + ".cookable");
			boolean permission = file.getBoolean("foods." + key + ".permission");
			int cookedFeedAmount = file.getInt("foods." + key + ".cooked-feed-amount");
			List<PotionEffect> potionEffects = new ArrayList<>();
			for(String potionEffect : file.getStringList("foods." + key + ".potionEffects")) {
				// Format: TYPE|seconds|amplifier
				String[] parts = potionEffect.split("\\|");
				// An entry of SPEED|10|1 gives 10 * 20 = 200 ticks at amplifier 1. A missing part
				// or a non-number throws and stops the load.
				PotionEffect effect = new PotionEffect(PotionEffectType.getByName(parts[0]), Integer.valueOf(parts[1]) * 20, Integer.valueOf(parts[2]));
				potionEffects.add(effect);
			}
			// Sound.valueOf throws IllegalArgumentException for a name that is not a Sound
			// constant, ending the load at that key.
			Food f = new Food(name, description, link, cost, feedAmount, saturation, true, Sound.valueOf(sound), eatPerm, buyPerm, material, cookeable, permission, cookedFeedAmount, cmds, potionEffects);
			if(!f.isEnabled())
			{
				foods.add(f);
				foods.remove(f);
				continue;
			}
			foods.add(f);
		}
	}

	public static void reload() {
		YamlConfiguration file = FastFood.getConfig("foods.yml");
		for(String key : file.getConfigurationSection("foods").getKeys(false))
		{
			String name = file.getString("foods." + key + ".name");
			List<String> description = new ArrayList<String>();
			for(String l : file.getStringList("foods." + key + ".description")) {
				l = l.replace("%food%", name);
				l = l.replace("%feed_amount%", String.valueOf(file.getInt("foods." + key + ".feed-amount")));
				l = l.replace("%saturation%", String.valueOf(file.getDouble("foods." + key + ".saturation")));
				l = l.replace("%cost%", String.valueOf(file.getDouble("foods." + key + ".cost")));
				l = l.replace("&", "§");
				description.add(l);
			}
			String link = file.getString("foods." + key + ".link");
			Integer feedAmount = file.getInt("foods." + key + ".feed-amount");
			Float saturation = (float) file.getDouble("foods." + key + ".saturation");
			// reload reads the cost as a Double and narrows it with floatValue when building the
			// Food.
			Double cost = file.getDouble("foods." + key + ".cost");
			String sound = file.getString("foods." + key + ".sound");
			List<String> cmds = file.getStringList("foods." + key + ".commands");
			String buyPerm = file.getString("foods." + key + ".permission-to-buy");
			String eatPerm = file.getString("foods." + key + ".permission-to-eat");
			Material material = Material.matchMaterial(file.getString("foods." + key + ".material"));
			boolean cookeable = file.getBoolean("foods." + key + ".cookable");
			boolean permission = file.getBoolean("foods." + key + ".permission");
			int cookedFeedAmount = file.getInt("foods." + key + ".cooked-feed-amount");
			List<PotionEffect> potionEffects = new ArrayList<>();
			for(String potionEffect : file.getStringList("foods." + key + ".potionEffects")) {
				String[] parts = potionEffect.split("\\|");
				PotionEffect effect = new PotionEffect(PotionEffectType.getByName(parts[0]), Integer.valueOf(parts[1]) * 20, Integer.valueOf(parts[2]));
				potionEffects.add(effect);
			}
			Food f = new Food(name, description, link, cost.floatValue(), feedAmount, saturation, true, Sound.valueOf(sound), eatPerm, buyPerm, material, cookeable, permission, cookedFeedAmount, cmds, potionEffects);
			if(!f.isEnabled())
			{
				foods.add(f);
				foods.remove(f);
				continue;
			}
			// This runs inside the loop, once per food, reloading foods.yml through the file
			// manager and saving it with defaults copied. The keys being parsed still come from
			// file.
			FastFood.getInstance().getFileManager().getConfig("foods.yml").reload();
			FastFood.getInstance().getFileManager().getConfig("foods.yml").copyDefaults(true).save();
			foods.add(f);
		}
	}

	/**
	 * Returns the list itself, so callers see later loads and any changes they make.
	 */
	public static List<Food> getFoods() {
		return foods;
	}
	
	/**
	 * Comparison ignores case, so big mac finds Big Mac. The first match in list order wins, and
	 * null is returned when none matches.
	 */
	public static Food getFood(String name) {
		for(Food f : foods) {
			if(f.getName().equalsIgnoreCase(name)) {
				return f;
			}
		}
		return null;
	}
}
