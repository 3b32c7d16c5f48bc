/*
 * Hooks three static methods of RoundTextRenderer. startEnd marks a vote screen as pending. At the
 * end of each tick, once endTime reads 1, the pending mark is cleared, the client map and vote
 * state are reset, and MapSelectScreen is opened if ClientConfig.votingEnabled is set.
 * startWelcome starts the map-name display countdown.
 */
package sh.tomcat.kittywathe.client.mixin;

import dev.doctor4t.wathe.client.gui.RoleAnnouncementTexts;
import dev.doctor4t.wathe.client.gui.RoundTextRenderer;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.gui.MapSelectScreen;
import sh.tomcat.kittywathe.client.util.ClientMapState;
import sh.tomcat.kittywathe.client.util.ClientVoteState;

@Mixin(RoundTextRenderer.class)
public abstract class RoundTextRendererMixin {

    /**
     * Read only. The vote check compares it with 1 after tick has run.
     */
    @Shadow private static int endTime;

    /**
     * Limits the screen to one opening per startEnd call, even if endTime reads 1 at other times.
     */
    @Unique private static boolean voteScreenQueued = false;

    @Inject(method = "startEnd", at = @At("HEAD"))
    private static void queueVote(CallbackInfo ci) {
        voteScreenQueued = true;
    }

    // Opens the map vote screen on the last tick of the round end display
    @Inject(method = "tick", at = @At("TAIL"))
    private static void openVoteAfterEnd(CallbackInfo ci) {
        // If tick never leaves endTime at exactly 1, the flag stays set until it does.
        if (voteScreenQueued && endTime == 1) {
            voteScreenQueued = false;
            ClientMapState.clear();
            // Both states are cleared even when voting is disabled.
            ClientVoteState.clear();
            class_310 client = class_310.method_1551();
            if (ClientConfig.votingEnabled) {
                // Passed through client.execute, so the screen switch runs as a queued client task
                // and not inside tick itself.
                client.execute(() -> client.method_1507(new MapSelectScreen()));
            }
        }
    }

    @Inject(method = "startWelcome", at = @At("HEAD"))
    private static void showMapName(RoleAnnouncementTexts.RoleAnnouncementText role, int killers, int targets, CallbackInfo ci) {
        // The arguments are ignored; only the configured tick count is used.
        ClientMapState.showForDuration(ClientConfig.mapHudDurationTicks);
    }
}
