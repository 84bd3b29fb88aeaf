/*
 * Handles feed: a player with commands.feed fills their own hunger bar, or with one name argument
 * that of another online player. The target is told in both cases, and in the second case the
 * sender also gets FeedMsg.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor {

	private Main main;

	// Konstruktor
	public Feed(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("feed").setExecutor(this);

		// Config
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if (!file.exists()) {
			main.saveDefaultConfig();
		}

	}

	// Config Methode
	private String getMessage(String path) {
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get no reply; returning true keeps Bukkit from
		// printing the usage text.
		if (!(sender instanceof Player)) {return true;}
		Player p = (Player) sender;
		if (p.hasPermission("commands.feed")) {
			if (args.length == 0) {
				// 20 is the full food bar; saturation is left as it was.
				p.setFoodLevel(20);
				p.sendMessage(getMessage("Prefix") + getMessage("Feed"));
			} else if (args.length == 1) {
				// Looks up an online player by name; the result is null when nobody matches, which
				// the else branch handles.
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					t.setFoodLevel(20);
					t.sendMessage(getMessage("Prefix") + getMessage("Feed"));
					p.sendMessage(getMessage("Prefix") + getMessage("FeedMsg").replaceAll("%target%", t.getName()));	
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageFeed"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		return true;
	}

}
