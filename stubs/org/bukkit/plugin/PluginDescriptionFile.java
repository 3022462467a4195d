package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says. */
public class PluginDescriptionFile {

	private final YamlConfiguration yml;

	public PluginDescriptionFile(YamlConfiguration yml) {
		this.yml = yml;
	}

	public String getName() {
		return yml.getString("name");
	}

	public String getMain() {
		return yml.getString("main");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	/**
	 * Without a commands section this throws on the null section, where Bukkit gives an empty map.
	 */
	public Set<String> getCommands() {
		return yml.getConfigurationSection("commands").getKeys(false);
	}
}
