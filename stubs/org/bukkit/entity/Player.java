// Stand-in for the Bukkit API, not the real thing: an online player on the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final Server server;
    private Location location;

    public Player(Server server, String name, Location location) {
        super(name);
        this.server = server;
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        System.out.println(getName() + " now stands at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " "
                + to.getZ() + " (yaw " + to.getYaw() + ", pitch " + to.getPitch() + ")");
        return true;
    }

    /** Logged as a server's console does, then dispatched as if the player had typed it. */
    public boolean performCommand(String line) {
        System.out.println(getName() + " issued server command: /" + line);
        return server.dispatchCommand(this, line);
    }
}
