// Server stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Player {

	private final String name;
	private final ItemStack hand;
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<>();

	public Player(String name, ItemStack hand, String... permissions) {
		this.name = name;
		this.hand = hand;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the listed nodes count, whereas Bukkit also grants default and operator permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
		messages.add(message);
	}

	public ItemStack getItemInHand() {
		return hand;
	}
}
