/*
 * Prints the plugin's about text, with version, first listed author, website and a help hint, to
 * whoever ran the bare command. The constructor runs execute at once, so constructing the object
 * is the whole command. The Player and CommandSender paths send identical lines.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusDefaultCommand {

	private XPlus plugin;

	/**
	 * Chosen over the CommandSender overload when the argument's static type is Player.
	 */
	public XPlusDefaultCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		execute(player, args);
	}

	public void execute(Player player, String[] args) {
		player.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "XPlus:");
		player.sendMessage(XPlus.PREFIX + "Version: " + plugin.getDescription().getVersion());
		// Needs at least one author in the plugin description, since an empty list makes get(0)
		// throw; only the first author is shown even when several are listed.
		player.sendMessage(XPlus.PREFIX + "Authors: " + plugin.getDescription().getAuthors().get(0));
		player.sendMessage(XPlus.PREFIX + "Website: " + ChatColor.BLUE + plugin.getDescription().getWebsite());
		player.sendMessage(XPlus.PREFIX + "Type \"/x+ help\" for more help!");
		player.sendMessage(XPlus.PREFIX + "-------------------");
		player.sendMessage(XPlus.PREFIX + "Thanks to " + ChatColor.WHITE + "sampledev " + ChatColor.GRAY + "for his ExperienceManager!");
	}

	/**
	 * The plugin field must be set before execute runs, because execute reads the plugin
	 * description.
	 */
	public XPlusDefaultCommand(XPlus plugin, CommandSender sender, String[] args) {
		this.plugin = plugin;
		execute(sender, args);
	}

	public void execute(CommandSender sender, String[] args) {
		sender.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "XPlus:");
		sender.sendMessage(XPlus.PREFIX + "Version: " + plugin.getDescription().getVersion());
		sender.sendMessage(XPlus.PREFIX + "Authors: " + plugin.getDescription().getAuthors().get(0));
		sender.sendMessage(XPlus.PREFIX + "Website: " + ChatColor.BLUE + plugin.getDescription().getWebsite());
		sender.sendMessage(XPlus.PREFIX + "Type \"/x+ help\" for more help!");
		sender.sendMessage(XPlus.PREFIX + "-------------------");
		sender.sendMessage(XPlus.PREFIX + "Thanks to " + ChatColor.WHITE + "sampledev " + ChatColor.GRAY + "for his ExperienceManager!");
	}
}
