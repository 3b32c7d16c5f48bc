// Stand-in for Wathe's GameFunctions: ready players, and a round's start and end.
package dev.doctor4t.wathe.game;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.api.event.GameEvents;
import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.cca.MapVariablesWorldComponent;
import dev.doctor4t.wathe.client.gui.RoleAnnouncementTexts;
import dev.doctor4t.wathe.client.gui.RoundTextRenderer;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public final class GameFunctions {
    /** Every player in the world counts as ready. */
    public static int getReadyPlayerCount(class_1937 world) {
        return ((class_3218) world).method_18456().size();
    }

    /** Starts a round: the mode is set, the area reset, and the local client sees the welcome. */
    public static void startGame(class_3218 world, GameMode mode) {
        GameWorldComponent game = GameWorldComponent.KEY.get(world);
        game.setGameMode(mode);
        game.setRunning(true);
        GameEvents.ON_GAME_START.invoker().onGameStart(mode);
        System.out.println("[host] round of " + mode + " starts; reset area " + MapVariablesWorldComponent.KEY.get(world).getResetTemplateArea());
        GameEvents.ON_FINISH_INITIALIZE.invoker().onFinishInitialize(world, game);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.execute(() -> RoundTextRenderer.startWelcome(RoleAnnouncementTexts.CIVILIAN, 1, getReadyPlayerCount(world) - 1));
    }

    /** Ends the round; the local client sees the end text. */
    public static void stopGame(class_3218 world) {
        GameWorldComponent game = GameWorldComponent.KEY.get(world);
        game.setRunning(false);
        GameEvents.ON_GAME_STOP.invoker().onGameStop(game.getGameMode());
        System.out.println("[host] round ends");
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.execute(RoundTextRenderer::startEnd);
    }
}
