/*
 * Stores each player's experience and level in the players config, keyed by player name: on join
 * it adds entries only for names not yet recorded, and on quit it overwrites them with current
 * values, saving the file each time.
 */
package me.Daldeza.XPlus.listeners;

import me.Daldeza.XPlus.ExperienceManager;
import me.Daldeza.XPlus.XPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener{

	@SuppressWarnings("unused")
	private XPlus plugin;
	
	public PlayerListener(XPlus plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		ExperienceManager em = new ExperienceManager(player);
		if(!XPlus.playersConfig.get().contains(player.getName())) {
			XPlus.playersConfig.get().addDefault(player.getName()+".exps", em.getCurrentExp());
			XPlus.playersConfig.get().addDefault(player.getName()+".level", player.getLevel());
			// Defaults alone stay in memory, so copying them in is what makes the save write them.
			XPlus.playersConfig.get().options().copyDefaults(true);
			XPlus.playersConfig.save();
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		ExperienceManager em = new ExperienceManager(player);
		// Overwrites on every quit, unlike join.
		XPlus.playersConfig.get().set(player.getName()+".exps", em.getCurrentExp());
		XPlus.playersConfig.get().set(player.getName()+".level", player.getLevel());
		XPlus.playersConfig.save();
	}
	
}
