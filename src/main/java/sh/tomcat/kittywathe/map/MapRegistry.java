/*
 * Keeps the loaded maps in one static list that the reloader clears, fills and sorts; list indices
 * identify maps, so they only hold until the next reload.
 */
package sh.tomcat.kittywathe.map;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class MapRegistry {

    private static final List<MapEntry> MAPS = new ArrayList<>();

    public static void register(String name, class_2960 structureId, int color, int position) {
        MAPS.add(new MapEntry(name, structureId, color, position));
    }

    public static void sort() {
        // Position ascending, then name ignoring case: (2, "Docks"), (none, "Attic"), (2, "bank")
        // sort to bank, Docks, Attic.
        MAPS.sort((a, b) -> {
            int posCompare = Integer.compare(a.position(), b.position());
            if (posCompare != 0) return posCompare;
            return a.name().compareToIgnoreCase(b.name());
        });
    }

    public static void clear() {
        MAPS.clear();
    }

    public static List<MapEntry> getMaps() {
        // Returns the live list, so callers see later reloads.
        return MAPS;
    }

    public static MapEntry getMap(int index) {
        return MAPS.get(index);
    }
}
