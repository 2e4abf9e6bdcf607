// Bukkit server API stand-in: loads the plug-in named by plugin.yml; main() is its console.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	private final Logger logger = Logger.getLogger("Server");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // next tick, period
	private final World world = new World("world");
	private final JavaPlugin plugin;
	private long currentTick;

	/**
	 * Loads the one plugin named by plugin.yml on the class path and enables it at once; Bukkit
	 * instead scans jars in the plugins folder.
	 */
	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new PluginCommand()));
		plugin.onEnable();
	}

	public Logger getLogger() { return logger; }
	public PluginManager getPluginManager() { return pluginManager; }
	public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	// The console sender.
	public boolean hasPermission(String name) { return true; }
	public void sendMessage(String message) { System.out.println(message); }

	public Player join(String name, String... permissions) {
		Player player = new Player(name, new Location(world, 0, 64, 0), Set.of(permissions));
		players.put(name, player);
		world.getEntities().add(player);
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0]);
		if (command == null) sender.sendMessage("Unknown command.");
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Timers are keyed by the runnable, so scheduling the same one twice replaces the first;
	 * nothing here can cancel a task.
	 */
	public void scheduleTimer(Runnable task, long delay, long period) { tasks.put(task, new long[] {currentTick + delay, period}); }

	// 20 ticks a second.
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			tasks.forEach((task, time) -> {
				if (time[0] > currentTick) return;
				time[0] += time[1];
				task.run();
			});
		}
	}

	// Every living creeper dies, killed by the player if one is given; returns its drops.
	public List<ItemStack> kill(Player killer) {
		List<ItemStack> dropped = new ArrayList<>();
		for (Entity entity : new ArrayList<>(world.getEntities())) {
			if (!(entity instanceof Creeper creeper) || !creeper.isValid()) continue;
			creeper.setKiller(killer);
			// Every creeper starts with exactly one gunpowder here; in the game the amount varies.
			EntityDeathEvent event = new EntityDeathEvent(creeper, new ArrayList<>(List.of(new ItemStack(Material.GUNPOWDER, 1))));
			pluginManager.callEvent(event);
			event.getDrops().stream().filter(Objects::nonNull).forEach(dropped::add);
			creeper.remove();
		}
		return dropped;
	}

	/**
	 * Only calls onDisable; a real server also cancels the plugin's tasks, so timers here keep
	 * running on later ticks.
	 */
	public void shutdown() { plugin.onDisable(); }

	// Reads console lines until "stop" or the end of input.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split(" +");
			Player player = words.length > 1 ? server.players.get(words[1]) : null;
			try {
				switch (words[0]) {
					case "join" -> server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
					case "tp" -> player.teleport(new Location(server.world,
							Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
					case "give" -> player.getInventory().setItem(player.getInventory().firstEmpty(),
							new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
					case "as" -> server.dispatchCommand(player, line.trim().split(" +", 3)[2]);
					case "tick" -> server.tick(Integer.parseInt(words[1]));
					case "kill" -> System.out.println("Dropped: " + server.kill(player));
					case "list" -> server.list();
					default -> server.dispatchCommand(server, line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.shutdown();
		server.list();
	}

	private void list() {
		for (Entity entity : world.getEntities()) {
			String text = entity.getType() + " at " + entity.getLocation() + ", name " + entity.getCustomName();
			if (entity instanceof LivingEntity living) {
				text += ", health " + living.getHealth() + "/" + living.getMaxHealth() + ", AI " + living.hasAI();
			}
			if (entity instanceof Creeper creeper) text += ", powered " + creeper.isPowered();
			System.out.println(text + ", removed " + !entity.isValid());
		}
	}
}
