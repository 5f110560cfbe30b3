package com.valdania.staffmode.utils;

import org.bukkit.ChatColor;

public class Utils {

    /**
     * Turns the & colour codes of a configured message into the server's colour codes.
     */
    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
