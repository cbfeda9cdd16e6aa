/*
 * Builds the lobby compass item, its menu inventory and a list of slot actions from the config,
 * and then uses them to handle menu clicks and player commands. reload() rebuilds the shared
 * static fields from the config, and every handler reads them. onEnable registers the handlers
 * before calling reload, so reload must finish before any event arrives. Clicking a menu slot runs
 * that slot's commands. Using the compass opens the menu, and joining or changing world gives or
 * takes the compass based on the "get-compass-worlds" list.
 */
package com.bridetro.spigot.LobbyCompassPremium;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class LobbyCompassPremium extends JavaPlugin implements CommandExecutor, Listener{

	public static String prefix = "§f[§eCompass§f] ";
	
	/**
	 * Menu views are recognised by this title alone, so any other inventory with the same title is
	 * also treated as the menu.
	 */
	public static String invName = "";
	public static Inventory compassInv;
	public static ItemStack configuratedCompass;
	/**
	 * Filled in the order of the "options" list, which decides which option wins when two share a
	 * slot.
	 */
	public static List<LobbyCompassPremiumOption> lcOps;
	
	public static int ConfigVer = 1;
	
	public void reload() {
		File conf = new File(this.getDataFolder().getPath()+"config.yml");
		
		if (!conf.exists()) {
			saveDefaultConfig();
		}
		
		// A fresh list on each reload keeps a repeated /lc reload from piling up duplicate
		// options.
		lcOps = new ArrayList<LobbyCompassPremiumOption>();
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("plugin-prefix"));
		invName = ChatColor.translateAlternateColorCodes('&', getConfig().getString("compass-inventory-name"));
		// Each line is nine slots, so a value of 3 gives a 27-slot menu.
		compassInv = Bukkit.createInventory(null, getConfig().getInt("inventory-lines-amount")*9, invName);
		
		List<String> options = getConfig().getStringList("options");
		
		// Each entry in "options" is a key whose settings sit under "data.<entry>".
		for (String str : options) {
			
			//Read the option from the config
			String name = ChatColor.translateAlternateColorCodes('&', getConfig().getString("data."+str+".name"));
			List<String> lore = new ArrayList<String>();
			List<String> rawlore = getConfig().getStringList("data."+str+".lore");
			for (String rl : rawlore) {
				lore.add(ChatColor.translateAlternateColorCodes('&', rl));
			}
			// The name must match a Material constant exactly.
			Material item = Material.getMaterial(getConfig().getString("data."+str+".item"));
			// Must fall within the menu's size, for example 0 to 26 for three lines.
			int posInInv = getConfig().getInt("data."+str+".position-in-inventory");
			
			//Create the option and show it in inventory
			ItemStack iStack = new ItemStack(item);
			ItemMeta iMeta = iStack.getItemMeta();
			iMeta.setDisplayName(name);
			iMeta.setLore(lore);
			iStack.setItemMeta(iMeta);
			compassInv.setItem(posInInv, iStack);
			
			//Create the machine-readable instruction
			LobbyCompassPremiumOption o = new LobbyCompassPremiumOption();
			o.posInInv = posInInv;
			o.commands = getConfig().getStringList("data."+str+".cmd");
			o.executeAsPlayer = getConfig().getBoolean("data."+str+".execute-by-player");
			lcOps.add(o); //finally add it to the list
		
		}
		
		//Now create the configurated Compass aka the item to get
		configuratedCompass = new ItemStack(Material.getMaterial(getConfig().getString("compass-item")));
		ItemMeta ccim = configuratedCompass.getItemMeta();
		ccim.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("compass-name")));
		
		// Adds a hidden enchantment only to make the item glow, with the level restriction
		// ignored.
		if (getConfig().getBoolean("compass-glow")) {
			ccim.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			ccim.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
		}
		
		configuratedCompass.setItemMeta(ccim);
	}
	
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("lobbycompass").setExecutor(this);
		getCommand("lc").setExecutor(this);
		
		reload();
	}
	
	@EventHandler
	public void onClickItem(InventoryClickEvent e) {
		if (!e.getView().getTitle().equals(invName))
			return; //This is for another inventory
		
		// While the menu is open, this cancels clicks in the player's own inventory as well as in
		// the menu.
		e.setCancelled(true); //Items can't be taken out of the menu
		
		boolean close = false;
		for (LobbyCompassPremiumOption o : lcOps) {
			
			boolean execute = false;
			// getSlot is indexed per inventory, so without this reference check a click on slot 5
			// of the player's own inventory would fire the option placed at menu slot 5.
			if (e.getClickedInventory()==compassInv) {
				
				if (o.posInInv==e.getSlot()) {
					close = true; //close the inv.
					execute = true; //yes we can execute
				}	
			}
			
			if (execute) {
				if (getConfig().getBoolean("play-sound"))
					((Player) e.getWhoClicked()).playSound(e.getWhoClicked().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
				
				//let's execute the commands now
				for (String str : o.commands) {
					// The %player% placeholder becomes the clicker's name, so "spawn %player%" run
					// by Steve becomes "spawn Steve". As a player, the command is limited by that
					// player's permissions.
					if (!o.executeAsPlayer)
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), str.replace("%player%", e.getWhoClicked().getName()));
					else
						Bukkit.dispatchCommand(e.getWhoClicked(), str.replace("%player%", e.getWhoClicked().getName()));
				}
				//only the first option in this slot is used
				break;
			}
		}
		
		// Closing waits until after the loop, so the commands are already dispatched.
		if (close) {
			e.getWhoClicked().closeInventory();
		}
		//Resync the player's inventory after the cancelled click
		((Player) e.getWhoClicked()).updateInventory();
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		// isSimilar ignores stack size, so any amount of the configured compass counts.
		if (e.getItem() == null)
			return;
		if (!e.getItem().isSimilar(configuratedCompass))
			return;
		if (!e.getPlayer().hasPermission("lobbycompass.use"))
			return;
		// Outside the allowed worlds, using the compass deletes it from the hand that used it
		// instead of opening the menu.
		if (!getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName())){
			if (e.getHand()==EquipmentSlot.OFF_HAND) {
				e.getPlayer().getInventory().setItemInOffHand(null);
			}
			else
				e.getPlayer().getInventory().setItemInMainHand(null);
			return;
		}
		// Any left or right click opens the menu, and cancelling stops the item's normal use.
		// PHYSICAL actions such as stepping on a plate are left alone.
		if (e.getAction()==Action.RIGHT_CLICK_AIR || e.getAction()==Action.RIGHT_CLICK_BLOCK || e.getAction()==Action.LEFT_CLICK_AIR || e.getAction()==Action.LEFT_CLICK_BLOCK) {
			e.setCancelled(true);
			openCompassInventory(e.getPlayer());
		}
	}
	
	public void openCompassInventory(Player p) {
		// Every viewer gets the same shared inventory instance.
		p.openInventory(compassInv);
	}
	
	/**
	 * Branch order matters. A player with no arguments opens the menu, and the console with no
	 * arguments gets help. "get" from a player always takes the self-give branch, so the
	 * named-player form only runs for non-player senders. Unknown subcommands still return true,
	 * so Bukkit shows no usage text.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = null;
		if (cs instanceof Player)
			p = (Player) cs;
		
		if (args.length<=0 && p!=null) {
			if (p.hasPermission("lobbycompass.use") || p.hasPermission("lobbycompass.admin")) {
				this.openCompassInventory(p);
			}
			else {
				cs.sendMessage("§4You don't have permission to use this command!");
			}
			return true;
		}
		
		if (args.length<=0 || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("info")) {
						cs.sendMessage("§e---------- LobbyCompass ----------\n"+
			"§e> Version 1.14 - By Kestrelwood <\n"+
								"§e----------------------------------\n\n"+
								"§5/lc §f- Opens the Menu\n"+
								"§5/lc get §f- Gives you the compass\n"+
								"§5/lc reload§f- Reloads the Configuration\n\n");
			return true;
		}
		else if (args[0].equalsIgnoreCase("get") && p!=null) {
			if (!p.hasPermission("lobbycompass.get") && !p.hasPermission("lobbycompass.admin")) {
				cs.sendMessage("§4You don't have permission to use this command!");
				return true;
			}
			
			// The world restriction on /lc get applies only when this flag is true.
			if (getConfig().getBoolean("only-allow-command-lc_get-in-worlds")) {
				if (!getConfig().getStringList("get-compass-worlds").contains(p.getWorld().getName())) {
					p.sendMessage(prefix+"The Lobby-Compass is disabled for this world!");
					return true;
				}
			}
			// Gives one compass only if neither the inventory nor the off hand already holds one.
			if (!p.getInventory().contains(configuratedCompass) && !p.getInventory().getItemInOffHand().isSimilar(configuratedCompass))
				p.getInventory().addItem(configuratedCompass);
			else 
				p.sendMessage("§cYou already have one!");
			return true;
		}
		else if (args[0].equalsIgnoreCase("get") && args.length<=1) {
			cs.sendMessage("§4This command can only be run by players, unless you specifiy the player to give the item to\n"+
							"ex: /lc get ExampleUser");
			return true;
		}
		else if (args[0].equalsIgnoreCase("get")) {
			// For "/lc get A B", each name after "get" is looked up in turn. Unknown or offline
			// names are skipped without any message.
			for (int i=1; i<args.length; i++) {
				Player plr = Bukkit.getServer().getPlayer(args[i]);
				if (plr!=null) {
					if (!plr.getInventory().contains(configuratedCompass) && !plr.getInventory().getItemInOffHand().isSimilar(configuratedCompass))
						plr.getInventory().addItem(configuratedCompass);
				}
			}
			return true;
		}
		
		else if (args[0].equalsIgnoreCase("reload")) {
			// The console skips the permission check.
			if (p!=null) {
				if (!p.hasPermission("lobbycompass.admin")) {
					p.sendMessage("§4You don't have permission to use this command!");
					return true;
				}
			}
			cs.sendMessage("§6Reloading Configuration...");
			// Re-reads the file first; otherwise reload would rebuild from the cached config.
			this.reloadConfig();
			this.reload();
			cs.sendMessage("§aDone!");
			return true;
		}else if(args[0].equalsIgnoreCase("version"))
		{
			cs.sendMessage(this.getDescription().getVersion());
			return true;
		}
		
		return true;
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Drops are blocked only for the configured compass, and only when "can-drop-compass" is
		// false.
		if (e.getItemDrop().getItemStack().isSimilar(configuratedCompass)) {
			if (!getConfig().getBoolean("can-drop-compass"))
				e.setCancelled(true);
		}
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// The compass is kept out of death drops.
		if (e.getDrops().contains(configuratedCompass))
			e.getDrops().remove(configuratedCompass);
	}
	@EventHandler
	public void onChangeWorld(PlayerChangedWorldEvent e) {
		// On entering a world not on the list, matching compasses are removed from the inventory,
		// or the off hand is cleared. On entering a listed world with no compass, one is given.
		if (e.getPlayer().getInventory().contains(configuratedCompass)) {
			if (!getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName())){
				e.getPlayer().getInventory().remove(configuratedCompass);
			}
		} else {

			if (e.getPlayer().getInventory().getItemInOffHand().isSimilar(configuratedCompass)) {
				if (!getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName())){
					e.getPlayer().getInventory().setItemInOffHand(null);
				}
			}
			else if (getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName())){
				e.getPlayer().getInventory().addItem(configuratedCompass);
			}
			
		}
		e.getPlayer().updateInventory();
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Applies the same give-or-remove world rule as a world change, so the rule holds for
		// players who logged out in another world.
		if (e.getPlayer().getInventory().contains(configuratedCompass)) {
			if (!getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName())){
				e.getPlayer().getInventory().remove(configuratedCompass);
			}
		} else if (e.getPlayer().getInventory().getItemInOffHand().isSimilar(configuratedCompass)) {
			if (!getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName()))
				e.getPlayer().getInventory().setItemInOffHand(null);
		} else {
			if (getConfig().getStringList("get-compass-worlds").contains(e.getPlayer().getWorld().getName())){
				e.getPlayer().getInventory().addItem(configuratedCompass);
			}
			
		}
		e.getPlayer().updateInventory();
	}
	
}
