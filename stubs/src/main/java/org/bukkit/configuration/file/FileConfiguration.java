// Stand-in for the Bukkit API: values in nested sections under dotted paths ("Alice.exps"), with
// defaults that reads fall back to and that copyDefaults adds to the keys and to what is saved.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean bool && bool;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored under its key, so getKeys and save still list it; Bukkit's set
		// removes the key on null.
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new YamlConfiguration();
		}
		defaults.set(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		addKeys(keys, "", values(), deep);
		return keys;
	}

	private static void addKeys(Set<String> keys, String prefix, Map<?, ?> section, boolean deep) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			keys.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof Map<?, ?> child) {
				addKeys(keys, prefix + entry.getKey() + ".", child, true);
			}
		}
	}

	/** The values to list and save: with copyDefaults on, the defaults fill in what is not set. */
	protected Map<String, Object> values() {
		if (!options.copyDefaults() || defaults == null) {
			return root;
		}
		Map<String, Object> merged = new LinkedHashMap<>();
		fill(merged, root);
		fill(merged, defaults.values());
		return merged;
	}

	@SuppressWarnings("unchecked")
	private static void fill(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = entry.getValue();
			into.putIfAbsent(entry.getKey(), value instanceof Map ? new LinkedHashMap<String, Object>() : value);
			if (value instanceof Map && into.get(entry.getKey()) instanceof Map) {
				fill((Map<String, Object>) into.get(entry.getKey()), (Map<String, Object>) value);
			}
		}
	}

	public abstract void save(File file) throws IOException;
}
