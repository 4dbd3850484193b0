/*
 * Routes the "xplus" command to one handler object per subcommand, where each handler's
 * constructor does the work, so creating it is the whole call. Players are split from the console
 * first: player calls pass a permission check on "xplus" or "xplus.<subcommand>", while console
 * calls have none and offer no pay. The handler is chosen by argument count and then by the
 * case-insensitive first argument, and any pair not listed falls through to false.
 */
package me.Daldeza.XPlus;

import me.Daldeza.XPlus.commands.XPlusDefaultCommand;
import me.Daldeza.XPlus.commands.XPlusGetCommand;
import me.Daldeza.XPlus.commands.XPlusGiveCommand;
import me.Daldeza.XPlus.commands.XPlusHelpCommand;
import me.Daldeza.XPlus.commands.XPlusPayCommand;
import me.Daldeza.XPlus.commands.XPlusResetCommand;
import me.Daldeza.XPlus.commands.XPlusSetCommand;
import me.Daldeza.XPlus.commands.XPlusTakeCommand;
import me.Daldeza.XPlus.commands.XPlusTopCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private XPlus plugin;

	public Commands(XPlus plugin) {
		this.plugin = plugin;
	}

	/**
	 * Returning true tells Bukkit the command was handled; false makes it print the command's
	 * usage text. Senders that are neither a player nor the console, such as command blocks,
	 * always reach false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = ((Player) sender);
			if (cmd.getLabel().equalsIgnoreCase("xplus")) {
				// "/x+"
				// no parameters
				if (args.length == 0) {
					// A player who fails the check still gets true, so Bukkit prints no usage text
					// for a denied command.
					if (plugin.hasPermission(player, "xplus")) {
						// Passing the Player-typed variable selects each handler's Player
						// constructor at compile time; the console branch passes the
						// CommandSender-typed sender and gets the other overload.
						new XPlusDefaultCommand(plugin, player, args);
					}
					return true;
				}
				// one parameter
				else if (args.length == 1) {
					// "/x+ help"
					if (args[0].equalsIgnoreCase("help")) {
						// With one argument the handlers receive only the subcommand word, e.g.
						// ["get"], and must cope with the missing target themselves;
						// XPlusGetCommand answers it with its usage line.
						if (plugin.hasPermission(player, "xplus.help")) {
							new XPlusHelpCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ set"
					else if (args[0].equalsIgnoreCase("set")) {
						if (plugin.hasPermission(player, "xplus.set")) {
							new XPlusSetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ give"
					else if (args[0].equalsIgnoreCase("give")) {
						if (plugin.hasPermission(player, "xplus.give")) {
							new XPlusGiveCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ take"
					else if (args[0].equalsIgnoreCase("take")) {
						if (plugin.hasPermission(player, "xplus.take")) {
							new XPlusTakeCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ reset"
					else if (args[0].equalsIgnoreCase("reset")) {
						if (plugin.hasPermission(player, "xplus.reset")) {
							new XPlusResetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ get"
					else if (args[0].equalsIgnoreCase("get")) {
						if (plugin.hasPermission(player, "xplus.get")) {
							new XPlusGetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ pay"
					else if (args[0].equalsIgnoreCase("pay")) {
						if (plugin.hasPermission(player, "xplus.pay")) {
							new XPlusPayCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ top"
					else if (args[0].equalsIgnoreCase("top")) {
						if (plugin.hasPermission(player, "xplus.top")) {
							new XPlusTopCommand(plugin, player, args);
						}
						return true;
					}
				}
				// two parameters
				else if (args.length == 2) {
					// "/x+ set"
					if (args[0].equalsIgnoreCase("set")) {
						if (plugin.hasPermission(player, "xplus.set")) {
							new XPlusSetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ give"
					else if (args[0].equalsIgnoreCase("give")) {
						if (plugin.hasPermission(player, "xplus.give")) {
							new XPlusGiveCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ take"
					else if (args[0].equalsIgnoreCase("take")) {
						if (plugin.hasPermission(player, "xplus.take")) {
							new XPlusTakeCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ reset"
					else if (args[0].equalsIgnoreCase("reset")) {
						if (plugin.hasPermission(player, "xplus.reset")) {
							new XPlusResetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ get"
					else if (args[0].equalsIgnoreCase("get")) {
						if (plugin.hasPermission(player, "xplus.get")) {
							new XPlusGetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ pay"
					else if (args[0].equalsIgnoreCase("pay")) {
						if (plugin.hasPermission(player, "xplus.pay")) {
							new XPlusPayCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ top"
					else if (args[0].equalsIgnoreCase("top")) {
						if (plugin.hasPermission(player, "xplus.top")) {
							new XPlusTopCommand(plugin, player, args);
						}
						return true;
					}
				}
				// three parameters
				else if (args.length == 3) {
					// "/x+ set"
					if (args[0].equalsIgnoreCase("set")) {
						if (plugin.hasPermission(player, "xplus.set")) {
							new XPlusSetCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ give"
					else if (args[0].equalsIgnoreCase("give")) {
						if (plugin.hasPermission(player, "xplus.give")) {
							new XPlusGiveCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ take"
					else if (args[0].equalsIgnoreCase("take")) {
						if (plugin.hasPermission(player, "xplus.take")) {
							new XPlusTakeCommand(plugin, player, args);
						}
						return true;
					}
					// "/x+ pay"
					else if (args[0].equalsIgnoreCase("pay")) {
						if (plugin.hasPermission(player, "xplus.pay")) {
							new XPlusPayCommand(plugin, player, args);
						}
						return true;
					}
				}
			}
		} else if (sender instanceof ConsoleCommandSender) {
			if (cmd.getLabel().equalsIgnoreCase("xplus")) {
				// "/x+"
				// no parameters
				if (args.length == 0) {
					new XPlusDefaultCommand(plugin, sender, args);
					return true;
				}
				// one parameter
				else if (args.length == 1) {
					// "/x+ help"
					if (args[0].equalsIgnoreCase("help")) {
						new XPlusHelpCommand(plugin, sender, args);
						return true;
					}
					// "/x+ set"
					else if (args[0].equalsIgnoreCase("set")) {
						new XPlusSetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ give"
					else if (args[0].equalsIgnoreCase("give")) {
						new XPlusGiveCommand(plugin, sender, args);
						return true;
					}
					// "/x+ take"
					else if (args[0].equalsIgnoreCase("take")) {
						new XPlusTakeCommand(plugin, sender, args);
						return true;
					}
					// "/x+ reset"
					else if (args[0].equalsIgnoreCase("reset")) {
						new XPlusResetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ get"
					else if (args[0].equalsIgnoreCase("get")) {
						new XPlusGetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ top"
					else if (args[0].equalsIgnoreCase("top")) {
						new XPlusTopCommand(plugin, sender, args);
						return true;
					}
				}
				// two parameters
				else if (args.length == 2) {
					// "/x+ set"
					if (args[0].equalsIgnoreCase("set")) {
						new XPlusSetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ give"
					else if (args[0].equalsIgnoreCase("give")) {
						new XPlusGiveCommand(plugin, sender, args);
						return true;
					}
					// "/x+ take"
					else if (args[0].equalsIgnoreCase("take")) {
						new XPlusTakeCommand(plugin, sender, args);
						return true;
					}
					// "/x+ reset"
					else if (args[0].equalsIgnoreCase("reset")) {
						new XPlusResetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ get"
					else if (args[0].equalsIgnoreCase("get")) {
						new XPlusGetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ top"
					else if (args[0].equalsIgnoreCase("top")) {
						new XPlusTopCommand(plugin, sender, args);
						return true;
					}
				}
				// three parameters
				else if (args.length == 3) {
					// "/x+ set"
					if (args[0].equalsIgnoreCase("set")) {
						new XPlusSetCommand(plugin, sender, args);
						return true;
					}
					// "/x+ give"
					else if (args[0].equalsIgnoreCase("give")) {
						new XPlusGiveCommand(plugin, sender, args);
						return true;
					}
					// "/x+ take"
					else if (args[0].equalsIgnoreCase("take")) {
						new XPlusTakeCommand(plugin, sender, args);
						return true;
					}
				}
			}
		}
		// Reached by unknown subcommands, unsupported argument counts, another command label, or
		// other sender types.
		return false;
	}
}
