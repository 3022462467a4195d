/*
 * Runs the /food subcommands as op alice, plain bob and the console, checking each permission, the
 * replies of give, the chat-driven create menu, delete, and how foods.yml is read on start and on
 * reload.
 */
package com.alneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alneren.food.FoodManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FoodCommandTest extends ServerTest {

	/**
	 * Each test starts again with Vault, with alice an op and bob present.
	 */
	@BeforeEach
	void startServer() throws Exception {
		start(true);
		run("op alice", "bob look");
	}

	@Test
	void eachSubcommandChecksItsPermission() {
		// The empty string stands for bare /food, and each case is named in its failure message.
		for (String sub : new String[] { "", " give bob Pizza 1", " create", " delete Pizza", " list", " info", " reload" }) {
			assertTrue(run("bob /food" + sub).contains("You do not have permission"), sub);
		}
		assertTrue(run("alice /food info").contains("is a plugin that adds"));
		assertTrue(run("alice /food eat").contains("Invalid Command!"));
		// The console's list prints nothing at all.
		assertEquals("", run("console food list"));
	}

	@Test
	void giveHandsOutTaggedHeadsAndAnswersEachMistake() {
		assertTrue(run("alice /food give").contains("You must specify a player, food, and amount!"));
		assertTrue(run("alice /food give carl Pizza 1").contains("Player not found!"));
		assertTrue(run("alice /food give bob").contains("You must specify a good, and amount!"));
		assertTrue(run("alice /food give bob Taco 1").contains("That food does not exist!"));
		assertTrue(run("alice /food give bob Pizza").contains("You must specify a number!"));
		assertTrue(run("alice /food give bob Pizza two").contains("NumberFormatException"));
		run("alice /food give bob Pizza 2", "alice /food give bob Hot_Dog 1");
		// Two pizzas share slot 0 as one head tagged food=1 under the plugin's namespace, and the
		// argument Hot_Dog finds the food named "Hot Dog".
		assertEquals("LEGACY_SKULL_ITEM x2 \"§ePizza\" lore [] tags {fastfood:food=1}", slot("bob", 0).toString());
		assertEquals("§eHot Dog", slot("bob", 1).getItemMeta().getDisplayName());
	}

	@Test
	void createWritesTheFoodAndReloadAddsIt() throws Exception {
		run("alice /food create");
		assertEquals("§a§lCreate", menuSlot("alice", 17).getItemMeta().getDisplayName());
		// Slot i takes answers[i]; from the checks below, slot 3's 5 is the feed amount (10 + 5 =
		// 15) and slot 5's 7 is the cost, saved as 7.0.
		String[] answers = { "Fish Taco", "Crispy", "taco-skin", "5", "3.5", "7", "ENTITY_GENERIC_EAT", "taco.buy", "taco.eat", "2" };
		for (int slot = 0; slot < answers.length; slot++) {
			// Each click asks for one value in chat, and each answer reopens the setup menu.
			assertTrue(run("alice click " + slot).contains("alice <- §a§l[§a§lFood Setup§a§l] §aEnter a"));
			assertTrue(run("alice chat " + answers[slot]).contains("alice opens §e§lSetup Food"));
		}
		// Once the last answer is taken, chat from alice is ordinary again.
		assertEquals("<alice> hello\n", run("alice chat hello"));
		assertTrue(run("alice click 17").contains("Successfully created food!"));
		String foods = read("foods.yml");
		// The food is saved under its name lowercased without spaces, fishtaco.
		assertTrue(foods.contains("fishtaco:\n    name: Fish Taco") && foods.contains("permission-to-buy: taco.buy")
				&& foods.contains("permission-to-eat: taco.eat") && foods.contains("cost: 7.0"), foods);
		// Create only writes the file; reload then reports the food as one new entry.
		assertTrue(run("alice /food reload").contains("Found §a1 §bnew field(s)"));
		assertTrue(run("alice /food list").contains("§fFish Taco §eCrispy"));
		assertTrue(run("alice /food give alice Fish_Taco 1", "alice hunger 10", "alice use").contains("alice hears ENTITY_GENERIC_EAT"));
		assertEquals(15, server.player("alice").getFoodLevel());
	}

	@Test
	void deleteRemovesTheFoodForGood() throws Exception {
		assertTrue(run("alice /food delete").contains("Correct Usage"));
		assertTrue(run("alice /food delete Taco").contains("does not exist!"));
		assertTrue(run("alice /food delete Hot_Dog").contains("Successfully deleted!"));
		// The food is removed from foods.yml itself, so after a restart 2 of the 3 default foods
		// remain.
		assertFalse(read("foods.yml").contains("hotdog"));
		assertTrue(run("alice /food reload").contains("No new foods"));
		assertNull(FoodManager.getFood("Hot Dog"));
		start(true);
		assertTrue(run("op alice", "alice /food list").contains("§82 foods"));
	}

	@Test
	void foodsAreReadUnderTheirKeyOnStartAndReload() throws Exception {
		// The top-level feed-amount and cost of 99 sit outside foods and must not leak in; the
		// description placeholders take the food's own 4 and 5.5.
		write("foods.yml", "feed-amount: 99\ncost: 99\nfoods:\n  dog:\n    name: Hot Dog\n    description: ['%feed_amount% for %cost%']\n"
				+ "    feed-amount: 4\n    cost: 5.5\n    sound: ENTITY_PLAYER_BURP\n    material: APPLE\n    potionEffects: ['SPEED|10|1']\n");
		start(true);
		// The first pass reads the foods loaded on start, and the second reads them after /food
		// reload; both must give the same food.
		for (String reload : new String[] { "op alice", "alice /food reload" }) {
			run(reload);
			assertTrue(run("alice /food list").contains("§fHot Dog §e4 for 5.5\n"));
			// SPEED|10|1 becomes 200 ticks, 10 seconds times 20, with amplifier 1.
			assertEquals("[SPEED 200 ticks, amplifier 1]", FoodManager.getFood("Hot Dog").getPotionEffects().toString());
		}
	}
}
