package org.bukkit.event.inventory; // Bukkit API stand-in

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	private final Inventory clicked;
	private final int slot;

	public InventoryClickEvent(Player player, Inventory clicked, int slot) {
		super(player);
		this.clicked = clicked;
		this.slot = slot;
	}

	/**
	 * Gives the open inventory itself, not a Bukkit InventoryView.
	 */
	public Inventory getView() { return getPlayer().open; }
	public Inventory getClickedInventory() { return clicked; }
	public int getSlot() { return slot; }
	public Player getWhoClicked() { return getPlayer(); }
}
