/*
 * Handles the delZelle command, which removes one named cell entry from the shared database.
 */
package me.brirolix.zellen;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ZellenCE_delZelle implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("delZelle")) {
            // Returning false makes Bukkit show the command's usage message.
            if (args.length != 1) return false;

            // Names are matched lowercased, as setZelle stores them, so 'Zelle1' finds the entry
            // 'zelle1'.
            if (!Zellen.zellendb.hasIndex(args[0].toLowerCase())) {
                cs.sendMessage(ChatColor.RED + "Zelle nicht gefunden!");
                return true;
            } else {
                Zellen.zellendb.removeEntry(args[0].toLowerCase());
                cs.sendMessage(ChatColor.DARK_GREEN + "Zelle " + ChatColor.GREEN + args[0] + ChatColor.DARK_GREEN + " wurde gelöscht!");
                return true;
            }
        }
        return false;
    }
}
