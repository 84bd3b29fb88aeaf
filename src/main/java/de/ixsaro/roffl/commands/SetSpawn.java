/*
 * Stores the sender's current position as the spawn point in the plugin's main config and saves it
 * to disk. A player with commands.setspawn runs it without arguments. The world name, X/Y/Z, yaw
 * and pitch are written as separate keys under the Spawn section.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {
	private Main main;
	public FileConfiguration spawncfg;
	public File spawnfile;
	public SetSpawn(Main main) {
		this.main = main;
		
		// Binds to the name Setspawn as written; Bukkit resolves it against the commands declared
		// in the plugin description, which must contain it.
		Bukkit.getPluginCommand("Setspawn").setExecutor(this);
		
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
		if(p.hasPermission("commands.setspawn")) {
			if(args.length == 0) {
				// World
				main.getConfig().set("Spawn.World", p.getWorld().getName());
				
				// Location
				main.getConfig().set("Spawn.X", p.getLocation().getX());
				main.getConfig().set("Spawn.Y", p.getLocation().getY());
				main.getConfig().set("Spawn.Z", p.getLocation().getZ());
				
				// Yaw/Pitch
				main.getConfig().set("Spawn.Yaw", p.getLocation().getYaw());
				main.getConfig().set("Spawn.Pitch", p.getLocation().getPitch());
				// Without this save the values live only in memory, and a config reload from disk
				// would drop them.
				main.saveConfig();
				
				p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulSetSpawn"));
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageSetSpawn"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

}
