// Stand-in for Minecraft's Block (class_2248): a named block with one default state.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_2248 {
    private static final Map<String, class_2248> BY_NAME = new ConcurrentHashMap<>();
    private final String name;
    private final class_2680 defaultState = new class_2680(this);

    private class_2248(String name) {
        this.name = name;
    }

    /** The block of this name, made on first use. */
    public static class_2248 byName(String name) {
        return BY_NAME.computeIfAbsent(name, class_2248::new);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public String name() {
        return name;
    }
}
