/*
 * Each Sidebar gets its own new scoreboard with one dummy objective shown in the sidebar slot.
 * setName sets the heading, setLine places text at a score, and get returns the board to hand to a
 * player.
 */
package com.albezo.games.Util;

import com.albezo.games.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardUtil {

    private static Main plugin;
    public ScoreboardUtil(Main main) {plugin = main;}

    public static class Sidebar {
        private final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        private final Objective objective;

        public Sidebar(String name) {
            // A dummy objective's scores change only when code sets them.
            objective = board.registerNewObjective(name, "dummy");
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        }

        public void setName(String name) {
            objective.setDisplayName(Text.format(name));
        }

        // A sidebar shows an entry once: a repeated line is made distinct
        public void setLine(int score, String text) {
            String line = Text.format(text);
            // Appending a reset code changes nothing visible: a second "&7" line becomes "§7§r"
            // and a third becomes "§7§r§r".
            while(board.getEntries().contains(line)) {
                line += ChatColor.RESET;
            }
            objective.getScore(line).setScore(score);
        }

        public Scoreboard get() {return board;}
    }

}
