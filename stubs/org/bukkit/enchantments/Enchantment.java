// Server stand-in.
package org.bukkit.enchantments;

public interface Enchantment {

	int getId();
}
