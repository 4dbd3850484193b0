package me.Daldeza.XPlus;

import java.util.logging.Logger;

import me.Daldeza.XPlus.listeners.PlayerListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class XPlus extends JavaPlugin {

	/**
	 * Logs through the shared "Minecraft" logger, so every line carries PREFIX's colour codes.
	 */
	public static final Logger LOGGER = Logger.getLogger("Minecraft");
	public static final String PREFIX = ChatColor.GOLD + "[XPlus] " + ChatColor.GRAY;

	/**
	 * Static so other classes can reach it without a plugin reference. It is null until onEnable
	 * runs.
	 */
	public static BukkitConfig playersConfig;

	@Override
	public void onDisable() {
		LOGGER.info(PREFIX + "Disabled!");
		super.onDisable();
	}

	@Override
	public void onEnable() {
		// set up config
		playersConfig = new BukkitConfig(this, "players");
		// get() loads players.yml first. The header reaches disk only when the config is saved.
		playersConfig.get().options().header("you should not edit this file!");

		// register event handler
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

		// register command executor
		getCommand("xplus").setExecutor(new Commands(this));

		LOGGER.info(PREFIX + "Enabled!");
		super.onEnable();
	}

	// ops always pass; otherwise the player is told he lacks the permission
	public boolean hasPermission(Player player, String permission) {
		if (!player.hasPermission(permission) && !player.isOp()) {
			player.sendMessage(PREFIX + ChatColor.RED + "You don't have permission to perform this command!");
			return false;
		}
		return true;
	}
}
