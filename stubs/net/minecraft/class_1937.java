// Stand-in for Minecraft's World (class_1937): block states by position and a list of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class class_1937 {
    private final Map<Pos, class_2680> blocks = new ConcurrentHashMap<>();
    final List<class_1297> entities = new CopyOnWriteArrayList<>();
    private final class_5819 random = new class_5819();

    /** A position as a map key; a BlockPos may be mutable. */
    private record Pos(int x, int y, int z) {
    }

    private static Pos key(class_2338 pos) {
        return new Pos(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** Unset positions are air. */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(key(pos), class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26215()) blocks.remove(key(pos));
        else blocks.put(key(pos), state);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.contains(entity.x, entity.y, entity.z) && predicate.test(type.cast(entity)))
                found.add(type.cast(entity));
        }
        return found;
    }

    public class_5819 method_8409() {
        return random;
    }

    /** Adds an entity to this world (host). */
    public <T extends class_1297> T spawn(T entity) {
        entity.world = this;
        entities.add(entity);
        return entity;
    }

    public List<class_1297> entities() {
        return entities;
    }
}
