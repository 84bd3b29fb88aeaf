/*
 * Handles heart: sets the maximum health of the sender, or of the online player named second, to
 * the number given first. It then refills health to that maximum and reports the result. A value
 * that does not parse, or that the server rejects, is caught and answered with NotATextHearts.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heart implements CommandExecutor {
	
	private Main main;
	
	int Zahl;
	
	public Heart(Main main) {
		this.main = main;
		Bukkit.getPluginCommand("heart").setExecutor(this);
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
		 if (!(sender instanceof Player)) return true;
		 Player p = (Player) sender; 
		 // Checks commands.hearts, with an s, unlike the command name heart.
		 if (p.hasPermission("commands.hearts")) { 
			 if (args.length == 1) { 
				 try { 
					 // The value is health points, not hearts: 20 means ten hearts. Non-numbers, and
					 // zero or negative values that setMaxHealth refuses, go to the catch.
					 int hearts = Integer.parseInt(args[0]); 
					 	p.setMaxHealth(hearts); 
					 	// Health is filled after the new maximum is set, so it ends equal to that
					 	// maximum; for example, 40 gives max 40 and health 40.
					 	p.setHealth(p.getMaxHealth()); 
					 	// getHealth returns a double, so %hearts% shows for example 40.0 rather
					 	// than 40.
					 	p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulChangedHearts").replaceAll("%player%", p.getName()).replaceAll("%hearts%", String.valueOf(p.getHealth()))); 
				 } catch (IllegalArgumentException e) { 
					 // After a failed parse nothing has changed, so %hearts% here shows the
					 // sender's unchanged health.
					 p.sendMessage(getMessage("Prefix") + getMessage("NotATextHearts").replaceAll("%player%", p.getName()).replaceAll("%hearts%", String.valueOf(p.getHealth()))); 
				 } 
			 } else if (args.length == 2) { 
				 // Argument order is the value first, then the player name, e.g. heart 40 <name>.
				 Player t = Bukkit.getPlayer(args[1]); if (t != null) { 
					 try { 
						 int hearts = Integer.parseInt(args[0]); 
						 t.setMaxHealth(hearts); 
						 t.setHealth(t.getMaxHealth()); 
						 // The target message reuses the same key, with the target's own health in
						 // %hearts% as in the self form, and in %targethearts%.
						 t.sendMessage(getMessage("Prefix") + getMessage("SuccessfulChangedHearts").replaceAll("%player%", p.getName()).replaceAll("%hearts%", String.valueOf(t.getHealth())).replaceAll("%target%", t.getName()).replaceAll("%targethearts%", String.valueOf(t.getHealth()))); 
						 // In the sender's message, %hearts% is the sender's own health and
						 // %targethearts% the target's.
						 p.sendMessage(getMessage("Prefix") + getMessage("SuccessfulChangedHeartsOther").replaceAll("%player%", p.getName()).replaceAll("%hearts%", String.valueOf(p.getHealth())).replaceAll("%target%", t.getName()).replaceAll("%targethearts%", String.valueOf(t.getHealth()))); 
					 } catch (IllegalArgumentException e) { 
						 // Unlike the self form, no placeholders are filled here.
						 p.sendMessage(getMessage("Prefix") + getMessage("NotATextHearts")); 
					 } 
				 } else { 
					 p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound")); 
				 } 
			 } else {
				 p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageHearts")); 
			 } 
		 } else { 
			 p.sendMessage(getMessage("Prefix") + getMessage("NoPermission")); 
		 } 
		 return true; 
	 }
}
