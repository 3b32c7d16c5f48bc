// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

public class class_1657 extends class_1297 {
    private final String name;

    /**
     * Plain name string, no game profile.
     */
    public class_1657(String name, double x, double y, double z) {
        super(x, y, z);
        this.name = name;
    }

    public String name() {
        return name;
    }
}
