// Stand-in for Bukkit's PluginCommand, not the real API: a command of plugin.yml and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command as the sender typed it. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Ignores false, where Bukkit would print the usage.
		executor.onCommand(sender, this, label, args);
	}
}
