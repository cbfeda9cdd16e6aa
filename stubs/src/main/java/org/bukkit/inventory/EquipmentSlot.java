package org.bukkit.inventory; // Bukkit API stand-in

public enum EquipmentSlot { HAND, OFF_HAND }
