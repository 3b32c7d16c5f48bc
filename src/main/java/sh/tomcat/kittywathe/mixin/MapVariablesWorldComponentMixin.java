/*
 * Makes the map variables component hand out a reset template area that is derived from its stored
 * box, in place of the stored box itself.
 */
package sh.tomcat.kittywathe.mixin;

import dev.doctor4t.wathe.cca.MapVariablesWorldComponent;

import net.minecraft.class_238;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MapVariablesWorldComponent.class)
public abstract class MapVariablesWorldComponentMixin {
    @Shadow
    class_238 resetTemplateArea;

    // Raise the top of the reset area by four blocks
    @Inject(method = "getResetTemplateArea", at = @At("HEAD"), cancellable = true)
    private void expandResetArea(@NotNull CallbackInfoReturnable<class_238> cir) {
        // The value is set at HEAD, so the original getter body never runs. The stored field is
        // only read here and never assigned, so the extra height does not build up over repeated
        // calls.
        cir.setReturnValue(resetTemplateArea.method_35578(resetTemplateArea.field_1325 + 4.0));
    }
}
