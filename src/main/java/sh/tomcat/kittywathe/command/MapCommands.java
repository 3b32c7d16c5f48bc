/*
 * Registers "kitty maps list" behind source.method_9259(2). It prints a header with the number of
 * maps from MapRegistry.getMaps. Each map then gets a line with its name in its own color, an
 * arrow, and its structureId in grey.
 */
package sh.tomcat.kittywathe.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.map.MapEntry;
import sh.tomcat.kittywathe.map.MapRegistry;

public class MapCommands {

    public static void register(@NotNull CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("kitty")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("maps")
                    .then(class_2170.method_9247("list")
                        .executes(ctx -> {
                            List<MapEntry> maps = MapRegistry.getMaps();
                            // An empty registry gives one message and returns 0.
                            if (maps.isEmpty()) {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("No maps loaded."), false);
                                return 0;
                            }

                            ctx.getSource().method_9226(() ->
                                class_2561.method_43470("Loaded maps (" + maps.size() + "):"), false);

                            for (MapEntry map : maps) {
                                // Masking keeps the low 24 bits, which drops any top byte. For
                                // example, 0xFF55AA33 becomes 0x55AA33.
                                int color = map.color() & 0xFFFFFF;
                                // The grey suffix is appended as a sibling, so it keeps its own
                                // 0xAAAAAA color and not the map's color.
                                ctx.getSource().method_9226(() ->
                                    class_2561.method_43470(" " + map.name()).method_54663(color)
                                        .method_10852(class_2561.method_43470(" \u2192 " + map.structureId()).method_54663(0xAAAAAA)), false);
                            }
                            return 1;
                        })
                    )
                )
        );
    }

}
