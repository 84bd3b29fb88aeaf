/*
 * Toggles whether a player is hidden: the sender with no arguments, or a named online target with
 * one argument. The static vanishedPlayers list is the shared record of who is hidden, and
 * membership decides whether a call hides or reveals. Hiding skips viewers who hold
 * commands.vanish, so staff still see vanished players, while revealing shows the player to
 * everyone. Sender and target receive texts with %player% and %target% filled in.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor {
	private Main main;
	public Vanish(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("vanish").setExecutor(this);
		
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
			return true;
		}
		
		Player p = (Player) sender;
		if(p.hasPermission("commands.vanish")) {
			if(args.length == 0) {
				// Membership is checked by Player equality, so toggling the same online player
				// again reverses the previous call.
				if(!vanishedPlayers.contains(p)) {
					vanishedPlayers.add(p);
					p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulVanished"));
					Bukkit.getOnlinePlayers().forEach(player -> {
						if(!player.hasPermission("commands.vanish"))
							player.hidePlayer(p);
					});
				} else {
					vanishedPlayers.remove(p);
					p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulUnVanished"));
					Bukkit.getOnlinePlayers().forEach(player -> {
						// Reveals the player to all online players, including those the hide step
						// skipped.
						player.showPlayer(p);
					});
				}
			} else if(args.length == 1) {
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					if(!vanishedPlayers.contains(t)) {
						vanishedPlayers.add(t);
						t.sendMessage(getMessage("Prefix") + getMessage("SuccessfulVanished").replaceAll("%player%", p.getName()).replaceAll("%target%", t.getName()));
						p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulVanishedOther").replaceAll("%player%", p.getName()).replaceAll("%target%", t.getName()));
						Bukkit.getOnlinePlayers().forEach(player -> {
							if(!player.hasPermission("commands.vanish"))
								player.hidePlayer(t);
						});
					} else {
						vanishedPlayers.remove(t);
						t.sendMessage(getMessage("Prefix") + getMessage("SuccessfulUnVanished").replaceAll("%player%", p.getName()).replaceAll("%target%", t.getName()));
						p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulUnVanishedOther").replaceAll("%player%", p.getName()).replaceAll("%target%", t.getName()));
						Bukkit.getOnlinePlayers().forEach(player -> {
							player.showPlayer(t);
						});
					}
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageVanish"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

	/**
	 * Public and static, so one list serves every instance and any code that needs to know who is
	 * hidden; entries stay until the same player is toggled again.
	 */
	public static ArrayList<Player> vanishedPlayers = new ArrayList<>();
}
