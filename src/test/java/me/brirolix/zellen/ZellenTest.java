package me.brirolix.zellen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xemsdoom.mex.MexDB;

/** Goes through the plug-in as the stand-in server loads it and dispatches typed lines. */
public class ZellenTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private JavaPlugin plugin;

    @Before
    public void start() throws Exception {
        new File("plugins/Zellen/Zellen.txt").delete();
        Zellen.zellendb = new MexDB("plugins/Zellen", "Zellen");
        Zellen.PreTPHM.clear();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server();
        plugin = server.load();
        run("Alice tp Alice 12.5 70 -3 90 10");
        run("Bob tp Bob 1 2 3");
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    /** Handles the lines and returns what they printed. */
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString("UTF-8");
    }

    private static String stored(String cell, String key) {
        return new MexDB("plugins/Zellen", "Zellen").getString(cell, key);
    }

    @Test
    public void startAndStop() throws Exception {
        for (String command : new String[] {"einsperren", "freilassen", "setZelle", "delZelle", "zellen"}) {
            assertFalse(command, run("console " + command).isEmpty());
        }
        run("Alice setZelle a1", "Alice setZelle a2", "Alice einsperren Bob", "Alice freilassen Bob", "Alice delZelle a2");
        assertEquals("Bob", stored("a1", "knacki"));
        plugin.onDisable();
        assertEquals("frei", stored("a1", "knacki"));
        assertFalse(new MexDB("plugins/Zellen", "Zellen").hasIndex("a2"));
    }

    @Test
    public void setZelle() throws Exception {
        assertTrue(run("Alice setZelle Hof").contains("[Alice] Zelle Hof festgelegt."));
        String[][] expected = {{"Welt", "world"}, {"x", "12.5"}, {"y", "70.0"}, {"z", "-3.0"}, {"yaw", "90.0"}, {"pitch", "10.0"},
                {"besetzt", "false"}, {"knacki", "frei"}};
        for (String[] value : expected) {
            assertEquals(value[0], value[1], stored("hof", value[0]));
        }
    }

    @Test
    public void setZelleErrors() throws Exception {
        run("console setZelle a1");
        assertFalse(Zellen.zellendb.hasIndex("a1"));
        assertTrue(run("Alice setZelle").contains("[Alice] /setZelle <Zelle>"));
        assertTrue(run("Alice setZelle a1 a2").contains("[Alice] /setZelle <Zelle>"));
        assertTrue(Zellen.zellendb.getIndices().isEmpty());
    }

    @Test
    public void delZelle() throws Exception {
        run("Alice setZelle a1");
        assertTrue(run("Alice delZelle A1").contains("[Alice] Zelle A1 wurde gelöscht!"));
        assertFalse(Zellen.zellendb.hasIndex("a1"));
        assertTrue(run("Alice delZelle a1").contains("[Alice] Zelle nicht gefunden!"));
        assertTrue(run("Alice delZelle a1 a2").contains("[Alice] /delZelle <Zelle>"));
    }

    @Test
    public void einsperren() throws Exception {
        run("Alice setZelle b", "Bob setZelle a");
        Location alice = server.getPlayer("Alice").getLocation();
        String said = run("Alice einsperren Bob");
        assertEquals("Bob", stored("b", "knacki"));
        assertEquals("frei", stored("a", "knacki"));
        Location bob = server.getPlayer("Bob").getLocation();
        assertEquals(12.5, bob.getX(), 0);
        assertEquals(90, bob.getYaw(), 0);
        assertSame(alice, Zellen.PreTPHM.get("Bob"));
        assertTrue(said.contains("Alice issued server command: /pex user Bob group set Verbrecher"));
        assertTrue(said.contains("[Bob] Alice hat dich ins Gefängsnis gesteckt!"));
        assertTrue(said.contains("[Alice] Du hast Bob in die Zelle 'b' gesperrt."));
    }

    @Test
    public void einsperrenErrors() throws Exception {
        run("Alice setZelle a1");
        assertTrue(run("Alice einsperren Carl").contains("[Alice] Spieler nicht gefunden!\n[Alice] /einsperren <Spieler> [Zelle]"));
        run("Alice einsperren Bob");
        assertTrue(run("Alice einsperren Alice").contains("[Alice] Alle Zellen belegt!"));
        assertEquals("Bob", stored("a1", "knacki"));
    }

    @Test
    public void einsperrenInZelle() throws Exception {
        run("Alice setZelle a1", "Alice setZelle a2", "Alice einsperren Bob A2");
        assertEquals("Bob", stored("a2", "knacki"));
        assertEquals("frei", stored("a1", "knacki"));
        assertTrue(run("Alice einsperren Alice a3").contains("[Alice] Die Zelle existiert nicht!\n[Alice] /einsperren <Spieler> [Zelle]"));
        assertTrue(run("Alice einsperren Alice a2").contains("[Alice] Diese Zelle ist leider schon besetzt!"));
        Location alice = server.getPlayer("Alice").getLocation();
        run("console einsperren Alice a1");
        assertEquals("frei", stored("a1", "knacki"));
        assertSame(alice, server.getPlayer("Alice").getLocation());
    }

    @Test
    public void freilassen() throws Exception {
        run("Alice setZelle a1", "Alice setZelle a2", "Alice einsperren Bob");
        Zellen.zellendb.setValue("a2", "knacki", "BOB");
        Zellen.zellendb.setValue("a2", "besetzt", "true");
        String said = run("Alice freilassen bob");
        assertSame(Zellen.PreTPHM.get("Bob"), server.getPlayer("Bob").getLocation());
        assertTrue(said.contains("Alice issued server command: /pex user Bob group set Spieler"));
        for (String cell : Zellen.zellendb.getIndices()) {
            assertEquals("frei", Zellen.zellendb.getString(cell, "knacki"));
            assertEquals("false", Zellen.zellendb.getString(cell, "besetzt"));
        }
    }

    @Test
    public void freilassenErrors() throws Exception {
        run("Alice setZelle a1", "Alice einsperren Bob");
        assertTrue(run("Alice freilassen Carl").contains("[Alice] Spieler nicht gefunden!"));
        run("console freilassen Bob");
        assertEquals("Bob", Zellen.zellendb.getString("a1", "knacki"));
    }

    @Test
    public void zellen() throws Exception {
        run("Alice setZelle a1", "Alice setZelle a2", "Alice setZelle a3", "Carl zellen", "Alice einsperren Bob", "Alice einsperren Carl", "console ban carl");
        String said = run("Bob zellen");
        assertTrue(said.contains("[Bob]     a1: Bob\n[Bob]     a2: frei\n[Bob]     a3: frei\n"));
        assertEquals("false", Zellen.zellendb.getString("a2", "besetzt"));
        assertTrue(run("Bob zellen a1").contains("[Bob] /zellen"));
    }
}
