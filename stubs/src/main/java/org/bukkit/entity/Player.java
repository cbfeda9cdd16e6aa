package org.bukkit.entity; // Bukkit API stand-in

import java.util.List;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	public Inventory open = inventory;
	public World world;
	public List<String> permissions;

	public Player(String name) { super(name); }

	/**
	 * Only listed nodes count, unlike Bukkit, which also honours ops and defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * No-op here; Bukkit resyncs the client.
	 */
	public void updateInventory() {}
	public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(getName() + " hears " + sound); }

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(getName() + " opened " + open.getTitle());
	}

	public void closeInventory() {
		System.out.println(getName() + " closed " + open.getTitle());
		open = inventory;
	}
}
