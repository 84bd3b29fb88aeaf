/*
 * Handles the Gamemode command: one argument changes the sender's game mode, and two arguments
 * change the mode of the online player named second. Modes are read case-insensitively, either as
 * a number (0 survival, 1 creative, 2 adventure, 3 spectator) or as the English name. Only the
 * player whose mode changed is told, through GamemodeActivate with the new mode's enum name.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gm implements CommandExecutor {

	private Main main;

	public Gm(Main main) {
		this.main = main;
		// This name must match the command as declared in the plugin description, or
		// getPluginCommand returns null.
		Bukkit.getPluginCommand("Gamemode").setExecutor(this);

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
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (p.hasPermission("commands.gamemode")) {
			if (args.length == 1) {
				// Example: "creative" and "1" both land here, while "c" matches no branch and the
				// command ends without a reply.
				if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("Creative")) {
					p.setGameMode(GameMode.CREATIVE);
					// %new gamemode%, space included, is replaced by the enum name read back after
					// the change, e.g. CREATIVE.
					p.sendMessage(getMessage("Prefix")
							+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", p.getGameMode().name()));
				} else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("Adventure")) {
					p.setGameMode(GameMode.ADVENTURE);
					p.sendMessage(getMessage("Prefix")
							+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", p.getGameMode().name()));
				} else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("Spectator")) {
					p.setGameMode(GameMode.SPECTATOR);
					p.sendMessage(getMessage("Prefix")
							+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", p.getGameMode().name()));
				} else if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("Survival")) {
					p.setGameMode(GameMode.SURVIVAL);
					p.sendMessage(getMessage("Prefix")
							+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", p.getGameMode().name()));
				}
			} else if (args.length == 2) {
				// With two arguments the mode comes first and the player name second, e.g.
				// Gamemode 1 <name>.
				Player t = Bukkit.getPlayer(args[1]);
				if (t != null) {
					if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("Creative")) {
						t.setGameMode(GameMode.CREATIVE);
						// Only the target receives a message here; the sender gets no
						// confirmation, and an unknown mode leaves both without a reply.
						t.sendMessage(getMessage("Prefix")
								+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", t.getGameMode().name()));
					} else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("Adventure")) {
						t.setGameMode(GameMode.ADVENTURE);
						t.sendMessage(getMessage("Prefix")
								+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", t.getGameMode().name()));
					} else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("Spectator")) {
						t.setGameMode(GameMode.SPECTATOR);
						t.sendMessage(getMessage("Prefix")
								+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", t.getGameMode().name()));
					} else if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("Survival")) {
						t.setGameMode(GameMode.SURVIVAL);
						t.sendMessage(getMessage("Prefix")
								+ getMessage("GamemodeActivate").replaceAll("%new gamemode%", t.getGameMode().name()));
					}
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				// Zero arguments, or more than two, end here.
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageGamemode"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		return true;
	}
}
