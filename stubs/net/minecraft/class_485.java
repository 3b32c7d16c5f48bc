// Stand-in for Minecraft's AbstractInventoryScreen (class_485).
package net.minecraft;

public class class_485<T> extends class_465<T> {
    public class_485(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
