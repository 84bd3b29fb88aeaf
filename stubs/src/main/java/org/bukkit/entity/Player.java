// Stand-in for Bukkit's Player, not the real API: a player on the stand-in server, with the state that the plugin reads and sets.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class Player implements Entity, CommandSender {

	/** Every message this player got, as sent; the players this player can't see; the kick screen's text, if kicked. */
	public final List<String> messages = new ArrayList<>();
	public final Set<Player> hidden = new LinkedHashSet<>();
	public String kickScreen;
	/** The inventory this player has open, if any. */
	public Inventory opened;

	private final String name;
	private final boolean op;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	private Location location;
	private final Inventory inventory, enderChest;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
		inventory = new Inventory(name + "'s inventory");
		enderChest = new Inventory(name + "'s ender chest");
	}

	@Override
	public String getName() {
		return name;
	}

	/** An operator holds every permission, any other player none. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message.replaceAll("§.", ""));
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is kept; Bukkit throws when it is below 0 or above the maximum.
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	/** A maximum of zero or less is refused, as by the server. */
	public void setMaxHealth(double maxHealth) {
		if (maxHealth <= 0) {
			throw new IllegalArgumentException("Max health must be greater than 0");
		}
		// Health above the new maximum stays as is; Bukkit lowers it to the maximum.
		this.maxHealth = maxHealth;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void openInventory(Inventory inventory) {
		opened = inventory;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public void kickPlayer(String message) {
		kickScreen = message;
		System.out.println(name + " sees the kick screen: " + message.replaceAll("§.", "").replace("\n", " | "));
		quit();
	}

	/** The player leaves: PlayerQuitEvent fires and its quit message goes to everyone still online. */
	public void quit() {
		Bukkit.players.remove(name.toLowerCase());
		PlayerQuitEvent event = new PlayerQuitEvent(this, "§e" + name + " left the game");
		Bukkit.getPluginManager().callEvent(event);
		if (event.getQuitMessage() != null) {
			Bukkit.broadcastMessage(event.getQuitMessage());
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
