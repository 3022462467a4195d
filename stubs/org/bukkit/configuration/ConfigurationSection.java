package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection: one map of a YAML tree, its paths joined by dots. */
public class ConfigurationSection {

	protected Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	/**
	 * Only this map is searched; defaults are never consulted, unlike Bukkit, which falls back to
	 * them when a path is absent.
	 */
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map<?, ?> section)) {
				return null;
			}
			value = section.get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
	}

	/**
	 * The deep argument is ignored, so only this level's keys come back, unlike Bukkit, where true
	 * also lists every nested path.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}
}
