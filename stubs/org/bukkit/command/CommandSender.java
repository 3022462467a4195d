package org.bukkit.command;

import org.bukkit.Bukkit;

/** Stand-in for Bukkit's CommandSender: what it is sent is printed. */
public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println(name + " <- " + message);
	}

	/**
	 * Every permission is granted here; Bukkit checks the sender's permissions.
	 */
	public boolean hasPermission(String permission) {
		return true;
	}
}
