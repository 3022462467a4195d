package org.bukkit.command;

/** Stand-in for Bukkit's ConsoleCommandSender. */
public class ConsoleCommandSender extends CommandSender {

	public ConsoleCommandSender() {
		super("CONSOLE");
	}
}
