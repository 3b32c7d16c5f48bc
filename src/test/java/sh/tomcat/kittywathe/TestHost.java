package sh.tomcat.kittywathe;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.launch.Knot;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.server.MinecraftServer;

import sh.tomcat.kittywathe.client.map.ClientMapRegistry;
import sh.tomcat.kittywathe.client.util.ClientMapState;
import sh.tomcat.kittywathe.client.util.ClientVoteState;
import sh.tomcat.kittywathe.config.KittyConfig;
import sh.tomcat.kittywathe.map.VoteManager;
import sh.tomcat.kittywathe.util.GameModeTracker;

/**
 * Loads the mod as the host does (mixins applied, entrypoints called once per JVM) and starts a
 * fresh server on a data pack, with the shared state of earlier tests cleared.
 */
public final class TestHost {
    /** Three maps, in list order Zeta, alpha, Beta; each structure is 3x2x3 of its own block. */
    public static final String[][] MAPS = {
            {"beta", "{\"name\": \"Beta\", \"structure\": \"kittywathe:beta\", \"color\": \"#00ff0080\"}", "glass"},
            {"alpha", "{\"name\": \"alpha\", \"structure\": \"kittywathe:alpha\", \"color\": \"#f00\", \"position\": 2}", "dirt"},
            {"zeta", "{\"name\": \"Zeta\", \"structure\": \"kittywathe:zeta\", \"color\": \"#123456\", \"position\": 1}", "stone"},
    };

    public static MinecraftServer start(Path dir, String[]... maps) {
        Knot.launch();
        try {
            // An empty file resets the settings; with no file, load writes the defaults.
            write(Path.of("config", "kittywathe.json"), "{}");
            KittyConfig.load();
            Files.delete(Path.of("config", "kittywathe.json"));
            for (String[] map : maps) {
                write(dir.resolve("data/kittywathe/maps/" + map[0] + ".json"), map[1]);
                write(dir.resolve("data/kittywathe/structure/" + map[0] + ".txt"), "size 3 2 3\n" + map[2] + " 0 0 0 2 1 2\n");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        KittyConfig.load();
        VoteManager.openVoting();
        VoteManager.closeVoting();
        GameModeTracker.clearActiveGameMode();
        class_310 client = class_310.method_1551();
        client.disconnect();
        client.method_22683().scaledWidth = 480;
        client.method_22683().scaledHeight = 270;
        class_3675.setHeld(96, false);
        ClientMapState.clear();
        ClientVoteState.clear();
        ClientMapRegistry.update(List.of());
        MinecraftServer server = new MinecraftServer(dir);
        server.start();
        return server;
    }

    public static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /** Runs the server's and then the client's queued tasks until none are left. */
    public static void pump(MinecraftServer server) {
        for (int i = 0; i < 4; i++) {
            server.runTasks();
            class_310.method_1551().runTasks();
        }
    }

    public static <T> List<T> received(class_3222 player, Class<T> type) {
        return player.field_13987.received.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
