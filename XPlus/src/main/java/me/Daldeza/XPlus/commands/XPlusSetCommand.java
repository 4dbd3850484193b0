/*
 * Handles the "set" subcommand, which changes an online player's experience either to a raw exp
 * amount or to the exp total of a given level. Building the object runs the command at once: each
 * constructor stores the plugin and then calls the matching execute overload. The overloads differ
 * only in who gets the replies, either a Player or any CommandSender such as the console. The
 * target is looked up by name, and an ExperienceManager wrapping it does the change. The last
 * character of the amount picks the mode: e or E for exp, l or L for level.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPlusSetCommand
{

    /**
     * Set by each constructor before execute runs, because execute reaches the server through it
     * to find the target.
     */
    private XPlus plugin;

    /**
     * With an argument whose static type is Player, Java picks this overload over the
     * CommandSender one; the command runs inside the constructor.
     */
    public XPlusSetCommand(XPlus plugin, Player player, String args[])
    {
        this.plugin = plugin;
        execute(player, args);
    }

    public void execute(Player player, String args[])
    {
        // args[0] is the subcommand word, so one or two entries mean the player name or the amount
        // is missing, and both cases get the same usage line.
        if(args.length == 1)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ set <player> <xp>").toString());
            return;
        }
        if(args.length == 2)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ set <player> <xp>").toString());
            return;
        }
        // Null means no online player matched args[1]; nothing is changed and only the sender is
        // told.
        Player target = plugin.getServer().getPlayer(args[1]);
        if(target == null)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Player \"").append(args[1]).append("\" not found!").toString());
            return;
        }
        ExperienceManager em = new ExperienceManager(target);
        // The suffix decides the meaning: "30e" sets 30 exp, "30l" sets level 30, and a bare "30"
        // has neither suffix and is refused below.
        if(!args[2].endsWith("e") && !args[2].endsWith("E"))
        {
            if(!args[2].endsWith("l") && !args[2].endsWith("L"))
            {
                player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
            // A string ends in only one character, so exactly one of the two branches below runs
            // and the 0 is always overwritten before use.
            int l = 0;
            if(args[2].endsWith("l"))
                try
                {
                    // With limit -1, element 0 is the text before the first 'l', so "12l" parses
                    // as 12. A bare "l" leaves "" and "9999999999l" overflows int, and both throw
                    // NumberFormatException.
                    l = Integer.parseInt(args[2].split("l", -1)[0]);
                }
                catch(NumberFormatException nfe)
                {
                    player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                    return;
                }
            if(args[2].endsWith("L"))
                try
                {
                    l = Integer.parseInt(args[2].split("L", -1)[0]);
                }
                catch(NumberFormatException nfe)
                {
                    player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                    return;
                }
            // parseInt accepts a leading minus, so "-3l" reaches here as -3 and is refused before
            // any change.
            if(l < 0)
            {
                player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("<xp> cannot be negative!").toString());
                return;
            }
            // The level is turned into an exp amount by getXpForLevel, and that amount is what
            // gets set.
            em.setExp(em.getXpForLevel(l));
            // The confirmation goes to the sender, not the target; GRAY follows the display name
            // so its colours do not run on into the rest of the line.
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append("Level set to ").append(ChatColor.WHITE).append(l).append(ChatColor.GRAY).append(" for ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
        int e = 0;
        if(args[2].endsWith("e"))
            try
            {
                // The same splitting as the level path applies: "250E" takes the other branch and
                // "250e" takes this one, and each yields 250.
                e = Integer.parseInt(args[2].split("e", -1)[0]);
            }
            catch(NumberFormatException nfe)
            {
                player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
        if(args[2].endsWith("E"))
            try
            {
                e = Integer.parseInt(args[2].split("E", -1)[0]);
            }
            catch(NumberFormatException nfe)
            {
                player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
        if(e < 0)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("<xp> cannot be negative!").toString());
            return;
        } else
        {
            // The parsed amount is passed to setExp unchanged, for example 250 for "250e".
            em.setExp(e);
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append("Exp set to ").append(ChatColor.WHITE).append(e).append(ChatColor.GRAY).append(" for ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
    }

    /**
     * Console and other non-player senders come through here, with the same validation and effects
     * as the Player overload.
     */
    public XPlusSetCommand(XPlus plugin, CommandSender sender, String args[])
    {
        this.plugin = plugin;
        execute(sender, args);
    }

    /**
     * Mirrors the Player overload step for step and differs only in the reply target, so a change
     * to the parsing or the checks has to be made in both.
     */
    public void execute(CommandSender sender, String args[])
    {
        if(args.length == 1)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ set <player> <xp>").toString());
            return;
        }
        if(args.length == 2)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ set <player> <xp>").toString());
            return;
        }
        Player target = plugin.getServer().getPlayer(args[1]);
        if(target == null)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Player \"").append(args[1]).append("\" not found!").toString());
            return;
        }
        ExperienceManager em = new ExperienceManager(target);
        if(!args[2].endsWith("e") && !args[2].endsWith("E"))
        {
            if(!args[2].endsWith("l") && !args[2].endsWith("L"))
            {
                sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
            int l = 0;
            if(args[2].endsWith("l"))
                try
                {
                    l = Integer.parseInt(args[2].split("l", -1)[0]);
                }
                catch(NumberFormatException nfe)
                {
                    sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                    return;
                }
            if(args[2].endsWith("L"))
                try
                {
                    l = Integer.parseInt(args[2].split("L", -1)[0]);
                }
                catch(NumberFormatException nfe)
                {
                    sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                    return;
                }
            if(l < 0)
            {
                sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("<xp> cannot be negative!").toString());
                return;
            }
            em.setExp(em.getXpForLevel(l));
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append("Level set to ").append(ChatColor.WHITE).append(l).append(ChatColor.GRAY).append(" for ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
        int e = 0;
        if(args[2].endsWith("e"))
            try
            {
                e = Integer.parseInt(args[2].split("e", -1)[0]);
            }
            catch(NumberFormatException nfe)
            {
                sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
        if(args[2].endsWith("E"))
            try
            {
                e = Integer.parseInt(args[2].split("E", -1)[0]);
            }
            catch(NumberFormatException nfe)
            {
                sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
        if(e < 0)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("<xp> cannot be negative!").toString());
            return;
        } else
        {
            em.setExp(e);
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append("Exp set to ").append(ChatColor.WHITE).append(e).append(ChatColor.GRAY).append(" for ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
    }
}
