/*
 * Holds the settings of one food as read from foods.yml by FoodManager: its name, head link,
 * price, feed values, permissions, sound, commands and potion effects. The buy and eat listeners
 * read it through getters; setters replace a field with no checks.
 */
package com.alneren.food;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;

public class Food {
	
	/**
	 * link is passed to createHead to build the bought item and replaces {link} in its lore.
	 */
	private String name,link;
	/**
	 * description holds lines whose %-placeholders FoodManager has already filled in; the buy
	 * listener builds its lore from foods.yml instead.
	 */
	private List<String> description;
	/**
	 * cost is what the buy listener withdraws; saturation is added to the player's saturation on
	 * each eat.
	 */
	private float cost, saturation;
	private int feedAmount;
	private boolean enabled;
	private Sound sound;
	/**
	 * Both permission nodes are checked only when permission is true.
	 */
	private String eatPerm,buyPerm;
	private Material material;
	private boolean cookable, permission;
	/**
	 * Extra food level given on top of feedAmount when the eaten item carries the NBT boolean
	 * cooked.
	 */
	private int cookedFeedAmount;
	/**
	 * Commands dispatched from the console on each eat, after %player% is replaced.
	 */
	private List<String> cmds;
	private List<PotionEffect> potionEffects;
	
	/**
	 * Every field other than name keeps its Java default: null lists and strings, zero numbers and
	 * false flags.
	 */
	public Food(String name) {
		this.name = name;
	}
	
	/**
	 * Lists are stored as given, not copied, so later changes to them show through the getters.
	 */
	public Food(String name, List<String> description, String link, float cost, int feedAmount, float saturation, boolean enabled, Sound sound, String eatPerm, String buyPerm, Material material, boolean cookable, boolean permission, int cookedFeedAmount, List<String> cmds, List<PotionEffect> potionEffects) {
		this.name = name;
		this.description = description;
		this.link = link;
		this.cost = cost;
		this.feedAmount = feedAmount;
		this.saturation = saturation;
		this.enabled = enabled;
		this.sound = sound;
		this.eatPerm = eatPerm;
		this.buyPerm = buyPerm;
		this.material = material;
		this.cookable = cookable;
		this.permission = permission;
		this.cookedFeedAmount = cookedFeedAmount;
		this.cmds = cmds;
		this.potionEffects = potionEffects;
	}
	
	public String getName() {
		return name;
	}
	
	public List<String> getCmds() {
		return this.cmds;
	}
	
	public void setCmds(List<String> cmds) {
		this.cmds = cmds;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public List<String> getDescription() {
		return description;
	}
	
	public void setDescription(List<String> description) {
		this.description = description;
	}
	
	public String getLink() {
		return link;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public float getCost() {
		return cost;
	}
	
	public void setCost(float cost) {
		this.cost = cost;
	}
	
	public int getFeedAmount() {
		return feedAmount;
	}
	
	public void setFeedAmount(int feedAmount) {
		this.feedAmount = feedAmount;
	}
	
	public float getSaturation() {
		return saturation;
	}
	
	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public Sound getSound() {
		return sound;
	}
	
	public void setSound(Sound sound) {
		this.sound = sound;
	}
	
	public String getEatPerm() {
		return eatPerm;
	}
	
	public void setEatPerm(String eatPerm) {
		this.eatPerm = eatPerm;
	}
	
	public String getBuyPerm() {
		return buyPerm;
	}

	public void setBuyPerm(String buyPerm) {
		this.buyPerm = buyPerm;
	}

	public Material getMaterial() {
		return material;
	}
	
	public void setMaterial(Material material) {
		this.material = material;
	}
	
	public boolean isCookeable() {
		return cookable;
	}
	
	public void setCookeable(boolean cookable) {
		this.cookable = cookable;
	}
	
	public boolean isPermission() {
		return permission;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}
	
	public int getCookedFeedAmount() {
		return cookedFeedAmount;
	}
	
	public void setCookedFeedAmount(int cookedFeedAmount) {
		this.cookedFeedAmount = cookedFeedAmount;
	}
	
	public List<PotionEffect> getPotionEffects() {
		return potionEffects;
	}

	public void setPotionEffects(List<PotionEffect> potionEffects) {
		this.potionEffects = potionEffects;
	}
}
