// Stand-in for Wathe's LimitedInventoryScreen, the inventory players have during a round.
package dev.doctor4t.wathe.client.gui.screen.ingame;

import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;

public class LimitedInventoryScreen extends LimitedHandledScreen<class_1723> {
    public LimitedInventoryScreen() {
        super(new class_1723(), new class_1661(), class_2561.method_43470("Limited inventory"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }
}
