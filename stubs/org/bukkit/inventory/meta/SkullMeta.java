package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

/** Stand-in for a player head's meta: as on the server, its profile sits in a private field with no setter. */
public class SkullMeta extends ItemMeta {

	private GameProfile profile;
}
