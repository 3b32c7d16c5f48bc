/*
 * A network payload carrying a single map index under the select_map identifier.
 */
package sh.tomcat.kittywathe.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record SelectMapPayload(
        int mapIndex
) implements class_8710 {

    public static final class_8710.class_9154<SelectMapPayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("select_map"));

    /**
     * Uses the same int field codec as MapWinnerPayload. Only the ID, select_map, tells the two
     * payloads apart.
     */
    public static final class_9139<class_9129, SelectMapPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675,
                    SelectMapPayload::mapIndex,
                    SelectMapPayload::new
            );

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
