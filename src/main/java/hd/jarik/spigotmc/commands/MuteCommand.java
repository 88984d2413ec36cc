/*
 * Toggles a chat mute on a named online player and, as a chat listener, cancels messages from
 * anyone muted. Both roles share one list of player names, so one instance must be registered as
 * both the mute command executor and an event listener for mutes to take effect.
 */
package hd.jarik.spigotmc.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteCommand implements CommandExecutor, Listener  {
	/**
	 * Holds names rather than Player objects, so a mute still applies after the player leaves and
	 * rejoins under the same name.
	 */
	private List<String> mutedPlayers = Collections.synchronizedList(new ArrayList<>());
	
	/**
	 * AsyncPlayerChatEvent can fire off the main thread while onCommand edits mutedPlayers on the
	 * main thread, so the list is synchronized.
	 */
	@EventHandler
	public void handleMutedChat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();
		// The muted player is told why their message was dropped, and cancelling stops it from
		// reaching other players.
		if (mutedPlayers.contains(p.getName())) {
			p.sendMessage("§4§lDu bist gemutet und kannst daher nicht chatten!");
			event.setCancelled(true);
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			if (p.hasPermission("mute")) {
				if (args.length == 1) {
					Player a = Bukkit.getPlayer(args[0]);
					if (a != null) {
						// The same /mute call mutes or unmutes depending on whether the name is
						// already listed, so the list never holds a duplicate name.
						if (!mutedPlayers.contains(a.getName())) {
							mutedPlayers.add(a.getName());
							p.sendMessage("§aDer Spieler §6" + a.getName() + " §awurde gemutet!");
							a.sendMessage("§4§lDu wurdest von §1§l" + p.getName() + " §4§lgemuted! §4§lDu must aufpassen");
						} else {
							mutedPlayers.remove(a.getName());
							p.sendMessage("§aDer Spieler §1§l" + a.getName() + " §awurde entmutet!");
							a.sendMessage("§4§lDu wurdest von §a§l" + p .getName() + " §4§lentmutet");
						}
					} else {
						p.sendMessage("§4§lDer Spieler §1§l" + args[0] + " §4§list nicht auf dem Server!");
					}
				} else {
					p.sendMessage("§4§lBitte benutze §6§l/mute <SPIELER>§4§l!");
				}
			} else {
				p.sendMessage("§4§lDazu hast du keine Rechte!");
			}
		} else {
			sender.sendMessage("Du must ein Spieler sein.");
		}
		return true;
	}

}
