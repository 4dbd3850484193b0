/*
 * Wraps one YAML file under a folder, the plugin's data folder by default, loading it on the first
 * get() and layering a same-named resource from the plugin jar as defaults; save() writes only
 * after a load.
 */
package me.Daldeza.XPlus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class BukkitConfig {

	private Plugin plugin;
	private String name;
	private String path;

	public BukkitConfig(Plugin plugin, String name, String path) {
		this.plugin = plugin;
		this.name = name;
		this.path = path;
	}

	public BukkitConfig(Plugin plugin, String name) {
		this(plugin, name, plugin.getDataFolder().getPath());
	}

	/**
	 * Both stay null until reload(), which is how save() knows nothing was ever loaded.
	 */
	private FileConfiguration config = null;
	private File configFile = null;

	public FileConfiguration get() {
		if (config == null) {
			reload();
		}
		return config;
	}

	public void reload() {
		if (configFile == null) {
			configFile = new File(path, name + ".yml");
		}
		config = YamlConfiguration.loadConfiguration(configFile);

		// Look for defaults in the jar
		InputStream defaultConfigStream = plugin.getResource(name + ".yml");
		if (defaultConfigStream != null) {
			YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(defaultConfigStream);
			// Defaults only answer lookups for missing keys; they are not written by save() unless
			// copyDefaults is enabled.
			config.setDefaults(defaultConfig);
		}
	}

	public void save() {
		if (config == null || configFile == null) {
			return;
		}
		try {
			get().save(configFile);
		} catch (IOException ex) {
			plugin.getLogger().severe("Could not save config '" + name + ".yml" + "'!\n" + ex.getMessage());
		}
	}
}
