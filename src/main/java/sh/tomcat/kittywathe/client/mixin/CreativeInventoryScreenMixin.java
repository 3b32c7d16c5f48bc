/*
 * Adds a VoteChangeButtonWidget to class_481 each time its method_25426 finishes, unless the
 * client's GameWorldComponent reports that a game is running. The button is placed 10 to the right
 * of field_2776 and VoteChangeButtonWidget.VOTE_CHANGE_WIDGET_Y below field_2800, and is handed to
 * method_37063. In a development environment each call also prints both fields, which helps check
 * the button's placement.
 */
package sh.tomcat.kittywathe.client.mixin;

import dev.doctor4t.wathe.cca.GameWorldComponent;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_481;
import net.minecraft.class_485;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sh.tomcat.kittywathe.client.gui.widget.VoteChangeButtonWidget;

@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin extends class_485<class_481.class_483> {

    /**
     * Only here so the abstract class compiles against the class_485 constructor; the mixin is
     * applied to class_481 and is not built through this constructor.
     */
    public CreativeInventoryScreenMixin(class_481.class_483 screenHandler,
                                        class_1661 playerInventory,
                                        class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Runs at TAIL, so the button is placed from the x and y that method_25426 has just set.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void addVoteButton(CallbackInfo ci) {
        // The debug line is printed only in a development environment, so normal play prints
        // nothing on each call.
        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            System.out.println("[kittyWathe/DEBUG] CreativeInventoryScreen.init fired! x=" + field_2776 + " y=" + field_2800);
        }

        // The vote button is hidden while a game is running
        class_310 client = class_310.method_1551();
        // If field_1687 is null the running check is skipped and the button is still added.
        if (client.field_1687 != null && GameWorldComponent.KEY.get(client.field_1687).isRunning()) {
            return;
        }

        // Example: with field_2776 = 100 and field_2800 = 40 the widget sits at x = 110, y = 40 +
        // VOTE_CHANGE_WIDGET_Y.
        VoteChangeButtonWidget widget = new VoteChangeButtonWidget(
            this.field_2776 + 10,
            this.field_2800 + VoteChangeButtonWidget.VOTE_CHANGE_WIDGET_Y
        );

        this.method_37063(widget);
    }
}
