package org.bukkit.inventory; // Bukkit API stand-in

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this.type = type; }
	/**
	 * Live meta, unlike Bukkit's copy; changes stick without setItemMeta.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public boolean isSimilar(ItemStack other) { return other != null && type == other.type && meta.equals(other.meta); }
	public boolean equals(Object other) { return other instanceof ItemStack stack && isSimilar(stack); }
	public String toString() { return meta.getDisplayName() == null ? type.name() : type + " " + meta.getDisplayName(); }
}
