// Stand-in for Wathe's WatheGameModes.
package dev.doctor4t.wathe.api;

import net.minecraft.class_2960;

public final class WatheGameModes {
    public static final GameMode MURDER = new GameMode(class_2960.method_60655("wathe", "murder"), 4);
    public static final GameMode LOOSE_ENDS = new GameMode(class_2960.method_60655("wathe", "loose_ends"), 3);
}
