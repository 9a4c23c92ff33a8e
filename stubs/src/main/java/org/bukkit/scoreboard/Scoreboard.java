// Stand-in.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
    final Map<String, Integer> scores = new HashMap<>();
    DisplaySlot slot;
    String title;
    /**
     * Ignores the name and criteria and never rejects a duplicate name, unlike Bukkit, which
     * throws for one.
     */
    public Objective registerNewObjective(String name, String criteria) {return new Objective(this);}
    public Set<String> getEntries() {return scores.keySet();}
    public String toString() {return slot == null ? "none" : title + " " + scores.keySet().stream().sorted(Comparator.comparing(scores::get).reversed()).toList();}
}
