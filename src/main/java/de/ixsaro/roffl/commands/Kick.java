/*
 * Lets a player holding commands.kick disconnect one named online player with a two-line reason
 * from the config, then confirms to the sender. The constructor binds this executor to the kick
 * command and writes the default config if its file is missing. Every text comes from the Messages
 * section through getMessage.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kick implements CommandExecutor {
	private Main main;
	public Kick(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("kick").setExecutor(this);
		
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if(!file.exists()) {
			main.saveDefaultConfig();
		}
	}
	
	private String getMessage(String path) {
		// Turns each & in Messages.<path> into § so colour codes from the config apply; the key
		// must be present.
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return true;
		}
		
		Player p = (Player) sender;
		if(args.length == 1) {
			if(p.hasPermission("commands.kick")) {
				Player t = Bukkit.getPlayer(args[0]);
				
				if(t != null) {
					t.kickPlayer(getMessage("Kick.Line 1") + "\n" + getMessage("Kick.Line 2"));
					p.sendMessage(getMessage("Prefix") + getMessage("KickSuccessfull").replace("%target%", t.getName()));
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageKick"));
		}
		
		return true;
	}

}
