// Server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private static JavaPlugin enabled;
	private File dataFolder;

	// Loads and enables the plug-in that plugin.yml names.
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		enabled = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		enabled.dataFolder = new File(pluginsFolder, description.get("name"));
		enabled.onEnable();
		return enabled;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(enabled);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void saveResource(String name, boolean replace) {
		// The replace flag is ignored and no folder is created, so an existing file makes
		// Files.copy throw, whereas Bukkit logs a warning and keeps the file.
		try(InputStream in = getClass().getResourceAsStream("/" + name)) {
			Files.copy(in, new File(dataFolder, name).toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
