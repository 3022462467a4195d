package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory: 36 slots, a held slot and an off hand. */
public class PlayerInventory extends Inventory {

	private int heldItemSlot;
	private ItemStack offHand;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		this.heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		return getItem(heldItemSlot);
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		this.offHand = item;
	}
}
