// Stand-in for Wathe's GameEvents.
package dev.doctor4t.wathe.api.event;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.cca.GameWorldComponent;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1937;

public final class GameEvents {
    public static final Event<OnGameStart> ON_GAME_START = new Event<>(all -> mode -> all.forEach(l -> l.onGameStart(mode)));
    public static final Event<OnGameStop> ON_GAME_STOP = new Event<>(all -> mode -> all.forEach(l -> l.onGameStop(mode)));
    public static final Event<OnFinishInitialize> ON_FINISH_INITIALIZE = new Event<>(all -> (world, game) -> all.forEach(l -> l.onFinishInitialize(world, game)));

    public interface OnGameStart {
        void onGameStart(GameMode mode);
    }

    public interface OnGameStop {
        void onGameStop(GameMode mode);
    }

    public interface OnFinishInitialize {
        void onFinishInitialize(class_1937 world, GameWorldComponent gameComponent);
    }
}
