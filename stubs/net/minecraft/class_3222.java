// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987;
    boolean disconnected;

    public class_3222(String name) {
        // Fixed start at 0, 100, 0, not the world spawn.
        super(name, 0, 100, 0);
        this.field_13987 = new class_3244(this);
    }

    public boolean method_14239() {
        return disconnected;
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
