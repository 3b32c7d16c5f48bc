// Stand-in for Wathe's GameWorldComponent: whether a round runs, and in which mode.
package dev.doctor4t.wathe.cca;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.api.WatheGameModes;

import org.ladysnake.cca.api.v3.component.ComponentKey;

import net.minecraft.class_1937;

public class GameWorldComponent {
    public static final ComponentKey<GameWorldComponent> KEY = new ComponentKey<>(GameWorldComponent::new);
    private final class_1937 world;
    private boolean running;
    private GameMode gameMode = WatheGameModes.MURDER;

    public GameWorldComponent(class_1937 world) {
        this.world = world;
    }

    public boolean isRunning() {
        return running;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }
}
