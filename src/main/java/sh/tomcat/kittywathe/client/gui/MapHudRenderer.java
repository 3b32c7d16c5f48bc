/*
 * Draws the current map's label and name near the bottom-right corner, fading them out as the
 * display time runs down. The display flag, map index and remaining ticks come from
 * ClientMapState, and the map's name and color come from ClientMapRegistry. The remaining-tick
 * count is turned into an alpha byte that is ORed onto both text colors.
 */
package sh.tomcat.kittywathe.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.map.ClientMapRegistry;
import sh.tomcat.kittywathe.client.util.ClientMapState;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.util.ColorUtil;

/**
 * Renders the current map name in the bottom-right corner during gameplay.
 * The display fades out over the last {@link ClientConfig#mapHudFadeTicks} ticks.
 */
public class MapHudRenderer {

    public static void render(class_332 context, float ignoredTickDelta) {
        if (!ClientMapState.shouldDisplay()) return;

        int mapIndex = ClientMapState.getCurrentMapIndex();
        // An index outside the registry (for example before the map list has synced) skips drawing
        // instead of failing on the list lookup.
        if (mapIndex < 0 || mapIndex >= ClientMapRegistry.getMaps().size()) return;

        MapSyncPayload.MapData map = ClientMapRegistry.getMaps().get(mapIndex);
        class_310 client = class_310.method_1551();
        class_327 renderer = client.field_1772;

        int remaining = ClientMapState.getDisplayTicks();
        float alpha;
        if (remaining <= ClientConfig.mapHudFadeTicks) {
            // Alpha stays 1.0 until the remaining ticks reach the fade window and then falls
            // linearly, e.g. 10 of 40 fade ticks gives 0.25, which becomes alpha 63.
            alpha = (float) remaining / ClientConfig.mapHudFadeTicks;
        } else {
            alpha = 1.0f;
        }

        int alphaInt = (int) (alpha * 255);
        // Skipping at zero alpha keeps a fully faded frame from drawing anything.
        if (alphaInt <= 0) return;

        String label = class_2561.method_43471("gui.kittywathe.vote.current_map").getString();
        String mapName = map.name();
        // The map color's own alpha byte is masked off so the computed fade alpha can be ORed into
        // the top byte.
        int mapColor = map.color() & 0x00FFFFFF;

        int labelWidth = renderer.method_1727(label);
        int nameWidth = renderer.method_1727(mapName);
        int maxWidth = Math.max(labelWidth, nameWidth);

        // Position at bottom-right, above the hotbar
        int x = context.method_51421() - maxWidth - 14;
        int y = context.method_51443() - 28;

        // "Current map:" label in gray (#aaa)
        int labelColor = (alphaInt << 24) | ColorUtil.hexColor("#aaa", false);
        context.method_27535(renderer, class_2561.method_43470(label), x, y, labelColor);

        // Map name in its color
        int nameColor = (alphaInt << 24) | mapColor;
        context.method_27535(renderer, class_2561.method_43470(mapName), x, y + 10, nameColor);
    }
}
