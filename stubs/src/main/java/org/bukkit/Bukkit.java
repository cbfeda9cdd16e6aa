package org.bukkit; // Bukkit API stand-in

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.pluginManager; }
	public static CommandSender getConsoleSender() { return new CommandSender("CONSOLE"); }
	public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatch(sender, line); }
	/**
	 * Holder is dropped, unlike Bukkit, which keeps it as owner.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}
