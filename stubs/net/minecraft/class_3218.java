// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3485 templates;

    public class_3218(MinecraftServer server, class_3300 resources) {
        this.server = server;
        this.templates = new class_3485(resources);
    }

    /**
     * Builds a new read-only list from the entities on each call, where Minecraft returns its own
     * live player list.
     */
    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    public class_3485 method_14183() {
        return templates;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
