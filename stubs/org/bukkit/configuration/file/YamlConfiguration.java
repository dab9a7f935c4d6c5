// Stand-in for the Minecraft server.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
