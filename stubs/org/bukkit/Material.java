// Stand-in for the Minecraft server.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND_SWORD, IRON_SWORD, IRON_HORSE_ARMOR
}
