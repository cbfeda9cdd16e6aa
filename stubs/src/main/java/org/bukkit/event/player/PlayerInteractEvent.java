package org.bukkit.event.player; // Bukkit API stand-in

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends Event {
	private final Action action;
	private final ItemStack item;
	private final EquipmentSlot hand;

	/**
	 * Takes no clicked block or face, unlike Bukkit's constructor.
	 */
	public PlayerInteractEvent(Player player, Action action, ItemStack item, EquipmentSlot hand) {
		super(player);
		this.action = action;
		this.item = item;
		this.hand = hand;
	}

	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public EquipmentSlot getHand() { return hand; }
}
