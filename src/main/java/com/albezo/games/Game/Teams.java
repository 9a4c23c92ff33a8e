/*
 * Tracks team membership in two static lists, RED and BLUE; a player in neither counts as NONE.
 * The one-argument setTeam auto-balances by picking the smaller team, while the two-argument form
 * enforces balance and size limits, then moves the player and recolours their names.
 */
package com.albezo.games.Game;

import com.albezo.games.Util.Text;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Teams {

    public enum teams {
        RED,
        BLUE,
        NONE
    }

    public enum errors {
        TEAM_FULL,
        INVALID_TEAM,
        UNBALANCED,
        SUCCESS;
    }

    public static List RED = new ArrayList();
    public static List BLUE = new ArrayList();

    /**
     * Ties go to BLUE: with 0 and 0 the player joins BLUE; with RED 0 and BLUE 1 they join RED.
     */
    public static teams setTeam(Player p) {
        int redsize = RED.size();
        int bluesize = BLUE.size();

        if(redsize >= bluesize) {
            setTeam(p, teams.BLUE);
        } else {
            setTeam(p, teams.RED);
        }

        // The error from setTeam is not checked; a failed move shows up here as NONE or the
        // previous team.
        return getTeam(p);
    }

    public static errors setTeam(Player p, teams team) {
        int redsize = RED.size();
        int bluesize = BLUE.size();

        // The limit is half the online count plus two, e.g. 5 online gives 4.
        int redmax = Bukkit.getOnlinePlayers().size() / 2 + 2;
        int bluemax = Bukkit.getOnlinePlayers().size() / 2 + 2;

        int diff = redsize - bluesize;

        // Any move is refused as UNBALANCED once the teams differ by more than two, judged before
        // the move.
        if(diff <= 2 && diff >= -2) {

            // Rejects only when the target team already exceeds its limit, so a team at the limit
            // can take one more player.
            if(team == teams.BLUE ? bluesize > bluemax : redsize > redmax) {
                return errors.TEAM_FULL;
            }

            // Removing from both lists first keeps a player on at most one team.
            BLUE.remove(p);
            RED.remove(p);

            if(team == teams.RED) {
                p.setDisplayName(ChatColor.RED + p.getDisplayName() + ChatColor.RESET + "");
                p.setPlayerListName(ChatColor.RED + p.getDisplayName() + ChatColor.RESET + "");
                Text.sendMessage(p, "You have now joined &c&lRED&7 team.", Text.NotifyType.GAME);
                RED.add(p);
                return errors.SUCCESS;
            } else if(team == teams.BLUE) {
                p.setDisplayName(ChatColor.BLUE + p.getDisplayName() + ChatColor.RESET + "");
                p.setPlayerListName(ChatColor.BLUE + p.getDisplayName() + ChatColor.RESET + "");
                Text.sendMessage(p, "You have now joined &9&lBLUE&7 team.", Text.NotifyType.GAME);
                BLUE.add(p);
                return errors.SUCCESS;
            } else if(team == teams.NONE) {
                p.setDisplayName(ChatColor.RESET + p.getDisplayName() + ChatColor.RESET + "");
                p.setPlayerListName(ChatColor.RESET + p.getDisplayName() + ChatColor.RESET + "");
                Text.sendMessage(p, "You have now joined &f&lSPECTATOR&7 team.", Text.NotifyType.GAME);

                return errors.SUCCESS;
            } else {
                return errors.INVALID_TEAM;
            }
        } else {
            return errors.UNBALANCED;
        }



    }

    public static teams getTeam(Player p) {
        if(RED.contains(p)) {
            return teams.RED;
        } else if(BLUE.contains(p)) {
            return teams.BLUE;
        } else {
            return teams.NONE;
        }
    }

}
