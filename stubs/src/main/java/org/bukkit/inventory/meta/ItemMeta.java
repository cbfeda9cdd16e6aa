package org.bukkit.inventory.meta; // Bukkit API stand-in

import java.util.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private final Map<Object, Object> data = new HashMap<>();

	public String getDisplayName() { return (String) data.get("name"); }
	public void setDisplayName(String name) { data.put("name", name); }
	public void setLore(List<String> lore) { data.put("lore", lore); }
	public void addItemFlags(ItemFlag... flags) { for (ItemFlag flag : flags) data.put(flag, true); }
	/**
	 * ignoreLevelLimit is ignored; Bukkit checks the level limit when it is false.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelLimit) { return data.put(enchantment, level) == null; }
	public boolean equals(Object other) { return other instanceof ItemMeta meta && data.equals(meta.data); }
}
