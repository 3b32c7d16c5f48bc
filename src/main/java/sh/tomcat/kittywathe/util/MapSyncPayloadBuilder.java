/*
 * Builds a new map sync payload by copying each registered map's name, colour and position into
 * payload data records, in the order the registry returns them.
 */
package sh.tomcat.kittywathe.util;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.map.MapEntry;
import sh.tomcat.kittywathe.map.MapRegistry;
import sh.tomcat.kittywathe.network.MapSyncPayload;

public class MapSyncPayloadBuilder {
    @Contract(" -> new")
    public static @NotNull MapSyncPayload buildMapSyncPayload() {
        List<MapSyncPayload.MapData> data = new ArrayList<>();
        // If the registry has no maps, the payload carries an empty list.
        for (MapEntry map : MapRegistry.getMaps()) {
            data.add(new MapSyncPayload.MapData(map.name(), map.color(), map.position()));
        }
        return new MapSyncPayload(data);
    }
}
