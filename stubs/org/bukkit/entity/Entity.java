// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
	Location getLocation();

	boolean teleport(Location location);

	boolean teleport(Entity destination);
}
