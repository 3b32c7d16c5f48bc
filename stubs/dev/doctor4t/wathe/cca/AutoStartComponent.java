// Stand-in for Wathe's AutoStartComponent: each tick outside a round, starts one once enough
// players are ready for the mode.
package dev.doctor4t.wathe.cca;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.game.GameFunctions;

import org.ladysnake.cca.api.v3.component.ComponentKey;

import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class AutoStartComponent {
    public static final ComponentKey<AutoStartComponent> KEY = new ComponentKey<>(AutoStartComponent::new);
    private final class_1937 world;

    public AutoStartComponent(class_1937 world) {
        this.world = world;
    }

    public void tick() {
        GameWorldComponent game = GameWorldComponent.KEY.get(world);
        if (game.isRunning()) return;
        GameMode mode = game.getGameMode();
        if (GameFunctions.getReadyPlayerCount(world) >= mode.minPlayerCount) {
            GameFunctions.startGame((class_3218) world, mode);
        }
    }
}
