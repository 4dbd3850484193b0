/*
 * Handles the pay subcommand, which moves experience from the sender to a named online player. The
 * amount ends in e/E for experience points or l/L for levels. Building the object runs the command
 * at once. The steps are: check the argument count, find the target, parse the amount, check that
 * the sender has enough, fire XPlusTradeEvent, and only if no listener cancels it adjust both
 * players through ExperienceManager.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;
import me.Daldeza.XPlus.events.XPlusTradeEvent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class XPlusPayCommand {
	private XPlus plugin;
	
	/**
	 * The whole command runs here, so constructing the object is the call.
	 */
	public XPlusPayCommand(XPlus plugin, Player player, String[] args) {
		this.plugin = plugin;
		execute(player, args);
	}
	
	public void execute (Player player, String[] args) {
		// args[0] is the subcommand word, so with one or two arguments the player or the amount is
		// missing.
		if (args.length == 1) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ pay <player> <xp>");
			return;
		} else if (args.length == 2) {
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "/x+ pay <player> <xp>");
			return;
		} else {
			Player target = this.plugin.getServer().getPlayer(args[1]);
			if (target == null) {
				player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Player \"" + args[1] + "\" not found!");
				return;
			} else {
				ExperienceManager em = new ExperienceManager(target);
				ExperienceManager emp = new ExperienceManager(player);
				// The last character picks the unit: "5e" pays 5 points and "3L" pays 3 levels.
				// Any other suffix falls to the invalid-amount branch.
				if (args[2].endsWith("e") || args[2].endsWith("E")) {
					int e = 0;
					
					if (args[2].endsWith("e") ) {
						try {
							// A limit of -1 keeps the trailing empty piece, and index 0 is the
							// number: "12e" gives ["12",""] and so 12. A bare "e" gives "" and
							// fails to parse.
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
					
					// A leading minus still parses, so "-5e" gives -5 and is rejected here.
					if (e < 0) {
						player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
						return;
					} else {
						// Example: a sender holding 30 points who asks to pay 40 gets 30-40 < 0
						// and is refused.
						if (emp.getCurrentExp()-e < 0) {
							player.sendMessage(XPlus.PREFIX + ChatColor.RED + "You do not have enough exps to pay " + ChatColor.WHITE + e + ChatColor.RED + ((e > 1) ? " exps" : " exp") + "!");
							return;
						} else {
							// Points payments pass the same trade checks as level payments below.
							XPlusTradeEvent event = new XPlusTradeEvent(player, target);
							this.plugin.getServer().getPluginManager().callEvent(event);
							if (event.isCancelled()) {
								return;
							}
							// The target is credited before the sender is debited, using the same
							// e for both.
							em.changeExp(e);
							emp.changeExp(-e);
							player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + e + ChatColor.GRAY + ((e > 1) ? " exps" : " exp") + " paid to " + target.getDisplayName() + ChatColor.GRAY + "!");
							target.sendMessage(XPlus.PREFIX + player.getDisplayName() + ChatColor.GRAY + " gave you " + ChatColor.WHITE + e + ChatColor.GRAY + ((e > 1) ? " exps" : " exp") + "!");
						}
					}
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
					// Same rule as for points: "-2l" parses to -2 and stops here.
					if (l < 0) {
						player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<xp> cannot be negative!");
						return;
					} else {
						// The sender's level is derived from their total points and then compared
						// with the requested level count.
						if (emp.getLevelForExp(emp.getCurrentExp())-l < 0) {
							player.sendMessage(XPlus.PREFIX + ChatColor.RED + "You do not have enough levels to pay " + ChatColor.WHITE + l + ChatColor.RED + ((l > 1) ? " levels" : " level") + "!");
							return;
						} else {
							XPlusTradeEvent event = new XPlusTradeEvent(player, target);
					        this.plugin.getServer().getPluginManager().callEvent(event);
					        if (event.isCancelled()) {
					        	return;
					        }
					        // One value, em.getXpForLevel(l), is added to the target and
					        // subtracted from the sender, so both sides move the same number of
					        // points.
					        em.changeExp(em.getXpForLevel(l));
							emp.changeExp(-em.getXpForLevel(l));
							player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + l + ChatColor.GRAY + ((l > 1) ? " levels" : " level") + " paid to " + target.getDisplayName() + ChatColor.GRAY + "!");
							target.sendMessage(XPlus.PREFIX + player.getDisplayName() + ChatColor.GRAY + " gave you " + ChatColor.WHITE + l + ChatColor.GRAY + ((l > 1) ? " levels" : " level") + "!");
						}
					}
				} else {
					player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Invalid <xp>: " + args[2]);
					return;
				}
			}
		}
	}
}
