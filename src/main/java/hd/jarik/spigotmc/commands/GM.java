/*
 * Lets a player with the "gm" permission change game mode with a numeric code, either for
 * themselves with one argument or for a named online player with two. Each branch sets the mode
 * and then sends a confirmation to every player affected. A bad code or argument count gets a
 * usage reply, and non-player senders are refused.
 */
package hd.jarik.spigotmc.commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GM implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a Player has a game mode to set, so console and command block senders fall through
		// to the refusal at the end.
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("gm")) {
				if (args.length == 1) {
					// Mode codes 0 to 3 map to SURVIVAL, CREATIVE, ADVENTURE and SPECTATOR. With
					// one argument, any other value gets the usage reply, as in the two-argument
					// form.
					if (args[0].equalsIgnoreCase("0")) {
						p.setGameMode(GameMode.SURVIVAL);
						p.sendMessage("§aDu bist nun im SURVIVAL Mode!");
					} else if (args[0].equalsIgnoreCase("1")) {
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage("§aDu bist nun im CREATIVE Mode!");
					} else if (args[0].equalsIgnoreCase("2")) {
						p.setGameMode(GameMode.ADVENTURE);
						p.sendMessage("§aDu bist nun im ADVENTURE Mode!");
					} else if (args[0].equalsIgnoreCase("3")) {
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage("§aDu bist nun im SPECTATOR Mode!");
					} else {
						p.sendMessage("§4§lBitte benutze §6/gm <0,1,2,3> [Spieler]§4§l!");
					}
				} else if (args.length == 2) {
					// The mode code is tested before the name is looked up, so /gm 5 Steve gets
					// the usage reply even when Steve is offline, while /gm 1 Steve with Steve
					// offline gets the offline reply.
					if (args[0].equalsIgnoreCase("0")) {
						// Bukkit.getPlayer yields null when no online player matches the name, and
						// each of the four branches repeats this check.
						Player p2 = Bukkit.getPlayer(args[1]);
						if (p2 == null) {
							p.sendMessage("§4§lDer Spieler §c " + args[1] + " §4§list offline!");
						} else {
							p2.setGameMode(GameMode.SURVIVAL);
							// The target is told who changed their mode, and the issuer's
							// confirmation uses the target's resolved name rather than the typed
							// argument.
							p2.sendMessage("§6§lDu wurdest von §1§l" + p.getName() + " §6§lin den SURVIVAL Mode gesetzt!");
							p.sendMessage("§a§lDu hast den Spieler §1§l" + p2.getName() + " §a§lin den GameMode SURVIVAL gesetzt!");
						}
					} else if (args[0].equalsIgnoreCase("1")) {
						Player p2 = Bukkit.getPlayer(args[1]);
						if (p2 == null) {
							p.sendMessage("§4§lDer Spieler §c " + args[1] + " §4§list offline!");
						} else {
							p2.setGameMode(GameMode.CREATIVE);
							p2.sendMessage("§6§lDu wurdest von §1§l" + p.getName() + " §6§lin den CREATIVE Mode gesetzt!");
							p.sendMessage("§a§lDu hast den Spieler §1§l" + p2.getName() + " §a§lin den GameMode CREATIVE gesetzt!");
						}
					} else if (args[0].equalsIgnoreCase("2")) {
						Player p2 = Bukkit.getPlayer(args[1]);
						if (p2 == null) {
							p.sendMessage("§4§lDer Spieler §c " + args[1] + " §4§list offline!");
						} else {
							p2.setGameMode(GameMode.ADVENTURE);
							p2.sendMessage("§6§lDu wurdest von §1§l" + p.getName() + " §6§lin den ADVENTURE Mode gesetzt!");
							p.sendMessage("§a§lDu hast den Spieler §1§l" + p2.getName() + " §a§lin den GameMode ADVENTURE gesetzt!");
						}
					} else if (args[0].equalsIgnoreCase("3")) {
						Player p2 = Bukkit.getPlayer(args[1]);
						if (p2 == null) {
							p.sendMessage("§4§lDer Spieler §c " + args[1] + " §4§list offline!");
						} else {
							p2.setGameMode(GameMode.SPECTATOR);
							p2.sendMessage("§6§lDu wurdest von §1§l" + p.getName() + " §6§lin den SPECTATOR Mode gesetzt!");
							p.sendMessage("§a§lDu hast den Spieler §1§l" + p2.getName() + " §a§lin den GameMode SPECTATOR gesetzt!");
						}
					} else  {
							p.sendMessage("§4§lBitte benutze §6/gm <0,1,2,3> [Spieler]§4§l!");
						}
				} else {
					// Reached for zero arguments or for three or more.
					p.sendMessage("§4§lBitte benutze §6/gm <0,1,2,3> [Spieler]§4§l!");
				}
			} else {
				p.sendMessage("§4§lDatzu hast du keine rechte!");
			}
			
		} else {
			sender.sendMessage("Du must ein Spieler sein!");
		
}
	// True on every path, so Bukkit never prints the plugin.yml usage text on top of the replies
	// sent here.
	return true;
  }
}
