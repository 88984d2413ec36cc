// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As on a server, false from the executor means wrong use, and the sender gets the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, there is no permission check before the executor runs.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
		return true;
	}
}
