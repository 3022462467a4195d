/*
 * Checks the /foodshop menu: its permission, size, title and the lore built for each food, buying
 * through Vault, and paging through 50 foods with each player's page kept only until the menu
 * closes.
 */
package com.alneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alneren.events.FoodBuyEvent;
import com.alneren.food.FoodManager;
import com.alneren.inventory.Pagination;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class FoodShopTest extends ServerTest {

	@Test
	void theShopShowsEveryFood() throws Exception {
		start(true);
		assertTrue(run("bob /foodshop").contains("You do not have permission"));
		// The console gets no output from /foodshop.
		assertEquals("", run("console foodshop"));
		run("op alice", "alice /foodshop");
		assertEquals(54, server.player("alice").getOpenInventory().getTopInventory().getSize());
		assertEquals("§6§lFood Shop", server.player("alice").getOpenInventory().getTitle());
		// Shop lore holds the description, a feed-and-cost line and the skin link, each with a
		// grey prefix.
		assertEquals("LEGACY_SKULL_ITEM x1 \"Hot Dog\" lore [§7§7Grilled, with mustard, §7Feeds §e4 §7for §a$5.0, "
				+ "§8http://textures.minecraft.net/texture/hotdog]", menuSlot("alice", 1).toString());
	}

	@Test
	void buyingTakesTheCostAndGivesTheFood() throws Exception {
		start(true);
		// 16 buys a pizza and a hot dog, and the second pizza is then refused: 16 - 10 - 5 = 1, so
		// pizza costs 10.
		String bought = run("op alice", "money alice 16", "alice /foodshop", "alice click 0", "alice click 1", "alice click 0");
		assertTrue(bought.contains("You bought Pizza!") && bought.contains("You bought Hot Dog!") && bought.contains("not have enough money"));
		assertEquals(1.0, server.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(server.player("alice")));
		// A bought head carries the food tag and the bare description lore, unlike the shop's
		// display copy.
		assertEquals("LEGACY_SKULL_ITEM x1 \"§eHot Dog\" lore [§7Grilled, with mustard] tags {fastfood:food=1}", slot("alice", 1).toString());
		assertNull(slot("alice", 2));
		// After buying, the menu stays open on the same page.
		assertEquals("Pizza", menuSlot("alice", 0).getItemMeta().getDisplayName());

		Player bob = server.player("bob");
		run("money bob 50");
		server.getPluginManager().callEvent(new FoodBuyEvent(bob, FoodManager.getFood("Apple Pie"), 15));
		assertNull(slot("bob", 0));
	}

	@Test
	void fiftyFoodsArePagedFromFirstToLast() throws Exception {
		StringBuilder foods = new StringBuilder("foods:\n");
		for (int i = 0; i < 50; i++) {
			// These foods set no feed amount or cost, so the lore shows 0 and 0.0, as slot 44
			// proves.
			foods.append("  snack" + i + ":\n    name: Snack " + i + "\n    description: [Sweet-and-sour]\n    link: skin-" + i
					+ "\n    sound: ENTITY_GENERIC_EAT\n    material: APPLE\n");
		}
		write("foods.yml", foods.toString());
		start(true);
		run("op alice", "alice /foodshop");
		// Each page holds 45 foods in slots 0 to 44, and the bottom row keeps the arrows at 45 and
		// 53; 50 foods make two pages.
		assertEquals("§aNext Page", menuSlot("alice", 53).getItemMeta().getDisplayName());
		assertEquals("§cPrevious Page", menuSlot("alice", 45).getItemMeta().getDisplayName());
		assertEquals("[§7Sweet-and-sour, §7Feeds §e0 §7for §a$0.0, §8skin-44]", menuSlot("alice", 44).getItemMeta().getLore().toString());
		// Page two holds Snacks 45 to 49 in slots 0 to 4, and a further next click stays on that
		// last page.
		for (int click = 0; click < 2; click++) {
			run("alice click 53");
			assertEquals("Snack 49", menuSlot("alice", 4).getItemMeta().getDisplayName());
			assertNull(menuSlot("alice", 5));
		}
		// Two back clicks return to page one, which also does not go below the first page.
		run("alice click 45", "alice click 45");
		assertEquals("Snack 0", menuSlot("alice", 0).getItemMeta().getDisplayName());
		run("alice close");
		// Closing the menu drops the player's page number.
		assertFalse(Pagination.getPageNumber().containsKey(server.player("alice")));
	}
}
