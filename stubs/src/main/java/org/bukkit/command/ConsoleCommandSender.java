// Stand-in for Bukkit's console sender, not the real API: it holds every permission and prints what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

	/** Every message this sender got, as sent. */
	public final List<String> messages = new ArrayList<>();

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(getName() + ": " + message.replaceAll("§.", ""));
	}
}
