/*
 * Sets up a jail-cell plugin: on enable it registers five command executors and publishes this
 * instance in the static plugin field, and on disable it pushes the shared cell database and saves
 * the config.
 */
package me.brirolix.zellen;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;
import org.xemsdoom.mex.MexDB;

public class Zellen extends JavaPlugin {

    public static Zellen plugin;

    static MexDB zellendb = new MexDB("plugins/Zellen", "Zellen");

    /**
     * Maps a prisoner's name to the location recorded when they were jailed; it lives only in
     * memory, so it starts empty each time the class loads.
     */
    static HashMap<String, Location> PreTPHM = new HashMap<String, Location>();

    public void onEnable() {

        plugin = this;

        plugin.getCommand("einsperren").setExecutor(new ZellenCE_einsperren(this));
        plugin.getCommand("freilassen").setExecutor(new ZellenCE_freilassen(this));
        plugin.getCommand("setZelle").setExecutor(new ZellenCE_setZelle());
        plugin.getCommand("delZelle").setExecutor(new ZellenCE_delZelle());
        plugin.getCommand("zellen").setExecutor(new ZellenCE_zellen(this));

        System.out.println("[Zellen] Plugin erfolgreich geladen!");
    }

    public void onDisable() {
        zellendb.push();
        System.out.println("[Zellen] Plugin erfolgreich deaktiviert!");
        saveConfig();
    }

}
