// Stand-in.
package net.minecraft.server.v1_8_R1;

import org.bukkit.entity.Player;

public record PlayerConnection(Player player) {
    /**
     * Records the packet's text on the player instead of sending it to a client.
     */
    public void sendPacket(Object packet) {player.show(packet.toString());}
}
