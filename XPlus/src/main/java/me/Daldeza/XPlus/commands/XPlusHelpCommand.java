/*
 * Prints the list of subcommands and their argument forms, with each line led by the plugin's chat
 * prefix. Each constructor stores the plugin and immediately runs the matching execute, and
 * neither execute reads args. The player version lists seven commands, while the sender version
 * lists six, leaving out pay.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusHelpCommand {
	
	private XPlus plugin;

	public XPlusHelpCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		
		execute(player, args);
	}

	public void execute(Player player, String[] args) {
		
		// Only the heading gets a formatting code after the prefix. The command lines follow the
		// prefix with no colour code of their own.
		player.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "Help:");
		player.sendMessage(XPlus.PREFIX + "/x+ get <player>");
		player.sendMessage(XPlus.PREFIX + "/x+ give <player> <xp>");
		player.sendMessage(XPlus.PREFIX + "/x+ pay <player> <xp>");
		player.sendMessage(XPlus.PREFIX + "/x+ reset <player>");
		player.sendMessage(XPlus.PREFIX + "/x+ set <player> <xp>");
		player.sendMessage(XPlus.PREFIX + "/x+ take <player> <xp>");
		player.sendMessage(XPlus.PREFIX + "/x+ top <top>");
		
	}
	
	public XPlusHelpCommand(XPlus plugin, CommandSender sender, String[] args) {
		this.plugin = plugin;
		
		execute(sender, args);
	}

	/**
	 * Same output as the player version, except that the pay line is not included.
	 */
	public void execute(CommandSender sender, String[] args) {
		
		sender.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "Help:");
		sender.sendMessage(XPlus.PREFIX + "/x+ get <player>");
		sender.sendMessage(XPlus.PREFIX + "/x+ give <player> <xp>");
		sender.sendMessage(XPlus.PREFIX + "/x+ reset <player>");
		sender.sendMessage(XPlus.PREFIX + "/x+ set <player> <xp>");
		sender.sendMessage(XPlus.PREFIX + "/x+ take <player> <xp>");
		sender.sendMessage(XPlus.PREFIX + "/x+ top <top>");
		
	}

}
