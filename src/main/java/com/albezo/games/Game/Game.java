/*
 * Holds the match's global state and drives its lifecycle: start moves IN_LOBBY or PAUSED to
 * STARTING and runs a one-second countdown that assigns teams, then sets INGAME and fires
 * GameStartEvent. Stop sets POST_GAME, rewrites every block recorded in blocks and block_data by
 * EventHandlers, clears both maps, returns to IN_LOBBY and rebuilds scoreboards. Every path
 * returns at once when the game type is HUB. The plugin reference stored by the constructor must
 * be set before countdown schedules its task.
 */
package com.albezo.games.Game;

import com.albezo.games.Main;
import com.albezo.games.Util.ScoreboardUtil;
import com.albezo.games.Util.Text;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Game {

    private static Main plugin;
    /**
     * Stores the plugin the countdown task is scheduled under.
     */
    public Game(Main main) {plugin = main;}
    public enum GameState {
        IN_LOBBY,
        PAUSED,
        STARTING,
        INGAME,
        POST_GAME;
    }

    public enum GameType {
        CAPTURE,
        TAG,
        CUSTOM,
        TERRITORY,
        HUB;
    }

    /**
     * Keyed by location, holding each changed block's type before its first change in the match;
     * block_data holds the matching data byte where one was saved.
     */
    public static Map<Location, Material> blocks = new HashMap<Location, Material>();
    public static Map<Location, Byte> block_data = new HashMap<Location, Byte>();
    public static GameState state = GameState.IN_LOBBY;

    /**
     * The admin form checks state and announces forced starts; admin receives the error message
     * when the state check fails.
     */
    public static void start(boolean forced, Player admin) {

        if(config.Game_Type == GameType.HUB) {
            return;
        }

        // Starting is allowed only from IN_LOBBY or PAUSED, so a running countdown or match cannot
        // be restarted.
        if(state != GameState.IN_LOBBY && state != GameState.PAUSED) {
            Text.sendMessage(admin, "The game is not ready to be started.", Text.NotifyType.ADMIN);
            return;
        }
        if(forced == true) {
            for(Player p : Bukkit.getOnlinePlayers()) {
                Text.sendMessage(p, "&fGame has been force started by &6" + admin.getDisplayName() + "&f.", Text.MessageType.ACTION_BAR);
            }
        }
        startGame();

    }

    public static void stop(boolean forced, Player admin) {

        if(config.Game_Type == GameType.HUB) {
            return;
        }

        if(state != GameState.INGAME) {
            Text.sendMessage(admin, "The game has not yet started.", Text.NotifyType.ADMIN);
            return;
        }
        if(forced == true) {
            for(Player p : Bukkit.getOnlinePlayers()) {
                Text.sendMessage(p, "&fGame has been force stopped by &6" + admin.getDisplayName() + "&f.", Text.MessageType.ACTION_BAR);
            }
        }
        stopGame();

    }

    /**
     * These overloads skip the state check and announcements, so callers must check the state
     * themselves, as onPlayerJoin does.
     */
    public static void start() {
        startGame();
    }

    public static void stop() {
        stopGame();
    }


    /**
     * Sets STARTING at once, and the countdown later sets INGAME.
     */
    private static void startGame() {

        if(config.Game_Type == GameType.HUB) {
            return;
        }

        // PRE GAME START
        state = GameState.STARTING;



        // GAME START
        countdown();


    }

    private static void stopGame() {
        if(config.Game_Type == GameType.HUB) {
            return;
        }

        // GAME FINISHED
        state = GameState.POST_GAME;

        // Restore every block changed during the game
        for(Map.Entry<Location, Material> obj : blocks.entrySet()) {
            Material m = obj.getValue();
            Location l = obj.getKey();

            // Each saved material is written back; placed blocks were saved as AIR, so they
            // vanish.
            l.getWorld().getBlockAt(l).setType(m);

            // Only broken or exploded blocks have a data entry; placed blocks keep the default
            // data of their restored type.
            if(block_data.get(l) != null) {
                l.getWorld().getBlockAt(l).setData(block_data.get(l));
            }
        }

        // Cleared after restoring so the next match starts tracking from nothing.
        blocks.clear();
        block_data.clear();

        state = GameState.IN_LOBBY;

        // Unloads the world named "ctf", saving it first.
        Bukkit.getServer().unloadWorld("ctf", true);

        sb();


    }

    private static void countdown() {
        if(config.Game_Type == GameType.HUB) {
            return;
        }

        // Runs with no delay and then every 20 ticks, one second at normal server speed.
        new BukkitRunnable() {

            // With count 5 the task runs six times, for counter 5, 4, 3, 2, 1 and 0.
            int count = 5;
            int counter = count;


            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()) {

                    if(counter == count) {
                        Text.sendMessage(p, "&9Game> &7The game will start in " + counter + " seconds", Text.MessageType.TEXT_CHAT);
                    }

                    // Players still on NONE are balanced onto a team each tick except in CUSTOM
                    // games; if setTeam leaves them on NONE they are tried again next tick.
                    if(Teams.getTeam(p) == Teams.teams.NONE && config.Game_Type != GameType.CUSTOM) {
                        Teams.teams team = Teams.setTeam(p);
                        Text.sendMessage(p, "&9Team> &7Assigned to " + (team == Teams.teams.RED ? "&cRED" : team == Teams.teams.BLUE ? "&bBLUE" : "&fSPECTATORS") + "&7 team.", Text.MessageType.TEXT_CHAT);
                    }

                    Text.sendMessage(p, "&fThe game will start in &" + (counter <= count / 2 ? "c" : "a") + counter + "&f seconds", Text.MessageType.ACTION_BAR);

                    // count / 2 is 2 by integer division, so the red colour and titles appear for
                    // 2, 1 and 0; at 0 the title is blank.
                    if(counter <= count / 2) {
                        Text.sendMessage(p, "&c" + (counter == 0 ? "" : counter), Text.MessageType.TITLE);

                    }

                    if(counter == 0) {
                        Text.sendMessage(p, "&aThe match has started", Text.MessageType.ACTION_BAR);

                        if(config.Game_Type != GameType.CUSTOM) {
                            Teams.teams team = Teams.getTeam(p);
                            Text.sendMessage(p, "&9Team> &7You are on " + (team == Teams.teams.RED ? "&cRED" : team == Teams.teams.BLUE ? "&bBLUE" : "&fSPECTATORS") + "&7 team", Text.MessageType.TEXT_CHAT);
                        }
                    }


                }

                // After the last player message, state becomes INGAME, the timer is cancelled and
                // GameStartEvent is fired.
                if(counter == 0) {
                    Game.state = GameState.INGAME;
                    cancel();
                    Bukkit.getServer().getPluginManager().callEvent(new GameStartEvent());
                }

                counter--;

            }
        }.runTaskTimer(plugin, 0L, 20L);

    }

    /**
     * Static settings read by the listeners and lifecycle methods; Capture's locations are null
     * until set.
     */
    public static class config {
        public static int Min_Players = 2;
        public static int Max_Players = 5;
        public static GameType Game_Type = GameType.TAG;


        public static class Capture {
            public static Location red_team = null;
            public static Location blue_team = null;
        }

    }

    /**
     * A fresh sidebar is built for each player because the rank line comes from that player's
     * PermissionsEx parent groups; line numbers 51 down to 41 fix the order top to bottom.
     */
    public static void sb() {
        String name = Text.format("     &e&lBrightfall&r     ");

        for(Player p : Bukkit.getOnlinePlayers()) {
            ScoreboardUtil.Sidebar sb = new ScoreboardUtil.Sidebar("null");

            sb.setName(name);

            // Currency
            sb.setLine(51, "&r");
            sb.setLine(50, "&b&lCoins");
            sb.setLine(49, "&f65535");

            // Server Name
            sb.setLine(48, "&r");
            sb.setLine(47, "&6&lServer");
            sb.setLine(46, "&f" + Bukkit.getServer().getServerName());

            // Rank
            sb.setLine(45, "&r");
            sb.setLine(44, "&a&lRank");
            sb.setLine(43, "&f" + PermissionsEx.getUser(p).getParentIdentifiers("world"));

            // Website
            sb.setLine(42, "&r");
            sb.setLine(41, "   &6&obrightfall.example&r   ");



            p.setScoreboard(sb.get());
        }


    }

}
