// Stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<Location, Block> blocks = new HashMap<>();
    public final Map<String, String> rules = new HashMap<>();
    public final Map<Location, Class<?>> spawned = new HashMap<>();
    public long time;
    public Difficulty difficulty;
    public World(String name) {this.name = name;}
    public String getName() {return name;}
    public void setGameRuleValue(String rule, String value) {rules.put(rule, value);}
    public void setTime(long time) {this.time = time;}
    public void setDifficulty(Difficulty difficulty) {this.difficulty = difficulty;}
    public Location getSpawnLocation() {return new Location(this, 0, 64, 0);}
    public Block getBlockAt(Location l) {return blocks.computeIfAbsent(l, Block::new);}
    /**
     * Records the type and returns null, unlike Bukkit, which returns the new entity.
     */
    public <T> T spawn(Location l, Class<T> type) {spawned.put(l, type); return null;}
}
