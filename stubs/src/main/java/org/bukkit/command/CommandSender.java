// Stand-in for the Bukkit API: whoever types a command. Each message it gets is printed with its name
// and kept, without colour codes, as a console shows it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public abstract class CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<>();

	protected CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		String text = ChatColor.stripColor(message);
		messages.add(text);
		System.out.println("[to " + name + "] " + text);
	}

	public List<String> getMessages() {
		return messages;
	}
}
