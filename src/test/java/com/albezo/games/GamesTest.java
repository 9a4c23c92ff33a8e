/*
 * Drives the plugin through scripted server events and checks what players see, the game state,
 * blocks and teams. Before each test, Game's static state, teams and config are reset, the plugin
 * is enabled from plugin.yml, and alice joins. Lines such as "join bob", "alice /admin", "alice
 * click 3" or "alice place 1 1 1 STONE" go through Bukkit.run. await polls for changes that the
 * countdown makes later.
 */
package com.albezo.games;

import static com.albezo.games.Game.Game.GameState.*;
import static com.albezo.games.Game.Teams.teams.*;
import static org.junit.Assert.*;

import com.albezo.games.Game.*;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.*;
import org.junit.*;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class GamesTest {

    Main plugin;
    Player a;

    // A new stand-in server with alice; no countdown unless a test starts it
    @Before
    public void enable() throws Exception {
        // Game's fields are static and outlive each test, so they are reset before onEnable and
        // alice's join read them.
        Game.state = IN_LOBBY;
        Teams.RED.clear();
        Teams.BLUE.clear();
        Game.config.Min_Players = 9;
        Game.config.Game_Type = Game.GameType.TAG;
        plugin = (Main) Bukkit.enable(getClass().getClassLoader());
        a = join("alice");
    }

    void run(String... lines) throws Exception {
        for(String line : lines) Bukkit.run(plugin, line);
    }

    Player join(String name) throws Exception {
        run("join " + name);
        return Bukkit.getPlayer(name);
    }

    static String shown(Player p) {
        // The list prints as "[line1, line2]", hence the "[sidebar: " prefixes and trailing "]" in
        // the checks. The regex drops each section sign with the code after it, so "§cRED" reads
        // "RED".
        return p.shown.toString().replaceAll("\u00a7.", "");
    }

    static void await(BooleanSupplier done) throws Exception {
        // Waits at most 100 × 100 ms, ten seconds, then asserts once more so that a timeout fails
        // the test.
        for(int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(done.getAsBoolean());
    }

    static Block block(int x) {
        World w = Bukkit.getWorlds().get(0);
        // Equal locations give the same Block object, so the test sees changes made through
        // Bukkit.run.
        return w.getBlockAt(new Location(w, x, 1, 1));
    }

    @Test
    public void enableSetsUpWorldsAndSidebar() throws Exception {
        // alice is already online, so a second onEnable must send her a sidebar first.
        // substring(0, 10) is exactly "[sidebar: ".
        a.shown.clear();
        plugin.onEnable();
        World w = Bukkit.getWorlds().get(0);
        assertEquals("{doFireTick=false, doWeatherCycle=false, doDaylightCycle=false, announceAdvancements=false}6000PEACEFUL[sidebar: ", w.rules + "" + w.time + w.difficulty + shown(a).substring(0, 10));
    }

    @Test
    public void chatIsCancelledAndBroadcastWithPrefix() throws Exception {
        // The expected broadcast carries the prefix, the name and the message, with the & codes in
        // both turned into colour codes.
        PermissionsEx.getUser(a).prefix = "&c[Mod] ";
        assertTrue(Bukkit.call(new AsyncPlayerChatEvent(a, "hi &aall")).isCancelled());
        assertTrue(a.shown.contains("chat: \u00a7c[Mod] \u00a7ealice \u00a7f hi \u00a7aall"));
    }

    @Test
    public void adminMenuStartsAndStopsWhenTheStateAllows() throws Exception {
        // A click closes the menu, so the menu is reopened before each click. The regex expects,
        // in order: a stop before any start, a forced start, a refused second start while the
        // first is under way, and a forced stop once INGAME.
        run("alice .admin", "alice click 5", "alice /admin", "alice click 3", "alice /admin", "alice click 3");
        await(() -> Game.state == INGAME);
        run("alice /admin", "alice click 5");
        assertEquals(IN_LOBBY, Game.state);
        assertTrue(shown(a).matches(".*inventory: Admin Menu.*has not yet started.*force started by alice.*not ready to be started.*force stopped by alice.*"));
    }

    @Test
    public void blocksAreGuardedInTheLobbyRecordedInAGameAndRestoredAtStop() throws Exception {
        // bob holds albezo.world.modify, so in the lobby only his WOOL placement stands. alice's
        // place and break and the explosion are cancelled.
        join("bob").permissions.add("albezo.world.modify");
        run("alice place 1 1 1 STONE", "bob place 2 1 1 WOOL", "alice break 2 1 1");
        EntityExplodeEvent e = Bukkit.call(new EntityExplodeEvent(Arrays.asList(block(2), block(3))));
        assertTrue(e.isCancelled() && block(1).getType() == Material.AIR);
        block(2).setData((byte) 14);
        Bukkit.createWorld(new WorldCreator("ctf"));
        // Setting INGAME directly skips the countdown. Stop must then put block 2 back to WOOL
        // with data 14, unload ctf, and show the lobby sidebar.
        Game.state = INGAME;
        run("alice break 2 1 1", "alice place 2 1 1 STONE", "alice place 1 1 1 TNT");
        Bukkit.call(e);
        assertEquals(3, Game.blocks.size());
        assertEquals(TNTPrimed.class, Bukkit.getWorlds().get(0).spawned.get(block(1).getLocation()));
        a.shown.clear();
        Game.stop();
        assertEquals("WOOL14", block(2).getType() + "" + block(2).getData());
        assertTrue(Game.state == IN_LOBBY && Bukkit.getWorlds().size() == 1 && shown(a).startsWith("[sidebar: "));
    }

    @Test
    public void joinShowsSidebarAndCountThenStartsTheCountdownIntoAGame() throws Exception {
        System.setProperty("server.name", "Lobby-1");
        // bob's join makes two online players, meeting Min_Players, so the countdown starts at
        // once. server.name fills the Server line of the sidebar.
        Game.config.Min_Players = 2;
        boolean[] fired = {false};
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(GameStartEvent e) {fired[0] = true;}
        }, plugin);
        Player b = join("bob");
        assertTrue(shown(b).startsWith("[sidebar:      Brightfall      [, Coins, 65535, , Server, Lobby-1, , Rank, [default], ,    brightfall.example   ], tab list: Brightfall Games / null, "
                + "tab list: Brightfall Games / Visit www.brightfall.example for News, Discord and Shop, chat: Join> bob has joined.  (2/2)"));
        assertEquals(STARTING, Game.state);
        await(() -> fired[0] && Game.state == INGAME);
        assertTrue(shown(b).matches(".*Game> The game will start in 5 seconds.*Assigned to RED team.*title: 1.*The match has started, chat: Team> You are on RED team.*"));
        assertEquals(1, Teams.BLUE.size());
    }

    @Test
    public void quitAndKickAreTold() throws Exception {
        // alice, bob and dave stay online, so carol's quit shows 3/9. After alice quits and bob is
        // kicked, the count is 1/9.
        Player b = join("bob"), d = join("dave");
        run("join carol", "quit carol");
        Teams.RED.addAll(Arrays.asList(a, d));
        Teams.BLUE.add(b);
        Game.state = INGAME;
        run("quit alice");
        Bukkit.call(new PlayerKickEvent(b));
        assertTrue(shown(d).matches(".*carol has left, \\(3/9\\).*alice has left your team.*bob has been kicked \\(1/9\\).*"));
        assertTrue(shown(b).contains("alice has left the game.") && Teams.RED.equals(Arrays.asList(d)));
    }

    @Test
    public void testCommandStartsFromTheLobbyElseStops() throws Exception {
        // alice quits right after /test, yet the countdown still reaches INGAME. After she
        // rejoins, a second /test stops the game.
        run("alice /test", "quit alice");
        assertEquals(STARTING, Game.state);
        await(() -> Game.state == INGAME);
        run("join alice", "alice /test");
        assertEquals(IN_LOBBY, Game.state);
    }

    @Test
    public void teamsBalanceAndRefuseAnUnbalancedChoice() throws Exception {
        Player b = join("b");
        assertEquals(BLUE, Teams.setTeam(a));
        assertEquals(RED, Teams.setTeam(b));
        assertTrue(b.getDisplayName().equals("\u00a7cb\u00a7r") && b.listName.startsWith("\u00a7c") && shown(b).contains("joined RED team"));
        // "cde".split("") gives c, d and e, each forced onto RED. With RED at 4 and BLUE at 1,
        // alice's move to RED is refused.
        for(String name : "cde".split("")) Teams.setTeam(join(name), RED);
        assertEquals(Teams.errors.UNBALANCED, Teams.setTeam(a, RED));
        assertEquals(4, Teams.RED.size());
    }

    @Test
    public void adminSetsCaptureAndFlagsAndAMoveShowsTheDistance() throws Exception {
        Player b = join("bob");
        // "flag red" stores alice's spawn (0, 64, 0), and after the teleport "flag blue" stores
        // (0, 64, 10), so a player at z 4 is 4 and 6 blocks from them.
        run("alice /admin type nope", "alice /admin type capture", "alice /admin flag red");
        a.teleport(new Location(a.getWorld(), 0, 64, 10));
        run("alice /admin flag blue");
        Teams.RED.add(a);
        Teams.BLUE.add(b);
        Game.state = INGAME;
        for(Player p : new Player[] {a, b}) {
            p.teleport(new Location(a.getWorld(), 0, 64, 4));
            Bukkit.call(new PlayerMoveEvent(p));
        }
        // The teams are shown the two flags, 4 and 6 blocks away
        assertTrue((shown(a) + shown(b)).matches(".*Unknown game type nope.*You are ([46]) blocks away].*You are (?!\\1)[46] blocks away]"));
    }

    @Test
    public void worldsListsAndTeleports() throws Exception {
        // /worlds ctf creates ctf and moves alice there, so the list then names both worlds in
        // load order.
        run("alice /worlds ctf", "alice /worlds");
        assertTrue(a.getWorld().getName().equals("ctf") && shown(a).endsWith("Loaded worlds: world ctf]"));
    }

    @Test
    public void hubStartsNothingAndCountsNoOne() throws Exception {
        // Under HUB, a forced start keeps IN_LOBBY with bob's join as alice's last line, and a
        // forced stop leaves INGAME unchanged.
        Game.config.Game_Type = Game.GameType.HUB;
        Game.config.Min_Players = 1;
        Game.start(true, join("bob"));
        assertTrue(Game.state == IN_LOBBY && shown(a).endsWith("bob has joined. ]"));
        Game.state = INGAME;
        Game.stop(true, a);
        assertEquals(INGAME, Game.state);
    }
}
