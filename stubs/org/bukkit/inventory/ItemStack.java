package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in for Bukkit's ItemStack: getItemMeta hands out a copy, setItemMeta stores one. */
public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/** The data value (a skull's kind, a coal's variant) has nothing to change here. */
	public ItemStack(Material type, int amount, short damage) {
		this(type, amount);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		// Never null here; Bukkit gives null for air.
		return meta != null ? meta.clone() : type == Material.LEGACY_SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** Alike but for the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && Objects.equals(meta, other.meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
