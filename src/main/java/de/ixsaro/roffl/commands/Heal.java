/*
 * Handles heal: a player with commands.heal restores their own health and hunger, or with one name
 * argument those of another online player. That player is told who healed them, and the sender
 * gets a confirmation naming the target.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {
	
	private Main main;

	public Heal(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("heal").setExecutor(this);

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
		if (p.hasPermission("commands.heal")) {
			if (args.length == 0) {
				// Health goes to the player's current maximum and food to 20, the full bar.
				p.setHealth(p.getMaxHealth());
				p.setFoodLevel(20);
				p.sendMessage(getMessage("Prefix") + getMessage("SuccesfullHealed"));
			} else if (args.length == 1) {
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					t.setFoodLevel(20);
					t.setHealth(t.getMaxHealth());
					// In these two keys, %player% is the healer and %target% the healed player.
					t.sendMessage(getMessage("Prefix") + getMessage("SuccesfullHealedTarget").replaceAll("%player%", p.getName()));
					p.sendMessage(getMessage("Prefix") + getMessage("SuccesfullHealedPlayer").replaceAll("%target%", t.getName()));
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageHeal"));
			}
		} else {
			// Uses NoPermissionHeal, a separate key from the NoPermission used by the other
			// commands.
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermissionHeal"));
		}
		return true;
	}

}
