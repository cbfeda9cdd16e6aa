package org.bukkit.enchantments; // Bukkit API stand-in

public enum Enchantment { PROTECTION_ENVIRONMENTAL }
