/*
 * Lists players ranked by experience, taking every top-level key of the players config as a name.
 * A player online under that exact name is read live through ExperienceManager and the Player
 * level. Anyone else is read from the stored "<name>.exps" and "<name>.level" values and marked
 * offline. The list is sorted by Top's own ordering and printed as a top five, or as a count the
 * sender gives. As with the set command, the constructors run execute at once, and the Player and
 * CommandSender overloads differ only in who receives the output.
 */
package me.Daldeza.XPlus.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.Top;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusTopCommand
{

    /**
     * Used only to reach the server for the exact-name lookup of each stored player.
     */
    private XPlus plugin;

    public XPlusTopCommand(XPlus plugin, Player player, String args[])
    {
        this.plugin = plugin;
        execute(player, args);
    }

    /**
     * The ranking is rebuilt from the config on every call, so nothing is cached between calls.
     */
    public void execute(Player player, String args[])
    {
        List<Top> list = new ArrayList<>();
        for (String name : XPlus.playersConfig.get().getKeys(false))
        {
            // Only an online player with exactly the stored name is listed with live values.
            Player target = plugin.getServer().getPlayerExact(name);
            if (target == null)
            {
                // Offline players are ranked by their stored values
                list.add(new Top(name, XPlus.playersConfig.get().getInt(name + ".exps"), XPlus.playersConfig.get().getInt(name + ".level"), true));
                continue;
            }
            ExperienceManager em = new ExperienceManager(target);
            // Online entries use the player's current name and live values instead of the config
            // key, and their offline flag is false.
            list.add(new Top(target.getName(), em.getCurrentExp(), target.getLevel(), false));

        }
        // The order comes from Top's compareTo; this method only prints a prefix of the sorted
        // list.
        Collections.sort(list);
        // With no count given, at most five entries are shown; for example, three stored players
        // give three lines.
        if (args.length == 1)
        {
            player.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "Top 5:");
            for (int i = 0; i < (list.size() > 5 ? 5 : list.size()); i++)
                player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + (i + 1) + ". " + ChatColor.GRAY + list.get(i).getName() + ": " + ChatColor.WHITE + list.get(i).getExps() + ChatColor.GRAY + " Exps (" + ChatColor.WHITE + list.get(i).getLevel() + ChatColor.GRAY + ")" + (list.get(i).isOffline() ? " [Offline]" : ""));
            return;
        }
        // Only one or two arguments are handled; any other count returns without sending anything.
        if (args.length == 2)
            try
            {
                int top = Integer.parseInt(args[1]);
                if (top >= 1)
                {
                    player.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "Top " + top + ":");
                    // The i != list.size() test stops on a short list, so "top 10" with 4 entries
                    // prints 4 lines.
                    for (int i = 0; i < top && i != list.size(); i++)
                        player.sendMessage(XPlus.PREFIX + ChatColor.WHITE + (i + 1) + ". " + ChatColor.GRAY + list.get(i).getName() + ": " + ChatColor.WHITE + list.get(i).getExps() + ChatColor.GRAY + " Exps (" + ChatColor.WHITE + list.get(i).getLevel() + ChatColor.GRAY + ")" + (list.get(i).isOffline() ? " [Offline]" : ""));

                    return;
                } else
                {
                    // Zero and negative counts are refused before any line is printed.
                    player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<top> must be greater than 0!");
                    return;
                }
            }
            catch (NumberFormatException nfe)
            {
                // Non-numeric text, and numbers too large for an int, end up here.
                player.sendMessage(XPlus.PREFIX + ChatColor.RED + "<top> must be a number!");
                return;
            }

    }

    public XPlusTopCommand(XPlus plugin, CommandSender sender, String args[])
    {
        this.plugin = plugin;
        execute(sender, args);
    }

    public void execute(CommandSender sender, String args[])
    {

        List<Top> list = new ArrayList<>();
        for (String name : XPlus.playersConfig.get().getKeys(false))
        {
            // A config key with no online player of exactly that name falls into the stored-value
            // branch below.
            Player target = plugin.getServer().getPlayerExact(name);
            if (target == null)
            {
                // Offline players are ranked by their stored values
                list.add(new Top(name, XPlus.playersConfig.get().getInt(name + ".exps"), XPlus.playersConfig.get().getInt(name + ".level"), true));
                continue;
            }
            ExperienceManager em = new ExperienceManager(target);
            list.add(new Top(target.getName(), em.getCurrentExp(), target.getLevel(), false));

        }
        Collections.sort(list);
        if (args.length == 1)
        {
            sender.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "Top 5:");
            // The bound is min(size, 5): with 8 entries the loop prints ranks 1 to 5.
            for (int i = 0; i < (list.size() > 5 ? 5 : list.size()); i++)
                sender.sendMessage(XPlus.PREFIX + ChatColor.WHITE + (i + 1) + ". " + ChatColor.GRAY + list.get(i).getName() + ": " + ChatColor.WHITE + list.get(i).getExps() + ChatColor.GRAY + " Exps (" + ChatColor.WHITE + list.get(i).getLevel() + ChatColor.GRAY + ")" + (list.get(i).isOffline() ? " [Offline]" : ""));
            return;
        }
        if (args.length == 2)
            try
            {
                int top = Integer.parseInt(args[1]);
                if (top >= 1)
                {
                    sender.sendMessage(XPlus.PREFIX + ChatColor.UNDERLINE + "Top " + top + ":");
                    // The same stopping rule as in the Player overload applies: the requested
                    // count or the list length, whichever comes first.
                    for (int i = 0; i < top && i != list.size(); i++)
                        sender.sendMessage(XPlus.PREFIX + ChatColor.WHITE + (i + 1) + ". " + ChatColor.GRAY + list.get(i).getName() + ": " + ChatColor.WHITE + list.get(i).getExps() + ChatColor.GRAY + " Exps (" + ChatColor.WHITE + list.get(i).getLevel() + ChatColor.GRAY + ")" + (list.get(i).isOffline() ? " [Offline]" : ""));

                    return;
                } else
                {
                    sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "<top> must be greater than 0!");
                    return;
                }
            }
            catch (NumberFormatException nfe)
            {
                sender.sendMessage(XPlus.PREFIX + ChatColor.RED + "<top> must be a number!");
                return;
            }

    }
}
