/*
 * Plugin entry point: on enable it registers the chat listener and the shared sneak tracker, then
 * loads config.yml from the data folder. If the file is absent, the bundled default is copied
 * there first. ChatListener reads all its settings through getConfiguration.
 */
package linkitem.free;

import api.playerutils.Util;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	Main plugin;
	
	FileConfiguration config;
    File configfile;
    
    private void createFiles() {
        
        configfile = new File(getDataFolder(), "config.yml");
        // Only a missing file is replaced, and saveResource with false never overwrites an
        // existing file.
        if (!configfile.exists()) {            
        	configfile.getParentFile().mkdirs();      
            saveResource("config.yml", false);         
        }       
        
        config = new YamlConfiguration();
        
        // An I/O failure prints a stack trace, and invalid YAML is logged; in either case config
        // stays the empty YamlConfiguration.
        try {
            try {
				config.load(configfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
        } catch(InvalidConfigurationException e) {
            Bukkit.getLogger().severe("Invalid Configuration\n");
            Bukkit.getLogger().severe("Message\n" +e.getLocalizedMessage()+"\n");
            Bukkit.getLogger().severe("Cause:\n"+e.getCause()+"\n");
        }
        
    }
	
    public FileConfiguration  getConfiguration() {
    	return config;
    }
    
	@Override
	public void onDisable() {
		
	}
	
	@Override
	public void onEnable() {
		// Listeners are registered before createFiles runs, and getConfiguration returns null
		// until it does.
		getServer().getPluginManager().registerEvents(new ChatListener(), this);
		getServer().getPluginManager().registerEvents(Util.getPlayerUtil(), this);
		
		createFiles();
	}
	
}
