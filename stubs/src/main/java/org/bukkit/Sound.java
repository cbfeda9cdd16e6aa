package org.bukkit; // Bukkit API stand-in

public enum Sound { ENTITY_PLAYER_LEVELUP }
