/*
 * Holds the UUIDs of frozen players in memory; the list is returned live, so FreezeCommand adds
 * and removes entries on it directly.
 */
package com.valdania.staffmode.manager;

import com.valdania.staffmode.StaffMode;

import java.util.ArrayList;
import java.util.UUID;

public class FreezeManager {

    private StaffMode plugin;

    /**
     * Duplicates are kept out only by the caller's contains check; the list starts empty with each
     * new manager.
     */
    private ArrayList<UUID> frozen = new ArrayList<>();

    public FreezeManager (StaffMode plugin) {
        this.plugin = plugin;
    }

    public ArrayList<UUID> getFrozenPlayers() {
        return frozen;
    }
}
