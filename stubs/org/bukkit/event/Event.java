package org.bukkit.event;

/** Stand-in for Bukkit's Event. */
public abstract class Event {

	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers() {
		return handlers;
	}
}
