/*
 * Handles the einsperren command, which jails an online player in a cell. With one argument, the
 * first cell whose besetzt flag reads false is taken. With two, the named cell is used after it is
 * checked for existence and occupancy. Both paths mark the cell occupied under the prisoner's name
 * and record the sender's location in Zellen.PreTPHM for later release. They then teleport the
 * prisoner, run a group-set command as the sender with the configured Verbrechergruppe, and push
 * the database. isBesetzt and getZelle read the cell fields that setZelle writes.
 */
package me.brirolix.zellen;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ZellenCE_einsperren implements CommandExecutor {
    private Zellen plugin;

    public ZellenCE_einsperren(Zellen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("einsperren")) {

            if (args.length == 1) {
                Player verbrecher;
                Player player;

                // Any exception in this block, such as the null that getServer().getPlayer returns
                // when no online name matches, is reported as not found and returns false.
                try {
                    verbrecher = plugin.getServer().getPlayer(args[0]);
                    player = (Player) cs;

                    // Put the player into the first free cell
                    for (String s : Zellen.zellendb.getIndices()) {
                        // Cells are tried in the order getIndices yields them, and the first free
                        // one wins; each cell stores its flag as the string 'true' or 'false'.
                        if (Zellen.zellendb.getString(s, "besetzt").equalsIgnoreCase("false")) {
                            Zellen.zellendb.setValue(s.toLowerCase(), "knacki", verbrecher.getName());
                            Zellen.zellendb.setValue(s.toLowerCase(), "besetzt", "true");
                            Location zellenLoc = getZelle(s);

                            // Stores the sender's current location, not the prisoner's; freilassen
                            // later teleports the prisoner back to it.
                            Zellen.PreTPHM.put(verbrecher.getName(), player.getLocation());

                            verbrecher.teleport(zellenLoc);
                            player.performCommand("pex user " + verbrecher.getName() + " group set " + plugin.getConfig().getString("Verbrechergruppe"));
                            verbrecher.sendMessage(ChatColor.YELLOW + player.getName() + ChatColor.DARK_RED + " hat dich ins Gefängsnis gesteckt!");
                            player.sendMessage(ChatColor.GREEN + "Du hast " + ChatColor.YELLOW + verbrecher.getName() + ChatColor.GREEN + " in die Zelle '" + ChatColor.DARK_GREEN + s + ChatColor.GREEN + "' gesperrt.");
                            Zellen.zellendb.push();

                            return true;
                        }
                    }
                    // Reached when no cell has besetzt set to false, including when no cells exist
                    // at all.
                    player.sendMessage(ChatColor.RED + "Alle Zellen belegt! Erweiter dein Gefängnis oder lass einen Spieler frei!");
                    return true;
                } catch (Exception e) {
                    cs.sendMessage(ChatColor.RED + "Spieler nicht gefunden!");
                    return false;
                }

            } else if (args.length == 2) {
                if (!(cs instanceof Player)) {
                    System.out.println("Das geht grad leider nur ingame! Wird bald gefixt!");
                    return true;
                }
                Player player = (Player) cs;

                // Cell existence and occupancy are checked before the player lookup, so a bad cell
                // name is reported even if the player name is also wrong.
                if (!Zellen.zellendb.hasIndex(args[1].toLowerCase())) {
                    player.sendMessage(ChatColor.RED + "Die Zelle existiert nicht!");
                    return false;
                } else if (isBesetzt(args[1].toLowerCase())) {
                    player.sendMessage(ChatColor.RED + "Diese Zelle ist leider schon besetzt!");
                    return true;
                }

                try {
                    Player verbrecher = plugin.getServer().getPlayer(args[0]);
                    Location zelle = getZelle(args[1].toLowerCase());
                    Zellen.zellendb.setValue(args[1].toLowerCase(), "knacki", verbrecher.getName());
                    Zellen.zellendb.setValue(args[1].toLowerCase(), "besetzt", "true");

                    Zellen.PreTPHM.put(verbrecher.getName(), player.getLocation());

                    verbrecher.teleport(zelle);
                    player.performCommand("pex user " + verbrecher.getName() + " group set " + plugin.getConfig().getString("Verbrechergruppe"));
                    verbrecher.sendMessage(ChatColor.YELLOW + player.getName() + ChatColor.DARK_RED + " hat dich ins Gefängsnis gesteckt!");
                    player.sendMessage(ChatColor.GREEN + "Du hast " + ChatColor.YELLOW + verbrecher.getName() + ChatColor.GREEN + " in die Zelle '" + ChatColor.DARK_GREEN + args[1] + ChatColor.GREEN + "' gesperrt.");
                    Zellen.zellendb.push();

                    return true;
                } catch (Exception e) {
                    player.sendMessage(ChatColor.RED + "Spieler nicht gefunden!");
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the entry exists and its besetzt value equals 'true' ignoring case; a
     * missing entry or any other value gives false.
     */
    private boolean isBesetzt(String entry) {
        if (Zellen.zellendb.hasIndex(entry)) {
            if (Zellen.zellendb.getString(entry, "besetzt").equalsIgnoreCase("true")) {
                return true;
            } else if (Zellen.zellendb.getString(entry, "besetzt").equalsIgnoreCase("false")) {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds a Location from the world name and the x, y, z, yaw and pitch strings saved by
     * setZelle, read back as numbers, with the world resolved by name through
     * getServer().getWorld. Returns null if no entry has that name.
     */
    private Location getZelle(String str) {
        Location loc = null;
        if (Zellen.zellendb.hasIndex(str)) {
            loc = new Location(
                    plugin
                            .getServer().getWorld(
                                    Zellen.zellendb.getString(str, "Welt")),
                    Zellen.zellendb.getDouble(str, "x"), Zellen.zellendb.getDouble(str, "y"),
                    Zellen.zellendb.getDouble(str, "z"),
                    Zellen.zellendb.getFloat(str, "yaw"),
                    Zellen.zellendb.getFloat(str, "pitch"));

        }


        return loc;
    }

}
