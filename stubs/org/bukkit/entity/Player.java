// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;

public interface Player extends Entity {
	void setGameMode(GameMode mode);

	void setHealth(double health);

	void setFoodLevel(int value);
}
