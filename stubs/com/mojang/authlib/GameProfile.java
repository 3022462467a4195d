package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

/** Stand-in for Mojang authlib's GameProfile: an id, a name and the properties such as a skin's textures. */
public class GameProfile {

	private final UUID id;
	private final String name;
	private final PropertyMap properties = new PropertyMap();

	public GameProfile(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public PropertyMap getProperties() {
		return properties;
	}
}
