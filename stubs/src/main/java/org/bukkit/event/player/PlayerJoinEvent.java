package org.bukkit.event.player; // Bukkit API stand-in

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
	/**
	 * No join message, unlike Bukkit's constructor.
	 */
	public PlayerJoinEvent(Player player) { super(player); }
}
