// Server stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only four of Bukkit's materials.
	 */
	AIR, STONE, DIAMOND_SWORD, IRON_SWORD
}
