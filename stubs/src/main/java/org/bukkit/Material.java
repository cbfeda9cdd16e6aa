package org.bukkit; // Bukkit API stand-in

public enum Material {
	/**
	 * Only four constants here, unlike Bukkit's full Material list.
	 */
	AIR, COMPASS, GRASS_BLOCK, DIAMOND;

	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
}
