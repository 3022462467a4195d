package com.alneren;

import com.alneren.food.FoodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.Vault;

/** Runs the plugin in the stand-in server, fed console lines as the README's start command is. */
abstract class ServerTest {

	/**
	 * A new folder per test; within one test, a second start reads the same files.
	 */
	@TempDir
	File dataFolder;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;
	Console console;
	JavaPlugin plugin;

	/** A server gives each plugin a class loader of its own; this JVM is shared, so the static food list is emptied. */
	String start(boolean vault) throws Exception {
		FoodManager.getFoods().clear();
		// Cleared so start returns only the startup output.
		output.reset();
		server = new Server(dataFolder, new PrintStream(output, true, StandardCharsets.UTF_8));
		// Vault is installed before the plugin starts, so the economy is there when it enables.
		console = new Console(server, vault ? Vault.install(server) : null);
		plugin = server.start();
		return output.toString(StandardCharsets.UTF_8);
	}

	String run(String... lines) {
		// Each call returns only what its own lines printed.
		output.reset();
		for (String line : lines) {
			console.line(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	ItemStack slot(String player, int slot) {
		return server.player(player).getInventory().getItem(slot);
	}

	ItemStack menuSlot(String player, int slot) {
		return server.player(player).getOpenInventory().getTopInventory().getItem(slot);
	}

	void write(String file, String text) throws IOException {
		Files.writeString(new File(dataFolder, file).toPath(), text);
	}

	String read(String file) throws IOException {
		return Files.readString(new File(dataFolder, file).toPath());
	}
}
