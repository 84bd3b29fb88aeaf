/*
 * Handles broadcast: a sender with commands.broadcast sends the joined arguments to every online
 * player inside the configured BroadcastMessage template; with no arguments the sender gets the
 * usage text.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Broadcast implements CommandExecutor {

	private Main main;

	// Konstruktor
	public Broadcast(Main main) {
		this.main = main;
		// getPluginCommand gives null unless broadcast is declared in the plugin description, so
		// that entry must exist.
		Bukkit.getPluginCommand("broadcast").setExecutor(this);

		// Config
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if (!file.exists()) {
			main.saveDefaultConfig();
		}

	}

	// Config Methode
	private String getMessage(String path) {
		// The key under Messages must exist, since getString returns null otherwise. Each &
		// becomes § so config texts can carry color codes.
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("commands.broadcast")) {
			if (args.length >= 1) {
				String msg = "";
				for (int i = 0; i < args.length; i++) {
					// Each word gets a trailing space: args [Hi, &aall] give "Hi &aall ", which
					// the broadcast line turns into "Hi §aall ".
					msg = msg + args[i] + " ";
				}
				Bukkit.broadcastMessage(getMessage("BroadcastMessage").replace("%message%", msg.replaceAll("&", "§")));
			} else {
				sender.sendMessage(getMessage("Prefix") + getMessage("WrongUsageBroadcast"));
			}
		} else {
			sender.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		return true;
	}

}
