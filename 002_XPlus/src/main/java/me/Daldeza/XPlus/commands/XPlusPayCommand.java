package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Moves experience from the player running the command to another online player. There is no
 * CommandSender overload because the payer must be a player.
 */
public class XPlusPayCommand {
	
	private XPlus plugin;

	public XPlusPayCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		
		execute(player, args);
	}

	public void execute(Player player, String[] args) {
		if (args.length == 1) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ pay <player> <xp>");
			return;
		}
		
		if (args.length == 2) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ pay <player> <xp>");
			return;
		}
		
		Player target = plugin.getServer().getPlayer(args[1]);
		
		if (target == null) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
			return;
		}
		
		ExperienceManager em = new ExperienceManager(target);
		// The second manager wraps the payer, whose balance is checked and reduced.
		ExperienceManager emp = new ExperienceManager(player);
		
		if (args[2].endsWith("e") || args[2].endsWith("E")) {
			int e = 0;
			
			if (args[2].endsWith("e")) {
				try {
					e = Integer.parseInt(args[2].split("e")[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (args[2].endsWith("E")) {
				try {
					e = Integer.parseInt(args[2].split("E")[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (e < 0) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
				return;
			}
			
			// The balance is checked before any change, so a refused payment leaves both players
			// untouched.
			if (emp.getCurrentExp() - e < 0) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "You do not have enough exps to pay " + ChatColor.WHITE + e + ChatColor.RED + (e > 1 ? " exps" : " exp") + "!");
				return;
			}
			
			// The target is credited first, then the payer is debited by the same amount.
			em.changeExp(e);
			emp.changeExp(-e);
			
			player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + e + ChatColor.GRAY + (e > 1 ? " exps" : " exp") + " paid to " + target.getDisplayName() + ChatColor.GRAY + "!");
			target.sendMessage(XPlus.PREFIX + player.getDisplayName() + ChatColor.GRAY + " gave you " + ChatColor.WHITE + e + ChatColor.GRAY + (e > 1 ? " exps" : " exp") + "!");
		} else if (args[2].endsWith("l") || args[2].endsWith("L")) {
			int l = 0;
			
			if (args[2].endsWith("l")) {
				try {
					l = Integer.parseInt(args[2].split("l")[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (args[2].endsWith("L")) {
				try {
					l = Integer.parseInt(args[2].split("L")[0]);
				} catch (NumberFormatException nfe) {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
			
			if (l < 0) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
				return;
			}
			
			// For levels, sufficiency compares the payer's level with l, while the amount moved is
			// the experience from getXpForLevel(l).
			if (emp.getLevelForExp(emp.getCurrentExp()) - l < 0) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "You do not have enough levels to pay " + ChatColor.WHITE + l + ChatColor.RED + (l > 1 ? " levels" : " level") + "!");
				return;
			}
			
			em.changeExp(em.getXpForLevel(l));
			// Both sides use the same getXpForLevel(l) value, so what leaves the payer equals what
			// the target receives.
			emp.changeExp(-em.getXpForLevel(l));
			
			player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + l + ChatColor.GRAY + (l > 1 ? " levels" : " level") + " paid to " + target.getDisplayName() + ChatColor.GRAY + "!");
			target.sendMessage(XPlus.PREFIX + player.getDisplayName() + ChatColor.GRAY + " gave you " + ChatColor.WHITE + l + ChatColor.GRAY + (l > 1 ? " levels" : " level") + "!");
		} else {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
			return;
		}
	}
	
}
