/*
 * Handles day: with no arguments and commands.day, it sets every loaded world to time 1000 and
 * tells all online players; any argument gives the usage message.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Day implements CommandExecutor {

	private Main main;
	
	
	public Day(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("day").setExecutor(this);
		
		
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if (!file.exists()) {
			main.saveDefaultConfig();
		}
	
	}
		
	private String getMessage(String path) {
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}

	@Override
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if(sender.hasPermission("commands.day")) {
			if(args.length == 0) {
				// Only worlds loaded at this moment are changed; a world loaded later keeps its
				// own clock.
				Bukkit.getWorlds().forEach(world -> world.setTime(1000L));
				// This is broadcast rather than sent to the sender, so everyone learns that the
				// time changed.
				Bukkit.broadcastMessage(getMessage("Prefix") + getMessage("TimeSetToDay"));
			} else {
				sender.sendMessage(getMessage("Prefix") + getMessage("WrongUsageDay"));
			}
		} else {
			sender.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		return true;
	}

}
