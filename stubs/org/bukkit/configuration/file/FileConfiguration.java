// Server stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {

	private Object values;

	public void load(File file) throws IOException, InvalidConfigurationException {
		try(Reader reader = Files.newBufferedReader(file.toPath())) {
			// Any YAML root is kept, and lookups under a root that is not a map give null; Bukkit
			// rejects such a file as invalid.
			values = new Yaml().load(reader);
		} catch(YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	private Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
