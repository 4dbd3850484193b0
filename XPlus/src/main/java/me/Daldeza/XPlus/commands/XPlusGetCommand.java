/*
 * Reports an online player's level, total experience and the experience still needed for the next
 * level, read through ExperienceManager. The constructor runs execute at once, and the Player and
 * CommandSender paths send the same lines. The target name is args[1], with args[0] being the
 * subcommand word.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusGetCommand {

	private XPlus plugin;

	public XPlusGetCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		execute(player, args);
	}

	public void execute(Player player, String[] args) {
		// "/x+ get <player>"
		if (args.length == 1) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ get <player>");
			return;
		}

		// search for player
		Player p = plugin.getServer().getPlayer(args[1]);

		// player not online
		if (p == null) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}

		// get exps
		ExperienceManager em = new ExperienceManager(p);

		// send notification
		player.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + p.getDisplayName() + ChatColor.GRAY + ":");
		// The level shown comes from total experience via getLevelForExp, while the remainder two
		// lines below starts from the player's own getLevel().
		player.sendMessage(XPlus.PREFIX + "Level: " + ChatColor.WHITE + em.getLevelForExp(em.getCurrentExp()));
		player.sendMessage(XPlus.PREFIX + "Total-Exps: " + ChatColor.WHITE + em.getCurrentExp());
		// Total required for the next level minus the current total; with 100 required for level+1
		// and 80 held, this prints 20.
		player.sendMessage(XPlus.PREFIX + "Exps needed to level-up: " + ChatColor.WHITE + (em.getXpForLevel(p.getLevel() + 1) - em.getCurrentExp()));
	}

	public XPlusGetCommand(XPlus plugin, CommandSender sender, String[] args) {
		this.plugin = plugin;
		execute(sender, args);
	}

	/**
	 * Console path with the same usage check, lookup and output as the Player version above.
	 */
	public void execute(CommandSender sender, String[] args) {
		// "/x+ get <player>"
		if (args.length == 1) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ get <player>");
			return;
		}

		// search for player
		Player p = plugin.getServer().getPlayer(args[1]);

		// player not online
		if (p == null) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}

		// get exps
		ExperienceManager em = new ExperienceManager(p);

		// send notification
		sender.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + p.getDisplayName() + ChatColor.GRAY + ":");
		sender.sendMessage(XPlus.PREFIX + "Level: " + ChatColor.WHITE + em.getLevelForExp(em.getCurrentExp()));
		sender.sendMessage(XPlus.PREFIX + "Total-Exps: " + ChatColor.WHITE + em.getCurrentExp());
		sender.sendMessage(XPlus.PREFIX + "Exps needed to level-up: " + ChatColor.WHITE + (em.getXpForLevel(p.getLevel() + 1) - em.getCurrentExp()));
	}
}
