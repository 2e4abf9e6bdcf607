// Bukkit server API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Bukkit also checks the command's plugin.yml permission and shows its usage when the
		// executor returns false; this stub does neither.
		return executor != null && executor.onCommand(sender, this, commandLabel, args);
	}
}
