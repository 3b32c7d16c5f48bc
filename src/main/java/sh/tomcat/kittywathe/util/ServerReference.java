/*
 * Holds one static server reference; get returns null until set is first called.
 */
package sh.tomcat.kittywathe.util;

import net.minecraft.server.MinecraftServer;

public class ServerReference {
    private static MinecraftServer server;

    public static MinecraftServer get() {
        return server;
    }

    public static void set(MinecraftServer server) {
        ServerReference.server = server;
    }
}
