/*
 * Resets a named player's experience on request from a player or any other command sender. Each
 * constructor stores the plugin and immediately runs the matching execute. It checks that a name
 * was given and looks it up among the server's players. It then passes 0 to
 * ExperienceManager.setExp for the target and confirms to the issuer.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusResetCommand {
	
	private XPlus plugin;

	public XPlusResetCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		
		execute(player, args);
	}

	public void execute(Player player, String[] args) {
		// Only a bare reset with no name shows the usage, and any arguments after the name are
		// ignored.
		if (args.length == 1) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ reset <player>");
			return;
		}
		
		Player target = plugin.getServer().getPlayer(args[1]);
		
		if (target == null) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}
		
		ExperienceManager em = new ExperienceManager(target);
		
		// The value is a fixed 0 whatever the target currently has, so no amount argument is read.
		em.setExp(0);
		player.sendMessage(XPlus.PREFIX + "Experiences of " + target.getDisplayName() + " reseted!");
	}
	
	public XPlusResetCommand(XPlus plugin, CommandSender sender, String[] args) {
		this.plugin = plugin;
		
		execute(sender, args);
	}

	/**
	 * Same flow as the player overload, with the usage, not-found and confirmation messages sent
	 * to the sender instead.
	 */
	public void execute(CommandSender sender, String[] args) {
		if (args.length == 1) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ reset <player>");
			return;
		}
		
		Player target = plugin.getServer().getPlayer(args[1]);
		
		if (target == null) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}
		
		ExperienceManager em = new ExperienceManager(target);
		
		em.setExp(0);
		sender.sendMessage(XPlus.PREFIX + "Experiences of " + target.getDisplayName() + " reseted!");
	}

}
