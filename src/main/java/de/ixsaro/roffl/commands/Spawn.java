/*
 * Teleports a player with commands.spawn to the position stored under Spawn in the loaded config,
 * or answers SpawnNotSet when nothing is stored. Construction binds this executor to spawn and
 * writes the default config when no file exists. Any argument gets WrongUsageSpawn, and every
 * reply is Prefix plus a Messages entry.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /spawn, teleporting the player to the position that /setspawn stored under Spawn.
 */
public class Spawn implements CommandExecutor {
	private Main main;
	public Spawn(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("spawn").setExecutor(this);
		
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
		if(p.hasPermission("commands.spawn")) {
			if(args.length == 0) {
				// No Spawn.World means /setspawn has never been used.
				if(main.getConfig().getString("Spawn.World") != null) {
					// The world is found by its saved name, X, Y and Z come back as doubles, and
					// Yaw and Pitch are narrowed to float. For example, World world_nether, X
					// 12.5, Y 70, Z -3.25, Yaw 90.5 and Pitch -15 give world_nether 12.5 70.0
					// -3.25 yaw 90.5 pitch -15.0.
					p.teleport(new Location(Bukkit.getWorld(main.getConfig().getString("Spawn.World")),
							main.getConfig().getDouble("Spawn.X"), main.getConfig().getDouble("Spawn.Y"), main.getConfig().getDouble("Spawn.Z"),
							(float) main.getConfig().getDouble("Spawn.Yaw"), (float) main.getConfig().getDouble("Spawn.Pitch")));
					p.sendMessage(getMessage("Prefix") + getMessage("TeleportedToSpawn"));
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("SpawnNotSet"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageSpawn"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

}
