/*
 * A 16 px button that opens MapSelectScreen when pressed. It is drawn as a slot texture behind a
 * vote icon, with a green highlight and a tooltip while the pointer is over it.
 */
package sh.tomcat.kittywathe.client.gui.widget;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;
import sh.tomcat.kittywathe.client.gui.MapSelectScreen;
import sh.tomcat.kittywathe.util.ColorUtil;

public class VoteChangeButtonWidget extends class_4185 {
    private static final class_2960 SLOT_TEXTURE = Kittywathe.id("textures/gui/vote_slot.png");
    private static final class_2960 ICON_TEXTURE = Kittywathe.id("textures/gui/vote_icon.png");

    public static final int VOTE_CHANGE_WIDGET_X = 10;
    /**
     * The y position moves down from 10 to 40 when a mod with id starexpress is loaded.
     */
    public static final int VOTE_CHANGE_WIDGET_Y = FabricLoader.getInstance().isModLoaded("starexpress") ? 40 : 10;

    public VoteChangeButtonWidget(int x, int y) {
        super(x, y, 16, 16, class_2561.method_43473(), button -> class_310.method_1551().method_1507(new MapSelectScreen()), field_40754);
    }

    @Override
    protected void method_48579(@NotNull class_332 context, int mouseX, int mouseY, float delta) {
        // The 30 px slot is offset by 7 px on each side so it centers behind the 16 px icon:
        // 7+16+7 = 30.
        context.method_25290(SLOT_TEXTURE, method_46426() - 7, method_46427() - 7, 0.0F, 0.0F, 30, 30, 30, 30);

        context.method_25290(ICON_TEXTURE, method_46426(), method_46427(), 0.0F, 0.0F, 16, 16, 16, 16);

        if (method_49606()) {
            drawHighlight(context, method_46426(), method_46427());
            context.method_51438(class_310.method_1551().field_1772, class_2561.method_43471("gui.kittywathe.vote.tooltip.change"), mouseX, mouseY);
        }
    }

    private void drawHighlight(@NotNull class_332 context, int x, int y) {
        // The highlight covers only the 16 px icon area, not the larger slot behind it.
        int color = ColorUtil.hexColor("#5cfa8649");
        context.method_25296(x, y, x + 16, y + 16, color, color);
    }
}
