/*
 * Handles chatclear: with no arguments and the commands.chatclear permission, it broadcasts 100
 * blank lines to push older chat out of every client's view, then names the sender in
 * ChatSuccessfulCleared.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Chatclear implements CommandExecutor {
	
	private Main main;
	
	public Chatclear(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("chatclear").setExecutor(this);
		
		// Writes the bundled default config.yml only when the plugin folder has none, so edited
		// messages are not overwritten.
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
		if (sender.hasPermission("commands.chatclear")) {
			if (args.length == 0) {
				for (int i = 0; i < 100; i++) {
					Bukkit.broadcastMessage(" ");

				}
				// sender.getName() fills %player%, so this also works when the console runs the
				// command.
				Bukkit.broadcastMessage(getMessage("ChatSuccessfulCleared").replaceAll("%player%", sender.getName()));
			} else {
				sender.sendMessage(getMessage("Prefix") + getMessage("WrongUsageChatclear"));
			}
		} else {
			sender.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		return true;
	}

}
