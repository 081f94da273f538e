/*
 * Tests the mod's /discord command through host.Client, with a Python http.server on a free local
 * port serving stubs/api as both lookup services through system properties. Each test collects
 * feedback into sent; lookUp polls until two messages arrive, checks that the first is the
 * "Looking up" line and returns the second.
 */
package com.telritra.client;

import static org.junit.Assert.*;

import host.Client;
import java.util.*;
import net.minecraft.*;
import org.junit.*;

public class TelriTraModTest {
    private static Process api;
    private final List<class_2561> sent = new Vector<>();

    @BeforeClass
    public static void startApi() throws Exception {
        // The -u flag unbuffers Python's output so the banner line arrives at once, and port 0
        // lets the OS pick a free port.
        api = new ProcessBuilder("python3", "-u", "-m", "http.server", "0", "-b", "127.0.0.1", "-d", "stubs/api").start();
        String address = "http://127.0.0.1:" + new Scanner(api.getInputStream()).nextLine().split(" ")[5];
        System.setProperty("telritra.mojang", address);
        System.setProperty("telritra.mctiers", address);
    }

    @AfterClass
    public static void stopApi() {
        api.destroy();
    }

    private String lookUp(String player) throws Exception {
        sent.clear();
        Client.start().execute("discord " + player, sent::add);
        // Polls every 20 ms for at most 10 s; if it times out, the get calls below fail the test.
        for (int waited = 0; sent.size() < 2 && waited < 10000; waited += 20) Thread.sleep(20);
        assertTrue(sent.get(0).toString().contains("Looking up §b" + player));
        return sent.get(1).toString();
    }

    @Test
    public void bareDiscordSendsUsage() throws Exception {
        assertEquals(1, Client.start().execute("discord", sent::add));
        assertEquals("§cUsage: /discord <playername>", sent.get(0).toString());
    }

    @Test
    public void suggestsPlayerNames() throws Exception {
        var dispatcher = Client.start("carol", "Bob", "alice", "Alex");
        // The expected order and the "a" prefix match both ignore case, and the stub dispatcher
        // does neither, so the mod's provider must do both.
        assertEquals(List.of("Alex", "alice", "Bob", "carol"), dispatcher.getCompletionSuggestions("discord ", null));
        assertEquals(List.of("Alex", "alice"), dispatcher.getCompletionSuggestions("discord a", null));
        class_310.method_1551().connection = null;
        assertEquals(List.of(), dispatcher.getCompletionSuggestions("discord ", null));
    }

    @Test
    public void showsDiscordIdThatAClickCopies() throws Exception {
        assertTrue(lookUp("Aster").contains("Discord ID: §a482913570264815616 "));
        class_5250 id = (class_5250) ((class_5250) sent.get(1)).siblings.get(0);
        assertEquals(new class_2558.class_10606("482913570264815616"), id.method_10866().clickEvent());
    }

    @Test
    public void reportsEachOtherOutcome() throws Exception {
        assertTrue(lookUp("Nobody").contains("Could not find player"));
        assertTrue(lookUp("Dunmore").contains("no MCTiers profile"));
        assertTrue(lookUp("Brindle").contains("no linked Discord"));
        assertTrue(lookUp("Corvin").contains("no linked Discord"));
        // Nothing listens on port 1, so the lookup fails into the error branch; the next property
        // change points it back at the shared server.
        System.setProperty("telritra.mojang", "http://127.0.0.1:1");
        assertTrue(lookUp("Aster").contains("Error: "));
        System.setProperty("telritra.mojang", System.getProperty("telritra.mctiers"));
    }
}
