// Stand-in for Minecraft's survival InventoryScreen (class_490).
package net.minecraft;

public class class_490 extends class_485<class_1723> implements class_518 {
    public class_490() {
        super(new class_1723(), new class_1661(), class_2561.method_43470("Inventory"));
    }

    @Override
    protected void method_25426() {
        // Unlike Minecraft, adds no recipe book.
        super.method_25426();
    }
}
