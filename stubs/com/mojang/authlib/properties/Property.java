package com.mojang.authlib.properties;

/** Stand-in for Mojang authlib's Property. */
public record Property(String name, String value) {
}
