// Stand-in for Minecraft's Window (class_1041): a handle and a scaled size set by the host.
package net.minecraft;

public class class_1041 {
    public int scaledWidth = 480;
    public int scaledHeight = 270;

    public long method_4490() {
        return 1L;
    }
}
