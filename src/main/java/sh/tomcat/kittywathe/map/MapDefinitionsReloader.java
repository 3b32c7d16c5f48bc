/*
 * Rebuilds the map registry from the JSON files under "maps" whenever resources reload, then
 * pushes the new list to every online player. Each file is parsed into a name, structure id, color
 * and optional position and registered; the registry is then sorted once all files are in. The
 * send step runs after sorting, so the indices clients receive match the final order.
 */
package sh.tomcat.kittywathe.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.util.ColorUtil;
import sh.tomcat.kittywathe.util.MapSyncPayloadBuilder;
import sh.tomcat.kittywathe.util.ServerReference;

public class MapDefinitionsReloader implements SimpleSynchronousResourceReloadListener {

    @Override
    public class_2960 getFabricId() {
        return Kittywathe.id("map_defs");
    }

    @Override
    public void method_14491(@NotNull class_3300 manager) {
        // Clearing first means maps from removed files disappear; the registry is empty while
        // parsing runs.
        MapRegistry.clear();

        Map<class_2960, class_3298> resources = manager.method_14488("maps", id ->
                id.method_12832().endsWith(".json")
        );

        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            try (InputStreamReader reader = new InputStreamReader(
                    entry.getValue().method_14482(), StandardCharsets.UTF_8
            )) {
                JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();

                String name = obj.get("name").getAsString();
                class_2960 structure = class_2960.method_60654(obj.get("structure").getAsString());
                int color = ColorUtil.hexColor(obj.get("color").getAsString());
                // Files without a position sort after every positioned map, then by name.
                int position = obj.has("position") ? obj.get("position").getAsInt() : Integer.MAX_VALUE;

                MapRegistry.register(name, structure, color, position);

            } catch (Exception e) {
                // A missing key or bad value in one file only skips that map; the rest still load.
                System.err.println("[kittyWathe/ERROR] Failed to load map def " + entry.getKey() + ": " + e.getMessage());
            }
        }

        MapRegistry.sort();

        // Broadcast updated maps to all online players
        try {
            final MinecraftServer server = ServerReference.get();

            // A null server becomes an exception so it shares the log line below; the reloaded
            // registry stays in place either way.
            if (server == null) {
                throw new IllegalStateException("ServerReference is null");
            } else {
                MapSyncPayload payload = MapSyncPayloadBuilder.buildMapSyncPayload();
                for (class_3222 player : server.method_3760().method_14571()) {
                    ServerPlayNetworking.send(player, payload);
                }
            }
        } catch (Exception e) {
            System.err.println("[kittyWathe/ERROR] An error occurred whilst sending reload packets: " + e.getMessage());
        }
    }
}
