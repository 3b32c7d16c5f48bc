// Stand-in for Wathe's RoundTextRenderer: counts the round's welcome and end texts down on client ticks.
package dev.doctor4t.wathe.client.gui;

public final class RoundTextRenderer {
    private static int welcomeTime;
    private static int endTime;

    public static void startWelcome(RoleAnnouncementTexts.RoleAnnouncementText role, int killers, int targets) {
        welcomeTime = 100;
    }

    public static void startEnd() {
        endTime = 60;
    }

    public static void tick() {
        if (welcomeTime > 0) welcomeTime--;
        if (endTime > 0) endTime--;
    }
}
