/*
 * Holds one process-wide game mode in a static field, where null means none is active; that is
 * both the starting state and what clear restores.
 */
package sh.tomcat.kittywathe.util;

import dev.doctor4t.wathe.api.GameMode;

public class GameModeTracker {
    private static GameMode activeGameMode = null;

    public static GameMode getActiveGameMode() {
        return activeGameMode;
    }

    public static void setActiveGameMode(GameMode mode) {
        activeGameMode = mode;
    }

    public static void clearActiveGameMode() {
        activeGameMode = null;
    }
}
