package me.syvinix.creepandseek;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.entity.Player;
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

	File data(String name) {
		return new File(folder, "plugins/CreepAndSeek/" + name);
	}

	@Test
	void enableWritesItsFilesAndCreepShowsTheHelpMenu() {
		assertTrue(data("config.yml").isFile());
		assertTrue(data("data/rewards.yml").isFile());
		assertTrue(data("data/locations.yml").isFile());
		server.dispatchCommand(steve, "creep");
		assertTrue(steve.messages.stream().anyMatch(m -> m.contains("/creep setspawn <name_of_spawn>")));
	}
}
