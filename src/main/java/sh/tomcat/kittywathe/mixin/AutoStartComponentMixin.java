/*
 * Forces the player threshold that the auto-start component's tick checks, so that auto-start no
 * longer counts against the current game mode's own minimum.
 */
package sh.tomcat.kittywathe.mixin;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.cca.AutoStartComponent;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AutoStartComponent.class)
public abstract class AutoStartComponentMixin {

    // Auto-start only needs two players, whatever the game mode asks for
    @Redirect(
            method = "tick",
            at = @At(value = "FIELD", target = "Ldev/doctor4t/wathe/api/GameMode;minPlayerCount:I", opcode = Opcodes.GETFIELD)
    )
    private int overrideMinPlayerCount(GameMode instance) {
        return 2;
    }
}
