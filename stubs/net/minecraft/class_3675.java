// Stand-in for Minecraft's InputUtil (class_3675): the keys held down now, set by the host.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3675 {
    private static final Set<Integer> HELD = ConcurrentHashMap.newKeySet();

    public enum class_307 {
        field_1668
    }

    public record class_306(class_307 type, int code) {
        public int method_1444() {
            return code;
        }
    }

    public static boolean method_15987(long window, int code) {
        return HELD.contains(code);
    }

    public static void setHeld(int code, boolean held) {
        if (held) HELD.add(code);
        else HELD.remove(code);
    }
}
