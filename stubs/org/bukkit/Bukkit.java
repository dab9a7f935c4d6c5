// Server stand-in.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		// Runs the task at once and ignores the delay that Bukkit would wait.
		return (plugin, task, delay) -> task.run();
	}

	public static CommandSender getConsoleSender() {
		return new CommandSender() {};
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
