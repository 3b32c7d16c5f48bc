/*
 * Intercepts method_4679 of class_1078. Only the key "lobby.autostart.active" is changed: it
 * returns the text for "lobby.kittywathe.autostart.active" instead. Every other key passes through
 * unchanged.
 */
package sh.tomcat.kittywathe.client.mixin;

import net.minecraft.class_1078;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1078.class)
public abstract class TranslationStorageMixin {

    @Inject(method = "method_4679", at = @At("HEAD"), cancellable = true)
    private void overrideTranslations(@NotNull String key, String fallback, CallbackInfoReturnable<String> cir) {
        if (key.equals("lobby.autostart.active")) {
            // The replacement key is different, so looking it up through this method again does
            // not match and cannot loop.
            cir.setReturnValue(class_2561.method_43471("lobby.kittywathe.autostart.active").getString());
        }
    }

}
