/*
 * Adds one extra item to a dying player's drops, chosen by the first character of their name that
 * has a configured mapping. On enable it writes the default config if none exists, reads
 * single-character keys under "mappings" into a character-to-material map, and then registers
 * itself for death events. On each death the name is scanned left to right for a mapped character,
 * and one item of that material is appended.
 */
package com.example.deathitemmod;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathItemMod extends JavaPlugin implements Listener {

    /**
     * Keys are stored lowercased, so lookups must lowercase too.
     */
    private Map<Character, Material> materialMappings;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadMaterialMappings();
        // Mappings are loaded before registering, so handlers never see a null map.
        getServer().getPluginManager().registerEvents(this, this);
    }

    private void loadMaterialMappings() {
        materialMappings = new HashMap<>();
        if (getConfig().contains("mappings")) {
            for (String key : getConfig().getConfigurationSection("mappings").getKeys(false)) {
                String matName = getConfig().getString("mappings." + key);
                if (matName != null && !matName.isEmpty()) {
                    try {
                        // Upper-casing lets "diamond" resolve to DIAMOND; unknown names throw and
                        // are logged.
                        Material material = Material.valueOf(matName.toUpperCase());
                        // Longer keys are skipped without any warning.
                        if (key.length() == 1) {
                            materialMappings.put(Character.toLowerCase(key.charAt(0)), material);
                        }
                    } catch (IllegalArgumentException e) {
                        getLogger().warning("Invalid material '" + matName + "' for " + key + ", skipping.");
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        String username = player.getName();
        if (username == null || username.isEmpty()) {
            return;
        }
        // For "xSteve" with only 's' mapped, this returns 'S', which the lookup lowercases back to
        // 's'.
        char firstLetter = getFirstLetter(username);
        Material material = getMaterialForLetter(firstLetter);
        if (material != null) {
            // Adds a stack of one item.
            event.getDrops().add(new ItemStack(material));
        }
    }

    // Returns the first character of the name that has a mapping, or '\0' if none does.
    private char getFirstLetter(String username) {
        for (char c : username.toCharArray()) {
            if (materialMappings.containsKey(Character.toLowerCase(c))) {
                return Character.toUpperCase(c);
            }
        }
        return '\0';
    }

    private Material getMaterialForLetter(char letter) {
        return materialMappings.get(Character.toLowerCase(letter));
    }
}
