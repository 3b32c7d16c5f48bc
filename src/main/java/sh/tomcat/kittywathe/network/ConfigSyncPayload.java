/*
 * Carries four config values, two map HUD tick counts and two voting flags, as a network payload.
 * fromConfig copies them out of a KittyConfig into the record. CODEC writes and reads the fields
 * in declaration order and rebuilds the record through its constructor.
 */
package sh.tomcat.kittywathe.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;
import sh.tomcat.kittywathe.config.KittyConfig;

public record ConfigSyncPayload(
        int mapHudDurationTicks,
        int mapHudFadeTicks,
        boolean votingEnabled,
        boolean randomMapButton
) implements class_8710 {

    /**
     * The config_sync identifier, returned by method_56479 to mark this payload type.
     */
    public static final class_8710.@NotNull class_9154<ConfigSyncPayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("config_sync"));

    /**
     * The field order here must match the constructor's parameter order, because the decoded
     * values are handed to ConfigSyncPayload::new by position.
     */
    public static final class_9139<class_9129, ConfigSyncPayload> CODEC =
            class_9139.method_56905(
                    class_9135.field_48550,
                    ConfigSyncPayload::mapHudDurationTicks,
                    class_9135.field_48550,
                    ConfigSyncPayload::mapHudFadeTicks,
                    class_9135.field_48547,
                    ConfigSyncPayload::votingEnabled,
                    class_9135.field_48547,
                    ConfigSyncPayload::randomMapButton,
                    ConfigSyncPayload::new
            );

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static @NotNull ConfigSyncPayload fromConfig(@NotNull KittyConfig c) {
        return new ConfigSyncPayload(
                c.mapHudDurationTicks,
                c.mapHudFadeTicks,
                c.votingEnabled,
                c.randomMapButton
        );
    }
}
