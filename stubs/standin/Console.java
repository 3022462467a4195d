/*
 * Time moves only as lines come in: one scheduler tick per line, the given count after wait, and
 * none for a blank line, whereas a Bukkit server ticks twenty times a second on its own.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The console of the stand-in server: each line is a player's action or a console order (see the
 * README), and one tick runs after it.
 */
public class Console {

	private final Server server;
	private final Vault vault;
	private final PrintStream out;

	public Console(Server server, Vault vault) {
		this.server = server;
		this.vault = vault;
		this.out = server.out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("server/plugins/FastFood"), System.out);
		Console console = new Console(server, Vault.install(server));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.line(line);
		}
		server.stop();
	}

	public void line(String line) {
		String[] words = line.trim().split(" +", 2);
		String rest = words.length > 1 ? words[1] : "";
		int ticks = 1;
		try {
			switch (words[0]) {
				case "" -> ticks = 0;
				case "op" -> server.player(rest).setOp(true);
				case "money" -> vault.depositPlayer(server.player(rest.split(" ")[0]), Double.parseDouble(rest.split(" ")[1]));
				case "wait" -> ticks = Integer.parseInt(rest);
				case "console" -> server.dispatchCommand(server.getConsoleSender(), rest);
				default -> act(server.player(words[0]), rest);
			}
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
		for (int i = 0; i < ticks; i++) {
			server.getScheduler().tick();
		}
	}

	private void act(Player player, String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		PlayerInventory inventory = player.getInventory();
		ItemStack held = inventory.getItemInMainHand();
		switch (words[0]) {
			case "chat" -> {
				// The chat event is called here on the console's own thread, while Bukkit calls it
				// asynchronously for player chat.
				if (!call(new AsyncPlayerChatEvent(player, rest)).isCancelled()) {
					out.println("<" + player.getName() + "> " + rest);
				}
			}
			case "click" -> click(player, Integer.parseInt(rest));
			case "close" -> player.closeInventory();
			// Changing slot here calls no PlayerItemHeldEvent, which Bukkit calls when a player
			// changes slot.
			case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(rest));
			case "use" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held, null, EquipmentSlot.HAND));
			case "useoff" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItemInOffHand(), null, EquipmentSlot.OFF_HAND));
			case "swap" -> {
				// No PlayerSwapHandItemsEvent is called, so nothing can cancel the swap, unlike on
				// a Bukkit server.
				inventory.setItem(inventory.getHeldItemSlot(), inventory.getItemInOffHand());
				inventory.setItemInOffHand(held);
			}
			case "hunger" -> player.setFoodLevel(Integer.parseInt(rest));
			case "item" -> inventory.addItem(new ItemStack(Material.valueOf(rest.split(" ")[0]), Integer.parseInt(rest.split(" ")[1])));
			case "useon" -> useOn(player, held, new Block(Material.valueOf(rest), new Location(server.getWorld(), 0, 64, 1)));
			case "look" -> look(player);
			default -> {
				if (!line.startsWith("/")) {
					throw new IllegalArgumentException("unknown line: " + line);
				}
				server.dispatchCommand(player, line.substring(1));
			}
		}
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** A click that nothing cancels takes the item out of the menu into the player's inventory. */
	private void click(Player player, int slot) {
		InventoryView view = player.getOpenInventory();
		if (view == null) {
			out.println(player.getName() + " has no menu open");
			return;
		}
		ItemStack item = view.getTopInventory().getItem(slot);
		if (!call(new InventoryClickEvent(player, view, item)).isCancelled() && item != null) {
			view.getTopInventory().setItem(slot, null);
			player.getInventory().addItem(item);
			out.println(player.getName() + " takes " + item);
		}
	}

	/** A right click on a block places the held item there unless something cancels it. */
	private void useOn(Player player, ItemStack held, Block block) {
		if (call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, held, block, EquipmentSlot.HAND)).isCancelled() || held == null) {
			return;
		}
		if (call(new BlockPlaceEvent(held)).isCancelled()) {
			out.println(player.getName() + " cannot place " + held.getType());
			return;
		}
		held.setAmount(held.getAmount() - 1);
		if (held.getAmount() == 0) {
			player.getInventory().remove(held);
		}
		out.println(player.getName() + " placed " + held.getType() + " on " + block.getType());
	}

	private void look(Player player) {
		InventoryView view = player.getOpenInventory();
		if (view != null) {
			out.println(player.getName() + "'s menu " + view.getTitle() + ":");
			print(view.getTopInventory());
		}
		out.println(player.getName() + "'s inventory, holding slot " + player.getInventory().getHeldItemSlot() + ":");
		print(player.getInventory());
		if (player.getInventory().getItemInOffHand() != null) {
			out.println("  off hand: " + player.getInventory().getItemInOffHand());
		}
		out.println(player.getName() + ": food level " + player.getFoodLevel() + ", saturation " + player.getSaturation()
				+ ", effects " + player.getActivePotionEffects() + ", balance " + vault.getBalance(player));
	}

	private void print(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				out.println("  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}
}
