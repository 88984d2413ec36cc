/*
 * Restores health and food to 20, if the sender has the "heal" permission. With no argument it
 * heals the sender, and with one it heals a named online player. Any other argument count gets a
 * usage reply.
 */
package hd.jarik.spigotmc.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Healcommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[]args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("heal")) {
				if (args.length == 0) {
					// Both are set to 20, the default maximum for health and for the food bar.
					p.setHealth(20);
					p.setFoodLevel(20);
					p.sendMessage("§aDu wurdest geheilt");
				} else if (args.length == 1) {
					Player a = Bukkit.getPlayer(args[0]);
					if (a != null) {
						a.setHealth(20);
						a.setFoodLevel(20);
						a.sendMessage("§aDu wurdest von §1§l" + p.getName() + " §ageheilt!");
						p.sendMessage("§aDu hast den spieler §1§l" + a.getName() + " §ageheilt!");
					} else {
						p.sendMessage("§4§lDer Spieler §1§l" + args[0] + " §4ist offline");
					}
				} else {
					p.sendMessage("§4§lBitte benutze §6/heal <Spieler>§4§l!");
				}
			} else {
				p.sendMessage("§4§lDatzu hast du keine rechte!");
			}
		} else {
			sender.sendMessage("§4§lDu must ein Spieler sein!");
		}
		// Always true, so Bukkit adds no usage message of its own.
		return true;
	}
}
