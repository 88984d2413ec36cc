/*
 * Lets a player with the cc permission wipe every online player's chat and tell them who did it.
 * Players without the permission, and the console, get a refusal instead.
 */
package hd.jarik.spigotmc.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatclearCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("cc")) {
				// 100 empty lines push the old chat out of view.
				for (Player all : Bukkit.getOnlinePlayers()) {
					for (int i = 0; i < 100; i++) {
						all.sendMessage("");
					}
					// This is inside the per-player loop, so each player gets the notice right
					// after their own blank lines.
					all.sendMessage("§aDer Chat wurde von §1§l" + p.getName() + " §ageleert!");
				}
			} else {
				p.sendMessage("§4§lDazu hast du keine Rechte!");
			}
		} else {
			sender.sendMessage("§4§lDu must ein Spieler sein!");
		}
		return true;
	}
}
