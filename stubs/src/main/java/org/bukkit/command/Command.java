package org.bukkit.command; // Bukkit API stand-in

/**
 * Concrete here, unlike Bukkit, where Command is abstract.
 */
public class Command {
	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
