// Stand-in for Wathe's GameMode: an id and the players it needs.
package dev.doctor4t.wathe.api;

import net.minecraft.class_2960;

public class GameMode {
    public final class_2960 identifier;
    public final int minPlayerCount;

    public GameMode(class_2960 identifier, int minPlayerCount) {
        this.identifier = identifier;
        this.minPlayerCount = minPlayerCount;
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
