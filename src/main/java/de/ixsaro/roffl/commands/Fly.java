/*
 * Handles fly as a toggle: with no argument it switches flight for the sender, and with one name
 * it switches it for that online player and tells both sides. Whether to turn flight on or off
 * comes from the flying list, not from the player's current flight state. The list must therefore
 * stay in step with what this class has set.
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

public class Fly implements CommandExecutor {

	private Main main;
	/**
	 * Holds the players this instance turned flight on for; an entry leaves only through a second
	 * toggle.
	 */
	ArrayList<Player> flying = new ArrayList<Player>();

	public Fly(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("fly").setExecutor(this);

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
		if (!(sender instanceof Player))
			return true;
		Player p = (Player) sender;
		// A sender without commands.fly gets nothing back.
		if (p.hasPermission("commands.fly")) {
			if (args.length == 0) {
				if (!flying.contains(p)) {
					flying.add(p);
					// Flight is allowed first because Bukkit refuses setFlying(true) for a player
					// who may not fly.
					p.setAllowFlight(true);
					p.setFlying(true);
					p.sendMessage(getMessage("Prefix") + getMessage("ActivateFly"));
				} else {
					flying.remove(p);
					// Both calls are made, taking away the ability and also stopping a flight
					// already underway.
					p.setAllowFlight(false);
					p.setFlying(false);
					p.sendMessage(getMessage("Prefix") + getMessage("DisableFly"));
				}
			} else if (args.length == 1) {
				Player t = Bukkit.getPlayer(args[0]);
				if (t != null) {
					if (!flying.contains(t)) {
						flying.add(t);
						t.setAllowFlight(true);
						t.setFlying(true);
						t.sendMessage(
								getMessage("Prefix") + getMessage("ActivateTargetFly").replaceAll("%player%", p.getName()));
						p.sendMessage(
								getMessage("Prefix") + getMessage("ActivatePlayerFly").replaceAll("%target%", t.getName()));
					} else {
						flying.remove(t);
						t.setAllowFlight(false);
						t.setFlying(false);
						t.sendMessage(
								getMessage("Prefix") + getMessage("DisableTargetFly").replaceAll("%player%", p.getName()));
						p.sendMessage(
								getMessage("Prefix") + getMessage("DisablePlayerFly").replaceAll("%target%", t.getName()));
					}
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageFly"));
			}
		}
		return true;
	}

}
