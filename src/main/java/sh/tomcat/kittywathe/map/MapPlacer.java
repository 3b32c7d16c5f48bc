package sh.tomcat.kittywathe.map;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;

import org.jetbrains.annotations.NotNull;

public class MapPlacer {

    /**
     * Every map is pasted with its minimum corner at this fixed origin.
     */
    private static final class_2338 placePos = new class_2338(-57, 65, -541);
    /**
     * Layers cleared above the template's height as well.
     */
    private static final int VERTICAL_PADDING = 4;

    /**
     * Places the given map in the given world at the preset location
     * Does NOT handle ANY chunks or load / generate them
     *
     * @param world - world to place the map in
     * @param map - map to place
     */
    public static void placeMap(@NotNull class_3218 world, @NotNull MapEntry map) {
        class_3485 manager = world.method_14183();
        Optional<class_3499> template = manager.method_15094(map.structureId());
        // An unknown structure id leaves the world untouched.
        if (template.isEmpty()) return;

        // Map bounds
        class_2382 size = template.get().method_15160();
        int minX = placePos.method_10263();
        int minY = placePos.method_10264();
        int minZ = placePos.method_10260();
        int maxX = minX + size.method_10263();
        int maxY = minY + size.method_10264();
        int maxZ = minZ + size.method_10260();
        // A 30x10x20 template at (-57, 65, -541) gives x -57..-27, y 65..79 (75 plus 4 padding), z
        // -541..-521.
        class_238 area = new class_238(minX, minY, minZ, maxX, maxY + VERTICAL_PADDING, maxZ);

        List<class_1297> toRemove = world.method_8390(class_1297.class, area,
                entity -> !(entity instanceof class_1657));

        // Remove all non-player entities inside the bounds
        for (class_1297 entity : toRemove) {
            entity.method_31472();
        }

        // Clear every block inside the bounds to air
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int x = minX; x < maxX; x++) {
            for (int z = minZ; z < maxZ; z++) {
                // Starts at maxY + VERTICAL_PADDING - 1 because the loop bounds are exclusive,
                // matching the box above.
                for (int y = maxY + VERTICAL_PADDING - 1; y >= minY; y--) {
                    mutable.method_10103(x, y, z);
                    if (!world.method_8320(mutable).method_26215()) {
                        world.method_8652(mutable, class_2246.field_10124.method_9564(), 18);
                    }
                }
            }
        }

        // Paste the structure
        class_3492 placementData = new class_3492();
        template.get().method_15172(world, placePos, class_2338.field_10980, placementData, world.method_8409(), 2);

        // Remove dropped items inside bounds
        List<class_1542> items = world.method_8390(class_1542.class, area, entity -> true);
        for (class_1542 item : items) item.method_31472();

        // Set the two opposite corner blocks of the structure to air
        world.method_8652(placePos, class_2246.field_10124.method_9564(), 18);
        // The opposite corner is the origin plus size - 1 on each axis; a 30x10x20 template gives
        // offset (29, 9, 19).
        world.method_8652(placePos.method_10069(size.method_10263() - 1, size.method_10264() - 1, size.method_10260() - 1), class_2246.field_10124.method_9564(), 18);
    }

}
