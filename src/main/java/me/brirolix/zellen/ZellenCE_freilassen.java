/*
 * Handles the freilassen command, which releases a jailed player. It moves them back to the
 * location saved when they were jailed, runs a group-set command with the configured Rehagruppe,
 * and frees their cell.
 */
package me.brirolix.zellen;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ZellenCE_freilassen implements CommandExecutor {
    private Zellen plugin;

    public ZellenCE_freilassen(Zellen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("freilassen")) {
            if (args.length != 1) {
                return false;
            }

            if (!(cs instanceof Player)) {
                System.out.println("Das geht grad leider nur ingame! Wird bald gefixt!");
                return true;
            }

            Player player = (Player) cs;

            try {
                Player verbrecher = plugin.getServer().getPlayer(args[0]);
                // The teleport is skipped when no location was saved, for example after a reload
                // emptied the in-memory map.
                if (Zellen.PreTPHM.containsKey(verbrecher.getName())) {
                    verbrecher.teleport(Zellen.PreTPHM.get(verbrecher.getName()));
                }

                player.performCommand("pex user " + verbrecher.getName() + " group set " + plugin.getConfig().getString("Rehagruppe"));
                verbrecher.sendMessage(ChatColor.GRAY + "Deine Haft ist beendet! Solltest du dich weiterhin daneben benehmen, könntest du gebannt werden!");

                // Every cell whose knacki matches the player's name, ignoring case, is reset to
                // 'frei' and unoccupied; if none match, the command still returns true.
                for (String s : Zellen.zellendb.getIndices()) {
                    if (Zellen.zellendb.getString(s, "knacki").equalsIgnoreCase(verbrecher.getName())) {
                        Zellen.zellendb.setValue(s, "knacki", "frei");
                        Zellen.zellendb.setValue(s, "besetzt", "false");
                    }
                }
                return true;
            } catch (Exception e) {
                player.sendMessage(ChatColor.RED + "Spieler nicht gefunden!");
                return false;
            }
        }
        return false;
    }
}
