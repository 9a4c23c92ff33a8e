// Stand-in.
package net.minecraft.server.v1_8_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {
    public final PlayerConnection playerConnection;
    /**
     * Built from a Bukkit Player here, unlike the server class.
     */
    public EntityPlayer(Player player) {playerConnection = new PlayerConnection(player);}
}
