package org.bukkit.inventory; // Bukkit API stand-in

public enum ItemFlag { HIDE_ENCHANTS }
