/*
 * Sends a list of maps as one payload, where each map has a name, a color and a position. The
 * hand-written codec writes the list size first, then each map's three fields. Decode reads the
 * same sequence back in the same order.
 */
package sh.tomcat.kittywathe.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record MapSyncPayload(
        List<MapData> maps
) implements class_8710 {

    public record MapData(
            String name,
            int color,
            int position
    ) {}

    public static final class_8710.class_9154<MapSyncPayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("map_sync"));

    public static final class_9139<class_9129, MapSyncPayload> CODEC =
            new class_9139<>() {
                @Contract("_ -> new")
                @Override
                public @NotNull MapSyncPayload decode(@NotNull class_9129 buf) {
                    // The count sizes the list up front. A count of zero gives an empty list and
                    // reads nothing more.
                    int count = buf.method_10816();
                    List<MapData> maps = new ArrayList<>(count);

                    for (int i = 0; i < count; i++) {
                        // Reads must follow the exact order in which encode writes name, color and
                        // position, or every later field is misread.
                        String name = buf.method_19772();
                        int color = buf.readInt();
                        int position = buf.method_10816();
                        maps.add(new MapData(name, color, position));
                    }

                    return new MapSyncPayload(maps);
                }

                @Override
                public void encode(@NotNull class_9129 buf, @NotNull MapSyncPayload payload) {
                    // The list size goes first so that decode knows how many entries follow.
                    buf.method_10804(payload.maps.size());
                    for (MapData map : payload.maps) {
                        buf.method_10814(map.name);
                        buf.method_53002(map.color);
                        buf.method_10804(map.position);
                    }
                }
            };

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
