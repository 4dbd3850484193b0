/*
 * Handles the give subcommand. Each constructor stores the plugin and immediately runs the
 * matching execute, so building the object is what performs the command. Both execute overloads
 * check that a player name and an amount were supplied, then look the name up among the server's
 * players. They read the amount's suffix and either add raw experience points through
 * ExperienceManager or add whole levels directly on the player. The outcome is reported to whoever
 * issued the command.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusGiveCommand {
	
	/**
	 * Server handle, read only to look up the target player by name.
	 */
	private XPlus plugin;

	public XPlusGiveCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		
		execute(player, args);
	}

	/**
	 * Player-facing variant, where every reply goes back to the issuing player. args[1] is the
	 * target name and args[2] the amount, and anything after args[2] is ignored.
	 */
	public void execute(Player player, String[] args) {
		// With only one or two arguments the name or the amount is missing, so only the usage line
		// is shown.
		if (args.length == 1) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ give <player> <xp>");
			return;
		}
		
		if (args.length == 2) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ give <player> <xp>");
			return;
		}
		
		// The name is resolved through the server, and a null result ends the command with a
		// not-found message that echoes the typed name.
		Player target = plugin.getServer().getPlayer(args[1]);
		
		if (target == null) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}
		
		// Built before the amount is parsed, even on paths that end up changing only the level or
		// rejecting the input.
		ExperienceManager em = new ExperienceManager(target);
		
		// The suffix picks the unit: "e" or "E" for raw points, "l" or "L" for levels, e.g. "50e"
		// gives 50 points and "3L" raises the target's level by 3. Other suffixes are rejected.
		if (args[2].endsWith("e") || args[2].endsWith("E")) {
			int e = 0;
			
			if (args[2].endsWith("e")) {
				try {
					// Only the text before the first "e" is parsed (empty for a lone "e"); values
					// beyond int range also land in the catch.
					e = Integer.parseInt(args[2].split("e", -1)[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (args[2].endsWith("E")) {
				try {
					e = Integer.parseInt(args[2].split("E", -1)[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			// Zero passes this check, so "0e" is accepted and reported as given.
			if (e < 0) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
				return;
			}
			
			em.changeExp(e);
			// The plural is used only above one: 5 reads "5 exps", while 1 and 0 read "1 exp" and
			// "0 exp".
			player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + e + ChatColor.GRAY + (e > 1 ? " exps" : " exp") + " given to " + target.getDisplayName() + ChatColor.GRAY + "!");
		} else if (args[2].endsWith("l") || args[2].endsWith("L")) {
			int l = 0;
			
			if (args[2].endsWith("l")) {
				try {
					l = Integer.parseInt(args[2].split("l", -1)[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (args[2].endsWith("L")) {
				try {
					l = Integer.parseInt(args[2].split("L", -1)[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			// As with points, a negative count such as "-2l" parses fine and is stopped here
			// instead.
			if (l < 0) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
				return;
			}
			
			// Levels are added to the target's current level; the progress bar stays.
			target.setLevel(target.getLevel() + l);
			// Same plural rule: "3L" reports "3 levels" and "1l" reports "1 level".
			player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + l + ChatColor.GRAY + (l > 1 ? " levels" : " level") + " given to " + target.getDisplayName() + ChatColor.GRAY + "!");
		} else {
			// Any other ending, such as a bare "50" or "50x", is rejected with the raw argument
			// echoed back.
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
			return;
		}
	}
	
	/**
	 * Variant for the console or any other sender, with the same flow and every reply sent to that
	 * sender.
	 */
	public XPlusGiveCommand(XPlus plugin, CommandSender sender, String[] args) {
		this.plugin = plugin;
		
		execute(sender, args);
	}

	/**
	 * Mirrors the Player overload step by step, so a change to parsing or to messages has to be
	 * made in both.
	 */
	public void execute(CommandSender sender, String[] args) {
		if (args.length == 1) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ give <player> <xp>");
			return;
		}
		
		if (args.length == 2) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ give <player> <xp>");
			return;
		}
		
		Player target = plugin.getServer().getPlayer(args[1]);
		
		if (target == null) {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}
		
		ExperienceManager em = new ExperienceManager(target);
		
		if (args[2].endsWith("e") || args[2].endsWith("E")) {
			int e = 0;
			
			if (args[2].endsWith("e")) {
				try {
					e = Integer.parseInt(args[2].split("e", -1)[0]);
				} catch (NumberFormatException nfe) {
					sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (args[2].endsWith("E")) {
				try {
					e = Integer.parseInt(args[2].split("E", -1)[0]);
				} catch (NumberFormatException nfe) {
					sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (e < 0) {
				sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
				return;
			}
			
			// Points go through ExperienceManager, while levels in the branch below are set on the
			// player directly.
			em.changeExp(e);
			sender.sendMessage(XPlus.PREFIX + ChatColor.WHITE + e + ChatColor.GRAY + (e > 1 ? " exps" : " exp") + " given to " + target.getDisplayName() + ChatColor.GRAY + "!");
		} else if (args[2].endsWith("l") || args[2].endsWith("L")) {
			int l = 0;
			
			if (args[2].endsWith("l")) {
				try {
					l = Integer.parseInt(args[2].split("l", -1)[0]);
				} catch (NumberFormatException nfe) {
					sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (args[2].endsWith("L")) {
				try {
					l = Integer.parseInt(args[2].split("L", -1)[0]);
				} catch (NumberFormatException nfe) {
					sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (l < 0) {
				sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
				return;
			}
			
			target.setLevel(target.getLevel() + l);
			sender.sendMessage(XPlus.PREFIX + ChatColor.WHITE + l + ChatColor.GRAY + (l > 1 ? " levels" : " level") + " given to " + target.getDisplayName() + ChatColor.GRAY + "!");
		} else {
			sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
			return;
		}
	}
	
}
