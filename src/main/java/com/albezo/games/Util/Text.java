/*
 * Formats colour codes and sends messages to one player. format turns & codes into Bukkit colour
 * codes, and the NotifyType overload prefixes a label built from the enum name. The MessageType
 * overload sends plain chat through Bukkit, or wraps the text in a JSON chat component and writes
 * an action-bar or title packet to the player's server connection.
 */
package com.albezo.games.Util;

import net.minecraft.server.v1_8_R1.ChatSerializer;
import net.minecraft.server.v1_8_R1.EnumTitleAction;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.PacketPlayOutChat;
import net.minecraft.server.v1_8_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R1.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Text {

    public enum NotifyType {
        GAME,
        ADMIN,
        JOIN,
        LEAVE,
        KICK;
    }

    public enum MessageType {
        TEXT_CHAT,
        ACTION_BAR,
        TITLE;
    }

    public static String format(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static void sendMessage(Player p, String text, NotifyType type) {
        // NotifyType.ADMIN gives "&9Admin> &7" followed by the text.
        p.sendMessage(format("&9" + type.name().charAt(0) + type.name().substring(1).toLowerCase() + "> &7" + text));
    }

    public static void sendMessage(Player p, String text, MessageType type) {
        if(type == MessageType.TEXT_CHAT) {
            p.sendMessage(format(text));
            return;
        }

        IChatBaseComponent msg = ChatSerializer.a("{'text': '" + format(text) + "'}");
        // The packet path goes through CraftPlayer, so p must be a CraftBukkit player.
        PlayerConnection c = ((CraftPlayer) p).getHandle().playerConnection;

        if(type == MessageType.ACTION_BAR) {
            // Chat packet position 2 shows the text above the hotbar.
            c.sendPacket(new PacketPlayOutChat(msg, (byte) 2));
        } else {
            // Only TITLE reaches this branch, and it sends the main title line alone.
            c.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, msg));
        }
    }

}
