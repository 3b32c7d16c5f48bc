/*
 * Draws a centered panel that lists each synced map as a colored button, with a small grid of
 * voter heads on each button and an optional random-map button. render reads the map list from
 * ClientMapRegistry and the random-button setting from ClientConfig. It chooses one or two
 * columns, sizes the panel from the row count, and calls renderButton for each slot. renderButton
 * paints the button and asks ClientVoteState for the voters of that map index, using -1 for the
 * random button.
 */
package sh.tomcat.kittywathe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_7532;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;
import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.map.ClientMapRegistry;
import sh.tomcat.kittywathe.client.util.ClientVoteState;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.util.ColorUtil;

public class VoteViewOverlay {
    private static final int BUTTON_WIDTH = 180;
    private static final int BUTTON_HEIGHT = 28;
    private static final int BUTTON_SPACING_X = 10;
    private static final int BUTTON_SPACING_Y = 8;
    private static final int PANEL_PADDING = 20;
    private static final int HEAD_SIZE = 8;
    private static final int HEAD_SPACING = 2;
    private static final int HEAD_GRID_COLS = 3;
    private static final int HEAD_GRID_ROWS = 2;
    private static final int MAX_VISIBLE_HEADS = HEAD_GRID_COLS * HEAD_GRID_ROWS;
    /**
     * Head grid width: 3 heads of 8 px with 2 px gaps make 28 px, plus 1 px of outline on each
     * side, so 30 px.
     */
    private static final int HEAD_AREA_WIDTH = HEAD_GRID_COLS * (HEAD_SIZE + HEAD_SPACING) - HEAD_SPACING + 2;
    private static final int TWO_COLUMN_MIN_WIDTH = 450;
    private static final int RANDOM_ICON_SIZE = 16;
    private static final class_2960 RANDOM_ICON = Kittywathe.id("textures/gui/random_map.png");

    /**
     * ClientVoteState is queried with this value the same way as with a map index, so it must stay
     * outside the range of real list positions, which start at 0.
     */
    private static final int RANDOM_MAP_INDEX = -1;

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        List<MapSyncPayload.MapData> maps = ClientMapRegistry.getMaps();
        class_327 renderer = client.field_1772;
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        // With no maps, only a centered message is drawn, with no panel and no buttons.
        if (maps.isEmpty()) {
            context.method_27534(renderer, class_2561.method_43471("gui.kittywathe.vote.no_maps").method_54663(ColorUtil.hexColor("#f55", false)), screenWidth / 2, screenHeight / 2, ColorUtil.hexColor("#fff"));
            return;
        }

        boolean showRandom = ClientConfig.randomMapButton;
        boolean evenMaps = maps.size() % 2 == 0;
        // Two columns need at least 450 px of screen width and more than one map; otherwise every
        // button stacks in a single column.
        boolean twoCol = screenWidth >= TWO_COLUMN_MIN_WIDTH && maps.size() > 1;
        // Rows round up in two columns: 5 maps give (5+1)/2 = 3 rows. Those 3 rows span 3*36-8 =
        // 100 px, because the last row has no trailing spacing.
        int rows = twoCol ? (maps.size() + 1) / 2 : maps.size();
        int totalMapHeight = rows * (BUTTON_HEIGHT + BUTTON_SPACING_Y) - BUTTON_SPACING_Y;
        // With an odd map count in two columns the random button fills the free slot of the last row
        int randomExtra = (showRandom && (!twoCol || evenMaps)) ? (BUTTON_HEIGHT + BUTTON_SPACING_Y) : 0;
        int totalHeight = totalMapHeight + randomExtra;
        int contentWidth = twoCol ? (2 * BUTTON_WIDTH + BUTTON_SPACING_X) : BUTTON_WIDTH;

        int startY = (screenHeight - totalHeight) / 2;
        int startX = (screenWidth - contentWidth) / 2;

        int panelX = startX - PANEL_PADDING;
        // The panel extends 20 px above the padding to make room for the title at panelY+12 and
        // the separator line at panelY+24.
        int panelY = startY - PANEL_PADDING - 20;
        int panelW = contentWidth + PANEL_PADDING * 2;
        int panelH = totalHeight + PANEL_PADDING * 2 + 20;

        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, ColorUtil.hexColor("#1a1a2ecc"));
        context.method_49601(panelX, panelY, panelW, panelH, ColorUtil.hexColor("#4a4a6a"));
        // A second outline, 1 px inside the first, gives the border a light inner edge.
        context.method_49601(panelX + 1, panelY + 1, panelW - 2, panelH - 2, ColorUtil.hexColor("#fff3"));

        class_2561 title = class_2561.method_43471("gui.kittywathe.vote.title.voted");
        context.method_27534(renderer, title, screenWidth / 2, panelY + 12, ColorUtil.hexColor("#e0e0e0"));

        int sepY = panelY + 24;
        context.method_25294(panelX + 10, sepY, panelX + panelW - 10, sepY + 1, ColorUtil.hexColor("#fff4"));

        if (twoCol) {
            for (int i = 0; i < maps.size(); i++) {
                MapSyncPayload.MapData map = maps.get(i);
                int col = i % 2;
                int row = i / 2;
                int x = startX + col * (BUTTON_WIDTH + BUTTON_SPACING_X);
                int y = startY + row * (BUTTON_HEIGHT + BUTTON_SPACING_Y);

                // The map's list index is passed through so the button shows the voters recorded
                // for that same index.
                renderButton(context, renderer, client, x, y, BUTTON_WIDTH, map.name(), map.color(), i, false);
            }

            if (showRandom) {
                if (evenMaps) {
                    // With an even count every row is full, so the random button gets its own row
                    // below, spanning both columns.
                    int randomY = startY + totalMapHeight + BUTTON_SPACING_Y;
                    renderButton(context, renderer, client, startX, randomY, contentWidth, class_2561.method_43471("gui.kittywathe.vote.random").getString(), ColorUtil.hexColor("#888f"), RANDOM_MAP_INDEX, true);
                } else {
                    // With an odd count, maps.size()/2 is the index of the last, half-filled row.
                    // For example, 5 maps put map 4 at row 2, column 0, and the random button at
                    // row 2, column 1.
                    int lastRow = maps.size() / 2;
                    int x = startX + BUTTON_WIDTH + BUTTON_SPACING_X;
                    int y = startY + lastRow * (BUTTON_HEIGHT + BUTTON_SPACING_Y);

                    renderButton(context, renderer, client, x, y, BUTTON_WIDTH, class_2561.method_43471("gui.kittywathe.vote.random").getString(), ColorUtil.hexColor("#888f"), RANDOM_MAP_INDEX, true);
                }
            }
        } else {
            for (int i = 0; i < maps.size(); i++) {
                MapSyncPayload.MapData map = maps.get(i);
                int y = startY + i * (BUTTON_HEIGHT + BUTTON_SPACING_Y);

                renderButton(context, renderer, client, startX, y, BUTTON_WIDTH, map.name(), map.color(), i, false);
            }

            if (showRandom) {
                int randomY = startY + totalMapHeight + BUTTON_SPACING_Y;
                renderButton(context, renderer, client, startX, randomY, BUTTON_WIDTH, class_2561.method_43471("gui.kittywathe.vote.random").getString(), ColorUtil.hexColor("#888f"), RANDOM_MAP_INDEX, true);
            }
        }
    }

    private static void renderButton(@NotNull class_332 context, class_327 renderer, class_310 client, int x, int y, int width, String name, int baseColor, int mapIndex, boolean isRandom) {
        int r = (baseColor >> 16) & 0xFF;
        int g = (baseColor >> 8) & 0xFF;
        int b = baseColor & 0xFF;

        // The fill keeps the map color's RGB but replaces its alpha with 0x99, so any alpha in
        // baseColor has no effect.
        int bgColor = 0x99000000 | (r << 16) | (g << 8) | b;

        // Drawing order matters: first a shadow offset by 2 px, then the colored fill, then a
        // faint white sheen over the top half, and the border last so it sits on top.
        context.method_25294(x + 2, y + 2, x + width + 2, y + BUTTON_HEIGHT + 2, ColorUtil.hexColor("#0004"));
        context.method_25294(x, y, x + width, y + BUTTON_HEIGHT, bgColor);
        context.method_25294(x, y, x + width, y + BUTTON_HEIGHT / 2, 0x22000000 | ColorUtil.hexColor("#fff", false));

        // The border brightens each channel by 40, capped at 255. For example, 0xFF3050 becomes
        // 255,88,120 with alpha 0x66.
        int borderColor = 0x66000000 | (Math.min(255, r + 40) << 16) | (Math.min(255, g + 40) << 8) | Math.min(255, b + 40);
        context.method_49601(x, y, width, BUTTON_HEIGHT, borderColor);

        if (isRandom) {
            int iconX = x + 6;
            int iconY = y + 6;
            RenderSystem.enableBlend();
            // The icon is drawn twice: first darkened and shifted by one pixel as a shadow, then
            // at full color. The shader color must be reset before the second draw, or the icon
            // and any later drawing would stay tinted.
            RenderSystem.setShaderColor(0.15f, 0.15f, 0.15f, 0.8f);
            context.method_25290(RANDOM_ICON, iconX + 1, iconY + 1, 0.0f, 0.0f, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            context.method_25290(RANDOM_ICON, iconX, iconY, 0.0f, 0.0f, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE);
            RenderSystem.disableBlend();
        }

        int textX = x + 6;
        if (isRandom) textX = x + 6 + RANDOM_ICON_SIZE + 4;
        context.method_27535(renderer, class_2561.method_43470(name), textX, y + 10, ColorUtil.hexColor("#fff"));

        List<UUID> voters = ClientVoteState.getVotersForMap(mapIndex);

        int headAreaHeight = HEAD_GRID_ROWS * (HEAD_SIZE + HEAD_SPACING) - HEAD_SPACING;
        int headStartX = x + width - HEAD_AREA_WIDTH - 6;
        // The head grid is 2*10-2 = 18 px tall and is centered in the 28 px button, so it starts 5
        // px below the button's top.
        int headStartY = y + (BUTTON_HEIGHT - headAreaHeight) / 2;

        int totalVoters = voters.size();
        boolean hasOverflow = totalVoters > MAX_VISIBLE_HEADS;
        // Up to six voters fill the grid. With more than six, only five heads are shown and the
        // sixth slot becomes a counter.
        int headsToShow = hasOverflow ? MAX_VISIBLE_HEADS - 1 : totalVoters;

        // Every slot gets an empty outline first, so the full grid stays visible when there are
        // fewer voters.
        for (int row = 0; row < HEAD_GRID_ROWS; row++) {
            for (int col = 0; col < HEAD_GRID_COLS; col++) {
                int slotX = headStartX + col * (HEAD_SIZE + HEAD_SPACING);
                int slotY = headStartY + row * (HEAD_SIZE + HEAD_SPACING);
                context.method_49601(slotX - 1, slotY - 1, HEAD_SIZE + 2, HEAD_SIZE + 2, ColorUtil.hexColor("#fff4"));
            }
        }

        for (int i = 0; i < headsToShow; i++) {
            int col = i % HEAD_GRID_COLS;
            int row = i / HEAD_GRID_COLS;
            int headX = headStartX + col * (HEAD_SIZE + HEAD_SPACING);
            int headY = headStartY + row * (HEAD_SIZE + HEAD_SPACING);

            UUID voterUuid = voters.get(i);
            // A voter whose UUID cannot be resolved here, or any voter when method_1562 returns
            // null, leaves the slot as a bare outline but still uses up that grid position.
            class_640 entry = client.method_1562() != null ? client.method_1562().method_2871(voterUuid) : null;

            if (entry != null) {
                context.method_25294(headX - 1, headY - 1, headX + HEAD_SIZE + 1, headY + HEAD_SIZE + 1, ColorUtil.hexColor("#000"));
                class_7532.method_44443(context, entry.method_52810().comp_1626(), headX, headY, HEAD_SIZE);
            }
        }

        if (hasOverflow) {
            // The last grid slot shows the number of voters that did not fit
            int lastSlot = MAX_VISIBLE_HEADS - 1;
            int lastRow = lastSlot / HEAD_GRID_COLS;
            int overflowCol = lastSlot % HEAD_GRID_COLS;

            int overflowX = headStartX + overflowCol * (HEAD_SIZE + HEAD_SPACING);
            int overflowY = headStartY + lastRow * (HEAD_SIZE + HEAD_SPACING);

            // With 8 voters, five heads are shown and slot 5 (row 1, column 2) reads +3.
            int extraCount = totalVoters - (MAX_VISIBLE_HEADS - 1);

            context.method_25294(overflowX - 1, overflowY - 1, overflowX + HEAD_SIZE + 1, overflowY + HEAD_SIZE + 1, ColorUtil.hexColor("#333"));
            context.method_49601(overflowX - 1, overflowY - 1, HEAD_SIZE + 2, HEAD_SIZE + 2, ColorUtil.hexColor("#fff6"));
            String overflowText = "+" + extraCount;
            // The counter is drawn at half scale around the slot center. The transform is pushed
            // before and popped after so the scaling does not carry over to later drawing.
            context.method_51448().method_22903();
            context.method_51448().method_46416(overflowX + HEAD_SIZE / 2.0f, overflowY + HEAD_SIZE / 2.0f, 0.0f);
            context.method_51448().method_22905(0.5f, 0.5f, 1.0f);
            // At half scale, y -4 lifts the text by 2 screen pixels so it sits roughly centered on
            // the slot.
            context.method_27534(renderer, class_2561.method_43470(overflowText), 0, -4, ColorUtil.hexColor("#fff"));
            context.method_51448().method_22909();
        }
    }
}
