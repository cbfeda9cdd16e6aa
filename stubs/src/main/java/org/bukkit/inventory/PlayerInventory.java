package org.bukkit.inventory; // Bukkit API stand-in: slot 0 is the main hand.

import java.util.*;
import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	public ItemStack offHand;

	public PlayerInventory() { super(36, "Crafting"); }

	public boolean contains(ItemStack item) { return Arrays.asList(items).contains(item); }
	public ItemStack getItemInOffHand() { return offHand == null ? new ItemStack(Material.AIR) : offHand; }
	public void setItemInOffHand(ItemStack item) { offHand = item; }
	public void setItemInMainHand(ItemStack item) { items[0] = item; }

	public void remove(ItemStack item) { Collections.replaceAll(Arrays.asList(items), item, null); }

	/**
	 * A full inventory loses the item; Bukkit returns leftovers.
	 */
	public void addItem(ItemStack item) {
		int i = Arrays.asList(items).indexOf(null);
		if (i >= 0) items[i] = item;
	}
}
