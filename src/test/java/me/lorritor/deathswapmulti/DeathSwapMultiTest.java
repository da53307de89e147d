/*
 * Runs the plug-in end to end through the Server's text lines and checks the exact text it prints.
 * Before each test, standard output goes to a buffer, a fresh Server loads the plug-in, and alice
 * (the only op), bob and carol join. play feeds lines to Server.run and returns only the output
 * those lines produced.
 */
package me.lorritor.deathswapmulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DeathSwapMultiTest {

    /**
     * Kept so stop can restore the real stream after each test redirects it.
     */
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void startServer() throws Exception {
        // Autoflush and UTF-8 make each println reach the buffer at once and keep the § colour
        // codes intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Server();
        play("join alice op", "join bob", "join carol");
    }

    @After
    public void stop() {
        System.setOut(STDOUT);
    }

    private String play(String... lines) throws Exception {
        // Clearing first means the result holds only what these lines printed, not the setup's
        // output.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private void startRound() throws Exception {
        play("alice /dsmjoin", "bob /dsmjoin", "carol /dsmjoin", "alice /dsmstart");
    }

    @Test
    public void joinAndLeave() throws Exception {
        assertEquals("alice§6 has joined!\n[to alice] §cYou are in the game!\n", play("alice /dsmjoin", "alice /DSMJoin"));
        assertEquals("[to bob] §cYou are not in the game!\nbob§6 has joined!\nbob§c has left :(\n",
                play("bob /dsmleave", "bob /dsmjoin", "bob /DSMLeave"));
        startRound();
        // Once bob and carol leave, alice is the only player left in the round, so the output ends
        // by naming her.
        assertTrue(play("bob /dsmleave", "carol /dsmleave").endsWith("Winner is alice\n"));
    }

    @Test
    public void setTime() throws Exception {
        play("alice /dsmjoin", "bob /dsmjoin");
        assertEquals("[to alice] §cUnable to set! Time must be integer!\n".repeat(2)
                + "[to alice] Time Interval set!\nGame On!, Interval time : 3 minutes!\n",
                play("alice /dsmsettime x", "alice /dsmsettime", "alice /DSMSetTime 3", "alice /dsmstart"));
    }

    @Test
    public void start() throws Exception {
        play("alice /dsmjoin");
        assertEquals("[to alice] §cMinimum players required is 2!\n", play("alice /dsmstart"));
        play("bob /dsmjoin");
        assertEquals("Game On!, Interval time : 5 minutes!\n[to alice] §cGame is on already!\n",
                play("bob /dsmstart", "alice /DSMStart", "alice /dsmstart"));
    }

    @Test
    public void countdownAndSwap() throws Exception {
        startRound();
        var before = Bukkit.getOnlinePlayers().stream().map(Player::getLocation).toList();
        // 299 seconds are 5980 scheduler ticks, short of the five-minute default swap, so only the
        // countdown warnings appear.
        assertEquals("30 seconds left!\n§610 seconds left!\n§e3 seconds left!\n§e2 seconds left!\n§c1 seconds left!\n",
                play("wait 299"));
        play("wait 1");
        var after = Bukkit.getOnlinePlayers().stream().map(Player::getLocation).toList();
        // Location has no equals, so both checks compare identity: the same three objects must
        // come back, each now held by a different player.
        assertTrue(after.containsAll(before));
        for (int i = 0; i < 3; i++) {
            assertNotSame(before.get(i), after.get(i));
        }
    }

    @Test
    public void end() throws Exception {
        assertEquals("[to alice] §cGame is not on!\n", play("alice /dsmend"));
        startRound();
        // After the round ends, waiting 300 seconds prints nothing, and alice alone is too few to
        // start, so the others are no longer in the game.
        assertEquals("§lGame Over!\nalice§6 has joined!\n[to alice] §cMinimum players required is 2!\n",
                play("alice /DSMend", "wait 300", "alice /dsmjoin", "alice /dsmstart"));
    }

    @Test
    public void death() throws Exception {
        startRound();
        assertEquals("[to bob] §cYou are not in the game!\n", play("die bob", "bob /dsmleave"));
        // The title goes to every online player, including bob after his death.
        assertEquals("[title to alice] Winner is alice\n[title to bob] Winner is alice\n[title to carol] Winner is alice\n",
                play("die carol"));
    }

    @Test
    public void quit() throws Exception {
        startRound();
        assertEquals("carol has left the DeathSwap Game!\n", play("quit carol"));
        // The leave notice prints before the title, and with bob gone, alice is the only one sent
        // the title.
        assertEquals("bob has left the DeathSwap Game!\n[title to alice] Winner is alice\n", play("quit bob"));
    }
}
