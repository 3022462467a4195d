package com.alneren.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Splits a list into pages of a fixed size. The static maps keep each player's page number and
 * menu while the player pages through it.
 */
public class Pagination<T> {

	/**
	 * Static and keyed by Player, so they are shared by every Pagination and outlive any one menu.
	 */
	private static Map<Player, Integer> pageNumber = new HashMap<Player, Integer>();
	private static Map<Player, Inventory> inventoryPlayer = new HashMap<Player, Inventory>();

	private final int pageSize;
	private final List<T> items;

	public Pagination(int pageSize, List<T> items) {
		this.pageSize = pageSize;
		this.items = items;
	}

	/**
	 * Page indexes start at 0; a page past the end is empty.
	 */
	public List<T> getPage(int page) {
		// page must not be negative; subList throws for a negative start.
		int from = page * pageSize;
		if (from >= items.size()) {
			return new ArrayList<T>();
		}
		// The page is a view of items, not a copy.
		return items.subList(from, Math.min(from + pageSize, items.size()));
	}

	public int totalPages() {
		// Rounds up: 50 items at 45 a page gives (50 + 44) / 45 = 2 pages. A pageSize of 0 throws
		// ArithmeticException.
		return (items.size() + pageSize - 1) / pageSize;
	}

	public static Map<Player, Integer> getPageNumber() {
		return pageNumber;
	}

	public static Map<Player, Inventory> getInventoryPlayer() {
		return inventoryPlayer;
	}

	public static int getPlayerPage(Player p) {
		return pageNumber.getOrDefault(p, 0);
	}
}
