package com.valdania.staffmode.manager;

import com.valdania.staffmode.StaffMode;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VanishManager {

    private StaffMode plugin;

    /**
     * UUIDs of vanished players, held only in memory.
     */
    private ArrayList<UUID> vanished = new ArrayList<>();

    public VanishManager (StaffMode plugin) {
        this.plugin = plugin;
    }

    public boolean isVanished(Player player) {
        return vanished.contains(player.getUniqueId());
    }

    /**
     * Hides the player from every other online player, or shows them to everyone again.
     */
    public void toggleVanish(Player player) {
        boolean vanish = !vanished.remove(player.getUniqueId());
        if (vanish) {
            vanished.add(player.getUniqueId());
        }
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            if (onlinePlayer == player) {
                continue;
            }
            if (vanish) {
                onlinePlayer.hidePlayer(plugin, player);
            } else {
                onlinePlayer.showPlayer(plugin, player);
            }
        }
    }
}
