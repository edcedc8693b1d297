/*
 * Handles the zellen command, which prints each cell with its prisoner's name or 'frei'. While
 * listing, it frees any cell whose prisoner is banned.
 */
package me.brirolix.zellen;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ZellenCE_zellen implements CommandExecutor {
    private Zellen plugin;

    public ZellenCE_zellen(Zellen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        // Any argument makes the command return false, so Bukkit shows the usage text.
        if ((cmd.getName().equalsIgnoreCase("zellen")) && (args.length == 0)) {
            cs.sendMessage(ChatColor.GRAY + "+-------------------+");
            cs.sendMessage(ChatColor.DARK_GREEN + "   Belegungsplan:");
            cs.sendMessage(ChatColor.GRAY + "+-------------------+");

            // Cells appear in getIndices order; knacki holds 'frei' for an empty cell and
            // otherwise the prisoner's name.
            for (String s : Zellen.zellendb.getIndices()) {
                if (Zellen.zellendb.getString(s, "knacki").equalsIgnoreCase("frei")) {
                    cs.sendMessage("    " + ChatColor.DARK_GREEN + s + ": " + ChatColor.DARK_GRAY + Zellen.zellendb.getString(s, "knacki"));
                } else {
                    // Cells of banned prisoners are freed
                    if (plugin.getServer().getOfflinePlayer(Zellen.zellendb.getString(s, "knacki")).isBanned()) {
                        // getOfflinePlayer lets the ban check work for prisoners who are not
                        // currently online.
                        Zellen.zellendb.setValue(s, "knacki", "frei");
                        Zellen.zellendb.setValue(s, "besetzt", "false");
                    }
                    // Printed after the ban check, so a cell freed just now already reads 'frei'.
                    cs.sendMessage("    " + ChatColor.DARK_GREEN + s + ": " + ChatColor.DARK_GRAY + Zellen.zellendb.getString(s, "knacki"));
                }
            }
            cs.sendMessage(ChatColor.GRAY + "+-------------------+");
            return true;
        }
        return false;
    }

}
