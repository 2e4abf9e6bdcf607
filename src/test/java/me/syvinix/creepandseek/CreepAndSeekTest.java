/*
 * Runs the plugin end to end on the Server class in org.bukkit. Each test starts a Server on a
 * fresh temporary folder; the Server loads and enables the plugin. A player holding the five creep
 * permissions joins, the test sends commands as him, and it reads the messages he received.
 * Persistence is checked with restart, which disables the plugin and builds a new Server over the
 * same folder so that the data files are read again. Time moves forward through tick, where 1200
 * ticks make one minute at 20 a second, and kill fires a death event for each valid creeper.
 */
package me.syvinix.creepandseek;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class CreepAndSeekTest {

	/**
	 * JUnit gives each test its own directory, so data written by one test cannot reach another;
	 * restart within a test reuses it.
	 */
	@TempDir
	File folder;
	Server server;
	Player steve;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		steve = server.join("Steve", "creep.setspawn", "creep.delspawn", "creep.setreward", "creep.delreward", "creep.reload");
	}

	/**
	 * The Server puts the plugin's data folder under plugins/ plus the name from plugin.yml, and
	 * this path assumes that name is CreepAndSeek.
	 */
	Path file(String name) {
		return folder.toPath().resolve("plugins/CreepAndSeek/" + name);
	}

	/**
	 * Throws IndexOutOfBoundsException when the player has no messages yet, because size() - 1 is
	 * then -1.
	 */
	String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}

	/**
	 * If the command sends nothing, this returns an older message, so a test can use it to show
	 * that nothing new arrived.
	 */
	String run(Player player, String line) {
		server.dispatchCommand(player, line);
		return last(player);
	}

	/**
	 * JavaPlugin.getPlugin returns the plugin instance loaded last, which is the one the new
	 * Server just created.
	 */
	Main restart() throws Exception {
		server.shutdown();
		server = new Server(folder);
		return JavaPlugin.getPlugin(Main.class);
	}

	/**
	 * Leaves two spawns, arena at the join point 0, 64, 0 and tower at 10, 64, -5. It also leaves
	 * two rewards saved from the inventory. Slot 1 is overwritten between the two rewards, so
	 * green holds only the emeralds.
	 */
	void stock() {
		run(steve, "creep setspawn arena");
		steve.teleport(new Location(server.getWorld("world"), 10, 64, -5));
		run(steve, "creep setspawn tower");
		steve.getInventory().setItem(1, new ItemStack(Material.DIAMOND, 3));
		run(steve, "creep setreward gems");
		steve.getInventory().setItem(1, new ItemStack(Material.EMERALD, 2));
		run(steve, "creep setreward green");
	}

	/**
	 * Removed entities stay in the world's list, so this can return a creeper that is no longer
	 * valid, or null if none was ever spawned.
	 */
	Creeper creeper() {
		return (Creeper) server.getWorld("world").getEntities().stream().filter(e -> e instanceof Creeper).findFirst().orElse(null);
	}

	@Test
	void enableWritesItsFilesAndCreepShowsTheHelpMenu() {
		assertTrue(Files.exists(file("config.yml")) && Files.exists(file("data/rewards.yml")) && Files.exists(file("data/locations.yml")));
		for (String line : List.of("creep", "creep bogus")) {
			steve.messages.clear();
			server.dispatchCommand(steve, line);
			assertTrue(steve.messages.stream().anyMatch(m -> m.contains("/creep setspawn <name_of_spawn>")));
		}
	}

	@Test
	void setspawnStoresThePlayersLocation() throws Exception {
		stock();
		assertTrue(steve.messages.contains(GREEN + "Spawnpoint added!"));
		assertEquals("world 10.0 64.0 -5.0", restart().spawnLocations.get("spawnlocations.tower").toString());
	}

	@Test
	void delspawnRemovesTheSpawn() throws Exception {
		run(steve, "creep setspawn arena");
		assertEquals(GREEN + "Spawnpoint removed!", run(steve, "creep delspawn arena"));
		assertFalse(restart().spawnLocations.contains("spawnlocations.arena"));
	}

	@Test
	void setrewardStoresTheInventory() throws Exception {
		stock();
		assertEquals(GREEN + "reward added!", last(steve));
		List<?> items = (List<?>) restart().rewards.get("rewards.green");
		// The reward keeps empty slots as null, so slots 0 to 2 read null, the emeralds, null.
		assertEquals("[null, EMERALD x2, null]", items.subList(0, 3).toString());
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
		Files.writeString(file("data/locations.yml"), "spawnlocations: {}");
		Files.writeString(file("data/rewards.yml"), "rewards: {gems: []}");
		Files.writeString(file("config.yml"), "creeper: {health: 30}");
		assertEquals(AQUA + "Config reloaded!", run(steve, "creep reload"));
		Main main = JavaPlugin.getPlugin(Main.class);
		assertFalse(main.spawnLocations.contains("spawnlocations.arena"));
		assertTrue(main.rewards.contains("rewards.gems"));
		assertEquals(30, main.getConfig().getInt("creeper.health"));
	}

	@Test
	void refusalsAndTheConsoleLeaveTheDataAsItWas() throws Exception {
		stock();
		String data = Files.readString(file("data/locations.yml")) + Files.readString(file("data/rewards.yml"));
		Player alex = server.join("Alex");
		for (String sub : List.of("setspawn", "delspawn", "setreward", "delreward")) {
			assertEquals(RED + "You don't have permission to this command!", run(alex, "creep " + sub + " arena"));
			// substring(3) drops the set or del prefix, so for example "delreward" gives
			// "<name_of_reward>".
			assertEquals(RED + "use: /creep " + sub + " <name_of_" + sub.substring(3) + ">", run(steve, "creep " + sub));
			assertEquals(RED + "Wrong syntax!", steve.messages.get(steve.messages.size() - 2));
		}
		assertEquals(RED + "You don't have access to that command!", run(alex, "creep reload"));
		assertEquals(RED + "this spawn doesn't exist!", run(steve, "creep delspawn nope"));
		assertEquals(RED + "This reward doesn't exist!", run(steve, "creep delreward nope"));
		// The console passes every permission check, yet the files must still match the snapshot
		// taken before.
		server.dispatchCommand(server, "creep delspawn arena");
		assertEquals(data, Files.readString(file("data/locations.yml")) + Files.readString(file("data/rewards.yml")));
	}

	// Defaults: event-delay 5, despawn-after 5, health 40; a run each 1200 ticks.
	@Test
	void theEventAnnouncesSpawnsDespawnsAndStartsOver() {
		stock();
		// Five minutes of event-delay bring the announcement, and one more minute brings the
		// creeper itself.
		server.tick(5 * 1200);
		assertTrue(last(steve).contains("will spawn"));
		server.tick(1200);
		assertTrue(last(steve).contains("has spawned"));
		Creeper creeper = creeper();
		assertEquals(List.of(40.0, 40.0, true, false, "\u00a7a\u00a7lSeeker Creeper"),
				List.of(creeper.getHealth(), creeper.getMaxHealth(), creeper.isPowered(), creeper.hasAI(), creeper.getCustomName()));
		// The creeper appears at either the arena spawn (x 0) or the tower spawn (x 10).
		assertTrue(List.of(0.0, 10.0).contains(creeper.getLocation().getX()));
		server.tick(5 * 1200);
		assertFalse(creeper.isValid());
		assertTrue(last(steve).contains("has despawned"));
		steve.messages.clear();
		// Five quiet minutes follow the despawn; the next announcement comes in the sixth.
		server.tick(5 * 1200);
		assertEquals(List.of(), steve.messages);
		server.tick(1200);
		assertTrue(last(steve).contains("will spawn"));
	}

	@Test
	void aPlayersKillDropsTheRewardAndEndsTheEvent() {
		stock();
		server.tick(6 * 1200);
		// A player's kill replaces the gunpowder with one of the two stored rewards.
		assertTrue(List.of("[DIAMOND x3]", "[EMERALD x2]").contains(server.kill(steve).toString()));
		String killed = translateAlternateColorCodes('&', "&eSteve &ekilled &a&lSeeker Creeper&e!");
		assertEquals(killed, last(steve));
		server.tick(5 * 1200);
		// No despawn message comes five minutes later, so the kill ended the event.
		assertEquals(killed, last(steve));
	}

	@Test
	void stopRemovesTheEventsCreeper() {
		stock();
		server.tick(6 * 1200);
		server.shutdown();
		assertFalse(creeper().isValid());
	}

	// Each check fails in turn, a minute apart, then all pass.
	@Test
	void theEventWaitsForPlayersSpawnsAndRewards() throws Exception {
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("players: 1", "players: 2"));
		run(steve, "creep reload");
		stock();
		server.tick(6 * 1200);
		server.join("Alex");
		run(steve, "creep delspawn tower");
		server.tick(1200);
		// The command's own reply is still the last message, so the minute went by without an
		// announcement.
		assertEquals(GREEN + "Spawnpoint removed!", last(steve));
		run(steve, "creep setspawn tower");
		run(steve, "creep delreward green");
		server.tick(1200);
		assertEquals(GREEN + "reward removed!", last(steve));
		assertNull(creeper());
		run(steve, "creep setreward green");
		server.tick(1200);
		assertTrue(last(steve).contains("will spawn"));
	}

	@Test
	void otherDeathsKeepTheirDrops() {
		stock();
		server.tick(6 * 1200);
		assertEquals("[GUNPOWDER x1]", server.kill(null).toString());
		server.getWorld("world").spawnEntity(steve.getLocation(), EntityType.CREEPER);
		// The first kill already removed the event's creeper, so only the newly spawned one dies
		// here, and it keeps its gunpowder.
		assertEquals("[GUNPOWDER x1]", server.kill(steve).toString());
	}
}
