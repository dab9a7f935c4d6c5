// Server stand-in.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	public final List<Player> players = new ArrayList<>();
	public final List<String> commands = new ArrayList<>();

	public Server() {
		// Each new Server replaces the global one, whereas Bukkit refuses to set its server twice.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		// Only prints and records the line for tests to read, whereas Bukkit would run the
		// command.
		System.out.println("[CONSOLE] /" + commandLine);
		commands.add(commandLine);
	}

	// Args: <permissions> <MATERIAL> [display name] [lore line ...]
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin.load(new File("plugins"));
		ItemMeta meta = args.length > 2 ? new ItemMeta(args[2], Arrays.copyOfRange(args, 3, args.length)) : null;
		Player steve = new Player("Steve", new ItemStack(Material.valueOf(args[1]), meta), args[0].split(","));
		server.players.add(steve);
		server.players.add(new Player("Alex", new ItemStack(Material.AIR, null)));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String line = in.nextLine();
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(steve, line, new HashSet<>(server.players));
			server.pluginManager.callEvent(event);
			if(!event.isCancelled()) {
				System.out.println("<Steve> " + line);
			}
		}
	}
}
