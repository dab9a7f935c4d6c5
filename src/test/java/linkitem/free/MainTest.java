package linkitem.free;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Test
	public void enableWritesConfigOrKeepsTheOneThere() throws Exception {
		new Server();
		Main main = (Main) JavaPlugin.load(plugins.getRoot());
		File config = new File(plugins.getRoot(), "linkitem/config.yml");
		assertEquals("linkitem.use", main.getConfiguration().getString("item.perm.perm"));
		assertEquals(5, main.getConfiguration().getInt("item.cooldown.cooldown"));

		Files.write(config.toPath(), "item:\n  cooldown:\n    cooldown: 9\n".getBytes());
		main = (Main) JavaPlugin.load(plugins.getRoot());
		assertEquals(9, main.getConfiguration().getInt("item.cooldown.cooldown"));
	}
}
