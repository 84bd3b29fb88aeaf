// Stand-in for Bukkit's Inventory, not the real API: only its title, for telling which one is open.
package org.bukkit.inventory;

public class Inventory {

	private final String title;

	public Inventory(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
