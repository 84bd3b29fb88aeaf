/*
 * Opens another online player's inventory for a player with commands.invsee, who must give exactly
 * one name. Construction binds this executor to invsee and writes the default config when no file
 * is on disk; every reply is Prefix followed by a message under Messages.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /invsee <player>, opening that online player's inventory to the sender.
 */
public class Invsee implements CommandExecutor {
	private Main main;
	public Invsee(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("invsee").setExecutor(this);
		
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if(!file.exists()) {
			main.saveDefaultConfig();
		}
	}
	
	private String getMessage(String path) {
		// Every key passed must be present in the config, since no default is supplied.
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if(p.hasPermission("commands.invsee")) {
			// Zero names and two or more names both get WrongUsageInvsee.
			if(args.length == 1) {
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					p.openInventory(t.getInventory());
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageInvsee"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

}
