/*
 * Records the original state of every block changed by explosions, placement or breaking during a
 * match into the shared Game.blocks and Game.block_data maps, which Game.stopGame later uses to
 * restore the arena. Outside a match it cancels explosions and blocks edits by players lacking the
 * modify permission. Join, quit and kick handlers replace the default messages with broadcasts
 * showing the player count against Game.config.Min_Players, and joining while in the lobby can
 * start the match. During a CAPTURE match every move shows the player a distance on the action
 * bar.
 */
package com.albezo.games.Game;

import com.albezo.games.Main;
import com.albezo.games.Util.Text;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R1.ChatSerializer;
import net.minecraft.server.v1_8_R1.EntityPlayer;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventHandlers implements Listener {

    /**
     * Static, so every instance shares the one plugin reference set by the latest constructor
     * call.
     */
    static Main plugin;
    public EventHandlers(Main main) {
        plugin = main;
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e) {
        // Only during INGAME is destruction allowed; each affected block's type and data are saved
        // before the explosion alters it.
        if(Game.state == Game.GameState.INGAME) {
            for (Block b : e.blockList()) {
                // The first recorded state of a location is kept, so a block changed several times
                // in one match is restored to its pre-match type, not an intermediate one.
                if (Game.blocks.containsKey(b.getLocation())) {
                    continue;
                }
                Game.blocks.put(b.getLocation(), b.getType());
                Game.block_data.put(b.getLocation(), b.getData());
            }
        } else {
            e.setCancelled(true);
        }
    }



    @EventHandler
    public void onBlockplace(BlockPlaceEvent e) {
        if (Game.state == Game.GameState.INGAME) {
            Block b = e.getBlock();


            // Already tracked, so the earlier saved state stays; because this returns first, TNT
            // placed on a tracked location is left as an ordinary block.
            if (Game.blocks.containsKey(b.getLocation())) {
                return;
            }
            // The placed block is recorded as AIR with no data entry, so restoring the arena
            // simply clears it.
            Game.blocks.put(b.getLocation(), Material.AIR);

            // Placed TNT is swapped for a primed TNT entity at the same spot, so it ignites at
            // once.
            if (e.getBlock().getType() == Material.TNT) {
                e.getBlock().setType(Material.AIR);
                e.getPlayer().getWorld().spawn(e.getBlock().getLocation(), TNTPrimed.class);
            }
        } else {
            // Outside a match only players with albezo.world.modify may place blocks; everyone
            // else's placement is cancelled.
            if(!e.getPlayer().hasPermission("albezo.world.modify")) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBlockbreak(BlockBreakEvent e) {
        if (Game.state == Game.GameState.INGAME) {
            Block b = e.getBlock();
            if (Game.blocks.containsKey(b.getLocation())) {
                return;
            }
            Game.blocks.put(b.getLocation(), b.getType());
            Game.block_data.put(b.getLocation(), b.getData());
        } else {
            if(!e.getPlayer().hasPermission("albezo.world.modify")) {
                e.setCancelled(true);
            }
        }

    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // Rebuilds the sidebar for every online player, including the newcomer.
        Game.sb();

        EntityPlayer pl = ((CraftPlayer) e.getPlayer()).getHandle();
        PlayerConnection c = pl.playerConnection;

        IChatBaseComponent header = ChatSerializer.a("{'text': '" + Text.format("&f&lBrightfall Games") + "'}");
        IChatBaseComponent msg = ChatSerializer.a("{'text': '" + Text.format("Visit &awww.brightfall.example&f for News, Discord and Shop") + "'}");

        // The first send carries only the header, so the client sees it even if the reflective
        // footer step fails.
        PacketPlayOutPlayerListHeaderFooter l = new PacketPlayOutPlayerListHeaderFooter(header);
        c.sendPacket(l);

        // The footer has no constructor argument, so it is set on field "b" by reflection
        try {
            Field field = l.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(l, msg);
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            // In finally so the packet goes out a second time whether or not setting the footer
            // succeeded.
            c.sendPacket(l);
        }

        e.setJoinMessage(null);

        if (Game.state == Game.GameState.IN_LOBBY) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // HUB servers omit the count; otherwise it reads online over minimum, e.g. "(2/2)"
                // for the second join with the default minimum of 2.
                Text.sendMessage(p, e.getPlayer().getDisplayName() + "&7 has joined. " + (Game.config.Game_Type != Game.GameType.HUB ? " &6(" + Bukkit.getOnlinePlayers().size() + "/" + Game.config.Min_Players + ")" : ""), Text.NotifyType.JOIN);
            }

            // Game.start() moves state to STARTING, so later joins fail the IN_LOBBY check and
            // cannot start the countdown twice.
            if (Game.config.Min_Players <= Bukkit.getOnlinePlayers().size() && Game.config.Game_Type != Game.GameType.HUB) {
                Game.start();
            }
        }


    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        e.setQuitMessage(null);
        // Lobby leaves are broadcast to all; in a match, only players on a team produce a message.
        if (Game.state == Game.GameState.IN_LOBBY && Game.config.Game_Type != Game.GameType.HUB) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Subtracts one so the count excludes the player who is leaving.
                Text.sendMessage(p, e.getPlayer().getDisplayName() + "&7 has left, &6(" + (Bukkit.getOnlinePlayers().size() - 1) + "/" + Game.config.Min_Players + ")", Text.NotifyType.LEAVE);
            }
        } else if (Teams.getTeam(e.getPlayer()) != Teams.teams.NONE) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Players on the leaver's team, including the leaver, read "left your team";
                // everyone else reads "left the game".
                Text.sendMessage(p, "&6" + e.getPlayer().getDisplayName() + "&f has " + (Teams.getTeam(p) == Teams.getTeam(e.getPlayer()) ? "left your team." : "left the game."), Text.MessageType.ACTION_BAR);
            }
        }
        // Runs on every quit so a departed player never stays counted toward team sizes.
        Teams.RED.remove(e.getPlayer());
        Teams.BLUE.remove(e.getPlayer());

    }

    @EventHandler
    public void onPlayerKick(PlayerKickEvent e) {
        e.setLeaveMessage(null);
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Subtracts one to exclude the kicked player, matching the quit message's count.
            Text.sendMessage(p, e.getPlayer().getDisplayName() + "&7 has been kicked &6(" + (Bukkit.getOnlinePlayers().size() - 1) + "/" + Game.config.Min_Players + ")", Text.NotifyType.KICK);
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();

        Teams.teams p_team = Teams.getTeam(p);

        // Both flag locations must be set in Game.config.Capture before a CAPTURE match starts.
        if (Game.config.Game_Type == Game.GameType.CAPTURE && Game.state == Game.GameState.INGAME) {
            Location blue_flag = Game.config.Capture.blue_team;
            Location red_flag = Game.config.Capture.red_team;

            double distance_red = blue_flag.distance(p.getLocation());
            double distance_blue = red_flag.distance(p.getLocation());

            // A RED player is shown the rounded distance to Capture.red_team and a BLUE player the
            // distance to Capture.blue_team; NONE players get no message.
            switch (p_team) {
                case RED:
                    Text.sendMessage(p, "&fYou are &6" + Math.round(distance_blue) + "&f blocks away", Text.MessageType.ACTION_BAR);
                    break;
                case BLUE:
                    Text.sendMessage(p, "&fYou are &6" + Math.round(distance_red) + "&f blocks away", Text.MessageType.ACTION_BAR);
                    break;
            }


        }

    }
}
