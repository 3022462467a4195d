/*
 * Main plugin class for the food plugin. On enable it writes default config files, builds the food
 * manager and menus, and checks for a Vault economy; if there is none, it disables itself before
 * doing anything else. It then copies database settings from FoodAPI, builds the cooking fuel item
 * from config, registers the listeners and sets the "food" command executor. Other classes reach
 * the single instance, the economy, the per-player maps and the items through static getters. It
 * also handles "/foodshop", opens a MySQL connection on request (closed on disable), and builds
 * textured player heads.
 */
package com.alneren;

import com.alneren.commands.FoodCommand;
import com.alneren.events.FoodBuy;
import com.alneren.events.FoodInteract;
import com.alneren.events.FoodPlaceEvent;
import com.alneren.food.Food;
import com.alneren.food.FoodManager;
import com.alneren.inventory.CookMenu;
import com.alneren.inventory.FoodPageManager;
import com.alneren.inventory.setup.MenuManager;
import com.alneren.inventory.setup.menus.FoodMenu;
import com.food.api.FoodAPI;
import com.food.api.file.FileManager;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FastFood extends JavaPlugin implements Listener {
	
	/**
	 * Assigned at the start of onEnable; getInstance and every static helper that goes through it
	 * see null before then.
	 */
	private static FastFood instance;
	private static Economy economy = null;
	private FileManager fileManager;
	private FoodManager foodManager;

	/**
	 * Static maps keyed by Player object, shared with other classes through the getters below.
	 */
	private static Map<Player, String> createTask = new HashMap<Player, String>();
	public static Map<Player, Food> foodTask = new HashMap<Player, Food>();
	
	/**
	 * Built in onEnable only after the economy check passes, so it stays null if the plugin
	 * disabled itself.
	 */
	private static ItemStack cookingFuel;
	private static ItemStack juiceFruit;
	
	/**
	 * Null until openConnection succeeds; onDisable closes it if it is open.
	 */
	private Connection connection;
    private String host, database, username, password; 
	private int port;

	public static Map<Player, String> getCreateTask() {
		return createTask;
	}
	
	public static Map<Player, Food> getFoodTask() {
		return foodTask;
	}


	public static ItemStack getCookingFuel() {
		return cookingFuel;
	}

	public Connection getConnection() {
		return this.connection;
	}

	public void onEnable() {
		// Set first because getConfig(String) and getMessage, used later in this method, reach the
		// file manager through getInstance.
		instance = this;
		this.fileManager = new FileManager(this);

		// copyDefaults plus saveConfig writes any keys missing from config.yml using the defaults
		// bundled in the jar.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();

		this.fileManager.getConfig("messages.yml").copyDefaults(true).saveDefaultConfig();
		this.fileManager.getConfig("foods.yml").copyDefaults(true).saveDefaultConfig();
		
		this.foodManager = new FoodManager();
		
		new MenuManager();
		
		// When Vault or an economy provider is missing, the plugin is disabled and stops here.
		if(!setupEconomy()) {
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		// openConnection builds its JDBC URL from these fields, so it gives a usable URL only
		// after this point.
		host = FoodAPI.getInstance().getHost();
		port = FoodAPI.getInstance().getPort();
		database = FoodAPI.getInstance().getDatabase();
		username = FoodAPI.getInstance().getUsername();
		password = FoodAPI.getInstance().getPassword();
		
		cookingFuel = new ItemStack(Material.COAL, 1, (short) 1);
		ItemMeta meta = cookingFuel.getItemMeta();
		// Every "&" becomes "§", so "&aFuel" shows as green "Fuel"; the lore lines below get the
		// same replacement.
		meta.setDisplayName(this.getConfig().getString("foodFuel.itemName").replace("&", "§"));
		
		List<String> lore = new ArrayList<>();
		for(String string : this.getConfig().getStringList("foodFuel.itemLore")) {
			string = string.replace("&", "§");
			lore.add(string);
		}
		meta.setLore(lore);
		
		cookingFuel.setItemMeta(meta);
		
		
		Bukkit.getPluginManager().registerEvents(new FoodPageManager(), this);
		Bukkit.getPluginManager().registerEvents(new FoodBuy(), this);
		Bukkit.getPluginManager().registerEvents(new FoodInteract(), this);
		Bukkit.getPluginManager().registerEvents(new CookMenu(), this);
		// A second MenuManager instance is made here as the listener, separate from the one
		// constructed above.
		Bukkit.getPluginManager().registerEvents(new MenuManager(), this);
		Bukkit.getPluginManager().registerEvents(new FoodMenu(), this);
		Bukkit.getPluginManager().registerEvents(new FoodPlaceEvent(), this);
		
		
		// Only "food" gets its own executor; "foodshop" falls back to this class's onCommand.
		getCommand("food").setExecutor(new FoodCommand(this));
		
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		log(console, "&2[&c&lEpic&b&lFood&2] &aEnabled " + getMessage("prefix"));
		log(console, "&2[&c&lEpic&b&lFood&2] &eLoaded &b"+ FoodManager.getFoods().size() +" &efoods!");

	}
	
	public static void log(ConsoleCommandSender sender, String message) {
		// translateAlternateColorCodes turns "&" colour codes into "§" codes before sending, e.g.
		// "&eLoaded" shows in yellow.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
	}

	public void openConnection() throws SQLException, ClassNotFoundException {
	    // Checked once without the lock for the common already-open case, then again inside it so
	    // two threads cannot both connect.
	    if(connection != null && !connection.isClosed()) {
			return;
		}

	    synchronized (this) {

			if(connection != null && !connection.isClosed()) {
			    return;
			}

			// Throws ClassNotFoundException if the MySQL driver class is not on the classpath.
			Class.forName("com.mysql.jdbc.Driver");
			connection = DriverManager.getConnection("jdbc:mysql://" + this.host + ":" +this.port + "/" + this.database, this.username,
                                                this.password);

	    }
	}

	public FoodManager getFoodManager() {
		return foodManager;
	}

	public static ItemStack getJuiceFruit() {
		return juiceFruit;
	}

	public static YamlConfiguration getConfig(String file) {
		// Valid only after onEnable has set the instance and the file manager.
		return getInstance().getFileManager().getConfig(file).get();
	}

	public static String getMessage(String msg) {
		// A messages.yml value such as "&cNo permission" comes back as "§cNo permission".
		return getConfig("messages.yml").getString(msg).replace("&", "§");
	}

	public FileManager getFileManager() {
		return fileManager;
	}


	public void onDisable() {
		try {
            // An SQLException on close is printed and not rethrown, so disabling carries on.
            if ((this.connection != null) && (!this.connection.isClosed())) {
            	this.connection.close();
            	return;
            }
        } catch (SQLException e) {
        	e.printStackTrace();
        }
		
	}

	public static FastFood getInstance() {
		return instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Any other command name reaching here still returns true, so Bukkit shows no usage text.
		if (command.getName().equalsIgnoreCase("foodshop")) {
			// The shop menu can only be opened by a player
			if (!(sender instanceof Player)) {
				return true;
			}
			Player player = (Player) sender;
			if(!player.hasPermission("epicfood.foodshop")) {
				player.sendMessage(getMessage("noPermission"));
				return true;
			}
			FoodPageManager.openPages(player);
		}
		
		return true;
	}
	
	
	private boolean setupEconomy() {
        // Returns false if Vault is not loaded or no plugin has registered an Economy service;
        // economy then stays null.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

	public static Economy getEconomy() {
		return economy;
	}
	
	public ItemStack createHead(String name){
        ItemStack itemStack = new ItemStack(Material.LEGACY_SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
        // nameUUIDFromBytes gives the same UUID for the same string, so repeated calls with one
        // link make heads with the same profile id.
        GameProfile gameProfile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), null);
        // The string is put into the skin url as is and base64-encoded, e.g. "abc" encodes
        // {textures:{SKIN:{url:"abc"}}}.
        byte[] encoded = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", name).getBytes());
        gameProfile.getProperties().put("textures", new Property("textures", new String(encoded)));
        Field field = null;
        try{
            // The profile is set by reflection on the SkullMeta's "profile" field; if that fails
            // the error is printed and the head is returned without the texture.
            field = skullMeta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(skullMeta, gameProfile);
        }
        catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e){
            System.out.println("error: " + e.getMessage());
        }
        skullMeta.setDisplayName("head");

        itemStack.setItemMeta(skullMeta);
        return itemStack;
    }
	
}
