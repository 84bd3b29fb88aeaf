/*
 * Sends a private message from one player to another named online player. The receiver sees the
 * MsgFormat template and the sender sees MsgFormatSender. It needs commands.msg, at least two
 * arguments and a target other than the sender; console senders are ignored.
 */
package de.ixsaro.roffl.commands;

import de.ixsaro.roffl.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg implements CommandExecutor {
	private Main main;
	public Msg(Main main) {
		this.main = main;
		
		Bukkit.getPluginCommand("msg").setExecutor(this);
		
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
		if(p.hasPermission("commands.msg")) {
			String msg = "";
			// Joins every argument after the target name, each with a leading space, so /msg Bob
			// hi there gives " hi there"; the text is only sent when at least two arguments exist.
			for (int i = 1; i < args.length; i++) {
				msg = msg + " " + args[i];
			}
			if (args.length >= 2) {
				Player t = Bukkit.getPlayer(args[0]);
				if (t != null) {
					if(t != p) {
						// After the placeholders are filled, & is turned into § again, so colour
						// codes typed in the message itself also take effect.
						t.sendMessage(getMessage("MsgFormat").replaceAll("%player%", p.getName()).replaceAll("%target%", t.getName()).replace("%message%", msg).replaceAll("&", "§"));
						p.sendMessage(getMessage("MsgFormatSender").replaceAll("%target%", t.getName()).replaceAll("%player%", p.getName()).replace("%message%", msg).replaceAll("&", "§"));
					} else {
						p.sendMessage(getMessage("Prefix") + getMessage("MsgSelf"));
					}
				} else {
					p.sendMessage(getMessage("Prefix") + getMessage("PlayerNotFound"));
				}
			} else {
				p.sendMessage(getMessage("Prefix") + getMessage("WrongUsageMsg"));
			}
		} else {
			p.sendMessage(getMessage("Prefix") + getMessage("NoPermission"));
		}
		
		return true;
	}

}
