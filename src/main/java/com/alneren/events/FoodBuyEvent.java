/*
 * Carries one shop purchase from the menu click to its handler: the buyer, the food and the price,
 * all fixed when the event is made. Bukkit's event system finds this event's listeners through the
 * single static HandlerList.
 */
package com.alneren.events;

import com.alneren.food.Food;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player clicks a food in the shop menu; FoodBuy handles the purchase.
 */
public class FoodBuyEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final Player player;
	private final Food food;
	private final double cost;

	public FoodBuyEvent(Player player, Food food, double cost) {
		this.player = player;
		this.food = food;
		this.cost = cost;
	}

	public Player getPlayer() {
		return player;
	}

	public Food getFood() {
		return food;
	}

	public double getCost() {
		return cost;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
