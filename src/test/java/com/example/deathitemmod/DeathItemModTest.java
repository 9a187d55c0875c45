/*
 * Starts the stub server on an empty temporary plugins folder, so the plugin meets a first start,
 * then checks the drops left by two deaths.
 */
package com.example.deathitemmod;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeathItemModTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    @Test
    public void firstStartThenDeaths() throws Exception {
        Server server = new Server(plugins.getRoot());
        assertEquals("[ItemStack[type=BREAD]]", server.kill("_bob"));
        assertEquals("[]", server.kill("Zoe"));
    }
}
