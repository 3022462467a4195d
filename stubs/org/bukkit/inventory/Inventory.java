package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory: slots of items; alike items stack up to 64. */
public class Inventory {

	final String title;
	private final ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void clear() {
		java.util.Arrays.fill(contents, null);
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < contents.length; i++) {
			// Matches only this very object; Bukkit removes every stack equal in type and amount.
			if (contents[i] == item) {
				contents[i] = null;
			}
		}
	}

	/** Tops up alike stacks first, then fills empty slots; what does not fit is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < contents.length && left > 0; i++) {
					if (pass == 0 ? !item.isSimilar(contents[i]) : contents[i] != null) {
						continue;
					}
					if (contents[i] == null) {
						contents[i] = item.clone();
						contents[i].setAmount(0);
					}
					int added = Math.min(left, 64 - contents[i].getAmount());
					contents[i].setAmount(contents[i].getAmount() + added);
					left -= added;
				}
			}
		}
	}
}
