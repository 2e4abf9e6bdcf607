package me.syvinix.creepandseek;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreeperCommandTest {

	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		steve = server.join("Steve", "creep.setspawn", "creep.delspawn", "creep.setreward", "creep.delreward", "creep.reload");
	}

	Path file(String name) {
		return folder.toPath().resolve("plugins/CreepAndSeek/" + name);
	}

	// The last message that the player got.
	String run(Player player, String line) {
		server.dispatchCommand(player, line);
		return player.messages.get(player.messages.size() - 1);
	}

	Main restart() throws Exception {
		server.shutdown();
		server = new Server(folder);
		return JavaPlugin.getPlugin(Main.class);
	}

	@Test
	void enableWritesItsFilesAndCreepShowsTheHelpMenu() {
		assertTrue(Files.isRegularFile(file("config.yml")));
		assertTrue(Files.isRegularFile(file("data/rewards.yml")));
		assertTrue(Files.isRegularFile(file("data/locations.yml")));
		for (String line : List.of("creep", "creep bogus")) {
			steve.messages.clear();
			server.dispatchCommand(steve, line);
			assertTrue(steve.messages.stream().anyMatch(m -> m.contains("/creep setspawn <name_of_spawn>")));
		}
	}

	@Test
	void setspawnStoresThePlayersLocation() throws Exception {
		steve.teleport(new Location(server.getWorld("world"), 10, 64, -5));
		assertEquals(GREEN + "Spawnpoint added!", run(steve, "creep setspawn arena"));
		Location stored = (Location) restart().spawnLocations.get("spawnlocations.arena");
		assertEquals(List.of("world", 10.0, 64.0, -5.0), List.of(stored.getWorld().getName(), stored.getX(), stored.getY(), stored.getZ()));
	}

	@Test
	void delspawnRemovesTheSpawn() throws Exception {
		run(steve, "creep setspawn arena");
		assertEquals(GREEN + "Spawnpoint removed!", run(steve, "creep delspawn arena"));
		assertFalse(restart().spawnLocations.contains("spawnlocations.arena"));
	}

	@Test
	void setrewardStoresTheInventory() throws Exception {
		steve.getInventory().setItem(1, new ItemStack(Material.DIAMOND, 3));
		assertEquals(GREEN + "reward added!", run(steve, "creep setreward gems"));
		List<?> items = (List<?>) restart().rewards.get("rewards.gems");
		assertEquals(36, items.size());
		assertNull(items.get(0));
		assertEquals(Material.DIAMOND, ((ItemStack) items.get(1)).getType());
		assertEquals(3, ((ItemStack) items.get(1)).getAmount());
	}

	@Test
	void delrewardRemovesTheReward() throws Exception {
		run(steve, "creep setreward gems");
		assertEquals(GREEN + "reward removed!", run(steve, "creep delreward gems"));
		assertFalse(restart().rewards.contains("rewards.gems"));
	}

	@Test
	void reloadReadsTheEditedFiles() throws Exception {
		run(steve, "creep setspawn arena");
		Files.writeString(file("data/locations.yml"), "spawnlocations: {}\n");
		Files.writeString(file("data/rewards.yml"), "rewards:\n  gems: []\n");
		Files.writeString(file("config.yml"), "creeper:\n  health: 30\n");
		assertEquals(AQUA + "Config reloaded!", run(steve, "creep reload"));
		Main main = JavaPlugin.getPlugin(Main.class);
		assertFalse(main.spawnLocations.contains("spawnlocations.arena"));
		assertTrue(main.rewards.contains("rewards.gems"));
		assertEquals(30, main.getConfig().getInt("creeper.health"));
	}

	@Test
	void refusalsLeaveTheDataAsItWas() throws Exception {
		run(steve, "creep setspawn arena");
		run(steve, "creep setreward gems");
		String locations = Files.readString(file("data/locations.yml")), rewards = Files.readString(file("data/rewards.yml"));
		Player alex = server.join("Alex");
		for (String sub : List.of("setspawn", "delspawn", "setreward", "delreward")) {
			assertEquals(RED + "You don't have permission to this command!", run(alex, "creep " + sub + " arena"));
			assertEquals(RED + "use: /creep " + sub + " <name_of_" + sub.substring(3) + ">", run(steve, "creep " + sub));
			assertEquals(RED + "Wrong syntax!", steve.messages.get(steve.messages.size() - 2));
		}
		assertEquals(RED + "You don't have access to that command!", run(alex, "creep reload"));
		assertEquals(RED + "this spawn doesn't exist!", run(steve, "creep delspawn tower"));
		assertEquals(RED + "This reward doesn't exist!", run(steve, "creep delreward gold"));
		assertEquals(locations, Files.readString(file("data/locations.yml")));
		assertEquals(rewards, Files.readString(file("data/rewards.yml")));
	}

	@Test
	void theConsoleChangesNothing() {
		server.dispatchCommand(server, "creep setspawn arena");
		assertFalse(JavaPlugin.getPlugin(Main.class).spawnLocations.contains("spawnlocations"));
	}
}
