package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/** Stand-in for Vault's Economy: the calls this plugin makes, and the deposit that gives money. */
public interface Economy {

	double getBalance(Player player);

	/**
	 * Returns a boolean here; Vault's withdrawPlayer returns an EconomyResponse.
	 */
	boolean withdrawPlayer(Player player, double amount);

	boolean depositPlayer(Player player, double amount);
}
