package org.bukkit.inventory; // Bukkit API stand-in

/**
 * A class with a public array here; Bukkit's Inventory is an interface.
 */
public class Inventory {
	public final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
