/*
 * Exercises the server side of the mod on a fresh server that each test starts from TestHost's
 * three maps. Results are read from three places: the payloads a joined player's connection
 * received (received, winners), block names at offsets from a fixed origin (block), and the
 * feedback or errors a command source collected (run). Settings live in a shared file in the
 * working directory, which TestHost.start deletes and KittyConfig.load writes again. Some tests
 * set static settings or voting state directly before driving the game's start and stop functions.
 */
package sh.tomcat.kittywathe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sh.tomcat.kittywathe.TestHost.MAPS;
import static sh.tomcat.kittywathe.TestHost.pump;
import static sh.tomcat.kittywathe.TestHost.received;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.doctor4t.wathe.api.WatheGameModes;
import dev.doctor4t.wathe.game.GameFunctions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sh.tomcat.kittywathe.config.KittyConfig;
import sh.tomcat.kittywathe.map.MapEntry;
import sh.tomcat.kittywathe.map.MapRegistry;
import sh.tomcat.kittywathe.map.VoteManager;
import sh.tomcat.kittywathe.network.ConfigSyncPayload;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.network.MapWinnerPayload;
import sh.tomcat.kittywathe.network.ModCheckPayload;
import sh.tomcat.kittywathe.network.OpenMapSelectPayload;
import sh.tomcat.kittywathe.network.SelectMapPayload;
import sh.tomcat.kittywathe.network.VoteUpdatePayload;
import sh.tomcat.kittywathe.util.GameModeTracker;
import sh.tomcat.kittywathe.util.ModCheck;

class ServerTest {
    @TempDir
    Path dir;

    /**
     * This is the relative path that TestHost.start writes, loads and then deletes, so every test
     * begins with a freshly written default file.
     */
    private static final Path CONFIG = Path.of("config", "kittywathe.json");

    /**
     * Block positions are offsets from (-57, 65, -541); for example, (1, 5, 1) is the block at
     * (-56, 70, -540).
     */
    private static String block(class_3218 world, int dx, int dy, int dz) {
        return world.method_8320(new class_2338(-57 + dx, 65 + dy, -541 + dz)).block().name();
    }

    /**
     * Lists the announced indices in the order Bob's connection received them, so an empty list
     * means no winner was sent.
     */
    private static List<Integer> winners(class_3222 player) {
        return received(player, MapWinnerPayload.class).stream().map(MapWinnerPayload::mapIndex).toList();
    }

    @Test
    void settingsAreWrittenWithDefaultsThenRead() throws Exception {
        // With the file deleted by TestHost.start, loading writes every default, such as 160 HUD
        // ticks and requireMod true.
        TestHost.start(dir);
        JsonObject written = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals(160, written.get("mapHudDurationTicks").getAsInt());
        assertTrue(written.get("requireMod").getAsBoolean());

        // A partial file sets only the keys it names; mapHudFadeTicks keeps its default of 40.
        Files.writeString(CONFIG, "{\"requireMod\": false, \"minPlayersForMurder\": 9}");
        KittyConfig.load();
        assertFalse(KittyConfig.get().requireMod);
        assertEquals(9, KittyConfig.get().minPlayersForMurder);
        assertEquals(40, KittyConfig.get().mapHudFadeTicks);

        // requireMod was false just before, so true here shows that an empty file resets every
        // setting.
        Files.writeString(CONFIG, "");
        KittyConfig.load();
        assertTrue(KittyConfig.get().requireMod);
    }

    @Test
    void mapsAreSortedBadFilesSkippedAndOnlinePlayersSentTheList() throws Exception {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_3222 bob = server.join("Bob", false);
        // The colour "#abcd" doubles to "aabbccdd", giving RGB 0xAABBCC and alpha 0xDD, which
        // makes 0xDDAABBCC.
        TestHost.write(dir.resolve("data/kittywathe/maps/beta2.json"), "{\"name\": \"Beta2\", \"structure\": \"kittywathe:beta\", \"color\": \"#abcd\", \"position\": 2}");
        // "red" has no leading '#', so hexColor throws and this file is skipped; the nameless file
        // is skipped as well.
        TestHost.write(dir.resolve("data/other/maps/bad.json"), "{\"name\": \"Bad\", \"structure\": \"other:bad\", \"color\": \"red\"}");
        TestHost.write(dir.resolve("data/other/maps/nameless.json"), "{\"structure\": \"other:bad\", \"color\": \"#fff\"}");
        server.reload();

        // Zeta has position 1; alpha and Beta2 both have 2, with alpha ahead; Beta has no position
        // and sorts last.
        assertEquals(List.of("Zeta", "alpha", "Beta2", "Beta"), MapRegistry.getMaps().stream().map(MapEntry::name).toList());
        List<MapSyncPayload> syncs = received(bob, MapSyncPayload.class);
        // "#f00" becomes ff0000 with alpha FF, giving 0xFFFF0000, and "#00ff0080" gives
        // 0x8000FF00. A missing position is sent as Integer.MAX_VALUE. The last sync is checked
        // because the reload sent a new list to Bob, who was already online.
        assertEquals(List.of(
                new MapSyncPayload.MapData("Zeta", 0xFF123456, 1),
                new MapSyncPayload.MapData("alpha", 0xFFFF0000, 2),
                new MapSyncPayload.MapData("Beta2", 0xDDAABBCC, 2),
                new MapSyncPayload.MapData("Beta", 0x8000FF00, Integer.MAX_VALUE)), syncs.getLast().maps());
    }

    @Test
    void joinSendsListSettingsAndCheckAndOnlySilentClientsAreKicked() throws Exception {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_3222 alice = server.join("Alice", true);
        class_3222 bob = server.join("Bob", false);
        // Carol joins only after requireMod is switched off, so she is not kicked even though she
        // joins with the flag false, as Bob does.
        KittyConfig.get().requireMod = false;
        class_3222 carol = server.join("Carol", false);
        pump(server);
        // Each join sends the map list, then the settings, then the mod check, in that order.
        assertEquals(List.of(MapSyncPayload.class, ConfigSyncPayload.class, ModCheckPayload.class),
                bob.field_13987.received.stream().map(Object::getClass).toList());
        assertEquals(3, received(bob, MapSyncPayload.class).getFirst().maps().size());

        // The kick shows only after real time passes: after about 5.3 s and one round of server
        // tasks, Bob, who never answered, is disconnected with the mod-required key, while Alice
        // and Carol stay.
        Thread.sleep(5300);
        server.runTasks();
        assertTrue(bob.method_14239());
        assertEquals("network.kittywathe.no_mod_when_required", ((class_5250) bob.field_13987.disconnectReason).key());
        assertFalse(alice.method_14239());
        assertFalse(carol.method_14239());

        assertFalse(ModCheck.isNotVerified(alice.method_5667()));
        // Once Alice has left, her id counts as unverified again.
        alice.field_13987.method_52396(class_2561.method_43470("left"));
        assertTrue(ModCheck.isNotVerified(alice.method_5667()));
    }

    @Test
    void voteIsCountedPerPlayerAndTallySentOutOfRangeDropped() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_3222 alice = server.join("Alice", true);
        class_3222 bob = server.join("Bob", false);
        // Voting is closed by TestHost.start, yet after this vote it is open, and Bob gets a tally
        // keyed by map index.
        ClientPlayNetworking.send(new SelectMapPayload(1));
        pump(server);
        assertTrue(VoteManager.isVotingOpen());
        assertEquals(Map.of(1, List.of(alice.method_5667())), received(bob, VoteUpdatePayload.class).getLast().votesByMap());

        // -1 is accepted and replaces Alice's earlier vote, since she now appears only under -1.
        ClientPlayNetworking.send(new SelectMapPayload(-1));
        pump(server);
        assertEquals(Map.of(-1, List.of(alice.method_5667())), received(bob, VoteUpdatePayload.class).getLast().votesByMap());

        // Index 3 equals the map count and -2 is below -1; neither produces a new tally.
        int tallies = received(bob, VoteUpdatePayload.class).size();
        ClientPlayNetworking.send(new SelectMapPayload(3));
        ClientPlayNetworking.send(new SelectMapPayload(-2));
        pump(server);
        assertEquals(tallies, received(bob, VoteUpdatePayload.class).size());
    }

    @Test
    void roundStartPastesTheWinnerAfterClearingTheArea() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_3218 world = server.getWorld();
        server.join("Alice", true);
        class_3222 bob = server.join("Bob", false);
        // The offsets from the origin are: wool at (1, 5, 1), item at (1, 1, 1), entity at (2, 4,
        // 1), and the entity kept outside at (0, 6, 0).
        server.method_3734().execute(server.console(), "/kitty voting openvoting");
        world.method_8652(new class_2338(-56, 70, -540), class_2248.byName("wool").method_9564(), 3);
        class_1542 item = world.spawn(new class_1542(-56, 66, -540));
        class_1297 entity = world.spawn(new class_1297(-55, 69, -540));
        class_1297 outside = world.spawn(new class_1297(-57, 71, -541));
        // The vote goes to index 2, Beta, whose structure is glass.
        ClientPlayNetworking.send(new SelectMapPayload(2));
        pump(server);

        GameFunctions.startGame(world, WatheGameModes.MURDER);
        // Glass at (1, 0, 0) shows that Beta was placed, and the wool's spot at (1, 5, 1) is now
        // air.
        assertEquals("glass", block(world, 1, 0, 0));
        assertEquals("air", block(world, 0, 0, 0));
        assertEquals("air", block(world, 2, 1, 2));
        assertEquals("air", block(world, 1, 5, 1));
        // The item and the entity inside the area are removed; the entity one block above the wool
        // and Bob remain.
        assertFalse(world.entities().contains(item));
        assertFalse(world.entities().contains(entity));
        assertTrue(world.entities().containsAll(List.of(outside, bob)));
        // Bob receives exactly one announcement, index 2, and voting is closed afterwards.
        assertEquals(List.of(2), winners(bob));
        assertFalse(VoteManager.isVotingOpen());
    }

    @Test
    void roundStartAnnouncesThePlacedMapOnly() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_3218 world = server.getWorld();
        class_3222 bob = server.join("Bob", false);
        // With voting closed, starting a round sends no winner.
        GameFunctions.startGame(world, WatheGameModes.MURDER);
        assertEquals(List.of(), winners(bob));
        GameFunctions.stopGame(world);

        // With voting open but no votes, one of the maps is still placed, and the announced index
        // must be the one whose block is found.
        VoteManager.openVoting();
        GameFunctions.startGame(world, WatheGameModes.MURDER);
        // Zeta, alpha and Beta are of stone, dirt and glass.
        int placed = List.of("stone", "dirt", "glass").indexOf(block(world, 1, 0, 1));
        assertTrue(placed >= 0);
        assertEquals(List.of(placed), winners(bob));
    }

    @Test
    void gameStartAndStopTrackTheMode() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        // Starting a round records its mode, and stopping the round clears it to null.
        GameFunctions.startGame(server.getWorld(), WatheGameModes.LOOSE_ENDS);
        assertEquals(WatheGameModes.LOOSE_ENDS, GameModeTracker.getActiveGameMode());
        GameFunctions.stopGame(server.getWorld());
        assertNull(GameModeTracker.getActiveGameMode());
    }

    /**
     * Both lists are cleared first, so only this command's output is returned: error texts
     * prefixed with "error: " if any exist, and the feedback otherwise.
     */
    private static List<String> run(MinecraftServer server, class_2168 source, String command) {
        source.feedback.clear();
        source.errors.clear();
        server.method_3734().execute(source, command);
        return source.errors.isEmpty()
                ? source.feedback.stream().map(class_2561::getString).toList()
                : source.errors.stream().map(t -> "error: " + t.getString()).toList();
    }

    @Test
    void commandsListGetSetReloadAndOpenVoting() throws Exception {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_2168 console = server.console();
        class_3222 bob = server.join("Bob", false);

        // The header counts the three maps, and each line pairs a name with its structure id.
        assertEquals(List.of("Loaded maps (3):", " Zeta \u2192 kittywathe:zeta", " alpha \u2192 kittywathe:alpha", " Beta \u2192 kittywathe:beta"),
                run(server, console, "/kitty maps list"));
        // The Zeta line carries only the RGB bits 0x123456, without the 0xFF alpha that "#123456"
        // gets as a map colour.
        assertEquals(0x123456, console.feedback.get(1).color());
        // The list prints one line per entry in KittyConfig.KEYS.
        assertEquals(KittyConfig.KEYS.length, run(server, console, "/kitty config list").size());
        assertEquals(List.of("votingEnabled = true"), run(server, console, "/kitty config get votingEnabled"));
        assertEquals(List.of("error: Unknown key: nope"), run(server, console, "/kitty config get nope"));

        // A successful set writes the file and syncs the new value to Bob.
        assertEquals(List.of("Set mapHudFadeTicks = 7"), run(server, console, "/kitty config set mapHudFadeTicks 7"));
        assertTrue(Files.readString(CONFIG).contains("\"mapHudFadeTicks\": 7"));
        assertEquals(7, received(bob, ConfigSyncPayload.class).getLast().mapHudFadeTicks());
        // A value that does not parse fails and leaves the earlier 7 in place.
        assertEquals(List.of("error: Failed to set 'mapHudFadeTicks'. Unknown key or invalid value."), run(server, console, "/kitty config set mapHudFadeTicks x"));
        assertEquals(7, KittyConfig.get().mapHudFadeTicks);

        // Reloading reads the edited file and sends Bob the changed votingEnabled.
        Files.writeString(CONFIG, "{\"votingEnabled\": false}");
        assertEquals(List.of("Config reloaded from disk."), run(server, console, "/kitty config reload"));
        assertFalse(received(bob, ConfigSyncPayload.class).getLast().votingEnabled());

        // Opening voting sends Bob exactly one request to open the vote screen.
        run(server, console, "/kitty voting openvoting");
        assertTrue(VoteManager.isVotingOpen());
        assertEquals(1, received(bob, OpenMapSelectPayload.class).size());

        // The same line from a level-0 source named Bob fails as unknown, because follow skips
        // children the source cannot use.
        assertEquals(List.of("error: Unknown or incomplete command"), run(server, new class_2168(server, "Bob", 0), "/kitty config list"));
        assertEquals(Arrays.stream(KittyConfig.KEYS).sorted().toList(), server.method_3734().method_9235().getCompletions("kitty config get ", console));
        // Completing "vot" still lists every key, because getCompletions adds a provider's
        // suggestions as given and matches only literals against the typed prefix.
        assertEquals(Arrays.stream(KittyConfig.KEYS).sorted().toList(), server.method_3734().method_9235().getCompletions("kitty config set vot", console));

        // With the registry cleared, the list command prints its empty message instead of a
        // header.
        MapRegistry.clear();
        assertEquals(List.of("No maps loaded."), run(server, console, "/kitty maps list"));
    }

    @Test
    void debugCommandsExistOnlyInDevelopment() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        // Without the development property, the debug branch is not registered.
        assertEquals(List.of("error: Unknown or incomplete command"), run(server, server.console(), "/kitty debug placewinningmap"));

        // The property is read when the server starts and is cleared in finally, so later servers
        // start without the debug commands.
        System.setProperty("fabric.development", "true");
        try {
            server = TestHost.start(dir, MAPS);
        } finally {
            System.clearProperty("fabric.development");
        }
        class_2168 console = server.console();
        // With no one online, adding fake votes fails with the command's own error text.
        assertEquals(List.of("error: No players online (what the fuck? how?)"), run(server, console, "/kitty debug addfakemapvotes 1 3"));
        class_3222 bob = server.join("Bob", false);
        // The command reports 3 votes, yet the tally lists Bob only once under map 1.
        assertEquals(List.of("Added 3 fake votes to map 1"), run(server, console, "/kitty debug addfakemapvotes 1 3"));
        assertEquals(Map.of(1, List.of(bob.method_5667())), received(bob, VoteUpdatePayload.class).getLast().votesByMap());
        // Map 1 is alpha, built from dirt, so dirt at (1, 0, 1) shows that the leading map was
        // placed.
        run(server, console, "/kitty debug placewinningmap");
        assertEquals("dirt", block(server.getWorld(), 1, 0, 1));
    }
}
