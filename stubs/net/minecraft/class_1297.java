// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    class_1937 world;
    public double x;
    public double y;
    public double z;

    public class_1297(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Only leaves the world's list; Minecraft also marks the entity removed.
     */
    public void method_31472() {
        if (world != null) world.entities.remove(this);
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.getServer() : null;
    }
}
