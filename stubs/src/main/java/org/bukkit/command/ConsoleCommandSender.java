// Stand-in for the Bukkit API: the server console.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() {
		super("console");
	}
}
