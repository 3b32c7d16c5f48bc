// The stand-in host's start, in place of starting the game: loads the mod (its mixins applied),
// starts a server on a data pack folder with the local client beside it, and reads typed lines.
// Run with -Djava.system.class.loader=host.launch.KnotClassLoader; see README.md for the words.
package host;

import dev.doctor4t.wathe.cca.AutoStartComponent;
import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedInventoryScreen;
import dev.doctor4t.wathe.game.GameFunctions;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import host.launch.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

public final class Start {
    /** The view-votes key's default, the grave accent. */
    private static final int GRAVE_ACCENT = 96;

    public static void main(String[] args) throws Exception {
        Knot.launch();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "."));
        server.start();
        class_310 client = class_310.method_1551();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.stripLeading();
            if (!line.startsWith("complete")) line = line.stripTrailing();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(server, client, line);
            } catch (Exception e) {
                System.out.println("[host] failed: " + e);
            }
            server.runTasks();
            client.runTasks();
        }
        server.stop();
    }

    private static void run(MinecraftServer server, class_310 client, String line) throws Exception {
        class_3218 world = server.getWorld();
        if (line.startsWith("/")) {
            if (line.equals("/reload")) server.reload();
            else server.method_3734().execute(server.console(), line);
            return;
        }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "complete" -> System.out.println(server.method_3734().method_9235().getCompletions(line.substring(line.indexOf('/') + 1), server.console()));
            case "join" -> server.join(w[1], !(w.length > 2 && w[2].equals("nomod")));
            case "leave" -> player(server, w[1]).field_13987.method_52396(net.minecraft.class_2561.method_43470("left the game"));
            case "as" -> server.method_3734().execute(new class_2168(server, w[1], 0), line.substring(line.indexOf('/')));
            case "start" -> GameFunctions.startGame(world, GameWorldComponent.KEY.get(world).getGameMode());
            case "end" -> GameFunctions.stopGame(world);
            case "tick" -> {
                for (int i = 0; i < (w.length > 1 ? Integer.parseInt(w[1]) : 1); i++) {
                    AutoStartComponent.KEY.get(world).tick();
                    server.runTasks();
                    client.tick();
                }
            }
            case "key" -> class_3675.setHeld(GRAVE_ACCENT, w[1].equals("down"));
            case "open" -> client.method_1507(switch (w[1]) {
                case "creative" -> new class_481();
                case "limited" -> new LimitedInventoryScreen();
                default -> new class_490();
            });
            case "size" -> {
                client.method_22683().scaledWidth = Integer.parseInt(w[1]);
                client.method_22683().scaledHeight = Integer.parseInt(w[2]);
                if (client.currentScreen != null) client.method_1507(client.currentScreen);
            }
            case "click" -> System.out.println("[host] click " + (client.click(Integer.parseInt(w[1]), Integer.parseInt(w[2])) ? "hit" : "missed"));
            case "frame" -> {
                ImageIO.write(client.render(), "png", new File(w[1]));
                System.out.println("[host] frame saved to " + w[1]);
            }
            case "spawn" -> {
                double x = Double.parseDouble(w[2]), y = Double.parseDouble(w[3]), z = Double.parseDouble(w[4]);
                world.spawn(w[1].equals("item") ? new class_1542(x, y, z) : new class_1297(x, y, z));
            }
            case "wait" -> Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
            case "blocks" -> {
                int[] n = new int[6];
                for (int i = 0; i < 6; i++) n[i] = Integer.parseInt(w[i + 1]);
                Map<String, Integer> counts = new TreeMap<>();
                for (int x = n[0]; x <= n[3]; x++)
                    for (int y = n[1]; y <= n[4]; y++)
                        for (int z = n[2]; z <= n[5]; z++)
                            counts.merge(world.method_8320(new class_2338(x, y, z)).block().name(), 1, Integer::sum);
                System.out.println("[host] blocks " + counts);
                List<class_1297> entities = world.method_8390(class_1297.class,
                        new class_238(n[0], n[1], n[2], n[3] + 1, n[4] + 1, n[5] + 1), e -> !(e instanceof class_1657));
                long items = entities.stream().filter(class_1542.class::isInstance).count();
                System.out.println("[host] entities " + (entities.size() - items) + ", items " + items);
            }
            default -> System.out.println("[host] unknown word: " + w[0]);
        }
    }

    private static class_3222 player(MinecraftServer server, String name) {
        return server.method_3760().method_14571().stream().filter(p -> p.name().equals(name)).findFirst().orElseThrow();
    }
}
