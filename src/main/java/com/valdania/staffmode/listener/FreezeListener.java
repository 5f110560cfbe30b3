/*
 * Cancels a move when the player's UUID is in the freeze manager's frozen set and X or Z changes,
 * so a move from 0 64 0 to 0 70 1 is cancelled, while one to 0 70 0 passes.
 */
package com.valdania.staffmode.listener;

import com.valdania.staffmode.StaffMode;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FreezeListener implements Listener {

    private StaffMode plugin;

    public FreezeListener(StaffMode plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // A frozen player may turn the head and fall, but not walk away.
        Location from = event.getFrom();
        Location to = event.getTo();
        if (plugin.getFreezeManager().getFrozenPlayers().contains(event.getPlayer().getUniqueId())
                && (from.getX() != to.getX() || from.getZ() != to.getZ())) {
            event.setCancelled(true);
        }
    }
}
