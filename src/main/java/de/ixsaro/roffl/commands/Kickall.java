/*
 * Disconnects every online player except the sender, using a two-line reason from the config. A
 * console or other non-player sender kicks everyone with no permission or argument check. A player
 * needs commands.kickall and must give no arguments. Setup and getMessage work as in the other
 * command classes.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kickall implements CommandExecutor {
	private Main main;
	public Kickall(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("kickall").setExecutor(this);
		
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
		if(!(sender instanceof Player)) {
			// No permission check applies to non-player senders.
			Bukkit.getOnlinePlayers().forEach(player -> {
				player.kickPlayer(getMessage("Kickall.Line 1") + "\n" + getMessage("Kickall.Line 2"));
			});
		} else {
			Player p = (Player) sender;
			if(args.length == 0) {
				if(p.hasPermission("commands.kickall")) {
					Bukkit.getOnlinePlayers().forEach(player -> {
						if(player != sender) {
							player.kickPlayer(getMessage("Kickall.Line 1") + "\n" + getMessage("Kickall.Line 2"));
						} else {
							// The sender is passed over instead of kicked, and their one
							// confirmation is sent here, since they appear once in the online
							// list.
							p.sendMessage(getMessage("Prefix") + getMessage("KickallSuccessfull"));
						}
					});
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageKickall"));
			}
		}
		
		return true;
	}

}
