// Stand-in for Minecraft's StructureTemplate (class_3499): a size and the blocks at their offsets.
package net.minecraft;

import java.util.Map;

public class class_3499 {
    private final class_2382 size;
    private final Map<class_2382, class_2680> blocks;

    public class_3499(class_2382 size, Map<class_2382, class_2680> blocks) {
        this.size = size;
        this.blocks = blocks;
    }

    public class_2382 method_15160() {
        return size;
    }

    /** Sets every block of the template at pos plus its offset. */
    public boolean method_15172(class_3218 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
        blocks.forEach((offset, state) -> world.method_8652(
                pos.method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260()), state, flags));
        return true;
    }
}
