package org.bukkit.plugin.java; // Bukkit API stand-in

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.FileConfiguration;

public abstract class JavaPlugin {
	private final FileConfiguration description = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml"));
	private FileConfiguration config;

	public void onEnable() {}
	public FileConfiguration getDescription() { return description; }
	public File getDataFolder() { return new File("plugins", description.getString("name")); }
	public Command getCommand(String name) { return Bukkit.getServer().getCommand(name); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * A missing file throws here; Bukkit yields an empty config backed by the jar defaults.
	 */
	public void reloadConfig() {
		try (InputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
			config = new FileConfiguration(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		getDataFolder().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if (!file.exists()) Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
