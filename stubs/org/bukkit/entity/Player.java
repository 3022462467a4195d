package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in for Bukkit's Player: an op has every permission, anyone else none. Joins full, at 20. */
public class Player extends CommandSender {

	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private InventoryView view;
	private boolean op;
	private int foodLevel = 20;
	private float saturation = 5;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Null when no menu is open, unlike Bukkit, which then returns the view of the player's own
	 * inventory.
	 */
	public InventoryView getOpenInventory() {
		return view;
	}

	/** Closes the open menu first, as the client does. */
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new InventoryView(inventory);
		Bukkit.getServer().out.println(getName() + " opens " + view.getTitle());
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, view));
			Bukkit.getServer().out.println(getName() + " closes " + view.getTitle());
			view = null;
		}
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		// Returns a live view of the stored effects, unlike Bukkit, which returns a new collection
		// on each call.
		return effects.values();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().out.println(getName() + " hears " + sound);
	}

	public Location getLocation() {
		return location;
	}
}
