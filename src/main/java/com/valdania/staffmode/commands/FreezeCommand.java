/*
 * Toggles a freeze on one named online player. Frozen state is the presence of the player's UUID
 * in the FreezeManager list; freezing adds it, sets walk speed to 0 and applies a jump effect,
 * while unfreezing removes it, restores walk speed and drops the jump effect. Every online holder
 * of staffmode.freeze.alert is told who acted on whom, and all text comes from messages.yml with
 * colour codes applied by Utils.color.
 */
package com.valdania.staffmode.commands;

import com.valdania.staffmode.StaffMode;
import com.valdania.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FreezeCommand implements CommandExecutor {

    private StaffMode plugin;

    public FreezeCommand(StaffMode plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("staffmode.freeze.command")) {
                // With no argument the sender gets the freezefewargs usage lines, with %command%
                // replaced by the alias actually typed, e.g. "/freeze".
                if (args.length == 0) {
                    for (String line : StaffMode.instance.getCustomConfig().getStringList("freezefewargs")) {
                        sender.sendMessage(Utils.color(line).replace("%command%", label));
                    }
                    return true;

                } else if (args.length == 1) {
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target != null) {
                        // Compares object identity, so naming yourself is refused with
                        // notapplytoyou.
                        if (target != sender) {
                            // A bypass holder can be neither frozen nor unfrozen here, even if
                            // already in the frozen list.
                            if(!target.hasPermission("staffmode.freeze.bypass")) {
                                // List membership alone decides the direction of the toggle.
                                if (plugin.getFreezeManager().getFrozenPlayers().contains(target.getUniqueId())) {
                                    target.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("unfreeze")));
                                    plugin.getFreezeManager().getFrozenPlayers().remove(target.getUniqueId());
                                    // 0.2 is Bukkit's default walk speed; it is set regardless of
                                    // what the speed was before the freeze.
                                    target.setWalkSpeed(0.2f);

                                    // Removes any jump effect, not only the one added by the
                                    // freeze.
                                    target.removePotionEffect(PotionEffectType.JUMP);

                                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                                        if (onlinePlayer.hasPermission("staffmode.freeze.alert")) {
                                            onlinePlayer.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("unfreezealert").replace("%player%", target.getName()).replace("%staff%", sender.getName())));
                                        }
                                    }
                                } else {
                                    // The contains check above keeps the same UUID from being
                                    // added twice.
                                    plugin.getFreezeManager().getFrozenPlayers().add(target.getUniqueId());
                                    for (String line : StaffMode.instance.getCustomConfig().getStringList("freezemessage")) {
                                        target.sendMessage(Utils.color(line));
                                    }
                                    target.setWalkSpeed(0);

                                    target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,
                                            10000, 128));
                                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                                        if (onlinePlayer.hasPermission("staffmode.freeze.alert")) {
                                            onlinePlayer.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("freezealert").replace("%player%", target.getName()).replace("%staff%", sender.getName())));
                                        }
                                    }
                                }
                            } else {
                                sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("playerhasbypass")));
                            }
                        } else {
                            sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("notapplytoyou")));
                        }
                    } else {
                        sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("playernotfound")));
                    }
                } else {
                    // Two or more arguments get the same usage lines as none.
                    for (String line : StaffMode.instance.getCustomConfig().getStringList("freezefewargs")) {
                        sender.sendMessage(Utils.color(line).replace("%command%", label));
                    }
                }
            } else {
                sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("noperms")));
            }
        } else {
            // Console and other non-player senders get this fixed text, not a messages.yml entry.
            sender.sendMessage("Players command.");
        }
        // Always true, so Bukkit never prints the plugin.yml usage string for this command.
        return true;
    }
}
