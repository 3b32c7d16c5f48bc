// Stand-in for Minecraft's PlayerSkinDrawer (class_7532): a head is a plain square coloured from the skin id.
package net.minecraft;

public final class class_7532 {
    private class_7532() {
    }

    /** Draws the head as an opaque square whose colour comes from the texture id's hashCode. */
    public static void method_44443(class_332 context, class_2960 texture, int x, int y, int size) {
        context.method_25294(x, y, x + size, y + size, 0xFF000000 | (texture.hashCode() & 0xFFFFFF));
    }
}
