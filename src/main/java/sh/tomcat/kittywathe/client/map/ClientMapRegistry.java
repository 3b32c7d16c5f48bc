/*
 * Holds the map list most recently received by the client; update replaces it with a copy, and
 * getMaps returns that stored list itself.
 */
package sh.tomcat.kittywathe.client.map;

import java.util.ArrayList;
import java.util.List;

import sh.tomcat.kittywathe.network.MapSyncPayload;

public class ClientMapRegistry {
    private static List<MapSyncPayload.MapData> maps = new ArrayList<>();

    public static void update(List<MapSyncPayload.MapData> newMaps) {
        maps = new ArrayList<>(newMaps);
    }

    public static List<MapSyncPayload.MapData> getMaps() {
        return maps;
    }
}
