// Stand-in for the Minecraft server.
package org.bukkit.enchantments;

public interface Enchantment {

	int getId();
}
