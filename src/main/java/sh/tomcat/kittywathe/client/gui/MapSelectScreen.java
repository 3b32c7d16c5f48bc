/*
 * Builds and draws the map-vote screen from the maps in ClientMapRegistry. The init override lays
 * out one VoteMapButton per map, in one column or two, plus an optional random-map button. The
 * render override recomputes the same layout height to size the background panel behind them. Each
 * button press plays a click sound, sends a SelectMapPayload with the map's index (or -1 for
 * random) and closes the screen. Each button draws its own hover animation and a grid of voter
 * heads taken from ClientVoteState, so the layout arithmetic in the two overrides must stay in
 * step.
 */
package sh.tomcat.kittywathe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;
import net.minecraft.class_7532;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;
import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.map.ClientMapRegistry;
import sh.tomcat.kittywathe.client.util.ClientVoteState;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.network.SelectMapPayload;
import sh.tomcat.kittywathe.util.ColorUtil;

/**
 * The map voting screen.
 * Shows all available maps as colored buttons with small player head avatars
 * of their voters (up to 6 heads, or 5 with a "+N" overflow indicator).
 * Clicking a map sends a {@link SelectMapPayload} to the server.
 */
public class MapSelectScreen extends class_437 {

    private static final int BUTTON_WIDTH = 180;
    private static final int BUTTON_HEIGHT = 28;
    private static final int BUTTON_SPACING_X = 10;
    private static final int BUTTON_SPACING_Y = 8;
    private static final int PANEL_PADDING = 20;
    private static final int HEAD_SIZE = 8;
    private static final int HEAD_SPACING = 2;
    private static final int HEAD_GRID_COLS = 3;
    private static final int HEAD_GRID_ROWS = 2;
    /**
     * Six head slots (3 × 2); when there are more voters than this, the last slot is given up to
     * the "+N" counter.
     */
    private static final int MAX_VISIBLE_HEADS = HEAD_GRID_COLS * HEAD_GRID_ROWS;
    /**
     * Equals three 8-pixel heads plus two 2-pixel gaps: 3 × 8 + 2 × 2 = 28.
     */
    private static final int HEAD_AREA_WIDTH = 28;
    private static final int TWO_COLUMN_MIN_WIDTH = 450;
    private static final int RANDOM_ICON_SIZE = 16;
    private static final class_2960 RANDOM_ICON = Kittywathe.id("textures/gui/random_map.png");
    /**
     * Sent to the server as the random choice, and also used for the voter lookup and the text
     * shift that makes room for the icon.
     */
    private static final int RANDOM_MAP_INDEX = -1;
    private static final class_3414 CLICKED_SOUND = class_3417.field_14622.comp_349();

    public MapSelectScreen() {
        super(class_2561.method_43471("gui.kittywathe.vote.title"));
    }

    private List<MapSyncPayload.MapData> getMaps() {
        return ClientMapRegistry.getMaps();
    }

    private boolean useTwoColumns() {
        // Two columns need a screen at least 450 wide and more than one of the client's maps.
        return this.field_22789 >= TWO_COLUMN_MIN_WIDTH && getMaps().size() > 1;
    }

    /**
     * Two columns need half as many rows, rounded up: 5 maps give 3 rows, 4 maps give 2.
     */
    private int getRows(int mapCount) {
        if (useTwoColumns()) {
            return (mapCount + 1) / 2;
        }
        return mapCount;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        List<MapSyncPayload.MapData> maps = getMaps();
        // With no maps no buttons are added; the render override then shows the "no maps" message
        // instead.
        if (maps.isEmpty()) {
            return;
        }

        boolean showRandom = ClientConfig.randomMapButton;
        // Parity only matters in two columns: an odd count leaves the right slot of the last row
        // free for the random button, while an even count pushes it onto its own full-width row.
        boolean evenMaps = maps.size() % 2 == 0;
        boolean twoCol = useTwoColumns();
        int rows = getRows(maps.size());

        // Each row takes 36 pixels minus the trailing gap, so 3 rows give 3 × 36 − 8 = 100; the
        // random button adds another 36 only when it gets its own row.
        int totalMapHeight = rows * (BUTTON_HEIGHT + BUTTON_SPACING_Y) - BUTTON_SPACING_Y;
        int totalHeight = totalMapHeight + (showRandom && (!twoCol || evenMaps) ? BUTTON_HEIGHT + BUTTON_SPACING_Y : 0);
        // Centres the whole block vertically; the render override uses the same formula to place
        // its panel.
        int startY = (this.field_22790 - totalHeight) / 2;

        if (twoCol) {
            // Two 180-wide buttons plus a 10-pixel gap give a 370-pixel block.
            int totalWidth = BUTTON_WIDTH * 2 + BUTTON_SPACING_X;
            int startX = (this.field_22789 - totalWidth) / 2;

            for (int i = 0; i < maps.size(); i++) {
                MapSyncPayload.MapData map = maps.get(i);
                // The index is copied into a per-iteration local so each press handler captures
                // its own value.
                int index = i;
                // Maps fill left to right, then down: map 3 lands in column 1 of row 1.
                int col = i % 2;
                int row = i / 2;
                int x = startX + col * (BUTTON_WIDTH + BUTTON_SPACING_X);
                int y = startY + row * (BUTTON_HEIGHT + BUTTON_SPACING_Y);

                this.method_37063(new VoteMapButton(
                        x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43470(map.name()), map.color(), index,
                        button -> {
                            class_310.method_1551().method_1483().method_4873(
                                    class_1109.method_4758(CLICKED_SOUND, 1.0F));
                            // The server receives only the list index, so the client's map order
                            // must match the server's.
                            ClientPlayNetworking.send(new SelectMapPayload(index));
                            this.method_25419();
                        }
                ));
            }

            if (showRandom) {
                if (evenMaps) {
                    // Placed one gap below the last map row and spanning the full 370-pixel width
                    // of both columns.
                    int randomY = startY + totalMapHeight + BUTTON_SPACING_Y;
                    this.method_37063(new VoteMapButton(
                            startX, randomY, totalWidth, BUTTON_HEIGHT,
                            class_2561.method_43471("gui.kittywathe.vote.random"), ColorUtil.hexColor("#888"), RANDOM_MAP_INDEX,
                            button -> {
                                class_310.method_1551().method_1483().method_4873(
                                        class_1109.method_4758(CLICKED_SOUND, 1.0F));
                                ClientPlayNetworking.send(new SelectMapPayload(RANDOM_MAP_INDEX));
                                this.method_25419();
                            }
                    ) {
                        @Override
                        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                            super.method_48579(context, mouseX, mouseY, delta);
                            // The icon is drawn after the button body so it sits on top; the
                            // button's text already starts to the right of it.
                            renderRandomIcon(context, this);
                        }
                    });
                } else {
                    // With an odd count the last row is half full: for 5 maps, row 2 holds map 4
                    // in column 0, and the random button fills column 1.
                    int lastRow = maps.size() / 2;
                    int x = startX + BUTTON_WIDTH + BUTTON_SPACING_X;
                    int y = startY + lastRow * (BUTTON_HEIGHT + BUTTON_SPACING_Y);
                    this.method_37063(new VoteMapButton(
                            x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                            class_2561.method_43471("gui.kittywathe.vote.random"), ColorUtil.hexColor("#888"), RANDOM_MAP_INDEX,
                            button -> {
                                class_310.method_1551().method_1483().method_4873(
                                        class_1109.method_4758(CLICKED_SOUND, 1.0F));
                                ClientPlayNetworking.send(new SelectMapPayload(RANDOM_MAP_INDEX));
                                this.method_25419();
                            }
                    ) {
                        @Override
                        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                            super.method_48579(context, mouseX, mouseY, delta);
                            renderRandomIcon(context, this);
                        }
                    });
                }
            }
        } else {
            for (int i = 0; i < maps.size(); i++) {
                MapSyncPayload.MapData map = maps.get(i);
                int index = i;
                // In a single column, each map takes its own row, 36 pixels below the previous
                // one.
                int y = startY + i * (BUTTON_HEIGHT + BUTTON_SPACING_Y);

                this.method_37063(new VoteMapButton(
                        (this.field_22789 - BUTTON_WIDTH) / 2, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43470(map.name()), map.color(), index,
                        button -> {
                            class_310.method_1551().method_1483().method_4873(
                                    class_1109.method_4758(CLICKED_SOUND, 1.0F));
                            ClientPlayNetworking.send(new SelectMapPayload(index));
                            this.method_25419();
                        }
                ));
            }

            if (showRandom) {
                // The random button goes one gap below the last map, which matches the extra 36
                // pixels added to totalHeight.
                int randomY = startY + totalMapHeight + BUTTON_SPACING_Y;
                this.method_37063(new VoteMapButton(
                        (this.field_22789 - BUTTON_WIDTH) / 2, randomY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        class_2561.method_43471("gui.kittywathe.vote.random"), ColorUtil.hexColor("#888"), RANDOM_MAP_INDEX,
                        button -> {
                            class_310.method_1551().method_1483().method_4873(
                                    class_1109.method_4758(CLICKED_SOUND, 1.0F));
                            ClientPlayNetworking.send(new SelectMapPayload(RANDOM_MAP_INDEX));
                            this.method_25419();
                        }
                ) {
                    @Override
                    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                        super.method_48579(context, mouseX, mouseY, delta);
                        renderRandomIcon(context, this);
                    }
                });
            }
        }
    }

    /**
     * Renders the random map icon centered vertically on the left side of the button.
     */
    private static void renderRandomIcon(@NotNull class_332 context, @NotNull class_4185 button) {
        // The icon sits 6 pixels from the left edge and is centred vertically: a 28-high button
        // gives (28 − 16) / 2 = 6.
        int iconX = button.method_46426() + 6;
        int iconY = button.method_46427() + (button.method_25364() - RANDOM_ICON_SIZE) / 2;
        RenderSystem.enableBlend();
        // Shadow
        RenderSystem.setShaderColor(0.15f, 0.15f, 0.15f, 0.8f);
        // The shadow copy is drawn 1 pixel down and right under a dark, partly transparent tint.
        context.method_25290(RANDOM_ICON, iconX + 1, iconY + 1, 0, 0, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE);
        // Icon
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        context.method_25290(RANDOM_ICON, iconX, iconY, 0, 0, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE, RANDOM_ICON_SIZE);
        RenderSystem.disableBlend();
    }

    @Override
    public void method_25394(@NotNull class_332 context, int mouseX, int mouseY, float delta) {
        // The dim overlay is drawn first so the panel and the buttons appear above it.
        this.renderDimBackground(context);

        List<MapSyncPayload.MapData> maps = getMaps();
        if (maps.isEmpty()) {
            context.method_27534(this.field_22793,
                    class_2561.method_43471("gui.kittywathe.vote.no_maps")
                            .method_54663(ColorUtil.hexColor("#f55", false)),
                    this.field_22789 / 2, this.field_22790 / 2, ColorUtil.hexColor("#fff"));
            // Even in the empty case the superclass render still runs after the message is drawn.
            super.method_25394(context, mouseX, mouseY, delta);
            return;
        }

        boolean showRandom = ClientConfig.randomMapButton;
        boolean evenMaps = maps.size() % 2 == 0;
        boolean twoCol = useTwoColumns();
        int rows = getRows(maps.size());
        int totalMapHeight = rows * (BUTTON_HEIGHT + BUTTON_SPACING_Y) - BUTTON_SPACING_Y;
        // This must match the init layout exactly, or the panel will not line up with the buttons.
        int totalHeight = totalMapHeight + (showRandom && (!twoCol || evenMaps) ? BUTTON_HEIGHT + BUTTON_SPACING_Y : 0);

        int panelWidth = twoCol ? BUTTON_WIDTH * 2 + BUTTON_SPACING_X : BUTTON_WIDTH;
        int panelX = (this.field_22789 - panelWidth) / 2 - PANEL_PADDING;
        // The panel reaches 40 pixels above the first button: 20 of padding plus 20 for the title.
        // For one column with 3 maps and the random button, totalHeight is 136 and panelH is 136 +
        // 40 + 20 = 196.
        int panelY = (this.field_22790 - totalHeight) / 2 - PANEL_PADDING - 20;
        int panelW = panelWidth + PANEL_PADDING * 2;
        int panelH = totalHeight + PANEL_PADDING * 2 + 20;

        // Outer panel (semi-transparent dark background)
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH,
                ColorUtil.hexColor("#1a1a2ecc"));

        // Border - outline with brighter color
        context.method_49601(panelX, panelY, panelW, panelH, ColorUtil.hexColor("#4a4a6a"));

        // Inner highlight outline
        context.method_49601(panelX + 1, panelY + 1, panelW - 2, panelH - 2,
                ColorUtil.hexColor("#fff3"));

        // Title text
        context.method_27534(this.field_22793,
                this.field_22785, this.field_22789 / 2, panelY + 12, ColorUtil.hexColor("#e0e0e0"));

        // Horizontal separator under title
        int sepY = panelY + 12 + 12;
        context.method_25294(panelX + 10, sepY, panelX + panelW - 10, sepY + 1,
                ColorUtil.hexColor("#fff4"));

        // The superclass call comes last so the buttons draw on top of the panel.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Custom map button with a colored background that lightens on hover,
     * showing the heads of players who voted for this map.
     */
    private static class VoteMapButton extends class_4185 {
        private final int baseColor;
        private final int mapIndex;
        /**
         * Per-button hover progress from 0 to 1, kept across frames so the lighten and darken
         * effect animates instead of jumping.
         */
        private float hoverAnimation = 0.0f;

        public VoteMapButton(int x, int y, int width, int height,
                             class_2561 message, int color, int mapIndex,
                             class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
            this.baseColor = color;
            this.mapIndex = mapIndex;
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            class_310 client = class_310.method_1551();

            if (method_49606()) {
                // Each call with delta 1 moves the value by 0.15, so it reaches full after 7 calls
                // (1.05, clamped to 1).
                this.hoverAnimation = Math.min(1.0f, this.hoverAnimation + delta * 0.15f);
            } else {
                this.hoverAnimation = Math.max(0.0f, this.hoverAnimation - delta * 0.15f);
            }

            // Smoothstep easing
            float ease = this.hoverAnimation * this.hoverAnimation * (3.0f - 2.0f * this.hoverAnimation);

            int alpha = class_3532.method_48781(ease, 0x99, 0xDD);
            int r = (baseColor >> 16) & 0xFF;
            int g = (baseColor >> 8) & 0xFF;
            int b = baseColor & 0xFF;

            // Lighten on hover
            int rH = Math.min(255, r + (int) (ease * 40));
            int gH = Math.min(255, g + (int) (ease * 40));
            int bH = Math.min(255, b + (int) (ease * 40));

            // The masks drop any alpha byte in baseColor; the body's alpha comes only from the
            // hover value.
            int bgColor = (alpha << 24) | (rH << 16) | (gH << 8) | bH;

            // Drop shadow
            context.method_25294(method_46426() + 2, method_46427() + 2,
                    method_46426() + method_25368() + 2, method_46427() + method_25364() + 2,
                    ColorUtil.hexColor("#0004"));

            // Button body
            context.method_25294(method_46426(), method_46427(),
                    method_46426() + method_25368(), method_46427() + method_25364(),
                    bgColor);

            // Top gloss overlay
            int glossColor = (int) (0x22 * (1.0f + ease * 0.5f));
            context.method_25294(method_46426(), method_46427(),
                    method_46426() + method_25368(), method_46427() + method_25364() / 2,
                    (glossColor << 24) | ColorUtil.hexColor("#fff", false));

            // Border
            int borderAlpha = class_3532.method_48781(ease, 0x66, 0xFF);
            // The border is 40 brighter again than the hovered body on every channel, with each
            // channel capped at 255.
            int borderColor = (borderAlpha << 24) |
                    (Math.min(255, rH + 40) << 16) |
                    (Math.min(255, gH + 40) << 8) |
                    Math.min(255, bH + 40);
            context.method_49601(method_46426(), method_46427(), method_25368(), method_25364(), borderColor);

            // Text rises slightly on hover
            float textOffset = -ease;
            int textX = method_46426() + 6;
            if (mapIndex == RANDOM_MAP_INDEX) {
                int iconX = method_46426() + 6;
                // The random button's text starts 6 + 16 + 4 = 26 pixels in, clearing the icon
                // drawn after this method returns.
                textX = iconX + RANDOM_ICON_SIZE + 4;
            }
            context.method_27535(client.field_1772, method_25369(),
                    textX, (int) (method_46427() + (method_25364() - 8) / 2.0f + textOffset),
                    ColorUtil.hexColor("#fff"));

            // Player heads (3-column 2-row grid, last slot as +N overflow)
            List<UUID> voters = ClientVoteState.getVotersForMap(mapIndex);
            int headAreaHeight = 18;
            // The head grid is right-aligned, 6 pixels in from the button's right edge; its
            // 18-pixel height (two heads and one gap) gives (28 − 18) / 2 = 5 pixels above it.
            int headStartX = method_46426() + method_25368() - HEAD_AREA_WIDTH - 6;
            int headStartY = method_46427() + (method_25364() - headAreaHeight) / 2;

            int totalVoters = voters.size();
            boolean hasOverflow = totalVoters > MAX_VISIBLE_HEADS;
            // With 7 voters, 5 heads are shown and the sixth slot reads "+2"; with exactly 6
            // voters, all 6 heads are shown.
            int headsToShow = hasOverflow ? MAX_VISIBLE_HEADS - 1 : totalVoters;

            // Draw grid background for heads
            for (int row = 0; row < HEAD_GRID_ROWS; row++) {
                for (int col = 0; col < HEAD_GRID_COLS; col++) {
                    int slotX = headStartX + col * (HEAD_SIZE + HEAD_SPACING);
                    int slotY = headStartY + row * (HEAD_SIZE + HEAD_SPACING);
                    context.method_49601(slotX - 1,
                            slotY - 1,
                            HEAD_SIZE + 2,
                            HEAD_SIZE + 2,
                            ColorUtil.hexColor("#fff4")
                    );
                }
            }

            // Render player heads
            for (int i = 0; i < headsToShow; i++) {
                int col = i % HEAD_GRID_COLS;
                int row = i / HEAD_GRID_COLS;
                int headX = headStartX + col * (HEAD_SIZE + HEAD_SPACING);
                int headY = headStartY + row * (HEAD_SIZE + HEAD_SPACING);

                UUID voterUuid = voters.get(i);
                // A missing connection or an unknown UUID leaves that slot as an empty outline
                // instead of failing.
                class_640 entry = client.method_1562() != null
                        ? client.method_1562().method_2871(voterUuid)
                        : null;

                if (entry != null) {
                    context.method_25294(headX - 1, headY - 1,
                            headX + HEAD_SIZE + 1, headY + HEAD_SIZE + 1,
                            ColorUtil.hexColor("#000"));
                    class_7532.method_44443(context, entry.method_52810().comp_1626(),
                            headX, headY, HEAD_SIZE);
                }
            }

            // Overflow indicator
            if (hasOverflow) {
                int lastCol = HEAD_GRID_COLS - 1;
                int lastRow = HEAD_GRID_ROWS - 1;
                int overflowX = headStartX + lastCol * (HEAD_SIZE + HEAD_SPACING);
                int overflowY = headStartY + lastRow * (HEAD_SIZE + HEAD_SPACING);
                // Counts every voter without a head, including the one whose slot the counter took
                // over.
                int extraCount = totalVoters - headsToShow;

                context.method_25294(overflowX - 1, overflowY - 1,
                        overflowX + HEAD_SIZE + 1, overflowY + HEAD_SIZE + 1,
                        ColorUtil.hexColor("#333"));
                context.method_49601(overflowX - 1, overflowY - 1,
                        HEAD_SIZE + 2, HEAD_SIZE + 2,
                        ColorUtil.hexColor("#fff6"));

                String overflowText = "+" + extraCount;
                // The transform is pushed, moved to the centre of the slot and halved in scale, so
                // the counter fits inside an 8-pixel slot. It is popped afterwards so later
                // drawing is unaffected.
                context.method_51448().method_22903();
                float scale = 0.5f;
                context.method_51448().method_46416(
                        overflowX + HEAD_SIZE / 2.0f,
                        overflowY + HEAD_SIZE / 2.0f, 0);
                context.method_51448().method_22905(scale, scale, 1f);
                context.method_27534(client.field_1772, class_2561.method_43470(overflowText),
                        0, -4, ColorUtil.hexColor("#fff"));
                context.method_51448().method_22909();
            }
        }
    }

    protected void renderDimBackground(@NotNull class_332 context) {
        // A translucent black overlay covers the whole screen behind the panel.
        context.method_25294(0, 0, this.field_22789, this.field_22790, ColorUtil.hexColor("#000a"));
    }
}
