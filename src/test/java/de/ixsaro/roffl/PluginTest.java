/*
 * Drives the plugin through typed server lines: "Name /cmd args" runs a command as that player, a
 * bare /cmd runs it at the console, and join, quit, damage and move lines change the players.
 * Assertions compare player state and the last messages with texts rebuilt from the config on
 * disk.
 */
package de.ixsaro.roffl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/**
 * Runs the plugin on the stand-in server, as typed lines: an operator Alex and a player Bob are
 * online at the start of each test, on a fresh server with a fresh plugins/Roffl/ folder.
 */
class PluginTest {

	/**
	 * The first test checks that enabling writes the bundled config.yml to exactly this relative
	 * path.
	 */
	static final File CONFIG = new File("plugins/Roffl/config.yml");
	Server server;
	Player alex, bob;

	/**
	 * Deleting the file makes the plugin write fresh defaults, and clearing messages keeps join
	 * notices from counting as replies.
	 */
	@BeforeEach
	void start() throws Exception {
		CONFIG.delete();
		server = new Server();
		alex = join("Alex op");
		bob = join("Bob");
		alex.messages.clear();
		bob.messages.clear();
		Bukkit.getConsoleSender().messages.clear();
	}

	/**
	 * The first word is the name, so join("Alex op") returns Alex.
	 */
	Player join(String line) {
		server.line("join " + line);
		return Bukkit.getPlayer(line.split(" ")[0]);
	}

	/** The configured message, with colour codes and the given placeholders filled. */
	static String message(String key, String... placeholders) {
		// The file is read from disk on each call, so an edited file shows in later expectations.
		String text = FileConfiguration.load(CONFIG).getString("Messages." + key).replace("&", "§");
		// Placeholders come as token and value pairs, so their count must be even: ("%player%",
		// "Alex") swaps %player% for Alex.
		for (int i = 0; i < placeholders.length; i += 2) {
			text = text.replace(placeholders[i], placeholders[i + 1]);
		}
		return text;
	}

	static String reply(String key, String... placeholders) {
		return message("Prefix") + message(key, placeholders);
	}

	/**
	 * The list must not be empty.
	 */
	static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	static String last(Player player) {
		return last(player.messages);
	}

	@Test
	void enablingWritesTheConfigAndEveryCommandReachesItsExecutor() throws Exception {
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(CONFIG.toPath()));
		// Three arguments get one reply from every command; plugin.yml declares gamemode and
		// setspawn, where the code asks for Gamemode and Setspawn.
		for (String name : new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getCommands().keySet()) {
			int before = alex.messages.size();
			server.line("Alex /" + name + " x y z");
			assertEquals(before + 1, alex.messages.size(), "/" + name);
		}
	}

	@Test
	void healRestoresHealthAndFoodOfSelfAndAnother() {
		// Health starts at 20, so 5 damage leaves 15 until /heal restores it to 20.
		server.line("damage Alex 5");
		server.line("Alex /heal");
		assertEquals(20, alex.getHealth());
		assertEquals(reply("SuccesfullHealed"), last(alex));
		server.line("damage Bob 7");
		bob.setFoodLevel(3);
		server.line("Alex /heal Bob");
		assertEquals(20, bob.getHealth());
		assertEquals(20, bob.getFoodLevel());
		assertEquals(reply("SuccesfullHealedTarget", "%player%", "Alex"), last(bob));
		assertEquals(reply("SuccesfullHealedPlayer", "%target%", "Bob"), last(alex));
	}

	@Test
	void flyTogglesSelfAndAnother() {
		server.line("Alex /fly");
		assertTrue(alex.getAllowFlight() && alex.isFlying());
		assertEquals(reply("ActivateFly"), last(alex));
		server.line("Alex /fly");
		assertFalse(alex.getAllowFlight() || alex.isFlying());
		assertEquals(reply("DisableFly"), last(alex));
		// Lower-case bob still finds Bob, and replies use the name as the server spells it.
		server.line("Alex /fly bob");
		assertTrue(bob.getAllowFlight() && bob.isFlying());
		assertEquals(reply("ActivateTargetFly", "%player%", "Alex"), last(bob));
		assertEquals(reply("ActivatePlayerFly", "%target%", "Bob"), last(alex));
	}

	@Test
	void godCancelsDamageOnlyWhileOn() {
		server.line("damage Alex 5");
		server.line("Alex /god");
		assertEquals(reply("GodModeActivate"), last(alex));
		// Turning god mode on also restores health, giving 20 after the earlier 5 damage.
		assertEquals(20, alex.getHealth());
		server.line("damage Alex 5");
		server.line("damage Bob 5");
		// Alex's 5 damage is cancelled, while Bob, not in god mode, drops from 20 to 15.
		assertEquals(20, alex.getHealth());
		assertEquals(15, bob.getHealth());
		// An event that is already cancelled stays cancelled after the listeners run for a player
		// not in god mode.
		EntityDamageEvent cancelled = new EntityDamageEvent(bob, 5);
		cancelled.setCancelled(true);
		Bukkit.getPluginManager().callEvent(cancelled);
		assertTrue(cancelled.isCancelled());
		server.line("Alex /god");
		assertEquals(reply("GodModeDisable"), last(alex));
		server.line("damage Alex 5");
		assertEquals(15, alex.getHealth());
	}

	@Test
	void gamemodeByNumberAndNameForSelfAndAnother() {
		// 1 selects CREATIVE and Spectator selects SPECTATOR, so both numbers and names choose a
		// mode.
		server.line("Alex /gamemode 1");
		assertEquals(GameMode.CREATIVE, alex.getGameMode());
		assertEquals(reply("GamemodeActivate", "%new gamemode%", "CREATIVE"), last(alex));
		server.line("Alex /gamemode Spectator Bob");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertEquals(reply("GamemodeActivate", "%new gamemode%", "SPECTATOR"), last(bob));
		// An unknown mode changes nothing and says nothing.
		server.line("Alex /gamemode 9");
		assertEquals(GameMode.CREATIVE, alex.getGameMode());
		// Only the reply to /gamemode 1 reached Alex: switching Bob told only Bob, and 9 sent
		// nothing.
		assertEquals(1, alex.messages.size());
	}

	@Test
	void feedFillsTheFoodBarOfSelfAndAnother() {
		// Starting at 2 and at 4, both players end at 20, so /feed fills the bar rather than
		// adding a fixed amount.
		alex.setFoodLevel(2);
		server.line("Alex /feed");
		assertEquals(20, alex.getFoodLevel());
		assertEquals(reply("Feed"), last(alex));
		bob.setFoodLevel(4);
		server.line("Alex /feed Bob");
		assertEquals(20, bob.getFoodLevel());
		assertEquals(reply("Feed"), last(bob));
		assertEquals(reply("FeedMsg", "%target%", "Bob"), last(alex));
	}

	@Test
	void msgReachesTheTargetAndIsRefusedToOneself() {
		// Each word after the target is added with a space before it, so %message% is " hello
		// there".
		server.line("Alex /msg Bob hello there");
		assertEquals(message("MsgFormat", "%player%", "Alex", "%target%", "Bob", "%message%", " hello there"), last(bob));
		assertEquals(message("MsgFormatSender", "%player%", "Alex", "%target%", "Bob", "%message%", " hello there"), last(alex));
		// Naming oneself is answered with MsgSelf.
		server.line("Alex /msg Alex hi");
		assertEquals(reply("MsgSelf"), last(alex));
	}

	@Test
	void kickallKicksOthersFromAPlayerAndEveryoneFromTheConsole() {
		Player carl = join("Carl");
		// From a player, every other player gets the two configured lines, joined by a newline, as
		// their kick screen.
		server.line("Alex /kickall");
		String screen = message("Kickall.Line 1") + "\n" + message("Kickall.Line 2");
		assertEquals(screen, bob.kickScreen);
		assertEquals(screen, carl.kickScreen);
		assertEquals(List.of(alex), List.copyOf(Bukkit.getOnlinePlayers()));
		// The test uses contains, not last, because the quit messages of Bob and Carl also reach
		// Alex.
		assertTrue(alex.messages.contains(reply("KickallSuccessfull")));
		// From the console even Alex is kicked.
		server.line("/kickall");
		assertEquals(screen, alex.kickScreen);
		assertTrue(Bukkit.getOnlinePlayers().isEmpty());
	}

	@Test
	void kickShowsTheTwoLinesAndTheTargetLeaves() {
		server.line("Alex /kick Bob");
		assertEquals(message("Kick.Line 1") + "\n" + message("Kick.Line 2"), bob.kickScreen);
		// A kicked player quits, so the name no longer resolves.
		assertNull(Bukkit.getPlayer("Bob"));
		assertEquals(reply("KickSuccessfull", "%target%", "Bob"), last(alex));
	}

	@Test
	void nightAndDaySetEveryWorldAndTellEveryone() {
		// All three worlds get 13500 for night and 1000 for day, and every player receives the
		// reply.
		server.line("/night");
		Bukkit.getWorlds().forEach(world -> assertEquals(13500, world.getTime()));
		assertEquals(reply("TimeSetToNight"), last(bob));
		server.line("/day");
		Bukkit.getWorlds().forEach(world -> assertEquals(1000, world.getTime()));
		assertEquals(3, Bukkit.getWorlds().size());
		assertEquals(reply("TimeSetToDay"), last(bob));
		assertEquals(reply("TimeSetToDay"), last(alex));
	}

	@Test
	void spawnBringsBackTheSetPositionAlsoAfterARestart() throws Exception {
		// The fresh config has no Spawn.World, so the first reply is SpawnNotSet.
		server.line("Alex /spawn");
		assertEquals(reply("SpawnNotSet"), last(alex));
		server.line("move Alex world_nether 12.5 70 -3.25 90.5 -15");
		server.line("Alex /setspawn");
		assertEquals(reply("SuccessfulSetSpawn"), last(alex));
		server.line("move Alex world_the_end 1 2 3 4 5");
		server.line("Alex /spawn");
		assertEquals(reply("TeleportedToSpawn"), last(alex));
		// Location prints its numbers with decimals, so 70 reads 70.0 and -15 reads -15.0.
		assertEquals("world_nether 12.5 70.0 -3.25 yaw 90.5 pitch -15.0", alex.getLocation().toString());
		// The file is not deleted here, so Spawn survives the restart.
		server.stop();
		server = new Server();
		alex = join("Alex op");
		server.line("Alex /spawn");
		assertEquals("world_nether 12.5 70.0 -3.25 yaw 90.5 pitch -15.0", alex.getLocation().toString());
	}

	@Test
	void joinAndQuitMessagesAndVanishedPlayersStayHiddenFromLaterJoiners() {
		Player carl = join("Carl");
		assertEquals(message("JoinMessage", "%player%", "Carl"), last(bob));
		server.line("quit Carl");
		assertEquals(message("QuitMessage", "%player%", "Carl"), last(alex));
		server.line("Alex /vanish");
		// Carl lacks commands.vanish and joins after Alex vanished, so the join handler hides Alex
		// from him; Dana is an operator and sees everyone.
		carl = join("Carl");
		Player dana = join("Dana op");
		assertEquals(Set.of(alex), carl.hidden);
		assertTrue(dana.hidden.isEmpty());
	}

	@Test
	void reloadShowsAnEditOnDiskInTheNextReply() throws Exception {
		// Only the file is edited, so Edited in the console's reply shows that reload rereads it.
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("Roffl&8] ", "Edited&8] "));
		server.line("/pp reload");
		assertEquals("§8[§6Edited§8] §aYou have reloaded the configuration file", last(Bukkit.getConsoleSender().messages));
	}

	@Test
	void heartSetsMaxHealthForSelfAndAnotherAndTellsTheTargetItsOwnHealth() {
		server.line("Alex /heart 40");
		assertEquals(40, alex.getMaxHealth());
		assertEquals(40, alex.getHealth());
		// Maximum and current health both become 40, and the reply shows the value as the double
		// 40.0.
		assertEquals(reply("SuccessfulChangedHearts", "%hearts%", "40.0"), last(alex));
		server.line("Alex /heart 10 Bob");
		assertEquals(10, bob.getMaxHealth());
		assertEquals(10, bob.getHealth());
		assertEquals(reply("SuccessfulChangedHearts", "%hearts%", "10.0"), last(bob));
		assertEquals(reply("SuccessfulChangedHeartsOther", "%target%", "Bob", "%targethearts%", "10.0"), last(alex));
		// Text, zero and negative values all get NotATextHearts and leave both maximums as they
		// were.
		server.line("Alex /heart ten");
		assertEquals(reply("NotATextHearts"), last(alex));
		assertEquals(40, alex.getMaxHealth());
		server.line("Alex /heart 0");
		assertEquals(reply("NotATextHearts"), last(alex));
		server.line("Alex /heart -4 Bob");
		assertEquals(reply("NotATextHearts"), last(alex));
		assertEquals(40, alex.getMaxHealth());
		assertEquals(10, bob.getMaxHealth());
	}

	@Test
	void vanishHidesFromPlayersWithoutThePermissionUntilTheSecondToggle() {
		Player dana = join("Dana op");
		// Alex is hidden only from players without commands.vanish, which here means Bob and not
		// Dana.
		server.line("Alex /vanish");
		assertEquals(reply("SuccessfulVanished"), last(alex));
		assertEquals(Set.of(alex), bob.hidden);
		assertTrue(dana.hidden.isEmpty());
		// The second toggle shows Alex to Bob again.
		server.line("Alex /vanish");
		assertEquals(reply("SuccessfulUnVanished"), last(alex));
		assertTrue(bob.hidden.isEmpty());
		// Naming Dana vanishes Dana, not the sender, and only the reply goes to Alex.
		server.line("Alex /vanish Dana");
		assertEquals(Set.of(dana), bob.hidden);
		assertEquals(reply("SuccessfulVanishedOther", "%target%", "Dana"), last(alex));
	}

	@Test
	void broadcastReachesEveryoneWithTheWordsIntact() {
		// $ and the backslash are special in a regex replacement string, so this checks that they
		// still arrive as typed; each word is followed by one space.
		server.line("Alex /broadcast Costs $5 and C:\\games");
		String expected = message("BroadcastMessage").replace("%message%", "Costs $5 and C:\\games ");
		assertEquals(expected, last(alex));
		assertEquals(expected, last(bob));
		assertEquals(expected, last(Bukkit.getConsoleSender().messages));
	}

	@Test
	void chatclearSendsBlankLinesThenWhoCleared() {
		server.line("Alex /chatclear");
		// 100 single-space lines come first, and the 101st, at index 100, names who cleared the
		// chat.
		assertEquals(Collections.nCopies(100, " "), bob.messages.subList(0, 100));
		assertEquals(message("ChatSuccessfulCleared", "%player%", "Alex"), bob.messages.get(100));
	}

	@Test
	void invseeAndEcOpenTheRightInventory() {
		server.line("Alex /invsee Bob");
		// assertSame requires the player's own inventory object, not just an equal one.
		assertSame(bob.getInventory(), alex.opened);
		server.line("Alex /ec");
		assertSame(alex.getEnderChest(), alex.opened);
		server.line("Alex /ec Bob");
		assertSame(bob.getEnderChest(), alex.opened);
	}

	@Test
	void withoutPermissionTheCommandsRefuseAndFlyStaysSilent() {
		// Fly stays silent without permission, unlike heal, which answers with its own key.
		server.line("Bob /fly");
		assertTrue(bob.messages.isEmpty());
		assertFalse(bob.getAllowFlight());
		server.line("Bob /heal");
		assertEquals(reply("NoPermissionHeal"), last(bob));
		for (String command : List.of("/day", "/spawn", "/invsee Alex", "/ec")) {
			server.line("Bob " + command);
			assertEquals(reply("NoPermission"), last(bob), command);
		}
		// Refused commands change nothing: the overworld keeps time 0 and nothing is opened.
		assertEquals(0, Bukkit.getWorld("world").getTime());
		assertNull(bob.opened);
	}

	@Test
	void unknownPlayersAndWrongUsagesGetTheirReplies() {
		for (String command : List.of("/heal Nobody", "/invsee Nobody", "/ec Nobody")) {
			server.line("Alex " + command);
			assertEquals(reply("PlayerNotFound"), last(alex), command);
		}
		// Wrong argument counts: none for /invsee, two for /ec, and any argument for /spawn.
		server.line("Alex /invsee");
		assertEquals(reply("WrongUsageInvsee"), last(alex));
		server.line("Alex /ec a b");
		assertEquals(reply("WrongUsageEc"), last(alex));
		server.line("Alex /spawn here");
		assertEquals(reply("WrongUsageSpawn"), last(alex));
		assertNull(alex.opened);
	}

	/**
	 * Console lines get no reply from any of these four commands.
	 */
	@Test
	void playerOnlyCommandsTypedAtTheConsoleGetNoReply() {
		for (String command : List.of("/heal", "/spawn", "/invsee Bob", "/ec")) {
			server.line(command);
		}
		assertTrue(Bukkit.getConsoleSender().messages.isEmpty());
	}
}
