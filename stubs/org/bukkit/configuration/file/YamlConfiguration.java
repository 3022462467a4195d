package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration: snakeyaml reads and writes the tree. */
public class YamlConfiguration extends ConfigurationSection {

	private YamlConfiguration defaults;
	private final Options options = new Options();

	public YamlConfiguration() {
		super(new LinkedHashMap<>());
	}

	/** An absent or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Map<String, Object> map = new Yaml().load(reader);
		if (map != null) {
			config.map = map;
		}
		return config;
	}

	/** With copyDefaults set, the keys of the defaults that the file lacks are written too. */
	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			copy(defaults.map, map);
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(map));
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (!to.containsKey(key)) {
				to.put(key, value);
			} else if (value instanceof Map && to.get(key) instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			}
		});
	}

	/**
	 * Only save reads these defaults, and only with copyDefaults on; Bukkit's getters also fall
	 * back to them.
	 */
	public void setDefaults(YamlConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	public static class Options {

		private boolean copyDefaults;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}
}
