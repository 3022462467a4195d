/*
 * Drives eating, cooking, block placing and the arm animation through console lines, then checks
 * food level, saturation, potion effects, inventory slots and the printed output.
 */
package com.alneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alneren.animation.Animate;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class EatingTest extends ServerTest {

	/**
	 * Starts with Vault, makes alice an op, brings bob in, then has alice give him one of each
	 * named food in order, so the first food lands in slot 0.
	 */
	Player givenBob(String... foods) throws Exception {
		start(true);
		run("op alice", "bob look");
		for (String food : foods) {
			run("alice /food give bob " + food + " 1");
		}
		return server.player("bob");
	}

	@Test
	void eatingFeedsGivesEffectsAndRunsCommands() throws Exception {
		Player bob = givenBob("Pizza", "Hot_Dog");
		// Pizza in slot 0 is eaten at hunger 5, then the hot dog in slot 1 runs its console
		// command and makes a burp.
		assertEquals("bob hears ENTITY_GENERIC_EAT\n", run("bob hunger 5", "bob use"));
		assertEquals("CONSOLE runs /say bob ate a hot dog\nbob hears ENTITY_PLAYER_BURP\n", run("bob hold 1", "bob use"));
		// Pizza feeds 6 and the hot dog 4, so 5 + 6 + 4 = 15.
		assertEquals(15, bob.getFoodLevel());
		assertEquals(11.5f, bob.getSaturation());
		assertEquals("[SPEED 200 ticks, amplifier 1]", bob.getActivePotionEffects().toString());
		assertNull(slot("bob", 0));
		assertNull(slot("bob", 1));
	}

	@Test
	void aFullPlayerEatsOnlyWhenEatWhenFullIsSet() throws Exception {
		givenBob("Pizza");
		// A new player starts full, so without eatWhenFull the pizza is refused and stays in the
		// slot.
		assertTrue(run("bob use").contains("your stomach would explode"));
		assertEquals(1, slot("bob", 0).getAmount());
		// Written between the two starts; the second givenBob rereads it.
		write("config.yml", "eatWhenFull: true\n");
		Player bob = givenBob("Pizza", "Pizza");
		run("bob swap", "bob useoff");
		// At full 20, one pizza still adds 6, so the level goes past 20 to 26.
		assertEquals(26, bob.getFoodLevel());
		assertEquals(1, bob.getInventory().getItemInOffHand().getAmount());
	}

	@Test
	void aBiteFromTheOffHandTakesOneItem() throws Exception {
		Player bob = givenBob("Pizza", "Pizza");
		// Two pizzas go to the off hand, and each bite takes one of them: 5 + 6 + 6 = 17 after the
		// second.
		run("bob swap", "bob hunger 5", "bob useoff");
		assertEquals(1, bob.getInventory().getItemInOffHand().getAmount());
		run("bob useoff");
		assertNull(bob.getInventory().getItemInOffHand());
		assertEquals(17, bob.getFoodLevel());
	}

	@Test
	void noEatPermissionOrNoFoodTagMeansNothingIsEaten() throws Exception {
		Player bob = givenBob("Apple_Pie");
		assertTrue(run("bob hunger 5", "bob use").contains("You do not have permission"));
		// A head named like Pizza but lacking the food tag is ignored without a message and feeds
		// nothing.
		ItemStack untagged = FastFood.getInstance().createHead("skin");
		ItemMeta meta = untagged.getItemMeta();
		meta.setDisplayName("§ePizza");
		untagged.setItemMeta(meta);
		bob.getInventory().setItem(0, untagged);
		assertEquals("", run("bob use"));
		assertEquals(5, bob.getFoodLevel());
	}

	@Test
	void aCookedFoodAddsItsCookedFeedAmount() throws Exception {
		Player bob = givenBob("Pizza", "Hot_Dog");
		// Using the uncooked pizza on a furnace opens the cooker menu instead of the furnace.
		run("bob hunger 5", "bob useon FURNACE");
		assertEquals("§8Cooker", bob.getOpenInventory().getTitle());
		assertTrue(FastFood.getCookingFuel().isSimilar(menuSlot("bob", 4)));
		assertTrue(run("bob click 4").contains("armor stand spawned"));
		assertNull(bob.getOpenInventory());
		assertTrue(slot("bob", 0).toString().contains("fastfood:cooked=1"));
		// The stand stays for 58 waited ticks and is removed on the next one.
		assertTrue(run("wait 58").isEmpty());
		assertEquals("armor stand removed, right arm at 12.0 6.0 0.0\n", run("wait 1"));
		// A cooked head no longer opens the menu.
		assertFalse(run("bob useon FURNACE").contains("opens"));
		run("bob use");
		// Cooked pizza feeds 10 where raw pizza feeds 6: 5 + 10 = 15.
		assertEquals(15, bob.getFoodLevel());
		// The hot dog in slot 1 is not cookable, so the furnace click goes on to placing, which
		// the food tag blocks.
		assertEquals("bob cannot place LEGACY_SKULL_ITEM\n", run("bob hold 1", "bob useon FURNACE"));
	}

	@Test
	void aFoodHeadIsNeverPlacedButStoneIs() throws Exception {
		givenBob("Pizza");
		assertEquals("bob cannot place LEGACY_SKULL_ITEM\n", run("bob useon STONE"));
		// Stone from slot 1 is placed, and its stack drops from 2 to 1.
		assertEquals("bob placed STONE on STONE\n", run("bob item STONE 2", "bob hold 1", "bob useon STONE"));
		assertEquals(1, slot("bob", 1).getAmount());
	}

	@Test
	void animateTurnsTheArmBackwardsWhenAsked() throws Exception {
		start(true);
		ArmorStand stand = new ArmorStand(new Location(server.getWorld(), 0, 0, 0));
		new Animate(stand, true).run();
		// With backwards set, a single step leaves the right arm's x pose at -0.2.
		assertEquals(-0.2, stand.getRightArmPose().x(), 1e-6);
	}
}
