// Stand-in for Wathe's LimitedHandledScreen: a handled screen centred by x and y.
package dev.doctor4t.wathe.client.gui.screen.ingame;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class LimitedHandledScreen<T> extends class_437 {
    protected int x;
    protected int y;

    public LimitedHandledScreen(T handler, class_1661 inventory, class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        x = (field_22789 - 176) / 2;
        y = (field_22790 - 90) / 2;
    }
}
