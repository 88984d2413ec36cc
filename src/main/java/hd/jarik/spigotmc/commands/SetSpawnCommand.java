/*
 * Stores the calling player's current position as the spawn: world name, coordinates and view
 * angles go into the plug-in config under Spawn.* and are saved to disk at once. SpawnCommand
 * reads them back, also after a restart.
 */
package hd.jarik.spigotmc.commands;

import hd.jarik.spigotmc.main.Main;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("setspawn")) {
				Location loc = p.getLocation();
				FileConfiguration config = Main.getPlugin().getConfig();
				// The world is kept by name, since only plain values go into the YAML file and
				// /spawn looks the world up again by that name.
				config.set("Spawn.World", loc.getWorld().getName());
				config.set("Spawn.X", loc.getX());
				config.set("Spawn.Y", loc.getY());
				config.set("Spawn.Z", loc.getZ());
				config.set("Spawn.Yaw", loc.getYaw());
				config.set("Spawn.Pitch", loc.getPitch());
				Main.getPlugin().saveConfig();
				p.sendMessage("§aDer Spawn wurde gesetzt!");
			} else {
				p.sendMessage("§4§lDazu hast du keine Rechte!");
			}
		} else {
			sender.sendMessage("§4§lDu must ein Spieler sein!");
		}
		return true;
	}
}
