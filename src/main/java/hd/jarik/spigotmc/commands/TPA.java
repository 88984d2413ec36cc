/*
 * Handles teleport requests. /tpa <name> records the sender as a pending requester of the named
 * player, and /tpa accept or deny <name> lets that player answer a request. Pending requests live
 * in one map from target to the list of requesters, and this map is shared across calls of this
 * executor. Accepting teleports the requester to the target, and either answer removes the
 * request.
 */
package hd.jarik.spigotmc.commands;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPA implements CommandExecutor{
	/**
	 * Maps each request target to the players asking to come to them. An entry is created on a
	 * first request, and a requester is removed from its list once answered.
	 */
	private HashMap<Player, ArrayList<Player>> anfrage = new HashMap<>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§4§lDu musst ein Spieler sein!");
			return true;
		}
		
		Player p = (Player)sender;
		
		if (args.length == 1) {
			Player a = Bukkit.getPlayer(args[0]);
			if (a == null) {
				p.sendMessage("§4§lDer Spieler §c" + args[0] + " §4§list offline!");
			} else if (anfrage.containsKey(a)) {
				if (anfrage.get(a).contains(p)) {
					p.sendMessage("§4§lDu hast dem Spieler §c" + args[0] + "§4§lbereits eine Anfrage gesendet!");
					
				} else  {
					anfrage.get(a).add(p);
					p.sendMessage("§aDu hast eine TPA an §6" + a.getName() + " §agesendet.");
					a.sendMessage("§a§lDu hast eine TPA von §6§l" + p.getName() + " §a§lerhalten!");
					a.sendMessage("§6§lWilst du die TPA mit §1§l/tpa accept "+ p.getName()+" §6§lannehmen.");
					a.sendMessage("§6§lOder wilst du die TPA mit §1§l/tpa deny "+ p.getName()+" §6§lablehnen.");
				}
			} else {
				// A first request to this target starts its list.
				ArrayList<Player>request = new ArrayList<Player>();
				request.add(p);
				anfrage.put(a, request);
				p.sendMessage("§aDu hast eine TPA an §6" + a.getName() + " §agesendet.");
				a.sendMessage("§a§lDu hast eine TPA von §6§l" + p.getName() + " §a§lerhalten!");
				a.sendMessage("§6§lWilst du die TPA mit §1§l/tpa accept "+ p.getName()+" §6§lannehmen.");
				a.sendMessage("§6§lOder wilst du die TPA mit §1§l/tpa deny "+ p.getName()+" §6§lablehnen.");
				
			}
		} else if (args.length == 2) {
			if (args[0].equalsIgnoreCase("accept")) {
				Player p2 = Bukkit.getPlayer(args[1]);
				if (p2 == null) {
					p.sendMessage("§4§lDer Spieler §c " + args[1] + " §4§list offline!");
				} else if (anfrage.containsKey(p)) {
					if (anfrage.get(p).contains(p2)) {
						p.sendMessage("§aDu hast die TPA von §1"+p2.getName() + " §aangenommen.");
						p2.sendMessage("§1§l"+p.getName() + " §a§lhat deine TPA angenommen.");
						// The requester moves to the target's current location, not the other way
						// around.
						p2.teleport(p);
						anfrage.get(p).remove(p2);
					} else {
						p.sendMessage("§4§lDu hast keine TPA von diesem Spieler!");
					}
				} else {
					p.sendMessage("§4§lDu hast keine TPA von diesem Spieler!");
				}
			} else if (args[0].equalsIgnoreCase("deny")) {
				Player p2 = Bukkit.getPlayer(args[1]);
				if (p2 == null) {
					p.sendMessage("§4§lDer Spieler §c " + args[1] + " §4§list offline!");
				} else if (anfrage.containsKey(p)) {
					if (anfrage.get(p).contains(p2)) {
						p.sendMessage("§4Du hast die TPA von §1"+p2.getName() + " §4abgelehnt.");
						p2.sendMessage("§1§l"+p.getName() + " §4§lhat deine TPA abgelehnt.");
						// Deny removes the request without teleporting, so the requester may ask
						// again.
						anfrage.get(p).remove(p2);
					} else {
						p.sendMessage("§4§lDu hast keine TPA von diesem Spieler!");
					}
				} else {
					p.sendMessage("§4§lDu hast keine TPA von diesem Spieler!");
				}
			} else {
				p.sendMessage("§4§lBitte benutze §c/tpa <Player> §4§loder §c/tpa <accept/deny> <Spieler>.");
			}
		} else {
			p.sendMessage("§4§lBitte benutze §c/tpa <Player> §4§loder §c/tpa <accept/deny> <Spieler>.");
		}
		
		return true;
	}

}
