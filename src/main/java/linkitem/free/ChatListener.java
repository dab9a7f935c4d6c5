/*
 * Turns chat messages containing the [item] token into tellraw JSON that shows the sender's held
 * item with a hover tooltip. onChat checks permission, held item and cooldown against Main's
 * configuration, then records a new cooldown. It builds the item component from the item's type,
 * name, enchantments and lore, and splices it between the colorized text before and after the
 * token. The original message is cancelled, and the JSON is sent to each recipient on the main
 * server thread. rainbow keeps its last color in an instance field, so consecutive calls share
 * color state.
 */
package linkitem.free;

import api.cooldown.CooldownAPI;
import api.playerutils.PlayerUtil;
import api.playerutils.Util;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatListener implements Listener {

	/**
	 * Example: DIAMOND_SWORD yields "D" + "iamond" + " " + "S" + "word" = "Diamond Sword". With
	 * several underscores, each pass lowercases everything before the next underscore, so
	 * STONE_BRICK_STAIRS ends as "Stone brick Stairs".
	 */
	public static String formatMaterialName(Material mat) {
		
		if(mat.name().contains("_")) {
			
			String newName = mat.name();
			
			while(newName.contains("_")) {
				newName = newName.substring(0, 1).toUpperCase() + newName.substring(1, newName.indexOf("_")).toLowerCase() + " " + newName.substring(newName.indexOf("_") + 1, newName.indexOf("_") + 2).toUpperCase() + newName.substring(newName.indexOf("_") + 2, newName.length()).toLowerCase();
			}
			
			return newName;
		}
		// A name without underscores only gets its first letter capitalised, so STONE becomes
		// "Stone".
		return mat.name().substring(0, 1).toUpperCase() + mat.name().substring(1).toLowerCase();
	}
	
	/**
	 * Maps a player name to the epoch millisecond when that player's cooldown ends. It is written
	 * from async chat threads and read through CooldownAPI.
	 */
	public static ConcurrentHashMap<String, Long> cooldown = new ConcurrentHashMap<>();
	
	/**
	 * Looked up when the listener is constructed, so the plugin instance must already be loaded,
	 * as it is inside onEnable.
	 */
	Main main = JavaPlugin.getPlugin(Main.class);
	// [ "" , { text:"Hey guys check out my " } , { text:"» Vampire Sword «" ,hoverEvent:{ action:show_item, value:"{id:minecraft:iron_sword, Slot:1b, Count:1, tag:{ display:{ Name:Vampire Sword, Lore:[\"Takes 4 Hearts While using\",\"Gives Speed III while using it!({ LifeSteal:4 },{ CustomPotionEffects:[{ Id:1,Amplifier:2,Duration:1000000,ShowParticles:1 }] })\"] } } }" } } , { text:" Feel Free to take a look!" } ]

	ChatColor currentColor = ChatColor.WHITE;
	
	String fullText = "[\"\",{\"text\":\"[startText]\"}, [replaceItem] ,{\"text\":\"[AfterText]\"}]";
	
	
	/**
	 * Chat events arrive on async threads; synchronized keeps concurrent calls from interleaving
	 * their changes to currentColor inside rainbow.
	 */
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		if(!e.getMessage().contains("[item]")) {
			return;
		}
		
		// The permission node comes from the config key item.perm.perm. A refusal cancels the
		// message, so neither the plain text nor the item is shown.
		if(!p.hasPermission(main.getConfiguration().getString("item.perm.perm"))) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfiguration().getString("item.perm.perm-message")));
			e.setCancelled(true);
			return;
		}
		
		if(p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) {
			p.sendMessage(main.getConfiguration().getString("item.inhand").replaceAll("&", "§"));
			e.setCancelled(true);
			return;
		}
		
		// The check runs before a new expiry is stored, so it uses the expiry recorded by the
		// previous use.
		if(CooldownAPI.inCooldown(p)) {
			p.sendMessage(main.getConfiguration().getString("item.cooldown.cooldown-message").replaceAll("&", "§"));
			e.setCancelled(true);
			return;
		}
		
		// Both cases only cancel the event; execution continues and still builds and sends the
		// item message below.
		if(Util.getPlayerUtil().isSneaking(p)) {
			e.setCancelled(true);
		}
		if(e.getMessage().equalsIgnoreCase("[item]")) {
			e.setCancelled(true);
		}
		
		// Config seconds become milliseconds. For example, cooldown 5 gives 5000, and the stored
		// expiry is now + 5000.
		if(!p.hasPermission(main.getConfiguration().getString("item.perm.bypass").replaceAll("&", "§"))) {
			Long time = System.currentTimeMillis();
			Long cl = (long) (main.getConfiguration().getInt("item.cooldown.cooldown") * 1000);
			
			cooldown.put(p.getName(), time + cl);
		}
		
		ItemStack hand = e.getPlayer().getItemInHand();
		String item = "";
		// These closers are appended at the end in the order display, tag, value string, hover
		// event, component. displayClose stays empty unless a display block was opened.
		String hoverClose = "}";
		String valueClose = "}\"";
		String tagClose = "}";
		String displayClose = "";
		String finalClose = "}";
		if(hand.hasItemMeta()) {
			if(hand.getItemMeta().hasDisplayName()) {
				// The §f after the display name resets the color before the closing guillemet.
				item = "{ text:\"» " + escapeJson(hand.getItemMeta().getDisplayName()) + "§f" + " «\", " + "hoverEvent:{action:show_item, value:\"{id:minecraft:"+ hand.getType().name().toLowerCase() + ",tag:{";
			} else {
				item = "{ text:\"» " + hand.getType().name() + " «\", " + "hoverEvent:{action:show_item, value:\"{id:minecraft:"+ hand.getType().name().toLowerCase() + ",tag:{";
			}
			if(hand.getItemMeta().hasEnchants()) {
				// Each enchantment becomes an id/level pair, and a trailing comma is left before
				// the closing bracket.
				item += "ench:[";
				for(Enchantment ench : hand.getItemMeta().getEnchants().keySet()) {
					item += "{id:" + ench.getId() + ",lvl:" + hand.getItemMeta().getEnchants().get(ench) + "},";
				}
				item += "],";
			}
			if(hand.getItemMeta().hasDisplayName() || hand.getItemMeta().hasLore()) {
				item += "display:{";
				displayClose = "}";
			}
			if(hand.getItemMeta().hasDisplayName()) {
				item += "Name:" + escapeJson(rainbow(hand.getItemMeta().getDisplayName(), true)) + ",";
			}
			if(hand.getItemMeta().hasLore()) {
				item += " Lore:[";
				for(String loreLine : hand.getItemMeta().getLore()) {
					// Each lore line sits in escaped quotes inside the value string, which is
					// itself inside the outer JSON, so it is escaped twice. For example, a"b
					// becomes a\"b, then a\\\"b.
					item += "\\\"" + escapeJson(escapeJson(loreLine)) + "\\\",";
				}
				// Cuts the comma after the last lore line.
				item = item.substring(0,item.lastIndexOf(','));
				item += "]";
			}
			item += displayClose + tagClose + valueClose + hoverClose + finalClose;
		} else {
			// Items without meta get only their id in the hover and a formatted material name as
			// the text.
			item = "{ text:\"» " + formatMaterialName(hand.getType()) + " «\", " + "hoverEvent:{action:show_item, value:\"{id:minecraft:"+ hand.getType().toString().toLowerCase() + "}\"}}"; 
		}
		
		// The text before the first [item] is prefixed by the configured chat prefix and the
		// player name. rainbow then gives every character an explicit color code.
		String beforeText = ChatColor.LIGHT_PURPLE + "" + ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "" + main.getConfiguration().getString("item.chat.prefix").replaceAll("&", "§") + " §8» §r§e" + p.getName() + " §8» " + e.getMessage().substring(0, e.getMessage().indexOf("[item]"));
		beforeText = escapeJson(rainbow(beforeText,false));
		
		// 6 is the length of "[item]", so this takes everything after the first token.
		String afterText = e.getMessage().substring(e.getMessage().indexOf("[item]")+6);
		afterText = escapeJson(rainbow(afterText, false));
		
		String newText = "[{\"text\":\"[startText]\"}, [replaceItem] ,{\"text\":\"[AfterText]\"}]".replace("[startText]", beforeText).replace("[replaceItem]", item).replace("[AfterText]", afterText);

		
		// Commands must be dispatched on the main server thread; delay 0 runs the task on the next
		// tick, sending one tellraw per recipient.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main, () -> {
			for(Player receipient : e.getRecipients()) {
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "minecraft:tellraw " + receipient.getName() + " " + newText);
			}
		}, 0);
		
		e.setCancelled(true);
	}
	
	// Keeps chat text from breaking out of its JSON string in the tellraw command
	private static String escapeJson(String text) {
		// Backslashes are doubled first so the backslashes added for quotes are not doubled again.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * § plus the following code character sets currentColor and is dropped, and each other
	 * character is prefixed with the current color. For example, "§ahi" becomes "§ah§ai".
	 * resetPerm true restarts from white; false carries over the color from the previous call.
	 */
	public String rainbow(String before, boolean resetPerm) {
		if(resetPerm) {
			currentColor = ChatColor.WHITE;
		}
		
		String newString = "";
		
		for(int i = 0; i < before.length(); i++) {
			if(before.charAt(i) == '§') {
				char colorChar = before.charAt(i+1);
				currentColor = ChatColor.getByChar(colorChar);
				i++;
			} else {
				newString += currentColor + "" + before.charAt(i);
			}
		}
		return newString;
	}
}
