/*
 * Runs a repeating scheduled task that drives a creeper event cycle by counting its own runs. On
 * the first run it checks the online player count and the stored spawn locations and rewards, then
 * announces the event. On the second run it loads every stored location and reward list, picks one
 * of each at random, spawns a powered creeper with no AI and records it with its reward in main's
 * creeps map. After time.despawn-after more runs the tracked creepers are removed, and after
 * time.event-delay more runs the counter resets so the cycle starts again.
 */
package me.syvinix.creepandseek;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Timer extends BukkitRunnable {
	private final Main main;
	public Timer(Main main) {
		this.main = main;
	}
	/**
	 * Number of runs in the current cycle; setting it back to 0 makes the next run start over at
	 * the announcement step.
	 */
	private int counter = 0;	
	@Override
	public void run() {
		counter++; 
		
		if(counter == 1) {
			if(Bukkit.getOnlinePlayers().size() < this.main.getConfig().getInt("properties.required-players")) {
				Bukkit.getServer().getLogger().info("There are not enough players online to spawn the creeper! You can change this in the config.");
				// Resetting here means the requirement checks are simply retried on the next run.
				counter = 0;
				return;
			}
			else if(canSpawn() == false) {
				Bukkit.getServer().getLogger().info("You must have at least 1 reward and location set before the creeper can spawn!");
				counter = 0;
				return;
			}
			else {
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.sendMessage(toColor(this.main.getConfig().getString("messages.will-spawn").replace("%creeper%", this.main.getConfig().getString("creeper.name"))));
				}

			}
		}
		if (counter == 2) {
			// check requirements in config
			List<Location> configLocations = new ArrayList<Location>();
			List<List<ItemStack>> configRewards = new ArrayList<List<ItemStack>>();
			// The requirements are checked again on the spawn run; if they fail, the cycle
			// restarts instead of spawning.
			if (canSpawn() == false) {
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.hasPermission("creep.admin")) {
						Bukkit.getServer().getLogger().info("You must have at least 2 rewards and  2 spawnlocations before the creeper can spawn!");
					}
				}
				counter = 0;
				return;

			}

			// load all locations into memory
			for (String key : this.main.spawnLocations.getConfigurationSection("spawnlocations").getKeys(false)) {
				// The cast expects each entry under spawnlocations to have been stored as a
				// Location.
				Location loc = (Location) this.main.spawnLocations.get("spawnlocations." + key);
				configLocations.add(loc);
			}

			// load all rewards into memory
			for (String key : this.main.rewards.getConfigurationSection("rewards").getKeys(false)) {
				List<ItemStack> is = (List<ItemStack>) this.main.rewards.get("rewards." + key);
				configRewards.add(is);

			}

			// randomly pick a location + reward
			Random r = new Random();

			// nextInt needs a positive bound; canSpawn has just ensured at least two entries in
			// each list, so neither size is zero here.
			int locDex = r.nextInt(configLocations.size());
			int rewDex = r.nextInt(configRewards.size());

			Location spawnLoc = configLocations.get(locDex);
			List<ItemStack> reward = configRewards.get(rewDex);

			// spawn the creeper with values from config
			Creeper creeper = (Creeper) spawnLoc.getWorld().spawnEntity(spawnLoc, EntityType.CREEPER);
			creeper.setAI(false);
			creeper.setPowered(true);
			creeper.setMaxHealth(this.main.getConfig().getInt("creeper.health"));
			creeper.setHealth(this.main.getConfig().getInt("creeper.health"));
			creeper.setCustomName(toColor(this.main.getConfig().getString("creeper.name")));

			// The creeper is kept with its chosen reward list so the despawn step can find and
			// remove it.
			this.main.creeps.put(creeper, reward);

			// clear ram
			configLocations.clear();
			configRewards.clear();
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.sendMessage(toColor(this.main.getConfig().getString("messages.spawned").replace("%creeper%", this.main.getConfig().getString("creeper.name"))));

			}

		}
		// Example: with despawn-after 60, removal happens on run 62; with 0, it matches run 2 and
		// the creeper is removed in the same run that spawned it.
		if (counter == 2 + this.main.getConfig().getInt("time.despawn-after")) {
			// remove creeper after the configured time
			if (this.main.creeps.size() > 0) {
				for (Creeper creep : this.main.creeps.keySet()) {
					creep.remove();
				}
				this.main.creeps.clear();
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.sendMessage(toColor(this.main.getConfig().getString("messages.despawned").replace("%creeper%", this.main.getConfig().getString("creeper.name"))));
				}

			}
		}
		// Example: despawn-after 60 and event-delay 30 reset the counter on run 92, so the next
		// run counts as 1.
		if (counter == (2 + this.main.getConfig().getInt("time.despawn-after")) + this.main.getConfig().getInt("time.event-delay")) {
			counter = 0;
		}

	}
	/**
	 * Counts only the direct keys of each section and returns true only when both sections exist
	 * with at least two keys each.
	 */
	public boolean canSpawn() {
		// returns whether the spawnlocations and rewards are set, also if they've set
		// enough of both
		if (this.main.spawnLocations.contains("spawnlocations")) {
			int locationCount = 0;
			int rewardCount = 0;
			for (String key : this.main.spawnLocations.getConfigurationSection("spawnlocations").getKeys(false)) {
				locationCount += 1;
			}
			if (locationCount < 2) {
				return false;
				
			}
			if (this.main.rewards.contains("rewards")) {
				for (String key : this.main.rewards.getConfigurationSection("rewards").getKeys(false)) {
					rewardCount += 1;
				}
				if (rewardCount < 2) {
					return false;
				}
				else {
					return true;
				}

			} else {
				return false;
			}

		} else {
			return false;
		}
	}
	/**
	 * Turns '&'-prefixed color codes into Minecraft formatting codes for chat messages and the
	 * creeper's name.
	 */
	public String toColor(String text) {
		text = ChatColor.translateAlternateColorCodes('&', text);
		return text;
	}
}
