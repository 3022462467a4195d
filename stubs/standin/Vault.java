package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Vault plugin and an economy behind it: balances in memory, starting at 0. */
public class Vault implements Plugin, Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public static Vault install(Server server) {
		Vault vault = new Vault();
		server.getPluginManager().plugins.put(vault.getName(), vault);
		server.getServicesManager().register(Economy.class, vault);
		return vault;
	}

	@Override
	public String getName() {
		return "Vault";
	}

	@Override
	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	/** Refuses to take more than the balance. */
	@Override
	public boolean withdrawPlayer(Player player, double amount) {
		// Vault's Economy answers a withdrawal with an EconomyResponse; this one gives only a
		// boolean.
		if (getBalance(player) < amount) {
			return false;
		}
		balances.put(player.getName(), getBalance(player) - amount);
		return true;
	}

	@Override
	public boolean depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
		return true;
	}
}
