package org.bukkit.event.player; // Bukkit API stand-in

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerChangedWorldEvent extends Event {
	/**
	 * Lacks Bukkit's getFrom.
	 */
	public PlayerChangedWorldEvent(Player player) { super(player); }
}
