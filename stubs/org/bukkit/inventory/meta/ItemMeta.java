// Server stand-in.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

	private final String displayName;
	private final List<String> lore;
	private final Map<Enchantment, Integer> enchants = new HashMap<>();

	public ItemMeta(String displayName, String... lore) {
		this.displayName = displayName;
		this.lore = Arrays.asList(lore);
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean hasLore() {
		return !lore.isEmpty();
	}

	public List<String> getLore() {
		return lore;
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	public Map<Enchantment, Integer> getEnchants() {
		// Returns the live map, so callers can add enchantments; Bukkit returns an unmodifiable
		// copy.
		return enchants;
	}
}
