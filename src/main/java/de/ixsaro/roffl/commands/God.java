/*
 * Toggles god mode for the sender, or for an online player named in the one argument, and blocks
 * all damage to entities in god mode. The command side and the damage listener share the static
 * godmodePlayers list: the command adds or removes players, and the listener only reads it.
 * Turning god mode on also refills health.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class God implements CommandExecutor, Listener {

	private Main main;

	// Konstruktor
	public God(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("god").setExecutor(this);
		// Registering the listener is what lets onGodDamage run; without it the list would have no
		// effect on damage.
		Bukkit.getPluginManager().registerEvents(this, main);

		// Config
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if (!file.exists()) {
			main.saveDefaultConfig();
		}
	}
	
	//Config Methode
	private String getMessage(String path) {
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}

	// Liste
	public static ArrayList<Entity> godmodePlayers = new ArrayList<Entity>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (p.hasPermission("commands.god")) {
			if (args.length == 0) {
				if (!godmodePlayers.contains(p)) {
					godmodePlayers.add(p);
					p.sendMessage(getMessage("Prefix") + getMessage("GodModeActivate"));
					// Health is set to the maximum when god mode is switched on, so the player
					// starts it unhurt.
					p.setHealth(p.getMaxHealth());
				} else {
					godmodePlayers.remove(p);
					p.sendMessage(getMessage("Prefix") + getMessage("GodModeDisable"));
				}
			} else if (args.length == 1) {
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					if (!godmodePlayers.contains(t)) {
						godmodePlayers.add(t);
						t.sendMessage(getMessage("Prefix") + getMessage("GodModeActivate"));
						t.setHealth(t.getMaxHealth());
					} else {
						godmodePlayers.remove(t);
						t.sendMessage(getMessage("Prefix") + getMessage("GodModeDisable"));
					}
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageGod"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		return true;
	}

	@EventHandler
	public void onGodDamage(EntityDamageEvent e) {
		// This covers every damage cause, since the event is checked only by whether its entity is
		// in the list.
		if (godmodePlayers.contains(e.getEntity())) {
			e.setCancelled(true);
		}
	}

}
