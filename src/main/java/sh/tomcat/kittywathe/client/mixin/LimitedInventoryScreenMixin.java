/*
 * Adds a VoteChangeButtonWidget to LimitedInventoryScreen at the end of method_25426, in the same
 * way as the other two inventory mixins. Because this screen extends LimitedHandledScreen, the
 * position comes from its x and y fields and not from the class_485 fields. No button is added
 * while a game is running. Debug output is printed only in a development environment.
 */
package sh.tomcat.kittywathe.client.mixin;

import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedHandledScreen;
import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedInventoryScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sh.tomcat.kittywathe.client.gui.widget.VoteChangeButtonWidget;

@Mixin(LimitedInventoryScreen.class)
public abstract class LimitedInventoryScreenMixin extends LimitedHandledScreen<class_1723> {

    /**
     * Only satisfies the LimitedHandledScreen constructor so the class compiles; the mixin is
     * applied to LimitedInventoryScreen.
     */
    public LimitedInventoryScreenMixin(class_1723 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /**
     * Runs at TAIL, so the button is placed from the x and y that method_25426 has just set.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void addVoteButton(CallbackInfo ci) {
        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            System.out.println("[kittyWathe/DEBUG] LimitedInventoryScreen.init fired! x=" + x + " y=" + y);
        }

        // The vote button is hidden while a game is running
        class_310 client = class_310.method_1551();
        // If field_1687 is null the game state cannot be read, and the button is added anyway.
        if (client.field_1687 != null && GameWorldComponent.KEY.get(client.field_1687).isRunning()) {
            return;
        }

        // Example: x = 120, y = 60 gives a button at (130, 60 + VOTE_CHANGE_WIDGET_Y).
        VoteChangeButtonWidget widget = new VoteChangeButtonWidget(
            this.x + 10,
            this.y + VoteChangeButtonWidget.VOTE_CHANGE_WIDGET_Y
        );

        this.method_37063(widget);
    }
}
