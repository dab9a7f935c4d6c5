/*
 * JUnit tests that drive the link-item chat plug-in through the stub server and check what it
 * sends and records. Before each test a fresh Server is made and the plug-in is loaded into a
 * temporary plugins folder, and the static cooldown map is cleared. Chat and sneak events go
 * through the server's plugin manager. Results are read from the tellraw lines the server
 * recorded, the messages each stub player received, the cancelled flag of the event, and the
 * cooldown and sneak state the listeners keep.
 */
package linkitem.free;

import static org.junit.Assert.*;

import api.cooldown.CooldownAPI;
import api.playerutils.PlayerUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinkItemTest {

	/**
	 * A fresh plugins root per test, so a config.yml written by one test is never read by another.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	Server server;
	Main main;

	@Before
	public void enable() throws Exception {
		// Must run before load, because the Server constructor sets the global server that the
		// plug-in's getServer returns.
		server = new Server();
		main = (Main) JavaPlugin.load(plugins.getRoot());
		// The map is static and outlives a test, so entries from earlier chats would otherwise
		// block these ones.
		ChatListener.cooldown.clear();
	}

	AsyncPlayerChatEvent chat(Player p, String message) throws Exception {
		// A LinkedHashSet keeps the order of server.players, so the tellraw for the first player
		// added is commands[0] and the next is commands[1].
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, message, new LinkedHashSet<>(server.players));
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	public void enableWritesConfigOrKeepsTheOneThere() throws Exception {
		assertEquals("linkitem.use", main.getConfiguration().getString("item.perm.perm"));
		// Loading again after overwriting the file shows the existing config is read rather than
		// replaced by the default one.
		Files.write(new File(plugins.getRoot(), "linkitem/config.yml").toPath(), "item:\n  cooldown:\n    cooldown: 9\n".getBytes());
		assertEquals(9, ((Main) JavaPlugin.load(plugins.getRoot())).getConfiguration().getInt("item.cooldown.cooldown"));
	}

	@Test
	public void linkShowsTheItemToEveryRecipient() throws Exception {
		ItemMeta meta = new ItemMeta("Excalibur", "A sharp blade", "Forged of old");
		// Enchantment has a single getId method here, so each lambda is an enchantment with that
		// id; ids 16 and 34 should appear as {id:16,lvl:5} and {id:34,lvl:3}.
		meta.getEnchants().put(() -> 16, 5);
		meta.getEnchants().put(() -> 34, 3);
		Player steve = new Player("Steve", new ItemStack(Material.IRON_SWORD, meta), "linkitem.use");
		Player alex = new Player("Alex", new ItemStack(Material.DIAMOND_SWORD, null), "linkitem.use");
		server.players.addAll(Arrays.asList(steve, alex));

		assertTrue(chat(steve, "look at my [item] now").isCancelled());
		assertTrue(server.commands.get(0).startsWith("minecraft:tellraw Steve ["));
		String command = server.commands.get(1);
		// The sender's name is expected with §e before every letter, and the display name with §f
		// before every letter.
		for(String part : new String[] {"minecraft:tellraw Alex [", "§eS§et§ee§ev§ee", "Name:§fE§fx", "A sharp blade", "Forged of old", "{id:16,lvl:5}", "{id:34,lvl:3}"}) {
			assertTrue(part, command.contains(part));
		}

		chat(alex, "[item]");
		// With no meta, the hover text comes from the material: DIAMOND_SWORD shows as Diamond
		// Sword with the item id minecraft:diamond_sword.
		assertTrue(server.commands.get(2).contains("» Diamond Sword «\", hoverEvent:{action:show_item, value:\"{id:minecraft:diamond_sword}"));
	}

	@Test
	public void guardsAnswerWithConfigMessages() throws Exception {
		Player guest = new Player("Guest", new ItemStack(Material.STONE, null));
		Player empty = new Player("Empty", new ItemStack(Material.AIR, null), "linkitem.use");
		Player steve = new Player("Steve", new ItemStack(Material.STONE, null), "linkitem.use");
		Player vip = new Player("Vip", new ItemStack(Material.STONE, null), "linkitem.use", "linkitem.bypass");
		server.players.add(steve);

		assertFalse(chat(guest, "hello").isCancelled());
		// Plain chat passes through without the permission, but an [item] message is cancelled
		// even when it is refused.
		assertTrue(chat(guest, "[item]").isCancelled());
		chat(empty, "[item]");
		chat(steve, "[item]");
		chat(steve, "[item]");
		// The second link inside the cooldown is refused, and the stored expiry is more than 4000
		// ms after now.
		assertTrue(ChatListener.cooldown.get("Steve") > System.currentTimeMillis() + 4000);
		assertTrue(CooldownAPI.inCooldown(steve));
		// After removing this entry Steve's third link goes through, even though
		// ChatListener.cooldown still holds his expiry.
		CooldownAPI.removeCooldown(steve);
		chat(steve, "[item]");
		chat(vip, "[item]");
		chat(vip, "[item]");
		// Steve is the only recipient, so there is one tellraw per successful link: Steve's first
		// and third plus Vip's two, which the bypass lets through, gives 4.
		assertEquals(4, server.commands.size());
		assertEquals(Arrays.asList("§cNo permission."), guest.messages);
		assertEquals(Arrays.asList("§cHold an item."), empty.messages);
		assertEquals(Arrays.asList("§cWait a moment."), steve.messages);
	}

	@Test
	public void sneakEventsReachPlayerUtil() throws Exception {
		// A null hand is enough here because only the sneak flag is looked at.
		Player steve = new Player("Steve", null);
		server.getPluginManager().callEvent(new PlayerToggleSneakEvent(steve, true));
		assertTrue(PlayerUtil.isSneaking(steve));
		server.getPluginManager().callEvent(new PlayerToggleSneakEvent(steve, false));
		assertFalse(PlayerUtil.isSneaking(steve));
	}
}
