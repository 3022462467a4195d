package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: a data folder, config.yml there with the jar's config.yml as its
 * defaults, the jar's resources and the commands of plugin.yml.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private YamlConfiguration config;
	private boolean enabled;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		description.getCommands().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand(name)));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public String getName() {
		return description.getName();
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			// Throws when the classpath has no config.yml, where Bukkit simply sets no defaults.
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		// An existing file is kept without the warning Bukkit logs, and a missing resource fails
		// on a null stream rather than Bukkit's IllegalArgumentException.
		if (replace || !file.exists()) {
			try (InputStream in = getResource(name)) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
