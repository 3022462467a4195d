package com.food.api.file;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's YAML files in its data folder, one Config object a file name.
 */
public class FileManager {

	private final JavaPlugin plugin;
	private final Map<String, Config> configs = new HashMap<String, Config>();

	public FileManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public Config getConfig(String name) {
		// One Config per file name; later calls return the same object with its loaded YAML and
		// copyDefaults flag.
		return configs.computeIfAbsent(name, Config::new);
	}

	public class Config {

		private final String name;
		private final File file;
		private YamlConfiguration config;
		private boolean copyDefaults;

		/**
		 * name is both the path under the data folder and the resource name in the jar.
		 */
		private Config(String name) {
			this.name = name;
			this.file = new File(plugin.getDataFolder(), name);
		}

		public Config copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		/**
		 * Writes the jar's copy of the file to the data folder when it is not there yet. A file
		 * that exists is left as it is, so what was deleted from it stays deleted.
		 */
		public void saveDefaultConfig() {
			// Nothing is written unless copyDefaults(true) was set first.
			if (copyDefaults && !file.exists()) {
				plugin.saveResource(name, false);
			}
		}

		public YamlConfiguration get() {
			// Loaded on first use; reload replaces the YAML and drops unsaved changes.
			if (config == null) {
				reload();
			}
			return config;
		}

		public void save() {
			try {
				get().save(file);
			} catch (IOException e) {
				// A failed write is only printed; the caller is not told.
				e.printStackTrace();
			}
		}

		public void reload() {
			config = YamlConfiguration.loadConfiguration(file);
		}
	}
}
