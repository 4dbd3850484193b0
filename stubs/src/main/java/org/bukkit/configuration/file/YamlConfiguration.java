// Stand-in for the Bukkit API: a configuration read from and written to YAML by SnakeYAML, the
// header written as comments above the values.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (InputStream stream = new FileInputStream(file)) {
				config.load(stream);
			} catch (IOException e) {
				// A read failure throws here, where Bukkit logs the error and returns an empty
				// configuration.
				throw new IllegalStateException("Cannot load " + file, e);
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(stream);
		return config;
	}

	private void load(InputStream stream) {
		Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
		// YAML whose top level is not a map leaves the configuration empty, where Bukkit throws
		// InvalidConfigurationException.
		if (new Yaml().load(reader) instanceof Map<?, ?> map) {
			root = section(map);
		}
	}

	/** Keys such as a player named 123 read as numbers; paths are text. */
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<>();
		map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map<?, ?> child ? section(child) : value));
		return section;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		StringBuilder text = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n")) {
				text.append("# ").append(line).append("\n");
			}
			text.append("\n");
		}
		Map<String, Object> values = values();
		if (!values.isEmpty()) {
			text.append(new Yaml(dumper).dump(values));
		}
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
	}
}
