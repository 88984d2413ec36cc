/*
 * Teleports the calling player to the spawn that SetSpawnCommand stored, rebuilding the Location
 * from the six Spawn.* config values. Until a spawn is set the player only gets a notice, and the
 * console is refused.
 */
package hd.jarik.spigotmc.commands;

import hd.jarik.spigotmc.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			FileConfiguration config = Main.getPlugin().getConfig();
			// Only the world key is checked, because /setspawn always writes all six keys
			// together.
			if (config.contains("Spawn.World")) {
				Location loc = new Location(Bukkit.getWorld(config.getString("Spawn.World")), config.getDouble("Spawn.X"),
						config.getDouble("Spawn.Y"), config.getDouble("Spawn.Z"), (float) config.getDouble("Spawn.Yaw"),
						(float) config.getDouble("Spawn.Pitch"));
				p.teleport(loc);
				p.sendMessage("§aDu wurdest zum Spawn teleportiert!");
			} else {
				p.sendMessage("§4§lEs wurde noch kein Spawn gesetzt!");
			}
		} else {
			sender.sendMessage("§4§lDu must ein Spieler sein!");
		}
		return true;
	}
}
