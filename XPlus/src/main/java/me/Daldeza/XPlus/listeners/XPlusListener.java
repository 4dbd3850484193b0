package me.Daldeza.XPlus.listeners;

import me.Daldeza.XPlus.XPlus;
import me.Daldeza.XPlus.events.XPlusTradeEvent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class XPlusListener implements Listener {
	private XPlus plugin;
	
	public XPlusListener(XPlus plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
    public void onPlayersTrading(XPlusTradeEvent e) {
		Player player = e.getPayer();
		Player target = e.getGetter();
		
		// Worlds are compared by name. Trades across worlds are blocked only when
		// trade-ignore-world is false.
		if (!player.getWorld().getName().equals(target.getWorld().getName()) && !this.plugin.getConfig().getBoolean("trade-ignore-world")) {
			e.setCancelled(true);
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Your target player is in another world!");
			return;
		}
		
		// The distance is truncated to whole blocks, so 10.9 counts as 10 and passes a radius of
		// 10. None can be measured across worlds, so a trade allowed there passes the radius.
		int distance = player.getWorld().getName().equals(target.getWorld().getName()) ? (int) player.getLocation().distance(target.getLocation()) : 0;
		int radius = this.plugin.getConfig().getInt("trade-radius");
		
		// A radius of 0 or less disables the distance limit.
		if (radius > 0 && distance > radius) {
			e.setCancelled(true);
			player.sendMessage(XPlus.PREFIX + ChatColor.RED + "Your target player is too far away!");
			return;
		}
	}
}
