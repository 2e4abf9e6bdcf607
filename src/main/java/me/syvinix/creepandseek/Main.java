/*
 * Plugin entry point that loads config.yml plus two data files, registers the kill listener and
 * the /creep command, and starts a repeating Timer task. The creeps map is the shared state tying
 * tracked creepers to their reward items.
 */
package me.syvinix.creepandseek;

import java.util.HashMap;
import java.util.List;

import me.syvinix.creepandseek.configuration.MyConfig;
import me.syvinix.creepandseek.configuration.MyConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Creeper;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    //main class


    Timer timer;
    MyConfigManager manager = new MyConfigManager(this);
    public MyConfig rewards;
    public MyConfig spawnLocations;

    public HashMap<Creeper, List<ItemStack>> creeps = new HashMap<>();

    @Override
    public void onEnable(){
        saveDefaultConfig();
        rewards = manager.getNewConfig("data/rewards.yml");
        spawnLocations = manager.getNewConfig("data/locations.yml");
        Bukkit.getServer().getPluginManager().registerEvents(new CreeperKill(this), this);
        getCommand("creep").setExecutor(new CreeperCommand(this));
        Bukkit.getServer().getLogger().info("Creep and seek enabled!");
        timer = new Timer(this);
        // The first delay is event-delay minutes times 20 ticks per second times 60, e.g. 5 gives
        // 6000 ticks; after that it repeats every 1200 ticks, one minute.
        timer.runTaskTimer(this, getConfig().getInt("time.event-delay") * 20 * 60, 1200L);
    }

    @Override
    public void onDisable(){
        // Tracked creepers are removed from the world on shutdown.
        for(Creeper creep : creeps.keySet()){
            creep.remove();
        }
    }
}
