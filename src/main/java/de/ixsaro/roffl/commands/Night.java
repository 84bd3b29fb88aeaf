/*
 * Sets the clock of every loaded world to 13500 and announces it to all players. Any sender
 * holding commands.night may use it, console included, and it must be called without arguments.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Night implements CommandExecutor {
	private Main main;
	public Night(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("night").setExecutor(this);
		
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
		if(sender.hasPermission("commands.night")) {
			if (args.length == 0) {
				// Every world returned by the server is changed, not only the sender's, so all
				// worlds end up at the same time.
				Bukkit.getWorlds().forEach(world -> world.setTime(13500));
				Bukkit.broadcastMessage(getMessage("Prefix") + getMessage("TimeSetToNight"));
			} else {
				sender.sendMessage(getMessage("Prefix") + getMessage("WrongUsageNight"));
			}
		} else { 
			sender.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

}
