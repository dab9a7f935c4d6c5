/*
 * Reads and clears per-player cooldowns kept in ChatListener's map, keyed by player name; a player
 * counts as in cooldown only until the stored expiry millisecond passes.
 */
package api.cooldown;

import linkitem.free.ChatListener;

import org.bukkit.entity.Player;

public class CooldownAPI  {
	
	public static boolean inCooldown(Player p) {
		if(ChatListener.cooldown.containsKey(p.getName()) && ChatListener.cooldown.get(p.getName()) > System.currentTimeMillis()) {
			return true;
		} else {
			return false;
		}
	}
	
	public static void removeCooldown(Player p) {
		ChatListener.cooldown.remove(p.getName());
	}
}
