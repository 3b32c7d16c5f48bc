// Stand-in for Wathe's RoleAnnouncementTexts.
package dev.doctor4t.wathe.client.gui;

public final class RoleAnnouncementTexts {
    public static final RoleAnnouncementText CIVILIAN = new RoleAnnouncementText("civilian");

    public record RoleAnnouncementText(String name) {
    }
}
