/*
 * Each getter reads the plugin's current config on every call, so the values follow a config
 * reload, and the single shared instance holds no state of its own.
 */
package com.food.api;

import com.alneren.FastFood;

/**
 * The database settings, read from the database section of config.yml.
 */
public class FoodAPI {

	private static final FoodAPI instance = new FoodAPI();

	public static FoodAPI getInstance() {
		return instance;
	}

	public String getHost() {
		return FastFood.getInstance().getConfig().getString("database.host");
	}

	public int getPort() {
		return FastFood.getInstance().getConfig().getInt("database.port");
	}

	public String getDatabase() {
		return FastFood.getInstance().getConfig().getString("database.database");
	}

	public String getUsername() {
		return FastFood.getInstance().getConfig().getString("database.username");
	}

	public String getPassword() {
		return FastFood.getInstance().getConfig().getString("database.password");
	}
}
