/*
 * An empty payload under the open_map_select identifier. Its codec wraps a single fixed instance,
 * so nothing is written and the ID alone tells the receiver which payload arrived.
 */
package sh.tomcat.kittywathe.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record OpenMapSelectPayload() implements class_8710 {

    public static final class_8710.@NotNull class_9154<OpenMapSelectPayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("open_map_select"));

    public static final class_9139<class_9129, OpenMapSelectPayload> CODEC =
            class_9139.method_56431(new OpenMapSelectPayload());

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
