// Stand-in for Wathe's RoundTextRenderer: counts the round's end text down on client ticks, and draws
// Wathe's lobby line on the HUD.
package dev.doctor4t.wathe.client.gui;

import dev.doctor4t.wathe.cca.GameWorldComponent;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class RoundTextRenderer {
    private static int endTime;

    public static void startWelcome(RoleAnnouncementTexts.RoleAnnouncementText role, int killers, int targets) {
    }

    public static void startEnd() {
        endTime = 60;
    }

    public static void tick() {
        if (endTime > 0) endTime--;
    }

    /** While the local player is in the world and no round runs: the auto start text, top centre. */
    public static void renderLobby(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || GameWorldComponent.KEY.get(client.field_1687).isRunning()) return;
        context.method_27534(client.field_1772, class_2561.method_43471("lobby.autostart.active"), context.method_51421() / 2, 4, 0xFFFFFFFF);
    }
}
