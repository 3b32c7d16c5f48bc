/*
 * A network payload that holds a single map index under the map_winner identifier.
 */
package sh.tomcat.kittywathe.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record MapWinnerPayload(
        int mapIndex
) implements class_8710 {

    public static final class_8710.class_9154<MapWinnerPayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("map_winner"));

    /**
     * Built from one int field codec. It writes mapIndex, and decoding passes the read value to
     * the constructor. It uses the same field codec as SelectMapPayload, so both indices travel
     * the same way.
     */
    public static final class_9139<class_9129, MapWinnerPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675,
                    MapWinnerPayload::mapIndex,
                    MapWinnerPayload::new
            );

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
