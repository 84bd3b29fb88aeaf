// The stand-in server, not a Minecraft server: it loads the plugin from its plugin.yml and carries out typed lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final JavaPlugin plugin;

	/** Starts a fresh server: three new worlds, no one online, the commands of plugin.yml, the plugin enabled. */
	public Server() throws Exception {
		Bukkit.reset();
		ClassLoader parent = Server.class.getClassLoader();
		URL yml = parent.getResource("plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		description.getCommands().keySet().forEach(name -> Bukkit.commands.put(name.toLowerCase(), new PluginCommand()));
		// The plugin's classes are loaded anew for every server, as by a new server process, so
		// that no static state of the plugin outlives a restart.
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(yml, ".")}, parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.enable(description);
	}

	/** Reads lines from standard input until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.stop();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one typed line, in the forms that the README lists. */
	public void line(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			command(Bukkit.getConsoleSender(), words, 0);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player(words[0]), words, 1);
		} else if (words[0].equals("join")) {
			join(words[1], words.length > 2 && words[2].equals("op"));
		} else if (words[0].equals("quit")) {
			player(words[1]).quit();
		} else if (words[0].equals("damage")) {
			Player player = player(words[1]);
			EntityDamageEvent event = new EntityDamageEvent(player, Double.parseDouble(words[2]));
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				player.setHealth(player.getHealth() - event.getDamage());
			}
		} else if (words[0].equals("move")) {
			player(words[1]).teleport(new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
		} else if (words[0].equals("state")) {
			Player p = player(words[1]);
			System.out.println(p.getName() + ": health " + p.getHealth() + " of " + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", "
					+ p.getGameMode() + ", allow-flight " + p.getAllowFlight() + ", flying " + p.isFlying() + ", at " + p.getLocation()
					+ ", open: " + p.opened + ", can't see: " + p.hidden);
		} else if (words[0].equals("time")) {
			Bukkit.getWorlds().forEach(world -> System.out.println(world.getName() + ": " + world.getTime()));
		} else if (!words[0].isEmpty()) {
			System.out.println("Unknown line: " + line);
		}
	}

	private static Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = Bukkit.getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	/** A player joins at the main world's spawn; PlayerJoinEvent fires and its join message goes to everyone. */
	private static void join(String name, boolean op) {
		Player player = new Player(name, op, new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0));
		Bukkit.players.put(name.toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		Bukkit.getPluginManager().callEvent(event);
		if (event.getJoinMessage() != null) {
			Bukkit.broadcastMessage(event.getJoinMessage());
		}
	}
}
