/*
 * Holds the client's current map index and a countdown of display ticks. shouldDisplay is true
 * only while both are positive, with index 0 allowed. tick counts down to zero and clear resets
 * both.
 */
package sh.tomcat.kittywathe.client.util;

public class ClientMapState {
    /**
     * -1 marks that no map is set. In that case shouldDisplay is false whatever the countdown.
     */
    private static int currentMapIndex = -1;
    private static int displayTicks = 0;

    public static void setCurrentMapIndex(int index) {
        currentMapIndex = index;
    }

    public static int getCurrentMapIndex() {
        return currentMapIndex;
    }

    public static void showForDuration(int ticks) {
        displayTicks = ticks;
    }

    public static boolean shouldDisplay() {
        return currentMapIndex >= 0 && displayTicks > 0;
    }

    public static int getDisplayTicks() {
        return displayTicks;
    }

    public static void tick() {
        // Stops at 0, so extra ticks never make the count negative.
        if (displayTicks > 0) displayTicks--;
    }

    public static void clear() {
        currentMapIndex = -1;
        displayTicks = 0;
    }
}
