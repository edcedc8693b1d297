/*
 * Handles the setZelle command, which saves the sender's current position as a named cell in the
 * shared database and pushes it.
 */
package me.brirolix.zellen;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.xemsdoom.mex.system.Entry;

public class ZellenCE_setZelle implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("setZelle")) {

            // Only a player has a location to save, so any other sender is refused with a console
            // message.
            if (!(cs instanceof Player)) {
                System.out.println("Du kannst über die Konsole keine Zellen erstellen!");
                return true;
            }
            Player p = (Player) cs;

            // Exactly one argument is accepted; returning false shows the usage text.
            if (args.length == 0 || args.length > 1) return false;

            if (args.length == 1) {
                setZelle(args[0].toLowerCase(), p.getLocation());
                p.sendMessage(ChatColor.DARK_GREEN + "Zelle " + ChatColor.GREEN + args[0] + ChatColor.DARK_GREEN + " festgelegt.");
                return true;
            }

        }
        return false;
    }


    /**
     * Stores every field as a string, so x 10.5 becomes "10.5" and yaw -90.0f becomes "-90.0";
     * getZelle in the einsperren executor parses them back. A new cell starts with besetzt 'false'
     * and knacki 'frei', the markers the other commands read as an empty cell.
     */
    private void setZelle(String cname, Location pLoc) {
        Entry neuezelle = new Entry(cname.toLowerCase());
        neuezelle.addValue("Welt", pLoc.getWorld().getName());
        neuezelle.addValue("x", Double.toString(pLoc.getX()));
        neuezelle.addValue("y", Double.toString(pLoc.getY()));
        neuezelle.addValue("z", Double.toString(pLoc.getZ()));
        neuezelle.addValue("yaw", Float.toString(pLoc.getYaw()));
        neuezelle.addValue("pitch", Float.toString(pLoc.getPitch()));
        neuezelle.addValue("besetzt", "false");
        neuezelle.addValue("knacki", "frei");
        Zellen.zellendb.addEntry(neuezelle);
        Zellen.zellendb.push();
    }

}
