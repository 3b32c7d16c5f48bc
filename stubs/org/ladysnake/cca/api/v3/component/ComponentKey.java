// Stand-in for Cardinal Components' ComponentKey: one component of a kind per world, made on first use.
package org.ladysnake.cca.api.v3.component;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.class_1937;

public final class ComponentKey<C> {
    private final Function<class_1937, C> factory;
    private final Map<class_1937, C> components = new WeakHashMap<>();

    public ComponentKey(Function<class_1937, C> factory) {
        this.factory = factory;
    }

    public synchronized C get(class_1937 world) {
        return components.computeIfAbsent(world, factory);
    }
}
