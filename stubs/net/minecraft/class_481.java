// Stand-in for Minecraft's CreativeInventoryScreen (class_481) and its CreativeScreenHandler (class_483).
package net.minecraft;

public class class_481 extends class_485<class_481.class_483> {
    public class_481() {
        super(new class_483(), new class_1661(), class_2561.method_43470("Creative"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    public static class class_483 {
    }
}
