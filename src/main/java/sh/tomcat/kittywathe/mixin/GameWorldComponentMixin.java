/*
 * Changes which game mode the world component reports while no game is running. A mode held by
 * GameModeTracker comes first. Otherwise the ready player count chooses between murder and loose
 * ends. During a running game the original getter runs unchanged.
 */
package sh.tomcat.kittywathe.mixin;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.api.WatheGameModes;
import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.game.GameFunctions;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sh.tomcat.kittywathe.config.KittyConfig;
import sh.tomcat.kittywathe.util.GameModeTracker;

@Mixin(GameWorldComponent.class)
public abstract class GameWorldComponentMixin {

    @Shadow
    public abstract boolean isRunning();
    @Shadow
    @Final
    private class_1937 world;

    // Outside a running game, pick the mode from the tracker or from the ready player count
    @Inject(method = "getGameMode", at = @At("HEAD"), cancellable = true)
    private void modifyGetGameMode(CallbackInfoReturnable<GameMode> cir) {
        // Returning without setting a value lets the original getGameMode body run.
        if (this.isRunning()) return;

        GameMode activeGameMode = GameModeTracker.getActiveGameMode();
        if (activeGameMode != null) {
            cir.setReturnValue(activeGameMode);
            return;
        }

        int players = GameFunctions.getReadyPlayerCount(world);
        // The threshold is the larger of the config value and murder's own minimum. For example, a
        // config value of 6 and a minimum of 4 need 6 ready players, so 5 players gives loose
        // ends.
        if (players >= Math.max(KittyConfig.get().minPlayersForMurder, WatheGameModes.MURDER.minPlayerCount)) {
            cir.setReturnValue(WatheGameModes.MURDER);
        } else {
            cir.setReturnValue(WatheGameModes.LOOSE_ENDS);
        }
    }
}
