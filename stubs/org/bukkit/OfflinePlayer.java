// Stand-in for the Bukkit API, not the real thing: a player known by name, online or not.
package org.bukkit;

public class OfflinePlayer {
    private final String name;
    private final boolean banned;

    public OfflinePlayer(String name, boolean banned) {
        this.name = name;
        this.banned = banned;
    }

    public String getName() {
        return name;
    }

    public boolean isBanned() {
        return banned;
    }
}
