package org.bukkit; // Bukkit API stand-in

public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		// Unlike Bukkit, the following code letter keeps its case.
		return text.replaceAll("(?i)\\Q" + code + "\\E(?=[0-9a-fk-orx])", "§");
	}
}
