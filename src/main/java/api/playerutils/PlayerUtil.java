/*
 * Tracks which players are sneaking by listening for sneak toggles and keeping their names in a
 * shared synchronized list, which isSneaking checks. Only toggles seen after this listener is
 * registered are reflected.
 */
package api.playerutils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerUtil implements Listener {

	static List<String> insneak = Collections.synchronizedList(new ArrayList<>());
	
	public static boolean isSneaking(Player p) {
		
		if(insneak.contains(p.getName())) {
			return true;
		} else if(!insneak.contains(p.getName())) {
			return false;
		}
		return false;
	}
	
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		if(e.isSneaking()) {
			insneak.add(e.getPlayer().getName());
		} else if(!e.isSneaking()) {
			insneak.remove(e.getPlayer().getName());
		}
	}
}
