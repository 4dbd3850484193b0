/*
 * Serves as the plugin's entry point for an experience-trading feature. On enable it prepares the
 * players file and the main config defaults, registers the player and trade listeners, and routes
 * the "xplus" command to a Commands executor. The static prefix and the players config are shared
 * with the other classes. hasPermission is the common gate that lets operators through even
 * without the permission node.
 */
package me.Daldeza.XPlus;

import java.util.logging.Logger;

import me.Daldeza.XPlus.listeners.PlayerListener;
import me.Daldeza.XPlus.listeners.XPlusListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class XPlus extends JavaPlugin {
	public static final Logger LOGGER = Logger.getLogger("Minecraft");
	public static final String PREFIX = ChatColor.GOLD + "[XPlus] " + ChatColor.GRAY; 
	/**
	 * Assigned in configs(), so it stays null until onEnable has run.
	 */
	public static BukkitConfig playersConfig;
	
	@Override
	public void onDisable() {
		LOGGER.info(PREFIX + "Disabled!");

		super.onDisable();
	}

	@Override
	public void onEnable() {
		// Runs first so the config file and its defaults exist before any listener or command can
		// read them.
		this.configs();
		this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		this.getServer().getPluginManager().registerEvents(new XPlusListener(this), this);
		this.getCommand("xplus").setExecutor(new Commands(this));
		
		LOGGER.info(PREFIX + "Enabled!");
		
		super.onEnable();
	}
	
	/**
	 * Passes if the player has the node or is an operator. On denial it also tells the player, so
	 * callers only need to return.
	 */
	public boolean hasPermission(Player player, String permission) {
		if (!player.hasPermission(permission) && !player.isOp()) {
			player.sendMessage(PREFIX + ChatColor.RED + "You don't have permission to perform this command!");
			return false;
		} else {
			return true;
		}
	}
	
	public void configs() {
		playersConfig = new BukkitConfig(this, "players");
		playersConfig.get().options().header("you should not edit this file!");
		playersConfig.save();
		
		// A radius of 0 disables the distance check, because the trade listener only enforces
		// radius > 0.
		getConfig().addDefault("trade-radius", 0);
		getConfig().addDefault("trade-ignore-world", true);
		// Writes any missing defaults into the loaded config, so the save below puts them on disk
		// while keeping existing values.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		
	}


}
