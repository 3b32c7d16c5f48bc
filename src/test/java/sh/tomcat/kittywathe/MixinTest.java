/*
 * Checks the mod's changes to the base game through the behaviour they produce rather than through
 * their code. Tests set static state such as KittyConfig fields, ClientConfig fields,
 * GameModeTracker and client map or vote state directly. They then drive the game's own
 * components, screens or client ticks, so each assertion depends only on the changed behaviour.
 * TestHost.start clears that shared state before the next test.
 */
package sh.tomcat.kittywathe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sh.tomcat.kittywathe.TestHost.MAPS;
import static sh.tomcat.kittywathe.TestHost.pump;

import dev.doctor4t.wathe.api.GameMode;
import dev.doctor4t.wathe.api.WatheGameModes;
import dev.doctor4t.wathe.cca.AutoStartComponent;
import dev.doctor4t.wathe.cca.GameWorldComponent;
import dev.doctor4t.wathe.cca.MapVariablesWorldComponent;
import dev.doctor4t.wathe.client.gui.RoleAnnouncementTexts;
import dev.doctor4t.wathe.client.gui.RoundTextRenderer;
import dev.doctor4t.wathe.client.gui.screen.ingame.LimitedInventoryScreen;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_1078;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.gui.MapSelectScreen;
import sh.tomcat.kittywathe.client.gui.widget.VoteChangeButtonWidget;
import sh.tomcat.kittywathe.client.util.ClientMapState;
import sh.tomcat.kittywathe.client.util.ClientVoteState;
import sh.tomcat.kittywathe.config.KittyConfig;
import sh.tomcat.kittywathe.util.GameModeTracker;

class MixinTest {
    @TempDir
    Path dir;

    private final class_310 client = class_310.method_1551();

    /**
     * The tracker is set to MURDER first; one player is then not enough for a tick to start the
     * round, and a second player is.
     */
    @Test
    void autoStartNeedsTwoPlayersWhateverTheMode() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        class_3218 world = server.getWorld();
        GameModeTracker.setActiveGameMode(WatheGameModes.MURDER);
        server.join("Alice", false);
        AutoStartComponent.KEY.get(world).tick();
        assertFalse(GameWorldComponent.KEY.get(world).isRunning());
        server.join("Bob", false);
        AutoStartComponent.KEY.get(world).tick();
        assertTrue(GameWorldComponent.KEY.get(world).isRunning());
    }

    /**
     * With the setting at 2, three players still give LOOSE_ENDS and a fourth gives MURDER.
     * Raising the setting to 5 afterwards flips the result back, so the count is read on every
     * call.
     */
    @Test
    void gameModeOutsideARunningGameFollowsTrackerThenReadyPlayers() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        GameWorldComponent game = GameWorldComponent.KEY.get(server.getWorld());
        KittyConfig.get().minPlayersForMurder = 2;
        for (String name : List.of("A", "B", "C")) server.join(name, false);
        assertEquals(WatheGameModes.LOOSE_ENDS, game.getGameMode());
        server.join("D", false);
        assertEquals(WatheGameModes.MURDER, game.getGameMode());
        KittyConfig.get().minPlayersForMurder = 5;
        assertEquals(WatheGameModes.LOOSE_ENDS, game.getGameMode());

        // Once the tracker holds a mode, that mode wins over the player count.
        GameModeTracker.setActiveGameMode(WatheGameModes.MURDER);
        assertEquals(WatheGameModes.MURDER, game.getGameMode());

        // While a round runs, the stored mode comes back unchanged, even one that only this test
        // made.
        GameMode own = new GameMode(class_2960.method_60655("wathe", "own"), 1);
        game.setGameMode(own);
        game.setRunning(true);
        assertEquals(own, game.getGameMode());
    }

    @Test
    void resetAreaReachesFourHigherWithoutStacking() {
        MapVariablesWorldComponent variables = MapVariablesWorldComponent.KEY.get(TestHost.start(dir).getWorld());
        // The box's top of 70 reads back as 74. Reading it twice still gives 74, so the four
        // blocks are not added on each read, and the bottom stays at 60.
        variables.setResetTemplateArea(new class_238(0, 60, 0, 10, 70, 10));
        assertEquals(74, variables.getResetTemplateArea().field_1325);
        assertEquals(74, variables.getResetTemplateArea().field_1325);
        assertEquals(60, variables.getResetTemplateArea().minY);
    }

    @Test
    void inventoryScreensGetTheVoteButtonOutsideAGame() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        server.join("Alice", true);
        // Each of the three screens gets exactly one vote button outside a round; pressing it on
        // the last screen opens the vote screen.
        List<Supplier<class_437>> screens = List.of(class_490::new, class_481::new, LimitedInventoryScreen::new);
        for (Supplier<class_437> screen : screens) {
            client.method_1507(screen.get());
            assertEquals(1, client.currentScreen.children().stream().filter(VoteChangeButtonWidget.class::isInstance).count());
        }
        client.currentScreen.children().getFirst().press();
        assertInstanceOf(MapSelectScreen.class, client.currentScreen);

        // Once the game is marked as running, none of the three screens gets any child.
        GameWorldComponent.KEY.get(server.getWorld()).setRunning(true);
        for (Supplier<class_437> screen : screens) {
            client.method_1507(screen.get());
            assertTrue(client.currentScreen.children().isEmpty());
        }
    }

    @Test
    void roundEndOpensTheVoteScreenAndWelcomeStartsTheMapHud() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        server.join("Alice", true);
        pump(server);
        // Setting map index 1 with a 500-tick display and one vote on map 1 gives the round end
        // something to clear.
        ClientMapState.setCurrentMapIndex(1);
        ClientMapState.showForDuration(500);
        ClientVoteState.update(new HashMap<>(Map.of(1, List.of(UUID.randomUUID()))));
        RoundTextRenderer.startEnd();
        // After 58 ticks no screen is open and the HUD still shows. The 59th tick opens the vote
        // screen, resets the map index to -1 and empties the votes.
        for (int i = 0; i < 58; i++) client.tick();
        assertNull(client.currentScreen);
        assertTrue(ClientMapState.shouldDisplay());
        client.tick();
        assertInstanceOf(MapSelectScreen.class, client.currentScreen);
        assertEquals(-1, ClientMapState.getCurrentMapIndex());
        assertTrue(ClientVoteState.getVotersForMap(1).isEmpty());

        client.method_1507(null);
        // With voting off in the client settings, 60 ticks pass without the vote screen opening.
        ClientConfig.votingEnabled = false;
        RoundTextRenderer.startEnd();
        for (int i = 0; i < 60; i++) client.tick();
        assertNull(client.currentScreen);

        // The welcome text starts the HUD for the configured length, here 33 ticks.
        ClientConfig.mapHudDurationTicks = 33;
        RoundTextRenderer.startWelcome(RoleAnnouncementTexts.CIVILIAN, 1, 2);
        assertEquals(33, ClientMapState.getDisplayTicks());
    }

    @Test
    void lobbyAutostartTextIsTheModsOwn() {
        TestHost.start(dir);
        // The base game's lobby key resolves to the text of the mod's key, while an unrelated key
        // comes back unchanged.
        assertEquals(class_1078.get().method_4679("lobby.kittywathe.autostart.active", null),
                class_2561.method_43471("lobby.autostart.active").getString());
        assertEquals("other.key", class_2561.method_43471("other.key").getString());
    }
}
