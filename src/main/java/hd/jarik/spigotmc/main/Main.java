/*
 * Plugin entry point: on enable it stores itself for static access, binds each command name to its
 * executor, and registers the mute executor as an event listener too.
 */
package hd.jarik.spigotmc.main;

import hd.jarik.spigotmc.commands.ChatclearCommand;
import hd.jarik.spigotmc.commands.GM;
import hd.jarik.spigotmc.commands.Healcommand;
import hd.jarik.spigotmc.commands.MuteCommand;
import hd.jarik.spigotmc.commands.SetSpawnCommand;
import hd.jarik.spigotmc.commands.SpawnCommand;
import hd.jarik.spigotmc.commands.TPA;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable, so getPlugin returns null before the plugin is enabled.
     */
    private static Main plugin;

    @Override

    public void onEnable(){

        System.out.println("Das Plugin ist gestartet!");

        plugin = this;


        // Kept in a variable so the same object serves as both the mute executor and the listener
        // registered below.
        MuteCommand muteCommand = new MuteCommand();


        // getCommand returns null for names not declared in the plugin descriptor, so each name
        // must be listed there.
        getCommand("heal").setExecutor(new Healcommand());
        getCommand("cc").setExecutor(new ChatclearCommand());
        getCommand("mute").setExecutor(muteCommand);
        getCommand("tpa").setExecutor(new TPA());
        getCommand("gm").setExecutor(new GM());
        getCommand("setspawn").setExecutor(new SetSpawnCommand());
        getCommand("spawn").setExecutor(new SpawnCommand());


        Bukkit.getPluginManager().registerEvents(muteCommand, this);
    }

    public static Main getPlugin() {
        return plugin;
    }
}
