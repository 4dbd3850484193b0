/*
 * Removes experience from an online player named in the arguments, replying to the caller with
 * usage, lookup or parse errors. Each constructor stores the plugin and then runs the matching
 * execute overload. Both overloads follow the same path: check the argument count, find the target
 * through the server, read the unit from the amount's last character, parse the number before it,
 * reject negatives, then change the target and report. Level amounts lower the target's level
 * directly, while exp amounts go through ExperienceManager.
 */
package me.Daldeza.XPlus.commands;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the take subcommand. The constructor runs it immediately. Input rules match the set
 * command: argument positions, e/E and l/L suffixes, and no negative amounts.
 */
public class XPlusTakeCommand
{

    /**
     * Used only to reach the server for the target lookup, so it must be set before execute runs.
     */
    private XPlus plugin;

    public XPlusTakeCommand(XPlus plugin, Player player, String args[])
    {
        this.plugin = plugin;
        // This call comes after the field assignment because execute reads plugin straight away.
        // The object keeps no result, so callers only need the construction.
        execute(player, args);
    }

    public void execute(Player player, String args[])
    {
        // The target name must be in args[1] and the amount in args[2]. Shorter input only gets
        // the usage line.
        if(args.length == 1)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ take <player> <xp>").toString());
            return;
        }
        // A two-argument call names a player but no amount, so it gets the same usage line as a
        // one-argument call.
        if(args.length == 2)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ take <player> <xp>").toString());
            return;
        }
        // Only online players can be targeted, and the name may match by its beginning.
        Player target = plugin.getServer().getPlayer(args[1]);
        if(target == null)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Player \"").append(args[1]).append("\" not found!").toString());
            return;
        }
        // The manager is built before the unit is known, but only the exp branch uses it. The
        // level branch works on the Player itself.
        ExperienceManager em = new ExperienceManager(target);
        // The suffix decides the unit: e or E takes raw exp, l or L takes levels. For "5L" only
        // "5" is parsed.
        if(!args[2].endsWith("e") && !args[2].endsWith("E"))
        {
            if(!args[2].endsWith("l") && !args[2].endsWith("L"))
            {
                player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                return;
            }
            // The 0 here is always overwritten or abandoned. The check above guarantees an l or L
            // suffix, so one of the two parse blocks below either assigns l or returns.
            int l = 0;
            // split with limit -1 keeps everything before the first "l". "12l" yields "12", and a
            // bare "l" yields an empty string, which parseInt rejects as invalid.
            if(args[2].endsWith("l"))
                try
                {
                    // Out-of-range or non-numeric text ends in NumberFormatException and the
                    // invalid message. "-5l" parses, and the negative check after it rejects it.
                    l = Integer.parseInt(args[2].split("l", -1)[0]);
                }
                catch(NumberFormatException nfe)
                {
                    player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Invalid <xp>: ").append(args[2]).toString());
                    return;
                }
            // Exactly one of this check and the one above can match, because they test the same
            // final character.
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
            // Zero passes this check. "0l" leaves the level as it was but still sends the success
            // message.
            if(l < 0)
            {
                player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("<xp> cannot be negative!").toString());
                return;
            }
            // Levels are taken from the target's current level, never below level 0; the progress
            // bar stays. So taking 2l from a level 30 player leaves level 28.
            target.setLevel(Math.max(target.getLevel() - l, 0));
            // Singular wording is used for 0 and 1 ("0 level", "1 level"), and plural from 2
            // upward.
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.WHITE).append(l).append(ChatColor.GRAY).append(l <= 1 ? " level" : " levels").append(" taken from ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
        // Reaching here means the amount ends in e or E, so one of the parse blocks below assigns
        // e or returns.
        int e = 0;
        // For "150e" the split gives "150". Text such as "1e5e" splits at the first "e" to "1" and
        // so takes 1 exp.
        if(args[2].endsWith("e"))
            try
            {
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
        // Zero is accepted here as in the level branch, which passes a change of 0 to changeExp.
        if(e < 0)
        {
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("<xp> cannot be negative!").toString());
            return;
        } else
        {
            // e stays positive for the message and is negated only for changeExp, which receives
            // the removal as a negative change.
            em.changeExp(-e);
            // The unit word is "exp" for 0 and 1 and "exps" from 2 upward, matching the level
            // wording rule.
            player.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.WHITE).append(e).append(ChatColor.GRAY).append(e <= 1 ? " exp" : " exps").append(" taken from ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
    }

    /**
     * Chosen when the argument's static type is CommandSender rather than Player, as with console
     * senders.
     */
    public XPlusTakeCommand(XPlus plugin, CommandSender sender, String args[])
    {
        this.plugin = plugin;
        // As in the Player constructor, the plugin field must be set before this call.
        execute(sender, args);
    }

    /**
     * Same steps and messages as the Player overload, for senders such as the console.
     */
    public void execute(CommandSender sender, String args[])
    {
        if(args.length == 1)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ take <player> <xp>").toString());
            return;
        }
        if(args.length == 2)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("/x+ take <player> <xp>").toString());
            return;
        }
        // The lookup is the same as in the Player overload, so a console sender can also target
        // only online players.
        Player target = plugin.getServer().getPlayer(args[1]);
        if(target == null)
        {
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.RED).append("Player \"").append(args[1]).append("\" not found!").toString());
            return;
        }
        // As above, only the exp branch below uses this manager.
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
                    // Parsing and its errors match the Player overload, and the messages go to the
                    // sender instead.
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
            // Only the level number changes. For a level 3 target, "10L" gives max(3 - 10, 0) = 0.
            target.setLevel(Math.max(target.getLevel() - l, 0));
            // The reply reports the requested amount, not the levels actually removed. So the
            // example above still says 10 levels.
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.WHITE).append(l).append(ChatColor.GRAY).append(l <= 1 ? " level" : " levels").append(" taken from ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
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
            // The amount is negated only for this call. Any handling of a result below zero is
            // left to changeExp.
            em.changeExp(-e);
            // The message repeats the parsed amount e, even when the target had less exp than
            // that.
            sender.sendMessage((new StringBuilder()).append(XPlus.PREFIX).append(ChatColor.WHITE).append(e).append(ChatColor.GRAY).append(e <= 1 ? " exp" : " exps").append(" taken from ").append(target.getDisplayName()).append(ChatColor.GRAY).append("!").toString());
            return;
        }
    }
}
