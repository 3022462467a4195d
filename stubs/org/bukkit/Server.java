package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit server: loads the one plugin named by plugin.yml on the class path, keeps
 * the players, runs commands and ticks the scheduler when told. Everything it shows goes to out.
 */
public class Server {

	public final PrintStream out;
	private final File dataFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new HashMap<>();
	private final World world = new World();
	private JavaPlugin plugin;

	public Server(File dataFolder, PrintStream out) {
		this.dataFolder = dataFolder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Loads plugin.yml, creates the main class and enables it. */
	public JavaPlugin start() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(
				new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, dataFolder);
		pluginManager.plugins.put(plugin.getName(), plugin);
		plugin.setEnabled(true);
		return plugin;
	}

	public void stop() {
		pluginManager.disablePlugin(plugin);
	}

	/** A command line without its slash, as a player or the console typed it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null || !plugin.isEnabled()) {
			out.println(sender.getName() + " runs /" + commandLine);
			return false;
		}
		CommandExecutor executor = command.getExecutor() == null ? plugin : command.getExecutor();
		// Calls the executor without the plugin.yml permission check that Bukkit's PluginCommand
		// makes first.
		return executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The player of that name, made on first mention. */
	public Player player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), k -> new Player(name, new Location(world, 0, 64, 0)));
	}

	public Player getPlayer(String name) {
		// Exact names only; Bukkit's getPlayer also matches an online player by the start of the
		// name.
		return players.get(name.toLowerCase());
	}

	public World getWorld() {
		return world;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
