/*
 * Starts the plugin with and without Vault. With it, the three YAML files are written and 3 foods
 * load; without it, the plugin disables itself before it registers listeners or command executors,
 * so /food goes unhandled.
 */
package com.alneren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class PluginStartTest extends ServerTest {

	@Test
	void startsWritesItsFilesAndAnswersACommand() throws Exception {
		String started = start(true);
		// The whole output is the failure message, so a failing start shows what was printed.
		assertTrue(started.contains("Enabled") && started.contains("Loaded §b3 §efoods"), started);
		for (String file : new String[] { "config.yml", "messages.yml", "foods.yml" }) {
			assertTrue(new File(dataFolder, file).exists(), file);
		}
		assertTrue(read("config.yml").contains("menuName"));
		assertTrue(run("op alice", "alice /food").contains("alice <- §7/food create §e- Create foods in GUI"));
	}

	@Test
	void withoutVaultItDisablesItselfAndJoinsNothing() throws Exception {
		assertFalse(start(false).contains("Enabled"));
		assertFalse(plugin.isEnabled());
		assertTrue(server.getPluginManager().handlers.isEmpty());
		assertNull(plugin.getCommand("food").getExecutor());
		// A disabled plugin's command only gets the server's echo line.
		assertEquals("alice runs /food\n", run("op alice", "alice /food"));
	}
}
