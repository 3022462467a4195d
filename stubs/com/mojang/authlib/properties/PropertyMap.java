package com.mojang.authlib.properties;

import java.util.HashMap;

/** Stand-in for Mojang authlib's PropertyMap: properties by name. */
public class PropertyMap extends HashMap<String, Property> {
}
