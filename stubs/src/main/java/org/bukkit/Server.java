package org.bukkit; // Bukkit API stand-in and a Minecraft server.

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.configuration.FileConfiguration;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();

	public Player getPlayer(String name) { return players.get(name); }
	public Command getCommand(String name) { return commands.get(name); }

	public static void start() throws ReflectiveOperationException {
		Bukkit.server = new Server();
		var description = new FileConfiguration(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) Bukkit.server.commands.put((String) name, new Command());
		((JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		start();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) Bukkit.server.run(in.nextLine().trim());
	}

	boolean dispatch(CommandSender sender, String line) {
		// Unlike Bukkit's dispatchCommand, logs every command, console ones too.
		System.out.println(sender.getName() + " issued server command: /" + line);
		var words = line.split(" +");
		var command = commands.get(words[0].toLowerCase());
		return command != null && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * No Bukkit counterpart: the first word picks an action on the player named second, join
	 * adding world and permissions; a fourth word sends use to the off hand and click to the
	 * player's own inventory, and unknown words run as console commands.
	 */
	public void run(String line) {
		String[] w = line.split(" +");
		Player p = players.get(w.length > 1 ? w[1] : "");
		var inv = p == null ? null : p.getInventory();
		var main = inv == null ? null : inv.items[0];
		switch (w[0]) {
		case "join" -> {
			if (p == null) players.put(w[1], p = new Player(w[1]));
			p.world = () -> w[2];
			p.permissions = List.of(w).subList(3, w.length);
			pluginManager.callEvent(new PlayerJoinEvent(p));
		}
		case "as" -> dispatch(p, line.split(" +", 3)[2]);
		case "use" -> {
			boolean off = w.length > 3;
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.valueOf(w[2]), off ? inv.offHand : main, off ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND));
		}
		case "click" -> pluginManager.callEvent(new InventoryClickEvent(p, w.length > 3 ? inv : p.open, Integer.parseInt(w[2])));
		case "drop" -> {
			if (main != null && !pluginManager.callEvent(new PlayerDropItemEvent(p, () -> main)).isCancelled()) {
				inv.items[0] = null;
				System.out.println(w[1] + " dropped " + main);
			}
		}
		case "die" -> {
			var drops = new ArrayList<>(Arrays.asList(inv.items));
			drops.add(inv.offHand);
			drops.removeIf(Objects::isNull);
			pluginManager.callEvent(new PlayerDeathEvent(p, drops));
			System.out.println(w[1] + " drops " + drops);
		}
		case "world" -> {
			p.world = () -> w[2];
			pluginManager.callEvent(new PlayerChangedWorldEvent(p));
		}
		case "offhand" -> {
			inv.items[0] = inv.offHand;
			inv.offHand = main;
		}
		case "inv" -> {
			for (int i = 0; i < inv.items.length; i++) if (inv.items[i] != null) System.out.println(i + ": " + inv.items[i]);
			System.out.println("off hand: " + inv.getItemInOffHand());
		}
		default -> dispatch(Bukkit.getConsoleSender(), line);
		}
	}
}
