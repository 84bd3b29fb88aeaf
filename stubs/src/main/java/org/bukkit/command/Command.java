// Stand-in for Bukkit's Command, not the real API: the plugin only passes it on.
package org.bukkit.command;

public class Command {
}
