package de.ixsaro.roffl.listener;

import de.ixsaro.roffl.Main;
import de.ixsaro.roffl.commands.Vanish;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Sets the join and quit messages from the config, and keeps vanished players hidden from those
 * who join later.
 */
public class JoinQuitListener implements Listener {
	private Main main;
	public JoinQuitListener(Main main) {
		this.main = main;
		
		Bukkit.getPluginManager().registerEvents(this, main);
		
		File file = new File("plugins//" + main.getDescription().getName() + "//config.yml");
		if(!file.exists()) {
			main.saveDefaultConfig();
		}
	}
	
	private String getMessage(String path) {
		return main.getConfig().getString("Messages." + path).replaceAll("&", "§");
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// %player% becomes the joining name; JoinMessage must exist under Messages or getMessage
		// throws.
		e.setJoinMessage(getMessage("JoinMessage").replaceAll("%player%", p.getName()));
		// As in Vanish, players who hold commands.vanish themselves still see vanished players.
		if(!p.hasPermission("commands.vanish")) {
			// Players vanished before this join were hidden only from those online then, so the
			// newcomer hides them here.
			Vanish.vanishedPlayers.forEach(player -> p.hidePlayer(player));
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		e.setQuitMessage(getMessage("QuitMessage").replaceAll("%player%", e.getPlayer().getName()));
	}

}
