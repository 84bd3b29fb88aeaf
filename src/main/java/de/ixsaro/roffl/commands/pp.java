/*
 * Reloads the plugin configuration from disk on /pp reload for senders with commands.reload,
 * console included. Any other argument or argument count gets a fixed usage hint whose text is
 * written here instead of being read from Messages.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class pp implements CommandExecutor {
	private Main main;
	public pp(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("pp").setExecutor(this);
		
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if(!file.exists()) {
			main.saveDefaultConfig();
		}
	}
	
	private String getMessage(String path) {
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("commands.reload")) {
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					// Rereads config.yml, so values set in memory but not saved are replaced by
					// what is on disk, and later getMessage calls see the new texts.
					main.reloadConfig();
					sender.sendMessage(getMessage("Prefix") + "§aYou have reloaded the configuration file");
				} else {
					sender.sendMessage(getMessage("Prefix") + "§cUse §8x §c/PP reload");
				}
			} else {
				sender.sendMessage(getMessage("Prefix") + "§cUse §8x §c/PP reload");
			}
		} else {
			sender.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

}
