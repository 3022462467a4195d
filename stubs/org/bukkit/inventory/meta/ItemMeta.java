package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

/** Stand-in for Bukkit's ItemMeta: a name, lore and the tags of the persistent data container. */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private PersistentDataContainer data = new PersistentDataContainer();

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Returns the stored list itself, so edits change this meta, unlike Bukkit, which returns a
	 * copy.
	 */
	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.data = (PersistentDataContainer) data.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && getClass() == meta.getClass() && Objects.equals(displayName, meta.displayName)
				&& Objects.equals(lore, meta.lore) && data.equals(meta.data);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, data);
	}

	@Override
	public String toString() {
		return "\"" + getDisplayName() + "\"" + (lore == null ? "" : " lore " + lore) + (data.isEmpty() ? "" : " tags " + data);
	}
}
