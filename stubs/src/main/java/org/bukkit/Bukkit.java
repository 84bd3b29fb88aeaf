// Stand-in for the Bukkit API's static entry point, not the real one: it holds the stand-in server's state.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	/** Online players and commands by lower-case name, worlds by name. */
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	private static final Map<String, World> worlds = new LinkedHashMap<>();
	private static PluginManager pluginManager;
	private static ConsoleCommandSender console;

	/** Empties the server for a fresh start, with the three worlds of a new server. */
	public static void reset() {
		players.clear();
		commands.clear();
		worlds.clear();
		for (String name : List.of("world", "world_nether", "world_the_end")) {
			worlds.put(name, new World(name));
		}
		pluginManager = new PluginManager();
		console = new ConsoleCommandSender();
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public static Player getPlayer(String name) {
		// Exact names only, ignoring case, unlike Bukkit, which also finds an online player whose
		// name starts with the text.
		return players.get(name.toLowerCase());
	}

	/** A copy, so that players may be kicked while it is walked through. */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static void broadcastMessage(String message) {
		getOnlinePlayers().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
