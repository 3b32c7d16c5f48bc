// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the player list of the server.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;

    public class_634(MinecraftServer server) {
        this.server = server;
    }

    public class_640 method_2871(UUID uuid) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(uuid)) return new class_640(uuid);
        }
        return null;
    }
}
